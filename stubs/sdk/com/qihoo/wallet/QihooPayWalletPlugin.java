// Stand-in for the wallet plugin: there is no wallet here, nothing is ever paid. A page that needs
// login asks the host to log in; otherwise no wallet page opens.
package com.qihoo.wallet;

import android.app.Activity;
import android.app.Application;
import android.content.Context;

public class QihooPayWalletPlugin {
    private static QPWalletCallback callback;

    public static void init(Application context, boolean debug, QPWalletCallback walletCallback) {
        callback = walletCallback;
    }

    public static void consumePage(Context context) {
    }

    public static void launchPage(Context context, int businessId, int channel, String path, boolean checkLogin) {
        if (checkLogin && callback != null && context instanceof Activity && callback.getAccountInfo(context) == null) {
            callback.startLoginActivity((Activity) context, null);
        }
    }

    public interface LoginListener {
        void onLogin(boolean success);
    }
}
