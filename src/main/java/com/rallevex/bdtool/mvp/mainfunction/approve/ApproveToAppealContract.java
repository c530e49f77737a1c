/*
 * Paged list of appeals awaiting approval. The presenter refreshes or loads more, and the view
 * receives either a page of items with its paging counts or the page number that failed to load.
 */
package com.rallevex.bdtool.mvp.mainfunction.approve;

import com.rallevex.bdtool.entity.AppealToApproveBean;
import com.rallevex.bdtool.mvp.BaseView;

import java.util.List;

public interface ApproveToAppealContract {
    public interface View extends BaseView<Presenter> {
        void showLoadError(int loadingPage);

        void showList(int current_page, int page_count, int total_count, List<AppealToApproveBean.ApproveToAppealDetailBean> data);
    }

    public interface Presenter {
        void refresh();

        void loadMore();
    }
}
