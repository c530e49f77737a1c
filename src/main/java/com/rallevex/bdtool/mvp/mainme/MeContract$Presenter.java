package com.rallevex.bdtool.mvp.mainme;

/**
 * Actions the Me screen asks of its presenter; MePresenter implements them.
 */
public interface MeContract$Presenter {
    void logout();

    void loadMeInfo();
}
