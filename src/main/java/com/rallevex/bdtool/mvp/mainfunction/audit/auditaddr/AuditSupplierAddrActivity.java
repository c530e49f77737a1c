/*
 * Loads and shows the supplier name, address and BD for one address audit, then takes a door photo
 * and uploads it. A photo picked or shot through PhotoTaker comes back in onActivityResult. It is
 * compressed in a background task into the app disk cache, and its cache key goes into photoKey,
 * which both the preview and UploadTask read. The commit button starts disabled and is enabled
 * only in that task's onPostWork, so an upload never starts before a photo has been compressed.
 * Taking another photo replaces the key and the preview.
 */
package com.rallevex.bdtool.mvp.mainfunction.audit.auditaddr;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.localbroadcastmanager.content.LocalBroadcastManager;

import com.velvafen.mobile.library.http.JavaApi;
import com.velvafen.mobile.library.pojo.PhotoTaker;
import com.velvafen.mobile.library.pojo.ResponseBody;
import com.velvafen.mobile.library.utils.HttpAsyTask;
import com.rallevex.bdtool.BdApplication;
import com.rallevex.bdtool.R;
import com.rallevex.bdtool.base.BaseToolbarActivity;
import com.rallevex.bdtool.entity.VerifyAddrConfirm;
import com.rallevex.bdtool.entity.VerifyInfo;
import com.rallevex.bdtool.http.BdApi;
import com.rallevex.bdtool.http.callback.BdCallback;
import com.squareup.picasso.Picasso;
import com.pelbeza.commons.tools.BaseAsyncTask;
import com.pelbeza.commons.tools.Toasts;

import java.io.IOException;

/**
 * Last step of a passed address audit: the BD takes a photo at the shop door. The uploaded photo
 * goes to the audit summary by local broadcast as a passing VerifyInfo, and the summary submits it.
 */
public class AuditSupplierAddrActivity extends BaseToolbarActivity {

    /**
     * The verify type of an address audit.
     */
    private static final int VERIFY_TYPE_ADDRESS = 3;

    /**
     * From the intent extra. It scopes the confirm request and goes into the broadcast VerifyInfo.
     */
    private long verifyId;
    private PhotoTaker photoTaker;
    private String photoKey;
    private ImageView doorPhotoIv;
    private TextView commitTv;

    public static Intent newIntent(Activity activity, long verifyId) {
        Intent intent = new Intent(activity, AuditSupplierAddrActivity.class);
        intent.putExtra("extra_verify_id", verifyId);
        return intent;
    }

    @Override
    protected int contentView() {
        return R.layout.activity_audit_supplier_addr;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setTitle(R.string.audit_supplier_addr);
        verifyId = getIntentExtras().getLong("extra_verify_id");
        photoTaker = new PhotoTaker(0);
        photoTaker.setMaxSize(1600);
        // Compressed photos are kept in the application's disk cache, and photoKey is the key for
        // reading them back from it.
        photoTaker.setUseDiskLruCache(BdApplication.getInstance().getDiskCache());

        doorPhotoIv = (ImageView) findViewById(R.id.iv_door_photo);
        commitTv = (TextView) findViewById(R.id.tv_commit);
        commitTv.setEnabled(false);
        doorPhotoIv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                photoTaker.showDialog(AuditSupplierAddrActivity.this);
            }
        });
        commitTv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                new UploadTask(AuditSupplierAddrActivity.this).exec();
            }
        });
        loadConfirmInfo();
    }

    private void loadConfirmInfo() {
        // A null content leaves the three header texts as the layout has them.
        BdApi.getRestClientV1().getSupplierVerifyAddressConfirm(verifyId).enqueue(new BdCallback(this, true) {
            @Override
            protected void onBusinessSuccess(ResponseBody responseBody) {
                VerifyAddrConfirm confirm = responseBody.getContentAs(VerifyAddrConfirm.class);
                if (confirm == null) {
                    return;
                }
                ((TextView) findViewById(R.id.tv_supplier_name)).setText(confirm.getSupplierName());
                ((TextView) findViewById(R.id.tv_supplier_addr)).setText(confirm.getAddress());
                ((TextView) findViewById(R.id.tv_bd_name)).setText(confirm.getBdName());
            }
        });
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, final Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only successful results with PhotoTaker's album or camera request code are handled. A
        // canceled pick or any other request leaves the current photo and button state as they
        // are.
        if (resultCode != RESULT_OK || (requestCode != photoTaker.getAlbumRequestCode()
                && requestCode != photoTaker.getCameraRequestCode())) {
            return;
        }
        if (requestCode == photoTaker.getAlbumRequestCode()) {
            photoTaker.setOriginFilePath("");
        }
        new BaseAsyncTask<Void, Void, Boolean>(this) {
            @Override
            protected Boolean workInBackground(Void... params) {
                photoTaker.compressPhoto(AuditSupplierAddrActivity.this, data);
                return true;
            }

            @Override
            protected void onPostWork(Boolean result) {
                // The new key replaces any earlier photo's, so a later commit uploads the latest
                // photo.
                photoKey = photoTaker.getCompressPhotoFileKey();
                Picasso.get().load(BdApplication.getInstance().getDiskCache().getFile(photoKey)).into(doorPhotoIv);
                commitTv.setEnabled(true);
            }

            @Override
            protected void onPostException(Exception exception) {
                Toasts.shortToast(exception.getMessage());
            }
        }.exec();
    }

    /**
     * Uploads the door photo, then hands the passing result to the audit summary.
     */
    private class UploadTask extends HttpAsyTask<Void, Void> {
        /**
         * Written by workInBackground and read by onOk, so it holds the uploaded photo's url.
         */
        private String url;

        UploadTask(Activity activity) {
            super(activity, true);
        }

        @Override
        protected ResponseBody workInBackground(Void... params) throws IOException {
            url = JavaApi.uploadFile(BdApplication.getInstance().getDiskCache().getFile(photoKey));
            // An empty or null url is turned into a failed ResponseBody with a fixed message, and
            // any other url counts as success.
            return TextUtils.isEmpty(url) ? ResponseBody.failed("上传图片失败\n请稍后重试") : ResponseBody.success();
        }

        @Override
        public void onOk(ResponseBody response) {
            // The action string comes from resources, so the audit summary's receiver must
            // register for the same string to get this VerifyInfo. The screen finishes right after
            // sending.
            Intent intent = new Intent(getString(R.string.broadcast_addr_verify_info));
            intent.putExtra("extra_verify_info", new VerifyInfo(verifyId, VERIFY_TYPE_ADDRESS, -1, "", url, 2));
            LocalBroadcastManager.getInstance(AuditSupplierAddrActivity.this).sendBroadcast(intent);
            finish();
        }
    }
}
