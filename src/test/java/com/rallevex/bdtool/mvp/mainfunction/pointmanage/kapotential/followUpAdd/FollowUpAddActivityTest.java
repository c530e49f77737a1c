/*
 * Tests the follow-up form, which is reached with distributionBtn on a potential's detail screen.
 * openDetail repeats the login, web-page and bridge steps for a given record and waits until the
 * record's name shows. Each save is checked twice. First the test checks the row stored in
 * businessFollows, then the follow-up records list reached through the detail's rejectBtn, whose
 * entries open the saved follow-up again. A separate case opens a seeded follow-up of businessType
 * 1 and expects the FollowUpAddActivityV2 screen with its bottom bar hidden.
 */
package com.rallevex.bdtool.mvp.mainfunction.pointmanage.kapotential.followUpAdd;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.view.View;
import android.webkit.WebView;

import com.alibaba.fastjson.JSONObject;
import com.rallevex.bdtool.AppRun;
import com.rallevex.bdtool.R;
import com.rallevex.bdtool.mvp.WebViewActivity;
import com.rallevex.bdtool.mvp.main.MainActivity;
import com.rallevex.bdtool.mvp.maincustomer.CustomerArea;
import com.rallevex.bdtool.mvp.mainfunction.ApplyArea;
import com.rallevex.bdtool.mvp.mainfunction.FunctionRun;
import com.rallevex.bdtool.mvp.mainfunction.pointmanage.kapotential.detail.KaPotentialDetailActivity;
import com.rallevex.bdtool.mvp.mainfunction.pointmanage.kapotential.contact.ContactListActivity;
import com.rallevex.bdtool.mvp.mainfunction.pointmanage.kapotential.followUpRecord.FollowUpRecordActivity;
import com.rallevex.bdtool.mvp.mainfunction.pointmanage.kapotential.selectphoto.SelectPhotoActivity;
import com.rallevex.bdtool.mvp.photo.PhotoRun;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/**
 * From a followed potential's detail, "商机跟进" opens the follow-up form; a follow-up marking the
 * potential invalid (stage 12) is stored and shows in the potential's follow-up records.
 */
@RunWith(RobolectricTestRunner.class)
public class FollowUpAddActivityTest {

    private AppRun run;

    @Before
    public void setUp() throws Exception {
        run = new AppRun();
        // Only the user id is kept. It is written as bdId on both records, so the seeded user owns
        // them.
        int bdId = FunctionRun.seedUser(run, 37).userId;
        CustomerArea.add(run.store, "crmEntryTypes", "cityId", 1, "entryType", "2");
        CustomerArea.add(run.store, "businessGroups", "id", 301, "bdId", bdId, "opportunityName", "城东连锁便利",
                "businessType", 1, "type", 1, "status", 2, "kaName", "城东便利", "kaStatus", 1, "groupStatus", 1,
                "userAuthModel", com.alibaba.fastjson.JSON.parseObject("{\"edit\":0,\"reject\":0,\"followLog\":1,\"distribute\":0,\"secondDistribute\":0,\"follow\":1}"));
        // Record 303 carries one contact with id 41. The contact picker lists it, and the saved
        // follow-up must reference that id.
        CustomerArea.add(run.store, "businessGroups", "id", 303, "bdId", bdId, "opportunityName", "西城生鲜到家",
                "businessType", 2, "type", 1, "status", 7, "groupStatus", 1,
                "contactList", com.alibaba.fastjson.JSON.parseArray("[{\"id\":41,\"contactName\":\"周经理\",\"isKp\":1,\"contactPhone\":\"13800001111\"}]"),
                "userAuthModel", com.alibaba.fastjson.JSON.parseObject("{\"edit\":0,\"reject\":0,\"followLog\":1,\"distribute\":0,\"secondDistribute\":0,\"follow\":1}"));
        // The permissions are granted in setUp, before any activity starts, and the second test's
        // photo step runs after this.
        PhotoRun.grantPhotoPermissions();
    }

    @After
    public void tearDown() {
        run.stop();
    }

    /**
     * Searches depth-first for the first WebView in child order and returns null when none is
     * found.
     */
    private static WebView findWebView(View v) {
        if (v instanceof WebView) {
            return (WebView) v;
        }
        if (v instanceof android.view.ViewGroup) {
            for (int i = 0; i < ((android.view.ViewGroup) v).getChildCount(); i++) {
                WebView hit = findWebView(((android.view.ViewGroup) v).getChildAt(i));
                if (hit != null) {
                    return hit;
                }
            }
        }
        return null;
    }

    /**
     * Opens the field's dialog and taps the option by text. It then idles the main looper so that
     * posted updates land before the next step.
     */
    private static void pick(Activity screen, int inputView, String option) {
        ApplyArea.click(screen.findViewById(inputView).findViewById(R.id.input_content));
        FunctionRun.tapText(FunctionRun.latestDialog(option), option);
        shadowOf(android.os.Looper.getMainLooper()).idle();
    }

    /**
     * Follows the same path a user would: login, the grid entry, then the bridge's businessDetail
     * called by reflection with a primitive int id.
     */
    private KaPotentialDetailActivity openDetail(int id, String name) throws Exception {
        MainActivity main = FunctionRun.login();
        WebViewActivity page = FunctionRun.open(main, "集团客户管理", WebViewActivity.class);
        Object crm = shadowOf(findWebView(page.getWindow().getDecorView())).getJavascriptInterface("crm");
        crm.getClass().getMethod("businessDetail", int.class).invoke(crm, id);
        KaPotentialDetailActivity detail = AppRun.follow(page, KaPotentialDetailActivity.class);
        // The name appearing on screen shows that the detail data has arrived.
        AppRun.waitUntil("the potential", () -> AppRun.visibleText(detail).contains(name));
        return detail;
    }

    @Test
    public void invalidFollowUpIsStoredAndListed() throws Exception {
        KaPotentialDetailActivity detail = openDetail(301, "城东连锁便利");
        ApplyArea.click(detail.findViewById(R.id.distributionBtn));
        FollowUpAddActivity add = AppRun.follow(detail, FollowUpAddActivity.class);
        // The form is treated as loaded once the reason-type field is hidden, and the idle call
        // then runs anything still posted.
        AppRun.waitUntil("the form", () -> add.findViewById(R.id.ipvPotentialReasonType).getVisibility() == View.GONE);
        shadowOf(android.os.Looper.getMainLooper()).idle();

        // Saving with no stage must show a toast and send no save request.
        ApplyArea.click(add.findViewById(R.id.saveBtn));
        assertEquals("请选择商机阶段", AppRun.latestToastText());
        assertTrue(run.backend.requests("/v1/group/business/follow/save").isEmpty());

        pick(add, R.id.potentialStageIpv, "无效");
        // The reason-type field is hidden on load and is picked only after the stage "无效" has been
        // chosen.
        pick(add, R.id.ipvPotentialReasonType, "商户无合作意愿");
        ApplyArea.click(add.findViewById(R.id.saveBtn));
        AppRun.waitUntil("the follow-up", add::isFinishing);
        JSONObject stored = run.store.table("businessFollows").get(0);
        assertEquals(301, stored.getIntValue("businessId"));
        // The stored status and invalidType are the codes expected for the chosen stage and
        // reason.
        assertEquals(12, stored.getIntValue("status"));
        assertEquals(2, stored.getIntValue("invalidType"));
        // Passes the form's result back to the detail screen, which is then used for the records
        // button.
        ApplyArea.returnResult(add, detail);

        ApplyArea.click(detail.findViewById(R.id.rejectBtn));
        FollowUpRecordActivity records = AppRun.follow(detail, FollowUpRecordActivity.class);
        AppRun.waitUntil("the record", () -> AppRun.visibleText(records).contains("无效"));
        // The records list must show the creation time that the stored row received, not just the
        // stage text.
        assertTrue(AppRun.visibleText(records).contains(stored.getString("createTime")));
    }

    @Test
    public void followUpWithContactAndPhotoIsStored() throws Exception {
        KaPotentialDetailActivity detail = openDetail(303, "西城生鲜到家");
        ApplyArea.click(detail.findViewById(R.id.distributionBtn));
        FollowUpAddActivity add = AppRun.follow(detail, FollowUpAddActivity.class);
        AppRun.waitUntil("the form", () -> add.findViewById(R.id.ipvPotentialReasonType).getVisibility() == View.GONE);
        shadowOf(android.os.Looper.getMainLooper()).idle();
        pick(add, R.id.potentialStageIpv, "阶段7");

        ApplyArea.click(add.findViewById(R.id.visitContactIpv).findViewById(R.id.input_content));
        // The contact picker lists the contacts of record 303, which has only one.
        ContactListActivity contacts = AppRun.follow(add, ContactListActivity.class);
        AppRun.waitUntil("the contacts", () -> AppRun.visibleText(contacts).contains("周经理"));
        CustomerArea.tap(contacts, "周经理");
        ApplyArea.returnResult(contacts, add);

        ApplyArea.click(add.findViewById(R.id.addPictureIpv).findViewById(R.id.input_content));
        SelectPhotoActivity photos = AppRun.follow(add, SelectPhotoActivity.class);
        androidx.recyclerview.widget.RecyclerView grid = photos.findViewById(R.id.rv_select_photo);
        // An empty grid shows a single cell, and that cell is the one clicked next.
        AppRun.waitUntil("the add cell", () -> grid.getChildCount() == 1);
        // Clicking the cell opens a list dialog, and item 1 of that list is chosen. The album
        // answer below then supplies the picture.
        ApplyArea.click(grid.getChildAt(0).findViewById(R.id.iv_select_photo));
        ((android.app.AlertDialog) org.robolectric.shadows.ShadowDialog.getLatestDialog()).getListView().performItemClick(null, 1, 1);
        PhotoRun.answerAlbum(photos, PhotoRun.picture("visit"));
        // Waits for both the upload row and a second grid item, which is the picture placed next
        // to the first cell.
        AppRun.waitUntil("the upload", () -> run.store.table("uploads").size() == 1 && grid.getAdapter().getItemCount() == 2);
        ApplyArea.click(photos.findViewById(R.id.tv_select_photo_confirm));
        // Confirming and returning the result attaches the uploaded picture to the form.
        ApplyArea.returnResult(photos, add);

        ((android.widget.EditText) add.findViewById(R.id.remarkIpv).findViewById(R.id.input_content)).setText("老板同意下周试用");
        ApplyArea.click(add.findViewById(R.id.saveBtn));
        AppRun.waitUntil("the follow-up", add::isFinishing);
        JSONObject stored = run.store.table("businessFollows").get(0);
        assertEquals(303, stored.getIntValue("businessId"));
        assertEquals(7, stored.getIntValue("status"));
        assertEquals(41, stored.getIntValue("contactId"));
        assertEquals("老板同意下周试用", stored.getString("remark"));
        // The follow-up's first picture must be the exact URL that the upload stored.
        assertEquals(run.store.table("uploads").get(0).getString("url"), stored.getJSONArray("followPic").getString(0));
        // Index 1 is record 303, the second record seeded.
        assertEquals(7, run.store.table("businessGroups").get(1).getIntValue("status"));
        ApplyArea.returnResult(add, detail);

        ApplyArea.click(detail.findViewById(R.id.rejectBtn));
        FollowUpRecordActivity records = AppRun.follow(detail, FollowUpRecordActivity.class);
        AppRun.waitUntil("the record", () -> AppRun.visibleText(records).contains(stored.getString("createTime")));
        CustomerArea.tap(records, stored.getString("createTime"));
        // Tapping a record by its time opens the same form again, this time showing the saved
        // values.
        FollowUpAddActivity view = AppRun.follow(records, FollowUpAddActivity.class);
        AppRun.waitUntil("the saved follow-up", () -> AppRun.visibleText(view).contains("周经理"));
        assertTrue(AppRun.visibleText(view).contains("老板同意下周试用"));
    }

    @Test
    public void logisticsFollowUpOpensReadOnly() throws Exception {
        // Follow-up 61 belongs to record 301 and has businessType 1, and this test expects it to
        // open on the V2 screen.
        CustomerArea.add(run.store, "businessFollows", "id", 61, "businessId", 301, "businessType", 1, "status", 3,
                "bdName", "张三", "createTime", "2024-05-06 09:30", "contactId", 41, "contactName", "周经理",
                "operatePlan", "先上线两家门店试运营", "confirmSign", 0, "problem", "价格待谈", "remark", "约好下周复访");
        KaPotentialDetailActivity detail = openDetail(301, "城东连锁便利");
        ApplyArea.click(detail.findViewById(R.id.rejectBtn));
        FollowUpRecordActivity records = AppRun.follow(detail, FollowUpRecordActivity.class);
        AppRun.waitUntil("the record", () -> AppRun.visibleText(records).contains("2024-05-06 09:30"));
        CustomerArea.tap(records, "2024-05-06 09:30");
        com.rallevex.bdtool.mvp.mainfunction.pointmanage.kapotential.followUpAdd.v2.FollowUpAddActivityV2 view =
                AppRun.follow(records, com.rallevex.bdtool.mvp.mainfunction.pointmanage.kapotential.followUpAdd.v2.FollowUpAddActivityV2.class);
        AppRun.waitUntil("the saved follow-up", () -> AppRun.visibleText(view).contains("周经理"));
        assertTrue(AppRun.visibleText(view).contains("阶段3"));
        // The hidden bottomCL is what this test takes as the view being read-only.
        assertEquals(View.GONE, view.findViewById(R.id.bottomCL).getVisibility());
        // Tapping the remark opens a separate text screen, which must show the full remark.
        ApplyArea.click(view.findViewById(R.id.remarkIpv).findViewById(R.id.input_content));
        com.rallevex.bdtool.mvp.maincustomer.djvisitv2.CommonEditActivity text =
                AppRun.follow(view, com.rallevex.bdtool.mvp.maincustomer.djvisitv2.CommonEditActivity.class);
        assertTrue(AppRun.visibleText(text).contains("约好下周复访"));
    }
}
