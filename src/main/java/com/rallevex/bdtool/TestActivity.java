/*
 * Shows the activity_test layout under the base toolbar activity, with one button whose click
 * listener is empty, so tapping it does nothing.
 */
package com.rallevex.bdtool;

import android.os.Bundle;
import android.view.View;
import android.widget.Button;

import butterknife.BindView;

import com.rallevex.bdtool.base.BaseToolbarActivity;

public class TestActivity extends BaseToolbarActivity {
    @BindView(R.id.main_blue_bt)
    Button mainBlueBt;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        mainBlueBt.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
            }
        });
    }

    @Override
    protected int contentView() {
        return R.layout.activity_test;
    }

}
