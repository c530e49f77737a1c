package com.velvafen.mobile.library.utils;

import android.os.CountDownTimer;

/**
 * A count down on the main thread: onTick every countDownInterval ms until millisInFuture has
 * passed, then onFinish. start() begins it and cancel() stops it.
 */
public abstract class CountDownTimerUtil extends CountDownTimer {

    public CountDownTimerUtil(long millisInFuture, long countDownInterval) {
        super(millisInFuture, countDownInterval);
    }
}
