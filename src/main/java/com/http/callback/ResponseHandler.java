/*
 * Base callback for one request: subclasses turn the HttpResponse into T in parseResponse and
 * receive the result in onSuccess, or the failure in onError. The listener, progress and finish
 * hooks are empty so subclasses override only what they need, and isSuccess defers to the
 * response's own isSuccessful.
 */
package com.http.callback;

import com.http.HttpError;
import com.http.HttpResponse;
import com.http.RequestListener;

public abstract class ResponseHandler<T> {
	public boolean isSuccess(HttpResponse response) {
		return response.isSuccessful();
	}
	public void setListener(RequestListener requestListener){
		
	}
	public void onProgress(float rate, long total){
		
	}
	public void onFinish(){
		
	}
	public abstract T parseResponse(HttpResponse response) throws Exception;

	public abstract void onSuccess(T data);

	public abstract void onError(HttpError httpError, Exception e);
	
	/**
	 * EMPTY parses every response to null and ignores both outcomes, for places where a handler is
	 * required but results are discarded.
	 */
	public static ResponseHandler EMPTY = new ResponseHandler() {
		@Override
		public void onSuccess(Object data) {
		}

		@Override
		public void onError(HttpError httpError, Exception e) {
		}

		@Override
		public Object parseResponse(HttpResponse response) throws Exception {
			return null;
		}
	};
}
