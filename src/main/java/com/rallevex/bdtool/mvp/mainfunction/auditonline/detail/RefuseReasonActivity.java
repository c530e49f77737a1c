/*
 * Shows the refusal reasons passed in the launching intent as a list of single-choice rows and
 * returns the chosen one to the caller. The caller builds the intent with createIntent and gets
 * back RESULT_OK with the chosen RefuseReason under extra_refuse_reason, or RESULT_CANCELED. Each
 * row holder writes straight into its RefuseReason: checking a row sets its select flag and clears
 * every other, and typing stores the text as detail input. okDialog then reads the selection back
 * from the adapter's items and validates it before finishing.
 */
package com.rallevex.bdtool.mvp.mainfunction.auditonline.detail;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.CompoundButton;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.RadioButton;

import butterknife.BindView;
import butterknife.OnCheckedChanged;
import butterknife.OnClick;
import butterknife.OnTextChanged;

import com.rallevex.bdtool.R;
import com.rallevex.bdtool.base.BaseToolbarActivity;
import com.rallevex.bdtool.entity.online.RefuseReason;
import com.pelbeza.commons.adapter.ModelAdapter;
import com.pelbeza.commons.adapter.annotation.ItemViewId;
import com.pelbeza.commons.tools.Toasts;

import java.util.ArrayList;

public class RefuseReasonActivity extends BaseToolbarActivity {
    /**
     * The rows and getSelectedReason both work on adapter.getItems(), whose select flags hold the
     * current choice.
     */
    ModelAdapter<RefuseReason> adapter;
    @BindView(R.id.list) ListView lv;

    /**
     * onCreate reads the list back with getSerializable under the same key, so the two key strings
     * must stay equal.
     */
    public static Intent createIntent(Context context, ArrayList<RefuseReason> reasonArrayList) {
        return new Intent(context, RefuseReasonActivity.class)
                .putExtra("extra_refuse_reasons", reasonArrayList);
    }

    @OnClick(R.id.tv_cancel)
    public void cancelDialog() {
        setResult(RESULT_CANCELED);
        this.finish();
    }

    @OnClick(R.id.tv_ok)
    public void okDialog() {
        // Two checks run in order: a reason must be selected, and a reason that needs input must
        // have non-empty detail text; either failure shows a toast and keeps the screen open.
        RefuseReason reason = getSelectedReason();
        if(reason == null) {
            Toasts.shortToast("\u8bf7\u9009\u62e9\u9a73\u56de\u7406\u7531\uff01");
            return;
        }
        if(reason.needInput() && TextUtils.isEmpty(reason.getDetailInput())) {
            Toasts.shortToast("\u8bf7\u8f93\u5165\u9a73\u56de\u7406\u7531\uff01");
            return;
        }
        // The returned reason carries the detail text typed into its row.
        Intent intent = new Intent().putExtra("extra_refuse_reason", reason);
        setResult(RESULT_OK, intent);
        this.finish();
    }

    /**
     * Scans in list order and returns the first item whose select flag is set, or null when none
     * is; since checking a row clears all others, that is the checked row.
     */
    RefuseReason getSelectedReason() {
        for(RefuseReason r : adapter.getItems()) {
            if(r.isSelect()) return r;
        }
        return null;
    }

    @Override
    protected int contentView() {
        return R.layout.dialog_online_audit;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setTitle("");

        // The cast is unchecked; the extra is expected to be the ArrayList put there by
        // createIntent.
        ArrayList<RefuseReason> list = (ArrayList<RefuseReason>)
                getIntentExtras().getSerializable("extra_refuse_reasons");

        adapter = new ModelAdapter<>(this, list, RejectHolder.class);

        lv.setAdapter(adapter);
    }

    @Override
    protected int toolbarView() {
        return 0;
    }

    @ItemViewId(R.layout.item_dialog_online_audit)
    static public class RejectHolder extends ModelAdapter.ViewHolder<RefuseReason> {
        @BindView(R.id.rb_name) RadioButton nameRB;
        @BindView(R.id.et_reason) EditText reasonET;

        ModelAdapter<RefuseReason> adapter;
        RefuseReason reason;

        @Override
        public void update(RefuseReason t, ModelAdapter<RefuseReason> adapter) {
            this.adapter = adapter;
            // reason is assigned before setText below, so the text-change callback that setText
            // triggers writes to the new item, not the previous one.
            this.reason = t;
            nameRB.setText(t.getDesc());
            nameRB.setChecked(reason.isSelect());
            reasonET.setText(reason.getDetailInput());
            reasonET.setVisibility(t.needInput() ? View.VISIBLE : View.GONE);
            if(t.isSelect()) {
                reasonET.requestFocus();
                // Puts the cursor after the last character, so stored text of length 5 leaves it
                // at position 5.
                reasonET.setSelection(reasonET.getText().toString().length());
            }
            else reasonET.clearFocus();
        }

        @OnTextChanged(R.id.et_reason)
        public void onTextChanged(CharSequence s, int start, int before, int count) {
            // Runs on every edit, including the setText in update, so the model always holds the
            // field's current text.
            reason.setDetailInput(s.toString());
        }

        @OnCheckedChanged(R.id.rb_name)
        public void onCheck(CompoundButton btn, boolean checked) {
            // Unchecking is ignored; clearing happens when another row is checked, and
            // notifyDataSetChanged makes every visible row rerun update, which unticks the rest.
            if(checked) {
                for(RefuseReason temp : adapter.getItems()) {
                    temp.setSelect(false);
                }
                reason.setSelect(true);
                adapter.notifyDataSetChanged();
            }
        }
    }
}
