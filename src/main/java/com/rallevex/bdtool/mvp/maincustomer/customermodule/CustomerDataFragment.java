/*
 * Builds a customer data section on the fragment's root view from top to bottom: an optional
 * spacer, divider and titled header row, then a white FlowLayout of label and value rows, then an
 * optional link to the order list. onViewCreated adds these children in that order and calls
 * loadCustomerInfo last. The request's callback walks a two-level JSON array, one inner array per
 * group, and appends one row per entry, choosing width and value color by customerType, with a
 * divider between groups. Tapping the order link registers a local-broadcast receiver that
 * finishes the host activity; onDestroy unregisters it.
 */
package com.rallevex.bdtool.mvp.maincustomer.customermodule;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Bundle;
import android.text.SpannableStringBuilder;
import android.text.style.ForegroundColorSpan;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.localbroadcastmanager.content.LocalBroadcastManager;

import com.alibaba.fastjson.JSON;
import com.velvafen.mobile.library.pojo.PhoneInfo;
import com.velvafen.mobile.library.pojo.ResponseBody;
import com.rallevex.bdtool.R;
import com.rallevex.bdtool.entity.CustomerChildBean;
import com.rallevex.bdtool.entity.RecordItem;
import com.rallevex.bdtool.entity.User;
import com.rallevex.bdtool.http.BdApi;
import com.rallevex.bdtool.http.callback.BdCallback;
import com.rallevex.bdtool.mvp.maincustomer.order.list.OrderListActivity;
import com.rallevex.bdtool.utils.Utils;
import com.rallevex.bdtool.view.RecordItemView;
import com.pelbeza.commons.tools.Util;

import org.apmem.tools.layouts.FlowLayout;
import org.json.JSONArray;
import org.json.JSONException;

public class CustomerDataFragment extends CustomerBaseFragment {

    public static CustomerDataFragment newInstance(
            int customerType, int moduleId, long entranceId, long taskId, long customerId, String title) {
        CustomerDataFragment f = new CustomerDataFragment();
        Bundle bundle = createArguments(customerType, moduleId, entranceId, taskId, customerId);
        // Read back in onViewCreated as the header row's text.
        bundle.putString("title", title);
        f.setArguments(bundle);
        return f;
    }

    /**
     * Created in onViewCreated before loadCustomerInfo runs, so it exists when addInfoRow is
     * called from the response callback.
     */
    FlowLayout infoLayout;
    RecordItemView chartItemView;

    /**
     * Stays null until the order link is first tapped; from then on it is registered until
     * onDestroy.
     */
    private BroadcastReceiver finishReceiver;

    /**
     * The null check means repeated taps reuse the first receiver rather than registering another
     * that onDestroy would not unregister.
     */
    private void registerFinishReceiver() {
        if (finishReceiver == null) {
            finishReceiver = new BroadcastReceiver() {
                @Override
                public void onReceive(Context context, Intent intent) {
                    // Runs on the broadcast whose action is
                    // R.string.broadcast_finish_supplier_detail and closes the activity hosting
                    // this fragment.
                    getActivity().finish();
                }
            };
            LocalBroadcastManager.getInstance(getActivity()).registerReceiver(
                    finishReceiver, new IntentFilter(getString(R.string.broadcast_finish_supplier_detail)));
        }
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_add_record_empty;
    }

    /**
     * Appends either a divider (label, value, half and color are then ignored) or one gray text
     * row "label：value" to infoLayout. half sets the width to half the screen so two rows can
     * share a line in the flow layout; otherwise the row takes the full screen width.
     */
    public void addInfoRow(String labelName, String value, boolean isDivider, boolean half, int color) {
        if (isDivider) {
            View divider = Utils.createDivider(getActivity());
            infoLayout.addView(divider);
        } else {
            TextView textView = new TextView(getActivity());
            if (half) {
                textView.setWidth(Util.getScreenWidth(getActivity()) / 2);
            } else {
                textView.setWidth(Util.getScreenWidth(getActivity()));
            }

            textView.setTextSize(14);
            textView.setTextColor(getActivity().getResources().getColor(R.color.c_666666));
            // The full-width colon joins label and value; the span below finds the value by
            // searching for this same character.
            labelName += "：" + value;
            textView.setText(labelName);

            // A color of 0 adds no span and leaves the whole row gray. Otherwise only the text
            // after the last colon is colored: label "A" and value "12" give "A：12", the colon is
            // at index 1, and the span covers indexes 2 to 4, "12". A value holding its own colon
            // is colored only after that last one.
            if (color > 0) {
                SpannableStringBuilder builder = new SpannableStringBuilder(labelName);
                ForegroundColorSpan redSpan = new ForegroundColorSpan(getResources().getColor(color));
                int i = labelName.lastIndexOf("：");
                builder.setSpan(redSpan, i + 1, labelName.length(), 0);
                textView.setText(builder);
            }
            textView.setGravity(Gravity.CENTER_VERTICAL);
            textView.setPadding(Util.dip2px(getActivity(), 15), 0, 0, 0);
            infoLayout.addView(textView);
        }
    }

    /**
     * Sends the entry, module, customer and task ids, the customer type, the location from
     * PhoneInfo and the user id. The content is expected to be a JSON array of arrays of objects,
     * each parsed as a CustomerChildBean.
     */
    public void loadCustomerInfo() {
        BdApi.getRestClientV1().getCustomerModuleDetail(
                entranceId, moduleId, customerId, customerType,
                PhoneInfo.lat, PhoneInfo.lng, User.get().getUserId(), taskId)
                .enqueue(new BdCallback(getActivity()) {
                    @Override
                    protected void onBusinessSuccess(ResponseBody responseBody) {
                        try {
                            JSONArray jsonArray = new JSONArray(responseBody.getContent());
                            // i indexes the group (outer array) and j the entry within it.
                            for (int i = 0; i < jsonArray.length(); i++) {
                                for (int j = 0; j < jsonArray.getJSONArray(i).length(); j++) {
                                    String chidJson = jsonArray.getJSONArray(i).getJSONObject(j).toString();
                                    CustomerChildBean childBean = JSON.parseObject(chidJson, CustomerChildBean.class);
                                    // Types 1 and 7 give half-width orange values; type 3 gives
                                    // half-width uncolored values; type 4 gives a full-width
                                    // uncolored first group and half-width orange later groups;
                                    // any other type is half width only when its group has more
                                    // than one entry, so a group with a single entry fills the
                                    // line.
                                    if (customerType == 1 || customerType == 7) {
                                        addInfoRow(
                                                childBean.getChildName(), childBean.getValue(), false,
                                                true, R.color.orange);
                                    } else if (customerType == 3) {
                                        addInfoRow(
                                                childBean.getChildName(), childBean.getValue(), false,
                                                true, 0);
                                    } else if (customerType == 4) {
                                        if (i == 0) {
                                            addInfoRow(
                                                    childBean.getChildName(), childBean.getValue(), false,
                                                    false, 0);
                                        } else {
                                            addInfoRow(
                                                    childBean.getChildName(), childBean.getValue(), false,
                                                    true, R.color.orange);
                                        }
                                    } else {
                                        addInfoRow(
                                                childBean.getChildName(), childBean.getValue(), false,
                                                jsonArray.getJSONArray(i).length() > 1, R.color.orange);
                                    }
                                }
                                // Puts a divider between groups but not after the last: with 3
                                // groups, dividers follow groups 0 and 1.
                                if (jsonArray.length() > 0 && i < jsonArray.length() - 1) {
                                    addInfoRow("", "", true, false, 0);
                                }
                            }
                        } catch (JSONException e) {
                            // A malformed entry stops the whole parse; rows already added stay on
                            // screen.
                            e.printStackTrace();
                        }
                    }
                });
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // The receiver exists only if the order link was tapped, so there may be nothing to
        // unregister.
        if (finishReceiver != null) {
            LocalBroadcastManager.getInstance(getActivity()).unregisterReceiver(finishReceiver);
        }
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        // 分割线
        if (customerType != 4) {
            // Built for every customerType except 4: an 8dp spacer, a divider and a header row
            // titled with the "title" argument.
            View divider1 = new View(getContext());
            divider1.setLayoutParams(new ViewGroup.LayoutParams(
                    ViewGroup.LayoutParams.MATCH_PARENT, Util.dip2px(getContext(), 8)));
            ((ViewGroup) view).addView(divider1);
            View divider2 = Utils.createDivider(getActivity());
            ((ViewGroup) view).addView(divider2);
            chartItemView = new RecordItemView(getActivity());
            // moduleId, cast to int, is the row id; setLeftTextColor below must use the same id.
            RecordItem recordItem = new RecordItem((int) moduleId, R.mipmap.icon_chart_mini, false,
                    false, 0, RecordItem.RecordItemType.SELECT, getArguments().getString("title"), "");
            chartItemView.addItem(recordItem);
            chartItemView.setLeftTextColor((int) moduleId, R.color.c_333333);

            ((ViewGroup) view).addView(chartItemView);
        }
        // Added after the header and before the order link; addInfoRow fills it later.
        infoLayout = new FlowLayout(getActivity());
        FlowLayout.LayoutParams layoutParams = new FlowLayout.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        infoLayout.setLayoutParams(layoutParams);
        infoLayout.setBackgroundColor(getResources().getColor(R.color.white));
        ((ViewGroup) view).addView(infoLayout);
        ((ViewGroup)view).addView(Utils.createDivider(getActivity()));

        // The order link and the divider under it are shown only when customerType is not 4.
        if (customerType != 4) {
            TextView textView = new TextView(getContext());
            textView.setTextColor(getResources().getColor(R.color.c_6498fb));
            textView.setTextSize(14);
            textView.setText(R.string.see_all_order);
            textView.setLayoutParams(new ViewGroup.LayoutParams(
                    ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
            textView.setBackgroundColor(getResources().getColor(R.color.white));
            textView.setPadding(0, Util.dip2px(getContext(), 15), 0, Util.dip2px(getContext(), 15));
            textView.setGravity(Gravity.CENTER);

            textView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (customerType == 4) {
                        startActivity(OrderListActivity.newIntent(getActivity(), customerId, 1));
                    } else {
                        // Registered before OrderListActivity starts, so a finish broadcast that
                        // arrives while that screen is open still closes this one.
                        registerFinishReceiver();
                        startActivity(OrderListActivity.newIntent(getActivity(), customerId, 2));
                    }
                }
            });
            ((ViewGroup) view).addView(textView);
            ((ViewGroup) view).addView(Utils.createDivider(getActivity()));
        }
        // Called last so that infoLayout already exists when rows arrive.
        loadCustomerInfo();
    }
}
