/*
 * Stand-in for io.flutter.embedding.engine.loader.FlutterLoader of the Flutter Android embedding
 * (not served by a registry here). There is no engine library to load; it keeps the loader's order
 * of steps and the asset bundle path.
 */
package io.flutter.embedding.engine.loader;

import android.content.Context;

public class FlutterLoader {

    private static final String DEFAULT_FLUTTER_ASSETS_DIR = "flutter_assets";

    private boolean initialized;

    private boolean initializationComplete;

    public void startInitialization(Context applicationContext) {
        initialized = true;
    }

    public void ensureInitializationComplete(Context applicationContext, String[] args) {
        if (!initialized) {
            throw new IllegalStateException("ensureInitializationComplete must be called after startInitialization");
        }
        if (initializationComplete) {
            return;
        }
        initializationComplete = true;
    }

    public String findAppBundlePath() {
        return DEFAULT_FLUTTER_ASSETS_DIR;
    }
}
