/*
 * Gets the Flutter package before a Flutter route is opened, shown as a dialog-styled screen. On
 * create it reads the cloud Flutter config. On Wi‑Fi it starts the download through
 * FlutterUpdateManager at once; off Wi‑Fi it shows a tip whose btn1 starts the same download and
 * whose btn2 closes the screen. After starting, it listens to DownloadManager for the configured
 * zip URL and draws percent progress. Once the package is unpacked, it opens the route from the
 * "route" extra and finishes, and onDestroy removes the listener.
 */
package com.lorbenix.flutter.update;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;

import com.lorbenix.fascinated.base.StatFragmentActivity;
import com.lorbenix.fascinated.config.CloudConfigManager;
import com.lorbenix.fascinated.dispatch.ActivityRouter;
import com.lorbenix.fascinated.stats.StatHelper;
import com.lorbenix.flutter.Resources2;
import com.lorbenix.flutter.update.view.Flutter4GDownloadTipLayout;
import com.lorbenix.flutter.update.view.FlutterDownloadingLayout;
import com.lorbenix.productdatainfo.api.ParamCatalog;
import com.lorbenix.productdatainfo.base.CloudConfigBean;
import com.lorbenix.utils.net.NetworkUtils2;
import com.lorbetia.download.BaseDownloadBean;
import com.lorbetia.download.DownloadListener2;
import com.lorbetia.download.DownloadManager;

public class FlutterTryStartDialog extends StatFragmentActivity implements View.OnClickListener, DownloadListener2 {

    private CloudConfigBean.FlutterConfig flutterConfig;
    private Flutter4GDownloadTipLayout tipLayout;
    private FlutterDownloadingLayout downloadingLayout;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        setScrollbackEnabled(false);
        setStatusBarEnabled(false);
        super.onCreate(savedInstanceState);

        loadConfig(getIntent());
        setContentView(Resources2.LayoutIds.flutter_update_dialog);
        bindViews();
        // Must run after bindViews, because it reads tipLayout and downloadingLayout, which are
        // null until then.
        refreshDownloadState();

        StatHelper.onPageViewEvent("getvoucher", "pageshown", null, StatHelper.getPrePageId());
    }

    /**
     * The intent argument is not read here; the config always comes from CloudConfigManager, and
     * the "route" extra is read later from getIntent() when the route is opened.
     */
    public void loadConfig(Intent intent) {
        flutterConfig = CloudConfigManager.getInstance().getFlutterConfig();
    }

    protected void bindViews() {
        tipLayout = findViewById(Resources2.ViewIds.layout_download_tip);
        downloadingLayout = findViewById(Resources2.ViewIds.layout_downloading);
    }

    protected void refreshDownloadState() {
        // 非WiFi时先提示用户确认再下载
        if (!NetworkUtils2.isWifi(true)) {
            tipLayout.setVisibility(View.VISIBLE);
            downloadingLayout.setVisibility(View.GONE);
            tipLayout.bindData(flutterConfig, this, this);
        } else {
            // This is the same start-and-listen sequence btn1 runs in onClick; registering this
            // activity is what later moves the progress bar and opens the route.
            FlutterUpdateManager.getInstance().startDownload();
            DownloadManager.getInstance().addListener(this);

            tipLayout.setVisibility(View.GONE);
            downloadingLayout.setVisibility(View.VISIBLE);
        }
    }

    @Override
    public void onClick(View v) {
        if (v.getId() == Resources2.ViewIds.btn1) {
            // btn1 logs an event carrying the current network type before it starts the download.
            StatHelper.onNetworkEvent("android", "fgdownload", null, null, String.valueOf(NetworkUtils2.getNetworkType()), ParamCatalog.getParam(1));
            FlutterUpdateManager.getInstance().startDownload();
            DownloadManager.getInstance().addListener(this);

            tipLayout.setVisibility(View.GONE);
            downloadingLayout.setVisibility(View.VISIBLE);
        } else if (v.getId() == Resources2.ViewIds.btn2) {
            StatHelper.onNetworkEvent("android", "fgcancel", null, null, String.valueOf(NetworkUtils2.getNetworkType()), ParamCatalog.getParam(1));
            finish();
        }
    }

    @Override
    protected void onDestroy() {
        // Removing the listener here keeps download callbacks from reaching a destroyed activity,
        // including after btn2 has closed it.
        DownloadManager.getInstance().removeListener(this);
        super.onDestroy();
    }

    @Override
    public void onDownloadChanged(BaseDownloadBean downloadBean) {
        // The config is read again so that only events for the current zip_url count; events for
        // any other download are ignored.
        CloudConfigBean.FlutterConfig flutterConfig = CloudConfigManager.getInstance().getFlutterConfig();
        if (TextUtils.equals(downloadBean.downloadUrl, flutterConfig.zip_url)) {
            // totalByte stays 0 until the end when the server sends no length.
            if (downloadBean.status == 3 && downloadBean.totalByte > 0) {
                // For example, curByte 512 and totalByte 2048 give 512 * 100 / 2048 = 25; the 100L
                // keeps the multiplication in long before the division.
                downloadingLayout.setProgress((int) (downloadBean.curByte * 100L / downloadBean.totalByte));
            } else if (downloadBean.status == -3) {
                // The first check waits 1500 ms, and the Runnable then reposts itself every 1500
                // ms while the manager's unzipping flag stays set.
                downloadingLayout.postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        // The route opens only once the downloaded package is unpacked.
                        if (FlutterUpdateManager.getInstance().isUnzipping()) {
                            downloadingLayout.postDelayed(this, 1500);
                            return;
                        }
                        downloadingLayout.setProgress(100);
                        ActivityRouter.openFlutterRoute(FlutterTryStartDialog.this, getIntent().getStringExtra("route"));
                        finish();
                    }
                }, 1500);
            }
        }
    }
}
