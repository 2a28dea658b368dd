/*
 * Keeps a list of NetworkCallback objects and calls each one, on the caller's thread, whenever
 * NetworkChangeBroadcastReceiver reports a change. addListener and removeListener are aliases of
 * register and unregister.
 */
package com.lorbenix.utils.net;

import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

/**
 * Tells registered callbacks when the connection comes or goes.
 */
public class NetworkManager {
    private static final NetworkManager instance = new NetworkManager();

    /**
     * The list is copy-on-write, so notifyChanged walks a snapshot, and a callback may register or
     * unregister callbacks while it is being called without breaking the loop.
     */
    private final List<NetworkCallback> callbacks = new CopyOnWriteArrayList<>();

    public interface NetworkCallback {
        default void onNetworkChanged(boolean connected) {
        }
    }

    public static NetworkManager getInstance() {
        return instance;
    }

    public void register(NetworkCallback callback) {
        // Duplicates, judged by equals, are added once, so a single unregister removes a callback.
        if (!callbacks.contains(callback)) {
            callbacks.add(callback);
        }
    }

    public void unregister(NetworkCallback callback) {
        callbacks.remove(callback);
    }

    public void addListener(NetworkCallback callback) {
        register(callback);
    }

    public void removeListener(NetworkCallback callback) {
        unregister(callback);
    }

    void notifyChanged(boolean connected) {
        for (NetworkCallback callback : callbacks) {
            callback.onNetworkChanged(connected);
        }
    }
}
