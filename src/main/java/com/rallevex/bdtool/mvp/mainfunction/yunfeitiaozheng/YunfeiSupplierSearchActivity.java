/*
 * Lets the user pick suppliers for a freight adjustment, either one at a time or several at once
 * when building a coupon. The factory method the caller uses sets extras, and setupFilter copies
 * them into fields. cargoType limits single picks to one category, addCouponType turns on the
 * coupon checks, and "filter" is sent with every search request. With addCouponType 2 or more,
 * taps add to selectedSuppliers instead of finishing, and onBackPressed returns the larger list.
 * With addCouponType 3, each pick also waits on a server check for an overlapping activity next
 * week.
 */
package com.rallevex.bdtool.mvp.mainfunction.yunfeitiaozheng;

import android.app.Activity;
import android.content.Intent;

import com.annimon.stream.Collectors;
import com.annimon.stream.Stream;
import com.velvafen.mobile.library.pojo.PhoneInfo;
import com.velvafen.mobile.library.pojo.ResponseBody;
import com.rallevex.bdtool.entity.SupplierInfoBean;
import com.rallevex.bdtool.entity.User;
import com.rallevex.bdtool.http.BdApi;
import com.rallevex.bdtool.http.callback.BdCallback;
import com.rallevex.bdtool.mvp.search.BaseSearchActivity;
import com.rallevex.bdtool.mvp.search.CommonSearchPresenter;
import com.rallevex.bdtool.utils.DateFormatConstant;
import com.pelbeza.commons.adapter.ModelAdapter;
import com.pelbeza.commons.tools.Toasts;
import com.pelbeza.commons.tools.Util;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.List;

public class YunfeiSupplierSearchActivity extends BaseSearchActivity<SupplierInfoBean> {

    /**
     * -1 accepts any category; a value from createCargoTypeIntent makes onSupplierItemClick reject
     * suppliers whose cargo type differs.
     */
    private int cargoType = -1;
    /**
     * In multi-select mode setupFilter replaces this with the list passed in the intent. Picks are
     * added to it, and onBackPressed returns the whole list.
     */
    private ArrayList<SupplierInfoBean> selectedSuppliers = new ArrayList<>();
    /**
     * Size of the list that was passed in, so onBackPressed sets a result only when at least one
     * supplier was added.
     */
    private int initialSupplierCount;
    /**
     * 0 means no coupon mode and 1 applies the coupon checks, then falls through to a single pick.
     * 2 or more collects several picks, and 3 also runs checkAndAddSupplier.
     */
    private int addCouponType;
    private int filterType = 0;


    public static Intent createSupplierSearchIntent(Activity context) {
        return new Intent(context, YunfeiSupplierSearchActivity.class);
    }

    /**
     * Sets "filter" to 1, which search sends as the filter type. addCouponType 2 or more also
     * needs the supplier list, because setupFilter reads its size.
     */
    public static Intent createAddCouponIntent(Activity context, int addCouponType, ArrayList<SupplierInfoBean> selectedSuppliers) {
        Intent intent = new Intent(context, YunfeiSupplierSearchActivity.class);
        intent.putExtra("addCouponType", addCouponType);
        intent.putExtra("filter", 1);
        intent.putParcelableArrayListExtra("supplierList", selectedSuppliers);
        return intent;
    }

    public static Intent createCargoTypeIntent(Activity context, final int cargoType) {
        Intent intent = new Intent(context, YunfeiSupplierSearchActivity.class);
        intent.putExtra("cargoType", cargoType);
        return intent;
    }

    @Override
    protected void onSupplierItemClick(SupplierInfoBean supplierInfoBean, int position) {
        // These three checks apply in every coupon mode; each failure shows a toast and keeps the
        // activity open.
        if (addCouponType > 0) {
            if (User.get().isAgent() && supplierInfoBean.isOptDirectEnable()) {
                Toasts.shortToast("该商户只支持直营城市，不可选择");
                return;
            }

            if (User.get().isAgent() && supplierInfoBean.getAgentCompanyId() <= 0) {
                Toasts.shortToast("未获取到代理商公司");
                return;
            }

            if (!supplierInfoBean.isPassFilter()) {
                Toasts.shortToast(supplierInfoBean.getNotPassReason() + "");
                return;
            }

            // Multi-select rules, tested in this order: at most 10 suppliers, no repeated supplier
            // ID, the same city as every supplier already chosen, and for agents the same agent
            // company. A pick is refused if any chosen supplier differs, so each new pick must
            // match all earlier ones.
            if (addCouponType >= 2) {

                List<Long> selectedSupplierIds = Stream.of(selectedSuppliers).map(SupplierInfoBean::getSupplierId).collect(Collectors.toList());
                // Checked before adding, so direct adds stop at 10: with 10 chosen, the 11th tap
                // is refused.
                if (selectedSuppliers.size() >= 10) {
                    Toasts.shortToast("已选择了10个商户，不可继续选择");
                    return;
                }

                if (selectedSupplierIds.contains(supplierInfoBean.getSupplierId())) {
                    Toasts.shortToast("该商户已选择，不可继续选择");
                    return;
                }

                List<SupplierInfoBean> differentCitySuppliers = Stream.of(selectedSuppliers).filter(supplier -> supplier.getCityId() != supplierInfoBean.getCityId()).toList();
                if (differentCitySuppliers != null && differentCitySuppliers.size() > 0) {
                    Toasts.shortToast("选择失败，不可选择不同城市的商户，请添加同一城市的商户");
                    return;
                }
                // agent_company_id不同视为不同公司

                if (User.get().isAgent()) {
                    List<SupplierInfoBean> differentAgentCompanySuppliers = Stream.of(selectedSuppliers).filter(supplier -> supplier.getAgentCompanyId() != supplierInfoBean.getAgentCompanyId()).toList();
                    if (differentAgentCompanySuppliers != null && differentAgentCompanySuppliers.size() > 0) {
                        Toasts.shortToast("不可选择不同公司商户");
                        return;
                    }
                }
                if (addCouponType == 3) {
                    checkAndAddSupplier(supplierInfoBean);
                } else {
                    selectedSuppliers.add(supplierInfoBean);
                    Toasts.shortToast("选择成功，可继续选择");
                }
                // Returning here keeps the activity open for more picks; the result is set only in
                // onBackPressed.
                return;
            }
        }
        // Reached with addCouponType 0 or 1. A KA type of 1 is refused even when the category
        // matches.
        if (cargoType == -1 || cargoType == supplierInfoBean.getCargoType()) {
            if (supplierInfoBean.getKaType() != null && supplierInfoBean.getKaType() == 1) {
                Toasts.shortToast("总部KA商户无法调整运费");
                return;
            }
            Intent intent = new Intent();
            intent.putExtra("supplier", supplierInfoBean);
            setResult(Activity.RESULT_OK, intent);
            finish();
        } else {
            Toasts.shortToast("请添加与已选中商户相同品类的商户");
        }
    }

    public void checkAndAddSupplier(final SupplierInfoBean supplier) {
        // A supplier with zero completed orders in the last seven days is refused without a
        // request.
        if (supplier.getSevenOrderCount() == 0) {
            Toasts.shortToast("商户ID：" + supplier.getSupplierId() + "近7日完成单量为0，不可选择");
            return;
        }
        Calendar nextMonday = Calendar.getInstance();
        Calendar nextSunday = Calendar.getInstance();
        nextMonday.setTime(new Date());
        nextSunday.setTime(new Date());
        // DAY_OF_WEEK runs from 1 for Sunday to 7 for Saturday. Subtracting 1 and mapping Sunday's
        // 0 to 7 gives Monday 1 through Sunday 7. Then 8 - day days reach next Monday and 14 - day
        // days reach the Sunday after it, so the window is the whole coming Monday-to-Sunday week.
        // On a Wednesday, day is 3, so Monday is 5 days ahead and Sunday 11 days ahead; on a
        // Sunday they are 1 and 7 days ahead.
        int day = nextMonday.get(Calendar.DAY_OF_WEEK) - 1;

        day = day <= 0 ? 7 : day;
        int daysToSunday = 7 - day;
        int daysToNextMonday = 1 - day + 7;

        nextMonday.add(Calendar.DATE, daysToNextMonday);  //下周一
        nextSunday.add(Calendar.DATE, daysToSunday + 7);  //下周日

        int planStartDate = 0;
        int planEndDate = 0;
        // The compact dates are sent as integers; if formatting or parsing fails, the trace is
        // printed and 0 is sent in its place.
        try {
            planStartDate = Integer.parseInt(DateFormatConstant.yearMonthDayCompactPlainFormat.format(nextMonday.getTime()));
            planEndDate = Integer.parseInt(DateFormatConstant.yearMonthDayCompactPlainFormat.format(nextSunday.getTime()));
        } catch (Exception ex) {
            ex.printStackTrace();
        }
        // The dash-formatted dates are used only in the conflict message.
        final String schemeCycle0 = DateFormatConstant.yearMonthDayDashFormat.format(nextMonday.getTime());
        final String schemeCycle1 = DateFormatConstant.yearMonthDayDashFormat.format(nextSunday.getTime());

        BdApi.getRestClientV1().checkCouponApplicationActivity(supplier.getSupplierId(), planStartDate, planEndDate).enqueue(new BdCallback(this, true) {
            @Override
            protected void onBusinessSuccess(ResponseBody responseBody) {
                // A content of 0 means no conflicting activity in that week, so the supplier is
                // added. Any other value refuses it and names the week. The add happens when the
                // response arrives, after the tap handler has already returned.
                if (responseBody.getContentAs(Integer.class) == 0) {
                    selectedSuppliers.add(supplier);
                    Toasts.shortToast("选择成功，可继续选择");
                } else {
                    Toasts.shortToast("商户ID：" + supplier.getSupplierId() + "已有一条在"
                            + schemeCycle0 + "至" + schemeCycle1 + "生效的活动，请修改后重新提交");
                }
            }
        });
    }

    @Override
    protected boolean onSupplierItemLongClick(SupplierInfoBean supplierInfoBean,
                                              int position) {
        return false;
    }

    @Override
    protected void onKeywordTextChanged(CharSequence s, int start, int before, int count) {

    }

    @Override
    protected void onPageChanged(int page) {

    }

    @Override
    protected Class<? extends ModelAdapter.ViewHolder<SupplierInfoBean>> createViewHolderClass() {
        return SearchSupplierListHolder.class;
    }

    @Override
    public void onBackPressed() {
        // The result has to be set before super.onBackPressed finishes the activity. Without new
        // picks, no result is set and the caller keeps its own list.
        if (addCouponType >= 2 && selectedSuppliers.size() > initialSupplierCount) {
            Intent intent = new Intent();
            intent.putParcelableArrayListExtra("supplierList", selectedSuppliers);
            setResult(RESULT_OK, intent);
        }
        super.onBackPressed();
    }

    @Override
    protected void setupFilter(int searchFilterOptionsRes, int noticeResId) {
        setSearchHint("请输入商户名/商户ID/电话");

        addCouponType = getIntent().getIntExtra("addCouponType", 0);
        cargoType = getIntent().getIntExtra("cargoType", -1);
        filterType = getIntent().getIntExtra("filter", 0);

        // Only multi-select mode reads the passed list; otherwise initialSupplierCount stays 0.
        if (addCouponType >= 2) {
            selectedSuppliers = getIntent().getParcelableArrayListExtra("supplierList");
            initialSupplierCount = selectedSuppliers.size();
        }

        CommonSearchPresenter presenter = new CommonSearchPresenter(this, this, "yunfei");
        int horizontalSpace = Util.dip2px(getActivity(), 16);
        setSupplierMargin(horizontalSpace, 0, horizontalSpace, 0);
    }

    @Override
    public void search(String keyword, int page) {
        BdApi.getRestClientV1().searchFreightSupplier(keyword, page, PhoneInfo.lat,
                PhoneInfo.lng, filterType).enqueue(new BdCallback() {
            @Override
            protected void onBusinessSuccess(ResponseBody responseBody) {
                // A null content gives an empty list instead of a parse of nothing.
                List<SupplierInfoBean> options = new ArrayList<>();
                if (responseBody.getContent() != null) {
                    options = responseBody.getContentChildsAs(
                            "supplierList", SupplierInfoBean.class);
                }

                // Each result is flagged with whether the screen is in any coupon mode before the
                // list is shown.
                Stream.of(options).forEach(supplier -> markFromAddCoupon(supplier));

                setSupplierList(options);
            }

            private void markFromAddCoupon(SupplierInfoBean supplier) {
                supplier.setFromAddCoupon(addCouponType > 0);
            }
        });
    }

}
