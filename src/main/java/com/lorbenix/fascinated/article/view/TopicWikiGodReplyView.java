package com.lorbenix.fascinated.article.view;

import android.content.Context;
import android.util.AttributeSet;

import com.lorbenix.fascinated.dispatch.ActivityRouter;
import com.lorbenix.productdatainfo.api.ApiUrls;

/**
 * 百科神回复。
 */
public class TopicWikiGodReplyView extends TopicGodReplyView {
	public TopicWikiGodReplyView(Context context) {
		super(context);
	}

	public TopicWikiGodReplyView(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	@Override
	protected String getReplyUrl() {
		return ApiUrls.wikiOneFineInfoUrl();
	}

	@Override
	protected void openMoreComments() {
		// godReply and pageFrom are inherited. The full list opens with the topic key, landlord qid and
		// reply count.
		ActivityRouter.openWikiGodReply(getContext(), godReply.topicKey,
				godReply.landlordQid, godReply.count, pageFrom);
	}

	@Override
	protected TopicCommentItemView createItemView() {
		// Items reuse this view's pageFrom as their stat source.
		return new TopicWikiCommentItemView(getContext(), pageFrom);
	}
}
