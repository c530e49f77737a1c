package com.rallevex.bdtool.entity.online;

/**
 * Door picture under verification: an id and the picture URL, with refuse reasons inherited.
 */
public class DoorPicVer extends Verification {
    private int doorPicId;
    private String picUrl;

    public int getDoorPicId() {
        return doorPicId;
    }

    public String getPicUrl() {
        return picUrl;
    }

    public void setDoorPicId(int doorPicId) {
        this.doorPicId = doorPicId;
    }

    public void setPicUrl(String picUrl) {
        this.picUrl = picUrl;
    }
}
