/*
 * Checks the native potential detail screens reached from the group-customer web page through its
 * "crm" bridge. businessDetail with an int id opens KaPotentialDetailActivity, and
 * opportunityBusinessDetail with a JSON string opens DjKaPotentialDetailActivity. Each seeded
 * record carries a userAuthModel whose flags differ from record to record, and each test checks
 * what the visible buttons lead to and what the backend stores afterwards. The rows seeded in
 * setUp come first in businessGroups, so a record added inside a test is found by index from 2 on.
 * callBridge reaches the bridge by reflection, and inputDialog fills and confirms a text-input
 * dialog.
 */
package com.rallevex.bdtool.mvp.mainfunction.pointmanage.kapotential.detail;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.webkit.WebView;

import com.rallevex.bdtool.AppRun;
import com.rallevex.bdtool.mvp.WebViewActivity;
import com.rallevex.bdtool.mvp.main.MainActivity;
import com.rallevex.bdtool.mvp.maincustomer.CustomerArea;
import com.rallevex.bdtool.mvp.mainfunction.ApplyArea;
import com.rallevex.bdtool.mvp.mainfunction.FunctionRun;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import stubs.backend.Store;

/**
 * The group-customer page (the CRM web list, grid cell 集团客户管理) opens a potential's native detail
 * through its "crm" bridge; the detail lists the potential's follow-ups.
 */
@RunWith(RobolectricTestRunner.class)
public class KaPotentialDetailActivityTest {

    private AppRun run;
    private Store.Account account;

    @Before
    public void setUp() throws Exception {
        run = new AppRun();
        account = FunctionRun.seedUser(run, 37);
        CustomerArea.add(run.store, "crmEntryTypes", "cityId", 1, "entryType", "2");
        CustomerArea.add(run.store, "businessGroups", "id", 301, "bdId", account.userId, "opportunityName", "城东连锁便利",
                "businessType", 1, "type", 1, "status", 1, "kaName", "城东便利", "kaStatus", 1,
                "userAuthModel", com.alibaba.fastjson.JSON.parseObject("{\"edit\":0,\"reject\":0,\"followLog\":1,\"distribute\":0,\"secondDistribute\":0,\"follow\":0}"));
        // The follow-up row is tied to record 301 by businessId, so the records screen must list
        // it for that potential.
        CustomerArea.add(run.store, "businessFollows", "businessId", 301, "businessName", "城东连锁便利",
                "bdName", "张三", "createTime", "2024-05-02 10:00", "status", 1);
        CustomerArea.add(run.store, "businessGroups", "id", 302, "bdId", 99, "opportunityName", "别人的商机",
                "businessType", 1, "type", 1, "status", 1);
    }

    @After
    public void tearDown() {
        run.stop();
    }

    /**
     * Looks up the "crm" bridge object on the page's WebView and invokes the named method by
     * reflection. type must match the declared parameter exactly, so businessDetail takes
     * int.class rather than Integer.class; invoke boxes arg and then unboxes it to fit.
     */
    private static void callBridge(WebViewActivity page, String method, Object arg, Class<?> type) throws Exception {
        WebView web = (WebView) findWebView(page.getWindow().getDecorView());
        Object crm = shadowOf(web).getJavascriptInterface("crm");
        crm.getClass().getMethod(method, type).invoke(crm, arg);
    }

    /**
     * Returns View rather than WebView, so callers cast the result. It yields the first WebView
     * found depth-first, or null.
     */
    private static android.view.View findWebView(android.view.View v) {
        if (v instanceof WebView) {
            return v;
        }
        if (v instanceof android.view.ViewGroup) {
            android.view.ViewGroup g = (android.view.ViewGroup) v;
            for (int i = 0; i < g.getChildCount(); i++) {
                android.view.View hit = findWebView(g.getChildAt(i));
                if (hit != null) {
                    return hit;
                }
            }
        }
        return null;
    }

    @Test
    public void crmPageOpensPotentialDetail() throws Exception {
        MainActivity main = FunctionRun.login();
        WebViewActivity page = FunctionRun.open(main, "集团客户管理", WebViewActivity.class);
        // The page must have loaded the CRM list route, which is checked on the URL's fragment
        // suffix.
        assertTrue(shadowOf(findWebView(page.getWindow().getDecorView()) == null ? null
                : (WebView) findWebView(page.getWindow().getDecorView())).getLastLoadedUrl().endsWith("#/crm/list"));
        callBridge(page, "businessDetail", 301, int.class);
        KaPotentialDetailActivity detail = AppRun.follow(page, KaPotentialDetailActivity.class);
        AppRun.waitUntil("the potential", () -> AppRun.visibleText(detail).contains("城东连锁便利"));
        // The request parameter arrives as a string, hence "301" rather than 301. get(0) is the
        // first recorded detail request.
        assertEquals("301", run.backend.requests("/v1/group/business/detail").get(0).param("id"));

        // On this screen rejectBtn leads to the follow-up records, as the follow call below
        // requires.
        detail.findViewById(com.rallevex.bdtool.R.id.rejectBtn).performClick();
        com.rallevex.bdtool.mvp.mainfunction.pointmanage.kapotential.followUpRecord.FollowUpRecordActivity records =
                AppRun.follow(detail, com.rallevex.bdtool.mvp.mainfunction.pointmanage.kapotential.followUpRecord.FollowUpRecordActivity.class);
        AppRun.waitUntil("the follow-ups", () -> AppRun.visibleText(records).contains("2024-05-02 10:00"));
        // The records screen must query follow-ups by the potential's id.
        assertEquals("301", run.backend.requests("/v1/group/business/follow/list").get(0).param("businessId"));
    }

    /**
     * Finds the latest dialog by its title, types the text and presses the positive button. The
     * dialog is returned so the caller can read its tips line afterwards.
     */
    private static android.view.View inputDialog(String title, String input) {
        android.view.View dialog = FunctionRun.latestDialog(title);
        ((android.widget.EditText) dialog.findViewById(com.rallevex.bdtool.R.id.et_dialog_tips_input)).setText(input);
        dialog.findViewById(com.rallevex.bdtool.R.id.bt_dialog_tips_positive).performClick();
        return dialog;
    }

    @Test
    public void newGroupIsRenamedAndApproved() throws Exception {
        CustomerArea.add(run.store, "kaGroups", "id", 71, "groupName", "城东商贸集团", "status", 1);
        CustomerArea.add(run.store, "kaBrands", "brandId", 81, "brandName", "城西物流", "kaType", 1, "status", 0);
        // Record 304 starts with groupStatus and kaStatus at 0, and the two adopt buttons below
        // must change both to 1.
        CustomerArea.add(run.store, "businessGroups", "id", 304, "bdId", account.userId, "opportunityName", "城西新店",
                "businessType", 1, "type", 1, "status", 2, "groupName", "城西集团", "groupStatus", 0, "kaId", 81, "kaName", "城西物流",
                "kaStatus", 0, "userAuthModel", com.alibaba.fastjson.JSON.parseObject("{\"edit\":0,\"reject\":0,\"followLog\":0,\"distribute\":0,\"secondDistribute\":0,\"follow\":0}"));
        WebViewActivity page = FunctionRun.open(FunctionRun.login(), "集团客户管理", WebViewActivity.class);
        callBridge(page, "businessDetail", 304, int.class);
        KaPotentialDetailActivity detail = AppRun.follow(page, KaPotentialDetailActivity.class);
        AppRun.waitUntil("the new group", () -> AppRun.visibleText(detail).contains("城西集团"));

        detail.findViewById(com.rallevex.bdtool.R.id.groupModifyBtn).performClick();
        // The first name is already taken by group 71, so the dialog must report this in its tips
        // line instead of renaming.
        android.view.View dialog = inputDialog("修改集团客户", "城东商贸集团");
        AppRun.waitUntil("the name check", () -> "集团客户已存在".contentEquals(
                ((android.widget.TextView) dialog.findViewById(com.rallevex.bdtool.R.id.tipsTv)).getText()));
        // A name not yet used is accepted, and the detail screen must then show it.
        inputDialog("修改集团客户", "城西连锁集团");
        AppRun.waitUntil("the renamed group", () -> AppRun.visibleText(detail).contains("城西连锁集团"));
        detail.findViewById(com.rallevex.bdtool.R.id.groupAdoptBtn).performClick();
        AppRun.waitUntil("the approved group", () -> AppRun.visibleText(detail).contains("集团客户：城西连锁集团"));
        detail.findViewById(com.rallevex.bdtool.R.id.brandAdoptBtn).performClick();
        AppRun.waitUntil("the approved brand", () -> AppRun.visibleText(detail).contains("物流品牌：城西物流"));
        // Index 2 is record 304, because setUp seeded 301 and 302 ahead of it.
        com.alibaba.fastjson.JSONObject stored = run.store.table("businessGroups").get(2);
        assertEquals(1, stored.getIntValue("groupStatus"));
        assertEquals(1, stored.getIntValue("kaStatus"));
        // Index 1, not 0, is checked because the seeded group 71 keeps its row, so the renamed
        // group must be stored as a second kaGroups row.
        assertEquals("城西连锁集团", run.store.table("kaGroups").get(1).getString("groupName"));
    }

    @Test
    public void daojiaPotentialIsRejected() throws Exception {
        // Record 305 has businessType 2, and its only permission flag set to 1 is reject.
        CustomerArea.add(run.store, "businessGroups", "id", 305, "bdId", account.userId, "opportunityName", "南城生鲜",
                "businessType", 2, "type", 2, "status", 3, "venderId", 9001, "venderName", "南城生鲜商行",
                "userAuthModel", com.alibaba.fastjson.JSON.parseObject("{\"edit\":0,\"reject\":1,\"followLog\":0,\"distribute\":0,\"secondDistribute\":0,\"follow\":0}"));
        WebViewActivity page = FunctionRun.open(FunctionRun.login(), "集团客户管理", WebViewActivity.class);
        // This bridge method takes the id inside a JSON string and opens the other detail screen.
        callBridge(page, "opportunityBusinessDetail", "{\"id\":305}", String.class);
        DjKaPotentialDetailActivity detail = AppRun.follow(page, DjKaPotentialDetailActivity.class);
        AppRun.waitUntil("the potential", () -> AppRun.visibleText(detail).contains("南城生鲜商行"));

        detail.findViewById(com.rallevex.bdtool.R.id.rejectBtn).performClick();
        // An empty reason must be refused with a toast before any change is made. The second call
        // enters a real reason.
        inputDialog("请填写驳回此商机的原因", "");
        assertEquals("请填写驳回原因", AppRun.latestToastText());
        inputDialog("请填写驳回此商机的原因", "门店数不足");
        AppRun.waitUntil("the rejected potential", () -> AppRun.visibleText(detail).contains("驳回原因：门店数不足"));
        // Index 2 is record 305, and after the rejection its status must read 1.
        assertEquals(1, run.store.table("businessGroups").get(2).getIntValue("status"));
    }

    @Test
    public void assignButtonOpensTheAssignmentPage() throws Exception {
        // One permission set, with distribute and follow both 1, is shared by a businessType 1
        // record and a businessType 2 record, so the assign button is checked on both detail
        // screens.
        String both = "{\"edit\":0,\"reject\":0,\"followLog\":0,\"distribute\":1,\"secondDistribute\":0,\"follow\":1}";
        CustomerArea.add(run.store, "businessGroups", "id", 306, "bdId", account.userId, "opportunityName", "北城便利",
                "businessType", 1, "type", 1, "status", 2, "kaStatus", 1, "groupStatus", 1,
                "userAuthModel", com.alibaba.fastjson.JSON.parseObject(both));
        CustomerArea.add(run.store, "businessGroups", "id", 307, "bdId", account.userId, "opportunityName", "北城生鲜",
                "businessType", 2, "type", 1, "status", 7, "venderName", "北城生鲜商行",
                "userAuthModel", com.alibaba.fastjson.JSON.parseObject(both));
        WebViewActivity page = FunctionRun.open(FunctionRun.login(), "集团客户管理", WebViewActivity.class);
        callBridge(page, "businessDetail", 306, int.class);
        KaPotentialDetailActivity detail = AppRun.follow(page, KaPotentialDetailActivity.class);
        AppRun.waitUntil("the potential", () -> AppRun.visibleText(detail).contains("分配商机"));
        // The assign button must open a web page, not a native screen.
        ApplyArea.click(detail.findViewById(com.rallevex.bdtool.R.id.distributionBtn));
        AppRun.follow(detail, WebViewActivity.class);

        // The second call goes through the original list page after the first detail screen has
        // opened over it.
        callBridge(page, "opportunityBusinessDetail", "{\"id\":307}", String.class);
        DjKaPotentialDetailActivity dj = AppRun.follow(page, DjKaPotentialDetailActivity.class);
        AppRun.waitUntil("the daojia potential", () -> AppRun.visibleText(dj).contains("分配商机"));
        ApplyArea.click(dj.findViewById(com.rallevex.bdtool.R.id.distributionBtn));
        AppRun.follow(dj, WebViewActivity.class);
    }
}
