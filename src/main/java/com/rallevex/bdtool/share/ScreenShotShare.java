/*
 * Screenshot channel: it carries no data, and share only posts a ShareEvent on the "screenshot"
 * channel with status 1, leaving any further work to EventBus subscribers.
 */
package com.rallevex.bdtool.share;

import android.content.Context;

import com.rallevex.bdtool.R;

import org.greenrobot.eventbus.EventBus;

public class ScreenShotShare extends AppShare {

    public static ScreenShotShare create() {
        return new ScreenShotShare();
    }

    @Override
    protected int getIconRes() {
        return R.mipmap.ic_share_screenshot;
    }

    @Override
    protected String getLabel() {
        return "截图分享";
    }

    @Override
    public void share(Context context) {
        EventBus.getDefault().post(new ShareEvent("screenshot", 1));
    }

}
