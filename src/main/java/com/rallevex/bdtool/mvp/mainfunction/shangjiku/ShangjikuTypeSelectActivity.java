/*
 * Entry screen for the opportunity pool that fills the empty_layout container with two ItemBar
 * rows and adds a toolbar action. The "新增商机" action opens AddedPotentialActivity. The "商户公海" row
 * opens ShangHuGongHaiActivity, and the "潜力私海" row opens ShanghuSihaiActivity. emptyLayout is used
 * only after super.onCreate has run.
 */
package com.rallevex.bdtool.mvp.mainfunction.shangjiku;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.LinearLayout;

import androidx.core.content.ContextCompat;

import butterknife.BindView;

import com.rallevex.bdtool.R;
import com.rallevex.bdtool.base.BaseToolbarActivity;
import com.rallevex.bdtool.mvp.mainfunction.shangjiku.addpotemtial.AddedPotentialActivity;
import com.rallevex.bdtool.view.ItemBar;

public class ShangjikuTypeSelectActivity extends BaseToolbarActivity {

    @BindView(R.id.empty_layout)
    LinearLayout emptyLayout;

    @Override
    protected int contentView() {
        return R.layout.activity_empty;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setTitle("商机库");

        // The action text is tinted with the c_blue_main colour resource.
        addActionBarText("新增商机", this::onAddPotentialClick)
                .setTextColor(ContextCompat.getColor(this, R.color.c_blue_main));

        // The order of addView calls sets the display order, so the public pool row comes first
        // and the private pool row second.
        ItemBar itemGonghai = new ItemBar(this, "商户公海", "", this::onGonghaiClick);
        emptyLayout.addView(itemGonghai);
        ItemBar itemSihai = new ItemBar(this, "潜力私海", "", this::onSihaiClick);
        emptyLayout.addView(itemSihai);
    }

    private void onAddPotentialClick(View v) {
        startActivity(AddedPotentialActivity.createIntent(this, -1L, "-"));
    }

    private void onSihaiClick(View view) {
        startActivity(new Intent(this, ShanghuSihaiActivity.class));
    }

    private void onGonghaiClick(View view) {
        startActivity(new Intent(this, ShangHuGongHaiActivity.class));
    }
}
