/*
 * WX chat channel with three kinds of share, chosen by type. Type 1 sends an image request at
 * once. Type 2 downloads the thumbnail and sends a web page with it as a decoded bitmap. Type 3
 * downloads the thumbnail and sends a mini program card with its raw bytes. Every request uses the
 * session scene and goes out through WxBaseShare.send.
 */
package com.rallevex.bdtool.share;

import android.content.Context;
import android.graphics.BitmapFactory;

import com.velvafen.mobile.library.http.FileLoader;
import com.rallevex.bdtool.R;
import com.tencent.mm.opensdk.modelmsg.SendMessageToWX;
import com.tencent.mm.opensdk.modelmsg.WXMediaMessage;
import com.tencent.mm.opensdk.modelmsg.WXMiniProgramObject;
import com.pelbeza.commons.tools.InputStreamUtils;

import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;

public class WxShare extends WxBaseShare {

    public static WxShare createImage(String shareUrl) {
        final WxShare wxShare = new WxShare();
        wxShare.setType(1);
        // The shareUrl serves as the image location and is stored in both imagePath and content.
        wxShare.setImagePath(shareUrl);
        wxShare.setContent(shareUrl);
        return wxShare;
    }

    /**
     * Content is not set here; the mini program card carries only the title, the share URL as
     * webpageUrl, path, userName and miniProgramType.
     */
    public static WxShare createMiniProgram(String title, String thumbUrl, String shareUrl, String path, String userName, int miniProgramType) {
        final WxShare wxShare = new WxShare();
        wxShare.setTitle(title);
        wxShare.setType(3);
        wxShare.setShareUrl(shareUrl);
        wxShare.setThumbUrl(thumbUrl);
        wxShare.setPath(path);
        wxShare.setUserName(userName);
        wxShare.setMiniProgramType(miniProgramType);
        return wxShare;
    }

    public static WxShare createWebpage(String title, String content, String thumbUrl, String shareUrl) {
        final WxShare wxShare = new WxShare();
        wxShare.setTitle(title);
        wxShare.setType(2);
        wxShare.setContent(content);
        wxShare.setShareUrl(shareUrl);
        wxShare.setThumbUrl(thumbUrl);
        return wxShare;
    }

    /**
     * When set, receives the share type once share has finished its switch.
     */
    private WXShareCallback callback;


    @Override
    protected int getIconRes() {
        return R.mipmap.ic_channel_wx;
    }

    @Override
    protected String getLabel() {
        return "微信";
    }

    /**
     * Fills a WXMiniProgramObject and attaches the thumbnail as raw bytes in thumbData, whereas
     * the web page branch passes a decoded Bitmap instead.
     */
    private SendMessageToWX.Req buildMiniProgramReq(String title, String url, byte[] thumbBytes, String userName, String path, int miniProgramType) {
        final WXMiniProgramObject wxMiniProgramObject = new WXMiniProgramObject();
        wxMiniProgramObject.webpageUrl = url;
        wxMiniProgramObject.userName = userName;
        wxMiniProgramObject.path = path;
        wxMiniProgramObject.miniprogramType = miniProgramType;
        final WXMediaMessage wxMediaMessage = new WXMediaMessage(wxMiniProgramObject);
        wxMediaMessage.title = title;
        wxMediaMessage.thumbData = thumbBytes;
        return buildReq(wxMediaMessage);
    }

    @Override
    int getScene() {
        return SendMessageToWX.Req.WXSceneSession;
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
                    // Without the thumbnail nothing is sent for this share.
                    @Override
                    public void onFailed(Exception e) {
                    }

                    @Override
                    public void onProgress(int i, int i2, int i3) {
                    }

                    @Override
                    public void onSuccess(File file) {
                        // try-with-resources closes the stream after the request is built and
                        // sent; if decodeStream yields null, the page goes out without a
                        // thumbnail.
                        try (FileInputStream in = new FileInputStream(file)) {
                            send(createWebpageReq(getTitle(), getContent(), getShareUrl(), BitmapFactory.decodeStream(in)));
                        } catch (IOException e) {
                            e.printStackTrace();
                        }
                    }
                });
                break;
            case 3:
                FileLoader.download(getThumbUrl(), new FileLoader.DownloadListener() {
                    @Override
                    public void onFailed(Exception e) {
                    }

                    @Override
                    public void onProgress(int i, int i2, int i3) {
                    }

                    @Override
                    public void onSuccess(File file) {
                        try {
                            // The whole downloaded file is read into memory and used as the
                            // thumbnail bytes as is, without resizing.
                            byte[] thumbBytes = InputStreamUtils.InputStreamTOByte(new FileInputStream(file));
                            send(buildMiniProgramReq(getTitle(), getShareUrl(), thumbBytes, getUserName(), getPath(), getMiniProgramType()));
                        } catch (IOException e) {
                            // Any exception while reading or sending is only printed, and no
                            // request goes out.
                            e.printStackTrace();
                        }catch (Exception e){
                            e.printStackTrace();
                        }
                    }
                });
                break;
            default:
                break;
        }
        // Called right after the switch, so for types 2 and 3 it runs once the download has been
        // started, not necessarily after sending. An unknown type reaches only this call.
        if (callback != null) {
            callback.onShared(getType());
        }
    }

    public interface WXShareCallback {
        void onShared(int type);
    }

}
