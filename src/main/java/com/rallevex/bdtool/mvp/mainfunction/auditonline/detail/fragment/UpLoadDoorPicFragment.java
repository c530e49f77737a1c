/*
 * Turns the audit card into an upload step for a door photo, with the pass and reject controls
 * hidden and a photo slot with a delete button in the content. Tapping the empty slot opens a
 * one-item menu that launches the camera through PhotoTaker. The result is compressed in the
 * background and stored in the application disk cache, and its cache key is kept in photoKey.
 * Tapping a filled slot opens the photo viewer, and confirming delete removes the cache entry and
 * empties the key.
 */
package com.rallevex.bdtool.mvp.mainfunction.auditonline.detail.fragment;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.velvafen.mobile.library.holder.ImageTextHolder;
import com.velvafen.mobile.library.holder.pojo.ImageText;
import com.velvafen.mobile.library.pojo.PhotoTaker;
import com.rallevex.bdtool.BdApplication;
import com.rallevex.bdtool.R;
import com.rallevex.bdtool.entity.online.DoorPicVer;
import com.rallevex.bdtool.mvp.photo.CheckPhotoActivity;
import com.rallevex.bdtool.utils.DialogUtils;
import com.squareup.picasso.Picasso;
import com.pelbeza.commons.adapter.ModelAdapter;
import com.pelbeza.commons.tools.BaseAsyncTask;
import com.pelbeza.commons.tools.Toasts;

public class UpLoadDoorPicFragment extends CommonAuditFragment {

    DoorPicVer doorPicVer;
    /**
     * Disk cache key of the compressed photo; null or empty means no photo is stored.
     */
    String photoKey;
    PhotoTaker photoTaker;
    ImageView photoView;
    ImageView deleteView;

    @Override
    int getRequestCode() {
        // Shares the DoorPic code with DoorPicFragment.
        return RequestCode.DoorPic.ordinal();
    }

    public String getPhotoKey() {
        return photoKey;
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Base handling runs first for the reject-reason code; only PhotoTaker's album and camera
        // codes are handled below.
        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode == photoTaker.getAlbumRequestCode()
                || requestCode == photoTaker.getCameraRequestCode()) {
            if (resultCode == Activity.RESULT_OK) {
                // Only album results reset the origin file path before compressing; camera results
                // keep the path photoTaker already holds.
                if (requestCode == photoTaker.getAlbumRequestCode()) {
                    photoTaker.setOriginFilePath("");
                }
                new BaseAsyncTask<Void, Void, Boolean>(getActivity()) {
                    @Override
                    protected Boolean workInBackground(Void... params) {
                        photoTaker.compressPhoto(UpLoadDoorPicFragment.this.getActivity(), data);
                        return null;
                    }

                    @Override
                    protected void onPostException(Exception ex) {
                        ex.printStackTrace();
                        Toasts.shortToast(ex.getMessage());
                    }

                    @Override
                    protected void onPostWork(Boolean result) {
                        // The key is read only after compression finishes; the slot then loads the
                        // cached file with loading and failure placeholders.
                        photoKey = photoTaker.getCompressPhotoFileKey();
                        Picasso.get().load(BdApplication.getInstance().getDiskCache()
                                .getFilePath(photoKey)).placeholder(R.mipmap.ic_photo_loading)
                                .error(R.mipmap.ic_photo_load_failed).into(photoView);
                        // Delete becomes visible only once a photo is in place.
                        deleteView.setVisibility(View.VISIBLE);
                    }
                }.exec();
            }
        }
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        setAuditName("上传门头照");
        doorPicVer = (DoorPicVer) getArguments().getSerializable("extra_verification");
        addTextItem("请上传BD和门头照的合影", "");
        View parentView = View.inflate(getActivity(), R.layout.item_upload_photo, null);
        photoView = (ImageView) parentView.findViewById(R.id.iv_photo);
        deleteView = (ImageView) parentView.findViewById(R.id.iv_delete);
        TextView prompt = (TextView) parentView.findViewById(R.id.tv_prompt);
        // The slot starts with the upload icon, no delete button and the prompt hidden.
        photoView.setImageResource(R.mipmap.ic_upload_icon);
        deleteView.setVisibility(View.GONE);
        prompt.setVisibility(View.GONE);
        // There is a single menu entry, so the dialog's click handler ignores the index and always
        // launches the camera.
        final ImageText[] items = {new ImageText(R.drawable.image, "拍照")};
        photoTaker = new PhotoTaker(22);
        photoTaker.setMaxSize(1600);
        // The same disk cache is read in onPostWork and cleared on delete, so photoKey is only
        // meaningful against it.
        photoTaker.setUseDiskLruCache(BdApplication.getInstance().getDiskCache());
        photoView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // With no stored photo the tap opens the picker dialog; otherwise it opens the
                // viewer with the cache key.
                if (TextUtils.isEmpty(photoKey)) {
                    new AlertDialog.Builder(getActivity())
                            .setTitle("选择照片").setAdapter(new ModelAdapter<ImageText>(getActivity(),
                            items, R.layout.item_image_text, ImageTextHolder.class), new DialogInterface
                            .OnClickListener() {
                                @Override
                                public void onClick(DialogInterface dialogInterface, int i) {
                                    photoTaker.onCameraClick(getActivity());
                                }
                            })
                            .setPositiveButton("取消", null)
                            .create().show();
                } else {
                    startActivity(CheckPhotoActivity.createViewIntent(getActivity(), photoKey, false));
                }
            }
        });
        deleteView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                DialogUtils.showTipsDialogWithButtons(getContext(), R.mipmap.icon_warning,
                        getResources().getString(R.string.delete_photo_tips),
                        getResources().getString(R.string.delete),
                        getResources().getString(R.string.cancel),
                        new View.OnClickListener() {
                            @Override
                            public void onClick(View view) {
                                // Resets the slot, drops the cached file and empties the key, so
                                // the next tap opens the picker again.
                                deleteView.setVisibility(View.GONE);
                                photoView.setImageResource(R.mipmap.ic_upload_icon);
                                BdApplication.getInstance().getDiskCache().remove(photoKey);
                                photoKey = "";
                            }
                        }, null);
            }
        });
        addView(parentView);
        //上传照片无拒绝选项
        rejectView.setVisibility(View.GONE);
        // Nothing in this fragment checks a radio button, so getResultCode returns null and
        // isResultSelected stays false here.
        resultRG.setVisibility(View.GONE);
    }

}
