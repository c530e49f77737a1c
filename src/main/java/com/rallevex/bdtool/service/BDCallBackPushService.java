package com.rallevex.bdtool.service;

import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.igexin.sdk.GTIntentService;
import com.igexin.sdk.PushManager;
import com.igexin.sdk.message.GTTransmitMessage;
import com.velvafen.mobile.library.pojo.PhoneInfo;
import com.velvafen.mobile.library.pojo.ResponseBody;
import com.rallevex.bdtool.entity.User;
import com.rallevex.bdtool.entity.daojia.DaojiaAudit;
import com.rallevex.bdtool.http.BdApi;
import com.rallevex.bdtool.http.callback.BdCallback;
import com.rallevex.bdtool.http.callback.Retrofit2Error;
import com.rallevex.bdtool.mvp.notification.NotificationActivity;
import com.rallevex.bdtool.utils.NotificationUtil;
import com.pelbeza.commons.tools.Container;
import com.pelbeza.commons.tools.DevUtil;

import java.nio.charset.Charset;

/**
 * Receives Getui's client id and pass-through messages. The client id is bound to the logged-in
 * user on the push service; each message is acknowledged to the push service and shown as a
 * notification. The payload is a JSON object with pushId, type, title and content; type 1003 also
 * carries orderId and type 1007 a daojiaAudit object, and a tap on those goes through
 * NotificationReceiver. Any other type opens the notification list.
 */
public class BDCallBackPushService extends GTIntentService {

    /**
     * Provider code of Getui on the push service.
     */
    public static final int PROVIDER_GETUI = 1;

    /**
     * Binds the Getui client id to the logged-in user. Without a client id (the SDK has not
     * registered yet) or a user nothing is sent; onReceiveClientId binds it later.
     */
    public static void bindClient(String clientId, Context context) {
        int userId = User.get().getUserId();
        if (TextUtils.isEmpty(clientId) || userId <= 0) {
            return;
        }
        BdApi.getPushClient().bindPush(PROVIDER_GETUI, String.valueOf(userId), clientId, PhoneInfo.uuid)
                .enqueue(new BdCallback() {
                    @Override
                    protected void showRequestError(Retrofit2Error error) {
                        DevUtil.d("push", "bind failed");
                    }

                    @Override
                    protected void onBusinessFailure(ResponseBody body) {
                        DevUtil.d("push", "bind failed: " + body.getErrorMsg());
                    }

                    @Override
                    protected void onBusinessSuccess(ResponseBody body) {
                        DevUtil.d("push", "bind ok " + clientId);
                    }
                });
    }

    /**
     * Removes the alias MainActivity bound for the current user. Callers run it before
     * User.logout(), while the user id is still known.
     */
    public static void unbindClient() {
        String alias = "bd_" + User.get().getUserId();
        if (!BdApi.isProductionApi()) {
            alias += "_dev";
        }
        PushManager.getInstance().unBindAlias(Container.getContext(), alias, true);
    }

    @Override
    public void onReceiveClientId(Context context, String clientid) {
        bindClient(clientid, context);
    }

    @Override
    public void onReceiveMessageData(Context context, GTTransmitMessage msg) {
        if (msg.getPayload() == null) {
            return;
        }
        JSONObject payload = JSON.parseObject(new String(msg.getPayload(), Charset.forName("UTF-8")));
        String pushId = payload.getString("pushId");
        String title = payload.getString("title");
        String content = payload.getString("content");
        String clientId = PushManager.getInstance().getClientid(context);
        if (!TextUtils.isEmpty(pushId)) {
            BdApi.getPushClientV2().pushCallback(PROVIDER_GETUI, pushId, clientId).enqueue(new BdCallback() {
                @Override
                protected void showRequestError(Retrofit2Error error) {
                }

                @Override
                protected void onBusinessFailure(ResponseBody body) {
                }

                @Override
                protected void onBusinessSuccess(ResponseBody body) {
                }
            });
        }
        switch (payload.getIntValue("type")) {
            case 1003:
                NotificationUtil.showTimedNotification(context, title, content, payload.getLongValue("orderId"), pushId);
                break;
            case 1007:
                NotificationUtil.showAuditNotification(context, title, content,
                        payload.getObject("daojiaAudit", DaojiaAudit.class), pushId);
                break;
            default:
                Intent intent = new Intent(context, NotificationActivity.class);
                intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                NotificationUtil.showMessageNotification(context, title, content, intent);
                break;
        }
    }
}
