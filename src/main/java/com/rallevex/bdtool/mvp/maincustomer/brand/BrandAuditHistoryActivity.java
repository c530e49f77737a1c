/*
 * Lists brand and main-account binding submissions page by page on top of CommonListActivity,
 * which calls loadPage and loadNextPage and renders rows through BindHistorylistHolder. onCreate
 * stores the action code from the intent on the adapter, and each holder reads it back to decide
 * whether the brand or the main account heads its row. loadHistory requests one page and hands the
 * list to applyListData together with the page number to load next.
 */
package com.rallevex.bdtool.mvp.maincustomer.brand;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.widget.TextView;

import butterknife.BindView;

import com.velvafen.mobile.library.pojo.ResponseBody;
import com.rallevex.bdtool.R;
import com.rallevex.bdtool.base.CommonListActivity;
import com.rallevex.bdtool.entity.ckanka.BindHistoryBean;
import com.rallevex.bdtool.http.BdApi;
import com.rallevex.bdtool.http.callback.BdCallback;
import com.rallevex.bdtool.utils.Utils;
import com.pelbeza.commons.adapter.ModelAdapter;
import com.pelbeza.commons.adapter.annotation.ItemViewId;
import com.pelbeza.commons.tools.Util;

import java.text.SimpleDateFormat;
import java.util.List;

public class BrandAuditHistoryActivity extends CommonListActivity {
    private int action; //1:品牌关联主账号，其他:主账号绑定品牌
    private long customerId;

    @Override
    public int getTitleRes() {
        return 0;
    }

    @Override
    public String getTitleText() {
        return "提交历史";
    }

    @Override
    public String getEmptyText() {
        return "暂无数据";
    }

    public static Intent createIntent(Activity activity, int action, long customerId) {
        Intent intent = new Intent(activity, BrandAuditHistoryActivity.class);
        intent.putExtra("action", action);
        intent.putExtra("customerId", customerId);
        return intent;
    }

    @Override
    public Class<? extends ModelAdapter.ViewHolder> getViewHolderClass() {
        return BindHistorylistHolder.class;
    }

    @Override
    public int getDividerColor() {
        return getResources().getColor(R.color.divide_line);
    }

    @Override
    public int getDividerHeight() {
        // 5dp converted to pixels for the current screen density.
        return Util.dip2px(this, 5);
    }

    @Override
    public void loadPage(int page) {
        // The first and later pages use the same request; only the page number differs.
        loadHistory(page);
    }

    @Override
    public void loadNextPage(int page) {
        loadHistory(page);
    }

    /**
     * Rows are display-only; a click does nothing.
     */
    @Override
    public void onItemClicked(Object object) {

    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        action = getIntentExtras().getInt("action");
        customerId = getIntentExtras().getLong("customerId");
        // The adapter's object is the action code that each row holder casts back to int; it is
        // set only if the adapter already exists once super.onCreate returns.
        if (getAdapter() != null)
            getAdapter().setObject(action);

    }

    public void loadHistory(int page) {
        BdApi.getRestClientV1().getOpenBrandMerchantHistory(page).enqueue(new BdCallback() {
            @Override
            protected void onBusinessSuccess(ResponseBody body) {
                // Example: 10 items on page 2 pass 3 as the next page, while 7 items pass 2 again.
                List<BindHistoryBean> contentAsList = body.getContentAsList(BindHistoryBean.class);
                // a full page of 10 means there may be another page
                applyListData(contentAsList, contentAsList.size() >= 10 ? page + 1 : page);
            }
        });
    }

    /**
     * The annotation names the row layout whose views the fields below are bound to.
     */
    @ItemViewId(R.layout.brand_bind_history_list_holder)
    public static class BindHistorylistHolder extends ModelAdapter.ViewHolder<BindHistoryBean> {
        @BindView(R.id.tv_bind_history_name)
        TextView tvBindHistoryName;
        @BindView(R.id.tv_bind_history_id)
        TextView tvBindHistoryId;
        @BindView(R.id.tv_bind_history_status)
        TextView tvBindHistoryStatus;
        @BindView(R.id.tv_bind_history_name_below)
        TextView tvBindHistoryNameBelow;
        @BindView(R.id.tv_bind_history_id_below)
        TextView tvBindHistoryIdBelow;
        @BindView(R.id.tv_bind_history_submit_time)
        TextView tvBindHistorySubmitTime;

        /**
         * Formats to year-month-day only, dropping the time of day; each holder has its own
         * instance because SimpleDateFormat is not thread-safe.
         */
        SimpleDateFormat dateFormat = new SimpleDateFormat("yyyy-MM-dd");

        @Override
        public void update(BindHistoryBean object, ModelAdapter<BindHistoryBean> adapter) {
            //1:品牌关联主账号，其他:主账号绑定品牌
            if ((int)adapter.getObject() == 1) {
                tvBindHistoryName.setText(object.getBrandName());
                tvBindHistoryId.setText("ID: " + object.getBrandId());
                tvBindHistoryNameBelow.setText("主账号: "+object.getMerchantName());
                tvBindHistoryIdBelow.setText("ID: " + object.getMerchantId());
            } else {
                tvBindHistoryName.setText(object.getMerchantName());
                tvBindHistoryId.setText("ID: " + object.getMerchantId());
                tvBindHistoryNameBelow.setText("品牌: "+object.getBrandName());
                tvBindHistoryIdBelow.setText("ID: " + object.getBrandId());
            }
            //1:待审核 2:审核通过 3:审核驳回
            switch (object.getAuditStatus()) {
                case 1:
                    tvBindHistoryStatus.setTextColor(adapter.getContext().getResources().getColor(R.color.orange));
                    Utils.applyTextColorRounded(tvBindHistoryStatus, 2.1310344E09F);
                    tvBindHistoryStatus.setText("待审核");
                    break;
                case 2:
                    tvBindHistoryStatus.setTextColor(adapter.getContext().getResources().getColor(R.color.c_6498fb));
                    Utils.applyTextColorRounded(tvBindHistoryStatus, 2.1310342E09F);
                    tvBindHistoryStatus.setText("审核通过");
                    break;
                case 3:
                    tvBindHistoryStatus.setTextColor(adapter.getContext().getResources().getColor(R.color.warn_red));
                    Utils.applyTextColorRounded(tvBindHistoryStatus, 2.1310345E09F);
                    tvBindHistoryStatus.setText("审核驳回");
                    break;
            }
            // format accepts a Date or a Number of epoch milliseconds; any other type throws
            // IllegalArgumentException.
            tvBindHistorySubmitTime.setText("提交时间: " + dateFormat.format(object.getCreateTime()));
        }
    }
}
