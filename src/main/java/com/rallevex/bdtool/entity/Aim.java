/*
 * Describes one visit purpose by id and name, plus a flag telling whether a description must be
 * entered; ids 1 and 5 have named constants.
 */
package com.rallevex.bdtool.entity;

import java.io.Serializable;

public class Aim implements Serializable {

    // 陪同BD拜访
    public static final int AIM_ID_ACOMPANY_BD = 1;

    // 其他
    public static final int AIM_ID_OTHER = 5;

    private int aimId;
    private String aimName;
    private int isDesc;

    public int getAimId() {
        return aimId;
    }

    public String getAimName() {
        return aimName;
    }

    public int getIsDesc() {
        return isDesc;
    }

    /**
     * True only when isDesc is exactly 1; 0, 2 or any other value gives false.
     */
    public boolean needInputDesc() {
        return isDesc == 1;
    }

    public void setAimId(int aimId) {
        this.aimId = aimId;
    }

    public void setAimName(String aimName) {
        this.aimName = aimName;
    }

    public void setIsDesc(int isDesc) {
        this.isDesc = isDesc;
    }
}
