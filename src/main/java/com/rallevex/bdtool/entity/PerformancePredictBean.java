/*
 * Holds four text values for a monthly performance prediction: an actual result, a
 * cullPredictResult value, the month and an update time. Each is a String with a plain getter and
 * setter, and nothing is parsed or checked.
 */
package com.rallevex.bdtool.entity;

/**
 * 绩效预测数据
 */
public class PerformancePredictBean {
    private String actualResult;

    private String cullPredictResult;

    /**
     * The month is kept as text, so any format is stored exactly as given.
     */
    private String month;

    private String updateTime;

    public String getActualResult() {
        return actualResult;
    }

    public String getCullPredictResult() {
        return cullPredictResult;
    }

    public String getMonth() {
        return month;
    }

    public String getUpdateTime() {
        return updateTime;
    }

    public void setActualResult(String actualResult) {
        this.actualResult = actualResult;
    }

    public void setCullPredictResult(String cullPredictResult) {
        this.cullPredictResult = cullPredictResult;
    }

    public void setMonth(String month) {
        this.month = month;
    }

    public void setUpdateTime(String updateTime) {
        this.updateTime = updateTime;
    }
}
