/*
 * Builds the "mine" user-center screen, which shows either a logged-in panel (profile header,
 * follow, fan and magic counters, and a column of entry rows) or a logged-out panel with login and
 * feedback buttons and a wave animation. initViews finds every view, wires the clickable ones to
 * onClick, and picks the panel from the login state. onClick dispatches by view id to a router
 * call, usually followed by a stat event. The profile held in userInfo comes from LoginManager or
 * an EventBus intent and is painted by enterPage. Listeners registered in onCreate are removed in
 * onDestroy, and the animations are switched on page enter and leave.
 */
package com.lorbenix.fascinated.usercenter.fragment;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.norretro.imageview.Click2DarkImage;
import com.http.HttpClient;
import com.http.HttpError;
import com.http.callback.JsonResponseHandler;
import com.lorbenix.fascinated.base.BaseFragment;
import com.lorbenix.fascinated.config.CloudConfigManager;
import com.lorbenix.fascinated.dialog.NotificationDialog;
import com.lorbenix.fascinated.dispatch.ActivityDispatcher;
import com.lorbenix.fascinated.dispatch.ActivityRouter;
import com.lorbenix.fascinated.notify.MessageCountManager;
import com.lorbenix.fascinated.stats.StatHelper;
import com.lorbenix.fascinated.usercenter.UserCenterResources;
import com.lorbenix.fascinated.usercenter.activity.MineCenterActivity;
import com.lorbenix.fascinated.usercenter.view.ImageMoveView;
import com.lorbenix.fascinated.usercenter.view.MineWaveView;
import com.lorbenix.fascinated.userlogin.LoginManager;
import com.lorbenix.fascinated.userlogin.UserInfoManager;
import com.lorbenix.fascinated.userlogin.UserLoginInfo;
import com.lorbenix.fascinated.widget.UserHeadView;
import com.lorbenix.productdatainfo.api.ApiUrls;
import com.lorbenix.productdatainfo.base.FlutterEventBean;
import com.lorbenix.productdatainfo.base.QHUserInfo;
import com.lorbenix.utils.CountFormatter;

import org.greenrobot.eventbus.Subscribe;
import org.json.JSONObject;

/**
 * Implements the message-count and login-state callbacks so the badge and the visible panel follow
 * the singletons' changes; both registrations happen in onCreate.
 */
public class MineListFragment extends BaseFragment implements MessageCountManager.CountListener, LoginManager.LoginStateListener {
    private Click2DarkImage topLeftBtn;
    private Click2DarkImage topRightBtn, topRightBtn2;
    /**
     * Stays null until initViews runs, which is why onCountChanged checks it before use.
     */
    TextView msgCountText;
    private View infoLayout, msgLayout, topicLayout, commentLayout,
            starLayout, collectLayout, fatesLayout, fillMagicLayout, gasLayout, prprLayout, walletLayout, integralLayout,
            settingLayout, cntLayout, notLoginContent;
    private ImageMoveView imageMove;
    private UserHeadView headView;
    private TextView nameText;
    private ImageView sexIcon;
    private TextView followText, fansText, magicText;

    /**
     * Profile shown on screen; null while logged out or before loading. It is replaced wholesale
     * by login changes and user-info intents, and enterPage does nothing while it is null.
     */
    private QHUserInfo userInfo;
    private MineWaveView waveView;
    /**
     * Dialog handle returned on the first page entry, kept so onDestroy can cancel it.
     */
    private NotificationDialog loadingTimer;


    @Override
    protected boolean isInnerViewPager() {
        // Hosted directly by MineCenterActivity the fragment is a standalone page; under any other
        // activity it is treated as a page inside a view pager.
        return !(getActivity() instanceof MineCenterActivity);
    }

    @Override
    protected String getPageName() {
        return this.getClass().getSimpleName();
    }

    @Override
    protected boolean usesEventBus() {
        // Returning true enables the base class's event-bus handling, which the three @Subscribe
        // methods below rely on.
        return true;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Registered before any view exists, so callbacks may arrive while the view fields are
        // still null.
        LoginManager.getInstance2().addLoginListener(this);
        MessageCountManager.getInstance().addListener2(this);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        final View view = inflater.inflate(UserCenterResources.LayoutIds.usercenter_my_frag, container, false);
        initViews(view);
        // When logged out nothing is loaded; initViews has already shown the logged-out panel.
        if (LoginManager.getInstance2().isLoggedIn()) {
            if (userInfo == null) {
                HttpClient.getInstance().request(this, ApiUrls.decorate(ApiUrls.getUserInfoUrl()), null, new JsonResponseHandler() {
                    @Override
                    public void onError(HttpError httpError, Exception e) {
                    }

                    @Override
                    public void onSuccess(JSONObject data) {
                        QHUserInfo tempUserInfo = new QHUserInfo();
                        tempUserInfo.fromJson(data.optJSONObject("data"));
                        // A response without a qid is treated as holding no usable user and is not
                        // stored.
                        if (!TextUtils.isEmpty(tempUserInfo.qid)) {
                            // The response never touches the views here; it is only handed to
                            // LoginManager.
                            LoginManager.getInstance2().updateUserInfo(tempUserInfo);
                        }
                    }
                });
            }
            // Converted from the login cache on every view creation, so a recreated view paints
            // the current login profile.
            userInfo = LoginManager.getInstance2().getUserInfo().toQHUserInfo();
            enterPage();
        }
        return view;
    }

    @Override
    public void onClick(View view) {
        // Each branch handles one view id and returns; an id matching no branch does nothing.
        // Logged-in rows log stats under "mypage", the two logged-out buttons under "unlogmypage".
        final int id = view.getId();
        if (id == UserCenterResources.ViewIds.mymsg_layout) {
            // 跳转到我的消息
            ActivityRouter.openMyMessages(getContext());
            StatHelper.onEventWithLabel("mypage", "click", "mymsgentry");
            return;
        }
        if (id == UserCenterResources.ViewIds.top_left_layout ||
                id == UserCenterResources.ViewIds.top_left_btn) {
            // 返回主页
            getActivity().finish();
            return;
        }
        if (id == UserCenterResources.ViewIds.top_right_btn) {
            // 跳转任务
            ActivityDispatcher.openUrl(getContext(), CloudConfigManager.getInstance().getMineConfig().task_url);
            return;
        }
        if (id == UserCenterResources.ViewIds.mytopic_layout) {
            // 跳转到我的主题
            ActivityRouter.openMyTopics(getContext());
            StatHelper.onEventWithLabel("mypage", "click", "mytopicentry");
            return;
        }
        if (id == UserCenterResources.ViewIds.nologin_btn) {
            // 登录操作
            LoginManager.getInstance2().onTurnLoginClick("login", "myown");
            ActivityRouter.openLoginOrProfile(getContext(), null);
            StatHelper.onEventWithLabel("unlogmypage", "click", "login");
            return;
        }
        if (id == UserCenterResources.ViewIds.mycomment_layout) {
            // 跳转到我的评论
            ActivityRouter.openMyComments(getContext());
            StatHelper.onEventWithLabel("mypage", "click", "mycommententry");
            return;
        }
        if (id == UserCenterResources.ViewIds.info_layout) {
            // 跳转到我的主页
            ActivityRouter.openPersonHomePage(getContext(), LoginManager.getInstance2().getQid());
            StatHelper.onEventWithLabel("mypage", "click", "homepageentry");
            return;
        }
        if (id == UserCenterResources.ViewIds.mystar_layout) {
            // 跳转到我的喜欢
            ActivityRouter.openMyLikes(getContext());
            StatHelper.onEventWithLabel("mypage", "click", "mylikeentry");
            return;
        }
        if (id == UserCenterResources.ViewIds.mycollect_layout) {
            // 跳转到我的收藏
            ActivityRouter.openMyCollect(getContext());
            StatHelper.onEventWithLabel("mypage", "click", "mycollect");
            return;
        }
        if (id == UserCenterResources.ViewIds.myfates_layout) {
            // Fates row: opens its page and logs "mymoxi".
            ActivityRouter.openMyMoxi(getContext());
            StatHelper.onEventWithLabel("mypage", "click", "mymoxi");
            return;
        }
        if (id == UserCenterResources.ViewIds.myfillmagic_layout) {
            ActivityRouter.openMyUsedMagic(getContext());
            StatHelper.onEventWithLabel("mypage", "click", "myreward");
            return;
        }
        if (id == UserCenterResources.ViewIds.follow_layout) {
            // Reads userInfo.qid, so it expects a profile to be loaded. The third argument is 2
            // here and 1 for the fans row below.
            ActivityRouter.openPersonRelationship(getContext(), userInfo.qid, 2, "mypage");
            StatHelper.onEventWithLabel("mypage", "click", "myfollow");
            return;
        }
        if (id == UserCenterResources.ViewIds.fans_layout) {
            ActivityRouter.openPersonRelationship(getContext(), userInfo.qid, 1, "mypage");
            StatHelper.onEventWithLabel("mypage", "click", "myfollower");
            return;
        }
        if (id == UserCenterResources.ViewIds.magic_layout) {
            // 跳转到魔力
            ActivityRouter.openMyMagic(getContext());
            StatHelper.onEventWithLabel("mypage", "click", "moli");
            return;
        }
        if (id == UserCenterResources.ViewIds.myeuropeangas_layout) {
            ActivityRouter.openMyEgas(getContext());
            StatHelper.onEventWithLabel("mypage", "click", "ouqi");
            return;
        }
        if (id == UserCenterResources.ViewIds.nologin_feelback) {
            // 跳转到意见反馈
            ActivityRouter.openFeedback(getContext());
            StatHelper.onEventWithLabel("unlogmypage", "click", "feedbackentry");
            return;
        }
        if (id == UserCenterResources.ViewIds.myprpr_layout) {
            ActivityRouter.openMyPrpr(getContext());
            StatHelper.onEventWithLabel("mypage", "click", "myprpr");
            return;
        }
        if (id == UserCenterResources.ViewIds.wallet_layout) {
            ActivityRouter.openHomeEntry(getContext());
            StatHelper.onEventWithLabel("mypage", "click", "360pocket");
            return;
        }
        if (id == UserCenterResources.ViewIds.integral_layout) {
            // Opens the same home entry as the wallet row, but with an empty string and true as
            // arguments, and logs the same label.
            ActivityRouter.openHomeEntryWithArg(getContext(), "", true);
            StatHelper.onEventWithLabel("mypage", "click", "360pocket");
            return;
        }
        if (id == UserCenterResources.ViewIds.top_right_btn2) {
            // Shown only when config top_buy is 1 and top_buy_url is non-empty, so the URL opened
            // here was non-empty when the view was built.
            ActivityDispatcher.openUrl(getContext(), CloudConfigManager.getInstance().getMineConfig().top_buy_url);
            return;
        }
        if (id == UserCenterResources.ViewIds.setting_layout) {
            // 跳转到设置页面
            ActivityRouter.openMySettings(getContext());
            StatHelper.onEventWithLabel("mypage", "click", "setentry");
            return;
        }
    }

    /**
     * Repaints the logged-in header from userInfo; nothing happens when it is null.
     */
    private void enterPage() {
        if (userInfo != null) {
            // The avatar and head frame are set only when avator is non-null; otherwise the head
            // view keeps its previous state.
            if (userInfo.avator != null) {
                float progress = 0;
                // progress becomes 3 when the user has no head frame (empty headbd) and stays 0
                // otherwise, and is passed to setUserInfo along with the fixed 20 and 60.
                if (userInfo == null || TextUtils.isEmpty(userInfo.headbd)) {
                    progress = 3;
                }
                headView.setUserInfo(userInfo, 20, progress, 60);
                headView.setHeadFrame(userInfo, 76);

            }
            nameText.setText(userInfo.nick_name);
            // Genders 1, 2 and 0 choose the male, female and unknown icons; any other value leaves
            // the previous background in place.
            if (userInfo.gender == 1) {
                //男
                sexIcon.setBackgroundResource(UserCenterResources.DrawableIds.sex_male);
            } else if (userInfo.gender == 2) {
                sexIcon.setBackgroundResource(UserCenterResources.DrawableIds.sex_female);
            } else if (userInfo.gender == 0) {
                sexIcon.setBackgroundResource(UserCenterResources.DrawableIds.sex_unknow);
            }
            // Each count is narrowed to int before CountFormatter formats it and the result fills
            // a format string resource.
            followText.setText(getContext().getResources().getString(UserCenterResources.StringIds.follow_count, CountFormatter.formatCount((int) userInfo.careCount)));
            fansText.setText(getContext().getResources().getString(UserCenterResources.StringIds.fans_count, CountFormatter.formatCount((int) userInfo.fansCount)));
            magicText.setText(getContext().getResources().getString(UserCenterResources.StringIds.magic_count, CountFormatter.formatCount((int) userInfo.magicCount)));
            // Re-applies the message badge from the manager's total; onCountChanged ignores its
            // first two arguments, so "0" and 0 are placeholders.
            onCountChanged("0", 0, MessageCountManager.getInstance().getTotalCount());
        }
    }

    /**
     * Must run before enterPage or any callback touches the view fields. It looks up every view,
     * attaches this fragment as click listener, and sets visibility from cloud config and login
     * state.
     */
    private void initViews(View view) {
        topLeftBtn = (Click2DarkImage) view.findViewById(UserCenterResources.ViewIds.top_left_btn);
        topRightBtn = (Click2DarkImage) view.findViewById(UserCenterResources.ViewIds.top_right_btn);
        topRightBtn2 = (Click2DarkImage) view.findViewById(UserCenterResources.ViewIds.top_right_btn2);

        topLeftBtn.setOnClickListener(this);
        topRightBtn.setOnClickListener(this);
        topRightBtn2.setOnClickListener(this);

        // The task button appears only when config task equals 1 and task_url is non-empty;
        // otherwise it is GONE and cannot be clicked.
        if(CloudConfigManager.getInstance().getMineConfig().task == 1 && !TextUtils.isEmpty(CloudConfigManager.getInstance().getMineConfig().task_url)) {
            topRightBtn.setVisibility(View.VISIBLE);
        }else {
            topRightBtn.setVisibility(View.GONE);
        }

        if(CloudConfigManager.getInstance().getMineConfig().top_buy == 1 && !TextUtils.isEmpty(CloudConfigManager.getInstance().getMineConfig().top_buy_url)) {
            topRightBtn2.setVisibility(View.VISIBLE);
        }else{
            topRightBtn2.setVisibility(View.GONE);
        }

        infoLayout = view.findViewById(UserCenterResources.ViewIds.info_layout);
        infoLayout.setOnClickListener(this);
        headView = (UserHeadView) view.findViewById(UserCenterResources.ViewIds.face_icon);
        nameText = (TextView) view.findViewById(UserCenterResources.ViewIds.name_tv);
        sexIcon = (ImageView) view.findViewById(UserCenterResources.ViewIds.sex_tv);
        imageMove = (ImageMoveView) view.findViewById(UserCenterResources.ViewIds.img_move);

        LinearLayout follow_layout = (LinearLayout) view.findViewById(UserCenterResources.ViewIds.follow_layout);
        followText = (TextView) view.findViewById(UserCenterResources.ViewIds.follow_txt);

        LinearLayout fans_layout = (LinearLayout) view.findViewById(UserCenterResources.ViewIds.fans_layout);
        fansText = (TextView) view.findViewById(UserCenterResources.ViewIds.fans_txt);

        LinearLayout magic_layout = (LinearLayout) view.findViewById(UserCenterResources.ViewIds.magic_layout);
        magicText = (TextView) view.findViewById(UserCenterResources.ViewIds.magic_txt);

        follow_layout.setOnClickListener(this);
        fans_layout.setOnClickListener(this);
        magic_layout.setOnClickListener(this);

        notLoginContent = view.findViewById(UserCenterResources.ViewIds.notlogin_content);
        ImageView loginBtn = (ImageView) notLoginContent.findViewById(UserCenterResources.ViewIds.nologin_btn);
        loginBtn.setOnClickListener(this);
        ImageView feedbackBtn = (ImageView) notLoginContent.findViewById(UserCenterResources.ViewIds.nologin_feelback);
        feedbackBtn.setOnClickListener(this);
        waveView = (MineWaveView) notLoginContent.findViewById(UserCenterResources.ViewIds.waveView);

        cntLayout = view.findViewById(UserCenterResources.ViewIds.cnt_layout);

        // The two panels are exclusive: logged in shows cntLayout and runs the moving image,
        // logged out shows the wave instead.
        if (LoginManager.getInstance2().isLoggedIn()) {
            notLoginContent.setVisibility(View.GONE);
            cntLayout.setVisibility(View.VISIBLE);
            waveView.setAnim(false);
            imageMove.setAnim(true);
        } else {
            notLoginContent.setVisibility(View.VISIBLE);
            cntLayout.setVisibility(View.GONE);
            waveView.setAnim(true);
            imageMove.setAnim(false);
            // The logged-out pageshown event is logged once per view creation, only on this
            // branch.
            StatHelper.onEventWithAction("unlogmypage", "pageshown");
        }

        // Every row reuses one item layout with left_tv for the label, left_iv for the icon,
        // tab_item_tip for a badge, right_tv for trailing text and line for a divider; rows differ
        // only in what is set on those children.
        msgLayout = view.findViewById(UserCenterResources.ViewIds.mymsg_layout);
        ((TextView) msgLayout.findViewById(UserCenterResources.ViewIds.left_tv)).setText(UserCenterResources.StringIds.mymsg);
        msgLayout.findViewById(UserCenterResources.ViewIds.left_iv).setBackgroundResource(UserCenterResources.DrawableIds.mine_msg);
        msgCountText = (TextView) msgLayout.findViewById(UserCenterResources.ViewIds.tab_item_tip);
        msgLayout.setOnClickListener(this);

        topicLayout = view.findViewById(UserCenterResources.ViewIds.mytopic_layout);
        ((TextView) topicLayout.findViewById(UserCenterResources.ViewIds.left_tv)).setText(UserCenterResources.StringIds.mytopic);
        topicLayout.findViewById(UserCenterResources.ViewIds.left_iv).setBackgroundResource(UserCenterResources.DrawableIds.mine_topic);
        topicLayout.setOnClickListener(this);

        commentLayout = view.findViewById(UserCenterResources.ViewIds.mycomment_layout);
        ((TextView) commentLayout.findViewById(UserCenterResources.ViewIds.left_tv)).setText(UserCenterResources.StringIds.mycomment);
        commentLayout.findViewById(UserCenterResources.ViewIds.left_iv).setBackgroundResource(UserCenterResources.DrawableIds.mine_comment);
        commentLayout.setOnClickListener(this);

        starLayout = view.findViewById(UserCenterResources.ViewIds.mystar_layout);
        ((TextView) starLayout.findViewById(UserCenterResources.ViewIds.left_tv)).setText(UserCenterResources.StringIds.mystar);
        starLayout.findViewById(UserCenterResources.ViewIds.left_iv).setBackgroundResource(UserCenterResources.DrawableIds.mine_like);
        // The divider is made visible for the star, collect, fates and fill-magic rows, hidden for
        // settings, and left at the layout default for the others.
        starLayout.findViewById(UserCenterResources.ViewIds.line).setVisibility(View.VISIBLE);
        starLayout.setOnClickListener(this);

        collectLayout = view.findViewById(UserCenterResources.ViewIds.mycollect_layout);
        ((TextView) collectLayout.findViewById(UserCenterResources.ViewIds.left_tv)).setText(UserCenterResources.StringIds.mycollect);
        collectLayout.findViewById(UserCenterResources.ViewIds.left_iv).setBackgroundResource(UserCenterResources.DrawableIds.mine_collect);
        collectLayout.findViewById(UserCenterResources.ViewIds.line).setVisibility(View.VISIBLE);
        collectLayout.setOnClickListener(this);

        fatesLayout = view.findViewById(UserCenterResources.ViewIds.myfates_layout);
        ((TextView) fatesLayout.findViewById(UserCenterResources.ViewIds.left_tv)).setText(UserCenterResources.StringIds.myfates);
        fatesLayout.findViewById(UserCenterResources.ViewIds.left_iv).setBackgroundResource(UserCenterResources.DrawableIds.mine_fates);
        fatesLayout.findViewById(UserCenterResources.ViewIds.line).setVisibility(View.VISIBLE);
        fatesLayout.setOnClickListener(this);

        fillMagicLayout = view.findViewById(UserCenterResources.ViewIds.myfillmagic_layout);
        ((TextView) fillMagicLayout.findViewById(UserCenterResources.ViewIds.left_tv)).setText(UserCenterResources.StringIds.myfillmagic);
        fillMagicLayout.findViewById(UserCenterResources.ViewIds.left_iv).setBackgroundResource(UserCenterResources.DrawableIds.mine_magic);
        fillMagicLayout.findViewById(UserCenterResources.ViewIds.line).setVisibility(View.VISIBLE);
        fillMagicLayout.setOnClickListener(this);

        gasLayout = view.findViewById(UserCenterResources.ViewIds.myeuropeangas_layout);
        ((TextView) gasLayout.findViewById(UserCenterResources.ViewIds.left_tv)).setText(UserCenterResources.StringIds.myegas);
        gasLayout.findViewById(UserCenterResources.ViewIds.left_iv).setBackgroundResource(UserCenterResources.DrawableIds.mine_gas);
        gasLayout.setOnClickListener(this);

        prprLayout = view.findViewById(UserCenterResources.ViewIds.myprpr_layout);
        ((TextView) prprLayout.findViewById(UserCenterResources.ViewIds.left_tv)).setText(UserCenterResources.StringIds.myprpr);
        prprLayout.findViewById(UserCenterResources.ViewIds.left_iv).setBackgroundResource(UserCenterResources.DrawableIds.mine_prpr);
        prprLayout.setOnClickListener(this);

        walletLayout = view.findViewById(UserCenterResources.ViewIds.wallet_layout);
        integralLayout = view.findViewById(UserCenterResources.ViewIds.integral_layout);
        // The wallet and integral rows are set up only when config wallet360 equals "1"; otherwise
        // both are GONE and get no click listener.
        if (CloudConfigManager.getInstance().getMineConfig() != null && TextUtils.equals("1", CloudConfigManager.getInstance().getMineConfig().wallet360)) {
            ((TextView) walletLayout.findViewById(UserCenterResources.ViewIds.left_tv)).setText(UserCenterResources.StringIds.mywallet);
            walletLayout.findViewById(UserCenterResources.ViewIds.left_iv).setBackgroundResource(UserCenterResources.DrawableIds.mine_wallet);
            walletLayout.setOnClickListener(this);
            ((TextView) integralLayout.findViewById(UserCenterResources.ViewIds.left_tv)).setText(UserCenterResources.StringIds.myintegral);
            TextView integralRightLayout = (TextView) integralLayout.findViewById(UserCenterResources.ViewIds.right_tv);
            // setTextSize(float) is in sp, and 0xff909090 is an opaque gray.
            integralRightLayout.setTextSize(13);
            integralRightLayout.setTextColor(0xff909090);
            // Trailing text comes from config jifen when present, else from the fallback string
            // resource.
            if (CloudConfigManager.getInstance().getMineConfig().jifen != null) {
                integralRightLayout.setText(CloudConfigManager.getInstance().getMineConfig().jifen);
            } else {
                integralRightLayout.setText(UserCenterResources.StringIds.myintegral_tip);
            }
            integralLayout.findViewById(UserCenterResources.ViewIds.left_iv).setBackgroundResource(UserCenterResources.DrawableIds.mine_integral);
            integralLayout.setOnClickListener(this);
        } else {
            walletLayout.setVisibility(View.GONE);
            integralLayout.setVisibility(View.GONE);
        }

        settingLayout = view.findViewById(UserCenterResources.ViewIds.setting_layout);
        ((TextView) settingLayout.findViewById(UserCenterResources.ViewIds.left_tv)).setText(UserCenterResources.StringIds.my_settings);
        settingLayout.findViewById(UserCenterResources.ViewIds.left_iv).setBackgroundResource(UserCenterResources.DrawableIds.mine_setting);
        settingLayout.findViewById(UserCenterResources.ViewIds.line).setVisibility(View.GONE);
        settingLayout.setOnClickListener(this);
    }

    @Override
    public void onEnterPage() {
        // The block runs only while the inherited entered flag is false, so stats, animation
        // start, refresh and dialog happen on a first entry and super is called either way.
        if (!entered) {
            StatHelper.onEventWithAction("mypage", "pageshown");
            if (!LoginManager.getInstance2().isLoggedIn()) {
                // Only the animation belonging to the visible panel is started.
                waveView.setAnim(true);
            } else {
                imageMove.setAnim(true);
            }
            // A user-info refresh is requested only when a profile is loaded and the count for
            // message type "5" is above zero.
            if (userInfo != null && MessageCountManager.getInstance().getCount("5") > 0) {
                UserInfoManager.getInstance().refreshUserInfo();
            }
            // The returned dialog is kept so onDestroy can cancel it; it may be null.
            loadingTimer = NotificationDialog.showIfNeeded(getActivity(), false);
        }
        super.onEnterPage();
    }

    @Override
    public void onLeavePage() {
        // Both animations are stopped regardless of which panel is visible.
        waveView.setAnim(false);
        imageMove.setAnim(false);
        super.onLeavePage();
    }

    @Override
    public void onDestroy() {
        // The managers are singletons holding this fragment; removing it here keeps callbacks from
        // reaching a destroyed fragment.
        LoginManager.getInstance2().removeLoginListener(this);
        MessageCountManager.getInstance().removeListener(this);
        waveView.setAnim(false);
        if (loadingTimer != null) {
            loadingTimer.cancel();
        }
        super.onDestroy();
    }

    @Subscribe
    public void getEventBus(final Intent data) {
        // Only intents with action ACTION_USER_INFO_CHANGED count. userInfo is replaced by the
        // "user" extra and repainted, so an intent without that extra leaves userInfo null and
        // enterPage paints nothing.
        if (data != null && "ACTION_USER_INFO_CHANGED".equals(data.getAction())) {
            userInfo = data.getParcelableExtra("user");
            enterPage();
        }
    }

    @Subscribe
    public void refreshBtnState(QHUserInfo info) {
        // The received info is not stored; it only triggers a refresh when both it and the held
        // profile carry a non-empty qid.
        if (userInfo != null && info != null) {
            if (!TextUtils.isEmpty(userInfo.qid) && !TextUtils.isEmpty(info.qid)) {
                UserInfoManager.getInstance().refreshUserInfo();
            }
        }
    }

    @Subscribe
    public void onEvent(FlutterEventBean b){
        // Handles only "setHeadbdResult" events with a value. That value is cast to String and
        // parsed as JSON.
        if("setHeadbdResult".equals(b.event_name)
                && b.event_value != null){
            try {
                JSONObject obj	= new JSONObject((String)b.event_value);
                // optString yields "" for a missing key. For example, {"icon":"a.png","id":"7"}
                // sets headbd to "a.png" and headbd_goods_id to "7" before the profile is pushed
                // to LoginManager.
                String icon = obj.optString("icon");
                String id = obj.optString("id");
                userInfo.headbd = icon;
                userInfo.headbd_goods_id = id;
                LoginManager.getInstance2().updateUserInfo(userInfo);

            }catch (Exception e){
                e.printStackTrace();
            }
        }
    }

    @Override
    public boolean onLoginStateChanged(boolean isAvailable, UserLoginInfo userLoginInfo, Bundle bundle) {
        // On login the logged-in panel is shown, the cached profile is painted, and a fresh one is
        // requested. On logout the host activity is closed instead of switching back to the
        // logged-out panel.
        if (isAvailable) {
            notLoginContent.setVisibility(View.GONE);
            cntLayout.setVisibility(View.VISIBLE);
            userInfo = LoginManager.getInstance2().getUserInfo().toQHUserInfo();
            enterPage();
            UserInfoManager.getInstance().refreshUserInfo();
        } else {
            getActivity().finish();
        }
        // Always returns false, on both branches.
        return false;
    }

    @Override
    public void onCountChanged(final String type, int oldCount, int newCount) {
        if (msgCountText != null) {
            if (newCount > 0) {
                msgCountText.setText(String.valueOf(newCount));
                msgCountText.setVisibility(View.VISIBLE);
            } else {
                msgCountText.setVisibility(View.INVISIBLE);
            }
        }
    }
}
