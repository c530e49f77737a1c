/*
 * Keeps one search history per historyKey in shared preferences, stored as a JSON array of
 * strings, most recent first and capped at ten entries, and pushes it to the view; subclasses
 * supply the search itself. Constructing a presenter registers it with its view. Every read parses
 * the stored string again, so no history is cached in memory.
 */
package com.rallevex.bdtool.mvp.search;

import android.app.Activity;
import android.text.TextUtils;

import androidx.annotation.Nullable;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.TypeReference;
import com.pelbeza.commons.tools.Container;

import java.util.ArrayList;
import java.util.List;

public abstract class BaseSearchPresenter implements BaseSearchContract.Presenter {
    protected Activity activity;
    protected String historyKey;
    protected double lat;
    protected double lng;
    protected int type;
    protected BaseSearchContract.View view;

    /**
     * Registers itself with the view through setPresenter, so the view can call back as soon as
     * construction ends.
     */
    public BaseSearchPresenter(BaseSearchContract.View view, Activity activity, int type, double lat, double lng, String historyKey) {
        this.view = view;
        this.activity = activity;
        this.type = type;
        this.lat = lat;
        this.lng = lng;
        this.historyKey = historyKey;
        view.setPresenter(this);
    }

    public BaseSearchPresenter(BaseSearchContract.View view, Activity activity, String historyKey) {
        // Without a search type or location, this constructor passes a type of -1 and coordinates
        // of 0.0, 0.0.
        this(view, activity, -1, 0.0d, 0.0d, historyKey);
    }

    @Override
    public void clearHistory() {
        clearStoredHistory();
    }

    private void clearStoredHistory() {
        // Writes an empty string instead of removing the key; readHistory treats an empty value as
        // no history.
        Container.getPreference().edit().putString(this.historyKey, "").apply();
    }

    private List<String> readHistory() {
        List<String> arrayList = new ArrayList<>();
        String json = Container.getPreference().getString(this.historyKey, "");
        // A missing or empty value gives an empty list instead of a parse attempt.
        if (!TextUtils.isEmpty(json)) {
            arrayList.addAll(JSON.parseObject(json, new TypeReference<List<String>>() {
            }));
        }
        return arrayList;
    }

    private void saveHistory(String keyword) {
        List<String> histories = readHistory();
        // A repeated keyword moves to the front: saving "b" into ["a","b","c"] gives
        // ["b","a","c"].
        if (histories.contains(keyword)) {
            histories.remove(keyword);
        }
        histories.add(0, keyword);
        // After the insert the list holds at most eleven entries, so removing index 10 drops the
        // oldest and keeps ten.
        if (histories.size() > 10) {
            histories.remove(10);
        }
        Container.getPreference().edit().putString(this.historyKey, JSON.toJSONString(histories)).apply();
    }

    @Override
    public void loadHistory() {
        List<String> histories = readHistory();
        // An empty history is not pushed, so the view keeps whatever it already shows.
        if (!histories.isEmpty()) {
            this.view.showHistory(histories);
        }
    }

    @Override
    public void addHistory(@Nullable String keyword) {
        // A null or empty keyword is ignored and never stored.
        if (!TextUtils.isEmpty(keyword)) {
            saveHistory(keyword);
        }
    }
}
