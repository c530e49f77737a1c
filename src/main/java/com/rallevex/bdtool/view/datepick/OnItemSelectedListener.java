/*
 * Callback given the index of the wheel item that became selected.
 */
package com.rallevex.bdtool.view.datepick;

public interface OnItemSelectedListener
{

    void onItemSelected(int index);
}
