/*
 * Contract for loading a module's function data asynchronously and reporting through a listener.
 */
package com.rallevex.bdtool.mvp.mainfunction.model;

import android.app.Activity;

import com.rallevex.bdtool.mvp.OnRequestListener;

public interface IFunctionBiz {

    void fetchFunctionData(Activity activity, int moduleId, OnRequestListener listener);

}
