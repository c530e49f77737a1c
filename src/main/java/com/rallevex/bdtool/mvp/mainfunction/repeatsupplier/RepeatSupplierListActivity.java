/*
 * Lists suppliers awaiting repeat confirmation page by page, reusing NewPrivateSupplierListHolder
 * to draw each row. Tapping a row opens RepeatSupplierConfirmActivity for that supplier, and an
 * action-bar item opens the confirmation history. Every onResume resets paging and reloads from
 * page 1, so returning from either screen shows freshly fetched data.
 */
package com.rallevex.bdtool.mvp.mainfunction.repeatsupplier;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import com.velvafen.mobile.library.pojo.ResponseBody;
import com.rallevex.bdtool.base.CommonListActivity;
import com.rallevex.bdtool.entity.SupplierInfoBean;
import com.rallevex.bdtool.entity.SupplierInfoListBean;
import com.rallevex.bdtool.http.BdApi;
import com.rallevex.bdtool.http.callback.BdCallback;
import com.rallevex.bdtool.mvp.maincustomer.privatesupplier.NewPrivateSupplierListHolder;
import com.pelbeza.commons.adapter.ModelAdapter;

public class RepeatSupplierListActivity extends CommonListActivity {
    @Override
    public void onItemClicked(Object item) {
        // The item is cast to SupplierInfoBean, so the list must only ever hold the beans that
        // come from getSupplierList.
        startActivity(RepeatSupplierConfirmActivity.createIntent(this, (SupplierInfoBean) item));
    }


    @Override
    public Class<? extends ModelAdapter.ViewHolder> getViewHolderClass() {
        return NewPrivateSupplierListHolder.class;
    }

    @Override
    public void loadPage(final int page) {
        BdApi.getRestClientV1().listRepeatSuppliers(page).enqueue(new BdCallback(this,true) {
            @Override protected void onBusinessSuccess(ResponseBody response) {
                SupplierInfoListBean listBean = response.getContentAs(SupplierInfoListBean.class);
                // The rows and the server's total page count go to the base list together.
                applyListData(listBean.getSupplierList(), listBean.getTotalPage());
            }
        });
    }

    @Override
    public void loadNextPage(int page) {
        // Later pages reuse the first-page request with the larger page number.
        loadPage(page);
    }

    @Override protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        addActionBarText("确认历史",new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                startActivity(new Intent(RepeatSupplierListActivity.this,RepeatHistoryActivity.class));
            }
        });
    }

    /**
     * Loading here instead of in onCreate covers the first display and also refreshes the list on
     * every later return.
     */
    @Override protected void onResume() {
        super.onResume();
        resetPage();
        loadPage(1);
    }

    @Override
    public String getEmptyText() {
        return "暂无数据";
    }

    @Override
    public String getTitleText() {
        return "重复商户列表";
    }

    @Override
    public int getTitleRes() {
        return 0;
    }
}
