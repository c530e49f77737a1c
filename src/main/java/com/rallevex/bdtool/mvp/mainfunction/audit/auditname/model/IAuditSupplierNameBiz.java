/*
 * Declares the model call that loads a supplier name for a verification id and reports the result
 * to a listener.
 */
package com.rallevex.bdtool.mvp.mainfunction.audit.auditname.model;

import android.app.Activity;

import com.rallevex.bdtool.mvp.OnRequestListener;

public interface IAuditSupplierNameBiz {
    /**
     * 获取商户名
     *
     * @param verifyId 申请单id
     */
    void loadSupplierName(Activity activity, long verifyId, OnRequestListener listener);
}
