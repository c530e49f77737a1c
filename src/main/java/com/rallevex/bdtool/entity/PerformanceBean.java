/*
 * Three-level Parcelable tree of performance data: a top bean with bd and total values holds a
 * list of role beans, and each role bean holds a list of item beans. Marshalling runs top down,
 * with each writeToParcel writing its own fields and then passing its list to writeTypedList,
 * which calls the child's writeToParcel. Each protected Parcel constructor reads the same sequence
 * back and rebuilds its list through the child's CREATOR. No class computes anything; every score,
 * value and coefficient is stored as set.
 */
package com.rallevex.bdtool.entity;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.List;

public class PerformanceBean implements Parcelable {

  /**
   * bdId is an int while operateId and the role ids are longs. The parcel code pairs each with
   * writeInt/readInt or writeLong/readLong, so changing a field's type means changing both of its
   * calls.
   */
  private int bdId;
  private String bdName;
  /**
   * The two totals are stored apart and never summed here, and nothing checks them against the
   * values in the role list.
   */
  private double totalPerformanceValue;
  private double totalPerformanceAdjust;
  private long operateId;
  /**
   * isConfirmTarget is an int flag rather than a boolean, sent with writeInt, and the class
   * attaches no meaning to its values.
   */
  private int isConfirmTarget;
  private String operateName;
  /**
   * adjustReason and operateName may be null; writeString accepts null and readString returns null
   * for it, so unset strings stay null after a round trip.
   */
  private String adjustReason;
  /**
   * The role list may be null. writeTypedList then writes a -1 length and createTypedArrayList
   * turns that back into null, so after a round trip a null list is still null, not empty.
   */
  private List<PerformanceShowRoleListBean> performanceShowRoleList;

  public String getAdjustReason() {
    return adjustReason;
  }

  public int getBdId() {
    return bdId;
  }

  public String getBdName() {
    return bdName;
  }

  public int getIsConfirmTarget() {
    return isConfirmTarget;
  }

  public long getOperateId() {
    return operateId;
  }

  public String getOperateName() {
    return operateName;
  }

  public List<PerformanceShowRoleListBean> getPerformanceShowRoleList() {
    return performanceShowRoleList;
  }

  public double getTotalPerformanceAdjust() {
    return totalPerformanceAdjust;
  }

  public double getTotalPerformanceValue() {
    return totalPerformanceValue;
  }

  public void setAdjustReason(String adjustReason) {
    this.adjustReason = adjustReason;
  }

  public void setBdId(int bdId) {
    this.bdId = bdId;
  }

  public void setBdName(String bdName) {
    this.bdName = bdName;
  }

  public void setIsConfirmTarget(int isConfirmTarget) {
    this.isConfirmTarget = isConfirmTarget;
  }

  public void setOperateId(long operateId) {
    this.operateId = operateId;
  }

  public void setOperateName(String operateName) {
    this.operateName = operateName;
  }

  public void setPerformanceShowRoleList(
      List<PerformanceShowRoleListBean> performanceShowRoleList) {
    this.performanceShowRoleList = performanceShowRoleList;
  }

  public void setTotalPerformanceAdjust(double totalPerformanceAdjust) {
    this.totalPerformanceAdjust = totalPerformanceAdjust;
  }

  public void setTotalPerformanceValue(double totalPerformanceValue) {
    this.totalPerformanceValue = totalPerformanceValue;
  }

  /**
   * The public no-arg constructor creates an empty bean to fill through setters. It is separate
   * from the protected Parcel constructor that CREATOR calls.
   */
  public PerformanceBean() {
  }

  /**
   * Role level of the tree, with a role's identity, city, raw and adjusted values, weight, score,
   * attainment and formula text, plus its item list. Because it is Parcelable on its own, a single
   * role can also be passed without its parent.
   */
  public static class PerformanceShowRoleListBean implements Parcelable {

    private long roleId;
    private String roleName;
    private long virtualBdId;
    private String cityName;
    private double performanceValue;
    private double performanceValueAdjust;
    private String adjustReason;
    private long operateId;
    private String operateName;
    /**
     * combineWeight, score and goalAttainment are only stored; no method combines them, and
     * formula is kept as text without being evaluated.
     */
    private double combineWeight;
    private double score;
    private double goalAttainment;
    private String formula;
    private List<PerformanceShowItemListBean> performanceShowItemList;

    public String getAdjustReason() {
      return adjustReason;
    }

    public String getCityName() {
      return cityName;
    }

    public double getCombineWeight() {
      return combineWeight;
    }

    public String getFormula() {
      return formula;
    }

    public double getGoalAttainment() {
      return goalAttainment;
    }

    public long getOperateId() {
      return operateId;
    }

    public String getOperateName() {
      return operateName;
    }

    public List<PerformanceShowItemListBean> getPerformanceShowItemList() {
      return performanceShowItemList;
    }

    public double getPerformanceValue() {
      return performanceValue;
    }

    public double getPerformanceValueAdjust() {
      return performanceValueAdjust;
    }

    public long getRoleId() {
      return roleId;
    }

    public String getRoleName() {
      return roleName;
    }

    public double getScore() {
      return score;
    }

    public long getVirtualBdId() {
      return virtualBdId;
    }

    public void setAdjustReason(String adjustReason) {
      this.adjustReason = adjustReason;
    }

    public void setCityName(String cityName) {
      this.cityName = cityName;
    }

    public void setCombineWeight(double combineWeight) {
      this.combineWeight = combineWeight;
    }

    public void setFormula(String formula) {
      this.formula = formula;
    }

    public void setGoalAttainment(double goalAttainment) {
      this.goalAttainment = goalAttainment;
    }

    public void setOperateId(long operateId) {
      this.operateId = operateId;
    }

    public void setOperateName(String operateName) {
      this.operateName = operateName;
    }

    public void setPerformanceShowItemList(
        List<PerformanceShowItemListBean> performanceShowItemList) {
      this.performanceShowItemList = performanceShowItemList;
    }

    public void setPerformanceValue(double performanceValue) {
      this.performanceValue = performanceValue;
    }

    public void setPerformanceValueAdjust(double performanceValueAdjust) {
      this.performanceValueAdjust = performanceValueAdjust;
    }

    public void setRoleId(long roleId) {
      this.roleId = roleId;
    }

    public void setRoleName(String roleName) {
      this.roleName = roleName;
    }

    public void setScore(double score) {
      this.score = score;
    }

    public void setVirtualBdId(long virtualBdId) {
      this.virtualBdId = virtualBdId;
    }

    public PerformanceShowRoleListBean() {
    }

    /**
     * Item level of the tree, nested inside the role bean. It has no list of its own, so its
     * parcel form is a flat run of 17 values.
     */
    public static class PerformanceShowItemListBean implements Parcelable {

      private int itemId;
      private int templateItemId;
      private int itemCategory;
      private int itemValueRange;
      private String itemName;
      private double actualValue;
      /**
       * targetValue is a String while actualValue and targetComplete are doubles, so nothing here
       * compares the target with the actual value numerically.
       */
      private String targetValue;
      private double targetComplete;
      private double weight;
      private double incentiveValue;
      private double completionSpecialValue;
      private double itemPerformanceValue;
      /**
       * The three coefficients and itemPerformanceValue are independent stored values; no method
       * derives one from the others.
       */
      private double meetCoefficient;
      private double worseCoefficient;
      private double betterCoefficient;
      /**
       * isSetTarget and isFilter are int flags sent with writeInt, and this class gives no meaning
       * to particular values.
       */
      private int isSetTarget;
      private int isFilter;

      public double getActualValue() {
        return actualValue;
      }

      public double getBetterCoefficient() {
        return betterCoefficient;
      }

      public double getCompletionSpecialValue() {
        return completionSpecialValue;
      }

      public double getIncentiveValue() {
        return incentiveValue;
      }

      public int getIsFilter() {
        return isFilter;
      }

      public int getIsSetTarget() {
        return isSetTarget;
      }

      public int getItemCategory() {
        return itemCategory;
      }

      public int getItemId() {
        return itemId;
      }

      public String getItemName() {
        return itemName;
      }

      public double getItemPerformanceValue() {
        return itemPerformanceValue;
      }

      public int getItemValueRange() {
        return itemValueRange;
      }

      public double getMeetCoefficient() {
        return meetCoefficient;
      }

      public double getTargetComplete() {
        return targetComplete;
      }

      public String getTargetValue() {
        return targetValue;
      }

      public int getTemplateItemId() {
        return templateItemId;
      }

      public double getWeight() {
        return weight;
      }

      public double getWorseCoefficient() {
        return worseCoefficient;
      }

      public void setActualValue(double actualValue) {
        this.actualValue = actualValue;
      }

      public void setBetterCoefficient(double betterCoefficient) {
        this.betterCoefficient = betterCoefficient;
      }

      public void setCompletionSpecialValue(double completionSpecialValue) {
        this.completionSpecialValue = completionSpecialValue;
      }

      public void setIncentiveValue(double incentiveValue) {
        this.incentiveValue = incentiveValue;
      }

      public void setIsFilter(int isFilter) {
        this.isFilter = isFilter;
      }

      public void setIsSetTarget(int isSetTarget) {
        this.isSetTarget = isSetTarget;
      }

      public void setItemCategory(int itemCategory) {
        this.itemCategory = itemCategory;
      }

      public void setItemId(int itemId) {
        this.itemId = itemId;
      }

      public void setItemName(String itemName) {
        this.itemName = itemName;
      }

      public void setItemPerformanceValue(double itemPerformanceValue) {
        this.itemPerformanceValue = itemPerformanceValue;
      }

      public void setItemValueRange(int itemValueRange) {
        this.itemValueRange = itemValueRange;
      }

      public void setMeetCoefficient(double meetCoefficient) {
        this.meetCoefficient = meetCoefficient;
      }

      public void setTargetComplete(double targetComplete) {
        this.targetComplete = targetComplete;
      }

      public void setTargetValue(String targetValue) {
        this.targetValue = targetValue;
      }

      public void setTemplateItemId(int templateItemId) {
        this.templateItemId = templateItemId;
      }

      public void setWeight(double weight) {
        this.weight = weight;
      }

      public void setWorseCoefficient(double worseCoefficient) {
        this.worseCoefficient = worseCoefficient;
      }

      /**
       * Returns 0 because no field is a file descriptor, so the parcel needs no
       * CONTENTS_FILE_DESCRIPTOR flag. The two describeContents methods below return 0 for the
       * same reason.
       */
      @Override
      public int describeContents() {
        return 0;
      }

      @Override
      public void writeToParcel(Parcel dest, int flags) {
        // Item order: four ints, itemName, actualValue, targetValue as text, eight doubles, then
        // two ints. The constructor below must read exactly this sequence, since one mismatch
        // shifts every later value. The flags argument is not used.
        dest.writeInt(this.itemId);
        dest.writeInt(this.templateItemId);
        dest.writeInt(this.itemCategory);
        dest.writeInt(this.itemValueRange);
        dest.writeString(this.itemName);
        dest.writeDouble(this.actualValue);
        dest.writeString(this.targetValue);
        dest.writeDouble(this.targetComplete);
        dest.writeDouble(this.weight);
        dest.writeDouble(this.incentiveValue);
        dest.writeDouble(this.completionSpecialValue);
        dest.writeDouble(this.itemPerformanceValue);
        dest.writeDouble(this.meetCoefficient);
        dest.writeDouble(this.worseCoefficient);
        dest.writeDouble(this.betterCoefficient);
        dest.writeInt(this.isSetTarget);
        dest.writeInt(this.isFilter);
      }

      public PerformanceShowItemListBean() {
      }

      /**
       * Reads the 17 values back in the order writeToParcel wrote them.
       */
      protected PerformanceShowItemListBean(Parcel in) {
        this.itemId = in.readInt();
        this.templateItemId = in.readInt();
        this.itemCategory = in.readInt();
        this.itemValueRange = in.readInt();
        this.itemName = in.readString();
        this.actualValue = in.readDouble();
        this.targetValue = in.readString();
        this.targetComplete = in.readDouble();
        this.weight = in.readDouble();
        this.incentiveValue = in.readDouble();
        this.completionSpecialValue = in.readDouble();
        this.itemPerformanceValue = in.readDouble();
        this.meetCoefficient = in.readDouble();
        this.worseCoefficient = in.readDouble();
        this.betterCoefficient = in.readDouble();
        this.isSetTarget = in.readInt();
        this.isFilter = in.readInt();
      }

      /**
       * CREATOR is the public static field Android uses to rebuild this type. createTypedArrayList
       * in the role constructor calls createFromParcel once per item.
       */
      public static final Creator<PerformanceShowItemListBean> CREATOR = new Creator<PerformanceShowItemListBean>() {
        @Override
        public PerformanceShowItemListBean createFromParcel(Parcel source) {
          return new PerformanceShowItemListBean(source);
        }

        @Override
        public PerformanceShowItemListBean[] newArray(int size) {
          return new PerformanceShowItemListBean[size];
        }
      };
    }

    @Override
    public int describeContents() {
      return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
      // The role order differs from the declaration order: goalAttainment is written right after
      // cityName, ahead of performanceValue, and the item list comes last. The constructor mirrors
      // this, so a new field must go at the same position in both.
      dest.writeLong(this.roleId);
      dest.writeString(this.roleName);
      dest.writeLong(this.virtualBdId);
      dest.writeString(this.cityName);
      dest.writeDouble(this.goalAttainment);
      dest.writeDouble(this.performanceValue);
      dest.writeDouble(this.performanceValueAdjust);
      dest.writeString(this.adjustReason);
      dest.writeLong(this.operateId);
      dest.writeString(this.operateName);
      dest.writeDouble(this.combineWeight);
      dest.writeDouble(this.score);
      dest.writeString(this.formula);
      // writeTypedList writes the item count and then each item's fields inline. As a result, a
      // role's item data sits between that role's own fields and the next role's fields in the
      // parent parcel.
      dest.writeTypedList(this.performanceShowItemList);
    }

    protected PerformanceShowRoleListBean(Parcel in) {
      this.roleId = in.readLong();
      this.roleName = in.readString();
      this.virtualBdId = in.readLong();
      this.cityName = in.readString();
      this.goalAttainment = in.readDouble();
      this.performanceValue = in.readDouble();
      this.performanceValueAdjust = in.readDouble();
      this.adjustReason = in.readString();
      this.operateId = in.readLong();
      this.operateName = in.readString();
      this.combineWeight = in.readDouble();
      this.score = in.readDouble();
      this.formula = in.readString();
      // Rebuilds the items through the item CREATOR. A list that was written as null comes back
      // null, so callers must check it before iterating.
      this.performanceShowItemList = in.createTypedArrayList(PerformanceShowItemListBean.CREATOR);
    }

    /**
     * createTypedArrayList in the PerformanceBean constructor uses this CREATOR to build each role
     * in turn.
     */
    public static final Creator<PerformanceShowRoleListBean> CREATOR = new Creator<PerformanceShowRoleListBean>() {
      @Override
      public PerformanceShowRoleListBean createFromParcel(Parcel source) {
        return new PerformanceShowRoleListBean(source);
      }

      @Override
      public PerformanceShowRoleListBean[] newArray(int size) {
        return new PerformanceShowRoleListBean[size];
      }
    };
  }

  @Override
  public int describeContents() {
    return 0;
  }

  @Override
  public void writeToParcel(Parcel dest, int flags) {
    // Top-level order: bdId and bdName, then adjustReason ahead of the two totals, then operateId,
    // isConfirmTarget and operateName, with the role list last. This is not the field declaration
    // order, so edits must follow this write sequence.
    dest.writeInt(this.bdId);
    dest.writeString(this.bdName);
    dest.writeString(this.adjustReason);
    dest.writeDouble(this.totalPerformanceValue);
    dest.writeDouble(this.totalPerformanceAdjust);
    dest.writeLong(this.operateId);
    dest.writeInt(this.isConfirmTarget);
    dest.writeString(this.operateName);
    // The nested role and item data follow here, so one parcel of this bean carries the whole
    // three-level tree.
    dest.writeTypedList(this.performanceShowRoleList);
  }

  /**
   * Reads in the write order above; reading any field out of place would misread every value after
   * it, including the whole role list.
   */
  protected PerformanceBean(Parcel in) {
    this.bdId = in.readInt();
    this.bdName = in.readString();
    this.adjustReason = in.readString();
    this.totalPerformanceValue = in.readDouble();
    this.totalPerformanceAdjust = in.readDouble();
    this.operateId = in.readLong();
    this.isConfirmTarget = in.readInt();
    this.operateName = in.readString();
    this.performanceShowRoleList = in.createTypedArrayList(PerformanceShowRoleListBean.CREATOR);
  }

  /**
   * Android looks up this public static CREATOR by reflection when unmarshalling the top bean;
   * newArray lets Parcel build typed arrays of it.
   */
  public static final Creator<PerformanceBean> CREATOR = new Creator<PerformanceBean>() {
    @Override
    public PerformanceBean createFromParcel(Parcel source) {
      return new PerformanceBean(source);
    }

    @Override
    public PerformanceBean[] newArray(int size) {
      return new PerformanceBean[size];
    }
  };
}
