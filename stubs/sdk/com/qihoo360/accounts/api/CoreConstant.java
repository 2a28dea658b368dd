// Stand-in for the 360 account SDK's CoreConstant (only the response types called).
package com.qihoo360.accounts.api;

public class CoreConstant {
    public enum ResponseDataType { RESPONSE_BOOL, RESPONSE_STRING }
}
