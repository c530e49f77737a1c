/*
 * Stand-in for io.flutter.embedding.android.FlutterActivity of the Flutter Android embedding (not
 * served by a registry here). Like the real one it is a plain Activity that, in onCreate, gets its
 * engine from provideFlutterEngine (or makes one) and hands it to configureFlutterEngine, and in
 * onStart runs getDartEntrypointFunctionName() unless the engine already runs Dart. It shows an empty
 * view in place of the Flutter UI. An engine provided by the host is left for the host to destroy.
 */
package io.flutter.embedding.android;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.widget.FrameLayout;

import io.flutter.FlutterInjector;
import io.flutter.embedding.engine.FlutterEngine;
import io.flutter.embedding.engine.dart.DartExecutor;

public class FlutterActivity extends Activity {

    private FlutterEngine flutterEngine;

    private boolean isFlutterEngineFromHost;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        flutterEngine = provideFlutterEngine(this);
        if (flutterEngine != null) {
            isFlutterEngineFromHost = true;
        } else {
            flutterEngine = new FlutterEngine(this);
        }
        configureFlutterEngine(flutterEngine);
        setContentView(new FrameLayout(this));
    }

    @Override
    protected void onStart() {
        super.onStart();
        if (!flutterEngine.getDartExecutor().isExecutingDart()) {
            flutterEngine.getDartExecutor().executeDartEntrypoint(new DartExecutor.DartEntrypoint(
                    FlutterInjector.instance().flutterLoader().findAppBundlePath(),
                    getDartEntrypointFunctionName()), null);
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        if (!isFlutterEngineFromHost && flutterEngine != null) {
            flutterEngine.destroy();
        }
    }

    public FlutterEngine provideFlutterEngine(Context context) {
        return null;
    }

    public void configureFlutterEngine(FlutterEngine flutterEngine) {
    }

    public String getDartEntrypointFunctionName() {
        return "main";
    }

    public FlutterEngine getFlutterEngine() {
        return flutterEngine;
    }

    public Context getContext() {
        return this;
    }

    public Activity getActivity() {
        return this;
    }
}
