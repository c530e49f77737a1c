/*
 * The presenter loads sign-in info; the view then shows it or hides its refresh indicator.
 */
package com.rallevex.bdtool.mvp.mainfunction;

import com.rallevex.bdtool.entity.SignInfo;
import com.rallevex.bdtool.mvp.BaseView;

public interface FunctionContract {

    interface View extends BaseView<Presenter> {
        void showSignInfo(SignInfo signInfo);

        void hideSignRefresh();
    }

    interface Presenter {
        void loadSignInfo();
    }
}
