/*
 * Search screen for supplier audit records: it plugs VerifyDetail rows, drawn by
 * AuditRemainingListHolder, into the shared search list and lets SearchAuditPresenter run the
 * queries. Tapping a row opens the audit summary for that row's supplier, and long presses are
 * declined by returning false.
 */
package com.rallevex.bdtool.mvp.search.audit;

import com.rallevex.bdtool.entity.VerifyDetail;
import com.rallevex.bdtool.mvp.mainfunction.audit.list.AuditRemainingListHolder;
import com.rallevex.bdtool.mvp.mainfunction.audit.summary.AuditSummaryActivity;
import com.rallevex.bdtool.mvp.search.BaseSearchActivity;
import com.pelbeza.commons.adapter.ModelAdapter;

public class SearchAuditActivity extends BaseSearchActivity<VerifyDetail> {
    @Override
    protected void onSupplierItemClick(VerifyDetail item, int position) {
        long supplierId = item.getSupplierId();
        startActivity(AuditSummaryActivity.createIntent(getActivity(), supplierId));
    }

    @Override
    protected boolean onSupplierItemLongClick(VerifyDetail item, int position) {
        return false;
    }

    @Override
    protected Class<? extends ModelAdapter.ViewHolder<VerifyDetail>> createViewHolderClass() {
        return AuditRemainingListHolder.class;
    }

    @Override
    protected void setupFilter(int type, int category) {
        // Builds the presenter with this activity as both its view and its Activity; the type and
        // category arguments are not used by the audit search.
        new SearchAuditPresenter(this, this);
    }

    @Override
    protected void onPageChanged(int pageCount) {

    }

    @Override
    protected void onKeywordTextChanged(CharSequence s, int start, int before, int count) {

    }
}
