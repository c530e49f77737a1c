/*
 * Shows a paged list of material notices, one card per supplier, with a nested row for each
 * material and a button that opens a customer detail screen. CommonListActivity drives paging
 * through loadPage and loadNextPage, and both fetch through loadPage5. Results go back through
 * applyListData, or through showLoadFailed or finishLoading on error. XunJianHolder renders one
 * card and rebuilds its material rows on every update.
 */
package com.rallevex.bdtool.mvp.maintodo.xunjian;

import android.app.Activity;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;

import com.velvafen.mobile.library.pojo.ResponseBody;
import com.rallevex.bdtool.R;
import com.rallevex.bdtool.base.CommonListActivity;
import com.rallevex.bdtool.entity.DaoJiaXunjianListBean;
import com.rallevex.bdtool.http.BdApi;
import com.rallevex.bdtool.http.callback.BdCallback;
import com.rallevex.bdtool.http.callback.Retrofit2Error;
import com.rallevex.bdtool.mvp.maincustomer.customermodule.CustomerDetailActivity;
import com.pelbeza.commons.adapter.ModelAdapter;
import com.pelbeza.commons.adapter.annotation.ItemViewId;
import com.pelbeza.commons.tools.Util;

public class DaojiaXunjianListActivity extends CommonListActivity {

    @Override
    public Class<? extends ModelAdapter.ViewHolder> getViewHolderClass() {
        return XunJianHolder.class;
    }

    @Override
    public void loadPage(int page) {
        // Sets 15 dp of padding on the left, top and right and none at the bottom, converted to
        // pixels for the device; only loadPage reapplies it, loadNextPage does not.
        setListPadding(Util.dip2px(this, 15), Util.dip2px(this, 15), Util.dip2px(this, 15), 0);
        loadPage5(page);
    }

    @Override
    public void loadNextPage(int page) {
        loadPage5(page);
    }

    @Override
    public void onItemClicked(Object o) {

    }

    @Override
    public String getEmptyText() {
        return "暂无数据";
    }

    @Override
    public int getTitleRes() {
        return R.string.daojia_xunjian;
    }


    //通知物料消息列表
    private void loadPage5(int page) {

        // Requests the given page, 10 notices per page.
        BdApi.getRestClientV1().listDjMaterialNotices(page, 10).enqueue(new BdCallback(this) {
            @Override
            protected void showRequestError(Retrofit2Error error) {
                // The base class's error handling runs first, then the list switches to its
                // load-failed state.
                super.showRequestError(error);
                showLoadFailed();
            }

            @Override
            protected void onBusinessFailure(ResponseBody responseBody) {
                super.onBusinessFailure(responseBody);
                finishLoading();
            }

            @Override
            protected void onBusinessSuccess(ResponseBody resp) {
                DaoJiaXunjianListBean bean = resp.getContentAs(DaoJiaXunjianListBean.class);
                // Passes this page's notices together with the server's total page count to the
                // base list.
                applyListData(bean.getDjMaterialVOList(), bean.getTotalPage());
            }
        });

    }

    @ItemViewId(R.layout.daojia_xunjian_holder)
    public static class XunJianHolder extends ModelAdapter.ViewHolder<DaoJiaXunjianListBean.DjMaterialVOListBean> {
        @BindView(R.id.tv_xunjian_list_name)
        TextView tvXunjianListName;
        @BindView(R.id.tv_xunjian_list_time)
        TextView tvXunjianListTime;
        @BindView(R.id.ll_xunjian_list_item_layout)
        LinearLayout llXunjianListItemLayout;
        @BindView(R.id.tv_xunjian_list_start)
        TextView tvXunjianListStart;

        @Override
        public void update(DaoJiaXunjianListBean.DjMaterialVOListBean b, ModelAdapter adapter) {
            tvXunjianListName.setText(b.getSupplierName());
            tvXunjianListTime.setText(b.getNotifyTime());

            // Material rows are rebuilt before the click listener is set; adapter.getContext()
            // supplies the context both for inflating rows and for starting the detail activity.
            showMaterials(b, adapter.getContext());


            tvXunjianListStart.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    Context context = adapter.getContext();
                    // The adapter's context is cast to Activity, so the list must be hosted by an
                    // activity; the clicked card's store number is the only per-item argument and
                    // the other values are fixed.
                    context.startActivity(CustomerDetailActivity.createIntent((Activity) context,
                            1, 3, 0L, b.getStoreNo(), 3));
                }
            });
        }

        public void showMaterials(DaoJiaXunjianListBean.DjMaterialVOListBean data, Context context) {
            // Earlier rows are cleared first, so a holder reused for another item does not keep
            // that item's materials.
            if (llXunjianListItemLayout.getChildCount() > 0) {
                llXunjianListItemLayout.removeAllViews();
            }
            // A null or empty material list leaves the container empty.
            if (data.getMaterialVOS() != null && data.getMaterialVOS().size() > 0) {

                for (DaoJiaXunjianListBean.DjMaterialVOListBean.MaterialVOSBean bean : data.getMaterialVOS()) {
                    // Each row is inflated without a parent and then appended, so rows appear in
                    // the order of getMaterialVOS.
                    View childView = LayoutInflater.from(context).inflate(R.layout.daojia_xunjian_holder_item, null);
                    TextView tvType = (TextView) childView.findViewById(R.id.tv_daojia_xunjian_holder_type);
                    TextView tvTime = (TextView) childView.findViewById(R.id.tv_daojia_xunjian_holder_time);
                    tvType.setText(bean.getMaterialName());
                    tvTime.setText(bean.getValidTime());
                    llXunjianListItemLayout.addView(childView);
                }
            }
        }
    }
}
