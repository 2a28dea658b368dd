/*
 * Turns connectivity broadcasts into connected and disconnected edges. Each receiver remembers the
 * last state and re-reads it through NetworkUtils2 with a refresh on every broadcast, which also
 * updates that class's cached info. It calls NetworkManager.notifyChanged only when the state
 * flips.
 */
package com.lorbenix.utils.net;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.net.ConnectivityManager;

/**
 * Follows connectivity broadcasts: refreshes NetworkUtils2 and tells NetworkManager when the
 * connected state changes.
 */
public class NetworkChangeBroadcastReceiver extends BroadcastReceiver {
    /**
     * The last state this receiver saw; it is seeded at registration so that a first broadcast
     * reporting the same state is not passed on.
     */
    private boolean connected;

    /** notifyFirst: also tell the callbacks about the state found at registration. */
    public static void register(Context context, boolean notifyFirst) {
        // Each call registers a separate receiver that keeps its own state.
        NetworkChangeBroadcastReceiver receiver = new NetworkChangeBroadcastReceiver();
        receiver.connected = NetworkUtils2.isConnected(true);
        context.registerReceiver(receiver, new IntentFilter(ConnectivityManager.CONNECTIVITY_ACTION));
        if (notifyFirst) {
            NetworkManager.getInstance().notifyChanged(receiver.connected);
        }
    }

    @Override
    public void onReceive(Context context, Intent intent) {
        boolean now = NetworkUtils2.isConnected(true);
        // Broadcasts that leave the state unchanged, such as a switch between two connected
        // networks, notify no one.
        if (now != connected) {
            connected = now;
            NetworkManager.getInstance().notifyChanged(now);
        }
    }
}
