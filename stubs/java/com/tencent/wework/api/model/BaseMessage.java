/*
 * Stand-in for com.tencent.wework.api.model.BaseMessage of the WeChat Work (WeCom) SDK lib_wwapi
 * (served by no registry here).
 */
package com.tencent.wework.api.model;

public abstract class BaseMessage {
}
