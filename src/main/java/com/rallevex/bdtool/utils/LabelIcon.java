/*
 * Single shared instance that maps label keys to drawable resource ids for tag icons. Logistics
 * types and categories are looked up by int in two SparseArrays that are filled on first use. Tag
 * names are matched by a fixed switch. Every lookup returns 0 when nothing matches, so callers
 * should treat 0 as "no icon".
 */
package com.rallevex.bdtool.utils;

import android.util.SparseArray;

import androidx.annotation.DrawableRes;

import com.rallevex.bdtool.R;

public enum LabelIcon {
    instance;//线程安全的单例模式

    private SparseArray<Integer> logisticsIcons;
    private SparseArray<Integer> categoryIcons;


    @DrawableRes
    public int getCategoryIcon(int category) {
        // Lazy start: the first call to either int getter fills both tables through initIcons.
        if (categoryIcons == null) {
            initIcons();
        }
        // Known categories are 1, 2 and 3; any other value, such as 4, gets the default 0.
        return categoryIcons.get(category, 0);
    }

    @DrawableRes
    public int getTagIconByName(String tagName) {
        int resId = 0;
        // A switch on a String needs a non-null tagName; null throws NullPointerException.
        // Matching is exact, so any other spelling falls to default.
        switch (tagName) {
            case "优质物流":
                resId = R.mipmap.ic_tag_quality_logistics;
                break;
            case "普通物流":
                resId = R.mipmap.ic_tag_common_logisitics;
                break;
            case "商超":
                resId = R.mipmap.ic_tag_supermarket;
                break;
            case "服务":
                resId = R.mipmap.ic_tag_service;
                break;
            case "健康":
                resId = R.mipmap.ic_tag_medicine;
                break;
            default:
        }

        return resId;
    }

    @DrawableRes
    public int getLogisticsIcon(int type) {
        if (logisticsIcons == null) {
            initIcons();
        }
        // Only types 1 and 2 have icons; the same drawables are also returned by name for the
        // first two tags.
        return logisticsIcons.get(type, 0);
    }


    /**
     * Synchronized, and each table is built only if it is still null, so calling it again leaves
     * the tables already built in place.
     */
    public synchronized void initIcons() {
        if (logisticsIcons == null) {
            logisticsIcons = new SparseArray<>();
            logisticsIcons.append(1, R.mipmap.ic_tag_quality_logistics);
            logisticsIcons.append(2, R.mipmap.ic_tag_common_logisitics);
        }

        if (categoryIcons == null) {
            categoryIcons = new SparseArray<>();
            categoryIcons.append(1, R.mipmap.ic_tag_supermarket);
            categoryIcons.append(2, R.mipmap.ic_tag_service);
            categoryIcons.append(3, R.mipmap.ic_tag_medicine);
        }
    }


}
