/*
 * Pairs a numeric id with a name in two public fields.
 */
package com.rallevex.bdtool.entity;

public class Subordinate {

    public Subordinate(long id, String name) {
        this.id = id;
        this.name = name;
    }

    public long id;

    public String name;

}
