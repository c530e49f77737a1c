/*
 * Receives each line that OkHttp's HttpLoggingInterceptor writes. In debug builds it turns request
 * and response lines into LogEvents on the default EventBus, tagged with BdApplication kinds for
 * the URL, query parameters, headers, JSON body and other text. Two flags carry state between
 * calls. intercepting hides every line of requests to track/savelist, log/coordinator or push/bind
 * until their END line. inBody gathers the lines after a request start into the shared logBuffer
 * until "--> END". Outside that debug check, every line is also passed to DevUtil.d in pieces of
 * at most 4000 characters.
 */
package com.rallevex.bdtool.http;

import android.net.Uri;

import com.rallevex.bdtool.BdApplication;
import com.rallevex.bdtool.utils.LogEvent;
import com.pelbeza.commons.tools.DevUtil;

import java.util.Set;

import okhttp3.logging.HttpLoggingInterceptor;

import org.greenrobot.eventbus.EventBus;
import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class Retrofit2AndroidLog implements HttpLoggingInterceptor.Logger {

    /**
     * This buffer is static, so all instances append to one shared buffer of request lines. It is
     * posted and emptied on each "--> END" line.
     */
    public static StringBuffer logBuffer = new StringBuffer();
    boolean intercepting = false;

    private final String tag;

    public Retrofit2AndroidLog(String tag) {
        this.tag = tag;
    }

    /**
     * Indents a JSON object or array by 4 spaces. Text that does not start with { or [, or that
     * fails to parse, comes back unchanged.
     */
    public String formatJson(String jsonStr) {
        try {
            if (jsonStr.startsWith("{")) {
                JSONObject jsonObject = new JSONObject(jsonStr);
                return jsonObject.toString(4);
            } else if (jsonStr.startsWith("[")) {
                JSONArray jsonArray = new JSONArray(jsonStr);
                return jsonArray.toString(4);
            }
        } catch (JSONException ignored) {
        }

        return jsonStr;
    }

    boolean inBody = false;

    /**
     * Posts one event per query parameter between a top frame line and a bottom frame line. A URL
     * without a query posts nothing, because both frame lines depend on index. For a name that
     * repeats, Uri.getQueryParameter gives only its first value.
     */
    public void logQueryParams(String goUrl) {
        Uri uri = Uri.parse(goUrl);
        Set<String> queryParameterNames = uri.getQueryParameterNames();
        int index = 0;
        for (String name : queryParameterNames) {
            String query = uri.getQueryParameter(name);
            if (index == 0) {
                EventBus.getDefault().post(new LogEvent("╔══════↓请求参数↓══════", BdApplication.UPDATE_LOG_PARAM));
            }
            EventBus.getDefault().post(new LogEvent("║" + name + ": " + query, BdApplication.UPDATE_LOG_PARAM));
            index++;
        }
        if (index > 0) {
            EventBus.getDefault().post(new LogEvent("╚════════════════════", BdApplication.UPDATE_LOG_PARAM));
        }
    }

    @Override
    public void log(String rawStr) {

        if (DevUtil.isDebug()) {
            // The start line and the response line of a hidden path both set the flag before the
            // display step below, so those two lines are hidden as well.
            if (rawStr.startsWith("-->") && (rawStr.contains("track/savelist") || rawStr.contains("log/coordinator") || rawStr.contains("push/bind"))) {
                intercepting = true;
            }
            if (rawStr.startsWith("<--") && (rawStr.contains("track/savelist") || rawStr.contains("log/coordinator") || rawStr.contains("push/bind"))) {
                intercepting = true;
            }

            // This check runs before the intercept branch, so the gathered lines are posted as one
            // header event on every "--> END" line, including that of a hidden request.
            if (rawStr.startsWith("--> END")) {
                inBody = false;
                EventBus.getDefault().post(new LogEvent(logBuffer.toString(), BdApplication.UPDATE_LOG_HEADER));
                logBuffer.delete(0, logBuffer.length());
            }
            //拦截日志输出
            if (intercepting) {
                DevUtil.d("logshow", "已拦截展示log\n" + rawStr);

            } else {
                // While inBody is set, request headers and body go into the buffer unfiltered. The
                // header-name filter below applies only to lines outside it, such as response
                // headers.
                if (inBody) {
                    logBuffer.append(rawStr).append("\n");
                } else if (!rawStr.startsWith("Server:") && !rawStr.startsWith("Date:") && !rawStr.startsWith("Content-Type:") && !rawStr.startsWith("Transfer-Encoding:") && !rawStr.startsWith("Connection:") && !rawStr.startsWith("Cache-Control:")) {


                    if (rawStr.startsWith("-->") && !rawStr.startsWith("--> END")) {
                        EventBus.getDefault().post(new LogEvent("═══════↓请求开始↓══════", BdApplication.UPDATE_LOG_OTHER));
                        // For a line of the form "--> POST <url> ...", token 0 is the arrow, token
                        // 1 is the method and token 2 is the URL. That URL is then parsed for its
                        // query parameters.
                        String goUrl = rawStr.split(" ")[2];
                        EventBus.getDefault().post(new LogEvent(goUrl, BdApplication.UPDATE_LOG_GO_URL));
                        logQueryParams(goUrl);
                        inBody = true;
                    } else if (rawStr.startsWith("<--") && !rawStr.startsWith("<-- END")) {
                        EventBus.getDefault().post(new LogEvent("═══════↓请求结束Url↓══════", BdApplication.UPDATE_LOG_OTHER));
                        // For a line of the form "<-- 200 OK <url> (35ms)", token 3 is the URL.
                        String backUrl = rawStr.split(" ")[3];
                        EventBus.getDefault().post(new LogEvent(backUrl, BdApplication.UPDATE_LOG_BACK_URL));
                    } else if (rawStr.startsWith("{")) {
                        EventBus.getDefault().post(new LogEvent("╔═════↓点击复制 请求结果↓════", BdApplication.UPDATE_LOG_OTHER));
                        EventBus.getDefault().post(new LogEvent(formatJson(rawStr), BdApplication.UPDATE_LOG_BODY));
                        EventBus.getDefault().post(new LogEvent("╚═════════════════", BdApplication.UPDATE_LOG_OTHER));
                    } else {
                        EventBus.getDefault().post(new LogEvent(rawStr, BdApplication.UPDATE_LOG_OTHER));
                    }
                }

            }
            // The flag is cleared only after the display step, so the END line of a hidden request
            // is itself hidden.
            if (rawStr.startsWith("--> END") || rawStr.startsWith("<-- END")) {
                intercepting = false;
            }
        }
        // Cuts the line at each newline and then into pieces of at most 4000 characters. A
        // 9000-character line without newlines prints as 0-4000, 4000-8000 and 8000-9000, and i++
        // steps over each newline. A piece that starts with { is reformatted only if it parses on
        // its own.
        int i = 0, max = 4000;
        int length = rawStr.length();
        while (i < length) {
            int newLine = rawStr.indexOf('\n', i);
            newLine = (-1 == newLine) ? length : newLine;
            do {
                int end = Math.min(newLine, i + max);
                String printStr = rawStr.substring(i, end);
                String title = this.tag;
                if (printStr.startsWith("{")) {
                    printStr = formatJson(printStr);
                }
                DevUtil.d(title, printStr);

                i = end;
            } while (i < newLine);
            i++;
        }
    }


}
