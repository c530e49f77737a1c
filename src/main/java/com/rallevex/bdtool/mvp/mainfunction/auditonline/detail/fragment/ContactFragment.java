/*
 * Shows the contact phone and address fields of a contact verification as text rows, followed by a
 * row that opens a map at its coordinates.
 */
package com.rallevex.bdtool.mvp.mainfunction.auditonline.detail.fragment;

import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import com.rallevex.bdtool.R;
import com.rallevex.bdtool.entity.online.ContactVer;
import com.rallevex.bdtool.mvp.mainfunction.auditonline.OnlineAuditMapActivity;

public class ContactFragment extends CommonAuditFragment {

    ContactVer contactVer;

    @Override
    int getRequestCode() {
        return RequestCode.Contact.ordinal();
    }

    public ContactVer getContactVer() {
        return contactVer;
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        setAuditName("地址联系电话");
        // Reads the argument directly rather than casting the base class's verification field; the
        // key matches createFragment.
        contactVer = (ContactVer) getArguments().getSerializable("extra_verification");
        addTextItem("联系电话：", contactVer.getContactPhone());
        addTextItem("城市：", contactVer.getCityName());
        addTextItem("区域：", contactVer.getAreaName());
        addTextItem("小区或建筑名：", contactVer.getPoiName());
        addTextItem("详细地址：", contactVer.getAddress());
        addTextItem("门牌号：", contactVer.getDoorplate());
        // Added after the text rows so the map link appears last in the content area.
        TextView mapTv = (TextView) View.inflate(getActivity(), R.layout.item_online_audit_view_map, null);
        contentLL.addView(mapTv);
        mapTv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Uses the latitude, longitude and address of the verification read above.
                startActivity(OnlineAuditMapActivity.createIntent(getActivity(), contactVer.getLat(), contactVer.getLng(), contactVer.getAddress()));
            }
        });
    }

}
