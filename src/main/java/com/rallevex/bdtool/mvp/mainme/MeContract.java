/*
 * Declares the profile page contract: the presenter loads profile info or logs out, and the view
 * shows non-null info or an error.
 */
package com.rallevex.bdtool.mvp.mainme;

import androidx.annotation.NonNull;

import com.rallevex.bdtool.entity.MeInfo;
import com.rallevex.bdtool.mvp.BaseView;

public interface MeContract {
    public interface View extends BaseView<Presenter> {
        void showMeInfo(@NonNull MeInfo meInfo);

        void showLoadError();
    }

    public interface Presenter {
        void logout();

        void loadMeInfo();
    }
}
