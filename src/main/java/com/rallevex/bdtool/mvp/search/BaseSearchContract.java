package com.rallevex.bdtool.mvp.search;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.rallevex.bdtool.mvp.BaseView;

import java.util.List;

public interface BaseSearchContract {
    /**
     * V is the type of the items a result page shows.
     */
    public interface View<V> extends BaseView<Presenter> {
        void search(String str, int i);

        void showHistory(List<String> list);

        void showPage(int i, @NonNull List<? extends V> list);
    }

    /**
     * Search actions called by the view. The int argument is the page number.
     */
    public interface Presenter {
        void addHistory(@Nullable String str);

        void clearHistory();

        void doSearch(String str, int i);

        void loadHistory();

        void retrySearch(String str, int i);
    }
}
