/*
 * Holds one process-wide WX SDK handle. getApi creates and registers it on first use with the
 * Container context, and register replaces any existing handle.
 */
package com.rallevex.bdtool.share;

import android.content.Context;

import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;
import com.pelbeza.commons.tools.Container;

public class WXApi {


    private static IWXAPI api;

    public static IWXAPI getApi() {
        if (api == null) {
            register(Container.getContext());
        }
        return api;
    }

    public static void register(Context context) {
        api = WXAPIFactory.createWXAPI(context, null);
        api.registerApp("YOUR_WX_APP_ID");
    }

}
