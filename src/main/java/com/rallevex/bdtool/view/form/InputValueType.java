/*
 * Value types a control can submit; each constant keeps a code equal to its ordinal, from 0 to 7.
 */
package com.rallevex.bdtool.view.form;

/**
 * 返回给后台的值类型
 */
public enum InputValueType {
    MAP(0),
    LIST(1),
    Integer(2),
    Long(3),
    Float(4),
    Double(5),
    String(6),
    Byte(7);
    int code;
    InputValueType(int code){
        this.code = code;
    }
}
