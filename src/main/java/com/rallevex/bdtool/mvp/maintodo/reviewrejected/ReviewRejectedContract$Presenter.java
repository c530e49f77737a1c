package com.rallevex.bdtool.mvp.maintodo.reviewrejected;

public interface ReviewRejectedContract$Presenter {

    /**
     * rejectId 0 asks for the first page. Otherwise it is the last reject id shown.
     */
    void loadRejectedPage(long rejectId);
}
