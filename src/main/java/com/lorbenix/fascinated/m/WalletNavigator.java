package com.lorbenix.fascinated.m;

import android.content.Context;

/**
 * Lets the wallet plugin open app pages by URL without depending on the app's own routing.
 */
public interface WalletNavigator {
    /**
     * 钱包跳转接口，供钱包回调
     * @param context generic context
     * @param url target url
     */
    void navigate(Context context, String url);
}
