/*
 * Builds a customer module screen that shows supplier details as text rows fetched from the
 * server. onViewCreated appends a spacer, a divider, a one-item header and an empty FlowLayout to
 * the root view, then calls loadSupplierInfo. Its callback walks the nested JSON groups and calls
 * addInfoRow for each field, with a divider row between groups. Because addInfoRow writes into
 * flowLayout, the layout must be created before the request starts.
 */
package com.rallevex.bdtool.mvp.maincustomer.customermodule;

import android.os.Bundle;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.alibaba.fastjson.JSON;
import com.velvafen.mobile.library.pojo.PhoneInfo;
import com.velvafen.mobile.library.pojo.ResponseBody;
import com.rallevex.bdtool.R;
import com.rallevex.bdtool.entity.CustomerChildBean;
import com.rallevex.bdtool.entity.RecordItem;
import com.rallevex.bdtool.entity.User;
import com.rallevex.bdtool.http.BdApi;
import com.rallevex.bdtool.http.callback.BdCallback;
import com.rallevex.bdtool.utils.Utils;
import com.rallevex.bdtool.view.RecordItemView;
import com.pelbeza.commons.tools.Util;

import org.apmem.tools.layouts.FlowLayout;
import org.json.JSONArray;
import org.json.JSONException;

public class CustomerSupplierInfoFragment extends CustomerBaseFragment {
    /**
     * Container for the info rows; null until onViewCreated builds it.
     */
    FlowLayout flowLayout;
    RecordItemView recordItemView;

    public CustomerSupplierInfoFragment() {
    }

    /**
     * Factory that packs the type, entrance, module, task and customer ids into the argument
     * bundle through the base class's createArguments.
     */
    public static CustomerSupplierInfoFragment newInstance(int customerType,int entranceId, long moduleId,
                                                         long taskId, long customerId) {
        CustomerSupplierInfoFragment fragment = new CustomerSupplierInfoFragment();
        Bundle args = createArguments(customerType,entranceId, moduleId, taskId, customerId);
        fragment.setArguments(args);
        return fragment;
    }

    /**
     * Appends one row to flowLayout: a "name：value" text when isLine is false, otherwise a 1 px
     * full-width divider in which name and value are ignored.
     */
    public void addInfoRow(String name, String value, boolean isLine) {
        if (!isLine) {
            TextView infoRule = new TextView(getActivity());
            // Setting the width to the full screen width makes the FlowLayout wrap, so each text
            // row sits on its own line.
            infoRule.setWidth(Util.getScreenWidth(getActivity()));
            infoRule.setTextSize(14f);
            infoRule.setTextColor(getActivity().getResources().getColor(R.color.c_666666));
            infoRule.setText(name + "：" + value);
            infoRule.setGravity(Gravity.CENTER_VERTICAL);
            infoRule.setPadding(Util.dip2px(getActivity(), 15), Util.dip2px(getActivity(), 5), 0, 0);
            flowLayout.addView(infoRule);
        } else {
            View view = new View(getActivity());
            view.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, 1));
            view.setBackgroundColor(getActivity().getResources().getColor(R.color.divide_line));
            view.setPadding(0, Util.dip2px(getActivity(), 15), 0, Util.dip2px(getActivity(), 2));
            flowLayout.addView(view);
        }

    }

    /**
     * Requests this module's detail for the current customer, sending the last known location and
     * the signed-in user id; rows are added only on business success.
     */
    public void loadSupplierInfo() {
        BdApi.getRestClientV1().getCustomerModuleDetail(entranceId,moduleId, customerId, customerType,
                PhoneInfo.lat, PhoneInfo.lng, User.get().getUserId(), taskId).enqueue(new BdCallback(getActivity()) {
            @Override
            protected void onBusinessSuccess(ResponseBody responseBody) {
                // 获取成功
                JSONArray array1;
                try {
                    // The content is expected to be an array of groups, each group an array of
                    // field objects.
                    array1 = new JSONArray(responseBody.getContent());
                    for (int i = 0; i < array1.length(); i++) {
                        JSONArray array2 = array1.getJSONArray(i);
                        for (int j = 0; j < array2.length(); j++) {
                            CustomerChildBean customerChildBean = JSON.parseObject(array1.getJSONArray(i).getJSONObject(j).toString(), CustomerChildBean.class);
                            addInfoRow(customerChildBean.getChildName(), customerChildBean.getValue(), false);
                        }
                        // Places a divider after every group except the last; with three groups,
                        // dividers follow groups 0 and 1 only.
                        if (array1.length() > 0 && i < array1.length() - 1) {
                            addInfoRow("", "", true);
                        }
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }

            }
        });

    }


    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // An 8 dp spacer above the divider separates the header from the content above it.
        View padding = new View(getContext());
        padding.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, Util.dip2px(getContext(), 8)));
        ((ViewGroup) view).addView(padding);
        ((ViewGroup) view).addView(Utils.createDivider(getContext()));
        recordItemView = new RecordItemView(getActivity());
        // The module id, narrowed to int, is the item's id; setLeftTextColor below must use the
        // same id to style this item.
        RecordItem recordItem = new RecordItem((int) moduleId, R.mipmap.icon_chart_mini, false, false, 0,
                RecordItem.RecordItemType.SELECT, "商户信息", "");
        recordItemView.addItem(recordItem);
        recordItemView.setLeftTextColor((int) moduleId, R.color.c_333333);
        ((ViewGroup) view).addView(recordItemView);
        flowLayout = new FlowLayout(getActivity());
        FlowLayout.LayoutParams layoutParams = new FlowLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.WRAP_CONTENT);
        flowLayout.setLayoutParams(layoutParams);
        flowLayout.setBackgroundColor(getResources().getColor(R.color.white));
        ((ViewGroup) view).addView(flowLayout);
        // Runs last so that flowLayout exists when the callback adds rows.
        loadSupplierInfo();

    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_add_record_empty;
    }


}
