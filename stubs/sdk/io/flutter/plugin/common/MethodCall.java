// Stand-in for the Flutter engine's MethodCall.
package io.flutter.plugin.common;

import java.util.Map;

public final class MethodCall {
    public final String method;
    public final Object arguments;

    public MethodCall(String method, Object arguments) {
        this.method = method;
        this.arguments = arguments;
    }

    @SuppressWarnings("unchecked")
    public <T> T argument(String key) {
        // Any non-Map arguments give null here; Flutter also reads a JSONObject and throws
        // ClassCastException otherwise.
        return arguments instanceof Map ? (T) ((Map<String, Object>) arguments).get(key) : null;
    }
}
