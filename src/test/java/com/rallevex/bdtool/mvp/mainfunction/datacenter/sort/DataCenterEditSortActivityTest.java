/*
 * Launches the sort screen with three logistics entries and moves the third row onto the first by
 * calling onMove on a SortItemTouchCallback built around the screen's adapter. The test then taps
 * complete and reads the stored ranks. The stored row must belong to the seeded account and hold
 * 1-based positions.
 */
package com.rallevex.bdtool.mvp.mainfunction.datacenter.sort;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.Intent;

import androidx.recyclerview.widget.RecyclerView;
import androidx.test.core.app.ApplicationProvider;

import com.alibaba.fastjson.JSONObject;
import com.rallevex.bdtool.AppRun;
import com.rallevex.bdtool.R;
import com.rallevex.bdtool.entity.DataCenterSort;
import com.rallevex.bdtool.mvp.main.MainRun;
import com.rallevex.bdtool.mvp.mainfunction.ApplyArea;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;

import stubs.backend.Store;

/**
 * The sort screen (nothing in the app starts it, so it opens by its intent) lists the logistics
 * indicators; after one is dragged up, "完成" stores each indicator's new position for the BD.
 */
@RunWith(RobolectricTestRunner.class)
public class DataCenterEditSortActivityTest {

    private AppRun run;
    /**
     * Kept so that the stored row's bdId can be matched to the seeded user.
     */
    private Store.Account account;

    @Before
    public void setUp() throws Exception {
        run = new AppRun();
        account = MainRun.seedUser(run);
    }

    @After
    public void tearDown() {
        run.stop();
    }

    @Test
    public void draggedOrderIsStored() {
        MainRun.login();
        ArrayList<DataCenterSort> data = new ArrayList<>();
        // The starting order is other source, opened by BD, total supplier.
        data.add(new DataCenterSort(1, 1, R.string.logistics_other_source));
        data.add(new DataCenterSort(1, 2, R.string.supplier_opened_by_BD));
        data.add(new DataCenterSort(1, 4, R.string.logistics_total_supplier));
        Intent intent = new Intent(ApplicationProvider.getApplicationContext(), DataCenterEditSortActivity.class)
                .putExtra("dataType", 1).putParcelableArrayListExtra("data", data);
        DataCenterEditSortActivity sort = AppRun.launch(DataCenterEditSortActivity.class, intent);
        assertEquals("编辑物流数据", sort.getTitle().toString());
        String text = AppRun.visibleText(sort);
        assertTrue(text, text.contains(sort.getString(R.string.logistics_total_supplier)));

        // the drag: the third row moves onto the first
        RecyclerView list = sort.findViewById(R.id.list);
        DataCenterEditSortAdapter adapter = (DataCenterEditSortAdapter) list.getAdapter();
        // onMove is called directly, with no touch events, moving adapter position 2 onto position
        // 0. The stored ranks below show the resulting order: total supplier, opened by BD, other
        // source.
        new SortItemTouchCallback(adapter).onMove(list, list.findViewHolderForAdapterPosition(2), list.findViewHolderForAdapterPosition(0));
        ApplyArea.click(sort.findViewById(R.id.tv_complete_edit));

        AppRun.waitUntil("the order", sort::isFinishing);
        JSONObject stored = run.store.table("dataCenterSorts").get(0);
        assertEquals(account.userId, stored.getIntValue("bdId"));
        assertEquals(1, stored.getIntValue("totalSupplierRank"));
        assertEquals(2, stored.getIntValue("bdInviteSupplierRank"));
        assertEquals(3, stored.getIntValue("outsideOrderRank"));
        // cancelRatioRank was not among the listed entries and is stored as 0.
        assertEquals(0, stored.getIntValue("cancelRatioRank"));
    }
}
