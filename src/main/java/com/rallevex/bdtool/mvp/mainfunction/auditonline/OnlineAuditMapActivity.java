/*
 * Shows a map with two markers, one for a supplier position passed in through the intent and one
 * for the device position held in PhoneInfo, plus a translucent 200-metre circle around the
 * device. createIntent packs the latitude, longitude and address extras that onCreate and
 * showMarkers read back under the same keys. onCreate calls super.onCreate first, uses the address
 * as the title, and only then calls showMarkers, which draws on the inherited map field.
 */
package com.rallevex.bdtool.mvp.mainfunction.auditonline;

import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;

import com.amap.api.maps.CameraUpdateFactory;
import com.amap.api.maps.model.BitmapDescriptorFactory;
import com.amap.api.maps.model.CircleOptions;
import com.amap.api.maps.model.LatLng;
import com.amap.api.maps.model.LatLngBounds;
import com.amap.api.maps.model.MarkerOptions;
import com.velvafen.mobile.library.pojo.PhoneInfo;
import com.rallevex.bdtool.R;
import com.rallevex.bdtool.base.BaseMapActivity;

public class OnlineAuditMapActivity extends BaseMapActivity{

    private void showMarkers() {
        double lat = getIntentExtras().getDouble("extra_lat");
        double lng = getIntentExtras().getDouble("extra_lng");

        LatLng supLL = new LatLng(lat, lng);
        map.addMarker(new MarkerOptions().icon(BitmapDescriptorFactory.fromResource(R.mipmap.ic_audit_supplier_marker))
                .position(supLL).draggable(false));

        // The device position comes from static PhoneInfo fields, so it is whatever was last
        // stored there, not a fresh location fix.
        LatLng bdLL = new LatLng(PhoneInfo.lat, PhoneInfo.lng);
        map.addMarker(new MarkerOptions().icon(BitmapDescriptorFactory.fromResource(R.mipmap.ic_audit_bd_marker))
                .position(bdLL).draggable(false));
        // The fill colour is ARGB, so the alpha byte 0x4D (77 of 255) makes the circle about 30%
        // opaque, and the transparent stroke leaves it with no outline.
        map.addCircle(new CircleOptions().center(bdLL).radius(200).fillColor(Color.parseColor("#4D6195FE"))
                .strokeColor(Color.TRANSPARENT));

        LatLngBounds.Builder builder = new LatLngBounds.Builder().include(supLL);
        builder.include(bdLL);
        // Fitting the bounds centres the camera between both points with a 20-pixel padding. The
        // next call then sets the zoom to 15 and keeps that centre, replacing the zoom the fit
        // chose.
        map.moveCamera(CameraUpdateFactory.newLatLngBounds(builder.build(), 20));//20-内边距
        map.moveCamera(CameraUpdateFactory.zoomTo(15));//简单缩放
    }

    /**
     * The address is used only as the screen title. The extra keys must match the strings read in
     * onCreate and showMarkers.
     */
    public static Intent createIntent(Context context, double lat, double lng, String address) {
        Intent intent = new Intent(context, OnlineAuditMapActivity.class);
        intent.putExtra("extra_lat", lat);
        intent.putExtra("extra_lng", lng);
        intent.putExtra("extra_address", address);
        return intent;
    }

    @Override
    protected int contentView() {
        return R.layout.activity_online_audit_map;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setTitle(getIntentExtras().getString("extra_address"));
        showMarkers();
    }
}
