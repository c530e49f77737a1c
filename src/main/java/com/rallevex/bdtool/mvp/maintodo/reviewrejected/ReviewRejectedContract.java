/*
 * Declares the review-rejected contract: the presenter loads the page for one rejection id, and
 * the view shows the response body or an error.
 */
package com.rallevex.bdtool.mvp.maintodo.reviewrejected;

import com.velvafen.mobile.library.pojo.ResponseBody;
import com.rallevex.bdtool.mvp.BaseView;

public interface ReviewRejectedContract {
    public interface View extends BaseView<Presenter> {
        void showList(ResponseBody body);

        void showError();
    }

    public interface Presenter {

        void loadRejectedPage(long rejectId);
    }
}
