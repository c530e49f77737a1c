/*
 * Searches SearchBdBean records by keyword and, when launched with action 4, hands the tapped
 * record back to the caller. The caller builds the launch intent with createIntent, and onCreate
 * reads the action code back from the extras. setupFilter sets the hint and creates
 * SearchBDPresenter with the selected provider and the lat and lng values held in PhoneInfo. Rows
 * are drawn by SearchBDViewHolder.
 */
package com.rallevex.bdtool.mvp.search.people;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;

import com.velvafen.mobile.library.pojo.PhoneInfo;
import com.rallevex.bdtool.entity.SearchBdBean;
import com.rallevex.bdtool.mvp.search.BaseSearchActivity;
import com.pelbeza.commons.adapter.ModelAdapter;

public class SearchBDActivity extends BaseSearchActivity<SearchBdBean> {

    /**
     * Action code from the launch extras. Only 4 makes a tap return a result; with any other
     * value, taps do nothing.
     */
    int action=0;

    @Override
    protected void onKeywordTextChanged(CharSequence s, int start, int before, int count) {

    }

    @Override
    protected void onPageChanged(int page) {

    }

    @Override
    protected void onSupplierItemClick(SearchBdBean searchBdBean, int position) {
        // With action 4, the chosen bean is put under "bdinfo" and returned with RESULT_OK, then
        // the screen finishes.
        if(action==4){
            Intent intent=new Intent();
            intent.putExtra("bdinfo",searchBdBean);
            setResult(RESULT_OK,intent);
            finish();
        }
    }

    @Override
    protected boolean onSupplierItemLongClick(SearchBdBean searchBdBean, int position) {
        return false;
    }

    @Override
    protected Class<? extends ModelAdapter.ViewHolder<SearchBdBean>> createViewHolderClass() {
        return SearchBDViewHolder.class;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Bundle.getInt gives 0 when no "action" extra exists, so a launch without it leaves taps
        // inert.
        action=getIntentExtras().getInt("action");
    }

    @Override
    protected void setupFilter(int selectedProvider, int selectedType) {
        setSearchHint("请输入BD姓名/邮箱前缀");
        // selectedType plays no part in this search. "bdsearch" is passed as the presenter's
        // latlngKey argument.
        new SearchBDPresenter(this, this, selectedProvider, PhoneInfo.lat, PhoneInfo.lng,"bdsearch");
    }

    /**
     * Packs the provider, type, long-click flag and action code into extras. Of these, only
     * "action" is read back in this class.
     */
    public static Intent createIntent(Activity activity,int selectedProvider, int selectedType, int action, boolean supportLongClick) {
        Intent intent = new Intent(activity, SearchBDActivity.class);
        intent.putExtra("extra_supplier_type", selectedProvider);
        intent.putExtra("extra_supplier_category", selectedType);
        intent.putExtra("extra_support_long_click", supportLongClick);
        intent.putExtra("action", action);
        return intent;
    }

}
