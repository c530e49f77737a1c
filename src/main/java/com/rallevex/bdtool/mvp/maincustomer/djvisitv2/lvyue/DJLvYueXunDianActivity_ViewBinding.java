/*
 * Connects the activity's annotated fields to views in the layout and routes taps on the submit
 * button to onSubmitClick through a debouncing click listener. The constructor throws if a
 * required view is missing or has the wrong type. unbind clears every field and the click
 * listener, and a second call throws.
 */
package com.rallevex.bdtool.mvp.maincustomer.djvisitv2.lvyue;

import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.UiThread;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.rallevex.bdtool.R;
import com.rallevex.bdtool.base.BaseToolbarActivity_ViewBinding;
import com.rallevex.bdtool.view.PunchCardView;

public class DJLvYueXunDianActivity_ViewBinding extends BaseToolbarActivity_ViewBinding {
    private DJLvYueXunDianActivity target;

    /**
     * Kept so unbind can detach the click listener it set.
     */
    private View submitView;

    @UiThread
    public DJLvYueXunDianActivity_ViewBinding(DJLvYueXunDianActivity target, View source) {
        super(target, source);

        this.target = target;

        target.tvAddSupplier = Utils.findRequiredViewAsType(source, R.id.tv_add_supplier, "field 'tvAddSupplier'", TextView.class);
        target.llSelectSupplierLayout = Utils.findRequiredViewAsType(source, R.id.ll_select_supplier_layout, "field 'llSelectSupplierLayout'", LinearLayout.class);
        target.punchCard = Utils.findRequiredViewAsType(source, R.id.punch_card, "field 'punchCard'", PunchCardView.class);
        target.tvDingdanLyl = Utils.findRequiredViewAsType(source, R.id.tv_dingdan_lyl, "field 'tvDingdanLyl'", TextView.class);
        target.tvJianhuoLyl = Utils.findRequiredViewAsType(source, R.id.tv_jianhuo_lyl, "field 'tvJianhuoLyl'", TextView.class);
        target.tvWentiDdl = Utils.findRequiredViewAsType(source, R.id.tv_wenti_ddl, "field 'tvWentiDdl'", TextView.class);
        target.tvQuehuolv = Utils.findRequiredViewAsType(source, R.id.tv_quehuolv, "field 'tvQuehuolv'", TextView.class);
        // Looked up as a plain View first because the same view is both cast into the btSubmit
        // field and given the click listener.
        View view = Utils.findRequiredView(source, R.id.bt_submit, "field 'btSubmit' and method 'onSubmitClick'");
        target.btSubmit = Utils.castView(view, R.id.bt_submit, "field 'btSubmit'", Button.class);
        submitView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onSubmitClick(v);
            }
        });
        target.llFormLayout = Utils.findRequiredViewAsType(source, R.id.ll_form_layout, "field 'llFormLayout'", LinearLayout.class);
    }

    @Override
    public void unbind() {
        DJLvYueXunDianActivity target = this.target;
        // A null target means unbind already ran.
        if (target == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }
        this.target = null;

        target.tvAddSupplier = null;
        target.llSelectSupplierLayout = null;
        target.punchCard = null;
        target.tvDingdanLyl = null;
        target.tvJianhuoLyl = null;
        target.tvWentiDdl = null;
        target.tvQuehuolv = null;
        target.btSubmit = null;
        target.llFormLayout = null;

        submitView.setOnClickListener(null);
        submitView = null;

        super.unbind();
    }
}
