package com.rallevex.bdtool.view.form;

/**
 * Return true from onIntercept to stop the click from being handled.
 */
public interface InputClickInterceptListener {


    /**
     * 点击时是否拦截
     *
     * @return true 拦截
     */
    boolean onIntercept();

}
