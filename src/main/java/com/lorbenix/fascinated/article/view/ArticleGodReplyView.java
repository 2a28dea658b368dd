/*
 * Renders one featured reply as text, adding a tappable image icon and label when the reply has
 * images. bindData tidies the comment text, builds the display text through buildContent and
 * appendSpan, and passes it with the mention list to the link text view. Tapping the added label
 * calls openGodReply on the parent item given through setParentView.
 */
package com.lorbenix.fascinated.article.view;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.norretro.text.LorbenixLinkTextView;
import com.norretro.text.LinkTextView;
import com.norretro.text.image.CenteredImageSpan;
import com.norretro.text.touch.TouchableSpan;
import com.lorbenix.fascinated.article.res.ResourceIds;
import com.lorbenix.productdatainfo.base.CommentBean;
import com.lorbenix.productdatainfo.base.ImageBean;
import com.lorbenix.utils.DensityUtils;

import java.util.List;

public class ArticleGodReplyView extends RelativeLayout implements View.OnClickListener {
    protected CommentImgView imgView;
    protected LorbenixLinkTextView contentView;
    protected TextView moreImgView;

    protected int contentWidth;
    protected int screenWidth;
    /**
     * Receives taps on the image label; it is set through setParentView, and while it is null the
     * tap is ignored.
     */
    protected ArticleNormalItemView parentView;

    public ArticleGodReplyView(Context context) {
        super(context);
        inflateLayout();
        findViews();
        setupListeners();
    }

    public ArticleGodReplyView(Context context, AttributeSet attrs) {
        super(context, attrs);
        inflateLayout();
        findViews();
        setupListeners();
    }

    private void inflateLayout() {
        inflate(getContext(), ResourceIds.LayoutRes.article_godreply_item, this);
    }

    private void findViews() {
        imgView = (CommentImgView) findViewById(ResourceIds.IdRes.layout_imgs);
        contentView = (LorbenixLinkTextView) findViewById(ResourceIds.IdRes.tv_content);
        moreImgView = (TextView) findViewById(ResourceIds.IdRes.tv_more_img);
        screenWidth = DensityUtils.getDisplayMetrics().widthPixels;
        // The text width is the screen width minus 70dp; bindData widens it by 40dp for replies
        // that have no images.
        contentWidth = screenWidth - DensityUtils.dp2px(70);
    }

    private void setupListeners() {
    }

    @Override
    public void onClick(View v) {
    }

    /**
     * There are three cases. If text is present it is shown, with the image link when images
     * exist. If there are only images, just the image link is shown. If there is neither, the text
     * view is hidden. The bean's content is trimmed in place, so the caller's object is changed.
     */
    public void bindData(CommentBean commentBean, int position) {
        if (!TextUtils.isEmpty(commentBean.content)) {
            contentView.setVisibility(VISIBLE);
            commentBean.content = commentBean.content.trim();
            while (commentBean.content.startsWith("\n")) {
                commentBean.content = commentBean.content.substring(1, commentBean.content.length()).trim();
            }
            if (commentBean.images == null || commentBean.images.size() <= 0) {
                contentWidth += DensityUtils.dp2px(40);
            }
            contentView.setAtText(buildContent(getContext(), commentBean.content, commentBean.images), commentBean.atUserList);
        } else if (commentBean.images != null && commentBean.images.size() > 0) {
            contentView.setVisibility(VISIBLE);
            contentView.setAtText(buildContent(getContext(), "", commentBean.images), commentBean.atUserList);
        } else {
            contentView.setVisibility(GONE);
        }

        if (commentBean.images != null && commentBean.images.size() > 0) {
            imgView.setVisibility(GONE);
        } else {
            imgView.setVisibility(GONE);
        }
    }

    /**
     * With images, returns a SpannableStringBuilder holding the content, then the icon, then the
     * tappable label. Without images, it returns the content string unchanged. The span is given
     * the image list, but its tap ignores the tapped item and only asks the parent to open the
     * reply.
     */
    public CharSequence buildContent(Context context, String content, final List<ImageBean> item) {
        CharSequence ss;
        if (item != null && !item.isEmpty()) {
            final TouchableSpan url = new LinkTextView.ColoredLinkSpan(item) {
                @Override
                public void onTap(TextView view, TouchableSpan span, Object item) {
                    if(parentView != null){
                        parentView.openGodReply();
                    }
                }
            };
            ss = new SpannableStringBuilder(content);
            appendSpan(context, (SpannableStringBuilder) ss, " 查看图片", ResourceIds.DrawableRes.article_godreply_more_icon, url);
        } else {
            ss = content;
        }
        return ss;
    }

    /**
     * Appends an optional image and an optional text, each covered by its own span. For example,
     * with content "abc" the image span covers the added space at [3,4), and a five-character
     * label covers [4,9).
     */
    public void appendSpan(Context context, SpannableStringBuilder ss,
                           String text, int img, TouchableSpan url) {
        if (ss != null) {
            if (img != 0) {
                Drawable d = context.getResources().getDrawable(img);
                // The drawable is given bounds at its intrinsic size so the image span has a size
                // to draw at.
                d.setBounds(0, 0, d.getIntrinsicWidth(),
                        d.getIntrinsicHeight());
                {
                    CenteredImageSpan urlSpan = new CenteredImageSpan(d, 1);
                    ss.append(" ");
                    // EXCLUSIVE_EXCLUSIVE keeps text appended later from being pulled into this
                    // span.
                    ss.setSpan(urlSpan, ss.length() - " ".length(),
                            ss.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
                }
            }
            if (!TextUtils.isEmpty(text)) {
                ss.append(text);
                ss.setSpan(url, ss.length() - text.length(), ss.length(),
                        Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
            }
        }
    }

    public void setParentView(ArticleNormalItemView parentView){
        this.parentView = parentView;
    }
}
