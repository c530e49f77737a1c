/*
 * Entry screen whose intents are passed to the WX SDK. onCreate and onNewIntent both call
 * handleIntent with this activity as the handler, and onResp turns each response into a ShareEvent
 * and finishes.
 */
package com.rallevex.bdtool.share;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;

import com.rallevex.bdtool.R;
import com.tencent.mm.opensdk.modelbase.BaseReq;
import com.tencent.mm.opensdk.modelbase.BaseResp;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.IWXAPIEventHandler;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;
import com.pelbeza.commons.tools.DevUtil;
import com.pelbeza.commons.tools.Toasts;

import org.greenrobot.eventbus.EventBus;

public class WXEntryActivity extends Activity implements IWXAPIEventHandler {

    private IWXAPI api;

    @Override
    public void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        setContentView(R.layout.activity_wxrs);
        this.api = WXAPIFactory.createWXAPI(this, "YOUR_WX_APP_ID");
        try {
            this.api.handleIntent(getIntent(), this);
        } catch (Exception e) {
            // If the intent cannot be handled, the screen just closes without posting any event.
            finish();
        }
    }

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        // setIntent keeps getIntent in step with the newest intent delivered to this existing
        // instance.
        setIntent(intent);
        try {
            this.api.handleIntent(intent, this);
        } catch (Exception e) {
            finish();
        }
    }

    @Override
    public void onReq(BaseReq baseReq) {
    }

    @Override
    public void onResp(BaseResp baseResp) {
        DevUtil.d("share", "wx onResp, errCode = " + baseResp.errCode + " errCode " + baseResp.getType() + " type");
        // Every response posts on the "wx" channel, whichever WX share class sent it: errCode 0
        // gives status 0, and any other code gives -1.
        EventBus.getDefault().post(new ShareEvent("wx", baseResp.errCode == 0 ? 0 : -1));
        // Toasts appear only when DevUtil.isDebug() is true and the response's getType() is 2.
        if (DevUtil.isDebug() && baseResp.getType() == 2) {
            switch (baseResp.errCode) {
                case -2:
                    Toasts.shortToast("分享取消");
                    break;
                case -1:
                    Toasts.shortToast("分享失败");
                    break;
                case 0:
                    Toasts.shortToast("分享成功");
                    break;
            }
        }
        finish();
    }

}
