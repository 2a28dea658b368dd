// Stand-in for the Flutter engine's MethodChannel: carries method calls over the stand-in messenger
// in both directions.
package io.flutter.plugin.common;

public class MethodChannel {
    private final BinaryMessenger messenger;
    private final String name;

    public MethodChannel(BinaryMessenger messenger, String name) {
        this.messenger = messenger;
        this.name = name;
    }

    public void setMethodCallHandler(MethodCallHandler handler) {
        messenger.setNativeHandler(name, handler);
    }

    public void invokeMethod(String method, Object arguments, Result callback) {
        // Arguments pass by reference, not through Flutter's StandardMethodCodec, so types it
        // rejects still go through.
        messenger.sendToDart(name, new MethodCall(method, arguments), callback);
    }

    public interface Result {
        void success(Object result);

        void error(String errorCode, String errorMessage, Object errorDetails);

        void notImplemented();
    }

    public interface MethodCallHandler {
        void onMethodCall(MethodCall call, Result result);
    }
}
