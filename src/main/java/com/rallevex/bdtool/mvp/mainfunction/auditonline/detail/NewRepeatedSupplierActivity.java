/*
 * Lists suspected duplicate suppliers taken from a RepeatSupplierBean passed in as a parcelable
 * extra. onCreate reads the bean before setupAdapter, because the adapter is built from the bean's
 * content list. Each row is a NewRepeatHolder: it shows name, supplier ID and address, and its
 * phone icon opens a call dialog for that row's number.
 */
package com.rallevex.bdtool.mvp.mainfunction.auditonline.detail;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.BindView;

import com.rallevex.bdtool.R;
import com.rallevex.bdtool.base.BaseToolbarActivity;
import com.rallevex.bdtool.entity.online.RepeatSupplierBean;
import com.rallevex.bdtool.utils.DialogUtils;
import com.pelbeza.commons.adapter.ModelAdapter;
import com.pelbeza.commons.adapter.annotation.ItemViewId;

public class NewRepeatedSupplierActivity extends BaseToolbarActivity {
    @BindView(R.id.lv_repeated_supplier)
    ListView repeatedSupplierLv;

    RepeatSupplierBean repeatSupplierBean;
    private ModelAdapter<RepeatSupplierBean.NewRepeatBean> adapter;

    public static Intent createIntent(Activity context, RepeatSupplierBean repeatSupplierBean) {
        Intent intent = new Intent(context, NewRepeatedSupplierActivity.class);
        intent.putExtra("repeat_info", repeatSupplierBean);
        return intent;
    }

    private void setupAdapter(){
        // ModelAdapter gets the holder class instead of instances, and the row layout comes from
        // the holder's ItemViewId annotation.
        adapter = new ModelAdapter<>(this, repeatSupplierBean.getContent(), NewRepeatHolder.class);
        repeatedSupplierLv.setAdapter(adapter);
    }

    @Override
    protected int contentView() {
        return R.layout.activity_repeated_supplier;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setTitle(R.string.suspected_supplier);
        // This must come before setupAdapter, which reads repeatSupplierBean.getContent().
        repeatSupplierBean = getIntentExtras().getParcelable("repeat_info");
        setupAdapter();
    }

    @ItemViewId(R.layout.item_new_repeat_holder)
    public static class NewRepeatHolder extends ModelAdapter.ViewHolder<RepeatSupplierBean.NewRepeatBean> {

        @BindView(R.id.tv_new_repeat_name)
        TextView tvNewRepeatName;

        /**
         * This is an ImageView used as a tappable phone icon, not a text field.
         */
        @BindView(R.id.tv_new_repeat_phone)
        ImageView tvNewRepeatPhone;

        @BindView(R.id.tv_new_repeat_id)
        TextView tvNewRepeatId;

        @BindView(R.id.tv_new_repeat_address)
        TextView tvNewRepeatAddress;

        @Override
        public void update(RepeatSupplierBean.NewRepeatBean repeatSupplier, final ModelAdapter<RepeatSupplierBean.NewRepeatBean> adapter) {
            tvNewRepeatName.setText("名    称: " + repeatSupplier.getName());
            // The listener is set again on every update, so a reused holder always dials the phone
            // of the item it currently shows.
            tvNewRepeatPhone.setOnClickListener( v -> {
                DialogUtils.showBdCallDialog(adapter.getContext(), repeatSupplier.getPhone());
            });
            tvNewRepeatId.setText("商户ID: " + repeatSupplier.getSupplierId());
            tvNewRepeatAddress.setText("地    址: " + repeatSupplier.getAddress());
        }
    }

}
