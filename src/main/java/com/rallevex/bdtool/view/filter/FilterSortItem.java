/*
 * Describes one selectable option: an integer id, a display name, an optional hint or subtitle, a
 * checked flag and an optional count. The constructor used decides whether hint or subtitle is
 * filled, and the other stays null. FilterUtils reads the checked flag and rewrites it when
 * syncing selections.
 */
package com.rallevex.bdtool.view.filter;

public class FilterSortItem {
    private int index;
    private int id;
    private String name;
    private String subtitle;
    private String hint;
    private boolean checked;
    /**
     * Boxed so that an unset count stays null, which is distinct from a count of zero.
     */
    private Integer count;

    public FilterSortItem(int id, String name, boolean checked) {
        this.id = id;
        this.name = name;
        this.checked = checked;
    }

    public String getHint() {
        return hint;
    }

    public int getId() {
        return id;
    }

    public Integer getCount() {
        return count;
    }

    public String getSubtitle() {
        return subtitle;
    }

    public String getName() {
        return name;
    }

    public boolean isChecked() {
        return checked;
    }

    public void setIndex(int index) {
        this.index = index;
    }

    public void setCount(Integer count) {
        this.count = count;
    }

    public void setChecked(boolean checked) {
        this.checked = checked;
    }

    public FilterSortItem(String hint, int id, String name,
                          boolean checked) {
        this.id = id;
        this.name = name;
        this.checked = checked;
        this.hint = hint;
    }

    public FilterSortItem(int id, String name, String subtitle,
                          boolean checked) {
        this.id = id;
        this.name = name;
        this.checked = checked;
        this.subtitle = subtitle;
    }
}
