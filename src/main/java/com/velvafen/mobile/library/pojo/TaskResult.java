/*
 * Result of a background task: either a value or an exception, plus a success flag that the caller
 * supplies rather than one worked out from which constructor was used.
 */
package com.velvafen.mobile.library.pojo;

public class TaskResult<Result> {
    Exception exception;
    Result result;
    boolean success;

    public TaskResult(Result t, boolean isOK) {
        this.result = t;
        this.success = isOK;
    }

    /**
     * Leaves result null, so getResult returns null for objects built this way.
     */
    public TaskResult(Exception e, boolean isOK) {
        this.success = isOK;
        this.exception = e;
    }

    public Exception getException() {
        return exception;
    }

    public Result getResult() {
        return result;
    }

    public boolean isSuccess() {
        return success;
    }
}
