/*
 * Immutable carrier for one successful response body, posted as an event.
 */
package com.okhttp.event;

/**
 * HttpClient 每收到一个成功的响应就通过 EventBus 发出此事件
 */
public class NetworkResponseEvent {
	private final String body;

	public NetworkResponseEvent(String body) {
		this.body = body;
	}

	public String getBody() {
		return body;
	}
}
