/*
 * Releases references that Android system services keep to a given Context: it clears the input
 * method manager's view fields and the sensor manager's stored context when they point at that
 * context. A separate call empties a WebView password handler singleton by name. Every step
 * swallows its failures, so a field that is absent on a given platform leaves the service as it
 * was.
 */
package com.lorbenix.utils;

import android.content.Context;
import android.hardware.SensorManager;
import android.view.View;
import android.view.inputmethod.InputMethodManager;

import com.google.devtools.build.android.desugar.runtime.ThrowableExtension;
import com.lorbenix.utils.reflect.ReflectUtils;

import java.lang.reflect.Field;

public class ActivityCloser {
    /**
     * 修复inputmanager, sensormanager的内存泄漏问题
     */
    public static void clearContextLeaks(Context context) {
        // The two steps are independent and each returns early on a null context, so their order
        // does not matter.
        clearInputMethodViews(context);
        clearSensorManagerContext(context);
    }

    /**
     * 修复webview已知的内存泄漏问题, 通过反射清空这个webview的安全password处理；
     */
    public static void clearPasswordHandlerLeak(Context context) {
        try {
            // Any failure, such as the class being absent on the device, is ignored, so the call
            // then has no effect.
            ReflectUtils.setStaticField("com.android.org.chromium.android_webview.AwPasswordHandler", "sInstance", null);
        } catch (Exception e) {
        }
    }

    /**
     * 清理sensormanager的一处内存泄漏问题
     */
    public static void clearSensorManagerContext(Context c) {
        if (c == null) {
            return;
        }

        try {
            SensorManager sensorManager = (SensorManager) c.getSystemService(Context.SENSOR_SERVICE);

            Object context = ReflectUtils.getFieldValue(sensorManager, "mAppContextImpl");
            // The field is cleared only when it holds a context equal to the one passed in. A null
            // field or a failed lookup ends in the catch and leaves the manager untouched.
            if(context.equals(c)) {
                ReflectUtils.setField(sensorManager, "mAppContextImpl", null);
            }
        } catch (Throwable t) {
        }
    }

    /**
     * 清理inputmanager已知的3点内存泄漏问题
     */
    public static void clearInputMethodViews(Context targetContext) {
        if (targetContext == null) return;
        InputMethodManager imm = (InputMethodManager) targetContext.getSystemService(Context.INPUT_METHOD_SERVICE);
        if (imm == null) return;
        // The fields are checked in this order. The break below ends the loop, so later fields are
        // skipped even if they hold views of targetContext.
        String[] viewNames = new String[]{"mCurRootView", "mServedView", "mNextServedView"};
        for (String name : viewNames) {
            try {
                Field objField = imm.getClass().getDeclaredField(name);
                objField.setAccessible(true);
                Object obj = objField.get(imm);
                if (obj != null) {
                    if (obj instanceof View) {
                        View targetView = (View) obj;
                        // This is a reference comparison, not equals(), so only the very same
                        // Context object counts as a match.
                        if (targetView.getContext() != targetContext) {
                            // 视图属于其他 Context 时不再继续清理
                            break;
                        }
                        objField.set(imm, null);
                    }
                }
            } catch (Throwable t) {
                ThrowableExtension.printStackTrace(t);
            }
        }
    }
}
