/*
 * Collects a phone-feedback entry for one task and client, posts it to the backend, and closes on
 * a successful reply. newIntent packs taskId, clientId, type and feedbackName into extras, and
 * onCreate reads them back under the same keys. For type 2, onCreate hides the two selector
 * inputs. The submit button runs submitFeedback, which validates the whole form, builds a V1
 * request for type 1 or a V2 request for type 2, and enqueues it; any other type sends nothing.
 */
package com.rallevex.bdtool.mvp.mainfunction.task;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;

import com.velvafen.mobile.library.pojo.ResponseBody;
import com.rallevex.bdtool.R;
import com.rallevex.bdtool.base.BaseToolbarActivity;
import com.rallevex.bdtool.http.BdApi;
import com.rallevex.bdtool.http.callback.BdCallback;
import com.rallevex.bdtool.utils.FormUtils;
import com.rallevex.bdtool.view.form.InputCountView;
import com.rallevex.bdtool.view.form.InputView;
import com.pelbeza.commons.tools.Toasts;

import retrofit2.Call;

public class AddStaffTaskFeedBackActivity extends BaseToolbarActivity {

    @BindView(R.id.staff_task_feedback_clientType)
    InputView staffTaskFeedbackClientType;
    @BindView(R.id.staff_task_feedback_feedbackType)
    InputView staffTaskFeedbackFeedbackType;
    @BindView(R.id.staff_task_feedback_feedback)
    InputCountView staffTaskFeedbackFeedback;
    @BindView(R.id.staff_task_feedback_submmit)
    TextView staffTaskFeedbackSubmmit;
    /**
     * Copied from the launching intent in onCreate; submitFeedback reads them, so a submit only
     * works after onCreate has run.
     */
    private long taskId;
    private long clientId;
    private int type;
    private String feedbackName;

    /**
     * These extra keys must match the keys read in onCreate; StaffTaskHolder launches this screen
     * with type 1, the clerk id as clientId and the shop name as feedbackName.
     */
    public static Intent newIntent(Activity activity, long taskId, long clientId, int type,
                            String feedbackName) {
        Intent intent = new Intent(activity, AddStaffTaskFeedBackActivity.class);
        intent.putExtra("taskId", taskId);
        intent.putExtra("clientId", clientId);
        intent.putExtra("type", type);
        intent.putExtra("feedbackName", feedbackName);
        return intent;
    }

    @Override
    protected int contentView() {
        return R.layout.activity_staff_task_feedback;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setTitle("电话反馈");
        taskId = getIntentExtras().getLong("taskId");
        clientId = getIntentExtras().getLong("clientId");
        type = getIntentExtras().getInt("type");
        feedbackName = getIntentExtras().getString("feedbackName");

        // Type 2 sends only the free-text feedback plus feedbackName, so the two selector inputs
        // are hidden.
        if (type == 2) {
            staffTaskFeedbackClientType.setVisibility(View.GONE);
            staffTaskFeedbackFeedbackType.setVisibility(View.GONE);
        }

        staffTaskFeedbackSubmmit.setOnClickListener(v -> submitFeedback(v));

    }

    private void submitFeedback(View v) {
        // Nothing is sent unless every form control on this screen passes validation.
        if (FormUtils.validateForm(FormUtils.getFormControls(this))) {
            Call<ResponseBody> call = null;
            if (type == 1) {
                // Both selector values must be numeric strings, because Integer.valueOf parses
                // them into the request's integer arguments.
                call = BdApi.getRestClientV1().updateDaojiaCall(taskId, clientId,
                        Integer.valueOf(staffTaskFeedbackClientType.getFormValue(true).toString()),
                        Integer.valueOf(staffTaskFeedbackFeedbackType.getFormValue(true).toString())
                        , staffTaskFeedbackFeedback.getValue().toString());

            } else if (type == 2) {
                call = BdApi.getRestClientV2().sendTransporterFeedAfterCall(taskId, clientId, feedbackName, staffTaskFeedbackFeedback.getValue().toString());
            }

            // Reached when type is neither 1 nor 2: no request is made, no toast is shown and the
            // screen stays open.
            if (call == null) {
                return;
            }

            // Only a business-success reply shows the toast and closes the screen; other outcomes
            // are left to BdCallback.
            call.enqueue(new BdCallback() {
                @Override
                protected void onBusinessSuccess(ResponseBody bean) {
                    Toasts.shortToast("添加成功");
                    finish();
                }
            });
        }


    }
}
