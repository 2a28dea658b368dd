// Stand-in for the live-cloud uploader's running upload handle.
package com.qihoo.livecloud.upload;

public class QHVCUploadEvent {
    volatile boolean cancelled;

    public void cancel() {
        cancelled = true;
    }
}
