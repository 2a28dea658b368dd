/*
 * OkHttp interceptor that adds a "deviceid" header, plus a "rango" header when one is set, to
 * every request before sending it. On the response it looks for a "QT-Expire" header. When the
 * header is non-empty it URL-decodes the value and passes it to the HttpClient's message handler
 * in a message with what = 1, then strips the header from the response it returns.
 */
package com.lorbenix.fascinated.network;

import android.os.Message;
import android.text.TextUtils;

import com.http.HttpClient;
import com.http.InterceptorProvider;
import com.http.MessageHandler;
import com.lorbenix.fascinated.session.RangoSettings;
import com.lorbenix.utils.AppContext;
import com.lorbenix.utils.DebugLog;
import com.lorbetia.push.PushClientHelper;

import java.io.IOException;
import java.io.UnsupportedEncodingException;
import java.net.URLDecoder;

import okhttp3.Interceptor;
import okhttp3.Request;
import okhttp3.Response;

/**
 * Provider that supplies interceptor for handling logout message. note: if you
 * want to provide interceptor, you should implement InterceptorProvider, then
 * invoke HttpClient.registerInterceptorProvider to register your provider.
 */

class ExpirationInterceptorProvider implements InterceptorProvider {
    @Override
    public Object provide() {
        // Each call builds a new interceptor instance.
        return createInterceptor();
    }

    public Interceptor createInterceptor() {
        return new Interceptor() {
            @Override
            public Response intercept(Interceptor.Chain chain) throws IOException {
                Request request = addCommonHeaders(chain.request());

                if (DebugLog.isEnabled()) {
                    DebugLog.debug("ExpirationInterceptor", "processRequest,head: " + request.headers().toString());
                }

                // The headers are added before proceed, so the rest of the chain sees them.
                Response response = chain.proceed(request);

                return handleExpiration(response);
            }

        };
    }

    private Response handleExpiration(Response response) {
        String value = response.header("QT-Expire");
        if (!TextUtils.isEmpty(value)) {
            if (DebugLog.isEnabled()) {
                DebugLog.debug("ExpirationInterceptor", "logout,url:" + response.request().url());
            }

            MessageHandler messageHandler = HttpClient.getInstance().getMessageHandler();
            if (messageHandler != null) {
                Message message = Message.obtain();
                // The value 1 is the code that LogoutMessageHandler acts on.
                message.what = 1;
                try {
                    // If decoding throws, obj stays unset and the message is still delivered; the
                    // handler then ignores it, since it is not a String.
                    message.obj = URLDecoder.decode(value, "UTF-8");
                } catch (UnsupportedEncodingException e) {
                    // should never go here
                }

                messageHandler.handleMessage(message);
            }

            Response.Builder responseBuilder = response.newBuilder();
            // The header is removed so that code above this interceptor never sees it.
            response = responseBuilder.removeHeader("QT-Expire").build();
        }

        return response;
    }

    private Request addCommonHeaders(Request request) {
        Request.Builder builder = request.newBuilder();
        // header() replaces any existing value rather than adding a second header.
        builder.header("deviceid", PushClientHelper.getDeviceId(AppContext.getContext()));
        // add rango header
        if (RangoSettings.getInstance().hasRango()) {
            builder.header("rango", RangoSettings.getInstance().getRango());
        }

        return builder.build();
    }
}
