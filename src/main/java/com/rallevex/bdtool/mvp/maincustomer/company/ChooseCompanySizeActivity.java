/*
 * Lets the user pick a potential-customer size from a list of plain strings loaded from the
 * server. The picked string goes back to the caller under "extra_choose_company_size" with
 * RESULT_OK. The adapter is set on the list before the request, and the success callback parses
 * the response and replaces the adapter's items.
 */
package com.rallevex.bdtool.mvp.maincustomer.company;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnItemClick;

import com.velvafen.mobile.library.pojo.ResponseBody;
import com.rallevex.bdtool.R;
import com.rallevex.bdtool.base.BaseToolbarActivity;
import com.rallevex.bdtool.http.BdApi;
import com.rallevex.bdtool.http.callback.BdCallback;
import com.pelbeza.commons.adapter.ModelAdapter;
import com.pelbeza.commons.adapter.annotation.ItemViewId;

import java.util.ArrayList;
import java.util.List;

public class ChooseCompanySizeActivity extends BaseToolbarActivity {
    @Override
    protected int contentView() {
        return R.layout.activity_choose;
    }

    @BindView(android.R.id.list)
    ListView listView;
    ModelAdapter<String> adapter;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setTitle("选择潜客规模");

        adapter = new ModelAdapter<String>(this, CompanySizeHolder.class);
        listView.setAdapter(adapter);
        BdApi.getRestClientV1().getCompanyStaffNum().enqueue(new BdCallback(this, progressOperation()) {
            @Override
            protected void onBusinessSuccess(ResponseBody body) {
                List<String> list = new ArrayList<>();
                if (!TextUtils.isEmpty(body.getContent())) {
                    // Cuts off the first and last characters and removes every double quote, so
                    // ["1-10","11-50"] becomes 1-10,11-50.
                    String s = body.getContent().substring(1, body.getContent().length() - 1).replaceAll("\"", "");
                    // A response of [] leaves nothing here, and this check then gives no items.
                    // Without it, split would return one empty string and add a blank row.
                    String[] as = s.isEmpty() ? new String[0] : s.split(",");
                    for (String item : as) {
                        list.add(item);
                    }
                }
                adapter.setItems(list);
            }
        });
    }

    @OnItemClick(android.R.id.list)
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        Intent intent = new Intent();
        // getItem returns the string shown at the tapped position, and that string is what the
        // caller receives.
        intent.putExtra("extra_choose_company_size", adapter.getItem(position));
        setResult(Activity.RESULT_OK, intent);
        finish();
    }

    @ItemViewId(R.layout.item_choose)
    public static class CompanySizeHolder extends ModelAdapter.ViewHolder<String> {
        @BindView(R.id.tv_name)
        TextView nameTV;

        @Override
        public void update(String model, ModelAdapter<String> adapter) {
            nameTV.setText(model);
        }
    }
}
