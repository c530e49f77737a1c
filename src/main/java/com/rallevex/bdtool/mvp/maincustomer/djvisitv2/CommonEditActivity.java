/*
 * Lets the user edit one block of text within character-count limits and hands the result back to
 * the calling screen. A caller builds the launch intent with createIntent, and onCreate reads the
 * same extras back into fields and sets up the counting input. The submit button returns the text
 * under the "text" extra with RESULT_OK, but only once the length check passes.
 */
package com.rallevex.bdtool.mvp.maincustomer.djvisitv2;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;

import butterknife.BindView;
import butterknife.OnClick;

import com.rallevex.bdtool.R;
import com.rallevex.bdtool.base.BaseToolbarActivity;
import com.rallevex.bdtool.utils.DialogUtils;
import com.rallevex.bdtool.view.form.InputCountView;

public class CommonEditActivity extends BaseToolbarActivity {

    @BindView(R.id.icv_common_input)
    InputCountView icvCommonInput;
    @BindView(R.id.bt_common_submit)
    Button btCommonSubmit;

    int maxCount, minCount;
    String text, hint, title;
    private boolean editable = true;

    /**
     * Extra keys here must match the ones onCreate reads. "editable" is not packed, so onCreate
     * falls back to its default of true and screens launched this way start editable.
     */
    public static Intent createIntent(Activity context, String title, int maxCount, int minCount, String text, String hint) {
        Intent intent = new Intent(context, CommonEditActivity.class);
        intent.putExtra("maxCount", maxCount);
        intent.putExtra("minCount", minCount);
        intent.putExtra("text", text);
        intent.putExtra("hint", hint);
        intent.putExtra("title", title);
        return intent;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        maxCount = getIntentExtras().getInt("maxCount");
        minCount = getIntentExtras().getInt("minCount");
        text = getIntentExtras().getString("text");
        hint = getIntentExtras().getString("hint");
        title = getIntentExtras().getString("title");
        editable = getIntentExtras().getBoolean("editable", true);
        setTitle(title);
        // An empty or null text shows the hint instead. Otherwise the text is prefilled and the
        // cursor placed at its end, so text "abc" puts the selection at 3.
        if (TextUtils.isEmpty(text)) {
            icvCommonInput.setHint(hint);
        } else {
            icvCommonInput.setText(text);
            icvCommonInput.setSelection(text.length());
        }
        icvCommonInput.setMaxCount(maxCount);
        icvCommonInput.setMinCount(minCount);
        applyEditable(editable);
    }

    @Override protected int contentView() {
        return R.layout.activity_common_edit;
    }

    @OnClick(R.id.bt_common_submit)
    public void onViewClicked() {
        // The input view checks the length against the min and max counts set in onCreate. A
        // failing value keeps the screen open and returns nothing.
        if (!icvCommonInput.isLengthValid()) {
            DialogUtils.showTipsDialogWithTitle(this, R.mipmap.icon_warning, "提示", "填写字数不符,请检查填写内容!", "我知道了", null);
            return;
        }
        setResult(RESULT_OK, new Intent().putExtra("text", icvCommonInput.getText()));
        finish();
    }

    /**
     * A read-only screen hides the submit button entirely, so no result can be sent back from it.
     */
    private void applyEditable(boolean isEditable) {
        icvCommonInput.setEditable(isEditable);
        btCommonSubmit.setVisibility(isEditable ? View.VISIBLE : View.GONE);
    }
}
