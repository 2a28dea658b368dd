// Stand-in for the Flutter engine's FlutterView: a SurfaceView that renders nothing and stands for the
// Dart side of the channels. callNative() is how the Dart side calls the app's handlers (a handler that
// throws is answered with an error reply); setDartHandler() receives the app's calls to Dart.
package io.flutter.view;

import android.content.Context;
import android.content.Intent;
import android.view.SurfaceView;

import io.flutter.plugin.common.BinaryMessenger;
import io.flutter.plugin.common.MethodCall;
import io.flutter.plugin.common.MethodChannel;

import java.util.ArrayDeque;
import java.util.Deque;
import java.util.HashMap;
import java.util.Map;

public class FlutterView extends SurfaceView implements BinaryMessenger {
    private final Map<String, MethodChannel.MethodCallHandler> nativeHandlers = new HashMap<>();
    private final Map<String, MethodChannel.MethodCallHandler> dartHandlers = new HashMap<>();
    private final Deque<String> routes = new ArrayDeque<>();
    private final PluginRegistry pluginRegistry = new PluginRegistry();

    public FlutterView(Context context) {
        super(context);
    }

    public void setInitialRoute(String route) {
        routes.clear();
        routes.push(route);
    }

    /**
     * Only trims a local stack, keeping the last route; the engine sends popRoute to Dart instead.
     */
    public void popRoute() {
        if (routes.size() > 1) {
            routes.pop();
        }
    }

    public PluginRegistry getPluginRegistry() {
        return pluginRegistry;
    }

    @Override
    public void setNativeHandler(String channel, MethodChannel.MethodCallHandler handler) {
        nativeHandlers.put(channel, handler);
    }

    @Override
    public void sendToDart(String channel, MethodCall call, MethodChannel.Result result) {
        MethodChannel.MethodCallHandler handler = dartHandlers.get(channel);
        if (handler != null) {
            handler.onMethodCall(call, result);
        } else if (result != null) {
            result.notImplemented();
        }
    }

    public void setDartHandler(String channel, MethodChannel.MethodCallHandler handler) {
        dartHandlers.put(channel, handler);
    }

    public void callNative(String channel, String method, Object arguments, MethodChannel.Result result) {
        MethodChannel.MethodCallHandler handler = nativeHandlers.get(channel);
        if (handler != null) {
            try {
                handler.onMethodCall(new MethodCall(method, arguments), result);
            } catch (RuntimeException e) {
                result.error("error", e.getMessage(), null);
            }
        } else {
            result.notImplemented();
        }
    }

    /**
     * Both callbacks always answer false, so nothing counts as handled; the engine's registry asks
     * its registered listeners and answers true when one of them handles it.
     */
    public static class PluginRegistry {
        public boolean onActivityResult(int requestCode, int resultCode, Intent data) {
            return false;
        }

        public boolean onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
            return false;
        }
    }
}
