/*
 * Seeds one supplier under audit whose name and ID card are already decided (status 2) and whose
 * address is pending (status 1), with the device location about 15 m from it. Each test reaches
 * the audit summary from the list, either through the map's marker or by tapping the first row,
 * then works the address screen and reads the supplier row, which the backend updates in place.
 * After a child screen closes, the summary is paused and resumed by reflection so its resume code
 * runs as it would on coming back. The final commit on the summary is what sends the decisions.
 */
package com.rallevex.bdtool.mvp.mainfunction.audit.auditaddr;

import static com.rallevex.bdtool.mvp.mainfunction.ApplyArea.click;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.widget.EditText;
import android.widget.ListView;

import androidx.test.core.app.ApplicationProvider;

import com.alibaba.fastjson.JSONObject;
import com.amap.api.maps.AMap;
import com.rallevex.bdtool.AppRun;
import com.rallevex.bdtool.R;
import com.rallevex.bdtool.mvp.mainfunction.ApplyArea;
import com.rallevex.bdtool.mvp.mainfunction.FunctionRun;
import com.rallevex.bdtool.mvp.mainfunction.audit.auditname.AuditSupplierNameActivity;
import com.rallevex.bdtool.mvp.mainfunction.audit.list.AuditListActivity;
import com.rallevex.bdtool.mvp.mainfunction.audit.list.AuditMapActivity;
import com.rallevex.bdtool.mvp.mainfunction.audit.summary.AuditSummaryActivity;
import com.rallevex.bdtool.mvp.photo.PhotoRun;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.util.ReflectionHelpers;
import org.robolectric.util.ReflectionHelpers.ClassParameter;

import stubs.backend.Store;

/**
 * The address step of an offline audit: the BD starts the address task on the map, passes the address at
 * the door with an uploaded door photo and the summary finishes the task; corrects the address on the map; or
 * refuses it as a duplicate, sent together with the name's decision.
 * No class of the tree starts the audit list, so it is opened by its intent.
 */
@RunWith(RobolectricTestRunner.class)
public class AuditAddrMapActivityTest {

    private AppRun run;
    /**
     * The seeded supplier row itself; the tests wait on its fields as the backend handles
     * requests.
     */
    private JSONObject supplier;

    @Before
    public void setUp() throws Exception {
        run = new AppRun();
        Store.Account a = FunctionRun.seedUser(run);
        // whoReceiveTask 0 leaves the task untaken, so the first test must start it; the other
        // tests set it to 1 to skip that step.
        supplier = ApplyArea.add(run.store, "verifySuppliers", "supplierId", 803, "bdId", a.userId, "supplierName", "南门茶社",
                "supplierPhone", "13900000010", "contactId", 903, "address", "南门路10号", "lat", 31.2304, "lng", 121.4737,
                "accuracy", 500, "distance", 100, "auditTimeLeft", 60, "nameAuditId", 31, "nameStatus", 2,
                "idCardAuditId", 32, "idCardStatus", 2, "addressAuditId", 33, "addressStatus", 1, "whoReceiveTask", 0);
        // Photo and location permissions are granted before any screen starts.
        PhotoRun.grantPhotoPermissions();
        ApplyArea.allowLocation();
        // The location is 0.0001 degree north and east of the supplier's 31.2304, 121.4737, about
        // 15 m away, close enough for the pass button to turn on, as the first test waits for.
        ApplyArea.locateAt(31.2305, 121.4738);
    }

    @After
    public void tearDown() {
        ApplyArea.locateAt(null, null);
        run.stop();
    }

    /**
     * Taps the list's first row and waits until the summary's title is the supplier's name, the
     * sign that its detail has loaded.
     */
    private static AuditSummaryActivity summaryFromList(AuditListActivity list) {
        ApplyArea.tapRow((ListView) list.findViewById(R.id.list_content), 0);
        AuditSummaryActivity summary = AppRun.follow(list, AuditSummaryActivity.class);
        AppRun.waitUntil("the audit detail", () -> "南门茶社".contentEquals(summary.getTitle()));
        return summary;
    }

    private static AuditListActivity openList() {
        ApplyArea.login();
        return AppRun.launch(AuditListActivity.class, new Intent(ApplicationProvider.getApplicationContext(), AuditListActivity.class));
    }

    /**
     * Calls Activity's non-public performResume with false and 'back', so the summary runs its
     * resume steps without a real return; callers pause it first so pause and resume stay in
     * order.
     */
    private static void resume(Activity activity) {
        ReflectionHelpers.callInstanceMethod(Activity.class, activity, "performResume",
                ClassParameter.from(boolean.class, false), ClassParameter.from(String.class, "back"));
    }

    @Test
    public void taskIsStartedAndAddressPassedWithDoorPhoto() throws Exception {
        AuditListActivity list = openList();
        click(list.findViewById(R.id.fab_map));
        AuditMapActivity map = AppRun.follow(list, AuditMapActivity.class);
        // The map object is read from the activity's 'map' field by reflection, because the test
        // needs its markers.
        AMap aMap = ReflectionHelpers.getField(map, "map");
        AppRun.waitUntil("the supplier's marker", () -> aMap.getMapScreenMarkers().size() == 1);
        // The marker click is made by calling the listener method directly, which fills in the
        // supplier card checked next.
        map.onMarkerClick(aMap.getMapScreenMarkers().get(0));
        assertTrue(AppRun.visibleText(map).contains("南门路10号"));
        click(map.findViewById(R.id.ll_supplier_info));
        AuditSummaryActivity summary = AppRun.follow(map, AuditSummaryActivity.class);
        AppRun.waitUntil("the audit detail", () -> "南门茶社".contentEquals(summary.getTitle()));

        click(summary.findViewById(R.id.tv_supplier_addr_audit));
        AuditAddrMapActivity addrMap = AppRun.follow(summary, AuditAddrMapActivity.class);
        click(addrMap.findViewById(R.id.tv_start_audit));
        // Starting the task asks for confirmation first.
        ApplyArea.confirm();
        AppRun.waitUntil("the task taken", () -> supplier.getIntValue("whoReceiveTask") == 1);
        // the map's broadcast has the summary load the audit again
        AppRun.waitUntil("the summary reloaded", () -> run.backend.answered("/v2/supplier/verify/detail/803") == 2);
        AppRun.waitUntil("the audit buttons", () -> addrMap.findViewById(R.id.ll_bottom_operation).getVisibility() == View.VISIBLE);
        // tv_pass turns on only once the position check finds the BD near the supplier.
        AppRun.waitUntil("the BD at the door", () -> addrMap.findViewById(R.id.tv_pass).isEnabled());
        click(addrMap.findViewById(R.id.tv_pass));

        AuditSupplierAddrActivity door = AppRun.follow(addrMap, AuditSupplierAddrActivity.class);
        click(door.findViewById(R.id.iv_door_photo));
        ((android.app.AlertDialog) ShadowDialog.getLatestDialog()).getListView().performItemClick(null, 1, 1);
        PhotoRun.answerAlbum(door, PhotoRun.picture("door"));
        // Commit turns on once the door photo is in.
        AppRun.waitUntil("the photo taken", () -> door.findViewById(R.id.tv_commit).isEnabled());
        click(door.findViewById(R.id.tv_commit));
        AppRun.waitUntil("the photo uploaded", () -> door.isFinishing());
        // The door commit uploaded the photo, which leaves one row in the uploads table.
        assertEquals(1, run.store.table("uploads").size());

        // Pause then resume, so the summary's resume steps see the finished door step before its
        // commit.
        ReflectionHelpers.callInstanceMethod(Activity.class, summary, "performPause");
        resume(summary);
        click(summary.findViewById(R.id.tv_commit));
        AppRun.waitUntil("the task finished", () -> supplier.getIntValue("addressStatus") == 2 && summary.isFinishing());
        // The summary commit stores the uploaded photo's url as the address image.
        assertEquals(run.store.table("uploads").get(0).getString("url"), supplier.getString("addressImgUrl"));
        assertTrue(summary.isFinishing());
    }

    @Test
    public void correctedAddressIsSentForAudit() {
        // The task is already taken, so the start button is hidden and refusing is open at once.
        supplier.put("whoReceiveTask", 1);
        AuditSummaryActivity summary = summaryFromList(openList());
        click(summary.findViewById(R.id.tv_supplier_addr_audit));
        AuditAddrMapActivity addrMap = AppRun.follow(summary, AuditAddrMapActivity.class);
        assertEquals(View.GONE, addrMap.findViewById(R.id.tv_start_audit).getVisibility());

        click(addrMap.findViewById(R.id.tv_refuse));
        // Refusing opens a popup, and its modify option is reached through the app's latest popup
        // window.
        click(org.robolectric.Shadows.shadowOf((android.app.Application) ApplicationProvider.getApplicationContext()).getLatestPopupWindow().getContentView().findViewById(R.id.tv_modify_addr));
        EditText address = addrMap.findViewById(R.id.edt_modify_addr);
        // The edit box starts out holding the current address.
        assertEquals("南门路10号", address.getText().toString());
        address.setText("南门路12号");
        click(addrMap.getSupportActionBar().getCustomView());
        click(addrMap.findViewById(R.id.tv_confirm_modify));
        ApplyArea.confirm();
        // The correction is stored in separate correctAddress fields with its own status 1.
        AppRun.waitUntil("the new address stored", () -> supplier.getIntValue("correctAddressStatus") == 1);
        assertEquals("南门路12号", supplier.getString("correctAddress"));
        // A latitude above 31 shows that a position in the seeded area was sent along with the
        // text.
        assertTrue(supplier.getDoubleValue("correctLat") > 31);
        // The address audit itself stays pending at 1.
        assertEquals(1, supplier.getIntValue("addressStatus"));
    }

    @Test
    public void duplicateAddressIsRefusedTogetherWithTheName() {
        supplier.put("whoReceiveTask", 1);
        // The name goes back to pending so this test decides it as well; both decisions go out in
        // the one summary commit.
        supplier.put("nameStatus", 1);
        AuditSummaryActivity summary = summaryFromList(openList());
        click(summary.findViewById(R.id.tv_supplier_name_audit));
        AuditSupplierNameActivity name = AppRun.follow(summary, AuditSupplierNameActivity.class);
        AppRun.waitUntil("the name", () -> AppRun.visibleText(name).contains("南门茶社"));
        click(name.findViewById(R.id.tv_audit_pass));
        // Pause before the result and resume after it, the order a real return from the name
        // screen has.
        ReflectionHelpers.callInstanceMethod(Activity.class, summary, "performPause");
        ApplyArea.returnResult(name, summary);
        resume(summary);

        click(summary.findViewById(R.id.tv_supplier_addr_audit));
        AuditAddrMapActivity addrMap = AppRun.follow(summary, AuditAddrMapActivity.class);
        click(addrMap.findViewById(R.id.tv_refuse));
        click(org.robolectric.Shadows.shadowOf((android.app.Application) ApplicationProvider.getApplicationContext()).getLatestPopupWindow()
                .getContentView().findViewById(R.id.tv_duplicate_addr));
        // Choosing duplicate closes the address screen at once, without a confirm.
        assertTrue(addrMap.isFinishing());
        ReflectionHelpers.callInstanceMethod(Activity.class, summary, "performPause");
        resume(summary);
        // The summary shows the duplicate reason before anything is sent.
        assertTrue(AppRun.visibleText(summary).contains("重复商户"));

        click(summary.findViewById(R.id.tv_commit));
        // One commit sets the address to 3 and the name to 2 together.
        AppRun.waitUntil("the address refused", () -> supplier.getIntValue("addressStatus") == 3 && summary.isFinishing());
        assertEquals("重复商户", supplier.getString("addressAuditReason"));
        assertEquals(2, supplier.getIntValue("nameStatus"));
        assertTrue(summary.isFinishing());
    }
}
