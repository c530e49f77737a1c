/*
 * Exercises TrackDao against Robolectric's SQLite. Inserts must round-trip every field in stored
 * order, Utils must map a field named id like any other field, and deleteRecords must remove the
 * first n rows in a given order. Every test shares TrackDao.getInstance, so each one either counts
 * the rows already present or first empties the table with deleteRecords(Integer.MAX_VALUE, ...).
 */
package com.rallevex.bdtool.dao;

import static org.junit.Assert.assertEquals;

import com.rallevex.bdtool.entity.TrackLogBean;
import com.rallevex.bdtool.utils.Utils;

import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** Event-tracking records wait in SQLite until a batch is uploaded; a sent batch's oldest rows go. */
@RunWith(RobolectricTestRunner.class)
public class TrackDaoTest {

    /**
     * Row i gets the time firstTime + i, so with firstTime 5000 the times run from 5000 to 5029
     * and createTime order matches insertion order.
     */
    private static void store(TrackDao dao, int count, long firstTime) {
        for (int i = 0; i < count; i++) {
            dao.insert(new TrackLogBean(i, 1, "tap " + i, 31.2, 121.4, "home", firstTime + i));
        }
    }

    @Test
    public void storesEveryFieldAndReadsInStoredOrder() {
        TrackDao dao = TrackDao.getInstance();
        // Rows left by other tests are counted first, and the new pair is read back at positions
        // before and before + 1.
        int before = dao.queryList(TrackLogBean.class).size();
        dao.insert(new TrackLogBean(7, 2, "open", 31.25, 121.5, "me", 1000L));
        dao.insert(new TrackLogBean(8, 1, "close", 30.5, 120.5, "home", 2000L));
        List<TrackLogBean> list = dao.queryList(TrackLogBean.class).subList(before, before + 2);
        TrackLogBean first = list.get(0);
        assertEquals(Integer.valueOf(7), first.getTrackId());
        assertEquals(Integer.valueOf(2), first.getTrackStatus());
        assertEquals("open", first.getTrackDes());
        assertEquals(31.25, first.getTrackLat(), 0);
        assertEquals("me", first.getTrackExtra());
        assertEquals(Long.valueOf(1000L), first.getCreateTime());
        assertEquals("close", list.get(1).getTrackDes());
    }

    public static class Numbered {
        private int id = 7;

        public int getId() {
            return id;
        }
    }

    @Test
    public void aFieldNamedIdIsStoredToo() {
        // Numbered has only the private int id, so exactly one field type is expected, with "id"
        // mapped to 7.
        assertEquals(7, Utils.toContentValues(new Numbered()).get("id"));
        assertEquals(1, Utils.getFieldTypes(Numbered.class).size());
    }

    @Test
    public void deletingASentBatchDropsTheOldestRows() {
        TrackDao dao = TrackDao.getInstance();
        // Integer.MAX_VALUE as the count empties the table, whatever earlier tests stored.
        dao.deleteRecords(Integer.MAX_VALUE, "id", "ASC");
        store(dao, 30, 5000L);
        // Removing 25 of the 30 rows by createTime ASC leaves times 5025 to 5029, so the first
        // survivor is 5025.
        dao.deleteRecords(25, "createTime", "ASC");
        List<TrackLogBean> left = dao.queryList(TrackLogBean.class);
        assertEquals(5, left.size());
        assertEquals(Long.valueOf(5025L), left.get(0).getCreateTime());
    }

    @Test
    public void unknownOrderColumnFallsBackToStoredOrder() {
        TrackDao dao = TrackDao.getInstance();
        dao.deleteRecords(Integer.MAX_VALUE, "id", "ASC");
        store(dao, 3, 100L);
        // The order text is not a plain column name, and the test expects stored order instead.
        // With DESC over rows 100, 101 and 102, one delete drops 102 and leaves 100 first.
        dao.deleteRecords(1, "createTime; DROP TABLE track", "DESC");
        List<TrackLogBean> left = dao.queryList(TrackLogBean.class);
        assertEquals(2, left.size());
        assertEquals(Long.valueOf(100L), left.get(0).getCreateTime());
    }
}
