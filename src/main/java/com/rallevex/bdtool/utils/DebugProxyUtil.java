package com.rallevex.bdtool.utils;

/**
 * use to define and handle some debug invoke
 */
public class DebugProxyUtil {
    /**
     * Defaults to a no-op; setting it to null makes track() throw NullPointerException.
     */
    public static DebugTrackInterface tracker = new DebugTrackInterface() {
        @Override
        public void onTrack() {
        }
    };

    public static void track() {
        tracker.onTrack();
    }

    public interface DebugTrackInterface {
        void onTrack();
    }
}
