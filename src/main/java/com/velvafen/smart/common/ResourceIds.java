package com.velvafen.smart.common;

/**
 * Names of view ids, as written in the layouts (R.id.name).
 */
public interface ResourceIds {
    /**
     * The entry name of the id, or null when it has none (e.g. View.NO_ID).
     */
    String getName(int id);
}
