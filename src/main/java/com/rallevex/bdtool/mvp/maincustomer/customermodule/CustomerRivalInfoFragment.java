/*
 * Shows one row that fetches competition info for customerId each time it is tapped and then opens
 * RivalInfoActivity with the result. openRivalInfo reads distanceThirtyAvg and the
 * competitionInfoVO child from the response in separate try blocks, so if one fails the other can
 * still be read. A missing value falls back to 0.0 for the average and to null for the info
 * object.
 */
package com.rallevex.bdtool.mvp.maincustomer.customermodule;

import android.app.Activity;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;

import com.velvafen.mobile.library.pojo.ResponseBody;
import com.rallevex.bdtool.R;
import com.rallevex.bdtool.entity.CompetitionInfoBean;
import com.rallevex.bdtool.entity.RecordItem;
import com.rallevex.bdtool.http.BdApi;
import com.rallevex.bdtool.http.callback.BdCallback;
import com.rallevex.bdtool.mvp.maincustomer.coupon.RivalInfoActivity;
import com.rallevex.bdtool.view.RecordItemView;

import org.json.JSONException;

public class CustomerRivalInfoFragment extends CustomerBaseFragment {

    public static CustomerRivalInfoFragment newInstance(
            int customerType, int moduleId, long entranceId, long taskId, long customerId) {
        CustomerRivalInfoFragment f = new CustomerRivalInfoFragment();
        f.setArguments(createArguments(customerType, moduleId, entranceId, taskId, customerId));
        return f;
    }

    View rootView;
    RecordItemView recordItemView;

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_add_record_empty;
    }

    @SuppressWarnings("ConstantConditions")
    public void openRivalInfo() {
        // Nothing is cached: every tap sends a new request, and the screen opens only from
        // onBusinessSuccess.
        BdApi.getRestClientV1().getCompetitionInfoSupplier(customerId).enqueue(new BdCallback(getActivity()) {
            @Override
            protected void onBusinessSuccess(ResponseBody responseBody) {
                // Stays 0.0 when the field is missing or not a number, since getDouble throws and
                // the catch keeps the default.
                double distanceThirtyAvg = 0.0d;
                try {
                    distanceThirtyAvg = responseBody.getContentAsObject().getDouble("distanceThirtyAvg");
                } catch (JSONException e) {
                    e.printStackTrace();
                }

                CompetitionInfoBean competitionInfoBean = null;
                try {
                    // The child is parsed only when its string form is non-empty; otherwise the
                    // bean stays null.
                    if (!TextUtils.isEmpty(responseBody.getContentAsObject().getString("competitionInfoVO"))) {
                        competitionInfoBean = responseBody.getContentChildAs("competitionInfoVO", CompetitionInfoBean.class);
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }
                // The bean is passed only when it exists and its supplierId is not 0. A record
                // with supplierId 0 is sent as null, the same as a missing record.
                startActivity(RivalInfoActivity.getLaunchIntent(
                        (Activity) getContext(),
                        competitionInfoBean != null && competitionInfoBean.getSupplierId() != 0 ? competitionInfoBean : null,
                        customerId, customerType, distanceThirtyAvg, 1));
            }
        });
    }

    public void addRivalInfoItem() {
        recordItemView = new RecordItemView(getActivity());

        // Row id 10 is also the id used by setLeftTextColor below.
        RecordItem recordItem = new RecordItem(10, R.mipmap.icon_record_log, true,
                true, 1, RecordItem.RecordItemType.SELECT, "竞对信息", "");
        recordItemView.addItem(recordItem);
        recordItemView.setOnRecordItemListener(new RecordItemView.OnRecordItemListener() {
            @Override
            public void onItemClick(View v, RecordItem item) {
                // The tapped item is not checked because this view holds only the one row.
                openRivalInfo();
            }

            @Override
            public void onTextChanged(RecordItem item, CharSequence s, int start, int before, int count) {
            }
        });
        recordItemView.setLeftTextColor(10, R.color.c_333333);
        ((ViewGroup) rootView).addView(recordItemView);
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        rootView = view;
        addRivalInfoItem();
    }
}
