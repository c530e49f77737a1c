/*
 * Lets the user pick one city from the full list, which is fetched once from the server and
 * filtered in memory as the search box changes. The fetched list is kept in allCities, and every
 * filter pass rebuilds the adapter's items from it. Because of that, a tapped position always
 * indexes the filtered list currently shown.
 */
package com.rallevex.bdtool.mvp.mainfunction.pointmanage.kapotential.selectcity;

import android.content.Intent;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import com.velvafen.mobile.library.pojo.ResponseBody;
import com.rallevex.bdtool.R;
import com.rallevex.bdtool.base.BaseToolbarActivity;
import com.rallevex.bdtool.entity.shangjiku.kapotential.CityBean;
import com.rallevex.bdtool.http.BdApi;
import com.rallevex.bdtool.http.callback.BdCallback;
import com.pelbeza.commons.adapter.ModelAdapter;
import com.pelbeza.commons.adapter.annotation.ItemViewId;

import java.util.ArrayList;
import java.util.List;

/**
 * Every city, narrowed by the typed name. A tap returns the city as the "CityData" extra.
 */
public class SelectAllCityActivity extends BaseToolbarActivity {

    /**
     * Starts empty so that a filter pass before the response arrives shows nothing instead of
     * failing; it is replaced as a whole when the list loads.
     */
    private List<CityBean> allCities = new ArrayList<>();
    private ModelAdapter<CityBean> adapter;

    @Override
    protected int contentView() {
        return R.layout.activity_select_all_city;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setTitle("选择城市");
        ListView cityLv = (ListView) findViewById(R.id.lv_select_city);
        EditText searchEt = (EditText) findViewById(R.id.et_select_city_search);
        // Created before the text listener and the request are set up, because both end in
        // showCities, which uses it.
        adapter = new ModelAdapter<>(this, CityHolder.class);
        cityLv.setAdapter(adapter);
        cityLv.setOnItemClickListener((parent, view, position, id) -> {
            Intent data = new Intent();
            data.putExtra("CityData", adapter.getItem(position));
            setResult(RESULT_OK, data);
            finish();
        });
        searchEt.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override
            public void afterTextChanged(Editable s) {
                showCities(s.toString().trim());
            }
        });
        BdApi.getRestClientV1().getAllCities().enqueue(new BdCallback(this, true) {
            @Override
            protected void onBusinessSuccess(ResponseBody response) {
                List<CityBean> cities = response.getContentAsList(CityBean.class);
                // A null list is stored as empty. The text already typed is then reapplied, so a
                // search entered during the load still narrows the result.
                allCities = cities == null ? new ArrayList<>() : cities;
                showCities(searchEt.getText().toString().trim());
            }
        });
    }

    private void showCities(String keyword) {
        List<CityBean> shown = new ArrayList<>();
        for (CityBean city : allCities) {
            // An empty keyword keeps every city. Otherwise the name must contain the keyword as a
            // case-sensitive substring, and cities with no name drop out. For example, keyword 州
            // keeps 广州 and 杭州 but not 北京.
            if (TextUtils.isEmpty(keyword) || (city.getCityName() != null && city.getCityName().contains(keyword))) {
                shown.add(city);
            }
        }
        adapter.setItems(shown);
        adapter.notifyDataSetChanged();
    }

    @ItemViewId(R.layout.item_select_city)
    public static class CityHolder extends ModelAdapter.ViewHolder<CityBean> {
        TextView nameTv;

        @Override
        public void init(View view) {
            super.init(view);
            nameTv = (TextView) view.findViewById(R.id.tv_select_city_name);
        }

        @Override
        public void update(CityBean city, ModelAdapter<CityBean> adapter) {
            nameTv.setText(city.getCityName());
        }
    }
}
