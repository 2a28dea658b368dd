/*
 * Profile screen that lists nickname, gender, signature, phone, background image and header frame,
 * each in a row that opens a dedicated editor. A presenter, created before super.onCreate, reads
 * the intent, loads the data and calls back into the show methods here to fill the rows. Row
 * clicks launch editors with request codes 6000–6002 or hand off to the presenter. All results
 * come back through onActivityResult to presenter.onResult. Event bus subscriptions react to web
 * view closing, user info changes and header-frame selection results.
 */
package com.lorbenix.fascinated.usercenter.activity;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.norretro.imageview.WebImageView;
import com.google.devtools.build.android.desugar.runtime.ThrowableExtension;
import com.bratenix.ImageLoaderImpl;
import com.lorbenix.fascinated.base.StatFragmentActivity;
import com.lorbenix.fascinated.dispatch.ActivityRouter;
import com.lorbenix.fascinated.stats.StatHelper;
import com.lorbenix.fascinated.usercenter.UserCenterContract;
import com.lorbenix.fascinated.usercenter.UserCenterResources;
import com.lorbenix.fascinated.usercenter.chat.ProfileEditPresenter;
import com.lorbenix.fascinated.userlogin.LoginManager;
import com.lorbenix.fascinated.widget.TopBar;
import com.lorbenix.fascinated.widget.UserHeadView;
import com.lorbenix.productdatainfo.base.FlutterEventBean;
import com.lorbenix.productdatainfo.base.QHUserInfo;
import com.lorbenix.productdatainfo.base.event.FinishEvent;
import com.lorbenix.utils.DensityUtils;

import org.greenrobot.eventbus.Subscribe;
import org.json.JSONObject;

/**
 * 完善资料界面
 */
public class PersonInfoEditAty extends StatFragmentActivity implements View.OnClickListener, UserCenterContract.UserInfoView {
    private TextView nicknameView;
    private TextView signView;
    private TextView sexView;
    private UserHeadView headView;
    private WebImageView backImage;
    private WebImageView headImage;
    private ImageView picFaceIcon;
    private TextView phoneView;
    /**
     * Presenter that both drives this view and is asked for the current field values (getNickname,
     * getUserId, getGender and so on).
     */
    private UserCenterContract.UserCenterView presenter;
    private TopBar topBar;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        presenter = new ProfileEditPresenter(this);
        super.onCreate(savedInstanceState);
        presenter.handleIntent(getIntent());
        // handleIntent has already run, but a logged-out user gets no layout at all; the screen
        // just closes.
        if (!LoginManager.getInstance2().isLoggedIn()) {
            finish();
            return;
        }
        setContentView(UserCenterResources.LayoutIds.person_edit_aty);
        headView = (UserHeadView) findViewById(UserCenterResources.ViewIds.face_icon);
        headView.setOnClickListener(this);
        picFaceIcon = (ImageView) findViewById(UserCenterResources.ViewIds.picface_icon);
        picFaceIcon.setOnClickListener(this);
        topBar = (TopBar) findViewById(UserCenterResources.ViewIds.topbar);

        // Every row layout holds its own left_tv/right_tv (or right_iv), so each lookup is scoped
        // to the row's view, not the whole window.
        View nicknameLayout = findViewById(UserCenterResources.ViewIds.nickname_layout);
        nicknameView = (TextView) nicknameLayout.findViewById(UserCenterResources.ViewIds.right_tv);
        TextView label = (TextView) nicknameLayout.findViewById(UserCenterResources.ViewIds.left_tv);
        label.setText(UserCenterResources.StringIds.person_edit_nickname_lable);
        nicknameLayout.setOnClickListener(this);

        View sexLayout = findViewById(UserCenterResources.ViewIds.sex_layout);
        sexView = (TextView) sexLayout.findViewById(UserCenterResources.ViewIds.right_tv);
        label = (TextView) sexLayout.findViewById(UserCenterResources.ViewIds.left_tv);
        label.setText(UserCenterResources.StringIds.person_edit_sex_lable);
        sexLayout.setOnClickListener(this);

        View signLayout = findViewById(UserCenterResources.ViewIds.sign_layout);
        signView = (TextView) signLayout.findViewById(UserCenterResources.ViewIds.right_tv);
        label = (TextView) signLayout.findViewById(UserCenterResources.ViewIds.left_tv);
        label.setText(UserCenterResources.StringIds.person_edit_sign_lable);
        signLayout.setOnClickListener(this);

        View phoneLayout = findViewById(UserCenterResources.ViewIds.phone_layout);
        phoneView = (TextView) phoneLayout.findViewById(UserCenterResources.ViewIds.right_tv);
        label = (TextView) phoneLayout.findViewById(UserCenterResources.ViewIds.left_tv);
        label.setText(UserCenterResources.StringIds.person_edit_phone_lable);
        phoneLayout.setOnClickListener(this);

        View backLayout = findViewById(UserCenterResources.ViewIds.editback_layout);
        label = (TextView) backLayout.findViewById(UserCenterResources.ViewIds.left_tv);
        label.setText(UserCenterResources.StringIds.person_edit_back_lable);
        backImage = (WebImageView) backLayout.findViewById(UserCenterResources.ViewIds.right_iv);
        backImage.setRadius(DensityUtils.dp2px(5.0F));
        backLayout.setOnClickListener(this);

        View header_binglayout = findViewById(UserCenterResources.ViewIds.header_layout);
        label = (TextView) header_binglayout.findViewById(UserCenterResources.ViewIds.left_tv);
        label.setText(UserCenterResources.StringIds.person_edit_header_lable);
        headImage = (WebImageView) header_binglayout.findViewById(UserCenterResources.ViewIds.right_iv);
        headImage.setScaleType(ImageView.ScaleType.FIT_XY);
        // The divider is hidden on the header-frame row only.
        header_binglayout.findViewById(UserCenterResources.ViewIds.line).setVisibility(View.GONE);
        header_binglayout.setOnClickListener(this);

        topBar.setTitle(getString(UserCenterResources.StringIds.person_edit_top));
        topBar.setViewLineVisible(View.GONE);
        // Starts loading; the presenter answers through showUserInfo and the other show methods.
        presenter.onRefresh();

        StatHelper.onModifiedEvent("editdata", "pageshown", null, null);
    }

    @Override
    public void hideLoading() {
        super.hideLoading();
    }

    @Override
    public void onPathChosen(String pathWaitToBeHidden) {
        super.onPathChosen(pathWaitToBeHidden);
    }


    /**
     * 显示资料信息
     */
    @Override
    public void showUserInfo(QHUserInfo userInfo) {
        // Images come from the QHUserInfo object; the text rows take the presenter's values.
        // showError fills the nickname row, onTabChanged the gender row, showMessage the signature
        // row and showEmpty the phone row.
        showFans(userInfo);
        showFollowing(userInfo);
        showError(presenter.getUserId());
        onTabChanged(presenter.getGender());
        showMessage(presenter.getNickname());
        showEmpty(presenter.getAvatarUrl());
    }

    @Override
    public void showFollowing(QHUserInfo person) {
        if (person != null) {
            if (person.headbd != null && !TextUtils.isEmpty(person.headbd)) {
                // When a header frame is set, the image is resized to 40dp × 40dp before loading;
                // with no frame the row's image is hidden.
                RelativeLayout.LayoutParams layoutParams = (RelativeLayout.LayoutParams) headImage.getLayoutParams();
                layoutParams.width = DensityUtils.dp2px(40.0F);
                layoutParams.height = DensityUtils.dp2px(40.0F);
                headImage.setLayoutParams(layoutParams);
                headImage.setVisibility(View.VISIBLE);
                ImageLoaderImpl.getInstance().loadInto(headImage, person.headbd);
            } else {
                headImage.setVisibility(View.GONE);
            }
        }
    }

    @Override
    public void showFans(QHUserInfo person) {

        if (person != null) {
            // Avatar and frame are drawn only when an avatar is present; the background shows the
            // first entry of back_imgs when the list is non-empty.
            if (person.avator != null) {
                headView.setUserInfo(person, 0, 3.0F, 70);
                headView.setHeadFrame(person, 89);
            }
            if (person.back_imgs != null && person.back_imgs.size() > 0) {
                ImageLoaderImpl.getInstance().loadInto(backImage, person.back_imgs.get(0));
            }
        }
    }

    /**
     * 设置昵称
     */
    @Override
    public void showError(String userId) {
        nicknameView.setText(userId);
    }

    /**
     * 设置手机号
     */
    @Override
    public void showEmpty(String mobile) {
        if (TextUtils.isEmpty(mobile)) {
            // An empty number shows the "not bound" placeholder text.
            phoneView.setText("未绑定");
        } else {
            phoneView.setText(mobile);
        }
    }

    /**
     * 设置资料签名
     */
    @Override
    public void showMessage(String msg) {
        if (TextUtils.isEmpty(msg)) {
            // An empty signature shows the "not set" placeholder text, which PersonEditTextAty
            // turns back into an empty field.
            signView.setText("未设置");
        } else {
            signView.setText(msg);
        }
    }

    @Override
    public void showUserInfoWithTag(QHUserInfo person, String tag) {
        if (tag.equalsIgnoreCase("face_img")) {
            float marginTop = (person == null || TextUtils.isEmpty(person.headbd)) ? 3.0F : 0.0F;
            headView.setUserInfo(person, 0, marginTop, 70);
            headView.setHeadFrame(person, 89);
        } else if (tag.equalsIgnoreCase("back_img")) {
            ImageLoaderImpl.getInstance().loadInto(backImage, person.back_imgs.get(0));
        }
    }

    @Override
    public void onTabChanged(int gender) {
        // Gender 1 and 2 map to the male and female labels and 0 to the unset label; any other
        // value leaves the previous text.
        if (gender == 1) {
            sexView.setText(getString(UserCenterResources.StringIds.person_edit_sex_m));
        } else if (gender == 2) {
            sexView.setText(getString(UserCenterResources.StringIds.person_edit_sex_f));
        } else if (gender == 0) {
            sexView.setText(getString(UserCenterResources.StringIds.person_edit_sex_null2));
        }
    }

    @Override
    public void onClick(View v) {
        if (v.getId() == UserCenterResources.ViewIds.nickname_layout) {
            // Request codes 6000 (nickname), 6001 (signature) and 6002 (gender) are handed to
            // presenter.onResult through onActivityResult. The nickname editor receives
            // presenter.getUserId() and the signature editor receives presenter.getNickname() as
            // their prefill content.
            ActivityRouter.openPersonEditText(this, 1, presenter.getUserId(), 6000);
            StatHelper.onModifiedEvent("editdata", "click", "nickname", null);
        } else if (v.getId() == UserCenterResources.ViewIds.sex_layout) {
            ActivityRouter.openPersonSexEdit(this, presenter.getPageIndex(), 6002);
        } else if (v.getId() == UserCenterResources.ViewIds.sign_layout) {
            ActivityRouter.openPersonEditText(this, 2, presenter.getNickname(), 6001);
            StatHelper.onModifiedEvent("editdata", "click", "signature", null);
        } else if (v.getId() == UserCenterResources.ViewIds.face_icon || v.getId() == UserCenterResources.ViewIds.picface_icon) {
            presenter.openUrl(this, "face_img");
            StatHelper.onModifiedEvent("editdata", "click", "portrait", null);
        } else if (v.getId() == UserCenterResources.ViewIds.editback_layout) {
            presenter.openUrl(this, "back_img");
            StatHelper.onModifiedEvent("editdata", "click", "changebackground", null);
        } else if (v.getId() == UserCenterResources.ViewIds.phone_layout) {
            // The choice depends on LoginManager's current mobile: with none bound, the account
            // login flow opens to bind one; otherwise a web page for changing the number opens.
            if (TextUtils.isEmpty(LoginManager.getInstance2().getUserInfo().mMobile)) {
                //没有绑定跳转到登录界面
                ActivityRouter.loginWithAccount(this, "band", "myown");

            } else {
                ActivityRouter.openWebView(this,
                        "http://i.360.cn/security/changemobilewap?src=YOUR_APP_SRC&client=app&destUrl=fascinated%3a%2f%2ffinish",
                        null, null);
            }
        } else if (v.getId() == UserCenterResources.ViewIds.header_layout) {
            presenter.openPage(this, presenter.getTitle());
            StatHelper.onModifiedEvent("editdata", "click", "setheaderborder", null);
        }

    }

    @Override
    protected boolean usesEventBus() {
        // Returns true so the base activity enables event bus delivery, which the @Subscribe
        // methods below rely on.
        return true;
    }

    @Subscribe
    public void onFinishEvent(FinishEvent event) {
        // When the web view activity reports that it finished, the account login flow opens.
        if ("com.lorbenix.fascinated.webview.WebViewActivity".equals(event.className)) {
            ActivityRouter.loginWithAccount(this, null, null);
        }
    }

    @Subscribe
    public void getEventBus(Intent intent) {
        if (intent != null && "ACTION_USER_INFO_CHANGED".equals(intent.getAction())) {
            // Forwards the mobile from the broadcast user object to the presenter.
            QHUserInfo userInfo = intent.getParcelableExtra("user");
            presenter.showToast(userInfo.mMobile);
        }
    }


    @Subscribe
    public void onEvent(FlutterEventBean eventBean) {
        // Only "setHeadbdResult" is handled: its value is a JSON string whose "icon" and "id" go
        // to presenter.showDialog. Parse failures are printed and ignored.
        if ("setHeadbdResult".equals(eventBean.event_name)) {
            try {
                if (eventBean.event_value != null) {
                    JSONObject jsonObject = new JSONObject((String) eventBean.event_value);
                    String iconUrl = jsonObject.optString("icon");
                    String headId = jsonObject.optString("id");
                    if (null != presenter) {
                        presenter.showDialog(iconUrl, headId);
                    }
                }
            } catch (Exception e) {
                ThrowableExtension.printStackTrace(e);
            }
        }

    }

    @Override
    protected void onPause() {
        super.onPause();
    }

    @Override
    protected void onDestroy() {
        // The presenter is notified before the base teardown runs; the leave statistic is sent
        // afterwards.
        presenter.reload();
        super.onDestroy();
        StatHelper.onModifiedEvent("editdata", "click", "goback", null);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        presenter.onResult(this, requestCode, resultCode, data);
    }

}
