package com.rallevex.bdtool.mvp.mainfunction.visit.visitrecord;

import com.rallevex.bdtool.entity.MySubBdBean;
import com.rallevex.bdtool.entity.Subordinate;
import com.rallevex.bdtool.entity.VisitRecord;
import com.rallevex.bdtool.mvp.BaseView;

import java.util.List;

public interface VisitRecordContract {

    interface View extends BaseView<Presenter> {
        /**
         * @param records null when the page held no records
         * @param hasMore true when the page was full, so a next page may follow
         */
        void showRecords(List<VisitRecord> records, boolean hasMore);

        void onRefreshComplete();

        /**
         * Offered to leaders only; the first entry (-1) stands for all subordinates.
         */
        void showFilterOptions(List<Subordinate> subordinates);

        void onMySubBdLoaded(List<MySubBdBean> subBds);
    }

    interface Presenter {
        void loadRecords(long bdAccountId, int pageIndex);

        void loadRecordsByVirtualId(long bdAccountId);
    }
}
