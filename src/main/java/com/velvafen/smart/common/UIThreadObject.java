package com.velvafen.smart.common;

import java.lang.ref.WeakReference;

/**
 * Holds the object that the lifecycle callbacks (on the main thread) set, for reading from any
 * thread. Held weakly, so a destroyed activity is not kept alive.
 */
public class UIThreadObject<T> {

    private volatile WeakReference<T> ref;

    public void set(T value) {
        ref = value == null ? null : new WeakReference<>(value);
    }

    /**
     * The object last set, or null.
     */
    public T getActivity() {
        WeakReference<T> current = ref;
        return current == null ? null : current.get();
    }
}
