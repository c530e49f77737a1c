package com.velvafen.smart.user.http;

import java.util.Map;

/**
 * HTTP for the tracking SDK. Calls are blocking and run on the SDK's own threads.
 */
public interface Client {

    enum Method {
        GET, POST
    }

    /**
     * GET sends params as the query string, POST as a JSON object body.
     */
    Call newCall(Method method, String url, Map<String, Object> params);

    interface Call {
        /**
         * Sends the request; the response body, or null when the request failed.
         */
        String execute();

        /**
         * The body of the last successful execute of the same request, or null.
         */
        String getCachedResponse();
    }
}
