/*
 * Describes one material entry by id, type code, name, type name and description. It implements
 * Serializable so that default Java serialization can write its five instance fields; the static
 * constants are not serialized.
 */
package com.rallevex.bdtool.entity;

import java.io.Serializable;

public class MaterialType implements Serializable {
    /**
     * Public int codes 1 through 5. The class never checks materialType against them, so any int
     * can be stored.
     */
    public static final int TYPE_WULIU = 1;
    public static final int TYPE_DAOJIA = 2;
    public static final int TYPE_KA = 3;
    public static final int TYPE_CUXIAO = 4;
    public static final int TYPE_XINPIN = 5;
    private int materialId;//物料ID
    private int materialType;//物料分类
    private String materialName;//物料名称
    private String typeName;//物料类型名称
    private String materiaDesc;//物料描述

    public String getMateriaDesc() {
        return materiaDesc;
    }

    public int getMaterialId() {
        return materialId;
    }

    public String getMaterialName() {
        return materialName;
    }

    public int getMaterialType() {
        return materialType;
    }

    public String getTypeName() {
        return typeName;
    }

    public void setMateriaDesc(String materiaDesc) {
        this.materiaDesc = materiaDesc;
    }

    public void setMaterialId(int materialId) {
        this.materialId = materialId;
    }

    public void setMaterialName(String materialName) {
        this.materialName = materialName;
    }

    public void setMaterialType(int materialType) {
        this.materialType = materialType;
    }

    public void setTypeName(String typeName) {
        this.typeName = typeName;
    }

}
