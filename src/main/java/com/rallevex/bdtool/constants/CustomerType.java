package com.rallevex.bdtool.constants;

public enum CustomerType {
    /**
     * 商户类型对应的物料类型：物流物料、到家物料、潜客物料
     */
    LOGISTICS(1, 1, 2),
    DAOJIA(2, 3),
    POTENTIAL(3, 4);

    private int materialType;
    private int[] supplierTypes;

    CustomerType(int materialType, int... supplierTypes) {
        this.materialType = materialType;
        this.supplierTypes = supplierTypes;
    }

    /**
     * Returns the material type (the mode of the material picker) for a supplier type: 1 and 2
     * give 1, 3 gives 2 and 4 gives 3. Any other supplier type gives 0, which the picker treats as
     * no particular mode.
     */
    public static int fromSupplierType(int supplierType) {
        for (CustomerType type : CustomerType.values()) {
            for (int value : type.supplierTypes) {
                if (value == supplierType) {
                    return type.getMaterialType();
                }
            }
        }
        return 0;
    }

    public int getMaterialType() {
        return materialType;
    }
}
