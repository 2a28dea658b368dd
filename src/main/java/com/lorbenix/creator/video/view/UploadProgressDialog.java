/*
 * Shows a modal dialog with a title, a CircleProgressBar and a cancel text. The back key can
 * dismiss it, but a touch outside cannot. updateProgress passes values to the ring through the
 * ring's own message queue. The owner attaches the cancel action with setCancelListener. The view
 * fields are only null if the layout lacks those ids, which is why each method checks them.
 */
package com.lorbenix.creator.video.view;

import android.app.Dialog;
import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import com.lorbenix.common.AppResources;
import com.lorbenix.fascinated.creator.R;

public class UploadProgressDialog extends Dialog {

    private TextView titleView;//标题
    private CircleProgressBar progressBar;//进度条
    private TextView cancelView;//取消

    public UploadProgressDialog(Context context) {
        this(context, AppResources.style.common_dialog_theme);
    }

    public UploadProgressDialog(Context context, int themeResId) {
        super(context, themeResId);
        initViews();
    }

    private void initViews() {
        setCancelable(true);
        setCanceledOnTouchOutside(false);
        setContentView(R.layout.creator_dialog_upload_video);
        titleView = (TextView) findViewById(R.id.tv_title);
        progressBar = (CircleProgressBar) findViewById(R.id.cpb_progress);
        cancelView = (TextView) findViewById(R.id.tv_cancel);
    }

    public void updateTitle(String title) {
        // A null or empty title is ignored, so the layout's existing text stays.
        if (titleView != null && !TextUtils.isEmpty(title)) {
            titleView.setText(title);
        }
    }

    public void updateProgress(final int progress) {
        if (progressBar != null) {
            // The value is posted and then postInvalidate redraws the ring, so callers need not be
            // on the UI thread.
            progressBar.post(new Runnable() {
                @Override
                public void run() {
                    progressBar.setProgress(progress);
                }
            });
        }
    }

    public void setCancelListener(View.OnClickListener listener) {
        if (cancelView != null) {
            // Only the cancel text gets this listener. It does not dismiss the dialog by itself,
            // so any closing is left to the listener.
            cancelView.setOnClickListener(listener);
        }
    }

    @Override
    public void show() {
        super.show();
    }

    @Override
    public void dismiss() {
        super.dismiss();
    }
}
