/*
 * Holds the data of one store visit form and moves it between Android components as a Parcel. The
 * form covers store and vendor identity, store and submitted coordinates, performance rates,
 * picking staff counts, stock and replenishment settings, a training switch, free-text notes, a
 * picture path and a punch-in address. Each field is plain state set through its setter, and
 * nothing here checks ranges or derives one field from another. writeToParcel and the protected
 * Parcel constructor are a pair that must list the fields in the same order and with the same
 * types, and CREATOR is the entry point Android uses to rebuild the object. The nested TeachInfo
 * is a separate Parcelable that this class never writes itself; DJLvYueVisitRecordBean carries it
 * in a list.
 */
package com.rallevex.bdtool.entity.newdjvisit;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * Every field is private and is reached only through its getter and setter. A new field therefore
 * needs its accessors, a write in writeToParcel and a read in the Parcel constructor at the
 * matching position.
 */
public class DJLvYueAddBean implements Parcelable {
    /**
     * Declared first, but written and read last in the parcel, after punchAddress, together with
     * shopSku and shopType. Their place in the stream follows the write and read methods, not this
     * declaration order.
     */
    private int offlineOnlinePrice;
    /**
     * Held as a double, so it travels through writeDouble and readDouble. Changing its type would
     * need both parcel methods changed at the same position.
     */
    private double shopSku;
    /**
     * Last value in the parcel stream, so anything added after it must also be read after the
     * final readInt in the Parcel constructor.
     */
    private int shopType;
    /**
     * First value in the parcel, written with writeLong. A long takes 8 bytes in the stream, so
     * reading it back as an int would shift every later field.
     */
    private long shopId;       //门店id
    private String shopName;   //门店名称
    private String shopAddress;   //门店地址
    private long vendorId;             //供应商ID
    private String vendorName;  //供应商名称
    private double shopLat;             //门店lat
    private double shopLng;             //门店lng
    /**
     * Set independently of shopLat and shopLng; nothing in this class compares the submitted point
     * with the store's point.
     */
    private double lat;     //提交的lat
    private double lng;     //提交的lng

    /**
     * The four rates are plain doubles with no bounds; the class neither clamps them to 0–100 nor
     * rounds them.
     */
    private double orderPerformanceRate;    //订单完成绩效 %
    private double problemOrderRate;        //问题单占比 %
    private double pickPerformanceRate;     //拣货完成绩效 %
    private double shortageRate;           //实物缺货率 %
    /**
     * Flag fields use int rather than boolean. Any int is accepted, and a new instance starts at
     * 0.
     */
    private int isPick;              //是否拣货  0否 1是
    private String remark;                   //备注
    private int shopStores;     //门店店数
    /**
     * A double here, while DJQuDaoVisitRecordBean keeps shop area as a String.
     */
    private double shopArea;     //门店营业面积 ㎡
    private int partTimeNum;          //拣货员兼职人数
    private int fullTimeNum;          //拣货员全职人数
    private int needPickNum;          //需求拣货人数
    private int actualPickNum;        //实际拣货人数
    /**
     * Stored as given and not computed here from needPickNum and actualPickNum. With needPickNum
     * 10 and actualPickNum 8, this field still holds whatever the caller set, 0 by default.
     */
    private double pickPeopleShortageRate;  //拣货人员缺编率
    /**
     * Free-text fields start as null on a new instance, and a null is parceled and read back as
     * null.
     */
    private String employeeOthers;             //人员—其他
    private int isStorageExplosive;      //仓库潜YA 爆品仓是否有效运营  0否 1是
    private int productChangeFrequency;      //商品更换频次
    private int isStorageAccurate;       //仓库潜YA 库存是否精准  0否 1是
    /**
     * The listed hour values are not enforced. The setter stores any int, including the 0 of a
     * fresh instance, which is outside that list.
     */
    private int storageSynchronizationTime;       //库存同步时间  [1,2,4,6,8,12,24]
    /**
     * 0 is also the default of a new instance, so an unset frequency reads the same as the 0
     * option. The same holds for sampleReplenishFrequency.
     */
    private int freshReplenishFrequency;      // 生鲜商品补货频次     0其它（填写具体频次） 1h1次 2 h2次 4 h4次 6 h6次 8 h8次
    private int sampleReplenishFrequency;      //常规样品补货频次     0其它（填写具体频次） 1h1次 2 h2次 4 h4次 6 h6次 8 h8次
    private int isPrepackaging;      //是否进行预处理包装      0否 1是
    private String productOthers;             //商品-其他
    private int isTrainShop;      //是否培训小结 0否（默认） 1是      开关
    private String systemRelation;       //系统问题
    private String processRelation;      //流程事宜
    private String ruleRelation;         //规则问题
    private String trainInformantOthers;       //操作模块-填写具体内容
    /**
     * Only the path string is kept and parceled; no image data passes through the parcel.
     */
    private String picPath;            //陈列图片
    private String punchAddress;     //打卡时的地址


    /**
     * Leaves every numeric field at 0 and every String at null, so the 0-coded options such as
     * isPick and isPrepackaging start at their 0 meaning.
     */
    public DJLvYueAddBean() {
    }

    public int getOfflineOnlinePrice() {
        return offlineOnlinePrice;
    }

    public void setOfflineOnlinePrice(int offlineOnlinePrice) {
        this.offlineOnlinePrice = offlineOnlinePrice;
    }

    public double getShopSku() {
        return shopSku;
    }

    public void setShopSku(double shopSku) {
        this.shopSku = shopSku;
    }

    public int getShopType() {
        return shopType;
    }

    public void setShopType(int shopType) {
        this.shopType = shopType;
    }

    public long getShopId() {
        return shopId;
    }

    public void setShopId(long shopId) {
        this.shopId = shopId;
    }

    public String getShopName() {
        return shopName;
    }

    public void setShopName(String shopName) {
        this.shopName = shopName;
    }

    public String getShopAddress() {
        return shopAddress;
    }

    public void setShopAddress(String shopAddress) {
        this.shopAddress = shopAddress;
    }

    public long getVendorId() {
        return vendorId;
    }

    public void setVendorId(long vendorId) {
        this.vendorId = vendorId;
    }

    public String getVendorName() {
        return vendorName;
    }

    public void setVendorName(String vendorName) {
        this.vendorName = vendorName;
    }

    public double getShopLat() {
        return shopLat;
    }

    public void setShopLat(double shopLat) {
        this.shopLat = shopLat;
    }

    public double getShopLng() {
        return shopLng;
    }

    public void setShopLng(double shopLng) {
        this.shopLng = shopLng;
    }

    public double getLat() {
        return lat;
    }

    public void setLat(double lat) {
        this.lat = lat;
    }

    public double getLng() {
        return lng;
    }

    public void setLng(double lng) {
        this.lng = lng;
    }

    public double getOrderPerformanceRate() {
        return orderPerformanceRate;
    }

    public void setOrderPerformanceRate(double orderPerformanceRate) {
        this.orderPerformanceRate = orderPerformanceRate;
    }

    public double getProblemOrderRate() {
        return problemOrderRate;
    }

    public void setProblemOrderRate(double problemOrderRate) {
        this.problemOrderRate = problemOrderRate;
    }

    public double getPickPerformanceRate() {
        return pickPerformanceRate;
    }

    public void setPickPerformanceRate(double pickPerformanceRate) {
        this.pickPerformanceRate = pickPerformanceRate;
    }

    public double getShortageRate() {
        return shortageRate;
    }

    public void setShortageRate(double shortageRate) {
        this.shortageRate = shortageRate;
    }

    public int getIsPick() {
        return isPick;
    }

    public void setIsPick(int isPick) {
        this.isPick = isPick;
    }

    public String getRemark() {
        return remark;
    }

    public void setRemark(String remark) {
        this.remark = remark;
    }

    public int getShopStores() {
        return shopStores;
    }

    public void setShopStores(int shopStores) {
        this.shopStores = shopStores;
    }

    public double getShopArea() {
        return shopArea;
    }

    public void setShopArea(double shopArea) {
        this.shopArea = shopArea;
    }

    public int getPartTimeNum() {
        return partTimeNum;
    }

    public void setPartTimeNum(int partTimeNum) {
        this.partTimeNum = partTimeNum;
    }

    public int getFullTimeNum() {
        return fullTimeNum;
    }

    public void setFullTimeNum(int fullTimeNum) {
        this.fullTimeNum = fullTimeNum;
    }

    public int getNeedPickNum() {
        return needPickNum;
    }

    public void setNeedPickNum(int needPickNum) {
        this.needPickNum = needPickNum;
    }

    public int getActualPickNum() {
        return actualPickNum;
    }

    public void setActualPickNum(int actualPickNum) {
        this.actualPickNum = actualPickNum;
    }

    public double getPickPeopleShortageRate() {
        return pickPeopleShortageRate;
    }

    public void setPickPeopleShortageRate(double pickPeopleShortageRate) {
        this.pickPeopleShortageRate = pickPeopleShortageRate;
    }

    public String getEmployeeOthers() {
        return employeeOthers;
    }

    public void setEmployeeOthers(String employeeOthers) {
        this.employeeOthers = employeeOthers;
    }

    public int getIsStorageExplosive() {
        return isStorageExplosive;
    }

    public void setIsStorageExplosive(int isStorageExplosive) {
        this.isStorageExplosive = isStorageExplosive;
    }

    public int getProductChangeFrequency() {
        return productChangeFrequency;
    }

    public void setProductChangeFrequency(int productChangeFrequency) {
        this.productChangeFrequency = productChangeFrequency;
    }

    public int getIsStorageAccurate() {
        return isStorageAccurate;
    }

    public void setIsStorageAccurate(int isStorageAccurate) {
        this.isStorageAccurate = isStorageAccurate;
    }

    public int getStorageSynchronizationTime() {
        return storageSynchronizationTime;
    }

    public void setStorageSynchronizationTime(int storageSynchronizationTime) {
        this.storageSynchronizationTime = storageSynchronizationTime;
    }

    public int getFreshReplenishFrequency() {
        return freshReplenishFrequency;
    }

    public void setFreshReplenishFrequency(int freshReplenishFrequency) {
        this.freshReplenishFrequency = freshReplenishFrequency;
    }

    public int getSampleReplenishFrequency() {
        return sampleReplenishFrequency;
    }

    public void setSampleReplenishFrequency(int sampleReplenishFrequency) {
        this.sampleReplenishFrequency = sampleReplenishFrequency;
    }

    public int getIsPrepackaging() {
        return isPrepackaging;
    }

    public void setIsPrepackaging(int isPrepackaging) {
        this.isPrepackaging = isPrepackaging;
    }

    public String getProductOthers() {
        return productOthers;
    }

    public void setProductOthers(String productOthers) {
        this.productOthers = productOthers;
    }

    public int getIsTrainShop() {
        return isTrainShop;
    }

    public void setIsTrainShop(int isTrainShop) {
        this.isTrainShop = isTrainShop;
    }

    public String getSystemRelation() {
        return systemRelation;
    }

    public void setSystemRelation(String systemRelation) {
        this.systemRelation = systemRelation;
    }

    public String getProcessRelation() {
        return processRelation;
    }

    public void setProcessRelation(String processRelation) {
        this.processRelation = processRelation;
    }

    public String getRuleRelation() {
        return ruleRelation;
    }

    public void setRuleRelation(String ruleRelation) {
        this.ruleRelation = ruleRelation;
    }

    public String getTrainInformantOthers() {
        return trainInformantOthers;
    }

    public void setTrainInformantOthers(String trainInformantOthers) {
        this.trainInformantOthers = trainInformantOthers;
    }


    public String getPicPath() {
        return picPath;
    }

    public void setPicPath(String picPath) {
        this.picPath = picPath;
    }


    public String getPunchAddress() {
        return punchAddress;
    }

    public void setPunchAddress(String punchAddress) {
        this.punchAddress = punchAddress;
    }


    /**
     * Returns 0 because no field is a file descriptor, the only special content this flag reports.
     */
    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * A separate Parcelable for one training entry, with its own write, read and CREATOR. It is
     * not part of the outer class's parcel stream.
     */
    public static class TeachInfo implements Parcelable {

        private String teachName;            //培训人姓名
        private String teachContact;        //培训人联系方式
        /**
         * Any int is accepted; neither the setter nor the parcel read checks the five listed
         * codes.
         */
        private int teachAim;                //培训目的 1 打磨提升 2 事实规范 3 紧急指导 4 调动应变 5 意识提升
        private String teachAimDes;           //培训目的的具体描述
        private String teachFeedback;        //培训员工反馈


        public TeachInfo() {
        }

        public String getTeachName() {
            return teachName;
        }

        public void setTeachName(String teachName) {
            this.teachName = teachName;
        }

        public String getTeachContact() {
            return teachContact;
        }

        public void setTeachContact(String teachContact) {
            this.teachContact = teachContact;
        }

        public int getTeachAim() {
            return teachAim;
        }

        public void setTeachAim(int teachAim) {
            this.teachAim = teachAim;
        }

        public String getTeachAimDes() {
            return teachAimDes;
        }

        public void setTeachAimDes(String teachAimDes) {
            this.teachAimDes = teachAimDes;
        }

        public String getTeachFeedback() {
            return teachFeedback;
        }

        public void setTeachFeedback(String teachFeedback) {
            this.teachFeedback = teachFeedback;
        }

        @Override
        public int describeContents() {
            return 0;
        }

        /**
         * Writes the five fields in declaration order. The protected constructor below must read
         * them back in this same order and with the same types.
         */
        @Override
        public void writeToParcel(Parcel dest, int flags) {
            dest.writeString(this.teachName);
            dest.writeString(this.teachContact);
            dest.writeInt(this.teachAim);
            dest.writeString(this.teachAimDes);
            dest.writeString(this.teachFeedback);
        }

        /**
         * readString returns null where writeString was given null, so unset text fields come back
         * as null after the round trip.
         */
        protected TeachInfo(Parcel source) {
            this.teachName = source.readString();
            this.teachContact = source.readString();
            this.teachAim = source.readInt();
            this.teachAimDes = source.readString();
            this.teachFeedback = source.readString();
        }

        /**
         * The static field named CREATOR that Parcel needs. createTypedArrayList in
         * DJLvYueVisitRecordBean calls it to rebuild each list element.
         */
        public static final Parcelable.Creator<TeachInfo> CREATOR = new Parcelable.Creator<TeachInfo>() {
            @Override
            public TeachInfo createFromParcel(Parcel source) {
                return new TeachInfo(source);
            }

            @Override
            public TeachInfo[] newArray(int size) {
                return new TeachInfo[size];
            }
        };


    }


    /**
     * The write order here is the wire format. It runs from shop identity and coordinates through
     * rates, staff counts, stock settings, notes, the picture path and the punch address, then the
     * three fields declared at the top of the class.
     */
    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeLong(this.shopId);
        dest.writeString(this.shopName);
        dest.writeString(this.shopAddress);
        dest.writeLong(this.vendorId);
        dest.writeString(this.vendorName);
        dest.writeDouble(this.shopLat);
        dest.writeDouble(this.shopLng);
        // The submitted point follows the store point. Swapping these two pairs here without
        // swapping the reads would quietly exchange the coordinates, since all four are doubles.
        dest.writeDouble(this.lat);
        dest.writeDouble(this.lng);
        dest.writeDouble(this.orderPerformanceRate);
        dest.writeDouble(this.problemOrderRate);
        dest.writeDouble(this.pickPerformanceRate);
        dest.writeDouble(this.shortageRate);
        dest.writeInt(this.isPick);
        dest.writeString(this.remark);
        dest.writeInt(this.shopStores);
        dest.writeDouble(this.shopArea);
        dest.writeInt(this.partTimeNum);
        dest.writeInt(this.fullTimeNum);
        dest.writeInt(this.needPickNum);
        dest.writeInt(this.actualPickNum);
        dest.writeDouble(this.pickPeopleShortageRate);
        dest.writeString(this.employeeOthers);
        dest.writeInt(this.isStorageExplosive);
        dest.writeInt(this.productChangeFrequency);
        dest.writeInt(this.isStorageAccurate);
        dest.writeInt(this.storageSynchronizationTime);
        dest.writeInt(this.freshReplenishFrequency);
        dest.writeInt(this.sampleReplenishFrequency);
        dest.writeInt(this.isPrepackaging);
        dest.writeString(this.productOthers);
        dest.writeInt(this.isTrainShop);
        dest.writeString(this.systemRelation);
        dest.writeString(this.processRelation);
        dest.writeString(this.ruleRelation);
        dest.writeString(this.trainInformantOthers);
        dest.writeString(this.picPath);
        dest.writeString(this.punchAddress);
        // Appended at the end rather than in declaration order. The constructor reads these three
        // last as well, so every earlier position stays where it was.
        dest.writeInt(this.offlineOnlinePrice);
        dest.writeDouble(this.shopSku);
        dest.writeInt(this.shopType);
    }

    /**
     * Rebuilds an instance by reading values strictly in the order writeToParcel wrote them. The
     * Parcel carries no field names, so a missing or extra read shifts every later field; skipping
     * the shopName read, for example, would put the shop name into shopAddress.
     */
    protected DJLvYueAddBean(Parcel in) {
        this.shopId = in.readLong();
        this.shopName = in.readString();
        this.shopAddress = in.readString();
        this.vendorId = in.readLong();
        this.vendorName = in.readString();
        this.shopLat = in.readDouble();
        this.shopLng = in.readDouble();
        this.lat = in.readDouble();
        this.lng = in.readDouble();
        this.orderPerformanceRate = in.readDouble();
        this.problemOrderRate = in.readDouble();
        this.pickPerformanceRate = in.readDouble();
        this.shortageRate = in.readDouble();
        this.isPick = in.readInt();
        this.remark = in.readString();
        this.shopStores = in.readInt();
        this.shopArea = in.readDouble();
        this.partTimeNum = in.readInt();
        this.fullTimeNum = in.readInt();
        this.needPickNum = in.readInt();
        this.actualPickNum = in.readInt();
        this.pickPeopleShortageRate = in.readDouble();
        this.employeeOthers = in.readString();
        this.isStorageExplosive = in.readInt();
        this.productChangeFrequency = in.readInt();
        this.isStorageAccurate = in.readInt();
        this.storageSynchronizationTime = in.readInt();
        this.freshReplenishFrequency = in.readInt();
        this.sampleReplenishFrequency = in.readInt();
        this.isPrepackaging = in.readInt();
        this.productOthers = in.readString();
        this.isTrainShop = in.readInt();
        this.systemRelation = in.readString();
        this.processRelation = in.readString();
        this.ruleRelation = in.readString();
        this.trainInformantOthers = in.readString();
        this.picPath = in.readString();
        this.punchAddress = in.readString();
        // Read last to match the three writes at the end of writeToParcel.
        this.offlineOnlinePrice = in.readInt();
        this.shopSku = in.readDouble();
        this.shopType = in.readInt();
    }

    /**
     * Android uses this to recreate the bean from a Parcel or to allocate typed arrays of it. It
     * only delegates to the protected constructor.
     */
    public static final Parcelable.Creator<DJLvYueAddBean> CREATOR = new Parcelable.Creator<DJLvYueAddBean>() {
        @Override
        public DJLvYueAddBean createFromParcel(Parcel source) {
            return new DJLvYueAddBean(source);
        }

        @Override
        public DJLvYueAddBean[] newArray(int size) {
            return new DJLvYueAddBean[size];
        }
    };


}
