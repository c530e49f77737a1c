package com.rallevex.bdtool.entity;

/**
 * A transporter's orders over the last seven days. The per-day counts are read from the raw
 * content map by the chart.
 */
public class Transporter7DaysDetail {

    private int sevenOrderCount;

    public int getSevenOrderCount() {
        return sevenOrderCount;
    }

    public void setSevenOrderCount(int sevenOrderCount) {
        this.sevenOrderCount = sevenOrderCount;
    }
}
