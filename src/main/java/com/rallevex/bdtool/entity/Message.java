/*
 * Holds one message's id, title, times, read flag, type and content as plain fields with
 * accessors, and computes nothing from one field to another.
 */
package com.rallevex.bdtool.entity;

public class Message {

    private int messageId;
    private String messageTitle;
    private String messageTime;
    /**
     * isRead is an int, not a boolean, and this class gives no meaning to particular values.
     */
    private int isRead;
    private int typeId;
    private String typeName;
    /**
     * Typed as Object, so the content can have any shape, and callers must check its runtime type
     * before casting.
     */
    private Object messageContent;
    /**
     * diffTime and notifyTime are longs, while messageTime and relativeNotifyTime are Strings.
     * None of them is derived from another here, so each must be set separately.
     */
    private long diffTime;
    private String detailUrl;
    private long notifyTime;
    private String relativeNotifyTime;

    public String getDetailUrl() {
        return detailUrl;
    }

    public long getDiffTime() {
        return diffTime;
    }

    public int getIsRead() {
        return isRead;
    }

    /**
     * Returns the raw Object, so a wrong cast fails with ClassCastException at the caller, not
     * here.
     */
    public Object getMessageContent() {
        return messageContent;
    }

    public int getMessageId() {
        return messageId;
    }

    public String getMessageTime() {
        return messageTime;
    }

    public String getMessageTitle() {
        return messageTitle;
    }

    public long getNotifyTime() {
        return notifyTime;
    }

    public String getRelativeNotifyTime() {
        return relativeNotifyTime;
    }

    public int getTypeId() {
        return typeId;
    }

    public String getTypeName() {
        return typeName;
    }

    public void setDetailUrl(String detailUrl) {
        this.detailUrl = detailUrl;
    }

    public void setDiffTime(long diffTime) {
        this.diffTime = diffTime;
    }

    public void setIsRead(int isRead) {
        this.isRead = isRead;
    }

    public void setMessageContent(Object messageContent) {
        this.messageContent = messageContent;
    }

    public void setMessageId(int messageId) {
        this.messageId = messageId;
    }

    public void setMessageTime(String messageTime) {
        this.messageTime = messageTime;
    }

    public void setMessageTitle(String messageTitle) {
        this.messageTitle = messageTitle;
    }

    public void setNotifyTime(long notifyTime) {
        this.notifyTime = notifyTime;
    }

    public void setRelativeNotifyTime(String relativeNotifyTime) {
        this.relativeNotifyTime = relativeNotifyTime;
    }

    public void setTypeId(int typeId) {
        this.typeId = typeId;
    }

    public void setTypeName(String typeName) {
        this.typeName = typeName;
    }

}
