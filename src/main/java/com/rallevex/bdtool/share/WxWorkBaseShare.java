/*
 * Builds message objects from the com.tencent.wework SDK models and passes them to
 * WXWorkApi.getApi() for sending; subclasses pick a builder, then hand its result to send.
 */
package com.rallevex.bdtool.share;

import com.tencent.wework.api.model.BaseMessage;
import com.tencent.wework.api.model.WWMediaImage;
import com.tencent.wework.api.model.WWMediaLink;

abstract class WxWorkBaseShare extends AppShare {
    void send(BaseMessage message) {
        WXWorkApi.getApi().sendMessage(message);
    }

    /**
     * Wraps a local image file path in an image message tagged with the app and agent identifiers
     * below.
     */
    BaseMessage createImageMessage(String path) {
        WWMediaImage wwMediaImage = new WWMediaImage();
        wwMediaImage.filePath = path;
        wwMediaImage.appId = "YOUR_WXWORK_APP_ID";
        wwMediaImage.agentId = "YOUR_WXWORK_AGENT_ID";

        return wwMediaImage;
    }

    /**
     * Maps the arguments onto a link card: url becomes the page link, imgUrl the thumbnail, desp
     * the description.
     */
    BaseMessage createLinkMessage(String title, String desp, String url, String imgUrl) {
        WWMediaLink wwMediaLink = new WWMediaLink();
        wwMediaLink.webpageUrl = url;
        wwMediaLink.thumbUrl = imgUrl;
        wwMediaLink.title = title;
        wwMediaLink.description = desp;
        wwMediaLink.appId = "YOUR_WXWORK_APP_ID";
        wwMediaLink.agentId = "YOUR_WXWORK_AGENT_ID";

        return wwMediaLink;
    }
}
