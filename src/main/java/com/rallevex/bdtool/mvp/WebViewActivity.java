/*
 * Shows a web page in a WebView and lets the page's JavaScript open native visit, customer and
 * business screens through injected bridge objects. The static factories pass the URL and a title
 * flag to the base activity, and an optional "navicolor" extra tints the toolbar in `onCreate`.
 * Some bridge methods start screens for a result with one of the request codes below. When such a
 * screen returns `RESULT_OK`, `onActivityResult` posts a JavaScript call onto the WebView so the
 * page can react or reload its list.
 */
package com.rallevex.bdtool.mvp;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.text.TextUtils;
import android.webkit.JavascriptInterface;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.velvafen.mobile.library.base.RallevexWebActivity;
import com.rallevex.bdtool.base.TrainingSupportWebviewActivity;
import com.rallevex.bdtool.entity.User;
import com.rallevex.bdtool.entity.kavisit.KAVisitBean;
import com.rallevex.bdtool.flutter.crm.DjCrmActivity;
import com.rallevex.bdtool.flutter.visit.VisitActivity;
import com.rallevex.bdtool.mvp.maincustomer.customermodule.CustomerDetailActivity;
import com.rallevex.bdtool.mvp.maincustomer.kavisit.KAAddVisitActivity;
import com.rallevex.bdtool.mvp.mainfunction.pointmanage.kapotential.create.AddKaPotentialActivity;
import com.rallevex.bdtool.mvp.mainfunction.pointmanage.kapotential.detail.DjKaPotentialDetailActivity;
import com.rallevex.bdtool.mvp.mainfunction.pointmanage.kapotential.detail.KaPotentialDetailActivity;
import com.rallevex.bdtool.mvp.mainfunction.pointmanage.kapotential.followUpAdd.FollowUpAddActivity;
import com.rallevex.bdtool.mvp.search.customer.SearchActivity;
import com.pelbeza.commons.tools.Toasts;

@SuppressLint("SetJavaScriptEnabled")
public class WebViewActivity extends TrainingSupportWebviewActivity {

  /**
   * Read from the "navicolor" extra; it is null when the intent came from `createIntent`.
   */
  private String navColor;

  /**
   * 1 << 4 | 1 = 16 | 1 = 17; returning from the visit screen triggers `callAddSupplierCallback`.
   */
  private final int visitRequestCode = 1 << 4 | 1;

  /**
   * 2 << 4 | 2 = 34; doubled to 68 by `businessFollow`, which matches the 34 * 2 branch in
   * `onActivityResult`.
   */
  private final int businessRequestCode = 2 << 4 | 2;

  /**
   * 3 << 4 | 3 = 48 | 3 = 51.
   */
  private final int detailRequestCode = 3 << 4 | 3;


  /**
   * The title flag comes from `checkUrl`, which returns true for every URL, so these pages always
   * get a title.
   */
  public static Intent createIntent(Context context, String url) {
    return buildIntent(context, url, checkUrl(url));
  }

  public static Intent createIntentWithColor(Context context, String url, String colorBg) {
    Intent intent = buildIntent(context, url, true);
    intent.putExtra("navicolor", colorBg);
    return intent;
  }

  /**
   * `hasTitle` is passed straight to the base activity's intent builder together with the URL.
   */
  public static Intent buildIntent(Context context, String url, boolean hasTitle) {
    return RallevexWebActivity
      .createIntent(context, WebViewActivity.class, url, hasTitle);
  }

  /**
   * Returns true for every input, including null or empty, since `TextUtils.isEmpty` accepts null
   * and the branch does nothing.
   */
  private static boolean checkUrl(String url) {
    if (TextUtils.isEmpty(url)) {
      // empty urls are accepted as well
    }
    return true;
  }

  @Override
  public void onActivityResult(int requestCode, int resultCode, Intent data) {
    super.onActivityResult(requestCode, resultCode, data);
    // Cancelled or failed child screens leave the page untouched.
    if (resultCode != RESULT_OK) {
      return;
    }
    if (requestCode == visitRequestCode) {
      // `evaluateJavascript` exists only from API 19, so older devices get no callback.
      if (Build.VERSION.SDK_INT >= 19) {
        // Posting queues the call on the WebView's thread after pending work rather than running
        // it mid-callback.
        webView.post(this::callAddSupplierCallback);
      }
    }else if (requestCode == businessRequestCode || requestCode == detailRequestCode
            || requestCode == 34 * 2) {
      if (Build.VERSION.SDK_INT >= 19) {
        webView.post(this::refreshBusinessList);
      }
    }
  }

  private void callAddSupplierCallback() {
    webView.evaluateJavascript("window.riskStore.addSupplierCallback(success)", null);
  }

  private void refreshBusinessList() {
    webView.evaluateJavascript("window.crm.getCurrentList()", null);
  }

  @Override
  protected void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    navColor = getIntentExtras().getString("navicolor");
    setToolbarColor(navColor);
    // Each name becomes a global on the page's `window`, e.g. `window.crm.addBusiness(...)`.
    webView.addJavascriptInterface(new JavaScriptInterface(),"nativeCode");
    webView.addJavascriptInterface(new JavaScriptInterfaceV2(),"nativeCodeV2");
    webView.addJavascriptInterface(new JavaScriptInterfaceOfLogisticsRiskStore(), "riskStore");
    webView.addJavascriptInterface(new JavaScriptInterfaceOfCrm(), "crm");
    if (Build.VERSION.SDK_INT >= 21) {
      // Mode 0 is `MIXED_CONTENT_ALWAYS_ALLOW`, letting a secure page load insecure resources; the
      // setter only exists from API 21.
      webView.getSettings().setMixedContentMode(0);
    }
    disableRefresh();
  }

  public class JavaScriptInterfaceOfLogisticsRiskStore {

    @JavascriptInterface
    public void addLogisticsSupplier() {
      // Started without a request code, so the page gets no callback when the search closes.
      startActivity(SearchActivity.createIntentWithAction(getActivity(), 1, 1, false, 5,
              User.get().getCityId(),1));
    }

    @JavascriptInterface
    public void visitSupplier(int shopId) {
      // An id of 0 is rejected with a toast; any other id opens the visit form for result with
      // code 17.
      if (shopId == 0) {
        Toasts.shortToast("商户Id错误");
        return;
      }
      startActivityForResult(KAAddVisitActivity.createVisitIntent(WebViewActivity.this,
              new KAVisitBean(-1L, shopId, 1)), visitRequestCode);
    }

    @JavascriptInterface
    public void visitMirrorSupplier(String para) {
      // After the null check, pageId, supplierId and taskId are unboxed, so each must be present
      // in the JSON.
      if (para == null) {
        Toasts.shortToast("商户数据错误");
        return;
      }
      JSONObject jsonObject = JSON.parseObject(para);
      int pageId = jsonObject.getInteger("pageId");
      Long supplierId = jsonObject.getLong("supplierId");
      Long customerId = jsonObject.getLong("taskId");
      String shopName = jsonObject.getString("supplierName");
      //跳转到访问
      startActivity(VisitActivity.newIntentWithOperation(WebViewActivity.this, pageId, supplierId.longValue(), shopName,
              customerId.longValue(), 0.0, 0.0));
    }

    @JavascriptInterface
    public void visitSupplierDetail(String para) {
      JSONObject jsonObject = JSON.parseObject(para);
      int pageId = jsonObject.getInteger("pageId");
      Long supplierId = jsonObject.getLong("supplierId");
      Long customerId = jsonObject.getLong("taskId");
      // Here taskId is passed as the customer id; not started for result, so the page is not
      // refreshed.
      startActivity(CustomerDetailActivity
              .createCustomerIntent(getActivity(), 1,
                      customerId, supplierId,3, null, pageId));
    }
  }

  /**
   * Bridge exposed as `window.crm`; screens started for result with code 34, 51 or 68 reload the
   * list via `getCurrentList`.
   */
  public class JavaScriptInterfaceOfCrm {

    @JavascriptInterface
    public void addBusiness(long kaPotentialId) {
      Intent intent = new Intent(WebViewActivity.this, AddKaPotentialActivity.class);
      // Only a positive id is passed on, so 0 or a negative id opens an empty add form.
      if (kaPotentialId > 0) {
        intent.putExtra("kaPotentialId", kaPotentialId);
      }
      startActivityForResult(intent, businessRequestCode);
    }

    @JavascriptInterface
    public void businessDetail(int potentialId) {
      // 0 is rejected; other ids open the detail screen with code 51.
      if (potentialId == 0) {
        Toasts.shortToast("请求参数错误");
        return;
      }
      startActivityForResult(KaPotentialDetailActivity.getStartIntent(WebViewActivity.this, potentialId),
        detailRequestCode);
    }

    @JavascriptInterface
    public void businessFollow(String para) {
      try {
        JSONObject jsonObject = JSON.parseObject(para);
        // `get()` is cast to `Integer`, so a missing or non-integer value throws; the catch below
        // only logs it, and nothing opens.
        int id = (Integer) jsonObject.get("id");
        int type = (Integer) jsonObject.get("businessType");
        if (id == 0) {
          Toasts.shortToast("请求参数错误");
          return;
        }
        startActivityForResult(
          FollowUpAddActivity.newIntent(WebViewActivity.this, id, -1L, type, 1),
          businessRequestCode * 2);
      } catch (Exception e) {
        e.printStackTrace();
      }
    }

    @JavascriptInterface
    public void opportunityBusinessDetail(String param) {
      JSONObject jsonObject = JSON.parseObject(param);
      // `getLongValue` yields 0 for a missing key, so an absent id is caught by the zero check
      // below.
      long id = jsonObject.getLongValue("id");
      if (id == 0) {
        Toasts.shortToast("请求参数错误");
        return;
      }
      startActivityForResult(DjKaPotentialDetailActivity.newIntent(WebViewActivity.this, id),
        detailRequestCode);
    }

    @JavascriptInterface
    public void opportunityBusinessFollow(String param) {
      JSONObject jsonObject = JSON.parseObject(param);
      long id = jsonObject.getLongValue("id");
      String name = jsonObject.getString("opportunityName");
      int pageId = jsonObject.getIntValue("pageId");
      if (id == 0) {
        Toasts.shortToast("请求参数错误");
        return;
      }
      // The opportunity id is passed in the position that `visitMirrorSupplier` uses for the
      // supplier id; not started for result, so the list is not reloaded.
      startActivity(VisitActivity.newIntentWithPageTitle(WebViewActivity.this, pageId, id, name, "新增跟进记录", 0.0, 0.0));
    }

    @JavascriptInterface
    public void addOpportunityBusiness(String param) {
      try {
        JSONObject jsonObject = JSON.parseObject(param);
        long id = jsonObject.getLongValue("id");
        // A positive id opens the edit form, otherwise the add form; any parse exception also
        // falls back to the add form, all with code 34.
        if (id > 0) {
          startActivityForResult(DjCrmActivity.newModifyIntent(WebViewActivity.this, id), businessRequestCode);
        } else {
          startActivityForResult(DjCrmActivity.newAddIntent(WebViewActivity.this), businessRequestCode);
        }
      } catch (Exception e) {
        e.printStackTrace();
        startActivityForResult(DjCrmActivity.newAddIntent(WebViewActivity.this), businessRequestCode);
      }
    }
  }

  /**
   * Exposed as `window.nativeCodeV2`; adds nothing to the base JSON interface it extends.
   */
  public class JavaScriptInterfaceV2 extends RallevexWebActivity.JsonJavaScriptInterface {

    public JavaScriptInterfaceV2() {
      super();
    }
  }

}
