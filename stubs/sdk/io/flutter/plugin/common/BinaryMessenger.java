// Stand-in for the Flutter engine's BinaryMessenger: there is no Dart VM here, so messages travel
// as method calls: one handler per channel on each side (native and "Dart").
package io.flutter.plugin.common;

public interface BinaryMessenger {
    void setNativeHandler(String channel, MethodChannel.MethodCallHandler handler);

    void sendToDart(String channel, MethodCall call, MethodChannel.Result result);
}
