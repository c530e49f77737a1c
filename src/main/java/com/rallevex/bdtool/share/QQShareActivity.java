/*
 * Short-lived screen that carries out one QQ share. start passes the QQShare as a serializable
 * extra. onCreate checks that QQ is installed, builds a Bundle for an image or a web page, and
 * calls shareToQQ with this activity as the listener. The result comes back in onActivityResult,
 * which hands it to the SDK so that it calls onComplete, onCancel or onError. Each of these posts
 * a ShareEvent on the "qq" channel, with status 0 on complete and -1 otherwise, and then finishes.
 */
package com.rallevex.bdtool.share;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

import com.rallevex.bdtool.base.BaseToolbarActivity;
import com.tencent.tauth.IUiListener;
import com.tencent.tauth.Tencent;
import com.tencent.tauth.UiError;
import com.pelbeza.commons.tools.Toasts;

import org.greenrobot.eventbus.EventBus;

public class QQShareActivity extends BaseToolbarActivity implements IUiListener {

    private void shareImage(String imagePath, Tencent tencent) {
        final Bundle bundle = new Bundle();
        bundle.putInt("req_type", 5);
        bundle.putString("imageLocalUrl", imagePath);
        bundle.putString("appName", "BD工具");
        bundle.putInt("cflag", 0);
        tencent.shareToQQ(this, bundle, this);
    }

    private void shareWebpage(String title, String summary, String imageUrl, String targetUrl, Tencent tencent) {
        final Bundle bundle = new Bundle();
        bundle.putInt("req_type", 1);
        bundle.putString("title", title);
        bundle.putString("summary", summary);
        bundle.putString("imageUrl", imageUrl);
        bundle.putString("targetUrl", targetUrl);
        bundle.putString("appName", "BD工具");
        bundle.putInt("cflag", 0);
        tencent.shareToQQ(this, bundle, this);
    }

    public static void start(Context context, QQShare qqShare) {
        final Intent intent = new Intent(context, QQShareActivity.class).putExtra("qqShare", qqShare);
        // Starting an activity from a context that is not an Activity requires
        // FLAG_ACTIVITY_NEW_TASK; otherwise startActivity throws.
        if (!(context instanceof Activity)) {
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        }
        context.startActivity(intent);
    }

    @Override
    protected void onActivityResult(int requestCode, int responseCode, Intent intent) {
        // Passes the result to the SDK with this activity as the listener, then ends the activity
        // whatever the outcome.
        Tencent.onActivityResultData(requestCode, responseCode, intent, this);
        finish();
    }

    @Override
    public void onCancel() {
        EventBus.getDefault().post(new ShareEvent("qq", -1));
        Toasts.shortToast("分享取消");
        finish();
    }

    @Override
    public void onComplete(Object response) {
        EventBus.getDefault().post(new ShareEvent("qq", 0));
        Toasts.shortToast("分享成功");
        finish();
    }

    @Override
    protected int contentView() {
        return 0;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        final Tencent tencent = Tencent.createInstance("YOUR_QQ_APP_ID", this);
        if (tencent.isQQInstalled(getActivity())) {
            final QQShare qqShare = (QQShare) getIntentExtras().getSerializable("qqShare");
            // With no extra the method returns, and the activity stays open without posting any
            // event.
            if (qqShare == null) {
                return;
            }
            if (qqShare.getType() == 2) {
                shareWebpage(qqShare.getTitle(), qqShare.getContent(), qqShare.getThumbUrl(), qqShare.getShareUrl(), tencent);
            }
            // A type 2 share falls through this check and returns below; a type other than 1 or 2
            // sends nothing and also leaves the activity open.
            if (qqShare.getType() == 1) {
                shareImage(qqShare.getContent(), tencent);
                return;
            }
            return;
        }
        Toasts.shortToast("QQ未安装");
        // A missing QQ app is reported like a cancel: status -1 is posted and the activity
        // finishes.
        onCancel();
    }

    @Override
    public void onError(UiError error) {
        EventBus.getDefault().post(new ShareEvent("qq", -1));
        Toasts.shortToast("分享失败");
        finish();
    }

}
