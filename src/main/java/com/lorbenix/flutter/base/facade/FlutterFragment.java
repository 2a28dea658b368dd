/*
 * Fragment whose view is a FlutterView built by FlutterFactory for a route taken from its
 * arguments. onCreate reads "route" and "is_in_viewpager" before super.onCreate runs.
 * createFlutterView registers the new view under that route with FlutterMethodRouter and
 * FlutterEventBroadcaster, and onDestroyView unregisters the same view before the base class tears
 * the view down. The route string also feeds the page name and page parameters reported to the
 * base class.
 */
package com.lorbenix.flutter.base.facade;

import android.content.Context;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.lorbenix.fascinated.base.BaseFragment;
import com.lorbenix.flutter.FlutterMethodRouter;
import com.lorbenix.flutter.FlutterEventBroadcaster;

import io.flutter.plugin.common.BinaryMessenger;
import io.flutter.view.FlutterView;

/**
 * 使用flutter提供的{@link FlutterView}的fragment
 */
public class FlutterFragment extends BaseFragment {
    /**
     * "/" survives only when there is no arguments bundle; a bundle without a "route" key makes
     * Bundle.getString return null.
     */
    private String route = "/";
    private boolean isInViewPager = false;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
         return createFlutterView(inflater, container, savedInstanceState);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        if(getArguments() != null){
            route = getArguments().getString("route");
            // Defaults to false when the key is missing from the arguments.
            isInViewPager = getArguments().getBoolean("is_in_viewpager");
        }
        super.onCreate(savedInstanceState);
    }

    @Override
    protected boolean isInnerViewPager() {
        return isInViewPager;
    }

    @Override
    protected String getPageName() {
        // route中'?'之前的部分为页面名
        if(!TextUtils.isEmpty(route)) {
            // For "/detail?id=3" the page name is "/detail"; a route without '?' is returned
            // whole, and a null or empty route is returned unchanged.
            int pos = route.indexOf('?');
            if(pos !=-1) {
                return route.substring(0, pos);
            }
        }
        return route;
    }

    @Override
    protected String getPageParam() {
        if(!TextUtils.isEmpty(route)) {
            int pos = route.indexOf('?');
            if(pos !=-1) {
                // substring(pos) keeps the '?', so "/detail?id=3" gives "?id=3"; without a '?'
                // there are no parameters and null is returned.
                return route.substring(pos);
            }
        }
        return null;
    }

    @Override
    public void onInflate(Context context, AttributeSet attrs, Bundle savedInstanceState) {
        super.onInflate(context, attrs, savedInstanceState);
    }

    public FlutterView createFlutterView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        FlutterView flutterView = FlutterFactory.createView(getActivity(), getLifecycle(),  route);

        // Places the view's surface above the window's other content.
        flutterView.setZOrderOnTop(true);

        // 把view注册给方法路由和事件广播
        FlutterMethodRouter.getInstance().registerMessenger(route, flutterView);
        // Both registrations use the same route key, so calls and events aimed at this route reach
        // this view.
        FlutterEventBroadcaster.getInstance().registerMessenger(route, flutterView);

        return flutterView;
    }

    /**
     * 可见性变化时只切换view的显示状态
     * @param isVisibleToUser
     */
    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        if(getView() !=null){
            // INVISIBLE keeps the view's layout space and the view itself, unlike GONE or removal.
            getView().setVisibility(isVisibleToUser ? View.VISIBLE : View.INVISIBLE);
        }
    }

    @Override
    public void onDestroyView() {
        // Runs before super.onDestroyView, so getView still returns the FlutterView that was
        // registered in createFlutterView.
        FlutterMethodRouter.getInstance().unregisterMessenger((BinaryMessenger)getView());
        FlutterEventBroadcaster.getInstance().unregisterMessenger((BinaryMessenger)getView());
        super.onDestroyView();
    }

}
