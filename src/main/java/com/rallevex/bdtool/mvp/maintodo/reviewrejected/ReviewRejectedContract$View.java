package com.rallevex.bdtool.mvp.maintodo.reviewrejected;

import com.velvafen.mobile.library.pojo.ResponseBody;
import com.rallevex.bdtool.mvp.BaseView;

public interface ReviewRejectedContract$View extends BaseView<ReviewRejectedContract$Presenter> {
    /**
     * body may be null or have no content. The view must handle both.
     */
    void showList(ResponseBody body);

    void showError();
}
