/*
 * Declares a generic search contract. The view, typed by its result item, shows the keyword
 * history and pages of results, with a non-null item list. The presenter keeps the keyword history
 * and runs or retries searches by keyword and page.
 */
package com.rallevex.bdtool.mvp.search;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.rallevex.bdtool.mvp.BaseView;

import java.util.List;

public interface BaseSearchContract {
    /**
     * V is the result item type, and showPage accepts a list of V or any of its subtypes.
     */
    public interface View<V> extends BaseView<Presenter> {
        void search(String keyword, int page);

        void showHistory(List<String> history);

        void showPage(int pageCount, @NonNull List<? extends V> items);
    }

    /**
     * Search actions called by the view.
     */
    public interface Presenter {
        void addHistory(@Nullable String keyword);

        void clearHistory();

        void doSearch(String keyword, int page);

        void loadHistory();

        void retrySearch(String keyword, int page);
    }
}
