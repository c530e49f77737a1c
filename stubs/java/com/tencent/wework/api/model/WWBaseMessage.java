/*
 * Stand-in for com.tencent.wework.api.model.WWBaseMessage of the WeChat Work (WeCom) SDK lib_wwapi
 * (served by no registry here): a message sent by a registered third-party app.
 */
package com.tencent.wework.api.model;

public abstract class WWBaseMessage extends BaseMessage {

    public String appId;

    public String agentId;
}
