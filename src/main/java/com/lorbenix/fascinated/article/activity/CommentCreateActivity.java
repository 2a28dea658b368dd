/*
 * Runs a bottom-anchored composer for writing a comment with text, @-mentions and images, and
 * passes each user action to an ArticleCallbacks.ArticleHost presenter. onCreate creates the
 * presenter, hands it the launching intent, builds the views and then fills the editor from the
 * presenter's draft. Cancel paths (back, IME back, the top-left text, the mask view) write the
 * trimmed text into that draft and finish. EventBus posts bring back @-user picks and GIF actions.
 * The screen posts an ACTION_DETAIL_PLAY intent with can_play true on every resume, and with false
 * on pause unless the shared finished flag shows it is closing.
 */
package com.lorbenix.fascinated.article.activity;

import android.animation.ValueAnimator;
import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.RecyclerView;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.AccelerateDecelerateInterpolator;
import android.widget.EditText;
import android.widget.TextView;

import com.norretro.draglayout.DragGridLayoutManager;
import com.norretro.draglayout.DragRecyclerView;
import com.norretro.draglayout.c.OnItemClickListener;
import com.norretro.draglayout.c.OnItemRemoveListener;
import com.norretro.edit.ImsEditText;
import com.norretro.text.LorbenixAtEditView;
import com.lorbenix.fascinated.article.ArticleCallbacks;
import com.lorbenix.fascinated.article.adapter.CommentImageAdapter;
import com.lorbenix.fascinated.article.adapter.CommentImageHolder;
import com.lorbenix.fascinated.article.res.ResourceIds;
import com.lorbenix.fascinated.article.comment.CommentPublisher;
import com.lorbenix.fascinated.article.util.DraftStore;
import com.lorbenix.fascinated.base.StatFragmentActivity;
import com.lorbenix.fascinated.config.CloudConfigManager;
import com.lorbenix.fascinated.stats.StatHelper;
import com.lorbenix.fascinated.widget.TopBar;
import com.lorbenix.productdatainfo.base.CommentCreateBean;
import com.lorbenix.productdatainfo.base.FlutterEventBean;
import com.lorbenix.productdatainfo.base.ImageBean;
import com.lorbenix.productdatainfo.base.QHUserInfo;
import com.lorbenix.utils.AppContext;
import com.lorbenix.utils.DensityUtils;
import com.lorbenix.utils.PrefUtils;
import com.lorbenix.utils.KeyboardUtils;
import com.lorbetia.json.GsonUtils;

import java.util.ArrayList;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

/**
 * Serves as the click listener for every tool view and both top-bar texts, and as the root view's
 * touch listener; the presenter gets this instance through the CommentPublisher constructor.
 */
public class CommentCreateActivity extends StatFragmentActivity implements View.OnClickListener, View.OnTouchListener, ArticleCallbacks.CommentListener {
    protected TopBar topBar;
    protected DragRecyclerView dragRecyclerView;
    protected CommentImageAdapter imageAdapter;
    protected View rootLayout;
    protected View contentLayout;
    protected View contentContainer;
    protected LorbenixAtEditView contentEdit;
    protected TextView topLabel;
    protected View imgAddView;
    protected View gifAddView;
    protected View submitButton;
    protected View expandButton;
    protected View toolsLayout;
    protected View mcView;
    protected View gifRedDot;

    /**
     * Set in initPresenter before super.onCreate; every handler below dereferences it without a
     * null check.
     */
    protected ArticleCallbacks.ArticleHost presenter;
    /**
     * Set only by markFinishedAndExit; onPause reads it to skip the can_play=false post while the
     * screen is closing.
     */
    private boolean finished = false;

    @Override
    protected boolean usesEventBus() {
        return true;
    }

    @Subscribe
    public void onEvent(FlutterEventBean b) {
        // Only this event name is handled; event_value is cast to String and parsed as JSON into a
        // QHUserInfo, so a non-String value throws ClassCastException here.
        if ("relationSelectedResult".equals(b.event_name)) {
            // 返回的用户选中
            QHUserInfo user = GsonUtils.fromJson((String) b.event_value, QHUserInfo.class);
            contentEdit.onUserPicked(user);
        }
    }

    /**
     * Receives Intents posted on the bus, not delivered by the system; actions other than the two
     * below are ignored.
     */
    @Subscribe
    public void getEventBus(Intent intent) {
        if (intent != null) {
            if ("ACTION_GIF_ADD".equals(intent.getAction())) {// 添加图片
                ImageBean imageBean = intent.getParcelableExtra("bean");
                // The ImageBean arrives as a parcelable extra under "bean" and goes straight to
                // the presenter's preview.
                presenter.previewImage(this, imageBean);
            } else if ("ACTION_GIF_REQUEST_OK".equals(intent.getAction())) {
                StatHelper.onEventWithRefer(presenter.getTitle(), "giflistshow", null, presenter.getStatsInfo());
            }
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        setScrollbackEnabled(false);
        setStatusBarEnabled(false);
        // Order matters: the flags and the presenter come before super.onCreate, the presenter
        // reads the intent before initViews, and showBean needs the views that initViews creates.
        initPresenter();
        super.onCreate(savedInstanceState);
        // Gravity.BOTTOM pins the window to the bottom edge, and initViews stretches the root to
        // the full display width.
        CommentCreateActivity.this.getWindow().setGravity(Gravity.BOTTOM);
        presenter.startIntent(getIntent());
        initViews();
        showBean(presenter.getCommentDraft());

        StatHelper.onEventWithRefer(presenter.getTitle(), "pageshown", null, presenter.getStatsInfo());
    }

    /**
     * Public and non-final, so a subclass can override it to supply a different ArticleHost.
     */
    public void initPresenter() {
        presenter = new CommentPublisher(this);
    }

    public void initViews() {
        setContentView(ResourceIds.LayoutRes.comment_create_activity);
        rootLayout = findViewById(ResourceIds.IdRes.root_layout);
        contentLayout = findViewById(ResourceIds.IdRes.layout_cnt);
        mcView = findViewById(ResourceIds.IdRes.mc_view);
        contentContainer = findViewById(ResourceIds.IdRes.ll_cnt_view);
        topBar = findViewById(ResourceIds.IdRes.topbar);
        contentEdit = findViewById(ResourceIds.IdRes.edit_content);
        topLabel = findViewById(ResourceIds.IdRes.tv_top_lable);
        imgAddView = findViewById(ResourceIds.IdRes.img_add);
        submitButton = findViewById(ResourceIds.IdRes.btn_submit);
        expandButton = findViewById(ResourceIds.IdRes.btn_expand);
        toolsLayout = findViewById(ResourceIds.IdRes.tools_layout);
        gifAddView = findViewById(ResourceIds.IdRes.gif_add);
        gifRedDot = findViewById(ResourceIds.IdRes.gif_red_iv);

        dragRecyclerView = findViewById(ResourceIds.IdRes.img_drag_view);
        dragRecyclerView.setNestedScrollingEnabled(false);
        // Sets the width to the display width in pixels by mutating the params in place; this
        // happens in onCreate before the first layout pass.
        rootLayout.getLayoutParams().width = DensityUtils.getDisplayMetrics().widthPixels;
        imageAdapter = new CommentImageAdapter();
        // A null item marks the "add" cell and opens the editor with index -1; real items open a
        // popup for that position and image.
        dragRecyclerView.bindData(null).bindAdapter(imageAdapter)
                .bindLayoutManager(new DragGridLayoutManager(this, 1, 0, false))
                .bindOnItemClickListener(new OnItemClickListener() {
                         @Override
                         public void onItemClick(RecyclerView.ViewHolder vh, int position, Object item) {

                             if (item == null) {//add
                                 presenter.openCommentEditor(CommentCreateActivity.this, -1);
                             } else {
                                 // The cast assumes the holder of every non-null item is a
                                 // CommentImageHolder.
                                 presenter.showPopup(CommentCreateActivity.this, position, ((CommentImageHolder) vh).getImage(), dragRecyclerView);
                             }
                         }
                     }

                )
                .bindOnItemRemoveListener(new OnItemRemoveListener() {
                    @Override
                    public void onItemRemove(int position, Object item) {
                        // A removal is only passed on to showPicker with its position; the
                        // activity does not change the adapter's list here.
                        presenter.showPicker(CommentCreateActivity.this, position);
                    }
                })
                .bindMode(0)
                .build();

        // Touching the root hides the keyboard; returning false lets the touch carry on to normal
        // handling.
        rootLayout.setOnTouchListener(this);
        imgAddView.setOnClickListener(this);
        mcView.setOnClickListener(this);
        submitButton.setOnClickListener(this);
        expandButton.setOnClickListener(this);
        // The @ button is not kept in a field; onClick matches it by id.
        findViewById(ResourceIds.IdRes.at_add).setOnClickListener(this);
        gifAddView.setOnClickListener(this);

        topBar.setTitle(getString(ResourceIds.StringRes.comment_create_top));
        // onClick recognises these texts by the ids top_left_text and top_right_text, so the
        // TopBar's views must carry those ids.
        topBar.setLeftTextWithListener(getString(ResourceIds.StringRes.Cancel), this);
        topBar.setRightTextWithListener(getString(ResourceIds.StringRes.comment_create), this);

        contentEdit.setOnKeyPreImeListener(new ImsEditText.KeyPreImeListener() {
            @Override
            public boolean handleKeyPreIme(EditText editText, int keyCode, KeyEvent event) {
                // Only key-up of BACK is consumed, so one back press while the keyboard is up
                // saves the draft and closes the screen instead of just hiding the keyboard.
                if (keyCode == KeyEvent.KEYCODE_BACK && event.getAction() == KeyEvent.ACTION_UP) {
                    saveDraftAndExit();
                    return true;
                }
                return false;
            }
        });
        contentEdit.setOnAddAtListener(new LorbenixAtEditView.OnAddAtListener() {
            @Override
            public void onAtAdded(TextView editText, QHUserInfo userInfo) {
                // Each @-mention the editor inserts is reported to the presenter.
                presenter.onUserInfo(userInfo);
            }
        });

        // The GIF button shows only when the cloud gif_switch is exactly 1; the red dot also needs
        // the pref "mj_emoji_new" to be 1 (default 0), and the GIF click resets it.
        gifAddView.setVisibility(CloudConfigManager.getInstance().getGifConfig().gif_switch == 1 ? View.VISIBLE : View.GONE);
        gifRedDot.setVisibility(gifAddView.getVisibility() == View.VISIBLE && PrefUtils.getInt(null, AppContext.getContext(), "mj_emoji_new", 0) == 1 ? View.VISIBLE : View.GONE);
    }

    /**
     * Restores text and mentions, puts the cursor at the end ("hi" → 2, null → 0), then reuses
     * onCommentSubmit to bind the images.
     */
    public void showBean(CommentCreateBean b) {
        contentEdit.setTextWithAt(b.content, b.atUserList);
        contentEdit.setSelection(b.content != null ? b.content.length() : 0);
        onCommentSubmit(b);
    }

    @Override
    public boolean onTouch(View v, MotionEvent event) {
        KeyboardUtils.hideKeyboard(v.getContext(), contentEdit);
        return false;
    }

    @Override
    protected void onResume() {
        super.onResume();

        // Posted so the keyboard request runs after the current message, once the edit view is
        // attached.
        contentEdit.post(new Runnable() {
            @Override
            public void run() {
                KeyboardUtils.showKeyboard(CommentCreateActivity.this, contentEdit);
            }
        });

        sendPlayBroadcast(true);
    }

    @Override
    public void onCommentSubmit(CommentCreateBean b) {
        if (b.imgs == null) {
            b.imgs = new ArrayList<>();
        }
        imageAdapter.setItems(b.imgs);
    }

    @Override
    public void onImagePicked(int resultCode, Intent data) {
        setResult(resultCode, data);
        markFinishedAndExit();
    }

    @Override
    public void onBackPressed() {
        saveDraftAndExit();
    }

    public void saveDraftAndExit() {
        StatHelper.onEventWithRefer(presenter.getTitle(), "click", "cancel", presenter.getStatsInfo());

        // Writes into the object getCommentDraft returns and fetches it again to save, so the
        // presenter must return the same instance each time.
        presenter.getCommentDraft().content = contentEdit.getText().toString().trim();

        // The draft is stored only when the presenter reports it is not editable; either way the
        // screen closes.
        if (!presenter.isEditable()) {
            DraftStore.getInstance().saveComment(presenter.getCommentDraft());
        }
        markFinishedAndExit();
    }

    @Override
    public void onClick(View v) {
        // Cancel comes from the top-left text or the mask view; send comes from the top-right text
        // or the submit button.
        if (v.getId() == ResourceIds.IdRes.top_left_text || v == mcView) {
            saveDraftAndExit();
        } else if (v.getId() == ResourceIds.IdRes.top_right_text || v == submitButton) {
            StatHelper.onEventWithRefer(presenter.getTitle(), "click", "send", presenter.getStatsInfo());

            // The trimmed text goes to presenter.openUrl; this branch does not finish the
            // activity.
            presenter.openUrl(contentEdit.getText().toString().trim());
        } else if (v.getId() == ResourceIds.IdRes.at_add) {
            StatHelper.onEventWithRefer(presenter.getTitle(), "click", "atbutton", presenter.getStatsInfo());
            // Results from this picker come back through onActivityResult, which forwards every
            // result to contentEdit.
            contentEdit.openAtPicker(666);
        } else if (v == imgAddView) {
            presenter.openCommentEditor(CommentCreateActivity.this, -1);
        } else if (v == gifAddView) {
            StatHelper.onEventWithRefer(presenter.getTitle(), "click", "gifbutton", presenter.getStatsInfo());
            // Clears the "new" flag so the red dot stays hidden on later openings.
            PrefUtils.putInt(null, AppContext.getContext(), "mj_emoji_new", 0);
            gifRedDot.setVisibility(View.GONE);
            presenter.showLogin(this);
        } else if (v == expandButton) {
            StatHelper.onEventWithRefer(presenter.getTitle(), "click", "enlargewin", presenter.getStatsInfo());
            enlargeEditor();
        }
    }

    /**
     * Expands to near full screen: shows the top bar, hides the user row, greys the text container
     * and gives it 5dp side margins, then animates the edit height over 350 ms.
     */
    public void enlargeEditor() {
        topBar.setVisibility(View.VISIBLE);
        findViewById(ResourceIds.IdRes.user_layout).setVisibility(View.GONE);
        contentContainer.setBackgroundResource(ResourceIds.ColorRes.color_F7);
        ((ViewGroup.MarginLayoutParams) contentContainer.getLayoutParams()).leftMargin = DensityUtils.dp2px(5.0F);
        ((ViewGroup.MarginLayoutParams) contentContainer.getLayoutParams()).rightMargin = DensityUtils.dp2px(5.0F);
        // Re-applying the mutated params is what triggers the relayout.
        contentContainer.setLayoutParams(contentContainer.getLayoutParams());
        // Target height is root minus top bar, tools and image strip; for example 1200 − 120 − 100
        // − 200 = 780 px.
        ValueAnimator animator = ValueAnimator.ofInt(contentEdit.getHeight(), rootLayout.getHeight() - topBar.getHeight() - toolsLayout.getHeight() - dragRecyclerView.getHeight());
        animator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
            @Override
            public void onAnimationUpdate(ValueAnimator valueAnimator) {
                contentEdit.getLayoutParams().height = (Integer) valueAnimator.getAnimatedValue();
                contentEdit.setLayoutParams(contentEdit.getLayoutParams());
            }
        });
        animator.setInterpolator(new AccelerateDecelerateInterpolator());
        animator.setDuration(350);
        animator.start();

        // Delayed by the animator's duration so the container resizes after the height animation,
        // without an end listener.
        contentEdit.postDelayed(new Runnable() {
            @Override
            public void run() {
                ((ViewGroup.MarginLayoutParams) contentLayout.getLayoutParams()).topMargin = topBar.getHeight();
                ((ViewGroup.MarginLayoutParams) contentLayout.getLayoutParams()).height = -1;
                contentLayout.setLayoutParams(contentLayout.getLayoutParams());
            }
        }, animator.getDuration());
    }

    @Override
    protected void onPause() {
        // The keyboard is hidden on every pause; the can_play=false post is sent only when not
        // finishing.
        KeyboardUtils.hideKeyboard(CommentCreateActivity.this, contentEdit);
        if (!finished) {
            sendPlayBroadcast(false);
        }

        super.onPause();
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Every result is forwarded, whatever the request code.
        contentEdit.onPickerResult(this, requestCode, resultCode, data);
    }

    @Override
    public Activity getHostActivity() {
        return this;
    }

    /**
     * The flag is set before finish so the pause that follows sees it.
     */
    private void markFinishedAndExit() {
        finished = true;
        finish();
    }

    @Override
    public void finish() {
        super.finish();
        // Runs on every finish, including ones triggered outside this class, and replaces the exit
        // transition with creator_bottom_out and no enter animation.
        overridePendingTransition(0, ResourceIds.AnimRes.creator_bottom_out);
    }

    /**
     * Posts an Intent object on the default EventBus rather than sending a system broadcast,
     * carrying the current draft under "comment" and the flag under "can_play".
     */
    private void sendPlayBroadcast(boolean start) {
        Intent intent = new Intent("ACTION_DETAIL_PLAY");
        intent.putExtra("comment", presenter.getCommentDraft());
        intent.putExtra("can_play", start);
        EventBus.getDefault().post(intent);
    }
}
