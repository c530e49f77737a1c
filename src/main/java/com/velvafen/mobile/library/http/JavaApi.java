/*
 * Builds Retrofit clients on first use, caches them in static fields until clearClients drops
 * them, and runs image uploads through them. The service, config and log clients share JsonConvert
 * and the single HttpInterceptor instance, so their requests get its headers, hash and failure
 * tracking. The upload client gets only JsonConvert. Each upload first asks the service for
 * signature data, then sends the file to Qiniu with its key and token. It returns the signature's
 * URL, or an empty string if the upload fails.
 */
package com.velvafen.mobile.library.http;

import com.velvafen.mobile.library.pojo.ResponseBody;
import com.velvafen.mobile.library.pojo.SignatureInfoV2;
import com.pelbeza.commons.tools.DevUtil;

import java.io.File;

import retrofit.RestAdapter;
import retrofit.RestAdapter.LogLevel;
import retrofit.android.AndroidLog;
import retrofit.mime.TypedFile;

public class JavaApi {

    private static ConfigRestClient configRestClient;
    private static JavaRestClient javaRestClient;
    private static LogRestClient logRestClient;
    private static QiniuRestClient qiniuRestClient;

    /**
     * Hosts are read only when a client is built, so call this after switching environments; the
     * next getter then builds against the current host.
     */
    public static void clearClients() {
        javaRestClient = null;
        qiniuRestClient = null;
        logRestClient = null;
        configRestClient = null;
    }

    public static JavaRestClient getJavaRestClient() {
        // Endpoint and log level are fixed at the moment of this first call.
        if (javaRestClient == null) {
            javaRestClient = new RestAdapter.Builder()
                    .setEndpoint(getServiceHost())
                    .setConverter(new JsonConvert())
                    .setErrorHandler(HttpInterceptor.instance)
                    .setRequestInterceptor(HttpInterceptor.instance)
                    .setProfiler(HttpInterceptor.instance)
                    .setLog(new AndroidLog("Retrofit-javaserver"))
                    .setLogLevel(DevUtil.isDebug() ? LogLevel.FULL : LogLevel.NONE)
                    .build()
                    .create(JavaRestClient.class);
        }
        return javaRestClient;
    }

    public static ConfigRestClient getConfigRestClient() {
        if (configRestClient == null) {
            configRestClient = new RestAdapter.Builder()
                    .setEndpoint(getConfigHost())
                    .setConverter(new JsonConvert())
                    .setErrorHandler(HttpInterceptor.instance)
                    .setRequestInterceptor(HttpInterceptor.instance)
                    .setProfiler(HttpInterceptor.instance)
                    .setLog(new AndroidLog("Retrofit-javaserver"))
                    .setLogLevel(DevUtil.isDebug() ? LogLevel.FULL : LogLevel.NONE)
                    .build()
                    .create(ConfigRestClient.class);
        }
        return configRestClient;
    }

    public static TypedFile getPicFile(String imagePath) {
        File file = new File(imagePath);
        // Always declared as JPEG whatever the file holds; the file is opened only when Retrofit
        // writes the body.
        TypedFile typedFile = new TypedFile("image/jpeg", file);
        return typedFile;
    }

    public static String getConfigHost() {
        // Release builds always get the production host; only debug builds look at the H5Host
        // flags, and the QA check takes precedence. getServiceHost and getLogHost use the same
        // scheme.
        String url = "http://config.courier.example/";
        if (DevUtil.isDebug()) {
            if (H5Host.isQa()) {
                url = "http://config.qa.courier.example/";
            } else {
                if (H5Host.isNdev()) {
                    url = "http://config.courier.example/";
                } else {
                    url = "http://app.config.ndev.courier.example/";
                }
            }
        }
        return url;
    }

    public static String getServiceHost() {
        String url = "http://service.courier.example/";
        if (DevUtil.isDebug()) {
            if (H5Host.isQa()) {
                url = "http://service.qa.courier.example/";
            } else {
                if (H5Host.isNdev()) {
                    url = "http://service.courier.example/";
                } else {
                    url = "http://service.ndev.courier.example/";
                }
            }
        }
        return url;
    }

    public static String getLogHost() {
        String url = "http://log.courier.example/";
        if (DevUtil.isDebug()) {
            if (H5Host.isQa()) {
                url = "http://log.qa.courier.example/";
            } else {
                if (H5Host.isNdev()) {
                    url = "http://log.courier.example/";
                } else {
                    url = "http://log.ndev.courier.example/";
                }
            }
        }
        return url;
    }

    public static LogRestClient getLogRestClient() {
        if (logRestClient == null) {
            logRestClient = new RestAdapter.Builder()
                    .setEndpoint(getLogHost())
                    .setConverter(new JsonConvert())
                    .setErrorHandler(HttpInterceptor.instance)
                    .setRequestInterceptor(HttpInterceptor.instance)
                    .setProfiler(HttpInterceptor.instance)
                    .setLog(new AndroidLog("Retrofit-logserver"))
                    .setLogLevel(DevUtil.isDebug() ? LogLevel.FULL : LogLevel.NONE)
                    .build()
                    .create(LogRestClient.class);
        }
        return logRestClient;
    }

    public static QiniuRestClient getQiniuRestClient() {
        if (qiniuRestClient == null) {
            // No error handler, interceptor or profiler, so upload requests carry no DadaHeader
            // headers or verification hash, and their failures are not recorded in HttpError.
            qiniuRestClient = new RestAdapter.Builder()
                    .setEndpoint("http://upload.qiniu.com")
                    .setConverter(new JsonConvert())
                    .setLog(new AndroidLog("Retrofit-javaserver"))
                    .setLogLevel(DevUtil.isDebug() ? LogLevel.FULL : LogLevel.NONE)
                    .build()
                    .create(QiniuRestClient.class);
        }
        return qiniuRestClient;
    }

    /**
     * 上传图片
     *
     * @param file 图片文件
     * @return url
     */
    public static String uploadPicture(String file) {
        // Both calls are synchronous and block the caller. A failing signature request throws
        // RetrofitError out of this method, while a failing upload only yields an empty string.
        ResponseBody b = JavaApi.getJavaRestClient().signPicV3();
        DevUtil.d("JavaApi", "图片上传请求--> " + b.getContent());
        SignatureInfoV2 s = b.getContentAs(SignatureInfoV2.class);
        SignatureInfoV2.Qiniu qiniu = s.getQiniu();
        if (JavaApi.uploadToQiniu(qiniu, file)) {
            return qiniu.getUrl();
        }
        return "";
    }

    public static String uploadFile(File file) {
        ResponseBody b = JavaApi.getJavaRestClient().signPicV3();
        // Reads the qiniu object straight from the content instead of parsing a whole
        // SignatureInfoV2.
        SignatureInfoV2.Qiniu qiniu = b.getContentChildAs("qiniu", SignatureInfoV2.Qiniu.class);
        // Only the upload is guarded; the signature call above can still throw.
        try {
            JavaApi.getQiniuRestClient()
                    .upload(qiniu.getKey(), qiniu.getToken(), new TypedFile("image/jpeg", file));
            return qiniu.getUrl();
        } catch (Throwable e) {
            e.printStackTrace();
        }
        return "";
    }

    /**
     * 上传到七牛
     */
    public static boolean uploadToQiniu(SignatureInfoV2.Qiniu qiniu, String file) {
        // True means only that the upload call did not throw; its response is ignored. Any
        // Throwable, Errors included, is printed and reported as false.
        try {
            JavaApi.getQiniuRestClient()
                    .upload(qiniu.getKey(), qiniu.getToken(), JavaApi.getPicFile(file));
            return true;
        } catch (Throwable e) {
            e.printStackTrace();
            return false;
        }
    }
}
