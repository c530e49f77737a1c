/*
 * Runs keyword searches against listSupplierAudits and keeps its own paging state, unlike the list
 * screen. clickSearch stores the trimmed keyword and calls search(1), which replaces the rows.
 * Pull to refresh repeats page 1, and load-more asks for page + 1 with the same keyword and type.
 * page advances only when a response succeeds, and load-more is enabled only after a response
 * returns ten or more rows. Opening a result and removing it after an audit work as in
 * OnlineAuditListActivity, with the same request code and extra.
 */
package com.rallevex.bdtool.mvp.mainfunction.auditonline.list;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.Spinner;
import android.widget.TextView;

import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.velvafen.mobile.library.pojo.ResponseBody;
import com.rallevex.bdtool.R;
import com.rallevex.bdtool.base.BaseToolbarActivity;
import com.rallevex.bdtool.entity.online.OnlineAudit;
import com.rallevex.bdtool.http.BdApi;
import com.rallevex.bdtool.http.callback.BdCallback;
import com.rallevex.bdtool.http.callback.Retrofit2Error;
import com.rallevex.bdtool.mvp.mainfunction.auditonline.detail.OnlineAuditDetailActivity;
import com.rallevex.bdtool.view.RefreshLayout;
import com.pelbeza.commons.adapter.ModelAdapter;
import com.pelbeza.commons.tools.SoftInputUtil;
import com.pelbeza.commons.tools.Toasts;

import java.util.List;

/**
 * Searches the online-audit list by the type chosen in the spinner (1 name, 2 phone, 3 supplier
 * id), ten a page.
 */
public class OnlineAuditSearchActivity extends BaseToolbarActivity {

    Spinner searchTypeSpinner;
    ListView onlineAuditLV;
    RefreshLayout refreshLayout;
    EditText searchContentET;
    TextView nodataTips;

    private ModelAdapter<OnlineAudit> adapter;
    /**
     * Sent as the search type; it stays "1" until the spinner picks another entry, matching the
     * spinner's first position.
     */
    private String searchType = "1";
    private String keywords = "";
    /**
     * Last page loaded successfully; onLoadMore requests page + 1.
     */
    private int page = 1;

    @Override
    protected int contentView() {
        return R.layout.activity_online_audit_search;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setTitle(R.string.online_audit_search);
        ArrayAdapter<CharSequence> typeAdapter = ArrayAdapter.createFromResource(this,
                R.array.online_audit_search_types, android.R.layout.simple_spinner_item);
        typeAdapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
        searchTypeSpinner.setAdapter(typeAdapter);

        adapter = new ModelAdapter<>(this, OnlineAuditHolder.class);
        refreshLayout.bindListView(onlineAuditLV, adapter);
        refreshLayout.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                search(1);
            }
        });
        refreshLayout.setOnLoadListener(new RefreshLayout.OnLoadListener() {
            @Override
            public void onLoadMore() {
                search(page + 1);
            }
        });
        // Load-more stays off until a search returns at least ten rows.
        refreshLayout.setEnableLoadMore(false);
    }

    void onSpinnerItemSelected(AdapterView<?> parent, View view, int position, long id) {
        // Spinner positions 0, 1 and 2 become types "1", "2" and "3", so the order of
        // online_audit_search_types has to match.
        searchType = String.valueOf(position + 1);
    }

    void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        // A negative id has no adapter item behind it, so the tap is ignored.
        if (id < 0) return;
        OnlineAudit audit = adapter.getItem(position);
        // The detail screen hands this position back for removal in onActivityResult.
        startActivityForResult(OnlineAuditDetailActivity.newIntent(this, audit, position), OnlineAuditListActivity.REQUEST_AUDIT);
    }

    boolean onEditorAction(TextView view, int actionId, KeyEvent event) {
        if (actionId == EditorInfo.IME_ACTION_SEARCH) {
            clickSearch();
            return true;
        }
        return false;
    }

    void clickSearch() {
        String content = searchContentET.getText().toString().trim();
        // Empty or whitespace-only input is refused with a toast, and the previous keyword is
        // kept.
        if (TextUtils.isEmpty(content)) {
            Toasts.shortToast(R.string.please_input_search_content);
            return;
        }
        keywords = content;
        SoftInputUtil.closeSoftInput(searchContentET);
        search(1);
    }

    private void search(final int requestPage) {
        // Only a first-page request shows the refresh indicator; a load-more request turns it off
        // instead.
        refreshLayout.setRefreshing(requestPage == 1);
        BdApi.getRestClientV1().listSupplierAudits(keywords, searchType, requestPage, 0).enqueue(new BdCallback(this) {
            @Override
            protected void onBusinessSuccess(ResponseBody responseBody) {
                List<OnlineAudit> audits = responseBody.getContentAsList(OnlineAudit.class);
                // The page is recorded only on success, so a failed load-more is retried at the
                // same page next time.
                page = requestPage;
                if (requestPage == 1) {
                    // Page 1 replaces the rows even when the list is null; later pages append only
                    // a non-null list.
                    adapter.setItems(audits);
                } else if (audits != null) {
                    adapter.addItems(audits);
                }
                // Ten or more rows suggest another page. For example, 10 rows enable load-more,
                // while 7 rows or a null list disable it.
                refreshLayout.setEnableLoadMore(audits != null && audits.size() >= 10);
                nodataTips.setVisibility(adapter.getCount() == 0 ? View.VISIBLE : View.GONE);
                // Success and both failure paths all end in stopLoading, so neither indicator is
                // left spinning.
                stopLoading();
            }

            @Override
            protected void onBusinessFailure(ResponseBody responseBody) {
                super.onBusinessFailure(responseBody);
                stopLoading();
            }

            @Override
            protected void showRequestError(Retrofit2Error error) {
                super.showRequestError(error);
                stopLoading();
            }
        });
    }

    /**
     * Clears both the pull refresh and the load-more state, whichever one the request started.
     */
    private void stopLoading() {
        refreshLayout.setRefreshing(false);
        refreshLayout.finishLoadMore();
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode == OnlineAuditListActivity.REQUEST_AUDIT && resultCode == RESULT_OK && data != null) {
            int pos = data.getIntExtra("extra_online_audit_pos", -1);
            // Positions out of range, including the -1 default, are ignored.
            if (pos >= 0 && pos < adapter.getCount()) {
                adapter.remove(adapter.getItem(pos));
            }
        }
    }
}
