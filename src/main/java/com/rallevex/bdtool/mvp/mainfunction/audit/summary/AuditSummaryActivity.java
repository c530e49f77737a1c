package com.rallevex.bdtool.mvp.mainfunction.audit.summary;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.rallevex.bdtool.R;
import com.rallevex.bdtool.base.BaseToolbarActivity;

/**
 * Hosts the offline audit summary of one supplier. The fragment sets the title and the toolbar
 * action, and reports the number of repeated suppliers.
 */
public class AuditSummaryActivity extends BaseToolbarActivity {

    private static final String EXTRA_SUPPLIER_ID = "extra_supplier_id";

    private TextView repeatedTipsTv;

    public static Intent createIntent(Activity activity, long supplierId) {
        Intent intent = new Intent(activity, AuditSummaryActivity.class);
        intent.putExtra(EXTRA_SUPPLIER_ID, supplierId);
        return intent;
    }

    @Override
    protected int contentView() {
        return R.layout.activity_audit_summary;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        repeatedTipsTv = (TextView) findViewById(R.id.tv_repeated_tips);
        if (savedInstanceState == null) {
            long supplierId = getIntentExtras().getLong(EXTRA_SUPPLIER_ID);
            getSupportFragmentManager().beginTransaction()
                    .replace(R.id.fl_container, OfflineAuditFragment.newInstance(supplierId))
                    .commit();
        }
    }

    /**
     * Open to the hosted fragment, which places its own toolbar action.
     */
    @Override
    public ImageView addActionBarIcon(int iconId, View.OnClickListener onClickListener) {
        return super.addActionBarIcon(iconId, onClickListener);
    }

    /**
     * Shows how many suppliers repeat this one; none hides the tip.
     */
    public void updateRepeatedTips(int count) {
        if (count > 0) {
            repeatedTipsTv.setText(getString(R.string.audit_repeated_tips, count));
            repeatedTipsTv.setVisibility(View.VISIBLE);
        } else {
            repeatedTipsTv.setVisibility(View.GONE);
        }
    }
}
