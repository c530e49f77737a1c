/*
 * Shows one attendance appeal and lets an approver pass or reject it. onCreate reads the appeal
 * id, builds a thumbnail query suffix, creates the presenter and asks it to load the detail. The
 * presenter answers through showDetail, which sets the title and button visibility and then has
 * bindDetail fill in the punch details, photos, remaining-time hint and approval-flow chain. The
 * pass and reject buttons call submitApproval, and showSubmitting reloads the detail after a
 * successful submit.
 */
package com.rallevex.bdtool.mvp.mainfunction.approve;

import android.animation.LayoutTransition;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.appcompat.app.AlertDialog;

import butterknife.BindView;
import butterknife.OnClick;

import com.rallevex.bdtool.R;
import com.rallevex.bdtool.base.BaseToolbarActivity;
import com.rallevex.bdtool.entity.AppealDetail;
import com.rallevex.bdtool.mvp.photo.CheckPhotoActivity;
import com.rallevex.bdtool.view.StatusTagView;
import com.squareup.picasso.Callback;
import com.squareup.picasso.Picasso;
import com.pelbeza.commons.tools.Toasts;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.List;
import java.util.Locale;

/**
 * Function: 考勤申诉详情
 */

public class AppealToApproveDetailActivity extends BaseToolbarActivity implements AppealToApproveDetailContract.View {

    /**
     * Must be set through setPresenter before onCreate calls loadDetail, or that call fails.
     */
    private AppealToApproveDetailContract.Presenter presenter;
    /**
     * Query string appended to each photo URL for the thumbnail request. The full-size view opens
     * the URL without it.
     */
    private String thumbnailSuffix;
    private int appealId;
    private boolean photoCheckable = false;

    @BindView(R.id.tv_appealed_punch_time)
    TextView tvAppealedPunchTime;

    @BindView(R.id.tv_appealed_punch_card_type)
    TextView tvAppealedPunchCardType;

    @BindView(R.id.tv_appealed_punch_address)
    TextView tvAppealedPunchAddress;

    @BindView(R.id.tv_appealed_attendance_status)
    TextView tvAppealedAttendanceStatus;

    @BindView(R.id.tv_appealed_reason)
    TextView tvAppealedReason;

    @BindView(R.id.tv_appealed_reason_content)
    TextView tvAppealedReasonContent;

    @BindView(R.id.tv_appealed_time)
    TextView tvAppealedTime;

    @BindView(R.id.tv_appealed_time_left)
    TextView tvAppealedTimeLeft;

    @BindView(R.id.ll_photo)
    LinearLayout llPhoto;

    @BindView(R.id.photo_line)
    View photoLine;

    @BindView(R.id.status_tag_view)
    StatusTagView statusTagView;

    @BindView(R.id.tv_appealtoapprove_bdname)
    TextView tvAppealtoapproveBdname;

    @BindView(R.id.tv_appealtoapprove_bdnumber)
    TextView tvAppealtoapproveBdnumber;

    @BindView(R.id.tv_appealtoapprove_pass)
    TextView tvAppealtoapprovePass;

    @BindView(R.id.tv_appealtoapprove_refuse)
    TextView tvAppealtoapproveRefuse;

    @BindView(R.id.lv_appealtoapprove_approve_clicklayout)
    LinearLayout approveClickLayout;

    @BindView(R.id.ll_verify_flow)
    LinearLayout llVerifyFlow;

    /**
     * The id travels under the "appealid" key that onCreate reads back.
     */
    public static Intent getStartIntent(Context context, int appealId) {
        Intent intent = new Intent(context, AppealToApproveDetailActivity.class);
        intent.putExtra("appealid", appealId);
        return intent;
    }


    /**
     * Adds one thumbnail for url to llPhoto. The delete icon of the shared photo layout is hidden,
     * a tap opens CheckPhotoActivity on the bare url, and Picasso loads url plus thumbnailSuffix
     * with loading and failure placeholders. A failed load shows a warning toast. An exception
     * thrown while starting the request shows the failure image instead.
     */
    public void addPhoto(final String url) {
        View.OnClickListener listener;
        final View view_photo = View.inflate(getActivity(), R.layout.subview_upload_photo, null);
        ImageView photo = (ImageView) view_photo.findViewById(R.id.iv_photo);
        ImageView delete = (ImageView) view_photo.findViewById(R.id.iv_delete);
        delete.setVisibility(View.GONE);
        listener = new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                startActivity(CheckPhotoActivity.createViewIntent(AppealToApproveDetailActivity.this, url, photoCheckable));
            }
        };
        photo.setOnClickListener(listener);
        llPhoto.addView(view_photo);
        Callback callback = new Callback() {
            @Override
            public void onSuccess() {

            }

            @Override
            public void onError(Exception e) {
                Toasts.shortToastWarn("加载图片失败");
            }
        };
        try {
            Picasso.get().load(url + thumbnailSuffix).placeholder(R.mipmap.ic_photo_loading).error(R.mipmap.ic_photo_load_failed).into(photo, callback);
        } catch (Exception e) {
            photo.setImageResource(R.mipmap.ic_photo_load_failed);
        }

    }

    /**
     * Only a successful submit does anything: the detail is reloaded so the new status and flow
     * appear, and the buttons are hidden at once rather than after the reload. A failed submit
     * leaves the screen as it was.
     */
    @Override
    public void showSubmitting(boolean isSuccess) {
        if (isSuccess) {
            presenter.loadDetail(appealId);
            approveClickLayout.setVisibility(View.GONE);
        }
    }

    /**
     * A null detail closes the screen. Statuses 0 and 1 both read as pending, and any other
     * unlisted status keeps the current title. The approve buttons appear for any isVerify other
     * than 0.
     */
    @Override
    public void showDetail(AppealDetail detail) {
        if (detail != null) {
            int isVerify = detail.getIsVerify();
//            设置标题
            int status = detail.getAppealStatus();
            switch (status) {
                case 0:
                case 1:
                    setTitle("待审批");
                    break;
                case 2:
                    setTitle("已通过");
                    break;
                case 3:
                    setTitle("已驳回");
                    break;
            }
            if (isVerify == 0) {
                approveClickLayout.setVisibility(View.GONE);
            } else {
                approveClickLayout.setVisibility(View.VISIBLE);
            }

            bindDetail(detail);
        } else {
            finish();
        }

    }

    /**
     * Fills every detail view from one AppealDetail. It can run again after a reload, so the photo
     * and flow containers are cleared before they are refilled.
     */
    public void bindDetail(AppealDetail detail) {
        SimpleDateFormat simpleDateFormat = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");

        // Pending appeals (status 0 or 1) show no tag. Status 2 maps to tag status 3 and status 3
        // maps to tag status 4, while a higher status shows the tag without setting one.
        if (detail.getAppealStatus() <= 1) {
            statusTagView.setVisibility(View.GONE);
        } else {
            statusTagView.setVisibility(View.VISIBLE);
            if (detail.getAppealStatus() == 2) {
                statusTagView.setStatus(3);
            }
            if (detail.getAppealStatus() == 3) {
                statusTagView.setStatus(4);
            }
        }
        if (detail.getImgUrls() != null && detail.getImgUrls().size() > 0) {
            photoLine.setVisibility(View.VISIBLE);
            llPhoto.setVisibility(View.VISIBLE);
            // Cleared first so that a reload after a submit does not duplicate thumbnails.
            llPhoto.removeAllViews();
            for (String url : detail.getImgUrls()) {
                addPhoto(url);
            }
            llPhoto.setLayoutTransition(new LayoutTransition());
        } else {
            photoLine.setVisibility(View.GONE);
            llPhoto.setVisibility(View.GONE);
        }
//        user info
        tvAppealtoapproveBdname.setText(detail.getAppealBdName());
        tvAppealtoapproveBdnumber.setText("BD:" + detail.getAppealBdId());

//        detail info
        tvAppealedPunchTime.setText(TextUtils.isEmpty(detail.getPunchTime()) ? "无" : detail.getPunchTime());
        tvAppealedPunchCardType.setText(detail.getPunchStatus());
        tvAppealedPunchAddress.setText(detail.getPunchAddress());
        tvAppealedAttendanceStatus.setText(detail.getBeforeStatus());
        tvAppealedReason.setText(detail.getAppealCause());
        tvAppealedReasonContent.setText(detail.getAppealReason());
        long time = detail.getCreateTime();
        // createTime is in seconds, so it is scaled to milliseconds. The formatter uses the
        // device's default time zone.
        tvAppealedTime.setText(simpleDateFormat.format(new Date(time * 1000)));


        //        剩余时间 72小时
        double spend = (System.currentTimeMillis() / 1000 - detail.getAppealStartTime()) / 60f / 60;
        // spend is the number of hours since appealStartTime, which is in seconds, measured
        // against a 72-hour window. For example, an appeal started 10.5 hours ago gives spend 10.5
        // and floor 10, so 62 hours are shown. Once 72 whole hours have passed, or the appeal is
        // no longer pending, the hint is hidden.
        double left = 72;
        if (left > Math.floor(spend) && detail.getAppealStatus() <= 1) {
            tvAppealedTimeLeft.setVisibility(View.VISIBLE);
            tvAppealedTimeLeft.setText(String.format(getResources().getString(R.string.appealed_time_left), (left - Math.floor(spend))));
        } else {
            tvAppealedTimeLeft.setVisibility(View.GONE);
        }

        // The flow list is iterated without a null check, so each detail is expected to carry a
        // list, which may be empty.
        List<AppealDetail.AppealVerifyFlowBean> list = detail.getAppealVerifyFlow();

        // Old flow items are removed so that a reload shows each step once.
        if (llVerifyFlow.getChildCount() > 0) {
            llVerifyFlow.removeAllViews();
        }

        for (AppealDetail.AppealVerifyFlowBean bean : list) {
            View itemView = View.inflate(this, R.layout.item_appeal_verify_flow, null);
            String role = bean.getRoleName();

            TextView tv_role_name = (TextView) itemView.findViewById(R.id.tv_to_verify_role_name);
            tv_role_name.setText(role);
            ImageView iv_status = (ImageView) itemView.findViewById(R.id.iv_status);
            ImageView arrowIv = (ImageView) itemView.findViewById(R.id.iv_flow_arrow);
            // The last step gets no arrow after it.
            if (list.indexOf(bean) == list.size() - 1) {//最后一个
                arrowIv.setVisibility(View.GONE);
            }
            // Waiting and in-review steps are greyed, with a disabled arrow and no status icon.
            // Approved steps keep the item layout's defaults, and rejected steps get the refuse
            // icon.
            switch (bean.getVerifyStatus()) {
                case 0://等待
                case 1://审核中

                    iv_status.setVisibility(View.GONE);
                    tv_role_name.setBackgroundResource(R.drawable.bg_f7f8f9_solid_round);
                    tv_role_name.setTextColor(getResources().getColor(R.color.c_999999));

                    arrowIv.setImageResource(R.mipmap.ic_flow_arrow_disable);
                    break;

                case 2://审核通过
                    break;
                case 3://驳回
                    iv_status.setImageResource(R.mipmap.ic_refuse_orange);
                    break;

            }
            TextView tv_role_info = (TextView) itemView.findViewById(R.id.tv_role_info);
            TextView tv_verify_info = (TextView) itemView.findViewById(R.id.tv_verify_info);
            // A status outside 0 to 3 leaves this empty, so the line shows only the approver and
            // the separator.
            String status_info = "";
            switch (bean.getVerifyStatus()) {
                case 0:
                    status_info = "待审核";
                    break;
                case 1:
                    status_info = "审核中";
                    break;
                case 2:
                    status_info = "已通过";
                    break;
                case 3:
                    status_info = "已驳回";
                    break;
            }
            // The approver line and the reason line are filled only when their values are present.
            // An empty value keeps the layout's own text and visibility.
            if (!TextUtils.isEmpty(bean.getApprover())) {
                tv_role_info.setText(bean.getApprover() + "：" + status_info);
            }
            if (!TextUtils.isEmpty(bean.getVerifyInfo())) {
                tv_verify_info.setVisibility(View.VISIBLE);
                tv_verify_info.setText("理由：" + bean.getVerifyInfo());
            }
            llVerifyFlow.addView(itemView);
        }
    }

    @Override
    public void setPresenter(@NonNull AppealToApproveDetailContract.Presenter presenter) {
        this.presenter = presenter;
    }

    @Override
    protected int contentView() {
        return R.layout.activity_appealtoapprove_detail;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        appealId = getIntentExtras().getInt("appealid");
        setTitle("考勤审批");
        // Sets the width for the thumbnail request. If photo_68 resolved to 204 px, the suffix
        // would be "?imageView2/0/w/204/format/jpg". The fixed locale keeps that number in plain
        // digits whatever the device language.
        int photoSize = getResources().getDimensionPixelOffset(R.dimen.photo_68);
        thumbnailSuffix = String.format(Locale.CHINA, "?imageView2/0/w/%d/format/jpg", photoSize);
        // The instance is not stored here, and this screen reaches it only through the presenter
        // field.
        new AppealToApproveDetailPresent(this, this);

        presenter.loadDetail(appealId);
    }

    @OnClick({R.id.tv_appealtoapprove_pass, R.id.tv_appealtoapprove_refuse})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.tv_appealtoapprove_pass:
                // The second argument is 2 for pass and 3 for reject, the same values showDetail
                // reads as passed and rejected. Passing sends an empty reason.
                presenter.submitApproval(2, 2, appealId, "");

                break;

            case R.id.tv_appealtoapprove_refuse:
                final EditText input = new EditText(this);
                // The rejection reason is typed into a dialog. Whatever text is there, even empty,
                // is sent on confirm, and cancel sends nothing.
                new AlertDialog.Builder(this).setTitle("请输入驳回理由").setView(input).setPositiveButton("确定", new DialogInterface.OnClickListener() {
                            @Override
                            public void onClick(DialogInterface dialogInterface, int i) {
                                String reason = input.getText().toString();
                                presenter.submitApproval(2, 3, appealId, reason);

                            }
                        }
                ).setNegativeButton("取消", null).show();

                break;
        }
    }
}
