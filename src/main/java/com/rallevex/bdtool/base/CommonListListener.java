package com.rallevex.bdtool.base;

import androidx.annotation.StringRes;

import com.pelbeza.commons.adapter.ModelAdapter;

/**
 * Contract the list base classes call to build rows and load pages.
 */
public interface CommonListListener<T> {
    Class<? extends ModelAdapter.ViewHolder<T>> getViewHolderClass();

    @StringRes
    int getTitleRes();

    /**
     * @return title to show if getTitleRes() is not positive
     */
    String getTitleText();

    /**
     * @return empty view text hint
     */
    String getEmptyText();

    /**
     * Called with 1 on the first load, on a pull and on a data refresh.
     */
    void loadPage(int page);

    /**
     * Receives the page already advanced past the last loaded one.
     */
    void loadNextPage(int page);

    void showLoadingProgress();

    void onItemClicked(Object o);

    void onItemLongClicked(Object o);
}
