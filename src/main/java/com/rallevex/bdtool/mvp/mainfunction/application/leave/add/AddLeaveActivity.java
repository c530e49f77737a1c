/*
 * Lets the user fill in a leave or public-errand application (type, dates, reason and photos) and
 * submit it. It implements AddLeaveContract.View: taps and activity results are passed to the
 * presenter, and the contract callbacks redraw the type, dates and photo strip or react to the
 * upload result. onCreate rebuilds the photo strip from the disk-cache keys in the extras. It then
 * builds an AddLeavePresenter from the extras at once, or, in appeal mode, only after a period is
 * chosen in a dialog. onSaveInstanceState writes the presenter's state under the same keys
 * onCreate reads.
 */
package com.rallevex.bdtool.mvp.mainfunction.application.leave.add;

import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.appcompat.app.AlertDialog;

import butterknife.BindView;
import butterknife.OnClick;

import com.rallevex.bdtool.BdApplication;
import com.rallevex.bdtool.R;
import com.rallevex.bdtool.base.BaseToolbarActivity;
import com.rallevex.bdtool.entity.LeaveDate;
import com.rallevex.bdtool.entity.LeaveType;
import com.rallevex.bdtool.utils.Utils;
import com.squareup.picasso.Picasso;
import com.tencent.bugly.crashreport.CrashReport;
import com.pelbeza.commons.tools.Toasts;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public class AddLeaveActivity extends BaseToolbarActivity implements AddLeaveContract.View {
    @BindView(R.id.divider_leave_type) View dividerLeaveType;
    @BindView(R.id.tv_leave_type) TextView tvLeaveType;
    @BindView(R.id.divider_leave_time) View dividerLeaveTime;
    @BindView(R.id.tv_leave_time) TextView tvLeaveTime;
    @BindView(R.id.edt_leave_reason) EditText edtLeaveReason;
    @BindView(R.id.ll_photo) LinearLayout llPhoto;
    @BindView(R.id.tv_tips) TextView tvTips;
    @BindView(R.id.tv_submit_application) TextView tvSubmitApplication;

    @BindView(R.id.tv_leave_type_hint) TextView tvLeaveTypeHint;
    @BindView(R.id.tv_leave_time_hint) TextView tvLeaveTimeHint;
    @BindView(R.id.tv_leave_reason_hint) TextView tvLeaveReasonHint;
    @BindView(R.id.tv_leave_reason_proof) TextView tvLeaveReasonProof;
    @BindView(R.id.tv_optional) TextView tvOptional;

    /**
     * The camera tile, kept so photo views can be inserted before it and so it can be hidden or
     * shown as photos come and go.
     */
    private View cameraView;
    /**
     * Photo tile last opened for preview; removePhotoView deletes this one.
     */
    private View currentPhotoView;

    private AddLeaveContract.Presenter presenter;

    /**
     * Keys for the photo state, shared by the extras onCreate reads and the bundle
     * onSaveInstanceState writes.
     */
    private final String photoNetUrlKey = "extra_photo_net_url";
    private final String photoFileKey = "extra_photo_file_key";

    /**
     * True when opened through createAppealIntent; it switches the time picker to the period
     * dialog and adds the leave id to the success result.
     */
    private boolean isAppeal = false;

    @Override protected int contentView() {
        return R.layout.activity_add_leave;
    }

    /**
     * An appeal is always a leave request, with apply type 0.
     */
    public static Intent createAppealIntent(Context context) {
        Intent intent = new Intent(context, AddLeaveActivity.class);
        intent.putExtra("extra_apply_type", 0);
        intent.putExtra("extra_appeal", true);
        return intent;
    }

    /**
     * @param applyType 0:请假 1:公差
     */
    public static Intent createIntent(Context context, int applyType) {
        Intent intent = new Intent(context, AddLeaveActivity.class);
        intent.putExtra("extra_apply_type", applyType);  //0:请假申请 1:公差申请
        return intent;
    }

    @Override protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        int applyType = getIntentExtras().getInt("extra_apply_type");
        // Only apply type 1 relabels the hints; other values keep their initial text.
        if (applyType == 1) {
            tvLeaveTypeHint.setText("公差类型");
            tvLeaveTimeHint.setText("公差时间");
            tvLeaveReasonHint.setText("公差理由");
            tvLeaveReasonProof.setText("公差证明");
        }
        setTitle(applyType == 0 ? R.string.add_leave : R.string.add_public_errand);

        ArrayList<String> diskKeys = getIntentExtras().getStringArrayList(photoFileKey);
        HashMap<String, String> netUrls = (HashMap<String, String>) getIntentExtras().getSerializable(photoNetUrlKey);

        // Clearing first and adding the camera before any photo keeps the camera as the last
        // child, which addPhotoView relies on when it inserts at getChildCount() - 1.
        llPhoto.removeAllViews();
        addCameraButton();
        if (diskKeys != null) {
            for (String url : diskKeys) {
                addPhotoView(url);
            }
        }

        if (getIntentExtras().getBoolean("extra_appeal")) { // 申诉更新请假 单独处理
            isAppeal = true;
            showPeriodDialog(true);
        } else {
            isAppeal = false;
            // Type and dates are drawn first and then handed to the presenter; either may be
            // absent, in which case the show methods leave their rows unchanged.
            ArrayList<LeaveDate> dates = getIntentExtras().getParcelableArrayList("extra_date");
            LeaveType leaveType = getIntentExtras().getParcelable("extra_type");
            showLeaveType(leaveType);
            showLeaveDates(dates);
            new AddLeavePresenter(this, this, diskKeys, netUrls, dates, leaveType, applyType, isAppeal);
        }
    }

    private void showPeriodDialog(boolean attachPhotos) {
        // Dialog positions map to period codes 0 to 1, 1 to 2 and 2 to 0, the same codes
        // showLeaveDates labels 上午, 下午 and 全天.
        String[] items = new String[]{ "上午", "下午", "全天"};
        new AlertDialog.Builder(this)
                .setTitle(R.string.appeal_update_dialog_title)
                .setItems(items, new DialogInterface.OnClickListener() {
                    // Read from the extras when the listener is created. Only the first entry's
                    // period is changed, so the list must hold at least one date.
                    ArrayList<LeaveDate> dates = getIntentExtras().getParcelableArrayList("extra_date");
                    @Override
                    public void onClick(DialogInterface p1, int which) {
                       switch (which){
                           case 0:
                               dates.get(0).setPeriod(1);
                               break;
                           case 1:
                               dates.get(0).setPeriod(2);
                               break;
                           case 2:
                               dates.get(0).setPeriod(0);
                               break;
                       }

                        LeaveType leaveType = getIntentExtras().getParcelable("extra_type");
                        showLeaveType(leaveType);
                        showLeaveDates(dates);

                        // attachPhotos is true only on the call from onCreate, which builds the
                        // presenter with apply type 0; calls from selectLeaveTime only redraw the
                        // type and dates.
                        if (attachPhotos) {
                            ArrayList<String> diskKeys = getIntentExtras().getStringArrayList(photoFileKey);
                            HashMap<String, String> netUrls = (HashMap<String, String>) getIntentExtras().getSerializable(photoNetUrlKey);
                           new AddLeavePresenter(AddLeaveActivity.this, AddLeaveActivity.this, diskKeys, netUrls, dates, leaveType, 0, isAppeal);
                       }
                    }
                })
                .setCancelable(false)
                .create()
                .show();
    }

    private void addCameraButton() {
        cameraView = View.inflate(getActivity(), R.layout.subview_camera_pic, null);
        // Tapping the camera tile opens the presenter's photo picker.
        cameraView.setOnClickListener(new View.OnClickListener() {
            @Override public void onClick(View v) {
                presenter.showPhotoPicker();
            }
        });
        llPhoto.addView(cameraView);
    }

    @Override public void addPhotoView(final String photoKey) {
        final View photoView = View.inflate(getActivity(), R.layout.subview_upload_photo, null);

        ImageView photo = (ImageView) photoView.findViewById(R.id.iv_photo);
        photo.setOnClickListener(new View.OnClickListener() {
            @Override public void onClick(View v) {
                // Remembered so removePhotoView can later drop this tile.
                currentPhotoView = photoView;
                presenter.openPhotoPreview(v, photoKey);
            }
        });

        View delete = photoView.findViewById(R.id.iv_delete);
        delete.setOnClickListener(new View.OnClickListener() {
            @Override public void onClick(View v) {
                // Deleting tells the presenter first, then removes the tile and always shows the
                // camera again.
                presenter.removePhoto(photoKey);
                llPhoto.removeView(photoView);
                cameraView.setVisibility(View.VISIBLE);
            }
        });

        // The count includes the camera tile and is taken before adding. The first and second
        // photos see 1 and 2 children and leave the camera visible; the third sees 3 (camera plus
        // two photos) and hides it.
        if (llPhoto.getChildCount() > 2) {
            cameraView.setVisibility(View.GONE);
        }

        // Inserting at getChildCount() - 1 places the photo just before the camera tile, which
        // stays last.
        llPhoto.addView(photoView, llPhoto.getChildCount() - 1);
        // The thumbnail is loaded from the file the disk cache holds for photoKey.
        Picasso.get().load(BdApplication.getInstance().getDiskCache().getFile(photoKey)).into(photo);
    }

    @Override public void setSubmitEnabled(boolean enabled) {
        tvSubmitApplication.setEnabled(enabled);
    }

    @Override public void removePhotoView() {
        // Nothing happens until a photo has been opened for preview.
        if (currentPhotoView == null) {
            return;
        }
        llPhoto.removeView(currentPhotoView);
        cameraView.setVisibility(View.VISIBLE);
    }

    @Override public void showError(String message) {
        Toasts.shortToast(message);
    }

    @Override public void setPresenter(@NonNull AddLeaveContract.Presenter presenter) {
        this.presenter = presenter;
    }

    /**
     * Every result is passed to the presenter, with no request-code check here.
     */
    @Override protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        presenter.onActivityResult(requestCode, resultCode, data);
    }

    @Override public void showLeaveType(LeaveType leaveType) {
        if (leaveType == null) {
            return;
        }

        tvLeaveType.setText(leaveType.getTypeName());
        // The optional tag shows when the type needs no certificate (isCertificate 0).
        if (leaveType.getIsCertificate() == 0) {
            tvOptional.setVisibility(View.VISIBLE);
        } else {
            tvOptional.setVisibility(View.GONE);
        }
        tvTips.setText(leaveType.getLeaveTypePrompt());

        // The type row and its divider become visible only once a type exists.
        dividerLeaveType.setVisibility(View.VISIBLE);
        tvLeaveType.setVisibility(View.VISIBLE);
    }

    @Override public void showLeaveDates(ArrayList<LeaveDate> dateList) {
        // A null or empty list leaves the time row as it was.
        if (dateList == null || dateList.isEmpty()) {
            return;
        }
        float days = 0;
        StringBuilder date = new StringBuilder();
        for (int i = 0; i < dateList.size(); i++) {
            LeaveDate leaveDate = dateList.get(i);
            if (i > 0) {
                date.append("、");
            }
            // yyyy-MM-dd
            String[] ymd = leaveDate.getLeaveDate().split("-");
            // Expects exactly yyyy-MM-dd, and any other shape throws. Month and day are parsed to
            // drop leading zeros, so parts 03 and 05 give 3月5日.
            ymd[1] = String.valueOf(Integer.parseInt(ymd[1]));
            ymd[2] = String.valueOf(Integer.parseInt(ymd[2]));
            date.append(ymd[1]);
            date.append("月");
            date.append(ymd[2]);
            date.append("日");
            // Half days add 0.5 and full days add 1, with any unknown period counting as full. One
            // morning plus one full day totals 1.5, which Utils.formatDays then appends.
            switch (leaveDate.getPeriod()) {
                case 1:  // 上午
                    date.append("上午");
                    days += 0.5f;
                    break;
                case 2:  // 下午
                    date.append("下午");
                    days += 0.5f;
                    break;
                case 0:
                default:
                    date.append("全天");
                    days++;
                    break;
            }
        }

        date.append(Utils.formatDays(days));
        tvLeaveTime.setText(date.toString());

        dividerLeaveTime.setVisibility(View.VISIBLE);
        tvLeaveTime.setVisibility(View.VISIBLE);
    }

    @OnClick(R.id.fl_select_leave_type)
    void selectLeaveType() {
        presenter.pickLeaveType();
    }

    @OnClick(R.id.fl_select_leave_time)
    void selectLeaveTime() {
        if (!isAppeal){
            presenter.pickLeaveDates();
        }else{
            showPeriodDialog(false);
        }
    }

    @OnClick(R.id.tv_submit_application)
    void submitApplication() {
        // Submit is disabled before the upload starts so a second tap cannot send twice;
        // onUploadFailed re-enables it.
        tvSubmitApplication.setEnabled(false);
        presenter.uploadPhoto(edtLeaveReason.getText().toString().trim());
    }

    @Override public void onUploadFailed() {
        tvSubmitApplication.setEnabled(true);
    }

    @Override public void onUploadSuccess(int leaveId) {
        // On success, each photo key the presenter holds is removed from the disk cache.
        List<String> photos = presenter.getPhotoKeys();
        if (photos != null) {
            for (String key : photos) {
                BdApplication.getInstance().getDiskCache().remove(key);
            }
        }

        Toasts.shortToastSuccess("请假成功");

        // Appeal callers also receive the new leave id under leaveid.
        if(isAppeal){
            Intent intent = new Intent();
            intent.putExtra("leaveid",leaveId);
            setResult(RESULT_OK, intent);
        }else{
            setResult(RESULT_OK);
        }

        finish();
    }

    @Override protected void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        if (outState == null) {
            return;
        }

        // Each value is saved only when non-null. Any exception while reading the presenter is
        // reported to the crash reporter instead of failing the save, and a null presenter is
        // reported too.
        if (presenter != null) {
            try {
                if (presenter.getPhotoKeys() != null) {
                    outState.putStringArrayList(photoFileKey, presenter.getPhotoKeys());
                }
                if (presenter.getPhotoUrls() != null) {
                    outState.putSerializable(photoNetUrlKey, presenter.getPhotoUrls());
                }
                if (presenter.getLeaveDates() != null) {
                    outState.putParcelableArrayList("extra_date", presenter.getLeaveDates());
                }
                if (presenter.getLeaveType() != null) {
                    outState.putParcelable("extra_type", presenter.getLeaveType());
                }
            } catch (Exception e) {
                CrashReport.postCatchedException(e);
            }
        } else {
            CrashReport.postCatchedException(new Exception("AddLeaveActivity.onSaveInstanceState() 327行 添加请假 mPresenter == null"));
        }
    }
}
