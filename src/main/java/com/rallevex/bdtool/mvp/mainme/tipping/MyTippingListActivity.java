/*
 * Lists commission records for one tab cell passed in as a parcelable, paging through a different
 * endpoint depending on the cell's type. onCreate titles the page from the cell and its time. When
 * the child type is 0, it adds a button that opens this same screen for child type 2. It then
 * fetches a header tip and the first page. Later page requests arrive through loadPage and
 * loadNextPage, both routed to loadPage3, whose results go to applyListData with the next page
 * number.
 */
package com.rallevex.bdtool.mvp.mainme.tipping;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.Gravity;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.velvafen.mobile.library.pojo.ResponseBody;
import com.rallevex.bdtool.R;
import com.rallevex.bdtool.base.CommonListActivity;
import com.rallevex.bdtool.entity.mytipping.TippingListBean;
import com.rallevex.bdtool.entity.mytipping.TippingTabCellBean;
import com.rallevex.bdtool.http.BdApi;
import com.rallevex.bdtool.http.callback.BdCallback;
import com.rallevex.bdtool.http.callback.Retrofit2Error;
import com.pelbeza.commons.adapter.ModelAdapter;
import com.pelbeza.commons.tools.Util;

import java.text.SimpleDateFormat;
import java.util.List;

import retrofit2.Call;

public class MyTippingListActivity extends CommonListActivity {


  public static Intent newIntent(Activity activity, TippingTabCellBean model) {
    Intent intent = new Intent(activity, MyTippingListActivity.class);
    intent.putExtra("bean", model);
    return intent;
  }


  public TippingTabCellBean tabCell;

  /**
   * Reopens this activity with the same type and time but child type 2; since the button is only
   * added for child type 0, the nested screen shows no further button.
   */
  private void openUnobtainableList(View view) {

    startActivity(newIntent(this,
        new TippingTabCellBean(tabCell.getType(), 2, "无法获得的提成", tabCell.getTime())));
  }

  @Override
  protected void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);


    View container = findViewById(R.id.container);
    container.setBackgroundColor(getResources().getColor(R.color.c_f9fbff));


    tabCell = getIntentExtras().getParcelable("bean");
    String pageKey = tabCell == null ? "" : tabCell.getTitle();

    // The yyyyMM time is reparsed and printed as a bare month number, so a month part of 03 gives
    // a title ending in (3月); if parsing fails, the title keeps just the cell title.
    SimpleDateFormat sdf1 = new SimpleDateFormat("yyyyMM");
    SimpleDateFormat sdf2 = new SimpleDateFormat("M");
    try {
      pageKey += "(" + sdf2.format(sdf1.parse(tabCell.getTime())) + "月)";
    } catch (Exception e) {
      e.printStackTrace();
    }
    setTitle(pageKey);
    if (tabCell.getChildtype() == 0) {
      TextView btn = new TextView(this);
      LinearLayout.LayoutParams param = new LinearLayout.LayoutParams(LinearLayout.LayoutParams
          .MATCH_PARENT, Util.dip2px(this, 44));
      int l = Util.dip2px(this, 15);
      int t = Util.dip2px(this, 10);
      param.setMargins(l, t, l, t);
      btn.setLayoutParams(param);
      btn.setGravity(Gravity.CENTER);
      btn.setTextSize(16);
      btn.setBackground(getResources().getDrawable(R.drawable.bg_6498fb_solid_round));
      btn.setText("查看无法获得的提成");
      btn.setTextColor(getResources().getColor(R.color.white));
      btn.setOnClickListener(v -> openUnobtainableList(v));
      addView(btn);
    }

    loadHeader();
    loadPage3(1);
  }

  @Override
  public int getTitleRes() {
    return 0;
  }

  @Override
  public Class<? extends ModelAdapter.ViewHolder> getViewHolderClass() {
    return TippingListHolder.class;
  }

  @Override
  public void onItemClicked(Object model) {

  }

  @Override
  public void loadPage(int page) {
    if (tabCell != null) {
      loadPage3(page);
    }
  }

  @Override
  public void loadNextPage(int page) {
    if (tabCell != null) {
      loadPage3(page);
    }
  }

  @Override
  public String getEmptyText() {
    return "暂无数据";
  }

  public void loadHeader() {

    // 子类型左侧补零到三位，与类型拼接成查询编号
    String str = "" + tabCell.getChildtype();
    while (str.length() < 3) {
      str = "0" + str;
    }

    // For example, type 2 with child type 5 pads to 005 and queries 2005, while child type 12
    // gives 2012. Any request error or business failure sets the tip to an empty string.
    BdApi.getRestClientV1().getCommissionSupplierTitle(Integer.valueOf(tabCell.getType() + str)).enqueue(new BdCallback() {
      @Override
      protected void showRequestError(Retrofit2Error retrofit2Error) {
        setCommonTip("");
      }

      @Override
      protected void onBusinessFailure(ResponseBody body) {
        setCommonTip("");
      }

      @Override
      protected void onBusinessSuccess(ResponseBody body) {
        setCommonTip(body.getContent());
      }
    });
  }

  public void loadPage3(final int page) {

    if (tabCell != null && tabCell.getTime() != null) {

      // A time that is not a plain integer is logged and sent as 0.
      int time = 0;
      try {
        time = Integer.valueOf(tabCell.getTime());
      } catch (NumberFormatException e) {
        e.printStackTrace();
      }

      Call call = null;

      if (tabCell.getType() == 1) {
        call = BdApi.getRestClientV1().getSupplierCommissionRedeem(time, tabCell.getChildtype(), page);
      }

      if (tabCell.getType() == 2) {
        call = BdApi.getRestClientV1().listNewSupplierCommission(time, tabCell.getChildtype(), page);
      }

      // Type 3 queries ignore the child type and pass only time and page.
      if (tabCell.getType() == 3) {
        call = BdApi.getRestClientV1().listSupplierCommissionBlack(time, page);
      }

      call.enqueue(new BdCallback(getActivity(), true) {
        @Override
        protected void showRequestError(Retrofit2Error error) {
          super.showRequestError(error);
          showLoadFailed();
        }

        @Override
        protected void onBusinessFailure(ResponseBody body) {
          super.onBusinessFailure(body);
          finishLoading();
        }

        @Override
        protected void onBusinessSuccess(ResponseBody body) {

          List<TippingListBean> list = body.getContentAsList(TippingListBean.class);
          // Each record is tagged with the cell's child type before it reaches the list.
          for (TippingListBean model : list) {
            model.setDatatype(tabCell.getChildtype());
          }
          // A page of 10 or more rows advances the page number: page 1 with 10 rows passes 2,
          // while 7 rows passes 1 again.
          applyListData(list, list.size() >= 10 ? page + 1 : page);
        }
      });
    }
  }
}
