/*
 * Turns share settings into AppShare objects and shows them. fromJson reads a JSON object, fills
 * defaults for missing keys, and picks a factory by channel and shareType. showShareDialog then
 * either shares a single channel at once, or builds a bottom dialog with an optional image preview
 * and one item per channel.
 */
package com.rallevex.bdtool.share;

import android.app.Activity;
import android.app.Dialog;
import android.content.DialogInterface;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.TextView;

import com.velvafen.mobile.library.utils.PicassoUtil;
import com.rallevex.bdtool.R;
import com.rallevex.bdtool.mvp.photo.CheckPhotoActivity;
import com.pelbeza.commons.tools.Arrays;
import com.pelbeza.commons.tools.Util;

import java.util.List;

import org.apmem.tools.layouts.FlowLayout;
import org.json.JSONObject;

public class ShareTools {

    /**
     * Missing keys fall back to defaults: no channel means "wx" and no shareType means 2, so an
     * empty object yields a WX web page share with the default title and URLs. Returns null for an
     * unknown channel, and for a shareType other than 1 or 2 on wx, wx_moment, qq and wx_work.
     */
    public static AppShare fromJson(JSONObject json) {
        AppShare appShare = null;

        final String title = json.optString("title", "BD工具");
        final String content = json.optString("content", "");
        final String thumbUrl = json.optString("thumbUrl", "https://image2.share.example/bdtool_share_defaullt.png");
        final String shareUrl = json.optString("shareUrl", "http://www.share.example");

        final String channel = json.optString("channel", "wx");

        final String userName = json.optString("userName", "");
        final String path = json.optString("path", "");
        // 1 = image, 2 = web page
        final int shareType = json.optInt("shareType", 2);
        final int miniProgramType = json.optInt("miniProgramType", 0);

        switch (channel) {
            case "wx": {
                if (shareType == 1) {
                    // For image shares the shareUrl value is used as the image location. For
                    // example, {"channel":"wx","shareType":1,"shareUrl":"a.png"} gives a type 1
                    // WxShare whose imagePath and content are both "a.png".
                    appShare = WxShare.createImage(shareUrl);
                } else if (shareType == 2) {
                    appShare = WxShare.createWebpage(title, content, thumbUrl, shareUrl);
                } else {
                    return null;
                }
            }
            break;
            case "wx_moment": {
                if (shareType == 1) {
                    appShare = WxMomentShare.createImage(shareUrl);
                } else if (shareType == 2) {
                    appShare = WxMomentShare.createWebpage(title, content, thumbUrl, shareUrl);
                } else {
                    return null;
                }
            }
            break;

            case "qq": {
                if (shareType == 1) {
                    appShare = QQShare.create(shareUrl);
                } else if (shareType == 2) {
                    appShare = QQShare.createDetailed(title, content, thumbUrl, shareUrl);
                } else {
                    return null;
                }
            }
            break;
            // screenshot, copy and wx_miniProgram ignore shareType, and screenshot ignores every
            // other key as well.
            case "screenshot": {
                appShare = ScreenShotShare.create();
            }
            break;
            case "copy": {
                appShare = CopyShare.create(title, content, shareUrl);
            }
            break;

            case "wx_miniProgram": {
                // The mini program share also goes through WxShare, as type 3, taking path,
                // userName and miniProgramType from the JSON.
                appShare = WxShare.createMiniProgram(title, thumbUrl, shareUrl, path, userName, miniProgramType);
            }
            break;
            case "wx_work": {
                if (shareType == 1) {
                    appShare = WxWorkShare.newImageShare(shareUrl);
                } else if (shareType == 2) {
                    appShare = WxWorkShare.newLinkShare(title, content, thumbUrl, shareUrl);
                } else {
                    return null;
                }
            }
            break;
            default:
                break;
        }
        return appShare;
    }

    /**
     * An empty list does nothing. A single entry is shared at once with no dialog, so
     * onDismissListener is never attached in that case. Only the first entry decides the preview:
     * if its type is 1, the image is loaded from imagePath, or from content when imagePath is
     * empty, and tapping it opens CheckPhotoActivity.
     */
    public static void showShareDialog(final Activity fragmentActivity, String title, List<AppShare> list, DialogInterface.OnDismissListener onDismissListener) {
        if (Arrays.isEmpty(list)) {
            return;
        }
        if (list.size() == 1) {
            list.get(0).share(fragmentActivity);
            return;
        }
        final Dialog dialog = new Dialog(fragmentActivity, R.style.ShapeDialog);
        dialog.setContentView(R.layout.view_share_channel);
        if (list.get(0).getType() == 1) {
            final ImageView imageView = (ImageView) dialog.findViewById(R.id.iv_share_image);
            imageView.setVisibility(View.VISIBLE);
            String imagePath = TextUtils.isEmpty(list.get(0).getImagePath()) ? list.get(0).getContent() : list.get(0).getImagePath();
            PicassoUtil.load(fragmentActivity, imagePath).into(imageView);
            imageView.setOnClickListener(
                    v -> fragmentActivity.startActivity(CheckPhotoActivity.createViewIntent(fragmentActivity, imagePath, false)));
        }
        ((TextView) dialog.findViewById(R.id.tv_share_title)).setText(title);
        final FlowLayout flowLayout = (FlowLayout) dialog.findViewById(R.id.ly_share_channels);
        for (AppShare appShare : list) {
            final View itemView = appShare.createItemView(fragmentActivity, dialog, onDismissListener);
            final ViewGroup.MarginLayoutParams marginLayoutParams = (ViewGroup.MarginLayoutParams) flowLayout.getLayoutParams();
            if (itemView != null) {
                // three items per row
                itemView.setLayoutParams(new ViewGroup.LayoutParams((Util.getScreenWidth(fragmentActivity) - marginLayoutParams.leftMargin - marginLayoutParams.rightMargin) / 3, ViewGroup.LayoutParams.WRAP_CONTENT));
                flowLayout.addView(itemView);
            }
        }
        Window window = dialog.getWindow();
        // Without a window the dialog is never shown.
        if (window == null) {
            return;
        }
        window.setWindowAnimations(R.style.windowAnimationBottom);
        WindowManager.LayoutParams attributes = window.getAttributes();
        // Full screen width together with bottom gravity makes the dialog sit as a sheet along the
        // bottom edge.
        attributes.width = Util.getScreenWidth(fragmentActivity);
        attributes.gravity = Gravity.BOTTOM;
        window.setAttributes(attributes);
        dialog.show();
    }

}
