/*
 * Carries one merchant audit record: company and contact details, costs, status, and the chosen
 * vender class and level along with the AuditDic option lists they are picked from. Each option
 * list feeds two parallel views. The names method gives the dicValue strings in list order, and
 * the selected-position method gives the index in that same list whose dicCode equals the stored
 * code, so the two line up for a picker. getStatusText turns the status code into display text.
 * The NewDaojiaAudit constructor seeds only the identifying fields.
 */
package com.rallevex.bdtool.entity.daojia;

import com.rallevex.bdtool.entity.NewDaojiaAudit;

import java.io.Serializable;
import java.util.List;

public class DaojiaAudit implements Serializable {
    public static final String STATUS_NEED_AUDIT = "1"; //  待审核(未审核）
    public static final String STATUS_AUDIT_PASS = "2"; // 审核通过
    public static final String STATUS_AUDIT_REJECT = "－1"; // 审核拒绝

    /**
     * Values stored in auditType; getAuditType returns one of them.
     */
    public static int AUDIT_TYPE_NEW = 1;
    public static int AUDIT_TYPE_RENEW = 2;

    private String address;
    private int auditType;//审核类型 1（新申请审核），2（续签审核）
    private String companyAddr;
    private String collectionId;//ID号
    private String companyAddress;
    private String companyName;//单位名称
    private String contactMan;//联系人
    private String contactPhone;//联系人电话
    private String guaranteeMoney;//预缴质保金
    private String industryClass1Name;//商家行业一级
    private String industryClass2Name;//商家行业二级
    private String linkName;
    private long notifyTime;
    private String opinion;//审核意见
    private String orgCode;
    private String platformCost;
    private String point;//单量
    private String shopName;//店铺名称
    private String status; //审核状态
    private String storeCount;
    private String venderClass;//商家级别
    private List<AuditDic> venderClassList;
    private String venderClassName;//商家级别
    private String venderLevel;//商家层级
    private List<AuditDic> venderLevelList;
    private String venderLevelName;//商家层级
    private String waitTime;//可等待时间

    public String getAddress() {
        return address;
    }

    public int getAuditType() {
        return auditType;
    }

    public String getCollectionId() {
        return collectionId;
    }

    public String getCompanyAddr() {
        return companyAddr;
    }

    public String getCompanyAddress() {
        return companyAddress;
    }

    public String getCompanyName() {
        return companyName;
    }

    public String getContactMan() {
        return contactMan;
    }

    public String getContactPhone() {
        return contactPhone;
    }

    public String getGuaranteeMoney() {
        return guaranteeMoney;
    }

    public String getIndustryClass1Name() {
        return industryClass1Name;
    }

    public String getIndustryClass2Name() {
        return industryClass2Name;
    }

    public String getLinkName() {
        return linkName;
    }

    public long getNotifyTime() {
        return notifyTime;
    }

    public String getOpinion() {
        return opinion;
    }

    public String getOrgCode() {
        return orgCode;
    }

    public String getPlatformCost() {
        return platformCost;
    }

    public String getPoint() {
        return point;
    }

    /**
     * Returns the index in venderClassList of the first entry whose dicCode equals venderClass, or
     * -1 if none matches; e.g. codes ["A","B"] with venderClass "B" gives 1. venderClassList must
     * be non-null, and venderClass must be non-null whenever the list has entries, since equals is
     * called on it.
     */
    public int getSelectedVenderClassPos(){
        for(AuditDic venderClass : venderClassList){
            if(this.venderClass.equals(venderClass.getDicCode())){
                // AuditDic does not override equals, so indexOf compares by identity and returns
                // the first position holding this same object.
                return venderClassList.indexOf(venderClass);
            }
        }
        return -1;
    }

    /**
     * Same search over venderLevelList against venderLevel, with the same non-null requirements
     * and -1 when nothing matches.
     */
    public int getSelectedVenderLevelPos(){
        for(AuditDic venderLevel : venderLevelList){
            if(this.venderLevel.equals(venderLevel.getDicCode())){
                return venderLevelList.indexOf(venderLevel);
            }
        }
        return -1;
    }

    public String getShopName() {
        return shopName;
    }

    public String getStatus() {
        return status;
    }

    /**
     * Status "2" and the reject constant each map to their own text; "1", null and any other value
     * give an empty string, so a pending audit shows no label.
     */
    public String getStatusText() {
        if(STATUS_AUDIT_PASS.equals(status)){
            return "审核通过";
        }else if(STATUS_AUDIT_REJECT.equals(status)){
            return "审核拒绝";
        }else{
            return "";
        }
    }

    public String getStoreCount() {
        return storeCount;
    }

    public String getVenderClass() {
        return venderClass;
    }

    public List<AuditDic> getVenderClassList() {
        return venderClassList;
    }

    public String getVenderClassName() {
        return venderClassName;
    }

    /**
     * Index i of the result is the dicValue of entry i of venderClassList, which is what lets
     * getSelectedVenderClassPos index into it; an empty list gives an empty array, and a null list
     * throws.
     */
    public String[] getVenderClassNames() {
        String[] array = new String[venderClassList.size()];
        for(int i = 0; i < venderClassList.size(); i++){
            array[i] = venderClassList.get(i).getDicValue();
        }
        return array;
    }

    public String getVenderLevel() {
        return venderLevel;
    }

    public List<AuditDic> getVenderLevelList() {
        return venderLevelList;
    }

    public String getVenderLevelName() {
        return venderLevelName;
    }

    /**
     * Same as getVenderClassNames, but built from venderLevelList, so it lines up with
     * getSelectedVenderLevelPos.
     */
    public String[] getVenderLevelNames() {
        String[] array = new String[venderLevelList.size()];
        for(int i = 0; i < venderLevelList.size(); i++){
            array[i] = venderLevelList.get(i).getDicValue();
        }
        return array;
    }

    public String getWaitTime() {
        return waitTime;
    }

    public void setAddress(String address) {
        this.address = address;
    }

    public void setAuditType(int auditType) {
        this.auditType = auditType;
    }

    public void setCollectionId(String collectionId) {
        this.collectionId = collectionId;
    }

    public void setCompanyAddr(String companyAddr) {
        this.companyAddr = companyAddr;
    }

    public void setCompanyAddress(String companyAddress) {
        this.companyAddress = companyAddress;
    }

    public void setCompanyName(String companyName) {
        this.companyName = companyName;
    }

    public void setContactMan(String contactMan) {
        this.contactMan = contactMan;
    }

    public void setContactPhone(String contactPhone) {
        this.contactPhone = contactPhone;
    }

    public void setGuaranteeMoney(String guaranteeMoney) {
        this.guaranteeMoney = guaranteeMoney;
    }

    public void setIndustryClass1Name(String industryClass1Name) {
        this.industryClass1Name = industryClass1Name;
    }

    public void setIndustryClass2Name(String industryClass2Name) {
        this.industryClass2Name = industryClass2Name;
    }

    public void setLinkName(String linkName) {
        this.linkName = linkName;
    }

    public void setNotifyTime(long notifyTime) {
        this.notifyTime = notifyTime;
    }

    public void setOpinion(String opinion) {
        this.opinion = opinion;
    }

    public void setOrgCode(String orgCode) {
        this.orgCode = orgCode;
    }

    public void setPlatformCost(String platformCost) {
        this.platformCost = platformCost;
    }

    public void setPoint(String point) {
        this.point = point;
    }

    public void setShopName(String shopName) {
        this.shopName = shopName;
    }

    public void setStatus(String status) {
        this.status = status;
    }

    public void setStoreCount(String storeCount) {
        this.storeCount = storeCount;
    }

    public void setVenderClass(String venderClass) {
        this.venderClass = venderClass;
    }

    public void setVenderClassList(List<AuditDic> venderClassList) {
        this.venderClassList = venderClassList;
    }

    public void setVenderClassName(String venderClassName) {
        this.venderClassName = venderClassName;
    }

    public void setVenderLevel(String venderLevel) {
        this.venderLevel = venderLevel;
    }

    public void setVenderLevelList(List<AuditDic> venderLevelList) {
        this.venderLevelList = venderLevelList;
    }

    public void setVenderLevelName(String venderLevelName) {
        this.venderLevelName = venderLevelName;
    }

    public void setWaitTime(String waitTime) {
        this.waitTime = waitTime;
    }

    @Override
    public String toString() {
        // Joins auditType, orgCode and collectionId with dashes, e.g. auditType 2, orgCode "x1",
        // collectionId "9" gives "2-x1-9"; null fields print as "null".
        return auditType+"-"+orgCode+"-"+collectionId;
    }

    public DaojiaAudit(){

    }

    /**
     * The argument must be non-null; only collectionId, orgCode and auditType are copied. All
     * other fields stay null or 0, and the option lists stay null, so the selection and name
     * methods fail until those lists are set.
     */
    public DaojiaAudit(NewDaojiaAudit audit){
        this.setCollectionId(audit.getCollectionId());
        this.setOrgCode(audit.getOrgCode());
        this.setAuditType(audit.getAuditType());
    }
}
