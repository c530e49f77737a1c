package com.rallevex.bdtool.entity.securitymanager;

/**
 * Posted on EventBus by a case row: requestType 34 asks for a photo for the row at position, 17
 * asks to sync the row's photo (id and url) to the police.
 */
public class SecurityManagerItemEvent {

    private int requestType;
    private int position;
    private int id;
    private String url;

    public SecurityManagerItemEvent(int requestType, int position, int id, String url) {
        this.requestType = requestType;
        this.position = position;
        this.id = id;
        this.url = url;
    }

    public int getRequestType() {
        return requestType;
    }

    public int getPosition() {
        return position;
    }

    public int getId() {
        return id;
    }

    public String getUrl() {
        return url;
    }
}
