/*
 * Lays out one question card per entry of the image's qaList, reusing card views between binds.
 * bindImage called with fromNet true also starts a PagedLoader that requests the image's
 * questions, parses them into the same bean and binds again. Cached data is posted to be delivered
 * unless a delivery has already set the loaded flag. While attached, the layout listens on
 * EventBus for a new-answer intent and splices that answer in. Likes are toggled locally first and
 * reversed if the request fails.
 */
package com.lorbenix.image.view;

import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import com.http.BaseResposeBean;
import com.http.HttpClient;
import com.http.HttpError;
import com.http.callback.BeanResponseHandler;
import com.lorbenix.fascinated.base.StatPageProvider;
import com.lorbenix.fascinated.dataloader.PagedLoader;
import com.lorbenix.fascinated.res.R;
import com.lorbenix.fascinated.dispatch.ActivityRouter;
import com.lorbenix.fascinated.stats.StatHelper;
import com.lorbenix.parser.ImageParser;
import com.lorbenix.fascinated.userlogin.LoginManager;
import com.lorbenix.productdatainfo.api.ApiUrls;
import com.lorbenix.productdatainfo.base.AnswerBean;
import com.lorbenix.productdatainfo.base.ImageFullBean;
import com.lorbenix.productdatainfo.base.QuestionBean;
import com.lorbenix.utils.AppContext;
import com.lorbenix.utils.ToastUtils;
import com.lorbenix.utils.HashUtils;
import com.lorbenix.utils.thread.ThreadUtils;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.json.JSONObject;

public class ThemeImageQaLayout extends LinearLayout implements ThemeImageQaItemView.ItemClickListener{

	private ImageFullBean imageBean;
	private PagedLoader<ImageFullBean> loader;
	/**
	 * Cleared when a load starts and set by every delivery; a pending cache delivery checks it so
	 * it does not override data already delivered.
	 */
	private boolean loaded = false;
	
	public ThemeImageQaLayout(Context context, AttributeSet attrs,int defStyle) {
		super(context, attrs, defStyle);
		init();
	}

	public ThemeImageQaLayout(Context context) {
		this(context, null);
	}

	public ThemeImageQaLayout(Context context, AttributeSet attrs) {
		this(context, attrs, 0);
	}
	
	public void init(){
		setOrientation(LinearLayout.VERTICAL);
		setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
	}

	private void initLoader(){
		this.loaded = false;
		
		// The loader is created once and reused. Its methods read the imageBean field, so after a
		// rebind they request and cache under the new image's id.
		if(loader == null){
			loader = new PagedLoader<ImageFullBean>(ApiUrls.imageOtherUrl(), true, true){

				@Override
				protected void addPageParam(Map params) {
					super.addPageParam(params);
					params.put("type", "1");
					params.put("id", imageBean.id);
				}

				@Override
				public ImageFullBean parse(JSONObject jsonobject) {
					// Questions are parsed into the current bean rather than a new object, so the
					// delivered response is the same instance being shown.
					ImageFullBean data = imageBean;
					ImageParser.parseQuestions(jsonobject.optJSONObject("data"), data);
					return data;
				}
				
				@Override
				public String getUrl() {
					// The cache key combines the base url with the same "1" and image id that are
					// sent as parameters, so each image is cached separately.
					return HashUtils.hash(url + "1" + imageBean.id);
				}
				
				@Override
				public void deliver(boolean fromCache, boolean success,	ImageFullBean response) {
					super.deliver(fromCache, success, response);
					loaded = true;
					// Binds with fromNet false so that delivering does not start the loader again.
					bindImage(response, false);
				}
				
				@Override
				public void onData(final ImageFullBean data) {
					super.onData(data);
					if(data != null && !loaded){
						Runnable run = new Runnable() {
							
							@Override
							public void run() {
								// The check is repeated inside the runnable because a delivery may
								// land between posting and running.
								if(!loaded){
									deliver(true, true, data);
								}
							}
						};
						ThreadUtils.post(run);
					}
				}
			};
		}
		
		// The cache read is requested before the network load.
		loader.loadCache();
		loader.load();
	}
	
	public void bindImage(ImageFullBean bean, boolean fromNet) {
		this.imageBean = bean;
		if(imageBean != null){
			if(fromNet){
				initLoader();
			}
			updateQaViews(imageBean);
		}
	}
	
	private void updateQaViews(ImageFullBean imageBean) {
		
		ArrayList<QuestionBean> qList = imageBean == null ? null : imageBean.qaList;
		
		int size = qList == null ? 0 : qList.size();
		int childCount = getChildCount();
		
		// For example, with 5 children and 2 questions, this removes the views at indices 4, 3 and
		// 2.
		for(int i = 0; i < childCount - size; i ++){
			removeViewAt(childCount - 1 - i);//倒序删除
		}
		
		for(int i = 0; i < size; i ++){
			View view = getChildAt(i);
			if(view == null){
				// getChildAt returned null here, so bindQaItem creates a new card.
				addView(bindQaItem((ThemeImageQaItemView) view, qList.get(i)));
			}else{
				view.setVisibility(View.VISIBLE);					
				bindQaItem((ThemeImageQaItemView)view, qList.get(i));
			}
		}
		
		if(qList == null || qList.isEmpty()){
			setVisibility(View.GONE);
		}else{
			setVisibility(View.VISIBLE);
		}
		
	}

	private ThemeImageQaItemView bindQaItem(ThemeImageQaItemView view, QuestionBean questionBean) {
		if(view == null){
			view = new ThemeImageQaItemView(getContext());
			view.setOnItemListener(this);
		}
		view.bind(this.imageBean, questionBean);
		return view;
	}	
	
	@Override
	protected void onAttachedToWindow() {
		super.onAttachedToWindow();
		// Registration is paired with onDetachedFromWindow, so events only reach the view while it
		// is attached.
		EventBus.getDefault().register(this);
	}
	
	@Override
	protected void onDetachedFromWindow() {
		super.onDetachedFromWindow();
		EventBus.getDefault().unregister(this);
	}
	
	@Subscribe
	public void onEventIntent(Intent intent){
		if("ACTION_QA_RESULT".equals(intent.getAction())){
			// The "bean" extra carries the question id, "image" the image id and "content" the new
			// answer; only an answer for the image currently shown is applied.
			String qId = intent.getStringExtra("bean");//param data bean
			String imageId = intent.getStringExtra("image");//param data image
			AnswerBean ans = intent.getParcelableExtra("content");
			if(ans != null && imageBean != null && TextUtils.equals(imageBean.id, imageId)){
				for(QuestionBean q : imageBean.qaList){
					if(TextUtils.equals(q.id, qId)){
						// Only a count of 0 is raised, to 1; any other count is left as it is.
						if(q.ucount == 0){
							q.ucount ++;
						}
						// The new answer is put first, then the whole layout is bound again
						// without reloading.
						q.answerList.add(0, ans);
						bindImage(imageBean, false);
					}
				}
			}
		}
	}
	
	@Override
	public void onAnswerItemClick(final ThemeImageQaItemView qaView, final ThemeImageAnswerItemView answerView, 
			final QuestionBean q, final AnswerBean answer) {
		// A user who is not logged in is sent to the login route, and no stat is logged.
		if(!LoginManager.getInstance2().isLoggedIn()){
			ActivityRouter.openLoginOrProfile(getContext(), null);
			return;
		}
		
		StatHelper.onAnswerEvent(getStatSource(), "click", "likeanswer", q.id, answer.id,((StatPageProvider)getContext()).getPageInfo());
		if(q.canAnswer()){//可以点赞
			// The like is toggled optimistically when canAnswer allows it; for example, a liked
			// answer with 10 likes becomes unliked with 9.
			answer.setLikeCount(answer.getLikeCount() + (answer.isLiked() ? -1 : 1));
			answer.setLiked(!answer.isLiked());
			qaView.updateAnswers(q.answerList);
		}else{//不能点赞
			return;
		}

		HashMap<String,String> params = new HashMap<String,String>();     
		params.put("id", answer.id);
		// cancel is taken from the new state: unliking leaves isLiked false, which sends "1".
		params.put("cancel", answer.isLiked() ? "0" : "1");
		
		HttpClient.getInstance().post(this.getContext(), ApiUrls.decorate(ApiUrls.imageAnswerLikeUrl()), params, new BeanResponseHandler<String>(){
    		@Override
			public void onSuccess(BaseResposeBean<String> response) {
				// A nonzero errno rolls the change back using the server's message; a network
				// error rolls back using the Net_Error text.
				if(response.errno != 0){
					handleResult(response.errmsg);
				}
			}
			
            @Override
            public void onError(HttpError error, Exception e) {
            	handleResult(null);
            }
            
            protected void handleResult(String errmsg){
            	String msgFinal = errmsg;
            	if(TextUtils.isEmpty(msgFinal)){
            		msgFinal = AppContext.getContext().getString(R.string.Net_Error);
            	}
            	ToastUtils.showShort(AppContext.getContext(), msgFinal);

	    		// Applying the same flip again reverses the optimistic toggle.
	    		answer.setLikeCount(answer.getLikeCount() + (answer.isLiked() ? -1 : 1));
	    		answer.setLiked(!answer.isLiked());
				qaView.updateAnswers(q.answerList);
            }
		});
	}

	public String getStatSource() {
		return "picturegrade";
	}

	@Override
	public void onAddAnswerClick(ThemeImageQaItemView qaView, View addAnsView,
			QuestionBean q, AnswerBean answer) {
		StatHelper.onAnswerEvent(getStatSource(), "click", "add", q.id, null, ((StatPageProvider)getContext()).getPageInfo());
		// Opens the answer editor for this question, passing null as the second argument.
		ActivityRouter.openImageQaText(getContext(), null, imageBean, q);
	}
}
