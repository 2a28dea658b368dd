/*
 * Builds signed request URLs. buildSignedUrl merges the URL's query pairs with the given ones,
 * adds an rkey made from KeyCipher output, and hashes the sorted pair strings into a sign. It then
 * DES-encrypts sign plus extra pairs into signid and writes every pair back into one encoded query
 * string. computeSign, encryptParams and desEncrypt are the steps it chains; decryptString and
 * desDecrypt reverse the DES step for Base64 text, and addParam/addParams fill the input lists.
 */
package com.http.sign;

import android.text.TextUtils;
import android.util.Base64;

import com.lorbenix.utils.HashUtils;
import com.lorbenix.utils.crypto.KeyCipher;

import java.net.URLDecoder;
import java.net.URLEncoder;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.Map;

import javax.crypto.Cipher;
import javax.crypto.spec.IvParameterSpec;
import javax.crypto.spec.SecretKeySpec;

public class RequestSigner {

	public static String generateNonce() {
		String unique_str = ((Math.random() * 10000) + "")
				+ ((System.currentTimeMillis()) + "");
		// The nonce is the first 8 characters of HashUtils.hash over a random number joined to the
		// current milliseconds, so the hash output must be at least 8 characters long.
		return HashUtils.hash(unique_str).substring(0, 8);
	}

	/**
	 * 对url中原始参数进行签名和信息加密
	 * 
	 * @param url
	 *            要校验的URL
	 * @param reqDataList
	 *            参与签名并拼接到url中的参数集合
	 * @param listSigned
	 *            只参与签名的参数集合
	 * @param alSignKey
	 *            与签名一起进行加密的参数集合
	 * @param key
	 *            参数加密key
	 * @return 传回的url字符串对key/value参数已经进行了编码
	 */
	public static String buildSignedUrl(String url,
			List<NameValue> reqDataList, List<NameValue> listSigned,
			List<NameValue> alSignKey,

			String key) {
		// 1. 加密key，生成rkey
		byte[] skey = KeyCipher.encrypt(key.getBytes());
		// Base64.DEFAULT wraps its output with newlines, which are removed so rkey is one line.
		String rkey = new String(Base64.encode(skey, Base64.DEFAULT))
				.replace("\n", "");

		// 将URL分成域名和参数部分
		List<NameValue> cachedKeys = reqDataList;
		// reqDataList itself is appended to, so the caller's list ends up holding the query pairs,
		// rkey and signid.
		if (cachedKeys == null) {
			cachedKeys = new ArrayList<RequestSigner.NameValue>();
		}
		String baseurl = url;
		try {
			// Each pair is split once on '=', so a=b=c gives name a and value b=c; pairs with no
			// '=' are dropped, and values are URL-decoded here and re-encoded when the URL is
			// rebuilt.
			String[] pair = url.split("\\?");
			if (pair != null && pair.length > 1) {
				baseurl = pair[0];
				String[] kvpairs = pair[1].split("&");
				for (String nv : kvpairs) {
					String[] kv = nv.split("=", 2);
					if (kv.length > 1)
						cachedKeys
								.add(new NameValue(kv[0], URLDecoder.decode(kv[1])));
				}
			}
		} catch (Exception e) {
			// failed need not to split
		}
		// 添加rkey
		cachedKeys.add(new NameValue("rkey", rkey));

		// 2. 对url中的参数通过字符串和逻辑计算生成一个校验值
		String sign = null;
		// Pairs in listSigned count toward the sign but are never written into the URL.
		if (listSigned == null || listSigned.isEmpty()) {
			sign = computeSign(cachedKeys);
		} else {
			List<NameValue> cachedKey2 = new ArrayList<RequestSigner.NameValue>();
			cachedKey2.addAll(cachedKeys);
			cachedKey2.addAll(listSigned);
			sign = computeSign(cachedKey2);
		}
		// The encrypted block always starts with sign=..., followed by the alSignKey pairs, which
		// also stay out of the URL.
		List<NameValue> cachedKey3 = new ArrayList<RequestSigner.NameValue>();
		cachedKey3.add(new NameValue("sign", sign));
		if (alSignKey != null && !alSignKey.isEmpty()) {
			cachedKey3.addAll(alSignKey);
		}

		// 3. 对签名及指定key/value对进行加密
		byte[] xor = encryptParams(cachedKey3, key);
		String value = new String(Base64.encode(xor,Base64.DEFAULT));

		cachedKeys.add(new NameValue("signid", value));

		StringBuilder sb = new StringBuilder();
		sb.append(baseurl);
		if (-1 == sb.indexOf("?")) {
			sb.append("?");
		}
		int listSize = cachedKeys.size();
		for (int i = 0; i < listSize; i++) {
			if ('?' != sb.charAt(sb.length() - 1)) {
				sb.append("&");
			}
			// Empty values are written unencoded, and a null value comes out as the text
			// name=null.
			if (TextUtils.isEmpty(cachedKeys.get(i).getValue())) {
				sb.append(cachedKeys.get(i).getName() + "="
						+ cachedKeys.get(i).getValue());
			} else {
				sb.append(cachedKeys.get(i).getName()
						+ "="
						+ URLEncoder
								.encode(cachedKeys.get(i).getValue()));
			}
		}
		return sb.toString();
	}

	/**
	 * key/value键值对
	 */
	public static class NameValue {

		private String name;
		private String value;

		public String getName() {
			return name;
		}

		public String getValue() {
			return value;
		}

		public NameValue(String name, String value) {
			this.name = name;
			this.value = value;
		}

		@Override
		public String toString() {
			// Name and value are joined with no separator; computeSign sorts these strings, so
			// ("a","1") as a1 sorts before ("ab","") as ab.
			return name + value;
		}
	}

	public static byte[] encryptParams(List<NameValue> cachedKeys, String key) {
		StringBuilder sb = new StringBuilder();
		int size = cachedKeys.size();
		for (int i = 0; i < size; i++) {
			NameValue d = cachedKeys.get(i);
			// Pairs are joined as name=value&name=value in list order, without URL encoding.
			sb.append(d.getName() + "=" + d.getValue());
			if (i != size - 1) {
				sb.append("&");
			}
		}
		return desEncrypt(sb.toString().getBytes(), key.getBytes());
	}

	public static byte[] desEncrypt(byte[] data, byte[] key) {
		byte[] encryptedData = null;
		try {
			// Null or empty data returns null.
			if (data != null && data.length > 0) {
				// The key bytes serve as both DES key and IV, so the key must be exactly 8 bytes;
				// otherwise init throws, the catch swallows it and null is returned.
				IvParameterSpec zeroIv = new IvParameterSpec(key);
				SecretKeySpec secretKey = new SecretKeySpec(key, "DES");
				Cipher cipher = Cipher.getInstance("DES/CBC/PKCS5Padding");
				cipher.init(Cipher.ENCRYPT_MODE, secretKey, zeroIv);
				encryptedData = cipher.doFinal(data);
			}
		} catch (Exception e) {
		}
		return encryptedData;
	}

	public static String computeSign(List<NameValue> cachedKeys) {
		List<String> list = new ArrayList<String>();
		for (NameValue nv : cachedKeys) {
			list.add(nv.toString());
		}
		// Sorting makes the sign independent of the order pairs arrive in, from the URL or from
		// the lists.
		Collections.sort(list);
		StringBuilder sb = new StringBuilder();
		for (String s : list) {
			sb.append(s);
		}
		sb.toString();
		return HashUtils.digest(sb.toString());
	}

	public static void addParam(List<RequestSigner.NameValue> cachedKeys,
			String key, String value) {
		// An empty key or a null list is ignored; null values are kept.
		if (TextUtils.isEmpty(key) || cachedKeys == null){
			return;
		}
		cachedKeys.add(new RequestSigner.NameValue(key, value));
	}

	public static void addParams(List<RequestSigner.NameValue> cachedKeys,
                                 Map<String, String> params) {
		if (params == null){
			return;
		}
		// Map iteration order sets the URL order, which does not change the sign because
		// computeSign sorts.
		for (String key : params.keySet()) {
			addParam(cachedKeys, key, params.get(key));
		}
	}

	public static String decryptString(String data, String key) {
		// Empty data or key returns data unchanged, and any Base64, cipher or charset failure also
		// falls back to the original text.
		if (TextUtils.isEmpty(data) || TextUtils.isEmpty(key)){
			return data;
		}
		String result = data;
		try {
			byte[] encryptData = Base64.decode(data, Base64.DEFAULT);
			byte[] desData = desDecrypt(encryptData, key.getBytes());
			result = new String(desData, "UTF-8");
		} catch (Exception e) {
		}
		return result;
	}

	public static byte[] desDecrypt(byte[] data, byte[] key) {
		byte[] decryptedData = null;
		try {
			if (data != null && data.length > 0) {
				// Mirrors desEncrypt with the same key-as-IV rule, returning null on empty input
				// or any failure.
				IvParameterSpec zeroIv = new IvParameterSpec(key);
				SecretKeySpec secretKey = new SecretKeySpec(key, "DES");
				Cipher cipher = Cipher.getInstance("DES/CBC/PKCS5Padding");
				cipher.init(Cipher.DECRYPT_MODE, secretKey, zeroIv);
				decryptedData = cipher.doFinal(data);
			}
		} catch (Exception e) {
		}
		return decryptedData;
	}
}
