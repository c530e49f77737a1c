/*
 * Hosts a web page and gives its script a native bridge for photos, sharing, device and Wi-Fi
 * info, address picking, tracking and a location service. A photo request records cropAfterPick
 * and launches the PhotoTaker. The result comes back through onActivityResult, where the image is
 * compressed off the main thread, cropped if asked, then uploaded by sendPhotoToPage, whose
 * outcome reaches the page through callJs. Other activity results take the same route back:
 * request 100 carries a child page's ExtraInfo to setInfo, and 1006 carries a chosen address to
 * handleNativeAddress. Screenshot sharing talks to the page through ShareEvent posts on EventBus,
 * which the activity registers for in onCreate and drops in onDestroy.
 */
package com.rallevex.bdtool.base;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.net.Uri;
import android.net.wifi.WifiInfo;
import android.net.wifi.WifiManager;
import android.os.Build;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Base64;
import android.view.MenuItem;
import android.webkit.JavascriptInterface;
import android.webkit.WebSettings;

import com.alibaba.fastjson.JSON;
import com.blankj.utilcode.util.ToastUtils;
import com.crop.Crop;
import com.velvafen.mobile.library.base.RallevexWebActivity;
import com.velvafen.mobile.library.http.JavaApi;
import com.velvafen.mobile.library.http.Json;
import com.velvafen.mobile.library.pojo.PhoneInfo;
import com.velvafen.mobile.library.pojo.PhotoTaker;
import com.velvafen.mobile.library.utils.ImageUtil;
import com.rallevex.bdtool.BdApplication;
import com.rallevex.bdtool.entity.CompanyAddressBean;
import com.rallevex.bdtool.mvp.maincustomer.company.ChooseAddressActivity;
import com.rallevex.bdtool.service.InitService;
import com.rallevex.bdtool.share.AppShare;
import com.rallevex.bdtool.share.QQShare;
import com.rallevex.bdtool.share.ShareEvent;
import com.rallevex.bdtool.share.ShareTools;
import com.rallevex.bdtool.share.WxMomentShare;
import com.rallevex.bdtool.share.WxShare;
import com.rallevex.bdtool.share.WxWorkShare;
import com.rallevex.bdtool.trackutil.TrackUtils;
import com.rallevex.bdtool.utils.ScreenShotListener;
import com.rallevex.bdtool.utils.Utils;
import com.qw.soul.permission.SoulPermission;
import com.qw.soul.permission.bean.Permission;
import com.qw.soul.permission.bean.Permissions;
import com.qw.soul.permission.callbcak.CheckRequestPermissionsListener;
import com.pelbeza.commons.tools.BaseAsyncTask;
import com.pelbeza.commons.tools.Container;
import com.pelbeza.commons.tools.DevUtil;
import com.pelbeza.commons.tools.Toasts;
import com.pelbeza.commons.tools.WifiUtil;

import java.io.File;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;
import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class TrainingSupportWebviewActivity extends BaseWebActivity {
    /**
     * Created lazily by getPhotoTaker, written to the saved state under "photo_taker" and read
     * back in onCreate, so a camera or album result that arrives after the activity was recreated
     * still finds the same file path and request codes.
     */
    private PhotoTaker photoTaker;
    /**
     * Set by the bridge before each pick or capture and read only later, in onActivityResult's
     * onPostWork, to choose between opening the crop screen and uploading the compressed file
     * directly.
     */
    private boolean cropAfterPick = false;
    /**
     * Default limit until the page calls setImageMaxSize; getPhotoTaker pushes it into the
     * PhotoTaker on every call, so a value set before the taker exists still applies.
     */
    private int maxSize = 1600;
    private WifiManager wifiManager;

    private ScreenShotListener screenShotListener;
    public class JavaScriptInterface extends RallevexWebActivity.BaseJavaScriptInterface {

        @JavascriptInterface
        public void showPhotoPick(boolean cropAfterPick) {
            TrainingSupportWebviewActivity.this.cropAfterPick = cropAfterPick;
            // The user picks album or camera in the dialog; either way the image returns to
            // onActivityResult under one of the PhotoTaker's request codes.
            getPhotoTaker().showDialog(getActivity());
        }

        @JavascriptInterface
        public void pickPhoto() {
            // The no-argument overloads of pickPhoto and takePhoto always ask for cropping.
            cropAfterPick = true;
            getPhotoTaker().pickPhoto(getActivity());
        }

        @JavascriptInterface
        public void pickPhoto(boolean cropAfterPick) {
            TrainingSupportWebviewActivity.this.cropAfterPick = cropAfterPick;
            getPhotoTaker().pickPhoto(getActivity());
        }

        @JavascriptInterface
        public void takePhoto(boolean cropAfterPick) {
            TrainingSupportWebviewActivity.this.cropAfterPick = cropAfterPick;
            getPhotoTaker().takePhoto(getActivity());
        }

        @JavascriptInterface
        public void takePhoto() {
            cropAfterPick = true;
            getPhotoTaker().takePhoto(getActivity());
        }

        @JavascriptInterface
        public void setImageMaxSize(int maxSize) {
            setPhotoMaxSize(maxSize);
        }

        @JavascriptInterface
        public void backToPreWebView(String message) {
            DevUtil.d("WebViewActivity", "backToPreWebView --> params: " + message);
            Intent intent = new Intent();
            // The opener reads this key in onActivityResult under request code 100 and hands the
            // text to the page's setInfo.
            intent.putExtra("ExtraInfo", message);
            setResult(RESULT_OK, intent);
            finish();
        }

        @JavascriptInterface
        public void startNewWebViewActivity(String url) {
            // Opens another instance of the same activity class; its backToPreWebView result comes
            // back here as request code 100.
            startActivityForResult(RallevexWebActivity.createIntent(getActivity(), getActivity().getClass(), url, true), 100);
        }

        @JavascriptInterface
        public void photoCrop(Uri uri) {
            if (uri == null) {
                Toasts.shortToastWarn("未选择图片!");
                return;
            }
            String fileName = null;
            // Reuses the source file's name for the crop output in the cache dir. For example,
            // /x/y/a.jpg gives index 4, so the name is "a.jpg"; a path with no separator is used
            // whole.
            int index = uri.getPath().lastIndexOf(File.separator);
            if (index < 0) {
                fileName = uri.getPath();
            } else {
                fileName = uri.getPath().substring(index + 1, uri.getPath().length());
            }
            // The cropped image returns under Crop.REQUEST_CROP, and onActivityResult uploads it.
            Crop.of(uri,Utils.getCompatUri(new File(getCacheDir(), fileName)))
                    .start(TrainingSupportWebviewActivity.this);
        }

        @JavascriptInterface
        public String getLocationInfo() {
            com.alibaba.fastjson.JSONObject resObj = new com.alibaba.fastjson.JSONObject();
            // Values are read from the static PhoneInfo fields at call time, so the page gets
            // whatever was last stored there, serialized as {"lat":…,"lng":…,"cityCode":…}.
            resObj.put("lat", PhoneInfo.lat);
            resObj.put("lng", PhoneInfo.lng);
            resObj.put("cityCode", PhoneInfo.cityCode);
            return Json.toJson(resObj);
        }

        @JavascriptInterface
        public String getSdCardId() {
            return PhoneInfo.sdcardId;
        }

        @JavascriptInterface
        public void chooseAddress() {
            Intent intent = new Intent(TrainingSupportWebviewActivity.this, ChooseAddressActivity.class);
            // Result code 1006 is handled in onActivityResult, which turns the returned "bean"
            // into a JSON map for the page.
            startActivityForResult(intent, 1006);
        }


        @JavascriptInterface
        public String getWiFIName() {
            return WifiUtil.getWifiName(Container.getContext());
        }

        @JavascriptInterface
        public void startLocationUpdate(int id, String userToken) {
            DevUtil.d("WebViewActivity", "startLocationUpdate --> id: " + id +  " userToken: " + userToken);
            // commit writes synchronously, so id and userToken are on disk before the service
            // below is started.
            SharedPreferences.Editor editor = Container.getPreference().edit();
            editor.putInt("id", id);
            editor.putString("userToken", userToken);
            editor.commit();
            // From Android O a background start has to use startForegroundService, after which the
            // service must call startForeground within the system's time limit.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                startForegroundService(new Intent(TrainingSupportWebviewActivity.this, InitService.class));
            } else {
                startService(new Intent(TrainingSupportWebviewActivity.this, InitService.class));
            }
        }

        @JavascriptInterface
        public void saveJsImage(String data) {

            // Expects Base64 (DEFAULT flags) image bytes; BitmapFactory returns null when the
            // bytes are not a decodable image.
            byte[] decode = Base64.decode(data, Base64.DEFAULT);
            final Bitmap bitmap = BitmapFactory.decodeByteArray(decode, 0, decode.length);
            runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    // Both storage permissions are requested on the UI thread, and saving to the
                    // gallery happens only after both are granted.
                    SoulPermission.getInstance()
                    .checkAndRequestPermissions(Permissions.build("android.permission.READ_EXTERNAL_STORAGE","android.permission.WRITE_EXTERNAL_STORAGE"), new CheckRequestPermissionsListener() {
                        @Override
                        public void onAllPermissionOk(Permission[] allPermissions) {
                            try {
                                // A false return and any thrown exception both end in the same
                                // failure toast.
                                if (ImageUtil.saveBitmap2Gallery(getActivity(), bitmap)) {
                                    ToastUtils.showLong("保存成功");
                                } else {
                                    ToastUtils.showLong("保存失败");
                                }
                            } catch (Exception e){
                                e.printStackTrace();
                                ToastUtils.showLong("保存失败");
                            }
                        }

                        @Override
                        public void onPermissionDenied(Permission[] refusedPermissions) {
                            // One line per refused permission's description, placed inside the
                            // dialog message.
                            StringBuilder builder = new StringBuilder();
                            for (Permission per : refusedPermissions) {
                                builder.append(per.getPermissionNameDesc()).append("\n");
                            }
                            AlertDialog.Builder dialogbuilder = new AlertDialog.Builder(SoulPermission.getInstance().getTopActivity());
                            dialogbuilder.setTitle("授权提示")
                                    .setMessage("以下权限被拒绝\n" + builder.toString() + ",请同意后再次操作")
                                    .setPositiveButton("去授权", new DialogInterface.OnClickListener() {
                                        @Override
                                        public void onClick(DialogInterface dialog, int id) {

                                        }
                                    })
                                    .setNegativeButton("取消", null);
                            AlertDialog dialog = dialogbuilder.create();
                            dialog.show();
                        }
                    });

                }
            });


        }

        @JavascriptInterface
        public void share(String shareInfo) {
            // Empty text or text that is not a JSON object is dropped without feedback.
            if (TextUtils.isEmpty(shareInfo)) {
                return;
            }
            JSONObject jsonObject = null;
            try {
                jsonObject = new JSONObject(shareInfo);
            } catch (JSONException e1) {
                e1.printStackTrace();
            }
            if (jsonObject == null) {
                return;
            }
            List<AppShare> shareList = new ArrayList<AppShare>();
            try {
                // Each entry of the "channel" array is written back into the same object under
                // "channel", replacing the array, and ShareTools.fromJson builds one share from
                // it. For example, {"channel":[a,b],…} yields up to two shares that carry the same
                // other fields. The array was captured before the loop, so the overwrite does not
                // disturb iteration. A missing or non-array "channel" throws and is caught, so no
                // dialog appears.
                JSONArray channels = jsonObject.getJSONArray("channel");
                if (channels != null) {
                    for (int i=0; i<channels.length(); i++) {
                        jsonObject.put("channel", channels.get(i));
                        AppShare share = ShareTools.fromJson(jsonObject);
                        if (share != null) {
                            shareList.add(share);
                        }

                    }
                }
                // Shown with whatever shares fromJson produced; entries that came back null are
                // skipped.
                ShareTools.showShareDialog(TrainingSupportWebviewActivity.this, "分享到", shareList, null);
            } catch (Exception e) {
                e.printStackTrace();
            }

        }

        /**
         * 截取网页并弹出图片分享对话框
         */
        @JavascriptInterface
        public void takeWebShotShare() {
            runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    // The callback receives a key that resolves to the saved capture through the
                    // application's disk cache.
                    Utils.flashAndScreenshot(TrainingSupportWebviewActivity.this,webView,(imgPath) ->{
                        shareScreenshot(imgPath);
                    });
                }

                private void shareScreenshot(String savePath) {

                    // The same cached file's absolute path is wrapped for each of the four share
                    // targets offered in the dialog.
                    QQShare share = QQShare.create(BdApplication.getInstance().getDiskCache().getFile(savePath).getAbsolutePath());
                    WxShare wxShare = WxShare.createImage(BdApplication.getInstance().getDiskCache().getFile(savePath).getAbsolutePath());
                    WxWorkShare wxWorkShare = WxWorkShare.newImageShare(BdApplication.getInstance().getDiskCache().getFile(savePath).getAbsolutePath());
                    WxMomentShare wxMomentShare = WxMomentShare.createImage(BdApplication.getInstance().getDiskCache().getFile(savePath).getAbsolutePath());
                    // The dialog's click callback posts a status-2 ShareEvent, which
                    // onShotScreenFinish turns into the page's screenShotFinish call.
                    ShareTools.showShareDialog(TrainingSupportWebviewActivity.this, "分享图片到", Arrays.asList(share, wxShare, wxMomentShare, wxWorkShare), v -> {
                        EventBus.getDefault().post(new ShareEvent("screenshot", 2));

                    });
                    DevUtil.d("screenshot", "截图完毕");
                }
            });
        }

        @JavascriptInterface
        public String getWifiState() {
            JSONObject jsonobj = new JSONObject();
            // Scans every network for a connected Wi-Fi one; the first match returns its SSID and
            // BSSID, and if none is found the result is "{}".
            ConnectivityManager cm = (ConnectivityManager) getSystemService(Context.CONNECTIVITY_SERVICE);
            NetworkInfo[] ni = cm.getAllNetworkInfo();
            if (ni == null) {
                return jsonobj.toString();
            }
            for (int i = 0; i < ni.length; i++) {
                if (ni[i].getType() == ConnectivityManager.TYPE_WIFI && ni[i].getState() == NetworkInfo.State.CONNECTED) {
                    WifiInfo info = wifiManager.getConnectionInfo();
                    try {
                        // On a JSON error the object is returned with whatever fields were already
                        // put.
                        jsonobj.put("wname", info.getSSID());
                        jsonobj.remove("state");
                        jsonobj.put("state", "连接成功");
                        jsonobj.put("wmac", info.getBSSID());
                        return jsonobj.toString();
                    } catch (JSONException e) {
                        e.printStackTrace();
                        return jsonobj.toString();
                    }
                }
            }
            return jsonobj.toString();
        }

        /**
         * 共享埋点数据
         */
        @JavascriptInterface
        public void trackData(int id, int pid, String dataId, String dataJson) {
            // Forwards the page's ids and JSON unchanged to TrackUtils for storage.
            TrackUtils.saveTrackLog(id, pid, dataId, dataJson);
        }

        @JavascriptInterface
        public void startLocate(int orderId) {
            DevUtil.d("zqt", "startLocate " + orderId);
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, final Intent data) {
        DevUtil.d("WebViewActivity", "onActivityResult-"+resultCode+"-" + requestCode);
        if (resultCode == RESULT_OK) {
            if (requestCode == 100) {
                // The extras come from backToPreWebView in the child activity, which put the
                // page's message under "ExtraInfo".
                String extraInfo = data.getExtras().getString("ExtraInfo");
                DevUtil.d("WebViewActivity", "onActivityResult --> Extra Info: " + extraInfo);
                // escape the value so it stays inside the single-quoted JS string literal
                String escapedInfo = extraInfo == null ? null : extraInfo.replace("\\", "\\\\")
                        .replace("'", "\\'").replace("\n", "\\n").replace("\r", "\\r");
                // For example, it's becomes setInfo('it\'s'). A null extra is formatted as the
                // text null inside the quotes.
                final String script = String.format("javascript:setInfo('%s')", escapedInfo);
                DevUtil.d("WebViewActivity", "onActivityResult --> script: " + script);
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        // evaluateJavascript exists only from KitKat on; older versions run the
                        // script by loading it as a javascript: URL.
                        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.KITKAT) {
                            webView.loadUrl(script);
                        } else {
                            webView.evaluateJavascript(script, null);
                        }
                    }
                });
            } else if (requestCode == Crop.REQUEST_CROP) {
                // Uploads the crop output, which was written into the cache dir by photoCrop.
                Uri outputUri = Crop.getOutput(data);
                sendPhotoToPage(outputUri.getPath());
            } else if (requestCode == 1006) {
                Bundle bundle = data.getExtras();
                CompanyAddressBean companyAddressBean = bundle.getParcelable("bean");
                if (companyAddressBean != null) {
                    // These keys are the field names the page's handleNativeAddress receives in
                    // the JSON string.
                    HashMap map = new HashMap();
                    map.put("name",companyAddressBean.getName());
                    map.put("longitude",companyAddressBean.getLng());
                    map.put("latitude",companyAddressBean.getLat());
                    map.put("address",companyAddressBean.getAddress());
                    map.put("adcode",companyAddressBean.getAdcode());
                    callJs("handleNativeAddress",JSON.toJSONString(map));
                }
            } else if (photoTaker != null && (requestCode == photoTaker.getAlbumRequestCode()
                    || requestCode == photoTaker.getCameraRequestCode())) {
                new BaseAsyncTask<Void, Void, String>(TrainingSupportWebviewActivity.this) {

                    @Override
                    protected String workInBackground(Void... params) {
                        // Compression runs off the main thread; onPostWork then runs back on it
                        // and reads cropAfterPick as the bridge last set it.
                        photoTaker.compressPhoto(TrainingSupportWebviewActivity.this.getActivity(), data);
                        return null;
                    }

                    @Override
                    protected void onPostWork(String result) {
                        if (cropAfterPick) {
                            Uri uri = Utils.getCompatUri(new File(photoTaker.getFilePath()));
                            // A fresh bridge instance is used only to reuse photoCrop's file
                            // naming and Crop launch.
                            JavaScriptInterface js = new JavaScriptInterface();
                            js.photoCrop(uri);
                        } else {
                            sendPhotoToPage(photoTaker.getFilePath());
                        }
                    }

                    @Override
                    protected void onPostException(Exception e) {
                        super.onPostException(e);
                        Toasts.shortToast(e.getMessage());
                    }
                }.exec();
            }
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // After recreation getIntentExtras() is the restored bundle, so this also reads back the
        // photo_taker that onSaveInstanceState wrote.
        photoTaker = (PhotoTaker) getIntentExtras().getSerializable("photo_taker");
        wifiManager = (WifiManager) getApplicationContext().getSystemService(Context.WIFI_SERVICE);
        webView.setAppendTime(true);
        // Required for the two @Subscribe handlers below; it is paired with the unregister call in
        // onDestroy.
        EventBus.getDefault().register(this);

        WebSettings webSettings = webView.getSettings();
        webSettings.setDomStorageEnabled(true);
        // 1024*1024*8 is 8,388,608 bytes, or 8 MB, of application cache.
        webSettings.setAppCacheMaxSize(1024*1024*8);
        webSettings.setAppCachePath(getApplicationContext().getCacheDir().getAbsolutePath());
        webSettings.setAllowFileAccess(true);
        webSettings.setAppCacheEnabled(true);
    }


    @Override
    protected void onDestroy() {
        super.onDestroy();
        if (screenShotListener != null) {
            throw new NullPointerException();
        }
        EventBus.getDefault().unregister(this);
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        int id = item.getItemId();
        if (id == android.R.id.home) {
            // The toolbar home button behaves exactly like the back button.
            super.onBackPressed();
            return true;
        }
        return super.onOptionsItemSelected(item);
    }

    @Override
    protected void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        // Saved only once a PhotoTaker exists; onCreate reads this key back after recreation.
        if (photoTaker != null) {
            outState.putSerializable("photo_taker", photoTaker);
        }
    }

    /**
     * Both subscribers receive every ShareEvent on the main thread and each acts only on its own
     * status: status 1 here calls the page's prepareToImageShare, and other statuses are ignored.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onShareScreenShotClick(ShareEvent event) {
        if (event == null ) {
            return;
        }
        if (event.getStatus() == 1) {
            callJs("prepareToImageShare");
            DevUtil.d("screenshot", "显示二维码");
        } else {
            return;
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onShotScreenFinish(ShareEvent event) {
        if (event == null) {
            return;
        }
        if (event.getStatus() == 2) {
            callJs("screenShotFinish");
            DevUtil.d("screenshot", "隐藏二维码");
        } else {
            return;
        }
    }

    /**
     * Creates the taker on first use with argument 0 and reapplies maxSize on every call, so the
     * limit set by setImageMaxSize holds whichever came first.
     */
    public PhotoTaker getPhotoTaker() {
        if (photoTaker == null) {
            photoTaker = new PhotoTaker(0);
        }
        photoTaker.setMaxSize(maxSize);
        return photoTaker;
    }

    /**
     * Stores the limit for a taker created later and also updates one that already exists.
     */
    public void setPhotoMaxSize(int maxSize) {
        this.maxSize = maxSize;
        if (photoTaker != null) {
            photoTaker.setMaxSize(maxSize);
        }
    }

    public void sendPhotoToPage(final String localPath) {
        // The upload runs in the background through JavaApi.uploadPicture. The returned string
        // goes to the page's onGetPhotoSuccess; any exception sends its message to
        // onGetPhotoFailed and also shows it in a toast.
        new BaseAsyncTask<Void, Void, String>(this, true) {

            @Override
            protected String workInBackground(Void... params) {
                return JavaApi.uploadPicture(localPath);
            }

            @Override
            protected void onPostWork(String result) {
                callJs("onGetPhotoSuccess", result);
            }

            @Override
            protected void onPostException(Exception e) {
                callJs("onGetPhotoFailed", e.getMessage());
                e.printStackTrace();
                Toasts.shortToast(e.getMessage());
            }

        }.exec();
    }

}
