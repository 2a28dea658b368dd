/*
 * Extends CommentCreateBean with status, date, sender, receiver and session fields. Equality
 * compares only the inherited id, using TextUtils.equals.
 */
package com.lorbenix.productdatainfo.base;

import android.text.TextUtils;

public class ChatBean extends CommentCreateBean {
    public String status;
    public String date;
    public String senderQid;
    public String receiverQid;
    public String sessionId;

    @Override
    public boolean equals(Object o) {
        if (o instanceof ChatBean) {
            return TextUtils.equals(id, ((ChatBean) o).id);
        }
        return false;
    }
}
