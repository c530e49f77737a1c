/*
 * Share target whose static factories store image or link data and a type code; on share, the type
 * code picks which base-class builder turns the stored fields into a message, which is then sent.
 */
package com.rallevex.bdtool.share;

import android.content.Context;

import com.rallevex.bdtool.R;

public class WxWorkShare extends WxWorkBaseShare {
    @Override
    protected int getIconRes() {
        return R.mipmap.ic_share_wxwork;
    }

    @Override
    protected String getLabel() {
        return "企业微信";
    }

    /**
     * Type 1; the path is stored both as the image path and as the content.
     */
    public static WxWorkShare newImageShare(String path) {
        WxWorkShare share = new WxWorkShare();
        share.setType(1);
        share.setImagePath(path);
        share.setContent(path);

        return share;
    }

    /**
     * Arguments arrive as title, text, imgUrl, url; share passes them on in createLinkMessage's
     * order, with the url before the thumbnail.
     */
    public static WxWorkShare newLinkShare(String title, String text, String imgUrl, String url) {
        WxWorkShare share = new WxWorkShare();
        share.setTitle(title);
        share.setType(2);
        share.setContent(text);
        share.setShareUrl(url);
        share.setThumbUrl(imgUrl);

        return share;
    }

    /**
     * The context is not used, and a type other than 1 or 2 sends nothing.
     */
    @Override
    public void share(Context context) {
        // 1 = image, 2 = link
        switch (getType()) {
            case 1:
                send(createImageMessage(getImagePath()));
                break;
            case 2:
                send(createLinkMessage(getTitle(), getContent(), getShareUrl(), getThumbUrl()));
        }
    }
}
