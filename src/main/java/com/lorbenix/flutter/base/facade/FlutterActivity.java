/*
 * Hosts a FlutterFragment picked by a route string and forwards activity callbacks to the Flutter
 * plugin registry. onCreate reads the route from the "route" intent extra, or from the data URI's
 * "route" query parameter when the extra is empty. It finishes at once when
 * FlutterUpdateManager.launchIfReady refuses that route; otherwise it inflates the common layout
 * and puts the fragment from FlutterFactory into root_layout. Activity results, permission results
 * and back presses are each offered to the FlutterView first and reach the superclass only when no
 * FlutterView exists or the registry reports the event unhandled.
 */
package com.lorbenix.flutter.base.facade;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;

import com.lorbenix.fascinated.share.BaseShareActivity;
import com.lorbenix.flutter.Resources2;
import com.lorbenix.flutter.update.FlutterUpdateManager;

import io.flutter.view.FlutterView;

/**
 * 承载FlutterFragment的activity
 */
public class FlutterActivity extends BaseShareActivity {

    /**
     * Stays null if onCreate finishes early or FlutterFactory returns null, which is why
     * getFlutterView checks it before use.
     */
    FlutterFragment fragment;

    @Override
    protected boolean isStatIgnored() {
        return true;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        setScrollbackEnabled(false);
        super.onCreate(savedInstanceState);

        String route = getIntent().getStringExtra("route");
        if( TextUtils.isEmpty(route)){
            // 没有extra时从uri的query参数中取route
            if(getIntent().getData() != null){
                route = getIntent().getData().getQueryParameter("route");
            }
        }

        if(!FlutterUpdateManager.getInstance().launchIfReady(this, route)){
            // flutter页面不可用时直接关闭
            finish();
            return;
        }

        // The layout is inflated only after the launch check passes, and it must be in place
        // before the transaction below targets root_layout.
        setContentView(Resources2.LayoutIds.common_frag_aty);

        fragment = FlutterFactory.createFragment(route);
        if(fragment != null){
            // commitAllowingStateLoss lets the transaction run even after the activity's state was
            // saved, at the cost of it not being restored with that state.
            getSupportFragmentManager().beginTransaction()
                    .replace(Resources2.ViewIds.root_layout, fragment).commitAllowingStateLoss();

        }

    }

    public FlutterView getFlutterView(){
        // Returns null when there is no fragment, when its view is not created yet, or when the
        // view is not a FlutterView; every forwarding method below falls back to the superclass on
        // that null.
        if(fragment!=null && fragment.getView() instanceof FlutterView){
            return (FlutterView) fragment.getView();
        }
        return null;
    }

    /**
     * 把activity的回调透传给flutter插件
     * @return true表示事件被flutter处理，否者没有被处理
     */
    public boolean handleActivityResult(int requestCode, int resultCode, Intent data){
        if(getFlutterView() != null) {
            // The registry's return value decides whether super.onActivityResult runs in
            // onActivityResult.
            return getFlutterView().getPluginRegistry().onActivityResult(requestCode, resultCode, data);
        } else {
            return false;
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        if(!handleActivityResult(requestCode, resultCode, data)){
            super.onActivityResult(requestCode, resultCode, data);
        }
    }


    /**
     * 把权限请求的回调透传给flutter插件
     * @return true表示事件被flutter处理，否者没有被处理
     */
    public boolean handlePermissionResult(int requestCode, String[] permissions, int[] grantResults){
        if(getFlutterView() != null) {
            return getFlutterView().getPluginRegistry().onRequestPermissionsResult(requestCode, permissions, grantResults);
        } else {
            return false;
        }
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        if(!handlePermissionResult(requestCode, permissions, grantResults)) {
            super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        }
    }

    /**
     * 弹出当前flutter路由
     * @return 是否真实地发生了route的弹出
     */
    public boolean popFlutterRoute() {
        if(getFlutterView() != null) {
            // popRoute does not report whether Flutter had a route to pop, so this returns true
            // whenever a FlutterView exists, and back then never reaches super.onBackPressed.
            getFlutterView().popRoute();
            return true;
        }
        return false;
    }

    /**
     * 重载返回按钮处理，使其可以通过flutter来处理路由界面的激活
     */
    @Override
    public void onBackPressed() {
        if(!popFlutterRoute()) {
            super.onBackPressed();
        }
    }
}
