/*
 * Comment item for god replies in topic detail; it reports "topicdetail" as both its stat page and
 * its login-from page. A click on the comment info logs whether the comment is an excellent reply,
 * then opens that comment's reply list.
 */
package com.lorbenix.fascinated.article.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;

import com.lorbenix.fascinated.base.StatPageProvider;
import com.lorbenix.fascinated.dispatch.ActivityRouter;
import com.lorbenix.fascinated.stats.StatHelper;
import com.lorbenix.productdatainfo.base.TopicBean;

import java.util.HashMap;

public class TopicGodReplyCommentItemView extends CommonCommentItemView {
    public TopicGodReplyCommentItemView(Context context) {
        super(context);
    }

    public TopicGodReplyCommentItemView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    public String getStatPage() {
        return "topicdetail";
    }

    @Override
    public String getStatGoLoginFPage() {
        return "topicdetail";
    }

    /**
     * The host context must implement StatPageProvider, or the cast fails. isexcellentreply is
     * "true" only when the inherited comment's onefine equals 1; any other value gives "false".
     */
    @Override
    public void onCommentInfoClick(View v) {
        StatHelper.ParamsModifier modifier = ((StatPageProvider) getContext()).getPageInfo();
        // Without page info, a modifier that adds only the flag is used. With page info, the page's
        // modifier is wrapped so the logged event carries the flag as well.
        if (modifier == null) {
            modifier = new StatHelper.ParamsModifier() {
                @Override
                public void apply(HashMap<String, String> data) {
                    data.put("isexcellentreply", comment.onefine == 1 ? "true" : "false");
                }
            };
        } else {
            final StatHelper.ParamsModifier pageInfo = modifier;
            modifier = new StatHelper.ParamsModifier() {
                @Override
                public void apply(HashMap<String, String> data) {
                    pageInfo.apply(data);
                    data.put("isexcellentreply", comment.onefine == 1 ? "true" : "false");
                }
            };
        }

        StatHelper.onActionCallbackEvent(getStatPage(), "click", "commentinfo", modifier);

        //打开神回复二楼
        TopicBean topicBean = (TopicBean) target;
        // target must be a TopicBean for this cast. The comment's _id, together with the topic's
        // key, type and reqid, selects the second-level reply list, which is opened with the
        // inherited pageFrom.
        ActivityRouter.openReplyListWithReqId(getContext(), topicBean.topicKey,topicBean.type, comment._id, true,
                topicBean.reqid, pageFrom);
    }
}
