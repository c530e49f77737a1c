/*
 * Shows a monthly commission ranking: nationwide when the "type" extra is 1, and for the city of
 * the passed month info otherwise. onCreate reads the extras, builds the title, creates the list
 * adapter, wires the refresh layout and starts the first request. loadRankPage picks the national
 * or city endpoint, and its success callback feeds parseRankResponse. That method parses the JSON,
 * then the bind methods consume rankList from the front: each fills one podium slot and removes
 * index 0. bindMyRank may move the next entry into the current user's card, and whatever remains
 * goes to the adapter as the list below the podium.
 */
package com.rallevex.bdtool.mvp.mainme.tipping;

import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.cardview.widget.CardView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.BindView;

import com.alibaba.fastjson.JSON;
import com.velvafen.mobile.library.pojo.ResponseBody;
import com.velvafen.mobile.library.utils.PicassoUtil;
import com.rallevex.bdtool.R;
import com.rallevex.bdtool.base.BaseToolbarActivity;
import com.rallevex.bdtool.entity.User;
import com.rallevex.bdtool.entity.mytipping.TippingPerMonthInfoBean;
import com.rallevex.bdtool.entity.mytipping.TippingRankBean;
import com.rallevex.bdtool.http.BdApi;
import com.rallevex.bdtool.http.callback.BdCallback;
import com.rallevex.bdtool.http.callback.Retrofit2Error;
import com.rallevex.bdtool.utils.Utils;
import com.rallevex.bdtool.view.RefreshLayout;
import com.rallevex.bdtool.view.RoundImageView;
import com.pelbeza.commons.adapter.ModelAdapter;
import com.pelbeza.commons.tools.Util;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class TippingRankActivity extends BaseToolbarActivity {

  @Override protected int contentView() {
    return R.layout.activity_tipping_rank;
  }
  @BindView(R.id.rl_tipping_rank_main_layout) RelativeLayout rlTippingRankMainLayout;
  @BindView(R.id.ll_tipping_rank_header_layout) LinearLayout llTippingRankHeaderLayout;
  @BindView(R.id.iv_rank_header_2nd) RoundImageView ivRankHeader2nd;
  @BindView(R.id.tv_rank_name_2nd) TextView tvRankName2nd;
  @BindView(R.id.tv_rank_area_2nd) TextView tvRankArea2nd;
  @BindView(R.id.tv_rank_money_2nd) TextView tvRankMoney2nd;
  @BindView(R.id.iv_rank_header_1st) RoundImageView ivRankHeader1st;
  @BindView(R.id.tv_rank_name_1st) TextView tvRankName1st;
  @BindView(R.id.tv_rank_area_1st) TextView tvRankArea1st;
  @BindView(R.id.tv_rank_money_1st) TextView tvRankMoney1st;
  @BindView(R.id.iv_rank_header_3rd) RoundImageView ivRankHeader3rd;
  @BindView(R.id.tv_rank_name_3rd) TextView tvRankName3rd;
  @BindView(R.id.tv_rank_area_3rd) TextView tvRankArea3rd;
  @BindView(R.id.tv_rank_money_3rd) TextView tvRankMoney3rd;
  @BindView(R.id.tv_tipping_rank_datatip) TextView tvTippingRankDatatip;
  @BindView(R.id.lv_tipping_rank_list) ListView lvTippingRankList;
  @BindView(R.id.empty_view) TextView emptyView;
  @BindView(R.id.refreshLayout) RefreshLayout refreshLayout;
  @BindView(R.id.ll_tipping_rank_me_card_layout) CardView llTippingRankMeCardLayout;
  @BindView(R.id.item_tipping_rank_number) TextView itemTippingRankNumber;
  @BindView(R.id.item_tipping_rank_avatar) RoundImageView itemTippingRankAvatar;
  @BindView(R.id.item_tipping_rank_name) TextView itemTippingRankName;
  @BindView(R.id.item_tipping_rank_name_below) TextView itemTippingRankNameBelow;
  @BindView(R.id.item_tipping_rank_right) TextView itemTippingRankRight;
  @BindView(R.id.item_tipping_rank_back) LinearLayout itemTippingRankBack;

  /**
   * Read only when type is not 1, for the city name in the title and the city id in the request.
   */
  TippingPerMonthInfoBean monthInfo;
  String time;
  private int type;

  ModelAdapter<TippingRankBean> rankAdapter;
  List<TippingRankBean> rankList = new ArrayList<>();

  @Override protected void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);

    time = getIntentExtras().getString("time");
    type = getIntentExtras().getInt("type");
    monthInfo = getIntentExtras().getParcelable("infoBean");

    // For any type other than 1, a missing "infoBean" extra throws here.
    String realCityName = (type == 1)? "全国" : monthInfo.getCityName();

    // "time" is expected as yyyyMM. The second format drops the leading zero, so month 03 shows as
    // 3 before the month character. If parsing fails, dateStr stays empty and the title has no
    // month.
    SimpleDateFormat sdf1 = new SimpleDateFormat("yyyyMM");//dateString
    SimpleDateFormat sdf2 = new SimpleDateFormat("M");//show

    String dateStr = "";
    try {
      Date date = sdf1.parse(time);
      dateStr = sdf2.format(date) + "月";
    } catch (ParseException e) {
      e.printStackTrace();
    }

    setTitle(realCityName + dateStr + "提成排行榜");

    //TIP:初始化适配器
    rankAdapter = new ModelAdapter<>(this,TippingRankHolder.class);
    // Hands the ranking type to the adapter, whose rows are built by TippingRankHolder.
    rankAdapter.setObject(type);

    // Has to follow the adapter's creation, because initRefreshLayout passes rankAdapter to
    // bindListView.
    initRefreshLayout();
    // page is already 1 here, because field initializers run before onCreate.
    loadRankPage(page);

    // The header starts at 200dp; bindMyRank raises it to 230dp when the user's card is shown.
    ViewGroup.LayoutParams p = llTippingRankHeaderLayout.getLayoutParams();
    p.height = Util.dip2px(this, 200);
    llTippingRankHeaderLayout.setLayoutParams(p);
  }
  /**
   * Each of these four replaces the link text set by a bind method with the national place that
   * was captured when that entry was bound.
   */
  private void showCountryRankFirst(int ranking, View view) {
    tvRankArea1st.setText("全国第" + ranking +"名");
  }

  private void showCountryRankSecond(int ranking, View view) {
    tvRankArea2nd.setText("全国第" + ranking +"名");
  }

  private void showCountryRankThird(int ranking, View view) {
    tvRankArea3rd.setText("全国第" + ranking +"名");
  }

  private void showCountryRankRight(int ranking,View view) {
    itemTippingRankRight.setText("全国第" + ranking +"名");
  }

  /**
   * Handles one server response: a JSON object with an "updateInfo" string and a "rank" array,
   * parsed into TippingRankBean items.
   */
  public void parseRankResponse(String jsonString){
    //解析Json
    try {
      JSONObject jsonObject = new JSONObject(jsonString);
      String updateInfo = jsonObject.getString("updateInfo");
      JSONArray rank = jsonObject.getJSONArray("rank");
      // If the JSON fails before this line, rankList keeps its previous contents and the method
      // goes on with them.
      rankList = JSON.parseArray(rank.toString(), TippingRankBean.class);

      // For the city ranking (type 2), an extra line is appended below the update text.
      tvTippingRankDatatip.setText(updateInfo + ((type == 2) ? "\n目前展示BD月初归属城市的排名数据" : ""));
    } catch (JSONException e) {
      e.printStackTrace();
    }

    // The whole ranking arrives in one response, so load-more is switched off and both the refresh
    // and load-more indicators are stopped.
    refreshLayout.setEnableLoadMore(false);
    refreshLayout.setRefreshing(false);
    refreshLayout.finishLoadMore();

    // Reset on every response, so a refresh undoes the card and taller header left by an earlier
    // bindMyRank.
    llTippingRankMeCardLayout.setVisibility(View.GONE);
    ViewGroup.LayoutParams p = llTippingRankHeaderLayout.getLayoutParams();
    p.height = Util.dip2px(this, 200);
    llTippingRankHeaderLayout.setLayoutParams(p);

    // With no entries, the list area is hidden, the empty view is shown and nothing is bound.
    if (rankList == null || rankList.size() <= 0) {
      //隐藏整个页面
      refreshLayout.setVisibility(View.GONE);
      emptyView.setVisibility(View.VISIBLE);
      return;
    }

    // Looks for the current user beyond the first four entries; at index 3 the entry is already
    // where bindMyRank looks. When found at index i, a copy goes in at index 3 and the original
    // moves to i + 1. Example: user at index 7 gives a copy at 3 and the original at 8. After the
    // three podium binds remove the top three entries, the copy sits at index 0 for bindMyRank.
    for (int i = 0; i < rankList.size(); i++) {
      if (i > 3 && rankList.get(i).getBdId() == User.get().getUserId()) {
        TippingRankBean tr = new TippingRankBean(rankList.get(i).getBdId(), rankList.get(i).getRank(), rankList.get(i).getName(), rankList.get(i).getImg(), rankList.get(i).getCity(), rankList.get(i).getMoney(), rankList.get(i).getCountryRank());
        rankList.add(3, tr);
        break;
      }
    }

    // The list size picks how many podium slots get filled. Each bind method calls the one before
    // it, so size 3 fills all three slots, and size four or more also tries the user card.
    // Remaining items then go to the adapter.
    switch (rankList.size()) {
      case 0:
        break;
      case 1:
        bindFirstRank();
        refreshRankList();
        break;
      case 2:
        bindSecondRank();
        refreshRankList();
        break;
      case 3:
        bindThirdRank();
        refreshRankList();
        break;
      default:
        bindMyRank();
        refreshRankList();
        break;
    }
  }

  /**
   * Pull-to-refresh restarts page at 1 and load-more advances it; both then call loadRankPage.
   */
  public void initRefreshLayout() {
    refreshLayout.setColorSchemeResources(android.R.color.holo_blue_light);
    refreshLayout.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
      @Override
      public void onRefresh() {
        page = 1;
        loadRankPage(page);
      }
    });
    refreshLayout.setOnLoadListener(new RefreshLayout.OnLoadListener() {
      @Override
      public void onLoadMore() {
        page ++;
        loadRankPage(page);
      }
    });
    // Connects the list view and the adapter; rankAdapter must already exist at this point.
    refreshLayout.bindListView(lvTippingRankList, rankAdapter);
  }

  /**
   * Request counter for the refresh layout, set to 1 by a refresh and raised by load-more.
   */
  private int page = 1;
  public void loadRankPage(int page) {
    //TIP:判断类型,1为全国,其他按cityID
    if(type == 1){
      // "time" is sent as an integer, so a non-numeric value throws NumberFormatException before
      // any request. Both error paths hide the list and show the empty view.
      BdApi.getRestClientV1().getCountryRank(Integer.valueOf(this.time)).enqueue(new BdCallback(this, true) {
        @Override protected void onBusinessSuccess(ResponseBody response) {
          parseRankResponse(response.getContent());
        }

        @Override protected void showRequestError(Retrofit2Error error) {
          refreshLayout.setVisibility(View.GONE);
          emptyView.setVisibility(View.VISIBLE);
        }

        @Override protected void onBusinessFailure(ResponseBody response) {
          refreshLayout.setVisibility(View.GONE);
          emptyView.setVisibility(View.VISIBLE);
        }
      });
    }else{
      // Same handling as the national branch, with the city id from monthInfo added.
      BdApi.getRestClientV1().getCityRank(Integer.valueOf(this.time),monthInfo.getCityId()).enqueue(new BdCallback(this, true) {
        @Override protected void onBusinessSuccess(ResponseBody response) {
          parseRankResponse(response.getContent());
        }

        @Override protected void showRequestError(Retrofit2Error error) {
          refreshLayout.setVisibility(View.GONE);
          emptyView.setVisibility(View.VISIBLE);
        }

        @Override protected void onBusinessFailure(ResponseBody response) {
          refreshLayout.setVisibility(View.GONE);
          emptyView.setVisibility(View.VISIBLE);
        }
      });
    }
  }

  /**
   * Fills the first podium slot from index 0, then removes that entry so the caller finds the next
   * one at index 0. The national ranking shows the entry's city with a location icon. A city
   * ranking shows a tappable link that swaps in the national place.
   */
  public void bindFirstRank() {
    if(type == 1) {
      tvRankArea1st.setText(rankList.get(0).getCity());
      Drawable location = getResources().getDrawable(R.mipmap.icon_location_rank_123);
      tvRankArea1st.setCompoundDrawablesWithIntrinsicBounds(location, null, null, null);
    } else {
      int ranking = rankList.get(0).getCountryRank();
      tvRankArea1st.setText("查看全国排名");
      // ranking is read before the removal at the end, so the click shows this entry's own
      // national place.
      tvRankArea1st.setOnClickListener(view -> showCountryRankFirst(ranking, view));
    }
    // Money is shown with a ¥ sign after formatting by Utils.formatNumber.
    tvRankMoney1st.setText("¥" + Utils.formatNumber("" + rankList.get(0).getMoney()));
    tvRankName1st.setText("NO." + 1 + " " + rankList.get(0).getName());
    // With no image URL, the avatar view is left as it was.
    if (!TextUtils.isEmpty(rankList.get(0).getImg()) ) {
      PicassoUtil.load(this, rankList.get(0).getImg()).placeholder(R.mipmap.ic_me_avatar).error(R.mipmap.ic_me_avatar).into(ivRankHeader1st);
    }
    rankList.remove(0);
  }

  /**
   * Fills first place, then second: once bindFirstRank has removed the top entry, index 0 is
   * second place.
   */
  public void bindSecondRank() {
    bindFirstRank();
    int ranking = rankList.get(0).getCountryRank();
    if(type == 1) {
      tvRankArea2nd.setText(rankList.get(0).getCity());
      Drawable location = getResources().getDrawable(R.mipmap.icon_location_rank_123);
      tvRankArea2nd.setCompoundDrawablesWithIntrinsicBounds(location, null, null, null);
    } else {
      tvRankArea2nd.setText("查看全国排名");
      tvRankArea2nd.setOnClickListener(view -> showCountryRankSecond(ranking, view));
    }
    tvRankMoney2nd.setText("¥" + Utils.formatNumber("" + rankList.get(0).getMoney()));
    tvRankName2nd.setText("NO." + 2 + " " + rankList.get(0).getName());
    if (!TextUtils.isEmpty(rankList.get(0).getImg())) {
      PicassoUtil.load(this, rankList.get(0).getImg()).placeholder(R.mipmap.ic_me_avatar).error(R.mipmap.ic_me_avatar).into(ivRankHeader2nd);
    }
    rankList.remove(0);
  }

  /**
   * Same pattern for third place, after the first two entries have been consumed.
   */
  public void bindThirdRank() {
    bindSecondRank();
    int ranking = rankList.get(0).getCountryRank();
    if(type == 1) {
      tvRankArea3rd.setText(rankList.get(0).getCity());
      Drawable location = getResources().getDrawable(R.mipmap.icon_location_rank_123);
      tvRankArea3rd.setCompoundDrawablesWithIntrinsicBounds(location, null, null, null);
    } else {
      tvRankArea3rd.setText("查看全国排名");
      tvRankArea3rd.setOnClickListener(view -> showCountryRankThird(ranking, view));
    }
    tvRankMoney3rd.setText("¥" + Utils.formatNumber("" + rankList.get(0).getMoney()));
    tvRankName3rd.setText("NO." + 3 + " " + rankList.get(0).getName());
    if (!TextUtils.isEmpty(rankList.get(0).getImg())) {
      PicassoUtil.load(this, rankList.get(0).getImg()).placeholder(R.mipmap.ic_me_avatar).error(R.mipmap.ic_me_avatar).into(ivRankHeader3rd);
    }
    rankList.remove(0);
  }

  /**
   * After the three podium binds, index 0 holds the original fourth entry or the user's copy
   * inserted by parseRankResponse. If it is not the current user, it stays in the list and the
   * card stays hidden.
   */
  public void bindMyRank() {
    bindThirdRank();
    if (rankList.get(0).getBdId() != User.get().getUserId()) {
      return;
    }

    ViewGroup.LayoutParams p = llTippingRankHeaderLayout.getLayoutParams();
    int ranking = rankList.get(0).getCountryRank();
    // Taller header to make room for the user card.
    p.height = Util.dip2px(this, 230);

    llTippingRankHeaderLayout.setLayoutParams(p);

    llTippingRankMeCardLayout.setVisibility(View.VISIBLE);
    // The national ranking shows the national place; any other type shows the city rank.
    itemTippingRankNumber.setText(((type == 1) ? rankList.get(0).getCountryRank() : rankList.get(0).getRank()) + "");
    itemTippingRankName.setText(rankList.get(0).getName());
    itemTippingRankNameBelow.setVisibility(View.VISIBLE);

    if (!TextUtils.isEmpty(rankList.get(0).getImg())) {
      PicassoUtil.load(this, rankList.get(0).getImg()).placeholder(R.mipmap.ic_me_avatar).error(R.mipmap.ic_me_avatar).into(itemTippingRankAvatar);
    }

    // National ranking: city below the name, money on the right.
    if (type == 1) {
      itemTippingRankNameBelow.setText(rankList.get(0).getCity());
      itemTippingRankNameBelow.setTextSize(10);
      itemTippingRankNameBelow.setTextColor(getResources().getColor(R.color.c_999999));
      Drawable location = getResources().getDrawable(R.mipmap.icon_location_rank_others);
      itemTippingRankNameBelow.setCompoundDrawablesWithIntrinsicBounds(location, null, null, null);
      itemTippingRankRight.setText("¥" + Utils.formatNumber("" + rankList.get(0).getMoney()));
      itemTippingRankRight.setTextSize(18);
      itemTippingRankRight.setTextColor(getResources().getColor(R.color.c_6498fb));
    }

    // City ranking: money below the name, national-ranking link on the right. A type other than 1
    // or 2 leaves both texts unchanged.
    if (type == 2) {
      itemTippingRankNameBelow.setText("¥" + Utils.formatNumber("" + rankList.get(0).getMoney()));
      itemTippingRankNameBelow.setTextSize(14);
      itemTippingRankNameBelow.setTextColor(getResources().getColor(R.color.c_6498fb));
      itemTippingRankRight.setText("查看全国排名");
      itemTippingRankRight.setOnClickListener(view -> showCountryRankRight(ranking, view));
      itemTippingRankRight.setTextSize(14);
      itemTippingRankRight.setTextColor(getResources().getColor(R.color.c_666666));
    }

    // Removed so the user's entry does not also appear as the first list row.
    rankList.remove(0);
  }

  /**
   * Receives what the bind methods left, which is the entries from the fourth or fifth onward. For
   * sizes 1 to 3 that is an empty list.
   */
  public void refreshRankList() {
    rankAdapter.setItems(rankList);
  }


}
