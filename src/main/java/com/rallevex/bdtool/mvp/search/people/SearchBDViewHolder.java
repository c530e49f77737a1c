/*
 * Fills one row of the search list from a SearchBdBean. The row layout comes from the ItemViewId
 * annotation, and the four TextViews are bound by id. update then writes the name, ID, department
 * and email into them, each after a fixed label.
 */
package com.rallevex.bdtool.mvp.search.people;

import android.widget.TextView;

import butterknife.BindView;

import com.rallevex.bdtool.R;
import com.rallevex.bdtool.entity.SearchBdBean;
import com.pelbeza.commons.adapter.ModelAdapter;
import com.pelbeza.commons.adapter.annotation.ItemViewId;

@ItemViewId(value = R.layout.item_search_bd_info)
public class SearchBDViewHolder extends ModelAdapter.ViewHolder<SearchBdBean> {
    @BindView(R.id.tv_search_bd_name)
    TextView tvSearchBdName;
    @BindView(R.id.tv_search_bd_id)
    TextView tvSearchBdId;
    @BindView(R.id.tv_search_bd_part)
    TextView tvSearchBdPart;
    @BindView(R.id.tv_search_bd_email)
    TextView tvSearchBdEmail;

    @Override
    public void update(SearchBdBean searchBdBean, ModelAdapter<SearchBdBean> adapter) {
        tvSearchBdName.setText(searchBdBean.getName());
        tvSearchBdId.setText("BDID: "+searchBdBean.getBdId());
        tvSearchBdPart.setText("部门: "+searchBdBean.getDepartName());
        tvSearchBdEmail.setText("邮箱: "+ searchBdBean.getUserId() +"@mail.example");
    }

}
