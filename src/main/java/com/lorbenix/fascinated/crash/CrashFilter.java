/*
 * Serves as the crash manager's exception filter. It reads the messages of the exception, its
 * cause and the cause's cause, using an empty string where a message is missing. It then reports
 * every exception as not ignorable.
 */
package com.lorbenix.fascinated.crash;

import com.lorbenix.utils.crash.CrashManager;

public class CrashFilter implements CrashManager.ExceptionFilter {

    @Override
    public boolean isIgnorableException(Throwable ex, String extraMessage) {
        // 如果从消息中获取异常提示信息
        String msg2 = "";
        if (ex.getMessage() != null) {
            msg2 = ex.getMessage();
        }

        // 找出真正的异常根源
        Throwable curThrowable = ex;
        // A missing cause is replaced by a new Throwable, whose message and cause are null. The
        // next steps then fall through to empty strings instead of dereferencing null.
        if (curThrowable.getCause() == null) {
            curThrowable = new Throwable();
        } else {
            curThrowable = curThrowable.getCause();
        }

        String msg1 = "";
        if (curThrowable.getMessage() != null) {
            msg1 = curThrowable.getMessage();
        }

        // 找出真正的异常根源
        if (curThrowable.getCause() == null) {
            curThrowable = new Throwable();
        } else {
            curThrowable = curThrowable.getCause();
        }

        String msg0 = "";
        if (curThrowable.getMessage() != null) {
            msg0 = curThrowable.getMessage();
        }

        return false;
    }
}
