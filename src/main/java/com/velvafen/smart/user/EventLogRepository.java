/*
 * Keeps per-page tracking configuration fetched from the server, plus a local log of recorded
 * events that it uploads in batches. Config replies are parsed on a pooled executor into two
 * synchronized maps keyed by page identifier: one for click events and one for page events.
 * Callers read these maps through the getters. Recording and uploading share one single-thread
 * executor, so an insert queued before an upload is stored before that upload reads the log.
 * Instances come only from the Builder, which requires a client and a log DAO.
 */
package com.velvafen.smart.user;

import android.content.SharedPreferences;
import android.database.sqlite.SQLiteException;

import androidx.annotation.NonNull;

import com.velvafen.smart.common.Utils;
import com.velvafen.smart.user.config.ClickEvents;
import com.velvafen.smart.user.config.Event;
import com.velvafen.smart.user.http.Client;
import com.velvafen.smart.user.log.Log;
import com.velvafen.smart.user.log.LogDao;
import com.velvafen.smart.user.util.DataUtil;
import com.orhanobut.logger.Logger;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.Executor;
import java.util.concurrent.Executors;
import java.util.concurrent.LinkedBlockingQueue;
import java.util.concurrent.ThreadPoolExecutor;
import java.util.concurrent.TimeUnit;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class EventLogRepository {
    private Client client;
    private LogDao logDao;
    private String baseUrl;
    private RequestParam requestParam;
    /**
     * Success code: parseConfig and uploadLogs act on a reply only when its code equals this, and
     * a missing code reads as -1.
     */
    private final int defaultCode = 0;

    /**
     * Both maps are wrapped as synchronized maps in the constructor, because parseConfig writes
     * them on executor threads while the getters may run on any caller's thread.
     */
    private Map<String, ClickEvents> clickEventsByPage;
    private Map<String, List<Event>> eventsByPage;

    private Executor configExecutor;
    private Executor singleExecutor;

    /**
     * Preferences key holding the time of the last day-start check made by checkAppStart.
     */
    private final String appStartTimeKey = "app_start_time";

    public static class Builder {
        private EventLogRepository repository;

        public Builder(@NonNull String baseUrl) {
            repository = new EventLogRepository(baseUrl);
        }

        public Builder setClient(Client client) {
            repository.client = client;
            return this;
        }

        public Builder setLogDao(LogDao logDao) {
            repository.logDao = logDao;
            return this;
        }

        public Builder setRequestParam(RequestParam requestParam) {
            repository.requestParam = requestParam;
            return this;
        }

        /**
         * Creates both executors, then throws a RuntimeException if the client or the DAO is
         * missing; the request param may stay null.
         */
        public EventLogRepository build() {
            if (repository.singleExecutor == null) {
                repository.singleExecutor = Executors.newSingleThreadExecutor();
            }

            if (repository.configExecutor == null) {
                // Two core threads and up to 20 in all. Extra threads start only once the 64-slot
                // queue is full, and beyond that the oldest queued fetch is dropped.
                repository.configExecutor = new ThreadPoolExecutor(
                        2, 20, 20,
                        TimeUnit.SECONDS,
                        new LinkedBlockingQueue<Runnable>(64),
                        new ThreadPoolExecutor.DiscardOldestPolicy());
            }

            if(repository.client == null) {
                throw new RuntimeException("client must be set!");
            }

            if(repository.logDao == null) {
                throw new RuntimeException("logDao must be set!");
            }

            return repository;
        }
    }

    private EventLogRepository(String baseUrl) {
        this.baseUrl = baseUrl;

        clickEventsByPage = Collections.synchronizedMap(new HashMap<String, ClickEvents>());
        eventsByPage = Collections.synchronizedMap(new HashMap<String, List<Event>>());
    }

    /**
     * Turns each stored log into an object with its id, type, referring page, creation time and
     * extra string, keeping list order.
     */
    private JSONArray toJsonArray(List<Log> list) throws JSONException {
        JSONArray jsonArray = new JSONArray();
        for (int i=0; i<list.size(); ++i) {
            JSONObject jsonObject = new JSONObject();
            Log log = list.get(i);
            jsonObject.put("id", log.getId());
            jsonObject.put("typeId", log.getTypeId());
            jsonObject.put("refPageIdentifier", log.getRefPageIdentifier());
            jsonObject.put("createTime", log.getCreateTime());
            jsonObject.put("extra", log.getExtra());

            jsonArray.put(jsonObject);
        }

        return jsonArray;
    }

    /**
     * Blank input, or a reply whose code is not 0, leaves the maps untouched. A page entry is
     * replaced only when it has at least one event of that kind, so pages absent from this reply
     * keep their earlier config. A JSONException stops parsing but keeps pages already stored.
     */
    private void parseConfig(String data) {
        if (Utils.isBlank(data)) {
            return;
        }

        try {
            JSONObject jsonObject = new JSONObject(data);
            long code = jsonObject.optLong("code", -1);
            if (defaultCode == code) {
                JSONArray body = jsonObject.getJSONArray("body");

                for (int i=0; i<body.length(); ++i) {
                    JSONObject bodyItem = body.getJSONObject(i);
                    String pageIdentifier = bodyItem.optString("pageIdentifier");
                    JSONArray events = bodyItem.getJSONArray("events");
                    List<Event> clickEventList = new ArrayList<>();
                    List<Event> pageEventList = new ArrayList<>();
                    // Starts true and turns false at the first click event that is not full
                    // screen, then never goes back: click flags true, false, true give false.
                    boolean isFullScreen = true;

                    for (int j=0; j<events.length(); ++j) {
                        JSONObject eventObject = events.getJSONObject(j);
                        Event event = Event.fromJson(eventObject);
                        // type 2: page events, type 1: click events
                        if (2L == event.getType()) {
                            pageEventList.add(event);
                        } else if (1L == event.getType()) {
                            if (isFullScreen) {
                                isFullScreen = event.isFullScreen();
                            }
                            clickEventList.add(event);
                        }
                    }

                    if (!clickEventList.isEmpty()) {
                        clickEventsByPage.put(pageIdentifier, new ClickEvents(isFullScreen, clickEventList));
                    }

                    if (!pageEventList.isEmpty()) {
                        eventsByPage.put(pageIdentifier, pageEventList);
                    }
                }
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    /**
     * Returns at once, with the work running on the config executor, so the maps may still lack a
     * page right after this call. The fresh body is parsed after the cached one and overwrites the
     * same page keys.
     */
    public void fetchConfig(final long appId) {
        configExecutor.execute(new Runnable() {
            @Override
            public void run() {
                Map<String, Object> params = new HashMap<>();
                params.put("appId", appId);

                String api = baseUrl + "/event/config/list";
                Client.Call call = client.newCall(Client.Method.GET, api, params);

                // cached response first, then the fresh one
                parseConfig(call.getCachedResponse());
                parseConfig(call.execute());
            }
        });
    }

    public ClickEvents getClickEvents(String pageIdentifier) {
        return clickEventsByPage.get(pageIdentifier);
    }

    public List<Event> getEvents(String pageIdentifier) {
        return eventsByPage.get(pageIdentifier);
    }

    /**
     * True when the page has a non-empty click event list or a non-empty page event list.
     */
    public boolean hasConfig(String pageIdentifier) {
        return (clickEventsByPage.get(pageIdentifier) != null
                && !Utils.isEmpty(clickEventsByPage.get(pageIdentifier).getEvents()))
                || !Utils.isEmpty(eventsByPage.get(pageIdentifier));
    }

    /**
     * The timestamp is taken when the queued task runs, not when this method is called. A
     * SQLiteException is printed and the event is dropped.
     */
    public void recordEvent(final long eventId, final long typeId, final String pageIdentifier, final String extra) {
        singleExecutor.execute(new Runnable() {
            @Override
            public void run() {
                try {
                    logDao.insert(new Log(eventId, System.currentTimeMillis(), typeId, pageIdentifier, extra));
                    Logger.d("onEvent:" + typeId + "-" + eventId);
                } catch (SQLiteException e) {
                    e.printStackTrace();
                }
            }
        });
    }

    /**
     * Acts when the stored time and now are not on the same day per DataUtil.isSameDay; on a first
     * run the stored time is 0. It records an app-start log with event id 0 and type -1, then
     * queues an upload. Both go to the single executor in that order, so the new record is stored
     * before the upload reads. The new day is saved even if the upload later fails.
     */
    public void checkAppStart(SharedPreferences sharedPreferences, long now, long appId) {
        long lastTime = sharedPreferences.getLong(appStartTimeKey, 0);
        if (!DataUtil.isSameDay(lastTime, now)) {
            recordEvent(0, -1, "", "");
            uploadLogs(appId);
            sharedPreferences.edit().putLong(appStartTimeKey, now).apply();
        }
    }

    /**
     * Sends the batch returned by logDao.get(20) along with the request params, appId and the
     * events array. appId and events are put last, so they overwrite same-named keys from
     * requestParam. Logs are deleted only when the reply code is 0; otherwise they stay for the
     * next upload. JSON and runtime failures are printed and swallowed.
     */
    public void uploadLogs(final long appId) {
        singleExecutor.execute(new Runnable() {
            @Override
            public void run() {
                synchronized (EventLogRepository.this) {
                    try {
                        List<Log> logList = logDao.get(20);

                        if (!logList.isEmpty()) {
                            Map<String, Object> params = new HashMap<>();

                            if (requestParam != null) {
                                params.putAll(requestParam.getParams());
                            }

                            params.put("appId", appId);
                            params.put("events", toJsonArray(logList));

                            String api = baseUrl + "/event/log/upload";
                            Client.Call call = client.newCall(Client.Method.POST, api, params);
                            JSONObject response = new JSONObject(call.execute());

                            long code = response.optLong("code", -1);
                            if (defaultCode == code) {
                                logDao.delete(logList);
                                Logger.d("delete logs:" + logList.size());
                            }
                        }
                    } catch (JSONException e) {
                        e.printStackTrace();
                    } catch (RuntimeException e) {
                        e.printStackTrace();
                    }
                }
            }
        });
    }

    public interface RequestParam {
        Map<String, Object> getParams();
    }
}
