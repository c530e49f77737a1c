/*
 * Shared base for the searchable single-choice lists of banks and regions in the refund flow. A
 * subclass fetches its data in loadPage and passes a successful response to loadBanks, which
 * parses it into the banks list and shows it as one page. The toolbar search filters that list on
 * every keystroke and restores it when the search is collapsed. Tapping a row ends the activity
 * with that row's id and name as the result.
 */
package com.rallevex.bdtool.mvp.mainfunction.refund.select;

import android.content.Intent;
import android.text.TextUtils;
import android.view.Menu;
import android.view.MenuItem;
import android.widget.AutoCompleteTextView;
import android.widget.TextView;

import androidx.appcompat.widget.SearchView;
import androidx.core.content.ContextCompat;
import androidx.core.view.MenuItemCompat;

import butterknife.BindView;

import com.velvafen.mobile.library.pojo.ResponseBody;
import com.rallevex.bdtool.R;
import com.rallevex.bdtool.base.CommonListActivity;
import com.pelbeza.commons.adapter.ModelAdapter;
import com.pelbeza.commons.adapter.annotation.ItemViewId;
import com.pelbeza.commons.tools.Arrays;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

import org.json.JSONObject;

public abstract class BaseSelectActivity extends CommonListActivity {

    /**
     * Every item parsed by loadBanks. Items are only ever appended here, and this list is the
     * source that filtering reads from.
     */
    private List<BankInfo> banks = new ArrayList<>();
    /**
     * The rows that match the current query, rebuilt from banks on each filter pass.
     */
    private List<BankInfo> filteredBanks = new ArrayList<>();

    /**
     * Left empty and final because loadBanks applies everything with a total page count of 1, so
     * there is no further page to fetch.
     */
    @Override
    public final void loadNextPage(int nextPage) {
    }

    private void showAllBanks() {
        filteredBanks.clear();
        applyListData(banks, 1);
    }

    private void filterBanks(String query) {
        // Before loadBanks has filled the list there is nothing to filter, so the call is ignored.
        if(Arrays.isEmpty(banks)) return;

        filteredBanks.clear();

        // A blank or all-space query shows the full list instead of an empty result.
        if (TextUtils.isEmpty(query.trim())) {
            showAllBanks();
            return;
        }

        for (BankInfo info : banks) {
            // This is a case-sensitive substring match, so the query "Bank" matches a name
            // containing "Bank" but not one containing only "bank".
            if (info.name.contains(query)) {
                filteredBanks.add(info);
            }
        }

        applyListData(filteredBanks, 1);
    }

    @Override
    public final void onItemClicked(Object item) {
        BankInfo info = (BankInfo)item;

        Intent intent = new Intent();
        intent.putExtra("id", info.id);
        intent.putExtra("name", info.name);
        // The caller reads the choice from the int extra "id" and the string extra "name".
        setResult(RESULT_OK, intent);
        finish();
    }

    @Override
    public final Class<? extends ModelAdapter.ViewHolder> getViewHolderClass() {
        return BankInfoViewHolder.class;
    }

    @Override
    public int getDividerColor() {
        return ContextCompat.getColor(this, R.color.divide_line);
    }

    @Override
    public final boolean onCreateOptionsMenu(Menu menu) {
        getMenuInflater().inflate(R.menu.title_search, menu);

        MenuItem item = menu.findItem(R.id.action_search);
        SearchView searchView = (SearchView) MenuItemCompat.getActionView(item);

        // The search field is found by its resource name at runtime, and styling is skipped when
        // no view comes back.
        AutoCompleteTextView textView = (SearchView.SearchAutoComplete)searchView.findViewById(getResources()
                .getIdentifier("search_src_text", "id", getPackageName()));
        if(null != textView) {
            textView.setHintTextColor(getResources().getColor(R.color.text_black));
            textView.setBackground(getResources().getDrawable(R.drawable.bg_gray_stroke_round));
            textView.setTextColor(getResources().getColor(R.color.text_black));
        }

        searchView.setOnQueryTextListener(new SearchView.OnQueryTextListener() {
            @Override
            public boolean onQueryTextSubmit(String query) {
                return true;
            }

            @Override
            public boolean onQueryTextChange(String newText) {
                // Filtering already runs on each change, so submit has nothing left to do and only
                // consumes the event.
                filterBanks(newText);
                return true;
            }
        });

        MenuItemCompat.setOnActionExpandListener(item, new MenuItemCompat.OnActionExpandListener() {
            @Override
            public boolean onMenuItemActionExpand(MenuItem item) {
                return true;
            }

            @Override
            public boolean onMenuItemActionCollapse(MenuItem item) {
                // Closing the search restores the full list, whatever was typed.
                showAllBanks();
                return true;
            }
        });

        return true;
    }

    @Override
    public final String getEmptyText() {
        return "没有搜索到相应内容";
    }

    /**
     * Expects the content to be a JSON object that maps numeric id strings to names. For example,
     * {"12": "name"} becomes BankInfo(12, "name"). A key that is not numeric makes
     * Integer.parseInt throw NumberFormatException.
     */
    protected final void loadBanks(ResponseBody response) {
        JSONObject json = response.getContentAsObject();
        Iterator ite = json.keys();

        while(ite.hasNext()) {
            String key = ite.next().toString();
            String value = json.optString(key);

            BankInfo info = new BankInfo(Integer.parseInt(key), value);
            banks.add(info);
        }

        applyListData(banks, 1);
    }

    @Override
    public int getDividerHeight() {
        return 1;
    }

    class BankInfo {
        int id;
        String name;

        BankInfo(int id, String name) {
            this.name = name;
            this.id = id;
        }
    }

    @ItemViewId(R.layout.item_common_select_list)
    public static class BankInfoViewHolder extends ModelAdapter.ViewHolder<BankInfo> {
        @BindView(R.id.tv_item)
        TextView tvItem;

        @Override
        public void update(BankInfo item, ModelAdapter<BankInfo> adapter) {
            tvItem.setText(item.name);
        }
    }
}
