/*
 * Turns the response body into an org.json JSONObject; a body that is not a JSON object makes
 * parseJson throw JSONException to its caller.
 */
package com.http.callback;

import com.http.HttpResponse;

import org.json.JSONObject;

public abstract class JsonResponseHandler extends ResponseHandler<JSONObject> {
	@Override
	public JSONObject parseResponse(HttpResponse response) throws Exception {
		return parseJson(response);
	}

	public JSONObject parseJson(HttpResponse response) throws Exception {
		String content = response.getContent();
		JSONObject result = null;
		result = new JSONObject(content);
		return result;
	}
}
