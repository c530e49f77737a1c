/*
 * Shows one performance item taken from the intent, then asks the server for a prompt about how
 * complete the item is and writes the reply into the prompt view. Without an item the screen
 * closes before drawing anything.
 */
package com.rallevex.bdtool.mvp.mainme.newperformance;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.widget.TextView;

import com.velvafen.mobile.library.pojo.ResponseBody;
import com.rallevex.bdtool.R;
import com.rallevex.bdtool.base.BaseToolbarActivity;
import com.rallevex.bdtool.entity.PerformanceBean;
import com.rallevex.bdtool.http.BdApi;
import com.rallevex.bdtool.http.callback.BdCallback;

/**
 * One performance item: its values and the server's prompt for its completion. The type is the
 * row mode of PerformanceItemHolder (0 performance values, 1 goal attainment).
 */
public class PerformanceItemDetailActivity extends BaseToolbarActivity {

    public static Intent createIntent(Context context, PerformanceBean.PerformanceShowRoleListBean.PerformanceShowItemListBean item, Integer type) {
        Intent intent = new Intent(context, PerformanceItemDetailActivity.class);
        intent.putExtra("item", item);
        // A null type is stored as 0.
        intent.putExtra("type", type == null ? 0 : type);
        return intent;
    }

    @Override
    protected int contentView() {
        return R.layout.activity_performance_item_detail;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        PerformanceBean.PerformanceShowRoleListBean.PerformanceShowItemListBean item = getIntent().getParcelableExtra("item");
        // Without an item there is nothing to fill in, so the activity finishes before touching
        // any view.
        if (item == null) {
            finish();
            return;
        }
        setTitle(item.getItemName());
        ((TextView) findViewById(R.id.tv_actual_value)).setText(String.valueOf(item.getActualValue()));
        ((TextView) findViewById(R.id.tv_target_value)).setText(item.getTargetValue());
        ((TextView) findViewById(R.id.tv_target_complete)).setText(String.valueOf(item.getTargetComplete()));
        ((TextView) findViewById(R.id.tv_performance_value)).setText(String.valueOf(item.getItemPerformanceValue()));
        // Final so the callback below can still write to it after onCreate has returned.
        final TextView promptTv = (TextView) findViewById(R.id.tv_prompt);
        // The prompt is fetched asynchronously, keyed by the item's template id, category, value
        // range and completion. Until a business success arrives, the prompt view keeps its layout
        // text.
        BdApi.getRestClientV2().getKpiPrompt(item.getTemplateItemId(), item.getItemCategory(), item.getItemValueRange(),
                item.getTargetComplete()).enqueue(new BdCallback(this) {
            @Override
            protected void onBusinessSuccess(ResponseBody body) {
                // Only the business-success path writes the prompt; any other outcome leaves the
                // view unchanged here.
                promptTv.setText(body.getContent());
            }
        });
    }
}
