/*
 * Looks up a shop by name and shows comparison cards for up to three delivery platforms. A
 * submitted query, whether typed, taken from the "name" intent extra or repeated by a refresh,
 * calls searchHacks with PhoneInfo's coordinates. showComparison gives each platform that has a
 * name a CompareFragment in its own container and fills its rows, leaving some as placeholders. A
 * second request per platform then fetches gmv and sku to fill those placeholders and compute an
 * average price. query keeps the last submission for onRefreshData.
 */
package com.rallevex.bdtool.mvp.mainme.food;

import android.graphics.Color;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.Menu;
import android.view.MenuItem;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.appcompat.widget.SearchView;
import androidx.fragment.app.FragmentTransaction;

import com.velvafen.mobile.library.pojo.PhoneInfo;
import com.velvafen.mobile.library.pojo.ResponseBody;
import com.rallevex.bdtool.R;
import com.rallevex.bdtool.base.BaseToolbarActivity;
import com.rallevex.bdtool.entity.hackday.food.Platform;
import com.rallevex.bdtool.entity.hackday.food.PlatformContainer;
import com.rallevex.bdtool.http.callback.BdCallback;
import com.rallevex.bdtool.http.hackday.HackDayApi;
import com.rallevex.bdtool.mvp.maincustomer.detail.CompareFragment;

import org.json.JSONException;
import org.json.JSONObject;

public class FoodSearchActivity extends BaseToolbarActivity implements SearchView.OnQueryTextListener {

  /**
   * These views are all set in setupSearchView and stay null until the options menu is created.
   */
  SearchView searchView;
  SearchView.SearchAutoComplete searchAutoComplete;
  ImageView searchButton;
  ImageView searchGoButton;
  ImageView searchCloseButton;
  ImageView searchVoiceButton;
  ImageView searchMagIcon;
  /**
   * Refers to the same view as searchMagIcon, since both are looked up by R.id.search_mag_icon.
   */
  ImageView hiddenMagIcon;
  MenuItem searchMenuItem;

  CompareFragment daojiaFragment;
  CompareFragment elemeFragment;
  CompareFragment meituanFragment;

  /**
   * Stays null until the first submit; onRefreshData sends it again.
   */
  String query;

  @Override protected void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    // Calls super directly to skip this class's setTitle override, so the initial title has no
    // search prefix.
    super.setTitle("到家竞对查询");
  }

  @Override public boolean onCreateOptionsMenu(Menu menu) {
    getMenuInflater().inflate(R.menu.food_search, menu);
    setupSearchView(menu);

    return true;
  }

  private void setupSearchView(Menu menu) {
    String shopName = getIntentExtras().getString("name");
    // Assumes the search entry is the first item in R.menu.food_search.
    searchMenuItem = menu.getItem(0);
    searchView = new SearchView(this);
    // Keeps the query field expanded instead of showing only a search icon.
    searchView.setIconifiedByDefault(false);
    searchView.setQueryHint("输入商家名");
    searchView.setSubmitButtonEnabled(true);
    searchView.setOnQueryTextListener(this);
    searchMenuItem.setActionView(searchView);
    searchAutoComplete = (SearchView.SearchAutoComplete) searchView.findViewById(R.id.search_src_text);
    searchButton = searchView.findViewById(R.id.search_button);
    searchGoButton = searchView.findViewById(R.id.search_go_btn);
    searchCloseButton = searchView.findViewById(R.id.search_close_btn);
    searchVoiceButton = searchView.findViewById(R.id.search_voice_btn);
    searchMagIcon = searchView.findViewById(R.id.search_mag_icon);
    searchAutoComplete.setHintTextColor(Color.GRAY);
    searchAutoComplete.setTextColor(Color.WHITE);
    searchCloseButton.setImageResource(R.drawable.ic_action_close);
    searchButton.setImageResource(R.drawable.ic_action_search);
    searchGoButton.setImageResource(R.drawable.ic_action_done);
    searchMagIcon.setImageResource(R.drawable.ic_action_search);
    hiddenMagIcon = searchView.findViewById(R.id.search_mag_icon);
    // Zero-size layout params hide the magnifier inside the field while leaving the view in place.
    hiddenMagIcon.setLayoutParams(new LinearLayout.LayoutParams(0, 0));

    // A shop name passed in starts a search at once, so the page opens with results.
    if(!TextUtils.isEmpty(shopName)) {
      searchAutoComplete.setText(shopName);
      onQueryTextSubmit(shopName);
      setTitle(shopName);
    }
  }

  /**
   * The three "--" rows are placeholders that loadPlatformStats later overwrites through
   * updateInfoDetail indices 1 to 3, so the row order must stay as it is.
   */
  void fillCompareFragment(CompareFragment fragment, Platform platform) {
    fragment.addInfoRow(R.mipmap.activity_icon, "月销单量：", platform.getSales());
    fragment.addInfoRow(R.mipmap.activity_icon, "月销售额：", "--元");
    fragment.addInfoRow(R.mipmap.activity_icon, "可售商品：", "--个");
    fragment.addInfoRow(R.mipmap.activity_icon, "单均价格：", "--元");
    // Delivery fee is shown with one decimal, for example 3.5 becomes "3.5元".
    fragment.addInfoRow(R.mipmap.month_money, " 配 送 费 ：", String.format("%.1f元", platform.getDelivery_fee()));
    fragment.addInfoRow(R.mipmap.month_money, "配送时间：", platform.getAvg_delivery_time());
    fragment.addInfoRow(R.mipmap.activity_icon, "促销活动：", platform.formatDiscount());
  }

  /**
   * Only a platform with a non-null name gets a new fragment in its container; otherwise any
   * fragment left from an earlier search is removed.
   */
  void showComparison(PlatformContainer data) {
    FragmentTransaction ft = getSupportFragmentManager().beginTransaction();
    if(data.getDaojia().getName() != null) {
      daojiaFragment = CompareFragment.newInstance("daojia", "详情", data.getDaojia());
      ft.replace(R.id.fl_daojia, daojiaFragment);
    } else if(daojiaFragment != null) {
      ft.remove(daojiaFragment);
    }
    if(data.getEleme().getName() != null) {
      elemeFragment = CompareFragment.newInstance("eleme", "详情", data.getEleme());
      ft.replace(R.id.fl_ele, elemeFragment);
    } else if(elemeFragment != null) {
      ft.remove(elemeFragment);
    }
    if(data.getMeituan().getName() != null) {
      meituanFragment = CompareFragment.newInstance("meituan", "详情", data.getMeituan());
      ft.replace(R.id.fl_meituan, meituanFragment);
    } else if(meituanFragment != null) {
      ft.remove(meituanFragment);
    }

    // Commits synchronously, so the new fragments are added before the fill and stats calls below
    // reach them.
    ft.commitNow();

    if(data.getDaojia().getName() != null) {
      fillCompareFragment(daojiaFragment, data.getDaojia());
      // Each platform passes its key, used to read the stats response, and its own channel id.
      loadPlatformStats("daojia", data.getDaojia(), 3, daojiaFragment);
    }
    if(data.getEleme().getName() != null) {
      fillCompareFragment(elemeFragment, data.getEleme());
      loadPlatformStats("eleme", data.getEleme(), 2, elemeFragment);
    }
    if(data.getMeituan().getName() != null) {
      fillCompareFragment(meituanFragment, data.getMeituan());
      loadPlatformStats("meituan", data.getMeituan(), 1, meituanFragment);
    }
  }

  public void loadPlatformStats(String platformKey, Platform shop, int channelId, CompareFragment fragment) {
    HackDayApi.getClient().fetchDetail(shop.getId(), PhoneInfo.lat, PhoneInfo.lng, channelId)
        .enqueue(new BdCallback(this) {
      @Override protected void onBusinessSuccess(ResponseBody data) {
        // Both values stay 0 if the JSON lacks the platform entry or a field, so the card then
        // shows "0元" and "0个".
        int gmv = 0;
        int sku = 0;
        try {
          JSONObject json = data.getContentAsObject().getJSONObject(platformKey);
          gmv = json.getInt("gmv");
          sku = json.getInt("sku");
        } catch (JSONException e) {
          e.printStackTrace();
        }
        fragment.updateInfoDetail(1, gmv + "元");
        fragment.updateInfoDetail(2, sku + "个");
        // Expects sales text such as "月售120单", which becomes 120 once the prefix and suffix are
        // stripped; the remainder must be a plain integer.
        int sales = Integer.valueOf(shop.getSales().replace("月售", "").replace("单", ""));
        // no orders means no average price
        fragment.updateInfoDetail(3, sales != 0 ? gmv / sales + "元" : "--元");
      }
    });
  }

  @Override public void setTitle(CharSequence title) {
    // Every setTitle(CharSequence) call gets the search prefix; for example, submitting "abc"
    // shows "搜索：abc".
    super.setTitle("搜索：" + title);
  }

  @Override protected int contentView() {
    return R.layout.activity_food;
  }

  /**
   * Returns true so SearchView treats the submit as handled by this listener and skips its own
   * default action.
   */
  @Override public boolean onQueryTextSubmit(String s) {
    query = s;
    setTitle(s);
    HackDayApi.getClient().searchHacks(s, PhoneInfo.lat, PhoneInfo.lng)
        .enqueue(new BdCallback(this, progressOperation()) {
          @Override protected void onBusinessSuccess(ResponseBody data) {
            PlatformContainer container = data.getContentAs(PlatformContainer.class);
            showComparison(container);
          }
        });

    // Collapses the search field once the request has been sent.
    searchMenuItem.collapseActionView();
    return true;
  }

  @Override public void onRefreshData() {
      // Sends the last submitted query again with the same coordinates.
      onQueryTextSubmit(query);
  }

  @Override public boolean onQueryTextChange(String s) {
    // No live search happens; returning false leaves text changes to SearchView's default
    // handling.
    return false;
  }

}
