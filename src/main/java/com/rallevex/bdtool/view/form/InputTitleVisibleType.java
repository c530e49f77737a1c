/*
 * Three visibility choices for an input's title, declared with codes zero to two.
 */
package com.rallevex.bdtool.view.form;

public enum InputTitleVisibleType {
    VISIBLE(0),
    GONE(1),
    INVISIBLE(2);
    InputTitleVisibleType(int code){
    }
}
