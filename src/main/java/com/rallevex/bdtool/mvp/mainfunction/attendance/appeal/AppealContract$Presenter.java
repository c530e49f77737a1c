package com.rallevex.bdtool.mvp.mainfunction.attendance.appeal;

/**
 * Requests the appeal screen can make. Every result comes back through AppealContract$View.
 */
public interface AppealContract$Presenter {
    void checkAppealStatus(int id, boolean workOn);
    void commitAppeal(int workState, int punchType, int punchId, String reason, int id, int attendanceId);
    void loadAppealDetail(int appealId);
    void revokeAppeal(int attendanceId);
}
