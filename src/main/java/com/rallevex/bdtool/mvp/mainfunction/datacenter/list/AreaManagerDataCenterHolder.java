/*
 * Fills one list card from an area bean that carries several data items, showing one item at a
 * time. update picks the item whose name equals the title text now on screen, or the first item
 * when none matches. It then binds that item's value, unit, and week and month ratios. When the
 * bean has more than one item, tapping the title opens a popup of item names. Choosing one writes
 * that name into the title and calls update again, so the title text is the only selection state.
 * The two bottom buttons open the detail and ranking screens for the shown item, using the
 * supplier type the adapter carries as its object.
 */
package com.rallevex.bdtool.mvp.mainfunction.datacenter.list;

import android.app.Activity;
import android.content.Context;
import android.view.View;
import android.widget.ImageView;
import android.widget.PopupWindow;
import android.widget.TextView;

import butterknife.BindView;

import com.rallevex.bdtool.R;
import com.rallevex.bdtool.entity.DataCenter;
import com.rallevex.bdtool.entity.DataCenterAreaManageBean;
import com.rallevex.bdtool.mvp.mainfunction.datacenter.detail.DataCenterDetailActivity;
import com.rallevex.bdtool.mvp.mainfunction.ranking.detail.RankAreaListActivity;
import com.rallevex.bdtool.utils.PopupUtils;
import com.rallevex.bdtool.utils.Utils;
import com.pelbeza.commons.adapter.ModelAdapter;
import com.pelbeza.commons.adapter.annotation.ItemViewId;
import com.pelbeza.commons.tools.Util;

import java.util.ArrayList;
import java.util.List;

@ItemViewId(R.layout.item_areamanage_view)
public class AreaManagerDataCenterHolder extends ModelAdapter.ViewHolder<DataCenterAreaManageBean> {

    @BindView(R.id.item_area_title)
    TextView itemAreaTitle;
    @BindView(R.id.item_area_title_icon)
    ImageView itemAreaTitleIcon;
    @BindView(R.id.item_area_title_type)
    TextView itemAreaTitleType;
    @BindView(R.id.item_area_main_data)
    TextView itemAreaMainData;
    @BindView(R.id.item_area_data_left_icon)
    ImageView itemAreaDataLeftIcon;
    @BindView(R.id.item_area_data_left_percent)
    TextView itemAreaDataLeftPercent;
    @BindView(R.id.item_area_data_left_data)
    TextView itemAreaDataLeftData;
    @BindView(R.id.item_area_data_right_icon)
    ImageView itemAreaDataRightIcon;
    @BindView(R.id.item_area_data_right_percent)
    TextView itemAreaDataRightPercent;
    @BindView(R.id.item_area_data_right_data)
    TextView itemAreaDataRightData;
    @BindView(R.id.item_area_click_left)
    TextView itemAreaClickLeft;
    @BindView(R.id.item_area_click_right)
    TextView itemAreaClickRight;

    @Override
    public void update(final DataCenterAreaManageBean bean, final ModelAdapter<DataCenterAreaManageBean> adapter) {
        // names feeds the title popup. pos stays 0 when no item name matches the title text. The
        // title text survives view reuse, so a recycled card whose old title matches an item name
        // in the new bean shows that item.
        List<String> names = new ArrayList<>();
        int pos = 0;
        for (int i = 0; i < bean.getDataItems().size(); i++) {
            names.add(bean.getDataItems().get(i).getItemName());
            if (itemAreaTitle.getText().toString().equals(bean.getDataItems().get(i).getItemName())) {
                pos = i;
            }
        }
        // getDataItems needs at least one entry; with an empty list, get(0) throws
        // IndexOutOfBoundsException.
        final DataCenterAreaManageBean.DataItemsBean model = bean.getDataItems().get(pos);
        // Only beans with several items get the blue, tappable title and the arrow icon. A single
        // item shows grey text, and the listener is cleared so one left from a reused view cannot
        // fire.
        if (bean.getDataItems().size() > 1) {
            itemAreaTitle.setTextColor(adapter.getContext().getResources().getColor(R.color.c_6498fb));
            itemAreaTitleIcon.setVisibility(View.VISIBLE);
            itemAreaTitle.setOnClickListener(view -> showAreaPopup(adapter,names,bean,view));
        } else {
            itemAreaTitle.setTextColor(adapter.getContext().getResources().getColor(R.color.c_333333));
            itemAreaTitleIcon.setVisibility(View.GONE);
            itemAreaTitle.setOnClickListener(null);
        }
        // This is set after the lookup, so with items "A" and "B" and the title showing "B", pos
        // is 1 and "B" is written back unchanged.
        itemAreaTitle.setText(model.getItemName());

        itemAreaTitleType.setText(model.getItemNameExtra());
        itemAreaMainData.setText(Utils.formatNumber(model.getYesterdayValue()) + model.getItemUnit());
        bindRatio(adapter.getContext(), itemAreaDataLeftIcon, itemAreaDataLeftPercent, model.getWeekRatio());
        // Unlike the main figure, last week's and last month's values are joined to the unit as
        // received, without formatNumber.
        itemAreaDataLeftData.setText(model.getLastWeekValue() + model.getItemUnit());
        bindRatio(adapter.getContext(), itemAreaDataRightIcon, itemAreaDataRightPercent, model.getMonthRatio());
        itemAreaDataRightData.setText(model.getLastMonthValue() + model.getItemUnit());
        itemAreaClickRight.setVisibility(model.isShowSupplierList() ? View.VISIBLE : View.GONE);
        itemAreaClickLeft.setOnClickListener(v -> {
            DataCenter dataCenter = new DataCenter();
            dataCenter.setTagType(model.getItemTag());
            dataCenter.setDataType(3);
            dataCenter.setTagUnit(model.getItemUnit());
            dataCenter.setTagName(model.getItemName());
            // adapter.getObject() is unboxed as an Integer; DataCenterFragment sets it to its
            // supplierType before the list is shown.
            v.getContext().startActivity(DataCenterDetailActivity.newIntent(v.getContext(), dataCenter, (Integer) adapter.getObject()));
        });
        // The cast needs the view's context to be an Activity, or it throws ClassCastException.
        itemAreaClickRight.setOnClickListener(view -> view.getContext().startActivity(RankAreaListActivity.createIntent((Activity) view.getContext(), model.getItemName(), (Integer) adapter.getObject(), model.getItemTag())));

    }

    /**
     * names and bean come from the update call that attached the listener, so popup positions line
     * up with bean.getDataItems().
     */
    private void showAreaPopup(final ModelAdapter<DataCenterAreaManageBean> adapter, List<String> names, DataCenterAreaManageBean bean, View view){
        // The arrow points up while the popup is open; onDismiss turns it back down.
        itemAreaTitleIcon.setImageDrawable(adapter.getContext().getResources().getDrawable(R.mipmap.sort_up));
        PopupWindow popupWindow = PopupUtils.createSelectPopup(view.getContext(), names, itemAreaTitle.getText().toString(), new PopupUtils.PopListener() {
            @Override
            public void onItemSelected(int position) {
                // Writing the name before calling update is what makes update's title match select
                // this position.
                itemAreaTitle.setText(bean.getDataItems().get(position).getItemName());
                update(bean, adapter);
            }

            @Override
            public void onDismiss() {
                itemAreaTitleIcon.setImageDrawable(adapter.getContext().getResources().getDrawable(R.mipmap.sort_down));
            }

        });
        // The offsets are given in dp and converted to pixels for the screen density.
        Utils.showPopupAtOffset(itemAreaTitle, popupWindow, -2, Util.dip2px(adapter.getContext(), 30f), Util.dip2px(adapter.getContext(), 5f));
    }

    /**
     * Parses a percentage string. Positive shows the increase icon in blue. Zero hides the icon.
     * Negative drops the first character, the sign, and shows the decline icon in red, so "-3.5"
     * is shown as "3.5%". Null or non-numeric input is caught, and the icon is hidden and the
     * percentage cleared.
     */
    public void bindRatio(Context context, ImageView icon, TextView percent, String data) {
        try {
            // "NaN" parses but fails all three comparisons below, so the icon and text keep
            // whatever the previous bind left.
            Double dou = Double.valueOf(data);
            if (dou > 0) {
                icon.setVisibility(View.VISIBLE);
                icon.setImageDrawable(context.getResources().getDrawable(R.mipmap.icon_increase));
                percent.setText(data + "%");
                percent.setTextColor(context.getResources().getColor(R.color.c_6498fb));
            }
            if (dou == 0) {
                icon.setVisibility(View.GONE);
                percent.setText(data + "%");
                percent.setTextColor(context.getResources().getColor(R.color.c_6498fb));
            }
            if (dou < 0) {
                icon.setVisibility(View.VISIBLE);
                icon.setImageDrawable(context.getResources().getDrawable(R.mipmap.icon_decline));
                percent.setText(data.substring(1) + "%");
                percent.setTextColor(context.getResources().getColor(R.color.c_ff8484));
            }
        } catch (Exception e) {
            e.printStackTrace();
            icon.setVisibility(View.GONE);
            percent.setText("");
        }

    }
}
