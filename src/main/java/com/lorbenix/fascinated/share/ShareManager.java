/*
 * Lazily created singleton that runs shares through the Umeng social SDK. It reports progress by
 * setting a status code on the ShareBean and passing the bean to ShareDispatcher, which relays it
 * to the registered ShareCallback listeners. Every share path first calls choose, which records
 * the platform, dispatches status 6000 and marks the bean as the current share. ShareDispatcher is
 * also the callback of every ShareAction, so SDK results flow through it too. handleActivityResult
 * passes the host Activity's results on to the SDK.
 */
package com.lorbenix.fascinated.share;

import android.app.Activity;
import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.text.TextUtils;

import com.lorbenix.fascinated.share.bean.ShareBean;
import com.umeng.socialize.Config;
import com.umeng.socialize.ShareAction;
import com.umeng.socialize.UMShareAPI;
import com.umeng.socialize.media.UMImage;
import com.umeng.socialize.media.UMWeb;

/**
 * 分享：通过友盟分享到各平台，状态经ShareDispatcher分发给ShareCallback（见ShareBean的status）
 */
public class ShareManager implements ShareApi {

    private static ShareManager instance;

    private boolean initialized;

    public static synchronized ShareManager getInstance() {
        if (instance == null) {
            instance = new ShareManager();
        }
        return instance;
    }

    @Override
    public void init(Context context, boolean debug) {
        Config.DEBUG = debug;
        UMShareAPI.get(context);
        // Only records that init ran. Nothing here resets the flag, not even release2.
        initialized = true;
    }

    @Override
    public void release2(Context context) {
        UMShareAPI.get(context).release();
    }

    @Override
    public boolean isInitialized() {
        return initialized;
    }

    @Override
    public void handleActivityResult(Context context, int requestCode, int resultCode, Intent data) {
        UMShareAPI.get(context).onActivityResult(requestCode, resultCode, data);
    }

    @Override
    public void addListener(ShareCallback callback) {
        ShareDispatcher.getInstance().addListener(callback);
    }

    @Override
    public void removeListener(ShareCallback callback) {
        ShareDispatcher.getInstance().removeListener(callback);
    }

    /**
     * 分享框选择平台后：9复制链接，其它分享网页
     */
    @Override
    public void share2(Activity aty, int type, ShareBean shareBean) {
        // Type 9 never reaches the SDK. The link is put on the clipboard with the title as its
        // label, and status 1000 is dispatched right after 6000.
        if (type == 9) {
            choose(type, shareBean);
            ClipboardManager clipboard = (ClipboardManager) aty.getSystemService(Context.CLIPBOARD_SERVICE);
            clipboard.setPrimaryClip(ClipData.newPlainText(shareBean.title, shareBean.web_url));
            shareBean.status = 1000;
            ShareDispatcher.getInstance().dispatch(shareBean);
        } else {
            shareWebPage(aty, type, shareBean);
        }
    }

    /**
     * 分享网页（标题、描述、缩略图、链接）
     */
    public void shareWebPage(Activity aty, int type, ShareBean shareBean) {
        choose(type, shareBean);
        UMWeb web = new UMWeb(shareBean.web_url);
        web.setTitle(shareBean.title);
        web.setDescription(shareBean.desc);
        UMImage thumb = createImage(aty, shareBean);
        if (thumb != null) {
            web.setThumb(thumb);
        }
        action(aty, type).withMedia(web).share();
    }

    /**
     * 直接分享图片（extral里的bitmap或thumb）和文字（微博等）
     */
    @Override
    public void shareDirect(Activity aty, int type, ShareBean shareBean) {
        choose(type, shareBean);
        ShareAction action = action(aty, type);
        UMImage image = createImage(aty, shareBean);
        if (image != null) {
            action.withMedia(image);
        }
        // The text is desc followed directly by web_url, with no separator, and a null part
        // becomes empty. For example, desc "Hi " and url "u" give "Hi u". When both are empty, no
        // text is attached.
        if (!TextUtils.isEmpty(shareBean.desc) || !TextUtils.isEmpty(shareBean.web_url)) {
            action.withText((shareBean.desc == null ? "" : shareBean.desc) + (shareBean.web_url == null ? "" : shareBean.web_url));
        }
        action.share();
    }

    /**
     * 打开分享框，message为分享框标题（可为空）
     */
    @Override
    public void shareWithMessage(Activity aty, ShareBean shareBean, String message) {
        ShareDialog dialog = new ShareDialog(aty);
        if (!TextUtils.isEmpty(message)) {
            dialog.setTitle(message);
        }
        dialog.showShare(shareBean, false);
    }

    /** 记下所选平台并分发6000（BaseShareActivity据此补全标题、链接） */
    private void choose(int type, ShareBean shareBean) {
        // Runs before the callers read web_url, title, desc or thumb from the bean, so any fields
        // a listener sets synchronously while handling 6000 are the ones that get shared.
        shareBean.platfrom = type;
        shareBean.status = 6000;
        ShareDispatcher.getInstance().dispatch(shareBean);
        ShareDispatcher.getInstance().setCurrentShare(shareBean);
    }

    private ShareAction action(Activity aty, int type) {
        // ShareMediaUtils maps the numeric type to the SDK platform, and ShareDispatcher receives
        // the SDK's result callbacks.
        return new ShareAction(aty).setPlatform(ShareMediaUtils.getMedia(type)).setCallback(ShareDispatcher.getInstance());
    }

    private UMImage createImage(Activity aty, ShareBean shareBean) {
        // A Bitmap under the "bitmap" key of extral takes precedence over thumb. With neither one,
        // null means no image is attached.
        if (shareBean.extral != null && shareBean.extral.get("bitmap") instanceof Bitmap) {
            return new UMImage(aty, (Bitmap) shareBean.extral.get("bitmap"));
        }
        return TextUtils.isEmpty(shareBean.thumb) ? null : new UMImage(aty, shareBean.thumb);
    }
}
