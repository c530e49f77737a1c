/*
 * Loads the user's info through MeInfoUtil.fetchMeInfo and passes success or failure on to the
 * caller's listener.
 */
package com.rallevex.bdtool.mvp.mainme.model;

import android.app.Activity;

import com.rallevex.bdtool.entity.MeInfo;
import com.rallevex.bdtool.utils.MeInfoUtil;

public class MeBizImpl implements IMeBiz {

    @Override
    public void loadMeInfo(Activity activity, final MeInfoUtil.OnMeInfoChangeListener listener) {
        // The wrapper hands each callback straight on, so listener must not be null or the
        // callback throws NullPointerException.
        MeInfoUtil.fetchMeInfo(activity, new MeInfoUtil.OnMeInfoChangeListener() {
            @Override
            public void onMeInfoLoaded(MeInfo meInfo) {
                listener.onMeInfoLoaded(meInfo);
            }

            @Override
            public void onMeInfoFailed() {
                listener.onMeInfoFailed();
            }
        });
    }

}
