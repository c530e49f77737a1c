/*
 * Shows the supplier refund list, opens a detail screen when a row is tapped and offers an add
 * action in the action bar. Loading fetches all supplier refunds in one request and hands them to
 * the base list screen. Request errors show the failed state, while business failures only end the
 * loading state. Each row is drawn by RefundHolder, which turns the refund status code into a
 * coloured tag. When the add screen returns RESULT_OK the list is refreshed.
 */
package com.rallevex.bdtool.mvp.mainfunction.refund;

import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import androidx.annotation.StringRes;
import androidx.core.content.ContextCompat;

import butterknife.BindView;

import com.velvafen.mobile.library.pojo.ResponseBody;
import com.rallevex.bdtool.R;
import com.rallevex.bdtool.base.CommonListActivity;
import com.rallevex.bdtool.entity.Refund;
import com.rallevex.bdtool.http.BdApi;
import com.rallevex.bdtool.http.callback.BdCallback;
import com.rallevex.bdtool.http.callback.Retrofit2Error;
import com.rallevex.bdtool.mvp.mainfunction.refund.add.AddRefundActivity;
import com.rallevex.bdtool.mvp.mainfunction.refund.detail.RefundDetailActivity;
import com.rallevex.bdtool.view.TagBgView;
import com.pelbeza.commons.adapter.ModelAdapter;
import com.pelbeza.commons.adapter.annotation.ItemViewId;

import java.util.List;

public class RefundListActivity extends CommonListActivity {

    @Override
    public void onItemClicked(Object model) {
        // The model is cast to Refund, so every list item must be a Refund; only its id is passed
        // on to the detail screen.
        startActivity(RefundDetailActivity.newIntent(this, ((Refund) model).getRefundId()));
    }

    @Override
    public Class<? extends ModelAdapter.ViewHolder> getViewHolderClass() {
        return RefundHolder.class;
    }

    @Override
    public String getEmptyText() {
        return getString(R.string.no_refund_record);
    }

    @Override
    public void loadPage(int page) {
        // The page argument is not sent, so one request returns the whole list.
        BdApi.getRestClientV1().listSupplierRefunds().enqueue(new BdCallback(this) {
            @Override
            protected void showRequestError(Retrofit2Error e) {
                super.showRequestError(e);
                showLoadFailed();
            }

            @Override
            protected void onBusinessFailure(ResponseBody response) {
                super.onBusinessFailure(response);
                finishLoading();
            }

            @Override
            protected void onBusinessSuccess(ResponseBody response) {
                List<Refund> refunds = response.getContentAsList(Refund.class);
                // The result is applied as page 1 whatever page was asked for.
                applyListData(refunds, 1);
            }
        });
    }

    @Override
    public void loadNextPage(int page) {

    }

    @ItemViewId(R.layout.item_refund_list)
    public static class RefundHolder extends ModelAdapter.ViewHolder<Refund> {
        @BindView(R.id.tv_name)
        TextView tvName;
        @BindView(R.id.view_tag)
        TagBgView viewTag;
        @BindView(R.id.tv_refund_reason)
        TextView tvRefundReason;
        @BindView(R.id.tv_apply_time)
        TextView tvApplyTime;
        /**
         * Set in init and read in update to resolve tag colours, so init must run before the first
         * update.
         */
        private Context context;

        @Override
        public void update(Refund refund, ModelAdapter<Refund> adapter) {
            // For example, supplier id 12 and name Foo give "12：Foo", joined by a full-width
            // colon.
            String supplierName = refund.getSupplierId() + "：" + refund.getSupplierName();
            tvName.setText(supplierName);

            String refundReason = "退款原因：" + refund.getRefundReason();
            tvRefundReason.setText(refundReason);

            String applyTime = "申请时间：" + refund.getApplyTime();
            tvApplyTime.setText(applyTime);

            // Statuses 1, 2 and 5 share one colour, 3, 4 and 7 share a second, and 6 has a third.
            // Any other value, such as 0 or 8, falls to the default label with a fourth colour.
            int refundStatus = refund.getRefundStatus();
            switch (refundStatus) {
                case 1:
                    viewTag.setBgAndText(ContextCompat.getColor(context, R.color.c_6498fb), "待审核");
                    break;
                case 2:
                    viewTag.setBgAndText(ContextCompat.getColor(context, R.color.c_6498fb), "待确认");
                    break;
                case 3:
                    viewTag.setBgAndText(ContextCompat.getColor(context, R.color.c_ff9738), "审核驳回");
                    break;
                case 4:
                    viewTag.setBgAndText(ContextCompat.getColor(context, R.color.c_ff9738), "商家驳回");
                    break;
                case 5:
                    viewTag.setBgAndText(ContextCompat.getColor(context, R.color.c_6498fb), "打款中");
                    break;
                case 6:
                    viewTag.setBgAndText(ContextCompat.getColor(context, R.color.c_3fb88b), "打款成功");
                    break;
                case 7:
                    viewTag.setBgAndText(ContextCompat.getColor(context, R.color.c_ff9738), "打款失败");
                    break;
                default:
                    viewTag.setBgAndText(ContextCompat.getColor(context, R.color.c_f9324f), "未知");
                    break;
            }
        }

        @Override
        public void init(View view) {
            super.init(view);
            // The view's context is kept so that update can look up colour resources.
            context = view.getContext();
        }
    }

    /**
     * Matched in onActivityResult to recognise the add screen's result.
     */
    private final int addRequestCode = 2601;

    @Override
    public void onPrepareExtras() {
        addActionBarText(getString(R.string.add), v -> startActivityForResult(intent(AddRefundActivity.class), addRequestCode));
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Cancelled or failed results are ignored before the request code is checked.
        if (RESULT_OK != resultCode) {
            return;
        }
        if (requestCode == addRequestCode) {
            startRefresh();
        }
    }

    @StringRes
    @Override
    public int getTitleRes() {
        return R.string.supplier_refund;
    }
}
