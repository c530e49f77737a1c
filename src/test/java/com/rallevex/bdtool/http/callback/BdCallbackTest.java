/*
 * Checks that a request answered with the expired-session error ends in a forced logout: the
 * screen finishes, the callback's success branch never runs, the user is logged out, and
 * LoginActivity is started with the task cleared and a toast shown. loggedInScreen sets up a user
 * whose token the backend does not know, and the test waits on the screen finishing before it
 * checks the result.
 */
package com.rallevex.bdtool.http.callback;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;

import com.rallevex.bdtool.AppRun;
import com.rallevex.bdtool.entity.User;
import com.rallevex.bdtool.http.BdApi;
import com.rallevex.bdtool.mvp.modulelogin.login.LoginActivity;
import com.velvafen.mobile.library.http.DadaHeader;
import com.velvafen.mobile.library.pojo.ResponseBody;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import stubs.backend.Store;

/** A server answer of error 1006 (session expired) logs the user out and returns to the login screen. */
@RunWith(RobolectricTestRunner.class)
public class BdCallbackTest {

    private AppRun run;

    @Before
    public void setUp() throws Exception {
        run = new AppRun();
    }

    @After
    public void tearDown() {
        run.stop();
    }

    /**
     * Builds a logged-in state on a bare activity: adds a user to the store, records its id as the
     * current User and sets the given access token.
     */
    private Activity loggedInScreen(String token) {
        Store.Account account = run.store.addUser("li@corp.example", "13800000002", "secret88", "李四");
        User user = new User();
        user.setUserId(account.userId);
        User.put(user);
        // The token is chosen by the caller and is not one the store issued, which is what
        // produces the expired-session answer.
        DadaHeader.setAccessToken(token);
        // A plain Activity is enough, since the callback only needs a screen to finish and to
        // start login from.
        return Robolectric.buildActivity(Activity.class).setup().get();
    }

    @Test
    public void expiredSessionLogsOutToLogin() {
        Activity screen = loggedInScreen("no-longer-known");
        // A one-slot flag that the success branch would set; it must stay false.
        boolean[] succeeded = {false};
        // Any request that needs a session will do; getUserInfo is used here.
        BdApi.getRestClientV1().getUserInfo().enqueue(new BdCallback(screen) {
            @Override
            protected void onBusinessSuccess(ResponseBody responseBody) {
                succeeded[0] = true;
            }
        });
        // The reply comes back asynchronously, so the test waits until the screen is finishing
        // before it checks anything.
        AppRun.waitUntil("the forced logout", screen::isFinishing);
        assertFalse(succeeded[0]);
        assertFalse(User.isLogin());
        Intent next = shadowOf(screen).getNextStartedActivity();
        assertEquals(LoginActivity.class.getName(), next.getComponent().getClassName());
        // FLAG_ACTIVITY_CLEAR_TASK must be set on the login intent so the screens from before the
        // logout are removed.
        assertTrue((next.getFlags() & Intent.FLAG_ACTIVITY_CLEAR_TASK) != 0);
        // The user is told why they were logged out, through the most recent toast.
        assertEquals("登录已过期，请重新登录", AppRun.latestToastText());
    }
}
