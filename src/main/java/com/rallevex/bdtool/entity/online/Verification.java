package com.rallevex.bdtool.entity.online;

import java.io.Serializable;
import java.util.List;

/**
 * Base of the verification items. It holds their refuse reasons and makes every subclass
 * Serializable.
 */
public abstract class Verification implements Serializable {
    private List<RefuseReason> refuseReason;

    public List<RefuseReason> getRefuseReason() {
        return refuseReason;
    }

    public void setRefuseReason(List<RefuseReason> refuseReason) {
        this.refuseReason = refuseReason;
    }
}
