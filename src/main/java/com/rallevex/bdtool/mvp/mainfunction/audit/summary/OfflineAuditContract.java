package com.rallevex.bdtool.mvp.mainfunction.audit.summary;

import androidx.annotation.NonNull;

import com.rallevex.bdtool.entity.VerifyAddr;
import com.rallevex.bdtool.entity.VerifyDetail;
import com.rallevex.bdtool.mvp.BaseView;

public interface OfflineAuditContract {
    /**
     * The offline audit summary of one supplier: name, address and ID card.
     */
    public interface View extends BaseView<Presenter> {
        void showLoading();

        void showDetail(VerifyDetail verifyDetail);

        /**
         * The detail could not be loaded; the screen closes.
         */
        void showError();

        /**
         * Remaining add-verify-time chances this month.
         */
        void showCount(int count);

        /**
         * The audit time was extended.
         */
        void showSubmitted();

        /**
         * The pending address to check on the map.
         */
        void showAddress(@NonNull VerifyAddr verifyAddr);

        /**
         * Name and ID-card results were submitted.
         */
        void showEmpty();

        /**
         * The address result (with or without the name and ID-card results) was submitted.
         */
        void showContent();
    }

    public interface Presenter {
        /**
         * Loads the audit detail of the supplier.
         */
        void refresh();

        /**
         * Loads this month's remaining add-verify-time count.
         */
        void loadDetail();

        /**
         * Extends the audit time of the supplier by addVerifyTime days.
         */
        void loadAddress(long supplierId, int addVerifyTime);

        /**
         * Loads the pending address of the given address audit.
         */
        void verifyAudit(long addressAuditId);

        /**
         * Submits the name and ID-card results (a JSON list of VerifyInfo).
         */
        void updateRemark(String verifyJson, long supplierId);

        /**
         * Finishes the address task with its result.
         */
        void submitAudit(String imgUrl, int verifyResult, String reason);

        /**
         * Submits the name and ID-card results, then finishes the address task.
         */
        void submitDetail(String verifyJson, long supplierId, String imgUrl, int verifyResult, String reason);
    }
}
