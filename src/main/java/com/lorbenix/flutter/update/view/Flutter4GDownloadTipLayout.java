/*
 * Inflates a shared dialog layout into itself and fills it with a title that states a download
 * size, plus confirm and cancel buttons. The constructor inflates the layout and looks up the
 * three views, so bindData must run after construction. bindData formats the size from the config,
 * puts it into the title text and wires the caller's click listeners to the two buttons.
 */
package com.lorbenix.flutter.update.view;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.FrameLayout;
import android.widget.TextView;

import com.lorbenix.flutter.Resources2;
import com.lorbenix.productdatainfo.base.CloudConfigBean;
import com.lorbenix.utils.FileUtils2;

public class Flutter4GDownloadTipLayout extends FrameLayout {
    protected TextView titleView;
    protected TextView confirmButton;
    protected TextView cancelButton;

    public Flutter4GDownloadTipLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        initViews(context);
    }

    public void initViews(Context context) {
        inflate(context, Resources2.LayoutIds.base_dialog, this);
        titleView = findViewById(Resources2.ViewIds.tv_title);
        confirmButton = findViewById(Resources2.ViewIds.btn1);
        cancelButton = findViewById(Resources2.ViewIds.btn2);
    }

    public void bindData(CloudConfigBean.FlutterConfig config, OnClickListener confirmListener, OnClickListener cancelListener) {
        // A zip_size of 0 shows the fixed text "8M"; any other value goes through
        // FileUtils2.formatFileSize.
        String zip_size = config.zip_size == 0 ? "8M" : FileUtils2.formatFileSize(config.zip_size);
        // The size string is the format argument of the string resource, so that resource needs
        // one placeholder for it.
        titleView.setText(getResources().getString(Resources2.StringIds.flutter_4g_dtip, zip_size));
        confirmButton.setText(Resources2.StringIds.picker_ok);
        cancelButton.setText(Resources2.StringIds.picker_cancel);
        confirmButton.setOnClickListener(confirmListener);
        cancelButton.setOnClickListener(cancelListener);
    }
}
