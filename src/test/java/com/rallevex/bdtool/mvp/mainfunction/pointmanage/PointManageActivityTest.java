/*
 * Reaches a store's material points the way a user would: login, the customer tab, the supplier,
 * then the point module's add button on the customer detail. The helpers openPoints, pick and
 * chooseFirst wrap that path and its pickers, all against a stubbed backend store seeded in setUp.
 * The tests edit one point's detail, label a checked point with an activity and an exception, and
 * add points of a picked type. Each sub-screen hands its result back so the parent reloads from
 * the store.
 */
package com.rallevex.bdtool.mvp.mainfunction.pointmanage;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.view.View;
import android.widget.EditText;
import android.widget.ListView;

import com.alibaba.fastjson.JSON;
import com.rallevex.bdtool.AppRun;
import com.rallevex.bdtool.R;
import com.rallevex.bdtool.mvp.main.MainActivity;
import com.rallevex.bdtool.mvp.main.MainRun;
import com.rallevex.bdtool.mvp.maincustomer.CustomerArea;
import com.rallevex.bdtool.mvp.maincustomer.customermodule.CustomerDetailActivity;
import com.rallevex.bdtool.mvp.mainfunction.ApplyArea;
import com.rallevex.bdtool.mvp.mainfunction.FunctionRun;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import stubs.backend.Store;

/** A store's material points, reached from its customer page; adding points of a picked type. */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "h1200dp")
public class PointManageActivityTest {

    /**
     * Rebuilt in every setUp and stopped in tearDown.
     */
    private AppRun run;

    @Before
    public void setUp() throws Exception {
        run = new AppRun();
        Store.Account bd = MainRun.seedUser(run);
        // The customer type with category 1 matches the supplier's supplierCategory 1, and the
        // module with id 10 is attached to that type.
        CustomerArea.add(run.store, "customerTypes", "typeName", "我的物流", "typeId", 1, "category", 1);
        CustomerArea.add(run.store, "suppliers", "supplierId", 501, "supplierName", "东门花店", "bdId", bd.userId,
                "supplierCategory", 1, "distance", 300, "brandStatus", -1);
        CustomerArea.add(run.store, "customerModules", "customerType", 1, "moduleId", 10, "moduleName", "物料点位");
        // Base 11 (收银台海报) is the only point type offered for adding, with one fixed size.
        CustomerArea.add(run.store, "pointBases", "pointPos", "收银台", "pointList", JSON.parseArray(
                "[{\"pointBaseId\":11,\"pointName\":\"收银台海报\",\"stuffTypeName\":\"海报\",\"size\":{\"isFixed\":true,\"list\":[{\"sizeId\":1,\"width\":30,\"height\":40}]}}]"));
        // Store 501 starts with one point, 门头灯箱, in state 已安装; openPoints waits for this name.
        CustomerArea.add(run.store, "stuffPoints", "storeId", 501, "pointId", 1, "pointPos", "门头",
                "pointName", "门头灯箱", "pointStatus", "已安装", "pointStatusId", 2);
    }

    @After
    public void tearDown() {
        run.stop();
    }

    private static PointManageActivity openPoints() {
        MainActivity main = MainRun.login();
        main.findViewById(R.id.rb_nav_customer).performClick();
        AppRun.waitUntil("the supplier list", () -> AppRun.visibleText(main).contains("东门花店"));
        CustomerArea.tap(main, "东门花店");
        CustomerDetailActivity detail = AppRun.follow(main, CustomerDetailActivity.class);
        AppRun.waitUntil("the point module", () -> AppRun.visibleText(detail).contains("点位管理"));
        // The add button is found through the parent of the 点位管理 title, so the button of this
        // module is clicked rather than that of another.
        View title = CustomerArea.textView(detail.getWindow().getDecorView(), "点位管理");
        ((View) title.getParent()).findViewById(R.id.item_add_record_2).performClick();
        PointManageActivity points = AppRun.follow(detail, PointManageActivity.class);
        AppRun.waitUntil("the store's points", () -> AppRun.visibleText(points).contains("门头灯箱"));
        return points;
    }

    /** Picks the option shown as name in the picker the edit screen opened. */
    private static void pick(PointDetailEditActivity edit, String name) {
        PointCommonListActivity list = AppRun.follow(edit, PointCommonListActivity.class);
        FunctionRun.tapText(list.getWindow().getDecorView(), name);
        ApplyArea.click(list.findViewById(R.id.point_select_confirm));
        ApplyArea.returnResult(list, edit);
    }

    @Test
    public void editsPointDetail() {
        // Base 12 has isFixed false and two size entries, so the edit screen shows free size
        // fields with a size rule.
        CustomerArea.add(run.store, "pointBases", "pointPos", "门头", "pointList", JSON.parseArray(
                "[{\"pointBaseId\":12,\"pointName\":\"门头灯箱\",\"size\":{\"isFixed\":false,\"list\":[{\"width\":50,\"height\":30},{\"width\":300,\"height\":200}]}}]"));
        // Linking the existing point to base 12 and type DX is what ties it to the two DX
        // materials below.
        run.store.table("stuffPoints").get(0).fluentPut("pointBaseId", 12).put("stuffTypeNo", "DX");
        CustomerArea.add(run.store, "pointMaterials", "stuffTypeNo", "DX", "materialId", 1, "materialName", "亚克力");
        CustomerArea.add(run.store, "pointMaterials", "stuffTypeNo", "DX", "materialId", 2, "materialName", "PVC");
        // Activity 7 has storeId 0 and activity 8 has storeId 501.
        CustomerArea.add(run.store, "pointActivities", "activityId", 7, "activityName", "春季焕新", "storeId", 0);
        CustomerArea.add(run.store, "pointActivities", "activityId", 8, "activityName", "会员日", "storeId", 501);
        PointManageActivity points = openPoints();
        FunctionRun.tapText(points.getWindow().getDecorView(), "门头灯箱");
        PointDetailActivity detail = AppRun.follow(points, PointDetailActivity.class);
        AppRun.waitUntil("the point", () -> detail.findViewById(R.id.point_detail_edit).getVisibility() == View.VISIBLE);
        ApplyArea.click(detail.findViewById(R.id.point_detail_edit));
        PointDetailEditActivity edit = AppRun.follow(detail, PointDetailEditActivity.class);
        AppRun.waitUntil("the size rule", () -> edit.findViewById(R.id.detail_size_require_layout).getVisibility() == View.VISIBLE);

        ApplyArea.click(edit.findViewById(R.id.detail_texture_require_tv));
        pick(edit, "PVC");
        ((EditText) edit.findViewById(R.id.detail_size_require_height_et)).setText("400");
        ((EditText) edit.findViewById(R.id.detail_size_require_width_et)).setText("80");
        ((EditText) edit.findViewById(R.id.detail_available_count_et)).setText("2");
        ApplyArea.click(edit.findViewById(R.id.detail_join_activity_tv));
        pick(edit, "会员日");
        ApplyArea.click(edit.findViewById(R.id.point_detail_save));
        // A height of 400 makes the height warning show on save instead of saving.
        assertEquals(View.VISIBLE, edit.findViewById(R.id.detail_size_warning_height_iv).getVisibility());
        ((EditText) edit.findViewById(R.id.detail_size_require_height_et)).setText("120");
        ((EditText) edit.findViewById(R.id.detail_available_count_et)).setText("99999999999");
        ApplyArea.click(edit.findViewById(R.id.point_detail_save));
        assertEquals("请填写数量", AppRun.latestToastText());
        ((EditText) edit.findViewById(R.id.detail_available_count_et)).setText("2");
        ApplyArea.click(edit.findViewById(R.id.point_detail_save));
        AppRun.waitUntil("the saved detail", edit::isFinishing);
        assertEquals("保存成功", AppRun.latestToastText());
        ApplyArea.returnResult(edit, detail);
        // The reloaded size reads height*width, 120.0*80.0cm, which shows both saved values are
        // used.
        AppRun.waitUntil("the reloaded point", () -> AppRun.visibleText(detail).contains("120.0*80.0cm"));
        // The trailing newline requires PVC to end its line, so a longer text that starts with PVC
        // would not match.
        assertTrue(AppRun.visibleText(detail).contains("PVC\n"));
        assertTrue(AppRun.visibleText(detail).contains("会员日"));
    }

    /**
     * Waits for the dialog that shows option, then clicks item 0, so it only picks option when it
     * is listed first.
     */
    private static void chooseFirst(String option) {
        FunctionRun.latestDialog(option);
        ((androidx.appcompat.app.AlertDialog) org.robolectric.shadows.ShadowDialog.getLatestDialog()).getListView().performItemClick(null, 0, 0);
    }

    @Test
    public void marksCheckedPoints() {
        CustomerArea.add(run.store, "pointActivities", "activityId", 7, "activityName", "春季焕新", "storeId", 0);
        CustomerArea.add(run.store, "pointExceptions", "id", 5, "name", "破损");
        PointManageActivity points = openPoints();
        ApplyArea.click(points.findViewById(R.id.point_manage_mark));
        PointMarkActivity mark = AppRun.follow(points, PointMarkActivity.class);
        ApplyArea.click(mark.findViewById(R.id.point_mark_activity));
        // Choosing an activity before any point is checked is refused.
        assertEquals("请选择要添加的点位", AppRun.latestToastText());

        FunctionRun.tapText(mark.getWindow().getDecorView(), "门头灯箱");
        ApplyArea.click(mark.findViewById(R.id.point_mark_activity));
        chooseFirst("春季焕新");
        // Waits until the label endpoint has answered exactly once, because the stored
        // activityName is only checked after that.
        AppRun.waitUntil("the activity label", () -> run.backend.answered("/v1/supplier/stuff/point/label") == 1);
        ApplyArea.click(mark.findViewById(R.id.point_mark_exception));
        chooseFirst("破损");
        AppRun.waitUntil("the exception label", () -> AppRun.visibleText(mark).contains("破损"));
        assertEquals("春季焕新", run.store.table("stuffPoints").get(0).getString("activityName"));
        // The mark screen is finished by hand before its result is returned, so the point list
        // reloads and shows 破损.
        mark.finish();
        ApplyArea.returnResult(mark, points);
        AppRun.waitUntil("the reloaded points", () -> AppRun.visibleText(points).contains("破损"));
    }

    @Test
    public void listsPointsAndAddsPickedOnes() {
        PointManageActivity points = openPoints();

        ApplyArea.click(points.findViewById(R.id.point_manage_add));
        AddPointActivity add = AppRun.follow(points, AddPointActivity.class);
        ListView types = add.findViewById(R.id.list_right);
        // Exactly one type is expected, base 11 from setUp.
        AppRun.waitUntil("the point types", () -> types.getAdapter() != null && types.getAdapter().getCount() == 1);
        // The row is built through the adapter's getView rather than taken from the list on
        // screen.
        View row = types.getAdapter().getView(0, null, types);
        row.findViewById(R.id.tv_addpoint_item_count_up).performClick();
        // Two taps ask for two points of this type, so the table grows from 1 row to 3.
        row.findViewById(R.id.tv_addpoint_item_count_up).performClick();
        ApplyArea.click(add.findViewById(R.id.bt_addpoint_add));
        AppRun.waitUntil("the points to be added", add::isFinishing);
        assertEquals("新增点位成功", AppRun.latestToastText());
        assertEquals(3, run.store.table("stuffPoints").size());
        ApplyArea.returnResult(add, points);
        AppRun.waitUntil("the new points", () -> AppRun.visibleText(points).contains("收银台海报"));
        // New points show 待安装, unlike the seeded 已安装 point.
        assertTrue(AppRun.visibleText(points).contains("待安装"));
    }
}
