/*
 * Downloads files over HTTP into a disk LRU cache keyed by the MD5 of the URL, and hands back the
 * cached file. download reports an already cached file at once. Otherwise it starts a DownloadTask
 * thread whose success, progress and failure callbacks are posted to the main thread.
 * getOrDownloadFile does the same work synchronously and returns the file or null. Both write
 * through a cache editor that is committed only after the whole body is read and aborted on
 * errors. The cache is shared static state opened in the static block and reopened on demand if
 * that failed.
 */
package com.velvafen.mobile.library.http;

import android.os.Handler;
import android.os.Looper;

import com.velvafen.mobile.library.cache.DiskLruCache;
import com.pelbeza.commons.tools.DevUtil;
import com.pelbeza.commons.tools.FileUtil;
import com.pelbeza.commons.tools.MD5;

import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;

/**
 * 文件加载类
 */
public class FileLoader {
    /**
     * Null if opening failed; download and getOrDownloadFile call initCache again in that case.
     */
    private static DiskLruCache diskCache;
    private static File cacheDir;


    /**
     * Every listener callback from DownloadTask goes through this handler, so it runs on the UI
     * thread.
     */
    private static Handler mainHandler = new Handler(Looper.getMainLooper());

    static {
        initCache();
    }

    /**
     * Returns null when the file is already cached, with onSuccess called synchronously on the
     * caller's thread. Otherwise it returns the started task, which the caller can interrupt to
     * cancel.
     */
    public static DownloadTask download(String downloadUrl, DownloadListener listener) {
        // If opening fails again, getCachedFile returns null through its catch, and the task then
        // fails and reports onFailed.
        if (diskCache == null) {
            initCache();
        }
        File cacheFile = getCachedFile(downloadUrl);
        if (cacheFile != null && cacheFile.exists()) {
            if (listener != null) {
                listener.onSuccess(cacheFile);
            }
            return null;
        } else {
            DownloadTask downloadTask = new DownloadTask(downloadUrl, listener);
            downloadTask.start();
            return downloadTask;
        }
    }

    /**
     * Does network I/O on the calling thread, so it cannot run on Android's main thread; returns
     * null on a non-200 status or any error.
     */
    public static File getOrDownloadFile(String downloadUrl) {
        if (diskCache == null) {
            initCache();
        }
        File cacheFile = getCachedFile(downloadUrl);
        if (cacheFile != null && cacheFile.exists()) {
            return cacheFile;
        } else {
            return downloadToCache(downloadUrl);
        }
    }

    /**
     * Streams the body into a new cache entry in 4096-byte chunks; on a non-200 status or any
     * exception it returns null, aborting the editor if one was opened.
     */
    private static File downloadToCache(String downloadUrl) {
        HttpURLConnection connection = null;
        DiskLruCache.Editor editor = null;
        OutputStream outputStream = null;
        InputStream inputStream = null;
        try {
            URL url = new URL(downloadUrl);
            connection = (HttpURLConnection) url.openConnection();
            connection.connect();
            int status = connection.getResponseCode();
            if (status != HttpURLConnection.HTTP_OK) {
                return null;
            }
            inputStream = connection.getInputStream();
            editor = diskCache.edit(getCacheKey(downloadUrl));
            outputStream = editor.newOutputStream(0);
            byte[] buffer = new byte[4096];
            int len;
            while ((len = inputStream.read(buffer)) != -1) {
                outputStream.write(buffer, 0, len);
            }
            // The entry is readable only after commit, which is why getCachedFile comes last.
            editor.commit();
            diskCache.flush();
            return getCachedFile(downloadUrl);
        } catch (Exception e) {
            if (editor != null) {
                try {
                    editor.abort();
                } catch (Exception e1) {
                }
            }
        } finally {
            try {
                if (outputStream != null) {
                    outputStream.close();
                }
                if (inputStream != null) {
                    inputStream.close();
                }
            } catch (IOException e) {
            }
            if (connection != null) {
                connection.disconnect();
            }
        }
        return null;
    }

    /**
     * One download on its own thread; downloadedBytes and lastProgressTime are shared between this
     * thread and the progress runnables it posts.
     */
    public static class DownloadTask extends Thread {
        String url;
        DownloadListener listener;
        /**
         * Minimum gap between delivered progress callbacks, checked on the main thread when each
         * posted update runs.
         */
        private final int progressIntervalMs = 10;

        public DownloadTask(String url, DownloadListener listener) {
            this.url = url;
            this.listener = listener;
        }

        int downloadedBytes = 0;
        long lastProgressTime;

        @Override
        public void run() {
            HttpURLConnection connection = null;
            DiskLruCache.Editor editor = null;
            OutputStream outputStream = null;
            InputStream inputStream = null;
            try {
                connection = (HttpURLConnection) new URL(url).openConnection();
                // Bypasses the URL connection cache so the body always comes from the network.
                connection.setDefaultUseCaches(false);
                connection.setUseCaches(false);
                connection.connect();
                int status = connection.getResponseCode();
                if (status != HttpURLConnection.HTTP_OK) {
                    if (listener != null) {
                        final int statusCode = connection.getResponseCode();
                        mainHandler.post(new Runnable() {
                            @Override
                            public void run() {
                                listener.onFailed(new RuntimeException("request failed "
                                        + "downloadUrl=" + url + " http status=" + statusCode));
                            }
                        });
                    }
                    return;
                }
                DevUtil.d("DownloadTask", "Response " + connection.getResponseCode());
                // Is -1 when the server sends no length; then no progress is posted at all.
                final int totalBytes = connection.getContentLength();
                inputStream = connection.getInputStream();
                editor = diskCache.edit(getCacheKey(url));
                outputStream = editor.newOutputStream(0);
                byte[] buffer = new byte[4096];
                int len;
                while ((len = inputStream.read(buffer)) != -1) {
                    // Interrupting the thread stops the copy before the next chunk is written.
                    if (isInterrupted()) {
                        break;
                    }
                    downloadedBytes += len;
                    if (totalBytes > 0 && listener != null) {
                        // One runnable is posted per chunk, and each reads downloadedBytes when it
                        // runs rather than when posted. Updates within 10 ms of the last delivered
                        // one are dropped. Example: 51200 of 204800 bytes gives progress 25.
                        mainHandler.post(new Runnable() {
                            @Override
                            public void run() {
                                //降低进度频率
                                if ((System.currentTimeMillis() - lastProgressTime) > progressIntervalMs) {
                                    listener.onProgress((int) (downloadedBytes * 1.0f / totalBytes * 100), downloadedBytes, totalBytes);
                                    lastProgressTime = System.currentTimeMillis();
                                }
                            }
                        });
                    }
                    outputStream.write(buffer, 0, len);
                }
                if (isInterrupted()) {
                    // Sends the interrupt through the catch below, so the listener gets onFailed
                    // and editor.abort() is called.
                    throw new InterruptedException();
                }
                editor.commit();
                diskCache.flush();
                final File cachedFile = getCachedFile(url);
                if (cachedFile != null) {
                    // Exceptions thrown by onSuccess are caught and printed inside the runnable,
                    // so they do not escape on the main thread.
                    mainHandler.post(new Runnable() {
                        @Override
                        public void run() {
                            try {
                                listener.onSuccess(cachedFile);
                            } catch (Exception e) {
                                e.printStackTrace();
                            }
                        }
                    });
                } else if (listener != null) {
                    mainHandler.post(new Runnable() {
                        @Override
                        public void run() {
                            listener.onFailed(new RuntimeException("cached file not found "
                                    + "downloadUrl=" + url));
                        }
                    });
                }
            } catch (final Exception e) {
                e.printStackTrace();
                if (listener != null) {
                    mainHandler.post(new Runnable() {
                        @Override
                        public void run() {
                            listener.onFailed(e);
                        }
                    });
                }
                if (editor != null) {
                    try {
                        editor.abort();
                    } catch (IOException e1) {
                        e1.printStackTrace();
                    }
                }
            } finally {
                // Streams are closed and the connection is disconnected on every path, including
                // the early non-200 return.
                try {
                    if (outputStream != null) {
                        outputStream.close();
                    }
                    if (inputStream != null) {
                        inputStream.close();
                    }
                } catch (IOException e) {
                }
                if (connection != null) {
                    connection.disconnect();
                }
            }
        }
    }

    public interface DownloadListener {
        void onSuccess(File file);

        void onProgress(int progress, int downloadedBytes, int totalBytes);

        void onFailed(Exception e);
    }

    /**
     * Hashes the full URL, so URLs that differ only in their query string get separate entries.
     */
    public static String getCacheKey(String url) {
        return MD5.getMD5(url);
    }

    /**
     * Returns null when the entry is absent or the lookup throws, including when the cache never
     * opened.
     */
    public static File getCachedFile(String downloadUrl) {
        try {
            DiskLruCache.Snapshot snapshot = diskCache.get(getCacheKey(downloadUrl));
            return snapshot != null ? snapshot.getFile(0) : null;
        } catch (Exception e) {
            e.printStackTrace();
            return null;
        }
    }

    /**
     * Opens the cache in the "download" cache directory with one value per entry, matching index 0
     * used by every editor and snapshot here. The size argument 1024 * 1024 * 100 is 100 MB. On
     * failure the error is only printed and diskCache keeps its previous value.
     */
    private static void initCache() {
        cacheDir = FileUtil.getAutoCacheDir("download");
        if (!cacheDir.exists()) {
            cacheDir.mkdirs();
        }
        try {
            diskCache = DiskLruCache.open(cacheDir, 1, 1, 1024 * 1024 * 100, 300);
        } catch (IOException e) {
            e.printStackTrace();
        }
    }


    /**
     * Deletes the file, then removes the cache entry whose key is the file's name; returns false
     * for null input or on any exception.
     */
    public static boolean deleteCachedFile(File file) {
        if (file == null) {
            return false;
        }
        try {
            if (file.exists()) {
                file.delete();
            }
            return diskCache.remove(file.getName());
        } catch (Exception e) {
            e.printStackTrace();
            return false;
        }
    }
}
