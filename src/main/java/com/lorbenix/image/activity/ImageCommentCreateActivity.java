/*
 * Specializes the shared comment-creation screen for image comments. initPresenter installs one
 * CommentCreatePresenter as both the image comment callback and the inherited presenter. After the
 * base layout is built, initViews hides the image, GIF and red-dot add controls and sets the at
 * button's left margin to 4dp.
 */
package com.lorbenix.image.activity;

import android.view.View;
import android.view.ViewGroup;

import com.lorbenix.fascinated.article.activity.CommentCreateActivity;
import com.lorbenix.fascinated.res.R;
import com.lorbenix.image.ImageCallbacks;
import com.lorbenix.image.comment.CommentCreatePresenter;
import com.lorbenix.utils.DensityUtils;

/**
 * @ClassName: ImageCommentCreateActivity
 * @Description: 图集评论创建
 */
public class ImageCommentCreateActivity extends CommentCreateActivity implements ImageCallbacks.ImageActionCallback {

    /**
     * Holds the same object as the inherited presenter, typed as ImageCommentCallback.
     */
    protected ImageCallbacks.ImageCommentCallback commentCallback;

    @Override
    public void initPresenter() {
        commentCallback = new CommentCreatePresenter(this);
        presenter = commentCallback;
    }

    @Override
    public void initViews() {
        // Runs first so the inherited view fields and layout are in place before they are hidden
        // and adjusted here.
        super.initViews();
        imgAddView.setVisibility(View.GONE);
        gifAddView.setVisibility(View.GONE);
        gifRedDot.setVisibility(View.GONE);
        // The params object is edited in place and setLayoutParams is not called, so the 4dp
        // margin applies when the view is next laid out.
        ViewGroup.MarginLayoutParams atParams = (ViewGroup.MarginLayoutParams) findViewById(R.id.at_add).getLayoutParams();
        atParams.leftMargin = DensityUtils.dpToPx(4.0F);
    }
}
