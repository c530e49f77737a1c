/*
 * Stand-in for com.tencent.wework.api.IWWAPI of the WeChat Work (WeCom) SDK lib_wwapi (served by no
 * registry here).
 */
package com.tencent.wework.api;

import com.tencent.wework.api.model.BaseMessage;

public interface IWWAPI {

    boolean registerApp(String schema);

    boolean sendMessage(BaseMessage message);

    boolean sendMessage(BaseMessage message, IWWAPIEventHandler callback);
}
