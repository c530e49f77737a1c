package com.rallevex.bdtool.mvp.search;

import androidx.annotation.NonNull;

import com.rallevex.bdtool.mvp.BaseView;

import java.util.List;

/**
 * V is the type of the items a result page shows.
 */
public interface BaseSearchContract$View<V> extends BaseView<BaseSearchContract$Presenter> {
    void search(String str, int i);

    void showHistory(List<String> list);

    void showPage(int i, @NonNull List<? extends V> list);
}
