/*
 * Lazily created, process-wide WX Work handle: getApi registers it with the Container context on
 * first use, and register can be called earlier to use another context.
 */
package com.rallevex.bdtool.share;

import android.content.Context;

import com.tencent.wework.api.IWWAPI;
import com.tencent.wework.api.WWAPIFactory;
import com.pelbeza.commons.tools.Container;

public class WXWorkApi {

    private static IWWAPI api;

    public static IWWAPI getApi() {
        if (api == null) {
            register(Container.getContext());
        }
        return api;
    }

    public static void register(Context context) {
        api = WWAPIFactory.createWWAPI(context);
        api.registerApp("YOUR_WX_WORK_APP_ID");
    }
}
