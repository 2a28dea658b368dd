/*
 * Adapts the shared comment list row for image comments. After the base layout is inflated it
 * narrows the side padding. Once the base views are found, it hides the like count and button and
 * pins the reply count to the right edge. It supplies the image endpoints and the "picturedetail"
 * stat page, and tapping the comment info logs a click and opens the image comment detail.
 */
package com.lorbenix.image.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.RelativeLayout;

import com.lorbenix.fascinated.article.view.CommonCommentItemView;
import com.lorbenix.fascinated.base.StatPageProvider;
import com.lorbenix.fascinated.dispatch.ActivityRouter;
import com.lorbenix.fascinated.stats.StatHelper;
import com.lorbenix.productdatainfo.api.ApiUrls;
import com.lorbenix.utils.DensityUtils;

public class ImageCommentItemView extends CommonCommentItemView {
    public ImageCommentItemView(Context context) {
        super(context);
    }

    public ImageCommentItemView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    protected void inflateLayout() {
        super.inflateLayout();

        // Runs after super, so the 6 dp side padding replaces any padding the inflated layout set.
        setPadding(DensityUtils.dip2px(6f), 0, DensityUtils.dip2px(6f), 0);
    }

    @Override
    protected void findViews() {
        super.findViews();

        // 隐藏赞
        zanCountView.setVisibility(GONE);
        zanView.setVisibility(GONE);

        // Applies only when the reply count sits in a RelativeLayout. The -1 is
        // RelativeLayout.TRUE, and the zero right margin keeps the count flush with the edge while
        // the like views are hidden.
        if(replyCountView.getLayoutParams() instanceof RelativeLayout.LayoutParams) {
            ((RelativeLayout.LayoutParams) replyCountView.getLayoutParams()).addRule(RelativeLayout.ALIGN_PARENT_RIGHT, -1);
            ((RelativeLayout.LayoutParams) replyCountView.getLayoutParams()).rightMargin= 0;
        }
    }

    @Override
    public String getStatPage() {
        return "picturedetail";
    }

    @Override
    public String getStatGoLoginFPage() {
        return "picturedetail";
    }

    /**
     * True selects the agree endpoint and false the unagree one.
     */
    @Override
    protected String getZanUrl(boolean isUp) {
        if(isUp) {
            return ApiUrls.decorate(ApiUrls.agreeCommentImageUrl());
        } else {
            return ApiUrls.decorate(ApiUrls.unagreeCommentImageUrl());
        }
    }

    @Override
    protected String getDeleteUrl() {
        return ApiUrls.decorate(ApiUrls.deleteCommentImageUrl());
    }

    @Override
    public void onCommentInfoClick(View view) {
        // The context is cast to StatPageProvider, so the host must implement it.
        StatHelper.ParamsModifier pageInfo = ((StatPageProvider)getContext()).getPageInfo();
        StatHelper.onActionCallbackEvent(getStatPage(), "click", "commentinfo", pageInfo);
        ActivityRouter.openImageCommentDetail(getContext(), comment, true);
    }
}
