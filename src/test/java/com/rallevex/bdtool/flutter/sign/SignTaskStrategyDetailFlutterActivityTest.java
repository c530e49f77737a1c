/*
 * Checks that the sign task strategy page, launched with a plain intent after login, starts the
 * Dart entry signTaskStrategyDetail with an empty argument list, and that a getUser call on its
 * channel returns the signed-in user's id, city 1 and access token. The test plays the Dart side
 * through ApplyArea.dart.
 */
package com.rallevex.bdtool.flutter.sign;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;

import androidx.test.core.app.ApplicationProvider;

import com.rallevex.bdtool.AppRun;
import com.rallevex.bdtool.flutter.FlutterChannel;
import com.rallevex.bdtool.mvp.mainfunction.ApplyArea;
import com.rallevex.bdtool.mvp.mainfunction.FunctionRun;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.HashMap;
import java.util.Map;

import stubs.backend.Store;

/** The Flutter sign task strategy page: no class of the tree starts it, so it is opened by its intent; Dart gets the signed-in user. */
@RunWith(RobolectricTestRunner.class)
public class SignTaskStrategyDetailFlutterActivityTest {

    private AppRun run;
    private Store.Account account;

    @Before
    public void setUp() throws Exception {
        run = new AppRun();
        account = FunctionRun.seedUser(run);
    }

    @After
    public void tearDown() {
        run.stop();
    }

    @Test
    public void strategyPageGetsTheUser() {
        ApplyArea.login();
        // The intent carries no extras, so the entry is expected to receive an empty list.
        SignTaskStrategyDetailFlutterActivity page = AppRun.launch(SignTaskStrategyDetailFlutterActivity.class, new Intent(ApplicationProvider.getApplicationContext(), SignTaskStrategyDetailFlutterActivity.class));
        String entry = ApplyArea.dartEntry("signTaskStrategyDetail");
        assertTrue(entry, entry.contains("[]"));
        // The reply is a map with the keys id, cityId and token.
        Map<?, ?> user = (Map<?, ?>) ApplyArea.dart(page, FlutterChannel.signTaskStrategyDetailChannel, "getUser", null);
        // The id must match the account seeded in setUp.
        assertEquals(account.userId, user.get("id"));
        assertEquals(1, user.get("cityId"));
        // The expected token is the first key in the store's token map, which login filled.
        assertEquals(run.store.tokens.entrySet().iterator().next().getKey(), user.get("token"));
    }
}
