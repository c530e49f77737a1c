package com.rallevex.bdtool.entity.online;

/**
 * Holds back and front picture fields together. The back id is an int while the front id is a
 * String, so they are read and compared differently.
 */
public class IdCardFrontPicVer extends Verification {
    private int idCardBackPicId;
    private String backPicUrl;
    private String idCardFrontPicId;
    private String picUrl;

    public String getBackPicUrl() {
        return backPicUrl;
    }

    public int getIdCardBackPicId() {
        return idCardBackPicId;
    }

    public String getIdCardFrontPicId() {
        return idCardFrontPicId;
    }

    public String getPicUrl() {
        return picUrl;
    }

    public void setBackPicUrl(String backPicUrl) {
        this.backPicUrl = backPicUrl;
    }

    public void setIdCardBackPicId(int idCardBackPicId) {
        this.idCardBackPicId = idCardBackPicId;
    }

    public void setIdCardFrontPicId(String idCardFrontPicId) {
        this.idCardFrontPicId = idCardFrontPicId;
    }

    public void setPicUrl(String picUrl) {
        this.picUrl = picUrl;
    }
}
