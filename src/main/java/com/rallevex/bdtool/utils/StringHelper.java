package com.rallevex.bdtool.utils;

import android.text.TextUtils;

import com.rallevex.bdtool.entity.IdNameBean;

import java.util.List;
import java.util.Map;

/**
 * Option text helpers. Option lists use the form InputView reads after its title,
 * "|1,name1|2,name2"; FormUtils.parseInputActions turns such text into IdNameBeans.
 */
public class StringHelper {

    /**
     * Name of the option with this id, or "" when no option has it.
     */
    public static String getOptionText(List<IdNameBean> options, int id) {
        for (IdNameBean option : options) {
            if (option.getId() == id) {
                return option.getName();
            }
        }
        return "";
    }

    /**
     * Joins the texts with ",", e.g. ["A", "B"] gives "A,B"; null gives "".
     */
    public static String listToString(List<String> texts) {
        return texts == null ? "" : TextUtils.join(",", texts);
    }

    /**
     * Builds option text from id-name pairs in the map's order, e.g. {1=A, 2=B} gives "|1,A|2,B".
     */
    public static String mapToSelectData(Map<Long, String> options) {
        StringBuilder builder = new StringBuilder();
        for (Map.Entry<Long, String> option : options.entrySet()) {
            builder.append('|').append(option.getKey()).append(',').append(option.getValue());
        }
        return builder.toString();
    }
}
