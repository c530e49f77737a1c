/*
 * Source of a wheel's items: a count, lookup by index and reverse lookup to an index.
 */
package com.rallevex.bdtool.view.datepick;

public interface WheelAdapter<T>
{
    int getItemCount();

    T getItem(int index);

    int indexOf(T obj);

}
