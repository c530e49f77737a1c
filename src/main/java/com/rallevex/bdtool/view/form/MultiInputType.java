/*
 * Row kinds for MultiInputView; the codes match the ordinals, so indexing values() by a stored
 * code picks the same constant.
 */
package com.rallevex.bdtool.view.form;

public enum MultiInputType {
    DISTANCE(0),
    WEIGHT(1),
    TIME2(2),
    TIME3(3),
    TIME1(4),
    TIMEADJUSTMENT(5),
    ;
    int code;
    MultiInputType(int code){
        this.code = code;
    }
}
