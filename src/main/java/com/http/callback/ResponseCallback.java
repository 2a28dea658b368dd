/*
 * Subclasses implement onFailure; onError forwards the HttpError and exception to it unchanged,
 * and everything else comes from BeanResponseHandler.
 */
package com.http.callback;

import com.http.BaseResposeBean;
import com.http.HttpError;

/**
 * 以 BaseResposeBean 回调结果；网络或服务端错误走 onFailure
 */
public abstract class ResponseCallback<T> extends BeanResponseHandler<T> {

	@Override
	public void onError(HttpError httpError, Exception e) {
		onFailure(httpError, e);
	}

	public abstract void onFailure(HttpError error, Exception e);
}
