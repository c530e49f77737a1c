/*
 * Stand-in for com.tencent.wework.api.model.WWMediaMessage of the WeChat Work (WeCom) SDK lib_wwapi
 * (served by no registry here): a shared item.
 */
package com.tencent.wework.api.model;

public abstract class WWMediaMessage extends WWBaseMessage {

    public String thumbUrl;

    public String title;

    public String description;
}
