/*
 * Reports which test backend environment is selected; H5Host reads it to choose debug hosts.
 */
package com.velvafen.mobile.library.http;

public interface ApiEnv {

    boolean isNdev();

    boolean isQa();
}
