/*
 * Holds the result of a request: a status where only "ok" counts as success, an optional error
 * code and message, raw JSON text in content, and an arbitrary cache object. Static factories
 * build failed or successful bodies. The getContent* helpers parse content on demand, using Json
 * for fastjson parsing and org.json for object access. When parsing fails they print the trace,
 * show a data-error toast and return null, so callers must check for null.
 */
package com.velvafen.mobile.library.pojo;

import android.text.TextUtils;

import com.alibaba.fastjson.JSONException;
import com.velvafen.mobile.library.http.Json;
import com.pelbeza.commons.tools.Toasts;

import java.util.List;

import org.json.JSONObject;

public class ResponseBody {
    /**
     * Callers compare getErrorCode against this to spot the no-GPS failure.
     */
    public static final String ERROR_CODE_NO_GPS = "-100";
    private static final String OK = "ok";
    private String status; // 结果状态
    private Object cache; //缓存数据
    private String errorCode; // 错误code，判断特定错误信息
    private String errorMsg; // 错误描述信息
    private String content; // json数据格式

    public static ResponseBody failed(String errorMsg) {
        ResponseBody body = new ResponseBody();
        body.status = "fail";
        body.errorMsg = errorMsg;
        return body;
    }

    public static ResponseBody failed(String errorCode, String errorMsg) {
        ResponseBody body = new ResponseBody();
        body.status = "fail";
        body.errorCode = errorCode;
        body.errorMsg = errorMsg;
        return body;
    }

    public static ResponseBody failedCode(String errorCode) {
        ResponseBody body = new ResponseBody();
        body.status = "fail";
        body.errorCode = errorCode;
        return body;
    }

    public static ResponseBody success() {
        ResponseBody body = new ResponseBody();
        body.status = "ok";
        return body;
    }

    public Object getCache() {
        return cache;
    }

    public String getContent() {
        return content;
    }

    /**
     * Returns null after a fastjson parse error. Exceptions of any other type are not caught here
     * and reach the caller.
     */
    public <T> T getContentAs(Class<T> tClass) {

        try {
            return Json.parseObject(content, tClass);
        } catch (JSONException e) {
            showDataFormatError(e);
        }
        return null;
    }

    public <T> List<T> getContentAsList(Class<T> tClass) {
        try {
            return Json.parseArray(content, tClass);
        } catch (JSONException e) {
            e.printStackTrace();
            showDataFormatError(e);
        }
        return null;
    }

    public JSONObject getContentAsObject() {
        try {
            return new JSONObject(content);
        } catch (org.json.JSONException e) {
            e.printStackTrace();
            showDataFormatError(e);
        }
        return null;
    }

    /**
     * A missing key makes org.json getString throw, so the caller also gets the toast and null in
     * that case.
     */
    public <T> T getContentChildAs(String key, Class<T> tClass) {

        try {
            JSONObject json = new JSONObject(content);
            return Json.parseObject(json.getString(key), tClass);
        } catch (org.json.JSONException e) {
            e.printStackTrace();
            showDataFormatError(e);
        } catch (JSONException e) {
            e.printStackTrace();
            showDataFormatError(e);
        }
        return null;
    }

    /**
     * Behaves the same as getContentAsList, but without the extra stack trace.
     */
    public <T> List<T> getContentChildsAs(Class<T> tClass) {
        try {
            return Json.parseArray(content, tClass);
        } catch (JSONException e) {
            e.printStackTrace();
            showDataFormatError(e);
        }
        return null;
    }

    /**
     * optString returns an empty string for a missing key, so that case returns null without a
     * toast. For example, content {"items":[...]} with key "items" parses the array.
     */
    public <T> List<T> getContentChildsAs(String key, Class<T> tClass) {
        try {
            JSONObject json = new JSONObject(content);
            String contentChild = json.optString(key);
            if (!TextUtils.isEmpty(contentChild)) {
                return Json.parseArray(contentChild, tClass);
            }
        } catch (org.json.JSONException e) {
            e.printStackTrace();
            showDataFormatError(e);
        } catch (JSONException e) {
            e.printStackTrace();
            showDataFormatError(e);
        }
        return null;
    }

    public String getErrorCode() {
        return errorCode;
    }

    public String getErrorMsg() {
        // Never returns null; a body without a message gives the "unknown error" text.
        if (errorMsg == null) {
            return "未知错误";
        }
        return errorMsg;
    }

    public String getStatus() {
        return status;
    }

    /**
     * Compares the literal "ok", so a null or any other status counts as failure.
     */
    public boolean isOk() {
        return "ok".equals(status);
    }

    public void setCache(Object cache) {
        this.cache = cache;
    }

    public void setContent(String data) {
        this.content = data;
    }

    public void setErrorCode(String errorCode) {
        this.errorCode = errorCode;
    }

    public void setErrorMsg(String errorMsg) {
        this.errorMsg = errorMsg;
    }

    public void setStatus(String status) {
        this.status = status;
    }

    /**
     * Shared error handler for the parse helpers: it prints the trace and shows a short toast.
     */
    void showDataFormatError(Exception e) {
        e.printStackTrace();
        Toasts.shortToast("数据解析出错！");
    }
}
