/*
 * Runs HTTP GET, POST and image uploads for Flutter method calls and answers each through the
 * given MethodChannel.Result. Request URLs are passed through ApiUrls.withBaseUrl and then
 * ApiUrls.decorate, and requests use the context held by FlutterMethodRouter. Failures are not
 * sent with result.error: each failure path calls success with a fixed JSON body whose errno is
 * -1, so the Dart side has to inspect errno rather than catch an error.
 */
package com.lorbenix.flutter.http;

import com.http.HttpClient;
import com.http.HttpError;
import com.http.callback.StringResponseHandler;
import com.lorbenix.fascinated.dataloader.ImageUploader;
import com.lorbenix.flutter.FlutterMethodRouter;
import com.lorbenix.productdatainfo.api.ApiUrls;

import java.util.Map;

public class HttpMethodHandler {
    private static HttpMethodHandler instance;
    private HttpMethodHandler(){}
    /**
     * Creates the single shared instance on first use, taking the class lock only while the field
     * is still null.
     */
    public static HttpMethodHandler getInstance(){
        if(instance == null){
            synchronized (HttpMethodHandler.class){
                if(instance == null){
                    instance = new HttpMethodHandler();
                }
            }
        }

        return instance;
    }

    public  void httpGet(Object tag, String url, Map<String, String> headers, final  io.flutter.plugin.common.MethodChannel.Result result) {
        String decoratedUrl = ApiUrls.decorate(ApiUrls.withBaseUrl(url));
        HttpClient.getInstance().get(FlutterMethodRouter.getInstance().getContext(), decoratedUrl, headers, new StringResponseHandler() {
            @Override
            public void onText(String result1) {
                // The response body is passed to Flutter as raw text without parsing.
                result.success(result1);
            }
            @Override
            public void onError(HttpError error, Exception exception) {
                // Shaped like a server reply with errno -1 and an empty data list, so Dart code
                // parses failures the same way as normal responses.
                result.success("{\"errno\":-1,\"errmsg\":\"联网失败，请稍候再试\",\"data\":[]}");
            }
        });
    }

    public void httpPost(Object tag, String url, Map<String, String> reqbody, final io.flutter.plugin.common.MethodChannel.Result result) {
        String decoratedUrl = ApiUrls.decorate(ApiUrls.withBaseUrl(url));

        HttpClient.getInstance().post(FlutterMethodRouter.getInstance().getContext(), decoratedUrl, reqbody, new StringResponseHandler() {
            @Override
            public void onText(String result1) {
                result.success(result1);
            }

            @Override
            public void onError(HttpError error, Exception exception) {
                // Same failure body as httpGet, keeping GET and POST errors identical for the
                // caller.
                result.success("{\"errno\":-1,\"errmsg\":\"联网失败，请稍候再试\",\"data\":[]}");
            }
        });
    }

    /**
     * 上传文件，成功后返回包含url的json
     */
    public void uploadImage(Object tag, String reqUrl, final io.flutter.plugin.common.MethodChannel.Result result) {
        ImageUploader.uploadImage(FlutterMethodRouter.getInstance().getContext(), reqUrl, new StringResponseHandler() {
            @Override
            public void onError(HttpError error, Exception exception) {

                // Upload failures use the same errno -1 body as the HTTP calls.
                result.success("{\"errno\":-1,\"errmsg\":\"联网失败，请稍候再试\",\"data\":[]}");
            }

            @Override
            public void onText(String result1) {
                // Wraps the returned text as data.url in a reply with errno 0 and a fixed time
                // value; the text is inserted as is, with no JSON escaping.
                String result2 = "{\"errno\":0,\"errmsg\":\"ok\",\"time\":1554963727,\"data\":{\"url\":\"" + result1 + "\"}}";
                result.success(result2);
            }
        });
    }

}
