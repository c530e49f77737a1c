/*
 * Looks up each of the chart fragment's views by id in the inflated layout and assigns it to the
 * matching field of the target. No listeners are attached, so unbind only has to drop these
 * references. unbind can run only once.
 */
package com.rallevex.bdtool.mvp.maincustomer.customermodule;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.rallevex.bdtool.R;
import com.rallevex.bdtool.view.segment.SegmentControl;

import lecho.lib.hellocharts.view.LineChartView;

public class CustomerChartFragment_ViewBinding implements Unbinder {
    /**
     * Becomes null after unbind; the check in unbind relies on that to reject a second call.
     */
    private CustomerChartFragment target;

    @UiThread
    public CustomerChartFragment_ViewBinding(CustomerChartFragment target, View source) {
        this.target = target;
        target.tvChartTitle = Utils.findRequiredViewAsType(source, R.id.tv_chart_title, "field 'tvChartTitle'", TextView.class);
        target.llCompareLableLayout = Utils.findRequiredViewAsType(source, R.id.ll_compare_lable_layout, "field 'llCompareLableLayout'", LinearLayout.class);
        target.lcv = Utils.findRequiredViewAsType(source, R.id.lcv, "field 'lcv'", LineChartView.class);
        target.ivTopLandscape = Utils.findRequiredViewAsType(source, R.id.iv_top_landscape, "field 'ivTopLandscape'", ImageView.class);
        target.tvTotal = Utils.findRequiredViewAsType(source, R.id.tv_total, "field 'tvTotal'", TextView.class);
        target.segmentControl = Utils.findRequiredViewAsType(source, R.id.segment_controldays, "field 'segmentControl'", SegmentControl.class);
        target.tvLableLeftY = Utils.findRequiredViewAsType(source, R.id.tv_lable_leftY, "field 'tvLableLeftY'", TextView.class);
        target.tvLableRightY = Utils.findRequiredViewAsType(source, R.id.tv_lable_rightY, "field 'tvLableRightY'", TextView.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        CustomerChartFragment target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        // Cleared before the fields so that any later unbind reaches the exception above.
        this.target = null;
        target.tvChartTitle = null;
        target.llCompareLableLayout = null;
        target.lcv = null;
        target.ivTopLandscape = null;
        target.tvTotal = null;
        target.segmentControl = null;
        target.tvLableLeftY = null;
        target.tvLableRightY = null;
    }
}
