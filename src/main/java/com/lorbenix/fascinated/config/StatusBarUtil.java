/*
 * Adjusts the status bar colour and icon tint across Android versions and vendor ROMs. The public
 * entry points check the SDK level, use the standard window flags where they exist, and otherwise
 * fall back to reflective MIUI or Flyme calls chosen by getRomType. getRomType reads build.prop
 * once and caches the result in romType. The vendor helpers report success as a boolean and
 * swallow reflection failures, so an unsupported device simply gets no dark icons. hasNotch probes
 * a Huawei utility class in the same reflective way.
 */
package com.lorbenix.fascinated.config;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Context;
import android.graphics.Color;
import android.os.Build;
import android.os.Environment;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;

import com.google.devtools.build.android.desugar.runtime.ThrowableExtension;

import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.lang.reflect.Field;
import java.lang.reflect.Method;
import java.util.Properties;

/**
 * 状态栏工具類
 *
 */
public class StatusBarUtil {
    /**
     * Cached ROM tag. It is null until getRomType first runs, then one of sys_miui, sys_emui,
     * sys_flyme or sys_other.
     */
    private static String romType = null;

    /**
     * 设置浅色状态栏（深色图标）并设置状态栏颜色
     *
     * @param activity The activity whose window attribute needs to be changed.
     * @param colorId  The background color of the status bar after modification, for example, for white, set Color.WHITE.
     * @return 0 未设置，10 小米，100 魅族，1000 系统方式
     */
    @SuppressLint("NewApi")
    public static int setLightStatusBar(Activity activity, int colorId) {
        int result = 0;
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
            // MIUI is tried first; Flyme is tried only when the MIUI call fails.
            if (setMiuiDarkIcon(activity.getWindow(), true)) { //代表小米
                result = 10;
            } else if (setFlymeDarkIcon(activity, true)) { //代表魅族
                result = 100;
            }
            // 其它版本
            if (result != 0 && Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP || Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                // ORs the light flag into the current visibility so that other flags stay set. The
                // colour value is applied directly, not as a resource id.
                activity.getWindow().getDecorView().setSystemUiVisibility(activity.getWindow().getDecorView().getSystemUiVisibility() | View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR);
                activity.getWindow().setStatusBarColor(colorId);
                result = 1000;
            }
        }
        return result;
    }

    private static boolean setFlymeDarkIcon(Activity activity, boolean dark) {
        boolean result = false;
        if (activity != null) {
            try {


                // The Activity-level method is looked up first. If it does not exist, the
                // exception skips the flag step and false is returned.
                Method setStatusBarDarkIcon = Activity.class.getMethod("setStatusBarDarkIcon", Boolean.TYPE);
                setStatusBarDarkIcon.invoke(activity, dark);

                WindowManager.LayoutParams params = activity.getWindow().getAttributes();
                Field darkFlag = WindowManager.LayoutParams.class.getDeclaredField("MEIZU_FLAG_DARK_STATUS_BAR_ICON");
                Field meizuFlags = WindowManager.LayoutParams.class.getDeclaredField("meizuFlags");
                darkFlag.setAccessible(true);
                meizuFlags.setAccessible(true);
                // The flag constant is static, so it is read with a null receiver. The instance
                // field meizuFlags is then read from this window's params.
                int bit = darkFlag.getInt(null);
                int value = meizuFlags.getInt(params);
                if (dark) {
                    // Setting ORs the bit in and clearing masks it out, which leaves the other
                    // bits of meizuFlags intact.
                    value |= bit;
                } else {
                    value &= ~bit;
                }
                meizuFlags.setInt(params, value);
                // The modified params must be set back on the window for the change to apply.
                activity.getWindow().setAttributes(params);
                result = true;
            } catch (Exception e) {


            }
        }
        return result;
    }

    /**
     * 设置小米状态栏图标是否为深色
     *
     * @param window The window to be processed.
     * @param dark   <code>true</code> for dark status bar icons.
     * @return 是否设置成功
     */
    private static boolean setMiuiDarkIcon(Window window, boolean dark) {
        boolean result = false;
        if (window != null) {
            Class clazz = window.getClass();
            try {
                int darkModeFlag = 0;
                Class layoutParams = Class.forName("android.view.MiuiWindowManager$LayoutParams");
                Field field = layoutParams.getField("EXTRA_FLAG_STATUS_BAR_DARK_MODE");
                // The field is static, so the argument passed to getInt is ignored.
                darkModeFlag = field.getInt(layoutParams);
                Method extraFlagField = clazz.getMethod("setExtraFlags", int.class, int.class);
                // setExtraFlags takes a value and a mask. Passing the flag as both sets it, and
                // passing 0 with the flag as the mask clears it.
                if (dark) {
                    extraFlagField.invoke(window, darkModeFlag, darkModeFlag);
                } else {
                    extraFlagField.invoke(window, 0, darkModeFlag);
                }
                result = true;
            } catch (Exception e) {

            }

        }
        return result;
    }


    /**
     * 设置狀態欄字體，顏色
     */
    @SuppressLint("NewApi")
    public static void setStatusBarColor2(Activity activity, int colorId) {
        try {
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
                Window window = activity.getWindow();
                window.setStatusBarColor(colorId);
                // setStatusBarColor has no visible effect while FLAG_TRANSLUCENT_STATUS is set, so
                // the translucent flags are cleared here.
                window.clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS | WindowManager.LayoutParams.FLAG_TRANSLUCENT_NAVIGATION);
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) { //23
                    // This replaces the whole visibility value rather than ORing into it, so any
                    // earlier flags on the decor view are dropped.
                    window.getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR //设置了light模式，状态栏字体就会变成黑色
                            | View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN);
                } else {
                    // Below Marshmallow there is no standard light flag, so dark icons depend on
                    // the vendor helpers matched by ROM type.
                    window.getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_LAYOUT_STABLE | View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN);
                    if ("sys_miui".equals(getRomType())) {
                        setMiuiDarkIcon(window, true);
                    } else if ("sys_flyme".equals(getRomType())) {
                        setFlymeDarkIcon(activity, true);
                    }
                }
            } else if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) { //19
                Window window = activity.getWindow();
                // KitKat has no status bar colour API, so only translucency is set and colorId is
                // not used on this path.
                window.addFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
                if ("sys_miui".equals(getRomType())) {
                    setMiuiDarkIcon(window, true);
                } else if ("sys_flyme".equals(getRomType())) {
                    setFlymeDarkIcon(activity, true);
                }
            }
        } catch (Exception ex) {

        }
    }

    /**
     * 返回rom類型，sys_miui,sys_flyme,sys_emui,sys_other
     */
    public static String getRomType() {
        if (romType == null) {
            try {
                Properties prop = new Properties();
                // build.prop under the system root directory is parsed as a Properties file; any
                // one of the three MIUI keys identifies MIUI.
                FileInputStream fis = new FileInputStream(new File(Environment.getRootDirectory(),
                        "build.prop"));
                prop.load(fis);
                if (prop.getProperty("ro.miui.ui.version.code", null) != null
                        || prop.getProperty("ro.miui.ui.version.name", null) != null
                        || prop.getProperty("ro.miui.internal.storage", null) != null) {
                    romType = "sys_miui";
                } else if (prop.getProperty("ro.build.hw_emui_api_level", null) != null
                        || prop.getProperty("ro.build.version.emui", null) != null
                        || prop.getProperty("ro.confg.hw_systemversion", null) != null) {
                    // Any of the three EMUI keys marks EMUI. These keys are checked only when no
                    // MIUI key matched.
                    romType = "sys_emui";
                } else {
                    // Flyme is detected from the display build id rather than from build.prop
                    // keys, and the match ignores case.
                    String manufacturer = getDisplayVersion().toLowerCase();
                    if (manufacturer.contains("flyme")) {
                        romType = "sys_flyme";
                    }
                }
            } catch (IOException e) {
                // On a read failure romType stays null and falls through to sys_other below, so a
                // result is still cached.
                ThrowableExtension.printStackTrace(e);
            }
            if (romType == null) {
                romType = "sys_other";
            }
        }
        return romType;
    }

    public static String getDisplayVersion() {
        // Returns an empty string when the property cannot be read, so the Flyme contains check
        // fails.
        return getSystemProperty("ro.build.display.id", "");
    }

    private static String getSystemProperty(String key, String defaultValue) {
        String value = defaultValue;
        try {
            // android.os.SystemProperties is not part of the public SDK, so it is reached by
            // reflection. Its get method is static, and any failure returns the default value.
            Class<?> c = Class.forName("android.os.SystemProperties");
            Method get = c.getMethod("get", String.class, String.class);
            value = (String) (get.invoke(c, key, defaultValue));

        } catch (Exception e) {

        }
        return value;
    }


    /**
     * 恢复
     */
    public static void clearLightStatusBar(Activity mActivity) {

        try {
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
                Window window = mActivity.getWindow();
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) { //23
                    int vis = window.getDecorView().getSystemUiVisibility();
                    // Sets the visibility to LAYOUT_FULLSCREEN alone, which drops LIGHT_STATUS_BAR
                    // so the icons turn light again. The status bar colour is left as it is.
                    window.getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN);
                } else {
                    window.getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_LAYOUT_STABLE | View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN);
                    if ("sys_miui".equals(getRomType())) {
                        // The vendor helpers are called with false to clear their dark-icon flags.
                        setMiuiDarkIcon(window, false);
                    } else if ("sys_flyme".equals(getRomType())) {
                        setFlymeDarkIcon(mActivity, false);
                    }
                }
            } else if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) { //19
                Window window = mActivity.getWindow();
                // On KitKat, restoring still adds FLAG_TRANSLUCENT_STATUS, the same as the set
                // path does.
                window.addFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
                if ("sys_miui".equals(getRomType())) {
                    setMiuiDarkIcon(window, false);
                } else if ("sys_flyme".equals(getRomType())) {
                    setFlymeDarkIcon(mActivity, false);
                }
            }
        } catch (Exception ex) {

        }
    }


    /**
     * Content will be displayed in window full-screen with transparent status bars.
     *
     * @param activity The activity whose window attribute needs to be changed.
     */
    public static void setTransparentStatusBar(Activity activity) {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            Window window = activity.getWindow();
            // setStatusBarColor takes effect only with FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS set and
            // FLAG_TRANSLUCENT_STATUS cleared, hence the clear here and the add below.
            window.clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
            // These layout flags let content draw beneath the status bar while keeping the insets
            // stable.
            window.getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_LAYOUT_STABLE | View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN);
            window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
            window.setStatusBarColor(Color.TRANSPARENT);
        } else if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
            // setFlags with the same flag as both value and mask turns translucency on without
            // touching other flags.
            activity.getWindow().setFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS, WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
        }
    }

    public static boolean hasNotch(Context context) {
        boolean ret = false;
        try {
            ClassLoader cl = context.getClassLoader();
            // The class is loaded through the app class loader. On devices without this Huawei
            // class the exception is caught and false is returned.
            Class HwNotchSizeUtil = cl.loadClass("com.huawei.android.util.HwNotchSizeUtil");
            Method get = HwNotchSizeUtil.getMethod("hasNotchInScreen");
            // hasNotchInScreen is static, so the class object is passed as the receiver and the
            // Boolean result is unboxed.
            if (get != null)
                ret = (boolean) get.invoke(HwNotchSizeUtil);
        } catch (Exception e) {
        }
        return ret;
    }
}
