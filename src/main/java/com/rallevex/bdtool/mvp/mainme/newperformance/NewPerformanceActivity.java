/*
 * Shows the user's performance list for one month and lets them pick another month. The month is
 * kept in selectedMonth as an int in yyyyMM form, shown in the header and sent with the request.
 * Picking a date in the dialog runs updateMonth, which recomputes the month and reloads the list.
 * NewPerformanceHolder fills each row through the ModelAdapter.
 */
package com.rallevex.bdtool.mvp.mainme.newperformance;

import android.os.Bundle;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.BindView;

import com.velvafen.mobile.library.pojo.ResponseBody;
import com.rallevex.bdtool.R;
import com.rallevex.bdtool.base.BaseToolbarActivity;
import com.rallevex.bdtool.entity.NewPerformanceListBean;
import com.rallevex.bdtool.http.BdApi;
import com.rallevex.bdtool.http.callback.BdCallback;
import com.rallevex.bdtool.view.datepick.PhoneDatePickerDialog;
import com.pelbeza.commons.adapter.ModelAdapter;
import com.pelbeza.commons.adapter.annotation.ItemViewId;

import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;

public class NewPerformanceActivity extends BaseToolbarActivity {

    @BindView(R.id.new_performance_month)
    TextView newPerformanceMonth;
    @BindView(R.id.new_performance_listview)
    ListView newPerformanceListview;

    PhoneDatePickerDialog datePickerDialog;
    /**
     * Once parsed as an int, the yyyyMM text equals year times 100 plus month, and parsing that
     * number back gives the first day of the month.
     */
    SimpleDateFormat monthFormat = new SimpleDateFormat("yyyyMM");
    int selectedMonth = 0;
    ModelAdapter<NewPerformanceListBean> adapter;

    private void updateMonth(Date date) {
        selectedMonth = Integer.parseInt(monthFormat.format(date));
        newPerformanceMonth.setText(selectedMonth + "");
        loadPerformanceList();
    }

    private void showDatePicker(View view) {
        if (datePickerDialog != null) {
            try {
                // Turns selectedMonth back into text and parses it, so the dialog opens on the
                // month shown; a parse failure is only printed and the dialog stays closed.
                datePickerDialog.showWithDate(getFragmentManager(), "month",
                        monthFormat.parse(selectedMonth + ""));
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    public void loadPerformanceList() {
        // Each success replaces the adapter's items with the new list and sets the adapter on the
        // list view again.
        BdApi.getRestClientV1().listQuotaTemplateBindBd(selectedMonth).enqueue(new BdCallback(this, true) {
            @Override
            protected void onBusinessSuccess(ResponseBody responseBody) {
                adapter.setItems(responseBody.getContentAsList(NewPerformanceListBean.class));
                newPerformanceListview.setAdapter(adapter);
            }
        });
    }

    @Override
    protected int contentView() {
        return R.layout.activity_new_performance;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setTitle("我的绩效");

        // The picker runs from 365 days before now to one day before now, where one day is 86400
        // seconds times 1000 ms; PhoneDatePickerDialog.newInstance reads these keys.
        Bundle bundle = new Bundle();
        Calendar minDate = Calendar.getInstance();
        Calendar maxDate = Calendar.getInstance();
        minDate.setTime(new Date(System.currentTimeMillis() - 86400L * 1000 * 365));
        maxDate.setTime(new Date(System.currentTimeMillis() - 86400L * 1000));
        bundle.putSerializable("START_TIME_CALENDAR", minDate);
        bundle.putSerializable("END_TIME_CALENDAR", maxDate);
        bundle.putSerializable("DATE_TYPE", 4);
        datePickerDialog = PhoneDatePickerDialog.newInstance(bundle);

        // The first load uses the current month.
        selectedMonth = Integer.parseInt(monthFormat.format(new Date()));
        newPerformanceMonth.setText(selectedMonth + "");
        loadPerformanceList();

        // Rows are built from NewPerformanceHolder, whose annotation names the row layout.
        adapter = new ModelAdapter<>(this, NewPerformanceHolder.class);

        datePickerDialog.setOnDateSelectedListener(date -> {
            updateMonth(date);
        });

        newPerformanceMonth.setOnClickListener(view -> {
            showDatePicker(view);
        });
    }

    @ItemViewId(R.layout.item_new_performance_list)
    public static class NewPerformanceHolder extends ModelAdapter.ViewHolder<NewPerformanceListBean> {

        @BindView(R.id.new_performance_zhibiao)
        TextView newPerformanceZhibiao;
        @BindView(R.id.new_performance_shijizhi)
        TextView newPerformanceShijizhi;
        @BindView(R.id.new_performance_mubiaozhi)
        TextView newPerformanceMubiaozhi;
        @BindView(R.id.tv_lastday_order_quanzhong)
        TextView tvLastdayOrderQuanzhong;
        @BindView(R.id.tv_lastday_order_dachenglv)
        TextView tvLastdayOrderDachenglv;

        @Override
        public void update(NewPerformanceListBean model, ModelAdapter<NewPerformanceListBean> adapter) {
            newPerformanceZhibiao.setText("指标项名称: " + model.getQuotaItemName());
            newPerformanceShijizhi.setText("实际值: " + model.getActual());
            newPerformanceMubiaozhi.setText("目标值: " + model.getTarget());
            tvLastdayOrderQuanzhong.setText("权重: " + model.getQuotaWeight());
            tvLastdayOrderDachenglv.setText("达成率: " + model.getReach());
        }
    }
}
