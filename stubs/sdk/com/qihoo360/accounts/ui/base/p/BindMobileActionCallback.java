// Stand-in for the 360 account SDK's bind-mobile callback.
package com.qihoo360.accounts.ui.base.p;

import com.qihoo360.accounts.api.auth.model.UserTokenInfo;
import com.qihoo360.accounts.ui.base.AppViewActivity;

public interface BindMobileActionCallback {
    void bindMobileSuccess(AppViewActivity appViewActivity, UserTokenInfo userTokenInfo);
}
