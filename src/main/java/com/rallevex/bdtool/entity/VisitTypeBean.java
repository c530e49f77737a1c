package com.rallevex.bdtool.entity;

import java.io.Serializable;

/**
 * A visit type (way of visiting), picked from a list and handed back as a Serializable extra.
 */
public class VisitTypeBean implements Serializable {

    private int id;
    private String name;

    public int getId() {
        return id;
    }

    public String getName() {
        return name;
    }

    public void setId(int id) {
        this.id = id;
    }

    public void setName(String name) {
        this.name = name;
    }
}
