package com.rallevex.bdtool.mvp.mainfunction.attendance.map;

import com.rallevex.bdtool.entity.SignSuccessInfo;
import com.rallevex.bdtool.mvp.BaseView;

public interface AttendanceMapContract$View extends BaseView<AttendanceMapContract$Presenter> {
	/**
	 * Called after a sign request succeeds, with the parsed result.
	 */
	void showSignSuccess(SignSuccessInfo s);
}
