/*
 * Paged list of TippingListBean rows shown with TippingListHolder, for one tab described by a
 * TippingTabCellBean. newInstance puts the bean in the arguments under bean, and onCreate reads it
 * back, so the fragment must be created that way before any page loads. loadPage and loadNextPage
 * both go to loadTippingList. That method picks an endpoint by the tab type, sends the tab time
 * parsed as an int together with the page, and passes the rows to applyListData.
 */
package com.rallevex.bdtool.mvp.mainme.tipping;

import android.os.Bundle;

import com.velvafen.mobile.library.pojo.ResponseBody;
import com.rallevex.bdtool.base.CommonListFragment;
import com.rallevex.bdtool.entity.mytipping.TippingListBean;
import com.rallevex.bdtool.entity.mytipping.TippingTabCellBean;
import com.rallevex.bdtool.http.BdApi;
import com.rallevex.bdtool.http.callback.BdCallback;
import com.pelbeza.commons.adapter.ModelAdapter;

import java.util.List;

import retrofit2.Call;

public class TippingListFragment extends CommonListFragment {

    /**
     * Set in onCreate from the arguments and read by every page load.
     */
    TippingTabCellBean tabCell;

    public static TippingListFragment newInstance(TippingTabCellBean tabCellBean) {
        TippingListFragment tippingListFragment = new TippingListFragment();
        Bundle bundle = new Bundle();
        bundle.putParcelable("bean", tabCellBean);
        tippingListFragment.setArguments(bundle);
        return tippingListFragment;
    }

    @Override
    public Class<? extends ModelAdapter.ViewHolder> getViewHolderClass() {
        return TippingListHolder.class;
    }

    @Override
    public void onItemClicked(Object item) {
    }

    @Override
    public int getTitleRes() {
        return 0;
    }

    @Override
    public void loadNextPage(int page) {
        loadTippingList(page);
    }

    @Override
    public void loadPage(int page) {
        loadTippingList(page);
    }

    public void loadTippingList(final int page) {
        Call call = null;
        // Types 1 and 2 send the tab's childtype, while type 3 sends only the time and the page.
        if (tabCell.getType() == 1) {
            call = BdApi.getRestClientV1().getSupplierCommissionRedeem(Integer.valueOf(tabCell.getTime()).intValue(), tabCell.getChildtype(), page);
        }
        if (tabCell.getType() == 2) {
            call = BdApi.getRestClientV1().listNewSupplierCommission(Integer.valueOf(tabCell.getTime()).intValue(), tabCell.getChildtype(), page);
        }
        if (tabCell.getType() == 3) {
            call = BdApi.getRestClientV1().listSupplierCommissionBlack(Integer.valueOf(tabCell.getTime()).intValue(), page);
        }
        call.enqueue(new BdCallback(getActivity(), true) {
            @Override
            protected void onBusinessSuccess(ResponseBody responseBody) {
                List<TippingListBean> list = responseBody.getContentAsList(TippingListBean.class);
                // A page with at least 10 rows is taken as full, so the next page number is passed
                // on. For example, 10 rows on page 2 pass 3, while 7 rows pass 2 again.
                applyListData(list, list.size() >= 10 ? page + 1 : page);
            }
        });
    }

    @Override
    public String getEmptyText() {
        return "暂无数据";
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The key here must match the one newInstance uses.
        tabCell = getArguments().getParcelable("bean");
    }
}
