/*
 * Drives event tracking from activity lifecycle callbacks. It builds an EventLogRepository when
 * constructed, and on app launch it fetches config and runs the daily start check. It records page
 * events when an activity is created and uploads logs when a configured page stops. Click tracking
 * is handed to ViewVisitor instances, whose matched clicks come back through the inner listener
 * and are recorded like page events.
 */
package com.velvafen.smart.user;

import android.app.Activity;
import android.content.Context;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.view.View;
import android.view.ViewTreeObserver;

import com.velvafen.smart.common.ActivityMonitor;
import com.velvafen.smart.common.SmartExpression;
import com.velvafen.smart.common.Utils;
import com.velvafen.smart.user.config.Event;
import com.velvafen.smart.user.http.CacheHttpClient;
import com.velvafen.smart.user.http.Client;
import com.velvafen.smart.user.log.LogDatabase;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

public class ViewMonitor extends ActivityMonitor {
    private ViewVisitor viewVisitor;
    private final Map<Activity, ViewVisitor> activityVisitors = new HashMap<>();
    private EventLogRepository eventLogRepository;
    private ViewVisitor.OnEventListener eventListener;
    private SharedPreferences startPrefs;
    private long appId;

    /**
     * The client is a CacheHttpClient backed by the "manager.pref" preferences.
     */
    public ViewMonitor(Context context, long appId, String baseUrl, EventLogRepository.RequestParam param, boolean debug) {
        this(context, appId, baseUrl, new CacheHttpClient(
                context.getSharedPreferences("manager.pref", Context.MODE_PRIVATE)), param, debug);
    }

    public ViewMonitor(Context context, long appId, String baseUrl, Client client, EventLogRepository.RequestParam param, boolean debug) {
        super(context, debug);
        this.appId = appId;
        startPrefs = context.getSharedPreferences("app_start.pref", Context.MODE_PRIVATE);
        // build throws when the DAO or client is null, so a null client passed to this constructor
        // fails here.
        eventLogRepository = new EventLogRepository.Builder(baseUrl)
                .setLogDao(LogDatabase.getInstance(context).logDao())
                .setClient(client)
                .setRequestParam(param).build();
        eventListener = new EventListener();
    }

    private void uploadLogs() {
        eventLogRepository.uploadLogs(appId);
    }

    private void reportEventsForPage(String pageName, String refPageIdentifier) {
        List<Event> list = eventLogRepository.getEvents(pageName);
        if (!Utils.isEmpty(list)) {
            for (Event event : list) {
                reportEvent(event, refPageIdentifier);
            }
        }
    }

    /**
     * Evaluates the event's expression against the current activity. Any equality result that does
     * not match cancels the event, and nothing is recorded. Each assign result adds its left name
     * and value to the extra object, and other operators are ignored. So one matched equality plus
     * one assignment records the event with a one-key extra object.
     */
    public void reportEvent(Event event, String refPageIdentifier) {
        List<SmartExpression.Result> expression = SmartExpression.evaluate(getActivityHolder().getActivity(), event.getExpression());
        JSONObject extra = new JSONObject();

        for (SmartExpression.Result result : expression) {
            if (result.isEqualOperator()) {
                if (!result.isEqualMatch()) {
                    return;
                }
            } else if ("assign".equals(result.getOperator())) {
                try {
                    extra.put(result.getLeftName(), result.getValue());
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }
        }

        eventLogRepository.recordEvent(event.getId(), event.getType(), refPageIdentifier, extra.toString());
    }

    public void onAppLaunch() {
        eventLogRepository.fetchConfig(appId);
        eventLogRepository.checkAppStart(startPrefs, System.currentTimeMillis(), appId);
    }

    @Override
    public void onActivityCreated(Activity activity, Bundle savedInstanceState) {
        super.onActivityCreated(activity, savedInstanceState);

        // Page events use the previous activity's name as the referring page.
        reportEventsForPage(Utils.getClassName(activity), getPreviousActivityName());

        View rootView = activity.findViewById(android.R.id.content);
        // Each live activity's visitor is kept, and the shared focus listener drives the latest
        // created or resumed one.
        viewVisitor = new ViewVisitor(getResourceIds(), activity, eventLogRepository, eventListener);
        activityVisitors.put(activity, viewVisitor);
        rootView.getViewTreeObserver().addOnWindowFocusChangeListener(windowFocusListener);
    }

    @Override
    public void onActivityResumed(Activity activity) {
        super.onActivityResumed(activity);

        // Only activities that passed through onActivityCreated have a visitor; for others the
        // current one is kept.
        ViewVisitor visitor = activityVisitors.get(activity);
        if (visitor != null) {
            viewVisitor = visitor;
        }
    }

    @Override
    public void onActivityDestroyed(Activity activity) {
        super.onActivityDestroyed(activity);

        // Clears the current visitor only if it belonged to this activity, so another activity's
        // visitor stays in use.
        if (activityVisitors.remove(activity) == viewVisitor) {
            viewVisitor = null;
        }
        // A dead ViewTreeObserver throws on remove. The destroyed activity's own observer is used
        // here.
        ViewTreeObserver observer = activity.findViewById(android.R.id.content).getViewTreeObserver();
        if (observer != null && observer.isAlive()) {
            observer.removeOnWindowFocusChangeListener(windowFocusListener);
        }
    }

    @Override
    public void onActivityStopped(Activity activity) {
        super.onActivityStopped(activity);

        // Uploads only when the stopped page has click or page config.
        if (eventLogRepository.hasConfig(Utils.getClassName(activity))) {
            uploadLogs();
        }
    }

    private ViewTreeObserver.OnWindowFocusChangeListener windowFocusListener = new ViewTreeObserver.OnWindowFocusChangeListener() {
        @Override
        public void onWindowFocusChanged(boolean hasFocus) {
            if (viewVisitor != null) {
                viewVisitor.onWindowFocus();
            }
        }
    };

    /**
     * Clicks from every visitor are recorded with the previous activity's name as the referring
     * page.
     */
    private class EventListener implements ViewVisitor.OnEventListener {
        @Override
        public void onEvent(Event event) {
            reportEvent(event, getPreviousActivityName());
        }
    }
}
