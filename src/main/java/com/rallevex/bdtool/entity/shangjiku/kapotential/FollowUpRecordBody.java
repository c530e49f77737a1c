/*
 * Collects the values of one follow-up record: status, chosen contact, plan, signing result,
 * problem visit, order counts, social credit code and its validity, attachment paths, delivery
 * channel shares, invalid-merchant details, a contract list and a contract flag. It implements
 * Parcelable so the whole form can move between Android components. writeToParcel, the protected
 * Parcel constructor and readFromParcel must handle the twenty-two values in one fixed order, with
 * invalidReason slotted after invalidType even though it is declared further down. The nested
 * DeliveryBrandDTO is Serializable rather than Parcelable, which is what lets that list go through
 * writeList.
 */
package com.rallevex.bdtool.entity.shangjiku.kapotential;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.ArrayList;
import java.util.List;

/**
 * @discription 跟进对象
 */
public class FollowUpRecordBody implements Parcelable {

    /**
     * A long written first with writeLong; it is the only 64-bit field in the parcel layout.
     */
    private long businessId;
    /**
     * 待跟进 17
     * 回访中 18
     * 待提报有效 19
     * 待提报无效 20
     * 已提报 21
     */
    private int status;
    private int contactId;
    /**
     * 联系人重复提醒参数
     */
    private String contactName;
    /**
     * 跟进计划
     */
    private String operatePlan;
    /**
     * 是否签约 1 签订 0未签约
     */
    private int confirmSign = -1;
    /**
     * An int rather than a date string; whatever encoding the caller uses is carried unchanged
     * through the parcel.
     */
    private int signTime; //合同结束时间
    private int problemId; //问题回访id
    private String problem;//问题回访具体 内容
    private int operateOrderCnt;//回访时间内营业中天数
    private String socialCreditCode;
    /**
     * May be null: writeStringList writes a -1 length for null and createStringArrayList turns
     * that back into null, while a non-null list comes back as a new ArrayList.
     */
    private ArrayList<String> followPic;//跟进附件
    private String remark;//商家关联弹窗使用，每次跟进都可填
    //联营型品牌专用
    private int allOrderCnt;//订单数量
    /**
     * Written with writeList, so each element is marshalled as a Serializable. A null list is
     * written with length -1, but both readers allocate a fresh ArrayList first, so it comes back
     * empty, not null.
     */
    private List<DeliveryBrandDTO> deliveryBrand;//配送渠道占比
    /**
     * Defaults to 0 when never set.
     */
    private int invalidType;//无效商家 类目 不匹配1

    /**
     * 补充类目
     * 0 默认
     * 1 本次补充，仅用于本次登记
     * 2 预登记，用于定时任务捞取
     */
    private int replenishType = 0;

    /**
     * 社会信用代码无效类型 0无效 1有效
     */
    private int socialCodeInvalidType = 0;
    /**
     * 社会信用代码无效原因
     */
    private String socialCodeInvalidReason = "";
    /**
     * 合同信息列表
     */
    private List<ContractBean> contractInfoList;

    /**
     * 是否填写合同相关内容 1 填写 2 不填写
     */
    private int hasContract;

    public FollowUpRecordBody() {
    }

    public int getAllOrderCnt() {
        return allOrderCnt;
    }

    public long getBusinessId() {
        return businessId;
    }

    public int getConfirmSign() {
        return confirmSign;
    }

    public int getContactId() {
        return contactId;
    }

    public String getContactName() {
        return contactName;
    }

    public List<ContractBean> getContractInfoList() {
        return contractInfoList;
    }

    public List<DeliveryBrandDTO> getDeliveryBrand() {
        return deliveryBrand;
    }

    public ArrayList<String> getFollowPic() {
        return followPic;
    }

    public int getHasContract() {
        return hasContract;
    }

    public String getInvalidReason() {
        return invalidReason;
    }

    public int getInvalidType() {
        return invalidType;
    }

    public int getOperateOrderCnt() {
        return operateOrderCnt;
    }

    public String getOperatePlan() {
        return operatePlan;
    }

    public String getProblem() {
        return problem;
    }

    public int getProblemId() {
        return problemId;
    }

    public String getRemark() {
        return remark;
    }

    public int getReplenishType() {
        return replenishType;
    }

    public int getSignTime() {
        return signTime;
    }

    public String getSocialCodeInvalidReason() {
        return socialCodeInvalidReason;
    }

    public int getSocialCodeInvalidType() {
        return socialCodeInvalidType;
    }

    public String getSocialCreditCode() {
        return socialCreditCode;
    }

    public int getStatus() {
        return status;
    }

    /**
     * Declared after the getters, yet serialized between invalidType and replenishType; it has no
     * initializer, so it is null until set, unlike socialCodeInvalidReason, which has an initial
     * value.
     */
    private String invalidReason;//无效原因 类目不匹配 /业务占比不符合

    /**
     * Refills this instance in writeToParcel order, overwriting initializers such as confirmSign's
     * -1 and replenishType's 0. The Parcel must be positioned at data written by writeToParcel,
     * since a single misaligned read shifts every later value.
     */
    public void readFromParcel(Parcel source) {
        businessId = source.readLong();
        status = source.readInt();
        contactId = source.readInt();
        contactName = source.readString();
        operatePlan = source.readString();
        confirmSign = source.readInt();
        signTime = source.readInt();
        problemId = source.readInt();
        problem = source.readString();
        operateOrderCnt = source.readInt();
        socialCreditCode = source.readString();
        followPic = source.createStringArrayList();
        remark = source.readString();
        allOrderCnt = source.readInt();
        // A new list is created before readList because readList only appends into the list it is
        // given; any list set earlier is replaced, not merged.
        deliveryBrand = new ArrayList<DeliveryBrandDTO>();
        source.readList(deliveryBrand, DeliveryBrandDTO.class.getClassLoader());
        invalidType = source.readInt();
        invalidReason = source.readString();
        replenishType = source.readInt();
        socialCodeInvalidType = source.readInt();
        socialCodeInvalidReason = source.readString();
        // createTypedArrayList rebuilds each ContractBean through its CREATOR and returns null
        // when writeTypedList was given null.
        contractInfoList = source.createTypedArrayList(ContractBean.CREATOR);
        hasContract = source.readInt();
    }

    public void setAllOrderCnt(int allOrderCnt) {
        this.allOrderCnt = allOrderCnt;
    }

    public void setBusinessId(long businessId) {
        this.businessId = businessId;
    }

    public void setConfirmSign(int confirmSign) {
        this.confirmSign = confirmSign;
    }

    public void setContactId(int contactId) {
        this.contactId = contactId;
    }

    public void setContactName(String contactName) {
        this.contactName = contactName;
    }

    public void setContractInfoList(List<ContractBean> contractInfoList) {
        this.contractInfoList = contractInfoList;
    }

    public void setDeliveryBrand(List<DeliveryBrandDTO> deliveryBrand) {
        this.deliveryBrand = deliveryBrand;
    }

    public void setFollowPic(ArrayList<String> followPic) {
        this.followPic = followPic;
    }

    public void setHasContract(int hasContract) {
        this.hasContract = hasContract;
    }

    public void setInvalidReason(String invalidReason) {
        this.invalidReason = invalidReason;
    }

    public void setInvalidType(int invalidType) {
        this.invalidType = invalidType;
    }

    public void setOperateOrderCnt(int operateOrderCnt) {
        this.operateOrderCnt = operateOrderCnt;
    }

    public void setOperatePlan(String operatePlan) {
        this.operatePlan = operatePlan;
    }

    public void setProblem(String problem) {
        this.problem = problem;
    }

    public void setProblemId(int problemId) {
        this.problemId = problemId;
    }

    public void setRemark(String remark) {
        this.remark = remark;
    }

    public void setReplenishType(int replenishType) {
        this.replenishType = replenishType;
    }

    public void setSignTime(int signTime) {
        this.signTime = signTime;
    }

    public void setSocialCodeInvalidReason(String socialCodeInvalidReason) {
        this.socialCodeInvalidReason = socialCodeInvalidReason;
    }

    public void setSocialCodeInvalidType(int socialCodeInvalidType) {
        this.socialCodeInvalidType = socialCodeInvalidType;
    }

    public void setSocialCreditCode(String socialCreditCode) {
        this.socialCreditCode = socialCreditCode;
    }

    public void setStatus(int status) {
        this.status = status;
    }

    /**
     * 描述内容，默认返回0
     */
    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * 保存当前对象到包裹中.
     */
    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // The order here is the contract for both readers: long, int, int, two strings, three
        // ints, string, int, string, string list, string, int, list, int, string, int, int,
        // string, typed list, int.
        dest.writeLong(businessId);
        dest.writeInt(status);
        dest.writeInt(contactId);
        dest.writeString(contactName);
        dest.writeString(operatePlan);
        dest.writeInt(confirmSign);
        dest.writeInt(signTime);
        dest.writeInt(problemId);
        dest.writeString(problem);
        dest.writeInt(operateOrderCnt);
        dest.writeString(socialCreditCode);
        dest.writeStringList(followPic);
        dest.writeString(remark);
        dest.writeInt(allOrderCnt);
        // writeList falls back to writeSerializable for DeliveryBrandDTO elements, so
        // DeliveryBrandDTO has to stay Serializable; otherwise this call throws.
        dest.writeList(deliveryBrand);
        dest.writeInt(invalidType);
        dest.writeString(invalidReason);
        dest.writeInt(replenishType);
        dest.writeInt(socialCodeInvalidType);
        dest.writeString(socialCodeInvalidReason);
        dest.writeTypedList(contractInfoList);
        dest.writeInt(hasContract);
    }

    public static final Creator<FollowUpRecordBody> CREATOR = new Creator<FollowUpRecordBody>() {
        @Override
        public FollowUpRecordBody createFromParcel(Parcel parcel) {
            return new FollowUpRecordBody(parcel);
        }

        @Override
        public FollowUpRecordBody[] newArray(int size) {
            return new FollowUpRecordBody[size];
        }
    };

    /**
     * Called by CREATOR; it repeats readFromParcel step for step, so the two must be edited
     * together with writeToParcel.
     */
    protected FollowUpRecordBody(Parcel parcel) {
        businessId = parcel.readLong();
        status = parcel.readInt();
        contactId = parcel.readInt();
        contactName = parcel.readString();
        operatePlan = parcel.readString();
        confirmSign = parcel.readInt();
        signTime = parcel.readInt();
        problemId = parcel.readInt();
        problem = parcel.readString();
        operateOrderCnt = parcel.readInt();
        socialCreditCode = parcel.readString();
        followPic = parcel.createStringArrayList();
        remark = parcel.readString();
        allOrderCnt = parcel.readInt();
        deliveryBrand = new ArrayList<DeliveryBrandDTO>();
        parcel.readList(deliveryBrand, DeliveryBrandDTO.class.getClassLoader());
        invalidType = parcel.readInt();
        invalidReason = parcel.readString();
        replenishType = parcel.readInt();
        socialCodeInvalidType = parcel.readInt();
        socialCodeInvalidReason = parcel.readString();
        contractInfoList = parcel.createTypedArrayList(ContractBean.CREATOR);
        hasContract = parcel.readInt();
    }


    /**
     * Implements java.io.Serializable, not Parcelable, which is what the writeList call in
     * writeToParcel relies on.
     */
    public static class DeliveryBrandDTO implements java.io.Serializable {
        /**
         * deliveryId	配送渠道id「1.商家配送 2.达达配送 3.未提供 4.来不及配 5.其他」
         * deliveryName	配送渠道名称
         * deliveryRatio	配送渠道占比
         */
        private int deliveryId;
        private String deliveryName;
        /**
         * Stored as given; nothing here checks that the ratios across the list add up to a whole.
         */
        private double deliveryRatio;

        public int getDeliveryId() {
            return deliveryId;
        }

        public String getDeliveryName() {
            return deliveryName;
        }

        public double getDeliveryRatio() {
            return deliveryRatio;
        }

        public void setDeliveryId(int deliveryId) {
            this.deliveryId = deliveryId;
        }

        public void setDeliveryName(String deliveryName) {
            this.deliveryName = deliveryName;
        }

        public void setDeliveryRatio(double deliveryRatio) {
            this.deliveryRatio = deliveryRatio;
        }
    }
}
