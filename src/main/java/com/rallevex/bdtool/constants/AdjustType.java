/*
 * Pairs each price adjustment kind with a label and an integer code; findLabelByCode maps a code
 * back to its label.
 */
package com.rallevex.bdtool.constants;

public enum AdjustType {
    /**
     * 商户调价类型：涨价、降价、其他
     */
    PRICE_INCREASE("涨价", 1),
    PRICE_REDUCTION("降价", 2),
    OTHER("其他", 3);

    private String label;
    private int code;

    AdjustType(String label, int code) {
        this.label = label;
        this.code = code;
    }

    /**
     * Linear scan: code 2 gives PRICE_REDUCTION's label, and an unknown code returns null.
     */
    public static String findLabelByCode(int code){
        for(AdjustType type : AdjustType.values()){
            if (type.getCode() == code){
                return type.getLabel();
            }
        }
        return null;
    }

    public int getCode() {
        return code;
    }

    public String getLabel() {
        return label;
    }
}
