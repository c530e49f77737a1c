package com.rallevex.bdtool.mvp;

import androidx.annotation.NonNull;

/**
 * Views receive their presenter at once, and it is never null.
 */
public interface BaseView<T> {
    void setPresenter(@NonNull T t);


}
