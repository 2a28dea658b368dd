/*
 * After the SDK reports a successful mobile binding, records a click statistic, shows a toast, and
 * writes the newly bound number into the cached user info held by LoginManager.
 */
package com.lorbenix.fascinated.userlogin;

import com.lorbenix.utils.AppContext;
import com.lorbenix.utils.ToastUtils;
import com.qihoo360.accounts.api.auth.model.UserTokenInfo;
import com.qihoo360.accounts.ui.base.AppViewActivity;
import com.qihoo360.accounts.ui.base.p.BindMobileActionCallback;

public class MainBindMobileCallback implements BindMobileActionCallback {
    @Override
    public void bindMobileSuccess(AppViewActivity appViewActivity, UserTokenInfo userTokenInfo) {
        LoginManager.getInstance2().reportPageEvent("click","bandsuccess");
        ToastUtils.showShort(AppContext.getContext(),"绑定成功");

        // refresh user info.
        UserLoginInfo userInfo = LoginManager.getInstance2().getUserInfo();
        // Only the mobile number is taken from the token; every other cached field is saved back
        // as it was.
        userInfo.mMobile = userTokenInfo.mMobile;
        LoginManager.getInstance2().setUserInfo(userInfo,false);
    }
}
