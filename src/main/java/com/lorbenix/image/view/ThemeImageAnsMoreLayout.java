/*
 * A footer under a question's answers that fetches more answers on tap and shows either a
 * load-more link, a spinner or a no-more notice. setData supplies the image, the question and a
 * callback. The paged loader is created on the first tap and kept; each page it delivers is
 * filtered against the answers the question already holds before it reaches the callback.
 * updateState sets the three views from the loader's state after every load, delivery and error.
 */
package com.lorbenix.image.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.FrameLayout;

import com.http.BaseResposeBean;
import com.http.callback.BeanResponseHandler;
import com.lorbenix.fascinated.base.StatPageProvider;
import com.lorbenix.fascinated.dataloader.PagedLoader;
import com.lorbenix.fascinated.res.R;
import com.lorbenix.fascinated.stats.StatHelper;
import com.lorbenix.parser.ImageParser;
import com.lorbenix.productdatainfo.api.ApiUrls;
import com.lorbenix.productdatainfo.base.AnswerBean;
import com.lorbenix.productdatainfo.base.ImageFullBean;
import com.lorbenix.productdatainfo.base.QuestionBean;
import com.lorbenix.utils.ToastUtils;

import java.util.ArrayList;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONObject;

public class ThemeImageAnsMoreLayout extends FrameLayout implements View.OnClickListener{
    private View loadMoreView;
    private View noMoreView;
    private View progressView;
    private ImageFullBean imageBean;
    private QuestionBean question;
    private PagedLoader answerLoader;
    private BeanResponseHandler<ArrayList<AnswerBean>> answerCallback;

    public ThemeImageAnsMoreLayout(Context context) {
        this(context, null);
    }

    public ThemeImageAnsMoreLayout(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public ThemeImageAnsMoreLayout(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        inflateView();
        findViews();
    }

    public void inflateView(){
        inflate(getContext(), R.layout.image_theme_ans_more, this);
    }

    public void findViews(){
        loadMoreView = findViewById(R.id.tv_load_more);
        noMoreView = findViewById(R.id.tv_no_more);
        progressView = findViewById(R.id.refresh_progress);
        loadMoreView.setOnClickListener(this);
    }

    public void setData(ImageFullBean imageBean, QuestionBean question,
                        BeanResponseHandler<ArrayList<AnswerBean>> callback){
        this.imageBean = imageBean;
        this.question = question;
        this.answerCallback = callback;
        // The fields are assigned before this check, so a null image or question still replaces
        // the earlier data; the views are then left as they were.
        if(this.question == null
                || this.imageBean == null){
            return;
        }
        // With no initial answers there is nothing to extend, so the link stays hidden.
        if(question.answerList == null
                || question.answerList.isEmpty()){
            loadMoreView.setVisibility(GONE);
        }else{
            loadMoreView.setVisibility(VISIBLE);
        }

        updateState();
    }

    private void loadAnswers(){
        if(answerLoader == null){
            // Built on the first tap and reused by every later one.
            answerLoader = new PagedLoader(ApiUrls.imageAnswerMoreUrl(), 2){
                @Override
                public void deliver(boolean isSuccess, boolean isFirstPage, Object result) {
                    // The cast makes Java pick the typed deliver overload below, which adds the
                    // callback and the state refresh.
                    deliver(isSuccess, isFirstPage, (ArrayList) result);
                }

                @Override
                public Object parse(JSONObject data) {
                    return parseAnswers(data);
                }

                @Override
                protected void addPageParam(Map params) {
                    super.addPageParam(params);
                    params.put("id", imageBean.id);
                    params.put("question", question.id);
                }

                public ArrayList<AnswerBean> parseAnswers(JSONObject data){
                    JSONObject jsonData = data.optJSONObject("data");
                    ArrayList<AnswerBean> taList =
                            new ArrayList<>();

                    // Answers already in the question's list are dropped, so the callback gets
                    // only new ones; the question's own list is not extended here.
                    JSONArray dataArray = jsonData.optJSONArray("answer");
                    for(int i=0; i<dataArray.length(); i++){
                        AnswerBean answerBean = ImageParser.parseAnswer(dataArray.optJSONObject(i), null);
                        if(!question.answerList.contains(answerBean)){
                            taList.add(answerBean);
                        }
                    }

                    return taList;
                }

                @Override
                public void onError(JSONObject data, Exception e) {
                    super.onError(data, e);
                    // The views follow whatever state the base error handling left, then a network
                    // error toast is shown.
                    updateState();
                    ToastUtils.showShortRes(ThemeImageAnsMoreLayout.this.getContext(), R.string.Net_Error);
                }

                public void deliver(boolean isSuccess, boolean isFirstPage, ArrayList<AnswerBean> answers){
                    super.deliver(isSuccess, isFirstPage, answers);
                    if(answerCallback != null){
                        // The answers are wrapped in a response bean and handed over as a success;
                        // the views are refreshed after the callback has run.
                        answerCallback.onSuccess(new BaseResposeBean<ArrayList<AnswerBean>>(answers));
                    }
                    updateState();
                }
            };
        }

        answerLoader.load();
        // Refreshes right away so the views reflect the state that load() left, without waiting
        // for a response.
        updateState();
    }

    public void updateState(){
        if(answerLoader != null){
            int state = answerLoader.getState();
            // State 3 is treated as loading and 4 as exhausted; in any other state only the
            // load-more link is shown.
            boolean isLoading = state == 3;
            boolean noMore = state == 4;
            loadMoreView.setVisibility(!noMore && !isLoading?VISIBLE:GONE);
            progressView.setVisibility(isLoading?VISIBLE:GONE);
            noMoreView.setVisibility(noMore?VISIBLE:GONE);
        }
    }

    public String getPageName(){
        return "picturegrade";
    }

    @Override
    public void onClick(View v) {
        if(v == loadMoreView){
            // The hosting context must implement StatPageProvider, or this cast throws.
            StatHelper.onAnswerEvent(getPageName(), "click", "showmore",
                    question.id, null, ((StatPageProvider)getContext()).getPageInfo());
            loadAnswers();
        }
    }
}
