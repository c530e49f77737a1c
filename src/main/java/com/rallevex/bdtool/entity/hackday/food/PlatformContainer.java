/*
 * Plain holder for three Platform slots, each null until its setter is called, with no logic of
 * its own.
 */
package com.rallevex.bdtool.entity.hackday.food;

public class PlatformContainer {

    /**
     * No default value is set, so callers must check each getter for null.
     */
    private Platform daojia;
    private Platform eleme;
    private Platform meituan;

    public PlatformContainer() {
    }

    public Platform getDaojia() {
        return daojia;
    }

    public Platform getEleme() {
        return eleme;
    }

    public Platform getMeituan() {
        return meituan;
    }

    public void setDaojia(Platform daojia) {
        this.daojia = daojia;
    }

    public void setEleme(Platform eleme) {
        this.eleme = eleme;
    }

    public void setMeituan(Platform meituan) {
        this.meituan = meituan;
    }
}
