/*
 * Shows a verification's license photo as one tappable image for review.
 */
package com.rallevex.bdtool.mvp.mainfunction.auditonline.detail.fragment;

import android.os.Bundle;
import android.view.View;

import com.rallevex.bdtool.entity.online.LicensePicVer;

public class LicensePicFragment extends CommonAuditFragment {

    LicensePicVer licensePicVer;

    @Override
    int getRequestCode() {
        return RequestCode.LicensePic.ordinal();
    }

    public LicensePicVer getLicensePicVer() {
        return licensePicVer;
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Needs super.onViewCreated first; the cast assumes a LicensePicVer argument.
        licensePicVer = (LicensePicVer) verification;
        setAuditName("营业执照");
        // An empty URL leaves the image unloaded but still adds it with its click handler.
        addImage(licensePicVer.getPicUrl());
    }

}
