/*
 * Returns Object, so HttpClient casts it to okhttp3.Interceptor when building.
 */
package com.http;

/**
 * 提供一个 okhttp3.Interceptor，由 HttpClient.registerInterceptorProvider 注册
 */
public interface InterceptorProvider {
	Object provide();
}
