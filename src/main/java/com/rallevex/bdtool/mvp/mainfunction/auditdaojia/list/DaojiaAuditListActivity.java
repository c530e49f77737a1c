/*
 * Fills a paged list from listDaojiaAudits through the hooks of CommonListActivity: loadPage for a
 * fresh load and loadNextPage for later pages, each result going back through onListLoaded,
 * finishLoading or showLoadFailed. A tap opens the detail screen for that row and passes the row's
 * adapter position along. When the detail returns RESULT_OK with a "position" extra, the row at
 * that position is removed here, so the list shrinks without a reload.
 */
package com.rallevex.bdtool.mvp.mainfunction.auditdaojia.list;

import android.content.Intent;

import com.velvafen.mobile.library.pojo.ResponseBody;
import com.rallevex.bdtool.R;
import com.rallevex.bdtool.base.CommonListActivity;
import com.rallevex.bdtool.entity.daojia.DaojiaAudit;
import com.rallevex.bdtool.http.BdApi;
import com.rallevex.bdtool.http.callback.BdCallback;
import com.rallevex.bdtool.http.callback.Retrofit2Error;
import com.rallevex.bdtool.mvp.mainfunction.auditdaojia.detail.DaojiaAuditDetailActivity;
import com.pelbeza.commons.adapter.ModelAdapter;

import java.util.List;

/**
 * 到家审核: daojia merchant applications waiting for the audit, ten a page. A row opens its detail;
 * an application audited there leaves the list.
 */
public class DaojiaAuditListActivity extends CommonListActivity {

    /**
     * Request code checked in onActivityResult; only results that come back under this code remove
     * a row.
     */
    static final int REQUEST_AUDIT = 101;

    @Override
    public Class<? extends ModelAdapter.ViewHolder> getViewHolderClass() {
        return DaojiaAuditListHolder.class;
    }

    @Override
    public int getTitleRes() {
        // Returns 0 rather than a resource id; the title text is supplied by getTitleText instead.
        return 0;
    }

    @Override
    public String getTitleText() {
        return "到家审核";
    }

    @Override
    public String getEmptyText() {
        return getString(R.string.empty_data);
    }

    @Override
    public void loadPage(int page) {
        // The page number is passed unchanged and the second argument is an empty string. Each
        // outcome ends the loading state: success through onListLoaded or finishLoading, failures
        // through showLoadFailed after the base callback's own handling.
        BdApi.getRestClientV1().listDaojiaAudits(page, "").enqueue(new BdCallback(this) {
            @Override
            protected void onBusinessSuccess(ResponseBody responseBody) {
                List<DaojiaAudit> audits = responseBody.getContentAsList(DaojiaAudit.class);
                // When getContentAsList yields null, only finishLoading runs and onListLoaded is
                // skipped, so the rows already shown stay as they are.
                if (audits == null) {
                    finishLoading();
                    return;
                }
                onListLoaded(audits);
            }

            @Override
            protected void onBusinessFailure(ResponseBody responseBody) {
                super.onBusinessFailure(responseBody);
                showLoadFailed();
            }

            @Override
            protected void showRequestError(Retrofit2Error error) {
                super.showRequestError(error);
                showLoadFailed();
            }
        });
    }

    @Override
    public void loadNextPage(int page) {
        // Later pages use the same request; only the page number differs.
        loadPage(page);
    }

    @Override
    public void onItemClicked(Object o) {
        DaojiaAudit audit = (DaojiaAudit) o;
        // The detail loads the rest itself; only the keys travel.
        DaojiaAudit key = new DaojiaAudit();
        key.setAuditType(audit.getAuditType());
        key.setCollectionId(audit.getCollectionId());
        key.setOrgCode(audit.getOrgCode());
        // The position is read before the detail opens. The detail must send it back as the
        // "position" extra for the row to be removed.
        startActivityForResult(DaojiaAuditDetailActivity.createIntent(this, key, getAdapter().getPosition(audit)), REQUEST_AUDIT);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode == REQUEST_AUDIT && resultCode == RESULT_OK && data != null) {
            int pos = data.getIntExtra("position", -1);
            // Ignores the -1 default for a missing extra and any position past the current rows.
            // For example, pos 5 with only 3 rows left removes nothing.
            if (pos >= 0 && pos < getAdapter().getCount()) {
                getAdapter().remove(getAdapter().getItem(pos));
            }
        }
    }
}
