/*
 * Nested holders copy ids from the generated R into static final fields, grouped as style and
 * IdRes, so callers can read them without importing R.
 */
package com.lorbenix.common;

import com.lorbenix.R;

/**
 * Resource ids read through AppResources, taken from the generated R under the same names.
 */
public final class AppResources {
    public static final class style {
        public static final int common_dialog_theme = R.style.common_dialog_theme;
    }

    public static final class IdRes {
        public static final int common_not_content_inflator = R.id.common_not_content_inflator;
    }
}
