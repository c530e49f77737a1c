package com.rallevex.bdtool.view.datepick;

/**
 * Item that supplies the text a picker wheel shows for it.
 */
public interface IPickerViewData {

    /**
     * get pick view text.
     *
     * @return return pick view text
     */
    String getPickerViewText();
}
