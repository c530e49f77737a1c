/*
 * Empty interface that declares no endpoints.
 */
package com.rallevex.bdtool.http;

public interface RestClientV5 {


}
