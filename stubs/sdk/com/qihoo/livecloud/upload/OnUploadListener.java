// Stand-in for the live-cloud uploader's listener.
package com.qihoo.livecloud.upload;

import com.qihoo.livecloud.upload.utils.UploadError;

public interface OnUploadListener {
    void onSuccess(String result);

    void onProgress(long totalSize, long transferredSize);

    void onBlockProgress(int totalBlock, int currBlock);

    void onFailed(UploadError error);
}
