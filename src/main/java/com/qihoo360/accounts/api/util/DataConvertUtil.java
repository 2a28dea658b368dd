/*
 * Static helpers used by the API layer. They flatten a map into a string, read a stream fully into
 * a string, and build a request signature. The signature is made by sorting "key=value" pairs,
 * appending a uri and hashing the result with MD5Util.
 */
package com.qihoo360.accounts.api.util;

import android.text.TextUtils;

import com.qihoo360.accounts.base.utils.MD5Util;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.Map;
import java.util.Map.Entry;
import java.util.Set;

public class DataConvertUtil {

	/**
	 * The separator follows every pair, including the last one, and pair order follows HashMap
	 * iteration; {a=1} with "=" and "&" gives "a=1&".
	 */
	public static String mapToString(HashMap<String, String> map, String connect, String split) {
		StringBuilder sb = new StringBuilder();
		Set<String> key = map.keySet();
		for (String keys : key) {
			sb.append(keys + connect + map.get(keys) + split);
		}
		return sb.toString();
	}

	/**
	 * Reads 1024-byte chunks until read returns -1. On IOException it prints the trace and returns
	 * "". The caller's stream is not closed here.
	 */
	public static String streamToString(InputStream is, String encoding) {
		byte[] byteData;
		String respContent = "";
		try {
			ByteArrayOutputStream baos = new ByteArrayOutputStream();
			byte[] buffer = new byte[1024];
			int offset = -1;
			while ((offset = is.read(buffer)) != -1) {
				baos.write(buffer, 0, offset);
			}
			byteData = baos.toByteArray();
			baos.close();
			respContent = new String(byteData, encoding);
		} catch (IOException e) {
			e.printStackTrace();
		}
		return respContent;
	}

	public static String getSign(Map<String, String> map, String uri) {
		ArrayList<String> list = new ArrayList<String>();
		for (Entry<String, String> entry : map.entrySet()) {
			String key = entry.getKey();
			String value = entry.getValue();
			// Null and empty values both become "key=".
			if (TextUtils.isEmpty(value)) {
				list.add(String.format("%s=%s", key, ""));
			} else {
				list.add(String.format("%s=%s", key, value));
			}
		}
		// Sorting the whole "key=value" strings makes the signature independent of map order. The
		// pairs are joined with no separator, so {b=2, a=1} with uri "/x" hashes "a=1b=2/x".
		Collections.sort(list);
		StringBuilder sb = new StringBuilder();
		for (String str : list) {
			sb.append(str);
		}
		sb.append(uri);
		String sign = MD5Util.getMD5code(sb.toString());
		return sign;
	}
}
