/*
 * Seven gravity options for a form input, declared with codes zero to six in order.
 */
package com.rallevex.bdtool.view.form;

public enum InputGravityType {
    TOP(0),
    BOTTOM(1),
    LEFT(2),
    RIGHT(3),
    CENTER_VERTICAL(4),
    CENTER_HORIZONTAL(5),
    CENTER(6);
    String label;
    InputGravityType(int code){
        label = label;
    }
}
