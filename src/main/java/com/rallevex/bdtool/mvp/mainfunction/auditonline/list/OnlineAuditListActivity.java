/*
 * Loads supplier audits page by page from listSupplierAudits with no keyword and no search type,
 * through CommonListActivity's loadPage and loadNextPage hooks. It also adds a search button that
 * opens OnlineAuditSearchActivity. Tapping a row opens OnlineAuditDetailActivity with the item and
 * its adapter position. A RESULT_OK carrying that position in extra_online_audit_pos removes the
 * row. The search screen reuses REQUEST_AUDIT and the same extra key.
 */
package com.rallevex.bdtool.mvp.mainfunction.auditonline.list;

import android.content.Intent;

import com.velvafen.mobile.library.pojo.ResponseBody;
import com.rallevex.bdtool.R;
import com.rallevex.bdtool.base.CommonListActivity;
import com.rallevex.bdtool.entity.online.OnlineAudit;
import com.rallevex.bdtool.http.BdApi;
import com.rallevex.bdtool.http.callback.BdCallback;
import com.rallevex.bdtool.http.callback.Retrofit2Error;
import com.rallevex.bdtool.mvp.mainfunction.auditonline.detail.OnlineAuditDetailActivity;
import com.pelbeza.commons.adapter.ModelAdapter;

import java.util.List;

/**
 * Suppliers waiting for the online audit, ten a page. An audited supplier leaves the list when
 * its detail screen reports the submit.
 */
public class OnlineAuditListActivity extends CommonListActivity {

    /**
     * Shared with OnlineAuditSearchActivity, which starts the same detail screen under this code.
     */
    static final int REQUEST_AUDIT = 101;

    @Override
    public void onInitViews() {
        super.onInitViews();
        addSearchButton(OnlineAuditSearchActivity.class);
    }

    @Override
    public Class<? extends ModelAdapter.ViewHolder> getViewHolderClass() {
        return OnlineAuditHolder.class;
    }

    @Override
    public int getTitleRes() {
        return R.string.online_audit;
    }

    @Override
    public String getEmptyText() {
        return getString(R.string.empty_data);
    }

    @Override
    public void loadPage(int page) {
        // An empty keyword and an empty search type ask for the unfiltered list; the last argument
        // is 0 here and in the search screen alike.
        BdApi.getRestClientV1().listSupplierAudits("", "", page, 0).enqueue(new BdCallback(this) {
            @Override
            protected void onBusinessSuccess(ResponseBody responseBody) {
                List<OnlineAudit> audits = responseBody.getContentAsList(OnlineAudit.class);
                // A null list only ends the loading state and leaves the current rows untouched.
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
        loadPage(page);
    }

    @Override
    public void onItemClicked(Object o) {
        OnlineAudit audit = (OnlineAudit) o;
        // The position is read from the adapter at tap time and must come back unchanged for the
        // removal to hit the right row.
        startActivityForResult(OnlineAuditDetailActivity.newIntent(this, audit, getAdapter().getPosition(audit)), REQUEST_AUDIT);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode == REQUEST_AUDIT && resultCode == RESULT_OK && data != null) {
            int pos = data.getIntExtra("extra_online_audit_pos", -1);
            // A missing extra (-1) or a position beyond the current rows is ignored rather than
            // throwing.
            if (pos >= 0 && pos < getAdapter().getCount()) {
                getAdapter().remove(getAdapter().getItem(pos));
            }
        }
    }
}
