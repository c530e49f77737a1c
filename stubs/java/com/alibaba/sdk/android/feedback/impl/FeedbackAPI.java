/*
 * Stand-in for com.alibaba.sdk.android.feedback.impl.FeedbackAPI of the Alibaba Cloud feedback SDK
 * (served by no registry here). It opens no web feedback page and sends nothing; it counts how often
 * the feedback page was asked for (openCount, stand-in only, for tests).
 */
package com.alibaba.sdk.android.feedback.impl;

import java.util.concurrent.atomic.AtomicInteger;

public class FeedbackAPI {

    /** How many times openFeedbackActivity was called (stand-in only). */
    public static final AtomicInteger openCount = new AtomicInteger();

    public static void openFeedbackActivity() {
        openCount.incrementAndGet();
    }
}
