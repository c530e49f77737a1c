/*
 * Search screen for suppliers, sub-accounts, merchants and markets. Its behaviour is set by the
 * supplier type and category from the base class and by an optional action code. setupFilter picks
 * the search hint, the page type and the API name before it creates SearchPresenter, and onCreate
 * reads the action and city and passes the city to that presenter. A tap either returns the
 * supplier to the caller, binds it as a risk supplier or opens its detail. A long press can mark
 * or unmark the shop as closed, and each successful request ends the screen with RESULT_OK.
 */
package com.rallevex.bdtool.mvp.search.customer;

import android.app.Activity;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;

import com.velvafen.mobile.library.pojo.PhoneInfo;
import com.velvafen.mobile.library.pojo.ResponseBody;
import com.rallevex.bdtool.entity.SupplierInfoBean;
import com.rallevex.bdtool.entity.User;
import com.rallevex.bdtool.http.BdApi;
import com.rallevex.bdtool.http.callback.BdCallback;
import com.rallevex.bdtool.mvp.maincustomer.customermodule.CustomerDetailActivity;
import com.rallevex.bdtool.mvp.maincustomer.daojia.NewDaojiaListHolder;
import com.rallevex.bdtool.mvp.maincustomer.kavisit.ProfessionalMarketHolder;
import com.rallevex.bdtool.mvp.maincustomer.privatesupplier.NewPrivateSupplierListHolder;
import com.rallevex.bdtool.mvp.mainfunction.shangjiku.ShangHuSiHaiHolder;
import com.rallevex.bdtool.mvp.search.BaseSearchActivity;
import com.rallevex.bdtool.utils.DialogUtils;
import com.pelbeza.commons.tools.Toasts;

import java.util.HashMap;
import java.util.Map;

public class SearchActivity extends BaseSearchActivity<SupplierInfoBean> {
    int action = 0;
    /**
     * Page type handed to CustomerDetailActivity; setupFilter raises it to 2 for the sub-account
     * category 102.
     */
    int pageType = 1;
    int cityId;
    int searchDimension;

    /**
     * This intent carries no action, city or search dimension, so they read as 0. Taps then open
     * the detail screen, and the default supplier search runs with city 0.
     */
    public static Intent createIntent(Activity activity, int type, int category, boolean supportLongClick) {
        Intent i = new Intent(activity, SearchActivity.class);
        i.putExtra("extra_supplier_type", type);
        i.putExtra("extra_supplier_category", category);
        i.putExtra("extra_support_long_click", supportLongClick);
        return i;
    }

    /**
     * Used when the caller needs an action code: 4 returns the picked supplier and 5 binds it.
     * cityId and searchDimension feed the presenter's default supplier search.
     */
    public static Intent createIntentWithAction(Activity activity, int type, int category, boolean supportLongClick, int action, int cityId, int searchDimension) {
        Intent i = new Intent(activity, SearchActivity.class);
        i.putExtra("extra_supplier_type", type);
        i.putExtra("extra_supplier_category", category);
        i.putExtra("extra_support_long_click", supportLongClick);
        i.putExtra("action", action);
        i.putExtra("cityId", cityId);
        i.putExtra("searchDimension", searchDimension);

        return i;
    }

    @Override
    protected void onSupplierItemClick(SupplierInfoBean item, int position) {
        // For category 102 the category value replaces the row index, so a tap on row 3 passes 102
        // to CustomerDetailActivity. Other categories pass the real index.
        position = supplierCategory == 102 ? supplierCategory : position;
        //选择供应商
        if (action == 4) {
            // Action 4 hands the tapped supplier back to the caller with RESULT_OK.
            Intent intent = new Intent();
            intent.putExtra("supplier", item);
            setResult(Activity.RESULT_OK, intent);
            finish();
        } else if (action == 5) { //绑定供应商
            // Registers the supplier under the signed-in user's id and name. This screen reacts
            // only to success, which toasts the server's content text and closes with RESULT_OK
            // and no data.
            BdApi.getRestClientV1()
                    .addRiskSupplier(User.get().getUserId(), User.get().getUserName(), item.getSupplierId(), item.getSupplierName())
                    .enqueue(new BdCallback() {
                        @Override
                        protected void onBusinessSuccess(ResponseBody responseBody) {
                            Toasts.shortToast(responseBody.getContent());
                            setResult(Activity.RESULT_OK);
                            finish();
                        }
                    });
        } else {
            startActivity(CustomerDetailActivity.createIntent(this, pageType, position, 0L, item.getSupplierId(), supplierCategory));
        }
    }

    @Override
    protected boolean onSupplierItemLongClick(SupplierInfoBean item, int position) {
        // The value named position selects the outcome. 5 declines the long press, 7 asks to
        // cancel a closed-shop mark, and any other value asks to mark the shop closed using the
        // supplier's SevenOrderCount. Returning true consumes the press.
        if (5 == position) {
            return false;
        } else {
            long supplierId = item.getSupplierId();
            if (7 == position) {
                showConfirmDialog(supplierId);
            } else {
                showMarkStoreDialog(supplierId, item.getSevenOrderCount());
            }
            return true;
        }
    }

    @Override
    protected Class createViewHolderClass() {
        // Supplier type 3 overrides any category. Otherwise categories 1002 and 1003 get their own
        // holders, and every other category uses NewPrivateSupplierListHolder.
        if (supplierType == 3) {
            return NewDaojiaListHolder.class;
        }

        if (supplierCategory == 1002) {
            return ShangHuSiHaiHolder.class;
        } else if (supplierCategory == 1003) {
            return ProfessionalMarketHolder.class;
        } else {
            return NewPrivateSupplierListHolder.class;
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The action and city are read after super.onCreate. Intents built by createIntent lack
        // both, so they come back as 0.
        action = getIntentExtras().getInt("action");
        cityId = getIntentExtras().getInt("cityId");
        ((SearchPresenter) presenter).setCityId(cityId);

        if (supplierAdapter != null) {
            Map map = new HashMap();
            map.put("orderCountFilter", 2);
            map.put("supplierCategory", supplierCategory);
            map.put("issearch", true);
            supplierAdapter.setObject(map);
        }
    }

    @Override
    protected void setupFilter(int type, int category) {
        // Read here because the presenter built below takes the dimension in its constructor.
        searchDimension = getIntentExtras().getInt("searchDimension");
        // The API name is searchdaojia for type 3 and searchsupplier otherwise, and type 1 with
        // category 102 replaces it with searchchild. Hints change only for type 1: for example,
        // type 1 with category 5 and dimension 2 gets the grid hint, while dimension 1 keeps the
        // default hint.
        String apiName = type == 3 ? "searchdaojia" : "searchsupplier";
        if (type == 1) {
            if (category == 102) {
                pageType = 2;
                setSearchHint("请输入子账号ID或名称");
                apiName = "searchchild";
            } else if (category == 1002) {
                setSearchHint("请输入商户名称/商户地址");
            } else if (category == 101) {
                setSearchHint("请输入市场名称");
            } else {
                if (searchDimension == 2) {
                    setSearchHint("输入网格名称、ID进行搜索");
                }
            }
        }

        // Goes to the first constructor, so searchDimension is passed and searchMode stays 0.
        new SearchPresenter(this, this, type, category, PhoneInfo.lat, PhoneInfo.lng, searchDimension, apiName);
    }

    @Override
    protected void onPageChanged(int pageCount) {

    }

    @Override
    protected void onKeywordTextChanged(CharSequence s, int start, int before, int count) {

    }

    private void showMarkStoreDialog(long supplierId, int orderCount) {
        DialogUtils.showCloseShopConfirm(this, new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                // Only a supplier whose order count is 0 is closed on the server. Any other count
                // shows a message instead and sends no request.
                if (orderCount == 0) {
                    BdApi.getRestClientV3().closeSupplier(supplierId)
                            .enqueue(new BdCallback(SearchActivity.this, true) {
                                @Override
                                protected void onBusinessFailure(ResponseBody errorBody) {
                                    // A failure shows the server's error message in a dialog in
                                    // place of the callback's default handling.
                                    DialogUtils.showMessageDialog(SearchActivity.this, errorBody.getErrorMsg());
                                }

                                @Override
                                protected void onBusinessSuccess(ResponseBody responseBody) {
                                    onOperationSuccess(supplierId);
                                }
                            });
                } else {
                    DialogUtils.showMessageDialog(
                            SearchActivity.this,
                            "商户近期有发单，不符合标记关店条件。请确认关店7天后再来操作");
                }
            }
        });
    }

    private void showConfirmDialog(long supplierId) {

        DialogUtils.showConfirmCancelShopMark(this, new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                // Cancelling the mark sends the request as soon as it is confirmed, with no
                // order-count check. Failures keep the callback's default handling.
                BdApi.getRestClientV3().cancelCloseSupplier(supplierId)
                        .enqueue(new BdCallback(SearchActivity.this, true) {
                            @Override
                            protected void onBusinessSuccess(ResponseBody responseBody) {
                                onOperationSuccess(supplierId);
                            }
                        });
            }
        });

    }

    /**
     * Shared ending for marking and unmarking: it toasts, sets RESULT_OK with no data and
     * finishes.
     */
    final void onOperationSuccess(long supplierId) {
        Toasts.shortToastSuccess("操作成功");
        setResult(Activity.RESULT_OK);
        finish();
    }
}
