/*
 * Shows a verification's door photo as one tappable image for pass or reject review.
 */
package com.rallevex.bdtool.mvp.mainfunction.auditonline.detail.fragment;

import android.os.Bundle;
import android.view.View;

import com.rallevex.bdtool.entity.online.DoorPicVer;

public class DoorPicFragment extends CommonAuditFragment {

    DoorPicVer doorPicVer;

    @Override
    int getRequestCode() {
        // UpLoadDoorPicFragment returns the same ordinal, so both use one request code.
        return RequestCode.DoorPic.ordinal();
    }

    public DoorPicVer getDoorPicVer() {
        return doorPicVer;
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        setAuditName("审核门头照");
        // Read from the same argument key the base class uses.
        doorPicVer = (DoorPicVer) getArguments().getSerializable("extra_verification");
        addImage(doorPicVer.getPicUrl());
    }

}
