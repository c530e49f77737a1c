/*
 * Drives the supplier phone check screen against the in-process stub backend. Each test opens
 * VerifyActivity for supplier 88 with the arguments 1 and 501, requests an SMS code, reads that
 * code back from the store's supplierCaptchas table and submits it. The happy path then follows
 * into AccountConfigActivity and repeats the request-and-submit cycle with purpose 2. The failure
 * path submits a code that is guaranteed to differ from the sent one. Every test starts from a
 * fresh AppRun with a seeded user.
 */
package com.rallevex.bdtool.mvp.modulelogin.channel.verify;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.widget.EditText;
import android.widget.TextView;

import com.alibaba.fastjson.JSONObject;
import com.rallevex.bdtool.AppRun;
import com.rallevex.bdtool.R;
import com.rallevex.bdtool.mvp.main.MainActivity;
import com.rallevex.bdtool.mvp.main.MainRun;
import com.rallevex.bdtool.mvp.modulelogin.channel.config.AccountConfigActivity;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/**
 * A supplier's contact phone is checked by SMS code, then the supplier's login account is
 * set to a phone checked the same way. Opened with the intent the channel task's binding cell builds.
 */
@RunWith(RobolectricTestRunner.class)
public class VerifyActivityTest {

    /**
     * Created fresh for each test; its store holds the captcha and phone-check tables that the
     * assertions read.
     */
    private AppRun run;

    @Before
    public void setUp() throws Exception {
        run = new AppRun();
        // Seeds the account that MainRun.login in open() later signs in as.
        MainRun.seedUser(run);
    }

    @After
    public void tearDown() {
        // Runs the posted main-thread tasks before the run is stopped.
        shadowOf(Looper.getMainLooper()).idle();
        run.stop();
    }

    private VerifyActivity open() {
        MainActivity main = MainRun.login();
        JSONObject supplier = new JSONObject();
        supplier.put("supplierId", 88);
        supplier.put("supplierPhone", "13912345678");
        // The arguments 1 and 501 go through createIntent; the happy-path test later finds 501 as
        // the taskId of the stored phone check.
        return AppRun.launch(VerifyActivity.class, VerifyActivity.createIntent(main, supplier.toJSONString(), 1, 501));
    }

    /** The code last sent for this purpose. */
    private String code(int purpose) {
        // The row appears only after the app's request is handled, so the store is polled until a
        // row with this purpose exists. The tests use purpose 1 on the check page and purpose 2 on
        // the account page.
        AppRun.waitUntil("the SMS code", () -> run.store.table("supplierCaptchas").stream()
                .anyMatch(c -> c.getIntValue("purpose") == purpose));
        // Takes the first matching row in table order, so if several codes were sent for one
        // purpose, the earliest stored one is returned.
        return run.store.table("supplierCaptchas").stream().filter(c -> c.getIntValue("purpose") == purpose)
                .findFirst().get().getString("code");
    }

    @Test
    public void phoneCheckThenAccountSetup() {
        VerifyActivity verify = open();
        // The phone 13912345678 from open() shows masked, keeping its first three and last four
        // digits.
        assertEquals("商户联系手机号为139****5678", ((TextView) verify.findViewById(R.id.tvTitle)).getText().toString());
        MainRun.click(verify.findViewById(R.id.tvRequestCaptcha));
        ((EditText) verify.findViewById(R.id.etCaptcha)).setText(code(1));
        // The code is stored before the server answers; the toast comes with the answer.
        AppRun.waitUntil("the send answer", () -> "短信验证码发送成功,请注意查看".equals(AppRun.latestToastText()));
        MainRun.click(verify.findViewById(R.id.tvLogin));
        AccountConfigActivity config = AppRun.follow(verify, AccountConfigActivity.class);
        // Moving on to the account page finishes the check page.
        assertTrue(verify.isFinishing());
        // Row 0 is the contact-phone check, and it carries the task id 501 that was handed to the
        // intent.
        assertEquals(501, run.store.table("supplierPhoneChecks").get(0).getIntValue("taskId"));

        // The account field starts prefilled with the contact phone that was just checked.
        assertEquals("13912345678", ((EditText) config.findViewById(R.id.et_account)).getText().toString());
        ((EditText) config.findViewById(R.id.et_account)).setText("13900000002");
        config.findViewById(R.id.tv_request_captcha).performClick();
        ((EditText) config.findViewById(R.id.et_captcha)).setText(code(2));
        config.findViewById(R.id.tv_submit).performClick();
        AppRun.waitUntil("the account check", () -> config.isFinishing());
        // Row 1 is written by the account setup and comes after row 0 from the first check.
        JSONObject account = run.store.table("supplierPhoneChecks").get(1);
        assertEquals("13900000002", account.getString("phone"));
        assertEquals(2, account.getIntValue("purpose"));
    }

    @Test
    public void wrongCodeShowsTheServerErrorAndStays() {
        VerifyActivity verify = open();
        MainRun.click(verify.findViewById(R.id.tvRequestCaptcha));
        // The send answer's toast must land before the check's error toast, not after it.
        AppRun.waitUntil("the send answer", () -> "短信验证码发送成功,请注意查看".equals(AppRun.latestToastText()));
        // Picks whichever of two fixed codes differs from the sent one. For example, a sent 000000
        // yields 111111, so the check must fail.
        String wrong = code(1).equals("000000") ? "111111" : "000000";
        ((EditText) verify.findViewById(R.id.etCaptcha)).setText(wrong);
        MainRun.click(verify.findViewById(R.id.tvLogin));
        AppRun.waitUntil("the server's answer", () -> "验证码错误".equals(AppRun.latestToastText()));
        // The absence of a next activity, a finish or a stored phone check shows that the wrong
        // code changed nothing.
        assertNull(shadowOf(verify).getNextStartedActivity());
        assertFalse(verify.isFinishing());
        assertTrue(run.store.table("supplierPhoneChecks").isEmpty());
    }
}
