package com.rallevex.bdtool.mvp.mainfunction.audit.idcard;

import com.rallevex.bdtool.entity.IdCardInfo;
import com.rallevex.bdtool.mvp.BaseView;

/**
 * showIdCardInfo receives the loaded data, and closePage ends the screen when loading fails.
 */
public interface AuditIdCardContract$View extends BaseView<AuditIdCardContract$Presenter> {
    void showIdCardInfo(IdCardInfo idCardInfo);

    void closePage();
}
