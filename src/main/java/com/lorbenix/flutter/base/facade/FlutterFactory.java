/*
 * Builds Flutter entry points for a route string: either a FlutterFragment that receives the route
 * under the argument key "route", or a FlutterView that uses it as its initial route.
 */
package com.lorbenix.flutter.base.facade;

import android.arch.lifecycle.Lifecycle;
import android.os.Bundle;
import android.support.v4.app.FragmentActivity;

import io.flutter.view.FlutterView;

/**
 * 按路由创建flutter页面
 */
public class FlutterFactory {

    public static FlutterFragment createFragment(String route) {
        FlutterFragment fragment = new FlutterFragment();
        Bundle args = new Bundle();
        args.putString("route", route);
        fragment.setArguments(args);
        return fragment;
    }

    public static FlutterView createView(FragmentActivity activity, Lifecycle lifecycle, String route) {
        FlutterView view = new FlutterView(activity);
        // The route is set straight after construction, before the caller can start anything in
        // the view.
        view.setInitialRoute(route);
        return view;
    }
}
