/*
 * Callback interface driven by the chat presenter: it asks the view for its host activity and
 * pushes message updates, refresh results, shield state, sending text and upload completion back
 * to it.
 */
package com.lorbenix.fascinated.usercenter;

import android.app.Activity;

import com.lorbenix.productdatainfo.base.ChatBean;

/**
 * 私信页面与 ChatPresenter 之间的约定
 */
public interface ChatContract {

    interface ChatView {
        Activity getHostActivity();

        void onChatUpdated(ChatBean chatBean, boolean appendMode);

        void updateTitle();

        void fillInput(ChatBean message);

        void onRefreshEnd();

        void stopRefresh();

        void updateShieldState();

        void showSending(String text);

        void notifyUploadDone();
    }
}
