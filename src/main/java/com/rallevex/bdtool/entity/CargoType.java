/*
 * A plain pair of a cargo type id and name without Parcelable support, constructible empty or with
 * both values.
 */
package com.rallevex.bdtool.entity;

public class CargoType {

    private int cargoTypeId;
    private String cargoTypeName;

    public int getCargoTypeId() {
        return cargoTypeId;
    }

    public String getCargoTypeName() {
        return cargoTypeName;
    }

    public void setCargoTypeId(int cargoTypeId) {
        this.cargoTypeId = cargoTypeId;
    }

    public void setCargoTypeName(String cargoTypeName) {
        this.cargoTypeName = cargoTypeName;
    }

    public CargoType() {
    }

    /**
     * Stores both arguments as given, with no check on the id or the name.
     */
    public CargoType(int cargoTypeId, String cargoTypeName) {
        this.cargoTypeId = cargoTypeId;
        this.cargoTypeName = cargoTypeName;
    }
}
