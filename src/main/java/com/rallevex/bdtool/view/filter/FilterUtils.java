/*
 * Static helpers that build the title, group and item objects for the filter bar and move
 * selection state between FilterSortItem and IdNameBean lists. The varargs builders wrap their
 * arguments with Arrays.asList, so the resulting lists are fixed-size and backed by the passed
 * array.
 */
package com.rallevex.bdtool.view.filter;

import com.rallevex.bdtool.entity.IdNameBean;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

public class FilterUtils {


    /**
     * 同步选中的数据
     */
    public static List<FilterSortItem> syncChecked(List<IdNameBean> checkedItems, List<FilterSortItem> items) {

        // All items are unchecked first, so any item whose id is not in checkedItems ends up
        // false. The list is changed in place and the same instance is returned. For example,
        // items with ids 1, 2 and 3 and beans {2, true} and {3, false} leave only item 2 checked.
        // If two beans share an id, the later one wins.
        for (FilterSortItem item : items) {
            item.setChecked(false);
        }

        for (IdNameBean p : checkedItems) {
            for (FilterSortItem item : items) {
                if (p.getId() == item.getId()) {
                    item.setChecked(p.isCheck());
                }
            }
        }

        return items;
    }

    /**
     * 转换为IdNameBean列表
     */
    public static List<IdNameBean> toIdNameBeans(List<FilterSortItem> items) {
        // Builds a new list in the same order, copying id, name and checked state; an empty input
        // gives an empty list.
        List<IdNameBean> beans = new ArrayList<>();

        for (FilterSortItem item : items) {
            beans.add(new IdNameBean(item.getId(), item.getName(), item.isChecked()));
        }
        return beans;
    }

    /**
     * 设置排序title/group, 直接列表显示
     */
    public static FilterSortTitle createBottomSortTitle(String title, FilterSortGroup... groups) {
        return new FilterSortTitle(title, FilterSortType.SORT, FilterSortShowType.BOTTOM, Arrays.asList(groups));
    }

    /**
     * 创建筛选项title
     */
    public static FilterSortTitle createFilterTitle(String title, FilterSortGroup... groups) {
        return new FilterSortTitle(title, FilterSortType.FILTER, Arrays.asList(groups));
    }

    public static FilterSortTitle createInputRangeTitle(String title,
                                                        String hint1,
                                                        String from,
                                                        String hint2,
                                                        String to) {

        List<FilterSortItem> items = new ArrayList<>();
        // The two range ends get ids 0 and 1. Each uses its hint text as name and its start or end
        // value as subtitle, and each starts unchecked.
        items.add(new FilterSortItem(0, hint1, from, false));
        items.add(new FilterSortItem(1, hint2, to, false));

        // The single group and the title share the same label.
        FilterSortGroup group = new FilterSortGroup(title, (items));
        return new FilterSortTitle(title, FilterSortType.INPUT_RANGE, Arrays.asList(group));
    }

    /**
     * 创建排序title
     */
    public static FilterSortTitle createSortTitle(String title, FilterSortGroup... groups) {
        return new FilterSortTitle(title, FilterSortType.SORT, Arrays.asList(groups));
    }

    /**
     * 创建group
     */
    public static FilterSortGroup createGroup(String title, List<FilterSortItem> items) {
        return new FilterSortGroup(title, items);
    }

    /**
     * 创建Group
     */
    public static FilterSortGroup createGroupFromItems(String title, FilterSortItem... items) {
        return new FilterSortGroup(title, Arrays.asList(items));
    }

    /**
     * 创建多选Group
     */
    public static FilterSortGroup createMultiGroup(String title, boolean multiple, FilterSortItem... items) {
        return new FilterSortGroup(title, Arrays.asList(items), multiple);
    }

    /**
     * 创建筛选项item
     */
    public static FilterSortItem createItem(int id, String name, boolean checked) {
        return new FilterSortItem(id, name, checked);
    }

    /**
     * 创建带提示文字的item
     */
    public static FilterSortItem createItemWithSubtitle(int id, String name, boolean checked, String subtitle) {
        return new FilterSortItem(subtitle, id, name, checked);
    }
}
