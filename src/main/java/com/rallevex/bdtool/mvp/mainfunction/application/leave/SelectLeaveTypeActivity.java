/*
 * Shows a list of leave or public-errand types fetched from the server and returns the tapped one
 * to the caller. onCreate reads the apply type, sets the title and hint, and shows progress.
 * loadLeaveTypes then attaches an empty ModelAdapter and requests the types for that apply type.
 * Success fills the adapter and reveals the list, while a request error or a business failure
 * closes the screen. Each row is drawn by LeaveTypeHolder, and a tap sends the LeaveType back as
 * extra_type with RESULT_OK.
 */
package com.rallevex.bdtool.mvp.mainfunction.application.leave;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnItemClick;

import com.velvafen.mobile.library.pojo.ResponseBody;
import com.rallevex.bdtool.R;
import com.rallevex.bdtool.base.BaseToolbarActivity;
import com.rallevex.bdtool.entity.LeaveType;
import com.rallevex.bdtool.http.BdApi;
import com.rallevex.bdtool.http.callback.BdCallback;
import com.rallevex.bdtool.http.callback.Retrofit2Error;
import com.pelbeza.commons.adapter.ModelAdapter;
import com.pelbeza.commons.adapter.annotation.ItemViewId;

import java.util.List;
import java.util.Locale;

public class SelectLeaveTypeActivity extends BaseToolbarActivity {
    @BindView(R.id.list_leave_type) ListView leaveTypeLstv;
    @BindView(R.id.tv_hint) TextView hintTv;
    private ModelAdapter<LeaveType> adapter;
    private int applyType;

    /**
     * The apply type goes under extra_apply_type, the key onCreate reads back.
     */
    public static Intent createIntent(Context context, int applyType) {
        Intent intent = new Intent(context, SelectLeaveTypeActivity.class);
        intent.putExtra("extra_apply_type", applyType);  //0:请假申请 1:公差申请
        return intent;
    }

    @Override protected int contentView() {
        return R.layout.activity_select_leave_type;
    }

    @Override protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // getInt yields 0 when the extra is absent, so a bare intent behaves as a leave request;
        // any value other than 0 gets the errand title and hint.
        applyType = getIntentExtras().getInt("extra_apply_type");
        setTitle(applyType == 0 ? R.string.select_leave_type : R.string.select_public_errand_type);
        hintTv.setText(applyType == 0 ? R.string.please_select_leave_type : R.string.please_select_public_errand_type);

        // The progress view stays up until onBusinessSuccess. Either kind of failure closes the screen instead.
        progressOperation().showProgress();
        loadLeaveTypes();
    }

    private void loadLeaveTypes() {
        // The adapter is attached empty before the request starts. onBusinessSuccess fills it.
        adapter = new ModelAdapter<>(this, LeaveTypeHolder.class);
        leaveTypeLstv.setAdapter(adapter);

        BdApi.getRestClientV1()
                .getLeaveTypeTab(applyType)
                .enqueue(new BdCallback(this) {
                    // Both failure paths run the base handling first and then finish without
                    // setting a result, so the caller receives no selected type.
                    @Override
                    protected void showRequestError(Retrofit2Error noNet) {
                        super.showRequestError(noNet);

                        finish();
                    }

                    @Override
                    protected void onBusinessFailure(ResponseBody failed) {
                        super.onBusinessFailure(failed);

                        finish();
                    }

                    @Override
                    protected void onBusinessSuccess(ResponseBody ok) {
                        // The response content is parsed as a list of LeaveType and put into the
                        // adapter before the content view replaces the progress view.
                        List<LeaveType> leaveTypes = ok.getContentAsList(LeaveType.class);
                        adapter.setItems(leaveTypes);
                        progressOperation().showContent();
                    }
                });
    }

    @OnItemClick(R.id.list_leave_type)
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        Intent data = new Intent();
        // The LeaveType at the tapped position goes under extra_type, the same key
        // AddLeaveActivity reads its type from.
        data.putExtra("extra_type", adapter.getItem(position));
        setResult(RESULT_OK, data);
        finish();
    }

    @ItemViewId(R.layout.item_leave_type_list)
    public static class LeaveTypeHolder extends ModelAdapter.ViewHolder<LeaveType> {
        @BindView(R.id.tv_leave_type) TextView tvLeaveType;
        @BindView(R.id.tv_need_upload_certificate) TextView tvNeedUploadCertificate;
        @BindView(R.id.divider) View divider;

        /**
         * Format string for the certificate hint, loaded once per holder in init so update does
         * not fetch the resource for every row.
         */
        private String uploadCertificateHint;

        @Override
        public void init(View convertView) {
            super.init(convertView);
            uploadCertificateHint = convertView.getContext().getString(R.string.need_upload_certificate);
        }

        @Override public void update(LeaveType model, ModelAdapter<LeaveType> adapter) {
            tvLeaveType.setText(model.getTypeName());

            // Three cases apply. With no certificate and no leave change the tag is hidden. With
            // no certificate and leave change 1 the raw certificate name is shown. Anything else,
            // such as certificate 1 with leave change 0, or certificate 0 with leave change 2,
            // formats the name into the hint. Each branch sets visibility, so the row never keeps
            // an earlier state.
            if ((model.getIsCertificate() == 0 && model.getIsLeaveChange() == 0)) {
                tvNeedUploadCertificate.setVisibility(View.GONE);
            } else if(model.getIsCertificate() == 0 && 1==model.getIsLeaveChange()) {
                tvNeedUploadCertificate.setVisibility(View.VISIBLE);
                tvNeedUploadCertificate.setText(model.getCertificateName());
            }else{
                tvNeedUploadCertificate.setVisibility(View.VISIBLE);
                tvNeedUploadCertificate.setText(String.format(Locale.CHINA, uploadCertificateHint, model.getCertificateName()));
            }

            // Only the last row hides its divider: with three items, the model at position 2
            // equals getCount() - 1.
            if (adapter.getPosition(model) == adapter.getCount() - 1) {
                divider.setVisibility(View.GONE);
            } else {
                divider.setVisibility(View.VISIBLE);
            }
        }
    }
}
