/*
 * Runs WheelView work for the codes its timer tasks send: 2000 starts a smooth scroll that settles
 * on an item, 1000 redraws, and 3000 reports the selected item. Any other code is ignored.
 */
package com.rallevex.bdtool.view.datepick;

import android.os.Handler;
import android.os.Message;

final class MessageHandler extends Handler
{
    final WheelView wheelView;

    MessageHandler(WheelView loopview)
    {
        wheelView = loopview;
    }

    public final void handleMessage(Message message)
    {
        switch (message.what)
        {
            case 2000:
                wheelView.smoothScroll(1);
                break;
            case 1000:
                wheelView.invalidate();
                break;
            case 3000:
                wheelView.onItemSelected();
                break;
            default:
                return;

        }
    }
}
