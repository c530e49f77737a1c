/*
 * Stand-in for io.flutter.embedding.engine.FlutterEngine of the Flutter Android embedding (not served
 * by a registry here). It renders nothing and runs no Dart; it owns the DartExecutor that channels
 * talk through.
 */
package io.flutter.embedding.engine;

import android.content.Context;

import io.flutter.embedding.engine.dart.DartExecutor;

public class FlutterEngine {

    private final DartExecutor dartExecutor;

    public FlutterEngine(Context context) {
        dartExecutor = new DartExecutor(context.getAssets());
    }

    public DartExecutor getDartExecutor() {
        return dartExecutor;
    }

    /**
     * No native engine or Dart isolate is held, so there is nothing to release.
     */
    public void destroy() {
    }
}
