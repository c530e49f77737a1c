/*
 * Seeds one visit for shop 9001 whose inspectPhotos array holds two material entries, then drives
 * the real screens under Robolectric: the merchant's visit list, the row's photo link, the
 * material photo grid and the single-photo viewer. setUp creates the AppRun and seeds the user
 * before the visit row is added to run.store, and tearDown stops the run after each test. Every
 * check depends on that seed: the grid count of 2 and both material names come straight from the
 * two JSON entries.
 */
package com.rallevex.bdtool.mvp.mainfunction.visit.material;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.widget.LinearLayout;

import androidx.recyclerview.widget.RecyclerView;

import com.alibaba.fastjson.JSON;
import com.rallevex.bdtool.AppRun;
import com.rallevex.bdtool.R;
import com.rallevex.bdtool.mvp.main.MainActivity;
import com.rallevex.bdtool.mvp.maincustomer.detail.VisitListActivity;
import com.rallevex.bdtool.mvp.mainfunction.FunctionRun;
import com.rallevex.bdtool.mvp.maintodo.TodoArea;
import com.rallevex.bdtool.mvp.photo.CheckPhotoActivity;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

/** A visit's "上传了2张物料照片" link on the merchant's visit list shows each material photo with its name. */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "h1200dp")
public class MaterialPhotoListActivityTest {

    private AppRun run;

    @Before
    public void setUp() throws Exception {
        run = new AppRun();
        FunctionRun.seedUser(run);
        // The two inspectPhotos entries are what the list row summarises as two uploaded material
        // photos, and what the grid later shows, one cell per entry.
        TodoArea.add(run.store, "visits", "id", 1, "shopId", 9001L, "bdName", "张三", "visitTime", 1_760_000_000L,
                "visitResult", 1, "visitAim", "检查物料", "visitShopType", 1, "feedback", "物料齐全",
                "inspectPhotos", JSON.parseArray("[{\"photoUrl\":\"http://upload.qiniu.com/a.jpg\",\"materialId\":1,\"materialName\":\"门头海报\",\"materialType\":1},"
                        + "{\"photoUrl\":\"http://upload.qiniu.com/b.jpg\",\"materialId\":2,\"materialName\":\"桌贴\",\"materialType\":2}]"));
    }

    @After
    public void tearDown() {
        run.stop();
    }

    @Test
    public void visitLinkShowsItsMaterialPhotos() {
        MainActivity main = FunctionRun.login();
        // The intent carries 9001, the seeded visit's shopId, so the list's only row is that
        // visit.
        VisitListActivity visits = AppRun.launch(VisitListActivity.class, VisitListActivity.createIntent(main, 1, 9001L, 0));
        LinearLayout rows = visits.findViewById(R.id.ll_vertical_layout);
        // The rows fill in after loading, so the wait for exactly one child must come before
        // reading text or clicking child 0.
        AppRun.waitUntil("the visit", () -> rows.getChildCount() == 1);
        assertTrue(AppRun.visibleText(visits).contains("上传了2张物料照片"));
        rows.getChildAt(0).findViewById(R.id.tv_check).performClick();

        // follow returns the screen that the tv_check click started from the visit list, typed as
        // the photo list.
        MaterialPhotoListActivity photos = AppRun.follow(visits, MaterialPhotoListActivity.class);
        RecyclerView grid = photos.findViewById(R.id.recycle_view_photo);
        assertEquals(2, grid.getAdapter().getItemCount());
        String text = AppRun.visibleText(photos);
        assertTrue(text, text.contains("门头海报") && text.contains("桌贴"));

        // Index 1 is the second photo; tapping its image starts CheckPhotoActivity, which is
        // checked through the next started intent recorded by the shadow.
        grid.getChildAt(1).findViewById(R.id.iv_photo).performClick();
        assertEquals(CheckPhotoActivity.class.getName(), shadowOf(photos).getNextStartedActivity().getComponent().getClassName());
    }
}
