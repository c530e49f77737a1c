/*
 * Builds two web URLs by appending a work order id or a token to fixed prefixes.
 */
package com.rallevex.bdtool.constants;

import android.text.TextUtils;

public class DaDaConstants {
    public static String buildKefuWorkOrderUrl(String workOrderId) {
        // Null or empty input becomes "", so the URL ends at the bare parameter instead of
        // containing null.
        if (TextUtils.isEmpty(workOrderId)) {
            workOrderId = "";
        }
        String url = "https://kefu.example/kefu/h5/app/#/workOrderFlow/home?h5=true&callSource=bdms&initBaseType=140&fromLink=true&code=" + workOrderId;
        return url;
    }

    public static String buildBiAuthUrl(String token){
        if (TextUtils.isEmpty(token)) {
            token = "";
        }

        String url = "http://cq.corp.example/bi-mobile/h5/j_aus_check?ticket="+token;
        return url;
    }
}
