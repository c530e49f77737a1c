/*
 * Collects a company visit record: the visit feedback, an aim, an optional accompanying BD, a
 * supplier or newly registered company, and material inspection photos. Photos are compressed in
 * the background when the camera or album returns, and tracked by their disk cache key. submit
 * checks the feedback, then UploadPhotoTask uploads each photo that has no URL yet and posts the
 * visit with the resolved shop id. requestShopId can first register a new company, store the
 * returned id in shopId, and then either hand control back to the view or go straight on to
 * submit.
 */
package com.rallevex.bdtool.mvp.maincustomer.company;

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
import com.rallevex.bdtool.entity.CompanyVisitAimBean;
import com.rallevex.bdtool.entity.MaterialInspectionPhoto;
import com.rallevex.bdtool.entity.MaterialType;
import com.rallevex.bdtool.entity.SupplierBasicInfo;
import com.rallevex.bdtool.entity.SupplierInfoBean;
import com.rallevex.bdtool.entity.UnSettledSupplier;
import com.rallevex.bdtool.entity.User;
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

import java.io.File;
import java.io.IOException;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import retrofit2.Response;

public class AddCompanyPresenter implements AddCompanyContract.Presenter {
    private Activity activity;
    private AddCompanyContract.View view;
    private PhotoTaker photoTaker;

    private CompanyVisitAimBean companyAim;
    private AccompanyBd followBd;
    private SupplierInfoBean supplierInfo;
    private IAddVisitRecordBiz visitRecordBiz;
    /**
     * Photo disk cache keys in the order they were added; this order sets the order of the
     * inspection photo list sent with the visit.
     */
    private ArrayList<String> photoKeys;
    /**
     * Maps a photo key to its uploaded URL. Entries stay after a failed upload, so a retried
     * submit uploads only the photos still missing.
     */
    private HashMap<String, String> photoUrls;
    /**
     * Maps a photo key to the material id the view reported when the photo was added. It is sent
     * with the photo's URL.
     */
    private HashMap<String, Integer> photoIndexes;
    /**
     * Stays -1 until addCompany succeeds or resolveShopId copies a supplier id into it.
     */
    long shopId = -1;
    private int supplierType;
    private SupplierBasicInfo supplierBasicInfo;
    private UnSettledSupplier unSettledSupplier;
    /**
     * Set true by the two-argument constructor and reset to false only by the four-argument one.
     * resolveShopId reads it.
     */
    boolean initialized = false;

    private LocationUtil locationUtil;

    public AddCompanyPresenter(Activity activity, AddCompanyContract.View view) {
        this.activity = activity;
        this.view = view;

        visitRecordBiz = new AddVisitRecordBizImpl();
        photoTaker = new PhotoTaker(0);
        photoTaker.setMaxSize(1600);
        photoTaker.setUseDiskLruCache(BdApplication.getInstance().getDiskCache());
        photoKeys = new ArrayList<>();
        photoUrls = new HashMap<>();
        photoIndexes = new HashMap<>();
        initialized = true;
        // Rendering happens before the four-argument constructor assigns supplierBasicInfo and
        // supplierType, so during setPresenter getSupplierType still returns 0.
        view.setPresenter(this);
    }

    @Override
    public void finishPage() {
        view.openSupplierSelector();
    }

    @Override
    public void startLocation() {
        // LocationUtil is built once and reused, so repeated calls only ask for permission and
        // location again.
        if (locationUtil == null) {
            locationUtil = new LocationUtil(60000, new LocationUtil.LocationListener() {
                @Override
                public void onLocationSuccess() {
                    view.onLocateSuccess();
                }

                @Override
                public void onLocationFailed() {
                    view.onLocateFailed();
                }

                // A cached location makes the view retry locating. A timeout is reported the same
                // way as a failure.
                @Override
                public void onLocationCached() {
                    view.retryLocate();
                }

                @Override
                public void onLocationTimeout() {
                    view.onLocateFailed();
                }
            }, activity);
        }

        locationUtil.requestLocationPermission(true);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Request 1001 returns the chosen supplier. The type and the unsettled supplier read here
        // decide what the view shows and which id resolveShopId can fall back to.
        if (requestCode == 1001 && resultCode == Activity.RESULT_OK) {
            view.fillSupplierFromIntent(data);
            supplierInfo = data.getExtras().getParcelable("extra_supplier_info");
            supplierType = data.getExtras().getInt("extra_supplier_type");
            unSettledSupplier = (UnSettledSupplier) data.getSerializableExtra("extra_un_settle_supplier_info");
            view.changeActionText();
        } else if (requestCode == AddCompanyActivity.REQUEST_CODE_CHOOSE_VISIT_AIM && resultCode == Activity.RESULT_OK) {
            companyAim = data.getParcelableExtra("extra_choose_company_aim");
            view.showVisitAim(companyAim);
        } else if (requestCode == AddCompanyActivity.REQUEST_CODE_CHOOSE_ACCOMPANY_BD && resultCode == Activity.RESULT_OK) {
            followBd = (AccompanyBd) data.getSerializableExtra("extra_choose_user");
            view.showAccompanyBd(followBd);
        } else if (requestCode == photoTaker.getAlbumRequestCode() || requestCode == photoTaker.getCameraRequestCode()) {
            if (resultCode == Activity.RESULT_OK) {
                // An album pick clears the origin path before compressing, so compressPhoto works
                // from the returned intent data.
                if (requestCode == photoTaker.getAlbumRequestCode())
                    photoTaker.setOriginFilePath("");
                new BaseAsyncTask<Void, Void, Boolean>(activity) {
                    @Override
                    protected Boolean workInBackground(Void... voids) {
                        photoTaker.compressPhoto(activity, data);
                        return null;
                    }

                    @Override
                    protected void onPostWork(Boolean ok) {
                        // Runs after compression. The compressed key is recorded here with the
                        // current material id, so the photo is only submittable once compression
                        // has finished.
                        String photoKey = photoTaker.getCompressPhotoFileKey();
                        photoKeys.add(photoKey);
                        int length = view.getMaterialId2();
                        photoIndexes.put(photoKey, length);
                        view.onPhotoAdded(photoKey);
                    }

                    @Override
                    protected void onPostException(Exception e) {
                        e.printStackTrace();
                        view.showErrorToast(e.getMessage());
                    }
                }.exec();
            }
        }
    }

    @Override
    public void submit() {
        // The feedback is trimmed before the length check, so "  abcdefgh  " counts as 8
        // characters and is rejected.
        String feedback = view.getVisitFeedback().trim();
        if (TextUtils.isEmpty(feedback) || feedback.length() < 10) {
            Toasts.shortToast("拜访反馈至少需要输入10个字！");
            return;
        }
        new UploadPhotoTask(activity).exec();

    }

    @Override
    public int getSupplierType() {
        return supplierType;
    }

    @Override
    public void showPhotoDialog() {
        photoTaker.showDialog(activity);
    }

    /**
     * 删除图片, photoKey为图片在磁盘中存储的key
     */
    @Override
    public void removePhoto(String photoKey) {
        // Removes the key from all three collections, so neither a later upload nor the inspection
        // photo list can include it.
        photoKeys.remove(photoKey);
        if (photoUrls.containsKey(photoKey))
            photoUrls.remove(photoKey);
        if (photoIndexes.containsKey(photoKey))
            photoIndexes.remove(photoKey);
        view.onFormChanged();
    }

    /**
     * 获取物料抽检环节信息
     */
    @Override
    public void loadInspectTypes(final boolean showDialog) {
        long shopId = resolveShopId();
        visitRecordBiz.fetchRecordOptions(activity, shopId, new OnRequestListener() {
            @Override
            public void onError(final Retrofit2Error error) {
                view.onMaterialTypeFailed();
            }

            @Override
            public void onSuccess(ResponseBody response) {
                if (response != null && response.getContent() != null) {
                    ArrayList<MaterialType> materialTypes = (ArrayList<MaterialType>) response.getContentChildsAs("inspectTypes", MaterialType.class);
                    String inspectDesc = response.getContentAsObject().optString("materialInspectDesc");
                    view.onMaterialTypesLoaded(materialTypes, inspectDesc, showDialog);
                }
            }

            // This listener's onResponse path is treated as a failure, the same as onError.
            @Override
            public void onResponse(ResponseBody response) {
                view.onMaterialTypeFailed();
            }
        });
    }

    @Override
    public void requestShopId(String companyName, String companyTel, String address, final String companySize, final boolean jumpPage) {
        // Sends the phone and the encoded staff size, plus the device's current PhoneInfo coordinates.
        BdApi.getRestClientV1().addCompany(companyName, companyTel, address, companySize, PhoneInfo.lat, PhoneInfo.lng).enqueue(new BdCallback(activity) {
            @Override
            protected void showRequestError(Retrofit2Error error) {
                super.showRequestError(error);
                view.onCompanyAdded(false);
            }

            @Override
            protected void onBusinessFailure(ResponseBody response) {
                super.onBusinessFailure(response);
                view.onCompanyAdded(false);
            }

            @Override
            protected void onBusinessSuccess(ResponseBody response) {
                // 获取到shopId
                shopId = Long.valueOf(response.getContent());
                // With jumpPage false the visit upload starts at once with the new id. With
                // jumpPage true the view decides what comes next.
                if (jumpPage) {
                    view.onCompanyAdded(true);
                } else {
                    submit();
                }
            }
        });
    }

    /**
     * Only a presenter built with the four-argument constructor recomputes the id. It uses
     * supplierBasicInfo first, then a supplier picked via request 1001. Otherwise the field is
     * returned as is, -1 until addCompany succeeds.
     */
    long resolveShopId() {
        if (!initialized) {
            if (supplierBasicInfo != null) {
                shopId = supplierBasicInfo.getSupplierId();
            } else if (supplierInfo != null) {
                shopId = supplierInfo.getSupplierId();
            }
        }
        return shopId;
    }


    /**
     * Runs the upload off the main thread while a non-cancelable UploadDialog is shown. It returns
     * a ResponseBody, and HttpAsyTask routes that body to onOk or onFailed.
     */
    private class UploadPhotoTask extends HttpAsyTask<Void, Void> {

        public UploadPhotoTask(Activity activity) {
            super(activity, new UploadDialog(activity));
        }

        @Override
        protected ResponseBody workInBackground(Void... params) throws IOException {

            //上传图片
            for (String photoKey : photoKeys) {
                // Photos with a URL from an earlier attempt are skipped. The first empty URL stops
                // the task with a failure, and URLs gathered so far are kept.
                if (photoUrls.containsKey(photoKey)) {
                    continue;
                }

                File photoFile = BdApplication.getInstance().getDiskCache().getFile(photoKey);
                String url = JavaApi.uploadFile(photoFile);
                if (TextUtils.isEmpty(url)) {
                    return ResponseBody.failed("上传图片失败\n请稍后重试");
                }
                DevUtil.e("devtag", "url: " + url);
                photoUrls.put(photoKey, url);
            }
            // Every key must have a URL before the visit is posted. For example, 3 keys with only
            // 2 URLs fail here.
            if (photoKeys.size() != photoUrls.size()) {
                return ResponseBody.failed("上传图片数量失败\n请稍后重试");
            }

            //上传拜访信息
            shopId = resolveShopId();

            int bdId = User.get().getUserId();
            int type = 6;
            int result = view.getResultType();
            String types = view.getVisitAim();
            String feedback = view.getVisitFeedback();
            String address = view.getLocateAddress();

            List<MaterialInspectionPhoto> materialInspectionPhotos = new ArrayList<>();

            for (String photoKey : photoKeys) {
                // Each key must also have an index from onActivityResult; the pairs are serialized
                // as a JSON array into inspectPhotoStr.
                int index = photoIndexes.get(photoKey);
                String url = photoUrls.get(photoKey);
                materialInspectionPhotos.add(new MaterialInspectionPhoto(url, index));
            }

            String str = JSON.toJSONString(materialInspectionPhotos);

            DevUtil.d("devtag", "str: " + str);

            Map<String, Object> params1 = new HashMap<>();
            params1.put("bdId", bdId);
            params1.put("visitShopType", type);
            params1.put("visitResult", result);
            params1.put("feedback", feedback);
            params1.put("inspectPhotoStr", str);
            params1.put("shopId", shopId);
            params1.put("address", address);
            params1.put("aimId", companyAim.getId());
            params1.put("visitAim", companyAim.getName());

            // The accompanying BD id and name are sent only when one was chosen.
            if (followBd != null) {
                params1.put("followBd", followBd.getBdId());
                params1.put("followBdName", followBd.getName());
            }

            params1.put("visitPersonPhone", view.getVisitTargetPhone());
            params1.put("visitPersonName", view.getVisitTargetName());
            params1.put("visitJob", view.getVisitTargetPosition());

            // A synchronous call, which is allowed because this is the background step. A non-2xx
            // reply becomes a failed body carrying the HTTP code and message.
            Response<ResponseBody> response = BdApi.getRestClientV1().addVisit(params1).execute();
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
        protected void onPreExecute() {

        }

        @Override
        public void onOk(ResponseBody response) {
            view.onVisitRecordAdded();
        }

        @Override
        public void onFailed(ResponseBody response) {
            super.onFailed(response);
        }

        @Override
        protected void onPostException(Exception e) {
            super.onPostException(e);
        }
    }

    public AddCompanyPresenter(Activity activity, int supplierType,
                               SupplierBasicInfo supplierBasicInfo, AddCompanyContract.View view) {
        // The chained constructor already sets initialized to true and calls setPresenter. Setting
        // it to false afterwards makes resolveShopId take the id from supplierBasicInfo or the
        // selected supplier.
        this(activity, view);
        this.supplierBasicInfo = supplierBasicInfo;
        this.supplierType = supplierType;
        this.initialized = false;
    }

    private class UploadDialog extends ProgressDialog {
        public UploadDialog(Context context) {
            super(context);
            setMessage("正在上传,请稍候");
            setCancelable(false);
            setCanceledOnTouchOutside(false);
        }
    }
}
