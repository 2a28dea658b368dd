/*
 * Comment panel on a handbook detail page: a counter row toggles an animated comment list, and a
 * button opens the comment composer. State comes from EventBus: a HandBookBean sets which handbook
 * the panel follows and its count, and comment or reply creation events for that handbook reopen
 * the list. Every click and event handler returns early until a handbook has arrived. The list
 * fragment is attached once, hidden, when the view is built.
 */
package com.lorbenix.block.detail.view;

import android.content.Context;
import android.support.v4.app.FragmentActivity;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.FrameLayout;
import android.widget.TextView;

import com.norretro.anim.AnimationEndListener;
import com.norretro.anim.FactorInterpolator;
import com.lorbenix.block.R;
import com.lorbenix.block.detail.fragment.GPHandBookCommentListFragment;
import com.lorbenix.fascinated.base.StatPageProvider;
import com.lorbenix.fascinated.dispatch.ActivityRouter;
import com.lorbenix.fascinated.stats.StatHelper;
import com.lorbenix.fascinated.userlogin.LoginManager;
import com.lorbenix.productdatainfo.base.CommentCreateBean;
import com.lorbenix.productdatainfo.base.HandBookBean;
import com.lorbenix.productdatainfo.base.ReplyCreateBean;
import com.lorbenix.utils.CountFormatter;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

/**
 * GPS手册人气咨询评论
 */

public class GPHandBookCommentLayout extends FrameLayout implements View.OnClickListener {

    private TextView commentCountView;//评论列表数
    private View commentListContainer;//评论列表容道

    private HandBookBean handBook;
    private GPHandBookCommentListFragment commentListFragment;

    public GPHandBookCommentLayout(Context context) {
        this(context, null);
    }

    public GPHandBookCommentLayout(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public GPHandBookCommentLayout(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initView(context);
    }

    protected void initView(Context context) {
        inflate(context, R.layout.gpbhandbook_detail_comment_layout, this);

        commentCountView = (TextView) findViewById(R.id.tv_commentnum);
        // The container is kept so it can be shown and hidden. The fragment transaction below
        // needs a FragmentActivity host and uses commitAllowingStateLoss, so it commits even after
        // the activity has saved its state.
        commentListContainer = findViewById(R.id.comment_list_frag);

        ((FragmentActivity) getContext()).getSupportFragmentManager().beginTransaction()
                .replace(R.id.comment_list_frag, commentListFragment = new GPHandBookCommentListFragment())
                .commitAllowingStateLoss();

        findViewById(R.id.rl_commentbtn).setOnClickListener(this);
        findViewById(R.id.rl_commentnum).setOnClickListener(this);


        // Starts hidden; the first tap on the count row, or a matching create event, shows it with
        // the enter animation.
        commentListContainer.setVisibility(View.GONE);

    }

    @Override
    protected void onAttachedToWindow() {
        // Registered only while attached, so events posted while detached do not reach this panel.
        EventBus.getDefault().register(this);
        super.onAttachedToWindow();
    }
    @Override

    protected void onDetachedFromWindow() {
        EventBus.getDefault().unregister(this);

        super.onDetachedFromWindow();
    }

    //刷新评论列表
    @Subscribe
    public void refreshCommentData(CommentCreateBean commentCreateBean) {
        // Events that arrive before refreshUi has stored a handbook are ignored.
        if (handBook == null) return;
        // A new comment counts only if its only_id equals the handbook's target title.
        // showCommentList then shows and refreshes the list only if it is hidden, and does nothing
        // when it is already visible.
        if (!TextUtils.isEmpty(commentCreateBean.only_id) && TextUtils.equals(commentCreateBean.only_id, handBook.getTargetTitle())) {
            //重新刷新
            showCommentList();//显示评论列表
        }
    }

    @Subscribe
    public void refreshReplyData(ReplyCreateBean replyCreate) {
        if (handBook == null) return;
        if (!TextUtils.isEmpty(replyCreate.key) && TextUtils.equals(replyCreate.key, handBook.getTargetTitle())) {
            //重新刷新
            showCommentList();
        }
    }
    @Subscribe
    public void refreshUi(HandBookBean handBook) {
        if (handBook == null) return;
        // The first handbook is always taken; later ones are taken only with the same target
        // title, so events for other handbooks leave the count alone.
        if(this.handBook == null || TextUtils.equals(handBook.getTargetTitle(), this.handBook.getTargetTitle())) {
            this.handBook = handBook;
            this.commentCountView.setText(CountFormatter.formatCount(this.handBook.comment_count));

        }
    }



    @Override
    public void onClick(View v) {
        if (handBook == null) return;
        if (v.getId() == R.id.rl_commentbtn) {
            // The stat page and the source page passed to the composer both depend on whether the
            // list is visible right now.
            StatHelper.onEventWithRefer(commentListContainer.getVisibility() == VISIBLE ? "handbookcomment" : "handbookdetail", "click", "commentbox", ((StatPageProvider) getContext()).getPageInfo());
            //写评论
            if (!LoginManager.getInstance2().isLoggedIn()) {
                LoginManager.getInstance2().onTurnLoginClick("likecomment", "wikipicdetail");
                ActivityRouter.openLoginOrProfile(getContext(), null);
            } else {
                ActivityRouter.openGPHandBookCommentCreate(getContext(), CommentCreateBean.fromTarget(handBook), handBook.title, commentListContainer.getVisibility() == VISIBLE ? "handbookcomlist" : "handbookdetail");

            }
        } else if (v.getId() == R.id.rl_commentnum) {
            //点评论
            toggleCommentList();//是否显示评论列表
        }
    }

    /**
     * Show is tried first; the list hides only when it was already visible.
     */
    public void toggleCommentList() {
        if(!showCommentList()) {
            hideCommentList() ;
        }
    }
    public boolean hideCommentList() {
        if(commentListContainer.getVisibility() == VISIBLE) {
            // With no animation attached, the exit animation runs and its end listener hides the
            // container. If an animation is still attached, the container is hidden at once with
            // no animation.
            if (commentListContainer.getAnimation() == null) {
                commentListContainer.startAnimation(getAnimOut());
            } else {
                commentListContainer.setVisibility(View.GONE);
            }
            // True means the list was visible when called, whether it hid at once or is still
            // animating out.
            return true;
        }

        return false;
    }
    public boolean showCommentList(){
        if(commentListContainer.getVisibility() != VISIBLE) {
            // Both stat events fire only on a hidden-to-visible change, so repeated calls while
            // visible log nothing.
            StatHelper.onEventWithRefer("handbookdetail", "click", "gotocomment", ((StatPageProvider) getContext()).getPageInfo());
            StatHelper.onEventWithRefer("handbookcomment", "pageshown", null, ((StatPageProvider) getContext()).getPageInfo());
            commentListContainer.setVisibility(VISIBLE);//显示评论列表
            commentListContainer.startAnimation(getAnimIn());
            if (commentListFragment != null) {
                // Each show reloads the fragment's data, passing true to refreshWithScroll.
                commentListFragment.refreshWithScroll(true);//显示评论列表则刷新一次
            }
            return true;
        }
        return false;
    }

    private Animation animIn;
    private Animation animOut;

    private Animation getAnimOut() {
        // Loaded once and reused for every hide.
        if (animOut == null) {
            animOut = AnimationUtils.loadAnimation(getContext(), R.anim.dialog_exit);
            animOut.setInterpolator(new FactorInterpolator(1.5f));
            animOut.setAnimationListener(new AnimationEndListener() {
                @Override
                public void onAnimationEnd(Animation animation) {
                    // Clearing the animation here lets the next hideCommentList start the exit
                    // animation again instead of hiding at once.
                    commentListContainer.setVisibility(View.GONE);
                    commentListContainer.setAnimation(null);
                }
            });
        }
        return animOut;
    }

    private Animation getAnimIn() {
        if (animIn == null) {
            animIn = AnimationUtils.loadAnimation(getContext(), R.anim.dialog_enter);
            animIn.setInterpolator(new FactorInterpolator(1.5f));
        }
        return animIn;
    }
}
