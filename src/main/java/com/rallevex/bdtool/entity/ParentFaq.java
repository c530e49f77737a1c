/*
 * Parcelable holder of a parent FAQ entry's name and int id, so it can travel between Android
 * components. writeToParcel and the protected Parcel constructor must handle the two fields in the
 * same order.
 */
package com.rallevex.bdtool.entity;

import android.os.Parcel;
import android.os.Parcelable;

public class ParentFaq implements Parcelable {
  private String parentFaqName;
  private int parentFaqId;

  public int getParentFaqId() {
    return parentFaqId;
  }

  public String getParentFaqName() {
    return parentFaqName;
  }

  public void setParentFaqId(int parentFaqId) {
    this.parentFaqId = parentFaqId;
  }

  public void setParentFaqName(String parentFaqName) {
    this.parentFaqName = parentFaqName;
  }

  public ParentFaq() {
  }

  @Override
  public int describeContents() {
    return 0;
  }

  @Override
  public void writeToParcel(Parcel dest, int flags) {
    // The name is written before the id, and the constructor below reads them back in that order.
    // A Parcel stores no field names, so reordering one side alone would read the int as part of a
    // string.
    dest.writeString(this.parentFaqName);
    dest.writeInt(this.parentFaqId);
  }

  protected ParentFaq(Parcel in) {
    this.parentFaqName = in.readString();
    this.parentFaqId = in.readInt();
  }

  public static final Creator<ParentFaq> CREATOR = new Creator<ParentFaq>() {
    @Override
    public ParentFaq createFromParcel(Parcel source) {
      return new ParentFaq(source);
    }

    @Override
    public ParentFaq[] newArray(int size) {
      return new ParentFaq[size];
    }
  };
}
