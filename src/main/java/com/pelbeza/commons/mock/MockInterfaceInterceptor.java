package com.pelbeza.commons.mock;

import android.content.Context;
import android.content.res.AssetManager;
import android.text.TextUtils;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStreamReader;
import java.util.ArrayList;

import okhttp3.HttpUrl;
import okhttp3.Interceptor;
import okhttp3.Request;
import okhttp3.Response;

import org.json.JSONArray;

/**
 * 拦截接口请求，解析RAP地址，请求RAP的mock数据
 *
 */
public class MockInterfaceInterceptor implements Interceptor {

    /**
     * The public values are for RequestModeBuilder.setMode; HEADER_MODE and FILE_MODE are private
     * and set only by their own builders.
     */
    public static final int REQUEST_MODE_WITHOUT_200 = 1;
    public static final int REQUEST_MODE_404 = 2;
    public static final int REQUEST_MODE_500 = 3;
    private static final int HEADER_MODE = 0;
    private static final int FILE_MODE = 4;

    private static final String PATH_JSON_FILE_NAME = "path.json";

    private static final String RAP_HOST = "rapapi.dev.example";
    private static final String RAP_PRE_PATH = "/rap2/dada/api";
    private String fileName;      //存放mock path的json文件
    private String prePath;      //存放api的前缀
    private int mode;       //request mode

    private Context context;
    private String host;      //host

    Request fetchMockData(Chain chain) throws IOException {

        Request request = chain.request();
        Request.Builder requestBuilder = request.newBuilder();
        String originalPath = request.url().encodedPath();      //获取原始的访问api
        // encodedPath excludes the query, and the new URL replaces the old one whole, so the mock
        // URL carries no query string.
        String rapPath = "http://" + host + prePath + originalPath;
        HttpUrl newHttpUrl = HttpUrl.parse(rapPath);

        if (newHttpUrl != null) {               //替换请求地址
            return requestBuilder.url(newHttpUrl).build();
        }

        return requestBuilder.build();

    }


    /**
     *
     * @param jsonArr json字符串数组，如：[username, code, phone]
     * @return 将json字符串数组解析为list
     */
    public ArrayList<String> getPathList(String jsonArr) {
        ArrayList<String> list = new ArrayList<>();
        try {
            JSONArray jsonArray = new JSONArray(jsonArr);
            for (int i = 0; i < jsonArray.length(); i++) {
                list.add(jsonArray.optString(i));
            }
        } catch (Exception e) {
            return list;
        }
        return list;
    }

    /**
     *
     * @param fileName assets下的文件名
     * @return 返回json的String字符串
     */
    public String getJson(String fileName) {
        StringBuilder builder = new StringBuilder();

        try {
            // context is null for header and request modes, so only an interceptor built by
            // FileModeBuilder can read assets here.
            AssetManager assetManager = context.getAssets();

            // Lines are joined without separators, which JSON tolerates. On an IOException,
            // whatever was read so far is returned.
            try (BufferedReader bf = new BufferedReader(new InputStreamReader(assetManager.open(fileName)))) {
                String line;
                while ((line = bf.readLine()) != null) {
                    builder.append(line);
                }
            }

        } catch (IOException e) {
            e.printStackTrace();
        }
        return builder.toString();

    }

    @Override
    public Response intercept(Chain chain) throws IOException {
        Request request = chain.request();

        switch (mode) {
            case HEADER_MODE: {

                //携带了 Header Mock
                if (!TextUtils.isEmpty(request.header("Mock"))) {

                    request = fetchMockData(chain);
                }
                return chain.proceed(request);
            }

            // The redirect decision depends on the result of a first chain.proceed call. The returned
            // value is that first response when no redirect applies, otherwise a second call with
            // the mock request. Each if matches only its own mode.
            case REQUEST_MODE_WITHOUT_200:
            case REQUEST_MODE_404:
            case REQUEST_MODE_500: {
                //请求原始地址，判断返回码
                Response response = chain.proceed(request);

                if (REQUEST_MODE_WITHOUT_200 == mode && (response.code() != 200)) {
                    request = fetchMockData(chain);
                }

                if (REQUEST_MODE_404 == mode && (response.code() == 404)) {
                    request = fetchMockData(chain);
                }

                if (REQUEST_MODE_500 == mode && (response.code() == 500)) {
                    request = fetchMockData(chain);
                }
                // The reference comparison works because request is reassigned only when a
                // redirect applies, and fetchMockData always builds a new Request. For example, in
                // 404 mode a 404 reply leads to the mock call, while a 200 reply is returned as
                // is.
                if (request == chain.request()) {
                    return response;
                }
                // The first response is closed before the second proceed so that its connection is
                // released.
                response.close();
                return chain.proceed(request);
            }
            case FILE_MODE: {
                // The asset is read and parsed on every intercepted request. Matching is exact
                // string equality against request.url().encodedPath().
                String pathList = getJson(fileName);
                ArrayList<String> paths = getPathList(pathList);

                if (paths.contains(request.url().encodedPath())) {
                    request = fetchMockData(chain);
                }

                return chain.proceed(request);
            }
        }

        // Reached by any other mode value, which RequestModeBuilder.setMode accepts; the request
        // passes through unchanged.
        return chain.proceed(request);
    }

    /**
     * Private, so instances come only from the builders; context and fileName are null except in
     * file mode.
     */
    private MockInterfaceInterceptor(Context context, int mode, String host, String prePath, String fileName) {

        this.mode = mode;
        this.context = context;
        this.host = host;
        this.prePath = prePath;
        this.fileName = fileName;
    }

    public static class HeaderModeBuilder extends Builder {

        @Override
        public MockInterfaceInterceptor build() {
            return new MockInterfaceInterceptor(null, HEADER_MODE, host, prePath, null);
        }
    }

    public static class RequestModeBuilder extends Builder {

        /**
         * Defaults to redirecting only on a 404 reply.
         */
        int mode = REQUEST_MODE_404;

        @Override
        public MockInterfaceInterceptor build() {

            return new MockInterfaceInterceptor(null, mode, host, prePath, null);
        }

        public Builder setMode(int mode) {
            this.mode = mode;
            return this;
        }

    }

    public static class FileModeBuilder extends Builder {

        /**
         * Defaults to path.json under assets.
         */
        private String fileName = PATH_JSON_FILE_NAME;
        private Context context;

        public FileModeBuilder(Context context) {
            this.context = context;
        }

        @Override
        public MockInterfaceInterceptor build() {

            return new MockInterfaceInterceptor(context, FILE_MODE, host, prePath, fileName);
        }

        public Builder setFileName(String fileName) {
            this.fileName = fileName;
            return this;
        }

    }

    /**
     * Every builder starts from these defaults; each setter changes this builder and returns it
     * for chaining.
     */
    public static abstract class Builder {
        String host = RAP_HOST;
        String prePath = RAP_PRE_PATH;

        abstract MockInterfaceInterceptor build();

        public Builder setHost(String host) {
            this.host = host;
            return this;
        }

        public Builder setPrePath(String prePath) {
            this.prePath = prePath;
            return this;
        }
    }

}
