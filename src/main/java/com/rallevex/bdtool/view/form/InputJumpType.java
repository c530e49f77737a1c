/*
 * Seven interaction modes for a form input, each keeping its int code, zero to six in declaration
 * order.
 */
package com.rallevex.bdtool.view.form;

public enum InputJumpType {
    EDIT(0),
    JUMP_EDIT(1),
    SELECT(2),
    JUMP_SELECT(3),
    ADD_CONTAINER(4),
    SELECT_SELF_CONTROL(5),
    DIALOG_SELECT_EDIT(6);
    int code;
    InputJumpType(int code){
        this.code = code;
    }
}
