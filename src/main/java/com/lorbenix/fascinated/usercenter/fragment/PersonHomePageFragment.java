/*
 * Shows one user's home page, either the logged-in user's own or someone else's. onCreate resolves
 * the qid and starting tab from the launching Intent and stores them in the shared userInfo. The
 * request hooks use that qid for the URL parameter and the cache key, parseUserInfo fills the same
 * userInfo from the response, and initData then binds it into the header, counters, buttons and
 * tab strip. Three list fragments sit in a ViewPager under a collapsing ScrollableLayout header,
 * and onTabSelected hands the scroll helper the current page. Whether the viewed qid equals the
 * logged-in qid (retryIfError) picks own-page or other-page controls and the "isee"/"othersee"
 * stat labels.
 */
package com.lorbenix.fascinated.usercenter.fragment;

import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.view.ViewPager;
import android.text.Layout;
import android.text.SpannableString;
import android.text.StaticLayout;
import android.text.TextPaint;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewTreeObserver;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.norretro.imageview.WebImageView;
import com.norretro.widget.scrollablelayout.ScrollHelper;
import com.norretro.widget.scrollablelayout.ScrollableLayout;
import com.lorbenix.fascinated.article.activity.ArticleFilterAty;
import com.lorbenix.fascinated.adapter.BaseFragmentPagerAdapter;
import com.lorbenix.fascinated.base.BaseFragment;
import com.lorbenix.fascinated.base.BaseRequestFragment;
import com.lorbenix.fascinated.dialog.BaseDialog;
import com.lorbenix.fascinated.dispatch.ActivityRouter;
import com.lorbenix.fascinated.stats.StatHelper;
import com.lorbenix.fascinated.usercenter.activity.PersonHomePageActivity;
import com.lorbenix.fascinated.usercenter.UserCenterResources.ColorIds;
import com.lorbenix.fascinated.usercenter.UserCenterResources.DimenIds;
import com.lorbenix.fascinated.usercenter.UserCenterResources.DrawableIds;
import com.lorbenix.fascinated.usercenter.UserCenterResources.LayoutIds;
import com.lorbenix.fascinated.usercenter.UserCenterResources.StringIds;
import com.lorbenix.fascinated.usercenter.UserCenterResources.ViewIds;
import com.lorbenix.fascinated.usercenter.view.PersonHomePagerSlidingTab;
import com.lorbenix.fascinated.userlogin.LoginManager;
import com.lorbenix.fascinated.widget.RelationshipBtn;
import com.lorbenix.fascinated.widget.TopBar;
import com.lorbenix.fascinated.widget.UserHeadView;
import com.lorbenix.productdatainfo.api.ApiUrls;
import com.lorbenix.productdatainfo.base.QHUserInfo;
import com.lorbenix.utils.AppContext;
import com.lorbenix.utils.CountFormatter;
import com.lorbenix.utils.DensityUtils;
import com.lorbenix.utils.HashUtils;
import com.lorbenix.utils.StringUtils;
import com.lorbenix.utils.ToastUtils;
import com.http.callback.StringResponseHandler;
import com.lorbetia.browerimg.ImageBrowerActivity;

import java.util.ArrayList;
import java.util.Map;

import org.greenrobot.eventbus.Subscribe;
import org.json.JSONObject;

/**
 * Supplies the BaseRequestFragment hooks used here (URL, parameters, cache key, parsing, binding)
 * and handles every click in onClick, since most views register this fragment as their listener.
 */
public class PersonHomePageFragment extends BaseRequestFragment {

    private TopBar topBar;
    private ScrollableLayout scrollLayout;
    private View personInfoLayout;

    private WebImageView backImage;
    private UserHeadView headView;
    private TextView nicknameTv;
    private TextView identityInfoTv;
    private ImageView sexIv;
    private TextView signatureTitleTv,signatureTv;
    private ImageView signatureMoreIv;
    private TextView relationNumTv;
    private TextView fansNumTv;
    private TextView magicNumTv;
    private TextView chatBtn;
    private RelationshipBtn relationBtn;

    private ViewPager viewPager;
    private TabAdapter adapter;
    private PersonHomePagerSlidingTab tabStrip;

    /**
     * Created in bindStubViews holding only the qid, then filled in place by parseUserInfo or
     * replaced by an event. Its qid drives the request, the cache key and every own-page check.
     */
    private QHUserInfo userInfo;

    /**
     * Starts from the Intent's "tab" extra or URI query, is updated by onTabSelected, and is
     * re-applied to the pager after each bind.
     */
    private int currentTab;

    private RelativeLayout createLayout;
    private TextView editHintTv;

    private View bgLine;

    /**
     * Guard for the background image's pre-draw listener. Resetting it to false makes the image
     * take the header's height once more on the next draw.
     */
    protected boolean imageSized = false;
    /**
     * Starts true and is set to false on each bind.
     */
    protected boolean firstLoad2 = true;

    /**
     * Delegates to parseUserInfo, so the parsed object is the shared userInfo instance itself.
     */
    @Override
    protected Object parseResponse(JSONObject json) {
        return parseUserInfo(json);
    }

    @Override
    protected boolean usesEventBus() {
        return true;
    }

    /**
     * Resolves the qid in this order: the "qid" extra, then the "qid" query parameter of the
     * Intent data URI, then the logged-in user's qid. For example, a URI with qid=abc&tab=2 and no
     * extras gives qid "abc" and currentTab 2. When a qid extra is present, the URI is ignored.
     */
    private void bindStubViews() {
        Intent arguments = getActivity().getIntent();
        String qid = arguments.getStringExtra("qid");
        // The "tab" extra defaults to 0.
        currentTab = arguments.getIntExtra("tab", 0);
        // The URI is read only when no qid extra was given. In that case its tab value replaces
        // the extra's tab, parsed with a default of 0.
        if(TextUtils.isEmpty(qid) && arguments.getData() != null) {
            qid = arguments.getData().getQueryParameter("qid");
            String tab = arguments.getData().getQueryParameter("tab");
           currentTab = StringUtils.parseIntOrDefault(tab,0);
        }
        // No qid from the Intent means the page shows the logged-in user's own profile.
        if (TextUtils.isEmpty(qid)) {
            qid = LoginManager.getInstance().getQid();
        }
        // The existing instance is kept, so parseUserInfo later fills this same object.
        if(userInfo == null){
            userInfo = new QHUserInfo();
        }
        // Only the qid is known at this point. Every other field waits for the response.
        userInfo.qid = qid;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        bindStubViews();
    }

    @Override
    public View createContentView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View content = inflater.inflate(LayoutIds.homepage_frag, null);
        initViews(content);
        // Logs the page view. The label depends on whether this is the user's own page.
        StatHelper.onEvent("homepage",
            "pageshown",
            null,
            null,
            retryIfError() ? "isee" : "othersee");

        return content;
    }

    @Override
    protected String enterPage() {
        // The same URL feeds the request and getCacheKey.
        return ApiUrls.getPersonHomePageUrl();
    }

    @Override
    public void addRequestParams(Map parameters) {
        // The qid comes from userInfo. It is null only when neither the Intent nor the login
        // supplied one.
        parameters.put("qid", shouldLoadFromCache());
    }

    @Override
    public String getCacheKey() {
        // Hashing the URL plus the qid caches each user's page separately. For example, qid "123"
        // hashes URL+"123". A null qid is appended as the text "null".
        return HashUtils.hash(enterPage() + shouldLoadFromCache());
    }


    /**
     * Looks up every view and wires clicks to this fragment's onClick. It also sets up the pager
     * and tab strip, styles the transparent top bar, and installs the scroll and pre-draw
     * listeners. It needs currentTab already set by bindStubViews.
     */
    private void initViews(View content) {

        topBar = (TopBar) content.findViewById(ViewIds.toolbar);
        scrollLayout = (ScrollableLayout) content.findViewById(ViewIds.scroll_layout);
        personInfoLayout = content.findViewById(ViewIds.personinfo_layout);

        backImage = (WebImageView) content.findViewById(ViewIds.person_back_iv);
        headView = (UserHeadView) content.findViewById(ViewIds.personface_iv);
        nicknameTv = (TextView) content.findViewById(ViewIds.nickname_tv);
        sexIv = (ImageView) content.findViewById(ViewIds.sex_tv);

        signatureTitleTv = (TextView) content.findViewById(ViewIds.personsig_title);
        signatureTv = (TextView) content.findViewById(ViewIds.personsig_tv);
        signatureMoreIv = (ImageView) content.findViewById(ViewIds.personsig_more);

        identityInfoTv = (TextView) content.findViewById(ViewIds.v_info_tv);

        RelativeLayout relationLayout = (RelativeLayout) content.findViewById(ViewIds.layout_relation);
        relationNumTv = (TextView) content.findViewById(ViewIds.tv_relation_num);
        RelativeLayout fansLayout = (RelativeLayout) content.findViewById(ViewIds.layout_fans);
        fansNumTv = (TextView) content.findViewById(ViewIds.tv_fans_num);
        RelativeLayout magicLayout = (RelativeLayout) content.findViewById(ViewIds.layout_magic);
        magicNumTv = (TextView) content.findViewById(ViewIds.tv_magic_num);
        // These three rows are told apart in onClick by their view ids.
        relationLayout.setOnClickListener(this);
        fansLayout.setOnClickListener(this);
        magicLayout.setOnClickListener(this);
        chatBtn = (TextView) content.findViewById(ViewIds.btn_chat);
        relationBtn = (RelationshipBtn) content.findViewById(ViewIds.btn_relation);

        createLayout = (RelativeLayout) content.findViewById(ViewIds.layout_create);
        editHintTv = (TextView) content.findViewById(ViewIds.tv_edit);

        bgLine = content.findViewById(ViewIds.v_bgline);

        viewPager = (ViewPager) content.findViewById(ViewIds.view_pager);
        adapter = new TabAdapter(getChildFragmentManager());
        // The limit equals the page count (3), so none of the three pages is destroyed while
        // swiping between them.
        viewPager.setOffscreenPageLimit(adapter.getCount());
        viewPager.setAdapter(adapter);
        // Opens on the resolved tab without animation.
        viewPager.setCurrentItem(currentTab, false);

        tabStrip = (PersonHomePagerSlidingTab) content.findViewById(ViewIds.tab_pst);
        // The tab strip has no underline, a 4dp by 25dp indicator, and different text colors for
        // selected and unselected tabs. Colors are ARGB literals.
        tabStrip.setUnderlineHeight(0);
        tabStrip.setIndicatorColor(0xffffda01);
        tabStrip.setIndicatorHeight(DensityUtils.dp2px(4.0F));
        tabStrip.setIndicatorWidth(DensityUtils.dp2px(25.0F));
        tabStrip.setSelectedTabTextColor(0xff404040);
        tabStrip.setTextColor(0xff81889a);
        tabStrip.setTabMarginLeftRight(0);
        tabStrip.setTabPaddingLeftRight(0);
        tabStrip.setTextSize(DensityUtils.dp2px(12.0F));
        tabStrip.setShouldExpand(true);

        // Passes the status bar height plus the toolbar height, the strip the transparent top bar
        // covers. This cast requires the host activity to be a PersonHomePageActivity.
        scrollLayout.setExtralY((int) (((PersonHomePageActivity) getActivity()).statusBarHeight
                + getResources().getDimension(DimenIds.tool_bar_height)));

        // The left button's click reaches onClick as top_left_btn and closes the page.
        topBar.setLeftImgWithListener(DrawableIds.common_toobar_icon_back_white, this);
        topBar.setBg(ColorIds.transparent);
        topBar.setViewLineVisible(View.GONE);
        // The title starts invisible. The scroll listener below fades it in.
        topBar.titleView.setAlpha(0);
        topBar.setTitleColor(0xffffffff);
        // Both toolbar buttons get a 10dp inset from the screen edges.
        RelativeLayout.LayoutParams bp = (RelativeLayout.LayoutParams) topBar.leftButton.getLayoutParams();
        bp.leftMargin = DensityUtils.dp2px(10.0F);
        topBar.leftButton.setLayoutParams(bp);
        bp = (RelativeLayout.LayoutParams) topBar.rightButton.getLayoutParams();
        bp.rightMargin = DensityUtils.dp2px(10.0F);
        topBar.rightButton.setLayoutParams(bp);


        headView.setOnClickListener(this);
        createLayout.setOnClickListener(this);

        scrollLayout.setOnScrollListener(new ScrollableLayout.OnScrollListener() {
            @Override
            public void onScroll(int currentY, int maxY) {
                // progress is currentY/maxY, capped at 1. For maxY 400 and currentY 300, progress
                // is 0.75: the title alpha is 0 and the header alpha is 0.25. At currentY 360,
                // progress is 0.9: the title alpha is 0.9 and the header alpha is 0.1. When maxY
                // is 0, progress is 1.
                float progress = 1.0f;
                if (currentY < maxY) {
                    progress = currentY / (float) maxY;
                }
                // the title only appears near the end of the scroll, the header fades out all the way
                topBar.titleView.setAlpha(progress < 0.8f ? 0f : progress);
                personInfoLayout.setAlpha(1-progress);
            }
        });

        viewPager.addOnPageChangeListener(new ViewPager.SimpleOnPageChangeListener() {
            @Override
            public void onPageSelected(int position) {
                // Swiping and tab taps both route through onTabSelected.
                onTabSelected(position);
            }
        });

        // keep the background image as tall as the header it sits behind
        backImage.getViewTreeObserver().addOnPreDrawListener(new ViewTreeObserver.OnPreDrawListener() {
            @Override
            public boolean onPreDraw() {
                // Without the flag, every frame would set the height again and request a new
                // layout. Returning true lets the current draw proceed.
                if (!imageSized) {
                    backImage.getLayoutParams().height = personInfoLayout.getHeight();
                    backImage.setLayoutParams(backImage.getLayoutParams());
                    imageSized = true;
                }
                return true;
            }
        });

    }

    /**
     * Pushes userInfo into all header views, counters and buttons, and attaches the tab strip.
     * Both initData and the user-changed event call it. It clears imageSized so the background
     * image refits the header's new height.
     */
    private void bindUserInfo(){
        imageSized = false;
        firstLoad2 = false;
        if (userInfo != null) {
            topBar.setTitle(userInfo.nick_name);

            // Only the first background image is used. With an empty list, the previous image
            // stays.
            if (userInfo.back_imgs != null && userInfo.back_imgs.size() > 0) {
                backImage.setImageUrl(userInfo.back_imgs.get(0));
            }

            // An empty headbd gives the avatar a stroke of 3. Otherwise the stroke is 0.
            float stroke = 0;
            if (userInfo == null || TextUtils.isEmpty(userInfo.headbd)) {
                stroke = 3;
            }
            headView.setUserInfo(userInfo, 20, stroke, 75);
            headView.setHeadFrame(userInfo, 95);

            nicknameTv.setText(userInfo.nick_name);

            // Gender 1, 2 and 0 pick an icon. Any other value leaves the icon unchanged.
            if (userInfo.gender == 1) {
                sexIv.setImageResource(DrawableIds.sex_male);
            } else if (userInfo.gender == 2) {
                sexIv.setImageResource(DrawableIds.sex_female);
            } else if (userInfo.gender == 0) {
                sexIv.setImageResource(DrawableIds.sex_unknow);
            }
            // The identity line takes no space when the value is empty.
            if (!TextUtils.isEmpty(userInfo.identity_info)) {
                identityInfoTv.setVisibility(View.VISIBLE);
                identityInfoTv.setText(userInfo.identity_info);
            } else {
                identityInfoTv.setVisibility(View.GONE);
            }


            // A non-empty signature is shown collapsed to 2 lines, measured at screen width minus
            // 64dp. An empty one hides the title and shows placeholder text instead.
            if (!TextUtils.isEmpty(userInfo.signature)) {
                signatureTitleTv.setVisibility(View.VISIBLE);
                setCollapsibleText(getActivity(), signatureTv, signatureMoreIv, 2, 64,
                        getResources().getString(StringIds.uinfo_sign, userInfo.signature));
            } else {
                signatureTitleTv.setVisibility(View.GONE);
                signatureTv.setText(getResources().getString(StringIds.person_home_sign_null));
            }

            updateCounts();

            // On your own page, the right button edits your data and follow and chat are hidden.
            // On another user's page, the right button opens the block/report menu and follow and
            // chat are shown.
            if (retryIfError()) {
                topBar.setRightImgWithListener(DrawableIds.homepage_edit_icon, this);
                relationBtn.setVisibility(View.GONE);
                chatBtn.setVisibility(View.GONE);

            } else {
                topBar.setRightImgWithListener(DrawableIds.common_toobar_otherperson_pager, this);
                relationBtn.setVisibility(View.VISIBLE);
                chatBtn.setVisibility(View.VISIBLE);

                chatBtn.setOnClickListener(this);

                relationBtn.setIsShowBig(true);
                relationBtn.updateState(userInfo);
                // The stat label comes from isCare as the button holds it when this listener
                // fires. Values 0 or 2 log "follow", and any other value logs "cancelfollow".
                relationBtn.setListener(new RelationshipBtn.OnRelationChangeListener() {
                    @Override
                    public void onRelationChanged(RelationshipBtn view) {

                        if (view != null) {
                            if (view.getQHUserInfo() != null) {
                                int relation = view.getQHUserInfo().isCare;
                                if (relation == 0 || relation == 2)
                                {
                                    if (retryIfError()) {
                                        StatHelper.onEvent("homepage",
                                                "click",
                                                "follow",
                                                null,
                                                "isee");
                                    } else {
                                        StatHelper.onEvent("homepage",
                                                "click",
                                                "follow",
                                                null,
                                                "othersee");
                                    }
                                } else {
                                    if (retryIfError()) {
                                        StatHelper.onEvent("homepage",
                                                "click",
                                                "cancelfollow",
                                                null,
                                                "isee");
                                    } else {
                                        StatHelper.onEvent("homepage",
                                                "click",
                                                "cancelfollow",
                                                null,
                                                "othersee");
                                    }
                                }
                            }

                        }

                    }
                });

            }

            // The strip is attached only after userInfo is filled, because getPageView reads its
            // counts.
            tabStrip.setViewPager(viewPager);
            // Setting the pager to its current item does not fire onPageSelected. The delayed call
            // below is what applies the tab's state after a bind.
            viewPager.setCurrentItem(currentTab, false);
            viewPager.postDelayed(new Runnable() {
                @Override
                public void run() {
                    // Re-applies the tab 100 ms later, giving the pager time to settle before the
                    // scroll helper and the create bar are set for this tab.
                    onTabSelected(viewPager.getCurrentItem());
                }
            }, 100);


        }

    }
    /**
     * Formats the follow, fan and magic counts after casting each to int. The null checks let it
     * run before the views exist.
     */
    private void updateCounts() {
        if (userInfo != null) {
            if (relationNumTv != null) {
                relationNumTv.setText(CountFormatter.formatCount((int)userInfo.careCount));
            }
            if (fansNumTv != null) {
                fansNumTv.setText(CountFormatter.formatCount((int) userInfo.fansCount));
            }
            if (magicNumTv != null) {
                magicNumTv.setText(CountFormatter.formatCount((int) userInfo.magicCount));
            }
        }
    }

    @Override
    protected void initData() {
        if (data != null) {
            userInfo = (QHUserInfo) data;
            bindUserInfo();

            if (retryIfError()) {
                LoginManager.getInstance().updateUserInfo(userInfo);
            }
        }
    }

    /**
     * Returns null for a null response. Otherwise it fills the shared userInfo in place from the
     * "data" object (null when missing, per org.json's optJSONObject) and returns whatever
     * fromJson returns.
     */
    protected QHUserInfo parseUserInfo(JSONObject json) {
        if (json == null) {
            return null;
        }
        if (userInfo == null) {
            userInfo = new QHUserInfo();
        }

        JSONObject dataJson = json.optJSONObject("data");

        return userInfo.fromJson(dataJson);
    }

    /**
     * Holds the block/report popup while it is open. Dismissing the popup or tapping either item
     * sets it back to null.
     */
    public PopupWindow reportPopup;
    /**
     * Shows a popup that is still held, or builds a new one, so the block label always reflects
     * the current is_black.
     */
    public void showMoreMenu(TopBar titleBar) {
        if (reportPopup != null) {
            reportPopup.showAsDropDown(titleBar.rightButton);
        } else {
            showReportPopup(titleBar.rightButton);
        }
    }

    /**
     * Builds the two-item menu under the given button. The block item reads "cancel block" when
     * is_black is 1, and "block" otherwise.
     */
    public void showReportPopup(View btn) {
        View view = LayoutInflater.from(getActivity()).inflate(LayoutIds.person_report_view, null);
        LinearLayout layout_report = (LinearLayout) view.findViewById(ViewIds.layout_report);

        LinearLayout layout_black = (LinearLayout) view.findViewById(ViewIds.layout_black);
        layout_black.setVisibility(View.VISIBLE);
        if (userInfo != null && userInfo.is_black == 1) {
            TextView tv = (TextView) layout_black.findViewById(ViewIds.tv_black);
            tv.setText(StringIds.share_pop_black_cancel);
        } else {
            TextView tv = (TextView) layout_black.findViewById(ViewIds.tv_black);
            tv.setText(StringIds.share_pop_black_u);
        }
        layout_black.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View view) {
                // The popup closes before any action, and the field is cleared so the next open
                // rebuilds it.
                if (reportPopup != null && reportPopup.isShowing()) {
                    reportPopup.dismiss();
                    reportPopup = null;
                }
                // A logged-out user is sent to login and nothing is submitted.
                if (!LoginManager.getInstance().isLoggedIn()) {
                    ActivityRouter.openLoginOrProfile(getActivity(), null);
                    return;
                }

                // Unblocking is submitted at once with the flag true and sets is_black to 0 on
                // success. Blocking first asks for confirmation, then submits with the flag false
                // and sets is_black to 1 on success. Both pass 61 and the viewed qid.
                if (userInfo.is_black == 1) {
                    ArticleFilterAty.submitBlacklist(getActivity(), "", 61, shouldLoadFromCache(), true, new StringResponseHandler() {
                        @Override
                        public void onText(String text) {
                            userInfo.is_black = 0;
                            ToastUtils.showShortRes(getActivity(), StringIds.filter_black_cancel_ok);
                        }
                    });
                } else {
                    BaseDialog dialog = new BaseDialog(getActivity());
                    dialog.setTitle(getActivity().getString(StringIds.filter_black_dialog_msg));
                    dialog.setPositiveButton(getActivity().getString(StringIds.picker_ok), new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialog, int which) {
                            ArticleFilterAty.submitBlacklist(getActivity(), "", 61, shouldLoadFromCache(), false, new StringResponseHandler() {
                                @Override
                                public void onText(String text) {
                                    userInfo.is_black = 1;
                                    ToastUtils.showShortRes(getActivity(), StringIds.filter_black_ok);
                                }
                            });
                        }
                    });
                    dialog.setNegativeButton(getActivity().getString(StringIds.picker_cancel), null);
                    dialog.show();
                }


                // This stat is logged for any logged-in tap, whether or not the dialog is later
                // confirmed.
                StatHelper.onEvent("homepage",
                        "click",
                        "shielduser",
                        null,
                        "othersee");

            }
        });
        layout_report.setVisibility(View.VISIBLE);
        layout_report.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View view) {
                if (reportPopup != null && reportPopup.isShowing()) {
                    reportPopup.dismiss();
                    reportPopup = null;
                }
                if (!LoginManager.getInstance().isLoggedIn()) {
                    ActivityRouter.openLoginOrProfile(getActivity(), null);
                    return;
                }
                // Opens the report screen for the viewed qid with the same "61" code that blocking
                // uses.
                ActivityRouter.openReport(getActivity(), userInfo.qid, "61");
                StatHelper.onEvent("homepage",
                        "click",
                        "reportperson",
                        null,
                        "othersee");
            }
        });

        // The menu is sized to its content.
        reportPopup = new PopupWindow(view, LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT);
        reportPopup.setOnDismissListener(new PopupWindow.OnDismissListener() {
            @Override
            public void onDismiss() {
                // Clearing the field here means the next showMoreMenu builds a new popup.
                reportPopup = null;
            }
        });
        // Focusable and outside-touchable, with a transparent background, so a tap outside
        // dismisses the popup.
        reportPopup.setFocusable(true);
        reportPopup.setOutsideTouchable(true);
        reportPopup.setTouchable(true);
        reportPopup.setBackgroundDrawable(new ColorDrawable(0));
        reportPopup.showAsDropDown(btn);
    }

    @Override
    public void onClick(View v) {
        // The superclass sees the click first. Then the view is matched by id, or by reference for
        // headView.
        super.onClick(v);

        if (v.getId() == ViewIds.top_left_btn) {
            getActivity().finish();
            StatHelper.onEvent("homepage",
                    "click",
                    "goback",
                    null,
                    retryIfError() ? "isee" : "othersee");

        } else if (v.getId() == ViewIds.top_right_btn) {
            // The right button's meaning follows the own-page check set in bindUserInfo.
            if (retryIfError()) {
                ActivityRouter.openPersonInfoEdit(getActivity(), 0);
                StatHelper.onEvent("homepage",
                        "click",
                        "editdataentry",
                        null,
                        retryIfError() ? "isee" : "othersee");
            } else {
                showMoreMenu(topBar);
            }

        } else if (v == headView) {
            // Opens the avatar URL alone in the image browser, starting at index 0.
            ArrayList<String> imgs = new ArrayList<>();
            imgs.add(userInfo.avator);
            ImageBrowerActivity.startImgBrower(getActivity(), imgs, 0, null, null);
            StatHelper.onEvent("homepage",
                    "click",
                    "content",
                    null,
                    retryIfError() ? "isee" : "othersee");

        } else if (v.getId() == createLayout.getId()) {
            // A logged-out tap records "editmoxi" as the login source, then opens login. A
            // logged-in tap opens the create screen for the viewed qid.
            if (!LoginManager.getInstance().isLoggedIn()) {
                LoginManager.getInstance().onTurnLoginClick("editmoxi", "homepage");
                ActivityRouter.openLoginOrProfile(getActivity(), null);
            } else {
                ActivityRouter.openMoxiCreate(getActivity(), shouldLoadFromCache(), retryIfError() ? "isee" : "othersee");
                StatHelper.onEvent("homepage",
                        "click",
                        "editmoxi",
                        null,
                        retryIfError() ? "isee" : "othersee");
            }
        } else if(v.getId() == ViewIds.layout_relation){
            if (!LoginManager.getInstance().isLoggedIn()) {
                ActivityRouter.openLoginOrProfile(getActivity(), null);
            } else {
                // The following list uses relationship type 2 and the fans list uses type 1. Both
                // require login and show the viewed user's lists.
                ActivityRouter.openPersonRelationship(getActivity(), userInfo.qid, 2, "myhomepage");
                StatHelper.onEvent("homepage",
                        "click",
                        "myfollow",
                        null,
                        retryIfError() ? "isee" : "othersee");
            }

        } else if(v.getId() == ViewIds.layout_fans){
            if (!LoginManager.getInstance().isLoggedIn()) {
                ActivityRouter.openLoginOrProfile(getActivity(), null);
            } else {
                ActivityRouter.openPersonRelationship(getActivity(), userInfo.qid, 1, "myhomepage");
                StatHelper.onEvent("homepage",
                        "click",
                        "myfollower",
                        null,
                        retryIfError() ? "isee" : "othersee");
            }
        } else if(v.getId() == ViewIds.layout_magic){
            // The magic row does nothing on another user's page.
            if(retryIfError()){
                StatHelper.onEvent("homepage",
                        "click",
                        "moli",
                        null,
                        "isee");
                ActivityRouter.openMyMagic(getActivity());
            }
        } else if(v.getId() == ViewIds.btn_chat){
            // Chat needs login. The "private" source is recorded before sending the user to login.
            if (!LoginManager.getInstance().isLoggedIn()) {
                LoginManager.getInstance().onTurnLoginClick("private", "homepage");
                ActivityRouter.openLoginOrProfile(getActivity(), null);
            } else {
                ActivityRouter.openChat(getActivity(), userInfo.qid);
                StatHelper.onEvent("homepage",
                        "click",
                        "private",
                        null,
                        retryIfError() ? "isee" : "othersee");
            }
        }
    }

    // Shows the text cut to maxLines; tapping the text or the "more" view toggles the full text.
    private void setCollapsibleText(Context context, final TextView textView, final View moreBtn, int maxLines, int magin, final String text) {
        // The width is screen width minus magin in dp. For example, at density 3 a 1080px screen
        // minus 64dp (192px) gives 888px. StaticLayout then wraps the text at that width to count
        // its lines.
        try {
            TextPaint paint = textView.getPaint();
            int width = context.getResources().getDisplayMetrics().widthPixels  - DensityUtils.dp2px(magin);
            StaticLayout layout = new StaticLayout(
                    text, paint, width, Layout.Alignment.ALIGN_NORMAL, 1.0F, 0.0F, false);
            int lineCount = layout.getLineCount();
            if (lineCount > maxLines) {
                int endPos = layout.getLineEnd(maxLines - 1);
                final SpannableString fullSpanStr = new SpannableString(text);
                final SpannableString minSpanStr = new SpannableString(text.substring(0, endPos - 1));
                textView.setText(minSpanStr.toString());
                // The selected state marks the collapsed state. Each tap swaps between the full
                // and cut text and shows the "more" view only while collapsed.
                textView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // The header height changes with the text, so the background image must
                        // refit on the next draw.
                        imageSized = false;
                        if (v.isSelected()) {
                            textView.setText(text);
                            v.setSelected(false);
                            textView.setText(fullSpanStr.toString());
                            moreBtn.setVisibility(View.GONE);
                        } else {
                            textView.setText(minSpanStr.toString());
                            v.setSelected(true);
                            moreBtn.setVisibility(View.VISIBLE);
                        }
                    }
                });
                // Tapping "more" behaves exactly like tapping the text.
                moreBtn.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        textView.performClick();
                    }
                });
                // The text starts collapsed, matching the cut text just set.
                textView.setSelected(true);
                moreBtn.setVisibility(View.VISIBLE);
            } else {
                // Short text is shown whole and is not clickable.
                textView.setText(text);
                textView.setOnClickListener(null);
            }
        } catch (Exception e) {
            textView.setText(text);
            textView.setOnClickListener(null);
        }
    }

    /**
     * Returns the viewed user's qid, or null before userInfo exists.
     */
    public String shouldLoadFromCache() {
        return userInfo == null ? null : userInfo.qid;
    }

    /**
     * True when the viewed qid equals the logged-in qid, meaning this is your own page.
     * TextUtils.equals also treats two nulls as equal.
     */
    public boolean retryIfError() {
        return TextUtils.equals(shouldLoadFromCache(), LoginManager.getInstance().getQid());
    }

    /**
     * Records the tab and gives the scroll helper the page fragment, so the header collapses with
     * that list's scrolling. Each page fragment must implement ScrollHelperListener for this cast
     * to succeed. Tabs 0 and 1 hide the create bar. Tab 2 shows it with a hint that depends on
     * whether this is your own page.
     */
    public void onTabSelected(int pos) {
        currentTab = pos;
        if (scrollLayout != null) {
            scrollLayout.getHelper().setHelperListener((ScrollHelper.ScrollHelperListener) adapter.getCachedFragment(pos));
        }

        switch (pos){
            case 0:{
                createLayout.setVisibility(View.GONE);
                bgLine.setVisibility(View.GONE);
                StatHelper.onEvent("homepage",
                        "click",
                        "topictab",
                        null,
                        retryIfError() ? "isee" : "othersee");

                break;
            }
            case 1:{
                createLayout.setVisibility(View.GONE);
                bgLine.setVisibility(View.GONE);
                StatHelper.onEvent("homepage",
                        "click",
                        "commenttab",
                        null,
                        retryIfError() ? "isee" : "othersee");
                break;
            }
            case 2:{
                createLayout.setVisibility(View.VISIBLE);
                bgLine.setVisibility(View.VISIBLE);
                // Own pages and other users' pages get different input hints and stat labels.
                if (retryIfError()) {
                    editHintTv.setHint("记录下此刻的心情吧~");

                    StatHelper.onEvent("homepage",
                            "click",
                            "moximoxi",
                            null,
                            "isee");
                } else {
                    editHintTv.setHint("有什么想告诉TA的呢，快来留言吧~");
                    StatHelper.onEvent("homepage",
                            "click",
                            "moximoxi",
                            null,
                            "othersee");
                }
                break;
            }
            default:
                break;
        }
    }

    /**
     * Serves exactly three pages (topics, comments, interactions) and builds their tab views, each
     * showing a title and a count.
     */
    private class TabAdapter extends BaseFragmentPagerAdapter implements PersonHomePagerSlidingTab.PageViewProvider {

        public TabAdapter(FragmentManager fm) {
            super(fm);
        }

        @Override
        public Fragment createFragment(int position) {
            // Positions outside 0 to 2 get a plain BaseFragment.
            BaseFragment fragment;
            switch (position) {
                case 0:
                    fragment = new MyTopicListFragment();
                    break;
                case 1:
                    fragment = new MyCommentListFragment();
                    break;
                case 2:
                    fragment = new MyInteractListFragment();
                    break;
                default:
                    fragment = new BaseFragment();
                    break;
            }
            return fragment;
        }

        @Override
        public int getCount() {
            // This must match the cases in createFragment and getPageView. It also sets the
            // pager's offscreen limit.
            return 3;
        }

        @Override
        public View getPageView(int pos) {
            View v = null;
            switch (pos) {
                case 0:
                    v = LayoutInflater.from(getContext()).inflate(LayoutIds.myinfo_tab, null);
                    TextView tv_title = (TextView) v.findViewById(ViewIds.tv_title);
                    TextView tv_num = (TextView) v.findViewById(ViewIds.tv_num);

                    tv_title.setText(retryIfError() ?
                            AppContext.getContext().getString(StringIds.myissue) :
                            AppContext.getContext().getString(StringIds.otherissue)
                    );
                    tv_num.setText("(" + userInfo.topicCount + ")");
                    break;
                case 1:
                    v = LayoutInflater.from(getContext()).inflate(LayoutIds.myinfo_tab, null);
                    TextView comment_tv_title = (TextView) v.findViewById(ViewIds.tv_title);
                    TextView comment_tv_num = (TextView) v.findViewById(ViewIds.tv_num);
                    comment_tv_title.setText(
                        retryIfError() ? AppContext.getContext().getString(StringIds.mycomment) : AppContext.getContext().getString(StringIds.othercomment)
                    );
                    comment_tv_num.setText("(" + userInfo.commentCount + ")");
                    break;
                case 2:
                    v = LayoutInflater.from(getContext()).inflate(LayoutIds.myinfo_tab, null);
                    TextView board_tv_title = (TextView) v.findViewById(ViewIds.tv_title);
                    TextView board_tv_num = (TextView) v.findViewById(ViewIds.tv_num);

                    board_tv_title.setText(
                        retryIfError() ? AppContext.getContext().getString(StringIds.myinteract_tab) : AppContext.getContext().getString(StringIds.otherinteract_tab)
                    );
                    board_tv_num.setText("(" + userInfo.boardCount + ")");
                    break;
            }
            return v;
        }
    }

    @Subscribe
    public void getEventBus(Intent intent){
        if(intent != null){
            String action = intent.getAction();
            if("ACTION_USER_INFO_CHANGED".equals(action)){
                QHUserInfo retUserInfo = intent.getParcelableExtra("user");

                // Only an update for the user on this page replaces userInfo and rebinds. Events
                // about other users are ignored.
                if(TextUtils.equals(userInfo.qid, retUserInfo.qid)){
                    userInfo = retUserInfo;

                    bindUserInfo();
                }
            }

        }
    }
}
