// Stand-in for the wallet plugin's host callback.
package com.qihoo.wallet;

import android.app.Activity;
import android.content.Context;

import com.qihoo.credit.share.ShareInfo;
import com.qihoo.credit.share.ShareResultCallBack;
import com.qihoo.wallet.plugin.ActivityFragment;

public interface QPWalletCallback {
    QPAccountInfo getAccountInfo(Context context);

    void startLoginActivity(ActivityFragment activityFragment, int requestCode);

    void startLoginActivity(Activity activity, QihooPayWalletPlugin.LoginListener loginListener);

    void startSpecificActivity(Activity activity, String scheme);

    String getLocationLongitude();

    String getLocationLatitude();

    boolean share(Activity activity, ShareInfo shareInfo, ShareResultCallBack shareResultCallBack);
}
