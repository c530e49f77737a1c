/*
 * Stand-in for com.tencent.wework.api.model.WWMediaLink of the WeChat Work (WeCom) SDK lib_wwapi
 * (served by no registry here): a web page share.
 */
package com.tencent.wework.api.model;

public class WWMediaLink extends WWMediaMessage {

    public String webpageUrl;
}
