/*
 * Stand-in for com.tencent.wework.api.WWAPIFactory of the WeChat Work (WeCom) SDK lib_wwapi (served
 * by no registry here).
 */
package com.tencent.wework.api;

import android.content.Context;

public class WWAPIFactory {

    public static IWWAPI createWWAPI(Context context) {
        return new WWAPIImpl(context);
    }
}
