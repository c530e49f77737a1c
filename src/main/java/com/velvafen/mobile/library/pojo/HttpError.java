/*
 * Tracks failed requests per URI in a static map so callers can back off. put records a failure
 * and doubles that URI's wait window, and isInErrorTime tells whether the last failure is still
 * inside the window. fakeRequestAndThrowRetrofitError replays the stored error after a pause
 * instead of making a new request. remove drops the entry, so the next failure starts again from
 * the initial window.
 */
package com.velvafen.mobile.library.pojo;

import com.pelbeza.commons.tools.DevUtil;

import java.util.HashMap;
import java.util.Map;

import retrofit.RetrofitError;

public class HttpError {
    public static final String TAG = "HttpError";
    /**
     * Upper bound for errorDelayTime, 32 seconds in milliseconds.
     */
    public static final int MAX_ERROR_DELAY_TIME = 32 * 1000;
    private RetrofitError retrofitError;
    private long time;
    private String uri;
    /**
     * Starts at 1 s, but put doubles it right after creating an entry, so the first window is 2 s.
     */
    private int errorDelayTime = 1000;//1秒
    /**
     * Shared by all callers and keyed by URI, so each URI has at most one entry.
     */
    private static final Map<String, HttpError> errorMap = new HashMap<>();

    public HttpError(String uri, RetrofitError retrofitError) {
        this.uri = uri;
        this.retrofitError = retrofitError;
        this.time = System.currentTimeMillis();
    }

    /**
     * Sleeps 2 s on the calling thread, then rethrows the stored error, so this method never
     * returns normally; an interrupt is only printed and the throw still happens.
     */
    public void fakeRequestAndThrowRetrofitError() {
        try {
            Thread.sleep(2000);
        } catch (InterruptedException e) {
            e.printStackTrace();
        }
        DevUtil.d(TAG, "errorDelayTime=" + errorDelayTime + " throw retrofitError=" + retrofitError);
        throw retrofitError;
    }

    public static HttpError get(String uri) {
        return errorMap.get(uri);
    }

    /**
     * An existing entry keeps the RetrofitError from its first put; later calls only refresh its
     * timestamp and widen its window.
     */
    public static void put(String uri, RetrofitError retrofitError) {
        HttpError error = errorMap.get(uri);
        if (error == null) {
            error = new HttpError(uri, retrofitError);
            errorMap.put(uri, error);
        }
        error.time = System.currentTimeMillis();
        error.increaseErrorDelayTime();
    }

    public static void remove(String uri) {
        errorMap.remove(uri);
    }

    public RetrofitError getRetrofitError() {
        return retrofitError;
    }

    public String getUri() {
        return uri;
    }

    public void increaseErrorDelayTime() {
        // Doubling stops once the cap is reached: 1000, 2000, 4000, 8000, 16000, 32000, then it
        // stays at 32000.
        if (errorDelayTime >= MAX_ERROR_DELAY_TIME) return;
        errorDelayTime = errorDelayTime * 2;
    }

    public boolean isInErrorTime() {
        DevUtil.d(TAG, "isInErrorTime time diff="+(System.currentTimeMillis() - time)+" errorDelayTime="+errorDelayTime);
        // True while at most errorDelayTime ms have passed since the last put; with a 4000 ms
        // window, a failure 3 s ago gives true and one 5 s ago gives false.
        return System.currentTimeMillis() - time <= errorDelayTime;
    }
}
