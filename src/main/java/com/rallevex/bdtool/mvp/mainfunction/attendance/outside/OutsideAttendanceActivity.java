/*
 * Lets the user send an outside sign-in or sign-off with a typed reason. createIntent stores the
 * sign type. onCreate reads it to pick the title and shows the last located address. submit checks
 * the reason and sends it together with the location values held in PhoneInfo. On success a result
 * dialog is shown.
 */
package com.rallevex.bdtool.mvp.mainfunction.attendance.outside;

import android.app.Activity;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.velvafen.mobile.library.pojo.PhoneInfo;
import com.velvafen.mobile.library.pojo.ResponseBody;
import com.rallevex.bdtool.R;
import com.rallevex.bdtool.base.BaseToolbarActivity;
import com.rallevex.bdtool.entity.SignSuccessInfo;
import com.rallevex.bdtool.entity.User;
import com.rallevex.bdtool.http.BdApi;
import com.rallevex.bdtool.http.callback.BdCallback;
import com.rallevex.bdtool.mvp.main.MainActivity;
import com.rallevex.bdtool.mvp.mainfunction.attendance.AttendanceActivity;
import com.rallevex.bdtool.utils.DialogUtils;
import com.pelbeza.commons.tools.Toasts;

/**
 * Outside (field) sign-in or sign-off: the current location and a required reason are sent, with
 * no distance limit.
 */
public class OutsideAttendanceActivity extends BaseToolbarActivity {

    private static final String EXTRA_SIGN_TYPE = "extra_sign_type";

    private int signType;
    private EditText reasonEt;

    public static Intent createIntent(Activity activity, int signType) {
        Intent intent = new Intent(activity, OutsideAttendanceActivity.class);
        intent.putExtra(EXTRA_SIGN_TYPE, signType);
        return intent;
    }

    @Override
    protected int contentView() {
        return R.layout.activity_outside_attendance;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // A missing extra reads as 0, which is not SIGN_IN_TYPE and so gets the sign-off title,
        // but 0 is still what is sent as the sign type.
        signType = getIntentExtras().getInt(EXTRA_SIGN_TYPE);
        setTitle(signType == AttendanceActivity.SIGN_IN_TYPE ? R.string.outside_sign_in : R.string.outside_sign_off);
        ((TextView) findViewById(R.id.tv_location_addr)).setText(PhoneInfo.locateAddr);
        reasonEt = (EditText) findViewById(R.id.et_outside_reason);
        findViewById(R.id.tv_commit).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                submit();
            }
        });
    }

    private void submit() {
        // The reason is trimmed, so a reason of only spaces counts as empty and nothing is sent.
        String reason = reasonEt.getText().toString().trim();
        if (TextUtils.isEmpty(reason)) {
            Toasts.shortToast(R.string.please_input_outside_reason);
            return;
        }
        BdApi.getRestClientV1().signOutside(User.get().getUserId(), PhoneInfo.lat, PhoneInfo.lng, signType,
                PhoneInfo.cityName, reason, PhoneInfo.locateAddr).enqueue(new BdCallback(this, true) {
            @Override
            protected void onBusinessSuccess(ResponseBody responseBody) {
                SignSuccessInfo info = responseBody.getContentAs(SignSuccessInfo.class);
                // The dialog's button leads on to MainActivity rather than back to the attendance
                // screen.
                DialogUtils.showSignSuccessResult(OutsideAttendanceActivity.this, info, new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        startActivity(new Intent(OutsideAttendanceActivity.this, MainActivity.class));
                    }
                });
            }
        });
    }
}
