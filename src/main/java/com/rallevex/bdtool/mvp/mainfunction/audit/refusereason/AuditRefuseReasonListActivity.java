package com.rallevex.bdtool.mvp.mainfunction.audit.refusereason;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.ArrayAdapter;
import android.widget.ListView;

import com.velvafen.mobile.library.pojo.ResponseBody;
import com.rallevex.bdtool.R;
import com.rallevex.bdtool.base.BaseToolbarActivity;
import com.rallevex.bdtool.entity.RefuseReason;
import com.rallevex.bdtool.entity.VerifyInfo;
import com.rallevex.bdtool.http.BdApi;
import com.rallevex.bdtool.http.callback.BdCallback;
import com.rallevex.bdtool.http.callback.Retrofit2Error;
import com.pelbeza.commons.tools.Toasts;

import java.util.ArrayList;
import java.util.List;

/**
 * Picks the refuse reason of one audit item. The refusal goes back to the caller as a VerifyInfo
 * with result 3 under "extra_verify_info".
 */
public class AuditRefuseReasonListActivity extends BaseToolbarActivity {

    private long verifyId;
    private int verifyType;
    private ListView reasonLv;
    private final List<RefuseReason> reasons = new ArrayList<>();

    /**
     * @param verifyType 1 ID card, 2 name, 3 address
     */
    public static Intent createIntent(Activity activity, long verifyId, int verifyType) {
        Intent intent = new Intent(activity, AuditRefuseReasonListActivity.class);
        intent.putExtra("extra_verify_id", verifyId);
        intent.putExtra("extra_verify_type", verifyType);
        return intent;
    }

    @Override
    protected int contentView() {
        return R.layout.activity_audit_refuse_reason_list;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setTitle(R.string.select_refuse_reason);
        verifyId = getIntentExtras().getLong("extra_verify_id");
        verifyType = getIntentExtras().getInt("extra_verify_type");
        reasonLv = (ListView) findViewById(R.id.lv_refuse_reason);
        reasonLv.setChoiceMode(ListView.CHOICE_MODE_SINGLE);
        findViewById(R.id.tv_confirm).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                confirm();
            }
        });
        progressOperation().showProgress();
        BdApi.getRestClientV1().getVerifyRefuseReasons(verifyType).enqueue(new BdCallback(this) {
            @Override
            protected void onBusinessSuccess(ResponseBody responseBody) {
                progressOperation().showContent();
                List<RefuseReason> list = responseBody.getContentAsList(RefuseReason.class);
                if (list != null) {
                    reasons.addAll(list);
                }
                List<String> texts = new ArrayList<>();
                for (RefuseReason reason : reasons) {
                    texts.add(reason.getReason());
                }
                reasonLv.setAdapter(new ArrayAdapter<>(AuditRefuseReasonListActivity.this,
                        android.R.layout.simple_list_item_single_choice, texts));
            }

            @Override
            protected void onBusinessFailure(ResponseBody responseBody) {
                super.onBusinessFailure(responseBody);
                finish();
            }

            @Override
            protected void showRequestError(Retrofit2Error error) {
                super.showRequestError(error);
                finish();
            }
        });
    }

    private void confirm() {
        int position = reasonLv.getCheckedItemPosition();
        if (position == ListView.INVALID_POSITION || position >= reasons.size()) {
            Toasts.shortToast(R.string.please_select_refuse_reason);
            return;
        }
        RefuseReason reason = reasons.get(position);
        Intent data = new Intent();
        data.putExtra("extra_verify_info", new VerifyInfo(verifyId, verifyType, reason.getReasonId(), reason.getReason(), "", 3));
        setResult(RESULT_OK, data);
        finish();
    }
}
