/*
 * Shows one supplier's id and phone plus two line charts, one for finished orders and one for
 * cancelled orders. onCreate reads the supplier from the launching intent, fills the header, and
 * calls initCharts. initCharts creates both chart fragments and gives each a loader. When a chart
 * reports a day choice, the matching load method requests that range from the REST client. On
 * success it pushes the data, with date labels from buildDateRange, back into the same chart. The
 * supplier must be read before initCharts, because both fragments are built from its id.
 */
package com.rallevex.bdtool.mvp.maincustomer.csupplier;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import androidx.fragment.app.FragmentTransaction;

import butterknife.BindView;

import com.velvafen.mobile.library.pojo.ResponseBody;
import com.rallevex.bdtool.R;
import com.rallevex.bdtool.base.BaseToolbarActivity;
import com.rallevex.bdtool.entity.CSupplierInfo;
import com.rallevex.bdtool.entity.DataCenterChartData;
import com.rallevex.bdtool.fragment.DataLineChartFragment;
import com.rallevex.bdtool.http.BdApi;
import com.rallevex.bdtool.http.callback.BdCallback;
import com.rallevex.bdtool.utils.DialogUtils;
import com.pelbeza.commons.tools.DateUtil;

public class CSupplierDetailActivity extends BaseToolbarActivity {

    @BindView(R.id.tv_id)
    TextView tvId;
    @BindView(R.id.tv_phone)
    TextView tvPhone;

    /**
     * Both charts stay null until initCharts assigns them, and the load callbacks write into these
     * fields.
     */
    DataLineChartFragment orderFinishChart;
    DataLineChartFragment orderCancelChart;

    CSupplierInfo supplierInfo;

    /**
     * The supplier travels under the same key that onCreate reads back with getSerializable, so
     * both places must keep that key in step.
     */
    public static Intent newIntent(Context context, CSupplierInfo supplierInfo) {
        Intent intent = new Intent(context, CSupplierDetailActivity.class);
        intent.putExtra("extra_csupplier", supplierInfo);
        return intent;
    }

    /**
     * Maps the chart's day choice to axis labels. For example, 0 yields seven dates from
     * DateUtil.daySeries(7, FORMAT2), and 1 yields thirty. Any other value returns null.
     */
    String[] buildDateRange(int dayCount) {
        String[] daySeries = null;
        if (dayCount == 0) {
            daySeries = DateUtil.daySeries(7, DateUtil.FORMAT2);
        } else if (dayCount == 1) {
            daySeries = DateUtil.daySeries(30, DateUtil.FORMAT2);
        }
        return daySeries;
    }

    /**
     * The same dayCount is sent to the server and reused in the callback, so the date labels match
     * the range that was requested.
     */
    void loadFinishChartData(int city, final int dayCount) {
        BdApi.getRestClientV1().getFinishOrderRange(city, dayCount)
                .enqueue(new BdCallback(this) {
                    @Override
                    protected void onBusinessSuccess(ResponseBody response) {
                        DataCenterChartData dataChartData = response.getContentAs(DataCenterChartData.class);
                        // This writes to the fragment created in initCharts, so a response only
                        // lands once the charts exist.
                        orderFinishChart.setChartData(dataChartData, buildDateRange(dayCount));
                    }
                });
    }

    /**
     * Mirrors loadFinishChartData, but uses the cancel-order endpoint and fills the second chart.
     */
    void loadCancelChartData(int city, final int dayCount) {
        BdApi.getRestClientV1().getCancelOrderRange(city, dayCount)
                .enqueue(new BdCallback(this) {
                    @Override
                    protected void onBusinessSuccess(ResponseBody response) {
                        DataCenterChartData dataChartData = response.getContentAs(DataCenterChartData.class);
                        orderCancelChart.setChartData(dataChartData, buildDateRange(dayCount));
                    }
                });
    }

    /**
     * Both fragments are created and given loaders before the transaction commits. Each loader
     * sends its chart's day choice to its own endpoint, so the charts never share a request.
     */
    void initCharts() {
        FragmentTransaction transaction = getSupportFragmentManager().beginTransaction();
        orderFinishChart = DataLineChartFragment.newInstance(supplierInfo.getSupplierId(), "订单完成量", "7日", "30日");
        orderCancelChart = DataLineChartFragment.newInstance(supplierInfo.getSupplierId(), "订单取消量", "7日", "30日");
        orderFinishChart.setDataLoader(new DataLineChartFragment.DataLoader() {
            @Override
            public void onDaySelected(int city, int dayCount) {
                loadFinishChartData(city, dayCount);
            }
        });
        orderCancelChart.setDataLoader(new DataLineChartFragment.DataLoader() {
            @Override
            public void onDaySelected(int city, int dayCount) {
                loadCancelChartData(city, dayCount);
            }
        });
        transaction.replace(R.id.fl_finish_order, orderFinishChart);
        transaction.replace(R.id.fl_cancel_order, orderCancelChart);
        // Both replacements go into one commit, so the two charts are attached together.
        transaction.commit();
    }

    @Override
    protected int contentView() {
        return R.layout.activity_csupplier_detail;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setTitle("用户详情");

        // Must run before initCharts, which reads the supplier id. A launch without this extra
        // leaves supplierInfo null, and the next line throws a NullPointerException.
        supplierInfo = (CSupplierInfo) getIntentExtras().getSerializable("extra_csupplier");
        tvId.setText(String.format("用户ID：%d", supplierInfo.getSupplierId()));

        tvPhone.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The phone number is read at click time from the supplier loaded in onCreate.
                DialogUtils.showBdCallDialog(CSupplierDetailActivity.this, supplierInfo.getSupplierPhone());
            }
        });

        // Called last, once supplierInfo is set, because both chart fragments are built from its
        // id.
        initCharts();
    }

}
