/*
 * Connects the views of an online-audit search layout to an OnlineAuditSearchActivity and sends
 * their events to that activity's methods. The constructor finds each required view by id, casts
 * it to its type and stores it in a field of the target. For the spinner, list, edit text and
 * search button it also attaches a listener that forwards to the matching target method, and keeps
 * the view so the listener can be removed later. unbind reverses this once: it clears the target's
 * fields and the listeners, then calls the superclass. A second call throws.
 */
package com.rallevex.bdtool.mvp.mainfunction.auditonline.list;

import android.view.KeyEvent;
import android.view.View;
import android.widget.AdapterView;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.Spinner;
import android.widget.TextView;

import androidx.annotation.UiThread;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.rallevex.bdtool.R;
import com.rallevex.bdtool.base.BaseToolbarActivity_ViewBinding;
import com.rallevex.bdtool.view.RefreshLayout;

public class OnlineAuditSearchActivity_ViewBinding extends BaseToolbarActivity_ViewBinding {
    /**
     * Holds the bound activity until unbind; null marks the bindings as already cleared.
     */
    private OnlineAuditSearchActivity target;

    /**
     * These view fields are kept only so unbind can detach the listeners set on them.
     */
    private View searchButtonView;

    private View onlineAuditView;

    private View searchTypeView;

    private View searchContentView;

    @UiThread
    public OnlineAuditSearchActivity_ViewBinding(final OnlineAuditSearchActivity target, View source) {
        // The toolbar base class binds its own views first, and unbind releases them last in
        // mirror order.
        super(target, source);

        this.target = target;

        View view;
        // findRequiredView fails when the id is absent; the description string names the field and
        // method for that error message.
        view = Utils.findRequiredView(source, R.id.spinner_search_type, "field 'searchTypeSpinner' and method 'onSpinnerItemSelected'");
        target.searchTypeSpinner = Utils.castView(view, R.id.spinner_search_type, "field 'searchTypeSpinner'", Spinner.class);
        searchTypeView = view;
        ((AdapterView<?>) view).setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> p0, View p1, int p2, long p3) {
                target.onSpinnerItemSelected(p0, p1, p2, p3);
            }

            // A cleared selection is ignored; only real selections reach the activity.
            @Override
            public void onNothingSelected(AdapterView<?> p0) {
            }
        });
        view = Utils.findRequiredView(source, R.id.lv_online_audit, "field 'onlineAuditLV' and method 'onItemClick'");
        target.onlineAuditLV = Utils.castView(view, R.id.lv_online_audit, "field 'onlineAuditLV'", ListView.class);
        onlineAuditView = view;
        ((AdapterView<?>) view).setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> p0, View p1, int p2, long p3) {
                target.onItemClick(p0, p1, p2, p3);
            }
        });
        // Views bound as fields only, with no listener, are not kept here because unbind has
        // nothing to detach from them.
        target.refreshLayout = Utils.findRequiredViewAsType(source, R.id.refreshLayout, "field 'refreshLayout'", RefreshLayout.class);
        view = Utils.findRequiredView(source, R.id.et_search_content, "field 'searchContentET' and method 'onEditorAction'");
        target.searchContentET = Utils.castView(view, R.id.et_search_content, "field 'searchContentET'", EditText.class);
        searchContentView = view;
        ((TextView) view).setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView p0, int p1, KeyEvent p2) {
                return target.onEditorAction(p0, p1, p2);
            }
        });
        target.nodataTips = Utils.findRequiredViewAsType(source, R.id.tv_nodata_tips, "field 'nodataTips'", TextView.class);
        // The search button sets no field on the target; it only forwards clicks, through a
        // debouncing listener that drops rapid repeat clicks.
        view = Utils.findRequiredView(source, R.id.btn_search, "method 'clickSearch'");
        searchButtonView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.clickSearch();
            }
        });
    }

    @Override
    public void unbind() {
        OnlineAuditSearchActivity target = this.target;
        // Guards against unbinding twice.
        if (target == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }
        // The target reference is dropped before its fields are cleared, so any later unbind hits
        // the check above.
        this.target = null;

        target.searchTypeSpinner = null;
        target.onlineAuditLV = null;
        target.refreshLayout = null;
        target.searchContentET = null;
        target.nodataTips = null;

        ((AdapterView<?>) searchTypeView).setOnItemSelectedListener(null);
        searchTypeView = null;
        ((AdapterView<?>) onlineAuditView).setOnItemClickListener(null);
        onlineAuditView = null;
        ((TextView) searchContentView).setOnEditorActionListener(null);
        searchContentView = null;
        // Detaching every listener stops the views from keeping the activity reachable after
        // unbind.
        searchButtonView.setOnClickListener(null);
        searchButtonView = null;

        // Superclass bindings are released after this class's own.
        super.unbind();
    }
}
