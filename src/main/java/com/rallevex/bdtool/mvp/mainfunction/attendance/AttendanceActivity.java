/*
 * Shows the user's sign state for today, lets the user start a sign-in or sign-off, and lists
 * attendance records that open an appeal screen. onCreate wires the views and click handlers once.
 * onResume reloads both the sign info and the records each time the screen comes back, so a sign
 * made on the map or an appeal made elsewhere shows on return. Loading the sign info fills
 * signInfo, which openSignMap later hands to the map. The company addresses are fetched again on
 * every sign button tap.
 */
package com.rallevex.bdtool.mvp.mainfunction.attendance;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ListView;
import android.widget.TextView;

import com.velvafen.mobile.library.pojo.ResponseBody;
import com.rallevex.bdtool.R;
import com.rallevex.bdtool.base.BaseToolbarActivity;
import com.rallevex.bdtool.entity.AttendanceRecord;
import com.rallevex.bdtool.entity.AttendanceRecordFilter;
import com.rallevex.bdtool.entity.CompanyInfo;
import com.rallevex.bdtool.entity.SignInfo;
import com.rallevex.bdtool.entity.User;
import com.rallevex.bdtool.http.BdApi;
import com.rallevex.bdtool.http.callback.BdCallback;
import com.rallevex.bdtool.mvp.mainfunction.attendance.appeal.AppealActivity;
import com.rallevex.bdtool.mvp.mainfunction.attendance.map.AttendanceMapActivity;
import com.pelbeza.commons.adapter.ModelAdapter;
import com.pelbeza.commons.tools.Toasts;
import com.pelbeza.commons.tools.Util;

import java.util.List;

/**
 * Attendance home: today's sign-in and sign-off, the buttons that open the sign map, and the
 * attendance records of the server's first period, each opening its appeal.
 */
public class AttendanceActivity extends BaseToolbarActivity {

    /**
     * Sign types sent as the type of an office or outside sign.
     */
    public static final int SIGN_IN_TYPE = 1;
    public static final int SIGN_OUT_TYPE = 2;

    private TextView signInTimeTv;
    private TextView signOffTimeTv;
    private TextView signInTv;
    private TextView signOffTv;
    /**
     * Filled by loadRecords and read by the list's click handler by position.
     */
    private ModelAdapter<AttendanceRecord> recordAdapter;

    /**
     * Last sign info from the server. It is null until the first successful load, or when the
     * content cannot be parsed; openSignMap then sends an empty SignInfo instead.
     */
    private SignInfo signInfo;

    @Override
    protected int contentView() {
        return R.layout.activity_attendance;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setTitle(R.string.attendance);
        signInTimeTv = (TextView) findViewById(R.id.tv_sign_in_time);
        signOffTimeTv = (TextView) findViewById(R.id.tv_sign_off_time);
        signInTv = (TextView) findViewById(R.id.tv_sign_in);
        signOffTv = (TextView) findViewById(R.id.tv_sign_off);
        ListView recordLv = (ListView) findViewById(R.id.lv_attendance_record);
        recordAdapter = new ModelAdapter<>(this, AttendanceRecordHolder.class);
        recordLv.setAdapter(recordAdapter);
        recordLv.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                AttendanceRecord record = recordAdapter.getItem(position);
                // Only a record with an appealable punch or an existing appeal opens the appeal.
                if (record.isWorkOnAppeal() || record.isWorkOffAppeal()
                        || record.getWorkOnAppealId() > 0 || record.getWorkOffAppealId() > 0) {
                    startActivity(AppealActivity.createIntent(AttendanceActivity.this, record));
                }
            }
        });
        signInTv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                openSignMap(SIGN_IN_TYPE);
            }
        });
        signOffTv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                openSignMap(SIGN_OUT_TYPE);
            }
        });
    }

    @Override
    protected void onResume() {
        super.onResume();
        loadSignInfo();
        loadRecords();
    }

    private void loadSignInfo() {
        BdApi.getRestClientV1().getSignInfo(User.get().getUserId()).enqueue(new BdCallback(this) {
            @Override
            protected void onBusinessSuccess(ResponseBody responseBody) {
                signInfo = responseBody.getContentAs(SignInfo.class);
                if (signInfo == null) {
                    return;
                }
                // A done sign shows the real time. Otherwise the not-signed label, a space and the
                // HR set time are shown, so a missing set time leaves the label with a trailing
                // space.
                signInTimeTv.setText(signInfo.getIsSignIn() == 1 ? signInfo.getRealSignInTime()
                        : getString(R.string.not_signed_in) + " " + nonNull(signInfo.getHrSetSignInTime()));
                signOffTimeTv.setText(signInfo.getIsSignOff() == 1 ? signInfo.getRealSignOffTime()
                        : getString(R.string.not_signed_off) + " " + nonNull(signInfo.getHrSetSignOffTime()));
                // Sign-in is done once a day; sign-off may be repeated after it.
                signInTv.setEnabled(signInfo.getIsSignIn() != 1);
                signOffTv.setEnabled(signInfo.getIsSignIn() == 1);
            }
        });
    }

    /**
     * Turns a null or empty string into "" and returns any other text unchanged, so the label
     * concatenation never shows the word null.
     */
    private static String nonNull(String text) {
        return TextUtils.isEmpty(text) ? "" : text;
    }

    /**
     * The records are read for the first period and status the server offers as filters.
     */
    private void loadRecords() {
        // The filter is fetched first, and the record request starts only from its success
        // callback, so the two requests always run in that order.
        BdApi.getRestClientV1().getAttendanceRecordFilter().enqueue(new BdCallback(this) {
            @Override
            protected void onBusinessSuccess(ResponseBody responseBody) {
                AttendanceRecordFilter filter = responseBody.getContentAs(AttendanceRecordFilter.class);
                // Each filter falls back to 0 when the filter content is null or its list is
                // empty. For example, an empty period list and a status list whose first id is 3
                // request period 0 and status 3.
                long period = filter == null || Util.isEmpty(filter.getFilterPeriod()) ? 0 : filter.getFilterPeriod().get(0).getFilterId();
                long status = filter == null || Util.isEmpty(filter.getFilterStatus()) ? 0 : filter.getFilterStatus().get(0).getFilterId();
                BdApi.getRestClientV2().getAttendanceRecord(period, status).enqueue(new BdCallback(AttendanceActivity.this) {
                    @Override
                    protected void onBusinessSuccess(ResponseBody body) {
                        List<AttendanceRecord> records = body.getContentAsList(AttendanceRecord.class);
                        recordAdapter.setItems(records);
                    }
                });
            }
        });
    }

    /**
     * Signing needs the company addresses first; the map allows a sign only near one of them.
     */
    private void openSignMap(final int signType) {
        // Company addresses are fetched on each tap rather than kept. An empty or null list stops
        // the sign with a toast instead of opening the map.
        BdApi.getRestClientV2().getCorpAddress(User.get().getUserId()).enqueue(new BdCallback(this, true) {
            @Override
            protected void onBusinessSuccess(ResponseBody responseBody) {
                List<CompanyInfo> companyInfos = responseBody.getContentAsList(CompanyInfo.class);
                if (Util.isEmpty(companyInfos)) {
                    Toasts.shortToast(R.string.no_company_address);
                    return;
                }
                // signType is the constant of the tapped button. A null signInfo, as before the
                // first load returns, is replaced by an empty SignInfo so the map always gets an
                // object.
                startActivity(AttendanceMapActivity.newIntent(AttendanceActivity.this, companyInfos,
                        signInfo == null ? new SignInfo() : signInfo, signType));
            }
        });
    }
}
