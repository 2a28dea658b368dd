package com.bratenix;

/**
 * resultCode 1 means success. Failure is -1 or 0, depending on the loader method.
 */
public interface ImageLoadCallback {
	/**
	 * 加载结果
	 * @param resultCode 失败还是成功
	 * @param url 请求地址
	 * @param result 加载结果的数据
	 */
	void onLoadResult(int resultCode, String url, Object result);
}
