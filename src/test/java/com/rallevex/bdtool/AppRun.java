package com.rallevex.bdtool;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.os.Looper;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import android.widget.EditText;

import androidx.test.core.app.ApplicationProvider;

import com.rallevex.bdtool.entity.User;
import com.rallevex.bdtool.http.BdApi;
import com.rallevex.bdtool.mvp.main.MainActivity;
import com.rallevex.bdtool.mvp.modulelogin.login.LoginActivity;
import com.rallevex.bdtool.mvp.welcome.WelcomeActivity;
import com.velvafen.mobile.library.utils.DebugUtil;

import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.util.function.BooleanSupplier;

import stubs.backend.Backend;
import stubs.backend.HostSetup;
import stubs.backend.Store;

/**
 * Runs the app as a user would under Robolectric: a fresh backend replacement on 127.0.0.1 (with the
 * hard-coded login and push hosts pointed here), the app's own debug host setting aimed at it, and
 * activities started the way the app starts them.
 */
public class AppRun {

    public static final File DIR = new File("target/backend");
    private static HostSetup hosts;

    static {
        // Retrofit picks its platform from the VM name once; on a device it is Dalvik, so callbacks
        // are delivered on the main looper as the app expects.
        String vm = System.getProperty("java.vm.name");
        System.setProperty("java.vm.name", "Dalvik");
        try {
            Class.forName("retrofit2.Platform", true, AppRun.class.getClassLoader());
        } catch (ClassNotFoundException e) {
            throw new IllegalStateException(e);
        } finally {
            System.setProperty("java.vm.name", vm);
        }
    }

    /** The hosts mapped here and their certificate, made once a JVM: the app keeps the trust it first made. */
    public static synchronized HostSetup hosts() throws IOException {
        if (hosts == null) {
            hosts = HostSetup.prepare(DIR, "login.example", "service.ndev.app.example");
            hosts.applyToSystem();
        }
        return hosts;
    }

    public final Store store = new Store();
    public final Backend backend;

    public AppRun() throws IOException {
        backend = Backend.start(store);
        backend.listenHttps(443, hosts());
        backend.listenHttp(80);
        // What the login page's debug host dialog writes, then applies.
        DebugUtil.bdApiPreferences.edit().putString("dev_api_host", backend.url())
                .putString("dev_web_host", backend.url()).commit();
        DebugUtil.apiPreferences.edit().putString("dev_api_host", backend.url()).commit();
        BdApi.initH5Env();
        BdApi.reset();
        // Robolectric keeps static state between test classes: each run starts logged out, as a
        // fresh install does.
        User.logout();
        enableClicks();
    }

    /**
     * ButterKnife's click debouncer turns clicks back on through a handler made on the first test's
     * main looper, which later tests no longer run; a test's clicks start enabled as on a device.
     */
    public static void enableClicks() {
        try {
            java.lang.reflect.Field enabled =
                    butterknife.internal.DebouncingOnClickListener.class.getDeclaredField("enabled");
            enabled.setAccessible(true);
            enabled.setBoolean(null, true);
        } catch (ReflectiveOperationException e) {
            throw new IllegalStateException(e);
        }
    }

    public void stop() {
        backend.stop();
    }

    /**
     * Starts the app on a fresh install and logs in, by e-mail and password, as the account the
     * area's test seeded under zhang@corp.example / secret88.
     */
    public static MainActivity login() {
        User.logout();
        Activity welcome = launch(WelcomeActivity.class,
                new Intent(ApplicationProvider.getApplicationContext(), WelcomeActivity.class));
        LoginActivity login = follow(welcome, LoginActivity.class);
        ((EditText) login.findViewById(R.id.et_user_name)).setText("zhang");
        ((EditText) login.findViewById(R.id.et_pw)).setText("secret88");
        enableClicks();
        login.findViewById(R.id.tv_login).performClick();
        return follow(login, MainActivity.class);
    }

    /** A tap at (x, y) on a view (a calendar) laid out width px wide and 800 px high. */
    public static void tapAt(View view, int width, int x, int y) {
        view.measure(View.MeasureSpec.makeMeasureSpec(width, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(800, View.MeasureSpec.EXACTLY));
        view.layout(0, 0, width, 800);
        view.draw(new Canvas(Bitmap.createBitmap(width, 800, Bitmap.Config.ARGB_8888)));
        long t = SystemClock.uptimeMillis();
        view.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, x, y, 0));
        view.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_UP, x, y, 0));
    }

    /** Runs the main looper until the condition holds, while network threads do their work. */
    public static void waitUntil(String what, BooleanSupplier condition) {
        long end = System.currentTimeMillis() + 15000;
        while (!condition.getAsBoolean()) {
            if (System.currentTimeMillis() > end) {
                throw new AssertionError("timed out waiting for " + what);
            }
            shadowOf(Looper.getMainLooper()).idle();
            try {
                Thread.sleep(20);
            } catch (InterruptedException e) {
                Thread.currentThread().interrupt();
            }
        }
        shadowOf(Looper.getMainLooper()).idle();
    }

    public static <T extends Activity> T launch(Class<T> type, Intent intent) {
        ActivityController<T> controller = Robolectric.buildActivity(type, intent);
        return controller.setup().get();
    }

    /** Waits for the activity to start another one, and starts it as Android would. */
    @SuppressWarnings("unchecked")
    public static <T extends Activity> T follow(Activity from, Class<T> expected) {
        Intent[] next = new Intent[1];
        waitUntil(from.getClass().getSimpleName() + " to start " + expected.getSimpleName(),
                () -> (next[0] = shadowOf(from).getNextStartedActivity()) != null);
        if (!expected.getName().equals(next[0].getComponent().getClassName())) {
            throw new AssertionError("started " + next[0].getComponent().getClassName());
        }
        return launch(expected, next[0]);
    }

    /** The text of every visible TextView (buttons and edits included), one per line. */
    public static String visibleText(Activity activity) {
        StringBuilder out = new StringBuilder();
        collect(activity.getWindow().getDecorView(), out);
        return out.toString();
    }

    private static void collect(View view, StringBuilder out) {
        if (view.getVisibility() != View.VISIBLE) {
            return;
        }
        if (view instanceof TextView) {
            CharSequence text = ((TextView) view).getText();
            if (text == null || text.length() == 0) {
                text = ((TextView) view).getHint();
            }
            if (text != null && text.length() > 0) {
                out.append(text).append('\n');
            }
        }
        if (view instanceof ViewGroup) {
            ViewGroup group = (ViewGroup) view;
            for (int i = 0; i < group.getChildCount(); i++) {
                collect(group.getChildAt(i), out);
            }
        }
    }

    /** The text of the latest toast, whether it was made with text or with a custom view. */
    public static String latestToastText() {
        android.widget.Toast toast = org.robolectric.shadows.ShadowToast.getLatestToast();
        if (toast == null) {
            return null;
        }
        String text = org.robolectric.shadows.ShadowToast.getTextOfLatestToast();
        if ((text == null || text.isEmpty()) && toast.getView() != null) {
            StringBuilder out = new StringBuilder();
            collect(toast.getView(), out);
            text = out.toString().trim();
        }
        return text;
    }

    public static File screenshot(Activity activity, String name) throws IOException {
        View root = activity.getWindow().getDecorView();
        int width = root.getWidth() > 0 ? root.getWidth() : 480;
        int height = root.getHeight() > 0 ? root.getHeight() : 800;
        root.measure(View.MeasureSpec.makeMeasureSpec(width, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(height, View.MeasureSpec.EXACTLY));
        root.layout(0, 0, width, height);
        Bitmap bitmap = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888);
        root.draw(new Canvas(bitmap));
        File file = new File("target/screenshots/" + name + ".png");
        file.getParentFile().mkdirs();
        try (FileOutputStream out = new FileOutputStream(file)) {
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        return file;
    }
}
