/*
 * Drives the add-visit-record screen. It gathers the chosen supplier, visit aim, accompanying BD
 * and photos from activity results, keeps them as state, and on submit uploads the photos and
 * posts the record from a background task. Photos pass through three collections kept in step by
 * key: photoKeys orders them, photoMaterialTypes tags each with a material type, and uploadedUrls
 * fills in as uploads succeed. pageType 3 skips the text checks and posts only a supplier id with
 * the photo list; any other page type posts a full visit record built from view input and the held
 * selections.
 */
package com.rallevex.bdtool.mvp.mainfunction.daojiavisit;

import android.app.Activity;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;

import com.alibaba.fastjson.JSON;
import com.velvafen.mobile.library.http.JavaApi;
import com.velvafen.mobile.library.pojo.PhotoTaker;
import com.velvafen.mobile.library.pojo.ResponseBody;
import com.velvafen.mobile.library.utils.HttpAsyTask;
import com.rallevex.bdtool.BdApplication;
import com.rallevex.bdtool.entity.AccompanyBd;
import com.rallevex.bdtool.entity.Aim;
import com.rallevex.bdtool.entity.InspectPhoto;
import com.rallevex.bdtool.entity.MaterialType;
import com.rallevex.bdtool.entity.SupplierBasicInfo;
import com.rallevex.bdtool.entity.SupplierInfoBean;
import com.rallevex.bdtool.entity.UnSettledSupplier;
import com.rallevex.bdtool.entity.User;
import com.rallevex.bdtool.http.BdApi;
import com.rallevex.bdtool.http.callback.BdCallback;
import com.rallevex.bdtool.http.callback.Retrofit2Error;
import com.rallevex.bdtool.mvp.mainfunction.visit.addrecord.model.AddVisitRecordBizImpl;
import com.rallevex.bdtool.mvp.mainfunction.visit.addrecord.model.IAddVisitRecordBiz;
import com.rallevex.bdtool.utils.LocationUtil;
import com.pelbeza.commons.tools.BaseAsyncTask;
import com.pelbeza.commons.tools.DevUtil;
import com.pelbeza.commons.tools.Toasts;

import java.io.IOException;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

import retrofit2.Call;
import retrofit2.Response;

public class AddDaojiaVisitRecordPresenter implements AddDaojiaVisitRecordContract.Presenter {
    /**
     * Built on the first startLocate call and reused by later calls.
     */
    private LocationUtil locationUtil;
    private IAddVisitRecordBiz visitRecordBiz;
    private AddDaojiaVisitRecordContract.View view;
    private Activity activity;
    private PhotoTaker photoTaker;


    //数据
    private SupplierInfoBean supplierInfo; // 已拓供商信息
    /**
     * Set from the same 1001 result as supplierInfo; on submit it supplies address, phone and name
     * only when getSupplierId is not positive.
     */
    private UnSettledSupplier unsettledSupplier; // 未拓供商信息
    private SupplierBasicInfo supplierBasicInfo;
    /**
     * Comes from the longer constructor or the 1001 result. It decides visitShopType on submit and
     * is stored in each InspectPhoto.
     */
    private int supplierType;
    private Aim aim;
    private AccompanyBd accompanyBd;
    /**
     * Disk-cache keys in the order the photos were added. removePhoto drops a key from all three
     * collections, so the count check in UploadPhotoTask compares matching sets.
     */
    private ArrayList<String> photoKeys;
    /**
     * Filled during upload and kept across attempts, so a retry after a failed upload skips the
     * photos already sent.
     */
    private HashMap<String, String> uploadedUrls;
    private HashMap<String, MaterialType> photoMaterialTypes;
    /**
     * The value 3 selects the photo-only path in both submit and UploadPhotoTask.
     */
    private int pageType;

    public AddDaojiaVisitRecordPresenter(Activity activity, AddDaojiaVisitRecordContract.View view, int pageType) {
        this.activity = activity;
        this.view = view;
        visitRecordBiz = new AddVisitRecordBizImpl();
        this.pageType = pageType;


        photoTaker = new PhotoTaker(0);
        photoTaker.setMaxSize(1600);
        // Compressed photos land in the application's disk cache, and UploadPhotoTask reads each
        // one back by its key.
        photoTaker.setUseDiskLruCache(BdApplication.getInstance().getDiskCache());

        photoKeys = new ArrayList<>();
        uploadedUrls = new HashMap<>();
        photoMaterialTypes = new HashMap<>();

        // The view receives this presenter before the longer constructor has filled in the
        // supplier fields.
        view.setPresenter(this);
    }

    public AddDaojiaVisitRecordPresenter(Activity activity, int supplierType, SupplierBasicInfo supplierBasicInfo, AddDaojiaVisitRecordContract.View view,int pageType) {
        this(activity, view, pageType);
        // When supplierBasicInfo is given here, getSupplierId prefers it over any supplier picked
        // later through the 1001 result.
        this.supplierBasicInfo = supplierBasicInfo;
        this.supplierType = supplierType;
    }

    /**
     * 显示加载中的 loading
     */
    public void showLoading() {
        view.showLoading();
    }

    /**
     * 开始定位
     */
    public void startLocate() {
        // Only the first call creates the LocationUtil with its listener and the 60 * 1000
        // argument; later calls just request permission again.
        if (locationUtil == null) {
            locationUtil = new LocationUtil(60 * 1000, new LocationUtil.LocationListener() {
                @Override
                public void onLocationSuccess() {
                    view.showLocating();
                }

                @Override
                public void onLocationFailed() {
                    view.hideLocating();
                }

                @Override
                public void onLocationCached() {
                    view.showLocationResult();
                }

                @Override
                public void onLocationTimeout() {
                    view.hideLocating();
                }
            }, activity);
        }
        locationUtil.requestLocationPermission(true);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, final Intent data) {
        // Each request code is handled only on RESULT_OK, so a cancelled result leaves the held
        // state unchanged.
        if (requestCode == 1001 && resultCode == Activity.RESULT_OK) {
            view.processIntent(data);
            // All three supplier fields are replaced from the returned extras. A missing extra
            // overwrites the old value with null, or with 0 for the type, since getInt defaults to
            // 0.
            this.supplierInfo = data.getExtras().getParcelable("extra_supplier_info");
            this.supplierType = data.getExtras().getInt("extra_supplier_type");
            this.unsettledSupplier = (UnSettledSupplier) data.getSerializableExtra("extra_un_settle_supplier_info");
            view.refreshSupplierInfo();
        } else if (requestCode == 1003 && resultCode == Activity.RESULT_OK) {
            this.aim = (Aim) data.getSerializableExtra("extra_aim");
            view.showAim(this.aim);
        } else if (requestCode == 1004 && resultCode == Activity.RESULT_OK) {
            this.accompanyBd = (AccompanyBd) data.getSerializableExtra("extra_choose_user");
            view.showAccompanyBd(this.accompanyBd);
        } else if ((requestCode == photoTaker.getAlbumRequestCode() || requestCode == photoTaker.getCameraRequestCode()) && resultCode == Activity.RESULT_OK) {
            // 拍照/选择照片返回
            if (requestCode == photoTaker.getAlbumRequestCode()) {
                photoTaker.setOriginFilePath("");
            }
            // 转图片
            new BaseAsyncTask<Void, Void, Boolean>(activity) {

                @Override
                protected Boolean workInBackground(Void... params) {
                    photoTaker.compressPhoto(activity, data);
                    return null;
                }

                @Override
                protected void onPostWork(Boolean result) {
                    String key = photoTaker.getCompressPhotoFileKey();
                    photoKeys.add(key);
                    // The material type is read from the view when compression finishes, so the
                    // photo is tagged with whatever type is selected at that moment.
                    photoMaterialTypes.put(key, view.getCurrentMaterialType());
                    view.showPhoto(key);
                }

                @Override
                protected void onPostException(Exception got) {
                    got.printStackTrace();
                    view.showError(got.getMessage());
                }
            }.exec();
        }
    }

    public void submit() {
        // Example: feedback "  too short  " trims to 9 characters and is rejected with a toast;
        // feedback of 10 or more characters plus a chosen aim starts the upload. Type 3 pages skip
        // both checks.
        if (pageType != 3) {
            String feedBack = view.getFeedback().trim();
            if (TextUtils.isEmpty(feedBack) || feedBack.length() < 10) {
                Toasts.shortToast("拜访反馈至少需要输入10个字！");
                return;
            }
            // This check lets UploadPhotoTask use aim without a null test on pages other than type
            // 3.
            if (aim == null) {
                Toasts.shortToast("请选择拜访目的！");
                return;
            }
        }
        new UploadPhotoTask(activity).exec();
    }

    public int getSupplierType() {
        return supplierType;
    }

    public void showPhotoDialog() {
        photoTaker.showDialog(activity);
    }

    /**
     * Removes the key from every collection so that photoKeys and uploadedUrls still match when
     * upload counts them; an unknown key changes nothing.
     */
    public void removePhoto(String photoKey) {
        photoKeys.remove(photoKey);
        if (uploadedUrls.containsKey(photoKey)) {
            uploadedUrls.remove(photoKey);
        }
        if (photoMaterialTypes.containsKey(photoKey)) {
            photoMaterialTypes.remove(photoKey);
        }
    }

    /**
     * 加载巡店的当前物料类型(或要拍摄的)
     */
    public void loadMaterialTypes(final boolean materialSelectable) {
        // Sends -1 when no supplier is set yet. Loading is hidden on network or business failure.
        // On success every returned item is marked with material type 2 before the list is shown;
        // a null body or null content shows nothing.
        long supplierId = getSupplierId();
        BdApi.getRestClientV1().getVisitMaterialInspectTypes(supplierId).enqueue(new BdCallback(activity) {
            @Override
            protected void showRequestError(Retrofit2Error error) {
                super.showRequestError(error);
                view.hideLoading();
            }

            @Override
            protected void onBusinessFailure(ResponseBody responseBody) {
                super.onBusinessFailure(responseBody);
                view.hideLoading();
            }

            @Override
            protected void onBusinessSuccess(ResponseBody responseBody) {
                if (responseBody != null && responseBody.getContent() != null) {
                    ArrayList<MaterialType> materials = (ArrayList<MaterialType>) responseBody.getContentAsList(MaterialType.class);
                    for (MaterialType item : materials) {
                        item.setMaterialType(2);
                    }
                    // 加载完成物料列表
                    view.showMaterialTypes(materials, "", materialSelectable);
                }
            }
        });
    }

    /**
     * 上传拜访图片
     */
    private class UploadPhotoTask extends HttpAsyTask<Void, Void> {

        public UploadPhotoTask(Activity activity) {
            // The UploadDialog built here cannot be cancelled by the back key or by a touch
            // outside it.
            super(activity, new UploadDialog(activity));
        }

        @Override
        protected void onPreExecute() {
        }

        @Override
        protected ResponseBody workInBackground(Void... params) throws IOException {
            // 上传图片
            for (String photoKey : photoKeys) {
                if (uploadedUrls.containsKey(photoKey)) {
                    continue;
                }
                String url = JavaApi.uploadFile(
                        BdApplication.getInstance().getDiskCache().get(photoKey));
                // The first photo that returns no URL stops the loop with a failed response.
                // Photos uploaded before it stay in uploadedUrls for the next submit.
                if (TextUtils.isEmpty(url)) {
                    return ResponseBody.failed("上传图片失败\n请稍后重试");
                } else {
                    DevUtil.e("devuser", "url: " + url);
                    uploadedUrls.put(photoKey, url);
                }
            }
            // Checks that every listed key has a URL before the photo records are built.
            if (photoKeys.size() != uploadedUrls.size()) {
                return ResponseBody.failed("上传图片数量失败\n请稍后重试");
            }
            Map<String, Object> map = new HashMap<String, Object>();

            // Each InspectPhoto pairs the uploaded URL with the material id and name tagged for
            // that key, plus the current supplierType. The whole list is sent as one JSON string.
            ArrayList<InspectPhoto> photos = new ArrayList<InspectPhoto>();
            for (String photoKey : photoKeys) {
                MaterialType materialType = photoMaterialTypes.get(photoKey);
                String url = uploadedUrls.get(photoKey);
                InspectPhoto photo = new InspectPhoto(url, materialType.getMaterialId(), materialType.getMaterialName(), supplierType);
                photos.add(photo);
            }
            String str = JSON.toJSONString(photos);
            DevUtil.d("devuser", "str: " + str);
            Call<ResponseBody> call;
            if (pageType == 3) {
                // The photo-only request carries just the supplier id and the JSON photo list.
                map.put("supplierId", getSupplierId());
                map.put("photoList", str);
                call = BdApi.getRestClientV1().addInspectPhotos(map);
            } else {
                // visitShopType mapping: supplierType 5 sends 5, any value up to 2 sends 1, and
                // other values send 2. For example, 3 gives 2 and 0 gives 1.
                int type = 2;
                if (supplierType == 5) {
                    type = 5;
                } else if (supplierType <= 2) {
                    type = 1;
                }
                long supplierId = getSupplierId();
                int userId = User.get().getUserId();
                int visitResult = view.getVisitResult();
                String visitAimDesc = view.getVisitAimDesc();
                String feedback = view.getFeedback();
                String address = view.getVisitAddress();

                map.put("bdId", userId);
                map.put("visitShopType", type);
                map.put("visitResult", visitResult);
                map.put("feedback", feedback);
                map.put("inspectPhotoStr", str);
                map.put("shopId", supplierId);
                // A positive id marks a known supplier, so the address from the view is sent.
                // Otherwise, such as -1 when no supplier info is held, the unsettled supplier's
                // address, phone and name are sent instead.
                if (supplierId > 0) {
                    map.put("address", address);
                } else {
                    map.put("address", unsettledSupplier.getSupplierAddress());
                    map.put("visitPhone", unsettledSupplier.getContactPhone());
                    map.put("visitName", unsettledSupplier.getSupplierName());
                }
                map.put("aimId", aim.getAimId());
                map.put("visitAim", aim.getAimName());
                map.put("visitAimDesc", visitAimDesc);
                // The follow-BD fields are sent only when an accompanying BD was picked.
                if (accompanyBd != null) {
                    map.put("followBd", accompanyBd.getBdId());
                    map.put("followBdName", accompanyBd.getName());
                }
                map.put("visitPersonPhone",view.getVisitPersonPhone());
                map.put("visitPersonName",view.getVisitPersonName());
                map.put("visitJob",view.getVisitJob());
                call = BdApi.getRestClientV1().addDjVisit(map);
            }
            // The call runs synchronously on the task's worker thread. A 2xx response returns its
            // body unchanged; any other response becomes a failed body carrying the HTTP code and
            // message.
            Response<ResponseBody> response = call.execute();
            if (response.isSuccessful()) {
                return response.body();
            } else {
                return ResponseBody.failed(String.valueOf(response.code()), response.message());
            }
        }

        @Override
        protected void onProgressUpdate(Void... values) {
        }

        @Override
        public void onOk(ResponseBody response) {
            // On success the presenter only notifies the view; uploadedUrls and photoKeys are left
            // as they are.
            view.onSubmitSuccess();
        }

        @Override
        protected void onPostException(Exception got) {
            super.onPostException(got);
        }

        @Override
        public void onFailed(ResponseBody httpResponse) {
            super.onFailed(httpResponse);
        }
    }

    private class UploadDialog extends ProgressDialog {

        public UploadDialog(Context context) {
            super(context);
            setMessage("正在上传,请稍候");
            setCancelable(false);
            setCanceledOnTouchOutside(false);
        }
    }

    /**
     * Prefers supplierBasicInfo, then a supplier picked through the 1001 result, and returns -1
     * when neither is set.
     */
    long getSupplierId() {
        long supplierId = -1;
        if (supplierBasicInfo != null) {
            supplierId = supplierBasicInfo.getSupplierId();
        } else if (supplierInfo != null) {
            supplierId = supplierInfo.getSupplierId();
        }
        return supplierId;
    }
}
