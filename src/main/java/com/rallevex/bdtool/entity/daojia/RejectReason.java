/*
 * Describes one reject reason option: type index, type code, type name, tip text and explanation,
 * plus a selection flag. The flag is separate local state changed through setSelect and does not
 * depend on the descriptive fields.
 */
package com.rallevex.bdtool.entity.daojia;

import java.io.Serializable;

public class RejectReason implements Serializable {
    private String rejectTypeIndex;//拒绝原因类型编号
    private String rejectTypeCode;//拒绝类型编码（01：基础项，02：资质项，03：证件项，99：其他）
    private String rejectTypeName;//拒绝原因类型
    private String rejectTipText;//拒绝内容提示信息
    private String rejectDesc;//拒绝说明
    /**
     * False in a newly constructed instance; the setter is named setSelect and the getter
     * isSelect.
     */
    private boolean isSelect;

    public String getRejectDesc() {
        return rejectDesc;
    }

    public String getRejectTipText() {
        return rejectTipText;
    }

    public String getRejectTypeCode() {
        return rejectTypeCode;
    }

    public String getRejectTypeIndex() {
        return rejectTypeIndex;
    }

    public String getRejectTypeName() {
        return rejectTypeName;
    }

    public boolean isSelect() {
        return isSelect;
    }

    public void setRejectDesc(String rejectDesc) {
        this.rejectDesc = rejectDesc;
    }

    public void setRejectTipText(String rejectTipText) {
        this.rejectTipText = rejectTipText;
    }

    public void setRejectTypeCode(String rejectTypeCode) {
        this.rejectTypeCode = rejectTypeCode;
    }

    public void setRejectTypeIndex(String rejectTypeIndex) {
        this.rejectTypeIndex = rejectTypeIndex;
    }

    public void setRejectTypeName(String rejectTypeName) {
        this.rejectTypeName = rejectTypeName;
    }

    public void setSelect(boolean select) {
        isSelect = select;
    }


}
