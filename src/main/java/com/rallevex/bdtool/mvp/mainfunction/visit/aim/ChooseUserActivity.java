/*
 * Lists the BDs that can accompany a visit, fetched from the V1 client's getVisitFollowerBd, and
 * returns the tapped one to the caller. onCreate attaches an empty ModelAdapter first and fills it
 * when the request succeeds; UserHolder shows each AccompanyBd's name. onItemClick stores the
 * chosen AccompanyBd under extra_choose_user and finishes with RESULT_OK.
 */
package com.rallevex.bdtool.mvp.mainfunction.visit.aim;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnItemClick;

import com.velvafen.mobile.library.pojo.ResponseBody;
import com.rallevex.bdtool.R;
import com.rallevex.bdtool.base.BaseToolbarActivity;
import com.rallevex.bdtool.entity.AccompanyBd;
import com.rallevex.bdtool.http.BdApi;
import com.rallevex.bdtool.http.callback.BdCallback;
import com.pelbeza.commons.adapter.ModelAdapter;
import com.pelbeza.commons.adapter.annotation.ItemViewId;

import java.util.List;

public class ChooseUserActivity extends BaseToolbarActivity {
    @BindView(android.R.id.list) ListView listView;

    ModelAdapter<AccompanyBd> adapter;

    @Override protected int contentView() {
        return R.layout.activity_choose;
    }

    @Override protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setTitle("选择陪访BD");
        // The adapter exists and is attached before the request starts, because the success
        // callback writes into it.
        adapter = new ModelAdapter<>(this, UserHolder.class);
        listView.setAdapter(adapter);
        BdApi.getRestClientV1().getVisitFollowerBd()
                .enqueue(new BdCallback(this, true) {
                    @Override protected void onBusinessSuccess(ResponseBody response) {
                        // The response content is parsed as a list of AccompanyBd and replaces the
                        // adapter's items in one step.
                        List<AccompanyBd> bdList = response.getContentAsList(AccompanyBd.class);
                        adapter.setItems(bdList);
                    }
                });
    }

    @ItemViewId(R.layout.item_choose)
    public static class UserHolder extends ModelAdapter.ViewHolder<AccompanyBd> {
        @BindView(R.id.tv_name) TextView nameTV;

        @Override public void update(AccompanyBd bd, ModelAdapter<AccompanyBd> adapter) {
            nameTV.setText(bd.getName());
        }
    }

    /**
     * position indexes the adapter's current items; AccompanyBd must be Serializable or Parcelable
     * for this putExtra overload to compile, and nothing is returned unless an item is tapped.
     */
    @OnItemClick(android.R.id.list) public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        Intent data = new Intent();
        data.putExtra("extra_choose_user", adapter.getItem(position));
        setResult(RESULT_OK, data);
        finish();
    }
}
