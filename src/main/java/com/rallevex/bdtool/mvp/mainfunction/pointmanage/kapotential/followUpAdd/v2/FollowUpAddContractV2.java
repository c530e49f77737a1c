package com.rallevex.bdtool.mvp.mainfunction.pointmanage.kapotential.followUpAdd.v2;

import com.rallevex.bdtool.entity.shangjiku.kapotential.FollowUpRecordBody;
import com.rallevex.bdtool.mvp.BaseView;

public interface FollowUpAddContractV2 {

    interface View extends BaseView<Presenter> {
        /**
         * @param followUpRecordBody null when the business has no follow-up record yet
         */
        void showRecord(FollowUpRecordBody followUpRecordBody);

        void onSaveSuccess();

        /**
         * Result of the social credit code check; the record is saved only when the code is
         * valid.
         */
        void showContractStatus(boolean isValid, boolean isSigned, boolean isRechargeFlag, boolean isNoCommission);
    }

    interface Presenter {
        /**
         * A followId of zero or below asks for the business's latest record.
         */
        void loadRecord(long businessId, long followId);

        void saveRecord(FollowUpRecordBody body);

        void checkBusinessStatus(String socialCreditCode);
    }
}
