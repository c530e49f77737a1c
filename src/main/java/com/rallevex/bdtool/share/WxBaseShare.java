/*
 * Request building shared by the WX share channels. Subclasses choose the scene through getScene,
 * wrap their content in a WXMediaMessage with the helpers here, and pass the request to send,
 * which uses the WXApi singleton.
 */
package com.rallevex.bdtool.share;

import android.graphics.Bitmap;

import com.tencent.mm.opensdk.modelmsg.SendMessageToWX;
import com.tencent.mm.opensdk.modelmsg.WXImageObject;
import com.tencent.mm.opensdk.modelmsg.WXMediaMessage;
import com.tencent.mm.opensdk.modelmsg.WXWebpageObject;

abstract class WxBaseShare extends AppShare {

    /**
     * Example: the prefix "webpage" with current millis 12345 gives "webpage12345"; a null prefix
     * gives just "12345".
     */
    private String buildTransactionId(String transactionId) {
        return transactionId == null ? String.valueOf(System.currentTimeMillis()) : transactionId + System.currentTimeMillis();
    }

    abstract int getScene();

    SendMessageToWX.Req createImageReq(String imagePath) {
        WXImageObject wXImageObject = new WXImageObject();
        wXImageObject.setImagePath(imagePath);
        WXMediaMessage wXMediaMessage = new WXMediaMessage();
        wXMediaMessage.mediaObject = wXImageObject;
        return buildReq(wXMediaMessage);
    }

    SendMessageToWX.Req createWebpageReq(String title, String content, String shareUrl, Bitmap bitmap) {
        WXWebpageObject wXWebpageObject = new WXWebpageObject();
        wXWebpageObject.webpageUrl = shareUrl;
        WXMediaMessage wXMediaMessage = new WXMediaMessage(wXWebpageObject);
        wXMediaMessage.title = title;
        wXMediaMessage.description = content;
        // A null bitmap, such as one from a failed decode, sends the page without a thumbnail.
        if (bitmap != null) {
            wXMediaMessage.setThumbImage(bitmap);
        }
        return buildReq(wXMediaMessage);
    }

    void send(SendMessageToWX.Req req) {
        WXApi.getApi().sendReq(req);
    }

    SendMessageToWX.Req buildReq(WXMediaMessage wXMediaMessage) {
        SendMessageToWX.Req req = new SendMessageToWX.Req();
        req.message = wXMediaMessage;
        // Every request uses the "webpage" prefix, including image and mini program requests.
        req.transaction = buildTransactionId("webpage");
        req.scene = getScene();
        return req;
    }


}
