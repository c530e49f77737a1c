/*
 * Declares a Parcelable type that adds no members beyond SupplierInfoListBean.
 */
package com.rallevex.bdtool.entity;

import android.os.Parcelable;

public class ChannelInfoListBean extends SupplierInfoListBean implements Parcelable {

}
