package com.velvafen.mobile.library.cache;

import java.io.File;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.FileReader;
import java.io.FileWriter;
import java.io.BufferedReader;
import java.io.IOException;
import java.io.OutputStream;
import java.io.Writer;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.HashMap;
import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.regex.Pattern;

/**
 * A file cache in one directory, bounded both by total bytes (maxSize) and by number of files
 * (maxFileCount). When a commit goes over either bound, the least recently used entries are
 * deleted until both hold again.
 * <p>
 * An entry is a key with valueCount files. Value 0 is the file named as the key itself, value i &gt;
 * 0 is "key.i"; an edit writes "key.i.tmp" files that commit renames into place. The least
 * recently used order is kept by the files' modification times, which get and commit refresh, so
 * it survives reopening the directory. A ".meta" file records appVersion and valueCount; a cache
 * opened with other values is emptied.
 */
public final class DiskLruCache {

    private static final Pattern LEGAL_KEY_PATTERN = Pattern.compile("[a-z0-9_-]{1,120}");
    private static final String META_FILE = ".meta";
    private static final String TMP_SUFFIX = ".tmp";

    private final File directory;
    private final int appVersion;
    private final int valueCount;
    private final long maxSize;
    private final int maxFileCount;

    private long size = 0;
    private int fileCount = 0;
    /**
     * Access order: iteration starts at the least recently used entry.
     */
    private final LinkedHashMap<String, Entry> lruEntries = new LinkedHashMap<>(0, 0.75f, true);

    private DiskLruCache(File directory, int appVersion, int valueCount, long maxSize, int maxFileCount) {
        this.directory = directory;
        this.appVersion = appVersion;
        this.valueCount = valueCount;
        this.maxSize = maxSize;
        this.maxFileCount = maxFileCount;
    }

    /**
     * Opens the cache in directory, creating it if needed, and trims it to the bounds.
     */
    public static DiskLruCache open(File directory, int appVersion, int valueCount, long maxSize, int maxFileCount)
            throws IOException {
        if (maxSize <= 0) {
            throw new IllegalArgumentException("maxSize <= 0");
        }
        if (maxFileCount <= 0) {
            throw new IllegalArgumentException("maxFileCount <= 0");
        }
        if (valueCount <= 0) {
            throw new IllegalArgumentException("valueCount <= 0");
        }
        if (!directory.exists()) {
            directory.mkdirs();
        }
        if (!directory.isDirectory()) {
            throw new IOException("not a directory: " + directory);
        }
        DiskLruCache cache = new DiskLruCache(directory, appVersion, valueCount, maxSize, maxFileCount);
        cache.load();
        return cache;
    }

    private void load() throws IOException {
        File meta = new File(directory, META_FILE);
        String expected = appVersion + " " + valueCount;
        String found = null;
        if (meta.exists()) {
            BufferedReader reader = new BufferedReader(new FileReader(meta));
            try {
                found = reader.readLine();
            } finally {
                reader.close();
            }
        }
        File[] files = directory.listFiles();
        if (files == null) {
            throw new IOException("cannot list " + directory);
        }
        if (found != null && !expected.equals(found)) {
            // written by another version or layout: start empty
            for (File file : files) {
                deleteIfExists(file);
            }
            files = new File[0];
        }
        if (!expected.equals(found)) {
            Writer writer = new FileWriter(meta);
            try {
                writer.write(expected);
            } finally {
                writer.close();
            }
        }

        Map<String, Entry> foundEntries = new HashMap<>();
        for (File file : files) {
            String name = file.getName();
            if (name.equals(META_FILE)) {
                continue;
            }
            if (name.endsWith(TMP_SUFFIX)) {
                // left over by an edit that never finished
                deleteIfExists(file);
                continue;
            }
            String key = name;
            int index = 0;
            int dot = name.indexOf('.');
            if (dot >= 0) {
                key = name.substring(0, dot);
                try {
                    index = Integer.parseInt(name.substring(dot + 1));
                } catch (NumberFormatException e) {
                    continue;
                }
            }
            if (!LEGAL_KEY_PATTERN.matcher(key).matches() || index < 0 || index >= valueCount || !file.isFile()) {
                continue;
            }
            Entry entry = foundEntries.get(key);
            if (entry == null) {
                entry = new Entry(key);
                foundEntries.put(key, entry);
            }
            entry.lengths[index] = file.length();
            entry.lastUsed = Math.max(entry.lastUsed, file.lastModified());
        }

        List<Entry> complete = new ArrayList<>();
        for (Entry entry : foundEntries.values()) {
            boolean allPresent = true;
            for (int i = 0; i < valueCount; i++) {
                if (!entry.getCleanFile(i).exists()) {
                    allPresent = false;
                    break;
                }
            }
            if (allPresent) {
                entry.readable = true;
                complete.add(entry);
            } else {
                for (int i = 0; i < valueCount; i++) {
                    deleteIfExists(entry.getCleanFile(i));
                }
            }
        }
        Collections.sort(complete, new Comparator<Entry>() {
            @Override
            public int compare(Entry a, Entry b) {
                return Long.compare(a.lastUsed, b.lastUsed);
            }
        });
        for (Entry entry : complete) {
            lruEntries.put(entry.key, entry);
            for (long length : entry.lengths) {
                size += length;
            }
            fileCount += valueCount;
        }
        trimToSize();
    }

    /**
     * The entry's files, or null when there is no complete entry. Counts as a use of the entry.
     */
    public synchronized Snapshot get(String key) {
        validateKey(key);
        Entry entry = lruEntries.get(key);
        if (entry == null || !entry.readable) {
            return null;
        }
        File[] files = new File[valueCount];
        long now = System.currentTimeMillis();
        for (int i = 0; i < valueCount; i++) {
            files[i] = entry.getCleanFile(i);
            if (!files[i].exists()) {
                // deleted behind the cache's back
                removeEntry(entry);
                return null;
            }
            files[i].setLastModified(now);
        }
        return new Snapshot(key, files, entry.lengths.clone());
    }

    /**
     * An editor for the entry, or null while another edit of it is in progress.
     */
    public synchronized Editor edit(String key) {
        validateKey(key);
        Entry entry = lruEntries.get(key);
        if (entry == null) {
            entry = new Entry(key);
            lruEntries.put(key, entry);
        } else if (entry.currentEditor != null) {
            return null;
        }
        Editor editor = new Editor(entry);
        entry.currentEditor = editor;
        return editor;
    }

    private synchronized void completeEdit(Editor editor, boolean success) throws IOException {
        Entry entry = editor.entry;
        if (entry.currentEditor != editor) {
            throw new IllegalStateException("edit already completed");
        }
        if (success && !entry.readable) {
            // a new entry needs every value
            for (int i = 0; i < valueCount; i++) {
                if (!editor.written[i] || !entry.getDirtyFile(i).exists()) {
                    editor.abort();
                    throw new IllegalStateException("new entry has no value for index " + i);
                }
            }
        }
        long now = System.currentTimeMillis();
        for (int i = 0; i < valueCount; i++) {
            File dirty = entry.getDirtyFile(i);
            if (success) {
                if (dirty.exists()) {
                    File clean = entry.getCleanFile(i);
                    boolean hadClean = clean.exists();
                    if (hadClean && !clean.delete()) {
                        throw new IOException("cannot replace " + clean);
                    }
                    if (!dirty.renameTo(clean)) {
                        throw new IOException("cannot rename " + dirty);
                    }
                    clean.setLastModified(now);
                    long newLength = clean.length();
                    size = size - (hadClean ? entry.lengths[i] : 0) + newLength;
                    if (!hadClean) {
                        fileCount++;
                    }
                    entry.lengths[i] = newLength;
                }
            } else {
                deleteIfExists(dirty);
            }
        }
        entry.currentEditor = null;
        if (entry.readable || success) {
            entry.readable = true;
        } else {
            lruEntries.remove(entry.key);
        }
        trimToSize();
    }

    /**
     * Deletes the entry's files. False when there is no such entry or it is being edited.
     */
    public synchronized boolean remove(String key) {
        validateKey(key);
        Entry entry = lruEntries.get(key);
        if (entry == null || entry.currentEditor != null) {
            return false;
        }
        removeEntry(entry);
        return true;
    }

    private void removeEntry(Entry entry) {
        for (int i = 0; i < valueCount; i++) {
            File clean = entry.getCleanFile(i);
            if (clean.exists()) {
                clean.delete();
                size -= entry.lengths[i];
                fileCount--;
            }
            entry.lengths[i] = 0;
        }
        entry.readable = false;
        lruEntries.remove(entry.key);
    }

    /**
     * Brings the cache within its bounds. Nothing is buffered, so this is all there is to flush.
     */
    public synchronized void flush() throws IOException {
        trimToSize();
    }

    private void trimToSize() {
        while (size > maxSize || fileCount > maxFileCount) {
            Entry eldest = null;
            Iterator<Entry> it = lruEntries.values().iterator();
            while (it.hasNext()) {
                Entry entry = it.next();
                if (entry.readable && entry.currentEditor == null) {
                    eldest = entry;
                    break;
                }
            }
            if (eldest == null) {
                return;
            }
            removeEntry(eldest);
        }
    }

    public File getDirectory() {
        return directory;
    }

    /**
     * Bytes held by committed values.
     */
    public synchronized long size() {
        return size;
    }

    private void validateKey(String key) {
        if (key == null || !LEGAL_KEY_PATTERN.matcher(key).matches()) {
            throw new IllegalArgumentException("keys must match [a-z0-9_-]{1,120}: \"" + key + "\"");
        }
    }

    private static void deleteIfExists(File file) {
        if (file.exists()) {
            file.delete();
        }
    }

    /**
     * The files of one entry as they were when get returned.
     */
    public final class Snapshot {
        private final String key;
        private final File[] files;
        private final long[] lengths;

        private Snapshot(String key, File[] files, long[] lengths) {
            this.key = key;
            this.files = files;
            this.lengths = lengths;
        }

        public File getFile(int index) {
            return files[index];
        }

        public long getLength(int index) {
            return lengths[index];
        }
    }

    /**
     * Writes the values of one entry; they become visible only on commit.
     */
    public final class Editor {
        private final Entry entry;
        private final boolean[] written;

        private Editor(Entry entry) {
            this.entry = entry;
            this.written = new boolean[valueCount];
        }

        /**
         * A stream to the new value for index; the caller closes it before commit.
         */
        public OutputStream newOutputStream(int index) throws IOException {
            synchronized (DiskLruCache.this) {
                if (entry.currentEditor != this) {
                    throw new IllegalStateException("edit already completed");
                }
                written[index] = true;
                File dirty = entry.getDirtyFile(index);
                if (!directory.exists()) {
                    directory.mkdirs();
                }
                try {
                    return new FileOutputStream(dirty);
                } catch (FileNotFoundException e) {
                    throw new IOException("cannot write " + dirty, e);
                }
            }
        }

        public void commit() throws IOException {
            completeEdit(this, true);
        }

        public void abort() throws IOException {
            completeEdit(this, false);
        }
    }

    private final class Entry {
        private final String key;
        private final long[] lengths;
        private boolean readable;
        private long lastUsed;
        private Editor currentEditor;

        private Entry(String key) {
            this.key = key;
            this.lengths = new long[valueCount];
        }

        File getCleanFile(int i) {
            return new File(directory, i == 0 ? key : key + "." + i);
        }

        File getDirtyFile(int i) {
            return new File(directory, key + "." + i + TMP_SUFFIX);
        }
    }
}
