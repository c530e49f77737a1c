/*
 * Stand-in for com.lidroid.xutils.exception.DbException of xUtils 2 (a jar distribution, served by no
 * registry here).
 */
package com.lidroid.xutils.exception;

public class DbException extends Exception {

    public DbException(String detailMessage) {
        super(detailMessage);
    }

    public DbException(Throwable throwable) {
        super(throwable);
    }
}
