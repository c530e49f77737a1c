package com.rallevex.bdtool.mvp.securitymanager.list;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import androidx.annotation.Nullable;

import com.velvafen.mobile.library.pojo.PhotoTaker;
import com.velvafen.mobile.library.pojo.ResponseBody;
import com.rallevex.bdtool.BdApplication;
import com.rallevex.bdtool.R;
import com.rallevex.bdtool.base.CommonListFilterActivity;
import com.rallevex.bdtool.entity.IdNameBean;
import com.rallevex.bdtool.entity.securitymanager.SecurityManagerBean;
import com.rallevex.bdtool.entity.securitymanager.SecurityManagerItemEvent;
import com.rallevex.bdtool.entity.securitymanager.UploadPictureBody;
import com.rallevex.bdtool.http.BdApi;
import com.rallevex.bdtool.http.callback.BdCallback;
import com.rallevex.bdtool.mvp.securitymanager.search.SecurityManagerSearchActivity;
import com.rallevex.bdtool.utils.UploadPhotoTask;
import com.rallevex.bdtool.view.FilterSortViewV2;
import com.pelbeza.commons.adapter.ModelAdapter;
import com.pelbeza.commons.tools.BaseAsyncTask;
import com.pelbeza.commons.tools.Toasts;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * 安全管理: riders' traffic-police cases of one accident type. The sort menu picks the type, the
 * search icon opens the search by rider name, and each row takes a photo and syncs it to the
 * police the same way the search screen does.
 */
public class SecurityManagerActivity extends CommonListFilterActivity {
    private PhotoTaker photoTaker;

    /**
     * -1 means no row is selected. It is set when a type-34 event arrives and read when the upload
     * finishes.
     */
    private int selectedPosition = -1;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        addActionBarIcon(R.mipmap.ic_search_black, view -> openSearch(view));
        commonFilterView.setFilterText("");
        loadAccidentTypes();
    }

    /**
     * Registered only while this screen is visible, so the rows of the search screen on top of it
     * are not handled twice.
     */
    @Override
    protected void onStart() {
        super.onStart();
        EventBus.getDefault().register(this);
    }

    @Override
    protected void onStop() {
        super.onStop();
        EventBus.getDefault().unregister(this);
    }

    private void openSearch(View view) {
        startActivity(SecurityManagerSearchActivity.newIntent(this));
    }

    /**
     * The types become the sort menu; the first one is selected and its cases are loaded.
     */
    private void loadAccidentTypes() {
        BdApi.getRestClientV1().getPoliceAccidentTypes().enqueue(new BdCallback(this, true) {
            @Override
            protected void onBusinessSuccess(ResponseBody responseBody) {
                List<IdNameBean> types = responseBody.getContentAsList(IdNameBean.class);
                if (types == null || types.isEmpty()) {
                    applyListData(new ArrayList<>(), 1);
                    return;
                }
                for (int i = 0; i < types.size(); i++) {
                    commonFilterView.addSortItem(new FilterSortViewV2.Item(types.get(i).getId(), types.get(i).getName(), i == 0));
                }
                loadPage(1);
            }
        });
    }

    @Override
    public void loadPage(int page) {
        int accidentType = commonFilterView.getSortSelectedId();
        // No type yet: the types request has not come back.
        if (accidentType == -1) {
            return;
        }
        BdApi.getRestClientV1().getPoliceAccidentsByType(accidentType).enqueue(new BdCallback(this, true) {
            @Override
            protected void onBusinessSuccess(ResponseBody responseBody) {
                List<SecurityManagerBean> list = responseBody.getContentAsList(SecurityManagerBean.class);
                resetPage();
                // All cases of a type come back at once, so there is a single page.
                applyListData(list == null ? new ArrayList<>() : list, 1);
            }
        });
    }

    @Override
    public void loadNextPage(int page) {
        loadPage(page);
    }

    @Override
    public boolean shouldLoadOnCreate() {
        // The first load waits for the accident types.
        return true;
    }

    @Override
    public Class<? extends ModelAdapter.ViewHolder> getViewHolderClass() {
        return SecurityManagerViewHolder.class;
    }

    @Override
    public void onItemClicked(Object itemData) {
    }

    @Override
    public String getEmptyText() {
        return "暂无数据";
    }

    @Override
    public int getTitleRes() {
        return 0;
    }

    @Override
    public String getTitleText() {
        setCountVisibility(View.GONE);
        return "安全管理";
    }

    @Override
    protected void onFilterItem(FilterSortViewV2.Item item) {
    }

    @Override
    protected void onSortItem(FilterSortViewV2.Item item) {
        // Another accident type reloads the list.
        loadPage(1);
    }

    @Override
    protected void onOkItem(FilterSortViewV2.Item item) {
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // The request codes come from the PhotoTaker created for the most recent type-34 event.
        if (photoTaker != null && (requestCode == photoTaker.getAlbumRequestCode() || requestCode == photoTaker.getCameraRequestCode())) {
            if (resultCode == Activity.RESULT_OK) {
                if (requestCode == photoTaker.getAlbumRequestCode()) {
                    // An album pick has no camera output file.
                    photoTaker.setOriginFilePath("");
                }
                // Compression runs off the main thread; the upload starts once it has succeeded.
                new BaseAsyncTask<Void, Void, Boolean>(getActivity()) {

                    @Override
                    protected void onPostException(Exception e) {
                        e.printStackTrace();
                        Toasts.shortToast(e.getMessage());
                    }

                    @Override
                    protected void onPostWork(Boolean result) {
                        uploadPhoto(photoTaker.getCompressPhotoFileKey());
                    }

                    @Override
                    protected Boolean workInBackground(Void... params) throws Exception {
                        photoTaker.compressPhoto(SecurityManagerActivity.this.getActivity(), data);
                        return null;
                    }
                }.exec();
            }
        }
    }

    private void uploadPhoto(String key) {
        File file = BdApplication.getInstance().getDiskCache().get(key);
        new UploadPhotoTask(getActivity(), file.getAbsolutePath(), (success, photos) -> {
            onPhotoUploaded(success, photos);
        }).exec();
    }

    private void onPhotoUploaded(boolean success, List photos) {
        if (success) {
            List<SecurityManagerBean> items = getAdapter().getItems();
            // A reload meanwhile may have shortened the list, so the index is checked.
            if (selectedPosition != -1 && selectedPosition < items.size()) {
                UploadPhotoTask.UpPhotoBean upPhotoBean = (UploadPhotoTask.UpPhotoBean) photos.get(0);
                items.get(selectedPosition).setUrl(upPhotoBean.getUrl());
                getAdapter().notifyDataSetChanged();
            }
        } else {
            Toasts.shortToast("上传失败");
        }
    }

    /**
     * Type 34 opens the photo picker for the tapped row, type 17 sends that row's id and URL to
     * the sync endpoint.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void takerPhoto(final SecurityManagerItemEvent event) {
        switch (event.getRequestType()) {
            case 34:
                selectedPosition = event.getPosition();
                photoTaker = new PhotoTaker(10);
                photoTaker.setMaxSize(1600);
                photoTaker.setUseDiskLruCache(BdApplication.getInstance().getDiskCache());
                photoTaker.showDialog(this);
                break;
            case 17:
                BdApi.getRestClientV1().uploadPolicePicture(new UploadPictureBody(event.getId(), event.getUrl())).enqueue(new BdCallback(SecurityManagerActivity.this, true) {
                    @Override
                    protected void onBusinessSuccess(ResponseBody responseBody) {
                        Toasts.shortToast("同步交警成功");
                        // Reloaded so the rows show the state after the sync.
                        loadPage(1);
                    }
                });
                break;
            default:
                break;
        }
    }
}
