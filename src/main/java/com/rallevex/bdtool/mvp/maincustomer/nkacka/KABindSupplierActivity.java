/*
 * Screen for linking a brand to a supplier, with two modes chosen by the intent extra. With
 * "brandBean" from newBrandIntent, the user picks a supplier through a search screen, adds up to
 * three photos and submits. With "auditInfo" from newAuditIntent, it shows a past request
 * read-only, with its photos and a status-colored button. In brand mode the supplier result builds
 * a new TakePhotoView, and camera or album results are compressed in the background and added to
 * it. Submitting uploads the cached photo files, sends their URLs with the brand and supplier ids,
 * and finishes the screen on success.
 */
package com.rallevex.bdtool.mvp.maincustomer.nkacka;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.alibaba.fastjson.JSON;
import com.velvafen.mobile.library.pojo.ResponseBody;
import com.rallevex.bdtool.BdApplication;
import com.rallevex.bdtool.R;
import com.rallevex.bdtool.base.BaseToolbarActivity;
import com.rallevex.bdtool.entity.ckanka.KABindHistoryListBean;
import com.rallevex.bdtool.entity.ckanka.KASupplierListBean;
import com.rallevex.bdtool.entity.nkacka.NkaCkaBrandListBean;
import com.rallevex.bdtool.http.BdApi;
import com.rallevex.bdtool.http.callback.BdCallback;
import com.rallevex.bdtool.mvp.search.nkacka.SearchKASupplierActivity;
import com.rallevex.bdtool.utils.UploadPhotoTask;
import com.rallevex.bdtool.utils.Utils;
import com.rallevex.bdtool.view.TakePhotoView;
import com.pelbeza.commons.tools.BaseAsyncTask;
import com.pelbeza.commons.tools.DevUtil;
import com.pelbeza.commons.tools.Toasts;
import com.pelbeza.commons.tools.Util;

import java.util.Arrays;
import java.util.LinkedList;
import java.util.List;

public class KABindSupplierActivity extends BaseToolbarActivity implements TakePhotoView.onPhotoChangeListener {
    @BindView(R.id.tv_nkacka_name)
    TextView tvNkackaName;
    @BindView(R.id.tv_nkacka_id)
    TextView tvNkackaId;
    @BindView(R.id.tv_nkacka_type)
    TextView tvNkackaType;
    @BindView(R.id.tv_select_tips)
    TextView tvSelectTips;
    @BindView(R.id.ll_select_supplier)
    LinearLayout llSelectSupplier;
    @BindView(R.id.tv_supplier_name)
    TextView tvSupplierName;
    @BindView(R.id.tv_supplier_id)
    TextView tvSupplierId;
    @BindView(R.id.ll_bind_supplier_info)
    LinearLayout llBindSupplierInfo;
    @BindView(R.id.ll_brand_photo_layout)
    LinearLayout llBrandPhotoLayout;
    @BindView(R.id.bt_brand_submit)
    Button btBrandSubmit;
    @BindView(R.id.tv_brand_refuse_title)
    TextView tvBrandRefuseTitle;
    @BindView(R.id.tv_brand_refuse_content)
    TextView tvBrandRefuseContent;
    @BindView(R.id.ll_brand_info_layout)
    LinearLayout llBrandInfoLayout;

    TakePhotoView photoView;
    NkaCkaBrandListBean.DataBean brandBean;
    KASupplierListBean supplierBean;
    KABindHistoryListBean.DataBean auditBean;
    /**
     * Lets onActivityResult tell the supplier search result apart from the photo taker's camera
     * and album codes.
     */
    public final int supplierRequestCode = 5678;

    /**
     * The record is stored as a Parcelable under "auditInfo", the key onCreate checks to choose
     * audit mode.
     */
    public static Intent newAuditIntent(Activity context, KABindHistoryListBean.DataBean auditBean) {
        Intent intent = new Intent(context, KABindSupplierActivity.class);
        intent.putExtra("auditInfo", auditBean);
        return intent;
    }

    public static Intent newBrandIntent(Activity context, NkaCkaBrandListBean.DataBean brandBean) {
        Intent intent = new Intent(context, KABindSupplierActivity.class);
        intent.putExtra("brandBean", brandBean);
        return intent;
    }

    /**
     * Passes 11 when the brand type is 0 and 10 otherwise, plus the brand id; it needs brandBean,
     * so it is only wired up in brand mode.
     */
    private void openSupplierSearch(View view) {
        startActivityForResult(SearchKASupplierActivity.createIntent(this, 1,
                brandBean.getBrandType() == 0 ? 11 : 10,
                false, 3, brandBean.getBrandId()), supplierRequestCode);
    }

    @Override
    protected int contentView() {
        return R.layout.activity_ka_bind_supplier;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // Both keys are read; when auditInfo is present it wins and the screen is read-only.
        brandBean = getIntentExtras().getParcelable("brandBean");
        auditBean = getIntentExtras().getParcelable("auditInfo");
        setTitle("关联商户");

        if (auditBean == null) {
            showBrandInfo();
        } else {
            // The photo view must exist before showAuditInfo, which fills it with the record's
            // pictures.
            initPhotoView(auditBean.getSupplierId());
            showAuditInfo();
        }
    }

    /**
     * In brand mode no photo view exists until a supplier is chosen, so submitting first is
     * rejected in onSubmitClick.
     */
    public void showBrandInfo() {
        tvNkackaName.setText(brandBean.getBrandName());
        tvNkackaId.setText("ID: " + brandBean.getBrandId());
        tvNkackaType.setText(brandBean.getBrandType() == 0 ? "NKA" : "CKA");
        Utils.applyTextColorRounded(tvNkackaType, 5.0f);
        llSelectSupplier.setOnClickListener(v -> openSupplierSearch(v));
        addActionBarText("提交历史", new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                startActivity(new Intent(KABindSupplierActivity.this, KABindHistoryActivity.class));
            }
        });
        btBrandSubmit.setEnabled(true);
    }

    public void showAuditInfo() {
        llBindSupplierInfo.setVisibility(View.VISIBLE);
        tvNkackaName.setText(auditBean.getBrandName());
        tvNkackaId.setText("ID: " + auditBean.getBrandId());
        tvNkackaName.setText(auditBean.getBrandName());
        tvNkackaId.setText("ID: " + auditBean.getBrandId());
        tvNkackaType.setText(auditBean.getBrandType() == 0 ? "NKA" : "CKA");
        Utils.applyTextColorRounded(tvNkackaType, 5.0f);
        tvSelectTips.setVisibility(View.GONE);
        tvSupplierName.setText(auditBean.getSupplierName());
        tvSupplierId.setText("ID: " + auditBean.getSupplierId());

        // The limit is set to the number of stored pictures so that all of them can be added to
        // the read-only view.
        photoView.setEditAble(false);
        photoView.setMaxPhotos(auditBean.getAuditPics().size(), "最多传3张");
        DevUtil.d("addPhoto", "showAudit size = " + auditBean.getAuditPics().size());
        DevUtil.d("addPhoto", "showAudit info = " + JSON.toJSONString(auditBean.getAuditPics()));
        for (String url : auditBean.getAuditPics()) {
            DevUtil.d("addPhoto", "showAudit = " + url);
            photoView.addPhotoUrl(url);
        }

        if (!TextUtils.isEmpty(auditBean.getRefuseReason()) && auditBean.getHistoryStatus() == 4) {
            tvBrandRefuseTitle.setVisibility(View.VISIBLE);
            tvBrandRefuseContent.setVisibility(View.VISIBLE);
            tvBrandRefuseContent.setText(auditBean.getRefuseReason());
        }

        // getStatusText also recolors the button as a side effect, so the label and color always
        // change together.
        btBrandSubmit.setText(getStatusText(auditBean.getHistoryStatus()));
    }

    /**
     * Maps 1 and 2 to pending (orange), 3 to approved (blue) and 4 to rejected (red); any other
     * status returns an empty label and keeps the current color.
     */
    public String getStatusText(int status) {
        switch (status) {
            case 1:
            case 2:
                btBrandSubmit.setBackgroundColor(getResources().getColor(R.color.c_ff9738));
                return "待审核";
            case 3:
                btBrandSubmit.setBackgroundColor(getResources().getColor(R.color.c_6498fb));
                return "已通过";
            case 4:
                btBrandSubmit.setBackgroundColor(getResources().getColor(R.color.c_f9324f));
                return "已驳回";
        }
        return "";
    }

    /**
     * Clearing the container first means a new supplier replaces the old photo view instead of
     * adding a second one; at most 3 photos are allowed.
     */
    public void initPhotoView(Long supplierId) {
        llBrandPhotoLayout.removeAllViews();
        photoView = new TakePhotoView(this, this, supplierId, 10, 1);
        photoView.setSelectMaterial(false);
        photoView.setOnPhotoChangeListener(this);
        llBrandPhotoLayout.addView(photoView);
        photoView.setMaxPhotos(3, "最多传3张");
    }

    @Override
    public void onCountChanged(int prevCount, int curCount) {
        // The list height is recalculated whenever a photo is added or removed, so the grid grows
        // or shrinks with its content.
        photoView.updateRecyclerHeight();
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Cancelled results are ignored for both the photo requests and the supplier search.
        if (resultCode != Activity.RESULT_OK) {
            return;
        }

        if (photoView != null) {
            // The request codes come from the current photo view's taker, so photo results are
            // handled only after a photo view exists.
            if (requestCode == photoView.getPhotoTaker().getAlbumRequestCode()
                    || requestCode == photoView.getPhotoTaker().getCameraRequestCode()) {
                if (requestCode == photoView.getPhotoTaker().getAlbumRequestCode()) {
                    photoView.getPhotoTaker().setOriginFilePath("");
                }
                // Compression runs off the main thread; onPostWork then adds the compressed file's
                // key, and any exception shows a retry toast instead.
                new BaseAsyncTask<Void, Void, Boolean>(this) {
                    @Override
                    protected void onPostException(Exception e) {
                        e.printStackTrace();
                        Toasts.shortToast("图片处理失败，请重试");
                    }

                    @Override
                    protected void onPostWork(Boolean aBoolean) {
                        String key = photoView.getPhotoTaker().getCompressPhotoFileKey();
                        photoView.addPhoto(key);
                    }

                    @Override
                    protected Boolean workInBackground(Void... params) {
                        photoView.getPhotoTaker().compressPhoto(KABindSupplierActivity.this, data);
                        // The return value is ignored by onPostWork, so null is enough here.
                        return null;
                    }
                }.exec();
            }
        }

        // Picking a supplier again discards the photos taken for the previous one and rebuilds the
        // photo view with the new supplier's id.
        if (requestCode == supplierRequestCode) {
            llBindSupplierInfo.setVisibility(View.VISIBLE);
            if (supplierBean != null) {
                photoView.clearPhotos();
            }
            // The search screen returns the chosen supplier as a Parcelable under "supplier";
            // supplierBean is what makes submission possible.
            supplierBean = data.getParcelableExtra("supplier");
            tvSelectTips.setText("重选");
            tvSupplierName.setText(supplierBean.getBrandSupplierName());
            tvSupplierId.setText("ID: " + supplierBean.getBrandSupplierId());
            initPhotoView(supplierBean.getBrandSupplierId());
        }
    }

    @OnClick(R.id.bt_brand_submit)
    public void onSubmitClick(View view) {
        // The checks run in order: a supplier, then a photo view, then at least one photo.
        if (supplierBean == null) {
            Toasts.shortToast("请先选择关联商户");
            return;
        }

        if (photoView == null) {
            Toasts.shortToast("请先选择关联商户");
            return;
        }

        if (photoView.getPhotoFileKeyList().size() <= 0) {
            Toasts.shortToast("至少选择一张图片");
            return;
        }

        if (!Util.isEmpty(photoView.getPhotoFileKeyList())) {
            // Photos are kept as disk-cache keys, so each key is resolved to its file's absolute
            // path for upload.
            List<String> srcList = new LinkedList<>();
            for (String key : photoView.getPhotoFileKeyList()) {
                srcList.add(BdApplication.getInstance().getDiskCache().getFile(key).getAbsolutePath());
            }
            // The upload runs asynchronously, and its result is passed to onUploadFinished.
            new UploadPhotoTask(this, srcList, (success, photoList) -> {
                onUploadFinished(success, photoList);
            }).exec();
        } else {
            submitPhotos(Arrays.asList());
        }
    }

    /**
     * On a failed upload nothing is submitted; on success only the URLs are taken from the
     * uploaded beans, in list order.
     */
    private void onUploadFinished(boolean success, List<UploadPhotoTask.UpPhotoBean> photoUrlList) {
        if (success) {
            List<String> list = new LinkedList<>();
            for (UploadPhotoTask.UpPhotoBean bean : photoUrlList) {
                list.add(bean.getUrl());
            }
            submitPhotos(list);
        }
    }

    public void submitPhotos(List<String> fileUrl) {
        // Sends the brand id, the supplier id and the photo URLs joined with a comma separator; it
        // needs brandBean, which only brand mode sets.
        BdApi.getRestClientV1().submitBrandBindSupplier(brandBean.getBrandId(), supplierBean.getBrandSupplierId(), Utils.join(",", fileUrl.toArray(new String[]{})))
                .enqueue(new BdCallback(this, true) {
                    @Override
                    protected void onBusinessSuccess(ResponseBody responseBody) {
                        // The screen closes only after the server reports success.
                        Toasts.shortToast("提交成功");
                        KABindSupplierActivity.this.finish();
                    }
                });
    }
}
