/*
 * Shows, for one order, the list of transporters returned by the order-show request, all in a
 * single page; tapping a row opens a call dialog for that transporter's phone. createIntent puts
 * the order id into the intent, loadPage copies it into a field on first use and sends the
 * request, and the callback either hands the parsed list to the base list screen or reports the
 * failure.
 */
package com.rallevex.bdtool.mvp.maincustomer.order.detail;

import android.app.Activity;
import android.content.Intent;

import com.velvafen.mobile.library.pojo.ResponseBody;
import com.rallevex.bdtool.R;
import com.rallevex.bdtool.base.CommonListActivity;
import com.rallevex.bdtool.entity.HaveSeenOrderDada;
import com.rallevex.bdtool.http.BdApi;
import com.rallevex.bdtool.http.callback.BdCallback;
import com.rallevex.bdtool.http.callback.Retrofit2Error;
import com.rallevex.bdtool.utils.DialogUtils;
import com.pelbeza.commons.adapter.ModelAdapter;

import java.util.List;

public class HaveSeenOrderDadaListActivity extends CommonListActivity {
  /**
   * Zero until the first loadPage call copies it from the intent extras.
   */
  private long orderId;

  public static Intent createIntent(Activity activity, long orderId) {
    Intent intent = new Intent(activity, HaveSeenOrderDadaListActivity.class);
    // The key must match the one read back in loadPage.
    intent.putExtra("orderId", orderId);
    return intent;
  }

  /**
   * The pageIndex argument is not used; each call requests the whole list for the stored order id.
   */
  @Override public void loadPage(int pageIndex) {
    // read the order id from the intent only once
    if (orderId <= 0L) {
      orderId = getIntentExtras().getLong("orderId");
    }
    BdApi.getRestClientV1().getOrderShowList(orderId).enqueue(new BdCallback(this) {
      // A failed request switches the base screen to its load-failed state, while a business
      // failure only ends the loading indicator.
      @Override protected void showRequestError(Retrofit2Error error) {
        super.showRequestError(error);
        showLoadFailed();
      }

      @Override protected void onBusinessFailure(ResponseBody body) {
        super.onBusinessFailure(body);
        finishLoading();
      }

      @Override protected void onBusinessSuccess(ResponseBody body) {
        List<HaveSeenOrderDada> data = body.getContentAsList(HaveSeenOrderDada.class);
        applyListData(data, 1);
      }
    });
  }

  @Override public void loadNextPage(int pageIndex) {
    //不存在分页加载的情况
  }

  @Override public void onItemClicked(Object item) {
    // Items are cast to HaveSeenOrderDada, so the adapter must hold only that type.
    DialogUtils.showBdCallDialog(this, ((HaveSeenOrderDada)item).getTransporterPhone());
  }

  @Override public Class<? extends ModelAdapter.ViewHolder> getViewHolderClass() {
    return HaveSeenOrderDadaListHolder.class;
  }

  @Override public int getTitleRes() {
    return R.string.have_seen_order_dada;
  }

  @Override public String getEmptyText() {
    return "no data";
  }
}
