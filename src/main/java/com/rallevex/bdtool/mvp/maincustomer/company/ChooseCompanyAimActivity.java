/*
 * Shows a list of visit purposes fetched from the server and returns the tapped one to the caller.
 * onCreate sets an empty adapter on the list and then requests the purposes. On success the
 * callback parses the response text into beans and replaces the adapter's items with them. A tap
 * puts the chosen bean into the result intent under "extra_choose_company_aim", sets RESULT_OK and
 * closes the screen.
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
import com.rallevex.bdtool.entity.CompanyVisitAimBean;
import com.rallevex.bdtool.http.BdApi;
import com.rallevex.bdtool.http.callback.BdCallback;
import com.pelbeza.commons.adapter.ModelAdapter;
import com.pelbeza.commons.adapter.annotation.ItemViewId;

import java.util.ArrayList;
import java.util.List;

public class ChooseCompanyAimActivity extends BaseToolbarActivity {
    @Override
    protected int contentView() {
        return R.layout.activity_choose;
    }

    @BindView(android.R.id.list)
    ListView listView;
    ModelAdapter<CompanyVisitAimBean> adapter;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setTitle("选择拜访目的");

        // The adapter is set on the list before the request starts, so the success callback always
        // has an adapter to fill.
        adapter = new ModelAdapter<CompanyVisitAimBean>(this, CompanyAimHolder.class);
        listView.setAdapter(adapter);
        BdApi.getRestClientV1().getCompanyAims().enqueue(new BdCallback(this, progressOperation()) {
            @Override
            protected void onBusinessSuccess(ResponseBody body) {
                List<CompanyVisitAimBean> list = new ArrayList<>();
                if (!TextUtils.isEmpty(body.getContent())) {
                    // The content is read as a flat object. The first and last characters are cut
                    // off and every double quote is removed, so {"1":"A","2":"B"} becomes 1:A,2:B,
                    // which the next line splits into pairs.
                    String s = body.getContent().substring(1, body.getContent().length() - 1).replaceAll("\"", "");
                    String[] as = s.split(",");
                    for (String item : as) {
                        CompanyVisitAimBean bean = new CompanyVisitAimBean();
                        // Each pair is split at the colon: the left part is parsed as the integer
                        // id and the right part becomes the name. For example, 1:A gives id 1 and
                        // name A.
                        bean.setId(Integer.valueOf(item.split(":")[0]));
                        bean.setName(item.split(":")[1]);
                        list.add(bean);
                    }
                }
                // This also runs when the content is empty, which replaces the items with an empty
                // list.
                adapter.setItems(list);
            }
        });
    }

    @OnItemClick(android.R.id.list)
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        Intent intent = new Intent();
        // The caller reads the chosen bean back from this extra key.
        intent.putExtra("extra_choose_company_aim", adapter.getItem(position));
        setResult(Activity.RESULT_OK, intent);
        finish();
    }

    @ItemViewId(R.layout.item_choose)
    public static class CompanyAimHolder extends ModelAdapter.ViewHolder<CompanyVisitAimBean> {
        @BindView(R.id.tv_name)
        TextView nameTV;

        @Override
        public void update(CompanyVisitAimBean model, ModelAdapter<CompanyVisitAimBean> adapter) {
            nameTV.setText(model.getName());
        }
    }
}
