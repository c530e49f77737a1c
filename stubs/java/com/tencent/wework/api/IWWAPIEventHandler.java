/*
 * Stand-in for com.tencent.wework.api.IWWAPIEventHandler of the WeChat Work (WeCom) SDK lib_wwapi
 * (served by no registry here).
 */
package com.tencent.wework.api;

import com.tencent.wework.api.model.BaseMessage;

public interface IWWAPIEventHandler {

    void handleResp(BaseMessage resp);
}
