/*
 * A process-wide Observable. publish calls setChanged before notifyObservers because
 * java.util.Observable skips notifying unless the changed flag is set.
 */
package com.rallevex.bdtool.observable;

import androidx.annotation.Nullable;

import java.util.Observable;

public class TodoObservable extends Observable {

    private TodoObservable() {
    }

    public static TodoObservable getInstance() {
        return InstanceHolder.instance;
    }

    public void publish(@Nullable Object arg) {
        setChanged();
        notifyObservers(arg);
    }

    /**
     * This holder class is initialised by the JVM on the first getInstance call, which gives lazy,
     * thread-safe creation.
     */
    private static class InstanceHolder {
        private static final TodoObservable instance = new TodoObservable();
    }
}
