/*
 * Declares the model contract for loading a shop's visit record options, reported through an
 * OnRequestListener.
 */
package com.rallevex.bdtool.mvp.mainfunction.visit.addrecord.model;

import android.app.Activity;

import com.rallevex.bdtool.mvp.OnRequestListener;

public interface IAddVisitRecordBiz {

    public void fetchRecordOptions(Activity activity, long shopId, OnRequestListener onRequestListener);

}
