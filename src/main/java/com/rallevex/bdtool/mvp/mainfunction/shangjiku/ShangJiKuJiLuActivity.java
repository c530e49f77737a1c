/*
 * Opens a two-tab record screen for one potential, identified by the id and isPublic extras that
 * createIntent sets. getFragments and getTitles branch on the same flag, so each tab keeps its
 * title. Record type 1 always pairs with "流转记录" and type 2 with "拜访记录", and only their order
 * changes.
 */
package com.rallevex.bdtool.mvp.mainfunction.shangjiku;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;

import androidx.fragment.app.Fragment;

import com.rallevex.bdtool.base.CommonSlidePagerActivity;

import java.util.Arrays;
import java.util.List;

public class ShangJiKuJiLuActivity extends CommonSlidePagerActivity {

    /**
     * The extra keys "id" and "isPublic" are read back by getFragments and getTitles, so renaming
     * one key means renaming every read of it.
     */
    public static Intent createIntent(Activity activity, long potentialId, boolean isPublic) {
        Intent intent = new Intent(activity, ShangJiKuJiLuActivity.class);
        intent.putExtra("id", potentialId);
        intent.putExtra("isPublic", isPublic);
        return intent;
    }

    @Override
    public String getPageTitle() {
        return "商机记录";
    }

    @Override
    public List<Fragment> getFragments() {
        // A missing flag defaults to false, which gives the private order with type 2 first.
        if (getIntent().getBooleanExtra("isPublic", false)) {
            return Arrays.asList(
                    ShangjikuJiluFragment.newInstance(1, getIntentExtras().getLong("id")),
                    ShangjikuJiluFragment.newInstance(2, getIntentExtras().getLong("id"))
            );

        } else {
            return Arrays.asList(
                    ShangjikuJiluFragment.newInstance(2, getIntentExtras().getLong("id")),
                    ShangjikuJiluFragment.newInstance(1, getIntentExtras().getLong("id"))
            );

        }
    }

    @Override
    public List<String> getTitles() {
        // This uses the same default as getFragments, so the titles stay aligned with the
        // fragments in both orders.
        if (getIntent().getBooleanExtra("isPublic", false)) {
            return Arrays.asList("流转记录", "拜访记录");
        } else {
            return Arrays.asList("拜访记录", "流转记录");
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

    }

}
