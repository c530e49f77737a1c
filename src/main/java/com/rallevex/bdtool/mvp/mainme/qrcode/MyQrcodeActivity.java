/*
 * Shows the signed-in user's promotion QR code together with the name and level passed in by the
 * caller. newIntent stores the three extras under the keys that onCreate reads back. onCreate then
 * fills the two text views and renders a bitmap for a web address built from the API host and the
 * current user's id.
 */
package com.rallevex.bdtool.mvp.mainme.qrcode;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;

import com.rallevex.bdtool.R;
import com.rallevex.bdtool.base.BaseToolbarActivity;
import com.rallevex.bdtool.entity.User;
import com.rallevex.bdtool.http.BdApi;

import zxing.QrcodeUtil;

public class MyQrcodeActivity extends BaseToolbarActivity {

    String userName; //用户名

    String userCode; //人员code

    String userLevel; //bd等级

    @BindView(R.id.qrcode_tv_bd_name)
    TextView qrcodeTvBdName;
    @BindView(R.id.qrcode_tv_bd_position)
    TextView qrcodeTvBdPosition;
    @BindView(R.id.qrcode_iv_qrcode)
    ImageView qrcodeIvQrcode;

    public static Intent newIntent(Activity activity, String name,String level,String code) {
        Intent intent = new Intent(activity, MyQrcodeActivity.class);
        intent.putExtra("name", name);
        intent.putExtra("code", code);
        intent.putExtra("level", level);
        return intent;
    }

    @Override
    protected int contentView() {
        return R.layout.activity_myqrcode;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setTitle(R.string.myqrcode);
        userName=getIntentExtras().getString("name");
        userCode=getIntentExtras().getString("code");
        userLevel=getIntentExtras().getString("level");

        qrcodeTvBdName.setText(userName);
        qrcodeTvBdPosition.setText(userLevel);
        // The encoded link uses the id from User.get(), not the code extra, so the QR code always
        // belongs to whoever is signed in, whatever was passed to newIntent.
        String url = BdApi.getApiHost()+"/v1/web/index?configKey=bd.address#/promote/bind?id="+ User.get().getUserId();

        qrcodeIvQrcode.setImageBitmap(QrcodeUtil.createQrcodeBitmap(url,225));
    }
}
