/*
 * Gets one photo from the camera or the gallery, then decodes it at a bounded size, turns it
 * upright and saves a JPEG copy. Permissions are asked for first through SoulPermission. The copy
 * goes into the LruDiskCache under a time-based key when one is set, and otherwise into a file in
 * the auto cache dir. The caller starts a flow with takePhoto, pickPhoto, showDialog or the
 * on*Click methods, and then passes the onActivityResult intent to compressPhoto. originFilePath
 * is the shared state that links the two steps: the camera flow sets it to the capture target
 * before launching, and the gallery flow clears it. Once an upload has set networkUrl,
 * deleteFileIfUploaded removes the compressed file.
 */
package com.velvafen.mobile.library.pojo;

import android.Manifest;
import android.app.Activity;
import android.app.AlertDialog;
import android.content.ContentValues;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Matrix;
import android.net.Uri;
import android.provider.MediaStore;
import android.text.TextUtils;

import com.velvafen.mobile.library.cache.LruDiskCache;
import com.velvafen.mobile.library.holder.ImageTextHolder;
import com.velvafen.mobile.library.holder.pojo.ImageText;
import com.velvafen.mobile.library.utils.FileProviderUtils;
import com.velvafen.mobile.library.utils.ImageUtil;
import com.qw.soul.permission.SoulPermission;
import com.qw.soul.permission.bean.Permission;
import com.qw.soul.permission.bean.Permissions;
import com.qw.soul.permission.callbcak.CheckRequestPermissionsListener;
import com.qw.soul.permission.callbcak.GoAppDetailCallBack;
import com.pelbeza.commons.R;
import com.pelbeza.commons.adapter.ModelAdapter;
import com.pelbeza.commons.tools.BitmapUtil;
import com.pelbeza.commons.tools.Container;
import com.pelbeza.commons.tools.DevUtil;
import com.pelbeza.commons.tools.ExifHelper;
import com.pelbeza.commons.tools.FileUtil;
import com.pelbeza.commons.tools.Toasts;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.IOException;
import java.io.Serializable;

/**
 * 获取图片
 */
public class PhotoTaker implements Serializable {

    private static final long serialVersionUID = 1L;
    /**
     * Package-visible. Non-empty means the last flow was the camera, and compressPhoto uses that
     * to pick its branch.
     */
    String originFilePath; // 未压缩图片路径
    private String filePath; // 压缩后缓存图片路径
    private String networkUrl; // 上传成功后网络连接
    private String fileKey; // 使用LRU缓存文件的key
    private LruDiskCache diskCache;
    /**
     * Default request codes are 0 for the camera and 1 for the album; the one-argument constructor
     * replaces both.
     */
    private int cameraRequestCode = 0;
    private int albumRequestCode = 1;
    /**
     * Bound passed to the ImageUtil decoders for both sources; change it with setMaxSize before
     * compressPhoto.
     */
    private int maxSize = 800;

    public PhotoTaker() {
    }

    /**
     * The album code is always the camera code plus one, so 100 gives 100 for the camera and 101
     * for the album; callers must keep both values free.
     */
    public PhotoTaker(int cameraRequestCode) {
        this.cameraRequestCode = cameraRequestCode;
        this.albumRequestCode = cameraRequestCode + 1;
    }

    /**
     * Call this with the intent returned for either request code. Both branches report failure as
     * RuntimeException with a message meant for the user, and an OutOfMemoryError is turned into
     * one too, so a single catch can show getMessage.
     */
    public void compressPhoto(Context context, Intent data) {
        try {
            // 按指定大小，把图片读到内存中
            if (!TextUtils.isEmpty(originFilePath)) { // 拍照
                compressPhotoFromCamera(context, data);
            } else { // 相册
                compressPhotoFromAlbum(context, data);
            }
        } catch (OutOfMemoryError e) {
            throw new RuntimeException("手机内存不足，重启手机试试！");
        }
    }

    private void compressPhotoFromAlbum(Context context, Intent data) {
        // Cleared here as well, so getOriginFilePath returns null after a gallery pick and a later
        // call cannot fall into the camera branch.
        originFilePath = null;
        // 设置缓存参数 ---》 按指定大小，把图片读到内存中
        Bitmap bitmap = ImageUtil.getBitmapFromAlbum(context, data, maxSize);
        // Orientation is read from the picked content Uri, not from a file path, because gallery
        // results arrive as a Uri.
        int rotate = ImageUtil.getImageOrientation(context, data.getData());
        if (rotate != 0) {
            bitmap = getRotatedBitmap(rotate, bitmap);
        }

        // 图片压缩
        if (diskCache != null) { // LruCache中存压缩后的图片
            // The key is the current time in milliseconds, which the caller reads back through
            // getCompressPhotoFileKey; this branch leaves filePath as it was.
            fileKey = String.valueOf(System.currentTimeMillis());
            ByteArrayOutputStream baos = new ByteArrayOutputStream();
            // Quality 90 JPEG; the whole encoded image is held in memory before it is written to
            // the cache.
            bitmap.compress(Bitmap.CompressFormat.JPEG, 90, baos);
            try {
                diskCache.put(fileKey, new ByteArrayInputStream(baos.toByteArray()));
            } catch (IOException e) {
                // A failed put is logged and thrown, so the caller never gets a key without an entry.
                e.printStackTrace();
                throw new RuntimeException("图片保存失败，请重试！");
            }
        } else { // sd卡中存压缩后的图片
            // The file branch sets only filePath and leaves fileKey as it was, so the getter that
            // matches the configured storage is the one to read.
            File saveFile = new File(FileUtil.getAutoCacheDir(Container.getContext()), System.currentTimeMillis() + ".jpg");
            filePath = saveFile.getAbsolutePath();
            BitmapUtil.Bitmap2File(saveFile, bitmap);
        }
    }

    private void compressPhotoFromCamera(Context context, Intent data) {
        // 读原图exif信息，判断旋转角度
        int rotate = 0;
        // EXIF is read from the full-size file the camera wrote. If the read fails with
        // IOException, rotate stays 0 and the image is kept as decoded.
        ExifHelper exifHelper = new ExifHelper();
        try {
            exifHelper.createInFile(originFilePath);
            exifHelper.readExifData();
            rotate = exifHelper.getOrientation();
            DevUtil.d("zqt", "rotate=" + rotate);
        } catch (IOException e) {
            e.printStackTrace();
        }
        // 设置缓存参数 ---》 按指定大小，把图片读到内存中
        Bitmap bitmap = ImageUtil.getBitmapFromCamera(context, originFilePath, data, maxSize);
        if (bitmap == null) {
            throw new RuntimeException("无法获取图片，请重新拍摄！");
        }
        if (rotate != 0) {
            bitmap = getRotatedBitmap(rotate, bitmap);
        }

        // 图片压缩
        if (diskCache != null) { // LruCache中存压缩后的图片
            fileKey = String.valueOf(System.currentTimeMillis());
            ByteArrayOutputStream baos = new ByteArrayOutputStream();
            bitmap.compress(Bitmap.CompressFormat.JPEG, 90, baos);
            try {
                diskCache.put(fileKey, new ByteArrayInputStream(baos.toByteArray()));
            } catch (IOException e) {
                e.printStackTrace();
                throw new RuntimeException("图片保存失败，请重试！");
            }
        } else { // sd卡中存压缩后的图片
            File saveFile = new File(FileUtil.getAutoCacheDir(Container.getContext()), System.currentTimeMillis() + ".jpg");
            filePath = saveFile.getAbsolutePath();
            BitmapUtil.Bitmap2File(saveFile, bitmap);
        }

        // insert to MediaStore
        ContentValues values = new ContentValues();
        final File file = new File(originFilePath);
        long dateTaken = System.currentTimeMillis();
        values.put(MediaStore.Images.Media.TITLE, file.getName());
        values.put(MediaStore.Images.ImageColumns.DISPLAY_NAME, file.getName());
        values.put(MediaStore.Images.ImageColumns.DATE_MODIFIED, dateTaken);
        values.put(MediaStore.Images.ImageColumns.DATE_ADDED, dateTaken);
        values.put(MediaStore.Images.ImageColumns.DATA, file.getAbsolutePath());
        values.put(MediaStore.Images.ImageColumns.SIZE, file.length());
        values.put(MediaStore.Images.ImageColumns.DESCRIPTION, "BD工具拍摄的照片");
        values.put(MediaStore.Images.ImageColumns.MIME_TYPE, "image/jpeg");

        // The application context is used for the insert, so the activity is not needed after this
        // point.
        context.getApplicationContext().getContentResolver().insert(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, values);
    }

    /**
     * Returns a new bitmap turned by the given angle. A 90 turn of an 800x600 image gives 600x800.
     * If creating the copy runs out of memory, the input is returned unrotated.
     */
    private Bitmap getRotatedBitmap(int rotate, Bitmap bitmap) {
        Matrix matrix = new Matrix();
        if (rotate == 180) {
            matrix.setRotate(rotate);
        } else { // 绕图片中心旋转
            // Angles other than 180 turn about the image centre, for example (400, 300) for an
            // 800x600 bitmap.
            matrix.setRotate(rotate, bitmap.getWidth() / 2f, bitmap.getHeight() / 2f);
        }
        Bitmap newBitmap;
        try {
            // The filter flag is true, so the resampled output is smoothed.
            newBitmap = Bitmap.createBitmap(bitmap, 0, 0, bitmap.getWidth(), bitmap.getHeight(), matrix, true);
            bitmap = newBitmap;
        } catch (OutOfMemoryError e) {
        }
        return bitmap;
    }

    public void pickPhoto(Activity activity) {
        onAlbumClick(activity);
    }

    public void takePhoto(Activity activity) {
        onCameraClick(activity);
    }

    /**
     * 上传成功后删除文件
     */
    public void deleteFileIfUploaded() {
        // Deletes only when there is both a local compressed path and a recorded network URL.
        // Cache entries stored under fileKey are not touched, and the result of delete is ignored.
        if (!TextUtils.isEmpty(getFilePath()) && !TextUtils.isEmpty(getNetworkUrl())) { // 已上传成功
            File file = new File(getFilePath());
            file.delete();
        }
    }

    /**
     * 点击拍摄图片按钮，并通过Intent跳转
     */
    public void onCameraClick(final Activity activity) {
        // Needs camera and both storage permissions. The capture is written to a file, so storage
        // access is required as well as the camera.
        SoulPermission.getInstance().checkAndRequestPermissions(Permissions.build(Manifest.permission.CAMERA,
                Manifest.permission.READ_EXTERNAL_STORAGE,
                Manifest.permission.WRITE_EXTERNAL_STORAGE),
                new CheckRequestPermissionsListener() {
                    @Override
                    public void onAllPermissionOk(Permission[] allPermissions) { // 全部允许

                        // With no mounted card no intent is sent, and originFilePath keeps its
                        // previous value.
                        if (FileUtil.hasOneSDCardMounted()) {
                            File file = new File(FileUtil.getBdAlbumPath(), System.currentTimeMillis() + ".jpg");
                            // Set before the camera check and before launch, so that compressPhoto
                            // later takes the camera branch and knows which file the capture went
                            // to.
                            originFilePath = file.getAbsolutePath();
                            // The file is handed over through FileProviderUtils as a Uri, and the
                            // camera app writes the full image to it through EXTRA_OUTPUT.
                            Uri uri = FileProviderUtils.getUriFromFile(file);

                            Intent intent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
                            intent.putExtra(MediaStore.EXTRA_OUTPUT, uri);
                            // resolveActivity returns null when no installed app can take a
                            // picture; in that case only a toast is shown.
                            if (intent.resolveActivity(activity.getPackageManager()) != null) {
                                activity.startActivityForResult(intent, getCameraRequestCode());
                            } else {
                                Toasts.shortToast("没有相机，无法拍照");
                            }
                        } else {
                            Toasts.shortToast("没有sd卡，无法拍照");
                        }
                    }

                    @Override
                    public void onPermissionDenied(Permission[] refusedPermissions) {
                        // The dialog is built on SoulPermission's top activity rather than the
                        // passed activity.
                        AlertDialog.Builder builder = new AlertDialog.Builder(SoulPermission.getInstance().getTopActivity());
                        String notice = "";
                        // Joins the description of each refused permission, one per line, into the
                        // dialog message.
                        for (int i = 0, count = refusedPermissions.length; i < count; i++) {
                            String permissionName = refusedPermissions[i].getPermissionNameDesc();
                            notice += permissionName + "\n";
                        }
                        builder.setTitle("授权提示")
                                .setMessage("以下权限被拒绝\n" + notice + ",请同意后继续操作")
                                .setPositiveButton("去授权", new DialogInterface.OnClickListener() {
                                    @Override
                                    public void onClick(DialogInterface dialog, int which) {
                                        SoulPermission.getInstance().goApplicationSettings(new GoAppDetailCallBack() {
                                            @Override
                                            public void onBackFromAppDetail(Intent data) {// 从应用详情回来，再次检测权限
                                                // On return from app settings the whole check starts
                                                // again, so the camera opens only if every
                                                // permission is now granted.
                                                onCameraClick(activity);
                                            }
                                        });
                                    }
                                })
                                .setNegativeButton("取消", null);
                        builder.create().show();
                    }
                });
    }

    /**
     * 从相册选取照片
     */
    public void onAlbumClick(final Activity activity) {
        // Only read-storage access is requested for the gallery flow.
        SoulPermission.getInstance().checkAndRequestPermissions(Permissions.build(Manifest.permission.READ_EXTERNAL_STORAGE,
                Manifest.permission.READ_EXTERNAL_STORAGE),
                new CheckRequestPermissionsListener() {
                    @Override
                    public void onAllPermissionOk(Permission[] allPermissions) { // 全部允许
                        try {
                            Intent albumIntent = new Intent(Intent.ACTION_GET_CONTENT, null);
                            albumIntent.setType("image/*");
                            // Cleared before launch so the result of this request is compressed
                            // through the album branch.
                            originFilePath = null;
                            activity.startActivityForResult(albumIntent, getAlbumRequestCode());
                        } catch (Exception e) {
                            // Any exception while starting the chooser, such as no app handling
                            // the intent, ends in a toast and nothing is launched.
                            Toasts.shortToast("图片未找到");
                        }
                    }

                    @Override
                    public void onPermissionDenied(Permission[] refusedPermissions) {
                        AlertDialog.Builder builder = new AlertDialog.Builder(SoulPermission.getInstance().getTopActivity());
                        String notice = "";
                        for (int i = 0, count = refusedPermissions.length; i < count; i++) {
                            String permissionName = refusedPermissions[i].getPermissionNameDesc();
                            notice += permissionName + "\n";
                        }
                        builder.setTitle("授权提示")
                                .setMessage("以下权限被拒绝\n" + notice + ",请同意后继续操作")
                                .setPositiveButton("去授权", new DialogInterface.OnClickListener() {
                                    @Override
                                    public void onClick(DialogInterface dialog, int which) {
                                        SoulPermission.getInstance().goApplicationSettings(new GoAppDetailCallBack() {
                                            @Override
                                            public void onBackFromAppDetail(Intent data) {// 从应用详情回来，再次检测权限
                                                // Re-runs the gallery flow after settings, as the
                                                // camera flow does.
                                                onAlbumClick(activity);
                                            }
                                        });
                                    }
                                })
                                .setNegativeButton("取消", null);
                        builder.create().show();
                    }
                });
    }

    public void showDialog(final Activity activity) {
        // The adapter shows items in array order, so the index here must match the which values in
        // the switch below.
        ImageText[] itemList = new ImageText[2];
        itemList[0] = new ImageText(R.drawable.take_photo, "拍照");
        itemList[1] = new ImageText(R.drawable.image, "相册");

        // The positive button only closes the dialog; the two list items decide what happens.
        new AlertDialog.Builder(activity).setTitle("选择照片").setAdapter(new ModelAdapter<>(activity, itemList, R.layout.item_image_text,
                ImageTextHolder.class), new DialogInterface.OnClickListener() {

            @Override
            public void onClick(DialogInterface dialog, int which) {
                switch (which) {
                    case 0:
                        onCameraClick(activity);
                        break;
                    case 1:
                        onAlbumClick(activity);
                        break;
                }
            }
        }).setPositiveButton("取消", null).create().show();
    }

    /**
     * Offered after a failed upload. Index 0 hands control to the listener and does nothing when
     * it is null, while 1 and 2 restart the camera or gallery flow.
     */
    public void showFailedDialog(final Activity activity, final OnClickReUploadListener listener) {
        ImageText[] itemList = new ImageText[3];
        itemList[0] = new ImageText(R.drawable.upload, "重新上传");
        itemList[1] = new ImageText(R.drawable.take_photo, "重新拍照");
        itemList[2] = new ImageText(R.drawable.image, "重新从相册选择");

        new AlertDialog.Builder(activity).setTitle("上传失败").setAdapter(new ModelAdapter<>(activity, itemList, R.layout.item_image_text,
                ImageTextHolder.class), new DialogInterface.OnClickListener() {

            @Override
            public void onClick(DialogInterface dialog, int which) {
                switch (which) {
                    case 0:
                        if (listener != null) {
                            listener.onClickReUpload();
                        }
                        break;
                    case 1:
                        onCameraClick(activity);
                        break;
                    case 2:
                        onAlbumClick(activity);
                        break;
                }
            }
        }).setPositiveButton("取消", null).create().show();
    }

    public int getAlbumRequestCode() {
        return albumRequestCode;
    }

    public int getCameraRequestCode() {
        return cameraRequestCode;
    }

    /**
     * 获取压缩图片缓存key
     */
    public String getCompressPhotoFileKey() {
        return fileKey;
    }

    /**
     * 获取压缩图片缓存路径
     */
    public String getFilePath() {
        return filePath;
    }

    public String getNetworkUrl() {
        return networkUrl;
    }

    /**
     * 获取原始图片路径
     */
    public String getOriginFilePath() {
        return originFilePath;
    }

    public void setFilePath(String filePath) {
        this.filePath = filePath;
    }

    public void setMaxSize(int maxSize) {
        this.maxSize = maxSize;
    }

    public void setNetworkUrl(String networkUrl) {
        this.networkUrl = networkUrl;
    }

    /**
     * A non-empty value makes the next compressPhoto treat its intent as a camera capture stored
     * at this path.
     */
    public void setOriginFilePath(String originFilePath) {
        this.originFilePath = originFilePath;
    }

    /**
     * 使用LRU缓存
     */
    public void setUseDiskLruCache(LruDiskCache diskCache) {
        this.diskCache = diskCache;
    }

    /**
     * Called from showFailedDialog when the user picks the re-upload item.
     */
    public interface OnClickReUploadListener {
        void onClickReUpload();
    }

}
