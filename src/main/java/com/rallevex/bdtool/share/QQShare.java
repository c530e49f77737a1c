/*
 * QQ channel: the two factories fill an image share (type 1) or a web page share (type 2), and
 * share hands the whole object to QQShareActivity, which calls the QQ SDK.
 */
package com.rallevex.bdtool.share;

import android.content.Context;

import com.rallevex.bdtool.R;

public class QQShare extends AppShare {

    public static QQShare create(String imagePath) {
        final QQShare qqShare = new QQShare();
        qqShare.setImagePath(imagePath);
        // QQShareActivity reads the image from content, not imagePath, so both are set to the same
        // value.
        qqShare.setContent(imagePath);
        qqShare.setType(1);
        return qqShare;
    }

    public static QQShare createDetailed(String title, String content, String thumbUrl, String shareUrl) {
        final QQShare qqShare = new QQShare();
        qqShare.setTitle(title);
        qqShare.setContent(content);
        qqShare.setShareUrl(shareUrl);
        qqShare.setThumbUrl(thumbUrl);
        qqShare.setType(2);
        return qqShare;
    }

    @Override
    protected int getIconRes() {
        return R.mipmap.ic_channel_qq;
    }

    @Override
    protected String getLabel() {
        return "QQ";
    }

    @Override
    public void share(Context context) {
        QQShareActivity.start(context, this);
    }
}
