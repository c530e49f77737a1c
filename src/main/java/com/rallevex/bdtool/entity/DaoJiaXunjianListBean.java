/*
 * Models one page of inspection notices: a total page count plus a list of supplier entries, each
 * listing the materials named in its notice. The three nested levels are plain getter/setter
 * holders. They implement neither Parcelable nor Serializable, and none of them converts or
 * validates its values.
 */
package com.rallevex.bdtool.entity;

import java.util.List;

/**
 * 巡检通知列表
 */
public class DaoJiaXunjianListBean {

    /**
     * Total number of pages; not tied to the length of djMaterialVOList on this page.
     */
    private int totalPage;
    /**
     * Null until setDjMaterialVOList is called, so callers iterating it must guard against null.
     */
    private List<DjMaterialVOListBean> djMaterialVOList;


    public List<DjMaterialVOListBean> getDjMaterialVOList() {
        return djMaterialVOList;
    }

    public int getTotalPage() {
        return totalPage;
    }

    public void setDjMaterialVOList(List<DjMaterialVOListBean> djMaterialVOList) {
        this.djMaterialVOList = djMaterialVOList;
    }

    public void setTotalPage(int totalPage) {
        this.totalPage = totalPage;
    }

    public static class DjMaterialVOListBean {

        private String supplierName;
        /**
         * storeNo and supplierId are separate long values; nothing here links or compares them.
         */
        private long storeNo;
        private long supplierId;
        /**
         * Kept as text exactly as set; no date parsing happens in this class.
         */
        private String notifyTime;
        /**
         * Null until set, like the outer list.
         */
        private List<MaterialVOSBean> materialVOS;

        public String getSupplierName() {
            return supplierName;
        }

        public long getStoreNo() {
            return storeNo;
        }

        public long getSupplierId() {
            return supplierId;
        }

        public String getNotifyTime() {
            return notifyTime;
        }

        public List<MaterialVOSBean> getMaterialVOS() {
            return materialVOS;
        }

        public void setSupplierName(String supplierName) {
            this.supplierName = supplierName;
        }

        public void setStoreNo(long storeNo) {
            this.storeNo = storeNo;
        }

        public void setSupplierId(long supplierId) {
            this.supplierId = supplierId;
        }

        public void setNotifyTime(String notifyTime) {
            this.notifyTime = notifyTime;
        }

        public void setMaterialVOS(List<MaterialVOSBean> materialVOS) {
            this.materialVOS = materialVOS;
        }

        public static class MaterialVOSBean {

            private String materialName;
            /**
             * Held as a String, so any date comparison has to parse it elsewhere.
             */
            private String validTime;

            public String getMaterialName() {
                return materialName;
            }

            public String getValidTime() {
                return validTime;
            }

            public void setMaterialName(String materialName) {
                this.materialName = materialName;
            }

            public void setValidTime(String validTime) {
                this.validTime = validTime;
            }
        }
    }
}
