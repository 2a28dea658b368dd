/*
 * Reaches the hidden android.os.SystemProperties class by reflection, so this code builds against
 * the public SDK.
 */
package com.lorbenix.utils.reflect;

/**
 * Access to framework APIs that the SDK hides.
 */
public class HiddenApi {

    /** Reads system properties through android.os.SystemProperties. */
    public static class PropertyReader {
        /**
         * get is static, hence the null receiver. def is passed on as the fallback, and lookup or
         * call failures reach the caller as ReflectiveOperationException.
         */
        public static String get(String key, String def) throws ReflectiveOperationException {
            return (String) Class.forName("android.os.SystemProperties")
                    .getMethod("get", String.class, String.class).invoke(null, key, def);
        }
    }
}
