/*
 * Response wrapper holding an error number, message and one push payload.
 */
package com.lorbenix.productdatainfo.base;

public class PushResultInfo {
    public int errno;
    public String errmsg;
    public PushDataInfo data;
}
