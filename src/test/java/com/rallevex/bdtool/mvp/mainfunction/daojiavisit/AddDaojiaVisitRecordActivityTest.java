/*
 * Drives the inspection-record screen end to end under Robolectric against the stub backend. setUp
 * seeds a signed-in account, supplier 301 owned by it and material type 5, grants photo
 * permissions and fixes a location. The test launches the screen, waits for its form, adds one
 * material photo from the album, commits, and reads back the stored inspection. tearDown resets
 * the location to null before stopping the run.
 */
package com.rallevex.bdtool.mvp.mainfunction.daojiavisit;

import static com.rallevex.bdtool.mvp.mainfunction.ApplyArea.click;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;
import androidx.test.core.app.ApplicationProvider;

import com.alibaba.fastjson.JSONObject;
import com.rallevex.bdtool.AppRun;
import com.rallevex.bdtool.R;
import com.rallevex.bdtool.entity.SupplierBasicInfo;
import com.rallevex.bdtool.mvp.mainfunction.ApplyArea;
import com.rallevex.bdtool.mvp.mainfunction.FunctionRun;
import com.rallevex.bdtool.mvp.mainfunction.visit.choosetype.ChooseMaterialTypeActivity;
import com.rallevex.bdtool.mvp.photo.PhotoRun;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

import java.time.Duration;

import stubs.backend.Store;

/**
 * A daojia supplier's inspection record: the commit waits for a material photo, then the uploaded
 * photo is sent with its material. Opened by the intent the supplier's record module builds (category 3).
 */
@RunWith(RobolectricTestRunner.class)
public class AddDaojiaVisitRecordActivityTest {

    private AppRun run;

    @Before
    public void setUp() throws Exception {
        run = new AppRun();
        Store.Account a = FunctionRun.seedUser(run);
        ApplyArea.add(run.store, "suppliers", "supplierId", 301, "supplierName", "东门超市", "bdId", a.userId);
        ApplyArea.add(run.store, "inspectMaterialTypes", "materialId", 5, "materialName", "门店海报", "typeName", "海报");
        PhotoRun.grantPhotoPermissions();
        ApplyArea.allowLocation();
        // The wait for a visible commit button below depends on a location being available, so
        // these coordinates must be set before the screen starts.
        ApplyArea.locateAt(31.2304, 121.4737);
    }

    @After
    public void tearDown() {
        ApplyArea.locateAt(null, null);
        run.stop();
    }

    @Test
    public void inspectionPhotoIsStored() throws Exception {
        ApplyArea.login();
        SupplierBasicInfo shop = new SupplierBasicInfo();
        shop.setSupplierId(301);
        shop.setSupplierName("东门超市");
        shop.setSupplierAddress("东门路1号");
        // Both integer arguments are 3. The supplier object carries the id 301 that the stored
        // inspection is later checked for.
        AddDaojiaVisitRecordActivity visit = AppRun.launch(AddDaojiaVisitRecordActivity.class,
                AddDaojiaVisitRecordActivity.createIntent(ApplicationProvider.getApplicationContext(), 3, shop, 3));
        TextView commit = visit.findViewById(R.id.tv_commit);
        AppRun.waitUntil("the located form", () -> {
            // Each poll advances the main looper by 500 ms so that posted and delayed work runs.
            // Without idling, the button's visibility would never change inside the wait.
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(500));
            return commit.getVisibility() == View.VISIBLE;
        });
        // no material photo yet
        assertFalse(commit.isEnabled());

        RecyclerView photos = visit.findViewById(R.id.rv);
        // A RecyclerView has no children until it is measured and laid out. An exact width of 480
        // px with an unbounded height lays out every row, so the last child can be read.
        photos.measure(View.MeasureSpec.makeMeasureSpec(480, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED));
        photos.layout(0, 0, 480, photos.getMeasuredHeight());
        // The last child is the take-or-select cell at the end of the photo grid.
        click(photos.getChildAt(photos.getChildCount() - 1).findViewById(R.id.iv_take_or_select_photo));
        ChooseMaterialTypeActivity types = AppRun.follow(visit, ChooseMaterialTypeActivity.class);
        // Row 0 is the only seeded type, material 5, which the stored photo must carry.
        ApplyArea.tapRow((ListView) types.findViewById(R.id.lv_list), 0);
        ApplyArea.returnResult(types, visit);
        ((android.app.AlertDialog) ShadowDialog.getLatestDialog()).getListView().performItemClick(null, 1, 1);
        PhotoRun.answerAlbum(visit, PhotoRun.picture("poster"));
        AppRun.waitUntil("the photo", commit::isEnabled);

        click(commit);
        AppRun.waitUntil("the inspection stored", visit::isFinishing);
        // The first inspection row must name supplier 301. Its first photo must carry material 5
        // and exactly the URL recorded for the first upload.
        JSONObject stored = run.store.table("inspections").get(0);
        assertEquals(301, stored.getIntValue("supplierId"));
        JSONObject photo = stored.getJSONArray("photos").getJSONObject(0);
        assertEquals(5, photo.getIntValue("materialId"));
        assertEquals(run.store.table("uploads").get(0).getString("url"), photo.getString("photoUrl"));
    }
}
