/*
 * Pairs an event name with a payload of any type; only the payload has a getter, and toString
 * prints both quoted.
 */
package com.rallevex.bdtool.utils;

public class BaseEvent<T> {
    private String eventName;
    private T event;

    public BaseEvent(String eventName, T t) {
        this.eventName = eventName;
        this.event = t;
    }

    public T getEvent() {
        return event;
    }

    @Override
    public String toString() {
        return "BaseEvent{" +
                "eventName='" + eventName + '\'' +
                ", event='" + event + '\'' +
                '}';
    }
}
