/*
 * A plain holder for one to-do or message row: its text, the time of the newest message, a
 * preformatted time string, a type code and an unread count. It is not Parcelable. The
 * all-arguments constructor sets every field at once, and the no-arg one leaves them at their
 * defaults for the setters.
 */
package com.rallevex.bdtool.entity;

public class TodoItem {
    /** 消息title */
    private String content;
    /** 最新消息的数据时间 */
    private long newestNotifyTime;
    /** 格式化后的时间字符串 */
    private String formatTimeStr;
    /** 消息类型 */
    private int type;
    /** 未读数 */
    private int unreadCount;


    public String getContent() {
        return content;
    }

    public String getFormatTimeStr() {
        return formatTimeStr;
    }

    public long getNewestNotifyTime() {
        return newestNotifyTime;
    }

    public int getType() {
        return type;
    }

    public int getUnreadCount() {
        return unreadCount;
    }

    public void setContent(String content) {
        this.content = content;
    }

    public void setFormatTimeStr(String formatTimeStr) {
        this.formatTimeStr = formatTimeStr;
    }

    public void setNewestNotifyTime(long newestNotifyTime) {
        this.newestNotifyTime = newestNotifyTime;
    }

    public void setType(int type) {
        this.type = type;
    }

    public void setUnreadCount(int unreadCount) {
        this.unreadCount = unreadCount;
    }

    public TodoItem() {
    }

    /**
     * Nothing here links formatTimeStr to newestNotifyTime, so the caller must pass a string that
     * matches the time.
     */
    public TodoItem(String content, long newestNotifyTime, String formatTimeStr, int type, int unreadCount) {
        this.content = content;
        this.newestNotifyTime = newestNotifyTime;
        this.formatTimeStr = formatTimeStr;
        this.type = type;
        this.unreadCount = unreadCount;
    }
}
