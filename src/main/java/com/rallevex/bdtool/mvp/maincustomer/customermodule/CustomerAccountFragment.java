/*
 * Shows a customer's account summary as rows of label and value text fetched from the server.
 * onViewCreated appends views to the inflated root in code, first an optional titled header and
 * then a FlowLayout, and then calls loadAccount, whose response callback feeds addInfoRow. Each
 * row lands in that FlowLayout, so it must be created before any response arrives. The request ids
 * come from the arguments that the base class reads in onCreate.
 */
package com.rallevex.bdtool.mvp.maincustomer.customermodule;

import android.content.BroadcastReceiver;
import android.os.Bundle;
import android.text.SpannableStringBuilder;
import android.text.style.ForegroundColorSpan;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.localbroadcastmanager.content.LocalBroadcastManager;

import com.velvafen.mobile.library.pojo.PhoneInfo;
import com.velvafen.mobile.library.pojo.ResponseBody;
import com.rallevex.bdtool.R;
import com.rallevex.bdtool.entity.CustomerAccountBean;
import com.rallevex.bdtool.entity.RecordItem;
import com.rallevex.bdtool.entity.User;
import com.rallevex.bdtool.http.BdApi;
import com.rallevex.bdtool.http.callback.BdCallback;
import com.rallevex.bdtool.utils.Utils;
import com.rallevex.bdtool.view.RecordItemView;
import com.pelbeza.commons.tools.Util;

import java.text.MessageFormat;

import org.apmem.tools.layouts.FlowLayout;

public class CustomerAccountFragment extends CustomerBaseFragment {
    RecordItemView recordItemView;
    FlowLayout flowLayout;

    private BroadcastReceiver receiver;

    /**
     * Adds "title" to the shared arguments; onViewCreated reads it back as the header row's label.
     */
    public static CustomerAccountFragment newInstance(int customerType, int entranceId, long taskId, long customerId, long moduleId,
                                                      String title) {
        CustomerAccountFragment customerAccountFragment = new CustomerAccountFragment();
        Bundle bundle = createArguments(customerType, entranceId, taskId, customerId, moduleId);
        bundle.putString("title", title);
        customerAccountFragment.setArguments(bundle);
        return customerAccountFragment;
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_add_record_empty;
    }

    /**
     * With bottomLine set, a divider is added and key, value, isTwoRow and color are ignored.
     * Otherwise a 28dp text row is added, half the screen wide when isTwoRow is set so two rows
     * share a line in the FlowLayout. color is a color resource id; 0 or below keeps the whole
     * text grey.
     */
    public void addInfoRow(String key, String value, boolean bottomLine, boolean isTwoRow, int color) {
        if (!bottomLine) {
            TextView view = new TextView(getActivity());
            view.setHeight(Util.dip2px(getActivity(), 28));
            if (isTwoRow) {
                view.setWidth(Util.getScreenWidth(getActivity()) / 2);
            } else {
                view.setWidth(Util.getScreenWidth(getActivity()));
            }
            view.setTextSize(14);
            view.setTextColor(getActivity().getResources().getColor(R.color.c_666666));
            // Key and value are joined by a full-width colon, and the span below starts after the
            // last one: "运费余额" and "12元" give "运费余额：12元", with the colon at index 4, so indices 5
            // to 8 ("12元") are colored.
            String text = key + "：" + value;
            view.setText(text);
            if (color > 0) {
                SpannableStringBuilder builder = new SpannableStringBuilder(text);
                ForegroundColorSpan yellowSpan = new ForegroundColorSpan(getResources().getColor(color));
                // 冒号后面的文字着色
                builder.setSpan(yellowSpan, text.lastIndexOf("：") + 1, text.length(), 0);
                view.setText(builder);
            }
            view.setGravity(Gravity.CENTER_VERTICAL);
            view.setPadding(Util.dip2px(getActivity(), 15), 0, 0, 0);
            flowLayout.addView(view);
        } else {
            View view = Utils.createDivider(getActivity());
            flowLayout.addView(view);
        }
    }

    /**
     * Sends the ids from the arguments along with the position held in PhoneInfo and the current
     * user's id. Each successful response appends four rows; no earlier rows are removed.
     */
    public void loadAccount() {
        BdApi.getRestClientV1().getCustomerModuleDetail(entranceId, moduleId, customerId, customerType, PhoneInfo.lat, PhoneInfo.lng, User.get().getUserId(), taskId).enqueue(new BdCallback(getActivity()) {
            @Override
            protected void onBusinessSuccess(ResponseBody responseBody) {
                CustomerAccountBean accountBean = responseBody.getContentAs(CustomerAccountBean.class);
                // Without an account bean the same four labels still appear, each with "-" as its
                // value.
                if (accountBean != null) {
                    String isMaster = "";
                    // Only an isMaster of 1 adds "(主)" to the payment id label; any other value
                    // leaves it plain.
                    if (accountBean.getIsMaster() == 1) {
                        isMaster = "(主)";
                    }
                    addInfoRow("付款id" + isMaster, String.valueOf(accountBean.getAccountId()), false, true, R.color.c_blue_main);
                    addInfoRow("商户标识", " " + accountBean.getSupplierFlag() + " ", false, true, R.color.orange);
                    // When the balance is numeric, MessageFormat applies the default locale's
                    // number format, so 1234.5 becomes "1,234.5元" under an English locale.
                    String accountBalance = MessageFormat.format("{0}元", accountBean.getAccountBalance());
                    addInfoRow("运费余额", accountBalance, false, true, R.color.orange);
                    String redPacketBalance = MessageFormat.format("{0}元", accountBean.getRedPacketBalance());
                    addInfoRow("红包余额", redPacketBalance, false, true, R.color.orange);
                } else {
                    addInfoRow("付款id", "-", false, true, R.color.c_blue_main);
                    addInfoRow("商户标识", "-", false, true, R.color.orange);
                    addInfoRow("运费余额", "-", false, true, R.color.orange);
                    addInfoRow("红包余额", "-", false, true, R.color.orange);
                }
            }
        });
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Unregisters the local broadcast receiver only when one is held; otherwise only the
        // superclass teardown runs.
        if (receiver != null) {
            LocalBroadcastManager.getInstance(getActivity()).unregisterReceiver(receiver);
        }
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Customer type 4 gets no spacer, divider or header; the FlowLayout and its closing
        // divider are added for every type.
        if (customerType != 4) {
            // Views are appended to the inflated root in this order, which requires that root to
            // be a ViewGroup.
            View spaceView = new View(getContext());
            spaceView.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                    Util.dip2px(getContext(), 8)));
            ((ViewGroup) view).addView(spaceView);
            ((ViewGroup) view).addView(Utils.createDivider(getActivity()));

            recordItemView = new RecordItemView(getActivity());
            // moduleId is narrowed to int. The same narrowed id is passed to setLeftTextColor
            // below, so the two calls must keep matching.
            recordItemView.addItem(new RecordItem((int) moduleId, R.mipmap.icon_customer_account, false, false, 0,
                    RecordItem.RecordItemType.SELECT, getArguments().getString("title"), ""));
            recordItemView.setLeftTextColor((int) moduleId, R.color.c_333333);
            ((ViewGroup) view).addView(recordItemView);
        }

        // Must be assigned before loadAccount below, because the response callback adds rows to
        // it.
        flowLayout = new FlowLayout(getActivity());
        flowLayout.setLayoutParams(new FlowLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.WRAP_CONTENT));
        flowLayout.setBackgroundColor(getResources().getColor(R.color.white));
        ((ViewGroup) view).addView(flowLayout);
        ((ViewGroup) view).addView(Utils.createDivider(getActivity()));
        loadAccount();
    }
}
