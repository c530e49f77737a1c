/*
 * Both methods have empty bodies, so calling them has no effect.
 */
package com.velvafen.mobile.library.utils;

import android.app.Activity;

public class UmengUtil {

    public static void initUmeng(Activity activity) {

    }

    public static void umengUpdate(final Activity activity, final boolean auto) {

    }

}
