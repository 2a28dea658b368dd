/*
 * Adapts the shared text reply screen for replies to image comments. It maps fields of the
 * inherited replyBean onto the request parameters and sends them to the decorated image comment
 * URL. Stats go out under the commentdetail page with the inherited entrance.
 */
package com.lorbenix.image.activity;

import android.content.Intent;

import com.lorbenix.fascinated.article.activity.ReplyTextAty;
import com.lorbenix.fascinated.stats.StatHelper;
import com.lorbenix.fascinated.userlogin.LoginManager;
import com.lorbenix.productdatainfo.api.ApiUrls;
import com.lorbenix.productdatainfo.base.ArticleCreateBean;
import com.lorbetia.json.GsonUtils;

import java.util.HashMap;
import java.util.Map;

/**
 * 图集评论回复页
 */
public class ImageCommentReplyActivity extends ReplyTextAty {

	/**
	 * Reads entrance at event time, so it reflects whatever the base class has stored by then.
	 */
	private StatHelper.ParamsModifier statListener = new StatHelper.ParamsModifier() {
		@Override
		public void apply(HashMap<String, String> params) {
			params.put("entrance", entrance);
		}
	};

	@Override
	public void readIntent(Intent intent) {
		// Only delegates to the base class; no image-specific extras are read here.
		super.readIntent(intent);
	}

	@Override
	protected void fillSubmitParams(Map<String, String> params) {
		params.put("content", replyBean.content);
		// buildUserNickMap turns the mentioned users into a map, which is sent as one JSON string
		// under told.
		params.put("told", GsonUtils.getGson().toJson(ArticleCreateBean
				.buildUserNickMap(replyBean.atUserList)));
		params.put("only_id", replyBean.key);
		params.put("_id", replyBean.fcomment_id);
		params.put("replyid", replyBean.scomment_id);
		params.put("replyman", replyBean.suser_id);
		// qid comes from the login session, not from the intent.
		params.put("qid", LoginManager.getInstance().getQid());
	}

	@Override
	protected String getSubmitUrl() {
		return ApiUrls.decorate(ApiUrls.addCommentImageAltUrl());
	}

	@Override
	public String getTopicType() {
		// Image replies report no topic type.
		return null;
	}

	@Override
	public String getPageName() {
		return "commentdetail";
	}

	@Override
	public StatHelper.ParamsModifier getStatParams() {
		return statListener;
	}
}
