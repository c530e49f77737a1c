/*
 * Pairs an int permission flag with one PerformancePredictBean model; the model stays null until
 * setModel is called.
 */
package com.rallevex.bdtool.entity;

/**
 * 绩效预测数据
 */
public class PerformancePredictShowBean {

    /**
     * Defaults to 0 when never set.
     */
    private int hasAuth;

    private PerformancePredictBean model;

    public int getHasAuth() {
        return hasAuth;
    }

    public PerformancePredictBean getModel() {
        return model;
    }

    public void setHasAuth(int hasAuth) {
        this.hasAuth = hasAuth;
    }

    public void setModel(PerformancePredictBean model) {
        this.model = model;
    }
}
