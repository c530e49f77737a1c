/*
 * Tests that BaseAsyncTask delivers its result to onPostWork, or the exception it threw to
 * onPostException, on the main looper's thread. Task records what arrived and on which thread in
 * two AtomicReferences. runUntilDelivered drives Robolectric's main looper until something lands
 * or five seconds pass. The third test shows that delivery waits for that looper to run.
 */
package com.pelbeza.commons.tools;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import java.util.concurrent.atomic.AtomicReference;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

/** Background work hands its result, or what it threw, to the main thread. */
@RunWith(RobolectricTestRunner.class)
@Config(application = android.app.Application.class)
public class BaseAsyncTaskTest {

    /**
     * null means nothing has been delivered yet, which is the condition runUntilDelivered polls
     * for.
     */
    private final AtomicReference<Object> delivered = new AtomicReference<>();
    private final AtomicReference<Thread> deliveredOn = new AtomicReference<>();

    private class Task extends BaseAsyncTask<String, Void, Integer> {
        @Override
        protected Integer workInBackground(String... params) throws Exception {
            // An empty string is the failing input: exec("") should reach onPostException carrying
            // this IllegalArgumentException.
            if (params[0].isEmpty()) {
                throw new IllegalArgumentException("empty");
            }
            return params[0].length();
        }

        @Override
        protected void onPostWork(Integer result) {
            deliveredOn.set(Thread.currentThread());
            delivered.set(result);
        }

        @Override
        protected void onPostException(Exception e) {
            // super runs first so the base class's own handling still happens before the exception
            // is recorded.
            super.onPostException(e);
            deliveredOn.set(Thread.currentThread());
            delivered.set(e);
        }
    }

    private void runUntilDelivered() {
        long end = System.currentTimeMillis() + 5000;
        while (delivered.get() == null && System.currentTimeMillis() < end) {
            // idle runs whatever is queued on the main looper, and yield lets the worker post
            // before the next check. After 5000 ms the loop simply ends, leaving the assertions to
            // report the failure.
            shadowOf(Looper.getMainLooper()).idle();
            Thread.yield();
        }
    }

    @Test
    public void resultReachesOnPostWorkOnMainThread() {
        new Task().exec("abcd");
        runUntilDelivered();
        assertEquals(4, delivered.get());
        assertEquals(Looper.getMainLooper().getThread(), deliveredOn.get());
    }

    @Test
    public void exceptionReachesOnPostException() {
        new Task().exec("");
        runUntilDelivered();
        assertTrue(delivered.get() instanceof IllegalArgumentException);
        assertEquals(Looper.getMainLooper().getThread(), deliveredOn.get());
    }

    @Test
    public void nothingIsDeliveredBeforeTheMainLooperRuns() {
        // Without an idle call, anything posted to the main looper stays queued, so delivered must
        // still be null.
        new Task().exec("abc");
        assertNull(delivered.get());
    }
}
