/*
 * Shows five add buttons for logistics visits. Four of them build a new KAVisitBean and open
 * KAAddVisitActivity with it. The fifth opens the agent visit screen from its own intent. The
 * buttons are added to emptyLayout inside onCreate, so that field must already be bound once
 * super.onCreate returns.
 */
package com.rallevex.bdtool.mvp.maincustomer.kavisit;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.LinearLayout;

import butterknife.BindView;

import com.rallevex.bdtool.R;
import com.rallevex.bdtool.base.BaseToolbarActivity;
import com.rallevex.bdtool.entity.kavisit.KAVisitBean;
import com.rallevex.bdtool.mvp.maincustomer.kavisit.wuliudailishang.WuLiuDaiLiShangFuNengAddVisitActivity;
import com.rallevex.bdtool.view.ItemBar;

public class KaVisitTypeSelectActivity extends BaseToolbarActivity  {
    /**
     * Carries no extras, because the screen reads no input.
     */
    public static Intent createIntent(Activity activity) {
        return new Intent(activity, KaVisitTypeSelectActivity.class);
    }
    @Override
    protected int contentView() {
        return R.layout.activity_empty;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setTitle("物流拜访");
        ItemBar newVisitNotEnteredBtn = new ItemBar(this,"未入驻门店拜访", "新增", this::onNewVisitNotEnteredClick);
        ItemBar newVisitEnteredBtn = new ItemBar(this,"已入驻门店拜访", "新增", this::onNewVisitEnteredClick);
        ItemBar newBrandVisitNotEnteredBtn = new ItemBar(this,"未入驻品牌拜访", "新增", this::onNewBrandVisitNotEnteredClick);
        ItemBar newBrandVisitEnteredBtn = new ItemBar(this,"已入驻品牌拜访", "新增", this::onNewBrandVisitEnteredClick);
        ItemBar agentVisitBtn = new ItemBar(this,"代理商赋能拜访", "新增", this::onAgentVisitClick);

        // The bars appear from top to bottom in the order they are added.
        emptyLayout.addView(newVisitNotEnteredBtn);
        emptyLayout.addView(newVisitEnteredBtn);
        emptyLayout.addView(newBrandVisitNotEnteredBtn);
        emptyLayout.addView(newBrandVisitEnteredBtn);
        emptyLayout.addView(agentVisitBtn);
    }

    @BindView(R.id.empty_layout)
    LinearLayout emptyLayout;

    private void onNewVisitNotEnteredClick(View v) {

        // Each visit button passes -1L for both of the first two arguments. The buttons differ
        // only in the third argument: 2 here, then 1, 4 and 3 for the next three buttons.
        KAVisitBean visitBean = new KAVisitBean(-1L, -1L, 2);
        startActivity(KAAddVisitActivity.createVisitIntent(this, visitBean));
    }

    private void onNewVisitEnteredClick(View v) {
        KAVisitBean visitBean = new KAVisitBean(-1L, -1L, 1);
        startActivity(KAAddVisitActivity.createVisitIntent(this, visitBean));
    }

    private void onNewBrandVisitNotEnteredClick(View v) {
        KAVisitBean visitBean = new KAVisitBean(-1L, -1L, 4);
        startActivity(KAAddVisitActivity.createVisitIntent(this, visitBean));
    }

    private void onNewBrandVisitEnteredClick(View v) {
        KAVisitBean visitBean = new KAVisitBean(-1L, -1L, 3);
        startActivity(KAAddVisitActivity.createVisitIntent(this, visitBean));
    }

    /**
     * Skips KAVisitBean entirely and starts the intent built by the agent activity.
     */
    private void onAgentVisitClick(View v){
        Intent it = WuLiuDaiLiShangFuNengAddVisitActivity.createIntent(this);
        startActivity(it);
    }
}
