package com.lorbenix.productdatainfo.label;

import android.text.TextUtils;

import com.lorbenix.productdatainfo.ResourceIds;
import com.lorbenix.utils.AppContext;

/**
 * 拼接错误提示文案和错误码，提示为空时使用默认文案
 */
public class ErrorMessages {
    /**
     * Example: getMessage("timeout", "42") gives "timeout(42)". A null or empty error uses the
     * login_error_tips string, and a null errorCode gives "(null)".
     */
    public static String getMessage(String error, String errorCode) {
        String parameter;
        if (TextUtils.isEmpty(error)) {
            parameter = AppContext.getContext().getString(ResourceIds.StringIds.login_error_tips);
        } else {
            parameter = error;
        }
        return parameter + "(" + errorCode + ")";
    }

}
