/*
 * Message-center screen: a conversation list under a header of per-category unread counts, with
 * the user's avatar and a prompt to turn on a switch read through NetUtils. createContentView
 * registers this fragment with MessageCountManager and LoginManager and builds the header and
 * adapter; onDestroy unregisters both listeners. Count changes update the header, and one prefix
 * also reloads the list. Login changes and ACTION_USER_INFO_CHANGED events update the avatar.
 * initData and onCountChanged use headerView and adapter, so they depend on createContentView
 * having run first. needsRecheck ties the switch button to onResume, so the prompt is checked
 * again when the screen comes back.
 */
package com.lorbenix.fascinated.usercenter.fragment;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.lorbenix.fascinated.base.BaseListFragment;
import com.lorbenix.fascinated.dispatch.ActivityRouter;
import com.lorbenix.fascinated.notify.MessageCountManager;
import com.lorbenix.fascinated.pull.CommonPullRefreshLayout;
import com.lorbenix.fascinated.recyclerview.loadmore.RecyclerViewWithLoadingMore;
import com.lorbenix.fascinated.stats.StatHelper;
import com.lorbenix.fascinated.usercenter.UserCenterResources;
import com.lorbenix.fascinated.usercenter.adapter.ConversationAdapter;
import com.lorbenix.fascinated.usercenter.view.MyMsgHeaderView;
import com.lorbenix.fascinated.userlogin.LoginManager;
import com.lorbenix.fascinated.userlogin.UserLoginInfo;
import com.lorbenix.fascinated.widget.TopBar;
import com.lorbenix.fascinated.widget.UserHeadView;
import com.lorbenix.parser.MessageJsonParser;
import com.lorbenix.productdatainfo.api.ApiUrls;
import com.lorbenix.productdatainfo.base.ConversationBean;
import com.lorbenix.productdatainfo.base.QHUserInfo;
import com.lorbenix.utils.HashUtils;
import com.lorbenix.utils.NetUtils;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.Subscribe;
import org.json.JSONArray;
import org.json.JSONObject;

/**
 * 用来消息中心
 * */
public class MyMsgFragment extends BaseListFragment implements MessageCountManager.CountListener, LoginManager.LoginStateListener{

    /**
     * Avatar view; the event and login callbacks check it for null before using it.
     */
    private UserHeadView headView;
    private TopBar topBar;

    private ConversationAdapter adapter;
    private MyMsgHeaderView headerView;
    /**
     * Set when the user taps the switch button and cleared once the switch reads as on; onResume
     * checks the prompt again only while it is true.
     */
    private boolean needsRecheck = false;

    @Override
    protected Object parseResponse(JSONObject response) {
        return parseConversations(response);
    }

    @Override
    protected boolean isInnerViewPager() {
        return true;
    }

    @Override
    protected String getPageName() {
        return this.getClass().getSimpleName();
    }

    @Override
    protected boolean isPullRefreshEnabled() { return true; }

    @Override
    protected boolean isLoadMoreDisabled() {
        return false;
    }

    @Override
    protected boolean usesEventBus() {
        return true;
    }

    @Subscribe
    public void getEventBus(final Intent intent) {
        // Intents with no action, or with any action other than ACTION_USER_INFO_CHANGED, are
        // ignored.
        if (intent == null) {
            return;
        }
        String action = intent.getAction();

        if ("ACTION_USER_INFO_CHANGED".equals(action)) {
            // The new user info comes from the "user" extra and is applied directly to the avatar.
            QHUserInfo user = intent.getParcelableExtra("user");
            if (headView != null) {
                headView.setUserInfo(user, 10, 0.0F);
            }
        }
    }

    @Override
    public View createContentView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Both listeners are added here and removed in onDestroy, so the two methods must stay
        // paired.
        MessageCountManager.getInstance().addListener2(this);
        LoginManager.getInstance2().addLoginListener(this);
        View view = inflater.inflate(UserCenterResources.LayoutIds.mymsg_frag, null);
        refreshLayout = (CommonPullRefreshLayout) view.findViewById(UserCenterResources.ViewIds.pull_list);
        loadMoreRecyclerView = (RecyclerViewWithLoadingMore) refreshLayout.getRefreshView();
        loadMoreRecyclerView.setOnListLoadNextPageListener(this);
        loadMoreRecyclerView.setOverScrollMode(View.OVER_SCROLL_NEVER);
        loadMoreRecyclerView.setEnableLoadMore(!isLoadMoreDisabled());
        refreshLayout.setOnRefreshListener(this);
        // Here the pull-refresh flag controls only the loading header; the refresh listener is
        // attached regardless.
        refreshLayout.setLoadingHeaderEnable(isPullRefreshEnabled());
        headView = (UserHeadView) view.findViewById(UserCenterResources.ViewIds.user_head);
        topBar = (TopBar) view.findViewById(UserCenterResources.ViewIds.topbar);
        topBar.setTitle(getString(UserCenterResources.StringIds.mymsg));
        // The top bar's left button is hidden on this screen.
        topBar.leftButton.setVisibility(View.GONE);
            // Given the freshly inflated view directly rather than looking it up.
            updateSwitch(view);
        headView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                StatHelper.onActionOnlyEvent("newmsgpage", "click", "portrait");
                ActivityRouter.openMineCenter(getContext());
            }
        });
        // The avatar starts from the current login state; later changes arrive through
        // onLoginStateChanged.
        if (LoginManager.getInstance2().isLoggedIn()) {
            headView.setUserInfo(LoginManager.getInstance2().getUserInfo().toQHUserInfo(), 10, 0.0F);
        } else {
            headView.reset();
        }
        // The header is added before the adapter is set. The adapter is built from data as it
        // stands now, possibly null, and initData supplies the items later.
        headerView = new MyMsgHeaderView(getActivity());
        loadMoreRecyclerView.addHeaderView(headerView);
        adapter = new ConversationAdapter(getActivity(), (List<ConversationBean>) data, this);
        loadMoreRecyclerView.setLayoutManager(new LinearLayoutManager(getActivity()));
        loadMoreRecyclerView.setAdapter(adapter);
        return view;
    }

    @Override
    public void onResume() {
        // Checks again only after the switch button was tapped, and does so before super.onResume.
        if (needsRecheck) {
            updateSwitch(getView());
        }
        super.onResume();
    }

    private void updateSwitch(View view) {
        if (view != null) {

            // While the switch is off, the prompt is shown, the reminder event is logged, and the
            // button handler is set each time this runs.
            if (!NetUtils.isSwitchOn()) {
                StatHelper.onActionOnlyEvent("newmsgpage", "remindshown", null);
                // 未开启
                view.findViewById(UserCenterResources.ViewIds.ll_switch).setVisibility(View.VISIBLE);
                view.findViewById(UserCenterResources.ViewIds.btn_switch).setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // Marks that the user went to settings, so the next onResume looks at the
                        // switch again.
                        needsRecheck = true;
                        StatHelper.onActionOnlyEvent("newmsgpage", "click", "open");
                        NetUtils.openSwitchSettings(getActivity());
                    }
                });
            } else {
                // Once the switch is on, the prompt is hidden and further rechecks stop.
                needsRecheck = false;
                view.findViewById(UserCenterResources.ViewIds.ll_switch).setVisibility(View.GONE);
            }
        }
    }

    @Override
    public void onDestroy() {
        // Unregisters the listeners added in createContentView and logs the go-back event before
        // the base teardown.
        MessageCountManager.getInstance().removeListener(this);
        LoginManager.getInstance2().removeLoginListener(this);
        StatHelper.onActionOnlyEvent("newmsgpage", "click", "goback");
        super.onDestroy();
    }

    @Override
    protected String enterPage() {
        return ApiUrls.userBoardListUrl();
    }

    @Override
    protected boolean isResponseValid(JSONObject responseObject) {
        return false;
    }

    @Override
    protected int onDataUpdated() {
        return 2;
    }

    @Override
    protected boolean isDataEmpty() {
        return false;
    }

    @Override
    public String getCacheKey() {
        // The cache key combines the conversation-list URL with the current qid.
        return HashUtils.hash(enterPage() + LoginManager.getInstance2().getQid());
    }

    @Override
    protected void initData() {
        // The header's empty state is shown when data is null or has no items; setItems receives
        // data in either case.
        headerView.setEmptyVisible(data == null || ((List) data).isEmpty());
        adapter.setItems((List<ConversationBean>) data);
    }

    /**
     * Each list entry is passed to MessageJsonParser.parseConversation as it is; a missing data
     * object or list yields an empty list.
     */
    protected List<ConversationBean> parseConversations(JSONObject source) {
        List<ConversationBean> data = new ArrayList<>();
        JSONObject dataObject = source.optJSONObject("data");
        if (dataObject != null) {
            JSONArray listArray = dataObject.optJSONArray("list");
            if (listArray != null && listArray.length() > 0) {
                for (int i = 0; i < listArray.length(); i++) {
                    JSONObject conversationObject = listArray.optJSONObject(i);
                    data.add(MessageJsonParser.parseConversation(conversationObject));
                }
            }
        }
        return data;
    }

    @Override
    public void onRefresh() {
        // Message counts are refreshed, with true, before the base class reloads the list.
        MessageCountManager.getInstance().refresh(true);
        // 刷新消息列表
        super.onRefresh();
    }

    @Override
    public void onCountChanged(String prefix, int totalCount, int unreadCount) {
        // Only this prefix reloads the list, passing false to refreshWithScroll; the header below
        // is updated for every prefix.
        if ("210".equals(prefix)) {
            refreshWithScroll(false);
        }
        headerView.updateUnread(prefix, totalCount, unreadCount);
    }

    @Override
    public void onEnterPage() {
        // Both events are logged only while entered is still false, checked before
        // super.onEnterPage runs.
        if (!entered) {
            StatHelper.onActionOnlyEvent("newmsgpage", "pageshown", null);
            StatHelper.onActionOnlyEvent("newmsgpage", "privateshown", null);
        }
        super.onEnterPage();
    }

    @Override
    public boolean onLoginStateChanged(boolean isLogin, UserLoginInfo loginInfo, Bundle extraData) {
        if (headView != null) {
            if (isLogin) {
                // On login the avatar is rebuilt from the stored user info; on logout it is reset.
                headView.setUserInfo(LoginManager.getInstance2().getUserInfo().toQHUserInfo(), 10, 0.0F);
            } else {
                headView.reset();
            }
        }
        // Always returns false after updating the avatar.
        return false;
    }
}
