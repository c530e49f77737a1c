/*
 * Exercises the push path. After login, the test waits for a backend binding whose token is the
 * push client id and whose user is the seeded account. It also checks that PushManager's recorded
 * calls include a bindAlias for bd_ plus the user id. The push helper hands a JSON payload to
 * BDCallBackPushService and waits for a notification under the id given. The tap helper fires that
 * notification's content intent and waits for the named screen to start. A type 1003 push with an
 * orderId is acknowledged with its push id and token, and opens the order detail for that id. A
 * later push of another type leaves the earlier order notification working. Type 2001 opens the
 * message list.
 */
package com.rallevex.bdtool.receiver;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.app.Notification;
import android.app.NotificationManager;
import android.content.Context;
import android.content.Intent;
import android.os.Looper;

import androidx.test.core.app.ApplicationProvider;

import com.igexin.sdk.PushManager;
import com.igexin.sdk.message.GTTransmitMessage;
import com.rallevex.bdtool.AppRun;
import com.rallevex.bdtool.mvp.main.MainRun;
import com.rallevex.bdtool.mvp.maincustomer.order.detail.OrderDetailActivity;
import com.rallevex.bdtool.mvp.notification.NotificationActivity;
import com.rallevex.bdtool.service.BDCallBackPushService;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.nio.charset.StandardCharsets;

import stubs.backend.Store;

/**
 * Login binds the push client; a push arrives through the push service, is acknowledged,
 * shows as a notification, and its tap opens the screen its type names.
 */
@RunWith(RobolectricTestRunner.class)
public class NotificationReceiverTest {

    private AppRun run;
    private Store.Account account;
    /**
     * Application context used to reach the notification manager and the record of started
     * activities.
     */
    private final Application app = ApplicationProvider.getApplicationContext();

    @Before
    public void setUp() throws Exception {
        run = new AppRun();
        account = MainRun.seedUser(run);
    }

    @After
    public void tearDown() {
        shadowOf(Looper.getMainLooper()).idle();
        run.stop();
    }

    /**
     * Callers pass the notification id they expect to find: 1003 and 1007 for those push types,
     * and 1001 for the type 2001 push.
     */
    private Notification push(String payload, int id) {
        GTTransmitMessage msg = new GTTransmitMessage();
        msg.setPayload(payload.getBytes(StandardCharsets.UTF_8));
        // setupService creates the service, which then takes the message as the push SDK would
        // hand it over; it passes itself as the context.
        BDCallBackPushService service = Robolectric.setupService(BDCallBackPushService.class);
        service.onReceiveMessageData(service, msg);
        NotificationManager manager = (NotificationManager) app.getSystemService(Context.NOTIFICATION_SERVICE);
        AppRun.waitUntil("the notification", () -> shadowOf(manager).getNotification(id) != null);
        return shadowOf(manager).getNotification(id);
    }

    /** Taps the notification and waits for the screen it starts. */
    private Intent tap(Notification n, Class<?> screen) throws Exception {
        // Sending the PendingIntent starts its activity, and Robolectric records that start.
        n.contentIntent.send();
        Intent[] next = new Intent[1];
        // Started activities are drained one per check and non-matching screens are skipped. The
        // one-element array keeps the match across lambda calls, because a lambda cannot assign a
        // local variable.
        AppRun.waitUntil(screen.getSimpleName(), () -> {
            Intent i = shadowOf(app).getNextStartedActivity();
            if (i != null && screen.getName().equals(i.getComponent().getClassName())) {
                next[0] = i;
            }
            return next[0] != null;
        });
        return next[0];
    }

    @Test
    public void boundClientGetsAnOrderPushWhoseTapOpensTheOrder() throws Exception {
        MainRun.login();
        String cid = PushManager.getInstance().getClientid(app);
        AppRun.waitUntil("the binding", () -> run.store.pushBindings.stream().anyMatch(
                b -> cid.equals(b.getString("token")) && b.getIntValue("userId") == account.userId));
        // The alias is bd_ followed by the user id.
        assertTrue(PushManager.getInstance().calls.stream().anyMatch(c -> c.startsWith("bindAlias:bd_" + account.userId)));

        Notification n = push("{\"pushId\":\"p-77\",\"type\":1003,\"title\":\"超时订单\",\"content\":\"订单77即将超时\",\"orderId\":77}", 1003);
        assertEquals("订单77即将超时", n.extras.getString(Notification.EXTRA_TEXT));
        // The receipt pairs the payload's pushId with the client id used as token.
        AppRun.waitUntil("the receipt", () -> run.store.table("pushReceipts").stream().anyMatch(
                r -> "p-77".equals(r.getString("pushId")) && cid.equals(r.getString("token"))));

        Intent order = tap(n, OrderDetailActivity.class);
        // The order id arrives as a long extra; 0 is the fallback if it is missing.
        assertEquals(77L, order.getLongExtra("extra_order_id", 0));
    }

    @Test
    public void olderOrderNotificationStillOpensItsOrder() throws Exception {
        MainRun.login();
        Notification order = push("{\"pushId\":\"p-77\",\"type\":1003,\"title\":\"超时订单\",\"content\":\"订单77即将超时\",\"orderId\":77}", 1003);
        // A second notification under a different id, 1007, must not replace the first one or
        // retarget its tap.
        push("{\"pushId\":\"p-78\",\"type\":1007,\"title\":\"新商户\",\"content\":\"鲜果到家待审核\",\"daojiaAudit\":{\"orgCode\":\"ORG1\"}}", 1007);
        Intent opened = tap(order, OrderDetailActivity.class);
        assertEquals(77L, opened.getLongExtra("extra_order_id", 0));
    }

    @Test
    public void otherPushTypesOpenTheMessageList() throws Exception {
        MainRun.login();
        Notification n = push("{\"pushId\":\"p-1\",\"type\":2001,\"title\":\"公告\",\"content\":\"新制度上线\"}", 1001);
        assertEquals("公告", n.extras.getString(Notification.EXTRA_TITLE));
        // Tapping fails by timeout unless the message list screen is started.
        tap(n, NotificationActivity.class);
    }
}
