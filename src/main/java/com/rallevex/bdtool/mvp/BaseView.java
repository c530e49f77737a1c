package com.rallevex.bdtool.mvp;

import androidx.annotation.NonNull;

/**
 * Views receive the whole model at once, and it is never null.
 */
public interface BaseView<T> {
    void render(@NonNull T t);


}
