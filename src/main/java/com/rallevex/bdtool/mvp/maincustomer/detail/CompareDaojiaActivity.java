/*
 * Shows one store side by side on three delivery platforms. onCreate searches by the store name
 * passed in the intent, near the coordinates held in PhoneInfo. On success it builds a
 * CompareFragment for each platform and commits all three synchronously. It then fills each
 * fragment with five info rows and starts a separate detail request per platform. Each detail
 * response overwrites the placeholder rows for monthly revenue, SKU count and average order price.
 * Because rows are found by their insertion index, bindPlatformInfo must run before
 * loadPlatformStats touches the same fragment.
 */
package com.rallevex.bdtool.mvp.maincustomer.detail;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.LinearLayout;

import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;

import butterknife.BindView;

import com.velvafen.mobile.library.pojo.PhoneInfo;
import com.velvafen.mobile.library.pojo.ResponseBody;
import com.rallevex.bdtool.R;
import com.rallevex.bdtool.base.BaseToolbarActivity;
import com.rallevex.bdtool.entity.hackday.food.Platform;
import com.rallevex.bdtool.entity.hackday.food.PlatformContainer;
import com.rallevex.bdtool.http.callback.BdCallback;
import com.rallevex.bdtool.http.callback.Retrofit2Error;
import com.rallevex.bdtool.http.hackday.HackDayApi;
import com.pelbeza.commons.tools.Toasts;

import org.json.JSONException;
import org.json.JSONObject;

public class CompareDaojiaActivity extends BaseToolbarActivity {
    /**
     * Containers for the three fragments; loadPlatformStats hides one of them when its platform
     * has no store id.
     */
    @BindView(R.id.fragment_layout1) LinearLayout fragmentLayout1;
    @BindView(R.id.fragment_layout2) LinearLayout fragmentLayout2;
    @BindView(R.id.fragment_layout3) LinearLayout fragmentLayout3;

    /**
     * These fields stay null until the search request succeeds.
     */
    private CompareFragment meituanFragment;
    private CompareFragment elemeFragment;
    private CompareFragment daojiaFragment;
    @Override
    protected int contentView() {
        return R.layout.activity_compare_daojia;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The same "name" extra is the screen title and the search query.
        setTitle(getIntentExtras().getString("name"));

        HackDayApi.getClient().searchHacks(getIntentExtras().getString("name"), PhoneInfo.lat, PhoneInfo.lng).enqueue(
                new BdCallback(this, progressOperation()) {
                    @Override
                    protected void showRequestError(Retrofit2Error error) {
                        super.showRequestError(error);
                        // Runs after the base callback's own error handling, so the user also sees
                        // a short failure toast.
                        Toasts.shortToast("获取失败");
                    }

                    @Override
                    protected void onBusinessFailure(ResponseBody responseBody) {
                        super.onBusinessFailure(responseBody);
                        Toasts.shortToast("获取失败");
                    }

                    @Override
                    protected void onBusinessSuccess(ResponseBody responseBody) {
                        // The container is expected to carry all three platforms, because each
                        // getter result is used below without a null check.
                        PlatformContainer platformContainer = responseBody.getContentAs(PlatformContainer.class);
                        FragmentManager fm = getSupportFragmentManager();
                        FragmentTransaction ft = fm.beginTransaction();
                        elemeFragment = CompareFragment.newInstance("eleme", "详情", platformContainer.getEleme());
                        meituanFragment = CompareFragment.newInstance("meituan", "详情", platformContainer.getMeituan());
                        daojiaFragment = CompareFragment.newInstance("daojia", "详情", platformContainer.getDaojia());

                        // Daojia goes in the first container, eleme in the second and meituan in
                        // the third; loadPlatformStats hides containers using this same mapping.
                        ft.add(R.id.fragment_layout1, daojiaFragment);
                        ft.add(R.id.fragment_layout2, elemeFragment);
                        ft.add(R.id.fragment_layout3, meituanFragment);
                        // commitNow runs the transaction at once, so the fragments are attached
                        // before the addInfoRow calls that follow.
                        ft.commitNow();

                        bindPlatformInfo(elemeFragment, platformContainer.getEleme());
                        bindPlatformInfo(meituanFragment, platformContainer.getMeituan());
                        bindPlatformInfo(daojiaFragment, platformContainer.getDaojia());

                        // The number is the platform type for fetchDetail and also picks the
                        // container to hide: 1 meituan → layout3, 2 eleme → layout2, 3 daojia →
                        // layout1.
                        loadPlatformStats("eleme", platformContainer.getEleme(), 2, elemeFragment);
                        loadPlatformStats("meituan", platformContainer.getMeituan(), 1, meituanFragment);
                        loadPlatformStats("daojia", platformContainer.getDaojia(), 3, daojiaFragment);


                    }
                }
        );
    }

    /**
     * Adds the rows in a fixed order, giving tags 0 to 4 on an empty container: sales, revenue,
     * SKU, average price, activities. updateInfoDetail later targets tags 1, 2 and 3, so
     * reordering these lines moves which row each figure lands in.
     */
    public void bindPlatformInfo(CompareFragment compareFragment, Platform platform){
        compareFragment.addInfoRow(R.mipmap.activity_icon, "月销单量：", platform.getSales() );
        compareFragment.addInfoRow(R.mipmap.activity_icon, "月销售额：", "--元" );
        compareFragment.addInfoRow(R.mipmap.activity_icon, "可售SKU：", "--个" );
        compareFragment.addInfoRow(R.mipmap.activity_icon, "单均价格：", "--元" );
        compareFragment.addInfoRow(R.mipmap.activity_icon, "参加活动：", platform.formatDiscount() );
    }

    /**
     * With no store id, the platform's container is hidden and no request is sent. Otherwise the
     * detail response's object under the platform key supplies gmv and sku.
     */
    public void loadPlatformStats(String platform, Platform platformInfo, int type, CompareFragment compareFragment){
        if(TextUtils.isEmpty(platformInfo.getId())){
            switch (type) {
                case 1:fragmentLayout3.setVisibility(View.GONE); break;
                case 2:fragmentLayout2.setVisibility(View.GONE); break;
                case 3:fragmentLayout1.setVisibility(View.GONE); break;
            }
            return;
        }
        HackDayApi.getClient().fetchDetail(platformInfo.getId(), PhoneInfo.lat, PhoneInfo.lng, type).enqueue(
                new BdCallback(this) {
                    @Override
                    protected void onBusinessSuccess(ResponseBody responseBody) {
                        int gmv = 0;
                        int sku = 0;
                        try {
                            // The payload nests each platform's figures under its name, for
                            // example "eleme" → {"gmv":…, "sku":…}.
                            JSONObject jsonObject = responseBody.getContentAsObject().getJSONObject(platform);

                            gmv = jsonObject.getInt("gmv");
                            sku = jsonObject.getInt("sku");
                        } catch (JSONException e) {
                            // On a JSON error, any field not yet read stays 0, so the rows show
                            // "0元" or "0个" rather than the placeholder.
                            e.printStackTrace();
                        }
                        // Indexes 1 and 2 are the revenue and SKU rows added by bindPlatformInfo.
                        compareFragment.updateInfoDetail(1, gmv + "元");
                        compareFragment.updateInfoDetail(2, sku + "个");
                        // Sales text such as "月售120单" is stripped to "120" and parsed. The
                        // remainder must be a plain integer for valueOf to accept it.
                        int sales = Integer.valueOf(platformInfo.getSales().replace("月售", "").replace("单", ""));
                        // with no monthly sales the average price row keeps its placeholder
                        if (sales != 0) {
                            // Integer division truncates; gmv 3000 over 120 sales gives "25元", and
                            // gmv 100 over 120 gives "0元".
                            compareFragment.updateInfoDetail(3,  gmv / sales+ "元");
                        }
                    }
                }
        );
    }
}
