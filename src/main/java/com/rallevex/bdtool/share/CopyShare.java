/*
 * Copy-link channel: rather than opening another app, share puts the content, two spaces and the
 * share URL on the clipboard, with the title as the clip label, and then shows a toast.
 */
package com.rallevex.bdtool.share;

import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;

import com.rallevex.bdtool.R;
import com.pelbeza.commons.tools.Toasts;

public class CopyShare extends AppShare {

    public static CopyShare create(String title, String content, String shareUrl) {
        final CopyShare copyShare = new CopyShare();
        copyShare.setShareUrl(shareUrl);
        copyShare.setContent(content);
        copyShare.setTitle(title);
        return copyShare;
    }

    @Override
    protected int getIconRes() {
        return R.mipmap.ic_share_copy;
    }

    @Override
    protected String getLabel() {
        return "复制链接";
    }

    /**
     * Example: content "Hi" and URL "u" give clipboard text "Hi  u"; a null content appears as
     * "null" by string concatenation.
     */
    @Override
    public void share(Context context) {
        ((ClipboardManager) context.getSystemService(Context.CLIPBOARD_SERVICE)).setPrimaryClip(ClipData.newPlainText(getTitle(), getContent() + "  " + getShareUrl()));
        Toasts.shortToast("复制成功,快去分享吧!");
    }

}
