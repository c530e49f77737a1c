/*
 * Drives the add-visit-record screen. It collects the supplier, aim, accompanying BD, visit type
 * and photos that other screens, the camera or the album return through onActivityResult, and
 * keeps them in fields. A background task then uploads the photos and posts the visit. Photos are
 * tracked by disk-cache key in three structures: photoPaths for order, photoTypes for the type
 * chosen when each was added, and uploadedUrls for the remote URL once uploaded, so a retried
 * submit skips photos already sent. Removing a photo through onVisitAimChanged must clear its key
 * from all three, or the count check before posting fails. Side requests fetch the script example
 * and the material inspection options.
 */
package com.rallevex.bdtool.mvp.mainfunction.visit.addrecord;

import android.app.Activity;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;

import com.alibaba.fastjson.JSON;
import com.velvafen.mobile.library.http.JavaApi;
import com.velvafen.mobile.library.pojo.PhoneInfo;
import com.velvafen.mobile.library.pojo.PhotoTaker;
import com.velvafen.mobile.library.pojo.ResponseBody;
import com.velvafen.mobile.library.utils.HttpAsyTask;
import com.rallevex.bdtool.BdApplication;
import com.rallevex.bdtool.entity.AccompanyBd;
import com.rallevex.bdtool.entity.Aim;
import com.rallevex.bdtool.entity.MaterialInspectionPhoto;
import com.rallevex.bdtool.entity.MaterialType;
import com.rallevex.bdtool.entity.SupplierBasicInfo;
import com.rallevex.bdtool.entity.SupplierInfoBean;
import com.rallevex.bdtool.entity.UnSettledSupplier;
import com.rallevex.bdtool.entity.User;
import com.rallevex.bdtool.entity.VisitTypeBean;
import com.rallevex.bdtool.http.BdApi;
import com.rallevex.bdtool.http.callback.BdCallback;
import com.rallevex.bdtool.http.callback.Retrofit2Error;
import com.rallevex.bdtool.mvp.OnRequestListener;
import com.rallevex.bdtool.mvp.mainfunction.visit.addrecord.model.AddVisitRecordBizImpl;
import com.rallevex.bdtool.mvp.mainfunction.visit.addrecord.model.IAddVisitRecordBiz;
import com.rallevex.bdtool.utils.LocationUtil;
import com.pelbeza.commons.tools.BaseAsyncTask;
import com.pelbeza.commons.tools.DevUtil;
import com.pelbeza.commons.tools.Toasts;

import java.io.IOException;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import retrofit2.Response;

public class AddVisitRecordPresenter implements AddVisitRecordContract.Presenter {

    private Activity activity;
    private AddVisitRecordContract.View view;
    /**
     * Set only from the supplier-picker result (request 1001); getSupplierId falls back to it when
     * supplierBasicInfo is null.
     */
    private SupplierInfoBean supplierInfo;
    private PhotoTaker photoTaker;
    private ArrayList<String> photoPaths;
    /**
     * Maps each photo key to its uploaded file URL. Entries survive a failed submit, so the next
     * attempt uploads only the remaining photos.
     */
    private HashMap<String, String> uploadedUrls;
    /**
     * Maps each photo key to the type read from view.getVisitResult() when the photo was added;
     * this type is sent with its URL as a MaterialInspectionPhoto.
     */
    private HashMap<String, Integer> photoTypes;
    private Aim aim;
    private AccompanyBd accompanyBd;
    private VisitTypeBean visitTypeBean;
    /**
     * Supplies the posted supplier fields when getSupplierId is not positive.
     */
    private UnSettledSupplier unSettledSupplier;
    /**
     * Created on the first commitRecord and reused afterwards.
     */
    private LocationUtil locationUtil;

    private IAddVisitRecordBiz biz;
    private SupplierBasicInfo supplierBasicInfo;

    /**
     * Chooses visitShopType on submit: 5 stays 5, values up to 2 map to 1, and everything else
     * maps to 2. The supplier-picker result overwrites it.
     */
    private int supplierType;

    /**
     * When zero or below, chooseAim requires feedback of at least 10 characters; the two-argument
     * constructor leaves it at 0.
     */
    private long visitScene;

    /**
     * Compressed photos go into the application disk cache, the same cache UploadPhotoTask reads
     * by key, so both must keep using BdApplication's cache.
     */
    public AddVisitRecordPresenter(Activity activity, AddVisitRecordContract.View view) {
        this.activity = activity;
        this.view = view;

        biz = new AddVisitRecordBizImpl();

        photoTaker = new PhotoTaker(0);
        photoTaker.setMaxSize(1600);
        photoTaker.setUseDiskLruCache(BdApplication.getInstance().getDiskCache());

        photoPaths = new ArrayList<>();
        uploadedUrls = new HashMap<>();
        photoTypes = new HashMap<>();

        // Registered after all fields are set, so any presenter call the view makes during
        // registration finds them initialized.
        view.setPresenter(this);
    }

    /**
     * Preloads a supplier. A non-null supplierBasicInfo takes precedence over a supplier picked
     * later via request 1001, both in getSupplierId and in the posted supplier fields.
     */
    public AddVisitRecordPresenter(Activity activity, int supplierType, SupplierBasicInfo supplierBasicInfo, AddVisitRecordContract.View view, long visitScene){
        this(activity,view);
        this.supplierBasicInfo = supplierBasicInfo;
        this.supplierType = supplierType;
        this.visitScene = visitScene;
    }

    @Override
    public void loadShopInfo(long bdId, long shopId) {
        // A shop id of zero or less skips the request and clears the hint with an empty string.
        if (shopId <= 0) {
            view.showFeedbackRefer(""); // 加盟商信息获取需先选择加盟商
            return;
        }

        // Every outcome ends in showFeedbackRefer: the returned content on success, or an empty
        // string on business failure or request error after the base callback has handled it.
        BdApi.getRestClientV2().getScriptExample(bdId, shopId).enqueue(new BdCallback(activity) {
            @Override
            protected void onBusinessSuccess(ResponseBody body) {
                view.showFeedbackRefer(body.getContent());
            }

            @Override
            protected void onBusinessFailure(ResponseBody body) {
                super.onBusinessFailure(body);
                view.showFeedbackRefer(""); // 加盟商信息获取失败直接隐藏提示
            }

            @Override
            protected void showRequestError(Retrofit2Error e) {
                super.showRequestError(e);
                view.showFeedbackRefer(""); // 加盟商信息获取失败直接隐藏提示
            }
        });
    }

    @Override
    public void onInit() {
        view.showLoadingView();
    }


    @Override
    public void commitRecord() {
        // Only the first call builds the LocationUtil; later calls reuse it with the same
        // listener.
        if (locationUtil==null) {
            // A successful fix finishes the page and a cached fix clears the input. Failure or
            // timeout only hides the loading view, leaving the page open for another try.
            locationUtil = new LocationUtil(60000, new LocationUtil.LocationListener() {
                @Override
                public void onLocationSuccess() {
                    view.finishPage();
                }

                @Override
                public void onLocationFailed() {
                    view.hideLoadingView();
                }

                @Override
                public void onLocationCached() {
                    view.clearInput();
                }

                @Override
                public void onLocationTimeout() {
                    view.hideLoadingView();
                }
            },activity);
        }
        // Runs on every commit, so each tap starts a new permission and location request.
        locationUtil.requestLocationPermission(true);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent intent) {
        // Supplier-picker result: the view handles the intent first. Then supplier info, type and
        // unsettled supplier are read from its extras, replacing any earlier choice, and the form
        // is reset.
        if (requestCode == 1001 && resultCode == Activity.RESULT_OK) {
            view.handleIntentResult(intent);
            supplierInfo = intent.getExtras().getParcelable("extra_supplier_info");
            supplierType = intent.getExtras().getInt("extra_supplier_type");
            unSettledSupplier = (UnSettledSupplier) intent.getSerializableExtra("extra_un_settle_supplier_info");
            view.resetForm();
        } else if (requestCode == 1003 && resultCode == Activity.RESULT_OK) {
            // The aim stored here is read later by UploadPhotoTask for its id and name.
            aim = (Aim) intent.getSerializableExtra("extra_aim");
            view.showVisitAim(aim);
        } else if (requestCode == 1004 && resultCode == Activity.RESULT_OK) {
            accompanyBd = (AccompanyBd) intent.getSerializableExtra("extra_choose_user");
            view.showAccompanyBd(accompanyBd);
        } else if (requestCode == AddVisitRecordActivity.REQUEST_VISIT_TYPE && resultCode == Activity.RESULT_OK) {
            visitTypeBean = (VisitTypeBean) intent.getSerializableExtra("extra_choose_visit_type");
            view.showVisitType(visitTypeBean);
        } else if (requestCode == photoTaker.getAlbumRequestCode() || requestCode == photoTaker.getCameraRequestCode()) {
            if (resultCode == Activity.RESULT_OK) {
                if (requestCode == photoTaker.getAlbumRequestCode()) {
                    // For album picks the origin path is cleared before compressing, so only
                    // camera results keep it.
                    photoTaker.setOriginFilePath("");
                }
                // Compression runs off the main thread. Its return value is unused; onPostWork
                // reads the result from photoTaker.
                new BaseAsyncTask<Void, Void, Boolean>(activity) {
                    @Override
                    protected Boolean workInBackground(Void... params) {
                        photoTaker.compressPhoto(activity, intent); // 压缩
                        return null;
                    }

                    @Override
                    protected void onPostException(Exception e) {
                        e.printStackTrace();
                        view.showLocateAddress(e.getMessage());
                    }

                    @Override
                    protected void onPostWork(Boolean succ) {
                        // The compressed file's cache key identifies the photo everywhere: it is
                        // appended to photoPaths, tagged with the type view.getVisitResult()
                        // reports at this moment, and passed to view.showTargetPhone.
                        String photoKey = photoTaker.getCompressPhotoFileKey();
                        photoPaths.add(photoKey);
                        int photoType = view.getVisitResult();
                        photoTypes.put(photoKey , photoType);
                        view.showTargetPhone(photoKey);
                    }
                }.exec();
            }
        }
    }

    @Override
    public void chooseAim() {
        // With visitScene at 0 or below, the trimmed text from view.getTargetName() must have at
        // least 10 characters. For example, 9 characters shows the toast and nothing is uploaded;
        // a positive visitScene skips the check.
        if (visitScene <=0) {
            String feedback = view.getTargetName().trim();
            if (TextUtils.isEmpty(feedback) || feedback.length() < 10) {
                Toasts.shortToast("拜访反馈至少需要输入10个字！");
                return;
            }
        }
        // Uploading and posting both run inside UploadPhotoTask.
        new UploadPhotoTask(activity).exec();
    }

    @Override
    public int getVisitType() {
        return supplierType;
    }

    @Override
    public void onClickRefreshLocation() {
        // Opens photoTaker's chooser dialog; its result comes back through onActivityResult with
        // the album or camera request code.
        photoTaker.showDialog(activity);
    }

    /**
     * Drops the key from all three photo structures so the photo is neither uploaded nor posted;
     * an unknown key leaves them unchanged.
     */
    @Override
    public void onVisitAimChanged(String key) {
        // 有删除图片的时候清除map里的数据
        photoPaths.remove(key);
        if (uploadedUrls.containsKey(key)) {
            uploadedUrls.remove(key);
        }
        if (photoTypes.containsKey(key)) {
            photoTypes.remove(key);
        }
    }

    @Override
    public void setVisitSuccess(boolean visitSuccess) {
        // Fetches material inspection options for the current supplier, which is -1 when none is
        // chosen.
        long supplierId = getSupplierId();
        biz.fetchRecordOptions(this.activity, supplierId, new OnRequestListener() {

            @Override
            public void onError(Retrofit2Error error) {
                // Both this callback and onResponse show the empty prompt; only onSuccess with
                // non-null content feeds materials to the view.
                view.showEmptyPrompt();
            }

            @Override
            public void onResponse(ResponseBody response) {
                view.showEmptyPrompt();
            }

            @Override
            public void onSuccess(ResponseBody responseBody) {
                if(!(responseBody==null || responseBody.getContent() == null)) {
                    // The inspectTypes list and materialInspectDesc are passed on together with
                    // the visitSuccess flag this method received.
                    ArrayList<MaterialType> materialTypes = (ArrayList<MaterialType>) responseBody.getContentChildsAs("inspectTypes",MaterialType.class);
                    String materialInspectDesc = responseBody.getContentAsObject().optString("materialInspectDesc");
                    view.showMaterials(materialTypes,materialInspectDesc,visitSuccess);
                }
            }
        });
    }

    /**
     * Precedence is supplierBasicInfo from the constructor, then the picked supplierInfo, else -1.
     * A -1 result sends UploadPhotoTask down the unsettled-supplier branch.
     */
    long getSupplierId() {
        long supplierId = -1;
        if(supplierBasicInfo != null) {
            supplierId = supplierBasicInfo.getSupplierId();
        } else if (supplierInfo != null) {
            supplierId = supplierInfo.getSupplierId();
        }
        return supplierId;
    }

    /**
     * Cannot be cancelled by the back key or an outside touch, so it cannot be dismissed while
     * upload and posting run.
     */
    private class UploadDialog extends ProgressDialog {
        public UploadDialog(Context context) {
            super(context);
            setMessage("正在上传,请稍候");
            setCancelable(false);
            setCanceledOnTouchOutside(false);
        }
    }

    private class UploadPhotoTask extends HttpAsyTask<Void, Void> {
        public UploadPhotoTask(Activity activity) {
            // The dialog is handed to the HttpAsyTask constructor.
            super(activity, new UploadDialog(activity));
        }

        /**
         * Left empty without calling super, so the superclass version does not run.
         */
        @Override
        protected void onPreExecute() {
            // do nothing
        }

        @Override
        protected void onProgressUpdate(Void... values) {
            // do nothing
        }

        @Override
        protected ResponseBody workInBackground(Void... voids) throws IOException {
            // Uploads each photo not yet in uploadedUrls. An empty URL aborts with a failed
            // response before anything is posted, and the URLs already obtained are kept for the
            // next attempt.
            for (String photoPath : photoPaths) {
                if (uploadedUrls.containsKey(photoPath)) {
                    // 已经上传过,跳过
                    continue;
                }

                String fileUrl = JavaApi.uploadFile(BdApplication.getInstance().getDiskCache().getFile(photoPath));
                if (TextUtils.isEmpty(fileUrl)) {
                    return ResponseBody.failed("上传图片失败\n请稍后重试");
                }
                DevUtil.e("visit_upload", "url: " + fileUrl);
                uploadedUrls.put(photoPath, fileUrl);
            }
            // Every photo needs a URL, so the two sizes must match; a key left in uploadedUrls
            // after leaving photoPaths also breaks the match.
            if (photoPaths.size() != uploadedUrls.size()) {
                return ResponseBody.failed("上传图片数量失败\n请稍后重试");
            }

            // Example: supplierType 5 gives 5, 1 or 2 gives 1, and 3 gives 2.
            int shopType = 2;
            if (supplierType == 5) {
                shopType = 5;
            } else if (supplierType <= 2) {
                shopType = 1;
            }
            long supplierId = getSupplierId();
            User.get().getUserId();
            int visitResult = view.getAccompanyCount();
            String visitAim = view.getVisitAim();
            String feedback = view.getTargetName();
            String targetPhone = view.getTargetPhone();

            List<MaterialInspectionPhoto> materialInspectionPhotos = new ArrayList<>();
            // Each photo pairs its URL with the type recorded when it was added, and the list is
            // serialized to JSON for inspectPhotoStr.
            for (String photoPath : photoPaths) {
                int type = photoTypes.get(photoPath);
                String url = uploadedUrls.get(photoPath);
                MaterialInspectionPhoto photo = new MaterialInspectionPhoto(url, type);
                materialInspectionPhotos.add(photo);
            }
            String str = JSON.toJSONString(materialInspectionPhotos);
            DevUtil.d("visit_upload","str: " + str);

            Map<String, Object> params = new HashMap<>();
            params.put("supplierId", supplierId);// supplier id
            // A positive id takes name, phone and coordinates from supplierBasicInfo when present,
            // otherwise from supplierInfo, and the address from view.getTargetPhone(). Otherwise
            // the unsettled supplier gives name, address and phone, and the coordinates come from
            // PhoneInfo.
            if (supplierId > 0) {
                params.put("supplierAddress", targetPhone);// supplier target address
                params.put("supplierName", supplierBasicInfo == null ? supplierInfo.getSupplierName() : supplierBasicInfo.getSupplierName());// supplier name
                params.put("supplierPhone", supplierBasicInfo == null ? supplierInfo.getSupplierPhone() : supplierBasicInfo.getSupplierPhone());// supplier target phone
                params.put("Lng", supplierBasicInfo == null ? supplierInfo.getLng() : supplierBasicInfo.getLng());  // Lng
                params.put("Lat", supplierBasicInfo == null ? supplierInfo.getLat() : supplierBasicInfo.getLat());  // Lat
            } else {
                params.put("supplierAddress", unSettledSupplier.getSupplierAddress());// supplier target address
                params.put("supplierPhone", unSettledSupplier.getContactPhone());// supplier target phone
                params.put("supplierName", unSettledSupplier.getSupplierName());// supplier name
                params.put("Lng", PhoneInfo.lng);  // Lng
                params.put("Lat", PhoneInfo.lat);  // Lat
            }
            params.put("visitAddress", PhoneInfo.locateAddr);// visit address
            params.put("visitResult", visitResult);// visitResult
            // Requires an aim chosen through request 1003; its id and name are sent, while
            // visitAimDesc comes from view.getVisitAim().
            params.put("aimId", aim.getAimId());// aim id
            params.put("visitAim", aim.getAimName());// aim name
            params.put("visitAimDesc", visitAim);// aim content
            params.put("feedback", feedback);// feedback
            params.put("inspectPhotoStr", str);// uploaded photos
            // Accompanying BD fields are sent only when one was chosen.
            if (accompanyBd != null) {
                params.put("followBd", accompanyBd.getBdId());// accompany bd id
                params.put("followBdName", accompanyBd.getName());// accompany bd name
            }
            params.put("visitShopType", shopType);// shopType
            // Falls back to visit type 1 when the view reports no selection.
            params.put("visitType", view.getSelectedVisitType() == null ? 1 : view.getSelectedVisitType().getId());// 1 by default

            // The call runs synchronously inside workInBackground. A non-2xx reply becomes a
            // failed ResponseBody carrying the HTTP code and message.
            Response<ResponseBody> response = BdApi.getRestClientV2().addVisit(params).execute();
            if (response.isSuccessful()) {
                return response.body();
            } else {
                return ResponseBody.failed(String.valueOf(response.code()), response.message());
            }
        }

        @Override
        protected void onPostException(Exception e) {
            super.onPostException(e);
        }

        @Override
        public void onFailed(ResponseBody responseBody) {
            super.onFailed(responseBody);
        }

        @Override
        public void onOk(ResponseBody responseBody) {
            // On success the view's photo prompt is hidden; failures go to the superclass
            // handling.
            view.hidePhotoPrompt();
        }
    }
}
