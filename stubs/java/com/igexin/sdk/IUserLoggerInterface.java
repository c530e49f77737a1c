/*
 * Stand-in for com.igexin.sdk.IUserLoggerInterface of the Getui push SDK (served by no registry here).
 */
package com.igexin.sdk;

public interface IUserLoggerInterface {

    void log(String message);
}
