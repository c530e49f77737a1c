/*
 * Holds one rejection notice about a supplier: reject id, supplier id, name, type, address and
 * city id, a notify time both as a long and as separate text, and a list of ModulesDTO entries.
 * Each entry names a module by id and name and carries its content text. It is a plain holder with
 * getters and setters; only ModulesDTO overrides toString, to print its three fields.
 */
package com.rallevex.bdtool.entity;

import java.util.List;

public class RejectedMessage {

    private int rejectId;
    private int supplierId;
    private String supplierName;
    private String address;
    private int cityId;
    private int supplierType;
    /**
     * notifyTime is a long and relativeNotifyTime is text. Nothing here keeps them consistent, so
     * each must be set separately.
     */
    private long notifyTime;
    private String    relativeNotifyTime;
    /**
     * Null until setModules runs. getModules returns this same list object, so changes made
     * through it alter this message.
     */
    private List<ModulesDTO> modules;

    public String getAddress() {
        return address;
    }

    public int getCityId() {
        return cityId;
    }

    public List<ModulesDTO> getModules() {
        return modules;
    }

    public long getNotifyTime() {
        return notifyTime;
    }

    public int getRejectId() {
        return rejectId;
    }

    public String getRelativeNotifyTime() {
        return relativeNotifyTime;
    }

    public int getSupplierId() {
        return supplierId;
    }

    public String getSupplierName() {
        return supplierName;
    }

    public int getSupplierType() {
        return supplierType;
    }

    public void setAddress(String address) {
        this.address = address;
    }

    public void setCityId(int cityId) {
        this.cityId = cityId;
    }

    public void setModules(List<ModulesDTO> modules) {
        this.modules = modules;
    }

    public void setNotifyTime(long notifyTime) {
        this.notifyTime = notifyTime;
    }

    public void setRejectId(int rejectId) {
        this.rejectId = rejectId;
    }

    public void setRelativeNotifyTime(String relativeNotifyTime) {
        this.relativeNotifyTime = relativeNotifyTime;
    }

    public void setSupplierId(int supplierId) {
        this.supplierId = supplierId;
    }

    public void setSupplierName(String supplierName) {
        this.supplierName = supplierName;
    }

    public void setSupplierType(int supplierType) {
        this.supplierType = supplierType;
    }

    /**
     * A static nested class, so entries can be created without a RejectedMessage instance.
     */
    public static class ModulesDTO {
        /**
         * moduleId : 7
         * moduleName : 营业时间
         * content : 00:01-23:59, 周一至周日 00:01-23:59
         */

        private int moduleId;
        private String moduleName;
        private String content;

        public String getContent() {
            return content;
        }

        public int getModuleId() {
            return moduleId;
        }

        public String getModuleName() {
            return moduleName;
        }

        public void setContent(String content) {
            this.content = content;
        }

        public void setModuleId(int moduleId) {
            this.moduleId = moduleId;
        }

        public void setModuleName(String moduleName) {
            this.moduleName = moduleName;
        }

        @Override
        public String toString() {
            // Quotes both strings. For example, id 7, name "A" and content "B" give
            // ModulesDTO{moduleId=7, moduleName='A', content='B'}, and a null string prints as
            // 'null'.
            return "ModulesDTO{" +
                "moduleId=" + moduleId +
                ", moduleName='" + moduleName + '\'' +
                ", content='" + content + '\'' +
                '}';
        }
    }
}
