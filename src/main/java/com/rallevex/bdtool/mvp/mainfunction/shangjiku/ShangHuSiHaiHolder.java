/*
 * Binds one supplier item of a list adapter to its row views and wires the row's actions. update
 * reads a flag from the HashMap attached to the adapter and picks one of two modes. In picking
 * mode, a row click hands the bean back to the calling screen and the control row is hidden.
 * Otherwise, the click opens a record screen, and the call, visit, edit and release buttons stay
 * wired. Release is a chain of asynchronous steps: requestReleaseReasons fetches reasons,
 * showReleaseReasonDialog lets the user pick one and confirm, and releaseSupplier posts the
 * release and removes the item from the adapter's list. Every navigation step casts the adapter's
 * context to Activity, so the adapter must be built with an Activity context.
 */
package com.rallevex.bdtool.mvp.mainfunction.shangjiku;

import android.app.Activity;
import android.content.Intent;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;

import com.annimon.stream.Collectors;
import com.annimon.stream.Stream;
import com.velvafen.mobile.library.pojo.ResponseBody;
import com.rallevex.bdtool.R;
import com.rallevex.bdtool.entity.IdNameBean;
import com.rallevex.bdtool.entity.kavisit.KAVisitBean;
import com.rallevex.bdtool.entity.shangjiku.ReleaseReasonBean;
import com.rallevex.bdtool.entity.shangjiku.SiHaiShanghuBean;
import com.rallevex.bdtool.http.BdApi;
import com.rallevex.bdtool.http.callback.BdCallback;
import com.rallevex.bdtool.mvp.maincustomer.kavisit.KAAddVisitActivity;
import com.rallevex.bdtool.mvp.mainfunction.shangjiku.addpotemtial.AddedPotentialActivity;
import com.rallevex.bdtool.utils.DialogUtils;
import com.rallevex.bdtool.utils.SelectDialogHelper;
import com.rallevex.bdtool.utils.Utils;
import com.rallevex.bdtool.view.StrokeTextView;
import com.pelbeza.commons.adapter.ModelAdapter;
import com.pelbeza.commons.adapter.annotation.ItemViewId;
import com.pelbeza.commons.tools.Toasts;

import java.text.MessageFormat;
import java.util.HashMap;
import java.util.List;

import org.apmem.tools.layouts.FlowLayout;

/**
 * The row layout comes from ItemViewId, and the fields below are filled by
 * ShangHuSiHaiHolder_ViewBinding from that layout's views.
 */
@ItemViewId(R.layout.view_sjk_sihai_holer)
public class ShangHuSiHaiHolder extends ModelAdapter.ViewHolder<SiHaiShanghuBean> {

    @BindView(R.id.sihai_supplier_name)
    TextView sihaiSupplierName;
    @BindView(R.id.sihai_liushi_tag)
    StrokeTextView sihaiLiushiTag;
    @BindView(R.id.categoryIndustryTv)
    TextView categoryIndustryTv;
    @BindView(R.id.noteTV)
    TextView noteTV;
    @BindView(R.id.sihai_release_time)
    TextView sihaiReleaseTime;
    @BindView(R.id.wholePlatformStoreNumTv)
    TextView wholePlatformStoreNumTv;
    @BindView(R.id.sihai_address)
    TextView sihaiAddress;
    @BindView(R.id.supplierIdTv)
    TextView supplierIdTv;
    @BindView(R.id.editTv)
    TextView editTv;
    @BindView(R.id.sihai_release)
    TextView sihaiRelease;
    @BindView(R.id.sihai_visit)
    TextView sihaiVisit;
    @BindView(R.id.guanlian_shanghu)
    TextView guanlianShanghu;
    /**
     * Whole-row click target; what it does depends on the picking flag computed in update.
     */
    @BindView(R.id.sihai_click_layout)
    LinearLayout sihaiClickLayout;
    @BindView(R.id.sihai_line)
    View sihaiLine;
    /**
     * Row of action buttons that is hidden together with sihaiLine in picking mode.
     */
    @BindView(R.id.sihai_control_layout)
    LinearLayout sihaiControlLayout;
    @BindView(R.id.contactPersonTv)
    TextView contactPersonTv;
    @BindView(R.id.wholePlatformOrderNumTv)
    TextView wholePlatformOrderNumTv;
    /**
     * Its children are resized to half its width once it has been laid out; see
     * adjustFlowChildWidth.
     */
    @BindView(R.id.sihai_flow_layout)
    FlowLayout sihaiFlowLayout;
    @BindView(R.id.sihai_call)
    TextView sihaiCall;

    @Override
    public void update(SiHaiShanghuBean sihaiShanghuBean, final ModelAdapter<SiHaiShanghuBean> modelAdapter) {
        // Held in a one-element array because it is assigned after its declaration yet read inside
        // the click lambda, which can only capture effectively final locals.
        final boolean[] bPotentialOnly = {false};

        // Category 1002 means the list is opened for picking a supplier
        if (modelAdapter.getObject() != null && modelAdapter.getObject() instanceof HashMap) {
            // Reads supplierCategory from the attached map: 1002 turns picking mode on, and any
            // other value, e.g. 1001, leaves it off.
            int nPotentialOnly = (Integer) ((HashMap) modelAdapter.getObject()).get("supplierCategory");
            bPotentialOnly[0] = nPotentialOnly == 1002;
        }

        // Picking mode hides the divider and the control row, so the buttons inside that row can't
        // be reached from this item.
        if (bPotentialOnly[0]) {
            sihaiLine.setVisibility(View.GONE);
            sihaiControlLayout.setVisibility(View.GONE);
        }

        sihaiClickLayout.setOnClickListener(v -> {
            if (bPotentialOnly[0]) {

                // Returns the bean under the extra key SiHaiShanghuBean with RESULT_OK and closes
                // the host screen, so the caller only receives it if it started this screen for a
                // result.
                Activity context = (Activity) modelAdapter.getContext();
                Intent intent = new Intent();
                intent.putExtra("SiHaiShanghuBean", sihaiShanghuBean);
                context.setResult(Activity.RESULT_OK, intent);
                context.finish();

            } else {
                // Normal mode opens the record screen for this potentialId and passes false as its
                // last argument.
                modelAdapter.getContext().startActivity(
                        ShangJiKuJiLuActivity.createIntent((Activity) modelAdapter.getContext(), sihaiShanghuBean.getPotentialId(), false));
            }

        });
        // Posted so that it runs after the layout pass, when getWidth returns the measured width
        // rather than 0.
        sihaiFlowLayout.post(() -> adjustFlowChildWidth());

        // The call button appears only when a boss phone is present; both null and empty hide it.
        if (TextUtils.isEmpty(sihaiShanghuBean.getBossPhone())) {
            sihaiCall.setVisibility(View.GONE);
        } else {
            sihaiCall.setVisibility(View.VISIBLE);
        }
        sihaiCall.setOnClickListener(v -> DialogUtils.showBdCallDialog(modelAdapter.getContext(), sihaiShanghuBean.getBossPhone()));

        // The lost tag shows only when isLost is exactly 1; 0 or any other value hides it.
        sihaiLiushiTag.setVisibility(sihaiShanghuBean.getIsLost() == 1 ? View.VISIBLE : View.GONE);

        // Any isNode value other than 1 gets the second label.
        noteTV.setText(sihaiShanghuBean.getIsNode() == 1 ? "小b潜力" : "小b非潜力");

        Utils.applyTextColorRounded(noteTV, 4.0F);

        sihaiSupplierName.setText(sihaiShanghuBean.getSupplierName());

        sihaiAddress.setText(MessageFormat.format("门店地址: {0}", sihaiShanghuBean.getAddress()));
        // The contact, supplier id and category labels are a localized prefix followed by the bean
        // value; MessageFormat renders a null value as the text null.
        contactPersonTv.setText(MessageFormat.format("{0}{1}", modelAdapter.getContext().getString(R.string.contact_person), sihaiShanghuBean.getBossName()));
        supplierIdTv.setText(MessageFormat.format("{0}{1}", modelAdapter.getContext().getString(R.string.supplier_id), sihaiShanghuBean.getSupplierId()));
        categoryIndustryTv.setText(MessageFormat.format("{0}: {1}", modelAdapter.getContext().getString(R.string.category_industry), sihaiShanghuBean.getCategoryName()));
        // Plain concatenation: a daily count of 35 gives the prefix followed by 日均35单.
        wholePlatformOrderNumTv.setText(modelAdapter.getContext().getString(R.string.whole_platform_order_number) + "日均" + sihaiShanghuBean.getDailyOrderCnt() + "单");
        wholePlatformStoreNumTv.setText(modelAdapter.getContext().getString(R.string.whole_platform_store_number) + sihaiShanghuBean.getShopCnt() + "家");

        sihaiReleaseTime.setText(MessageFormat.format("自动释放: {0}", sihaiShanghuBean.getCountdownText()));

        // Starts the release chain: fetch reasons, pick one, confirm, then release.
        sihaiRelease.setOnClickListener(v -> onReleaseClick(sihaiShanghuBean, modelAdapter, v));

        sihaiVisit.setOnClickListener(v -> {
            // A supplierId of "-", or any text that Long can't parse, becomes -1.
            long supplierId;
            try {
                if (!TextUtils.equals("-", sihaiShanghuBean.getSupplierId())) {
                    supplierId = Long.parseLong(sihaiShanghuBean.getSupplierId());
                } else {
                    supplierId = -1;
                }
            } catch (NumberFormatException e) {
                e.printStackTrace();
                supplierId = -1;
            }
            KAVisitBean visitBean;
            // Without a supplier id the visit is built with type code 6, and with one it gets 7.
            // For example, "12345" yields id 12345 with code 7, while "-" yields -1 with code 6;
            // every other argument is the same in both branches.
            if (supplierId == -1) {
                visitBean = new KAVisitBean(-1L, supplierId, 6, sihaiShanghuBean.getSupplierName(), -1L, "", sihaiShanghuBean.getAddress(), sihaiShanghuBean.getLat(), sihaiShanghuBean.getLng());
            } else {
                visitBean = new KAVisitBean(-1L, supplierId, 7, sihaiShanghuBean.getSupplierName(), -1L, "", sihaiShanghuBean.getAddress(), sihaiShanghuBean.getLat(), sihaiShanghuBean.getLng());
            }
            // The potential id is attached in both cases.
            visitBean.setPotentialId(sihaiShanghuBean.getPotentialId());
            modelAdapter.getContext().startActivity(KAAddVisitActivity.createVisitIntent((Activity) modelAdapter.getContext(), visitBean));
        });

        editTv.setOnClickListener(v -> {
            // Edit passes supplierId as the raw string, so a value of "-" reaches the edit screen
            // unparsed.
            modelAdapter.getContext().startActivity(
                    AddedPotentialActivity.createIntent(
                            (Activity) modelAdapter.getContext(),
                            sihaiShanghuBean.getPotentialId(),
                            sihaiShanghuBean.getSupplierId()));
        });

    }

    /**
     * Sets each child to half the flow layout's width using integer division, so a width of 1001
     * px gives children of 500 px.
     */
    private void adjustFlowChildWidth() {
        for (int i = 0; i < sihaiFlowLayout.getChildCount(); i++) {
            View childView = sihaiFlowLayout.getChildAt(i);
            ViewGroup.LayoutParams layoutParams = childView.getLayoutParams();
            layoutParams.width = sihaiFlowLayout.getWidth() / 2;
            childView.setLayoutParams(layoutParams);
        }
    }

    /**
     * Release button handler; it delegates straight to requestReleaseReasons, which begins the
     * chain.
     */
    private void onReleaseClick(SiHaiShanghuBean supplier, ModelAdapter modelAdapter, View view) {
        requestReleaseReasons(supplier, modelAdapter);
    }

    /**
     * Last step of the chain. It sends the potential id with the reason's id and name, and on
     * business success it removes the supplier from the adapter's items using List.remove, which
     * matches by equals, then redraws the whole list.
     */
    final void releaseSupplier(IdNameBean releaseReason, SiHaiShanghuBean supplier, ModelAdapter modelAdapter) {
        BdApi.getRestClientV2().releaseProtectedPotential(supplier.getPotentialId(), releaseReason.getId(), releaseReason.getName())
                .enqueue(new BdCallback((Activity) modelAdapter.getContext(), true) {
                    @Override
                    protected void onBusinessSuccess(ResponseBody responseBody) {
                        modelAdapter.getItems().remove(supplier);
                        modelAdapter.notifyDataSetChanged();
                        Toasts.shortToast("商户已成功释放");
                    }
                });
    }

    /**
     * Maps each ReleaseReasonBean to an IdNameBean of its id and releaseName and offers them in a
     * bottom select dialog.
     */
    private void showReleaseReasonDialog(List<ReleaseReasonBean> releaseReasons, ModelAdapter modelAdapter, SiHaiShanghuBean supplier) {
        DialogUtils.showBottomCheckDialog(modelAdapter.getContext(), "选择释放原因",
                Stream.of(releaseReasons).map(p -> new IdNameBean(p.getId(), p.getReleaseName())).collect(Collectors.toList()),
                false, new DialogUtils.OnMySelectedListener() {
                    @Override
                    public void onSelected(List<IdNameBean> list) {
                        // Only the first selected entry is used; a reason named 其他 asks for free
                        // text instead of showing a plain confirmation.
                        if (list.get(0).getName().equals("其他")) {
                            DialogUtils.showTipsDialog(modelAdapter.getContext(), -1, "请输入其他释放原因", "请输入其他释放原因", 100,
                                    "释放", "取消", new View.OnClickListener() {
                                        @Override
                                        public void onClick(View view) {
                                            // The dialog hands the typed text over as the clicked
                                            // view's tag, and that text is sent under the chosen
                                            // reason's id in place of its name.
                                            String otherReason = (String) view.getTag();
                                            IdNameBean releaseReason = new IdNameBean(list.get(0).getId(), otherReason);
                                            releaseSupplier(releaseReason, supplier, modelAdapter);
                                        }
                                    }, null);
                        } else {
                            // Any other reason needs a yes/no confirmation and is then sent with
                            // its own id and name.
                            DialogUtils.showConfirmTipsDialog(modelAdapter.getContext(), "是否确定释放此商户?", "确定", "取消", new View.OnClickListener() {
                                @Override
                                public void onClick(View view) {
                                    releaseSupplier(list.get(0), supplier, modelAdapter);
                                }
                            });
                        }
                    }

                    // Dismiss and exclusive-select events are forwarded to SelectDialogHelper
                    // together with this listener itself.
                    @Override
                    public void onDismissed(List list) {
                        SelectDialogHelper.showSingleSelect(this, list);
                    }

                    @Override
                    public void onExclusiveSelected(List list, boolean b) {
                        SelectDialogHelper.showMultiSelect(this, list, b);
                    }
                });
    }

    /**
     * First step of the chain: loads the reasons for this potentialId, parses the body as a list,
     * and opens the dialog only from onBusinessSuccess.
     */
    private void requestReleaseReasons(SiHaiShanghuBean siHaiSupplier, ModelAdapter modelAdapter) {
        BdApi.getRestClientV2().getReleaseReasonList(siHaiSupplier.getPotentialId())
                .enqueue(new BdCallback((Activity) modelAdapter.getContext(), true) {
                    @Override
                    protected void onBusinessSuccess(ResponseBody responseBody) {
                        List<ReleaseReasonBean> releaseReasonBeans = responseBody.getContentAsList(ReleaseReasonBean.class);
                        showReleaseReasonDialog(releaseReasonBeans, modelAdapter, siHaiSupplier);
                    }
                });
    }

}
