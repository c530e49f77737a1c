/*
 * Shows one leave or public-errand application and lets the user change its proof photos, save
 * them or delete the application. onCreate builds a LeaveDetailPresenter, which registers itself
 * via setPresenter; that call starts loadDetail, and the presenter then drives the screen through
 * showLeaveDetail, onPhotoAdded and the success and failure callbacks. The leave status sets
 * canEdit, and photoChanged records unsaved photo edits that govern the back and save buttons. The
 * photo row holds thumbnails followed by the camera button, which always stays last. Activity
 * results are passed straight to the presenter.
 */
package com.rallevex.bdtool.mvp.mainfunction.application.leave.detail;

import android.animation.LayoutTransition;
import android.app.Activity;
import android.app.Dialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;

import butterknife.BindView;
import butterknife.OnClick;

import com.rallevex.bdtool.BdApplication;
import com.rallevex.bdtool.R;
import com.rallevex.bdtool.base.BaseToolbarActivity;
import com.rallevex.bdtool.entity.LeaveDetail;
import com.rallevex.bdtool.entity.LeaveVerifyFlow;
import com.rallevex.bdtool.utils.DialogUtils;
import com.rallevex.bdtool.utils.Utils;
import com.squareup.picasso.Callback;
import com.squareup.picasso.Picasso;
import com.pelbeza.commons.tools.Toasts;

import java.util.List;
import java.util.Locale;

public class LeaveDetailActivity extends BaseToolbarActivity implements
        LeaveDetailContract.View {
    @BindView(R.id.tv_degrade_info)
    TextView mDegradeInfoTv;
    @BindView(R.id.tv_leave_reason_hint)
    TextView mLeaveReasonHintTv;
    @BindView(R.id.tv_leave_reason)
    TextView mLeaveReasonTv;
    @BindView(R.id.iv_leave_status)
    ImageView mLeaveStatusIv;
    @BindView(R.id.tv_apply_time)
    TextView mApplyTimeTv;
    @BindView(R.id.tv_leave_time_hint)
    TextView mLeaveTimeHintTv;
    @BindView(R.id.tv_leave_time)
    TextView mLeaveTimeTv;
    @BindView(R.id.tv_leave_type)
    TextView mLeaveTypeTv;
    @BindView(R.id.ll_photo)
    LinearLayout mPhotoLl;
    @BindView(R.id.tv_delete)
    TextView mDeleteTv;
    @BindView(R.id.tv_upload)
    TextView mUploadTv;
    @BindView(R.id.ll_verify_flow)
    LinearLayout mVerifyFlowLl;
    @BindView(R.id.tv_leave_proof_hint)
    TextView mLeaveProofHintTv;

    /**
     * Stays false unless showLeaveDetail finds status 0, or status 1 with a missing certificate;
     * it decides whether delete icons and the camera button appear.
     */
    private boolean canEdit = false;
    private int applyType;
    private LeaveDetailContract.Presenter presenter;
    /**
     * Set when a photo is removed or a local, not-yet-uploaded photo is shown; save and back both
     * check it.
     */
    private boolean photoChanged;
    private Dialog exitDialog;
    /**
     * Query appended to remote photo URLs to fetch a resized JPEG; built in onCreate.
     */
    private String imageSuffix;
    /**
     * Created only when showLeaveDetail shows the photo section; onPhotoAdded and onPhotoRemoved
     * use it after that.
     */
    private View cameraPicView;
    /**
     * Set when a thumbnail is tapped so onPhotoRemoved can drop that view once the preview reports
     * a deletion.
     */
    private View selectedPhotoView;

    /**
     * The extra keys must match those read back in onCreate.
     */
    public static Intent newIntent(Activity activity, long leaveId, int applyType) {
        Intent intent = new Intent(activity, LeaveDetailActivity.class);
        intent.putExtra("extra_leave_id", leaveId);
        intent.putExtra("extra_apply_type", applyType);
        return intent;
    }

    @Override
    public void onPhotoAdded(final String photoKey) {
        final View photoView = View.inflate(getActivity(), R.layout.subview_upload_photo, null);
        final ImageView photoImage = photoView.findViewById(R.id.iv_photo);
        photoImage.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                selectedPhotoView = photoView;
                presenter.openPhoto(v, photoKey, canEdit);
            }
        });
        final ImageView deleteView = photoView.findViewById(R.id.iv_delete);
        // The delete icon stays hidden until the image finishes loading, whether it succeeds or
        // fails, and appears only when canEdit.
        deleteView.setVisibility(View.INVISIBLE);
        deleteView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                presenter.removePhoto(photoKey);
                mPhotoLl.removeView(photoView);
                cameraPicView.setVisibility(View.VISIBLE);
                photoChanged = true;
            }
        });

        // Counted before adding: camera plus two photos is 3, so the third photo hides the camera,
        // capping the row at three; a delete shows it again.
        if (mPhotoLl.getChildCount() > 2) {
            cameraPicView.setVisibility(View.GONE);
        }
        // 将照片添加到拍照按钮之前
        mPhotoLl.addView(photoView, mPhotoLl.getChildCount() - 1);

        Callback callback = new Callback() {
            @Override
            public void onSuccess() {
                if (canEdit) {
                    deleteView.setVisibility(View.VISIBLE);
                }
            }

            @Override
            public void onError(Exception e) {
                Toasts.shortToastWarn("加载图片失败");
                if (canEdit) {
                    deleteView.setVisibility(View.VISIBLE);
                }
            }
        };

        // 加载远程照片或者本地照片
        if (photoKey.endsWith("zfurlzf")) {
            // Keys ending in "zfurlzf" mark photos already on the server; their URL comes from the
            // presenter and is loaded at thumbnail size via imageSuffix.
            String url = presenter.getUploadedUrls().get(photoKey);
            try {
                Picasso.get().load(url + imageSuffix)
                        .placeholder(R.mipmap.ic_photo_loading)
                        .error(R.mipmap.ic_photo_load_failed)
                        .into(photoImage, callback);
            } catch (Exception e) {
                // A failure while building the request still shows the failed-image placeholder
                // instead of leaving the view blank.
                photoImage.setImageResource(R.mipmap.ic_photo_load_failed);
            }
        } else {
            // Any other key is a local disk-cache photo that has not been saved yet, so it counts
            // as an unsaved change.
            photoChanged = true;
            BdApplication app = BdApplication.getInstance();
            String filePath = app.getDiskCache().getFilePath(photoKey);
            Picasso.get().load(filePath).into(photoImage, callback);
        }
    }

    @Override
    public void onUploadFailed() {
        // Re-enables the button that onClickUpload disabled, so the user can retry.
        mUploadTv.setEnabled(true);
    }

    @Override
    public void showLeaveDetail(LeaveDetail leaveDetail) {
        if (!TextUtils.isEmpty(leaveDetail.getDegradeInfo())) {
            mDegradeInfoTv.setVisibility(View.VISIBLE);
            mDegradeInfoTv.setText(leaveDetail.getDegradeInfo());
        }
        mLeaveTypeTv.setText(leaveDetail.getTypeName());
        mApplyTimeTv.setText(leaveDetail.getCreateTime());
        // Status 0 allows saving and deleting; status 1 allows saving only when a certificate is
        // missing; 2 and 3 are read-only; other values leave the icon unset.
        switch (leaveDetail.getLeaveStatus()) {
            case 0:
                mLeaveStatusIv.setImageResource(R.mipmap.ic_leave_pending_approval);
                mUploadTv.setText("保存修改");
                mDeleteTv.setVisibility(View.VISIBLE);
                mUploadTv.setVisibility(View.VISIBLE);
                canEdit = true;
                break;
            case 2:
                mLeaveStatusIv.setImageResource(R.mipmap.ic_leave_pass);
                break;
            case 1:
                mLeaveStatusIv.setImageResource(R.mipmap.ic_leave_verifying);
                if (1 == leaveDetail.getIsLackOfCertificate()) {
                    mUploadTv.setVisibility(View.VISIBLE);
                    canEdit = true;
                }
                break;
            case 3:
                mLeaveStatusIv.setImageResource(R.mipmap.ic_leave_refuse);
                break;
        }
        // 设置日期,拼接天数
        StringBuilder sb = new StringBuilder();
        // Date descriptions are joined with "、" and the formatted total is appended, e.g. "A、B"
        // followed by formatDays(total).
        for (int i = 0; i < leaveDetail.getLeaveTimes().size(); i++) {
            if (i == leaveDetail.getLeaveTimes().size() - 1) {
                sb.append(leaveDetail.getLeaveTimes().get(i).getLeaveDateDesc());
            } else {
                sb.append(leaveDetail.getLeaveTimes().get(i).getLeaveDateDesc()).append("、");
            }
        }
        sb.append(Utils.formatDays(leaveDetail.getTotalDays()));
        mLeaveTimeTv.setText(sb.toString());
        mLeaveReasonTv.setText(leaveDetail.getLeaveReason());

        // 设置凭证照片
        mPhotoLl.removeAllViews();
        final List<String> photoKeys = presenter.getPhotoKeys();
        // The photo section appears for pending leaves, leaves missing a certificate, or leaves
        // that already have photos; otherwise the section and its label are hidden.
        if (leaveDetail.getLeaveStatus() == 0 || leaveDetail.getIsLackOfCertificate() != 0 || photoKeys.size() != 0) {
            cameraPicView = View.inflate(getActivity(), R.layout.subview_camera_pic, null);
            cameraPicView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    presenter.showPhotoDialog();
                }
            });
            // The camera button goes in first so onPhotoAdded can insert each photo at childCount
            // - 1, just before it.
            mPhotoLl.addView(cameraPicView);
            if (!canEdit) {
                cameraPicView.setVisibility(View.GONE);
            }

            if (photoKeys != null) {
                for (String key : photoKeys) {
                    // Runs after the status switch so canEdit already controls each thumbnail's
                    // delete icon.
                    onPhotoAdded(key);
                }
            }
            // Set after the initial thumbnails are added, so only later adds and removals are
            // animated.
            mPhotoLl.setLayoutTransition(new LayoutTransition());
        } else {
            mLeaveProofHintTv.setVisibility(View.GONE);
            mPhotoLl.setVisibility(View.GONE);
        }
        List<LeaveVerifyFlow> leaveVerifyFlows = leaveDetail.getApproveVerifyFlowInfos();
        if (leaveVerifyFlows != null) {
            for (LeaveVerifyFlow flow : leaveVerifyFlows) {
                View itemView = View.inflate(this, R.layout.item_verify_flow, null);
                String roleName = flow.getRoleName();
                TextView roleNameTv = itemView.findViewById(R.id.tv_to_verify_role_name);
                roleNameTv.setText(roleName);
                ImageView statusIv = itemView.findViewById(R.id.iv_status);
                ImageView flowArrowIv = itemView.findViewById(R.id.iv_flow_arrow);
                // The last step in the flow gets no arrow after it.
                if (leaveVerifyFlows.indexOf(flow) == leaveVerifyFlows.size() - 1) {
                    flowArrowIv.setVisibility(View.GONE);
                }
                // Statuses 0 and 1 draw the step greyed out with no status icon; 3 shows the
                // refuse icon; other values keep the layout defaults.
                switch (flow.getVerifyStatus()) {
                    case 0:
                    case 1:
                        statusIv.setVisibility(View.GONE);
                        roleNameTv.setBackgroundResource(R.drawable.bg_f7f8f9_solid_round);
                        roleNameTv.setTextColor(getResources().getColor(R.color.c_999999));
                        flowArrowIv.setImageResource(R.mipmap.ic_flow_arrow_disable);
                        break;
                    case 3:
                        statusIv.setImageResource(R.mipmap.ic_refuse_orange);
                        break;
                }
                TextView verifyInfoTv = itemView.findViewById(R.id.tv_verify_info);
                // The approver line is filled only when an approver name exists.
                if (!TextUtils.isEmpty(flow.getApprover())) {
                    verifyInfoTv.setText(flow.getApprover() + ": " +
                            flow.getVerifyInfo());
                }
                mVerifyFlowLl.addView(itemView);
            }
        }
        // Swaps the progress view started in onCreate for the content.
        progressOperation().showContent();
    }

    @Override
    public void onPhotoRemoved() {
        // Ignored unless a thumbnail was tapped to open the preview.
        if (selectedPhotoView == null) return;
        mPhotoLl.removeView(selectedPhotoView);
        // Removing a photo frees a slot, so the camera button returns.
        cameraPicView.setVisibility(View.VISIBLE);
        photoChanged = true;
    }

    @Override
    public void onLoadFailed() {
        finish();
    }

    @Override
    public void onUploadSuccess() {
        // Deletes disk-cache files for local photos only; keys ending in "zfurlzf" have no local
        // file and are skipped.
        List<String> keys = presenter.getPhotoKeys();
        if (keys != null) {
            for (String key : keys) {
                if (key.endsWith("zfurlzf")) continue;
                BdApplication.getInstance().getDiskCache().delete(key);
            }
        }
        Toasts.shortToast("修改凭证成功");
        // RESULT_OK tells the caller the leave changed.
        setResult(RESULT_OK);
        finish();
    }

    @Override
    public void showError(String errorMsg) {
        Toasts.shortToast(errorMsg);
    }

    @Override
    public void setPresenter(@NonNull LeaveDetailContract.Presenter presenter) {
        this.presenter = presenter;
        // Loading starts as soon as the presenter registers, so the presenter must be ready when
        // it calls this.
        presenter.loadDetail();
    }

    @Override
    public void onDeleteSuccess() {
        Toasts.shortToast("删除假条成功");
        setResult(RESULT_OK);
        finish();
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        presenter.onActivityResult(requestCode, resultCode, data);
    }

    @Override
    public void onBackPressed() {
        // With unsaved changes, the first back press shows a confirm dialog that is built once and
        // reused. A second back press while it is showing leaves normally, and the dialog's button
        // finishes the activity.
        if (photoChanged) {
            if (exitDialog != null && exitDialog.isShowing()) {
                super.onBackPressed();
                return;
            }
            if (exitDialog == null) {
                exitDialog = DialogUtils.createQuitModifyDialog(this,
                        new DialogInterface.OnClickListener() {
                            @Override
                            public void onClick(DialogInterface dialog, int which) {
                                finish();
                            }
                        });
            }
            exitDialog.show();
        } else {
            super.onBackPressed();
        }
    }

    @OnClick(R.id.tv_delete)
    void onClickDelete() {
        // Deletion is requested only after the user confirms.
        DialogUtils.showConfirmDeleteLeave(this, new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                presenter.deleteLeave();
            }
        });

    }

    @OnClick(R.id.tv_upload)
    void onClickUpload() {
        // With nothing changed, saving just closes the screen without a request.
        if (!photoChanged) {
            finish();
            return;
        }
        // Disabled to block double submits; onUploadFailed turns it back on.
        mUploadTv.setEnabled(false);
        presenter.uploadPhotos();
    }

    @Override
    protected int contentView() {
        return R.layout.activity_leave_detail;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        long leaveId = getIntentExtras().getLong("extra_leave_id");
        applyType = getIntentExtras().getInt("extra_apply_type");
        // applyType 0 uses leave wording, and 1 switches the title and labels to public-errand
        // wording.
        setTitle(applyType == 0 ?
                R.string.leave_detail : R.string.public_errand_detail);
        if (applyType == 1) {
            mLeaveTimeHintTv.setText("公差时间：");
            mLeaveReasonHintTv.setText("公差理由：");
            mLeaveProofHintTv.setText("公差证明：");
        }

        int width = getResources().getDimensionPixelOffset(R.dimen.photo_68);
        // For example, a width of 204 px gives "?imageView2/0/w/204/format/jpg"; Locale.CHINA
        // keeps the digits ASCII.
        imageSuffix = String.format(Locale.CHINA, "?imageView2/0/w/%d/format/jpg", width);

        // The presenter wires itself to this view through setPresenter, which starts loading; the
        // progress view shows until showLeaveDetail runs.
        new LeaveDetailPresenter(this, this, leaveId);
        progressOperation().showProgress();
    }
}
