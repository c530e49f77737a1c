/*
 * Holds one record as plain mutable state: numeric codes paired with ready-made display strings
 * (status with statusText, needPicType with needPicTypeText, offenceTime with offenceTimeText),
 * plus transporter identity and a url. It has no logic of its own. Each getter returns the field
 * as last set, and nothing keeps a code and its text in step.
 */
package com.rallevex.bdtool.entity.securitymanager;

public class SecurityManagerBean {

    /**
     * Defaults to 0 until setStatus is called. setStatus leaves statusText untouched, so callers
     * must set both to change what is shown.
     */
    private int status;
    private String statusText;
    private int id;

    private int needPicType;
    private String needPicTypeText;

    /**
     * A raw long with no unit handling here; offenceTimeText is never derived from it.
     */
    private long offenceTime;
    private String offenceTimeText;
    private String transporterId;
    private String transporterName;
    private String url;

    public int getId() {
        return id;
    }

    public int getNeedPicType() {
        return needPicType;
    }

    public String getNeedPicTypeText() {
        return needPicTypeText;
    }

    public long getOffenceTime() {
        return offenceTime;
    }

    public String getOffenceTimeText() {
        return offenceTimeText;
    }

    public int getStatus() {
        return status;
    }

    public String getStatusText() {
        return statusText;
    }

    public String getTransporterId() {
        return transporterId;
    }

    public String getTransporterName() {
        return transporterName;
    }

    public String getUrl() {
        return url;
    }

    public void setId(int id) {
        this.id = id;
    }

    public void setNeedPicType(int needPicType) {
        this.needPicType = needPicType;
    }

    public void setNeedPicTypeText(String needPicTypeText) {
        this.needPicTypeText = needPicTypeText;
    }

    public void setOffenceTime(long offenceTime) {
        this.offenceTime = offenceTime;
    }

    public void setOffenceTimeText(String offenceTimeText) {
        this.offenceTimeText = offenceTimeText;
    }

    public void setStatus(int status) {
        this.status = status;
    }

    public void setStatusText(String statusText) {
        this.statusText = statusText;
    }

    public void setTransporterId(String transporterId) {
        this.transporterId = transporterId;
    }

    public void setTransporterName(String transporterName) {
        this.transporterName = transporterName;
    }

    public void setUrl(String url) {
        this.url = url;
    }
}
