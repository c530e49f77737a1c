/*
 * Lazily created, shared data access object bound to the "track" table for TrackLogBean records.
 */
package com.rallevex.bdtool.dao;

import com.rallevex.bdtool.base.BaseDao;
import com.rallevex.bdtool.entity.TrackLogBean;

public class TrackDao extends BaseDao<TrackLogBean> {

    /**
     * volatile lets the double-checked lock in getInstance publish a fully built instance to other
     * threads.
     */
    static volatile TrackDao instance;

    public TrackDao() {
        super();
        setTableName("track");
    }

    public static TrackDao getInstance() {
        if (instance == null) {
            synchronized (TrackDao.class) {
                if (instance == null) {
                    instance = new TrackDao();
                }
            }
        }
        return instance;
    }
}
