/*
 * Holds a string key and value, both set by the constructor and only read afterwards through the
 * getters.
 */
package com.rallevex.bdtool.utils;

public class LogEvent {
    private String key;
    private String value;

    public LogEvent(String key, String value) {
        this.key = key;
        this.value = value;
    }

    public String getValue() {
        return value;
    }

    public String getKey() {
        return key;
    }
}
