/*
 * Passes the wheel's current item index to its listener, reading both when run executes rather
 * than at construction.
 */
package com.rallevex.bdtool.view.datepick;

final class OnItemSelectedRunnable implements Runnable
{
    final WheelView wheelView;

    OnItemSelectedRunnable(WheelView loopview)
    {
        wheelView = loopview;
    }

    public final void run()
    {
        wheelView.onItemSelectedListener.onItemSelected(wheelView.getCurrentItem());
    }
}
