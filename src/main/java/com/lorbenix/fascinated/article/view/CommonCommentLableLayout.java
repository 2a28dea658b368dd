/*
 * Header shown above a comment list. It holds a label with the target's comment count, a sort
 * control, an optional god-reply section, a landlord toggle and an empty-state panel. bindData
 * pushes the comment target and sort into the child views, and setShowGodReply only takes effect
 * if called before bindData. The sort listener and the current sort value are passed through to
 * the sort layout.
 */
package com.lorbenix.fascinated.article.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.lorbenix.fascinated.article.resource.ResourceIds;
import com.lorbenix.productdatainfo.base.ibean.ICommentTargetBean;
import com.lorbenix.utils.CountFormatter;

/**
 * 评论列表的标签
 */

public class CommonCommentLableLayout extends RelativeLayout implements View.OnClickListener {
    public TextView labelView;
    private CommonCommentListSortControlLayout sortLayout;
    public TopicWikiGodReplyView godReplyView;
    public RelativeLayout landlordLayout;
    private ImageView landlordIcon;
    private View landlordLine;
    public RelativeLayout noDataLayout;
    private TextView noDataView;
    /**
     * Defaults to true. It is read only inside bindData, so changing it afterwards does not hide
     * or load the god-reply section.
     */
    private boolean showGodReply = true;
    public String sort;
    public ICommentTargetBean target;

    public CommonCommentLableLayout(Context context) {
        this(context, null);
    }

    public CommonCommentLableLayout(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public CommonCommentLableLayout(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initViews();
    }

    public void initViews() {
        // The fixed id is set before inflating, so every instance of this header has the same id.
        setId(ResourceIds.IdRes.comment_lable_layout);
        inflate(getContext(), ResourceIds.LayoutRes.common_comment_list_lable, this);
        labelView = (TextView) findViewById(ResourceIds.IdRes.comment_lable_tv);
        sortLayout = (CommonCommentListSortControlLayout) findViewById(ResourceIds.IdRes.comment_sort_layout);
        godReplyView = (TopicWikiGodReplyView) findViewById(ResourceIds.IdRes.godreply_layout);
        landlordLayout = (RelativeLayout) findViewById(ResourceIds.IdRes.layout_landlord);
        landlordIcon = (ImageView) findViewById(ResourceIds.IdRes.iv_landlord);
        landlordLine = findViewById(ResourceIds.IdRes.v_landlord_line);

        noDataLayout = (RelativeLayout) findViewById(ResourceIds.IdRes.rl_nodata);
        noDataView = (TextView) findViewById(ResourceIds.IdRes.tv_nodata);
    }

    public void showNoData() {
        // The null check keeps showNoData safe when the inflated layout has no rl_nodata view.
        if (noDataLayout != null) {
            noDataLayout.setVisibility(VISIBLE);
        }
    }

    public void hideNoData() {
        if (noDataLayout != null) {
            noDataLayout.setVisibility(GONE);
        }
    }

    public void setLandlord(boolean showLine) {
        // true shows the divider line with the landlord icon, and false hides the line and shows
        // the other icon.
        if (showLine) {
            landlordLine.setVisibility(VISIBLE);
            landlordIcon.setImageResource(ResourceIds.DrawableRes.topic_landlord_icon);
        } else {
            landlordLine.setVisibility(GONE);
            landlordIcon.setImageResource(ResourceIds.DrawableRes.topic_unlandlord_icon);
        }
    }

    public void setShowGodReply(boolean flag) {
        this.showGodReply = flag;
    }

    public void bindData(ICommentTargetBean target, String sort, String topicid) {
        this.target = target;
        this.sort = sort;

        // A null target leaves the label, sort and god-reply views as they were. The fields are
        // still overwritten.
        if (this.target != null) {
            // The count is formatted by CountFormatter and put into the comment_list_lable string
            // resource.
            labelView.setText(getResources().getString(ResourceIds.StringRes.comment_list_lable, CountFormatter.formatCount(this.target.getCommentCount())));
            sortLayout.setTarget(target, sort);
            if (showGodReply) {
                // topicid is used only here, to load the god-reply content for this target.
                godReplyView.loadByTarget(target, topicid);
            } else {
                godReplyView.setVisibility(GONE);
            }
        }
    }

    public void setOnSortChangeListener(CommonCommentListSortControlLayout.OnSortChangeListener listener) {
        this.sortLayout.setOnSortChangeListener(listener);
    }

    public String getSort() {
        // Reads from the sort layout, not from the sort field, so the result reflects any change
        // the user made after bindData.
        return sortLayout.getSort();
    }

    @Override
    public void onClick(View v) {
        if (target != null) {
            // A click on the header itself with a target set does nothing.
            if (v == this) {

            }
        }
    }
}
