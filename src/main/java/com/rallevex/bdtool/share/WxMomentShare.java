/*
 * WX timeline channel. The factories fill an image share (type 1) or a web page share (type 2),
 * and share sends the matching request with the timeline scene. An image request goes out at once.
 * A web page request is sent only after FileLoader has downloaded the thumbnail and it has been
 * decoded into a bitmap.
 */
package com.rallevex.bdtool.share;

import android.content.Context;
import android.graphics.BitmapFactory;

import com.velvafen.mobile.library.http.FileLoader;
import com.rallevex.bdtool.R;
import com.tencent.mm.opensdk.modelmsg.SendMessageToWX;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.IOException;

public class WxMomentShare extends WxBaseShare {

    public static WxMomentShare createImage(String shareUrl) {
        final WxMomentShare wxMomentShare = new WxMomentShare();
        wxMomentShare.setType(1);
        // The shareUrl is stored as both imagePath and content; share sends imagePath, and the
        // dialog preview can fall back to content.
        wxMomentShare.setImagePath(shareUrl);
        wxMomentShare.setContent(shareUrl);
        return wxMomentShare;
    }

    /**
     * When set, receives the share type at the end of share.
     */
    private WxMomentShareCallback callback;

    public static WxMomentShare createWebpage(String title, String content, String thumbUrl, String shareUrl) {
        final WxMomentShare wxMomentShare = new WxMomentShare();
        wxMomentShare.setType(2);
        wxMomentShare.setTitle(title);
        wxMomentShare.setContent(content);
        wxMomentShare.setShareUrl(shareUrl);
        wxMomentShare.setThumbUrl(thumbUrl);
        return wxMomentShare;
    }


    @Override
    protected int getIconRes() {
        return R.mipmap.ic_share_channel_moment;
    }

    @Override
    protected String getLabel() {
        return "朋友圈";
    }

    @Override
    int getScene() {
        return SendMessageToWX.Req.WXSceneTimeline;
    }

    @Override
    public void share(Context context) {
        switch (getType()) {
            case 1:
                send(createImageReq(getImagePath()));
                break;
            case 2:
                // the thumbnail has to be downloaded before the web page can be sent
                FileLoader.download(getThumbUrl(), new FileLoader.DownloadListener() {
                    // A failed download sends nothing and posts no event.
                    @Override
                    public void onFailed(Exception e) {
                    }

                    @Override
                    public void onProgress(int i, int i2, int i3) {
                    }

                    @Override
                    public void onSuccess(File file) {
                        FileInputStream in = null;
                        try {
                            in = new FileInputStream(file);
                            // decodeStream returns null for a file it cannot decode, and the
                            // request then goes out without a thumbnail.
                            send(createWebpageReq(getTitle(), getContent(), getShareUrl(), BitmapFactory.decodeStream(in)));
                        } catch (FileNotFoundException e) {
                            e.printStackTrace();
                        } finally {
                            // The stream is closed whether or not sending succeeded, and a failure
                            // to close is ignored.
                            if (in != null) {
                                try {
                                    in.close();
                                } catch (IOException ignored) {
                                }
                            }
                        }
                    }
                });
                break;
            default:
                break;
        }
        // Runs as soon as the switch ends. For type 2 that is when FileLoader.download returns,
        // which is not necessarily after the request has gone out. Any type other than 1 or 2
        // reaches only this call.
        if (callback != null) {
            callback.onShared(getType());
        }
    }

    public interface WxMomentShareCallback {
        void onShared(int type);
    }
}
