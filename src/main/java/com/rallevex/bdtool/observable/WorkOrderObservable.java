/*
 * A process-wide Observable for publishing any object to its observers. Each publish sets the
 * changed flag first, so every call reaches every registered observer.
 */
package com.rallevex.bdtool.observable;

import androidx.annotation.Nullable;

import java.util.Observable;

public class WorkOrderObservable extends Observable {

    private WorkOrderObservable() {
    }

    public static WorkOrderObservable getInstance() {
        return InstanceHolder.instance;
    }

    public void publish(@Nullable Object arg) {
        setChanged();
        notifyObservers(arg);
    }

    private static class InstanceHolder {
        private static final WorkOrderObservable instance = new WorkOrderObservable();
    }
}
