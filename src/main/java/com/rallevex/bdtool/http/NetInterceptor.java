/*
 * Adds common headers and a Verification-Hash header to outgoing requests, and BdApi registers the
 * one shared instance on every client it builds. intercept() first copies the map from
 * DadaHeader.buildHeaders(). It then hashes the original request's query string (GET) or body text
 * (POST) through DadaHeader.getVerificationHash and passes the rebuilt request down the chain.
 */
package com.rallevex.bdtool.http;

import com.velvafen.mobile.library.http.DadaHeader;
import com.tencent.bugly.crashreport.CrashReport;
import com.pelbeza.commons.tools.DevUtil;

import java.io.IOException;
import java.nio.charset.Charset;
import java.util.Map;

import okhttp3.Interceptor;
import okhttp3.Request;
import okhttp3.RequestBody;
import okhttp3.Response;

import okio.Buffer;

public class NetInterceptor implements Interceptor {

    private static final NetInterceptor instance = new NetInterceptor();

    protected NetInterceptor() {
    }

    public static NetInterceptor getInstance() {
        return instance;
    }

    /**
     * Serializes the body into an okio Buffer and decodes it with the content type's charset, or
     * UTF-8 when the type names none. A body with no content type, or a write failure, yields an
     * empty string.
     */
    String bodyToString(final RequestBody request) {
        if (request.contentType() == null) {
            return "";
        }
        final Buffer buffer = new Buffer();
        try {
            request.writeTo(buffer);
            return buffer.readString(request.contentType().charset(Charset.forName("UTF-8")));
        } catch (final IOException e) {
            e.printStackTrace();
            return "";
        }
    }

    /**
     * Takes everything after the first '?': ".../visit/list?viewId=5&page=1" gives
     * "viewId=5&page=1", and a URL without '?' gives an empty string.
     */
    protected String extractQuery(String url) {
        if (url.contains("?")) {
            return url.substring(url.indexOf('?') + 1);
        } else {
            return "";
        }
    }


    /**
     * Methods other than GET and POST hash empty content. If hashing throws, the hashed text is
     * reported to the crash reporter and the header goes out empty, so the request is still sent.
     */
    protected String getVerificationHash(Request request) {

        String method = request.method();

        String verifyContent = "";
        if ("GET".equals(method)) {
            String s = request.url().toString();
            verifyContent = extractQuery(s);

        } else if ("POST".equals(method)) {
            verifyContent = bodyToString(request.body());
        }
        DevUtil.d("zqt", verifyContent);
        String verificationHash = "";
        try {
            verificationHash = DadaHeader.getVerificationHash(verifyContent);
        } catch (Exception e) {
            CrashReport.postCatchedException(new Exception("NetInterceptor-getVerificationHash-md5内容:" + verifyContent));
        }
        return verificationHash;
    }


    @Override
    public Response intercept(Chain chain) throws IOException {
        Request request = chain.request();

        Request.Builder builder = request.newBuilder();
        Map<String, String> headers = DadaHeader.buildHeaders();
        for (Map.Entry<String, String> entry : headers.entrySet()) {
            // Null values are replaced with empty strings because OkHttp rejects null header
            // values.
            builder.addHeader(entry.getKey(), entry.getValue() == null ? "" : entry.getValue());
        }

        // Computed from the original request captured before the headers were added, since only
        // the query or body feeds the hash.
        builder.addHeader("Verification-Hash", getVerificationHash(request));

        request = builder.build();
        return chain.proceed(request);
    }
}
