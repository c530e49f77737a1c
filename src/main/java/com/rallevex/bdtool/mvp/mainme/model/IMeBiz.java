/*
 * Declares how the user's info is loaded for an activity, with the result reported through a
 * listener.
 */
package com.rallevex.bdtool.mvp.mainme.model;

import android.app.Activity;

import com.rallevex.bdtool.utils.MeInfoUtil;

public interface IMeBiz {

    void loadMeInfo(Activity activity, MeInfoUtil.OnMeInfoChangeListener listener);

}
