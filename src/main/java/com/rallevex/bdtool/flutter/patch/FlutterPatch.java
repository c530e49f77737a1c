package com.rallevex.bdtool.flutter.patch;

import android.app.Application;

import java.io.File;

import io.flutter.FlutterInjector;

/**
 * Loads a patched Dart AOT library, if one was delivered. The patch is looked for at
 * files/flutter_patch/&lt;abi&gt;/libapp.so; without that file nothing happens and the bundled
 * library is used.
 */
public class FlutterPatch {

    public static void loadPatch(Application app, String abi) {
        File patch = new File(app.getFilesDir(), "flutter_patch" + File.separator + abi + File.separator + "libapp.so");
        if (!patch.isFile()) {
            return;
        }
        // The engine tries the AOT libraries in the order given, so the patch is found before the
        // bundled one. Initialization has to finish here, before any engine is created.
        FlutterInjector.instance().flutterLoader().ensureInitializationComplete(app,
                new String[]{"--aot-shared-library-name=" + patch.getAbsolutePath()});
    }
}
