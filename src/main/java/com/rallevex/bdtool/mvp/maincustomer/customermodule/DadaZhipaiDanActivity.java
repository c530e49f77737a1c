/*
 * Screen that lists transport assignments for one transporter over a date range. onCreate reads
 * the transporter id, attaches the list adapter and sets up one shared date picker, then
 * setDefaultDates shows yesterday in both date fields and loads the list. Tapping either date
 * field opens the picker tagged "left" or "right". The chosen date goes into that field, and the
 * list is reloaded from the texts of both fields, so the shown dates are always the query.
 */
package com.rallevex.bdtool.mvp.maincustomer.customermodule;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.velvafen.mobile.library.pojo.ResponseBody;
import com.rallevex.bdtool.R;
import com.rallevex.bdtool.base.BaseToolbarActivity;
import com.rallevex.bdtool.entity.CommonNameValueBean;
import com.rallevex.bdtool.http.BdApi;
import com.rallevex.bdtool.http.callback.BdCallback;
import com.rallevex.bdtool.view.datepick.BaseDatePickerDialog;
import com.rallevex.bdtool.view.datepick.PhoneDatePickerDialog;
import com.pelbeza.commons.adapter.ModelAdapter;

import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.List;

public class DadaZhipaiDanActivity extends BaseToolbarActivity {
    @BindView(R.id.tv_time_left)
    TextView tvTimeLeft;
    @BindView(R.id.tv_time_right)
    TextView tvTimeRight;
    @BindView(R.id.lv_zhipai)
    ListView lvZhipai;
    /**
     * Formats every displayed and queried date with slashes, which is why encodeUrlParam is
     * applied before sending.
     */
    SimpleDateFormat sdf = new SimpleDateFormat("yyyy/MM/dd");

    String startDate, endDate;
    PhoneDatePickerDialog datePickerDialog;
    ModelAdapter<CommonNameValueBean> zhipaiAdapter;

    /**
     * The transporter id travels in the "transporterId" extra that onCreate reads back.
     */
    public static Intent newIntent(Activity activity, long transporterId) {
        Intent intent = new Intent();
        intent.putExtra("transporterId", transporterId);
        intent.setClass(activity, DadaZhipaiDanActivity.class);
        return intent;
    }

    long transporterId = 0l;

    /**
     * URL-encodes a value as UTF-8 so that its slashes become %2F; on encoding failure the input
     * is returned unchanged.
     */
    public String encodeUrlParam(String param) {
        try {
            param = URLEncoder.encode(param, "UTF-8");
            param = param.replace("/", "%2F");
        } catch (UnsupportedEncodingException e) {
            e.printStackTrace();
        }
        return param;
    }

    /**
     * Results replace the adapter's items; the list is left as it was when the call fails.
     */
    public void loadZhipaiList(String startDate, String endDate) {
        BdApi.getRestClientV1().listTransportAssign(encodeUrlParam(startDate),
                encodeUrlParam(endDate), transporterId).enqueue(new BdCallback(getActivity()) {
            @Override
            protected void onBusinessSuccess(ResponseBody responseBody) {
                List<CommonNameValueBean> zhipaiList = responseBody.getContentAsList(CommonNameValueBean.class);
                zhipaiAdapter.setItems(zhipaiList);
            }
        });
    }

    public void setDefaultDates() {
        // Subtracts one day in milliseconds (86,400,000, which fits in an int) from the current
        // time to get yesterday.
        Long time = new Date(System.currentTimeMillis() - 24 * 60 * 60 * 1000).getTime();
        startDate = sdf.format(new Date(time));
        endDate = startDate;
        tvTimeLeft.setText(startDate);
        tvTimeRight.setText(endDate);
        loadZhipaiList(startDate, endDate);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setTitle("指派单查询");
        transporterId = getIntentExtras().getLong("transporterId");
        zhipaiAdapter = new ModelAdapter<>(getActivity(), ZhipaiHolder.class);
        lvZhipai.setAdapter(zhipaiAdapter);
        Bundle extar = new Bundle();
        Calendar start = Calendar.getInstance();
        Calendar end = Calendar.getInstance();
        // Limits the picker range to the start of 2016 through the current time.
        start.set(2016, Calendar.JANUARY, 1);
        extar.putSerializable("START_TIME_CALENDAR", start);
        extar.putSerializable("END_TIME_CALENDAR", end);
        datePickerDialog = PhoneDatePickerDialog.newInstance(extar);
        datePickerDialog.setOnTimeSelectListener(new BaseDatePickerDialog.OnTimeSelectListener() {
            @Override
            public void onTimeSelect(Date date) {
                // The tag passed to show tells which field was tapped, so one dialog serves both.
                if (datePickerDialog.getTag().equals("left")) {
                    tvTimeLeft.setText(sdf.format(date));
                } else {
                    tvTimeRight.setText(sdf.format(date));
                }
                // Reads both fields rather than startDate and endDate, which are set only by
                // setDefaultDates.
                loadZhipaiList(tvTimeLeft.getText().toString(), tvTimeRight.getText().toString());
            }
        });
        // Needs the adapter and views ready, since it loads the list immediately.
        setDefaultDates();
    }

    @Override
    protected int contentView() {
        return R.layout.activity_zhipaidan;
    }

    @OnClick({R.id.tv_time_left, R.id.tv_time_right})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.tv_time_left:
                datePickerDialog.show(getActivity().getFragmentManager(), "left");

                break;
            case R.id.tv_time_right:
                datePickerDialog.show(getActivity().getFragmentManager(), "right");
                break;
        }
    }
}
