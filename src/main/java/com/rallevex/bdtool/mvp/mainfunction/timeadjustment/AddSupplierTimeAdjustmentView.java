/*
 * Builds a LinearLayout block for one merchant entry of a time-adjustment form. The constructor
 * stores the mode, merchant index, supplier name and shop id, then calls setupViews. setupViews
 * inflates the layout into this view, binds its fields and, in mode 1, fills the title, name and
 * shop-id text. setExtraData stores any object and, in mode 2, rebuilds the city options from a
 * DakehuBean. Delete clicks on the title container's right action reach a caller's listener with
 * this whole view as the clicked view.
 */
package com.rallevex.bdtool.mvp.mainfunction.timeadjustment;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.rallevex.bdtool.R;
import com.rallevex.bdtool.entity.IdNameBean;
import com.rallevex.bdtool.entity.yunfei.DakehuBean;
import com.rallevex.bdtool.view.form.TitleContainerView;

import java.util.ArrayList;
import java.util.List;

public class AddSupplierTimeAdjustmentView extends LinearLayout {

    LinearLayout rootView;
    /**
     * Only modes 1 and 2 change behaviour in the code here; any other value only skips the text
     * filling and the city rebuild.
     */
    private int mode = 0;

    @BindView(R.id.time_adjustment_add_supplier_name)
    TextView timeAdjustmentAddSupplierName;
    @BindView(R.id.time_adjustment_add_supplier_id)
    TextView timeAdjustmentAddSupplierId;

    OnClickListener clickListener;
    String supplierName;
    long shopId;
    int merchantIndex = 1;


    private List<IdNameBean> cityItems = new ArrayList<>();

    /**
     * getSelectedCity returns this list by reference, so callers read and change the same
     * instance.
     */
    List<IdNameBean> selectedCities = new ArrayList<>();
    @BindView(R.id.time_adjustment_add_supplier_main_layout)
    TitleContainerView timeAdjustmentAddSupplierMainLayout;
    private Object extraData;

    public AddSupplierTimeAdjustmentView(Context context, int mode, int merchantIndex, String supplierName, long shopId) {
        super(context);
        this.mode = mode;
        this.supplierName = supplierName;
        this.shopId = shopId;
        this.merchantIndex = merchantIndex;
        setupViews();
    }

    /**
     * The listener receives this view rather than v, so it gets the whole merchant block instead
     * of the inner view that was tapped.
     */
    private void dispatchDelClick(OnClickListener listener, View v) {
        if (null != listener) {
            listener.onClick(this);
        }
    }


    public void setupViews() {
        // With attachToRoot true, inflate returns the root passed in, which is this view. The cast
        // to LinearLayout therefore holds.
        rootView = (LinearLayout) LayoutInflater.from(getContext()).inflate(R.layout.time_adjustment_shanghu, this, true);
        // Must follow the inflate call, because the bound fields are looked up among the children
        // just inflated.
        ButterKnife.bind(this, rootView);

        if (mode == 1) {
            timeAdjustmentAddSupplierMainLayout.setTitleText("商户" + merchantIndex);
            timeAdjustmentAddSupplierName.setText(supplierName);
            timeAdjustmentAddSupplierId.setText("门店ID: " + shopId);
        }
    }

    public Object getExtraData() {
        return this.extraData;
    }


    public List<IdNameBean> getSelectedCity() {
        return selectedCities;
    }


    public void setClickListener(OnClickListener listener) {
        this.clickListener = listener;
    }

    public void setExtraData(Object data) {
        this.extraData = data;
        // The list is cleared first, so repeated calls do not add cities twice. Null data, or a
        // bean with no city list, leaves the list empty. Data of any other type than DakehuBean
        // fails the cast with a ClassCastException.
        if (mode == 2) {
            cityItems.clear();
            if (data != null) {
                DakehuBean dakehuBean = (DakehuBean) data;
                if (dakehuBean.getMerchantCityList() == null)
                    return;
                // 为cityItems添加城市数据
                for (DakehuBean.MerchantCity city : dakehuBean.getMerchantCityList()) {
                    // The label adds the supplier count, for example a city with 5 suppliers gets
                    // its name followed by " (5)家商户". The count is also passed as the third
                    // argument.
                    IdNameBean cityItem = new IdNameBean(city.getCityId(), city.getCityName() + " (" + city.getSupplierCount() + ")家商户", city.getSupplierCount());
                    // A kaType of 1 makes the city unselectable; every other kaType leaves it
                    // selectable.
                    cityItem.setCanSelect(city.getKaType()==1?false:true);
                    cityItems.add(cityItem);
                }
            }

        }
    }


    public void setOnDelClick(OnClickListener listener) {
        // Relies on the title container already being bound, which the constructor does through
        // setupViews.
        timeAdjustmentAddSupplierMainLayout.setRightClickListener(v -> dispatchDelClick(listener, v));
    }
}
