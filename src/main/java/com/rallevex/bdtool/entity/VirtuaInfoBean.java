/*
 * Models a small tree of parcelable values: VirtuaInfoBean holds a photo string and one
 * VirtualRoleListModelBean, which in turn holds one EmployeeInfoBean and a list of
 * VirtualBdVoListBean entries. Each level is filled through setters and flattened by its own
 * writeToParcel, which delegates to its child objects, so parcelling the outer bean writes the
 * whole tree depth-first. Reading walks the same path through each class's static CREATOR and
 * protected Parcel constructor. Every writer and its matching reader must keep the same order,
 * since values come back by position.
 */
package com.rallevex.bdtool.entity;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.ArrayList;
import java.util.List;

public class VirtuaInfoBean implements Parcelable {

    /**
     * May be null; writeParcelable then writes a null marker and readParcelable returns null, so
     * this getter can return null after a round trip.
     */
    private VirtualRoleListModelBean virtualRoleListModel;
    private String photo;

    public String getPhoto() {
        return photo;
    }

    public VirtualRoleListModelBean getVirtualRoleListModel() {
        return virtualRoleListModel;
    }

    public void setPhoto(String photo) {
        this.photo = photo;
    }

    public void setVirtualRoleListModel(VirtualRoleListModelBean virtualRoleListModel) {
        this.virtualRoleListModel = virtualRoleListModel;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // writeParcelable records the runtime class name before the object's own data. That is why
        // the reader has to supply a class loader that can find VirtualRoleListModelBean.
        dest.writeParcelable(this.virtualRoleListModel, flags);
        dest.writeString(this.photo);
    }

    public VirtuaInfoBean() {
    }

    protected VirtuaInfoBean(Parcel in) {
        // The class loader resolves the class name written by writeParcelable, and readParcelable
        // then uses that class's CREATOR. The nested bean comes before photo in the stream, so
        // these two reads cannot be swapped.
        this.virtualRoleListModel = in.readParcelable(VirtualRoleListModelBean.class.getClassLoader());
        this.photo = in.readString();
    }

    /**
     * Android's parcel machinery looks up this static CREATOR to rebuild instances.
     * createFromParcel forwards to the protected constructor, and newArray supplies typed arrays.
     */
    public static final Parcelable.Creator<VirtuaInfoBean> CREATOR = new Parcelable.Creator<VirtuaInfoBean>() {
        @Override
        public VirtuaInfoBean createFromParcel(Parcel source) {
            return new VirtuaInfoBean(source);
        }

        @Override
        public VirtuaInfoBean[] newArray(int size) {
            return new VirtuaInfoBean[size];
        }
    };

    /**
     * Joins one employee record with its list of role entries. writeToParcel nests the employee
     * through writeParcelable and the list through writeList, so both carry class information for
     * their elements.
     */
    public static class VirtualRoleListModelBean implements Parcelable {

        private EmployeeInfoBean employeeInfo;
        /**
         * Null until set; the getter returns the list itself, so changes a caller makes to it
         * alter this bean.
         */
        private List<VirtualBdVoListBean> virtualBdVoList;

        public EmployeeInfoBean getEmployeeInfo() {
            return employeeInfo;
        }

        public List<VirtualBdVoListBean> getVirtualBdVoList() {
            return virtualBdVoList;
        }

        public void setEmployeeInfo(EmployeeInfoBean employeeInfo) {
            this.employeeInfo = employeeInfo;
        }

        public void setVirtualBdVoList(List<VirtualBdVoListBean> virtualBdVoList) {
            this.virtualBdVoList = virtualBdVoList;
        }

        @Override
        public int describeContents() {
            return 0;
        }

        @Override
        public void writeToParcel(Parcel dest, int flags) {
            dest.writeParcelable(this.employeeInfo, flags);
            // writeList writes the element count and then each element as a tagged value. For
            // Parcelable elements that tag includes the class name, which readList resolves with
            // the class loader passed below.
            dest.writeList(this.virtualBdVoList);
        }

        public VirtualRoleListModelBean() {
        }

        protected VirtualRoleListModelBean(Parcel in) {
            this.employeeInfo = in.readParcelable(EmployeeInfoBean.class.getClassLoader());
            // A fresh ArrayList is needed because readList appends into an existing list rather
            // than returning one; this also means the field is non-null after reading.
            this.virtualBdVoList = new ArrayList<VirtualBdVoListBean>();
            // The loader must be able to see VirtualBdVoListBean so that each element's written
            // class name resolves to its CREATOR.
            in.readList(this.virtualBdVoList, VirtualBdVoListBean.class.getClassLoader());
        }

        public static final Parcelable.Creator<VirtualRoleListModelBean> CREATOR = new Parcelable.Creator<VirtualRoleListModelBean>() {
            @Override
            public VirtualRoleListModelBean createFromParcel(Parcel source) {
                return new VirtualRoleListModelBean(source);
            }

            @Override
            public VirtualRoleListModelBean[] newArray(int size) {
                return new VirtualRoleListModelBean[size];
            }
        };

        /**
         * Flat record of five strings and one int. The writer and reader below pair up field by
         * field in the order phone, name, resourceFrom, mail, entryTime, id.
         */
        public static class EmployeeInfoBean implements Parcelable {

            private String bdPhone;
            private String bdName;
            private String resourceFrom;
            private String bdMail;
            /**
             * Kept as a String and parcelled unchanged; no parsing happens in this class.
             */
            private String entryTime;
            private int bdId;

            public int getBdId() {
                return bdId;
            }

            public String getBdMail() {
                return bdMail;
            }

            public String getBdName() {
                return bdName;
            }

            public String getBdPhone() {
                return bdPhone;
            }

            public String getEntryTime() {
                return entryTime;
            }

            public String getResourceFrom() {
                return resourceFrom;
            }

            public void setBdId(int bdId) {
                this.bdId = bdId;
            }

            public void setBdMail(String bdMail) {
                this.bdMail = bdMail;
            }

            public void setBdName(String bdName) {
                this.bdName = bdName;
            }

            public void setBdPhone(String bdPhone) {
                this.bdPhone = bdPhone;
            }

            public void setEntryTime(String entryTime) {
                this.entryTime = entryTime;
            }

            public void setResourceFrom(String resourceFrom) {
                this.resourceFrom = resourceFrom;
            }

            @Override
            public int describeContents() {
                return 0;
            }

            @Override
            public void writeToParcel(Parcel dest, int flags) {
                // This order is matched one-to-one by the Parcel constructor; adding a field here
                // without adding it at the same position there would shift every later read.
                dest.writeString(this.bdPhone);
                dest.writeString(this.bdName);
                dest.writeString(this.resourceFrom);
                dest.writeString(this.bdMail);
                dest.writeString(this.entryTime);
                dest.writeInt(this.bdId);
            }

            public EmployeeInfoBean() {
            }

            /**
             * Mirrors writeToParcel: five readString calls, then readInt. If a string read were
             * inserted or dropped, bdId would be read from the wrong bytes.
             */
            protected EmployeeInfoBean(Parcel in) {
                this.bdPhone = in.readString();
                this.bdName = in.readString();
                this.resourceFrom = in.readString();
                this.bdMail = in.readString();
                this.entryTime = in.readString();
                this.bdId = in.readInt();
            }

            public static final Parcelable.Creator<EmployeeInfoBean> CREATOR = new Parcelable.Creator<EmployeeInfoBean>() {
                @Override
                public EmployeeInfoBean createFromParcel(Parcel source) {
                    return new EmployeeInfoBean(source);
                }

                @Override
                public EmployeeInfoBean[] newArray(int size) {
                    return new EmployeeInfoBean[size];
                }
            };
        }

        /**
         * Role entry with eleven fields. writeToParcel and the Parcel constructor interleave ints
         * and strings in a fixed sequence (int, String, int, int, int, String, int, int, int,
         * String, String) that both must keep.
         */
        public static class VirtualBdVoListBean implements Parcelable {

            private int virtualBdId;
            private String roleName;
            private int roleType;
            private int roleId;
            private int areaRangeTypeId;
            private String superiorVirtualBdName;
            private int superiorVirtualBdId;
            private int areaRangeTypeValue;
            private int superiorRoleId;
            private String areaRangeTypeName;
            /**
             * Kept as one String and parcelled as is; nothing in this class splits it.
             */
            private String mutilCityIds;

            public int getAreaRangeTypeId() {
                return areaRangeTypeId;
            }

            public String getAreaRangeTypeName() {
                return areaRangeTypeName;
            }

            public int getAreaRangeTypeValue() {
                return areaRangeTypeValue;
            }

            public String getMutilCityIds() {
                return mutilCityIds;
            }

            public int getRoleId() {
                return roleId;
            }

            public String getRoleName() {
                return roleName;
            }

            public int getRoleType() {
                return roleType;
            }

            public int getSuperiorRoleId() {
                return superiorRoleId;
            }

            public int getSuperiorVirtualBdId() {
                return superiorVirtualBdId;
            }

            public String getSuperiorVirtualBdName() {
                return superiorVirtualBdName;
            }

            public int getVirtualBdId() {
                return virtualBdId;
            }

            public void setAreaRangeTypeId(int areaRangeTypeId) {
                this.areaRangeTypeId = areaRangeTypeId;
            }

            public void setAreaRangeTypeName(String areaRangeTypeName) {
                this.areaRangeTypeName = areaRangeTypeName;
            }

            public void setAreaRangeTypeValue(int areaRangeTypeValue) {
                this.areaRangeTypeValue = areaRangeTypeValue;
            }

            public void setMutilCityIds(String mutilCityIds) {
                this.mutilCityIds = mutilCityIds;
            }

            public void setRoleId(int roleId) {
                this.roleId = roleId;
            }

            public void setRoleName(String roleName) {
                this.roleName = roleName;
            }

            public void setRoleType(int roleType) {
                this.roleType = roleType;
            }

            public void setSuperiorRoleId(int superiorRoleId) {
                this.superiorRoleId = superiorRoleId;
            }

            public void setSuperiorVirtualBdId(int superiorVirtualBdId) {
                this.superiorVirtualBdId = superiorVirtualBdId;
            }

            public void setSuperiorVirtualBdName(String superiorVirtualBdName) {
                this.superiorVirtualBdName = superiorVirtualBdName;
            }

            public void setVirtualBdId(int virtualBdId) {
                this.virtualBdId = virtualBdId;
            }

            @Override
            public int describeContents() {
                return 0;
            }

            @Override
            public void writeToParcel(Parcel dest, int flags) {
                // Each write here has a read at the same position in the Parcel constructor. A new
                // field belongs at the end of both methods so the existing sequence stays
                // unchanged.
                dest.writeInt(this.virtualBdId);
                dest.writeString(this.roleName);
                dest.writeInt(this.roleType);
                dest.writeInt(this.roleId);
                dest.writeInt(this.areaRangeTypeId);
                dest.writeString(this.superiorVirtualBdName);
                dest.writeInt(this.superiorVirtualBdId);
                dest.writeInt(this.areaRangeTypeValue);
                dest.writeInt(this.superiorRoleId);
                dest.writeString(this.areaRangeTypeName);
                dest.writeString(this.mutilCityIds);
            }

            public VirtualBdVoListBean() {
            }

            /**
             * Reads mirror the writes one for one; with ints and strings interleaved, a single
             * misplaced read garbles all the fields after it.
             */
            protected VirtualBdVoListBean(Parcel in) {
                this.virtualBdId = in.readInt();
                this.roleName = in.readString();
                this.roleType = in.readInt();
                this.roleId = in.readInt();
                this.areaRangeTypeId = in.readInt();
                this.superiorVirtualBdName = in.readString();
                this.superiorVirtualBdId = in.readInt();
                this.areaRangeTypeValue = in.readInt();
                this.superiorRoleId = in.readInt();
                this.areaRangeTypeName = in.readString();
                this.mutilCityIds = in.readString();
            }

            public static final Parcelable.Creator<VirtualBdVoListBean> CREATOR = new Parcelable.Creator<VirtualBdVoListBean>() {
                @Override
                public VirtualBdVoListBean createFromParcel(Parcel source) {
                    return new VirtualBdVoListBean(source);
                }

                @Override
                public VirtualBdVoListBean[] newArray(int size) {
                    return new VirtualBdVoListBean[size];
                }
            };
        }
    }
}
