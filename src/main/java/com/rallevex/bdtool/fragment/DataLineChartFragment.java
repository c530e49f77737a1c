/*
 * A fragment that shows a line chart with a title, two radio options and a total count. Loading is
 * left to the host. Each time an option is checked, the fragment calls DataLoader.onDaySelected,
 * and the host answers by passing data to setChartData, which redraws through ChartDetailHelper.
 * onViewCreated builds the helper and asks for the first option's data right away, so the host
 * must call setDataLoader before the view is created. The landscape button opens a full-screen
 * chart with the same data.
 */
package com.rallevex.bdtool.fragment;

import android.os.Bundle;
import android.view.View;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnCheckedChanged;
import butterknife.OnClick;

import com.rallevex.bdtool.R;
import com.rallevex.bdtool.base.BaseBdtoolFragment;
import com.rallevex.bdtool.entity.DataCenterChartData;
import com.rallevex.bdtool.mvp.mainfunction.datacenter.detail.ChartDetailHelper;
import com.rallevex.bdtool.mvp.mainfunction.datacenter.landscape.ChartLandscapeActivity;

import lecho.lib.hellocharts.view.LineChartView;

public class DataLineChartFragment extends BaseBdtoolFragment {

    @BindView(R.id.tv_chart_title)
    TextView tvChartTitle;
    @BindView(R.id.rb_choose1)
    RadioButton rbChoose1;
    @BindView(R.id.rb_choose2)
    RadioButton rbChoose2;
    @BindView(R.id.rg_change)
    RadioGroup rgChange;
    @BindView(R.id.lcv)
    LineChartView lcv;
    @BindView(R.id.tv_total)
    TextView tvTotal;
    /**
     * Set in onViewCreated; refreshChart skips drawing while it is still null.
     */
    ChartDetailHelper helper;
    /**
     * Read from the arguments in onViewCreated and passed back to DataLoader on every selection.
     */
    int supplierId;
    DataCenterChartData chartData;
    String[] dateLabels;
    DataLoader dataLoader;

    /**
     * The factory's argument keys must match the ones read in applyArguments and onViewCreated.
     */
    public static DataLineChartFragment newInstance(int supplierId, String title, String chooseTitle1, String chooseTitle2) {
        DataLineChartFragment fragment = new DataLineChartFragment();

        Bundle args = new Bundle();
        args.putInt("extra_supplier_id", supplierId);
        args.putString("extra_title", title);
        args.putString("choose_title_1", chooseTitle1);
        args.putString("choose_title_2", chooseTitle2);
        fragment.setArguments(args);

        return fragment;
    }

    @Override
    protected int getLayoutId() {
        return R.layout.view_data_line_chart;
    }

    /**
     * Must run after the views are bound, since it writes into the bound title and radio buttons.
     */
    void applyArguments() {
        final Bundle arguments = getArguments();
        tvChartTitle.setText(arguments.getString("extra_title"));
        rbChoose1.setText(arguments.getString("choose_title_1"));
        rbChoose2.setText(arguments.getString("choose_title_2"));
    }

    /**
     * If this runs before onViewCreated, the data is only stored and is not drawn until
     * refreshChart runs again.
     */
    public void setChartData(DataCenterChartData chartData, String[] dateLabels) {
        this.chartData = chartData;
        this.dateLabels = dateLabels;
        refreshChart();
    }

    public void setDataLoader(DataLoader dataLoader) {
        this.dataLoader = dataLoader;
    }

    public void refreshChart() {
        if (helper != null && chartData != null) {
            // For example, a total of 12 shows as "共12单".
            tvTotal.setText("共" + chartData.getTotalCount() + "单");
            helper.reloadTopChart(chartData, dateLabels);
        }
    }

    @OnCheckedChanged({R.id.rb_choose1, R.id.rb_choose2})
    public void onDayCheckChange(RadioButton radioButton, boolean isChecked) {
        if (isChecked) {
            dataLoader.onDaySelected(supplierId, rgChange.indexOfChild(radioButton));
        }
        radioButton.setSelected(isChecked);
    }

    @OnClick(R.id.iv_top_landscape)
    public void onLandscapeClicked() {
        // Does nothing until setChartData has run; needs at least one label. For example, labels
        // "05-01" to "05-07" give "05-01 - 05-07".
        if (chartData == null || dateLabels == null) {
            return;
        }
        String startDate = dateLabels[0] + " - " + dateLabels[dateLabels.length - 1];
        startActivity(ChartLandscapeActivity.createIntent(
                getActivity(), tvChartTitle.getText().toString(), "单", helper.getTopAxisYMax(),
                helper.getAxisValueCount(), 1, startDate, chartData.getTotalCount(),
                chartData.getTagDataList(), null, -1.0, null));
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        supplierId = getArguments().getInt("extra_supplier_id");
        applyArguments();
        helper = new ChartDetailHelper(getActivity(), lcv, null, true);
        onDayCheckChange(rbChoose1, true);
    }

    /**
     * The host implements this to fetch the chart data and push it back through setChartData.
     */
    public interface DataLoader{
        void onDaySelected(int supplierId, int index);
    }
}
