/*
 * A comment item for the topic detail page: it fixes both stat page names and, on a tap on the
 * comment info, sends a stats event that adds whether the comment is marked excellent before
 * opening the comment detail screen.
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

public class TopicBaseCommentItemView extends CommonCommentItemView {
    public TopicBaseCommentItemView(Context context) {
        super(context);
    }

    public TopicBaseCommentItemView(Context context, AttributeSet attrs) {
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

    @Override
    public void onCommentInfoClick(View v) {
        // The cast requires the context to implement StatPageProvider, otherwise
        // ClassCastException is thrown.
        StatHelper.ParamsModifier paramsModifier = ((StatPageProvider) getContext()).getPageInfo();
        if (paramsModifier == null) {
            paramsModifier = new StatHelper.ParamsModifier() {
                @Override
                public void apply(HashMap<String, String> params) {
                    // onefine equal to 1 gives "true" and any other value "false"; the field is
                    // read when the modifier is applied, not when it is built.
                    params.put("isexcellentreply", TopicBaseCommentItemView.this.comment.onefine == 1 ? "true" : "false");
                }
            };
        } else {
            // Wraps the page's modifier so its parameters go in first and the excellence flag is
            // put last, overriding any isexcellentreply key set by the page.
            final StatHelper.ParamsModifier pageInfo = paramsModifier;
            paramsModifier = new StatHelper.ParamsModifier() {
                @Override
                public void apply(HashMap<String, String> params) {
                    pageInfo.apply(params);
                    params.put("isexcellentreply", TopicBaseCommentItemView.this.comment.onefine == 1 ? "true" : "false");
                }
            };
        }

        StatHelper.onActionCallbackEvent(getStatPage(), "click", "commentinfo", paramsModifier);

        TopicBean topicBean = (TopicBean) target;

        // Opens the detail screen with the bound comment, true and the inherited pageFrom.
        ActivityRouter.openGPHandBookCommentDetail(getContext(), comment, true, pageFrom);
    }
}
