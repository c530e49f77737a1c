package com.rallevex.bdtool.mvp.mainfunction.attendance.map;

import android.location.Location;

public interface AttendanceMapContract$Presenter {
	/**
	 * Receives each location callback. sign() checks the latest one for mock location.
	 */
	void setLocation(Location location);

	void sign();
}
