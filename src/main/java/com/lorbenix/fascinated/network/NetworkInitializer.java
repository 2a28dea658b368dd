/*
 * Installs the expiry-header interceptor provider and the logout handler on the shared HttpClient,
 * pairing the producer of what = 1 messages with the handler that acts on them.
 */
package com.lorbenix.fascinated.network;

import com.http.HttpClient;

public class NetworkInitializer {
    /**
     * register network listener.
     */
	public static void register() {
        HttpClient.getInstance().registerInterceptorProvider(new ExpirationInterceptorProvider());
        HttpClient.getInstance().setMessageHandler(new LogoutMessageHandler());
	}
}
