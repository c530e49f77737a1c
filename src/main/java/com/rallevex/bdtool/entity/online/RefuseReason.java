package com.rallevex.bdtool.entity.online;

import android.text.TextUtils;

import java.io.Serializable;

public class RefuseReason implements Serializable {

    private boolean isSelect;
    private String desc = "";
    private String detailInput;
    private int needDetailInfo;

    public String getDesc() {
        return desc;
    }

    public String getDetailInput() {
        return detailInput;
    }

    public int getNeedDetailInfo() {
        return needDetailInfo;
    }

    /**
     * Appends detailInput directly after desc with no separator, so "Blurry" and "door" give
     * "Blurrydoor". Null or empty input returns desc alone.
     */
    public String getResult() {
        if (!TextUtils.isEmpty(detailInput)) {
            return desc + detailInput;
        }
        return desc;
    }


    public boolean isSelect() {
        return isSelect;
    }

    /**
     * Only exactly 1 asks for extra detail; 0 or any other value does not.
     */
    public boolean needInput() {
        return needDetailInfo == 1;
    }

    public void setDesc(String desc) {
        this.desc = desc;
    }

    public void setDetailInput(String detailInput) {
        this.detailInput = detailInput;
    }

    public void setNeedDetailInfo(int needDetailInfo) {
        this.needDetailInfo = needDetailInfo;
    }

    public void setSelect(boolean select) {
        isSelect = select;
    }
}
