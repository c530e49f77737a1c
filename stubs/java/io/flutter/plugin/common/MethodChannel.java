/*
 * Stand-in for io.flutter.plugin.common.MethodChannel of the Flutter Android embedding (not served by
 * a registry here). No Dart runs, so the other end of a channel is whoever holds another MethodChannel
 * with the same name on the same messenger (a test, playing the Dart side): invokeMethod on one
 * reaches the handler most recently set through another, synchronously, and the handler's answer
 * comes back through the Result. With no handler on the other end, the call is answered
 * notImplemented, as Flutter answers a call nobody listens to.
 */
package io.flutter.plugin.common;

import android.util.Log;

import java.io.PrintWriter;
import java.io.StringWriter;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.WeakHashMap;

public class MethodChannel {

    private static final String TAG = "MethodChannel#";

    private static final Map<BinaryMessenger, Map<String, List<MethodChannel>>> handlers = new WeakHashMap<>();

    private final BinaryMessenger messenger;

    private final String name;

    private MethodCallHandler handler;

    public MethodChannel(BinaryMessenger messenger, String name) {
        this.messenger = messenger;
        this.name = name;
    }

    public void setMethodCallHandler(MethodCallHandler handler) {
        synchronized (handlers) {
            Map<String, List<MethodChannel>> channels = handlers.get(messenger);
            if (channels == null) {
                channels = new HashMap<>();
                handlers.put(messenger, channels);
            }
            List<MethodChannel> named = channels.get(name);
            if (named == null) {
                named = new ArrayList<>();
                channels.put(name, named);
            }
            named.remove(this);
            if (handler != null) {
                named.add(this);
            }
            this.handler = handler;
        }
    }

    public void invokeMethod(String method, Object arguments) {
        invokeMethod(method, arguments, null);
    }

    public void invokeMethod(String method, Object arguments, Result callback) {
        MethodCallHandler receiver = null;
        synchronized (handlers) {
            Map<String, List<MethodChannel>> channels = handlers.get(messenger);
            List<MethodChannel> named = channels == null ? null : channels.get(name);
            if (named != null) {
                for (int i = named.size() - 1; i >= 0 && receiver == null; i--) {
                    if (named.get(i) != this) {
                        receiver = named.get(i).handler;
                    }
                }
            }
        }
        Result result = callback != null ? callback : new Result() {
            @Override
            public void success(Object value) {
            }

            @Override
            public void error(String errorCode, String errorMessage, Object errorDetails) {
            }

            @Override
            public void notImplemented() {
            }
        };
        if (receiver == null) {
            result.notImplemented();
            return;
        }
        try {
            receiver.onMethodCall(new MethodCall(method, arguments), result);
        } catch (RuntimeException e) {
            Log.e(TAG + name, "Failed to handle method call", e);
            StringWriter trace = new StringWriter();
            e.printStackTrace(new PrintWriter(trace));
            result.error("error", e.getMessage(), trace.toString());
        }
    }

    public interface MethodCallHandler {

        void onMethodCall(MethodCall call, Result result);
    }

    public interface Result {

        void success(Object result);

        void error(String errorCode, String errorMessage, Object errorDetails);

        void notImplemented();
    }
}
