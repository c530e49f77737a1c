/*
 * Checks that the training cell on the main screen starts the Dart entry train, and that the page
 * answers the Dart side on two channels. On the native info channel it returns the user's role,
 * the backend base URL and the location set in setUp, and it answers notImplemented for an unknown
 * method. On the train channel it returns the user's id, city and token. setUp sets the user's
 * bdLevel and five location system properties before the run, tearDown clears them, and call plays
 * Dart's invokeMethod against the page's engine.
 */
package com.rallevex.bdtool.flutter.train;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import com.rallevex.bdtool.AppRun;
import com.rallevex.bdtool.flutter.FlutterChannel;
import com.rallevex.bdtool.mvp.main.MainActivity;
import com.rallevex.bdtool.mvp.mainfunction.ApplyArea;
import com.rallevex.bdtool.mvp.mainfunction.FunctionRun;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLog;

import java.util.Map;

import io.flutter.plugin.common.MethodChannel;
import stubs.backend.Store;

/**
 * The "达达培训" cell starts the Dart entry "train" on the engine, and the page's calls on its
 * channels get the values the app holds. The test plays the Dart side of the channels.
 */
@RunWith(RobolectricTestRunner.class)
public class TrainFlutterActivityTest {

    private AppRun run;
    private Store.Account account;

    @Before
    public void setUp() throws Exception {
        run = new AppRun();
        // bdLevel 3 is set before login, and getUserInfo is expected to report it as roleId 3.
        account = FunctionRun.seedUser(run, 11);
        account.bdLevel = 3;
        // The location properties are set before the location service runs, and
        // getUserLocationInfo is expected to return these values.
        System.setProperty("stub.location.lat", "31.2304");
        System.setProperty("stub.location.lng", "121.4737");
        System.setProperty("stub.location.adCode", "310101");
        System.setProperty("stub.location.cityCode", "021");
        System.setProperty("stub.location.city", "上海市");
    }

    @After
    public void tearDown() {
        // Cleared so that a later test in the same JVM does not inherit this location.
        System.clearProperty("stub.location.lat");
        System.clearProperty("stub.location.lng");
        System.clearProperty("stub.location.adCode");
        System.clearProperty("stub.location.cityCode");
        System.clearProperty("stub.location.city");
        run.stop();
    }

    /** What Dart's invokeMethod gets back. */
    static Object call(TrainFlutterActivity page, String channel, String method, Object arguments) {
        // One-slot array written by the Result; the marker string shows up if no reply has arrived
        // by the time call returns.
        Object[] answer = {"no answer"};
        // Sends the call on the page's engine messenger, the same path a Dart invokeMethod takes.
        new MethodChannel(page.getFlutterEngine().getDartExecutor().getBinaryMessenger(), channel)
                .invokeMethod(method, arguments, new MethodChannel.Result() {
                    @Override
                    public void success(Object result) {
                        answer[0] = result;
                    }

                    @Override
                    public void error(String errorCode, String errorMessage, Object errorDetails) {
                        // Errors are folded into a string so a test can compare them with
                        // assertEquals.
                        answer[0] = "error " + errorMessage;
                    }

                    @Override
                    public void notImplemented() {
                        // An unhandled method becomes the string notImplemented, which the test
                        // checks for openTheDoor.
                        answer[0] = "notImplemented";
                    }
                });
        // Read straight after invokeMethod, so this returns the reply only if it was delivered
        // before the call came back; otherwise it returns the marker.
        return answer[0];
    }

    @Test
    public void trainPageRunsItsEntryAndAnswersTheDartSide() {
        // Keeps the main screen from login, since the training cell is opened from it.
        MainActivity main = ApplyArea.login();
        // The service runs before the page opens, so the location is ready for
        // getUserLocationInfo.
        ApplyArea.runLocationService();
        TrainFlutterActivity page = FunctionRun.open(main, "达达培训", TrainFlutterActivity.class);
        // The entry is confirmed from the DartExecutor log line that names the function train, not
        // from ApplyArea.dartEntry.
        assertTrue(ShadowLog.getLogsForTag("DartExecutor").stream()
                .anyMatch(l -> l.msg.contains("function: train")));

        Map<?, ?> user = (Map<?, ?>) call(page, FlutterChannel.nativeInfoChannel, "getUserInfo", null);
        // roleId 3 is the bdLevel set in setUp.
        assertEquals(3, user.get("roleId"));
        assertEquals(1001, user.get("virtualBdId"));
        Map<?, ?> base = (Map<?, ?>) call(page, FlutterChannel.nativeInfoChannel, "getBaseUrl", null);
        // The base URL must be the address of the backend this run started.
        assertEquals(run.backend.url(), base.get("baseUrl"));
        Map<?, ?> where = (Map<?, ?>) call(page, FlutterChannel.nativeInfoChannel, "getUserLocationInfo", null);
        // Doubles are compared with a 1e-6 tolerance, so 31.2304 and 121.4737 must come back
        // within it.
        assertEquals(31.2304, (Double) where.get("lat"), 1e-6);
        assertEquals(121.4737, (Double) where.get("lng"), 1e-6);
        assertEquals("上海市", where.get("city"));
        // An unknown method on the native info channel is answered notImplemented, not with an
        // error.
        assertEquals("notImplemented", call(page, FlutterChannel.nativeInfoChannel, "openTheDoor", null));

        Map<?, ?> trainUser = (Map<?, ?>) call(page, FlutterChannel.trainChannel, "getUser", null);
        assertEquals(account.userId, trainUser.get("id"));
        assertEquals(1, trainUser.get("cityId"));
        // The token is the first key in the store's token map, which login filled.
        assertEquals(run.store.tokens.entrySet().iterator().next().getKey(), trainUser.get("token"));
    }
}
