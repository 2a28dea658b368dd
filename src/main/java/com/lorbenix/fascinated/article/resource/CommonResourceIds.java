package com.lorbenix.fascinated.article.resource;

import com.lorbenix.fascinated.article.R;

/**
 * Resource ids read through CommonResourceIds, taken from the generated R under the same names.
 */
public final class CommonResourceIds {
    public static final class Strings {
        public static final int Net_Error = R.string.Net_Error;
    }
}
