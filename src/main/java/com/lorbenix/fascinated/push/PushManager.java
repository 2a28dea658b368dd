/*
 * Singleton that starts the push client once and then ties push delivery to the logged-in user by
 * setting or clearing an alias. init must run before register, because register does nothing while
 * no context is stored.
 */
package com.lorbenix.fascinated.push;

import android.content.Context;

import com.lorbenix.fascinated.userlogin.LoginManager;
import com.lorbetia.push.PushClientHelper;
import com.lorbetia.push.PushDispatcher;

/**
 * 推送入口：启动推送客户端，并按登录用户设置别名
 */
public class PushManager {
    private static final PushManager instance = new PushManager();
    private Context context;

    public static PushManager getInstance() {
        return instance;
    }

    public void init(Context context, PushDispatcher.PushListener listener, boolean debug) {
        // Keeps the application context, so the long-lived singleton does not hold on to the
        // caller's Activity.
        this.context = context.getApplicationContext();
        PushClientHelper.startPush(this.context, listener, debug);
    }

    /**
     * 已登录时以 qid 为别名，未登录时取消别名
     */
    public void register() {
        if (context == null) {
            return;
        }
        if (LoginManager.getInstance().isLoggedIn()) {
            PushClientHelper.setAlias2(context, LoginManager.getInstance().getQid());
        } else {
            PushClientHelper.unsetAlias2(context);
        }
    }
}
