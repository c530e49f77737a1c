package com.velvafen.smart.user;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.Context;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;

import androidx.test.core.app.ApplicationProvider;

import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.rallevex.bdtool.AppRun;
import com.rallevex.bdtool.R;
import com.rallevex.bdtool.mvp.main.MainActivity;
import com.rallevex.bdtool.mvp.main.MainRun;
import com.rallevex.bdtool.mvp.modulelogin.login.LoginActivity;
import com.rallevex.bdtool.mvp.welcome.WelcomeActivity;
import com.velvafen.smart.common.ResourceReader;
import com.velvafen.smart.user.config.Event;
import com.velvafen.smart.user.http.Client;
import com.velvafen.smart.user.log.LogDatabase;

import org.junit.After;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;

import java.io.IOException;
import java.lang.reflect.Field;
import java.util.Collections;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

import javax.net.ssl.SSLContext;

import stubs.backend.Backend;
import stubs.backend.HostSetup;
import stubs.backend.Store;

/**
 * The event-tracking SDK: the app fetches the events to track once, when it launches, and
 * uploads the records when the user leaves a tracked page. The tracking host is up before the app
 * launches (@BeforeClass runs before Robolectric creates the application), as on a device with
 * network; the app's launch in this JVM is the only one that sets the SDK up, hence one test.
 */
@RunWith(RobolectricTestRunner.class)
public class ViewMonitorTest {

    private static final String LOGIN_PAGE = LoginActivity.class.getCanonicalName();

    private static Store launchStore;
    private static Backend launchBackend;
    private AppRun run;

    @BeforeClass
    public static void trackingHostUpBeforeLaunch() throws Exception {
        // Sets up the JDK's TLS tables (the backend's side of https) while the JDK's providers come
        // first; once the app runs, Robolectric's provider comes first and they fail to set up.
        SSLContext tls = SSLContext.getInstance("TLS");
        tls.init(null, null, null);
        tls.createSSLEngine();
        // The same certificate as AppRun's backend: the SDK's connections keep the trust they
        // were first made with.
        HostSetup hosts = AppRun.hosts();
        launchStore = new Store();
        JSONObject pageView = new JSONObject(true);
        pageView.put("appId", 3);
        pageView.put("pageIdentifier", LOGIN_PAGE);
        pageView.put("id", 501);
        pageView.put("type", 2);
        launchStore.table("smartEvents").add(pageView);
        launchBackend = Backend.start(launchStore);
        launchBackend.listenHttps(443, hosts);
    }

    /** Whether the SDK's monitor, which the app registered with itself at launch, has config for the page. */
    private static boolean tracks(Context app, String page) {
        try {
            Field callbacks = Application.class.getDeclaredField("mActivityLifecycleCallbacks");
            callbacks.setAccessible(true);
            Field repository = ViewMonitor.class.getDeclaredField("eventLogRepository");
            repository.setAccessible(true);
            for (Object callback : ((List<?>) callbacks.get(app)).toArray()) {
                if (callback instanceof ViewMonitor && ((EventLogRepository) repository.get(callback)).hasConfig(page)) {
                    return true;
                }
            }
            return false;
        } catch (ReflectiveOperationException e) {
            throw new IllegalStateException(e);
        }
    }

    @After
    public void tearDown() {
        shadowOf(Looper.getMainLooper()).idle();
        if (run != null) {
            run.stop();
        }
    }

    @Test
    public void trackedPageViewIsUploadedWhenTheUserLeavesThePage() throws IOException {
        Context app = ApplicationProvider.getApplicationContext();
        // The SDK keeps each answer it gets in manager.pref, and applies it right after: the wait is
        // for the applied config, which the login page's view is checked against.
        AppRun.waitUntil("the tracking config", () -> tracks(app, LOGIN_PAGE));
        // Port 443 goes to the run's own backend.
        launchBackend.stop();
        run = new AppRun();
        MainRun.seedUser(run);

        Activity welcome = AppRun.launch(WelcomeActivity.class, new Intent(app, WelcomeActivity.class));
        Intent[] next = new Intent[1];
        AppRun.waitUntil("the login page", () -> (next[0] = shadowOf(welcome).getNextStartedActivity()) != null);
        ActivityController<LoginActivity> login = Robolectric.buildActivity(LoginActivity.class, next[0]).setup();
        ((EditText) login.get().findViewById(R.id.et_user_name)).setText("zhang");
        ((EditText) login.get().findViewById(R.id.et_pw)).setText("secret88");
        MainRun.click(login.get().findViewById(R.id.tv_login));
        AppRun.follow(login.get(), MainActivity.class);
        // The main screen covers the login page, which stops.
        login.pause().stop();

        List<JSONObject> logs = run.store.table("smartLogs");
        AppRun.waitUntil("the upload", () -> logs.stream().anyMatch(l -> l.getLongValue("eventId") == 501));
        JSONObject log = logs.stream().filter(l -> l.getLongValue("eventId") == 501).findFirst().get();
        assertEquals(2, log.getLongValue("typeId"));
        assertEquals(WelcomeActivity.class.getCanonicalName(), log.getString("refPageIdentifier"));
        assertEquals(3, log.getLongValue("appId"));
        assertTrue(log.getString("client").contains("\"platform\":\"Android\""));
    }

    /**
     * A click event found by its view tree (the path from the window root) fires for that view
     * only, not for a view the walk reaches after it. Runs on a plain application, so the app's own
     * launch is left to the test above.
     */
    @Test
    @Config(application = Application.class)
    public void viewTreeClickEventFiresOnlyForItsView() {
        Activity page = Robolectric.buildActivity(Activity.class).setup().get();
        LinearLayout buttons = new LinearLayout(page);
        Button tracked = new Button(page);
        Button other = new Button(page);
        buttons.addView(tracked);
        buttons.addView(other);
        page.setContentView(buttons);

        JSONArray viewTree = new JSONArray();
        for (View v = tracked; v != null; v = v.getParent() instanceof View ? (View) v.getParent() : null) {
            JSONObject level = new JSONObject(true);
            level.put("className", v.getClass().getSimpleName());
            if (v.getParent() instanceof ViewGroup) {
                level.put("childCount", ((ViewGroup) v.getParent()).getChildCount());
                level.put("index", ((ViewGroup) v.getParent()).indexOfChild(v));
            }
            viewTree.add(0, level);
        }
        JSONObject click = new JSONObject(true);
        click.put("id", 601);
        click.put("type", 1);
        click.put("fullScreen", true);
        click.put("viewTree", viewTree);
        JSONObject pageConfig = new JSONObject(true);
        pageConfig.put("pageIdentifier", Activity.class.getCanonicalName());
        pageConfig.put("events", Collections.singletonList(click));
        JSONObject config = new JSONObject(true);
        config.put("code", 0);
        config.put("body", Collections.singletonList(pageConfig));
        Client client = (method, url, params) -> new Client.Call() {
            @Override
            public String execute() {
                return config.toJSONString();
            }

            @Override
            public String getCachedResponse() {
                return null;
            }
        };
        EventLogRepository repository = new EventLogRepository.Builder("https://smart-user.example")
                .setClient(client).setLogDao(LogDatabase.getInstance(page).logDao()).build();
        repository.fetchConfig(3);
        AppRun.waitUntil("the click config", () -> repository.getClickEvents(Activity.class.getCanonicalName()) != null);

        List<Event> fired = new CopyOnWriteArrayList<>();
        ViewVisitor visitor = new ViewVisitor(new ResourceReader.Ids(page.getPackageName(), page), page,
                repository, fired::add);
        visitor.onWindowFocus();
        AppRun.waitUntil("the views walked", () -> tracked.getAccessibilityDelegate() != null);
        shadowOf(Looper.getMainLooper()).idle();

        other.performClick();
        assertEquals(0, fired.size());
        tracked.performClick();
        assertEquals(1, fired.size());
        assertEquals(601, fired.get(0).getId());
    }
}
