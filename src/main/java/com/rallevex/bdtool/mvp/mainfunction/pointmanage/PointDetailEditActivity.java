/*
 * Edits one point of a supplier: it shows the supplier, fills in the fields from a detail bean
 * passed in (if any), and submits the edited values to the server. onCreate reads the extras,
 * fills the views and creates the presenter. setPresenter asks for the size data, and
 * showPointSize stores it in sizeInfo and shows either the fixed-size picker or the free width and
 * height boxes. Material, activity and fixed size come back from list screens through
 * onActivityResult, and photos set photoKey. submit reads all of this shared state, checks it in a
 * set order, then uploads any local photo and sends the update in the background.
 */
package com.rallevex.bdtool.mvp.mainfunction.pointmanage;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.View;
import android.view.WindowManager;
import android.view.animation.Animation;
import android.view.animation.LinearInterpolator;
import android.view.animation.TranslateAnimation;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.TextView;

import androidx.annotation.NonNull;

import butterknife.BindView;
import butterknife.OnClick;

import com.velvafen.mobile.library.http.JavaApi;
import com.velvafen.mobile.library.pojo.PhotoTaker;
import com.velvafen.mobile.library.pojo.ResponseBody;
import com.velvafen.mobile.library.utils.HttpAsyTask;
import com.rallevex.bdtool.BdApplication;
import com.rallevex.bdtool.R;
import com.rallevex.bdtool.base.BaseToolbarActivity;
import com.rallevex.bdtool.entity.SupplierBasicInfo;
import com.rallevex.bdtool.entity.pointmanage.CommonSelectBean;
import com.rallevex.bdtool.entity.pointmanage.PointDetailBean;
import com.rallevex.bdtool.entity.pointmanage.PointSizeBean;
import com.rallevex.bdtool.http.BdApi;
import com.rallevex.bdtool.mvp.photo.CheckPhotoActivity;
import com.rallevex.bdtool.utils.DialogUtils;
import com.rallevex.bdtool.utils.Utils;
import com.squareup.picasso.Picasso;
import com.pelbeza.commons.tools.BaseAsyncTask;
import com.pelbeza.commons.tools.Toasts;
import com.pelbeza.commons.tools.Util;

import java.io.File;
import java.io.IOException;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.regex.Pattern;

public class PointDetailEditActivity extends BaseToolbarActivity implements PointDetailEditContract.View {
    /**
     * Assigned only in setPresenter.
     */
    PointDetailEditContract.Presenter presenter;
    @BindView(R.id.detail_supplier_name)
    TextView detailSupplierName;//商户名
    @BindView(R.id.detail_supplier_id)
    TextView detailSupplierId;//商户Id

    @BindView(R.id.detail_point_position_tv)
    TextView detailPointPositionTv;//点位位置:
    @BindView(R.id.detail_stuff_type_tv)
    TextView detailStuffTypeTv;//物料种类

    @BindView(R.id.detail_current_status_tv)
    TextView detailCurrentStatusTv;//当前状态

    @BindView(R.id.detail_texture_require_tv)
    TextView detailTextureRequireTv;//材质要求

    @BindView(R.id.detail_size_require_layout)
    LinearLayout detailSizeRequireLayout;//尺寸要求
    @BindView(R.id.detail_size_require_height_et)
    EditText detailSizeRequireHeightEt;
    @BindView(R.id.detail_size_require_x_tv)
    TextView detailSizeRequireXTv;
    @BindView(R.id.detail_size_require_width_et)
    EditText detailSizeRequireWidthEt;

    @BindView(R.id.detail_size_require_layout_fixed)
    LinearLayout detailSizeRequireLayoutFixed;//尺寸要求------------------------------------------固定选项
    @BindView(R.id.detail_size_require_size_tv)
    TextView detailSizeRequireSizeTv;


    @BindView(R.id.detail_available_count_et)
    EditText detailAvailableCountEt;//数量要求

    @BindView(R.id.detail_join_activity_tv)
    TextView detailJoinActivityTv;//参与活动

    @BindView(R.id.detail_size_warning_height_iv)
    ImageView detailSizeWarningHeightIv;
    @BindView(R.id.detail_size_warning_width_iv)
    ImageView detailSizeWarningWidthIv;

    @BindView(R.id.detail_other_remark_et)
    EditText detailOtherRemarkEt;//备注
    @BindView(R.id.iv_photo)
    ImageView ivPhoto;
    @BindView(R.id.iv_delete)
    ImageView ivDelete;
    @BindView(R.id.point_detail_save)
    Button pointDetailSave;
    @BindView(R.id.tv_prompt)
    TextView tvPrompt;


    SupplierBasicInfo supplierInfo;
    int pointId;//点位id
    /**
     * May be null; then every field starts blank and only the supplier labels are filled.
     */
    PointDetailBean pointDetail;

    PhotoTaker photoTaker;
    /**
     * Empty means no photo, a value starting with "http" is a remote image URL, and any other
     * value is a disk-cache key for a compressed local photo.
     */
    String photoKey;


    /**
     * Stays null until showPointSize receives a non-null bean; the size helpers below read it
     * without a null check, so they rely on it being set.
     */
    PointSizeBean sizeInfo;


    CommonSelectBean materialSelect;//材质选择
    CommonSelectBean sizeSelect;//固定尺寸的尺寸选择
    CommonSelectBean activitySelect;//活动选择

    /**
     * Built on first use by validateSizeInput, then reused by both tip methods.
     */
    PopupWindow tipsPopup;

    /**
     * The extra keys here must match the ones onCreate reads back.
     */
    public static Intent createIntent(Activity from, SupplierBasicInfo supplierBasicInfo, int pointId,PointDetailBean detail) {
        Intent i = new Intent(from, PointDetailEditActivity.class);
        i.putExtra("basicInfo", supplierBasicInfo);
        i.putExtra("pointId", pointId);
        i.putExtra("detailBean",detail);
        return i;
    }

    @Override
    protected int contentView() {
        return R.layout.activity_point_detail_edit;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setTitle(R.string.point_detail_edit);

        supplierInfo = getIntentExtras().getParcelable("basicInfo");
        pointId = getIntentExtras().getInt("pointId");
        pointDetail = getIntentExtras().getParcelable("detailBean");
        initViews();

        // The new instance is not kept here; the presenter field is filled only through
        // setPresenter.
        new PointDetailEditPresenter(this, this);
    }

    private void initViews() {

        // Both size layouts stay hidden until showPointSize knows whether the size is fixed.
        detailSizeRequireLayout.setVisibility(View.GONE);
        detailSizeRequireLayoutFixed.setVisibility(View.GONE);


        detailSupplierName.setText("商户名称:  " + supplierInfo.getSupplierName());

        detailSupplierId.setText("商户ID:  " + supplierInfo.getSupplierId());

        ivDelete.setVisibility(View.GONE);

        tvPrompt.setVisibility(View.GONE);

        // A name of "无" is turned into "" by emptyIfNull, so such a material or activity counts as
        // unselected and submit will ask for one.
        if(pointDetail != null){

            detailPointPositionTv.setText(emptyIfNull(pointDetail.getPointPos()));
            detailStuffTypeTv.setText(emptyIfNull(pointDetail.getPointName()));
            detailCurrentStatusTv.setText(emptyIfNull(pointDetail.getPointStatus()));
            detailTextureRequireTv.setText(emptyIfNull(pointDetail.getMaterialName()));
            if(!TextUtils.isEmpty(emptyIfNull(pointDetail.getMaterialName()))){
                alignTextLeft(detailTextureRequireTv);
            }
            if(!TextUtils.isEmpty(emptyIfNull(pointDetail.getMaterialName()))){
                materialSelect = new CommonSelectBean(pointDetail.getMaterialId(),pointDetail.getMaterialName());
            }


            // The amount is an int, so the string is never empty and a stored 0 shows as "0".
            detailAvailableCountEt.setText(emptyIfNull("" + pointDetail.getInstallAmount()));
            detailOtherRemarkEt.setText(emptyIfNull(pointDetail.getPointDec()));
            detailJoinActivityTv.setText(emptyIfNull(pointDetail.getActivityName()));

            if(!TextUtils.isEmpty(emptyIfNull(pointDetail.getActivityName()))){
                alignTextLeft(detailJoinActivityTv);
            }
            if(!TextUtils.isEmpty(emptyIfNull(pointDetail.getActivityName()))){
                activitySelect = new CommonSelectBean(pointDetail.getActivityId(),pointDetail.getActivityName());
            }

            // Any exception thrown while building the image request is ignored, and the view keeps
            // its current image.
            try{
                Picasso.get().load(pointDetail.getPointImg())
                        .placeholder(R.mipmap.ic_upload_icon)
                        .error(R.mipmap.ic_upload_icon)
                        .into(ivPhoto);
            }catch (Exception e){}


            // An existing image keeps its URL as photoKey, so submit sends it unchanged unless the
            // user replaces it.
            photoKey = pointDetail.getPointImg();
            if(!TextUtils.isEmpty(photoKey)){
                ivDelete.setVisibility(View.VISIBLE);
            }

        }


        photoTaker = new PhotoTaker(3000);
        photoTaker.setMaxSize(1600);
        photoTaker.setUseDiskLruCache(BdApplication.getInstance().getDiskCache());

        ivPhoto.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // With no photo, a tap opens the photo-taker dialog; with a remote URL or a local
                // cache key, it opens the viewer on that key.
                if (TextUtils.isEmpty(photoKey)) {
                    photoTaker.showDialog(PointDetailEditActivity.this);
                } else if (photoKey.startsWith("http")) {
                    startActivity(CheckPhotoActivity.createViewIntent(getActivity(), photoKey, false));
                } else {
                    startActivity(CheckPhotoActivity.createViewIntent(getActivity(), photoKey, false));
                }
            }
        });

        ivDelete.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Deletion happens only after the user confirms in the dialog.
                DialogUtils.showTipsDialogWithButtons(PointDetailEditActivity.this, R.mipmap.icon_warning, getResources().getString(R.string.delete_photo_tips),
                        getResources().getString(R.string.delete), getResources().getString(R.string.cancel),
                        new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                ivDelete.setVisibility(View.GONE);
                                ivPhoto.setImageResource(R.mipmap.ic_upload_icon);
                                // Only local photos have a disk-cache entry to remove; a failed
                                // removal is only logged, and the key is cleared either way.
                                if (!photoKey.startsWith("http")) {
                                    try {
                                        BdApplication.getInstance().getDiskCache().remove(photoKey);
                                    } catch (Exception e) {
                                        e.printStackTrace();
                                    }
                                }
                                photoKey = "";
                            }
                        }, null);
            }
        });

        // Losing focus on either size box runs validateSizeInput, which marks a bad value at once.
        detailSizeRequireHeightEt.setOnFocusChangeListener((v, hasFocus) -> {
            onHeightFocusChanged(v, hasFocus);
        });

        detailSizeRequireWidthEt.setOnFocusChangeListener((v, hasFocus) -> {
            onWidthFocusChanged(v, hasFocus);
        });
    }

    private void onHeightFocusChanged(View v, boolean hasFocus) {
        if (!hasFocus) {
            validateSizeInput();
        }
    }

    private void onWidthFocusChanged(View v, boolean hasFocus) {
        if (!hasFocus) {
            validateSizeInput();
        }
    }

    /**
     * Both tips anchor at the "x" separator between the boxes. The height box shows the width
     * range (type 2), matching the range validateSizeInput checks for it.
     */
    private void showHeightTips(View v) {
        int[] pos = Utils.computePopupPosition(detailSizeRequireXTv, tipsPopup.getContentView(), 2);
        tipsPopup.showAtLocation(detailSizeRequireXTv, Gravity.NO_GRAVITY, pos[0], pos[1]);
        ((TextView) tipsPopup.getContentView()).setText("输入尺寸范围" + getSizeRangeText(2) + "cm");
    }

    private void showWidthTips(View v) {
        int[] pos = Utils.computePopupPosition(detailSizeRequireXTv, tipsPopup.getContentView(), 2);
        tipsPopup.showAtLocation(detailSizeRequireXTv, Gravity.NO_GRAVITY, pos[0], pos[1]);
        ((TextView) tipsPopup.getContentView()).setText("输入尺寸范围" + getSizeRangeText(1) + "cm");
    }

    /**
     * Returns "" for null, for an empty string and for the literal "无"; any other value is
     * returned as is.
     */
    public String emptyIfNull(String value) {
        if (TextUtils.isEmpty(value)) {
            return "";
        }

        if(value.equals("无")){
            return "";
        }

        return value;
    }

    /**
     * Linear search of sizeInfo's list by sizeId. Returns null when no entry matches, and select
     * must be non-null.
     */
    public PointSizeBean.SizeBean findSizeById(CommonSelectBean select) {
        for (PointSizeBean.SizeBean sizeBean : sizeInfo.getList()) {
            if (sizeBean.getSizeId() == select.getId()) {
                return sizeBean;
            }
        }

        return null;
    }

    /**
     * The type doubles as the request code that onActivityResult switches on: 1000 for material,
     * 2000 for activity. Any other type does nothing. The cast needs the list to actually be an
     * ArrayList.
     */
    @Override
    public void showOptions(int type, List<CommonSelectBean> options) {
        switch (type) {
            case 1000:
                startActivityForResult(PointCommonListActivity.createIntent(this, getResources().getString(R.string.point_texture_select),
                        getResources().getString(R.string.point_texture_select_tips), 1000, (ArrayList<CommonSelectBean>) options),
                        1000);
                break;
            case 2000:
                startActivityForResult(PointCommonListActivity.createIntent(this, getResources().getString(R.string.point_activity_select),
                        getResources().getString(R.string.point_activity_select_tips), 2000, (ArrayList<CommonSelectBean>) options),
                        2000);
                break;
        }
    }

    /**
     * Reads list entry 0 as the lower bound and entry 1 as the upper bound, so a free-size list
     * needs at least two entries. Example: heights 10 and 200 with type 1 give "10-200". A fixed
     * size, a null list or any other type gives "".
     */
    public String getSizeRangeText(int type) {
        if (sizeInfo.isIsFixed()) {
            return "";
        }

        if (sizeInfo.getList() != null) {
            if (type == 1) {
                return sizeInfo.getList().get(0).getHeight() + "-" + sizeInfo.getList().get(1).getHeight();
            } else if (type == 2) {
                return sizeInfo.getList().get(0).getWidth() + "-" + sizeInfo.getList().get(1).getWidth();
            } else {
                return "";
            }
        } else {
            return "";
        }
    }

    /**
     * Returning true consumes the tap, so a first tap outside a focused text box only hides the
     * keyboard and clears focus. Clearing focus on a size box fires its focus listener and so runs
     * validateSizeInput.
     */
    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {
        // Every event resets the window to panning; just before the keyboard is hidden it is set
        // to no adjustment, so the layout is not moved while it closes.
        getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_PAN);

        if (ev.getAction() == MotionEvent.ACTION_DOWN) {
            View v = getCurrentFocus();
            if (isTouchOutsideEditText(v, ev)) {
                getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_NOTHING);
                Util.hideSoftInput(v);
                v.clearFocus();
                return true;
            }
        }

        return super.dispatchTouchEvent(ev);
    }

    /**
     * True only when v is a focused EditText and the touch lies outside its on-screen rectangle.
     * Example: left 100 and width 300 give right 400, so x=450 is outside; x=100 also counts as
     * outside because the comparisons are strict. Returns false when v is null or not an EditText.
     */
    public boolean isTouchOutsideEditText(View v, MotionEvent event) {
        if (v != null && (v instanceof EditText)) {
            int[] location = {0, 0};
            v.getLocationOnScreen(location);
            int left = location[0],
                    top = location[1],
                    bottom = top + v.getHeight(),
                    right = left + v.getWidth();

            return !(event.getX() > left && event.getX() < right
                    && event.getRawY() > top && event.getRawY() < bottom);
        }

        return false;
    }

    /**
     * Checks the height box first and stops at the first failure, so a bad height leaves the width
     * box's previous warning state untouched. An empty box is skipped here, and submit checks
     * emptiness itself. Returns true only when both boxes pass, clearing both warnings.
     */
    public boolean validateSizeInput() {
        if (tipsPopup == null) {
            tipsPopup = new PopupWindow(this);

            TextView tips = new TextView(this);
            tips.setTextColor(getResources().getColor(R.color.white));
            tips.setBackground(getResources().getDrawable(R.mipmap.ic_input_tips));
            tipsPopup.setBackgroundDrawable(null);
            tips.setText("输入尺寸范围");
            int horPadding = Util.dip2px(this, 13),
                    verPadding = Util.dip2px(this, 6);
            tips.setPadding(horPadding, verPadding, horPadding, verPadding);
            tipsPopup.setContentView(tips);
            tipsPopup.setTouchable(true);
            tipsPopup.setOutsideTouchable(true);
        }

        // Shakes the view 10 px to the left over 150 ms, reversed 6 times, which makes 7 passes of
        // about 1050 ms.
        TranslateAnimation tipAnim = new TranslateAnimation(0, -10, 0, 0);
        tipAnim.setInterpolator(new LinearInterpolator());
        tipAnim.setDuration(150);
        tipAnim.setRepeatCount(6);
        tipAnim.setRepeatMode(Animation.REVERSE);

        // The first pattern accepts "12", "12." and "12.5", and the second accepts ".5". Input
        // such as "1.2.3", "-5" or "abc" fails both.
        Pattern pattern = Pattern.compile("^\\d+[.]?\\d*$");
        Pattern pattern1 = Pattern.compile("^\\d*[.]?\\d+$");

        if (sizeInfo.getList() != null) {
            int[] pos = Utils.computePopupPosition(detailSizeRequireXTv, tipsPopup.getContentView(), 2);
            {//height
                String height = detailSizeRequireHeightEt.getText().toString().trim();
                //为空时不进行拦截
                if (!TextUtils.isEmpty(height)) {
                    // Float.valueOf is reached only when a pattern matched, so it cannot fail
                    // here.
                    boolean isError = !pattern.matcher(height).find() && !pattern1.matcher(height).find();
                    float heightFloat = isError ? 0 : Float.valueOf(height);
                    // The height box is bounded by the width range. Example: widths 10 and 200
                    // with input "250" give an out-of-range value, and the popup shows
                    // "输入尺寸范围10-200cm".
                    boolean isOutOfRnag = (heightFloat < sizeInfo.getList().get(0).getWidth() || heightFloat > sizeInfo.getList().get(1).getWidth());

                    if (isError || isOutOfRnag) {
                        detailSizeWarningHeightIv.setVisibility(View.VISIBLE);
                        detailSizeWarningHeightIv.startAnimation(tipAnim);
                        detailSizeRequireHeightEt.setTextColor(getResources().getColor(R.color.c_f9324f));
                        detailSizeRequireHeightEt.startAnimation(tipAnim);
                        detailSizeWarningHeightIv.setOnClickListener(v -> showHeightTips(v));

                        tipsPopup.showAtLocation(detailSizeRequireXTv, Gravity.NO_GRAVITY, pos[0], pos[1]);
                        ((TextView) tipsPopup.getContentView()).setText("输入尺寸范围" + getSizeRangeText(2) + "cm");
                        return false;
                    }
                }
            }

            // Reached only when the height is empty or valid, so its warning and red text are
            // cleared before the width is checked.
            detailSizeWarningHeightIv.setVisibility(View.GONE);
            detailSizeRequireHeightEt.setTextColor(getResources().getColor(R.color.c_333333));

            {//width
                String width = detailSizeRequireWidthEt.getText().toString().trim();
                //为空时不进行拦截
                if (!TextUtils.isEmpty(width)) {
                    boolean isError = !pattern.matcher(width).find() && !pattern1.matcher(width).find();
                    float widthFloat = isError ? 0 : Float.valueOf(width);
                    // The width box is bounded by the height range, the mirror image of the height
                    // check.
                    boolean isOutOfRnag = (widthFloat < sizeInfo.getList().get(0).getHeight() || widthFloat > sizeInfo.getList().get(1).getHeight());

                    if (isError || isOutOfRnag) {
                        detailSizeWarningWidthIv.setVisibility(View.VISIBLE);
                        detailSizeWarningWidthIv.startAnimation(tipAnim);
                        detailSizeRequireWidthEt.setTextColor(getResources().getColor(R.color.c_f9324f));
                        detailSizeRequireWidthEt.startAnimation(tipAnim);
                        detailSizeWarningWidthIv.setOnClickListener(v -> showWidthTips(v));

                        tipsPopup.showAtLocation(detailSizeRequireXTv, Gravity.NO_GRAVITY, pos[0], pos[1]);
                        ((TextView) tipsPopup.getContentView()).setText("输入尺寸范围" + getSizeRangeText(1) + "cm");
                        return false;
                    }
                }
            }

            // Both checks passed, so the width warning is cleared and the method returns true.
            detailSizeWarningWidthIv.setVisibility(View.GONE);
            detailSizeRequireWidthEt.setTextColor(getResources().getColor(R.color.c_333333));

            return true;
        } else {
            Toasts.shortToast("尺寸信息获取失败,请重新进入页面");
            return false;
        }
    }

    /**
     * Request codes: 1000 material, 2000 activity, 4000 fixed size, 3000 and 3001 photos. A result
     * other than OK is ignored, so earlier selections survive a cancel.
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (resultCode != RESULT_OK)
            return;
        switch (requestCode) {
            case 1000:
                materialSelect = data.getParcelableExtra("select");

                if (materialSelect != null) {
                    detailTextureRequireTv.setText(materialSelect.getName());
                    alignTextLeft(detailTextureRequireTv);
                }
                break;
            case 4000:
                sizeSelect = data.getParcelableExtra("select");

                // The chosen size is stored even if the size is not fixed, but its label is shown
                // only in the fixed layout.
                if (sizeSelect != null && sizeInfo.isIsFixed()) {
                    detailSizeRequireSizeTv.setText(sizeSelect.getName());
                    alignTextLeft(detailSizeRequireSizeTv);
                }
                break;
            case 2000:
                activitySelect = data.getParcelableExtra("select");
                if (activitySelect != null) {
                    detailJoinActivityTv.setText(activitySelect.getName());
                    alignTextLeft(detailJoinActivityTv);
                }
                break;
            case 3000:
            case 3001:
                // The photo cases run only when the code matches the photo taker's own album or
                // camera request code.
                if (requestCode != photoTaker.getAlbumRequestCode() && requestCode != photoTaker.getCameraRequestCode())
                    break;

                if (requestCode == photoTaker.getAlbumRequestCode()) {
                    photoTaker.setOriginFilePath("");
                }

                if (resultCode == RESULT_OK)
                    new BaseAsyncTask<Void, Void, Boolean>(getActivity()) {
                        @Override
                        protected Boolean workInBackground(Void... er) {
                            // Compression runs off the UI thread; onPostException shows the error
                            // message and leaves photoKey unchanged.
                            photoTaker.compressPhoto(getActivity(), data);
                            return null;
                        }

                        @Override
                        protected void onPostException(Exception e) {
                            e.printStackTrace();
                            Toasts.shortToast(e.getMessage());
                        }

                        @Override
                        protected void onPostWork(Boolean result) {
                            // The compressed photo's cache key replaces photoKey, so submit will
                            // upload this file rather than send an earlier URL.
                            photoKey = photoTaker.getCompressPhotoFileKey();
                            Picasso.get().load(BdApplication.getInstance().getDiskCache().getFilePath(photoKey))
                                    .placeholder(R.mipmap.ic_photo_loading)
                                    .error(R.mipmap.ic_photo_load_failed)
                                    .into(ivPhoto);

                            ivDelete.setVisibility(View.VISIBLE);
                        }
                    }.exec();
                break;

        }
    }

    /**
     * A null bean is ignored and sizeInfo stays as it was, so with no data submit shows the
     * "尺寸信息获取失败" toast. Otherwise exactly one size layout is shown. When pointDetail is set, its
     * size object is read without a null check.
     */
    @Override
    public void showPointSize(PointSizeBean size) {
        if (size != null) {
            this.sizeInfo = size;
        } else {
            return;
        }

        if (sizeInfo.isIsFixed()) {
            detailSizeRequireLayoutFixed.setVisibility(View.VISIBLE);
            // Prefills only when width plus height is positive, using the same label format as
            // toCommonSelectList. Example: width 60 and height 90 give "60*90cm".
            if(pointDetail != null && (( pointDetail.getSize().getHeight()  + pointDetail.getSize().getWidth()) > 0)){
                sizeSelect = new CommonSelectBean(pointDetail.getSize().getSizeId(),
                        pointDetail.getSize().getWidth() + "*" + pointDetail.getSize().getHeight() + "cm" );
                detailSizeRequireSizeTv.setText((pointDetail.getSize().getHeight()  + pointDetail.getSize().getWidth()) > 0 ?
                        pointDetail.getSize().getWidth() + "*" + pointDetail.getSize().getHeight() + "cm" : "");
                alignTextLeft(detailSizeRequireSizeTv);
            }
        } else {
            detailSizeRequireLayout.setVisibility(View.VISIBLE);
            if(pointDetail != null){
                // The height box is filled from the width and the width box from the height, and a
                // value of 0 or less leaves a box empty.
                detailSizeRequireHeightEt.setText((pointDetail.getSize().getWidth()) > 0 ? "" + pointDetail.getSize().getWidth() : "");
                detailSizeRequireWidthEt.setText((pointDetail.getSize().getHeight()) > 0 ? "" + pointDetail.getSize().getHeight() : "");
            }
        }
    }

    /**
     * Material and activity ask the presenter for options, using the point id or the supplier id.
     * The size list is built locally from sizeInfo.
     */
    @OnClick({R.id.detail_texture_require_tv, R.id.detail_size_require_size_tv, R.id.detail_join_activity_tv, R.id.point_detail_save})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.detail_texture_require_tv:
                presenter.loadCategoryOptions(pointId);
                break;
            case R.id.detail_join_activity_tv:
                presenter.loadSupplierOptions(supplierInfo.getSupplierId());
                break;
            case R.id.detail_size_require_size_tv:
                // Request code 4000 brings the chosen size back through onActivityResult.
                startActivityForResult(PointCommonListActivity.createIntent(this, getResources().getString(R.string.point_size_select),
                        getResources().getString(R.string.point_size_select_tips), 4000, (ArrayList<CommonSelectBean>) toCommonSelectList(sizeInfo)),
                        4000);
                break;
            case R.id.point_detail_save:
                submit();
                break;
        }
    }

    /**
     * Called whenever a label shows a chosen value.
     */
    public void alignTextLeft(TextView tv) {
        tv.setGravity(Gravity.LEFT);
    }

    /**
     * Checks run in this order and stop at the first failure with a toast: material, size data,
     * then the fixed size or both free sizes and their ranges, then the quantity, the activity and
     * a remark of at most 100 characters.
     */
    public void submit() {
        if (materialSelect == null) {
            Toasts.shortToast("请选择材质");
            return;
        }

        if (sizeInfo == null) {
            Toasts.shortToast("尺寸信息获取失败,请重新进入页面");
            return;
        }

        if (sizeInfo.isIsFixed()) {
            if (sizeSelect == null) {
                Toasts.shortToast("请选择尺寸");
                return;
            }
        } else {
            if (TextUtils.isEmpty(detailSizeRequireHeightEt.getText().toString().trim())) {
                Toasts.shortToast("请填写长度");
                return;
            }

            if (TextUtils.isEmpty(detailSizeRequireWidthEt.getText().toString().trim())) {
                Toasts.shortToast("请填写宽度");
                return;
            }

            if (!validateSizeInput()) {
                return;
            }
        }


        if (TextUtils.isEmpty(detailAvailableCountEt.getText().toString().trim())) {
            Toasts.shortToast("请填写数量");
            return;
        }
        int installAmount;
        try {
            // Parsing fails on non-digits or on values outside the int range; both cases show the
            // same prompt as an empty field.
            installAmount = Integer.parseInt(detailAvailableCountEt.getText().toString().trim());
        } catch (NumberFormatException e) {
            Toasts.shortToast("请填写数量");
            return;
        }

        if (activitySelect == null) {
            Toasts.shortToast("请选择活动");
            return;
        }
        // The length is counted after trimming and in Java chars.
        if (detailOtherRemarkEt.getText().toString().trim().length() > 100){
            Toasts.shortToast("备注信息不能大于100字");
            return;
        }

        Map<String,Object> params = new HashMap<>();
        params.put("storeId",supplierInfo.getSupplierId());
        params.put("pointId",pointId);
        params.put("materialId",materialSelect.getId());
        params.put("sizeIsFixed",sizeInfo.isIsFixed() ? 1 : 0);
        if(sizeInfo.isIsFixed()){
            // Sends the size from sizeInfo's list matched by id. If no entry matches, the id,
            // width and height are sent as zeros.
            PointSizeBean.SizeBean sizeBean = findSizeById(sizeSelect);

            params.put("sizeId",sizeBean == null ? 0 : sizeBean.getSizeId());
            params.put("width",sizeBean == null ? 0.0f : sizeBean.getWidth());
            params.put("height",sizeBean == null ? 0.0f :sizeBean.getHeight());
        } else {
            // The "width" parameter is read from the height box and "height" from the width box,
            // mirroring how showPointSize filled them. Float.valueOf cannot fail here because
            // validateSizeInput already accepted both non-empty values.
            params.put("width",Float.valueOf(detailSizeRequireHeightEt.getText().toString().trim()));
            params.put("height",Float.valueOf(detailSizeRequireWidthEt.getText().toString().trim()));
        }
        // The quantity was parsed as an integer above.
        params.put("installAmount",installAmount);
        params.put("pointDesc",detailOtherRemarkEt.getText().toString().trim());
        params.put("activityId",activitySelect.getId());

        // The params map is finished inside the background task, which adds pointImage before the
        // request.
        new HttpAsyTask<Void,Void>(this, new DialogUtils.UploadDialog(this)){

            @Override
            protected ResponseBody workInBackground(Void... voids) throws IOException {
                String pointImg = "";
                // A remote URL is sent as is, and a local cache key is uploaded first. An empty
                // upload result ends the task with a failed response, and no update is sent.
                if (!TextUtils.isEmpty(photoKey)) {
                    if (photoKey.startsWith("http")) {
                        pointImg = photoKey;
                    } else {
                        String photo = BdApplication.getInstance().getDiskCache().getFilePath(photoKey);
                        pointImg = JavaApi.uploadFile(new File(photo));
                    }
                    if (TextUtils.isEmpty(pointImg)) {
                        return ResponseBody.failed("上传图片失败");
                    }
                }
                // With no photo, pointImage is sent as an empty string.
                params.put("pointImage",pointImg);
                return BdApi.getRestClientV1().updateStuffPointDetail(params).execute().body();
            }

            @Override
            public void onOk(ResponseBody responseBody) {
                Toasts.shortToast(responseBody.getContent());
                // The caller gets RESULT_OK only after the server has accepted the update.
                setResult(RESULT_OK);
                finish();
            }
        }.exec();

    }

    /**
     * Storing the presenter and asking it for this point's size data is what eventually leads to
     * showPointSize.
     */
    @Override
    public void setPresenter(@NonNull PointDetailEditContract.Presenter presenter) {
        this.presenter = presenter;
        presenter.loadPointSize(pointId);
    }

    /**
     * Builds one option per size, labelled width*height followed by "cm" and identified by sizeId;
     * findSizeById later maps the chosen id back to its size. Needs sizeInfo with a non-null list.
     */
    public List<CommonSelectBean> toCommonSelectList(PointSizeBean bean) {
        List<CommonSelectBean> list = new ArrayList<>();

        for (PointSizeBean.SizeBean sizeBean : bean.getList()) {
            CommonSelectBean select = new CommonSelectBean();
            select.setId(sizeBean.getSizeId());
            select.setName(sizeBean.getWidth() + "*" + sizeBean.getHeight() + "cm");
            list.add(select);
        }
        return list;
    }

}
