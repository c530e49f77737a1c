/*
 * Holds one shop visit as a mutable bean: the shop's details, the BD who owns the shop and the BD
 * who follows it up, the visit's time, place, contact and outcome, and the photos taken. Only
 * getVisitResultStr and isLogisticalShop compute anything; every other method reads or writes a
 * single field. The class does no validation, and any field that is never set keeps its Java
 * default of 0, false or null. Both derived methods read int codes stored through the setters, so
 * they always reflect the value that was last set.
 */
package com.rallevex.bdtool.entity;

import java.util.ArrayList;

public class VisitRecord {
    private int id;
    private long shopId;            // 门店编号
    private String shopName;        // 门店名称
    private int shopType;           // 门店类型
    private String shopLogo;        // 门店LOGO
    /**
     * The numeric label is kept beside shopLabelName, and the class never checks that the two
     * agree.
     */
    private int shopLabel;             // 门店标签
    private String shopLabelName;   // 门店标签名称
    private String shopAddress;     // 门店地址
    private int bdId;              // BdId
    private String bdName;          // BD姓名
    /**
     * The followBd id and followBdName are stored independently, so setting one does not update
     * the other.
     */
    private int followBd;              // 跟进BD
    private String followBdName;    // 跟进BD姓名
    private long visitTime;         // 拜访时间
    private String visitAddress;    // 拜访地址
    private String visitName;       // 拜访人姓名
    private String visitPhone;      // 拜访人手机号
    /**
     * When this field is never set it defaults to 0, which getVisitResultStr reports as failure.
     */
    private int visitResult;      // 拜访结果（1=成功，其他=失败）
    private String visitJob;        // 拜访人职位
    private String feedback;        // 拜访反馈
    /**
     * isLogisticalShop treats only the value 1 as true, so every other value, including the
     * default 0, reads as false.
     */
    private int visitShopType;      // 到店类型
    private int aimId;              // 拜访目的
    private int isEditable;         // 是否可编辑
    private String visitAim;        // 拜访目的
    /**
     * The value is stored as given. Nothing here computes it from visitTime, so it stays false
     * until setSameYear is called.
     */
    private boolean sameYear;       // 是否是今年的记录
    private int supplierType;       // 供应商类型，商家门店类型使用
    /**
     * The visitPerson name and phone pair sits alongside visitName and visitPhone, and the class
     * never copies one pair into the other.
     */
    private String visitPersonName; // 拜访人姓名 商家门店类型使用
    private String visitPersonPhone;// 拜访人手机号码 商家门店类型使用
    private String visitAimDesc;    // 供应商类型使用
    /**
     * This is null until setInspectPhotos is called. The getter hands back the same list object,
     * so changes made through it alter this record.
     */
    private ArrayList<InspectPhoto> inspectPhotos; //拜访照片
    /**
     * This is an untyped slot with no meaning inside this class. Callers must cast what they read
     * back to the type they stored.
     */
    private Object object;

    public int getAimId() {
        return aimId;
    }

    public int getBdId() {
        return bdId;
    }

    public String getBdName() {
        return bdName;
    }

    public String getFeedback() {
        return feedback;
    }

    public int getFollowBd() {
        return followBd;
    }

    public String getFollowBdName() {
        return followBdName;
    }

    public int getId() {
        return id;
    }

    public ArrayList<InspectPhoto> getInspectPhotos() {
        return inspectPhotos;
    }

    public int getIsEditable() {
        return isEditable;
    }

    public Object getObject() {
        return object;
    }

    public String getShopAddress() {
        return shopAddress;
    }

    public long getShopId() {
        return shopId;
    }

    public int getShopLabel() {
        return shopLabel;
    }

    public String getShopLabelName() {
        return shopLabelName;
    }

    public String getShopLogo() {
        return shopLogo;
    }

    public String getShopName() {
        return shopName;
    }

    public int getShopType() {
        return shopType;
    }

    public int getSupplierType() {
        return supplierType;
    }

    public String getVisitAddress() {
        return visitAddress;
    }

    public String getVisitAim() {
        return visitAim;
    }

    public String getVisitAimDesc() {
        return visitAimDesc;
    }

    public String getVisitJob() {
        return visitJob;
    }

    public String getVisitName() {
        return visitName;
    }

    public String getVisitPersonName() {
        return visitPersonName;
    }

    public String getVisitPersonPhone() {
        return visitPersonPhone;
    }

    public String getVisitPhone() {
        return visitPhone;
    }

    public int getVisitResult() {
        return visitResult;
    }

    /**
     * Turns the result code into display text. A value of 1 gives 成功, and every other value, such
     * as 0, 2 or -1, gives 失败, so an unknown code is never shown as success.
     */
    public String getVisitResultStr() {
        if (1 == visitResult) {
            return "成功";
        } else {
            return "失败";
        }
    }

    public int getVisitShopType() {
        return visitShopType;
    }

    public long getVisitTime() {
        return visitTime;
    }

    /**
     * The result comes from visitShopType alone: 1 returns true and any other value returns false.
     * There is no field or setter of its own.
     */
    public boolean isLogisticalShop() {
        return (1 == visitShopType);
    }
    public boolean isSameYear() {
        return sameYear;
    }

    public void setAimId(int aimId) {
        this.aimId = aimId;
    }

    public void setBdId(int bdId) {
        this.bdId = bdId;
    }

    public void setBdName(String bdName) {
        this.bdName = bdName;
    }

    public void setFeedback(String feedback) {
        this.feedback = feedback;
    }

    public void setFollowBd(int followBd) {
        this.followBd = followBd;
    }

    public void setFollowBdName(String followBdName) {
        this.followBdName = followBdName;
    }

    public void setId(int id) {
        this.id = id;
    }

    /**
     * Keeps the caller's list rather than a copy, so later changes to that list show through
     * getInspectPhotos.
     */
    public void setInspectPhotos(ArrayList<InspectPhoto> inspectPhotos) {
        this.inspectPhotos = inspectPhotos;
    }

    public void setIsEditable(int isEditable) {
        this.isEditable = isEditable;
    }

    /**
     * Accepts any value, including null, with no type check.
     */
    public void setObject(Object object) {
        this.object = object;
    }

    /**
     * Nothing ties this flag to visitTime, so the caller must keep the two consistent.
     */
    public void setSameYear(boolean sameYear) {
        this.sameYear = sameYear;
    }

    public void setShopAddress(String shopAddress) {
        this.shopAddress = shopAddress;
    }

    public void setShopId(long shopId) {
        this.shopId = shopId;
    }

    public void setShopLabel(int shopLabel) {
        this.shopLabel = shopLabel;
    }

    public void setShopLabelName(String shopLabelName) {
        this.shopLabelName = shopLabelName;
    }

    public void setShopLogo(String shopLogo) {
        this.shopLogo = shopLogo;
    }

    public void setShopName(String shopName) {
        this.shopName = shopName;
    }

    public void setShopType(int shopType) {
        this.shopType = shopType;
    }

    public void setSupplierType(int supplierType) {
        this.supplierType = supplierType;
    }

    public void setVisitAddress(String visitAddress) {
        this.visitAddress = visitAddress;
    }

    public void setVisitAim(String visitAim) {
        this.visitAim = visitAim;
    }

    public void setVisitAimDesc(String visitAimDesc) {
        this.visitAimDesc = visitAimDesc;
    }

    public void setVisitJob(String visitJob) {
        this.visitJob = visitJob;
    }

    public void setVisitName(String visitName) {
        this.visitName = visitName;
    }

    public void setVisitPersonName(String visitPersonName) {
        this.visitPersonName = visitPersonName;
    }

    public void setVisitPersonPhone(String visitPersonPhone) {
        this.visitPersonPhone = visitPersonPhone;
    }

    public void setVisitPhone(String visitPhone) {
        this.visitPhone = visitPhone;
    }

    /**
     * There is no range check, so any int is accepted, and only 1 later counts as success.
     */
    public void setVisitResult(int visitResult) {
        this.visitResult = visitResult;
    }

    /**
     * Storing 1 here is what makes isLogisticalShop return true.
     */
    public void setVisitShopType(int visitShopType) {
        this.visitShopType = visitShopType;
    }

    public void setVisitTime(long visitTime) {
        this.visitTime = visitTime;
    }
}
