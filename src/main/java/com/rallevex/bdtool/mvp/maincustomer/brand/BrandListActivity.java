/*
 * Shows a paged list of brands from listMyBrands, with a search icon in the action bar. The base
 * list activity calls loadPage or loadNextPage with a page index. Both send the same request, and
 * on business success the response's data array and totalPage go to applyListData. Each row is
 * drawn by BrandlistHolder. Its click targets open a customer detail screen or the main-account
 * list, unless the adapter's object carries an issearch entry.
 */
package com.rallevex.bdtool.mvp.maincustomer.brand;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.core.app.ActivityOptionsCompat;

import butterknife.BindView;

import com.alibaba.fastjson.JSON;
import com.velvafen.mobile.library.pojo.ResponseBody;
import com.rallevex.bdtool.R;
import com.rallevex.bdtool.base.CommonListActivity;
import com.rallevex.bdtool.entity.ckanka.BrandInfoBean;
import com.rallevex.bdtool.http.BdApi;
import com.rallevex.bdtool.http.callback.BdCallback;
import com.rallevex.bdtool.mvp.maincustomer.customermodule.CustomerDetailActivity;
import com.rallevex.bdtool.mvp.maincustomer.privatesupplier.PrivateLogisticsListActivity;
import com.rallevex.bdtool.mvp.search.brand.SearchBrandActivity;
import com.pelbeza.commons.adapter.ModelAdapter;
import com.pelbeza.commons.adapter.annotation.ItemViewId;
import com.pelbeza.commons.tools.Util;

import java.util.HashMap;
import java.util.List;

import org.json.JSONException;

public class BrandListActivity extends CommonListActivity {

    /**
     * Kept so the click handler can use the icon as the shared element of the scene transition to
     * the search screen.
     */
    private View searchButton;

    /**
     * Row holder for the brand_list_holder layout. Its fields are filled by the generated
     * ViewBinding class, so they must stay non-private and keep their ids.
     */
    @ItemViewId(R.layout.brand_list_holder)
    public static class BrandlistHolder extends ModelAdapter.ViewHolder<BrandInfoBean> {


        @BindView(R.id.tv_brand_list_name)
        TextView tvBrandListName;
        @BindView(R.id.tv_brand_list_id)
        TextView tvBrandListId;
        @BindView(R.id.tv_brand_list_all_account)
        TextView tvBrandListAllAccount;
        @BindView(R.id.ll_brand_info_layout)
        LinearLayout llBrandInfoLayout;
        @BindView(R.id.ll_brand_list_seeall_layout)
        LinearLayout llBrandListSeeallLayout;
        @BindView(R.id.iv_brand_list_arrow)
        ImageView ivBrandListArrow;

        @Override
        public void update(BrandInfoBean data, ModelAdapter<BrandInfoBean> adapter) {
            // The adapter's object must be null or a HashMap of strings, or this cast throws. A
            // non-null issearch entry puts the row in search mode.
            HashMap<String,String> object = (HashMap<String, String>) adapter.getObject();
            // In normal mode both click targets get listeners. In search mode no listener is set
            // here and the see-all section is hidden.
            if (object == null || object.get("issearch") == null) {
                llBrandInfoLayout.setOnClickListener((v) -> {

                    if (v.getContext() != null) {
                        // The view's context must be an Activity because it is cast for
                        // createIntent. The row's brand id is passed along with fixed arguments.
                        Intent intent2Detail = CustomerDetailActivity.createIntent(
                                (Activity) v.getContext(),
                                2, 100,
                                0L, data.getId(), 100);
                        v.getContext().startActivity(intent2Detail);
                    }

                });
                tvBrandListAllAccount.setOnClickListener((v) -> {

                    if (v.getContext() != null) {
                        // Opens the main-account list for this brand, converting the brand id with
                        // Long.valueOf.
                        Intent intent2account = PrivateLogisticsListActivity.newIntent(v.getContext(), 101, "查看主账号", Long.valueOf(data.getId()));
                        v.getContext().startActivity(intent2account);
                    }

                });
            } else {
                llBrandListSeeallLayout.setVisibility(View.GONE);
            }
            // Name and id text are set in both modes, after the branch.
            tvBrandListName.setText(data.getBrand());
            tvBrandListId.setText("ID: " + data.getId());


        }
    }


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        initSearchButton();
    }

    private void initSearchButton() {
        // The listener reads searchButton only when clicked. By then addActionBarIcon has returned
        // and the field holds the icon view.
        searchButton = addActionBarIcon(R.mipmap.ic_search_black, new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                ActivityOptionsCompat options = ActivityOptionsCompat.makeSceneTransitionAnimation(
                        getActivity(), searchButton, getString(R.string.transition_name_search));
                startActivity(SearchBrandActivity.createIntent(getActivity(), 100, 100, false, 0, null), options.toBundle());


            }
        });
    }

    @Override
    public String getTitleText() {
        // The activity that starts this screen supplies the title as the title extra.
        return getIntentExtras().getString("title");
    }

    @Override
    public int getTitleRes() {
        return 0;
    }

    @Override
    public void loadPage(int pageIndex) {
        // The first and later pages use the same request, with only the index different.
        loadBrands(pageIndex);
    }

    @Override
    public void loadNextPage(int pageIndex) {
        loadBrands(pageIndex);
    }

    public void loadBrands(int pageIndex) {
        BdApi.getRestClientV1().listMyBrands(pageIndex, "")
                .enqueue(new BdCallback(this,true) {
                    @Override
                    protected void onBusinessSuccess(ResponseBody rb) {
                        try {
                            // Both values come from the response content: data is a JSON array
                            // string parsed into beans, and totalPage is handed to applyListData
                            // with them.
                            List<BrandInfoBean> loadDatas = JSON.parseArray(rb.getContentAsObject().getString("data"), BrandInfoBean.class);
                            int totalPage =  rb.getContentAsObject().getInt("totalPage");
                            applyListData(loadDatas,totalPage);
                        } catch (JSONException e) {
                            e.printStackTrace();
                        }
                    }
                });
    }

    @Override
    public Class<? extends ModelAdapter.ViewHolder> getViewHolderClass() {
        // Tells the base list which holder class draws each BrandInfoBean row.
        return BrandlistHolder.class;
    }

    @Override
    public void onItemClicked(Object brandInfoBean) {
    }

    @Override
    public String getEmptyText() {
        return "暂无数据";
    }

    @Override
    public int getDividerHeight() {
        // The gap between rows is 5 dp, converted to pixels for this screen.
        return Util.dip2px(this, 5.0F);
    }

    @Override
    public int getDividerColor() {
        return getResources().getColor(R.color.c_eeeeee);
    }


}
