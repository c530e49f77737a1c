/*
 * Stand-in for android.support.v4.util.LongSparseArray of the Android support library
 * (com.android.support:collections 28.0.0, which no registry the build reaches serves). The AMap
 * 3D map SDK's HeatmapTileProvider buckets its points in it; the same class lives on in AndroidX,
 * so this one keeps its entries in an androidx.collection.LongSparseArray. Members the SDK calls
 * only.
 */
package android.support.v4.util;

public class LongSparseArray<E> {

    private final androidx.collection.LongSparseArray<E> entries = new androidx.collection.LongSparseArray<>();

    public LongSparseArray() {
    }

    public E get(long key) {
        return entries.get(key);
    }

    public void put(long key, E value) {
        entries.put(key, value);
    }
}
