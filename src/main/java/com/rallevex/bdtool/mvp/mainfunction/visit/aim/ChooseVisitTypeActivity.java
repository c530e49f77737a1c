/*
 * Lists the visit types fetched from the V2 REST client's getVisitTypes and returns the tapped one
 * to the caller. onCreate attaches an empty ModelAdapter first and the success callback fills it;
 * VisitTypeHolder shows each VisitTypeBean's name. onItemClick puts the chosen bean in the result
 * Intent under extra_choose_visit_type and finishes with RESULT_OK.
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
import com.rallevex.bdtool.entity.VisitTypeBean;
import com.rallevex.bdtool.http.BdApi;
import com.rallevex.bdtool.http.callback.BdCallback;
import com.pelbeza.commons.adapter.ModelAdapter;
import com.pelbeza.commons.adapter.annotation.ItemViewId;

import java.util.List;

public class ChooseVisitTypeActivity extends BaseToolbarActivity {
    @BindView(android.R.id.list) ListView listView;
    ModelAdapter<VisitTypeBean> adapter;

    @Override protected int contentView() {
        return R.layout.activity_choose;
    }

    @Override protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setTitle("选择拜访方式");
        // The adapter is created and attached before the request is enqueued, because
        // onBusinessSuccess writes into this field.
        adapter = new ModelAdapter<>(this, VisitTypeHolder.class);
        listView.setAdapter(adapter);
        // Unlike the aim and user pickers, which use the V1 client, this request goes through the
        // V2 client.
        BdApi.getRestClientV2().getVisitTypes()
                .enqueue(new BdCallback(this, progressOperation()) {
                    @Override protected void onBusinessSuccess(ResponseBody response) {
                        // The response content is parsed as a list of VisitTypeBean and replaces
                        // the adapter's items in one step.
                        List<VisitTypeBean> typeBeens = response.getContentAsList(VisitTypeBean.class);
                        adapter.setItems(typeBeens);
                    }
                });
    }

    @ItemViewId(R.layout.item_choose)
    public static class VisitTypeHolder extends ModelAdapter.ViewHolder<VisitTypeBean> {
        @BindView(R.id.tv_name) TextView nameTV;
        @Override public void update(VisitTypeBean bean, ModelAdapter<VisitTypeBean> adapter) {
            nameTV.setText(bean.getName());
        }
    }

    /**
     * position indexes the adapter's current items; VisitTypeBean must be Serializable or
     * Parcelable for this putExtra overload to compile, and leaving without a tap sets no
     * extra_choose_visit_type here.
     */
    @OnItemClick(android.R.id.list) public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        Intent data = new Intent();
        data.putExtra("extra_choose_visit_type", adapter.getItem(position));
        setResult(RESULT_OK, data);
        finish();
    }
}
