/*
 * Checks page-view tracking driven by server config. Setup seeds a user and registers track id
 * 30400, named MeFragment with type 1, in the backend store. It also clears BdApplication's cached
 * track list and its track flag. openMeTab logs in, waits for the pager and the trackstatusnew
 * request, then idles the main looper. With tracking on, tapping the me tab stores a local record
 * for 30400. The LocationUpdateReceiver broadcast then sends that record to the backend with
 * status 1 and the uploader's id. A page name listed twice is recorded under the id added first,
 * and with tracking off nothing is stored.
 */
package com.rallevex.bdtool.trackutil;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;
import android.os.Looper;

import androidx.test.core.app.ApplicationProvider;
import androidx.viewpager.widget.ViewPager;

import com.alibaba.fastjson.JSONObject;
import com.rallevex.bdtool.AppRun;
import com.rallevex.bdtool.BdApplication;
import com.rallevex.bdtool.R;
import com.rallevex.bdtool.dao.TrackDao;
import com.rallevex.bdtool.entity.TrackLogBean;
import com.rallevex.bdtool.mvp.main.MainActivity;
import com.rallevex.bdtool.mvp.main.MainRun;
import com.rallevex.bdtool.receiver.LocationUpdateReceiver;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import stubs.backend.Store;

/**
 * The tracking config the server hands out at the main screen's start decides which page
 * views are recorded; the records reach the server with the next report.
 */
@RunWith(RobolectricTestRunner.class)
public class TrackUtilsTest {

    private AppRun run;
    private Store.Account account;

    @Before
    public void setUp() throws Exception {
        run = new AppRun();
        account = MainRun.seedUser(run);
        // The true flag makes this fastjson object keep its keys in insertion order.
        JSONObject me = new JSONObject(true);
        me.put("trackId", 30400);
        me.put("trackName", "MeFragment");
        me.put("trackType", 1);
        run.store.addTrack(me);
        // A fresh install holds no tracking config yet.
        BdApplication.trackInfoBeans = null;
        BdApplication.isTrack = false;
    }

    @After
    public void tearDown() {
        shadowOf(Looper.getMainLooper()).idle();
        run.stop();
    }

    private MainActivity openMeTab() {
        MainActivity main = MainRun.login();
        AppRun.waitUntil("the pager", () -> ((ViewPager) main.findViewById(R.id.pager_main)).getAdapter() != null);
        // Waits until the config request has been made, then idles so that main-thread work queued
        // by then runs before returning.
        AppRun.waitUntil("the tracking config", () -> !run.backend.requests("/v1/track/trackstatusnew").isEmpty());
        shadowOf(Looper.getMainLooper()).idle();
        return main;
    }

    @Test
    public void configuredPageViewIsRecordedAndUploaded() {
        // Tracking on; all three tests pass the same second argument, 5, and differ only in the
        // flag.
        run.store.setTrackConfig(true, 5);
        MainActivity main = openMeTab();
        // Waits for the track list to be cached before tapping, so the tap is matched against the
        // server's entries.
        AppRun.waitUntil("the track list", () -> BdApplication.trackInfoBeans != null);
        MainRun.click(main.findViewById(R.id.rb_nav_myself));
        AppRun.waitUntil("the record", () -> TrackDao.getInstance().queryList(TrackLogBean.class).stream()
                .anyMatch(b -> Integer.valueOf(30400).equals(b.getTrackId())));

        Application app = ApplicationProvider.getApplicationContext();
        // The same explicit broadcast that reports location also uploads the stored records, as
        // the wait below shows.
        app.sendBroadcast(new Intent(app, LocationUpdateReceiver.class));
        AppRun.waitUntil("the upload", () -> run.store.trackLogs.stream().anyMatch(l -> l.getIntValue("trackId") == 30400));
        JSONObject log = run.store.trackLogs.stream().filter(l -> l.getIntValue("trackId") == 30400).findFirst().get();
        // The uploaded log has trackStatus 1 and names the logged-in account as uploader.
        assertEquals(1, log.getIntValue("trackStatus"));
        assertEquals(account.userId, log.getIntValue("uploaderId"));
    }

    @Test
    public void pageListedTwiceIsRecordedUnderItsFirstId() {
        JSONObject again = new JSONObject(true);
        // A second entry with the same name and type but id 30401, added after 30400.
        again.put("trackId", 30401);
        again.put("trackName", "MeFragment");
        again.put("trackType", 1);
        run.store.addTrack(again);
        run.store.setTrackConfig(true, 5);
        MainActivity main = openMeTab();
        AppRun.waitUntil("the track list", () -> BdApplication.trackInfoBeans != null);
        MainRun.click(main.findViewById(R.id.rb_nav_myself));
        AppRun.waitUntil("the record", () -> TrackDao.getInstance().queryList(TrackLogBean.class).stream()
                .anyMatch(b -> "setUserVisibleHint".equals(b.getTrackDes())));
        TrackLogBean record = TrackDao.getInstance().queryList(TrackLogBean.class).stream()
                .filter(b -> "setUserVisibleHint".equals(b.getTrackDes())).findFirst().get();
        assertEquals(Integer.valueOf(30400), record.getTrackId());
    }

    @Test
    public void closedTrackingRecordsNothing() {
        // Tracking closed, with the same second argument as the other tests.
        run.store.setTrackConfig(false, 5);
        MainActivity main = openMeTab();
        MainRun.click(main.findViewById(R.id.rb_nav_myself));
        // An extra idle so that any work queued by the tap has run before the table is checked
        // empty.
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(TrackDao.getInstance().queryList(TrackLogBean.class).isEmpty());
    }
}
