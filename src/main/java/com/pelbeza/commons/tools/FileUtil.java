package com.pelbeza.commons.tools;

import android.content.Context;
import android.graphics.Bitmap;
import android.os.Environment;

import com.squareup.picasso.OkHttp3Downloader;
import com.squareup.picasso.Picasso;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;

/**
 * Files under the app's cache directory and on external storage.
 */
public class FileUtil {

    /**
     * 50 MB of downloaded images for Picasso.
     */
    private static final long PICASSO_CACHE_SIZE = 50L * 1024 * 1024;

    /**
     * The external cache dir while external storage is mounted, otherwise the internal one; it is
     * created if missing.
     */
    public static File getAutoCacheDir(Context context) {
        File dir = null;
        if (hasOneSDCardMounted()) {
            dir = context.getExternalCacheDir();
        }
        if (dir == null) {
            dir = context.getCacheDir();
        }
        if (!dir.exists()) {
            dir.mkdirs();
        }
        return dir;
    }

    /**
     * The entry name under getAutoCacheDir of the application context; "" gives that dir itself.
     * The entry is not created: callers use it as a directory or as a file.
     */
    public static File getAutoCacheDir(String name) {
        return new File(getAutoCacheDir(Container.getContext()), name);
    }

    public static boolean hasOneSDCardMounted() {
        return Environment.MEDIA_MOUNTED.equals(Environment.getExternalStorageState());
    }

    public static String getExternalSdCardPath() {
        return Environment.getExternalStorageDirectory().getAbsolutePath();
    }

    /**
     * Where photos taken by the app are kept: the shared pictures folder, in a "bdtool" folder
     * created if missing.
     */
    public static String getBdAlbumPath() {
        File dir = new File(Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_PICTURES), "bdtool");
        if (!dir.exists()) {
            dir.mkdirs();
        }
        return dir.getAbsolutePath();
    }

    /**
     * Whole file as UTF-8 text; null when it cannot be read.
     */
    public static String file2String(String path) {
        InputStream in = null;
        try {
            in = new FileInputStream(path);
            ByteArrayOutputStream out = new ByteArrayOutputStream();
            byte[] buffer = new byte[4096];
            int len;
            while ((len = in.read(buffer)) != -1) {
                out.write(buffer, 0, len);
            }
            return out.toString("UTF-8");
        } catch (IOException e) {
            e.printStackTrace();
            return null;
        } finally {
            closeQuietly(in);
        }
    }

    /**
     * Replaces the file's content; its parent dirs are created if missing.
     */
    public static void store(File file, byte[] data) throws IOException {
        File parent = file.getParentFile();
        if (parent != null && !parent.exists()) {
            parent.mkdirs();
        }
        OutputStream out = new FileOutputStream(file);
        try {
            out.write(data);
            out.flush();
        } finally {
            closeQuietly(out);
        }
    }

    /**
     * Gives Picasso's singleton a disk cache under the cache dir. Call once, before the first
     * Picasso.get().
     */
    public static void picassoDiskCache(Context context) {
        File dir = new File(getAutoCacheDir(context), "picasso-cache");
        if (!dir.exists()) {
            dir.mkdirs();
        }
        try {
            Picasso.setSingletonInstance(new Picasso.Builder(context)
                    .downloader(new OkHttp3Downloader(dir, PICASSO_CACHE_SIZE))
                    .build());
        } catch (IllegalStateException e) {
            // Picasso was already set up or used
            e.printStackTrace();
        }
    }

    /**
     * Writes the bitmap as JPEG (quality 100) to dir/fileName on a background thread and reports on
     * the main thread.
     */
    public static void saveBitmapAsFile(final Bitmap bitmap, final String dir, final String fileName, final OnSaveLisetner listener) {
        new Thread() {
            @Override
            public void run() {
                final File file = new File(dir, fileName);
                boolean saved = false;
                OutputStream out = null;
                try {
                    File parent = file.getParentFile();
                    if (parent != null && !parent.exists()) {
                        parent.mkdirs();
                    }
                    out = new FileOutputStream(file);
                    saved = bitmap.compress(Bitmap.CompressFormat.JPEG, 100, out);
                    out.flush();
                } catch (IOException e) {
                    e.printStackTrace();
                    saved = false;
                } finally {
                    closeQuietly(out);
                }
                final boolean ok = saved;
                if (listener != null) {
                    Container.getHandler().post(new Runnable() {
                        @Override
                        public void run() {
                            if (ok) {
                                listener.onSuccess(file.getAbsolutePath());
                            } else {
                                listener.onFiled();
                            }
                        }
                    });
                }
            }
        }.start();
    }

    private static void closeQuietly(java.io.Closeable closeable) {
        if (closeable != null) {
            try {
                closeable.close();
            } catch (IOException ignored) {
            }
        }
    }

    public interface OnSaveLisetner {
        void onSuccess(String path);

        void onFiled();
    }
}
