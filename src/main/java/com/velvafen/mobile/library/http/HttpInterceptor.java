/*
 * Adds the headers from DadaHeader plus a verification hash to Retrofit requests, and tracks
 * failing URLs in HttpError. One shared instance plays three roles. intercept stores the
 * query-less URL in a thread-local, consults HttpError for that URL, then adds headers.
 * handleError records 4xx and 5xx failures keyed by query-less URL. afterCall clears that entry
 * when a call on the same thread returns 200. The hash covers the request as built so far, so its
 * query string or body must already be set when intercept runs.
 */
package com.velvafen.mobile.library.http;

import android.content.Context;
import android.text.TextUtils;

import com.velvafen.mobile.library.pojo.HttpError;
import com.velvafen.mobile.library.pojo.PhoneInfo;
import com.pelbeza.commons.tools.Container;
import com.pelbeza.commons.tools.DevUtil;
import com.pelbeza.commons.tools.FileUtil;
import com.pelbeza.commons.tools.Strings;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.IOException;
import java.lang.reflect.Method;
import java.util.Map;
import java.util.Set;

import retrofit.ErrorHandler;
import retrofit.Profiler;
import retrofit.RequestInterceptor;
import retrofit.RetrofitError;
import retrofit.client.Request;
import retrofit.client.Response;
import retrofit.mime.TypedOutput;

public class HttpInterceptor implements RequestInterceptor, Profiler<Object>,
        ErrorHandler {

    static {
        // getPushHash has no Java body and resolves against loaded native libraries; if this one
        // is missing, initializing the class fails with UnsatisfiedLinkError.
        System.loadLibrary("signRate");

    }


    public static final HttpInterceptor instance = new HttpInterceptor();

    /**
     * Holds the query-less URL of the last request intercepted on the current thread; afterCall
     * sees only the value its own thread stored, or null.
     */
    private final ThreadLocal<String> lastUrl = new ThreadLocal<String>();

    protected HttpInterceptor() {
    }

    private void addAuthHeaders(RequestFacade request) {
        Map<String, String> headers = DadaHeader.buildHeaders();
        Set<String> keys = headers.keySet();
        for (String key : keys) {
            request.addHeader(key, headers.get(key));
        }
        request.addHeader("Verification-Hash", computeVerificationHash(request));
    }

    private void checkHttpError(Request request) {
        String strippedUrl = stripQuery(request.getUrl());
        HttpError httpError = HttpError.get(strippedUrl);
        if (httpError != null) {
            // An entry alone does not stop the request; the call goes to
            // fakeRequestAndThrowRetrofitError only while isInErrorTime holds.
            if (httpError.isInErrorTime()) {
                DevUtil.d("HttpError", "httpError url=" + strippedUrl
                        + " time="
                        + System.currentTimeMillis() / 1000);
                httpError.fakeRequestAndThrowRetrofitError();
            }
        }
    }

    public static native String getPushHash(String push, Context context);

    public static String getSdcardId(Context context) {
        // Lookup order: the cached value, then a hidden file on a mounted SD card (created with a
        // fresh unique ID if absent), then the saved preference, then PhoneInfo.memoryId. A
        // non-empty result stays cached in PhoneInfo.sdcardId.
        if (TextUtils.isEmpty(PhoneInfo.sdcardId)) {
            if (FileUtil.hasOneSDCardMounted()) {
                File file = new File(FileUtil.getExternalSdCardPath(),
                        ".dadatmp");
                if (file.exists()) {
                    PhoneInfo.sdcardId = FileUtil.file2String(file
                            .getAbsolutePath());
                } else {
                    PhoneInfo.sdcardId = Strings.uniqueID();
                    try {
                        FileUtil.store(file, PhoneInfo.sdcardId.getBytes());
                    } catch (IOException e) {
                        e.printStackTrace();
                    }
                }
                Container.getPreference().edit()
                        .putString("sdcard_id", PhoneInfo.sdcardId).apply();
            }

            if (TextUtils.isEmpty(PhoneInfo.sdcardId)) {
                PhoneInfo.sdcardId = Container.getPreference().getString("sdcard_id", "");
                if (TextUtils.isEmpty(PhoneInfo.sdcardId)) {
                    PhoneInfo.sdcardId = PhoneInfo.memoryId;
                }
            }
        }
        return PhoneInfo.sdcardId;
    }

    @Override
    public void afterCall(RequestInformation requestInfo, long elapsedTime,
            int statusCode, Object beforeCallData) {
        if (statusCode == 200) {
            HttpError.remove(lastUrl.get());
        }
    }

    @Override
    public Object beforeCall() {
        return null;
    }

    /**
     * Retrofit 1.9.0 hands the interceptor its RequestBuilder (arguments already set) and builds the
     * request from it afterwards; its package-private build() gives the request as it stands.
     */
    private static Request getRequest(RequestFacade request) {
        // Any reflection failure, including an exception thrown by build itself, becomes
        // IllegalStateException and escapes intercept.
        try {
            Method build = request.getClass().getDeclaredMethod("build");
            build.setAccessible(true);
            return (Request) build.invoke(request);
        } catch (Exception e) {
            throw new IllegalStateException(e);
        }
    }

    private static String getBodyAsString(Request req) {
        TypedOutput body = req.getBody();
        if (body == null) {
            return "";
        }
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        try {
            body.writeTo(out);
            return out.toString("UTF-8");
        } catch (IOException e) {
            e.printStackTrace();
            return "";
        }
    }

    protected String computeVerificationHash(RequestFacade request) {
        Request req = getRequest(request);
        String method = req.getMethod();
        String hashContent;
        // Example: GET /orders?id=7&page=2 hashes "id=7&page=2". A POST hashes its body text. Any
        // other method, or a GET without '?', hashes the empty string.
        if ("GET".equals(method)) {
            String url = req.getUrl();
            hashContent = url.contains("?") ? url.substring(url.indexOf("?") + 1) : "";
        } else if ("POST".equals(method)) {
            hashContent = getBodyAsString(req);
        } else {
            hashContent = "";
        }
        return DadaHeader.getVerificationHash(hashContent);
    }

    String stripQuery(String url) {
        // Returns null or a query-less URL unchanged; otherwise cuts at the first '?', so "/a?x=1"
        // becomes "/a" and all queries to one path share an HttpError entry.
        if (url == null || !url.contains("?")) {
            return url;
        }
        return url.substring(0, url.indexOf("?"));
    }

    @Override
    public Throwable handleError(RetrofitError cause) {
        Response response = cause.getResponse();
        // A null response means no HTTP status arrived, for example on a network failure, so
        // nothing is recorded.
        if (response != null) {
            int statusCode = response.getStatus();
            DevUtil.d("HttpError", "handleError statusCode" + statusCode);
            if (statusCode >= 400 && statusCode < 600) {
                if (!TextUtils.isEmpty(cause.getUrl())) {
                    String strippedUrl = stripQuery(cause.getUrl());
                    HttpError.put(strippedUrl, cause);
                    DevUtil.d("HttpError", "handleError url=" + strippedUrl);
                }
            }
        }
        return cause;
    }

    @Override
    public void intercept(RequestFacade request) {
        Request req = getRequest(request);
        // The URL is stored first so afterCall can clear it later, and the failure check runs
        // before headers are added, so if the check throws, no headers are added.
        lastUrl.set(stripQuery(req.getUrl()));
        checkHttpError(req);
        addAuthHeaders(request);
    }

}
