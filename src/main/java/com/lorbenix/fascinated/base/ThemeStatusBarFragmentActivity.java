/*
 * On KitKat and later, unless disabled, onCreate sets the status bar color through StatusBarUtil
 * and stores the bar's height in the inherited statusBarHeight field.
 */
package com.lorbenix.fascinated.base;

import android.os.Build;
import android.os.Bundle;

import com.lorbenix.fascinated.config.StatusBarUtil;
import com.lorbenix.utils.StatusBarUtils;

public class ThemeStatusBarFragmentActivity extends BaseFragmentActivity {

    private boolean statusBarEnabled = true;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT && this.statusBarEnabled){
            StatusBarUtil.setStatusBarColor2(this, 0);
            statusBarHeight = StatusBarUtils.getStatusBarHeight(getBaseContext());
        }
    }

    /**
     * Read only in onCreate, so it must be called before that runs, for example by a subclass
     * before it calls super.onCreate.
     */
    public void setStatusBarEnabled(boolean enabled) {
        this.statusBarEnabled = enabled;
    }
}
