/*
 * Hosts a three-column photo grid whose list is shared with the adapter. Deletions made in the
 * grid and URLs added after uploads both land in the list sent back on confirm. Each accepted
 * camera or album result is compressed and uploaded in the background behind an upload dialog, and
 * only a non-empty URL is added. In view-only mode the confirm button is hidden, so no result is
 * set.
 */
package com.rallevex.bdtool.mvp.mainfunction.pointmanage.kapotential.selectphoto;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.velvafen.mobile.library.http.JavaApi;
import com.velvafen.mobile.library.pojo.PhotoTaker;
import com.velvafen.mobile.library.pojo.ResponseBody;
import com.velvafen.mobile.library.utils.HttpAsyTask;
import com.rallevex.bdtool.BdApplication;
import com.rallevex.bdtool.R;
import com.rallevex.bdtool.base.BaseToolbarActivity;
import com.rallevex.bdtool.utils.DialogUtils;

import java.util.ArrayList;

/**
 * Picks up to maxCount photos. Each taken or chosen photo is compressed and uploaded at once, and
 * its URL joins the list. Confirm returns the URLs as "photoPaths". With the "editable" extra set
 * to false the photos are only shown.
 */
public class SelectPhotoActivity extends BaseToolbarActivity {

    private RecyclerView photoRv;
    private TextView confirmTv;
    private SelectPhotoAdapter adapter;
    private ArrayList<String> photoPaths;
    private PhotoTaker photoTaker;
    private boolean editable;

    /**
     * Always stores a non-null list and never sets "editable", so screens opened this way start
     * editable.
     */
    public static Intent createIntent(Activity activity, ArrayList<String> photoPaths, int titleRes, int maxCount) {
        Intent intent = new Intent(activity, SelectPhotoActivity.class);
        intent.putStringArrayListExtra("photoPaths", photoPaths == null ? new ArrayList<>() : photoPaths);
        intent.putExtra("titleRes", titleRes);
        intent.putExtra("maxCount", maxCount);
        return intent;
    }

    @Override
    protected int contentView() {
        return R.layout.activity_select_photo;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setTitle(getIntentExtras().getInt("titleRes"));
        editable = getIntentExtras().getBoolean("editable", true);
        // Copied into a new list, so edits here leave the caller's list untouched until confirm
        // returns this copy. It relies on the extra being present, which createIntent ensures.
        photoPaths = new ArrayList<>(getIntentExtras().getStringArrayList("photoPaths"));
        photoTaker = new PhotoTaker(0);
        photoTaker.setMaxSize(1600);
        photoTaker.setUseDiskLruCache(BdApplication.getInstance().getDiskCache());

        photoRv = (RecyclerView) findViewById(R.id.rv_select_photo);
        confirmTv = (TextView) findViewById(R.id.tv_select_photo_confirm);
        photoRv.setLayoutManager(new GridLayoutManager(this, 3));
        adapter = new SelectPhotoAdapter(this, photoPaths,
                editable ? SelectPhotoAdapter.MODE_EDIT : SelectPhotoAdapter.MODE_VIEW,
                getIntentExtras().getInt("maxCount"));
        // The add cell opens the photo taker's choice dialog, and its result comes back through
        // onActivityResult.
        adapter.setOnAddClickListener(v -> photoTaker.showDialog(this));
        photoRv.setAdapter(adapter);
        confirmTv.setVisibility(editable ? View.VISIBLE : View.GONE);
        confirmTv.setOnClickListener(v -> {
            Intent data = new Intent();
            data.putStringArrayListExtra("photoPaths", photoPaths);
            setResult(RESULT_OK, data);
            finish();
        });
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Cancelled results are ignored, and so are request codes other than the photo taker's
        // camera and album codes.
        if (resultCode != RESULT_OK
                || (requestCode != photoTaker.getCameraRequestCode() && requestCode != photoTaker.getAlbumRequestCode())) {
            return;
        }
        if (requestCode == photoTaker.getAlbumRequestCode()) {
            photoTaker.setOriginFilePath("");
        }
        new HttpAsyTask<Void, Void>(this, new DialogUtils.UploadDialog(this)) {
            @Override
            protected ResponseBody workInBackground(Void... voids) {
                // Runs off the main thread. It compresses the photo into the disk cache, then
                // uploads the cached file found by its key. An empty URL becomes a failed body
                // carrying a message instead of a list entry.
                photoTaker.compressPhoto(SelectPhotoActivity.this, data);
                String url = JavaApi.uploadFile(BdApplication.getInstance().getDiskCache().get(photoTaker.getCompressPhotoFileKey()));
                if (TextUtils.isEmpty(url)) {
                    return ResponseBody.failed("上传图片失败");
                }
                ResponseBody body = ResponseBody.success();
                body.setContent(url);
                return body;
            }

            @Override
            public void onOk(ResponseBody res) {
                // The URL is added without checking maxCount; the adapter drops its add cell once
                // the size reaches maxCount.
                photoPaths.add(res.getContent());
                adapter.notifyDataSetChanged();
            }
        }.exec();
    }
}
