/*
 * Carries one contract's id, start time, end time and status, mapped to JSON through Gson's
 * SerializedName and passed between Android components as a Parcelable. All four fields are boxed,
 * so each may be null. The id and status go through writeValue and readValue, which tag null and
 * non-null values, while the two times use writeString. writeToParcel, the Parcel constructor and
 * readFromParcel share the order id, start, end, status.
 */
package com.rallevex.bdtool.entity.shangjiku.kapotential;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.SerializedName;

public class ContractBean implements Parcelable {
    /**
     * The JSON key matches the field name, so the annotation keeps the key fixed even if the Java
     * field is renamed.
     */
    @SerializedName("contractId")
    private Long contractId;

    @SerializedName("contractStartTime")
    private String contractStartTime;

    @SerializedName("contractEndTime")
    private String contractEndTime;

    @SerializedName("contractStatus")
    private Integer contractStatus;

    /**
     * Stores the arguments as given, nulls included; the times are plain strings, and no parsing
     * or check that start precedes end happens here.
     */
    public ContractBean(Long contractId, String contractStartTime, String contractEndTime, Integer contractStatus) {
        this.contractId = contractId;
        this.contractStartTime = contractStartTime;
        this.contractEndTime = contractEndTime;
        this.contractStatus = contractStatus;
    }

    public String getContractEndTime() {
        return contractEndTime;
    }

    public Long getContractId() {
        return contractId;
    }

    public String getContractStartTime() {
        return contractStartTime;
    }

    public Integer getContractStatus() {
        return contractStatus;
    }

    public void readFromParcel(Parcel source) {
        // readValue returns the boxed Long written by writeValue, or null for a null id, so the
        // cast needs no null check.
        contractId = (Long) source.readValue(Long.class.getClassLoader());
        contractStartTime = source.readString();
        contractEndTime = source.readString();
        contractStatus = (Integer) source.readValue(Integer.class.getClassLoader());
    }

    public void setContractEndTime(String contractEndTime) {
        this.contractEndTime = contractEndTime;
    }

    public void setContractId(Long contractId) {
        this.contractId = contractId;
    }

    public void setContractStartTime(String contractStartTime) {
        this.contractStartTime = contractStartTime;
    }

    public void setContractStatus(Integer contractStatus) {
        this.contractStatus = contractStatus;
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
        // Uses writeValue rather than writeLong, because writeLong would have to unbox the Long
        // and cannot take null.
        dest.writeValue(contractId);
        dest.writeString(contractStartTime);
        dest.writeString(contractEndTime);
        dest.writeValue(contractStatus);
    }

    public ContractBean() {
    }

    public static final Creator<ContractBean> CREATOR = new Creator<ContractBean>() {
        @Override
        public ContractBean createFromParcel(Parcel parcel) {
            return new ContractBean(parcel);
        }

        @Override
        public ContractBean[] newArray(int size) {
            return new ContractBean[size];
        }
    };

    protected ContractBean(Parcel parcel) {
        contractId = (Long) parcel.readValue(Long.class.getClassLoader());
        contractStartTime = parcel.readString();
        contractEndTime = parcel.readString();
        contractStatus = (Integer) parcel.readValue(Integer.class.getClassLoader());
    }
}
