/*
 * Adds page statistics to every activity derived from it. Each resume and pause is reported to
 * StatReporter. Unless a subclass opts out, the page name also goes to StatHelper on entering, and
 * with optional parameters on leaving.
 */
package com.lorbenix.fascinated.base;

import android.text.TextUtils;

import com.lorbenix.fascinated.stats.StatHelper;
import com.lorbenix.stat.StatReporter;

/**
 * 统计相关的Activity
 */
public class StatFragmentActivity extends ThemeStatusBarFragmentActivity {

    /**
     * 是否忽略页面统计
     *
     * @return boolean
     */
    protected boolean isStatIgnored() {
        return false;
    }

    /**
     * 获取页面名称
     *
     * @return String
     */
    protected String getPageName() {
        // Anonymous subclasses have an empty simple name, so they get no page statistics unless
        // they override this.
        return getClass().getSimpleName();
    }

    /**
     * 获取页面参数
     *
     * @return String
     */
    protected String getPageParams() {
        return null;
    }

    /**
     * 页面销毁
     */
    @Override
    protected void onDestroy() {
        super.onDestroy();
    }


    /**
     * 页面显示在前台
     */
    @Override
    protected void onResume() {
        super.onResume();

        StatReporter.resume(this);
        // isStatIgnored and getPageName should give the same answer here and in onPause, or an
        // enter is left without a matching leave.
        if (!this.isStatIgnored() && !TextUtils.isEmpty(this.getPageName())) {
            this.beginPageStat();
        }
    }

    /**
     * 页面切换到后台
     */
    @Override
    protected void onPause() {
        super.onPause();

        StatReporter.pause(this);
        if (!this.isStatIgnored() && !TextUtils.isEmpty(this.getPageName())) {
            this.endPageStat();
        }
    }

    protected void beginPageStat() {
        StatHelper.onEnter(this.getPageName());
    }

    protected void endPageStat() {
        StatHelper.onLeave(this.getPageName(), this.getPageParams());
    }
}
