/*
 * Stand-in for com.tencent.wework.api.model.WWMediaImage of the WeChat Work (WeCom) SDK lib_wwapi
 * (served by no registry here): an image share.
 */
package com.tencent.wework.api.model;

public class WWMediaImage extends WWMediaMessage {

    public String filePath;
}
