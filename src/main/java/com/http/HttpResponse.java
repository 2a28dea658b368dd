/*
 * Status code and body text; isSuccessful accepts 200 to 299, and getBody and getContent return
 * the same string.
 */
package com.http;

public class HttpResponse {
	private final int code;
	private final String body;

	public HttpResponse(int code, String body) {
		this.code = code;
		this.body = body;
	}

	public boolean isSuccessful() {
		return code >= 200 && code < 300;
	}

	public String getBody() {
		return body;
	}

	public String getContent() {
		return body;
	}
}
