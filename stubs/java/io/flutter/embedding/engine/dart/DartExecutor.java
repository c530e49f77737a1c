/*
 * Stand-in for io.flutter.embedding.engine.dart.DartExecutor of the Flutter Android embedding (not
 * served by a registry here). No Dart VM exists: executing an entrypoint records which one runs, with
 * which arguments, and the executor serves as the engine's messenger for MethodChannel.
 */
package io.flutter.embedding.engine.dart;

import android.content.res.AssetManager;
import android.util.Log;

import java.util.List;

import io.flutter.plugin.common.BinaryMessenger;

public class DartExecutor implements BinaryMessenger {

    private static final String TAG = "DartExecutor";

    private boolean isApplicationRunning;

    /**
     * The asset manager is ignored and nothing is loaded from it. The library's executor keeps it
     * and hands it to the native engine when an entrypoint runs.
     */
    public DartExecutor(AssetManager assetManager) {
    }

    public void executeDartEntrypoint(DartEntrypoint dartEntrypoint, List<String> dartEntrypointArgs) {
        if (isApplicationRunning) {
            Log.w(TAG, "Attempted to run a DartExecutor that is already running.");
            return;
        }
        Log.v(TAG, "Executing Dart entrypoint: " + dartEntrypoint + " with args " + dartEntrypointArgs);
        isApplicationRunning = true;
    }

    public boolean isExecutingDart() {
        return isApplicationRunning;
    }

    /**
     * Returns the executor itself, where the library returns a separate messenger object that it
     * wraps around its message dispatcher.
     */
    public BinaryMessenger getBinaryMessenger() {
        return this;
    }

    public static class DartEntrypoint {

        public final String pathToBundle;

        public final String dartEntrypointLibrary;

        public final String dartEntrypointFunctionName;

        public DartEntrypoint(String pathToBundle, String dartEntrypointFunctionName) {
            this(pathToBundle, null, dartEntrypointFunctionName);
        }

        public DartEntrypoint(String pathToBundle, String dartEntrypointLibrary, String dartEntrypointFunctionName) {
            this.pathToBundle = pathToBundle;
            this.dartEntrypointLibrary = dartEntrypointLibrary;
            this.dartEntrypointFunctionName = dartEntrypointFunctionName;
        }

        @Override
        public String toString() {
            return "DartEntrypoint( bundle path: " + pathToBundle + ", function: " + dartEntrypointFunctionName + " )";
        }
    }
}
