/*
 * Shows a list of visit aims fetched from the V1 REST client and hands the tapped one back to the
 * caller. onCreate builds the ModelAdapter and attaches it before the request, the callback fills
 * it, and AimViewHolder renders each Aim's name. onItemClick puts the chosen Aim in the result
 * Intent under extra_aim and finishes with RESULT_OK.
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
import com.rallevex.bdtool.entity.Aim;
import com.rallevex.bdtool.http.BdApi;
import com.rallevex.bdtool.http.callback.BdCallback;
import com.pelbeza.commons.adapter.ModelAdapter;
import com.pelbeza.commons.adapter.annotation.ItemViewId;

import java.util.List;

public class ChooseAimActivity extends BaseToolbarActivity {
    @BindView(android.R.id.list) ListView listView;

    ModelAdapter<Aim> adapter;

    /**
     * The same activity_choose layout is used by ChooseUserActivity and ChooseVisitTypeActivity,
     * so each binds the list at android.R.id.list.
     */
    @Override protected int contentView() {
        return R.layout.activity_choose;
    }

    @Override protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setTitle("选择拜访目的");
        // The adapter is created and set on the list before the request is enqueued, because
        // onBusinessSuccess writes into this field.
        adapter = new ModelAdapter<>(this, AimViewHolder.class);
        listView.setAdapter(adapter);
        BdApi.getRestClientV1().getVisitAims()
                .enqueue(new BdCallback(this, progressOperation()) {
                    @Override protected void onBusinessSuccess(ResponseBody response) {
                        // The response content is parsed as a list of Aim and replaces the
                        // adapter's items in one step.
                        List<Aim> aims = response.getContentAsList(Aim.class);
                        adapter.setItems(aims);
                    }
                });
    }

    @ItemViewId(R.layout.item_choose)
    public static class AimViewHolder extends ModelAdapter.ViewHolder<Aim> {
        @BindView(R.id.tv_name) TextView nameTV;

        @Override public void update(Aim aim, ModelAdapter<Aim> adapter) {
            nameTV.setText(aim.getAimName());
        }
    }

    /**
     * position indexes the adapter's current items; the result is set only on a tap, so leaving
     * without tapping sets no extra_aim here. Aim must be Serializable or Parcelable for this
     * putExtra overload to compile.
     */
    @OnItemClick(android.R.id.list) public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        Intent data = new Intent();
        data.putExtra("extra_aim", adapter.getItem(position));
        setResult(RESULT_OK, data);
        finish();
    }
}
