/*
 * Supplies one lazily built shared Gson plus parsing wrappers around it. The Gson uses @Expose
 * only to exclude fields: a field is skipped when it carries @Expose with serialize or deserialize
 * set to false, while unannotated fields are kept. It also writes HTML characters without escaping
 * them. The fromJson variants return null instead of throwing when parsing fails.
 */
package com.lorbetia.json;

import com.google.gson.ExclusionStrategy;
import com.google.gson.FieldAttributes;
import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.annotations.Expose;
import com.google.devtools.build.android.desugar.runtime.ThrowableExtension;

import java.lang.reflect.Type;

public class GsonUtils {
	private static Gson gson = null;

	public static Gson getGson() {
		if (gson == null) {
			synchronized (GsonUtils.class) {
				if (gson == null) {
					gson = new GsonBuilder().addSerializationExclusionStrategy(new ExclusionStrategy() {
						public boolean shouldSkipField(FieldAttributes f) {
							Expose mapping = f.getAnnotation(Expose.class);
							// With @Expose(serialize = false), a field is left out of toJson
							// output but is still read back by fromJson; a field with no
							// annotation is included both ways.
							if ((mapping != null && !mapping.serialize())) {
								return true;
							}
							return false;
						}

						public boolean shouldSkipClass(Class<?> clazz) {
							return false;
						}
					}).addDeserializationExclusionStrategy(new ExclusionStrategy() {
						public boolean shouldSkipField(FieldAttributes f) {
							Expose mapping = f.getAnnotation(Expose.class);
							if ((mapping != null && !mapping.deserialize())) {
								return true;
							}
							return false;
						}

						public boolean shouldSkipClass(Class<?> clazz) {
							return false;
						}
					})

					.disableHtmlEscaping().create();
				}

			}
		}
		return gson;

	}

	public static <T> T fromJson3(String json, Class<T> classOfT) {
		T ret = null;
		try {
			ret = getGson().fromJson(json, classOfT);
		} catch (Exception e) {
			ThrowableExtension.printStackTrace(e);
		}
		return ret;
	}

	public static <T> T fromJson2(String json, Type typeOfT) {
		T ret = null;
		try {
			ret = getGson().fromJson(json, typeOfT);
		} catch (Exception e) {
			ThrowableExtension.printStackTrace(e);
		}
		return ret;
	}

	public static <T> T fromJson(String json, Type typeOfT) {
		// Delegates to fromJson2, so the same null-on-failure rule applies.
		return fromJson2(json, typeOfT);
	}
}
