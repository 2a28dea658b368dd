/*
 * Process-wide hub that passes each ShareBean to every registered ShareCallback and turns share
 * SDK callbacks into status codes on the current share. ShareDialog sets the current share when it
 * is dismissed. onStart marks it 3000 and keeps it, while onResult (1000), onError (2000) and
 * onCancel (4000) dispatch it and then clear it. Callbacks must not add or remove listeners while
 * dispatch is iterating, because the ArrayList iterator would throw
 * ConcurrentModificationException.
 */
package com.lorbenix.fascinated.share;

import android.widget.PopupWindow;

import com.lorbenix.fascinated.share.bean.ShareBean;
import com.lorbenix.utils.DebugLog;
import com.umeng.socialize.UMShareListener;
import com.umeng.socialize.bean.SHARE_MEDIA;

import java.util.ArrayList;
import java.util.List;

public class ShareDispatcher implements PopupWindow.OnDismissListener, UMShareListener {
	public final static String TAG = ShareDispatcher.class.getSimpleName();

	private static ShareDispatcher instance;
	private final List<ShareCallback> listeners;
	private ShareBean currentShare;

	private ShareDispatcher() {
		currentShare = null;
		listeners = new ArrayList<ShareCallback>();
	}

	public static ShareDispatcher getInstance() {
		if (instance == null) {
			synchronized (ShareDispatcher.class) {
				if (instance == null)
					instance = new ShareDispatcher();
			}
		}
		return instance;
	}

	public void addListener(ShareCallback listener) {
		// Null and duplicate listeners are ignored, so registering twice still yields one callback
		// per dispatch.
		if (listener != null) {
			if (!listeners.contains(listener))
				listeners.add(listener);
		}
	}

	public void removeListener(ShareCallback listener) {
		listeners.remove(listener);
	}

	public void dispatch(ShareBean share) {
		if(DebugLog.isDebug()){
			DebugLog.log("");
		}
		for (ShareCallback listener : listeners)
			listener.onShare(share);
	}

	public void setCurrentShare(ShareBean shareBean) {
		currentShare = shareBean;
	}

	@Override
	public void onStart(SHARE_MEDIA share_media) {
		if (currentShare != null) {
            currentShare.platfrom = ShareMediaUtils.getPlatform(share_media);
			currentShare.status = 3000;
			dispatch(currentShare);
		}
	}

	@Override
	public void onResult(SHARE_MEDIA share_media) {
		if (currentShare != null) {
            currentShare.platfrom = ShareMediaUtils.getPlatform(share_media);
			currentShare.status = 1000;
			dispatch(currentShare);
			currentShare = null;
		}
	}

	@Override
	public void onError(SHARE_MEDIA share_media, Throwable throwable) {
		if (currentShare != null) {
            currentShare.platfrom = ShareMediaUtils.getPlatform(share_media);
			currentShare.status = 2000;
			currentShare.statusMsg = throwable.toString();
			dispatch(currentShare);
			currentShare = null;
		}
	}

	@Override
	public void onCancel(SHARE_MEDIA share_media) {
		if (currentShare != null) {
            currentShare.platfrom = ShareMediaUtils.getPlatform(share_media);
			currentShare.status = 4000;
			dispatch(currentShare);
			currentShare = null;
		}
	}

    @Override
    public void onDismiss() {
        // Every dismissal resets the platform to -1. The close event is sent and the current share
        // cleared only when the status is still 5000 from show(); otherwise the share stays
        // current for the SDK callbacks.
        if (currentShare != null) {
            // 分享框消失
            currentShare.platfrom = -1;
            if(currentShare.status == 5000) {
                currentShare.status = 7000;
                dispatch(currentShare);
                currentShare = null;
            }
        }
    }
}
