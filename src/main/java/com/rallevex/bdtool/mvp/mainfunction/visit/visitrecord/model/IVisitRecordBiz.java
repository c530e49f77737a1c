/*
 * Loads one page of visit records for an account and reports the response to a listener.
 */
package com.rallevex.bdtool.mvp.mainfunction.visit.visitrecord.model;

import android.app.Activity;

import com.rallevex.bdtool.mvp.OnRequestListener;

public interface IVisitRecordBiz {
    void loadVisitRecords(Activity activity, long bdAccountId, int pageIndex, OnRequestListener listener);
}
