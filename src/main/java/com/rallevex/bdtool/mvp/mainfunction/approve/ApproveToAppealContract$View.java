package com.rallevex.bdtool.mvp.mainfunction.approve;

import com.rallevex.bdtool.entity.AppealToApproveBean;
import com.rallevex.bdtool.mvp.BaseView;

import java.util.List;

/**
 * showLoadError gets the page that failed; showList's data may be null.
 */
public interface ApproveToAppealContract$View extends BaseView<ApproveToAppealContract$Presenter> {
    void showLoadError(int loadingPage);

    void showList(int current_page, int page_count, int total_count, List<AppealToApproveBean.ApproveToAppealDetailBean> data);
}
