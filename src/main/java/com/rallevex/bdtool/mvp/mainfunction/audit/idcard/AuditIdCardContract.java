/*
 * ID-card audit contract: the presenter fetches the card info, and the view either shows it or
 * closes the page.
 */
package com.rallevex.bdtool.mvp.mainfunction.audit.idcard;

import com.rallevex.bdtool.entity.IdCardInfo;
import com.rallevex.bdtool.mvp.BaseView;

public interface AuditIdCardContract {
    public interface View extends BaseView<Presenter> {
        void showIdCardInfo(IdCardInfo idCardInfo);

        void closePage();
    }

    public interface Presenter {
        void fetchIdCardInfo();
    }
}
