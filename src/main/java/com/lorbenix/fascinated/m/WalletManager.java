/*
 * Bridges the app to QihooPayWalletPlugin. init registers a QPWalletCallback through which the
 * plugin pulls the logged-in account from LoginManager, asks the host to open pages and hands
 * share requests to ShareManager. Every navigation request goes through the WalletNavigator passed
 * to init, which the callback captures, so a null navigator turns those requests into no-ops.
 * consumePage and launchPage call straight into the plugin, and decodeBase64Bitmap is the helper
 * the share path uses for inline images.
 */
package com.lorbenix.fascinated.m;

import android.app.Activity;
import android.app.Application;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.util.Base64;

import com.lorbenix.fascinated.share.ShareManager;
import com.lorbenix.fascinated.share.bean.ShareBean;
import com.lorbenix.fascinated.userlogin.LoginManager;
import com.qihoo.credit.share.ShareInfo;
import com.qihoo.credit.share.ShareResultCallBack;
import com.qihoo.wallet.QPAccountInfo;
import com.qihoo.wallet.QPWalletCallback;
import com.qihoo.wallet.QihooPayWalletPlugin;
import com.qihoo.wallet.plugin.ActivityFragment;

import java.util.HashMap;

public class WalletManager {

    /**
     * Lazily created on the first getInstance call and reused after that.
     */
    private static WalletManager instance;

    public static WalletManager getInstance() {
        if (instance == null) {
            instance = new WalletManager();
        }
        return instance;
    }

    public void init(Application context, WalletNavigator walletNavigator) {
        QihooPayWalletPlugin.init(context, true, new QPWalletCallback() {
            @Override
            public QPAccountInfo getAccountInfo(Context context) {
                // Stays null unless a user is logged in and has user info, so the plugin receives
                // null for a signed-out user; the last constructor argument is always an empty
                // string.
                QPAccountInfo accountInfo = null;
                if(LoginManager.getInstance2().isLoggedIn() && LoginManager.getInstance2().getUserInfo() != null){
                    accountInfo = new QPAccountInfo(
                            LoginManager.getInstance2().getQid()
                            , LoginManager.getInstance2().getUserInfo().mT
                            , LoginManager.getInstance2().getUserInfo().mQ
                            , "");
                }
                return accountInfo;
            }

            @Override
            public void startLoginActivity(ActivityFragment activityFragment, int requestCode) {
                if(walletNavigator != null) {
                    walletNavigator.navigate(activityFragment.getActivity(), "fascinated://loginregister");
                }
            }

            @Override
            public void startLoginActivity(Activity activity, QihooPayWalletPlugin.LoginListener loginListener) {
                if(walletNavigator != null) {
                    walletNavigator.navigate(activity, "fascinated://loginregister");
                }
            }

            @Override
            public void startSpecificActivity(Activity activity, String scheme) {
                // Any scheme the wallet asks for is forwarded unchanged to the navigator.
                if(walletNavigator != null) {
                    walletNavigator.navigate(activity, scheme);
                }
            }

            @Override
            public String getLocationLongitude() {
                // No location is provided: both coordinates come back null.
                return null;
            }

            @Override
            public String getLocationLatitude() {
                return null;
            }

            @Override
            public boolean share(Activity activity, ShareInfo shareInfo, ShareResultCallBack shareResultCallBack) {
                // Starts false so every early return and the catch report that nothing was shared;
                // it becomes true only after a ShareManager call returns.
                boolean result = false;
                try {
                    ShareBean shareBean = new ShareBean();
                    shareBean.title = shareInfo.title;
                    shareBean.desc = shareInfo.desc;
                    shareBean.thumb = shareInfo.thumb;
                    shareBean.web_url = shareInfo.webUrl;
                    String type = shareInfo.type;

                    // A thumb holding inline base64 data is decoded to a Bitmap and carried in
                    // extral under "bitmap", and thumb is cleared so the data string is not passed
                    // on as a thumb. A null thumb throws here and the catch turns that into false.
                    if(shareBean.thumb.contains("base64")) {
                        shareBean.extral = new HashMap<>();
                        shareBean.extral.put("bitmap", decodeBase64Bitmap(shareBean.thumb));
                        shareBean.thumb = "";
                    }

                    // Maps the plugin's platform to ShareBean's numeric code, QQ as 1 through SMS
                    // as 6; DEF and OTHER return false before anything is shared.
                    switch (shareInfo.platform) {
                        case QQ:
                            shareBean.platfrom = 1;
                            break;
                        case QZONE:
                            shareBean.platfrom = 2;
                            break;
                        case WX:
                            shareBean.platfrom = 3;
                            break;
                        case PYQ:
                            shareBean.platfrom = 4;
                            break;
                        case WB:
                            shareBean.platfrom = 5;
                            break;
                        case SMS:
                            shareBean.platfrom = 6;
                            break;
                        case DEF:
                        case OTHER:
                            return result;
                    }

                    // The type picks the ShareManager call: "image" goes to shareDirect, "h5" to
                    // share2, and anything else, null included, returns false.
                    if ("image".equals(type)) {
                        ShareManager.getInstance().shareDirect(activity, shareBean.platfrom, shareBean);
                    } else if ("h5".equals(type)) {
                        ShareManager.getInstance().share2(activity, shareBean.platfrom, shareBean);
                    } else {
                        return result;
                    }
                    result = true;
                } catch (Exception e) {
                    result = false;
                }
                return result;
            }
        });
    }

    public void consumePage(Context context){
        QihooPayWalletPlugin.consumePage(context);
    }

    public void launchPage(Context context, String path, boolean checkLogin){

        // The fixed 3 and 14 are passed to the plugin as given, together with the caller's path
        // and login check.
        QihooPayWalletPlugin.launchPage(context, 3, 14, path, checkLogin);
    }

    public Bitmap decodeBase64Bitmap(String shareThumbBase64) {
        Bitmap bitmap = null;
        try {
            // Expects a data-URI style string with the encoded bytes after the first comma, e.g.
            // "data:image/png;base64,AAAA" gives split[1] = "AAAA". Without a comma split[1]
            // throws, and like any other decode failure the stack trace is printed and null is
            // returned; BitmapFactory also yields null when the bytes are not an image.
            String[] split = shareThumbBase64.split(",");
            byte[] decode = Base64.decode(split[1], Base64.DEFAULT);
            bitmap = BitmapFactory.decodeByteArray(decode, 0, decode.length);
        } catch (Exception e) {
            com.google.devtools.build.android.desugar.runtime.ThrowableExtension.printStackTrace(e);
        }
        return bitmap;
    }
}
