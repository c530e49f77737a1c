package com.rallevex.bdtool.mvp.mainfunction.pointmanage.kapotential.detail;

/**
 * Actions the detail screen asks for, each keyed by the potential's id.
 */
public interface KaPotentialDetailContract$Presenter {
    void loadDetail(long potentialId);
    void adopt(long potentialId);
    void reject(long potentialId,String reason);
    void modify(long potentialId);
}
