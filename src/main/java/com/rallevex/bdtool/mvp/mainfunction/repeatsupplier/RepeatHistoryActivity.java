/*
 * Shows a paged list of past repeat-supplier confirmations. The CommonListActivity base drives
 * paging through loadPage and loadNextPage. Each sends one request for the given page and passes
 * the returned rows and the total page count to applyListData. RepeatHistoryHolder then renders
 * each row. The remaining overrides only supply the title, the empty-list text and the divider
 * style.
 */
package com.rallevex.bdtool.mvp.mainfunction.repeatsupplier;

import android.text.TextUtils;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;

import com.blankj.utilcode.util.ConvertUtils;
import com.velvafen.mobile.library.pojo.ResponseBody;
import com.rallevex.bdtool.R;
import com.rallevex.bdtool.base.CommonListActivity;
import com.rallevex.bdtool.entity.RepeatHistoryListBean;
import com.rallevex.bdtool.http.BdApi;
import com.rallevex.bdtool.http.callback.BdCallback;
import com.pelbeza.commons.adapter.ModelAdapter;
import com.pelbeza.commons.adapter.annotation.ItemViewId;

import java.text.SimpleDateFormat;

public class RepeatHistoryActivity extends CommonListActivity {

    @Override
    public String getTitleText() {
        return "确认历史";
    }

    @Override
    public int getTitleRes() {
        return 0;
    }

    @Override
    public Class<? extends ModelAdapter.ViewHolder> getViewHolderClass() {
        return RepeatHistoryHolder.class;
    }

    @Override
    public String getEmptyText() {
        return "暂无数据";
    }

    @Override
    public int getDividerColor() {
        // Transparent dividers 8dp high act as plain gaps between the rows.
        return getResources().getColor(R.color.transparent);
    }

    @Override
    public int getDividerHeight() {
        return ConvertUtils.dp2px(8.0F);
    }

    @Override
    public void loadPage(int page) {
        // Only onBusinessSuccess is overridden, so on any other outcome this method applies no
        // list data itself.
        BdApi.getRestClientV1().getRepeatSupplierConfirmHistory(page).enqueue(new BdCallback(this, true) {
            @Override
            protected void onBusinessSuccess(ResponseBody response) {
                RepeatHistoryListBean result = response.getContentAs(RepeatHistoryListBean.class);
                // Hands the page's rows and the server-reported total page count to the base list
                // together.
                applyListData(result.getData(), result.getTotalPage());
            }
        });
    }

    @Override
    public void onItemClicked(Object item) {

    }

    @Override
    public void loadNextPage(int page) {
        // Later pages use the same request as the first, differing only in the page number.
        loadPage(page);
    }

    /**
     * Row renderer inflated from the layout named in ItemViewId. The generated
     * RepeatHistoryHolder_ViewBinding fills its view fields.
     */
    @ItemViewId(R.layout.item_repeat_confirm_history)
    public static class RepeatHistoryHolder extends ModelAdapter.ViewHolder<RepeatHistoryListBean.RepeatHistoryBean> {
        @BindView(R.id.tv_repeat_supplier_name)
        TextView tvRepeatSupplierName;
        @BindView(R.id.tv_repeat_supplier_id)
        TextView tvRepeatSupplierId;
        @BindView(R.id.tv_repeat_confirm_time)
        TextView tvRepeatConfirmTime;
        @BindView(R.id.tv_repeat_confirmer)
        TextView tvRepeatConfirmer;
        @BindView(R.id.tv_repeat_confirm_result)
        TextView tvRepeatConfirmResult;
        @BindView(R.id.llReason)
        LinearLayout llReason;
        @BindView(R.id.tvReason)
        TextView tvReason;
        @BindView(R.id.tvRepeatTime)
        TextView tvRepeatTime;
        /**
         * One formatter per holder, reused for every item bound to it. It prints year/month/day
         * followed by a 24-hour hour:minute.
         */
        SimpleDateFormat dateFormat = new SimpleDateFormat("yyyy/MM/dd HH:mm");
        @Override
        public void update(RepeatHistoryListBean.RepeatHistoryBean item, ModelAdapter<RepeatHistoryListBean.RepeatHistoryBean> adapter) {
            tvRepeatSupplierName.setText(item.getSupplierName());
            tvRepeatSupplierId.setText("ID: " + item.getSupplierId());
            tvRepeatConfirmTime.setText("确认时间: " + dateFormat.format(item.getCreateTime()));
            // A null or empty recognition time shows only the label, rather than the word "null"
            // that string concatenation would produce.
            tvRepeatTime.setText("判重时间: " + (TextUtils.isEmpty(item.getRecognitionTime()) ? "" : item.getRecognitionTime()));
            tvRepeatConfirmer.setText("确认人: " + item.getBdName());
            // Only confirmStatus 1 counts as keeping the commission and shows the reason block.
            // Any other value, for example 0, is labelled as giving it up and hides llReason.
            boolean bConfirm = item.getConfirmStatus() == 1;
            tvRepeatConfirmResult.setText("确认结果: " + (bConfirm ? "要拿提成" : "放弃提成"));
            llReason.setVisibility(bConfirm ? View.VISIBLE : View.GONE);
            // The reason is set even when llReason is hidden. Because every field is written on
            // each update, a recycled holder never keeps the previous item's text.
            tvReason.setText("拿提成原因: " + (TextUtils.isEmpty(item.getConfirmReasonText()) ? "" : item.getConfirmReasonText()));
        }
    }
}
