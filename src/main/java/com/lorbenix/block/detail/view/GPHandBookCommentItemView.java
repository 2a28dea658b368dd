/*
 * Handbook variant of the shared comment list item: it supplies the stat page names used by the
 * parent and sends taps on the comment info to the handbook comment detail screen.
 */
package com.lorbenix.block.detail.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;

import com.lorbenix.fascinated.article.view.CommonCommentItemView;
import com.lorbenix.fascinated.base.StatPageProvider;
import com.lorbenix.fascinated.dispatch.ActivityRouter;
import com.lorbenix.fascinated.stats.StatHelper;

public class GPHandBookCommentItemView extends CommonCommentItemView {
    public GPHandBookCommentItemView(Context context) {
        super(context);
    }

    public GPHandBookCommentItemView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    public String getStatPage() {
        return "handbookcomment";
    }
    @Override
    public String getStatGoLoginFPage() {
        return "wikipicdetail";
    }
    @Override
    public void onCommentInfoClick(View v) {
        // Logs under the handbook page name, then opens the detail screen for this comment,
        // passing true and the pageFrom the parent holds.
        StatHelper.onEventWithRefer(getStatPage(), "click", "commentinfo", ((StatPageProvider) getContext()).getPageInfo());
        ActivityRouter.openGPHandBookCommentDetail(getContext(), comment, true, pageFrom);

    }
}
