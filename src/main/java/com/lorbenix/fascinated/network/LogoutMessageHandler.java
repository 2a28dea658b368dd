/*
 * Handles messages with what == 1 by posting work to the UI thread that logs out with the
 * message's String token and opens the main activity, but only while logged in. Null messages and
 * other codes do nothing.
 */
package com.lorbenix.fascinated.network;

import android.os.Message;

import com.http.MessageHandler;
import com.lorbenix.fascinated.dispatch.ActivityRouter;
import com.lorbenix.fascinated.userlogin.LoginManager;
import com.lorbenix.utils.AppContext;
import com.lorbenix.utils.thread.ThreadUtils;

/**
 * Message handler to handle logout message
 */

class LogoutMessageHandler implements MessageHandler {
    @Override
    public void handleMessage(Message message) {
        if (message != null) {
            switch (message.what) {
                // Case 1 falls through into default, which only breaks.
                case 1 : handleLogout(message.obj);
                default : break;
            }
        }
    }

    private void handleLogout(final Object token) {
        ThreadUtils.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                // The login state is checked when the runnable runs on the UI thread, not when the
                // message arrived.
                if (token != null && token instanceof String) {
                    if (LoginManager.getInstance().isLoggedIn()) {
                        LoginManager.getInstance().logout((String) token);
                        ActivityRouter.openMainActivity(AppContext.getContext(), null);
                    }
                }
            }
        });
    }
}
