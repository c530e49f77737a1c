/*
 * Map sign-in contract: the presenter takes a device Location and a sign request with no
 * arguments, and the view shows the returned sign-success info.
 */
package com.rallevex.bdtool.mvp.mainfunction.attendance.map;

import android.location.Location;

import com.rallevex.bdtool.entity.SignSuccessInfo;
import com.rallevex.bdtool.mvp.BaseView;

public interface AttendanceMapContract {
    public interface View extends BaseView<Presenter> {
    	void showSignSuccess(SignSuccessInfo s);
    }

    public interface Presenter {
    	void setLocation(Location location);

    	void sign();
    }
}
