/*
 * Generic response envelope holding an error number, a message, an end_state that defaults to 1,
 * and a typed data payload.
 */
package com.http;

public class BaseResposeBean<D> {
	public int errno;
	public String errmsg;
	public int end_state = 1;
	public D data;

	public BaseResposeBean() {
	}

	public BaseResposeBean(D data) {
		this.data = data;
	}
}
