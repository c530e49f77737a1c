/*
 * Hosts three tabbed lists of attendance appeals in one container, each an AppealToApproveFragment
 * built with type 1, 2 or 3. onCreate reads the pending count from the launching intent, shows it
 * on the first tab and opens tab 1. Taps on the three tab rows call showFragment, which hides
 * every existing fragment, restyles the headers through updateTabs, and adds or reveals the chosen
 * fragment in a single transaction. Fragments are created on first visit and then kept, so
 * switching back to a tab reuses the same fragment.
 */
package com.rallevex.bdtool.mvp.mainfunction.approve;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;

import butterknife.BindView;
import butterknife.OnClick;

import com.rallevex.bdtool.R;
import com.rallevex.bdtool.base.BaseToolbarActivity;

/**
 * Function: 考勤申诉列表
 */
public class AppealToApproveActivity extends BaseToolbarActivity {

    @BindView(R.id.tv_approve_type1)
    TextView tvApproveType1;

    @BindView(R.id.tv_approve_type1_number)
    TextView tvApproveType1Number;

    @BindView(R.id.indicator_approve_type1)
    View indicatorApproveType1;

    @BindView(R.id.rl_approve_type1)
    RelativeLayout rlApproveType1;

    @BindView(R.id.tv_approve_type2)
    TextView tvApproveType2;

    @BindView(R.id.indicator_approve_type2)
    View indicatorApproveType2;

    @BindView(R.id.rl_approve_type2)
    RelativeLayout rlApproveType2;

    @BindView(R.id.tv_approve_type3)
    TextView tvApproveType3;

    @BindView(R.id.indicator_approve_type3)
    View indicatorApproveType3;

    @BindView(R.id.rl_approve_type3)
    RelativeLayout rlApproveType3;

    @BindView(R.id.approve_fragment_layout)
    LinearLayout approveFragmentLayout;

    private FragmentManager fragmentManager;
    /**
     * Each stays null until its tab is first shown, and hideAllFragments skips the null ones.
     */
    private AppealToApproveFragment type1Fragment, type2Fragment, type3Fragment;
    /**
     * Records the last tab number passed to showFragment.
     */
    private int currentType = 0;

    /**
     * Highlights exactly one tab: the chosen indicator becomes visible in the accent colour and
     * the other two are hidden and greyed. Any type other than 1, 2 or 3 leaves all headers
     * unchanged.
     */
    private void updateTabs(int type) {
        switch (type) {
            case 1:
                //待审批
                indicatorApproveType1.setVisibility(View.VISIBLE);
                tvApproveType1.setTextColor(getResources().getColor(R.color.c_6498fb));

                indicatorApproveType2.setVisibility(View.GONE);
                tvApproveType2.setTextColor(getResources().getColor(R.color.text_gray_light));

                indicatorApproveType3.setVisibility(View.GONE);
                tvApproveType3.setTextColor(getResources().getColor(R.color.text_gray_light));
                break;
            case 2:
                //已通过
                indicatorApproveType1.setVisibility(View.GONE);
                tvApproveType1.setTextColor(getResources().getColor(R.color.text_gray_light));

                indicatorApproveType2.setVisibility(View.VISIBLE);
                tvApproveType2.setTextColor(getResources().getColor(R.color.c_6498fb));

                indicatorApproveType3.setVisibility(View.GONE);
                tvApproveType3.setTextColor(getResources().getColor(R.color.text_gray_light));
                break;
            case 3:

                indicatorApproveType1.setVisibility(View.GONE);
                tvApproveType1.setTextColor(getResources().getColor(R.color.text_gray_light));

                indicatorApproveType2.setVisibility(View.GONE);
                tvApproveType2.setTextColor(getResources().getColor(R.color.text_gray_light));

                indicatorApproveType3.setVisibility(View.VISIBLE);
                tvApproveType3.setTextColor(getResources().getColor(R.color.c_6498fb));

                break;

        }
    }

    /**
     * onCreate reads the count extra back under the same key. A caller that omits it gets 0, which
     * hides the badge.
     */
    public static Intent createIntent(Context context, int count) {
        Intent intent = new Intent(context, AppealToApproveActivity.class);
        intent.putExtra("count", count);
        return intent;
    }

    /**
     * Only fragments that have already been added are hidden, so this also works before any tab
     * has been opened.
     */
    private void hideAllFragments(FragmentTransaction transaction) {
        if (type1Fragment != null) {
            transaction.hide(type1Fragment);
        }
        if (type2Fragment != null) {
            transaction.hide(type2Fragment);
        }
        if (type3Fragment != null) {
            transaction.hide(type3Fragment);
        }
    }

    /**
     * Every call hides all fragments first and then shows only the requested one, so at most one
     * list is visible. For example, the first visit to type 2 highlights tab 2, adds a type-2
     * fragment under the tag "type2", shows it and commits. An unknown type hides everything and
     * shows nothing. fragmentManager must already be set.
     */
    public void showFragment(int type) {
        currentType = type;
        FragmentTransaction transaction = fragmentManager.beginTransaction();

        hideAllFragments(transaction);

        updateTabs(type);

        switch (type) {
            case 1:
                if (type1Fragment == null) {
                    type1Fragment = new AppealToApproveFragment();
                    type1Fragment = AppealToApproveFragment.newInstance(1);
                    transaction.add(R.id.approve_fragment_layout, type1Fragment, "type1");

                }
                transaction.show(type1Fragment);
                break;
            case 2:
                if (type2Fragment == null) {
                    type2Fragment = new AppealToApproveFragment();
                    type2Fragment = AppealToApproveFragment.newInstance(2);
                    transaction.add(R.id.approve_fragment_layout, type2Fragment, "type2");

                }
                transaction.show(type2Fragment);
                break;
            case 3:
                if (type3Fragment == null) {
                    type3Fragment = new AppealToApproveFragment();
                    type3Fragment = AppealToApproveFragment.newInstance(3);
                    transaction.add(R.id.approve_fragment_layout, type3Fragment, "type3");

                }
                transaction.show(type3Fragment);
                break;

        }

        // Nothing is applied until this commit, so the hide, add and show steps above take effect
        // together.
        transaction.commit();
    }

    /**
     * Pending count taken from the launch intent.
     */
    private int count;

    /**
     * A count of zero hides the badge. Any other value, including a negative one, is shown as
     * plain text.
     */
    public void setPendingCount(int count) {
        tvApproveType1Number.setVisibility(count == 0 ? View.GONE : View.VISIBLE);
        tvApproveType1Number.setText(count + "");
    }

    @Override
    protected int contentView() {
        return R.layout.activity_appealtoapprove;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setTitle(R.string.approve_appeal_title);
        // This must be assigned before showFragment runs, because showFragment begins its
        // transaction on it.
        fragmentManager = getSupportFragmentManager();
        count = getIntentExtras().getInt("count");
        setPendingCount(count);
        // The screen always opens on tab 1.
        showFragment(1);
    }

    /**
     * Maps each tab row's click to its type number. Ids other than the three rows do nothing.
     */
    @OnClick({R.id.rl_approve_type1, R.id.rl_approve_type2, R.id.rl_approve_type3})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.rl_approve_type1:
                showFragment(1);
                break;
            case R.id.rl_approve_type2:
                showFragment(2);
                break;
            case R.id.rl_approve_type3:
                showFragment(3);
                break;
        }
    }
}
