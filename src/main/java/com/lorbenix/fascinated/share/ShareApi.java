/*
 * Contract for the share backend. It covers one-time init with a debug flag, release and
 * activity-result forwarding tied to an Activity, callback registration, and three ways to start a
 * share from a ShareBean and a platform type code. BaseShareActivity makes the lifecycle calls,
 * and ShareDialog starts shares.
 */
package com.lorbenix.fascinated.share;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;

import com.lorbenix.fascinated.share.bean.ShareBean;

public interface ShareApi {
    void init(Context context, boolean debug);
    void release2(Context context);
    boolean isInitialized();
    void handleActivityResult(Context context, int requestCode, int resultCode, Intent data);

    void addListener(ShareCallback callback);
    void removeListener(ShareCallback callback);

    void share2(Activity aty, int type, ShareBean shareBean);
    void shareDirect(Activity aty,  int type,  ShareBean shareBean);
    void shareWithMessage(final Activity aty, final ShareBean shareBean, final String message);
}
