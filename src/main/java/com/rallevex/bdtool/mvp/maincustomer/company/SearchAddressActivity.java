/*
 * Lets the user search for places by keyword within a city and returns the chosen one to the
 * caller. The caller supplies the city through createIntent. Typing a keyword and pressing the IME
 * search key or the search button runs an asynchronous AMap POI search. onPoiSearched maps the
 * results into CompanyAddressBean rows, and tapping a row returns that bean as the "bean" extra
 * with RESULT_OK and finishes the activity.
 */
package com.rallevex.bdtool.mvp.maincustomer.company;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.AdapterView;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.amap.api.services.core.AMapException;
import com.amap.api.services.core.PoiItem;
import com.amap.api.services.poisearch.PoiResult;
import com.amap.api.services.poisearch.PoiSearch;
import com.rallevex.bdtool.R;
import com.rallevex.bdtool.base.BaseToolbarActivity;
import com.rallevex.bdtool.entity.CompanyAddressBean;
import com.pelbeza.commons.adapter.ModelAdapter;
import com.pelbeza.commons.tools.Toasts;
import com.pelbeza.commons.tools.Util;

import java.util.ArrayList;
import java.util.List;

public class SearchAddressActivity extends BaseToolbarActivity implements PoiSearch.OnPoiSearchListener {
    @BindView(R.id.et_input_search)
    EditText etInputSearch;
    @BindView(R.id.lv_address_search_listview)
    ListView lvAddressSearchListview;

    private ModelAdapter<CompanyAddressBean> adapter;
    /**
     * Read from the "mCity" extra in onCreate, and used to limit every query to that city.
     */
    private String city;
    /**
     * Holds the latest query, so onPoiSearched can tell a current result from the result of an
     * earlier search.
     */
    private PoiSearch.Query poiQuery;// Poi查询条件类
    private PoiSearch poiSearch;
    private List<PoiItem> poiItems = new ArrayList<>();// poi数据

    public static Intent createIntent(Activity activity, String city) {
        return new Intent(activity, SearchAddressActivity.class).putExtra("mCity",city);
    }


    @Override
    protected int contentView() {
        return R.layout.activity_search_address;
    }

    @Override
    protected int toolbarView() {
        return R.layout.toolbar_search_supplier;
    }

    public void searchAddress(String search) {
        // An empty or blank keyword (the callers trim it first) shows a toast and sends no
        // request.
        if (TextUtils.isEmpty(search)) {
            Toasts.shortToast("请输入搜索内容！");
            return;
        }
        // 第一个参数表示搜索关键字，第二个参数表示poi搜索类型，第三个参数表示所要搜索的城市
        poiQuery = new PoiSearch.Query(search, " ", city);
        poiQuery.setPageSize(20);// 设置每页最多返回多少条poiitem
        poiQuery.setPageNum(0);// 设置查第一页
        // 构造PoiSearch对象
        poiSearch = new PoiSearch(this, poiQuery);
        poiSearch.setOnPoiSearchListener(this);
        poiSearch.searchPOIAsyn();
        Util.hideSoftInput(etInputSearch);
    }


    @OnClick(R.id.tv_search)
    public void onClick() {
        searchAddress(etInputSearch.getText().toString().trim());
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        adapter=new ModelAdapter<>(this, ChooseCompanyAddressViewHolder.class);
        lvAddressSearchListview.setAdapter(adapter);
        city=getIntentExtras().getString("mCity");
        etInputSearch.setHint(R.string.search_address_hint);
        etInputSearch.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
                if (actionId == EditorInfo.IME_ACTION_SEARCH) {
                    searchAddress(etInputSearch.getText().toString().trim());
                    // Returns true to consume the search action; any other IME action returns
                    // false and falls through to default handling.
                    return true;
                }
                return false;
            }
        });
        lvAddressSearchListview.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                Intent intent = new Intent();
                // The adapter holds CompanyAddressBean items, so the row is passed back to the
                // caller as that bean under the "bean" extra.
                intent.putExtra("bean", (CompanyAddressBean)parent.getItemAtPosition(position));
                setResult(RESULT_OK, intent);
                finish();
            }
        });
    }

    @Override
    public void onPoiSearched(PoiResult result, int code) {
        // Drops results whose query is not the latest poiQuery, so an earlier slow search cannot
        // overwrite newer results.
        if (result != null && result.getQuery() != null && !result.getQuery().equals(poiQuery)) {
            return;
        }
        //解析result获取POI信息
        if (code == AMapException.CODE_AMAP_SUCCESS) {
            List<CompanyAddressBean> companyAddressBeans = new ArrayList<>();
            poiItems.clear();
            // The list is replaced by the result's own list, not filled in place.
            poiItems = result.getPois();
            for (int i = 0; i < poiItems.size(); i++) {
                // Each POI becomes a bean built from its snippet, false, its title, 0.0F, and its
                // latitude and longitude, in that order.
                companyAddressBeans.add(new CompanyAddressBean(poiItems.get(i).getSnippet(), false, poiItems.get(i).getTitle(),
                        0.0F, poiItems.get(i).getLatLonPoint().getLatitude(), poiItems.get(i).getLatLonPoint().getLongitude()));
            }
            adapter.setItems(companyAddressBeans);
        } else {
            // Any non-success code clears the previous results before the toast, so old rows never
            // sit under a failed search.
            adapter.clear();
            Toasts.shortToast("未搜索到结果");
        }
    }

    @Override
    public void onPoiItemSearched(PoiItem poiItem, int i) {

    }
}
