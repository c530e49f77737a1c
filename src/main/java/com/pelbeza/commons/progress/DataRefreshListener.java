package com.pelbeza.commons.progress;

/**
 * Implemented by a page whose content can be loaded again, e.g. from the refresh button shown by
 * a ProgressOperation after a failure.
 */
public interface DataRefreshListener {
    void onRefreshData();
}
