/*
 * Collects a visit record for a supplier or a transporter from a set of module fragments and
 * submits it. On create it reads the launch extras; onInitLocate then loads the locally saved
 * draft modules and asks the server which modules to show. Each module id becomes a fragment via
 * createFragment, and a fixed default set is used when there is neither supplier info nor a
 * transporter id, or when the request fails. After the fragments are added, bindModulesToFragments
 * refills them from the draft. Commit validates every fragment, then a background task uploads
 * photos, gathers the beans, strips id offsets and posts JSON. saveDraft stores the same beans
 * locally under the supplier id and task id.
 */
package com.rallevex.bdtool.mvp.mainfunction.visit.newaddrecord;

import android.app.Activity;
import android.app.ProgressDialog;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;


import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.serializer.PropertyFilter;
import com.velvafen.mobile.library.http.JavaApi;
import com.velvafen.mobile.library.http.Json;
import com.velvafen.mobile.library.pojo.PhoneInfo;
import com.velvafen.mobile.library.pojo.ResponseBody;
import com.velvafen.mobile.library.utils.HttpAsyTask;
import com.rallevex.bdtool.BdApplication;
import com.rallevex.bdtool.R;
import com.rallevex.bdtool.entity.SupplierBasicInfo;
import com.rallevex.bdtool.entity.SupplierInfoBean;
import com.rallevex.bdtool.entity.VisitModule;
import com.rallevex.bdtool.http.BdApi;
import com.rallevex.bdtool.http.RestClientV3;
import com.rallevex.bdtool.http.callback.BdCallback;
import com.rallevex.bdtool.http.callback.Retrofit2Error;
import com.rallevex.bdtool.mvp.mainfunction.visit.newaddrecord.modelfragment.BaseRecordFragment;
import com.rallevex.bdtool.mvp.mainfunction.visit.newaddrecord.modelfragment.ModuleFragmentUtil;
import com.rallevex.bdtool.mvp.mainfunction.visit.newaddrecord.modelfragment.SupplierLabelFragment;
import com.rallevex.bdtool.mvp.mainfunction.visit.newaddrecord.modelfragment.VisitAimFragment;
import com.rallevex.bdtool.mvp.mainfunction.visit.newaddrecord.modelfragment.VisitFeedBackFragment;
import com.rallevex.bdtool.mvp.mainfunction.visit.newaddrecord.modelfragment.VisitHistoryFagment;
import com.rallevex.bdtool.mvp.mainfunction.visit.newaddrecord.modelfragment.VisitMaterialInToShopFragment;
import com.rallevex.bdtool.mvp.mainfunction.visit.newaddrecord.modelfragment.VisitMethodFragment;
import com.rallevex.bdtool.mvp.mainfunction.visit.newaddrecord.modelfragment.VisitPersonFragment;
import com.rallevex.bdtool.mvp.mainfunction.visit.newaddrecord.modelfragment.VisitPhotoFragment;
import com.rallevex.bdtool.mvp.mainfunction.visit.newaddrecord.modelfragment.VisitRemarkInfoFragment;
import com.rallevex.bdtool.mvp.mainfunction.visit.newaddrecord.modelfragment.VisitResultFragment;
import com.rallevex.bdtool.mvp.mainfunction.visit.newaddrecord.modelfragment.VisitSignFragment;
import com.rallevex.bdtool.trackutil.TrackUtils;
import com.rallevex.bdtool.utils.DialogUtils;
import com.pelbeza.commons.tools.DevUtil;
import com.pelbeza.commons.tools.Toasts;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

import retrofit2.Call;
import retrofit2.Response;

/**
 * desc: 新版--添加考察记录
 */
public class AddRecordActivity extends AddRecordBaseActivity{

    // 商户类型
    private int supplierType;
    /**
     * Parcelable taken from the launch extras; it is null on the transporter path, and
     * getSupplierId prefers it over supplierInfoBean.
     */
    private SupplierBasicInfo supplierBasicInfo;
    /**
     * Fallback for getSupplierId when supplierBasicInfo is null; with both null the supplier id is
     * 0.
     */
    private SupplierInfoBean supplierInfoBean;
    //任务ID
    private long taskId;
    //拜访次数
    private int visitCount;
    //商户种类
    private int supplierCategory;
    /**
     * Supplier entry point: transporterId is passed as 0, so both loading and submission take the
     * supplier endpoints.
     */
    public static Intent createIntentWithSupplier(Activity activity,int supplierType,SupplierBasicInfo supplierBasicInfo,
                                                  long taskId,int visitcount,int supplierCategory, int isInspect) {
        return buildIntent(activity,supplierType, supplierBasicInfo, taskId,visitcount,supplierCategory,0,isInspect);
    }
    /**
     * Any value above 0 switches loadVisitModules and the submit task to the transporter
     * endpoints; onCreate overwrites it from the extras.
     */
    long transporterId=0;
    /**
     * Passed to the photo and material fragments; onCreate replaces this default with the
     * "inspecting" extra.
     */
    int inspecting = 3;
    /**
     * The extra keys written here must match the ones onCreate reads back.
     */
    private static Intent buildIntent(Activity activity,int supplierType,SupplierBasicInfo supplierBasicInfo,
                                      long taskId,int visitCount,int supplierCategory,long transporterId,int inspecting) {
        Intent intent = new Intent(activity, AddRecordActivity.class);
        intent.putExtra("extra_supplier_type", supplierType);
        intent.putExtra("extra_supplier_basic_info", supplierBasicInfo);
        intent.putExtra("taskid",taskId);
        intent.putExtra("visitcount",visitCount);
        intent.putExtra("supplierCategory",supplierCategory);
        intent.putExtra("transporterId",transporterId);
        intent.putExtra("inspecting",inspecting);
        return intent;
    }
    /**
     * Transporter entry point: the supplier type is fixed to 4, there is no supplier info, and the
     * category is 0.
     */
    public static Intent createIntentWithTransporter(Activity activity,long taskId,int visitCont,long transporterId, int inspecting) {
        return buildIntent(activity, 4, null, taskId, visitCont, 0, transporterId,inspecting);
    }
    /**
     * Progress counters shared by the background upload and the UI-thread runnables that format
     * the percentage.
     */
    int totalUploadCount=0;
    int uploadedCount=0;
    /**
     * Returns at the first fragment whose isValid fails, so nothing is uploaded until every module
     * passes.
     */
    @Override
    public void onCommitClick() {
        // 校验是否必填项都填写了
        for(BaseRecordFragment fragment : fragments) {
            if(!fragment.isValid()){
                return;
            }
        }
        new AddvisitRecordTask(this).exec();
    }


    /**
     * 添加考察记录
     */
    private class AddvisitRecordTask extends HttpAsyTask<Void, Void> {
        /**
         * Kept for ModuleFragmentUtil.deleteVisit in onOk, which needs a Context.
         */
        private Activity activity;

        public AddvisitRecordTask(Activity activity) {
            super(activity);
            this.activity = activity;
        }

        @Override
        protected void onProgressUpdate(Void... values) {
        }

        /**
         * Runs in four steps: count photos, upload them, collect the beans of every fragment, then
         * send one request. It returns a failed body early on the first failed upload, so the
         * request is never sent with missing photos.
         */
        @Override
        protected ResponseBody workInBackground(Void... params) throws IOException {

            // Reset on each run so that a retried commit does not carry counts over from the
            // previous attempt.
            totalUploadCount=0;
            uploadedCount=0;

            // First pass only counts uploads. For example, 3 photo keys plus material groups
            // holding 2 and 1 photos give totalUploadCount 6. For material, only the children of
            // the first collected bean are walked.
            for(BaseRecordFragment fragment : fragments) {
                if(fragment instanceof VisitPhotoFragment){
                   for (String filekey:((VisitPhotoFragment) fragment).getPhotoView().getPhotoFileKeyList()){
                       totalUploadCount ++;
                   }
                }
                if(fragment instanceof VisitMaterialInToShopFragment){
                    for (VisitModule.VisitModuleBean photoBeanList : ((VisitMaterialInToShopFragment) fragment).collectChildBeans()
                            .get(0).getChild()) {
                        for (VisitModule.VisitModuleBean photoBean : photoBeanList.getChild()) {
                            totalUploadCount ++;
                        }
                    }
                }
            }
            // 上传图片并记录网络地址
            for(BaseRecordFragment fragment : fragments) {
                if(fragment instanceof VisitPhotoFragment) {

                    VisitPhotoFragment photoFragment = (VisitPhotoFragment) fragment;

                    for (String filekey:photoFragment.getPhotoView().getPhotoFileKeyList()){
                        // The count goes up before the cache check, so photos already uploaded on
                        // an earlier attempt still advance the progress.
                        uploadedCount ++;
                        AddRecordActivity.this.runOnUiThread(new Runnable() {
                            public void run() {
                                // Percentage rounded to a whole number: 3 of 6 shows "50". This
                                // runs only inside the loop, so totalUploadCount is at least 1
                                // here.
                                progressDialog.setMessage("正在上传" + String.format("%.0f",uploadedCount*1.0/totalUploadCount*100.0) + "%");
                            }
                        });
                        // Only keys without a recorded URL are uploaded; after a partial failure,
                        // a retry reuses the URLs that already succeeded.
                        if(!photoFragment.getPhotoView().getPhotoNetUrlMap().containsKey(filekey)) {
                            // The file key is resolved through the application's disk cache before
                            // upload; an empty result counts as a failure.
                            String url = JavaApi.uploadFile(BdApplication.getInstance().getDiskCache().get(filekey));
                            if(TextUtils.isEmpty(url)){
                                return ResponseBody.failed("上传图片失败\n请稍后重试");
                            }else {
                                photoFragment.getPhotoView().getPhotoNetUrlMap().put(filekey, url);
                            }
                        }
                    }
                    // Every file key must have a URL by now; a size mismatch between the key list
                    // and the URL map aborts the submit.
                    if(photoFragment.getPhotoView().getPhotoFileKeyList().size()!=photoFragment.getPhotoView().getPhotoNetUrlMap().size()){
                        return ResponseBody.failed("上传图片数量失败\n请稍后重试");
                    }
                }
                // Material photos are uploaded on every attempt with no URL cache, and each result
                // is written back through updatePhotoUrl against its local key.
                if(fragment instanceof VisitMaterialInToShopFragment) {
                    VisitMaterialInToShopFragment materialFragment = (VisitMaterialInToShopFragment) fragment;
                    for (VisitModule.VisitModuleBean photoBeanList : materialFragment.collectChildBeans()
                            .get(0).getChild()) {
                        for (VisitModule.VisitModuleBean photoBean : photoBeanList.getChild()) {
                            String url = JavaApi.uploadFile(BdApplication.getInstance().getDiskCache().get(photoBean.getValue()));
                            if(TextUtils.isEmpty(url)){
                                return ResponseBody.failed("上传图片失败\n请稍后重试");
                            }
                            materialFragment.updatePhotoUrl(photoBean.getValue(), url);
                            uploadedCount ++;
                            AddRecordActivity.this.runOnUiThread(new Runnable() {
                                public void run() {
                                    progressDialog.setMessage("正在上传" + String.format("%.0f",uploadedCount*1.0/totalUploadCount*100.0) + "%");
                                }
                            });
                        }
                    }
                }
            }
            DevUtil.d("addvisit", totalUploadCount + "," + uploadedCount);
            // Rebuilt after the uploads so the beans built by each fragment carry the new URLs;
            // fragments whose buildBeans returns null add nothing.
            visitModules.clear();
            for(BaseRecordFragment fragment : fragments) {
                if (fragment.buildBeans() != null) {
                    visitModules.addAll(fragment.buildBeans());
                }
            }

            // Leaves the "strValue" property out of the serialized JSON; every other property is
            // kept.
            PropertyFilter filter = new PropertyFilter() {
                @Override
                public boolean apply(Object object, String name, Object value) {
                    return !name.equals("strValue");
                }
            };
            DevUtil.d("visitModules before filter", Json.toJson(visitModules));
            // Mutates the beans in place, so the logged and sent JSON carry base ids rather than
            // offset ones.
            normalizeModuleIds(visitModules);
            DevUtil.d("visitModules after filter", JSON.toJSONString(visitModules, filter));
            Call<ResponseBody> tmp;
            // The transporter endpoint takes the transporter and task ids only. The supplier
            // endpoint also sends the address and coordinates held in PhoneInfo, together with the
            // supplier type.
            if(transporterId > 0){
                tmp = BdApi.getRestClientV3().addTransporterVisitInfo(
                        transporterId, taskId, JSON.toJSONString(visitModules, filter));
            }else {
                tmp = BdApi.getRestClientV3()
                        .addVisit(PhoneInfo.locateAddr, getSupplierId(), taskId, PhoneInfo.lat,
                                PhoneInfo.lng, supplierType, JSON.toJSONString(visitModules, filter));
            }
            // A blocking call, which is acceptable because workInBackground runs off the UI
            // thread.
            Response<ResponseBody> response = tmp.execute();
            if (response.isSuccessful()) {
                return response.body();
            } else {
                // A non-2xx reply becomes a failed body built from the HTTP status code and
                // message.
                return ResponseBody.failed(String.valueOf(response.code()), response.message());
            }
        }

        @Override
        public void onFailed(ResponseBody result) {
            super.onFailed(result);
            // The dialog is closed on both failure paths so the screen becomes usable again for a
            // retry.
            progressDialog.cancel();
        }

        @Override
        public void onOk(ResponseBody result) {
            // On success the draft is deleted with the same supplier id and task id that saveDraft
            // used, RESULT_OK is set for the caller, and the screen closes.
            progressDialog.cancel();
            Toasts.shortToast("添加成功");
            ModuleFragmentUtil.deleteVisit(activity, getSupplierId(), taskId);
            setResult(Activity.RESULT_OK);
            finish();
        }

        @Override
        protected void onPostException(Exception ex) {
            super.onPostException(ex);
            progressDialog.cancel();
        }

        @Override
        protected void onPreExecute() {
            // The dialog cannot be dismissed by the user while the upload runs; its message is
            // later replaced by the percentage updates.
            progressDialog.setMessage("正在上传中,请稍后...");
            progressDialog.setCancelable(false);
            progressDialog.setCanceledOnTouchOutside(false);
            progressDialog.show();
        }
    }


    /**
     * Created in onCreate; the submit task uses it from onPreExecute until a result arrives.
     */
    ProgressDialog progressDialog;

    /**
     * Holds the module fragments in display order; loading, validation, drafts, submission and
     * activity results all walk this list.
     */
    List<BaseRecordFragment> fragments = new ArrayList<>();

    /**
     * Clears the old views and fragments first so that a reload does not add duplicates. The draft
     * is read before loadVisitModules so that createFragment and bindModulesToFragments can see
     * it.
     */
    @Override
    protected void onInitLocate() {
        if(content != null) {
            content.removeAllViews();
        }
        if(fragments != null) {
            fragments.clear();
        }
        savedModules = ModuleFragmentUtil.getModules(this, getSupplierId(), taskId);
        loadVisitModules();
    }

    public void loadVisitModules() {
        // With neither supplier info nor a transporter id there is nothing to query, so the
        // defaults are built without a network call.
        if(supplierBasicInfo ==null && transporterId <= 0){
            initDefaultFragments();
            return;
        }
        RestClientV3 restClientV3 = BdApi.getRestClientV3();
        // Both branches behave the same apart from the id sent: the server's module list replaces
        // visitModules and is turned into fragments in server order, with unknown ids skipped.
        if (transporterId > 0){
            restClientV3.getVisitModule(transporterId, taskId).enqueue(
                    new BdCallback(this, true) {
                        @Override
                        protected void showRequestError(Retrofit2Error error) {
                            super.showRequestError(error);
                            // On a request error or a business failure, the screen falls back to
                            // the default modules instead of staying empty.
                            initDefaultFragments();
                        }

                        @Override
                        protected void onBusinessFailure(ResponseBody body) {
                            super.onBusinessFailure(body);
                            initDefaultFragments();
                        }

                        @Override
                        protected void onBusinessSuccess(ResponseBody body) {
                            VisitModule visitModule = body.getContentAs(VisitModule.class);
                            visitModules = visitModule.getVisitModule();
                            for(VisitModule.VisitModuleBean bean : visitModules) {
                                BaseRecordFragment fragment = createFragment(bean.getId(),bean.getRequired(), bean.getChild());
                                if(fragment != null) {
                                    fragments.add(fragment);
                                }
                            }
                            refreshFragmentVisibility();
                        }
                    }
            );
        }else {
            // Supplier path: the modules are requested by supplier id, which is 0 when both
            // supplier objects are null.
            restClientV3.getVisitModule(getSupplierId(), taskId).enqueue(
                    new BdCallback(this, true) {
                        @Override
                        protected void showRequestError(Retrofit2Error error) {
                            super.showRequestError(error);
                            initDefaultFragments();
                        }

                        @Override
                        protected void onBusinessFailure(ResponseBody body) {
                            super.onBusinessFailure(body);
                            initDefaultFragments();
                        }

                        @Override
                        protected void onBusinessSuccess(ResponseBody body) {
                            VisitModule visitModule = body.getContentAs(VisitModule.class);
                            visitModules = visitModule.getVisitModule();
                            for(VisitModule.VisitModuleBean bean : visitModules) {
                                BaseRecordFragment fragment = createFragment(bean.getId(),bean.getRequired(), bean.getChild());
                                if(fragment != null) {
                                    fragments.add(fragment);
                                }
                            }
                            refreshFragmentVisibility();
                        }
                    }
            );
        }
    }
    public long getSupplierId(){
        // Nested fallback: supplierBasicInfo first, then supplierInfoBean, otherwise 0.
        return supplierBasicInfo == null ? (supplierInfoBean == null ? 0 : supplierInfoBean.getSupplierId()): supplierBasicInfo.getSupplierId();
    }
    /**
     * Builds module ids 2, 3, 4, 7, 8 and 11, each with required set to 1 and no child records,
     * replacing any fragments already listed.
     */
    public void initDefaultFragments() {
        if (fragments != null) {
            fragments.clear();
        }
        // 默认情况的Fragment配置
        int types[] = {2, 3, 4, 7, 8, 11};
        for (int type : types) {
            BaseRecordFragment fragment = createFragment(type, 1, null);
            if (fragment != null) {
                fragments.add(fragment);
            }
        }
        refreshFragmentVisibility();
    }

    /**
     * When savedModules is non-null it is the only list searched, even if it is empty;
     * visitModules is used only when savedModules is null.
     */
    public VisitModule.VisitModuleBean findModuleById(int moduleTypeId) {
        if (savedModules == null && visitModules == null) {
            return null;
        }
        List<VisitModule.VisitModuleBean> modules = savedModules != null ? savedModules : visitModules;
        for(VisitModule.VisitModuleBean bean : modules) {
            if(bean.getId() == moduleTypeId) {
                return bean;
            }
        }
        return null;
    }
    /**
     * 根据模块Id创建对应的Fragment
     * @param moduleTypeId 要创建的模块Id
     * @return 模块Id未知时为null
     */
    public BaseRecordFragment createFragment(int moduleTypeId,int required, List<VisitModule.VisitModuleBean> childRecord) {
        // Ids 8 and 9 both build a photo fragment. Ids 16 and 17 also receive the matching draft
        // or server bean from findModuleById. Any id not listed, including 5, returns null and is
        // skipped by callers.
        BaseRecordFragment fragment = null;
        switch (moduleTypeId) {
            case 1:
                fragment = VisitSignFragment.newInstance(moduleTypeId, supplierType,
                        getSupplierId(), ModuleFragmentUtil.buildRecordItems(this, moduleTypeId, required, childRecord),supplierBasicInfo);
                break;
            case 2:
                fragment = VisitHistoryFagment.newInstance(moduleTypeId, supplierType,
                        getSupplierId(),supplierCategory,transporterId,taskId,visitCount, ModuleFragmentUtil.buildRecordItems(this, moduleTypeId, required, childRecord));
                break;
            case 3:
                fragment = VisitMethodFragment.newInstance(moduleTypeId, supplierType,
                        getSupplierId(), ModuleFragmentUtil.buildRecordItems(this, moduleTypeId, required, childRecord));
                break;
            case 4:
                fragment = VisitAimFragment.newInstance(moduleTypeId, supplierType,
                        getSupplierId(), ModuleFragmentUtil.buildRecordItems(this, moduleTypeId, required, childRecord));
                break;
            case 6:
                fragment = VisitPersonFragment.newInstance(moduleTypeId, supplierType,
                        getSupplierId(), ModuleFragmentUtil.buildRecordItems(this, moduleTypeId, required, childRecord));
                break;
            case 7:
                fragment = VisitFeedBackFragment.newInstance(moduleTypeId, supplierType,
                        getSupplierId(),taskId, ModuleFragmentUtil.buildRecordItems(this, moduleTypeId, required, childRecord));
                break;
            case 11:
                fragment = VisitResultFragment.newInstance(moduleTypeId, supplierType,
                        getSupplierId(), ModuleFragmentUtil.buildRecordItems(this, moduleTypeId, required, childRecord));
                break;
            case 8:
                fragment = VisitPhotoFragment.newInstance(moduleTypeId, supplierType,
                        getSupplierId(), ModuleFragmentUtil.buildRecordItems(this, moduleTypeId, required, childRecord),inspecting);
                break;
            case 9:
                fragment = VisitPhotoFragment.newInstance(moduleTypeId, supplierType,
                        getSupplierId(), ModuleFragmentUtil.buildRecordItems(this, moduleTypeId, required, childRecord),inspecting);
                break;
            case 17:
                fragment = VisitMaterialInToShopFragment.newInstance(moduleTypeId, supplierType,
                        getSupplierId(), inspecting,
                        ModuleFragmentUtil.buildRecordItems(this, moduleTypeId, required, childRecord), findModuleById(moduleTypeId));
                break;
            case 16:
                fragment = VisitRemarkInfoFragment.newInstance(moduleTypeId, supplierType,
                        getSupplierId(),ModuleFragmentUtil.buildRecordItems(this, moduleTypeId, required, childRecord),
                        findModuleById(moduleTypeId));
                break;
            case 10000:
                fragment = SupplierLabelFragment.newInstance(moduleTypeId,supplierType,getSupplierId(),
                        ModuleFragmentUtil.buildRecordItems(this, moduleTypeId, required, childRecord),supplierBasicInfo);
                break;
        }
        return fragment;
    }

    /**
     * Reused as a working buffer: the server module list, then the collected beans for a draft or
     * a submit.
     */
    private List<VisitModule.VisitModuleBean> visitModules = new ArrayList<>();
    /**
     * Draft modules read in onInitLocate; bindModulesToFragments and findModuleById use them to
     * prefill fragments.
     */
    private List<VisitModule.VisitModuleBean> savedModules = new ArrayList<>();

    @Override
    public void saveDraft(boolean needToast) {
        // Photo and material fragments contribute their own child beans rather than buildBeans
        // output. A fragment whose buildBeans is null is skipped before that check, whatever its
        // type.
        visitModules.clear();

        for(BaseRecordFragment fragment : fragments) {
            if(fragment.buildBeans() == null) {
                continue;
            }

            if(fragment instanceof VisitPhotoFragment) {
                VisitPhotoFragment photoFragment = (VisitPhotoFragment)fragment;
                visitModules.addAll(photoFragment.buildPhotoChildren());
                continue;
            }
            if(fragment instanceof VisitMaterialInToShopFragment) {
                VisitMaterialInToShopFragment materialFragment = (VisitMaterialInToShopFragment)fragment;
                visitModules.addAll(materialFragment.collectChildBeans());
                continue;
            }
            visitModules.addAll(fragment.buildBeans());
        }

        // Ids are stored without normalizeModuleIds, so the draft keeps the same ids the fragments
        // were created with.
        ModuleFragmentUtil.saveModules(this, getSupplierId(), taskId, Json.toJson(visitModules));
        DevUtil.e("tempsave",Json.toJson(visitModules));
        if(needToast){
            Toasts.shortToast("暂存成功");
        }
        // The confirmation dialog appears whether or not needToast asked for the short toast.
        DialogUtils.showTipsDialogWithButtons(this, R.mipmap.icon_pass, getResources().getString(R.string.visit_tempsave_tips),
                getResources().getString(R.string.confirm), null, null,
                null);
    }

    /**
     * While i is 0, each fragment sets both buttons visible, until the first VisitSignFragment
     * hides them and stops the checks. With [history, sign, photo], history shows them, sign hides
     * them, and they stay hidden.
     */
    public void refreshFragmentVisibility() {
        if (fragments != null) {
            int i = 0;
            for (BaseRecordFragment fragment : fragments) {
                if (i == 0) {
                    if (fragment instanceof VisitSignFragment) {
                        //有签到模块时不支持暂存和上传
                        tempSaveButton.setVisibility(View.GONE);
                        commitButton.setVisibility(View.GONE);
                        i++;
                    } else {
                        tempSaveButton.setVisibility(View.VISIBLE);
                        commitButton.setVisibility(View.VISIBLE);
                    }
                }
                // The "typeid" argument set by each fragment's newInstance is the module id used
                // here and in bindModulesToFragments.
                addFragment(fragment, fragment.getArguments().getInt("typeid"));
            }
            // Binding runs only after every fragment is added, so each one can be filled with its
            // draft values.
            bindModulesToFragments();
        }
    }

    public void bindModulesToFragments() {
        // Matches draft beans to fragments by id. Id 5 is never bound on its own: it fills a
        // fragment only as the partner of id 4. Other ids stop at their first matching bean.
        if(savedModules != null && savedModules.size() > 0) {
            for(BaseRecordFragment fragment : fragments) {
                for(VisitModule.VisitModuleBean bean : savedModules) {
                    if(bean.getId() == 5) {
                        continue;
                    }
                    if(bean.getId() != fragment.getArguments().getInt("typeid")) {
                        continue;
                    }

                    // 模块4需要和模块5一起填充
                    if(bean.getId() == 4) {
                        boolean containRemark = false;
                        for(VisitModule.VisitModuleBean remarkBean : savedModules) {
                            if(remarkBean.getId() == 5) {
                                containRemark = true;
                                fragment.fillValues(bean, remarkBean);
                                break;
                            }
                        }

                        if(!containRemark) {
                            fragment.fillValues(bean);
                        }
                        // For id 4 the loop continues instead of breaking, so every id-4 bean in
                        // the draft fills the same fragment in turn.
                        continue;
                    }
                    fragment.fillValues(bean);

                    break;
                }
            }
        }

    }

    /**
     * 去掉模块Id上的额外偏移量
     */
    public void normalizeModuleIds(List<VisitModule.VisitModuleBean> modules) {
        // Recurses through the children; any id at or above extraIdBase is reduced by it, so
        // extraIdBase + 8 becomes 8, while lower ids stay unchanged.
        if(modules == null) {
            return;
        }

        for(VisitModule.VisitModuleBean bean : modules) {
            if(bean.getId() >= ModuleFragmentUtil.extraIdBase) {
                bean.setId(bean.getId()-ModuleFragmentUtil.extraIdBase);
            }
            normalizeModuleIds(bean.getChild());
        }
    }

    /**
     * Shows only the temporary-save button; the commit button keeps its current visibility.
     */
    public void showActions() {
        tempSaveButton.setVisibility(View.VISIBLE);
    }

    @Deprecated
    public void applyTaskId(long supplierId) {
        if(fragments != null) {
            for(BaseRecordFragment fragment : fragments) {
                fragment.setSupplierId(supplierId);
            }
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        // Results are forwarded only to photo and material fragments; other modules never receive
        // them.
        for(BaseRecordFragment fragment : fragments) {
            if(fragment instanceof VisitPhotoFragment) {
                fragment.onActivityResult(requestCode, resultCode, data);
            }
            if(fragment instanceof VisitMaterialInToShopFragment) {
                fragment.onActivityResult(requestCode, resultCode, data);
            }
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Missing extras read as 0, or null for the Parcelable, which leads getSupplierId and the
        // endpoint choice to the fallback paths.
        supplierType = getIntentExtras().getInt("extra_supplier_type");
        supplierBasicInfo = getIntentExtras().getParcelable("extra_supplier_basic_info");
        taskId = getIntentExtras().getLong("taskid");
        visitCount=getIntentExtras().getInt("visitcount");
        supplierCategory=getIntentExtras().getInt("supplierCategory");
        transporterId = getIntentExtras().getLong("transporterId");
        inspecting = getIntentExtras().getInt("inspecting");
        // Records a page event with the supplier type and its name, plus task id, category and
        // transporter id joined with "|" in the same order as the label string.
        TrackUtils.saveConfigTrack(15200,
                "新增拜访页面",
                supplierType+"",
                TrackUtils.getTrackTypeName(supplierType),
                taskId+"|"+supplierCategory+"|"+transporterId,
                "任务ID|商户种类|骑士ID");
        progressDialog=new ProgressDialog(this);
        setTitle(R.string.add_visit_record);
        // Runs after every extra is read and the dialog exists, so the later loading and submit
        // steps see the launch state.
        presenter.start();
    }
}
