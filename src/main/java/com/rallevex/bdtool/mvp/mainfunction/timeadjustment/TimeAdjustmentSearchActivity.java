/*
 * Searches suppliers by ID and lets the user pick one or several of them for a time-based
 * adjustment, handing the choice back through the activity result. setupFilter reads the
 * "addCouponType" extra into couponType, and every later step branches on it. With 0 or 1, a click
 * returns a single supplier and closes the screen. With 2 or more, picks build up in
 * selectedSuppliers, which starts from the "supplierList" extra and is handed back in
 * onBackPressed. search converts server results into list beans, and for type 3
 * checkSevenDayOrders asks the server before a pick is added.
 */
package com.rallevex.bdtool.mvp.mainfunction.timeadjustment;

import android.app.Activity;
import android.content.Intent;
import android.util.Log;

import com.annimon.stream.Collectors;
import com.annimon.stream.Stream;
import com.velvafen.mobile.library.pojo.ResponseBody;
import com.rallevex.bdtool.entity.SupplierInfoBean;
import com.rallevex.bdtool.entity.timeadjustment.AdjustmentSearchBean;
import com.rallevex.bdtool.http.BdApi;
import com.rallevex.bdtool.http.callback.BdCallback;
import com.rallevex.bdtool.mvp.mainfunction.yunfeitiaozheng.NewSearchYunfeiSupplierListHolder;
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

/**
 * 时段活动查商户
 */
public class TimeAdjustmentSearchActivity extends BaseSearchActivity<SupplierInfoBean> {

    //投放类型
    private int couponType;
    /**
     * Holds the picks in multi-select mode. setupFilter replaces it with the list passed in, so
     * earlier picks count toward the limit of 10 and toward the duplicate check.
     */
    private ArrayList<SupplierInfoBean> selectedSuppliers = new ArrayList<>();
    //初始入参时选择的数量
    private int initialSelectedCount;

    public TimeAdjustmentSearchActivity() {
    }

    /**
     * Carries no extras, so couponType stays 0 and a click returns a single supplier unless the
     * caller adds "addCouponType" to this intent.
     */
    public static Intent newIntent(Activity activity) {
        return new Intent(activity, TimeAdjustmentSearchActivity.class);
    }


    /**
     * 点击商户：按投放类型校验后加入已选列表，或返回所选商户并关闭本界面
     */
    @Override
    protected void onSupplierItemClick(SupplierInfoBean supplierInfoBean, int position) {
        // For any positive type a supplier must pass three checks first: it is not a virtual shop,
        // its kaType is not 1, and it is recently P1P2, kaType 0 or potential.
        if (couponType > 0) {
            if (supplierInfoBean.isVirtualShop()) {
                Toasts.shortToast("该商户为虚拟门店，不可选择，请选择实体门店");
                return;
            }

            if (supplierInfoBean.getKaType() != null && supplierInfoBean.getKaType() == 1) {
                Toasts.shortToast("该商户为总部KA，不可选择");
                return;
            }

            // Passes when any one of the three holds; a null kaType can pass only through the
            // other two flags.
            if (!(supplierInfoBean.isRecentlyP1P2() ||
                    supplierInfoBean.getKaType() != null
                            && supplierInfoBean.getKaType() == 0
                    || supplierInfoBean.isPotential())
            ) {
                Toasts.shortToast("该商户非城市站KA/P1P2/潜力商户，不可选择");
                return;
            }

            // Types 2 and up collect several suppliers and stay on screen. Type 1 falls through to
            // the single-pick return below.
            if (couponType >= 2) {
                // Compares by supplier ID, so a search result matches an earlier pick even when it
                // is a different bean.
                List<?> supplierIdList = Stream.of(selectedSuppliers).map(it -> it.getSupplierId()).collect(Collectors.toList());
                // The cap is tested before the duplicate check, so at 10 picks even a repeat gets
                // the limit message.
                if (selectedSuppliers.size() >= 10) {
                    Toasts.shortToast("已选择了10个商户，不可继续选择");
                    return;
                } else if (supplierIdList.contains(supplierInfoBean.getSupplierId())) {
                    Toasts.shortToast("该商户已选择，不可继续选择");
                    return;
                } else {
                    // Type 3 adds the supplier only inside the server callback of
                    // checkSevenDayOrders, so the toast there reports the outcome.
                    if (couponType == 3) {
                        //下一周已有活动的商户不可选择
                        checkSevenDayOrders(supplierInfoBean);
                        return;
                    } else {
                        selectedSuppliers.add(supplierInfoBean);
                        Toasts.shortToast("选择成功，可继续选择");
                        return;
                    }

                }
            }
        }

        // Reached for types 0 and 1, but only type 0 can still fail here, since type 1 already
        // rejected kaType 1 above.
        if (supplierInfoBean.getKaType() != null && supplierInfoBean.getKaType() == 1) {
            Toasts.shortToast("总部KA商户无法调整运费");
            return;
        }
        // Returns the one chosen supplier under "supplier" and closes the screen.
        Intent intent = new Intent();
        intent.putExtra("supplier", supplierInfoBean);
        setResult(RESULT_OK, intent);
        finish();
    }

    //近7日完成单量为0的商户不可选择，否则校验商户下一周是否已有活动

    public void checkSevenDayOrders(SupplierInfoBean supplierInfoBean) {
        // A zero order count ends the check before any network call.
        if (supplierInfoBean.getSevenOrderCount() == 0) {
            Toasts.shortToast("商户ID：" + supplierInfoBean.getSupplierId() + "近7日完成单量为0，不可选择");
            return;
        }

        final Calendar start = Calendar.getInstance();
        final Calendar end = Calendar.getInstance();

        start.setTime(new Date());
        end.setTime(new Date());
        //当前星期减 1，同时处理周日的情况，Calendar.DAY_OF_WEEK 周日是 1
        int flag = start.get(Calendar.DAY_OF_WEEK) - 1;
        // flag maps Monday to 1 and Sunday to 7. On a Wednesday DAY_OF_WEEK is 4 and flag is 3, so
        // start moves 1-3+7 = 5 days to next Monday and end moves 7-3+7 = 11 days to next Sunday.
        // On a Sunday flag is 7, giving +1 and +7: the Monday-to-Sunday week that starts tomorrow.
        if (flag <= 0) {
            flag = 7;
        }
        //计算下一周周一至周日的日期
        start.add(Calendar.DAY_OF_MONTH, 1 - flag + 7);
        end.add(Calendar.DAY_OF_MONTH, 7 - flag + 7);

        int beginDate = 0;
        int endDate = 0;
        try {
            beginDate = Integer.parseInt(DateFormatConstant.yearMonthDayCompactPlainFormat.format(start.getTime()));
            endDate = Integer.parseInt(DateFormatConstant.yearMonthDayCompactPlainFormat.format(end.getTime()));
        } catch (Exception e) {
            e.printStackTrace();
        }
        // The dashed labels are used only in the rejection message.
        String beginDateLabel = DateFormatConstant.yearMonthDayDashFormat.format(start.getTime());
        String endDateLabel = DateFormatConstant.yearMonthDayDashFormat.format(end.getTime());
        // The answer arrives later in the callback. A content of 0 means the server allows the
        // pick, and only then is the supplier added to selectedSuppliers.
        BdApi.getRestClientV1().checkCouponApplicationActivity(supplierInfoBean.getSupplierId(), beginDate, endDate).enqueue(new BdCallback(this, true) {
            @Override
            protected void onBusinessSuccess(ResponseBody responseBody) {
                //返回0可以选择，其他不能选择
                if (responseBody.getContentAs(Integer.class) == 0) {
                    selectedSuppliers.add(supplierInfoBean);
                    Toasts.shortToast("选择成功，可继续选择");
                } else {
                    Toasts.shortToast("商户ID：" + supplierInfoBean.getSupplierId() + "已有一条在" + beginDateLabel + "至" + endDateLabel + "生效的活动，请修改后重新提交");
                }
            }
        });
    }


    /**
     * 设置搜索界面的hint
     */
    @Override
    protected void setupFilter(int type, int count) {

        setSearchHint("搜索商户ID");
        // Defaults to 0 when the caller passes no type, which gives single-pick mode.
        couponType = getIntent().getIntExtra("addCouponType", 0);
        if (couponType >= 2) {
            selectedSuppliers = getIntent().getParcelableArrayListExtra("supplierList");
            // Remembers the seeded size so onBackPressed can tell whether anything was added.
            initialSelectedCount = selectedSuppliers.size();
        }
        new CommonSearchPresenter(this, this, "yunfei");
        int margin = Util.dip2px(getActivity(), 16);
        setSupplierMargin(margin, 0, margin, 0);
    }

    /**
     * 检索接口
     */
    @Override
    public void search(String s, int type) {
        // Copies each AdjustmentSearchBean data item into a new SupplierInfoBean field by field,
        // keeps the response order, tags every bean, then replaces the shown list.
        BdApi.getRestClientV1().listSupplierTimeEfficiencySuppliers(s, type, 10).enqueue(new BdCallback() {
            @Override
            protected void onBusinessSuccess(ResponseBody responseBody) {
                Log.e("", "");

                AdjustmentSearchBean allSearchBean = responseBody.getContentAs(AdjustmentSearchBean.class);

                List<SupplierInfoBean> strings = new ArrayList<>();
                for (int i = 0; i < allSearchBean.getData().size(); i++) {
                    SupplierInfoBean allBean = new SupplierInfoBean();
                    allBean.setSupplierId(allSearchBean.getData().get(i).getSupplierId());
                    allBean.setSupplierName(allSearchBean.getData().get(i).getSupplierName());
                    allBean.setSupplierAddress(allSearchBean.getData().get(i).getSupplierAddress());
                    allBean.setDistanceLabel(allSearchBean.getData().get(i).getDistanceWithLabel());
                    allBean.setTodayOrderCountLabel(allSearchBean.getData().get(i).getTodayOrderCountLabel());
                    allBean.setIndustryName(allSearchBean.getData().get(i).getIndustryName());
                    allBean.setSupplierTag(allSearchBean.getData().get(i).getSupplierTag());
                    allBean.setDistance(allSearchBean.getData().get(i).getDistance());
                    strings.add(allBean);
                }

                // Sets fromAddCoupon to true on every row when couponType is positive, and to
                // false otherwise.
                Stream.of(strings).forEach(it -> {
                    markFromAddCoupon(it);
                });
                setSupplierList(strings);
            }

            /**
             * 标记商户是否来自投放选择
             */
            private void markFromAddCoupon(SupplierInfoBean supplierInfoBean) {
                supplierInfoBean.setFromAddCoupon(couponType > 0);
            }
        });

    }

    /**
     * 设置列表布局
     */
    @Override
    protected Class<? extends ModelAdapter.ViewHolder<SupplierInfoBean>> createViewHolderClass() {
        return NewSearchYunfeiSupplierListHolder.class;
    }

    /**
     * 本界面不处理以下3个回调
     */
    @Override
    protected void onKeywordTextChanged(CharSequence s, int start, int before, int count) {

    }

    @Override
    protected boolean onSupplierItemLongClick(SupplierInfoBean supplier, int position) {
        return false;
    }

    @Override
    protected void onPageChanged(int page) {

    }

    @Override
    public void onBackPressed() {
        // A list is returned only in multi-select mode, and only when it grew past the seeded
        // count. Otherwise nothing is set here before the inherited back handling runs.
        if (couponType >= 2) {
            int resultCount = selectedSuppliers.size();
            // For example, 3 seeded plus 2 added gives 5 > 3, so all five go back under
            // "supplierList", the seeded ones included.
            if (resultCount > initialSelectedCount) {
                Intent intent = new Intent();
                intent.putParcelableArrayListExtra("supplierList", selectedSuppliers);
                setResult(RESULT_OK, intent);
            }

        }

        super.onBackPressed();
    }
}
