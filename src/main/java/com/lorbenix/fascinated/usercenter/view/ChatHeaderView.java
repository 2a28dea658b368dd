/*
 * Supplies the header that ChatPullRefreshLayout puts above the chat list. It inflates one fixed
 * layout when constructed. Every RefreshHeader callback is an empty method, so nothing in the
 * header changes while the user pulls, releases, refreshes or finishes.
 */
package com.lorbenix.fascinated.usercenter.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.RelativeLayout;

import com.lorbenix.res.AppResources;
import com.lorbenix.fascinated.pull.common.RefreshLayout;
import com.lorbenix.fascinated.pull.common.util.PullState;
import com.lorbenix.fascinated.pull.common.headers.RefreshHeader;
import com.lorbenix.fascinated.usercenter.UserCenterResources;

/***
 * 自定义下拉刷新header
 */
public class ChatHeaderView extends RelativeLayout implements RefreshHeader {
    private View prelayoutView;

    public ChatHeaderView(Context context) {
        this(context, null);
    }

    public ChatHeaderView(Context context, AttributeSet attrs) {
        super(context, attrs);
        initView(context);
    }

    /**
     * Called from the constructor, which attaches the layout to this view itself. The prelayout
     * child is looked up with an app-wide resource id, not a user-center one.
     */
    public void initView(Context context){
        inflate(context, UserCenterResources.LayoutIds.chat_header, this);
        prelayoutView = findViewById(AppResources.IdRes.head_refresh_prelayout);
    }

    @Override
    public void onStart(RefreshLayout layout) {
    }

    @Override
    public void onRelease(RefreshLayout layout) {
    }

    @Override
    public void onReset(RefreshLayout layout) {
    }

    @Override
    public void onRefresh(RefreshLayout layout) {

    }

    @Override
    public void onFinish(RefreshLayout layout) {
    }

    @Override
    public void onMove(RefreshLayout layout, boolean offsetY, byte movingStyle, PullState currentPos) {

    }

    @Override
    protected void onDetachedFromWindow() {
        super.onDetachedFromWindow();
    }
}
