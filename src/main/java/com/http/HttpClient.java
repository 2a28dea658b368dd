/*
 * Runs every request through one lazily built OkHttpClient, tagged with the caller's tag. The
 * OkHttp callback reads the full body, lets the handler judge success, broadcasts the raw body on
 * EventBus and parses it on the OkHttp thread, then posts onSuccess or onError, each followed by
 * onFinish, to the main looper. A per-host in-memory cookie map under its own lock is shared by
 * the cookie jar and setCookies/removeCookies; registering a provider discards the built client so
 * the next request rebuilds it.
 */
package com.http;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.util.Log;

import com.http.callback.ResponseHandler;
import com.okhttp.event.NetworkResponseEvent;

import org.greenrobot.eventbus.EventBus;

import java.io.File;
import java.io.IOException;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.TimeUnit;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.Cookie;
import okhttp3.CookieJar;
import okhttp3.FormBody;
import okhttp3.HttpUrl;
import okhttp3.Interceptor;
import okhttp3.MediaType;
import okhttp3.MultipartBody;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.RequestBody;
import okhttp3.Response;

/**
 * 全局网络请求：get/post/upload 以 tag 归组，可按 tag 取消；回调在主线程执行。
 */
public class HttpClient {
	/**
	 * 设置后（如 "http://127.0.0.1:8080/"）所有请求都发往该服务器，路径不变
	 */
	public static final String SERVER_PROPERTY = "fascinated.api.server";

	private static final HttpClient instance = new HttpClient();

	private final Handler mainHandler = new Handler(Looper.getMainLooper());
	/**
	 * Their interceptors are added in registration order, after the server override, so they see
	 * the rewritten URL.
	 */
	private final List<InterceptorProvider> providers = new ArrayList<>();
	/**
	 * Host to cookie name to cookie; every access holds this map's lock because the cookie jar
	 * runs on OkHttp threads.
	 */
	private final Map<String, Map<String, Cookie>> cookies = new HashMap<>();
	private MessageHandler messageHandler;
	private OkHttpClient client;
	private boolean debug;

	public static HttpClient getInstance() {
		return instance;
	}

	public void init(Context context, boolean debug) {
		this.debug = debug;
	}

	public synchronized void registerInterceptorProvider(InterceptorProvider provider) {
		providers.add(provider);
		// Calls already made keep the old client; only later requests get the new interceptor.
		client = null;
	}

	public MessageHandler getMessageHandler() {
		return messageHandler;
	}

	public void setMessageHandler(MessageHandler messageHandler) {
		this.messageHandler = messageHandler;
	}

	public void setCookies(List<String> urls, Map<String, String> values) {
		synchronized (cookies) {
			for (String url : urls) {
				HttpUrl httpUrl = HttpUrl.parse(url);
				if (httpUrl == null) {
					continue;
				}
				for (Map.Entry<String, String> entry : values.entrySet()) {
					// Each value becomes a cookie for the URL's host with path /, replacing any of
					// the same name; with no expiry set, OkHttp's far-future default passes the
					// loadForRequest check.
					hostCookies(httpUrl.host()).put(entry.getKey(), new Cookie.Builder().name(entry.getKey())
							.value(entry.getValue()).domain(httpUrl.host()).path("/").build());
				}
			}
		}
	}

	public void removeCookies(List<String> urls, List<String> names) {
		synchronized (cookies) {
			for (String url : urls) {
				HttpUrl httpUrl = HttpUrl.parse(url);
				if (httpUrl != null) {
					hostCookies(httpUrl.host()).keySet().removeAll(names);
				}
			}
		}
	}

	/**
	 * Callers hold the cookies lock; an unseen host gets a stored empty map, so the result is
	 * never null.
	 */
	private Map<String, Cookie> hostCookies(String host) {
		Map<String, Cookie> map = cookies.get(host);
		if (map == null) {
			map = new HashMap<>();
			cookies.put(host, map);
		}
		return map;
	}

	public void get(Object tag, String url, Map<String, ?> params, ResponseHandler handler) {
		HttpUrl httpUrl = HttpUrl.parse(url);
		if (httpUrl == null) {
			deliverError(handler, new HttpError(0, "bad url"), new IOException("bad url: " + url));
			return;
		}
		HttpUrl.Builder builder = httpUrl.newBuilder();
		if (params != null) {
			for (Map.Entry<String, ?> entry : params.entrySet()) {
				// A null value yields a bare name with no =value in the query, unlike formBody,
				// which sends an empty string.
				builder.addQueryParameter(entry.getKey(), entry.getValue() == null ? null : String.valueOf(entry.getValue()));
			}
		}
		enqueue(new Request.Builder().url(builder.build()).tag(tag).build(), handler);
	}

	public void post(Object tag, String url, Map<String, ?> params, ResponseHandler handler) {
		send(tag, url, "POST", formBody(params), handler);
	}

	public void put(Object tag, String url, Map<String, ?> params, ResponseHandler handler) {
		send(tag, url, "PUT", formBody(params), handler);
	}

	/**
	 * request, postRequest, sendRequest, submit and execute all forward to post with the same
	 * arguments.
	 */
	public void request(Object tag, String url, Map<String, ?> params, ResponseHandler handler) {
		post(tag, url, params, handler);
	}

	public void postRequest(Object tag, String url, Map<String, ?> params, ResponseHandler handler) {
		post(tag, url, params, handler);
	}

	public void sendRequest(Object tag, String url, Map<String, ?> params, ResponseHandler handler) {
		post(tag, url, params, handler);
	}

	public void submit(Object tag, String url, Map<String, ?> params, ResponseHandler handler) {
		post(tag, url, params, handler);
	}

	public void execute(Object tag, String url, Map<String, ?> params, ResponseHandler handler) {
		post(tag, url, params, handler);
	}

	public void upload(Object tag, String url, String name, File file, ResponseHandler handler) {
		RequestBody body = new MultipartBody.Builder().setType(MultipartBody.FORM)
				.addFormDataPart(name, file.getName(), RequestBody.create(MediaType.parse("application/octet-stream"), file))
				.build();
		send(tag, url, "POST", body, handler);
	}

	/**
	 * 取消 tag 下所有未完成的请求，其回调不再执行
	 */
	public void cancel(Object tag) {
		// May build the client if none exists yet. Tags match by identity, so an equal but
		// distinct String tag cancels nothing.
		OkHttpClient c = client();
		for (Call call : c.dispatcher().queuedCalls()) {
			if (call.request().tag() == tag) {
				call.cancel();
			}
		}
		for (Call call : c.dispatcher().runningCalls()) {
			if (call.request().tag() == tag) {
				call.cancel();
			}
		}
	}

	public void unregister(Object tag) {
		cancel(tag);
	}

	private RequestBody formBody(Map<String, ?> params) {
		FormBody.Builder builder = new FormBody.Builder();
		if (params != null) {
			for (Map.Entry<String, ?> entry : params.entrySet()) {
				builder.add(entry.getKey(), entry.getValue() == null ? "" : String.valueOf(entry.getValue()));
			}
		}
		return builder.build();
	}

	private void send(Object tag, String url, String method, RequestBody body, ResponseHandler handler) {
		HttpUrl httpUrl = HttpUrl.parse(url);
		if (httpUrl == null) {
			deliverError(handler, new HttpError(0, "bad url"), new IOException("bad url: " + url));
			return;
		}
		enqueue(new Request.Builder().url(httpUrl).method(method, body).tag(tag).build(), handler);
	}

	private void enqueue(Request request, final ResponseHandler handler) {
		// EMPTY stands in for a null handler so the callbacks below need no null checks.
		final ResponseHandler h = handler != null ? handler : ResponseHandler.EMPTY;
		client().newCall(request).enqueue(new Callback() {
			@Override
			public void onFailure(Call call, IOException e) {
				// Cancellation also surfaces here as an IOException; skipping it keeps canceled
				// requests silent.
				if (!call.isCanceled()) {
					deliverError(h, new HttpError(0, e.getMessage()), e);
				}
			}

			@Override
			public void onResponse(final Call call, Response response) {
				HttpResponse httpResponse;
				try {
					// The whole body is read into memory on the OkHttp thread; a read failure
					// takes the onFailure path.
					httpResponse = new HttpResponse(response.code(), response.body().string());
				} catch (IOException e) {
					onFailure(call, e);
					return;
				} finally {
					// Runs on every path, including the read failure, so the connection is always
					// released.
					response.close();
				}
				if (call.isCanceled()) {
					return;
				}
				// Success is the handler's call on the HttpResponse; a rejection is reported with
				// the HTTP status and reason.
				if (!h.isSuccess(httpResponse)) {
					deliverError(h, new HttpError(response.code(), response.message()),
							new IOException("HTTP " + response.code() + " " + call.request().url()));
					return;
				}
				// Posted before parsing, so subscribers get every accepted body even when parsing
				// then fails.
				EventBus.getDefault().post(new NetworkResponseEvent(httpResponse.getBody()));
				try {
					final Object data = h.parseResponse(httpResponse);
					mainHandler.post(new Runnable() {
						@Override
						public void run() {
							if (call.isCanceled()) {
								return;
							}
							h.onSuccess(data);
							h.onFinish();
						}
					});
				} catch (Exception e) {
					// Any parser exception becomes an error with the HTTP status and the message
					// parse error.
					deliverError(h, new HttpError(response.code(), "parse error"), e);
				}
			}
		});
	}

	private void deliverError(final ResponseHandler handler, final HttpError error, final Exception e) {
		if (debug) {
			Log.w("HttpClient", "request failed: " + error.code, e);
		}
		mainHandler.post(new Runnable() {
			@Override
			public void run() {
				handler.onError(error, e);
				handler.onFinish();
			}
		});
	}

	private synchronized OkHttpClient client() {
		if (client == null) {
			OkHttpClient.Builder builder = new OkHttpClient.Builder()
					.connectTimeout(15, TimeUnit.SECONDS)
					.readTimeout(15, TimeUnit.SECONDS)
					.writeTimeout(15, TimeUnit.SECONDS)
					.cookieJar(new CookieJar() {
						@Override
						public void saveFromResponse(HttpUrl url, List<Cookie> list) {
							synchronized (cookies) {
								for (Cookie cookie : list) {
									// Cookies are filed under the request host whatever their
									// domain or path; an expiry at or before now deletes the
									// stored one of that name.
									if (cookie.expiresAt() <= System.currentTimeMillis()) {
										hostCookies(url.host()).remove(cookie.name());
									} else {
										hostCookies(url.host()).put(cookie.name(), cookie);
									}
								}
							}
						}

						@Override
						public List<Cookie> loadForRequest(HttpUrl url) {
							synchronized (cookies) {
								List<Cookie> result = new ArrayList<>();
								long now = System.currentTimeMillis();
								for (Cookie cookie : hostCookies(url.host()).values()) {
									if (cookie.expiresAt() > now) {
										result.add(cookie);
									}
								}
								return result;
							}
						}
					});
			builder.addInterceptor(new Interceptor() {
				@Override
				public Response intercept(Chain chain) throws IOException {
					Request request = chain.request();
					// Read on every request, so the property works without a rebuild; an unset,
					// empty or unparseable value gives null and the request is unchanged.
					HttpUrl server = HttpUrl.parse(System.getProperty(SERVER_PROPERTY, ""));
					if (server == null) {
						return chain.proceed(request);
					}
					// Only scheme, host and port come from the server URL; the request's path and
					// query stay, so any path in the server URL is ignored.
					HttpUrl url = request.url().newBuilder().scheme(server.scheme()).host(server.host()).port(server.port()).build();
					return chain.proceed(request.newBuilder().url(url).build());
				}
			});
			for (InterceptorProvider provider : providers) {
				// The cast fails with ClassCastException at build time unless the provider returns
				// an okhttp3.Interceptor.
				builder.addInterceptor((Interceptor) provider.provide());
			}
			client = builder.build();
		}
		return client;
	}
}
