package com.rallevex.bdtool.entity.online;

/**
 * Cargo type item under verification. Field names mirror the sample keys above, and refuse reasons
 * come from Verification.
 */
public class CargoTypeVer extends Verification {

    /**
     * cargoTypeName : 1
     * cargoTypeVerificationId : 2
     */

    private String cargoTypeName;
    private int cargoTypeVerificationId;

    public String getCargoTypeName() {
        return cargoTypeName;
    }

    public int getCargoTypeVerificationId() {
        return cargoTypeVerificationId;
    }

    public void setCargoTypeName(String cargoTypeName) {
        this.cargoTypeName = cargoTypeName;
    }

    public void setCargoTypeVerificationId(int cargoTypeVerificationId) {
        this.cargoTypeVerificationId = cargoTypeVerificationId;
    }

}
