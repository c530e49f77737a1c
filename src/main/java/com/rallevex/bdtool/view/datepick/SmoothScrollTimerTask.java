/*
 * Animation step that moves WheelView's totalScrollY by totalDistance over repeated runs. Each run
 * covers a tenth of what remains, and at least one pixel, then posts 1000 to redraw. It finishes
 * by cancelling itself and sending 3000 so the wheel reports its selected item. That happens when
 * at most one pixel remains or, on a non-looping wheel, when the next step would reach the first
 * or last item's offset.
 */
package com.rallevex.bdtool.view.datepick;

import java.util.TimerTask;

final class SmoothScrollTimerTask extends TimerTask
{
    final WheelView wheelView;

    int totalDistance;
    int remainingDistance;
    int step;

    SmoothScrollTimerTask(WheelView wheelView, int distance)
    {
        step = 0;
        this.wheelView = wheelView;
        totalDistance = distance;
        remainingDistance = Integer.MAX_VALUE;
    }

    public final void run()
    {
        // Integer.MAX_VALUE marks the first run
        if (remainingDistance == Integer.MAX_VALUE)
        {
            remainingDistance = totalDistance;
        }
        // With 25 remaining, the steps are 2, 2, 2 and then 1 each time. From 19 down, the
        // truncated tenth is 1 or 0, and 0 is raised to ±1 below.
        step = (int)((float)remainingDistance * 0.1F);
        if (step == 0)
        {
            if (remainingDistance < 0)
            {
                step = -1;
            }
            else
            {
                step = 1;
            }
        }
        if (Math.abs(remainingDistance) <= 1)
        {
            wheelView.cancelScrollTask();
            wheelView.handler.sendEmptyMessage(3000);
        }
        else
        {

            wheelView.totalScrollY = step + wheelView.totalScrollY;
            if (!wheelView.isLoop)
            {
                float itemHeight = wheelView.itemHeight;
                // The bounds are the offsets of the first and last items, measured relative to
                // initPosition.
                float top = (float)(-wheelView.initPosition) * itemHeight;
                float bottom = (float)(wheelView.getItemsCount() - 1 - wheelView.initPosition) * itemHeight;
                if ((float)wheelView.totalScrollY <= top || (float)wheelView.totalScrollY >= bottom)
                {
                    // The step is undone so the offset stays strictly between the two bound
                    // offsets.
                    wheelView.totalScrollY = wheelView.totalScrollY - step;
                    wheelView.cancelScrollTask();
                    wheelView.handler.sendEmptyMessage(3000);
                    return;
                }
            }
            wheelView.handler.sendEmptyMessage(1000);
            remainingDistance = remainingDistance - step;
        }
    }
}
