/*
 * Paged list screen of past brand-supplier binding requests, built on CommonListActivity. loadPage
 * fetches one page of 10 and passes the rows and the total page count to applyListData. Each row
 * is drawn by KABindHistoryHolder, which shows the brand and supplier, the time, an optional
 * rejection reason and a status corner mark. Tapping a row opens KABindSupplierActivity in its
 * read-only audit mode for that record.
 */
package com.rallevex.bdtool.mvp.maincustomer.nkacka;

import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;

import com.velvafen.mobile.library.pojo.ResponseBody;
import com.rallevex.bdtool.R;
import com.rallevex.bdtool.base.CommonListActivity;
import com.rallevex.bdtool.entity.ckanka.KABindHistoryListBean;
import com.rallevex.bdtool.http.BdApi;
import com.rallevex.bdtool.http.callback.BdCallback;
import com.pelbeza.commons.adapter.ModelAdapter;
import com.pelbeza.commons.adapter.annotation.ItemViewId;
import com.pelbeza.commons.tools.Util;

public class KABindHistoryActivity extends CommonListActivity {

    @Override
    public void onItemClicked(Object model) {
        // The adapter's rows are KABindHistoryListBean.DataBean, so the cast holds for any row
        // clicked here.
        KABindHistoryListBean.DataBean data = (KABindHistoryListBean.DataBean) model;
        startActivity(KABindSupplierActivity.newAuditIntent(this, data));
    }

    @Override
    public Class<? extends ModelAdapter.ViewHolder> getViewHolderClass() {
        return KABindHistoryHolder.class;
    }

    @Override
    public int getDividerColor() {
        return getResources().getColor(R.color.c_eeeeee);
    }

    @Override
    public int getDividerHeight() {
        // The 5dp gap is converted to pixels for the current screen density.
        return Util.dip2px(this, 5.0f);
    }

    @Override
    public void loadPage(int pageIndex) {
        // Every page uses the same fixed arguments except pageIndex, with 10 rows per page.
        BdApi.getRestClientV1().getNckaBindHistoryList(-1L, -1L, pageIndex, 10)
                .enqueue(new BdCallback(this, true) {
                    @Override
                    protected void onBusinessSuccess(ResponseBody responseBody) {
                        // The content is parsed into KABindHistoryListBean, and getTotalPage lets
                        // the base class decide whether more pages exist.
                        KABindHistoryListBean list = responseBody.getContentAs(KABindHistoryListBean.class);
                        applyListData(list.getData(), list.getTotalPage());
                    }
                });
    }

    @Override
    public void loadNextPage(int pageIndex) {
        // A later page is the same request with a different index.
        loadPage(pageIndex);
    }

    @Override
    public String getEmptyText() {
        return "暂无数据";
    }

    @Override
    public int getTitleRes() {
        return 0;
    }

    @Override
    public String getTitleText() {
        return "关联历史";
    }

    @ItemViewId(R.layout.item_ka_bind_history)
    public static class KABindHistoryHolder extends ModelAdapter.ViewHolder<KABindHistoryListBean.DataBean> {
        @BindView(R.id.tv_ka_brand_name)
        TextView tvKaBrandName;
        @BindView(R.id.tv_ka_brand_id)
        TextView tvKaBrandId;
        @BindView(R.id.tv_supplier_name)
        TextView tvSupplierName;
        @BindView(R.id.tv_supplier_id)
        TextView tvSupplierId;
        @BindView(R.id.tv_refuse_reason)
        TextView tvRefuseReason;
        @BindView(R.id.tv_history_time)
        TextView tvHistoryTime;
        @BindView(R.id.iv_corner_mark)
        ImageView ivCornerMark;

        @Override
        public void update(KABindHistoryListBean.DataBean model, ModelAdapter<KABindHistoryListBean.DataBean> adapter) {
            tvKaBrandName.setText("品牌: " + model.getBrandName());
            tvKaBrandId.setText("ID: " + model.getBrandId());

            tvSupplierName.setText("商户: " + model.getSupplierName());
            tvSupplierId.setText("ID: " + model.getSupplierId());

            // A rejection reason shows only when it is non-empty and the status is 4; otherwise
            // the line is hidden.
            if (!TextUtils.isEmpty(model.getRefuseReason()) && model.getHistoryStatus() == 4) {
                tvRefuseReason.setVisibility(View.VISIBLE);
                tvRefuseReason.setText("驳回原因: " + model.getRefuseReason());
            } else {
                tvRefuseReason.setVisibility(View.GONE);
            }

            tvHistoryTime.setText("提交时间: " + model.getHistoryTime());

            // Statuses 1 and 2 get the orange mark, 3 blue and 4 red; any other value leaves the
            // image the view already had.
            switch (model.getHistoryStatus()) {
                case 1:
                case 2:
                    ivCornerMark.setImageResource(R.mipmap.orange_corner_tag);
                    break;
                case 3:
                    ivCornerMark.setImageResource(R.mipmap.blue_corner_tag);
                    break;
                case 4:
                    ivCornerMark.setImageResource(R.mipmap.red_corner_tag);
                    break;
            }
        }
    }
}
