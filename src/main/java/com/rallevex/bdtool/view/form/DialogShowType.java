/*
 * Two dialog display styles, bottom and normal, each keeping an int code.
 */
package com.rallevex.bdtool.view.form;

public enum DialogShowType {
    BOTTOM(0),
    NORMAL(1);
    int code;
    DialogShowType(int code){
        this.code = code;
    }
}
