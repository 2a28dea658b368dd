/*
 * Uploads the file at path under the field name "image" to the decorated upload URL and reports
 * the server's returned URL to a string handler. A reply with errno 0 and a non-empty data.url
 * goes to onText. A non-zero errno becomes an onError with errmsg as the exception message. An
 * errno 0 reply without a url calls nothing.
 */
package com.lorbenix.fascinated.dataloader;

import android.text.TextUtils;

import com.http.HttpClient;
import com.http.HttpError;
import com.http.callback.JsonResponseHandler;
import com.http.callback.StringResponseHandler;
import com.lorbenix.productdatainfo.api.ApiUrls;

import java.io.File;

import org.json.JSONObject;

public class ImageUploader {

	public static void uploadImage(Object tag, String path, final StringResponseHandler handler) {
		HttpClient.getInstance().upload(tag, ApiUrls.decorate(ApiUrls.uploadImageUrl()), "image", new File(path), new JsonResponseHandler() {
			
			@Override
			public void onSuccess(JSONObject object) {
				int errno = object.optInt("errno");
				String errmsg = object.optString("errmsg");
				if (errno == 0) {
					JSONObject data = object.optJSONObject("data");
					if (data != null) {
						String url = data.optString("url");
						if (!TextUtils.isEmpty(url) && handler != null) {
							handler.onText(url);
						}
					}
				} else {
					onError(new HttpError(), new Exception(errmsg));
				}
			}

			@Override
			public void onError(HttpError error, Exception e) {
				if (handler != null) {
					handler.onError(error, e);
				}
			}
		});
	}
}
