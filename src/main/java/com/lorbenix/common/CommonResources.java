/*
 * Holds the same style id as AppResources.style, copied from R into a static final field.
 */
package com.lorbenix.common;

import com.lorbenix.R;

/**
 * Resource ids read through CommonResources, taken from the generated R under the same names.
 */
public final class CommonResources {
    public static final class style {
        public static final int common_dialog_theme = R.style.common_dialog_theme;
    }
}
