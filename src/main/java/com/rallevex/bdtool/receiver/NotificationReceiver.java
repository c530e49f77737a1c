/*
 * Builds broadcast PendingIntents that target this receiver and carry a notification id plus any
 * caller extras. When one fires, it opens a detail screen chosen by that id. Id 1003 opens the
 * order detail for the long under order_id. Id 1007 opens the audit detail for the serialised
 * DaojiaAudit under daojia_audit. Any other id, including a missing one read as 0, opens nothing.
 * The public key fields are the names callers use for these extras in the bundle they pass.
 */
package com.rallevex.bdtool.receiver;

import android.app.PendingIntent;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

import java.util.concurrent.atomic.AtomicInteger;

import com.rallevex.bdtool.R;
import com.rallevex.bdtool.entity.daojia.DaojiaAudit;
import com.rallevex.bdtool.mvp.maincustomer.order.detail.OrderDetailActivity;
import com.rallevex.bdtool.mvp.mainfunction.auditdaojia.detail.DaojiaAuditDetailActivity;
import com.pelbeza.commons.tools.DevUtil;

public class NotificationReceiver extends BroadcastReceiver {
    public static String notificationIdKey = "notification_id";
    public static String pushIdKey = "push_id";
    public static String orderIdKey = "order_id";
    public static String daojiaAuditKey = "daojia_audit";

    /**
     * The counter is seeded from the current time cast to int, which keeps the low 32 bits and may
     * be negative. getAndIncrement then gives every call a new request code.
     */
    private static final AtomicInteger requestCodes = new AtomicInteger((int) System.currentTimeMillis());


    public static PendingIntent buildPendingIntent(Context context, int notificationId, Bundle bundle) {
        Intent intent = new Intent(context, NotificationReceiver.class);
        intent.putExtra(notificationIdKey, notificationId);
        // The bundle is merged after the id. A bundle that itself holds notification_id would
        // replace the id put above.
        if (bundle != null) {
            intent.putExtras(bundle);
        }
        // Each call takes its own request code, so every notification keeps its own PendingIntent
        // and its own extras.
        return PendingIntent.getBroadcast(context, requestCodes.getAndIncrement(), intent,
                PendingIntent.FLAG_UPDATE_CURRENT);
    }

    @Override
    public void onReceive(Context context, Intent i) {
        int notificationId = i.getIntExtra(notificationIdKey, 0);
        DevUtil.d("XGPushReceiver NotificationReceiver", notificationId);
        android.content.Intent intent = null;
        switch (notificationId) {
            case 1003:
                // A missing order_id arrives as 0 and is passed on as is.
                long orderId = i.getLongExtra(orderIdKey, 0);
                intent = OrderDetailActivity.createIntent(context, orderId);
                break;
            case 1007:
                DaojiaAudit daojiaAudit = (DaojiaAudit) i.getSerializableExtra(daojiaAuditKey);
                DevUtil.d("api2", daojiaAudit);
                intent = DaojiaAuditDetailActivity.createIntent(context, daojiaAudit, 0);
                break;
        }
        if (intent != null) {
            // Android requires FLAG_ACTIVITY_NEW_TASK to start an activity from a non-Activity
            // context such as a receiver's.
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            context.startActivity(intent);
        }
    }
}
