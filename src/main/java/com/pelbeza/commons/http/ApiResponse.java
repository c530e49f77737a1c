/*
 * Holds one decoded server reply: a status string, an error code and message, and a typed payload.
 * isOk only compares status with STATUS_OK, and unknownError builds a failed reply locally when
 * the server sent none.
 */
package com.pelbeza.commons.http;

/**
 * Response envelope: status "ok" means success, otherwise errorCode and errorMsg tell why; content
 * is the payload.
 */
public class ApiResponse<T> {

    public static final String STATUS_OK = "ok";

    private String status;
    private String errorCode;
    private String errorMsg;
    private T content;

    /**
     * Sets status "fail" and code "-1", and leaves content null. The throwable's message is
     * appended after a full-width colon only when both the throwable and its message are non-null.
     */
    public static <T> ApiResponse<T> unknownError(Throwable throwable) {
        ApiResponse<T> response = new ApiResponse<>();
        response.status = "fail";
        response.errorCode = "-1";
        response.errorMsg = "未知错误" + (throwable != null && throwable.getMessage() != null ? "：" + throwable.getMessage() : "");
        return response;
    }

    public boolean isOk() {
        return STATUS_OK.equals(status);
    }

    public String getStatus() {
        return status;
    }

    public void setStatus(String status) {
        this.status = status;
    }

    public String getErrorCode() {
        return errorCode;
    }

    public void setErrorCode(String errorCode) {
        this.errorCode = errorCode;
    }

    public String getErrorMsg() {
        return errorMsg;
    }

    public void setErrorMsg(String errorMsg) {
        this.errorMsg = errorMsg;
    }

    public T getContent() {
        return content;
    }

    public void setContent(T content) {
        this.content = content;
    }
}
