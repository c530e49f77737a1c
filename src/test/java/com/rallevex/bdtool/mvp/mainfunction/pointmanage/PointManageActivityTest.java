package com.rallevex.bdtool.mvp.mainfunction.pointmanage;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.view.View;
import android.widget.ListView;

import com.alibaba.fastjson.JSON;
import com.rallevex.bdtool.AppRun;
import com.rallevex.bdtool.R;
import com.rallevex.bdtool.mvp.main.MainActivity;
import com.rallevex.bdtool.mvp.main.MainRun;
import com.rallevex.bdtool.mvp.maincustomer.CustomerArea;
import com.rallevex.bdtool.mvp.maincustomer.customermodule.CustomerDetailActivity;
import com.rallevex.bdtool.mvp.mainfunction.ApplyArea;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import stubs.backend.Store;

/** Job F8: a store's material points, reached from its customer page; adding points of a picked type. */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "h1200dp")
public class PointManageActivityTest {

    private AppRun run;

    @Before
    public void setUp() throws Exception {
        run = new AppRun();
        Store.Account bd = MainRun.seedUser(run);
        CustomerArea.add(run.store, "customerTypes", "typeName", "我的物流", "typeId", 1, "category", 1);
        CustomerArea.add(run.store, "suppliers", "supplierId", 501, "supplierName", "东门花店", "bdId", bd.userId,
                "supplierCategory", 1, "distance", 300, "brandStatus", -1);
        CustomerArea.add(run.store, "customerModules", "customerType", 1, "moduleId", 10, "moduleName", "物料点位");
        CustomerArea.add(run.store, "pointBases", "pointPos", "收银台", "pointList", JSON.parseArray(
                "[{\"pointBaseId\":11,\"pointName\":\"收银台海报\",\"stuffTypeName\":\"海报\",\"size\":{\"isFixed\":true,\"list\":[{\"sizeId\":1,\"width\":30,\"height\":40}]}}]"));
        CustomerArea.add(run.store, "stuffPoints", "storeId", 501, "pointId", 1, "pointPos", "门头",
                "pointName", "门头灯箱", "pointStatus", "已安装", "pointStatusId", 2);
    }

    @After
    public void tearDown() {
        run.stop();
    }

    @Test
    public void listsPointsAndAddsPickedOnes() {
        MainActivity main = MainRun.login();
        main.findViewById(R.id.rb_nav_customer).performClick();
        AppRun.waitUntil("the supplier list", () -> AppRun.visibleText(main).contains("东门花店"));
        CustomerArea.tap(main, "东门花店");
        CustomerDetailActivity detail = AppRun.follow(main, CustomerDetailActivity.class);
        AppRun.waitUntil("the point module", () -> AppRun.visibleText(detail).contains("点位管理"));
        View title = CustomerArea.textView(detail.getWindow().getDecorView(), "点位管理");
        ((View) title.getParent()).findViewById(R.id.item_add_record_2).performClick();
        PointManageActivity points = AppRun.follow(detail, PointManageActivity.class);
        AppRun.waitUntil("the store's points", () -> AppRun.visibleText(points).contains("门头灯箱"));

        ApplyArea.click(points.findViewById(R.id.point_manage_add));
        AddPointActivity add = AppRun.follow(points, AddPointActivity.class);
        ListView types = add.findViewById(R.id.list_right);
        AppRun.waitUntil("the point types", () -> types.getAdapter() != null && types.getAdapter().getCount() == 1);
        View row = types.getAdapter().getView(0, null, types);
        row.findViewById(R.id.tv_addpoint_item_count_up).performClick();
        row.findViewById(R.id.tv_addpoint_item_count_up).performClick();
        ApplyArea.click(add.findViewById(R.id.bt_addpoint_add));
        AppRun.waitUntil("the points to be added", add::isFinishing);
        assertEquals("新增点位成功", AppRun.latestToastText());
        assertEquals(3, run.store.table("stuffPoints").size());
        ApplyArea.returnResult(add, points);
        AppRun.waitUntil("the new points", () -> AppRun.visibleText(points).contains("收银台海报"));
        assertTrue(AppRun.visibleText(points).contains("待安装"));
    }
}
