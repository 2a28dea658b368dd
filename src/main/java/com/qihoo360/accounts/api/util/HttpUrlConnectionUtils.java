/*
 * Helpers that copy request headers, response headers and cookies off an HttpURLConnection into
 * flat maps, and drain an InputStream into a byte array. For a null connection, the header helpers
 * return null, and they also return null when the result would be empty. getResponseCookie returns
 * an empty map when there is no Set-Cookie header. HttpUploadFileRequest calls getResponseCookie
 * after a 200 reply.
 */
package com.qihoo360.accounts.api.util;

import com.qihoo360.accounts.base.utils.CloseUtils;

import java.io.BufferedInputStream;
import java.io.BufferedOutputStream;
import java.io.ByteArrayOutputStream;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

public class HttpUrlConnectionUtils {

	/**
	 * 获取请求头信息
	 */
	public static Map<String, String> getRequestHeader(HttpURLConnection conn) {
		if (conn == null) {
			return null;
		}
		Map<String, String> reqtMap = null;
		// getRequestProperties throws IllegalStateException once the connection is connected, so
		// this works only before the request is sent.
		Iterator<String> iterator = conn.getRequestProperties().keySet().iterator();
		reqtMap = new HashMap<String, String>();

        while(iterator.hasNext()) {
        	String key = iterator.next();
        	String val = conn.getRequestProperty(key);
        	reqtMap.put(key, val);
        }

        if (!reqtMap.isEmpty()) {
        	return reqtMap;
        }

        return null;
	}

	public static Map<String, String> getResponseHeader(HttpURLConnection conn) {
		if (conn == null) {
			return null;
		}
		Map<String, String> respMap = null;
		int count = conn.getHeaderFields().size();
		respMap = new HashMap<String, String>();
        // Headers are read by position, one value per position, so when two positions share a key
        // the later value overwrites the earlier one.
        for (int i = 0; i < count; i++) {
        	String headKey= conn.getHeaderFieldKey(i);
            String headVal = conn.getHeaderField(i);
            respMap.put(headKey, headVal);
        }

        if (!respMap.isEmpty()) {
        	return respMap;
        }

        return null;
	}

	public static Map<String,String> getResponseCookie(HttpURLConnection conn) {
		if (conn == null) {
			return null;
		}
		Map<String,String> cookies = new HashMap<String, String>();

        // The lookup uses the exact key "set-cookie".
        List<String> cookieList = conn.getHeaderFields().get("set-cookie");
        if (cookieList != null) {
        	for (String cookie : cookieList) {
        		// A cookie without attributes has no ';'
        		int end = cookie.indexOf(";");
        		if (end < 0) {
        			end = cookie.length();
        		}
                // Splits at the first "=" and ends at the first ";" (or at the end), so "sid=abc;
                // Path=/" stores sid → abc. A repeated name keeps the last value. A cookie with no
                // "=" makes substring throw, and nothing here catches it.
                cookies.put(cookie.substring(0, cookie.indexOf("=")), cookie.substring(cookie.indexOf("=") + 1, end));
            }
        }
        return cookies;
	}

	/**
	 * 通过inputStream的转换成byte[]
	 */
	public static byte[] getBytesByInputStream(InputStream inputStream) {
		// Copies until read returns 0 or -1. On any exception it prints the trace and returns
		// null. The finally block passes all three streams to CloseUtils.close, including the
		// wrapper around the caller's stream.
		BufferedInputStream bufferedInputStream = new BufferedInputStream(inputStream);
		ByteArrayOutputStream byteArrayOutputStream = new ByteArrayOutputStream();
		BufferedOutputStream bufferedOutputStream = new BufferedOutputStream(byteArrayOutputStream);
		byte[] b = new byte[1024];
		int lenght = 0;
		try {
			while ((lenght = bufferedInputStream.read(b)) > 0) {
				bufferedOutputStream.write(b, 0, lenght);
			}
			// BufferedOutputStream holds up to its buffer size internally; without this flush,
			// toByteArray could miss the tail of the data.
			bufferedOutputStream.flush();
			byte[] result = byteArrayOutputStream.toByteArray();
			return result;
		} catch(Exception e) {
			e.printStackTrace();
			return null;
		} finally {
			CloseUtils.close(bufferedOutputStream);
			CloseUtils.close(byteArrayOutputStream);
			CloseUtils.close(bufferedInputStream);
		}
	}
}
