/*
 * Tests the security-management search. openSearch logs in as a BD whose home functions include 34
 * and opens the function by its grid label. It waits for the case list, clicks the action bar's
 * custom view and follows to the search. Finally it searches a one-character name prefix until two
 * cases show. setUp seeds one accident type and three cases. Two of the riders match the prefix:
 * one case has a photo url and status 1, the other has no url and status 0. The tests tap the sync
 * button in the row found by rider name and check the toast, the stored status and the backend
 * calls.
 */
package com.rallevex.bdtool.mvp.securitymanager.search;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.view.View;
import android.widget.ListView;

import com.alibaba.fastjson.JSONObject;
import com.rallevex.bdtool.AppRun;
import com.rallevex.bdtool.R;
import com.rallevex.bdtool.mvp.main.MainActivity;
import com.rallevex.bdtool.mvp.maintodo.TodoArea;
import com.rallevex.bdtool.mvp.securitymanager.list.SecurityManagerActivity;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import stubs.backend.Store;

/** 安全管理 searches riders' traffic-police cases by name and syncs a case's photo to the police. */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "h1200dp")
public class SecurityManagerSearchActivityTest {

    private AppRun run;
    private JSONObject withPhoto;

    @Before
    public void setUp() throws Exception {
        run = new AppRun();
        Store.Account a = TodoArea.addBd(run.store);
        // Adding function 34 is what lets openFunction find the 安全管理 cell on the main screen.
        a.homeFunctions.add(34);
        TodoArea.add(run.store, "policeAccidentTypes", "id", 1, "name", "闯红灯");
        // Kept in a field so the test can read its statusText back after the sync; its url points
        // at run.backend's own address.
        withPhoto = TodoArea.add(run.store, "policeAccidents", "id", 11, "accidentType", 1, "transporterId", "T1001",
                "transporterName", "张骑士", "offenceTimeText", "2024-05-01 10:00", "needPicTypeText", "需现场照片",
                "status", 1, "statusText", "待同步", "url", run.backend.url() + "/pic/11.jpg");
        // No url: the case whose sync must be refused.
        TodoArea.add(run.store, "policeAccidents", "id", 12, "accidentType", 1, "transporterId", "T1002",
                "transporterName", "张小骑", "offenceTimeText", "2024-05-02 09:00", "needPicTypeText", "需现场照片",
                "status", 0, "statusText", "待上传");
        // Does not match the search prefix; openSearch waits for this rider's name only to know
        // the list has loaded.
        TodoArea.add(run.store, "policeAccidents", "id", 13, "accidentType", 1, "transporterId", "T1003",
                "transporterName", "李骑士", "status", 0, "statusText", "待上传");
    }

    @After
    public void tearDown() {
        run.stop();
    }

    private SecurityManagerSearchActivity openSearch() {
        MainActivity main = TodoArea.login();
        TodoArea.openFunction(main, "安全管理");
        SecurityManagerActivity list = AppRun.follow(main, SecurityManagerActivity.class);
        AppRun.waitUntil("the cases", () -> AppRun.visibleText(list).contains("李骑士"));
        list.getSupportActionBar().getCustomView().performClick();
        SecurityManagerSearchActivity search = AppRun.follow(list, SecurityManagerSearchActivity.class);
        TodoArea.search(search, "张");
        // Two cases, because the third rider's name lacks the prefix.
        AppRun.waitUntil("the riders found", () -> search.supplierAdapter.getItems().size() == 2);
        return search;
    }

    /**
     * Walks the list's current child rows, finds the one whose view tree contains the rider's
     * name, and clicks the given button inside it. Only rows already created as children are
     * searched; if none matches, an AssertionError naming the rider fails the test.
     */
    private static void tapInRow(SecurityManagerSearchActivity search, String rider, int buttonId) {
        ListView rows = search.findViewById(R.id.lv_supplier);
        for (int i = 0; i < rows.getChildCount(); i++) {
            View row = rows.getChildAt(i);
            if (TodoArea.find(row, rider) != null) {
                row.findViewById(buttonId).performClick();
                return;
            }
        }
        throw new AssertionError("no row for " + rider);
    }

    @Test
    public void syncsTheCasePhotoToThePolice() {
        SecurityManagerSearchActivity search = openSearch();
        assertTrue(AppRun.visibleText(search).contains("张骑士\n待同步\n骑士ID：T1001"));

        tapInRow(search, "张骑士", R.id.tv_sync);
        AppRun.waitUntil("the sync", () -> "同步交警成功".equals(AppRun.latestToastText()));
        // withPhoto is the stored row itself, so the backend's update to its status is visible
        // here.
        assertEquals("已同步", withPhoto.getString("statusText"));
        // The search runs again and shows the case synced.
        AppRun.waitUntil("the new state", () -> AppRun.visibleText(search).contains("张骑士\n已同步"));
    }

    @Test
    public void caseWithoutPhotoIsNotSynced() {
        SecurityManagerSearchActivity search = openSearch();
        tapInRow(search, "张小骑", R.id.tv_sync);
        // The toast appears right after the tap, with no wait, and the upload endpoint receives no
        // request.
        assertEquals("请先上传照片", AppRun.latestToastText());
        assertTrue(run.backend.requests("/v1/hz/police/upload/pic").isEmpty());
    }
}
