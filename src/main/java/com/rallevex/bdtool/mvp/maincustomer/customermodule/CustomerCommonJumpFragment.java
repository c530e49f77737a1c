/*
 * Turns a jump descriptor passed in the arguments into one of two things: a single tappable row
 * that opens a web page, or an immediate start of an activity in this app, looked up by class
 * name. onViewCreated reads the descriptor, keeps the root view as container and calls
 * addJumpItem. That method branches on the jump type: "url" adds a row whose tap opens the web
 * host joined with the Android URI, and "function" starts the named class at once. Any other type,
 * or a missing descriptor, adds nothing to the view.
 */
package com.rallevex.bdtool.mvp.maincustomer.customermodule;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.rallevex.bdtool.R;
import com.rallevex.bdtool.entity.CommonJumpBean;
import com.rallevex.bdtool.entity.RecordItem;
import com.rallevex.bdtool.http.BdApi;
import com.rallevex.bdtool.mvp.WebViewActivity;
import com.rallevex.bdtool.view.RecordItemView;
import com.pelbeza.commons.tools.Toasts;

public class CustomerCommonJumpFragment extends CustomerBaseFragment {

    RecordItemView recordItemView;
    View container;
    CommonJumpBean jumpBean;

    public static CustomerCommonJumpFragment newInstance(int customerType, int tabModuleId, long entranceId, long customerId,
                                                         long nextTaskId, CommonJumpBean jumpBean) {
        CustomerCommonJumpFragment fragment = new CustomerCommonJumpFragment();
        Bundle bundle = CustomerBaseFragment.createArguments(customerType, tabModuleId, entranceId, customerId, nextTaskId);
        // Stored as a Parcelable under "jump", the same key onViewCreated reads it back from.
        bundle.putParcelable("jump", jumpBean);
        fragment.setArguments(bundle);
        return fragment;
    }

    public void addJumpItem() {

        if (jumpBean != null) {

            recordItemView = new RecordItemView(getActivity());
            if (jumpBean.getJumpType().equals("url")) {

                int icon = R.mipmap.icon_record;
                // The row switches to the second activity icon only when the descriptor has no
                // icon and its child id is "27". Every other case keeps the record icon.
                if (TextUtils.isEmpty(jumpBean.getJumpIcon())) {
                    if (jumpBean.getJumpChildId().equals("27")) {
                        icon = R.mipmap.activity_icon2;
                    }
                }
                // Row id 11 is also the key passed to setLeftTextColor below.
                RecordItem item = new RecordItem(11, icon, true,
                        true, 1, RecordItem.RecordItemType.SELECT, jumpBean.getJumpName(), "");
                recordItemView.addItem(item);
                recordItemView.setOnRecordItemListener(new RecordItemView.OnRecordItemListener() {
                    @Override
                    public void onItemClick(View view, RecordItem item) {

                        // The web host and the descriptor's Android URI are joined as they are,
                        // with no separator added between them.
                        startActivity(WebViewActivity.createIntent(getActivity(), BdApi.getWebHost() + jumpBean.getJumpUriAndroid()));
                    }

                    @Override
                    public void onTextChanged(RecordItem item, CharSequence s, int start, int before, int count) {

                    }
                });
                recordItemView.setLeftTextColor(11, R.color.c_333333);
                ((ViewGroup) container).addView(recordItemView);
            }
            if (jumpBean.getJumpType().equals("function")) {
                //本地跳转
                try {
                    Intent intent = new Intent();
                    // The class name is resolved inside this app's own package. If no such
                    // activity exists, startActivity throws and the catch shows a short toast
                    // instead.
                    intent.setClassName(getActivity().getPackageName(), jumpBean.getJumpUriAndroid());
                    getActivity().startActivity(intent);
                } catch (Exception e) {
                    Toasts.shortToast("页面不存在");
                }

            }
        }
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Read before addJumpItem runs, since that method does nothing when the descriptor is
        // null.
        jumpBean = getArguments().getParcelable("jump");
        this.container = view;
        addJumpItem();
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_add_record_empty;
    }
}
