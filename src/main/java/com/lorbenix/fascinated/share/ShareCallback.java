/*
 * Receives a ShareBean each time a share's status changes.
 */
package com.lorbenix.fascinated.share;

import com.lorbenix.fascinated.share.bean.ShareBean;

/**
 * 分享状态变化（ShareDispatcher分发）
 */
public interface ShareCallback {
    void onShare(ShareBean shareBean);
}
