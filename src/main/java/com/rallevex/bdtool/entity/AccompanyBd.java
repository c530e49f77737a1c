/*
 * Holds a BD's numeric id and name as a Serializable pair, so one object can be written and read
 * back with Java serialization.
 */
package com.rallevex.bdtool.entity;

import java.io.Serializable;

public class AccompanyBd implements Serializable {
    private int bdId;
    private String name;

    public int getBdId() {
        return bdId;
    }

    public String getName() {
        return name;
    }

    public void setBdId(int bdId) {
        this.bdId = bdId;
    }

    public void setName(String name) {
        this.name = name;
    }
}
