// Stand-in for the 360 account SDK's HttpRequestException.
package com.qihoo360.accounts.api.http;

public class HttpRequestException extends Exception {
    private final int errorCode;

    public HttpRequestException(int errorCode, String message) {
        super(message);
        this.errorCode = errorCode;
    }

    public HttpRequestException(int errorCode, String message, Exception cause) {
        super(message, cause);
        this.errorCode = errorCode;
    }

    public int getErrorCode() {
        return errorCode;
    }
}
