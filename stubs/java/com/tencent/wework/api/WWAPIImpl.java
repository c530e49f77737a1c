/*
 * Stand-in for the IWWAPI implementation of the WeChat Work (WeCom) SDK lib_wwapi (served by no
 * registry here). It sends nothing anywhere. Every message is recorded (lastMessage, stand-in only,
 * for tests) and answered as the WeChat Work app answers:
 * - a share reports success (sendMessage returns true);
 * - a sign-in request gets a WWAuthMessage.Resp through the callback on the main looper, with the
 *   request's state, errCode from the run setting stub.wework.errcode (default 0, ERR_OK) and, on
 *   success, the auth code from stub.wework.code (default: a fresh random code).
 * Whether WeChat Work is installed is the run setting stub.wework.installed ("true"/"false");
 * without it, the package manager is asked. When it is not installed nothing is sent (false).
 */
package com.tencent.wework.api;

import android.content.Context;
import android.content.pm.PackageManager;
import android.os.Handler;
import android.os.Looper;

import com.tencent.wework.api.model.BaseMessage;
import com.tencent.wework.api.model.WWAuthMessage;

import java.util.UUID;

public class WWAPIImpl implements IWWAPI {

    private static final String WWORK_PACKAGE = "com.tencent.wework";

    /** The last message handed to sendMessage (stand-in only). */
    public static volatile BaseMessage lastMessage;

    private final Context context;

    private String schema;

    WWAPIImpl(Context context) {
        this.context = context.getApplicationContext() != null ? context.getApplicationContext() : context;
    }

    @Override
    public boolean registerApp(String schema) {
        this.schema = schema;
        return true;
    }

    @Override
    public boolean sendMessage(BaseMessage message) {
        return sendMessage(message, null);
    }

    @Override
    public boolean sendMessage(BaseMessage message, final IWWAPIEventHandler callback) {
        if (!isInstalled()) {
            return false;
        }
        lastMessage = message;
        if (message instanceof WWAuthMessage.Req && callback != null) {
            final WWAuthMessage.Resp resp = new WWAuthMessage.Resp();
            resp.state = ((WWAuthMessage.Req) message).state;
            resp.errCode = Integer.parseInt(System.getProperty("stub.wework.errcode", String.valueOf(WWAuthMessage.ERR_OK)));
            if (resp.errCode == WWAuthMessage.ERR_OK) {
                resp.code = System.getProperty("stub.wework.code", UUID.randomUUID().toString().replace("-", ""));
            }
            new Handler(Looper.getMainLooper()).post(new Runnable() {
                @Override
                public void run() {
                    callback.handleResp(resp);
                }
            });
        }
        return true;
    }

    private boolean isInstalled() {
        String setting = System.getProperty("stub.wework.installed");
        if (setting != null) {
            return Boolean.parseBoolean(setting);
        }
        try {
            context.getPackageManager().getPackageInfo(WWORK_PACKAGE, 0);
            return true;
        } catch (PackageManager.NameNotFoundException e) {
            return false;
        }
    }
}
