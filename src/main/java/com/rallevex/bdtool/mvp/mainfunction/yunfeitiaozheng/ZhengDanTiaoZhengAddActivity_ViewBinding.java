/*
 * Binds and unbinds the activity's annotated view fields. The constructor first lets the toolbar
 * base binding set its own fields, then looks up each id under the given root view and stores it,
 * cast to the field's type, in the matching activity field. unbind reverses this: it clears this
 * class's fields and then the base ones through super.unbind, and it may run only once per
 * binding.
 */
package com.rallevex.bdtool.mvp.mainfunction.yunfeitiaozheng;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.UiThread;

import butterknife.internal.Utils;

import com.rallevex.bdtool.R;
import com.rallevex.bdtool.base.BaseToolbarActivity_ViewBinding;
import com.rallevex.bdtool.view.form.InputView;
import com.rallevex.bdtool.view.form.TitleContainerView;

public class ZhengDanTiaoZhengAddActivity_ViewBinding extends BaseToolbarActivity_ViewBinding {

    private ZhengDanTiaoZhengAddActivity target;

    @UiThread
    public ZhengDanTiaoZhengAddActivity_ViewBinding(ZhengDanTiaoZhengAddActivity target, View view) {
        // The base binding runs first, so inherited fields are set before this class binds its
        // own.
        super(target, view);
        this.target = target;
        // findRequiredViewAsType throws an exception naming the described field if the id is
        // absent from the view tree, so every id here must exist in the layout.
        target.tvAddSupplier = Utils.findRequiredViewAsType(view, R.id.tv_add_supplier, "field 'tvAddSupplier'", TextView.class);
        target.tvAddDakehu = Utils.findRequiredViewAsType(view, R.id.tv_add_big_kehu, "field 'tvAddDakehu'", TextView.class);
        target.llSelectSupplierLayout = Utils.findRequiredViewAsType(view, R.id.ll_select_supplier_layout, "field 'llSelectSupplierLayout'", LinearLayout.class);
        target.linearItems = Utils.findRequiredViewAsType(view, R.id.linear_items, "field 'linearItems'", LinearLayout.class);
        target.yunfeiAddSupplierLayout = Utils.findRequiredViewAsType(view, R.id.yunfei_add_supplier_layout, "field 'yunfeiAddSupplierLayout'", LinearLayout.class);
        target.yunfeiAddSupplierSubmit = Utils.findRequiredViewAsType(view, R.id.yunfei_add_supplier_submit, "field 'yunfeiAddSupplierSubmit'", TextView.class);
        target.addYunfeiTypeInstruction = Utils.findRequiredViewAsType(view, R.id.add_yunfei_type_instruction, "field 'addYunfeiTypeInstruction'", TextView.class);
        target.inputType = Utils.findRequiredViewAsType(view, R.id.input_type, "field 'inputType'", InputView.class);
        target.priceAdjustment = Utils.findRequiredViewAsType(view, R.id.title_price_adjustment, "field 'priceAdjustment'", TitleContainerView.class);
    }

    @Override
    public void unbind() {
        ZhengDanTiaoZhengAddActivity target = this.target;
        // The target reference is the once-only marker. It is nulled before the fields, so a
        // second unbind throws instead of clearing again.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;
        target.tvAddSupplier = null;
        target.tvAddDakehu = null;
        target.llSelectSupplierLayout = null;
        target.linearItems = null;
        target.yunfeiAddSupplierLayout = null;
        target.yunfeiAddSupplierSubmit = null;
        target.addYunfeiTypeInstruction = null;
        target.inputType = null;
        target.priceAdjustment = null;
        // The base class's fields are cleared last, reversing the constructor's order.
        super.unbind();
    }
}
