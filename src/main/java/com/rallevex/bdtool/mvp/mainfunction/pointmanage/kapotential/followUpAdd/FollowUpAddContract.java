package com.rallevex.bdtool.mvp.mainfunction.pointmanage.kapotential.followUpAdd;

import com.rallevex.bdtool.entity.shangjiku.kapotential.FollowUpRecordBody;
import com.rallevex.bdtool.mvp.BaseView;

public interface FollowUpAddContract {

    interface View extends BaseView<Presenter> {
        /**
         * @param followUpRecordBody null when the business has no follow-up record yet
         */
        void showRecord(FollowUpRecordBody followUpRecordBody);

        void onSaveSuccess();

        /**
         * Result of the social credit code check; the record is saved only when the business
         * exists.
         */
        void showContractStatus(boolean isExistBusiness, boolean isNewBusinessInvalidType, boolean isNewBusinessSignType,
                                boolean isNewBusinessSystemSignType);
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
