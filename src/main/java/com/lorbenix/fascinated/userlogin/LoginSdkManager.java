/*
 * Keeps one lazily created instance whose init runs the login SDK setup at most once per process.
 * The setup initialises the resource manager and the client auth key, configures three third-party
 * login entries, removes the "PhonePwd" UI item and then starts SSO.
 */
package com.lorbenix.fascinated.userlogin;

import android.content.Context;

import com.qihoo360.accounts.api.auth.p.ClientAuthKey;
import com.qihoo360.accounts.config.ResourceManager;
import com.qihoo360.accounts.sso.svc.QihooServiceController;
import com.qihoo360.accounts.ui.oauth.AuthUiApi;

import java.util.concurrent.atomic.AtomicBoolean;

public class LoginSdkManager {
    private LoginSdkManager(){

    }

    public static LoginSdkManager getInstance() {
        return SingletonHolder.instance;
    }

    /**
     * The JVM initialises the holder class on the first getInstance call, and that creates the
     * single instance without explicit locking.
     */
    private static class SingletonHolder {
        private static final LoginSdkManager instance = new LoginSdkManager();
    }

    //初始化标识
    private AtomicBoolean initialized = new AtomicBoolean(false);

    public void init(Context context) {
        // This check runs without the lock, so every call after the first skips the lock.
        if (!initialized.get()) {
            synchronized (LoginSdkManager.class) {
                //同步方法，需要进行二次状态判断
                if (!initialized.get()) {
                    // The flag is set before the SDK calls, so if one of them throws, later init
                    // calls do not retry.
                    initialized.set(true);

                    // sdk初始化
                    ResourceManager.init(context);
                    // init ClientAuthKey
                    ClientAuthKey.initialize("YOUR_ACCOUNT_APP_ID", "YOUR_ACCOUNT_SIGN_KEY");


                    // 初始化第三方登陆配置信息
                    com.qihoo.socialize.a_2 socialize = com.qihoo.socialize.a_2.a(context.getApplicationContext());
                    socialize.a("weixin", new com.qihoo.socialize.e("YOUR_WECHAT_APP_ID"), com.qihoo.socialize.b.g.class.getName(), false);
                    socialize.a("qq", new com.qihoo.socialize.b.b_2("YOUR_QQ_APP_ID"), com.qihoo.socialize.b.e.class.getName(), false);
                    socialize.a("Sina", new com.qihoo.socialize.b.c("YOUR_SINA_APP_KEY", "https://i.360.cn/"), com.qihoo.socialize.b.f.class.getName(), false);

                    AuthUiApi.getInstance().removeItem("PhonePwd");

                    // 360 初始化
                    QihooServiceController.initSSO();
                }
            }
        }
    }

}
