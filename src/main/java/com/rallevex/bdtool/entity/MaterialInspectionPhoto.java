/*
 * Pairs a photo URL with a material id; both are set at construction and can be replaced later.
 */
package com.rallevex.bdtool.entity;

public class MaterialInspectionPhoto {

    private int materialId;
    private String photoUrl;

    /**
     * Takes photoUrl first and materialId second, the reverse of the field order, so argument
     * order matters at call sites.
     */
    public MaterialInspectionPhoto(String photoUrl, int materialId) {
        this.materialId = materialId;
        this.photoUrl = photoUrl;
    }

    public int getMaterialId() {
        return materialId;
    }

    public String getPhotoUrl() {
        return photoUrl;
    }

    public void setMaterialId(int materialId) {
        this.materialId = materialId;
    }

    public void setPhotoUrl(String photoUrl) {
        this.photoUrl = photoUrl;
    }
}
