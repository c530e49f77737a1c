/*
 * Shows both sides of an identity card as two tappable images in one audit card.
 */
package com.rallevex.bdtool.mvp.mainfunction.auditonline.detail.fragment;

import android.os.Bundle;
import android.view.View;

import com.rallevex.bdtool.entity.online.IdCardFrontPicVer;

public class IdCardPicFragment extends CommonAuditFragment {

    IdCardFrontPicVer idCardFrontPicVer;

    @Override
    int getRequestCode() {
        // Uses the IdCardFrontPic code although both photos are judged together.
        return RequestCode.IdCardFrontPic.ordinal();
    }

    public IdCardFrontPicVer getIdCardFrontPicVer() {
        return idCardFrontPicVer;
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        idCardFrontPicVer = (IdCardFrontPicVer) verification;
        setAuditName("身份证照片");
        // Front image first, back second; an empty URL still adds a tappable image with nothing
        // loaded.
        addImage(idCardFrontPicVer.getPicUrl());
        addImage(idCardFrontPicVer.getBackPicUrl());
    }

}
