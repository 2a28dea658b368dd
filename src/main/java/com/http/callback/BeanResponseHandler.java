/*
 * Parses a response body into BaseResposeBean, then converts its loosely parsed data field into
 * the type argument fixed by the concrete subclass.
 */
package com.http.callback;

import com.http.BaseResposeBean;
import com.http.HttpError;
import com.http.HttpResponse;
import com.lorbetia.json.GsonUtils;

import java.io.IOException;
import java.lang.reflect.ParameterizedType;
import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.List;

public abstract class BeanResponseHandler<T> extends ResponseHandler<BaseResposeBean<T>> {

	@SuppressWarnings("unchecked")
	@Override
	public BaseResposeBean<T> parseResponse(HttpResponse response) throws Exception {
		return parseBean(response);
	}

	@Override
	public void onError(HttpError httpError, Exception e) {

	}

	@SuppressWarnings("rawtypes")
	public BaseResposeBean parseBean(HttpResponse response) throws IOException {
		String content = response.getContent();
		// T is read from the direct generic superclass, so a subclass must name T concretely, e.g.
		// extends BeanResponseHandler<User>; a raw subclass makes this cast throw
		// ClassCastException.
		Type type = ((ParameterizedType) this.getClass().getGenericSuperclass()).getActualTypeArguments()[0];
		// data is parsed loosely first, then serialized back to JSON and parsed again as T.
		BaseResposeBean bean = GsonUtils.fromJson3(content, BaseResposeBean.class);
		if(type == String.class){
			// For String, the data JSON text itself becomes the value.
			bean.data = GsonUtils.getGson().toJson(bean.data);
		}else if(type == ArrayList.class || (type instanceof ParameterizedType && List.class.isAssignableFrom((Class<?>) ((ParameterizedType) type).getRawType()))){
			bean.data = GsonUtils.fromJson2(GsonUtils.getGson().toJson(bean.data), type);
		}else{
			//空数组按空对象解析
			String json = GsonUtils.getGson().toJson(bean.data);
			// "[]" is read as "{}", so an object type gets an empty instance instead of a parse
			// error.
			bean.data = GsonUtils.fromJson2("[]".equals(json) ? "{}" : json, type);
		}
		return bean;
	}
}
