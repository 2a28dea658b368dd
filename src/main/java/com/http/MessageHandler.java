/*
 * Callback for android.os.Message; HttpClient only stores and returns the instance.
 */
package com.http;

import android.os.Message;

public interface MessageHandler {
	void handleMessage(Message message);
}
