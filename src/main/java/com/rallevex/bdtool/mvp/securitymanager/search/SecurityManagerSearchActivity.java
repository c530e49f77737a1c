/*
 * Searches security-manager records by name and lets each row's photo be replaced or synced,
 * driven by item events from the list rows. search fills securityManagerBeans and the adapter. A
 * type-34 SecurityManagerItemEvent remembers the row position and opens a PhotoTaker dialog.
 * onActivityResult compresses the chosen photo in the background, uploads it, and writes the
 * returned URL back into that row. A type-17 event instead posts the row's id and URL through
 * uploadPolicePicture and reruns the search on success. Events arrive on the main thread while the
 * activity is registered, from onCreate until onDestroy.
 */
package com.rallevex.bdtool.mvp.securitymanager.search;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;

import androidx.annotation.Nullable;

import com.velvafen.mobile.library.pojo.PhotoTaker;
import com.velvafen.mobile.library.pojo.ResponseBody;
import com.rallevex.bdtool.BdApplication;
import com.rallevex.bdtool.entity.securitymanager.SecurityManagerBean;
import com.rallevex.bdtool.entity.securitymanager.SecurityManagerItemEvent;
import com.rallevex.bdtool.entity.securitymanager.UploadPictureBody;
import com.rallevex.bdtool.http.BdApi;
import com.rallevex.bdtool.http.callback.BdCallback;
import com.rallevex.bdtool.mvp.search.BaseSearchActivity;
import com.rallevex.bdtool.mvp.search.CommonSearchPresenter;
import com.rallevex.bdtool.mvp.securitymanager.list.SecurityManagerViewHolder;
import com.rallevex.bdtool.utils.UploadPhotoTask;
import com.pelbeza.commons.adapter.ModelAdapter;
import com.pelbeza.commons.tools.BaseAsyncTask;
import com.pelbeza.commons.tools.Toasts;
import com.pelbeza.commons.tools.Util;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class SecurityManagerSearchActivity extends BaseSearchActivity<SecurityManagerBean> {
    /**
     * Holds the last non-null list returned by search, and selectedPosition indexes into it.
     */
    private List<SecurityManagerBean> securityManagerBeans = new ArrayList<>();
    private PhotoTaker photoTaker;

    /**
     * Stays -1 until a type-34 event picks a row. It is never reset after an upload, so it can
     * point past the list if a newer search returned fewer rows.
     */
    private int selectedPosition = -1;

    @Override
    protected Class<? extends ModelAdapter.ViewHolder<SecurityManagerBean>> createViewHolderClass() {
        return SecurityManagerViewHolder.class;
    }

    public static Intent newIntent(Activity activity) {
        return new Intent(activity, SecurityManagerSearchActivity.class);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // The request codes come from the PhotoTaker created for the most recent type-34 event.
        // Results for any other request, or before any such event, are ignored.
        if (photoTaker != null && (requestCode == photoTaker.getAlbumRequestCode() || requestCode == photoTaker.getCameraRequestCode())) {
            if (resultCode == Activity.RESULT_OK) {
                // Only album picks clear the origin path before compression; camera results keep
                // the path PhotoTaker set.
                if (requestCode == photoTaker.getAlbumRequestCode()) {
                    photoTaker.setOriginFilePath("");
                }
                // Compression runs off the main thread. On success onPostWork reads the
                // compressed-file key from PhotoTaker and starts the upload. On an exception its
                // message is shown in a toast and nothing is uploaded.
                new BaseAsyncTask<Void, Void, Boolean>(getActivity()) {

                    @Override
                    protected void onPostException(Exception e) {
                        e.printStackTrace();
                        Toasts.shortToast(e.getMessage());
                    }

                    @Override
                    protected void onPostWork(Boolean promptUpdate) {
                        String key = photoTaker.getCompressPhotoFileKey();
                        uploadPhoto(key);
                    }

                    @Override
                    protected Boolean workInBackground(Void... params) throws Exception {
                        photoTaker.compressPhoto(SecurityManagerSearchActivity.this.getActivity(), data);
                        return null;
                    }
                }.exec();
            }
        }
    }

    private void uploadPhoto(String key) {
        // The compressed file is looked up by key in the same disk cache that was handed to
        // PhotoTaker through setUseDiskLruCache.
        File file = BdApplication.getInstance().getDiskCache().get(key);
        new UploadPhotoTask(getActivity(), file.getAbsolutePath(), (success, photos) -> {
            onPhotoUploaded(success, photos);
        }).exec();
    }

    /**
     * UploadPhotoTask calls this when it finishes; only the URL of the first returned photo is
     * used.
     */
    private void onPhotoUploaded(boolean success, List photos) {
        if (success) {
            // Guards against a position left over from a list that a later search replaced with a
            // shorter one.
            if (selectedPosition != -1 && selectedPosition < securityManagerBeans.size()) {
                UploadPhotoTask.UpPhotoBean upPhotoBean = (UploadPhotoTask.UpPhotoBean) photos.get(0);
                // The bean is changed in place and the adapter is refreshed, so the row shows the
                // new URL without another request.
                securityManagerBeans.get(selectedPosition).setUrl(upPhotoBean.getUrl());
                supplierAdapter.notifyDataSetChanged();
            }
        } else {
            // A failed upload shows a toast and leaves the row unchanged.
            Toasts.shortToast("上传失败");
        }
    }

    @Override
    protected void onPageChanged(int position) {

    }

    @Override
    protected void setupFilter(int typeId, int status) {
        setSearchHint("输入骑士姓名进行搜索");
        new CommonSearchPresenter(this, this, "security_manager");
        // Sets a 16dp margin on the left and right of the result list, converted to pixels for the
        // screen density.
        int padding = Util.dip2px(getActivity(), 16.0F);
        setSupplierMargin(padding, 0, padding, 0);
    }

    @Override
    public void search(String keyword, int page) {
        // The page argument is not sent: each search returns one list that replaces the whole
        // result set.
        BdApi.getRestClientV1().findPoliceAccidentByName(keyword).enqueue(new BdCallback(this, true) {
            @Override
            protected void onBusinessSuccess(ResponseBody responseBody) {
                List<SecurityManagerBean> list = responseBody.getContentAsList(SecurityManagerBean.class);
                // Null content leaves the previous results on screen and in securityManagerBeans.
                if (list == null) {
                    return;
                }
                securityManagerBeans = list;
                setSupplierList(list);
            }
        });
    }

    @Override
    protected void onSupplierItemClick(SecurityManagerBean data, int position) {

    }

    @Override
    protected boolean onSupplierItemLongClick(SecurityManagerBean data, int position) {
        return false;
    }

    @Override
    protected void onKeywordTextChanged(CharSequence s, int start, int before, int count) {

    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Registration lasts for the activity's whole life, so row events reach takerPhoto until
        // onDestroy, even while another screen is on top.
        EventBus.getDefault().register(this);
    }


    @Override
    protected void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
    }


    @Subscribe(threadMode = ThreadMode.MAIN)
    public void takerPhoto(final SecurityManagerItemEvent securityManagerItemEvent) {
        switch (securityManagerItemEvent.getRequestType()) {
            case 34:
                selectedPosition = securityManagerItemEvent.getPosition();
                // Each type-34 event builds a new PhotoTaker bound to the app disk cache,
                // replacing any earlier one along with its request codes.
                photoTaker = new PhotoTaker(10);
                photoTaker.setMaxSize(1600);
                photoTaker.setUseDiskLruCache(BdApplication.getInstance().getDiskCache());
                photoTaker.showDialog(this);
                break;
            case 17:
                //调用同步接口
                BdApi.getRestClientV1().uploadPolicePicture(new UploadPictureBody(securityManagerItemEvent.getId(),securityManagerItemEvent.getUrl())).enqueue(new BdCallback(SecurityManagerSearchActivity.this, true) {
                    @Override
                    protected void onBusinessSuccess(ResponseBody responseBody) {
                        Toasts.shortToast("同步交警成功");
                        // Reruns the search so the rows show the server state after the sync.
                        reloadSearch();
                    }
                });
                break;
            default:
                break;
        }
    }
}
