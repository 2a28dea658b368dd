/*
 * Screen for a private conversation with one other user. ChatPresenter holds the message list,
 * both users, the block state and drafts. The activity implements ChatContract.ChatView, and the
 * presenter calls back into it through onChatUpdated, stopRefresh, onRefreshEnd, updateShieldState
 * and the other view methods to redraw. The presenter must be created and initialised from the
 * launching Intent before initViews, because the adapter is built from its getters. Pulling down
 * asks for older messages, and the bottom bar sends text, images or GIFs. Typed text is saved as a
 * draft in onDestroy and put back into the input on the next full reload.
 */
package com.lorbenix.fascinated.usercenter.activity;

import android.app.Activity;
import android.content.Intent;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.lorbenix.creator.normal.cache.KeyboardHeightWatcher;
import com.lorbenix.fascinated.base.StatFragmentActivity;
import com.lorbenix.fascinated.dispatch.ActivityRouter;
import com.lorbenix.fascinated.notify.MessageCountManager;
import com.lorbenix.fascinated.pull.common.RefreshLayout;
import com.lorbenix.fascinated.push.PushManager;
import com.lorbenix.fascinated.recyclerview.loadmore.RecyclerViewWithLoadingMore;
import com.lorbenix.fascinated.stats.StatHelper;
import com.lorbenix.fascinated.usercenter.ChatContract;
import com.lorbenix.fascinated.usercenter.UserCenterResources;
import com.lorbenix.fascinated.usercenter.adapter.ChatAdapter;
import com.lorbenix.fascinated.usercenter.chat.ChatPresenter;
import com.lorbenix.fascinated.usercenter.view.ChatPullRefreshLayout;
import com.lorbenix.fascinated.userlogin.LoginManager;
import com.lorbenix.fascinated.widget.TopBar;
import com.lorbenix.productdatainfo.base.ChatBean;
import com.lorbenix.productdatainfo.base.ImageBean;
import com.lorbenix.productdatainfo.base.QHUserInfo;
import com.lorbenix.utils.KeyboardUtils;
import com.lorbenix.utils.ToastUtils;

import org.greenrobot.eventbus.Subscribe;

/**
 * 私信聊天界面
 */
public class ChatActivity extends StatFragmentActivity implements View.OnClickListener, ChatContract.ChatView {

    private TopBar topBar;
    private ChatAdapter chatAdapter;
    private ChatPullRefreshLayout refreshLayout;
    protected RecyclerViewWithLoadingMore recyclerView;
    private LinearLayoutManager layoutManager;
    private ImageView sendImageView;
    private ImageView sendGifView;
    private Button sendButton;
    private EditText inputEditText;
    // 为 true 时下拉不再加载更早的消息，直接结束刷新
    private boolean refreshPending = false;
    /**
     * Owns the conversation data. Most view callbacks read their state back from it instead of
     * keeping a copy here.
     */
    private ChatPresenter chatPresenter;
    /**
     * Assigned only when the more menu is built in createPopupWindow. updateShieldState writes to
     * it after a block toggle.
     */
    private TextView shieldTextView;

    /**
     * Returning true makes this screen receive the Intents handled in getEventBus.
     */
    @Override
    protected boolean usesEventBus() {
        return true;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(UserCenterResources.LayoutIds.chat_activity_layout);

        StatHelper.onEventWithAction("private", "pageshown");

        // initFromIntent must run before initViews, since the adapter takes the presenter's
        // message list and both users at construction.
        chatPresenter = new ChatPresenter(this);
        chatPresenter.initFromIntent(getIntent());

        initViews();

        // Done after initViews because the callbacks it leads to, such as onChatUpdated and
        // stopRefresh, use chatAdapter, recyclerView and refreshLayout.
        chatPresenter.loadOlderMessages();

        initKeyboardListener();
    }

    private void initViews() {
        topBar = (TopBar) findViewById(UserCenterResources.ViewIds.toolbar);
        topBar.setBg(UserCenterResources.DrawableIds.common_toobar_white_bg);
        topBar.setLeftImgWithListener(UserCenterResources.DrawableIds.common_toobar_yellow_icon_back, new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                ChatActivity.this.onBackPressed();
                StatHelper.onEventWithLabel("private", "click", "back");
            }
        });

        topBar.setRightImgWithListener(UserCenterResources.DrawableIds.common_toobar_icon_yellow_more, new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                ChatActivity.this.showMoreMenu(topBar);
                StatHelper.onEventWithLabel("private", "click", "more");
            }
        });

        refreshLayout = (ChatPullRefreshLayout) findViewById(UserCenterResources.ViewIds.refresh_layout);
        recyclerView = (RecyclerViewWithLoadingMore) refreshLayout.getRefreshView();
        recyclerView.setOverScrollMode(View.OVER_SCROLL_NEVER);
        // Bottom load-more is off. Older history is fetched only by pulling down, through
        // onRefresh.
        recyclerView.setEnableLoadMore(false);
        recyclerView.setClipToPadding(false);
        refreshLayout.setOnRefreshListener(new RefreshLayout.OnRefreshListener() {
            @Override
            public void onPull(float fraction) {

            }

            @Override
            public void onRefresh() {
                // Once onRefreshEnd has set refreshPending, a pull just closes the header instead
                // of requesting more history.
                if (refreshPending) {
                    refreshLayout.finishRefresh(null);
                } else {
                    chatPresenter.loadOlderMessages();
                }
            }

            @Override
            public void onLoadMore(Object data) {

            }
        });
        layoutManager = new LinearLayoutManager(getHostActivity());
        recyclerView.setLayoutManager(layoutManager);

        // The adapter starts with the presenter's list, and onChatUpdated hands it that list again
        // after every change.
        chatAdapter = new ChatAdapter(this, chatPresenter.getMessages(), chatPresenter.getOtherUser(), chatPresenter.getSelfUser());
        recyclerView.setAdapter(chatAdapter);

        sendImageView = (ImageView) findViewById(UserCenterResources.ViewIds.send_image);
        sendImageView.setOnClickListener(this);

        sendGifView = (ImageView) findViewById(UserCenterResources.ViewIds.send_gif);
        sendGifView.setOnClickListener(this);

        sendButton = (Button) findViewById(UserCenterResources.ViewIds.btn_send);
        sendButton.setOnClickListener(this);

        inputEditText = (EditText) findViewById(UserCenterResources.ViewIds.send_edit);
        // Clicks on the input field are only counted for stats in onClick.
        inputEditText.setOnClickListener(this);
    }

    public PopupWindow popupWindow;

    /**
     * Reuses the popup while one exists. Because every dismiss clears popupWindow, later opens
     * usually rebuild it, which also refreshes the block label.
     */
    public void showMoreMenu(TopBar topBar) {
        if (popupWindow != null) {
            popupWindow.showAsDropDown(topBar.rightButton);
        } else {
            createPopupWindow(topBar.rightButton);
        }
    }

    /**
     * Builds the menu with report, block and profile entries. Each entry dismisses and forgets the
     * popup before acting, so the next open creates a new one.
     */
    public void createPopupWindow(View anchorView) {
        View popRoot = LayoutInflater.from(this).inflate(UserCenterResources.LayoutIds.chat_pop_view, null);
        LinearLayout layoutReport = (LinearLayout) popRoot.findViewById(UserCenterResources.ViewIds.layout_report);
        final LinearLayout layoutShield = (LinearLayout) popRoot.findViewById(UserCenterResources.ViewIds.layout_shield);
        shieldTextView = (TextView) popRoot.findViewById(UserCenterResources.ViewIds.tv_shield);
        LinearLayout layoutInfo = (LinearLayout) popRoot.findViewById(UserCenterResources.ViewIds.layout_info);

        layoutReport.setVisibility(View.VISIBLE);
        layoutReport.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (popupWindow != null && popupWindow.isShowing()) {
                    popupWindow.dismiss();
                    popupWindow = null;
                }
                // A signed-out user is routed to login instead of the report screen.
                if (!LoginManager.getInstance().isLoggedIn()) {
                    ActivityRouter.openLoginOrProfile(ChatActivity.this, null);
                } else {
                    ActivityRouter.openReport(ChatActivity.this, chatPresenter.getOtherUser().qid, "91");
                    StatHelper.onEventWithLabel("private", "click", "report");
                }
            }
        });
        // A block state of 0 shows the block label. Any other value shows the unblock label.
        shieldTextView.setText(chatPresenter.getBlackState() == 0 ? UserCenterResources.StringIds.sheild : UserCenterResources.StringIds.cancel_sheild);
        layoutShield.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (popupWindow != null && popupWindow.isShowing()) {
                    popupWindow.dismiss();
                    popupWindow = null;
                }
                // The presenter changes the state and is expected to report back through
                // updateShieldState.
                chatPresenter.toggleBlackState();
                StatHelper.onEventWithLabel("private", "click", "block");
            }
        });
        layoutInfo.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (popupWindow != null && popupWindow.isShowing()) {
                    popupWindow.dismiss();
                    popupWindow = null;
                }
                ActivityRouter.openPersonHomePage(ChatActivity.this, chatPresenter.getOtherQid());
                StatHelper.onEventWithLabel("private", "click", "homepage");
            }
        });

        popupWindow = new PopupWindow(popRoot, ViewGroup.LayoutParams.WRAP_CONTENT,
                ViewGroup.LayoutParams.WRAP_CONTENT);

        // Clearing the field here means a dismiss by an outside touch also forces a rebuild next
        // time.
        popupWindow.setOnDismissListener(new PopupWindow.OnDismissListener() {
            @Override
            public void onDismiss() {
                popupWindow = null;
            }
        });
        popupWindow.setFocusable(true);
        popupWindow.setOutsideTouchable(true);
        popupWindow.setTouchable(true);
        // A transparent background is set together with outside-touchable so that touches outside
        // the popup can dismiss it.
        popupWindow.setBackgroundDrawable(new ColorDrawable(0x00000000));
        popupWindow.showAsDropDown(anchorView);
    }

    @Override
    public Activity getHostActivity() {
        return this;
    }

    /**
     * A null chatBean means the whole list was reloaded. A non-null chatBean scrolls to that
     * message, or to 0 when indexOf gives -1.
     */
    @Override
    public void onChatUpdated(ChatBean chatBean, boolean appendMode) {
        chatAdapter.setItems(chatPresenter.getMessages());
        if (chatBean == null) {
            // 重新数据
            if (!appendMode) {
                // A fresh load jumps to the newest message; with 20 items that is position 19.
                recyclerView.scrollToPosition(chatAdapter.getItemCount() - 1);
            } else {
                // After older messages are added, it scrolls one past the last visible row instead
                // of jumping to the bottom.
                recyclerView.scrollToPosition(layoutManager.findLastVisibleItemPosition() + 1);
            }
            // 恢复之前保存的草稿
            restoreDraft();
        } else {
            int pos = chatPresenter.getMessages().indexOf(chatBean);
            recyclerView.scrollToPosition(pos < 0 ? 0 : pos);
        }
    }

    /**
     * The title is set only while it is empty, so the first nickname received stays.
     */
    @Override
    public void updateTitle() {
        if (TextUtils.isEmpty(topBar.titleView.getText())) {
            topBar.setTitle(chatPresenter.getOtherNickName());
        }
    }

    /**
     * Empty content leaves the input as it is. Otherwise the cursor is placed after the last
     * character.
     */
    @Override
    public void fillInput(ChatBean message) {
        if (!TextUtils.isEmpty(message.content)) {
            inputEditText.setText(message.content);
            inputEditText.setSelection(message.content.length());
        }
    }

    /**
     * Marks history as exhausted. It hides the pull header and sets the minimum load time to 0, so
     * later pulls close at once.
     */
    @Override
    public void onRefreshEnd() {
        refreshPending = true;
        if (refreshLayout != null) {
            refreshLayout.getRefreshHeaderView().setVisibility(View.GONE);
            refreshLayout.setLoadMinTime(0);
        }
    }

    @Override
    public void stopRefresh() {
        refreshLayout.finishRefresh(null);
    }

    /**
     * The sending notice is a short toast, which notifyUploadDone cancels when the upload
     * finishes.
     */
    @Override
    public void showSending(String text) {
        ToastUtils.showShort(this, text);
    }

    @Override
    public void notifyUploadDone() {
        ToastUtils.cancel();
    }

    /**
     * A state of 1 also shows a long toast saying the chat is blocked.
     */
    @Override
    public void updateShieldState() {
        shieldTextView.setText(chatPresenter.getBlackState() == 0 ? UserCenterResources.StringIds.sheild : UserCenterResources.StringIds.cancel_sheild);
        if (chatPresenter.getBlackState() == 1) {
            ToastUtils.showLongRes(this, UserCenterResources.StringIds.sheild_chat);
        }
    }

    @Override
    public void onClick(View v) {
        if (v.getId() == UserCenterResources.ViewIds.btn_send) {
            // The text is read before the field is cleared. Whether empty text is sent is up to
            // the presenter.
            chatPresenter.sendText(inputEditText.getText().toString());
            inputEditText.setText("");
        } else if (v.getId() == UserCenterResources.ViewIds.send_image) {
            chatPresenter.pickImages(this);
            StatHelper.onEventWithLabel("private", "click", "picture");
        } else if (v.getId() == UserCenterResources.ViewIds.send_gif) {
            // The chosen GIF comes back as an ACTION_GIF_ADD Intent in getEventBus, not as an
            // activity result.
            ActivityRouter.openBelvarexSearch(this);
            StatHelper.onEventWithLabel("private", "click", "emoji");
        } else if (v.getId() == UserCenterResources.ViewIds.send_edit) {
            StatHelper.onEventWithLabel("private", "click", "input");
        }
    }


    /**
     * Null Intents and any other actions are ignored.
     */
    @Subscribe
    public void getEventBus(Intent intent) {
        if (intent != null) {
            if ("ACTION_GIF_ADD".equals(intent.getAction())) {
                // The GIF is read from the "bean" Parcelable extra and sent as an image message.
                ImageBean bean = intent.getParcelableExtra("bean");

                chatPresenter.sendImage(bean);
            } else if ("ACTION_REFRESH_CHAT".equals(intent.getAction())) {
                chatPresenter.refreshMessages();
            }
        }
    }

    /**
     * 初始化键盘监听
     */
    private void initKeyboardListener() {
        // Scrolls to the newest message when the keyboard opens while the input has focus, so the
        // last message stays above the keyboard.
        KeyboardHeightWatcher.attach(findViewById(UserCenterResources.ViewIds.rl_main), new KeyboardHeightWatcher.KeyboardStateListener() {
            @Override
            public void onKeyboardChanged(boolean keyboardShown, int keyboardHeight, int windowBottom) {
                if (keyboardShown && inputEditText.isFocused()) {
                    recyclerView.scrollToPosition(chatAdapter.getItemCount() - 1);
                }
            }
        });
    }

    /**
     * Returns the other participant held by the presenter.
     */
    public QHUserInfo getChatUser() {
        return chatPresenter.getOtherUser();
    }

    /**
     * 恢复之前保存的草稿
     */
    private void restoreDraft() {
        // Drafts are keyed by the own qid plus the other user's qid. Once restored, the stored
        // copy is emptied so later reloads do not apply it again.
        String draft = chatPresenter.loadDraft(chatPresenter.getSelfUser().qid, chatPresenter.getOtherQid());
        if (!TextUtils.isEmpty(draft)) {
            this.inputEditText.setText(draft);
            this.inputEditText.setSelection(draft.length());
            // 重置本地草稿
            chatPresenter.saveDraft(chatPresenter.getSelfUser().qid, chatPresenter.getOtherQid(), "");
        }
    }

    @Override
    protected void onPause() {
        super.onPause();
        // 延迟隐藏键盘
        if (inputEditText != null) {
            // The keyboard is hidden 200 ms after pausing, through the input's message queue.
            inputEditText.postDelayed(new Runnable() {
                @Override
                public void run() {
                    KeyboardUtils.hideKeyboard(ChatActivity.this, inputEditText);
                }
            }, 200);
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        // The push registration is repeated on every resume.
        PushManager.getInstance().register();

        // 增加 200ms 的延迟
        if (inputEditText != null && !TextUtils.isEmpty(inputEditText.getText().toString())) {
            // The keyboard is reopened only when the input already holds text, such as a restored
            // draft.
            inputEditText.postDelayed(new Runnable() {
                @Override
                public void run() {
                    KeyboardUtils.showKeyboard(ChatActivity.this, inputEditText);
                }
            }, 200);
        }
    }

    @Override
    protected void onDestroy() {
        // Asks the message count manager to refresh with true when the chat closes.
        MessageCountManager.getInstance().refresh(true);

        // 保存草稿
        chatPresenter.saveDraft(chatPresenter.getSelfUser().qid, chatPresenter.getOtherQid(), inputEditText.getText().toString());

        // The draft is saved before any pending upload is cancelled, and both happen before
        // super.onDestroy.
        chatPresenter.cancelUpload();

        super.onDestroy();
    }
}
