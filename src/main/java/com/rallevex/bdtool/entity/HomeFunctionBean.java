/*
 * Wraps a list of integer function labels. The only constructor requires the list, and the setter
 * returns this so calls can be chained.
 */
package com.rallevex.bdtool.entity;

import java.util.List;

public class HomeFunctionBean {

    public HomeFunctionBean(List<Integer> functionLabel) {
        this.functionLabel = functionLabel;
    }

    List<Integer> functionLabel;

    public List<Integer> getFunctionLabel() {
        return functionLabel;
    }

    public HomeFunctionBean setFunctionLabel(List<Integer> functionLabel) {
        this.functionLabel = functionLabel;
        return this;
    }
}
