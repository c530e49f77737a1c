/*
 * Stand-in for io.flutter.embedding.engine.FlutterEngineGroup of the Flutter Android embedding (not
 * served by a registry here): makes engines that run a given Dart entrypoint (see FlutterEngine).
 */
package io.flutter.embedding.engine;

import android.content.Context;

import java.util.List;

import io.flutter.FlutterInjector;
import io.flutter.embedding.engine.dart.DartExecutor;

public class FlutterEngineGroup {

    public FlutterEngineGroup(Context context) {
        FlutterInjector.instance().flutterLoader().startInitialization(context.getApplicationContext());
    }

    public FlutterEngine createAndRunEngine(Options options) {
        DartExecutor.DartEntrypoint dartEntrypoint = options.getDartEntrypoint();
        if (dartEntrypoint == null) {
            dartEntrypoint = new DartExecutor.DartEntrypoint(
                    FlutterInjector.instance().flutterLoader().findAppBundlePath(), "main");
        }
        // Each call makes a separate engine. The library spawns every engine after the first from
        // one that is already running, so they share resources; nothing here models that sharing.
        FlutterEngine engine = new FlutterEngine(options.getContext());
        engine.getDartExecutor().executeDartEntrypoint(dartEntrypoint, options.getDartEntrypointArgs());
        return engine;
    }

    public static class Options {

        private final Context context;

        private DartExecutor.DartEntrypoint dartEntrypoint;

        private List<String> dartEntrypointArgs;

        public Options(Context context) {
            this.context = context;
        }

        public Context getContext() {
            return context;
        }

        public DartExecutor.DartEntrypoint getDartEntrypoint() {
            return dartEntrypoint;
        }

        public List<String> getDartEntrypointArgs() {
            return dartEntrypointArgs;
        }

        public Options setDartEntrypoint(DartExecutor.DartEntrypoint dartEntrypoint) {
            this.dartEntrypoint = dartEntrypoint;
            return this;
        }

        public Options setDartEntrypointArgs(List<String> dartEntrypointArgs) {
            this.dartEntrypointArgs = dartEntrypointArgs;
            return this;
        }
    }
}
