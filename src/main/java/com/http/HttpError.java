/*
 * Plain mutable holder; the no-argument constructor leaves code 0 and message null.
 */
package com.http;

/**
 * 请求失败的原因：HTTP 状态码（网络错误时为 0）和说明
 */
public class HttpError {
	public int code;
	public String message;

	public HttpError() {
	}

	public HttpError(int code, String message) {
		this.code = code;
		this.message = message;
	}
}
