/*
 * Plain holder for one message summary row: the unread count, the message type as a code and as a
 * name, the summary text, and the notify time both as a long and as relative text.
 */
package com.rallevex.bdtool.entity;

/**
 * 消息实体
 */
public class NotifyBean {

    /**
     * An int with no bounds check; setUnreadCnt stores whatever it is given, including negative
     * values.
     */
    private int unreadCnt;
    private int msgType;
    private String msgTypeName;
    private String msgSummary;
    /**
     * Set separately from notifyTime; nothing here keeps the relative text in step with the long
     * value.
     */
    private String relativeNotifyTime;
    private long notifyTime;

    public String getMsgSummary() {
        return msgSummary;
    }

    public int getMsgType() {
        return msgType;
    }

    public String getMsgTypeName() {
        return msgTypeName;
    }

    public long getNotifyTime() {
        return notifyTime;
    }

    public String getRelativeNotifyTime() {
        return relativeNotifyTime;
    }

    public int getUnreadCnt() {
        return unreadCnt;
    }

    public void setMsgSummary(String msgSummary) {
        this.msgSummary = msgSummary;
    }

    public void setMsgType(int msgType) {
        this.msgType = msgType;
    }

    public void setMsgTypeName(String msgTypeName) {
        this.msgTypeName = msgTypeName;
    }

    public void setNotifyTime(long notifyTime) {
        this.notifyTime = notifyTime;
    }

    public void setRelativeNotifyTime(String relativeNotifyTime) {
        this.relativeNotifyTime = relativeNotifyTime;
    }

    public void setUnreadCnt(int unreadCnt) {
        this.unreadCnt = unreadCnt;
    }
}
