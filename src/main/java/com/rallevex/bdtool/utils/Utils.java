/*
 * Holds static helpers used across the app. They cover lenient number parsing and formatting,
 * keyword highlighting, bitmap merging, scaling and saving, month-start timestamp lists, popup
 * placement, Picasso image loading, reflection-based field access, flash-then-screenshot capture,
 * map-app route intents and visit entry rows. A few helpers form chains: mergePictures feeds
 * mergeBitmaps, scaleBitmap and saveBitmap; flashAndScreenshot runs flashScreen and, when the
 * animation ends, takeScreenshot; loadTrackConfig picks loadTracksFromServer or the cached list,
 * and both paths end in refreshTracks. Shared state lives outside the class, in BdApplication's
 * static track lists, disk cache and active-page data, and in Container preferences under
 * trackVersion and tracklist.
 */
package com.rallevex.bdtool.utils;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.animation.ValueAnimator;
import android.app.Activity;
import android.content.ContentValues;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.graphics.drawable.GradientDrawable;
import android.location.Location;
import android.net.Uri;
import android.os.Build;
import android.provider.MediaStore;
import android.provider.Settings;
import android.text.Html;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.TextUtils;
import android.text.style.ForegroundColorSpan;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.AccelerateDecelerateInterpolator;
import android.webkit.WebView;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.TextView;

import androidx.annotation.DrawableRes;
import androidx.annotation.NonNull;
import androidx.core.content.ContextCompat;
import androidx.core.content.FileProvider;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.fragment.app.FragmentManager;

import com.amap.api.maps.model.LatLng;
import com.amap.api.services.core.LatLonPoint;
import com.velvafen.mobile.library.http.Json;
import com.velvafen.mobile.library.pojo.ResponseBody;
import com.google.android.material.tabs.TabLayout;
import com.rallevex.bdtool.BdApplication;
import com.rallevex.bdtool.R;
import com.rallevex.bdtool.constants.BDLevelConstants;
import com.rallevex.bdtool.entity.TrackInfoBean;
import com.rallevex.bdtool.entity.User;
import com.rallevex.bdtool.entity.kavisit.KAVisitBean;
import com.rallevex.bdtool.entity.newdjvisit.DJVisitEnterBean;
import com.rallevex.bdtool.http.BdApi;
import com.rallevex.bdtool.http.callback.BdCallback;
import com.rallevex.bdtool.http.callback.Retrofit2Error;
import com.rallevex.bdtool.mvp.maincustomer.djvisitv2.DJNewTrainVisitRecordListActivity;
import com.rallevex.bdtool.mvp.maincustomer.djvisitv2.DJStaffTrainVisitActivity;
import com.rallevex.bdtool.mvp.maincustomer.djvisitv2.lvyue.DJLvYueVisitRecordListActivity;
import com.rallevex.bdtool.mvp.maincustomer.djvisitv2.lvyue.DJLvYueXunDianActivity;
import com.rallevex.bdtool.mvp.maincustomer.djvisitv2.qudaoyunying.DJQuDaoVisitRecordListActivity;
import com.rallevex.bdtool.mvp.maincustomer.djvisitv2.qudaoyunying.DJQuDaoYunYingActivity;
import com.rallevex.bdtool.mvp.maincustomer.djvisitv2.yingxiao.DJYingXiaoVisitRecordListActivity;
import com.rallevex.bdtool.mvp.maincustomer.djvisitv2.yingxiao.DJYingXiaoXunDianActivity;
import com.rallevex.bdtool.mvp.maincustomer.kavisit.KAAddVisitActivity;
import com.rallevex.bdtool.mvp.maincustomer.kavisit.wuliudailishang.WuLiuDaiLiShangFuNengAddVisitActivity;
import com.rallevex.bdtool.mvp.maincustomer.kavisit.wuliudailishang.WuLiuDaiLiShangFuNengVisitRecordListActivity;
import com.rallevex.bdtool.mvp.mainfunction.NewFunctionFragment;
import com.rallevex.bdtool.utils.UploadPhotoTask.OnPhotoUploadListener;
import com.rallevex.bdtool.utils.UploadPhotoTask.UpPhotoBean;
import com.rallevex.bdtool.utils.onresult.OnAResult;
import com.rallevex.bdtool.utils.onresult.ResultFragment;
import com.rallevex.bdtool.view.ItemBar;
import com.squareup.picasso.Callback;
import com.squareup.picasso.MemoryPolicy;
import com.squareup.picasso.Picasso;
import com.squareup.picasso.RequestCreator;
import com.pelbeza.commons.tools.Container;
import com.pelbeza.commons.tools.DevUtil;
import com.pelbeza.commons.tools.FileUtil;
import com.pelbeza.commons.tools.ScreenUtils;
import com.pelbeza.commons.tools.StatusBarHelper;
import com.pelbeza.commons.tools.Util;

import java.io.BufferedOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.lang.reflect.Field;
import java.lang.reflect.Method;
import java.net.URISyntaxException;
import java.text.DecimalFormat;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Calendar;
import java.util.Date;
import java.util.HashMap;
import java.util.Iterator;
import java.util.LinkedList;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import org.json.JSONException;
import org.json.JSONObject;

import retrofit2.Response;

/**
 * Every member is static and the class keeps no instance state, so these helpers can be called
 * from any thread. Those that touch views, fragments or activities still need the main thread.
 */
public class Utils {

    /**
     * startCropImage sends this as its request code, so the caller's onActivityResult must compare
     * against it. The field is public and not final, so reassigning it changes the code that later
     * crops report.
     */
    public static int CROP_REQUEST_CODE = 10086;
    public static int RESULT_REQUEST_CODE = 10100;

    /**
     * The input goes through String.valueOf first, so any object whose text parses as a float
     * works. For example, Integer 3 gives 3.0. A null becomes the text "null", which fails to
     * parse and returns def. Every exception type is caught, not just NumberFormatException.
     */
    public static float toFloatOr(Object o, float def) {
        try {
            return Float.valueOf(String.valueOf(o));
        } catch (Exception e) {
            return def;
        }
    }

    /**
     * The argument named keyword is the text that is returned and displayed, and source is the
     * text searched for inside it. For example, keyword "Shanghai Road" with source "Road" returns
     * "Shanghai Road" with "Road" coloured. No prefix or suffix is added.
     */
    public static SpannableString highlightText(Context context, int foregroundColorId, String keyword, String source) {
        return highlightMatches(context, foregroundColorId, "", keyword, "", source);
    }

    /**
     * The value -1 doubles as the failure result, so the input "-1" cannot be told apart from an
     * unparseable string.
     */
    public static float toFloat(String o) {
        return toFloatOr(o, -1f);
    }

    /**
     * Integer.valueOf accepts only whole numbers. "3.5" and "2147483648" (one past int range) both
     * return def instead of truncating or wrapping.
     */
    public static int toIntOr(Object o, int def) {
        try {
            return Integer.valueOf(String.valueOf(o));
        } catch (Exception e) {
            return def;
        }
    }

    /**
     * Builds the display text as prefix + segment + suffix and colours each literal occurrence of
     * source inside the segment part only. The prefix and suffix are never coloured, even when
     * they contain the searched text. The same colour resource is resolved again for every match.
     */
    public static SpannableString highlightMatches(Context context, int foregroundColorId, String prefix, String segment, String suffix, String source) {
        // A null prefix or suffix is turned into "" here, so the later length arithmetic on both
        // always works.
        if (prefix == null) {
            prefix = "";
        }
        if (suffix == null) {
            suffix = "";
        }
        SpannableString sstring = new SpannableString(prefix + segment + suffix);
        // Escaping turns regex metacharacters into literals. For example, "a.b" becomes "a\.b",
        // which matches only a real dot and not "axb".
        source = escapeRegex(source);
        // This is a quick exit: if the escaped segment does not contain the escaped search text,
        // or the search text is empty, the plain uncoloured text is returned. An empty pattern
        // would otherwise match at every position.
        if (!escapeRegex(segment).contains(source) || TextUtils.isEmpty(source)) {
            return sstring;
        }
        try {
            Pattern pattern = Pattern.compile(source);
            int start = prefix.length();
            // Restricts matching to the segment by cutting off the prefix and suffix, so a match
            // can never start inside the prefix or run into the suffix.
            CharSequence text = sstring.subSequence(start, sstring.length() - suffix.length());
            Matcher matcher = pattern.matcher(text);
            while (matcher.find()) {
                int s = matcher.start();
                int e = matcher.end();
                // Match offsets are relative to the segment, so the prefix length is added back.
                // For example, prefix "No:" and segment "A12B" with source "12" match at 1..3,
                // which becomes span 4..6 in "No:A12B".
                sstring.setSpan(new ForegroundColorSpan(ContextCompat.getColor(context, foregroundColorId)), s + start, e + start, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return sstring;
    }

    /**
     * Returns -1 for unparseable input, so a literal "-1" looks the same as a failure.
     */
    public static int toInt(String o) {
        return toIntOr(o, -1);
    }

    /**
     * Joins the images at pathList into one JPEG in the "merged" cache folder and returns its
     * absolute path. A null or empty list returns "". A single path is returned unchanged without
     * copying the file. Any exception while decoding, drawing or saving returns "".
     */
    public static String mergePictures(int orientation, List<String> pathList) {
        if (pathList == null || pathList.size() == 0) {
            return "";
        }

        if (pathList.size() == 1) {
            return pathList.get(0);
        }

        // Holds the largest cross-axis size over all images: the tallest height for side-by-side
        // merging, or the widest width for stacking. The merged canvas uses this size on that
        // axis.
        int suggestedLengthOfEdge = 0;
        final BitmapFactory.Options options = new BitmapFactory.Options();
        // With inJustDecodeBounds set, decodeFile loads no pixels and only fills outWidth and
        // outHeight. The same options object is reused, so each call overwrites the previous
        // image's sizes.
        options.inJustDecodeBounds = true;

        // orientation 2 joins the pictures side by side, anything else stacks them vertically
        if (orientation == 2) {
            for (String path : pathList) {
                BitmapFactory.decodeFile(path, options);
                if (options.outHeight > suggestedLengthOfEdge) {
                    suggestedLengthOfEdge = options.outHeight;
                }
                DevUtil.d("mergepic", "mergepic width = " + options.outWidth + " height = " + options.outHeight);
            }
        } else {
            for (String path : pathList) {
                BitmapFactory.decodeFile(path, options);
                if (options.outWidth > suggestedLengthOfEdge) {
                    suggestedLengthOfEdge = options.outWidth;
                }
                DevUtil.d("mergepic", "mergepic width = " + options.outWidth + " height = " + options.outHeight);
            }
        }

        try {
            // bitmapFirst accumulates the result. Each loop pass replaces it with a larger bitmap
            // that has the next image attached at the end.
            Bitmap bitmapFirst = BitmapFactory.decodeFile(pathList.get(0));

            for (int i = 1; i < pathList.size(); i++) {
                Bitmap bitmapNext = BitmapFactory.decodeFile(pathList.get(i));
                float rate = 0.7F;
                // Each image is scaled up to 70% of the largest cross-axis size, but never shrunk.
                // For example, when stacking with a largest width of 1080, a 540-wide image gets
                // 1080/540*0.7 = 1.4 and becomes 756 wide. A 1080-wide image gets 0.7, which is
                // clamped to 1.
                float scale = Math.max(1, suggestedLengthOfEdge * 1.0F / (orientation == 2 ? bitmapNext.getHeight() : bitmapNext.getWidth()) * rate);
                bitmapFirst = mergeBitmaps(bitmapFirst, bitmapNext, scale, orientation, suggestedLengthOfEdge);
            }

            // The file name is the current time in milliseconds, so two merges in the same
            // millisecond would write to the same file.
            File fileTarget = new File(FileUtil.getAutoCacheDir("merged").getAbsolutePath() + "/" + System.currentTimeMillis() + ".jpg");
            // Passing recycle true frees the merged bitmap right after it is written, so it must
            // not be used after this call.
            saveBitmap(bitmapFirst, fileTarget, Bitmap.CompressFormat.JPEG, true);
            DevUtil.d("mergepic", fileTarget.getAbsolutePath());
            return fileTarget.getAbsolutePath();
        } catch (Exception e) {
            e.printStackTrace();
            return "";
        }
    }

    /**
     * Formats with one decimal inside full-width parentheses. For example, 3f gives "（共3.0天）" and
     * 1.5f gives "（共1.5天）". Locale.CHINA keeps the decimal mark as a dot whatever the device
     * locale is.
     */
    public static String formatDays(float days) {
        return String.format(Locale.CHINA, "（共%.1f天）", days);
    }

    /**
     * Appends bottomBitmap, scaled by proportion, after topBitmap on a new RGB_565 canvas, so any
     * alpha is dropped. Both pieces are centred on the cross axis. With the sizes that
     * mergePictures passes, neither piece is larger than biggestSize on that axis.
     */
    public static Bitmap mergeBitmaps(Bitmap topBitmap, Bitmap bottomBitmap, float proportion, int orientation, int biggestSize) {
        if (orientation == 2) {
            // Side by side: width = top width + scaled bottom width, height = biggestSize. For
            // example, top 800x600, bottom 400x300, proportion 1.4 and biggestSize 600 give a
            // 1360x600 canvas. The bottom image becomes 560x420 and is drawn at x=800, y=90.
            Bitmap newBitmap = Bitmap.createBitmap((int) (topBitmap.getWidth() + bottomBitmap.getWidth() * proportion), biggestSize, Bitmap.Config.RGB_565);
            Canvas canvas = new Canvas(newBitmap);
            Bitmap scaledBitmap = scaleBitmap(bottomBitmap, (int) (bottomBitmap.getWidth() * proportion), (int) ((bottomBitmap.getHeight() * proportion)));
            canvas.drawBitmap(topBitmap, 0, ((biggestSize -topBitmap.getHeight())/2), null);
            canvas.drawBitmap(scaledBitmap, topBitmap.getWidth(), ((biggestSize-scaledBitmap.getHeight())/2), null);
            return newBitmap;
        } else {
            // Stacked: width = biggestSize, height = top height + scaled bottom height. The top
            // image starts at y=0 and the bottom image starts right below it. Both are centred
            // horizontally.
            Bitmap newBitmap = Bitmap.createBitmap(biggestSize, (int) (topBitmap.getHeight() + bottomBitmap.getHeight() * proportion), Bitmap.Config.RGB_565);
            Canvas canvas = new Canvas(newBitmap);
            Bitmap scaledBitmap = scaleBitmap(bottomBitmap, (int) (bottomBitmap.getWidth() * proportion), (int) ((bottomBitmap.getHeight() * proportion)));
            canvas.drawBitmap(topBitmap, (biggestSize -topBitmap.getWidth())/2, 0, null);
            canvas.drawBitmap(scaledBitmap, ((biggestSize -scaledBitmap.getWidth())/2), topBitmap.getHeight(), null);
            return newBitmap;
        }
    }

    /**
     * The scale factors are the target-to-source ratios on each axis, so the aspect ratio changes
     * if the two ratios differ. The filter flag makes createBitmap smooth the result while
     * resampling. The output size is newWidth x newHeight, up to rounding.
     */
    public static Bitmap scaleBitmap(Bitmap origin, int newWidth, int newHeight) {
        float scaleWidth = (float) newWidth / origin.getWidth();
        float scaleHeight = (float) newHeight / origin.getHeight();
        Matrix matrix = new Matrix();
        matrix.postScale(scaleWidth, scaleHeight);
        return Bitmap.createBitmap(origin, 0, 0, origin.getWidth(), origin.getHeight(), matrix, true);
    }

    /**
     * Works like toIntOr: text is parsed as a long, and any failure, including null or a decimal
     * such as "1.5", returns def.
     */
    public static long toLongOr(Object o, long def) {
        try {
            return Long.valueOf(String.valueOf(o));
        } catch (Exception e) {
            return def;
        }
    }

    /**
     * Parses the text form of o. This accepts decimals and exponent forms such as "1e3" (1000.0).
     * Null and other unparseable text return def.
     */
    public static double toDoubleOr(Object o, double def) {
        try {
            return Double.valueOf(String.valueOf(o));
        } catch (Exception e) {
            return def;
        }
    }

    /**
     * Runs after the pending layout pass so the tab text views already have widths. Each tab is
     * shrunk to its text width and given a 30dp margin on each side. For example, at density 3 a
     * 120px label gets a 120px-wide tab with 90px margins.
     */
    public static void adjustTabWidths(final TabLayout tabLayout) {
        tabLayout.post(new Runnable() {
            @Override
            public void run() {
                try {
                    // Assumes TabLayout's first child is the LinearLayout strip that holds the tab
                    // views. The cast throws if it is not.
                    LinearLayout mTabStrip = (LinearLayout) tabLayout.getChildAt(0);
                    int tabCount = mTabStrip.getChildCount();
                    int margin = Util.dip2px(tabLayout.getContext(), 30.0F);
                    for (int j = 0; j < tabCount; j++) {
                        View tabView = mTabStrip.getChildAt(j);
                        // getDeclaredField looks only at the tab view's own class, not its
                        // superclasses. If the field is not there, the exception ends the loop, so
                        // that tab and the ones after it keep their sizes.
                        Field textvViewField = tabView.getClass().getDeclaredField("mTextView");
                        textvViewField.setAccessible(true);
                        TextView textview = (TextView) textvViewField.get(tabView);
                        tabView.setPadding(0, 0, 0, 0);
                        int width = textview.getWidth();
                        if (width == 0) {
                            // measure(0, 0) passes UNSPECIFIED with size 0 on both axes, so the
                            // text view reports its natural unwrapped width. This is used when no
                            // layout pass has run yet.
                            textview.measure(0, 0);
                            width = textview.getMeasuredWidth();
                        }

                        LinearLayout.LayoutParams params = (LinearLayout.LayoutParams) tabView.getLayoutParams();
                        params.width = width;
                        params.leftMargin = margin;
                        params.rightMargin = margin;
                        tabView.setLayoutParams(params);
                        tabView.invalidate();
                    }
                } catch (NoSuchFieldException e) {
                    e.printStackTrace();
                } catch (IllegalAccessException e) {
                    e.printStackTrace();
                }
            }
        });
    }

    /**
     * The pattern ",###.##" groups digits in threes and keeps at most two decimals. For example,
     * "1234567.891" gives "1,234,567.89". Unparseable text formats as "0". A null input throws
     * NullPointerException from parseDouble, which this catch does not cover.
     */
    public static String formatNumber(String sourceNumber) {
        // The no-argument DecimalFormat uses the device's default locale symbols, so the grouping
        // and decimal marks can differ from ',' and '.'.
        DecimalFormat myformat = new DecimalFormat();
        myformat.applyPattern(",###.##");
        double formatData = 0;
        try {
            formatData = Double.parseDouble(sourceNumber);
        } catch (NumberFormatException e) {
            e.printStackTrace();
        }
        return myformat.format(formatData);
    }

    /**
     * On Android N and later, FROM_HTML_MODE_LEGACY keeps the same block spacing as the older
     * single-argument call, so the output looks the same on every API level.
     */
    public static Spanned fromHtml(String html) {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
            return Html.fromHtml(html, Html.FROM_HTML_MODE_LEGACY);
        } else {
            return Html.fromHtml(html);
        }
    }

    /**
     * Asks the system crop action to crop uri to a 500x500 image and write it to the file "avatar"
     * in the auto cache folder. The uri must be readable by the crop app. The result arrives in
     * the caller's onActivityResult under CROP_REQUEST_CODE.
     */
    public static void startCropImage(Uri uri, Activity activity) {
        Intent intent = new Intent("com.android.camera.action.CROP");
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
            // Read and write grants let the crop app open a content URI.
            intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION | Intent.FLAG_GRANT_WRITE_URI_PERMISSION);
        }
        intent.setDataAndType(uri, "image/*");
        //设置裁剪
        intent.putExtra("crop", true);
        //输出是图片的宽高比例
        if (Build.MANUFACTURER.equals("HUAWEI")) {
            intent.putExtra("aspectX", 9998);
            intent.putExtra("aspectY", 9999);
        } else {
            intent.putExtra("aspectX", 1);
            intent.putExtra("aspectY", 1);
        }
        //设置裁剪图片宽高
        intent.putExtra("outputX", 500);
        intent.putExtra("outputY", 500);
        //是否返回图片
        intent.putExtra("return-data", false);
        //裁剪后输出图片的Uri
        intent.putExtra(MediaStore.EXTRA_OUTPUT, Uri.fromFile(new File(FileUtil.getAutoCacheDir(""), "avatar")));
        activity.startActivityForResult(intent, CROP_REQUEST_CODE);
    }

    /**
     * Opens a walking route in an app that handles the qqmap scheme. The name and coordinates are
     * inserted into the URI as they are, without encoding. Every exception, including
     * ActivityNotFoundException when no app handles the scheme, is printed and ignored.
     */
    public static void openQqMapRoute(Context context, String lat, String lon, String name) {
        try {
            Intent intent = Intent.parseUri("qqmap://map/routeplan?type=walk&to=" + name + "&tocoord=" + lat + "," + lon + "&referer=bdtool", Intent.FLAG_ACTIVITY_NEW_TASK);
            context.startActivity(intent);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Converts the coordinate pair and opens a marker through the bdapp scheme. Only
     * URISyntaxException and NumberFormatException are caught. A null coordinate
     * (NullPointerException) or no handling app (ActivityNotFoundException) propagates to the
     * caller.
     */
    public static void openBaiduMarker(Context context, String lat, String lon, String name) {
        try {
            double futureLat = Double.valueOf(lat);
            double futureLong = Double.valueOf(lon);

            // 把谷歌的经纬度转换成baidu的经纬度
            double x = futureLong, y = futureLat;
            // z is the distance from the origin and theta the angle. Each is nudged by a small
            // sine or cosine term of the other coordinate before the point is rebuilt.
            double z = Math.sqrt(x * x + y * y) + 0.00002 * Math.sin(y * 52.35987755982988);
            double theta = Math.atan2(y, x) + 0.000003 * Math.cos(x * 52.35987755982988);
            // The offsets 0.0065 and 0.006 are added to the rebuilt longitude and latitude, which
            // are then sent as text with full double precision.
            String bd_lng = String.valueOf(z * Math.cos(theta) + 0.0065);
            String bd_lat = String.valueOf(z * Math.sin(theta) + 0.006);

            Intent intent = Intent.parseUri("intent://map/marker?location="
                    + bd_lat + "," + bd_lng + "&title=" + name + "&content= &src=bdtool#Intent;scheme=bdapp;end", Intent.FLAG_ACTIVITY_NEW_TASK);
            context.startActivity(intent);
        } catch (URISyntaxException | NumberFormatException e) {
            e.printStackTrace();
        }
    }

    /**
     * Returns monthCount timestamps, each the first instant of a month, starting with the month of
     * timestamp and moving forward. For example, any time on 15 March with count 3 gives the
     * starts of March, April and May. A count of zero or less gives an empty list.
     */
    public static List<Long> getFollowingMonthStarts(long timestamp, int monthCount) {
        List<Long> timestampList = new ArrayList<>();
        Calendar calendar = Calendar.getInstance();

        try {
            SimpleDateFormat format = new SimpleDateFormat("yyyyMM");
            // Formatting to "yyyyMM" and parsing back drops the day and time, leaving midnight on
            // the 1st in the default time zone. If parsing fails, the calendar keeps the current
            // time untruncated.
            Date date = format.parse(format.format(new Date(timestamp)));
            calendar.setTime(date);
        } catch (ParseException e) {
            e.printStackTrace();
        }

        if (monthCount > 0) {
            timestampList.add(calendar.getTimeInMillis());
        }

        for (int i = 0; i < monthCount - 1; i++) {
            // Calendar.add moves year boundaries correctly, so December plus one month gives
            // January of the next year.
            calendar.add(Calendar.MONTH, +1);
            timestampList.add(calendar.getTimeInMillis());
        }

        return timestampList;
    }

    /**
     * A null bitmap or a zero-sized bitmap both count as empty, which saveBitmap uses to refuse
     * writing.
     */
    public static boolean isBitmapEmpty(Bitmap bitmap) {
        return bitmap == null || bitmap.getWidth() == 0 || bitmap.getHeight() == 0;
    }

    /**
     * Writes bm to file at quality 100 and returns what compress reports. The quality value is
     * ignored for PNG. It returns false for an empty bitmap or on IOException, including a file
     * that cannot be opened. The bitmap is recycled only when recycle is true and the write ran
     * without an exception.
     */
    public static boolean saveBitmap(Bitmap bm, File file, Bitmap.CompressFormat format, boolean recycle) {
        if (isBitmapEmpty(bm)) {
            return false;
        }
        boolean ret = false;
        try {
            BufferedOutputStream bos = new BufferedOutputStream(new FileOutputStream(file));
            ret = bm.compress(format, 100, bos);
            bos.close();
            if (recycle && !bm.isRecycled()) {
                bm.recycle();
            }
        } catch (IOException fnfe) {
            fnfe.printStackTrace();
        }
        return ret;
    }

    /**
     * Like getFollowingMonthStarts but anchored at the current month and going backward, newest
     * first. For example, in May with count 3 it gives the starts of May, April and March.
     */
    public static List<Long> getRecentMonthStarts(int monthCount) {
        List<Long> timestampList = new ArrayList<>();
        Calendar calendar = Calendar.getInstance();

        try {
            SimpleDateFormat format = new SimpleDateFormat("yyyyMM");
            Date date = format.parse(format.format(new Date()));
            calendar.setTime(date);
        } catch (ParseException e) {
            e.printStackTrace();
        }

        if (monthCount > 0) {
            timestampList.add(calendar.getTimeInMillis());
        }

        for (int i = 0; i < monthCount - 1; i++) {
            calendar.add(Calendar.MONTH, -1);
            timestampList.add(calendar.getTimeInMillis());
        }

        return timestampList;
    }

    /**
     * A null location counts as mocked. On API 18 and later the location's own mock flag decides.
     * On older versions the global allow-mock setting decides, and any value other than "0" counts
     * as mocked. If reading the setting throws, the default "0" stays and the location counts as
     * real.
     */
    public static boolean isMockLocation(Location location, Context context) {
        if (location == null) {
            return true;
        }
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN_MR2) {
            return location.isFromMockProvider();
        } else {
            String mockLocation = "0";
            try {
                mockLocation = Settings.Secure.getString(context.getContentResolver(), Settings.Secure.ALLOW_MOCK_LOCATION);
            } catch (Exception e) {
                e.printStackTrace();
            }
            return !mockLocation.equals("0");
        }
    }

    /**
     * Adds flashView over the whole content and fades its alpha 0 to 1 to 0 over 700 ms. This
     * method never removes the view, so the listener must do that; otherwise the view stays
     * attached at alpha 0.
     */
    private static void flashScreen(Activity activity, final View flashView, AnimatorListenerAdapter l) {
        getContentView(activity).addView(flashView);
        ValueAnimator va = ValueAnimator.ofFloat(0f, 1f, 0f).setDuration(700);
        va.setInterpolator(new AccelerateDecelerateInterpolator());
        va.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
            @Override
            public void onAnimationUpdate(ValueAnimator animation) {
                DevUtil.d("screenshot", "flashview width=" + flashView.getWidth() + " flashview height=" + flashView.getHeight() + "value = " + animation.getAnimatedValue());
                flashView.setAlpha((Float) animation.getAnimatedValue());
            }
        });
        if (l != null) {
            va.addListener(l);
        }
        va.start();
    }

    /**
     * Looks up enum constants by ordinal and joins their names with commas. For example, ordinals
     * {0,2} of an enum A, B, C give "A,C". An out-of-range ordinal throws inside the try, which
     * keeps the names collected so far: {0,5} gives "A". An empty array gives "".
     */
    public static String enumNamesAt(Class<? extends Enum> enumClass, int[] ordinals) {
        List<String> list = new ArrayList<>();
        try {
            Enum[] enums = (Enum[]) Class.forName(enumClass.getName()).getEnumConstants();
            for (int ordinal : ordinals) {
                list.add(enums[ordinal].name());
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return join(",", list.toArray(new String[0]));
    }

    /**
     * Levels 1 to 4 pick a colour and title. Any other value, including 0 and negatives, keeps the
     * grey default. The text colour must be set before applyTextColorRounded, because that call
     * reads the current text colour for the border.
     */
    public static void setKnightLevelView(Context context, TextView tvLevel, int knightLevel) {
        int colorId = R.color.c_999999;
        String levelName = "见习骑士";
        switch (knightLevel) {
            case 1:
                colorId = R.color.c_d08f63;
                levelName = "青铜骑士";
                break;
            case 2:
                colorId = R.color.c_8999af;
                levelName = "白银骑士";
                break;
            case 3:
                colorId = R.color.c_f5a730;
                levelName = "黄金骑士";
                break;
            case 4:
                colorId = R.color.c_a655ee;
                levelName = "王者骑士";
                break;
        }

        tvLevel.setTextColor(context.getResources().getColor(colorId));
        tvLevel.setText(levelName);
        applyTextColorRounded(tvLevel, 10f);
    }

    /**
     * The height is 1 raw pixel, not dp, so the line is thinner on denser screens. It spans the
     * parent's full width.
     */
    public static View createDivider(Context context) {
        View view = new View(context);
        view.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, 1));
        view.setBackgroundColor(context.getResources().getColor(R.color.divide_line));
        return view;
    }

    /**
     * Calls the public getter for propertyName. For example, "name" becomes getName(); inherited
     * getters are found as well. Boolean "is" getters are not found. A missing getter, a getter
     * that throws, or an empty name prints the exception and returns null.
     */
    private static <T> Object getPropertyValue(T source, String propertyName) {
        String firstLetter = "";
        String getterMethodName = "";
        Object retValue = null;

        try {
            firstLetter = propertyName.substring(0, 1).toUpperCase();
            getterMethodName = "get" + firstLetter + propertyName.substring(1);

            Method getterMethod = source.getClass().getMethod(getterMethodName);
            retValue = getterMethod.invoke(source);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return retValue;
    }

    /**
     * getDeclaredField searches only the runtime class itself, so a field declared in a superclass
     * is not found and the call does nothing. A replacement of the wrong type throws
     * IllegalArgumentException, which is not caught.
     */
    public static <T> void setPrivateField(T source, String fieldName, Object replacement) {
        try {
            Field field = source.getClass().getDeclaredField(fieldName);
            field.setAccessible(true);
            field.set(source, replacement);
        } catch (NoSuchFieldException e) {
            e.printStackTrace();
        } catch (IllegalAccessException e) {
            e.printStackTrace();
        }
    }

    /**
     * Returns only a query suffix to append to an image URL. For example, 200 gives
     * "?imageView2/0/w/200/format/jpg".
     */
    public static String buildThumbnailUrl(int width) {
        return String.format("?imageView2/0/w/%d/format/jpg", width);
    }

    /**
     * The value -1 means "leave unset" for both colours: no fill, or no border. Because -1 is also
     * the int value of opaque white, white cannot be given through either colour argument. The
     * radius and stroke width are in pixels.
     */
    public static void setRoundedBackground(TextView textView, int solidColor, int strokeColor, float radius, int strokeWidth) {
        GradientDrawable drawable = new GradientDrawable();
        if (solidColor != -1) {
            drawable.setColor(solidColor);
        }
        drawable.setCornerRadius(radius);
        if (strokeColor != -1) {
            drawable.setStroke(strokeWidth, strokeColor);
        }
        textView.setBackground(drawable);
    }

    /**
     * No stroke is drawn, so the stroke width passed here has no effect.
     */
    public static void setRoundedFill(TextView textView, int solidColor, float radius) {
        setRoundedBackground(textView, solidColor, -1, radius, 2);
    }

    /**
     * Counts each ASCII char as 1 and every other char as 2, which roughly gives the on-screen
     * width of mixed text. For example, "ab中" gives 4. An emoji made of a surrogate pair counts 4,
     * because each half is non-ASCII.
     */
    public static int getDisplayWidth(String text) {
        if (text == null) {
            return 0;
        }

        char[] chars = text.toCharArray();
        int count = 0;
        for (int j = 0; j < chars.length; j++) {
            count++;
            if (!isAscii(chars[j])) {
                count++;
            }
        }
        return count;
    }

    public static boolean isAscii(char c) {
        // Java chars are unsigned, so integer division by 128 is 0 only for 0 to 127, the ASCII
        // range.
        return c / 128 == 0;
    }

    /**
     * Draws only a 2px rounded border in the view's current text colour, with no fill. Call it
     * after the text colour is set.
     */
    public static void applyTextColorRounded(TextView textView, float radius) {
        setRoundedBackground(textView, -1, textView.getCurrentTextColor(), radius, 2);
    }

    /**
     * Returns midnight on the 1st of the timestamp's month in the default time zone, or null if
     * parsing fails. A null timestamp throws when it is unboxed for new Date.
     */
    public static Date getMonthStart(Long timestamp) {
        try {
            SimpleDateFormat format = new SimpleDateFormat("yyyyMM");
            return format.parse(format.format(new Date(timestamp)));
        } catch (ParseException e) {
            e.printStackTrace();
            return null;
        }
    }

    /**
     * Works the same way as setKnightLevelView, with merchant titles. Any level outside 1 to 4
     * shows grey with the default title.
     */
    public static void setMerchantLevelView(Context context, TextView tvMerchantLevel, int merchantLevel) {
        int girlColorId = R.color.c_999999;
        String girlLevelName = "普通商家";
        switch (merchantLevel) {
            case 1:
                girlColorId = R.color.c_d08f63;
                girlLevelName = "青铜商家";
                break;
            case 2:
                girlColorId = R.color.c_8999af;
                girlLevelName = "白银商家";
                break;
            case 3:
                girlColorId = R.color.c_f5a730;
                girlLevelName = "黄金商家";
                break;
            case 4:
                girlColorId = R.color.c_a655ee;
                girlLevelName = "钻石商家";
                break;
        }

        tvMerchantLevel.setTextColor(context.getResources().getColor(girlColorId));
        tvMerchantLevel.setText(girlLevelName);
        applyTextColorRounded(tvMerchantLevel, 10f);
    }

    /**
     * Returns defaultVal for a null map, a null key, a missing key, or a key stored with a null
     * value. Only a non-null stored value is returned.
     */
    public static Object mapGetOr(Map map, Object key, Object defaultVal) {
        if (map == null || key == null || map.get(key) == null) {
            return defaultVal;
        }
        return map.get(key);
    }

    /**
     * Splits list into consecutive chunks of maxSize, with the last chunk possibly shorter. For
     * example, five items with maxSize 2 give [[a,b],[c,d],[e]]. An empty list gives an empty
     * result. A maxSize of 0 throws ArithmeticException on the first element. The chunks are new
     * lists holding the same element references.
     */
    public static <T> List<List<T>> partition(List<T> list, int maxSize) {
        List<List<T>> partitionList = new ArrayList<>();
        List<T> current = null;
        for (int i = 0; i < list.size(); i++) {
            if (i % maxSize == 0) {
                current = new ArrayList<>();
                partitionList.add(current);
            }
            current.add(list.get(i));
        }
        return partitionList;
    }


    /**
     * Keeps the input order. A null input gives an empty list rather than null.
     */
    public static List<String> getUrlsFromBeans(List<UpPhotoBean> upPhotoBeans) {
        List<String> ret = new LinkedList<>();
        if (upPhotoBeans != null) {
            for (UpPhotoBean upPhotoBean : upPhotoBeans) {
                ret.add(upPhotoBean.getUrl());
            }
        }
        return ret;
    }

    /**
     * Moves every track with type 2 from trackInfoBeans into trackClickInfoBeans, creating that
     * list on first need. Entries already in trackClickInfoBeans are kept, and new ones are
     * appended after them.
     */
    private static void separateClickTracks() {
        if (BdApplication.trackInfoBeans != null) {
            for (int i = 0; i < BdApplication.trackInfoBeans.size(); i++) {
                if (BdApplication.trackInfoBeans.get(i).getTrackType() == 2) {
                    if (BdApplication.trackClickInfoBeans == null) {
                        BdApplication.trackClickInfoBeans = new ArrayList<>();
                    }
                    BdApplication.trackClickInfoBeans.add(BdApplication.trackInfoBeans.get(i));
                    BdApplication.trackInfoBeans.remove(i);
                    // After remove(i), the next element shifts into index i, so the index steps
                    // back. Without this, the second of two adjacent type-2 tracks would be
                    // skipped and left in the wrong list.
                    i--;
                }
            }
        }
    }

    /**
     * android.R.id.content is the frame that holds the activity's layout. flashScreen and
     * takeScreenshot add or capture views here.
     */
    public static ViewGroup getContentView(Activity context) {
        return context.findViewById(android.R.id.content);
    }

    /**
     * Routes the result through a headless ResultFragment tagged "onAResult". One fragment is
     * reused per activity, so a second call replaces the callback of any request still pending.
     */
    @Deprecated
    public static void startActivityForResultCompat(FragmentActivity activity, Intent intent, int requestCode, OnAResult onAResult) {
        ResultFragment fragment;
        final FragmentManager fm = activity.getSupportFragmentManager();
        Fragment stubFragment = fm.findFragmentByTag("onAResult");
        if (stubFragment != null && stubFragment instanceof ResultFragment) {
            fragment = ((ResultFragment) stubFragment);
            fragment.setOnAResult(onAResult);
        } else {
            fragment = new ResultFragment();
            fragment.setOnAResult(onAResult);
            // commitNowAllowingStateLoss attaches the fragment synchronously. Without it, the
            // fragment would not be attached yet when startActivityForResult runs below, and that
            // call would throw.
            fm.beginTransaction().add(fragment, "onAResult").commitNowAllowingStateLoss();
        }
        fragment.startActivityForResult(intent, requestCode);
    }

    /**
     * Returns one single-entry map per declared field, mapping the name to its generic type text,
     * such as "int", "class java.lang.String" or "java.util.List<java.lang.String>". Only the
     * class's own fields are listed, not inherited ones. getDeclaredFields gives no guaranteed
     * order.
     */
    public static <T> List<Map<String, String>> getFieldTypes(Class<T> sourceClass) {
        Field[] fields = sourceClass.getDeclaredFields();
        List<Map<String, String>> fieldTypeList = new LinkedList<>();
        for (int i = 0; i < fields.length; i++) {
            Field field = fields[i];
            field.setAccessible(true);
            String name = fields[i].getName();
            // Only these three lower-cased names are skipped.
            if (Arrays.asList("serialversionuid", "creator", "$change").contains(name.toLowerCase())) {
                continue;
            }
            String type = fields[i].getGenericType().toString();
            Map<String, String> fieldTypeItem = new HashMap<>();
            fieldTypeItem.put(name, type);
            fieldTypeList.add(fieldTypeItem);
        }
        return fieldTypeList;
    }

    /**
     * The lists hold disk-cache keys, not file paths. If no list is given, or every list is null
     * or empty, the listener gets success right away with an empty list and no task starts. Keys
     * with no cached file are skipped.
     */
    public static void uploadPhotos(Activity activity, final OnPhotoUploadListener listener, List<String>... uploadUrlsList) {
        if (uploadUrlsList.length == 0) {
            // Arrays.asList over an empty array returns a fixed-size list, so a listener that
            // tries to add to it gets UnsupportedOperationException.
            listener.onUploadResult(true, Arrays.asList(new UpPhotoBean[0]));
            return;
        }
        boolean ret = true;
        for (List<String> list : uploadUrlsList) {
            if (list != null && list.size() > 0) {
                ret = false;
                break;
            }
        }
        if (ret) {
            listener.onUploadResult(true, Arrays.asList(new UpPhotoBean[0]));
            return;
        }

        List<String> diskPaths = new ArrayList<>();
        for (List<String> uploadUrls : uploadUrlsList) {
            if (uploadUrls != null) {
                for (String url : uploadUrls) {
                    final File cacheFile = BdApplication.getInstance().getDiskCache().getFile(url);
                    if (cacheFile != null) {
                        diskPaths.add(cacheFile.getAbsolutePath());
                    }
                }
            }
        }
        // On failure the listener always receives an empty list, never a partial one, so callers
        // cannot tell which photos uploaded.
        new UploadPhotoTask(activity, diskPaths, (boolean success, List<UpPhotoBean> upPhotoBeans) -> {
            if (success) {
                listener.onUploadResult(true, upPhotoBeans);
            } else {
                //图片上传失败为空照片集合
                listener.onUploadResult(false, Arrays.asList(new UpPhotoBean[0]));
            }
        }).exec();
    }

    /**
     * Copies the declared fields of source into ContentValues under their field names. Values are
     * read through public getters, not directly from the fields. Only String, int, long, double
     * and their wrapper types are copied; other types such as boolean, float or lists are skipped.
     */
    public static <T> ContentValues toContentValues(T source) {
        Field[] fields = source.getClass().getDeclaredFields();
        ContentValues values = new ContentValues();

        for (int i = 0; i < fields.length; i++) {

            Field field = fields[i];
            field.setAccessible(true);
            String name = fields[i].getName();
            // Uses the same skip rule as getFieldTypes.
            if (Arrays.asList("serialversionuid", "creator", "$change").contains(name.toLowerCase())) {
                continue;
            }

            String type = fields[i].getGenericType().toString();

            // Matching uses the generic type text. "int" is the primitive and "class
            // java.lang.Integer" is the wrapper. A field with no getter reads as null and is
            // stored as "" or 0. A getter returning an unexpected type throws ClassCastException.
            switch (type) {
                case "class java.lang.String":
                    values.put(name, getPropertyValue(source, name) == null ? "" : (String) getPropertyValue(source, name));
                    break;
                case "int":
                    values.put(name, getPropertyValue(source, name) == null ? 0 : (int) getPropertyValue(source, name));
                    break;
                case "long":
                    values.put(name, getPropertyValue(source, name) == null ? 0 : (long) getPropertyValue(source, name));
                    break;
                case "double":
                    values.put(name, getPropertyValue(source, name) == null ? 0 : (double) getPropertyValue(source, name));
                    break;

                case "class java.lang.Integer":
                    values.put(name, getPropertyValue(source, name) == null ? 0 : (Integer) getPropertyValue(source, name));
                    break;

                case "class java.lang.Long":
                    values.put(name, getPropertyValue(source, name) == null ? 0 : (Long) getPropertyValue(source, name));
                    break;

                case "class java.lang.Double":
                    values.put(name, getPropertyValue(source, name) == null ? 0 : (Double) getPropertyValue(source, name));
                    break;

                default:
                    break;
            }
        }
        return values;
    }

    /**
     * Asks the server whether tracking is on, and if so makes sure BdApplication.trackInfoBeans is
     * filled, either from the server or from the cached JSON. Everything runs asynchronously in
     * the callback. When tracking is off, the in-memory lists are left untouched.
     */
    public static void loadTrackConfig() {
        BdApi.getRestClientV1().getTrackStatus().enqueue(new BdCallback() {
            @Override
            protected void onBusinessSuccess(ResponseBody responseBody) {
                try {
                    // Only the exact text "true" turns tracking on. Any other value, such as
                    // "TRUE", turns it off.
                    BdApplication.isTrack = responseBody.getContentAsObject().getString("isTrackOpen").equals("true");

                    if (BdApplication.isTrack) {
                        // The default of 0 makes any positive server version count as new on the
                        // first run.
                        long curVersion = Container.getPreference().getLong("trackVersion", 0);
                        long newVersion = Long.valueOf(responseBody.getContentAsObject().getString("trackVersion"));

                        // The new version is saved and the old cached list dropped before the list
                        // download starts. On a later start with the same version, the list is
                        // fetched again only if the cached list is empty.
                        if (newVersion > curVersion) {
                            Container.getPreference().edit().putLong("trackVersion", newVersion).remove("tracklist").commit();
                        }

                        if (newVersion > curVersion || TextUtils.isEmpty(Container.getPreference().getString("tracklist", null))) {
                            loadTracksFromServer();
                        } else {
                            // The cache is still current, so the list is rebuilt from preferences
                            // and click tracks are split out again.
                            BdApplication.trackInfoBeans = Json.parseArray(Container.getPreference().getString("tracklist", ""), TrackInfoBean.class);
                            refreshTracks();
                        }
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }

            @Override
            protected void onBusinessFailure(ResponseBody responseBody) {
                // When the request fails, isTrack keeps its previous value, and the cached list is
                // loaded whether or not tracking was on.
                BdApplication.trackInfoBeans = Json.parseArray(Container.getPreference().getString("tracklist", ""), TrackInfoBean.class);
                refreshTracks();
            }

            @Override
            protected void showRequestError(Retrofit2Error error) {
                BdApplication.trackInfoBeans = Json.parseArray(Container.getPreference().getString("tracklist", ""), TrackInfoBean.class);
                refreshTracks();
            }
        });
    }

    /**
     * Only the success path is handled here. The list is saved to preferences before refreshTracks
     * runs.
     */
    private static void loadTracksFromServer() {
        BdApi.getRestClientV1().listTracks().enqueue(new BdCallback() {
            @Override
            protected void onBusinessSuccess(ResponseBody responseBody) {
                BdApplication.trackInfoBeans = responseBody.getContentAsList(TrackInfoBean.class);
                // The save happens before separateClickTracks removes type-2 entries from the
                // in-memory list. The cached JSON therefore keeps the click tracks, and each
                // reload from cache splits them out again.
                Container.getPreference().edit().putString("tracklist", Json.toJson(BdApplication.trackInfoBeans)).commit();
                refreshTracks();
            }
        });
    }

    static void refreshTracks() {
        separateClickTracks();
    }

    /**
     * The authority string must equal the one the FileProvider is registered under, and the file
     * must be inside one of its configured paths. Otherwise getUriForFile throws
     * IllegalArgumentException.
     */
    public static Uri getFileUri(Context context, File file) {
        return FileProvider.getUriForFile(context, "com.rallevex.bdtool.fileProvider", file);
    }

    /**
     * From Android N on, a content URI from the FileProvider is returned. Earlier versions get a
     * plain file URI.
     */
    public static Uri getCompatUri(File file) {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
            return getFileUri(Container.getContext(), file);
        } else {
            return Uri.fromFile(file);
        }
    }

    /**
     * For each uploaded bean in order, finds the first path whose disk-cache file has the same
     * absolute path and adds that bean's URL. Beans with no match are left out, so the result can
     * be shorter than either list. Each pair checked costs one disk-cache lookup.
     */
    public static List<String> mapLocalPathsToUrls(List<String> pathList, List<UpPhotoBean> upPhotoBeans) {
        List<String> urlList = new ArrayList<>();
        if (upPhotoBeans != null && pathList != null) {
            for (UpPhotoBean upPhotoBean : upPhotoBeans) {
                for (String path : pathList) {
                    File file = BdApplication.getInstance().getDiskCache().getFile(path);
                    if (file != null && upPhotoBean.getPath().equals(file.getAbsolutePath())) {
                        urlList.add(upPhotoBean.getUrl());
                        break;
                    }
                }
            }
        }
        return urlList;
    }

    /**
     * Seconds are dropped and hours are not capped at 24. For example, 3725 gives "01:02" and
     * 90000 gives "25:00".
     */
    public static String formatDuration(int timeInSeconds) {
        int hour = timeInSeconds / 3600;
        int minute = timeInSeconds % 3600 / 60;
        String hourStr = hour < 10 ? "0" + hour : "" + hour;
        String minuteStr = minute < 10 ? "0" + minute : "" + minute;
        return hourStr + ":" + minuteStr;
    }

    /**
     * The value -1 marks "no value". It is shown as "" when usePlaceholder is true and "/"
     * otherwise. Other values use double-to-text conversion, so 3 shows as "3.0".
     */
    public static String formatDoubleOrSlash(double value, boolean usePlaceholder) {
        String numberValue = usePlaceholder ? "" : "/";
        if (value != -1) {
            numberValue = value + "";
        }
        return numberValue;
    }

    /**
     * Turns a flat JSON object into numbered pairs with a full-width colon, separated by single
     * spaces. For example, {"a":1,"b":"x"} gives "1. a：1 2. b：x". "{}" gives "". Text that is not
     * a JSON object is returned unchanged.
     */
    public static String formatJsonPairs(String sourceJson) {
        try {
            JSONObject jsonObject = new JSONObject(sourceJson);
            Iterator<String> keys = jsonObject.keys();
            String key;
            String val;
            StringBuilder sb = new StringBuilder();
            int i = 1;
            while (keys.hasNext()) {
                key = keys.next().toString();
                val = jsonObject.optString(key);
                sb.append( i + ". " + key + "：" + val);
                if (keys.hasNext()) {
                    sb.append(" ");
                }
                i++;
            }
            return sb.toString().trim();
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return sourceJson;
    }

    /**
     * Same rule as formatDoubleOrSlash: -1 becomes "" or "/", and other values print with
     * float-to-text conversion, such as "2.5".
     */
    public static String formatFloatOrSlash(float value, boolean usePlaceholder) {
        String numberValue = usePlaceholder ? "" : "/";
        if (value != -1) {
            numberValue = value + "";
        }
        return numberValue;
    }

    /**
     * Reads "HH:mm" back into seconds. For example, "01:30" gives 5400 and "5" gives 18000. A
     * third part is ignored. A non-numeric part throws NumberFormatException, which is not caught.
     */
    public static int parseDurationSeconds(String timeStr) {
        if (TextUtils.isEmpty(timeStr)) {
            return 0;
        }
        String[] split = timeStr.split(":");
        int hour = 0;
        if (split.length > 0) {
            hour = Integer.parseInt(split[0]);
        }
        int minute = 0;
        if (split.length > 1) {
            minute = Integer.parseInt(split[1]);
        }
        return hour * 3600 + minute * 60;
    }

    /**
     * Same -1 rule as the other OrSlash helpers, with whole numbers printed without a decimal.
     */
    public static String formatIntOrSlash(int value, boolean usePlaceholder) {
        String numberValue = usePlaceholder ? "" : "/";
        if (value != -1) {
            numberValue = value + "";
        }
        return numberValue;
    }

    /**
     * An empty list gives "". A null list throws NullPointerException from toArray.
     */
    public static String joinList(CharSequence separator, List<String> sources) {
        return join(separator, sources.toArray(new String[0]));
    }

    /**
     * Captures shotView, or the whole content view if it is null, into a JPEG and moves it into
     * the disk cache under a millisecond timestamp key. The listener gets that key, which
     * getDiskCache().getFile resolves just as loadImage and uploadPhotos do. If saving fails,
     * nothing is reported.
     */
    public static void takeScreenshot(final Activity activity, View shotView, final OnScreenShotFinishListener listener) {
        final String timeStamp = "" + System.currentTimeMillis();
        if (shotView == null) {
            shotView = getContentView(activity);
        }
        final String fileName = "webshot" + timeStamp;

        int w = View.MeasureSpec.makeMeasureSpec(0,
                View.MeasureSpec.UNSPECIFIED);
        int h = View.MeasureSpec.makeMeasureSpec(0,
                View.MeasureSpec.UNSPECIFIED);
        // 先通过上面的代码测量View的宽和高
        shotView.measure(w, h);
        if (shotView instanceof WebView) {
            // For a WebView the layout bottom is extended by the status-bar height, while the
            // bitmap below uses the measured size only.
            shotView.layout(0, 0,
                    shotView.getMeasuredWidth(), shotView.getMeasuredHeight()+ StatusBarHelper.getStatusBarHeight(activity));
        } else {
            shotView.layout(0, 0,
                    shotView.getMeasuredWidth(), shotView.getMeasuredHeight());
        }
        //设置是否可以进行绘图缓存
        shotView.setDrawingCacheEnabled(true);
        //如果绘图缓存无法，强制构建绘图缓存
        shotView.buildDrawingCache();
        //这里就是截图了
        Bitmap bitmap = Bitmap.createBitmap(shotView.getMeasuredWidth(),
                shotView.getMeasuredHeight(),
                Bitmap.Config.ARGB_8888);

        Canvas canvas = new Canvas(bitmap);
        Paint paint = new Paint();
        canvas.drawBitmap(bitmap, 0, shotView.getMeasuredHeight(), paint);
        // draw paints the view into the canvas, which writes straight into bitmap, so the bitmap
        // holds the captured pixels.
        shotView.draw(canvas);
        FileUtil.saveBitmapAsFile(bitmap, FileUtil.getAutoCacheDir("compress-jpg").getAbsolutePath(), fileName, new FileUtil.OnSaveLisetner() {
            @Override
            public void onSuccess(String path) {
                File bitmapFile = new File(path);
                if (bitmapFile.exists()) {
                    try {
                        // The cache keeps its own copy under the timestamp key, so the temporary
                        // file is deleted right after.
                        BdApplication.getInstance().getDiskCache().put(timeStamp, new FileInputStream(bitmapFile));
                    } catch (IOException e) {
                        e.printStackTrace();
                    }
                    bitmapFile.delete();

                    if (listener != null) {
                        listener.onScreenshotSaved(timeStamp);
                    }
                }
            }

            @Override
            public void onFiled() {

            }
        });

    }

    /**
     * Setting the package means only that one app can receive the intent. If it is not installed,
     * startActivity throws ActivityNotFoundException, which is printed and ignored. The name and
     * coordinates are inserted into the URI unencoded.
     */
    public static void openAmapRoute(Context context, String lat, String lon, String name) {
        //开始导航
        try {
            Intent intent = new Intent();
            intent.setPackage("com.autonavi.minimap");
            intent.setAction("android.intent.action.VIEW");
            intent.addCategory("android.intent.category.DEFAULT");
            intent.setData(Uri.parse("amapuri://route/plan?sourceApplication=bdtool&dname=" + name + "&dlat=" + lat + "&dlon=" + lon + "&dev=0&t=2"));
            context.startActivity(intent);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Drops ".0" from whole numbers. For example, 3.0f gives "3" and 3.5f gives "3.5". Values
     * beyond int range are clamped by the cast and no longer compare equal, so 1e10f prints as
     * "1.0E10".
     */
    public static String floatToString(float val) {
        int intval = (int) val;
        String result = "";
        if (val == intval) {
            result = String.valueOf(intval);
        } else {
            result = String.valueOf(val);
        }
        return result;
    }

    /**
     * Loads path into imageView. Paths starting with "http" are loaded as URLs; otherwise an
     * existing local file is loaded, and failing that, the path is used as a disk-cache key. An
     * empty path returns without calling the listener.
     */
    public static void loadImage(final ImageView imageView, final String path, @DrawableRes final int placeholderResId, @DrawableRes final int errorResId, final boolean isResize, final boolean isMemoryCache, final AutoLoadOverListener l) {
        if (TextUtils.isEmpty(path)) {
            return;
        }
        // Posting lets the view finish layout first, so its width and height are known for
        // resizing.
        imageView.post(new Runnable() {
            @Override
            public void run() {
                if (path.startsWith("http")) {
                    RequestCreator creator = null;
                    // Resizing happens only when asked and when both view dimensions are positive.
                    // Otherwise the image loads at its own size.
                    if (isResize && imageView.getHeight() > 0 && imageView.getWidth() > 0) {
                        creator = Picasso.get().load(path).resize(imageView.getWidth(), imageView.getHeight()).placeholder(placeholderResId).error(errorResId);
                    } else {
                        creator = Picasso.get().load(path).placeholder(placeholderResId).error(errorResId);
                    }
                    if (!isMemoryCache) {
                        // NO_CACHE skips reading Picasso's memory cache and NO_STORE skips writing
                        // to it, so each load decodes again.
                        creator.memoryPolicy(MemoryPolicy.NO_CACHE, MemoryPolicy.NO_STORE);
                    }
                    creator.into(imageView, new Callback() {
                        @Override
                        public void onSuccess() {
                            if (l != null) {
                                l.onLoadFinished(true);
                            }
                        }

                        @Override
                        public void onError(Exception e) {
                            if (l != null) {
                                l.onLoadFinished(false);
                            }
                        }
                    });
                } else {
                    try {
                        if (new File(path).exists()) {
                            RequestCreator creator = null;
                            if (isResize && imageView.getHeight() > 0 && imageView.getWidth() > 0) {
                                creator = Picasso.get().load(new File(path)).resize(imageView.getWidth(), imageView.getHeight()).placeholder(placeholderResId).error(errorResId);
                            } else {
                                creator = Picasso.get().load(new File(path)).placeholder(placeholderResId).error(errorResId);
                            }
                            if (!isMemoryCache) {
                                creator.memoryPolicy(MemoryPolicy.NO_CACHE, MemoryPolicy.NO_STORE);
                            }
                            creator.into(imageView);
                            // For local files the listener gets true as soon as the request is
                            // queued, before decoding finishes, so true does not prove the image
                            // was shown.
                            if (l != null) {
                                l.onLoadFinished(true);
                            }
                        } else {
                            File file = new File(BdApplication.getInstance().getDiskCache().getFile(path).getAbsolutePath());
                            // If the cache has no file for this key, the method ends without
                            // calling the listener.
                            if (file.exists()) {
                                RequestCreator creator = null;
                                if (isResize && imageView.getHeight() > 0 && imageView.getWidth() > 0) {
                                    creator = Picasso.get().load(file).resize(imageView.getWidth(), imageView.getHeight()).placeholder(placeholderResId).error(errorResId);
                                } else {
                                    creator = Picasso.get().load(file).placeholder(placeholderResId).error(errorResId);
                                }
                                if (!isMemoryCache) {
                                    creator.memoryPolicy(MemoryPolicy.NO_CACHE, MemoryPolicy.NO_STORE);
                                }
                                creator.into(imageView);
                                if (l != null) {
                                    l.onLoadFinished(true);
                                }
                            }
                        }
                    } catch (Exception e) {
                        // Any exception on the local-file or cache path, such as a failed cache
                        // lookup, reports false.
                        if (l != null) {
                            l.onLoadFinished(false);
                        }
                    }
                }
            }
        });
    }

    /**
     * Uses the standard loading and failure images, with resizing and the memory cache both on.
     */
    public static void loadImageDefault(final ImageView imageView, final String path, final AutoLoadOverListener l) {
        loadImage(imageView, path, R.mipmap.ic_photo_loading, R.mipmap.ic_photo_load_failed, true, true, l);
    }

    /**
     * Same placeholders as loadImageDefault, but the caller chooses resizing and memory caching.
     */
    public static void loadImageWithOptions(final ImageView imageView, final String path, final boolean isResize, final boolean isMemoryCache, final AutoLoadOverListener l) {
        loadImage(imageView, path, R.mipmap.ic_photo_loading, R.mipmap.ic_photo_load_failed, isResize, isMemoryCache, l);
    }

    /**
     * Automatic flipping is enabled and no offset is applied. Only the position is returned;
     * nothing is shown.
     */
    public static int[] computePopupPosition(View anchorView, View contentView, int horizontalGravity) {
        return computePopupPositionWithOffset(anchorView, contentView, horizontalGravity, 0, 0, true);
    }

    /**
     * Shows at a fixed 10px downward offset with no flipping. The coordinates are screen-absolute,
     * and NO_GRAVITY places the popup's top-left corner at them.
     */
    public static void showPopupAt(View anchorView, PopupWindow popupWindow, int horizontalGravity) {
        int[] pos = computePopupPositionWithOffset(anchorView, popupWindow.getContentView(), horizontalGravity, 0, 10, false);
        popupWindow.showAtLocation(anchorView, Gravity.NO_GRAVITY, pos[0], pos[1]);
    }

    /**
     * Offsets are added after placement, so positive offsetY moves the popup down in either
     * placement. Flipping is disabled.
     */
    public static void showPopupAtOffset(View anchorView, PopupWindow popupWindow, int horizontalGravity, int offsetX, int offsetY) {
        int[] pos = computePopupPositionWithOffset(anchorView, popupWindow.getContentView(), horizontalGravity, offsetX, offsetY, false);
        popupWindow.showAtLocation(anchorView, Gravity.NO_GRAVITY, pos[0], pos[1]);
    }

    // negative values place the popup below the anchor, positive values above it;
    // 1/-1 align to the left, 2/-2 center, 3/-3 align to the right
    private static int[] computePopupOffset(int horizontalGravity, int screenHeight, int screenWidth, int heightAnchorView, int widthAnchorView,
                                            int heightPopupView, int widthPopupView, int[] anchorViewLocationOnScreen) {
        // Any gravity outside plus or minus 1 to 3 leaves [0,0], the top-left of the screen.
        // Example: anchor at (100,500) sized 200x50 with a 120x80 popup. Gravity -2 gives
        // (140,550), centred below the anchor. Gravity 1 gives (-20,420), above the anchor with
        // its right edge on the anchor's left edge.
        int[] popupPos = new int[2];
        switch (horizontalGravity) {
            case -3:
                popupPos[0] = anchorViewLocationOnScreen[0] + widthAnchorView;
                popupPos[1] = anchorViewLocationOnScreen[1] + heightAnchorView;
                break;
            case -2:
                popupPos[0] = anchorViewLocationOnScreen[0] + widthAnchorView / 2 - widthPopupView / 2;
                popupPos[1] = anchorViewLocationOnScreen[1] + heightAnchorView;
                break;
            case -1:
                popupPos[0] = anchorViewLocationOnScreen[0] - widthPopupView;
                popupPos[1] = anchorViewLocationOnScreen[1] + heightAnchorView;
                break;
            case 1:
                popupPos[0] = anchorViewLocationOnScreen[0] - widthPopupView;
                popupPos[1] = anchorViewLocationOnScreen[1] - heightPopupView;
                break;
            case 2:
                popupPos[0] = anchorViewLocationOnScreen[0] + widthAnchorView / 2 - widthPopupView / 2;
                popupPos[1] = anchorViewLocationOnScreen[1] - heightPopupView;
                break;
            case 3:
                popupPos[0] = anchorViewLocationOnScreen[0] + widthAnchorView;
                popupPos[1] = anchorViewLocationOnScreen[1] - heightPopupView;
                break;
        }
        return popupPos;
    }

    /**
     * Measures the popup unconstrained and checks whether the chosen side has room. When
     * smartFinal is true and it does not, the sign of horizontalGravity is negated to flip above
     * or below while keeping the horizontal alignment. The offsets are added last.
     * getLocationOnScreen reports zeros until the anchor is attached and laid out.
     */
    public static int[] computePopupPositionWithOffset(View anchorView, View contentView, int horizontalGravity, int offsetX, int offsetY, boolean smartFinal) {
        int[] anchorViewLocationOnScreen = new int[2];
        anchorView.getLocationOnScreen(anchorViewLocationOnScreen);
        int widthAnchorView = anchorView.getWidth();
        int heightAnchorView = anchorView.getHeight();

        int screenHeight = ScreenUtils.getScreenHeight(anchorView.getContext());
        int screenWidth = ScreenUtils.getScreenWidth(anchorView.getContext());
        contentView.measure(View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED),
                View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED));
        int measuredHeight = contentView.getMeasuredHeight();
        int measuredWidth = contentView.getMeasuredWidth();

        int statusBarHeight = 0;
        // Reads the system status_bar_height dimen by name. If it is not found, the height stays 0
        // and the popup may reach the top edge.
        int resourceId = anchorView.getContext().getResources().getIdentifier("status_bar_height", "dimen", "android");
        if (resourceId > 0) {
            statusBarHeight = anchorView.getContext().getResources().getDimensionPixelSize(resourceId);
        }

        boolean heightNoEnough = false;
        if (horizontalGravity > 0) {
            // Example of placing above: anchor top at 100, popup height 200, offset 0 and status
            // bar 60 leave -100, which is under 60. With smartFinal set, the popup flips below the
            // anchor.
            int heightLeft = anchorViewLocationOnScreen[1] - measuredHeight - 0;
            heightNoEnough = heightLeft + offsetY < statusBarHeight;
        } else {
            // Placing below: the room is the screen height minus the anchor's top minus the popup
            // height, and the downward offset must fit in it.
            int heightLeft = screenHeight - anchorViewLocationOnScreen[1] - measuredHeight;
            heightNoEnough = heightLeft - offsetY < 0;
        }

        horizontalGravity = smartFinal && heightNoEnough ? -horizontalGravity : horizontalGravity;
        int[] pos = computePopupOffset(horizontalGravity,
                screenHeight, screenWidth, heightAnchorView, widthAnchorView, measuredHeight, measuredWidth, anchorViewLocationOnScreen);
        pos[0] += offsetX;
        pos[1] += offsetY;
        return pos;
    }


    /**
     * Must be called after the EditText is laid out, because getLayout() is null before that.
     * Returns true when the text is scrolled at all, or can still scroll further down.
     */
    public static boolean isTextScrollable(EditText targetView) {
        int scrollY = targetView.getScrollY();
        // The range is the full text height minus the inner visible height. For example, a 600px
        // layout in a 300px view with 20px padding at top and bottom gives 600-260 = 340. At
        // scrollY 0 this returns true, because 0 < 339.
        int scrollRange = targetView.getLayout().getHeight() - (targetView.getHeight() - targetView.getCompoundPaddingTop() - targetView.getCompoundPaddingBottom());
        if (scrollRange == 0) {
            return false;
        }
        return (scrollY > 0 || scrollY < (scrollRange - 1));
    }

    /**
     * Keeps the point order. Each point is converted by toLatLng.
     */
    public static ArrayList<LatLng> toLatLngList(List<LatLonPoint> rawPoints) {
        ArrayList<LatLng> latLngList = new ArrayList<>();
        for (LatLonPoint point : rawPoints) {
            latLngList.add(toLatLng(point));
        }
        return latLngList;
    }

    public static LatLng toLatLng(LatLonPoint latLonPoint) {
        return new LatLng(latLonPoint.getLatitude(), latLonPoint.getLongitude());
    }

    /**
     * Prefixes each regex metacharacter with a backslash. For example, "a.b" gives "a\.b" and "$5"
     * gives "\$5". Backslash is handled first so the backslashes added for later characters are
     * not doubled. Null or empty input is returned unchanged.
     */
    public static String escapeRegex(String regexContent) {
        if (!TextUtils.isEmpty(regexContent)) {
            String[] strings = new String[]{"\\", "$", "(", ")", "*", "+", ".", "[", "]", "?", "^", "{", "}", "|"};
            for (int i = 0; i < strings.length; i++) {
                String string = strings[i];
                if (regexContent.contains(string)) {
                    regexContent = regexContent.replace(string, "\\" + string);
                }
            }
        }
        return regexContent;
    }

    /**
     * Plays a full-screen white flash, removes the overlay, and only then captures the view. This
     * keeps the flash out of the screenshot.
     */
    public static void flashAndScreenshot(final Activity activity, View viewToTake, final OnScreenShotFinishListener listener) {
        final View flashView = new View(activity);
        flashView.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));

        flashView.setBackgroundColor(Color.parseColor("#ffffff"));

        flashScreen(activity, flashView, new AnimatorListenerAdapter() {
            @Override
            public void onAnimationEnd(Animator animation) {
                super.onAnimationEnd(animation);
                getContentView(activity).removeView(flashView);
                DevUtil.d("screenshot", "动画结束");
                takeScreenshot(activity, viewToTake, listener);
            }
        });
    }

    /**
     * Accepts an optional minus followed by digits. For example, "-12" and "007" pass, while "+5",
     * "1.0" and " 3" do not. A lone "-" also passes because the digit part may be empty. Length is
     * not checked, so a long digit string passes here but gives -1 from toInt.
     */
    public static boolean isInteger(String str) {
        if (TextUtils.isEmpty(str)) {
            return false;
        }
        Pattern pattern = Pattern.compile("-?[0-9]*");
        Matcher isNum = pattern.matcher(str);
        if (!isNum.matches()) {
            return false;
        }
        return true;
    }

    /**
     * Null parts are appended as the text "null". An empty separator works, since nothing is cut
     * off then.
     */
    public static String join(CharSequence separator, CharSequence... body) {
        if (body.length == 0) {
            return "";
        }
        StringBuilder sb = new StringBuilder();

        for (CharSequence bodyPart : body) {
            sb.append(bodyPart).append(separator);
        }
        // Each part is followed by the separator, and then the final separator is dropped. For
        // example, "," with a and b builds "a,b," and returns "a,b".
        return sb.toString().substring(0, sb.toString().length() - separator.length());
    }

    /**
     * Returns true when the current user's level is in any of the three level groups defined in
     * BDLevelConstants, or equals the one extra value checked below.
     */
    public static boolean isHighLevelUser() {
        if (BDLevelConstants.isLevelGroupThree(User.get().getBd_level())) {
            return true;
        } else
        if (BDLevelConstants.isLevelGroupTwo(User.get().getBd_level())) {
            return true;
        }
        if (BDLevelConstants.isLevelGroupOne(User.get().getBd_level())) {
            return true;
        }

        if (User.get().getBd_level() == 356) {
            return true;
        }
        return false;
    }

    /**
     * Searches every installed package for an exact name match, so each call costs a full
     * package-list query.
     */
    public static boolean isPackageInstalled(Context context, String packageName) {
        List<PackageInfo> installedPackages = context.getPackageManager().getInstalledPackages(0);
        if (installedPackages != null) {
            for (int i = 0; i < installedPackages.size(); i++) {
                if (installedPackages.get(i).packageName.equals(packageName)) {
                    return true;
                }
            }
        }
        return false;
    }

    /**
     * Uses the app's count of active pages; a count below 1 means nothing is in the foreground.
     */
    public static boolean noActiveTasks() {
        return BdApplication.getInstance().getActiveCount() < 1;
    }

    /**
     * Callback used by loadImage. For local files, true means the request was queued, not that the
     * image was drawn.
     */
    public interface AutoLoadOverListener {
        void onLoadFinished(boolean success);
    }

    /**
     * Returns true when no page is active, or when the active page's name starts with the audit
     * prefix but not the audit list prefix. For example, "mvp.mainfunction.audit.detail.X" gives
     * true and "mvp.mainfunction.audit.list.Y" gives false.
     */
    public static boolean isInAuditPage() {
        if (noActiveTasks()) {
            return true;
        }

        String activeName = BdApplication.getInstance().getActiveName();

        if (activeName.startsWith("mvp.mainfunction.audit") && !activeName.startsWith("mvp.mainfunction.audit.list")) {
            return true;
        }
        return false;
    }

    /**
     * The timestamp passed in is the disk-cache key the screenshot was stored under.
     */
    public interface OnScreenShotFinishListener {
        void onScreenshotSaved(String timeStamp);
    }

    /**
     * Needs both an HTTP 2xx status and a body that reports isOk. The && skips body() when the
     * status failed.
     */
    public static boolean isResponseOk(@NonNull Response<ResponseBody> response) {
        return response.isSuccessful() && response.body().isOk();
    }

    /**
     * Expects some view in the window to hold focus, since findFocus returns null when none does.
     */
    public static void clearFocus2(Activity activity) {
        activity.getWindow().getDecorView().findFocus().clearFocus();
    }

    /**
     * Distances above 1000 switch to kilometres with one decimal. For example, 1500 gives "1.5公里",
     * while exactly 1000 gives "1000米".
     */
    public static String formatDistance(int distance) {
        if (distance > 1000) {
            return String.format(Locale.CHINA, "%.1f公里", distance / 1000F);
        } else {
            return distance + "米";
        }
    }

    /**
     * Adds one ItemBar per bean whose tab id is known, and unknown ids add nothing. The
     * container's context must be an Activity, or the cast throws. In records mode, each bean's
     * tab name is changed in place, so calling twice with the same beans appends "记录" twice.
     */
    public static void addVisitEntryBars(ViewGroup container, List<DJVisitEnterBean> enterList, boolean isViewRecords) {
        if (enterList == null || enterList.isEmpty()) {
            return;
        }
        final Activity context = (Activity) container.getContext();
        String buttonName = "";
        if (isViewRecords) {
            buttonName = "查看";
        } else {
            buttonName = "新增";
        }
        for (DJVisitEnterBean djVisitEnterBean : enterList) {
            // This runs before the switch, so every bar, including the CRM entry, shows the
            // changed name.
            djVisitEnterBean.setTabName(djVisitEnterBean.getTabName() + (isViewRecords ? "记录" : ""));
            switch (djVisitEnterBean.getTabId()) {
                case 1:
                    container.addView(new ItemBar(context, djVisitEnterBean.getTabName(), buttonName, new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            if (isViewRecords) {
                                context.startActivity(DJNewTrainVisitRecordListActivity.createIntent(context));
                            } else {
                                context.startActivity(DJStaffTrainVisitActivity.createAddIntent(context));
                            }
                        }
                    }));
                    break;
                case 2:
                    container.addView(new ItemBar(context, djVisitEnterBean.getTabName(), buttonName, new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            if (isViewRecords) {
                                context.startActivity(new Intent(context, DJYingXiaoVisitRecordListActivity.class));
                            } else {
                                context.startActivity(DJYingXiaoXunDianActivity.createIntent(context));
                            }
                        }
                    }));
                    break;
                case 3:
                    container.addView(new ItemBar(context, djVisitEnterBean.getTabName(), buttonName, new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            if (isViewRecords) {
                                context.startActivity(new Intent(context, DJLvYueVisitRecordListActivity.class));
                            } else {
                                context.startActivity(DJLvYueXunDianActivity.createIntent(context));
                            }
                        }
                    }));
                    break;
                case 4:
                    container.addView(new ItemBar(context, djVisitEnterBean.getTabName(), buttonName, new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            if (isViewRecords) {
                                context.startActivity(new Intent(context, DJQuDaoVisitRecordListActivity.class));
                            } else {
                                context.startActivity(DJQuDaoYunYingActivity.createIntent(context));
                            }
                        }
                    }));
                    break;
                case 5:
                    // Cases 5 to 8 and 11 act only in add mode and differ only in the last
                    // KAVisitBean argument. In records mode the bar still shows "查看", but tapping
                    // it does nothing.
                    container.addView(new ItemBar(context, djVisitEnterBean.getTabName(), buttonName, new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            if (!isViewRecords) {
                                context.startActivity(KAAddVisitActivity.createVisitIntent(context, new KAVisitBean(-1L, -1L, 2)));
                            }
                        }
                    }));
                    break;
                case 6:
                    container.addView(new ItemBar(context, djVisitEnterBean.getTabName(), buttonName, new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            if (!isViewRecords) {
                                context.startActivity(KAAddVisitActivity.createVisitIntent(context, new KAVisitBean(-1L, -1L, 1)));
                            }
                        }
                    }));
                    break;
                case 7:
                    container.addView(new ItemBar(context, djVisitEnterBean.getTabName(), buttonName, new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            if (!isViewRecords) {
                                context.startActivity(KAAddVisitActivity.createVisitIntent(context, new KAVisitBean(-1L, -1L, 4)));
                            }
                        }
                    }));
                    break;
                case 8:
                    container.addView(new ItemBar(context, djVisitEnterBean.getTabName(), buttonName, new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            if (!isViewRecords) {
                                context.startActivity(KAAddVisitActivity.createVisitIntent(context, new KAVisitBean(-1L, -1L, 3)));
                            }
                        }
                    }));
                    break;
                case 9:
                    container.addView(new ItemBar(context, djVisitEnterBean.getTabName(), buttonName, new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            if (isViewRecords) {
                                context.startActivity(new Intent(context, WuLiuDaiLiShangFuNengVisitRecordListActivity.class));
                            } else {
                                context.startActivity(WuLiuDaiLiShangFuNengAddVisitActivity.createIntent(context));
                            }
                        }
                    }));
                    break;
                case 10:
                    // Always labelled "进入" and opens the CRM entry whatever the mode.
                    container.addView(new ItemBar(context, djVisitEnterBean.getTabName(), "进入", new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            NewFunctionFragment.openCrmEntry(context);
                        }
                    }));
                    break;
                case 11:
                    container.addView(new ItemBar(context, djVisitEnterBean.getTabName(), buttonName, new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            if (!isViewRecords) {
                                context.startActivity(KAAddVisitActivity.createVisitIntent(context, new KAVisitBean(-1L, -1L, 8)));
                            }
                        }
                    }));
                    break;
            }
        }
    }
}
