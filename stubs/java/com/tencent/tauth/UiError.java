/*
 * Stand-in for com.tencent.tauth.UiError of the QQ Open SDK (served by no registry here).
 */
package com.tencent.tauth;

public class UiError {

    public int errorCode;

    public String errorMessage;

    public String errorDetail;

    public UiError(int errorCode, String errorMessage, String errorDetail) {
        this.errorCode = errorCode;
        this.errorMessage = errorMessage;
        this.errorDetail = errorDetail;
    }
}
