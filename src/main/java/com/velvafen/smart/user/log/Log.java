package com.velvafen.smart.user.log;

/**
 * One recorded event, waiting in LogDatabase for upload. getId is the event's id; the row has its
 * own key.
 */
public class Log {

    long rowId;
    private final long id;
    private final long createTime;
    private final long typeId;
    private final String refPageIdentifier;
    private final String extra;

    public Log(long id, long createTime, long typeId, String refPageIdentifier, String extra) {
        this.id = id;
        this.createTime = createTime;
        this.typeId = typeId;
        this.refPageIdentifier = refPageIdentifier;
        this.extra = extra;
    }

    public long getId() {
        return id;
    }

    public long getCreateTime() {
        return createTime;
    }

    public long getTypeId() {
        return typeId;
    }

    public String getRefPageIdentifier() {
        return refPageIdentifier;
    }

    public String getExtra() {
        return extra;
    }
}
