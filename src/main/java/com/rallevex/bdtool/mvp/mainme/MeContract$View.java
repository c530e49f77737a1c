package com.rallevex.bdtool.mvp.mainme;

import androidx.annotation.NonNull;

import com.rallevex.bdtool.entity.MeInfo;
import com.rallevex.bdtool.mvp.BaseView;

/**
 * Receives load results; after showLoadError the next visible call loads again.
 */
public interface MeContract$View extends BaseView<MeContract$Presenter> {
    void showMeInfo(@NonNull MeInfo meInfo);

    void showLoadError();
}
