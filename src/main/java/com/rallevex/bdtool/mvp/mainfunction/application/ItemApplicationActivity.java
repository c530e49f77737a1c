/*
 * Shows the application menu and sends each of its two entries to the same record list,
 * MyLeaveActivity, which differs only by the type it is given.
 */
package com.rallevex.bdtool.mvp.mainfunction.application;

import android.content.Intent;
import android.os.Bundle;

import butterknife.OnClick;

import com.rallevex.bdtool.R;
import com.rallevex.bdtool.base.BaseToolbarActivity;
import com.rallevex.bdtool.mvp.mainfunction.application.leave.MyLeaveActivity;

/**
 * 申请事项列表（请假、公差）
 */
public class ItemApplicationActivity extends BaseToolbarActivity {

    @OnClick(R.id.tv_ask_for_leave)
    void onClickAskForLeave() {
        // Type 0 opens the list in leave mode, and type 1 in the handler below opens public errand
        // mode; that list reads the type for its title, its request and its row labels.
        Intent intent = MyLeaveActivity.newIntent(this, 0);
        startActivity(intent);
    }

    @OnClick(R.id.tv_public_errand)
    void onClickPublicErrand() {
        Intent intent = MyLeaveActivity.newIntent(this, 1);
        startActivity(intent);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setTitle(R.string.item_application);
    }

    @Override
    protected int contentView() {
        return R.layout.activity_item_application;
    }
}
