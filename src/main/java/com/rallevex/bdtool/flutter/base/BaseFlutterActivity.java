/*
 * Base for screens that host a Flutter view on their own engine, taken from the application's
 * FlutterEngineGroup. Subclasses name the Dart entrypoint and may pass it arguments.
 * provideFlutterEngine first registers handlers by channel name, then creates the engine and one
 * MethodChannel per handler key. onCreate attaches each handler to its channel, and onDestroy
 * detaches them all and destroys the engine.
 */
package com.rallevex.bdtool.flutter.base;

import android.content.Context;
import android.os.Bundle;

import androidx.annotation.NonNull;

import com.rallevex.bdtool.BdApplication;
import com.rallevex.bdtool.flutter.FlutterChannel;

import io.flutter.FlutterInjector;
import io.flutter.embedding.android.FlutterActivity;
import io.flutter.embedding.engine.FlutterEngine;
import io.flutter.embedding.engine.FlutterEngineGroup;
import io.flutter.embedding.engine.dart.DartExecutor;
import io.flutter.plugin.common.MethodChannel;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public abstract class BaseFlutterActivity extends FlutterActivity {
    protected FlutterEngine flutterEngine;
    /**
     * Keyed by channel name. It is filled in provideFlutterEngine from the keys of
     * methodCallHandlers, so both maps share the same keys.
     */
    protected Map<String, MethodChannel> methodChannels = new HashMap<>();
    protected Map<String, MethodChannel.MethodCallHandler> methodCallHandlers = new HashMap<>();

    protected abstract String getEntrypointFunctionName();
    /**
     * The default is an empty list, so the entrypoint receives no arguments unless a subclass
     * overrides this.
     */
    protected List<String> createDartEntrypointArgs() { return new ArrayList<>(); }

    protected MethodChannel getNativeInfoChannel() {
        return methodChannels.get(FlutterChannel.nativeInfoChannel);
    }

    @NonNull
    @Override
    public String getDartEntrypointFunctionName() {
        return getEntrypointFunctionName();
    }

    /**
     * Runs at the start of provideFlutterEngine, so the key exists before the channels are built
     * from the handler keys.
     */
    protected void registerNativeInfoHandler() {
        methodCallHandlers.put(FlutterChannel.nativeInfoChannel, new BaseNativeInfoHandler(new BaseFlutterImpl(this)));
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Depends on provideFlutterEngine having run during super.onCreate; a handler key with no
        // channel would make get return null and throw here.
        for (String channelName : methodCallHandlers.keySet()) {
            methodChannels.get(channelName).setMethodCallHandler(methodCallHandlers.get(channelName));
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        for (String channelName : methodChannels.keySet()) {
            // Detaching the handlers stops Dart calls from reaching this activity once it is gone.
            methodChannels.get(channelName).setMethodCallHandler(null);
        }
        methodChannels.clear();
        // The engine belongs to this activity alone, so it is destroyed with it.
        flutterEngine.destroy();
    }

    @Override
    public FlutterEngine provideFlutterEngine(@NonNull Context context) {
        registerNativeInfoHandler();

        DartExecutor.DartEntrypoint appEntrypoint = new DartExecutor.DartEntrypoint(
            FlutterInjector.instance().flutterLoader().findAppBundlePath(),
            getEntrypointFunctionName());

        // Starts a new engine from the app-wide group, running the named entrypoint in the app
        // bundle with the subclass's arguments.
        flutterEngine = BdApplication.instance.mFlutterEngineGroup.createAndRunEngine(
            new FlutterEngineGroup.Options(context)
                .setDartEntrypoint(appEntrypoint)
                .setDartEntrypointArgs(createDartEntrypointArgs()));

        for (String channelName : methodCallHandlers.keySet()) {
            // Each channel is bound to this engine's messenger, so the channels only work while
            // this engine lives.
            methodChannels.put(channelName, new MethodChannel(flutterEngine.getDartExecutor().getBinaryMessenger(), channelName));
        }

        return flutterEngine;
    }

}
