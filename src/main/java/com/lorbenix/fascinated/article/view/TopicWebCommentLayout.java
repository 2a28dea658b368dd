/*
 * Bottom comment bar for a topic shown in a web view: it shows comment and like counts, hosts a
 * comment list fragment in a panel that slides in and out, and handles taps on the comment box,
 * comment count and like count. EventBus delivers TopicBean updates to refreshUi, which stores the
 * topic, updates the counts and, on its first accepted call, adds the list fragment.
 * CommentCreateBean and ReplyCreateBean events whose key matches the topic's target title open the
 * list. Subscription follows attach and detach from the window. Likes change the bean and the UI
 * first, then go to the server; the result is reported by toast, and success also posts an Intent
 * on EventBus.
 */
package com.lorbenix.fascinated.article.view;

import android.content.Context;
import android.content.Intent;
import android.support.v4.app.FragmentActivity;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import com.norretro.anim.AnimationEndListener;
import com.norretro.anim.FactorInterpolator;
import com.http.BaseResposeBean;
import com.http.HttpClient;
import com.http.HttpError;
import com.http.callback.BeanResponseHandler;
import com.lorbenix.fascinated.article.ResourceIds;
import com.lorbenix.fascinated.article.util.PipeUtils;
import com.lorbenix.fascinated.article.fragment.TopicWebCommentListFragment;
import com.lorbenix.fascinated.base.StatPageProvider;
import com.lorbenix.fascinated.dispatch.ActivityRouter;
import com.lorbenix.fascinated.stats.StatHelper;
import com.lorbenix.fascinated.userlogin.LoginManager;
import com.lorbenix.productdatainfo.api.ApiUrls;
import com.lorbenix.productdatainfo.base.CommentCreateBean;
import com.lorbenix.productdatainfo.base.ReplyCreateBean;
import com.lorbenix.productdatainfo.base.TopicBean;
import com.lorbenix.utils.AppContext;
import com.lorbenix.utils.CountFormatter;
import com.lorbenix.utils.ToastUtils;

import java.util.HashMap;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

/**
 * 百科webview下，底部评论布局。
 */
public class TopicWebCommentLayout extends FrameLayout implements View.OnClickListener {

	/**
	 * Topic currently shown; it stays null until the first refreshUi, and every click and event
	 * handler returns early while it is null.
	 */
	private TopicBean topicBean;
	private TextView commentCountView;
	private TextView likeCountView;
	private ImageView bigZanView;
	/**
	 * Holds the comment list fragment; its visibility is the open/closed state read by
	 * showCommentList, hideCommentList and onClick.
	 */
	private View commentListContainer;

	/**
	 * Created once, on the first accepted refreshUi; showCommentList skips its refresh while this
	 * is still null.
	 */
	private TopicWebCommentListFragment commentListFragment;

	/**
	 * Both animations are built on first use by getAnimIn and getAnimOut and then reused.
	 */
	private Animation animationIn;
	private Animation animationOut;

	@Override
	protected void onAttachedToWindow() {
		// Registering on attach and unregistering on detach means the @Subscribe methods receive
		// events only while the view is in a window.
		EventBus.getDefault().register(this);
		super.onAttachedToWindow();
	}

	@Override
	protected void onDetachedFromWindow() {
		EventBus.getDefault().unregister(this);
		super.onDetachedFromWindow();
	}

	/**
	 * 评论成功，刷新评论列表。
	 */
	@Subscribe
	public void refreshCommentData(CommentCreateBean bean) {
		// Events that arrive before refreshUi has set a topic are dropped.
		if (topicBean == null) {
			return;
		}
		// Only comments for this topic open the list: only_id must equal the topic's target title,
		// and an empty only_id never matches.
		if (!TextUtils.isEmpty(bean.only_id) && TextUtils.equals(bean.only_id, topicBean.getTargetTitle())) {
			showCommentList();
		}
	}

	/**
	 * 回复成功。
	 */
	@Subscribe
	public void refreshReplyData(ReplyCreateBean bean) {
		if (topicBean == null) {
			return;
		}
		// Same match as refreshCommentData, but replies carry the topic identity in key.
		if (!TextUtils.isEmpty(bean.key) && TextUtils.equals(bean.key, topicBean.getTargetTitle())) {
			showCommentList();
		}
	}

	/**
	 * 刷新数据。
	 */
	@Subscribe
	public void refreshUi(TopicBean bean) {
		if (bean == null) {
			return;
		}
		// The first bean is accepted whatever its title; later beans replace the topic only when
		// their target title matches, so updates for other topics are ignored.
		if (topicBean == null || TextUtils.equals(bean.getTargetTitle(), topicBean.getTargetTitle())) {
			topicBean = bean;
			commentCountView.setText(CountFormatter.formatCount(topicBean.comments));
			updateLikeUi();// 更新赞ui
			// The fragment is added only once; later refreshes update only the counts and like
			// icon.
			if (commentListFragment == null) {
				// The cast requires the view to be hosted in a FragmentActivity.
				FragmentActivity fragmentActivity = (FragmentActivity) this.getContext();
				FragmentManager manager = fragmentActivity.getSupportFragmentManager();
				FragmentTransaction transaction = manager.beginTransaction();
				commentListFragment = new TopicWebCommentListFragment();
				transaction.replace(ResourceIds.ViewIds.comment_list_frag, commentListFragment);
				// commitAllowingStateLoss lets the add go through even after the activity has
				// saved its state.
				transaction.commitAllowingStateLoss();
			}
		}
	}

	public TopicWebCommentLayout(Context context) {
		this(context, null);
	}

	public TopicWebCommentLayout(Context context, AttributeSet attrs) {
		this(context, attrs, 0);
	}

	public TopicWebCommentLayout(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);
		// All constructors chain here, so the layout is inflated and the listeners wired exactly
		// once per instance.
		initViews(context);
	}

	protected void initViews(Context context) {
		inflate(context, ResourceIds.ArticleLayout.topic_detail_web_bc_layout, this);
		commentCountView = (TextView) findViewById(ResourceIds.ViewIds.tv_commentnum);
		likeCountView = (TextView) findViewById(ResourceIds.ViewIds.tv_dianzan);
		bigZanView = (ImageView) findViewById(ResourceIds.ViewIds.iv_bigzan);
		commentListContainer = findViewById(ResourceIds.ViewIds.comment_list_frag);

		findViewById(ResourceIds.ViewIds.rl_commentbtn).setOnClickListener(this);
		findViewById(ResourceIds.ViewIds.rl_zannum).setOnClickListener(this);
		findViewById(ResourceIds.ViewIds.rl_commentnum).setOnClickListener(this);

		// The list starts hidden, so the first showCommentList call opens it.
		commentListContainer.setVisibility(GONE);
	}

	/**
	 * 显示或者隐藏评论列表。
	 */
	public void toggleCommentList() {
		// showCommentList returns false only when the list is already visible, so a second tap
		// closes it.
		if (!showCommentList()) {
			hideCommentList();
		}
	}

	/**
	 * 收起评论列表。
	 */
	public boolean hideCommentList() {
		boolean hidden = false;
		// When the list is already hidden, nothing happens and false is returned.
		if (commentListContainer.getVisibility() == VISIBLE) {
			// With no animation attached, the exit animation plays and its end listener hides the
			// container; if an animation is still attached, the container is hidden at once
			// instead.
			if (commentListContainer.getAnimation() == null) {
				commentListContainer.startAnimation(getAnimOut());
			} else {
				commentListContainer.setVisibility(GONE);
			}
			hidden = true;
		}
		return hidden;
	}

	/**
	 * 显示评论列表。
	 */
	public boolean showCommentList() {
		boolean shown = false;
		// The stat events, the enter animation and the fragment refresh run only when the list
		// goes from hidden to shown.
		if (commentListContainer.getVisibility() != VISIBLE) {
			// The casts require the hosting context to implement StatPageProvider.
			StatHelper.onEventWithRefer("topicdetail", "click", "intocommentlist", ((StatPageProvider) getContext()).getPageInfo());
			StatHelper.onEventWithRefer("handbookcomment", "pageshown", null, ((StatPageProvider) getContext()).getPageInfo());

			commentListContainer.setVisibility(VISIBLE);
			commentListContainer.startAnimation(getAnimIn());
			if (commentListFragment != null) {
				// Asks the fragment to refresh each time the list opens; skipped before the
				// fragment exists.
				commentListFragment.refreshWithScroll(true);
			}
			shown = true;
		}
		return shown;
	}

	/**
	 * 隐藏评论列表是的动画。
	 */
	private Animation getAnimOut() {
		if (animationOut == null) {
			animationOut = AnimationUtils.loadAnimation(getContext(), ResourceIds.Anim.dialog_exit);
			animationOut.setInterpolator(new FactorInterpolator(1.5f));
			animationOut.setAnimationListener(new AnimationEndListener() {
				@Override
				public void onAnimationEnd(Animation animation) {
					// Clearing the animation after hiding lets the next hideCommentList see no
					// attached animation and play the exit animation again.
					commentListContainer.setVisibility(GONE);
					commentListContainer.setAnimation(null);
				}
			});
		}
		return animationOut;
	}

	/**
	 * 显示评论列表时的动画。
	 */
	private Animation getAnimIn() {
		if (animationIn == null) {
			animationIn = AnimationUtils.loadAnimation(getContext(), ResourceIds.Anim.dialog_enter);
			animationIn.setInterpolator(new FactorInterpolator(1.5f));
		}
		return animationIn;
	}

	/**
	 * 绑定事件。
	 */
	@Override
	public void onClick(View v) {
		if (topicBean == null) {
			return;
		}
		// Dispatches on the tapped view's id: comment box, comment count (toggles the list) or
		// like count.
		if (v.getId() == ResourceIds.ViewIds.rl_commentbtn) {
			// 发表评论
			String pageId = (commentListContainer.getVisibility() == VISIBLE) ? "handbookcomment" : "topicdetail";
			StatHelper.onEventWithRefer(pageId, "click", "commentbox", ((StatPageProvider) getContext()).getPageInfo());
			// A logged-out user is sent to login with the action source recorded, and the comment
			// is not started.
			if (!LoginManager.getInstance2().isLoggedIn()) { // 尚未登录
				LoginManager.getInstance2().onTurnLoginClick("comment", "topicdetail");
				ActivityRouter.openLoginOrProfile(getContext(), null);
				return;
			}
			// An active_status of "1" blocks commenting with a toast; the like branch applies the
			// same check.
			if ("1".equals(topicBean.active_status)) {
				ToastUtils.showShort(getContext(), "该帖子已关闭评论功能");
			} else {
				CommentCreateBean comment = CommentCreateBean.fromTarget(topicBean);
				// The comment bean is built from the topic, and the create page receives the
				// target title after PipeUtils.afterPipe.
				ActivityRouter.openGPHandBookCommentCreate(getContext(), comment, PipeUtils.afterPipe(topicBean.getTargetTitle()), "topicdetail");
			}
		} else if (v.getId() == ResourceIds.ViewIds.rl_commentnum) {
			toggleCommentList();
		} else if (v.getId() == ResourceIds.ViewIds.rl_zannum) {
			if (!LoginManager.getInstance2().isLoggedIn()) {
				LoginManager.getInstance2().onTurnLoginClick("like", "topicdetail");
				ActivityRouter.openLoginOrProfile(getContext(), null);
				return;
			}
			if ("1".equals(topicBean.active_status)) {
				ToastUtils.showShort(getContext(), "该帖子已关闭点赞功能");
			} else {
				onZanClick(v);
			}
		}
	}

	private void updateLikeUi() {
		likeCountView.setText(CountFormatter.formatCount(topicBean.likes));
		// An isAgree of 1 shows the selected icon; any other value shows the unselected one.
		if (topicBean.isAgree == 1) {
			bigZanView.setBackgroundResource(ResourceIds.Drawable2.common_zan_selected);
		} else {
			bigZanView.setBackgroundResource(ResourceIds.Drawable2.common_zan_unselected);
		}
	}

	/**
	 * 赞操作。
	 */
	private void onZanClick(View v) {
		// The like state is toggled locally before the request: likes 10 with isAgree 1 becomes 9
		// with isAgree 0, and request type 0 is sent.
		if (topicBean.isAgree == 1) {
			topicBean.isAgree = 0;
			topicBean.likes--;
			sendLikeRequest(0);
			StatHelper.onEventWithRefer("topicdetail", "click", "cancellike", ((StatPageProvider) getContext()).getPageInfo());
		} else {
			// 动画
			Intent intent = new Intent();
			// The animation Intent is posted only when liking, before the request is sent.
			intent.setAction("ACTION_TOPIC_ZAN_ANIMATION");
			intent.putExtra("topickey", topicBean.topicKey);
			EventBus.getDefault().post(intent);

			topicBean.isAgree = 1;
			topicBean.likes++;
			sendLikeRequest(1);
			StatHelper.onEventWithRefer("topicdetail", "click", "like", ((StatPageProvider) getContext()).getPageInfo());
		}
		updateLikeUi();
	}

	/**
	 * @param type 1表示点赞操作；0，表示取消点赞操作。
	 */
	private void sendLikeRequest(final int type) {
		HashMap<String, String> params = new HashMap<String, String>();
		params.put("topic_key", topicBean.topicKey);
		// Numeric fields are turned into strings by concatenating them with "".
		params.put("type", topicBean.type + "");
		params.put("auth_qid", topicBean.userQid + "");

		// type selects the like or unlike endpoint, and ApiUrls.decorate is applied to either one.
		String url = (type == 1) ? ApiUrls.topicLikeUrl() : ApiUrls.topicUnlikeUrl();
		url = ApiUrls.decorate(url);
		HttpClient.getInstance().request(getContext(), url, params, new BeanResponseHandler<String>() {
			@Override
			public void onSuccess(BaseResposeBean<String> resposeBean) {
				// An errno of 0 counts as success; any other value shows the server's errmsg, and
				// transport errors show the default message.
				if (resposeBean.errno == 0) {
					onLikeSuccess(type);
				} else {
					showErrorToast(resposeBean.errmsg);
				}
			}

			@Override
			public void onError(HttpError error, Exception e) {
				showErrorToast(null);
			}
		});
	}

	private void onLikeSuccess(int type) {
		// 刷新赞信息
		Intent intent = new Intent();
		intent.setAction("ACTION_TOPIC_ZAN");
		intent.putExtra("topickey", topicBean.topicKey);
		// zan_success carries the request type, so subscribers know whether the topic was liked or
		// unliked.
		intent.putExtra("zan_success", type);
		EventBus.getDefault().post(intent);

		ToastUtils.showShort(getContext(), type == 1 ? "点赞成功" : "取消点赞");
	}

	protected void showErrorToast(String msg) {
		// A null or empty message falls back to the Net_Error string, shown with the application
		// context.
		if (TextUtils.isEmpty(msg)) {
			msg = AppContext.get().getString(ResourceIds.StringIds.Net_Error);
		}
		ToastUtils.showShort(AppContext.get(), msg);
	}
}
