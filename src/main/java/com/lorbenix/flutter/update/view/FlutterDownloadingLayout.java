/*
 * Inflates a waiting layout and shows a progress number in its text through a formatted string
 * resource. initViews calls setProgress(0) so the text is filled before the first real update;
 * callers then call setProgress with new values.
 */
package com.lorbenix.flutter.update.view;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.FrameLayout;
import android.widget.TextView;

import com.lorbenix.flutter.Resources2;

public class FlutterDownloadingLayout extends FrameLayout {

    private TextView waitTextView;

    public FlutterDownloadingLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        initViews(context);
    }

    public void initViews(Context context) {
        inflate(context, Resources2.LayoutIds.dialog_wait_layout, this);
        waitTextView = findViewById(Resources2.ViewIds.tv_waite_text);
        setProgress(0);
    }

    /**
     * The int is passed straight into the format string with no range check, so the caller decides
     * its scale.
     */
    public void setProgress(int progress) {
        waitTextView.setText(getResources().getString(Resources2.StringIds.flutter_4g_ding, progress));
    }
}
