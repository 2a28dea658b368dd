/*
 * Shows an update's download progress as a title above a horizontal bar. The views are built in
 * the constructor, so setUpdateInfo and updateProgress work even before show(). onCreate only
 * places the views in a padded vertical layout.
 */
package com.lorbetia.update.dialog;

import android.app.Activity;
import android.app.Dialog;
import android.os.Bundle;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.app.resources.AppResourceIds;
import com.lorbetia.update.model.UpdateInfo;

/**
 * 安装包下载进度
 */
public class DownloadProgressDialog extends Dialog {
    private final TextView titleView;
    private final ProgressBar progressBar;

    public DownloadProgressDialog(Activity activity) {
        super(activity);
        titleView = new TextView(activity);
        progressBar = new ProgressBar(activity, null, android.R.attr.progressBarStyleHorizontal);
        // With max 100, updateProgress expects a percentage, e.g. 45 fills 45% of the bar.
        progressBar.setMax(100);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        LinearLayout root = new LinearLayout(getContext());
        root.setOrientation(LinearLayout.VERTICAL);
        // 16dp converted to pixels, e.g. density 2.0 gives 32 px on every side.
        int padding = (int) (16 * getContext().getResources().getDisplayMetrics().density);
        root.setPadding(padding, padding, padding, padding);
        root.addView(titleView);
        root.addView(progressBar);
        setContentView(root);
    }

    public void setUpdateInfo(UpdateInfo info) {
        // The localized prefix and versionName are joined by one space, e.g. prefix then " 2.1".
        // info must not be null.
        titleView.setText(getContext().getString(AppResourceIds.StringIds.update_dialog_progress_title) + " " + info.versionName);
    }

    public void updateProgress(int progress) {
        progressBar.setProgress(progress);
    }
}
