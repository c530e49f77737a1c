/*
 * Shows a toast for an HTTP status code. When DevUtil.isDebug() is true, every code is shown raw.
 * Otherwise 500, 502, 403 and 404 get fixed messages, and other 5xx and 4xx codes get a range
 * message with the code appended. -1 gets the network-error text, and any other code is shown raw.
 */
package com.velvafen.mobile.library.utils;

import com.pelbeza.commons.tools.DevUtil;
import com.pelbeza.commons.tools.Toasts;

import java.util.Locale;

public class HttpErrorToast {

    public static void show(int code) {
        if (DevUtil.isDebug()) {
            Toasts.shortToast("出错了，错误码：" + code);
        } else {
            String msg;
            // Example: 503 falls in the 5xx range but has no case of its own, so the default
            // message ending in (503) is shown.
            if (code >= 500 && code < 600) {
                switch (code) {
                    case 500:
                        msg = "服务器吃坏了, 正在医治中";
                        break;
                    case 502:
                        msg = "服务器吃撑了, 不要再喂了";
                        break;
                    default:
                        msg = String.format(Locale.CHINA, "服务器饿晕了, 工程师正在解救(%d)", code);
                }
                Toasts.shortToast(msg);
            } else if (code >= 400 && code < 500) {
                switch (code) {
                    case 403:
                        msg = "服务器不高兴, 不给看指定内容";
                        break;
                    case 404:
                        msg = "服务器没头脑, 找不到指定内容";
                        break;
                    default:
                        msg = String.format(Locale.CHINA, "打开服务器的方式不对(%d)", code);
                }
                Toasts.shortToast(msg);
            } else {
                // -1 is treated as the network-failure code and gets the same text HttpAsyTask
                // shows for network errors.
                if (-1 == code)
                    Toasts.shortToast("网络异常，请稍后再试！");
                else
                    Toasts.shortToast("出错了，错误码：" + code);
            }
        }
    }

}
