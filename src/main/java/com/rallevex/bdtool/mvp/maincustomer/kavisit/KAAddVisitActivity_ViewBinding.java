/*
 * Wires the views of the KA add-visit form into KAAddVisitActivity. The constructor looks up each
 * required view under the given root and casts it into the matching activity field. For eight
 * clickable views it also installs a debouncing listener that forwards the click to the activity's
 * single onViewClicked handler, and keeps that view in a private field. unbind nulls every
 * activity field, detaches those eight listeners, and then calls the base unbind. A binding can be
 * released only once, because a second unbind call throws.
 */
package com.rallevex.bdtool.mvp.maincustomer.kavisit;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.annotation.UiThread;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.rallevex.bdtool.R;
import com.rallevex.bdtool.base.BaseToolbarActivity_ViewBinding;
import com.rallevex.bdtool.view.PunchCardView;

import org.apmem.tools.layouts.FlowLayout;

public class KAAddVisitActivity_ViewBinding extends BaseToolbarActivity_ViewBinding {
    /**
     * Set in the constructor and cleared by unbind, which treats null as already unbound.
     */
    private KAAddVisitActivity target;

    /**
     * Each of these eight fields holds one view that received a click listener, so unbind can
     * still reach it after the matching activity field has been nulled. All eight are non-null
     * from construction until unbind.
     */
    private View viewNeedWheeled;
    private View viewKavisitMethod;
    private View viewKavisitAim;
    private View viewKavisitKp;
    private View viewNewShopOpenTime;
    private View viewKavisitResult;
    private View viewKavisitCancel;
    private View viewKavisitConfirm;

    @UiThread
    public KAAddVisitActivity_ViewBinding(final KAAddVisitActivity target, View source) {
        // The superclass binding runs before any of this form's lookups, and its unbind runs after
        // all of this form's cleanup.
        super(target, source);

        this.target = target;

        // Reused for each clickable view: the raw View is found once, cast into the typed activity
        // field, stored in a private field and given a listener.
        View view;
        // findRequiredViewAsType throws an IllegalStateException naming the quoted field if the id
        // is missing from source or the view is of another class. A layout lacking any of these
        // ids therefore cannot be bound.
        target.professionalMarketLL = Utils.findRequiredViewAsType(source, R.id.professionalMarketLL, "field 'professionalMarketLL'", LinearLayout.class);
        target.professionalMarketSelectLl = Utils.findRequiredViewAsType(source, R.id.professionalMarketSelectLl, "field 'professionalMarketSelectLl'", LinearLayout.class);
        target.professionalMarketTv = Utils.findRequiredViewAsType(source, R.id.professionalMarketTv, "field 'professionalMarketTv'", TextView.class);
        target.registerPhoneEt = Utils.findRequiredViewAsType(source, R.id.registerPhoneEt, "field 'registerPhoneEt'", EditText.class);
        target.marketSupplierEt = Utils.findRequiredViewAsType(source, R.id.marketSupplierEt, "field 'marketSupplierEt'", EditText.class);
        target.counterNumEt = Utils.findRequiredViewAsType(source, R.id.counterNumEt, "field 'counterNumEt'", EditText.class);
        target.floorNumEt = Utils.findRequiredViewAsType(source, R.id.floorNumEt, "field 'floorNumEt'", EditText.class);
        // The description names both the field and the method because this view is stored and also
        // clickable; the text only appears in the exception if the lookup fails.
        view = Utils.findRequiredView(source, R.id.needWheeledTv, "field 'needWheeledTv' and method 'onViewClicked'");
        target.needWheeledTv = Utils.castView(view, R.id.needWheeledTv, "field 'needWheeledTv'", TextView.class);
        viewNeedWheeled = view;
        // DebouncingOnClickListener ignores further clicks until the main thread has handled the
        // pending one, so a quick double tap calls onViewClicked only once.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                // Every clickable view in this binding shares this one handler, so the activity
                // tells them apart by the id of v.
                target.onViewClicked(v);
            }
        });

        target.etKavisitSupplierName = Utils.findRequiredViewAsType(source, R.id.et_kavisit_supplier_name, "field 'etKavisitSupplierName'", EditText.class);
        target.ivSupplierArrowRight = Utils.findRequiredViewAsType(source, R.id.iv_supplier_arrow_right, "field 'ivSupplierArrowRight'", ImageView.class);
        target.llSupplierNameLayout = Utils.findRequiredViewAsType(source, R.id.ll_supplier_name_layout, "field 'llSupplierNameLayout'", LinearLayout.class);
        target.etKavisitSupplierBrand = Utils.findRequiredViewAsType(source, R.id.et_kavisit_supplier_brand, "field 'etKavisitSupplierBrand'", EditText.class);
        target.ivBrandArrowRight = Utils.findRequiredViewAsType(source, R.id.iv_brand_arrow_right, "field 'ivBrandArrowRight'", ImageView.class);
        target.tvKavisitSupplierPosition = Utils.findRequiredViewAsType(source, R.id.tv_kavisit_supplier_position, "field 'tvKavisitSupplierPosition'", TextView.class);
        target.ivAddressArrowRight = Utils.findRequiredViewAsType(source, R.id.iv_address_arrow_right, "field 'ivAddressArrowRight'", ImageView.class);
        target.tvVisitAddrType = Utils.findRequiredViewAsType(source, R.id.tv_visit_addr_type, "field 'tvVisitAddrType'", TextView.class);
        target.brandNameLl = Utils.findRequiredViewAsType(source, R.id.brandNameLl, "field 'brandNameLl'", LinearLayout.class);
        target.supplierAddressLl = Utils.findRequiredViewAsType(source, R.id.supplierAddressLl, "field 'supplierAddressLl'", LinearLayout.class);
        target.tvKavisitMethod = Utils.findRequiredViewAsType(source, R.id.tv_kavisit_method, "field 'tvKavisitMethod'", TextView.class);
        target.ivNeedWheeled = Utils.findRequiredViewAsType(source, R.id.ivNeedWheeled, "field 'ivNeedWheeled'", ImageView.class);
        target.ivMarketSelect = Utils.findRequiredViewAsType(source, R.id.ivMarketSelect, "field 'ivMarketSelect'", ImageView.class);
        // The click is bound to the ll_kavisit_method layout, while tvKavisitMethod, bound above,
        // gets no listener of its own.
        view = Utils.findRequiredView(source, R.id.ll_kavisit_method, "field 'llKavisitMethod' and method 'onViewClicked'");
        target.llKavisitMethod = Utils.castView(view, R.id.ll_kavisit_method, "field 'llKavisitMethod'", LinearLayout.class);
        viewKavisitMethod = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        // Bound as a TextView, not an EditText; the cast is checked at bind time, so the class
        // here and the class in the layout must change together.
        target.etKavisitAimSelect = Utils.findRequiredViewAsType(source, R.id.et_kavisit_aim_select, "field 'etKavisitAimSelect'", TextView.class);
        // The aim row follows the same pattern: the layout takes the click and the TextView above
        // only shows the value.
        view = Utils.findRequiredView(source, R.id.ll_kavisit_aim_layout, "field 'llKavisitAimLayout' and method 'onViewClicked'");
        target.llKavisitAimLayout = Utils.castView(view, R.id.ll_kavisit_aim_layout, "field 'llKavisitAimLayout'", LinearLayout.class);
        viewKavisitAim = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        target.tvKavisitAimExtraName = Utils.findRequiredViewAsType(source, R.id.tv_kavisit_aim_extra_name, "field 'tvKavisitAimExtraName'", TextView.class);
        target.etKavisitAimExtraValue = Utils.findRequiredViewAsType(source, R.id.et_kavisit_aim_extra_value, "field 'etKavisitAimExtraValue'", EditText.class);
        target.etKavisitAimExtraArrow = Utils.findRequiredViewAsType(source, R.id.et_kavisit_aim_extra_arrow, "field 'etKavisitAimExtraArrow'", ImageView.class);
        target.llKavisitAimExtra = Utils.findRequiredViewAsType(source, R.id.ll_kavisit_aim_extra, "field 'llKavisitAimExtra'", LinearLayout.class);
        target.etKavisitKpSelect = Utils.findRequiredViewAsType(source, R.id.et_kavisit_kp_select, "field 'etKavisitKpSelect'", TextView.class);
        // The KP row is clickable through its layout, like the method and aim rows.
        view = Utils.findRequiredView(source, R.id.ll_kavisit_kp_layout, "field 'llKavisitKpLayout' and method 'onViewClicked'");
        target.llKavisitKpLayout = Utils.castView(view, R.id.ll_kavisit_kp_layout, "field 'llKavisitKpLayout'", LinearLayout.class);
        viewKavisitKp = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        target.etKavisitContactName = Utils.findRequiredViewAsType(source, R.id.et_kavisit_contact_name, "field 'etKavisitContactName'", EditText.class);
        target.etKavisitContactNumber = Utils.findRequiredViewAsType(source, R.id.et_kavisit_contact_number, "field 'etKavisitContactNumber'", EditText.class);
        target.etKavisitContactPosition = Utils.findRequiredViewAsType(source, R.id.et_kavisit_contact_position, "field 'etKavisitContactPosition'", EditText.class);
        target.etKavisitAllcityShopCount = Utils.findRequiredViewAsType(source, R.id.et_kavisit_allcity_shop_count, "field 'etKavisitAllcityShopCount'", EditText.class);
        target.etKavisitNewShopCount = Utils.findRequiredViewAsType(source, R.id.et_kavisit_new_shop_count, "field 'etKavisitNewShopCount'", EditText.class);
        // Unlike the rows above, this TextView is itself the click target rather than a
        // surrounding layout.
        view = Utils.findRequiredView(source, R.id.et_kavisit_new_shop_open_time, "field 'etKavisitNewShopOpenTime' and method 'onViewClicked'");
        target.etKavisitNewShopOpenTime = Utils.castView(view, R.id.et_kavisit_new_shop_open_time, "field 'etKavisitNewShopOpenTime'", TextView.class);
        viewNewShopOpenTime = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        target.etKavisitAllcityOrderCount = Utils.findRequiredViewAsType(source, R.id.et_kavisit_allcity_order_count, "field 'etKavisitAllcityOrderCount'", EditText.class);
        target.etKavisitShopOrderCount = Utils.findRequiredViewAsType(source, R.id.et_kavisit_shop_order_count, "field 'etKavisitShopOrderCount'", EditText.class);
        // Cast to the apmem FlowLayout, so the layout must declare that class for this id or
        // binding throws.
        target.llKavisitRivalAddLayout = Utils.findRequiredViewAsType(source, R.id.ll_kavisit_rival_add_layout, "field 'llKavisitRivalAddLayout'", FlowLayout.class);
        target.llKavisitRivalLayout = Utils.findRequiredViewAsType(source, R.id.ll_kavisit_rival_layout, "field 'llKavisitRivalLayout'", LinearLayout.class);
        target.etKavisitPerformUnreceiveTime = Utils.findRequiredViewAsType(source, R.id.et_kavisit_perform_unreceive_time, "field 'etKavisitPerformUnreceiveTime'", EditText.class);
        target.etKavisitPerformUnreceiveRate = Utils.findRequiredViewAsType(source, R.id.et_kavisit_perform_unreceive_rate, "field 'etKavisitPerformUnreceiveRate'", EditText.class);
        target.etKavisitPerformSendRate = Utils.findRequiredViewAsType(source, R.id.et_kavisit_perform_send_rate, "field 'etKavisitPerformSendRate'", EditText.class);
        target.etKavisitPerformOther = Utils.findRequiredViewAsType(source, R.id.et_kavisit_perform_other, "field 'etKavisitPerformOther'", EditText.class);
        target.tvKavisitResultSelect = Utils.findRequiredViewAsType(source, R.id.tv_kavisit_result_select, "field 'tvKavisitResultSelect'", TextView.class);
        // The result row takes clicks through its layout, in the same way as the method, aim and
        // KP rows.
        view = Utils.findRequiredView(source, R.id.ll_kavisit_result_layout, "field 'llKavisitResultLayout' and method 'onViewClicked'");
        target.llKavisitResultLayout = Utils.castView(view, R.id.ll_kavisit_result_layout, "field 'llKavisitResultLayout'", LinearLayout.class);
        viewKavisitResult = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        target.tvKavisitResultExtraName = Utils.findRequiredViewAsType(source, R.id.tv_kavisit_result_extra_name, "field 'tvKavisitResultExtraName'", TextView.class);
        // Bound as an EditText despite its tv prefix; the cast follows the class, not the name.
        target.tvKavisitResultExtraValue = Utils.findRequiredViewAsType(source, R.id.tv_kavisit_result_extra_value, "field 'tvKavisitResultExtraValue'", EditText.class);
        target.llKavisitResultExtraLayout = Utils.findRequiredViewAsType(source, R.id.ll_kavisit_result_extra_layout, "field 'llKavisitResultExtraLayout'", LinearLayout.class);
        target.etKavisitFeedback = Utils.findRequiredViewAsType(source, R.id.et_kavisit_feedback, "field 'etKavisitFeedback'", EditText.class);
        // Cancel and confirm are both routed to the same onViewClicked handler as the rows above.
        view = Utils.findRequiredView(source, R.id.tv_kavisit_cancel, "field 'tvKavisitCancel' and method 'onViewClicked'");
        target.tvKavisitCancel = Utils.castView(view, R.id.tv_kavisit_cancel, "field 'tvKavisitCancel'", TextView.class);
        viewKavisitCancel = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.tv_kavisit_confirm, "field 'tvKavisitConfirm' and method 'onViewClicked'");
        target.tvKavisitConfirm = Utils.castView(view, R.id.tv_kavisit_confirm, "field 'tvKavisitConfirm'", TextView.class);
        viewKavisitConfirm = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        target.slKavisitScroll = Utils.findRequiredViewAsType(source, R.id.sl_kavisit_scroll, "field 'slKavisitScroll'", ScrollView.class);
        target.tvKavisitAddRivalTips = Utils.findRequiredViewAsType(source, R.id.tv_kavisit_add_rival_tips, "field 'tvKavisitAddRivalTips'", TextView.class);
        // PunchCardView is a custom view class, so the cast succeeds only if the layout uses that
        // exact class.
        target.punchCardView = Utils.findRequiredViewAsType(source, R.id.punch_card_view, "field 'punchCardView'", PunchCardView.class);
    }

    @Override
    public void unbind() {
        // Copies the field into a local before clearing it, so the rest of the method can still
        // reach the activity while the binding already counts as released.
        KAAddVisitActivity target = this.target;
        // A second call finds target null and throws, so each binding must be unbound exactly
        // once.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        // Nulls every view field the constructor set on the activity, so the activity no longer
        // references these views after unbinding.
        target.professionalMarketLL = null;
        target.professionalMarketSelectLl = null;
        target.professionalMarketTv = null;
        target.registerPhoneEt = null;
        target.marketSupplierEt = null;
        target.counterNumEt = null;
        target.floorNumEt = null;
        target.needWheeledTv = null;

        target.etKavisitSupplierName = null;
        target.ivSupplierArrowRight = null;
        target.llSupplierNameLayout = null;
        target.etKavisitSupplierBrand = null;
        target.ivBrandArrowRight = null;
        target.tvKavisitSupplierPosition = null;
        target.ivAddressArrowRight = null;
        target.tvVisitAddrType = null;
        target.brandNameLl = null;
        target.supplierAddressLl = null;
        target.tvKavisitMethod = null;
        target.llKavisitMethod = null;
        target.etKavisitAimSelect = null;
        target.llKavisitAimLayout = null;
        target.tvKavisitAimExtraName = null;
        target.etKavisitAimExtraValue = null;
        target.etKavisitAimExtraArrow = null;
        target.llKavisitAimExtra = null;
        target.etKavisitKpSelect = null;
        target.llKavisitKpLayout = null;
        target.etKavisitContactName = null;
        target.etKavisitContactNumber = null;
        target.etKavisitContactPosition = null;
        target.etKavisitAllcityShopCount = null;
        target.etKavisitNewShopCount = null;
        target.etKavisitNewShopOpenTime = null;
        target.etKavisitAllcityOrderCount = null;
        target.etKavisitShopOrderCount = null;
        target.llKavisitRivalAddLayout = null;
        target.llKavisitRivalLayout = null;
        target.etKavisitPerformUnreceiveTime = null;
        target.etKavisitPerformUnreceiveRate = null;
        target.etKavisitPerformSendRate = null;
        target.etKavisitPerformOther = null;
        target.tvKavisitResultSelect = null;
        target.llKavisitResultLayout = null;
        target.tvKavisitResultExtraName = null;
        target.tvKavisitResultExtraValue = null;
        target.llKavisitResultExtraLayout = null;
        target.etKavisitFeedback = null;
        target.tvKavisitCancel = null;
        target.tvKavisitConfirm = null;
        target.slKavisitScroll = null;
        target.tvKavisitAddRivalTips = null;
        target.punchCardView = null;
        target.ivNeedWheeled = null;
        target.ivMarketSelect = null;

        // Listeners are removed through the private copies, because the activity fields pointing
        // to the same views were nulled above. Each anonymous listener captured target, so
        // detaching it also drops that reference to the activity.
        viewNeedWheeled.setOnClickListener(null);
        viewNeedWheeled = null;
        viewKavisitMethod.setOnClickListener(null);
        viewKavisitMethod = null;
        viewKavisitAim.setOnClickListener(null);
        viewKavisitAim = null;
        viewKavisitKp.setOnClickListener(null);
        viewKavisitKp = null;
        viewNewShopOpenTime.setOnClickListener(null);
        viewNewShopOpenTime = null;
        viewKavisitResult.setOnClickListener(null);
        viewKavisitResult = null;
        viewKavisitCancel.setOnClickListener(null);
        viewKavisitCancel = null;
        viewKavisitConfirm.setOnClickListener(null);
        viewKavisitConfirm = null;

        // Base cleanup runs last, the reverse of the constructor, where it ran first.
        super.unbind();
    }
}
