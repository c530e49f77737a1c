package com.rallevex.bdtool.entity.securitymanager;

/**
 * Request body that attaches an uploaded photo url to a case.
 */
public class UploadPictureBody {

    private int id;
    private String url;

    public UploadPictureBody(int id, String url) {
        this.id = id;
        this.url = url;
    }

    public int getId() {
        return id;
    }

    public String getUrl() {
        return url;
    }
}
