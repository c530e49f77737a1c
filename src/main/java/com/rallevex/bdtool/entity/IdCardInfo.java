/*
 * Plain bean for identity verification data: name, card number and validity as text, four photo
 * references as strings, and two integer flags. It has no logic and no Parcel support, so it is
 * only filled and read through its accessors.
 */
package com.rallevex.bdtool.entity;

public class IdCardInfo {
    private String bdName;
    private String idCardNum;
    private String idCardValidity;
    /**
     * Photo fields hold whatever string the setter received, and nothing here checks their format.
     */
    private String positivePhoto;
    private String oppositePhoto;
    private String handPhoto;
    private String bossPhoto;
    /**
     * Both ints default to 0 when never set, so 0 cannot be told apart from a missing value.
     */
    private int verifyStatus;//认证状态
    private int isKeySupplier;//是否重点商户

    public String getBdName() {
        return bdName;
    }

    public void setBdName(String bdName) {
        this.bdName = bdName;
    }

    public String getIdCardNum() {
        return idCardNum;
    }

    public void setIdCardNum(String idCardNum) {
        this.idCardNum = idCardNum;
    }

    public String getIdCardValidity() {
        return idCardValidity;
    }

    public void setIdCardValidity(String idCardValidity) {
        this.idCardValidity = idCardValidity;
    }

    public String getPositivePhoto() {
        return positivePhoto;
    }

    public void setPositivePhoto(String positivePhoto) {
        this.positivePhoto = positivePhoto;
    }

    public String getOppositePhoto() {
        return oppositePhoto;
    }

    public void setOppositePhoto(String oppositePhoto) {
        this.oppositePhoto = oppositePhoto;
    }

    public String getHandPhoto() {
        return handPhoto;
    }

    public void setHandPhoto(String handPhoto) {
        this.handPhoto = handPhoto;
    }

    public String getBossPhoto() {
        return bossPhoto;
    }

    public void setBossPhoto(String bossPhoto) {
        this.bossPhoto = bossPhoto;
    }

    public int getVerifyStatus() {
        return verifyStatus;
    }

    public void setVerifyStatus(int verifyStatus) {
        this.verifyStatus = verifyStatus;
    }

    public int getIsKeySupplier() {
        return isKeySupplier;
    }

    public void setIsKeySupplier(int isKeySupplier) {
        this.isKeySupplier = isKeySupplier;
    }
}
