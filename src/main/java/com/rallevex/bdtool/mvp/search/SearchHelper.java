/*
 * Static hook for reporting a search made from a view, with its keyword and page number.
 */
package com.rallevex.bdtool.mvp.search;

public final class SearchHelper {
    public static void reportSearch(BaseSearchContract.View view, String keyword, int page) {
    }
}
