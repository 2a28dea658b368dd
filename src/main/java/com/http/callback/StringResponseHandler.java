/*
 * Passes the raw body through: parseResponse returns getContent(), and onSuccess casts that object
 * back to String and hands it to onText, which subclasses override.
 */
package com.http.callback;

import com.http.HttpError;
import com.http.HttpResponse;

import java.io.IOException;

public class StringResponseHandler extends ResponseHandler {
	@Override
	public void onSuccess(Object data) {
		onText((String) data);
	}

	@Override
	public void onError(HttpError httpError, Exception e) {

	}

	@Override
	public Object parseResponse(HttpResponse response) throws Exception {
		return parseString(response);
	}

	public String parseString(HttpResponse response) throws IOException {
		return response.getContent();
	}

	public void onText(String data) {

	}
}
