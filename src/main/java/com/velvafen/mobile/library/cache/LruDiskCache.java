package com.velvafen.mobile.library.cache;

import com.pelbeza.commons.tools.MD5;

import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;

/**
 * A DiskLruCache of single files under any string key (a URL, a path, a timestamp...): the file
 * of a key is named by the MD5 of the key. Bounded by total bytes and by number of files; the least
 * recently used files go first.
 */
public class LruDiskCache {

    private final DiskLruCache cache;

    public LruDiskCache(File directory, long maxSize, int maxFileCount) throws IOException {
        this.cache = DiskLruCache.open(directory, 1, 1, maxSize, maxFileCount);
    }

    private static String diskKey(String key) {
        return MD5.getMD5(key);
    }

    /**
     * The key's file in the cache directory, whether or not it is cached (then it does not exist).
     * A cached file counts as used.
     */
    public File get(String key) {
        String diskKey = diskKey(key);
        DiskLruCache.Snapshot snapshot = cache.get(diskKey);
        if (snapshot != null) {
            return snapshot.getFile(0);
        }
        // value 0 of a DiskLruCache entry is the file named as the key
        return new File(cache.getDirectory(), diskKey);
    }

    /**
     * The cached file of the key, or null when nothing is cached under it.
     */
    public File getFile(String key) {
        File file = get(key);
        return file.exists() ? file : null;
    }

    public String getFilePath(String key) {
        return get(key).getAbsolutePath();
    }

    /**
     * Stores the stream's bytes under the key, replacing what was there, and closes the stream.
     */
    public void put(String key, InputStream in) throws IOException {
        try {
            DiskLruCache.Editor editor = cache.edit(diskKey(key));
            if (editor == null) {
                throw new IOException("another write of " + key + " is in progress");
            }
            try {
                OutputStream out = editor.newOutputStream(0);
                try {
                    byte[] buffer = new byte[8192];
                    int len;
                    while ((len = in.read(buffer)) != -1) {
                        out.write(buffer, 0, len);
                    }
                } finally {
                    out.close();
                }
                editor.commit();
            } catch (IOException | RuntimeException e) {
                try {
                    editor.abort();
                } catch (IllegalStateException ignored) {
                    // commit already ended the edit
                }
                throw e;
            }
        } finally {
            in.close();
        }
    }

    /**
     * Deletes the key's file; false when nothing was cached under it.
     */
    public boolean remove(String key) {
        return cache.remove(diskKey(key));
    }

    public boolean delete(String key) {
        return remove(key);
    }

    public File getDirectory() {
        return cache.getDirectory();
    }
}
