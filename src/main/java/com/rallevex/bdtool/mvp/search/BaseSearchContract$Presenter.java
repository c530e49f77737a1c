package com.rallevex.bdtool.mvp.search;

import androidx.annotation.Nullable;

/**
 * Search actions called by the view. The int argument is the page number.
 */
public interface BaseSearchContract$Presenter {
    void addHistory(@Nullable String str);

    void clearHistory();

    void doSearch(String str, int i);

    void loadHistory();

    void retrySearch(String str, int i);
}
