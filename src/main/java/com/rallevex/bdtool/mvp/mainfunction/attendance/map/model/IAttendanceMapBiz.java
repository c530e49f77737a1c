package com.rallevex.bdtool.mvp.mainfunction.attendance.map.model;

import android.app.Activity;

import com.rallevex.bdtool.mvp.OnRequestListener;

/**
 * Model that sends one office sign-in or sign-off from the map.
 */
public interface IAttendanceMapBiz {
    /**
     * @param signType sign-in or sign-off, as AttendanceActivity defines them
     * @param address  the located address, sent as the place
     */
    void requestAttendanceMap(Activity activity, int userId, double lat, double lng, int signType,
                              String address, OnRequestListener listener);
}
