package com.velvafen.mobile.library.cache;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import java.io.ByteArrayInputStream;
import java.io.File;
import java.io.IOException;
import java.nio.file.Files;

import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;

/** The disk cache the app keeps compressed photos and module pages in: bounded by bytes and by files. */
public class LruDiskCacheTest {

    @Rule
    public TemporaryFolder folder = new TemporaryFolder();

    private static void put(LruDiskCache cache, String key, int bytes) throws IOException {
        cache.put(key, new ByteArrayInputStream(new byte[bytes]));
    }

    @Test
    public void storesUnderKeyAndReadsBack() throws IOException {
        LruDiskCache cache = new LruDiskCache(folder.newFolder(), 1024, 10);
        cache.put("http://img/1.jpg", new ByteArrayInputStream(new byte[] {1, 2, 3}));
        File file = cache.getFile("http://img/1.jpg");
        assertNotNull(file);
        assertArrayEquals(new byte[] {1, 2, 3}, Files.readAllBytes(file.toPath()));
        assertNull(cache.getFile("http://img/2.jpg"));
        assertTrue(cache.remove("http://img/1.jpg"));
        assertNull(cache.getFile("http://img/1.jpg"));
        assertFalse(cache.remove("http://img/1.jpg"));
    }

    @Test
    public void evictsLeastRecentlyUsedPastTheByteBound() throws IOException {
        LruDiskCache cache = new LruDiskCache(folder.newFolder(), 10, 100);
        put(cache, "a", 4);
        put(cache, "b", 4);
        cache.get("a");
        put(cache, "c", 4);
        assertNotNull(cache.getFile("a"));
        assertNull(cache.getFile("b"));
        assertNotNull(cache.getFile("c"));
    }

    @Test
    public void evictsPastTheFileCountBound() throws IOException {
        LruDiskCache cache = new LruDiskCache(folder.newFolder(), 1024, 2);
        put(cache, "a", 1);
        put(cache, "b", 1);
        put(cache, "c", 1);
        assertNull(cache.getFile("a"));
        assertNotNull(cache.getFile("b"));
        assertNotNull(cache.getFile("c"));
    }

    @Test
    public void reopenedCacheKeepsEntriesAndBounds() throws IOException {
        File dir = folder.newFolder();
        LruDiskCache cache = new LruDiskCache(dir, 1024, 10);
        put(cache, "a", 8);
        put(cache, "b", 8);
        cache.getFile("a").setLastModified(1_000_000L);
        cache.getFile("b").setLastModified(2_000_000L);
        LruDiskCache reopened = new LruDiskCache(dir, 8, 10);
        assertNull(reopened.getFile("a"));
        assertNotNull(reopened.getFile("b"));
    }
}
