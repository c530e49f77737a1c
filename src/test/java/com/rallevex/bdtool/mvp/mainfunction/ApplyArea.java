package com.rallevex.bdtool.mvp.mainfunction;

import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.Manifest;
import android.app.Application;
import android.app.Dialog;
import android.content.Intent;
import android.content.DialogInterface;
import android.os.Looper;
import android.provider.Settings;
import android.view.View;

import androidx.appcompat.app.AlertDialog;
import androidx.test.core.app.ApplicationProvider;

import com.alibaba.fastjson.JSONObject;
import com.rallevex.bdtool.AppRun;
import com.rallevex.bdtool.mvp.main.MainActivity;
import com.rallevex.bdtool.service.InitService;
import com.velvafen.mobile.library.pojo.PhoneInfo;

import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowDialog;

import stubs.backend.Store;

/** The common path of the function-grid tests: a fresh start, taps, results handed back. */
public final class ApplyArea {

    private ApplyArea() {
    }

    /**
     * Logs in from the app's start. A test before this one in the same JVM leaves the signed-in user
     * in the process; a fresh process has none.
     */
    public static MainActivity login() {
        return AppRun.login();
    }

    /** What the user allows: the location permission, and location on. */
    public static void allowLocation() {
        Application app = ApplicationProvider.getApplicationContext();
        shadowOf(app).grantPermissions(Manifest.permission.ACCESS_FINE_LOCATION, Manifest.permission.ACCESS_COARSE_LOCATION);
        Settings.Secure.putInt(app.getContentResolver(), Settings.Secure.LOCATION_MODE, Settings.Secure.LOCATION_MODE_HIGH_ACCURACY);
    }

    /** Where the location stand-in puts the device; null clears it. */
    public static void locateAt(Double lat, Double lng) {
        if (lat == null) {
            System.clearProperty("stub.location.lat");
            System.clearProperty("stub.location.lng");
        } else {
            System.setProperty("stub.location.lat", String.valueOf(lat));
            System.setProperty("stub.location.lng", String.valueOf(lng));
        }
    }

    /**
     * Runs the location service that login started, as Android would: its first report broadcast
     * takes a fix from the location stand-in (system properties stub.location.lat/lng).
     */
    public static void runLocationService() {
        Application app = ApplicationProvider.getApplicationContext();
        allowLocation();
        Intent started;
        while ((started = shadowOf(app).getNextStartedService()) != null) {
            if (InitService.class.getName().equals(started.getComponent().getClassName())) {
                Robolectric.buildService(InitService.class, started).create().startCommand(0, 1);
                AppRun.waitUntil("a location fix", PhoneInfo::hasLocated);
                return;
            }
        }
        throw new AssertionError("InitService was not started");
    }

    /** Logs in and taps the home page's cell with this name. */
    public static <T extends Activity> T open(String cell, Class<T> expected) {
        return FunctionRun.open(login(), cell, expected);
    }

    /** A tap; ButterKnife takes one click per main-looper turn, so the turn is let run. */
    public static void click(View view) {
        assertTrue(view.performClick());
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** Hands the finished child's result to the parent that started it for a result. */
    public static void returnResult(Activity child, Activity parent) {
        assertTrue(child.getClass().getSimpleName() + " finished", child.isFinishing());
        shadowOf(parent).receiveResult(child.getIntent(), shadowOf(child).getResultCode(), shadowOf(child).getResultIntent());
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** Taps the given button of the latest dialog. */
    public static void confirm(int which) {
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertTrue(dialog.isShowing());
        if (dialog instanceof AlertDialog) {
            click(((AlertDialog) dialog).getButton(which));
        } else {
            click(((android.app.AlertDialog) dialog).getButton(which));
        }
    }

    public static void confirm() {
        confirm(DialogInterface.BUTTON_POSITIVE);
    }

    /** Taps a row of a list once it shows at least position + 1 rows. */
    public static void tapRow(android.widget.ListView list, int position) {
        AppRun.waitUntil("row " + position, () -> list.getAdapter() != null && list.getAdapter().getCount() > position);
        list.performItemClick(list.getAdapter().getView(position, null, list), position, list.getAdapter().getItemId(position));
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** The texts of every row the list's adapter holds (header and footer rows too), one line a row. */
    public static String rowsText(android.widget.ListView list) {
        StringBuilder sb = new StringBuilder();
        android.widget.ListAdapter adapter = list.getAdapter();
        for (int i = 0; adapter != null && i < adapter.getCount(); i++) {
            sb.append(texts(adapter.getView(i, null, list))).append('\n');
        }
        return sb.toString();
    }

    private static String texts(View v) {
        if (v instanceof android.widget.TextView) {
            return ((android.widget.TextView) v).getText() + " ";
        }
        StringBuilder sb = new StringBuilder();
        if (v instanceof android.view.ViewGroup) {
            for (int i = 0; i < ((android.view.ViewGroup) v).getChildCount(); i++) {
                sb.append(texts(((android.view.ViewGroup) v).getChildAt(i)));
            }
        }
        return sb.toString();
    }

    /** Plays the Dart side of a Flutter page: invokes the method on the channel and answers what came back. */
    public static Object dart(io.flutter.embedding.android.FlutterActivity page, String channel, String method, Object arguments) {
        Object[] answer = {"no answer"};
        new io.flutter.plugin.common.MethodChannel(page.getFlutterEngine().getDartExecutor().getBinaryMessenger(), channel)
                .invokeMethod(method, arguments, new io.flutter.plugin.common.MethodChannel.Result() {
                    @Override
                    public void success(Object result) {
                        answer[0] = result;
                    }

                    @Override
                    public void error(String errorCode, String errorMessage, Object errorDetails) {
                        answer[0] = "error " + errorMessage;
                    }

                    @Override
                    public void notImplemented() {
                        answer[0] = "notImplemented";
                    }
                });
        shadowOf(Looper.getMainLooper()).idle();
        return answer[0];
    }

    /** The engine's log line of the Dart entry run with this function name, with its arguments. */
    public static String dartEntry(String function) {
        for (org.robolectric.shadows.ShadowLog.LogItem l : org.robolectric.shadows.ShadowLog.getLogsForTag("DartExecutor")) {
            if (l.msg.contains("function: " + function + " ") || l.msg.contains("function: " + function + ")")
                    || l.msg.contains("function: " + function + ",")) {
                return l.msg;
            }
        }
        throw new AssertionError("no Dart entry " + function + " ran");
    }

    public static JSONObject add(Store store, String table, Object... keyValues) {
        JSONObject o = new JSONObject(true);
        for (int i = 0; i < keyValues.length; i += 2) {
            o.put((String) keyValues[i], keyValues[i + 1]);
        }
        store.table(table).add(o);
        return o;
    }
}
