/*
 * Uploads one or more local photo files one after another through JavaApi.uploadFile in
 * workInBackground. Each path is stored together with the returned string in photos. The list is
 * reported to OnPhotoUploadListener in every outcome: onOk passes response.isOk(), while onFailed
 * and onPostException pass false. Progress text is written into a progressDialog field that sits
 * two superclass levels up, reached by reflection. photos and completedCount are filled during a
 * run and never reset.
 */
package com.rallevex.bdtool.utils;

import android.app.Activity;
import android.app.ProgressDialog;

import com.alibaba.fastjson.JSON;
import com.velvafen.mobile.library.http.JavaApi;
import com.velvafen.mobile.library.pojo.ResponseBody;
import com.velvafen.mobile.library.utils.HttpAsyTask;
import com.pelbeza.commons.tools.DevUtil;
import com.pelbeza.commons.tools.Util;

import java.io.File;
import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

public class UploadPhotoTask extends HttpAsyTask<Void, Integer> {

    List<String> photoPaths;
    List<UpPhotoBean> photos= new ArrayList<>();
    int completedCount = 0;

    private OnPhotoUploadListener listener;

    public interface OnPhotoUploadListener{
        void onUploadResult(boolean isOk, List<UpPhotoBean> photoBeanList);
    }

    public UploadPhotoTask(Activity act, String path, OnPhotoUploadListener listener1) {
        super(act, new DialogUtils.UploadDialog(act));
        // A null path still makes a one-element list holding null. It passes the emptiness check,
        // and new File(null) then throws NullPointerException.
        this.photoPaths = Arrays.asList(path);
        this.listener = listener1;
    }

    public UploadPhotoTask(Activity act, List<String> photoPaths, OnPhotoUploadListener listener1) {
        super(act, new DialogUtils.UploadDialog(act));
        this.photoPaths = photoPaths;
        this.listener = listener1;
    }

    @Override
    protected void onProgressUpdate(Integer... values) {
       // Called directly from the upload loop in workInBackground, so it runs on whatever thread
       // that method runs on.
       DevUtil.d("onProgressUpdate", JSON.toJSONString(values));
        try {
            // If the field is missing or is not a ProgressDialog, the exception is caught and
            // printed, and the upload carries on without message updates.
            Field progressField = getClass().getSuperclass().getSuperclass().getDeclaredField("progressDialog");
            progressField.setAccessible(true);
            ProgressDialog progressDialog = (ProgressDialog) progressField.get(this);
            progressDialog.setMessage("正在上传,已完成"+values[0]+"%");
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    protected void onPreExecute() {
    }

    @Override
    protected ResponseBody workInBackground(Void... voids) {
        // An empty path list fails before any upload is attempted.
        if(Util.isEmpty(photoPaths)){
            return ResponseBody.failed("照片地址为空");
        }
        for(String path:photoPaths){
            // Uploads run one at a time; each one returns before the next path starts.
            String puu = JavaApi.uploadFile(new File(path));
            photos.add(new UpPhotoBean(path,puu));
            // Pre-incrementing before the division makes the first file count. With 3 paths the
            // percentages are 33, 66 and 100 (100×1/3 = 33.3 truncated to 33).
            onProgressUpdate((int)(100.0f*(++completedCount)/photoPaths.size()));
        }
        // Every path adds an entry, even when uploadFile returns null. Success here therefore only
        // means that every call returned without throwing.
        if(Util.isEmpty(photos)){
            return ResponseBody.failed("照片地址为空");
        }else {
            return ResponseBody.success();
        }
    }

    @Override
    public void onFailed(ResponseBody response) {
        // Passes whatever entries were gathered, which may be only part of the list.
        super.onFailed(response);
        if(listener!=null){
            listener.onUploadResult(false,photos);
        }
    }

    @Override
    public void onOk(ResponseBody response) {
        if(listener!=null){
            listener.onUploadResult(response.isOk(),photos);
        }
    }

    @Override
    protected void onPostException(Exception e) {
        // Reports false along with the entries gathered before the exception.
        super.onPostException(e);
        if(listener!=null){
            listener.onUploadResult(false,photos);
        }
    }

    /**
     * Pairs a local file path with the string returned for it by JavaApi.uploadFile.
     */
    public static class UpPhotoBean{
        private String path;
        private String url;

        public UpPhotoBean() {
        }

        public String getPath() {
            return path;
        }

        public String getUrl() {
            return url;
        }

        public UpPhotoBean(String path, String url) {
            this.path = path;
            this.url = url;
        }
    }
}
