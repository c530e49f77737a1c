/*
 * Groups a bd name, a level in both text and numeric form, an invite code, a list of Area entries
 * and a charge-area string. All of them are set and read through plain accessors.
 */
package com.rallevex.bdtool.entity;

import java.util.List;

public class MeInfo {

    private String bdName;
    /**
     * level and levelNo are independent fields, so setting one does not update the other and
     * callers must keep them consistent.
     */
    private String level;
    private int levelNo;
    private String bdInviteCode;
    private List<Area> areas;
    private String chargeArea;

    /**
     * Returns the stored list itself, so a caller's changes show through this object. It is null
     * until setAreas is called.
     */
    public List<Area> getAreas() {
        return areas;
    }

    public String getBdInviteCode() {
        return bdInviteCode;
    }

    public String getBdName() {
        return bdName;
    }

    public String getChargeArea() {
        return chargeArea;
    }

    public String getLevel() {
        return level;
    }

    public int getLevelNo() {
        return levelNo;
    }

    public void setAreas(List<Area> areas) {
        this.areas = areas;
    }

    public void setBdInviteCode(String bdInviteCode) {
        this.bdInviteCode = bdInviteCode;
    }

    public void setBdName(String bdName) {
        this.bdName = bdName;
    }

    public void setChargeArea(String chargeArea) {
        this.chargeArea = chargeArea;
    }

    public void setLevel(String level) {
        this.level = level;
    }

    public void setLevelNo(int levelNo) {
        this.levelNo = levelNo;
    }

}
