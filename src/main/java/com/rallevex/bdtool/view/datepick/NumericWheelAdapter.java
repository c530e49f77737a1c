/*
 * Wheel items are the consecutive integers from minValue to maxValue inclusive. With 1 and 12
 * there are 12 items, getItem(0) is 1 and indexOf(12) is 11.
 */
package com.rallevex.bdtool.view.datepick;

public class NumericWheelAdapter implements WheelAdapter
{/** The minimum set value*/
    private int minValue;/** The maximum the set value*/
    private int maxValue;
    public NumericWheelAdapter( int minValue,int maxValue){
        this.minValue = minValue;this.maxValue = maxValue;
    }
    @Override public int getItemCount()
    {
        return maxValue - minValue + 1;
    }

    @Override public Object getItem(int index)
    {
        if (index >= 0 && index < getItemCount())
        {
            return minValue + index;
        }
        // An out-of-range index yields 0 rather than throwing.
        return 0;
    }

    @Override public int indexOf(Object o)
    {
        // Expects an Integer; values outside the range give indexes outside 0 to count-1.
        return (int) o - minValue;
    }
}
