/*
 * Screen for submitting a freight price adjustment for either a list of ordinary suppliers or one
 * big-customer merchant group. merchantGroup holds the selection and linearItems shows its rows,
 * and the two must change together because removal uses a list index as a view index. Each add
 * opens a search screen for a result; the callback updates merchantGroup, appends a row and calls
 * refreshSupplierSection, which sets button visibility and hint text from the row count and group
 * type. Submit validates the form, copies the group into the request bean with a bind type, and
 * closes the screen when the server reports no errors.
 */
package com.rallevex.bdtool.mvp.mainfunction.yunfeitiaozheng;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;

import com.velvafen.mobile.library.pojo.ResponseBody;
import com.rallevex.bdtool.R;
import com.rallevex.bdtool.base.BaseToolbarActivity;
import com.rallevex.bdtool.entity.SupplierInfoBean;
import com.rallevex.bdtool.entity.yunfei.DingYunDanDetailBean;
import com.rallevex.bdtool.entity.yunfei.FreightBigCustomerResultBean;
import com.rallevex.bdtool.entity.yunfei.YunFeiAddSupplierBean;
import com.rallevex.bdtool.entity.yunfei.YunFeiRuleBean;
import com.rallevex.bdtool.entity.yunfei.ZhengDanMerchantGroupBean;
import com.rallevex.bdtool.http.BdApi;
import com.rallevex.bdtool.http.callback.BdCallback;
import com.rallevex.bdtool.utils.DialogUtils;
import com.rallevex.bdtool.utils.FormUtils;
import com.rallevex.bdtool.utils.Utils;
import com.rallevex.bdtool.view.form.InputView;
import com.rallevex.bdtool.view.form.TitleContainerView;
import com.pelbeza.commons.tools.Toasts;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.List;

public class ZhengDanTiaoZhengAddActivity extends BaseToolbarActivity {
    @BindView(R.id.tv_add_supplier)
    TextView tvAddSupplier;
    @BindView(R.id.tv_add_big_kehu)
    TextView tvAddDakehu;
    @BindView(R.id.ll_select_supplier_layout)
    LinearLayout llSelectSupplierLayout;
    @BindView(R.id.linear_items)
    LinearLayout linearItems;
    @BindView(R.id.yunfei_add_supplier_layout)
    LinearLayout yunfeiAddSupplierLayout;
    @BindView(R.id.yunfei_add_supplier_submit)
    TextView yunfeiAddSupplierSubmit;
    @BindView(R.id.add_yunfei_type_instruction)
    TextView addYunfeiTypeInstruction;
    @BindView(R.id.input_type)
    InputView inputType;
    @BindView(R.id.title_price_adjustment)
    TitleContainerView priceAdjustment;

    /**
     * Current selection: null when there are no rows, a GeneralMerchantGroup whose add button
     * hides at 50 suppliers, or a BigMerchantGroup built from one big-customer result.
     * refreshSupplierSection sets it back to null once linearItems is empty.
     */
    private ZhengDanMerchantGroupBean merchantGroup;

    /**
     * Both formats are used only in submit, to turn the form's yyyy-MM-dd effect time into the
     * compact yyyyMMdd number sent in the URL.
     */
    public SimpleDateFormat dateFormat = new SimpleDateFormat("yyyy-MM-dd");
    public SimpleDateFormat compactDateFormat = new SimpleDateFormat("yyyyMMdd");

    @Override
    protected int contentView() {
        return R.layout.activity_zhengdan_yunfei_add;
    }

    public static Intent newIntent(Activity ctx) {
        return new Intent(ctx, ZhengDanTiaoZhengAddActivity.class);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setTitle("商户运费调整");
        // Runs before the listeners are bound. With no rows yet it shows both add buttons and the
        // initial hint, and clears merchantGroup.
        refreshSupplierSection();
        bindListeners();
    }

    private void bindListeners() {
        priceAdjustment.setRightClickListener(this::showHelpDialog);
        tvAddSupplier.setOnClickListener(this::onAddSupplierClick);
        tvAddDakehu.setOnClickListener(this::onAddBigCustomerClick);
        yunfeiAddSupplierSubmit.setEnabled(true);
        yunfeiAddSupplierSubmit.setOnClickListener(this::onSubmitClick);
    }

    private void showHelpDialog(View view) {
        DialogUtils.showFreightAdjustmentDialog(this);
    }

    private void onAddSupplierClick(View view) {
        startMerchantSearch(false);
    }

    private void onAddBigCustomerClick(View view) {
        startMerchantSearch(true);
    }

    private void onSubmitClick(View view) {
        submit();
    }

    /**
     * Changes only views, plus the group when empty, from the current row count and group type, so
     * every add and remove path calls it afterwards.
     */
    private void refreshSupplierSection() {
        if (linearItems.getChildCount() == 0) {
            // 没有子项
            llSelectSupplierLayout.setVisibility(View.VISIBLE);
            tvAddDakehu.setVisibility(View.VISIBLE);//显示添加大客户
            tvAddSupplier.setText("添加商户");
            addYunfeiTypeInstruction.setText("有合同运费规则或大客户运费规则的商户\n提报调价无效");
            // 清空数据
            merchantGroup = null;
        } else {
            //有子项
            if (merchantGroup instanceof ZhengDanMerchantGroupBean.BigMerchantGroup || merchantGroup.getSupplierInfos().size() >= 50) {
                // 已有大客户，或者商户达到50家，都不能再添加商户了
                llSelectSupplierLayout.setVisibility(View.GONE);
            } else if(merchantGroup.getSupplierInfos().size() > 0){
                //小于50家，加号继续可用
                llSelectSupplierLayout.setVisibility(View.VISIBLE);//显示添加商户
                // Reached for a general group with 1 to 49 suppliers. For example, with 3
                // suppliers the add area stays, the big-customer button is hidden and the hint
                // asks for the same category.
                addYunfeiTypeInstruction.setText("请添加与已选中商户相同品类的商户");
                tvAddDakehu.setVisibility(View.GONE);
                tvAddSupplier.setText(getResources().getString(R.string.continue_add));
            }
        }
    }

    /**
     * Opens either the supplier search or the big-customer search and handles the returned item in
     * the callback. Nothing changes unless the result code is RESULT_OK.
     */
    private void startMerchantSearch(boolean isBigCustomer) {
        Intent intent;
        if (!isBigCustomer) {
            // Passes -1 to the search intent when no group exists yet, and the group's cargo type
            // otherwise.
            int cargoType = merchantGroup == null ? -1 : merchantGroup.getCargoType();
            intent = YunfeiSupplierSearchActivity.createCargoTypeIntent(this, cargoType);
        } else {
            intent = YunfeiDakehuSearchActivity.createJumpIntent(this);
        }
        // The result is delivered to this lambda instead of onActivityResult. The lambda captures
        // isBigCustomer to decide which extra to read and which kind of group to build.
        Utils.startActivityForResultCompat(this, intent, 10086, (requestCode, resultCode, data) -> {
            if (resultCode == RESULT_OK) {
                if (!isBigCustomer) {
                    // 选择商户方式
                    SupplierInfoBean supplierInfo = data.getParcelableExtra("supplier");
                    // 相同商户id 不能再添加
                    if (merchantGroup != null && merchantGroup.hasSameSupplier(supplierInfo.getSupplierId())) { //相同商户Id，不再添加，并退出此次方法
                        return;
                    }
                    // An empty selection or a big-customer selection is replaced by a new general
                    // group before the supplier is appended.
                    if (merchantGroup == null || merchantGroup instanceof ZhengDanMerchantGroupBean.BigMerchantGroup) {//为空或为大客户组时，新建普通商户组
                        merchantGroup = new ZhengDanMerchantGroupBean.GeneralMerchantGroup();
                    }
                    ZhengDanMerchantGroupBean.GeneralMerchantGroup group = (ZhengDanMerchantGroupBean.GeneralMerchantGroup) merchantGroup;
                    if (group.hasSameSupplier(supplierInfo.getSupplierId())) {
                        return;
                    }
                    // City id is -1 for a single supplier, and a missing kaType defaults to 2.
                    // Cargo type, id and name come from the search result.
                    ZhengDanMerchantGroupBean.SupplierInfo info = new ZhengDanMerchantGroupBean.SupplierInfo(
                            supplierInfo.getCargoType(),
                            -1,
                            supplierInfo.getKaType() == null ? 2 : supplierInfo.getKaType(),
                            supplierInfo.getSupplierId(),
                            supplierInfo.getSupplierName()
                    );
                    //非大客户情况，将所选择的商户新增到组里
                    group.getSupplierInfos().add(info);
                    // 新增一个view
                    AddZhengDanSupplierView itemView = AddZhengDanSupplierView.createForSupplier(this, linearItems.getChildCount() + 1, info);
                    // The new row was titled childCount + 1, so it is 3 when two rows already
                    // exist. This listener keeps rows and list entries aligned when one is
                    // removed.
                    itemView.setListener(new AddZhengDanSupplierView.ItemListener() {
                        @Override
                        public void onSupplierRemoved(long supplierId) {
                            // The index found in the supplier list is also used as the view index.
                            // That holds because rows and entries are appended in the same order
                            // and removed together.
                            int index = group.findIndexById(supplierId);
                            linearItems.removeViewAt(index);
                            group.getSupplierInfos().remove(index);
                            //刷新序号
                            for (int i = 0; i < linearItems.getChildCount(); i++) {
                                // Renumbers the remaining rows from 1, so removing the second of
                                // three rows leaves titles 1 and 2.
                                AddZhengDanSupplierView supplierView = (AddZhengDanSupplierView) linearItems.getChildAt(i);
                                supplierView.setNumberedTitle(i + 1);
                            }
                            // After the last row is removed, this resets merchantGroup to null and
                            // shows the big-customer option again.
                            refreshSupplierSection();
                        }

                        @Override
                        public void onDakehuRuleClick(int KaType, long cargoType, long mId) {
                            showRuleDetail(KaType, cargoType, mId);
                        }

                        @Override
                        public void onSupplierRuleClick(long supplierId) {
                            showRuleById(supplierId);
                        }
                    });
                    linearItems.addView(itemView);

                } else {
                    // 选择大客户方式
                    FreightBigCustomerResultBean result = data.getParcelableExtra("checkedSuppliers");
                    // Each big-customer pick replaces any previous selection with one group. Its
                    // suppliers keep their city ids and use -1 as the client type.
                    merchantGroup = new ZhengDanMerchantGroupBean.BigMerchantGroup();
                    // 转换数据
                    ZhengDanMerchantGroupBean.BigMerchantGroup group = (ZhengDanMerchantGroupBean.BigMerchantGroup) merchantGroup;
                    group.setMerchantName(result.getMerchantName());
                    group.setMerchantId(result.getMerchantId());
                    List<ZhengDanMerchantGroupBean.SupplierInfo> infos = new ArrayList<>();
                    for (FreightBigCustomerResultBean.SupplierInfoBean infoBean : result.getCheckedSuppliers()) {
                        ZhengDanMerchantGroupBean.SupplierInfo supplierInfo = new ZhengDanMerchantGroupBean.SupplierInfo(
                                infoBean.getCargoType(),
                                infoBean.getCityId(),
                                -1,
                                infoBean.getSupplierId(),
                                infoBean.getSupplierName()
                        );
                        infos.add(supplierInfo);
                    }
                    group.setSupplierInfos(infos);

                    // 显示一个view
                    AddZhengDanSupplierView itemView = AddZhengDanSupplierView.createForGroup(this, group);
                    // The whole group is a single row, so removing it clears every row and the
                    // refresh resets merchantGroup. Supplier-rule clicks do nothing for this row.
                    itemView.setListener(new AddZhengDanSupplierView.ItemListener() {
                        @Override
                        public void onSupplierRemoved(long supplierId) {
                            linearItems.removeAllViews();
                            refreshSupplierSection();
                        }

                        @Override
                        public void onSupplierRuleClick(long supplierId) {
                        }

                        @Override
                        public void onDakehuRuleClick(int KaType, long cargoType, long mId) {
                            showRuleDetail(KaType, cargoType, mId);
                        }
                    });
                    linearItems.addView(itemView);
                    //隐藏所有添加
                    llSelectSupplierLayout.setVisibility(View.GONE);
                }
                // Runs after either branch. For a big customer it keeps the add area hidden, as
                // set just above.
                refreshSupplierSection();
            }
        });
    }

    /**
     * Fetches approval details and opens the rule viewer with them. The parameters reach the API
     * in the order second, third, first, so callers' (KaType, cargoType, mId) arrive as
     * (cargoType, mId, KaType). Only the success path is handled here.
     */
    private void showRuleDetail(int cargoType, long supplierId, long cId) {
        BdApi.getRestClientV1().getFreightApprovalByMerchantSupplier(supplierId, cId, cargoType).enqueue(new BdCallback() {
            @Override
            protected void onBusinessSuccess(ResponseBody body) {
                List<DingYunDanDetailBean> temps = body.getContentAsList(DingYunDanDetailBean.class);
                YunFeiRuleBean bodyBean = new YunFeiRuleBean();
                bodyBean.setRuleDetails(temps);
                startActivity(CheckYunfeiRuleActivity.createIntent(ZhengDanTiaoZhengAddActivity.this, bodyBean));
            }
        });
    }

    /**
     * Same flow keyed by a single id, used by ordinary supplier rows.
     */
    private void showRuleById(long mId) {
        BdApi.getRestClientV1().getFreightApprovalBySupplier(mId).enqueue(new BdCallback() {
            @Override
            protected void onBusinessSuccess(ResponseBody body) {
                List<DingYunDanDetailBean> temps = body.getContentAsList(DingYunDanDetailBean.class);
                YunFeiRuleBean bodyBean = new YunFeiRuleBean();
                bodyBean.setRuleDetails(temps);
                startActivity(CheckYunfeiRuleActivity.createIntent(ZhengDanTiaoZhengAddActivity.this, bodyBean));
            }
        });
    }

    private void submit() {
        // An empty list is rejected before the form is validated or read.
        if (linearItems.getChildCount() == 0) {
            Toasts.shortToast("请至少选择一家商户或者大客户");
            return;
        }
        // When validation fails, nothing is sent. Only after it passes are the form controls read
        // into a YunFeiRuleBean.
        boolean isSuccess = FormUtils.validateFormControls(FormUtils.getFormControls(this), true);
        if (isSuccess) {
            YunFeiRuleBean bodyBean = FormUtils.getFormBean(YunFeiRuleBean.class, FormUtils.getFormControls(this));
            // bindType is 3 for ordinary suppliers and 4 for a big customer, and it goes into both
            // the URL and the bean's target type. It stays -1 only if merchantGroup is neither
            // kind.
            int bindType = -1;
            List<YunFeiAddSupplierBean> supplierBeans = new ArrayList<>();

            if (merchantGroup instanceof ZhengDanMerchantGroupBean.GeneralMerchantGroup) {
                // 商户数据
                bindType = 3;
                // Ordinary suppliers send id, name and client type. Big-customer suppliers instead
                // send city id and cargo type, plus the merchant's id and name on the bean.
                for (ZhengDanMerchantGroupBean.SupplierInfo supplierInfo : merchantGroup.getSupplierInfos()) {
                    YunFeiAddSupplierBean tmp = new YunFeiAddSupplierBean();
                    tmp.setSupplierId(supplierInfo.getSupplierId());
                    tmp.setSupplierName(supplierInfo.getSupplierName());
                    tmp.setClientType(supplierInfo.getClientType());
                    supplierBeans.add(tmp);
                }
                bodyBean.setSupplierInfo(supplierBeans);

            } else if (merchantGroup instanceof ZhengDanMerchantGroupBean.BigMerchantGroup) {
                // 大客户数据
                bindType = 4;
                bodyBean.setMerchantId(((ZhengDanMerchantGroupBean.BigMerchantGroup) merchantGroup).getMerchantId());
                bodyBean.setMerchantName(((ZhengDanMerchantGroupBean.BigMerchantGroup) merchantGroup).getMerchantName());
                for (ZhengDanMerchantGroupBean.SupplierInfo supplierInfo : merchantGroup.getSupplierInfos()) {
                    YunFeiAddSupplierBean tmp = new YunFeiAddSupplierBean();
                    tmp.setSupplierId(supplierInfo.getSupplierId());
                    tmp.setSupplierName(supplierInfo.getSupplierName());
                    tmp.setCityId(supplierInfo.getCityId());
                    tmp.setCargoType(supplierInfo.getCargoType());
                    supplierBeans.add(tmp);
                }
                bodyBean.setSupplierInfo(supplierBeans);
            }
            // Converts the yyyy-MM-dd text to a yyyyMMdd integer by parsing and reformatting it.
            // If parsing fails, the stack trace is printed and effectTime=0 is sent.
            int formatTime = 0;
            try {
                formatTime = Integer.parseInt(compactDateFormat.format(dateFormat.parse(bodyBean.getEffectTime())));
            } catch (ParseException e) {
                e.printStackTrace();
            }
            bodyBean.setTargetType(bindType);
            // 提交到网络
            BdApi.getRestClientV1().submitYunFeiRule("dada/freight/approve/add/new?&bindType=" + bindType + "&effectTime=" + formatTime, bodyBean).enqueue(new BdCallback(ZhengDanTiaoZhengAddActivity.this,true) {
                @Override
                protected void onBusinessSuccess(ResponseBody body) {
                    // Content of "ok" means success. Otherwise the content is read as a
                    // YunFeiRuleBean, and it counts as success only when its error list is null or
                    // empty. If errors come back, the screen stays open and this code shows no
                    // message.
                    String result = body.getContent();
                    if (result.equals("ok")) {
                        Toasts.shortToast("提交成功");
                        setResult(RESULT_OK);
                        finish();
                    } else {
                        YunFeiRuleBean replyBean = body.getContentAs(YunFeiRuleBean.class);
                        if (replyBean != null && (replyBean.getErrorList() == null || replyBean.getErrorList().size() == 0)) {
                            //表示提交是没有报错的
                            Toasts.shortToast("提交成功");
                            setResult(RESULT_OK);
                            finish();
                        }
                    }
                }
            });
        }
    }
}
