/*
 * Loads, scales and saves bitmaps for album picks and camera capture. An album result is resolved
 * from its Uri to a file path through MediaStore, decoded with a sample size from
 * calculateSampleSize, then shrunk by getPerfectBitmap so the longer side is at most maxSize. If
 * that yields nothing, MediaStore decodes the Uri directly. A camera result tries the file path
 * first and falls back to the bitmap in the intent extras. saveBitmap2Gallery writes a PNG through
 * MediaStore on Android 10 and later, and straight to shared storage before that.
 */
package com.velvafen.mobile.library.utils;

import android.content.ContentResolver;
import android.content.ContentValues;
import android.content.Context;
import android.content.Intent;
import android.database.Cursor;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.media.ThumbnailUtils;
import android.net.Uri;
import android.os.Build;
import android.os.Environment;
import android.provider.MediaStore;
import android.text.TextUtils;

import com.pelbeza.commons.tools.DevUtil;

import java.io.BufferedInputStream;
import java.io.BufferedOutputStream;
import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.URL;

public class ImageUtil {

    /**
     * Default pixel limit for the longer side, used by the overloads that take no maxSize.
     */
    public static final int MAX_SIZE = 800;

    /**
     * Reads the whole stream of any URL that java.net.URL can open into memory, then decodes it.
     * Returns null for an empty url, an IOException or data that cannot be decoded. The I/O
     * blocks, so network URLs must not be read on the main thread.
     */
    public static Bitmap GetLocalOrNetBitmap(String url) {
        if (TextUtils.isEmpty(url)) return null;
        Bitmap bitmap = null;
        InputStream in = null;
        BufferedOutputStream out = null;
        try {
            in = new BufferedInputStream(new URL(url).openStream(), 512);
            final ByteArrayOutputStream dataStream = new ByteArrayOutputStream();
            out = new BufferedOutputStream(dataStream, 512);
            copy(in, out);
            out.flush();
            final byte[] data = dataStream.toByteArray();
            BitmapFactory.Options options = new BitmapFactory.Options();
            // A sample size of 4 turns each 4x4 block of pixels into one; for example, 2000x1200
            // decodes to 500x300.
            options.inSampleSize = 4;
            bitmap = BitmapFactory.decodeByteArray(data, 0, data.length, options);
        } catch (IOException e) {
            e.printStackTrace();
        } finally {
            if (in != null) {
                try {
                    in.close();
                } catch (IOException e) {
                    e.printStackTrace();
                }
            }
        }
        return bitmap;
    }

    /**
     * Copies in 512-byte chunks until read returns -1. Neither stream is closed here.
     */
    private static void copy(InputStream in, OutputStream out) throws IOException {
        byte[] b = new byte[512];
        int read;
        while ((read = in.read(b)) != -1) {
            out.write(b, 0, read);
        }
    }

    @Deprecated
    public static Bitmap getBitmapFromAlbumByFilePath(Context context, Intent data) {
        return getBitmapFromAlbumByFilePath(context, data, MAX_SIZE);
    }

    /**
     * Resolves the picked Uri to a file path through the DATA column, then decodes it scaled to
     * maxSize. Returns null when no path can be found. The cursor is closed in finally on every
     * path.
     */
    public static Bitmap getBitmapFromAlbumByFilePath(Context context, Intent data, int maxSize) {
        Uri originalUri;
        Bitmap b = null;
        // 图片解析方案一，根据文件路径解析图片
        originalUri = data.getData();
        ContentResolver resolver = context.getContentResolver();
        if (resolver != null && originalUri != null) {

            Cursor c = resolver.query(originalUri, null, null, null, null);
            try {
            if (c != null && c.getCount() > 0) {
                c.moveToFirst();
                int column = c.getColumnIndex(MediaStore.Images.ImageColumns.DATA);
                if (column < 0) {

                    String strType = "" + c.getString(c.getColumnIndex("document_id"));
                    if (strType != null && strType.contains("image:")) {
                        String strImgId = strType.substring(6);
                        originalUri = Uri.parse("content://media/external/images/media/" + strImgId);
                        resolver = context.getContentResolver();
                        if (resolver != null && originalUri != null) {
                            // The first cursor is closed before c is replaced; the replacement is
                            // the one finally closes.
                            c.close();
                            c = resolver.query(originalUri, null, null, null, null);
                            if (c != null && c.getCount() > 0) {
                                c.moveToFirst();
                                column = c.getColumnIndex(MediaStore.Images.ImageColumns.DATA);
                                if (column < 0) {
                                    DevUtil.d("zqt", "column=" + column);
                                    return null;
                                }
                            } else {
                                return null;
                            }
                        } else {
                            return null;
                        }
                    } else {
                        return null;
                    }
                }
                String path = c.getString(column);
                // getBitmapTransform can only reduce by a whole-number sample size, so
                // getPerfectBitmap then scales to the exact limit.
                b = getBitmapTransform(path, maxSize);
                if (b != null) {
                    b = getPerfectBitmap(b, maxSize);
                }
            }
            } finally {
                if (c != null) {
                    c.close();
                }
            }
        }
        return b;

    }

    public static Bitmap getBitmapFromAlbum(Context context, Intent data) {
        return getBitmapFromAlbum(context, data, MAX_SIZE);
    }

    /**
     * Decodes in two passes. The first, with inJustDecodeBounds, reads only the size; the second
     * decodes with a sample size. Returns null when no size can be read, such as for a missing
     * file. RGB_565 uses two bytes per pixel and has no alpha.
     */
    public static Bitmap getBitmapTransform(String path, int maxSize) {
        Bitmap b = null;
        BitmapFactory.Options options = new BitmapFactory.Options();
        options.inPreferredConfig = Bitmap.Config.RGB_565;
        options.inJustDecodeBounds = true;
        BitmapFactory.decodeFile(path, options);
        DevUtil.d("zqt", "1-" + options.outWidth + "-" + options.outHeight);
        if (options.outWidth == 0 || options.outHeight == 0) {
            return null;
        }
        options.inJustDecodeBounds = false;
        // Example: a 4000x3000 file with maxSize 800 has a ratio of 1.33, which is above 1, so the
        // sample size is 4000/800 = 5. BitmapFactory rounds that down to a power of two, 4, and
        // gives 1000x750.
        options.inSampleSize = calculateSampleSize(options.outWidth, options.outHeight, maxSize, maxSize);
        b = BitmapFactory.decodeFile(path, options);
        return b;
    }

    /**
     * Reads the ORIENTATION column of the first row for the Uri. Returns 0 for a null or empty
     * cursor or any exception, so these cases look the same as an image with no rotation.
     */
    public static int getImageOrientation(Context context, Uri url) {
        String[] projection = { MediaStore.Images.ImageColumns.ORIENTATION };
        int orientation = 0;
        try {
            Cursor cursor = context.getContentResolver().query(url, projection, null, null, null);
            if (cursor != null) {
                // orientation实际上应该只有一列
                if (cursor.moveToPosition(0)) {
                    orientation = cursor.getInt(0);
                }
                cursor.close();
            }
        } catch (Exception e) {
        }
        return orientation;

    }

    /**
     * Tries the path-based decode first. If it yields null, MediaStore decodes the Uri and the
     * result is shrunk to maxSize. If both fail, the result is null.
     */
    public static Bitmap getBitmapFromAlbum(Context context, Intent data, int maxSize) {
        Bitmap b = null;
        b = getBitmapFromAlbumByFilePath(context, data, maxSize);
        if (b == null) {
            try {
                // This decode is not sampled, so the full image is loaded before getPerfectBitmap
                // reduces it.
                b = MediaStore.Images.Media.getBitmap(context.getContentResolver(), data.getData());
                b = getPerfectBitmap(b, maxSize);
            } catch (FileNotFoundException e) {
                e.printStackTrace();
            } catch (IOException e) {
                e.printStackTrace();
            }
            if (b != null) {
                DevUtil.d("zqt", b.getWidth() + "-1-" + b.getHeight());
            }
        }
        return b;
    }

    public static Bitmap getBitmapFromCamera(Context context, String path, Intent data) {
        return getBitmapFromCamera(context, path, data, MAX_SIZE);
    }

    /**
     * Decodes the file at path first. When that yields null, the bitmap under the "data" extra is
     * used, so data must be non-null then. Either bitmap is then shrunk to maxSize.
     */
    public static Bitmap getBitmapFromCamera(Context context, String path, Intent data, int maxSize) {
        Bitmap b = null;

        // 图片解析方案一，根据文件路径解析图片
        b = getBitmapTransform(path, maxSize);

        if (b == null && data.getExtras() != null) {
            // 图片解析方案二，根据Bitmap
            b = (Bitmap) data.getExtras().get("data");
        }
        if (b != null) {
            b = getPerfectBitmap(b, maxSize);
        }
        return b;
    }

    /**
     * Saves the bitmap unscaled as a PNG under Pictures/Dada and registers it with MediaStore.
     * Returns whether compression succeeded.
     */
    public static boolean saveBitmap2Gallery(Context context, Bitmap photo) {
        String imagePath = Environment.DIRECTORY_PICTURES + "/Dada";
        // From Android 10 the row is inserted with IS_PENDING set, which hides it from other apps
        // until the write is done. The flag is cleared by the update afterwards.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
            String mimeType = "image/png";
            ContentValues values = contentValues();
            values.put(MediaStore.Images.Media.MIME_TYPE, mimeType);
            values.put(MediaStore.Images.Media.DATE_ADDED, System.currentTimeMillis() / 1000);
            values.put(MediaStore.Images.Media.DATE_TAKEN, System.currentTimeMillis());
            values.put(MediaStore.Images.Media.RELATIVE_PATH, imagePath);
            values.put(MediaStore.Images.Media.IS_PENDING, true);
            Uri uri = context.getContentResolver().insert(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, values);
            if (uri != null) {
                try {
                    boolean saved = saveImageToStream(photo, context.getContentResolver().openOutputStream(uri));
                    values.put(MediaStore.Images.Media.IS_PENDING, false);
                    context.getContentResolver().update(uri, values, null, null);
                    return saved;
                } catch (FileNotFoundException e) {
                    e.printStackTrace();
                    return false;
                }
            }
        } else {
            // Before Android 10 the file is written under external storage, named by the current
            // time in milliseconds. Its path then goes into MediaStore's DATA column so the
            // gallery can list it.
            File storePath = new File(Environment.getExternalStorageDirectory(), imagePath);
            if (!storePath.exists()) {
                storePath.mkdirs();
            }
            String fileName = System.currentTimeMillis() + ".png";
            File file = new File(storePath, fileName);
            FileOutputStream outputStream = null;
            try {
                outputStream = new FileOutputStream(file);
                boolean saved = saveImageToStream(photo, outputStream);
                if (file.getAbsolutePath() != null) {
                    ContentValues values = contentValues();
                    values.put(MediaStore.Images.Media.DATA, file.getAbsolutePath());
                    context.getContentResolver().insert(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, values);
                }

                return saved;
            } catch (FileNotFoundException e) {
                e.printStackTrace();
                return false;
            }
        }
        // Reached only when the MediaStore insert returns null.
        return false;
    }

    private static ContentValues contentValues() {
        ContentValues values = new ContentValues();
        values.put(MediaStore.Images.Media.MIME_TYPE, "image/png");
        values.put(MediaStore.Images.Media.DATE_ADDED, System.currentTimeMillis() / 1000);
        values.put(MediaStore.Images.Media.DATE_TAKEN, System.currentTimeMillis());
        return values;
    }

    /**
     * Compresses at quality 100, which PNG ignores because it is lossless, then closes the stream.
     * A null stream, such as from openOutputStream, gives false.
     */
    private static boolean saveImageToStream(Bitmap bitmap, OutputStream outputStream) {
        if (outputStream != null) {
            try {
                boolean success = bitmap.compress(Bitmap.CompressFormat.PNG, 100, outputStream);
                outputStream.close();
                return success;
            } catch (FileNotFoundException e) {
                e.printStackTrace();
                return false;
            } catch (IOException e) {
                e.printStackTrace();
                return false;
            }
        }
        return false;
    }

    /**
     * Scales so the longer side equals maxSize, keeps the aspect ratio and recycles the input.
     * Callers must not use the bitmap they passed if it was over the limit. Example: 1600x1200
     * with maxSize 800 gives min 2.0 and a result of 800x600. A bitmap within the limit is
     * returned unchanged.
     */
    static Bitmap getPerfectBitmap(Bitmap b, int maxSize) {
        DevUtil.d("zqt", "2-" + b.getWidth() + "-" + b.getHeight());
        if (b.getWidth() > maxSize || b.getHeight() > maxSize) {
            Bitmap bt;
            if (b.getWidth() >= b.getHeight()) {
                // 按最长边缩放到 maxSize 以内
                float min = b.getWidth() / (float) maxSize;
                bt = ThumbnailUtils.extractThumbnail(b, maxSize, (int) (b.getHeight() / min));
            } else {
                float min = b.getHeight() / (float) maxSize;
                bt = ThumbnailUtils.extractThumbnail(b, (int) (b.getWidth() / min), maxSize);
            }
            if (!b.isRecycled()) {
                b.recycle();
            }
            b = bt;
        }
        DevUtil.d("zqt", "3-" + b.getWidth() + "-" + b.getHeight());
        return b;
    }


    /**
     * Divides along the side that overshoots the target most in relative terms, and integer
     * division truncates. Example: 1000x750 against 800x800 gives 1000/800 = 1, so no reduction. A
     * source smaller than the target gives 0, which BitmapFactory treats as 1.
     */
    public static int calculateSampleSize(int orgWidth, int orgHeight, int reqWidth, int reqHeight) {
        if ((float) orgWidth / orgHeight > (float) reqWidth / reqHeight) {
            //          当前宽高比比目标宽高比大：例如3/1
            return orgWidth / reqWidth;
        } else {
            return orgHeight / reqHeight;
        }
    }
}
