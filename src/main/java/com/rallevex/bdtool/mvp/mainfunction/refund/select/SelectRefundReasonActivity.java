/*
 * Shows a fixed list of refund reasons in a plain ListView, and picking one returns its id and
 * text to the caller. onCreate creates the adapter before loadReasons fills it. The bound
 * item-click handler then reads the tapped reason back from that same adapter.
 */
package com.rallevex.bdtool.mvp.mainfunction.refund.select;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnItemClick;

import com.rallevex.bdtool.R;
import com.rallevex.bdtool.base.BaseToolbarActivity;
import com.rallevex.bdtool.entity.RefundReason;
import com.pelbeza.commons.adapter.ModelAdapter;
import com.pelbeza.commons.adapter.annotation.ItemViewId;

import java.util.ArrayList;
import java.util.List;

public class SelectRefundReasonActivity extends BaseToolbarActivity {
    @BindView(R.id.tv_msg)
    TextView msgTv;
    @BindView(R.id.list_content)
    ListView mListView;

    private ModelAdapter<RefundReason> adapter;

    private void loadReasons() {
        // The five reasons are hard-coded with ids 1 to 5, and the caller receives the chosen id
        // as reason_id.
        List<RefundReason> reasons = new ArrayList<>(5);
        reasons.add(new RefundReason("停止营业", 1));
        reasons.add(new RefundReason("商户不再合作", 2));
        reasons.add(new RefundReason("商户被查违规", 3));
        reasons.add(new RefundReason("商户审核未通过 ", 4));
        reasons.add(new RefundReason("充错账户", 5));
        adapter.setItems(reasons);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // msgTv and mListView are used right below, so they must already be bound by the time
        // super.onCreate returns.
        super.onCreate(savedInstanceState);

        setTitle(R.string.select_refund_reason);

        msgTv.setText("请选择真实的退款理由");
        // The adapter has to exist before loadReasons runs, because loadReasons calls setItems on
        // it.
        adapter = new ModelAdapter<>(this, ReasonHolder.class);
        mListView.setAdapter(adapter);

        loadReasons();
    }

    @OnItemClick(R.id.list_content)
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        RefundReason reason = adapter.getItem(position);
        // If getItem returns null, the click is ignored and the screen stays open.
        if(null == reason) return;
        Intent intent = new Intent();
        intent.putExtra("reason_id", reason.getId());
        intent.putExtra("reason", reason.getReason());
        setResult(RESULT_OK, intent);
        finish();
    }

    @Override
    protected int contentView() {
        return R.layout.activity_common_select_list;
    }

    @ItemViewId(R.layout.item_common_select_list)
    public static class ReasonHolder extends ModelAdapter.ViewHolder<RefundReason> {

        @BindView(R.id.tv_item)
        TextView tvBusinessType;

        @Override
        public void update(RefundReason item, ModelAdapter<RefundReason> adapter) {
            tvBusinessType.setText(item.getReason());
        }
    }
}
