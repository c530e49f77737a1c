package com.rallevex.bdtool.mvp.mainfunction.approve;

/**
 * refresh reloads page 1; loadMore asks for the next page.
 */
public interface ApproveToAppealContract$Presenter {
    void refresh();

    void loadMore();
}
