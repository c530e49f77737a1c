package com.velvafen.mobile.library.utils;

import android.content.Context;
import android.net.Uri;
import android.os.Build;

import androidx.core.content.FileProvider;

import com.pelbeza.commons.tools.Container;

import java.io.File;

public class FileProviderUtils {

    public static Uri getUriForFile24(Context context, File file) {
        // The authority must match a FileProvider declared in the manifest, or getUriForFile
        // throws IllegalArgumentException.
        return FileProvider.getUriForFile(
                context, "com.rallevex.bdtool.fileProvider", file);
    }
    public static Uri getUriFromFile(File file) {
        return Build.VERSION.SDK_INT>=24?getUriForFile24(Container.getContext(),file):Uri.fromFile(file);
    }
}
