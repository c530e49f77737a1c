/*
 * Search presenter with type 1 and the device's stored coordinates; it hands each search, first
 * attempt or retry, straight back to the view's search method.
 */
package com.rallevex.bdtool.mvp.search;

import android.app.Activity;

import com.velvafen.mobile.library.pojo.PhoneInfo;

public class CommonSearchPresenter extends BaseSearchPresenter {
    public CommonSearchPresenter(BaseSearchContract.View view, Activity activity, String historyKey) {
        super(view, activity, 1, PhoneInfo.lat, PhoneInfo.lng, historyKey);
    }

    @Override
    public void doSearch(String keyword, int page) {
        this.view.search(keyword, page);
    }

    @Override
    public void retrySearch(String keyword, int page) {
        doSearch(keyword, page);
    }
}
