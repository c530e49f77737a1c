/*
 * Stand-in for com.igexin.sdk.GTIntentService of the Getui push SDK (served by no registry here).
 * The app subclasses it to receive the client id and pass-through messages; nothing here talks to a
 * push service. The real SDK calls these methods when it registers and when a message arrives; a
 * test calls them on the started service.
 */
package com.igexin.sdk;

import android.app.Service;
import android.content.Context;
import android.content.Intent;
import android.os.IBinder;

import com.igexin.sdk.message.GTTransmitMessage;

public abstract class GTIntentService extends Service {

    public abstract void onReceiveClientId(Context context, String clientid);

    public abstract void onReceiveMessageData(Context context, GTTransmitMessage msg);

    @Override
    public IBinder onBind(Intent intent) {
        return null;
    }
}
