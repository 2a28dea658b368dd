package com.lorbenix.creator.normal.activity;

import android.app.Activity;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.support.v4.widget.NestedScrollView;
import android.support.v7.widget.RecyclerView;
import android.text.Layout;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.norretro.draglayout.DragRecyclerView;
import com.norretro.draglayout.c.OnItemClickListener;
import com.norretro.draglayout.c.OnItemRemoveListener;
import com.norretro.text.LorbenixAtEditView;
import com.lorbenix.creator.normal.CreatorContract;
import com.lorbenix.creator.normal.adapter.ImageEditAdapter;
import com.lorbenix.creator.normal.adapter.ImageEditViewHolder;
import com.lorbenix.creator.normal.cache.DraftCache;
import com.lorbenix.creator.normal.cache.KeyboardHeightWatcher;
import com.lorbenix.creator.normal.presenter.ArticleCreatePresenter;
import com.lorbenix.creator.normal.view.TagListView;
import com.lorbenix.fascinated.base.StatFragmentActivity;
import com.lorbenix.fascinated.dialog.BaseDialog;
import com.lorbenix.fascinated.res.R;
import com.lorbenix.fascinated.stats.StatHelper;
import com.lorbenix.fascinated.widget.TopBar;
import com.lorbenix.productdatainfo.base.ArticleCreateBean;
import com.lorbenix.productdatainfo.base.FlutterEventBean;
import com.lorbenix.productdatainfo.base.QHUserInfo;
import com.lorbenix.productdatainfo.base.TagBean;
import com.lorbenix.utils.DebugLog;
import com.lorbenix.utils.DensityUtils;
import com.lorbenix.utils.KeyboardUtils;
import com.lorbenix.utils.StringUtils;
import com.lorbetia.json.GsonUtils;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.Subscribe;

public class NormalCreatorActivity extends StatFragmentActivity implements View.OnClickListener, View.OnTouchListener, CreatorContract.View2 {
    /** 顶部TopBar */
    protected TopBar topBar;

    /** 标题 */
    protected EditText titleEdit;

    /** 正文 */
    protected LorbenixAtEditView contentEdit;

    /** 标签列表 */
    protected TagListView tagListView;
    /** 底部添加tag按钮 */
    protected View addTagButton;
    /** 滚动scrollView */
    protected NestedScrollView scrollView;

    /** 图片拖拽view */
    protected DragRecyclerView dragRecyclerView;
    /**
     * Stays null when the layout has no drag view, which is why onArticleSaved checks it before
     * setting items.
     */
    protected ImageEditAdapter imageAdapter;
    protected View copyrightLayout;

    /**
     * Built on the first showCopyrightPopup call and reused after that. The four fields below
     * belong to its content and stay null until then, so onClick cannot match them before the
     * popup exists.
     */
    protected PopupWindow copyrightPopup;
    protected LinearLayout cantReprintLayout;
    protected ImageView cantReprintChoose;
    protected LinearLayout cantModifyLayout;
    protected ImageView cantModifyChoose;

    protected CreatorContract.Presenter presenter;

    @Override
    protected boolean usesEventBus() {
        return true;
    }

    @Subscribe
    public void onEvent (FlutterEventBean event){
        // Only the user-picker result is handled here; event_value must be a String holding
        // QHUserInfo JSON, or the cast throws.
        if ("relationSelectedResult".equals(event.event_name)){
            QHUserInfo userInfo = GsonUtils.fromJson3((String)event.event_value,QHUserInfo.class);
            contentEdit.onUserPicked(userInfo);
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // The presenter is created before super.onCreate, so everything that follows, including
        // the view setup, can use it.
        initPresenter();
        setScrollbackEnabled(false);
        super.onCreate(savedInstanceState);
        // The intent must be handled before initViews, because bindViews sizes the image adapter
        // from presenter.getCount().
        presenter.handleIntent(getIntent());
        initViews();
        presenter.onStop();
        // Logs the page view with the draft id and title that the presenter holds after
        // handleIntent.
        StatHelper.onTopicListEvent("sendtopic","pageshown",presenter.getDraftId(),null,null,null,null,null,null,
                presenter.getTitle());
    }

    /** 初始化presenter */
    public void initPresenter() {
        presenter = new ArticleCreatePresenter(this);
    }

    /** 首先是初始化ui布局，然后在findViewById*/
    public void initViews() {
        initLayout();
        bindViews();
        bindListeners();
    }

    /** 设置布局文件 */
    public void initLayout() {
        setContentView(R.layout.creator_activity_normal);
    }

    /** findViewById */
    public void bindViews() {
        topBar = (TopBar) findViewById(R.id.topbar);
        titleEdit = (EditText) findViewById(R.id.edit_title);
        contentEdit = (LorbenixAtEditView) findViewById(R.id.edit_content);
        tagListView = (TagListView) findViewById(R.id.list_tag);
        addTagButton = findViewById(R.id.btn_add_tag);
        scrollView = (NestedScrollView) findViewById(R.id.scroll_view);
        dragRecyclerView = (DragRecyclerView) findViewById(R.id.img_drag_view);
        copyrightLayout = findViewById(R.id.layout_copyright);

        // The drag grid is optional in the layout; without it, image items are never shown.
        if (dragRecyclerView != null) {
            dragRecyclerView.setNestedScrollingEnabled(false);
            // Starts with no data; the real image list arrives later through onArticleSaved. A
            // cell whose data is null opens the image picker with -1, just like the img_add
            // button, and any other cell opens a preview anchored on its ImageView.
            dragRecyclerView.bindData((List<?>) null)
                    .bindAdapter(imageAdapter = new ImageEditAdapter(presenter.getCount()))
                    .bindOnItemClickListener(new OnItemClickListener() {
                        @Override
                        public void onItemClick(RecyclerView.ViewHolder holder, int position, Object data) {
                            if (data == null) {
                                presenter.openImagePicker(NormalCreatorActivity.this, -1);
                            } else {
                                presenter.previewImage(NormalCreatorActivity.this, position,
                                        ((ImageEditViewHolder) holder).getImageView(), dragRecyclerView);
                            }
                        }
                    })
                    .bindOnItemRemoveListener(new OnItemRemoveListener() {
                        @Override
                        public void onItemRemove(int position, Object data) {
                            presenter.removeImage(NormalCreatorActivity.this, position);
                        }
                    })
                    .bindMode(0)
                    .build();
        }

        // Keeps the title on one line by filtering out newlines.
        StringUtils.setNoNewlineFilter(titleEdit);
        topBar.setTitle(getString(R.string.creator_normal));
    }

    /** 绑定事件 */
    public void bindListeners() {
        topBar.setLeftTextWithListener(getString(R.string.Cancel), this);
        topBar.setRightTextWithListener(getString(R.string.creator_create), this);
        findViewById(R.id.img_add).setOnClickListener(this);
        findViewById(R.id.at_add).setOnClickListener(this);
        findViewById(R.id.layout_add_tag).setOnClickListener(this);
        if (scrollView != null) {
            scrollView.setOnTouchListener(this);
        }
        if (copyrightLayout != null) {
            copyrightLayout.setVisibility(View.VISIBLE);
            copyrightLayout.setOnClickListener(this);
        }

        // Each mention the body inserts is also recorded in the presenter.
        contentEdit.setOnAddAtListener(new LorbenixAtEditView.OnAddAtListener() {
            @Override
            public void onAtAdded(TextView view, QHUserInfo qhUserInfo) {
                presenter.setUserInfo(qhUserInfo);
            }
        });

        //添加键盘弹起监听
        KeyboardHeightWatcher.attach(findViewById(R.id.common_activity_wrapper_root),
                new KeyboardHeightWatcher.KeyboardStateListener() {
                    @Override
                    public void onKeyboardChanged(boolean shown, int height, int windowHeight) {
                        if (DebugLog.isEnabled()) {
                            DebugLog.log("onRootLayoutChange", shown + "  " + height + "  " + windowHeight);
                        }
                        // The toolbar stays visible only while the keyboard is up and the body has
                        // focus; typing in the title hides it.
                        if (shown && contentEdit.isFocused()) {
                            showBottomLayout();
                        } else {
                            hideBottomLayout();
                        }
                    }
                });
        // Works with the keyboard watcher: focus moving into the body shows the toolbar, and focus
        // leaving it hides the toolbar.
        contentEdit.setOnFocusChangeListener(new View.OnFocusChangeListener() {
            @Override
            public void onFocusChange(View v, boolean hasFocus) {
                if (DebugLog.isEnabled()) {
                    DebugLog.log("onRootLayoutChange", "" + hasFocus);
                }
                if (hasFocus) {
                    showBottomLayout();
                } else {
                    hideBottomLayout();
                }
            }
        });
    }

    public void showBottomLayout() {
        findViewById(R.id.bottom_layout).setVisibility(View.VISIBLE);
        // Posted rather than run inline, so the caret position is read on a later message-loop
        // turn, after the visibility change above has been queued.
        topBar.postDelayed(new Runnable() {
            @Override
            public void run() {
                int pos = contentEdit.getSelectionStart();
                Layout layout = contentEdit.getLayout();
                int line = layout.getLineForOffset(pos);
                int baseLine = layout.getLineBaseline(line);
                int ascent = layout.getLineAscent(line);
                // Ascent is negative, so baseline plus ascent gives the top of the caret's line
                // inside the body. For example, baseline 120 with ascent -30 gives 90.
                int offsetY = baseLine + ascent;
                if (DebugLog.isEnabled()) {
                    DebugLog.log("onRootLayoutChange", contentEdit.getHeight() + "  " + offsetY + "  ");
                }
                // Continuing that example, a title height of 60 and 50dp at density 2 (100px)
                // gives scrollTo(0, 50), which keeps the caret line a little below the top of the
                // scroll view.
                scrollView.scrollTo(0, offsetY + titleEdit.getHeight() - DensityUtils.dp2px(50.0F));
            }

        }, 0L);
    }

    public void hideBottomLayout() {
        findViewById(R.id.bottom_layout).setVisibility(View.GONE);
    }

    @Override
    public void onArticleLoaded(ArticleCreateBean result) {
        // The loading indicator is hidden before the fields are filled, so it is gone even if
        // filling them is slow.
        hideLoading();

        titleEdit.setText(result.title);
        // The mention list is passed along with the text so the body can rebuild its @ spans.
        contentEdit.setTextWithAt(result.content, result.atUserList);

        // Reuses the save and update callbacks to fill images and tags, then gives subclasses the
        // loaded bean through onExtraDataLoaded.
        onArticleSaved(result);
        onArticleUpdated(result);

        onExtraDataLoaded(result);
    }

    @Override
    public boolean onTouch(View v, MotionEvent event) {
        // Any touch on the scroll area closes the keyboard; returning false lets the scroll view
        // still handle the touch.
        KeyboardUtils.hideKeyboard(v.getContext(), contentEdit);
        return false;
    }

    @Override
    public void onArticleSaved(ArticleCreateBean result) {
        if (imageAdapter != null) {
            if (result.imgs == null) {
                // Replaces a null list on the bean itself, so the adapter and later readers of
                // result.imgs see an empty list instead of null.
                result.imgs = new ArrayList<>();
            }
            imageAdapter.setItems(result.imgs);
        }
    }

    @Override
    public void onArticleUpdated(ArticleCreateBean result) {
        if (tagListView != null) {
            tagListView.setData(result.tags);
        }
    }

    /**
     * Empty hook; subclasses override it to read extra fields from the loaded bean.
     */
    public void onExtraDataLoaded(ArticleCreateBean normalCreateBean) {
    }

    @Override
    public void onActivityResult2(int resultCode, Intent data) {
        // Whatever result the presenter hands over becomes this activity's result, and the screen
        // closes.
        setResult(resultCode, data);
        finish();
    }

    /** 请求返回回调 */
    @Override
    public void onBackPressed() {
        exitIfNeeded();
    }

    public void exitIfNeeded() {
        // The negative button finishes without asking again, and the positive button just closes
        // the dialog so editing continues. finish still leads to onPause, which may save a draft
        // under its own conditions.
        if(hasUnsavedContent()) {
            BaseDialog dialog = new BaseDialog(this);
            dialog.setTitle(getString(R.string.creator_dialog_back_cnt));
            dialog.setNegativeButton(getString(R.string.creator_dialog_back_ok), new DialogInterface.OnClickListener() {
                @Override
                public void onClick(DialogInterface dialog, int which) {
                    finish();
                }
            });
            dialog.setPositiveButton(getString(R.string.creator_dialog_back_cancel), new DialogInterface.OnClickListener() {
                @Override
                public void onClick(DialogInterface dialog, int which) {
                }
            });
            dialog.show();
        } else {
            finish();
        }
    }

    /** 判断输入的草稿是否有效 */
    public boolean hasUnsavedContent() {
        // Both fields are trimmed, so input made only of spaces is judged as empty text.
        return presenter.isValidInput(titleEdit.getText().toString().trim(), contentEdit.getText().toString().trim());
    }

    @Override
    public void onClick(View v) {
        if (v.getId() == R.id.top_left_text) {
            StatHelper.onTopicListEvent("sendtopic","click",presenter.getDraftId(),"cancel",null,null,null,null,null,
                    presenter.getTitle());
            exitIfNeeded();
        } else if (v.getId() == R.id.top_right_text) {
            StatHelper.onTopicListEvent("sendtopic","click",presenter.getDraftId(),"send",null,null,null,null,null,
                    presenter.getTitle());
            // Sending passes the trimmed title and body to the presenter; the activity closes only
            // when the presenter calls onActivityResult2.
            presenter.saveDraft(titleEdit.getText().toString().trim(), contentEdit.getText().toString().trim());

        } else if (v.getId() == R.id.layout_add_tag) {
            presenter.openTagChooser();

        }  else if (v == copyrightLayout) {
            showCopyrightPopup();

        } else if (v == cantReprintLayout) {
            cantReprintChoose.setSelected(!cantReprintChoose.isSelected());

        } else if (v == cantModifyLayout) {
            cantModifyChoose.setSelected(!cantModifyChoose.isSelected());

        } else if (v.getId() == R.id.img_add) {
            presenter.openImagePicker(this, -1);

        } else if (v.getId() == R.id.at_add) {
            StatHelper.onTopicListEvent("sendtopic","click",presenter.getDraftId(),"atbutton",null,null,null,null,null,
                    presenter.getTitle());
            // Results for this picker come back through onActivityResult, which forwards every
            // result to contentEdit.onPickerResult.
            contentEdit.openAtPicker(666);
        }
    }

    protected void showCopyrightPopup(){
        // The content view and its listeners are built once; later calls only show the existing
        // popup again.
        if (copyrightPopup == null) {
            View rootView = LayoutInflater.from(this).inflate(R.layout.create_copyright_pop, null);
            cantReprintLayout = (LinearLayout) rootView.findViewById(R.id.ll_cant_reprint);
            cantReprintChoose = (ImageView) rootView.findViewById(R.id.iv_cant_reprint_choose);
            cantModifyLayout = (LinearLayout) rootView.findViewById(R.id.ll_cant_modify);
            cantModifyChoose = (ImageView) rootView.findViewById(R.id.iv_cant_modify_choose);
            cantReprintLayout.setOnClickListener(this);
            cantModifyLayout.setOnClickListener(this);

            //初始化copyright选择情况
            if(presenter.getArticle() != null && !TextUtils.isEmpty(presenter.getArticle().copyright)){
                cantReprintChoose.setSelected(presenter.getArticle().copyright.contains("2"));
                cantModifyChoose.setSelected(presenter.getArticle().copyright.contains("4"));
            }

            copyrightPopup = new PopupWindow(rootView,
                      ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
            copyrightPopup.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
            // Focusable and outside-touchable let a tap outside dismiss the popup, which runs the
            // dismiss listener below.
            copyrightPopup.setFocusable(true);
            copyrightPopup.setOutsideTouchable(true);
            copyrightPopup.setTouchable(true);
            copyrightPopup.setBackgroundDrawable(new ColorDrawable(getResources().getColor(
                    R.color.transparent)));

            copyrightPopup.setOnDismissListener(new PopupWindow.OnDismissListener() {
                @Override
                public void onDismiss() {
                    ArrayList<String> copyrights = new ArrayList<String>();
                    copyrights.add("1");
                    if(cantReprintChoose.isSelected()){
                        copyrights.add("2");
                    }
                    if (cantModifyChoose.isSelected()) {
                        copyrights.add("4");
                    }
                    presenter.getArticle().copyright = GsonUtils.getGson().toJson(copyrights);
                }
            });

            copyrightPopup.showAtLocation(copyrightLayout, Gravity.TOP | Gravity.RIGHT,
                      DensityUtils.dp2px(6.0F), (int)copyrightLayout.getY() - DensityUtils.dp2px(50.0F));


        }else{
            copyrightPopup.showAtLocation(copyrightLayout, Gravity.TOP | Gravity.RIGHT,
                      DensityUtils.dp2px(6.0F), (int)copyrightLayout.getY() - DensityUtils.dp2px(50.0F));
        }
    }

    @Override
    protected void onPause() {
        // The keyboard is hidden first. A draft is cached only when the presenter is not editing
        // and the trimmed title and body pass its validity check.
        KeyboardUtils.hideKeyboard(this, contentEdit);
        //保存草稿
        if (!presenter.isEditing() && presenter.isValidInput(titleEdit.getText().toString().trim(),
                contentEdit.getText().toString().trim())) {
            DraftCache.getInstance().saveDraft(presenter.getArticle());
        }
        super.onPause();
    }
    @Override
    protected void onDestroy() {
        // Paired with the presenter.onStop call in onCreate; both are reached through the activity
        // lifecycle.
        presenter.onStart();
        super.onDestroy();
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // 123 is the request code for tags. The "tag" extra matches the key that
        // BlockChooseActivity writes with RESULT_OK.
        if (requestCode == 123 && resultCode == RESULT_OK && data != null) {
            applySelectedTags(data.<TagBean>getParcelableArrayListExtra("tag"));
        }
        // Forwarded for every request code, including 123, so the body can handle the results of
        // its own picker.
        contentEdit.onPickerResult(this, requestCode, resultCode, data);
    }

    protected void applySelectedTags(ArrayList<TagBean> tags) {
        presenter.setTags(tags);
        // The delay gives the tag list time to update. Passing the scroll view's height as the
        // offset works as "scroll to the end", because NestedScrollView clamps scrollTo to its
        // scroll range.
        topBar.postDelayed(new Runnable() {
            @Override
            public void run() {
                scrollView.scrollTo(0, scrollView.getHeight());
            }
        }, 350);
    }

    @Override
    public Activity getActivity() {
        return this;
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            if (copyrightPopup != null) {
                copyrightPopup.dismiss();
            }
        }
        return super.onKeyDown(keyCode, event);
    }
}
