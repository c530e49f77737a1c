package com.rallevex.bdtool.mvp.mainfunction;

/**
 * One cell of a function grid. titleRes holds the function id that handleFunctionClick routes on.
 * type 0 is a plain cell; in AllFunctionActivity's edit mode 1 offers "add" and 2 offers "remove".
 */
public class FunctionItemType {
    private int titleRes;
    private int iconRes;
    private String name;
    private int type;
    private boolean newFlag;
    private boolean clickable;
    private boolean hot;

    public FunctionItemType(int titleRes, int iconRes, String name) {
        this.titleRes = titleRes;
        this.iconRes = iconRes;
        this.name = name;
    }

    public int getTitleRes() {
        return titleRes;
    }

    public int getIconRes() {
        return iconRes;
    }

    public String getName() {
        return name;
    }

    public int getType() {
        return type;
    }

    public void setType(int type) {
        this.type = type;
    }

    public boolean isTypeOne() {
        return type == 1;
    }

    public boolean isTypeTwo() {
        return type == 2;
    }

    public boolean isTypeOneOrTwo() {
        return isTypeOne() || isTypeTwo();
    }

    public boolean isNewFlag() {
        return newFlag;
    }

    public boolean isClickable() {
        return clickable;
    }

    public boolean isHot() {
        return hot;
    }
}
