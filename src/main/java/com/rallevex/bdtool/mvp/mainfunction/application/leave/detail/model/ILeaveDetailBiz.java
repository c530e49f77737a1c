/*
 * Declares three asynchronous calls for one leave record by its id: two detail loads and a delete,
 * each reporting back through an OnRequestListener.
 */
package com.rallevex.bdtool.mvp.mainfunction.application.leave.detail.model;

import android.app.Activity;

import com.rallevex.bdtool.mvp.OnRequestListener;

public interface ILeaveDetailBiz {
    void loadLeaveDetail(Activity activity, long id, OnRequestListener listener);

    void loadLeaveDetailV3(Activity activity, long id, OnRequestListener listener);

    void deleteLeave(Activity activity, long id, OnRequestListener listener);
}
