/*
 * Tests the account-change flow, started from the verify screen, and its display from a channel
 * task. open() logs in, launches VerifyActivity for supplier 88 under task 501 and taps its
 * not-found link. It keeps the verify screen in a field so the first test can check that it closes
 * on submit. The first test fills every part of the form, including a new account checked by an
 * SMS code in AccountConfigActivity, and reads the stored change. The second submits an empty
 * form, and the third stores a pending change linked to a task merchant and opens it from 我的任务.
 */
package com.rallevex.bdtool.mvp.modulelogin.channel.change;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.widget.EditText;

import com.alibaba.fastjson.JSONObject;
import com.rallevex.bdtool.AppRun;
import com.rallevex.bdtool.R;
import com.rallevex.bdtool.mvp.main.MainActivity;
import com.rallevex.bdtool.mvp.main.MainRun;
import com.rallevex.bdtool.mvp.maincustomer.CustomerArea;
import com.rallevex.bdtool.mvp.mainfunction.FunctionRun;
import com.rallevex.bdtool.mvp.modulelogin.channel.change.detail.AccountChangeDetailActivity;
import com.rallevex.bdtool.mvp.modulelogin.channel.config.AccountConfigActivity;
import com.rallevex.bdtool.mvp.modulelogin.channel.verify.VerifyActivity;
import com.rallevex.bdtool.utils.FormUtils;
import com.rallevex.bdtool.view.TakePhotoView;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/**
 * Account change: the supplier's contact phone cannot be checked ("not found" on the verify
 * screen), so the BD sets a new login account checked by SMS code, names the contact, gives the
 * reason and a storefront photo, and submits the change for review.
 */
@RunWith(RobolectricTestRunner.class)
public class AccountChangeActivityTest {

    private AppRun run;
    /**
     * Set by open(). The submit test checks that this screen finishes once the change is stored.
     */
    private VerifyActivity verify;

    @Before
    public void setUp() throws Exception {
        run = new AppRun();
        FunctionRun.seedUser(run, 15);
    }

    @After
    public void tearDown() {
        // Runs the tasks still queued on the main looper before the run stops, so work posted by
        // the last clicks runs while the run is still up.
        shadowOf(Looper.getMainLooper()).idle();
        run.stop();
    }

    private AccountChangeActivity open() {
        MainActivity main = MainRun.login();
        JSONObject supplier = new JSONObject();
        supplier.put("supplierId", 88);
        supplier.put("supplierPhone", "13912345678");
        supplier.put("supplierName", "东门花店");
        // The supplier JSON travels as a string. Its supplierId and supplierPhone come back as
        // supplierId and originPhone in the stored change, and 501 comes back as the change's
        // taskId.
        verify = AppRun.launch(VerifyActivity.class, VerifyActivity.createIntent(main, supplier.toJSONString(), 1, 501));
        MainRun.click(verify.findViewById(R.id.tvNotFind));
        return AppRun.follow(verify, AccountChangeActivity.class);
    }

    @Test
    public void submitsTheNewAccountForReview() throws Exception {
        AccountChangeActivity change = open();
        // Clicking the account row's input_content opens AccountConfigActivity, where the new
        // account is chosen.
        change.ivConfig.findViewById(R.id.input_content).performClick();
        AccountConfigActivity config = AppRun.follow(change, AccountConfigActivity.class);
        ((EditText) config.findViewById(R.id.et_account)).setText("13900000002");
        config.findViewById(R.id.tv_request_captcha).performClick();
        // The captcha request stores its code in supplierCaptchas, and the test reads the code
        // from there to type it in.
        AppRun.waitUntil("the SMS code", () -> !run.store.table("supplierCaptchas").isEmpty());
        ((EditText) config.findViewById(R.id.et_captcha)).setText(run.store.table("supplierCaptchas").get(0).getString("code"));
        config.findViewById(R.id.tv_submit).performClick();
        // The config screen is already finishing when the submit click returns.
        assertTrue(config.isFinishing());
        // The chosen account reaches the change screen only some time after the config screen
        // closes, hence the wait.
        AppRun.waitUntil("the account", () -> "13900000002".equals(change.ivConfig.getText()));

        ((EditText) change.findViewById(R.id.inputName).findViewById(R.id.input_content)).setText("李四");
        // The reason field opens a dialog titled 商户手机号变更, and the option of the same text is
        // tapped in it.
        change.inputInvalidate.findViewById(R.id.input_content).performClick();
        FunctionRun.tapText(FunctionRun.latestDialog("商户手机号变更"), "商户手机号变更");
        // The photo control is looked up in the form by the key picPath, and its upload becomes
        // the first entry of uploads.
        CustomerArea.takePhoto(change, (TakePhotoView) FormUtils.findControlByKey(FormUtils.getFormControls(change), "picPath"));
        MainRun.click(change.tvSubmit);

        AppRun.waitUntil("the change", () -> change.isFinishing());
        JSONObject stored = run.store.table("accountChanges").get(0);
        assertEquals(88, stored.getIntValue("supplierId"));
        assertEquals("13912345678", stored.getString("originPhone"));
        assertEquals("13900000002", stored.getString("targetPhone"));
        assertEquals("李四", stored.getString("targetSupplierContactName"));
        assertEquals("商户手机号变更", stored.getString("reason"));
        // pictures holds the URL of the one uploaded photo.
        assertEquals(run.store.table("uploads").get(0).getString("url"), stored.getString("pictures"));
        assertEquals(501, stored.getIntValue("taskId"));
        // Submitting the change also closes the verify screen that led to it.
        assertTrue(verify.isFinishing());
    }

    @Test
    public void submitWithoutNewAccountIsRefused() {
        AccountChangeActivity change = open();
        MainRun.click(change.tvSubmit);
        // Without a new account the submit stops at this toast, and the change screen stays open.
        assertEquals("商户新登录账号或验证码为空", AppRun.latestToastText());
        assertFalse(change.isFinishing());
        // No request reaches the change endpoint, so the form is refused before any call is made.
        assertTrue(run.backend.requests("/v3/task/modifyPhone").isEmpty());
    }

    /** A channel task's merchant whose account change waits for review opens the change's detail. */
    @Test
    public void pendingChangeOpensFromTheTask() {
        // The task must belong to the logged-in account, so its userId is read from the seeded
        // user.
        int me = run.store.userByEmail("zhang@corp.example").userId;
        CustomerArea.add(run.store, "tasks", "taskId", 501L, "bdId", me, "taskTitle", "渠道绑码", "taskStatus", 1, "taskType", 1, "taskObject", 2);
        // modifySupplierPhoneApplyId 3 links this merchant to the change stored below with applyId
        // 3.
        CustomerArea.add(run.store, "taskSuppliers", "taskId", 501L, "supplierId", 88L, "supplierName", "东门花店", "supplierLoginPhone",
                "13912345678", "actionSet", "4", "modifySupplierPhoneApplyId", 3);
        CustomerArea.add(run.store, "accountChanges", "applyId", 3, "supplierId", 88L, "originPhone", "13912345678", "targetPhone",
                "13900000002", "originSupplierContactName", "王五", "targetSupplierContactName", "李四", "reason", "商户手机号变更", "taskId", 501L);
        com.rallevex.bdtool.mvp.mainfunction.task.TaskActivity tasks = FunctionRun.open(MainRun.login(), "我的任务",
                com.rallevex.bdtool.mvp.mainfunction.task.TaskActivity.class);
        AppRun.waitUntil("the tasks", () -> AppRun.visibleText(tasks).contains("渠道绑码"));
        android.widget.ListView list = tasks.findViewById(R.id.list);
        // The task row is built through the adapter rather than taken from the list's children,
        // and its holder layout is clicked.
        list.getAdapter().getView(0, null, list).findViewById(R.id.ll_task_holder_layout).performClick();
        com.rallevex.bdtool.mvp.mainfunction.task.TaskDetailChannelActivity task = AppRun.follow(tasks,
                com.rallevex.bdtool.mvp.mainfunction.task.TaskDetailChannelActivity.class);
        android.widget.ListView rows = task.findViewById(R.id.lv_taskdetail);
        // One row, since only merchant 88 is stored under task 501.
        AppRun.waitUntil("the task's merchant", () -> rows.getAdapter().getCount() == 1);
        // The merchant's row as the list builds it (the filter panel leaves the list no height under Robolectric).
        rows.getAdapter().getView(0, null, rows).findViewById(R.id.tvSetAccount).performClick();
        // Tapping tvSetAccount on a merchant with a pending change opens the change's detail.
        AccountChangeDetailActivity detail = AppRun.follow(task, AccountChangeDetailActivity.class);
        AppRun.waitUntil("the change", () -> AppRun.visibleText(detail).contains("13900000002"));
        String text = AppRun.visibleText(detail);
        // The merchant is shown as its name followed by its id 88 in full-width parentheses, along
        // with the new contact and the reason.
        assertTrue(text, text.contains("东门花店（88）") && text.contains("李四") && text.contains("商户手机号变更"));
    }
}
