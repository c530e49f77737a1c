package com.rallevex.bdtool.mvp.mainfunction.attendance.appeal;

import com.rallevex.bdtool.entity.AppealDetail;
import com.rallevex.bdtool.mvp.BaseView;

/**
 * Presenter results. A false flag or a null detail means the request failed.
 */
public interface AppealContract$View extends BaseView<AppealContract$Presenter> {
    void onAppealCommitted(boolean success);
    void onAppealRevoked(boolean success);
    void onStatusChecked(boolean success, boolean workOn);
    void showAppealDetail(AppealDetail appealDetail);
}
