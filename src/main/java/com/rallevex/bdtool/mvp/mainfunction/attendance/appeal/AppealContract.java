/*
 * Ties the attendance-appeal screen to a presenter that checks appeal status, commits or revokes
 * an appeal, and loads an appeal's detail. Each request has a matching view callback carrying a
 * success flag. The status check and its callback both carry a workOn flag.
 */
package com.rallevex.bdtool.mvp.mainfunction.attendance.appeal;

import com.rallevex.bdtool.entity.AppealDetail;
import com.rallevex.bdtool.mvp.BaseView;

public interface AppealContract {
    public interface View extends BaseView<Presenter> {
        void onAppealCommitted(boolean success);
        void onAppealRevoked(boolean success);
        void onStatusChecked(boolean success, boolean workOn);
        void showAppealDetail(AppealDetail appealDetail);
    }

    /**
     * Requests the appeal screen can make. Every result comes back through View.
     */
    public interface Presenter {
        void checkAppealStatus(int id, boolean workOn);
        void commitAppeal(int workState, int punchType, int punchId, String reason, int id, int attendanceId);
        void loadAppealDetail(int appealId);
        void revokeAppeal(int attendanceId);
    }
}
