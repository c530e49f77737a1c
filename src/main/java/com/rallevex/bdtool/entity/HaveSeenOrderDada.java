/*
 * Plain bean holding a transporter's id, name and phone, with getters and setters and no other
 * logic.
 */
package com.rallevex.bdtool.entity;

/**
 * A rider (transporter) who has viewed an order.
 */
public class HaveSeenOrderDada {

    /**
     * A long id defaults to 0 when never set, so 0 cannot be told apart from a missing id.
     */
    private long transporterId;
    private String transporterName;
    private String transporterPhone;

    public long getTransporterId() {
        return transporterId;
    }

    public String getTransporterName() {
        return transporterName;
    }

    public String getTransporterPhone() {
        return transporterPhone;
    }

    public void setTransporterId(long transporterId) {
        this.transporterId = transporterId;
    }

    public void setTransporterName(String transporterName) {
        this.transporterName = transporterName;
    }

    public void setTransporterPhone(String transporterPhone) {
        this.transporterPhone = transporterPhone;
    }
}
