package com.rallevex.bdtool.mvp.mainfunction.pointmanage.kapotential.create;

import com.rallevex.bdtool.entity.shangjiku.kapotential.KaPotentialParamsResponse;
import com.rallevex.bdtool.entity.shangjiku.kapotential.KaPotentialRequestBody;
import com.rallevex.bdtool.mvp.BaseView;

import java.util.Map;

public interface AddKaPotentialContract {

    interface View extends BaseView<Presenter> {
        /**
         * Ascription types of brand (logistics) potentials, id to name.
         */
        void showEnterpriseLevels(Map<Long, String> options);

        /**
         * Ascription types of enterprise (daojia) potentials, id to name.
         */
        void showPotentialLevels(Map<Long, String> options);

        /**
         * @param msg null once the name passed the check
         */
        void showTitleError(String msg);

        void showUnifiedSocialCodeResult(String msg, boolean show, boolean needStore, boolean checkDade, boolean signFilingAgreement);

        void showParams(KaPotentialParamsResponse body);

        void onSubmitSuccess(String msg);
    }

    interface Presenter {
        void loadEnterpriseLevels();

        void loadPotentialLevels();

        void checkTitle(String title);

        void verifyUnifiedSocialCode(String socialCreditCode);

        void loadParams(long potentialId);

        void submit(KaPotentialRequestBody body);
    }
}
