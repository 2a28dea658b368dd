/*
 * Wiki variant of TopicCommentItemView: it supplies the wiki agree and unagree URLs, builds the
 * request parameters from the comment, reports like results by toast plus an EventBus Intent, and
 * opens the comment detail page.
 */
package com.lorbenix.fascinated.article.view;

import android.content.Context;
import android.content.Intent;
import android.util.AttributeSet;

import com.lorbenix.fascinated.dispatch.ActivityRouter;
import com.lorbenix.productdatainfo.api.ApiUrls;
import com.lorbenix.productdatainfo.base.CommentBean;
import com.lorbenix.utils.ToastUtils;

import java.util.HashMap;

import org.greenrobot.eventbus.EventBus;

/**
 * 百科评论条目。
 */
public class TopicWikiCommentItemView extends TopicCommentItemView {

	public TopicWikiCommentItemView(Context context, String stat_x) {
		super(context, stat_x);
	}

	public TopicWikiCommentItemView(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	@Override
	protected String getLikeUrl() {
		return ApiUrls.wikiCommentAgreeUrl();
	}

	@Override
	protected String getCancelLikeUrl() {
		return ApiUrls.wikiCommentUnagreeUrl();
	}

	@Override
	protected HashMap<String, String> buildParams(CommentBean comment) {
		HashMap<String, String> params = new HashMap<String, String>();
		// The topic key is sent under only_id, and the comment is identified by _id.
		params.put("only_id", comment.topicKey);
		params.put("_id", comment._id);
		return params;
	}

	@Override
	protected void onLikeResult(int type) {
		ToastUtils.showShort(getContext(), type == 1 ? "点赞成功" : "取消点赞");

		// 刷新赞信息
		Intent intent = new Intent();
		intent.setAction("ACTION_GODREPLY2COMMENT_ZAN");
		// comment is the inherited bound comment, so the Intent names whichever comment this item
		// currently shows.
		intent.putExtra("comment", comment._id);
		intent.putExtra("zan_success", type);
		EventBus.getDefault().post(intent);
	}

	/**
	 * 打开评论的详情页。
	 */
	@Override
	protected void openTopicDetail(CommentBean comment) {
		// Copies topicKey into only_id on the passed bean itself before routing, so the detail
		// page receives the topic in only_id.
		comment.only_id = comment.topicKey;
		ActivityRouter.openGPHandBookCommentDetail(getContext(), comment, true, pageFrom);
	}
}
