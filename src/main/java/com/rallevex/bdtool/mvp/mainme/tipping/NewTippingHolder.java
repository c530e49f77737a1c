/*
 * Binds one NewTippingDetailListBean into a list row and starts the repeat-merchant declaration
 * from that row. update fills the text fields and sets the visibility of the declare row, the UE
 * group and the merchant-type label from the item's numeric flags. When the item is marked as
 * repeat, it greys out the whole row. The declare button leads through onRepeatDeclareClick and
 * showDeclareDialog to DialogUtils, which receives a TippingDetailConfirmListener holding this
 * holder and the item. onDeclareConfirmed is the public way back in: it closes the dialog, sends
 * the declaration for the supplier id, and on business success shows a toast and posts an EventBus
 * event. The view fields are filled by NewTippingHolder_ViewBinding before update can use them.
 */
package com.rallevex.bdtool.mvp.mainme.tipping;

import android.content.Context;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;
import androidx.core.content.ContextCompat;

import butterknife.BindView;

import com.velvafen.mobile.library.pojo.ResponseBody;
import com.rallevex.bdtool.R;
import com.rallevex.bdtool.entity.mytipping.NewTippingDetailListBean;
import com.rallevex.bdtool.http.BdApi;
import com.rallevex.bdtool.http.callback.BdCallback;
import com.rallevex.bdtool.utils.DialogUtils;
import com.pelbeza.commons.adapter.ModelAdapter;
import com.pelbeza.commons.adapter.annotation.ItemViewId;
import com.pelbeza.commons.tools.Toasts;

import org.greenrobot.eventbus.EventBus;

/**
 * The annotation ties this holder to its row layout, and SearchMyTippingSuppplierActivity hands
 * this class to its adapter through createViewHolderClass.
 */
@ItemViewId(R.layout.item_new_tipping_holder)
public class NewTippingHolder extends ModelAdapter.ViewHolder<NewTippingDetailListBean> {


    /**
     * These fields are assigned by the NewTippingHolder_ViewBinding constructor and set back to
     * null by its unbind, so they are only usable between those two calls.
     */
    @BindView(R.id.item_new_tipping_holder_shop_name)
    TextView itemNewTippingHolderShopName;
    @BindView(R.id.item_new_tipping_holder_brand_name)
    TextView itemNewTippingHolderBrandName;
    @BindView(R.id.item_new_tipping_holder_shop_id)
    TextView itemNewTippingHolderShopId;
    @BindView(R.id.item_new_tipping_holder_yunfei)
    TextView itemNewTippingHolderYunfei;
    @BindView(R.id.item_new_tipping_holder_tichengjine)
    TextView itemNewTippingHolderTichengjine;
    @BindView(R.id.item_new_tipping_holder_odercount)
    TextView itemNewTippingHolderOdercount;
    @BindView(R.id.item_new_tipping_holder_remainday)
    TextView itemNewTippingHolderRemainday;
    @BindView(R.id.repeatMerchantDeclareLL)
    LinearLayout repeatMerchantDeclareLL;
    @BindView(R.id.repeatMerchantDeclareBtn)
    Button repeatMerchantDeclareBtn;
    @BindView(R.id.merchantTypeLabelTv)
    TextView merchantTypeLabelTv;
    @BindView(R.id.repeatMerchantLabelTv)
    TextView repeatMerchantLabelTv;
    @BindView(R.id.freightIncomeTitleTv)
    TextView freightIncomeTitleTv;
    @BindView(R.id.commissionAmountTitleTv)
    TextView commissionAmountTitleTv;
    @BindView(R.id.totalListTitleTv)
    TextView totalListTitleTv;
    @BindView(R.id.remainingDaysTitleTv)
    TextView remainingDaysTitleTv;
    /**
     * Both UE groups are typed as plain View because update only changes their visibility.
     */
    @BindView(R.id.group_ue_title)
    View groupUeTitle;
    @BindView(R.id.group_ue_value)
    View groupUeValue;
    @BindView(R.id.item_new_tipping_holder_ue)
    TextView itemNewTippingHolderUe;

    public NewTippingHolder() {
    }

    /**
     * Each flag below sets visibility, text and colour for both of its outcomes, so what the row
     * shows depends only on data and not on any item the views showed before.
     */
    @Override
    public void update(NewTippingDetailListBean data, final ModelAdapter<NewTippingDetailListBean> adapter) {

        itemNewTippingHolderShopName.setText(data.getSupplierName());
        itemNewTippingHolderBrandName.setText("品牌名称: " + data.getBrandName());
        itemNewTippingHolderShopId.setText("商户ID: " + data.getSupplierId());
        // Concatenating with an empty string turns the value into text; if the getter returns an
        // object reference that is null, the row shows the word null.
        itemNewTippingHolderYunfei.setText("" + data.getFreight());
        itemNewTippingHolderTichengjine.setText("" + data.getTotalCommission());
        itemNewTippingHolderOdercount.setText("" + data.getFinishOrder());
        itemNewTippingHolderRemainday.setText("" + data.getEndDay());

        // Only a canReport of exactly 1 shows the declare row; 0 or any other value hides it.
        repeatMerchantDeclareLL.setVisibility(data.getCanReport() == 1 ? View.VISIBLE : View.GONE);

        // The UE title and value are shown or hidden together, but the UE text is still set below
        // even when both are hidden.
        groupUeTitle.setVisibility(data.getShowUe() == 1 ? View.VISIBLE : View.GONE);
        groupUeValue.setVisibility(data.getShowUe() == 1 ? View.VISIBLE : View.GONE);
        itemNewTippingHolderUe.setText("" + data.getMonthUeText());

        // 商户标签
        merchantTypeLabelTv.setVisibility(View.VISIBLE);
        // Labels 1, 2 and 3 each pick a string resource, so a label of 2 shows
        // flow_invoke_merchant. Any other value hides the label and blanks its text.
        if (data.getLabel() == 1) {
            merchantTypeLabelTv.setText(adapter.getContext().getString(R.string.new_merchant));
        } else if (data.getLabel() == 2) {
            merchantTypeLabelTv.setText(adapter.getContext().getString(R.string.flow_invoke_merchant));
        } else if (data.getLabel() == 3) {
            merchantTypeLabelTv.setText(adapter.getContext().getString(R.string.chance_merchant));
        } else {
            merchantTypeLabelTv.setVisibility(View.GONE);
            merchantTypeLabelTv.setText("");
        }

        // Repeat items use one light grey for every text, including the values and the type label,
        // swap the label's frame drawable and show the repeat tag.
        if (data.getIsRepeat() == 1) {
            int colorPrimary = ContextCompat.getColor(adapter.getContext(), R.color.text_light_gray1);
            itemNewTippingHolderShopName.setTextColor(colorPrimary);
            itemNewTippingHolderBrandName.setTextColor(colorPrimary);
            itemNewTippingHolderShopId.setTextColor(colorPrimary);
            freightIncomeTitleTv.setTextColor(colorPrimary);
            commissionAmountTitleTv.setTextColor(colorPrimary);
            totalListTitleTv.setTextColor(colorPrimary);
            remainingDaysTitleTv.setTextColor(colorPrimary);
            itemNewTippingHolderYunfei.setTextColor(colorPrimary);
            itemNewTippingHolderTichengjine.setTextColor(colorPrimary);
            itemNewTippingHolderOdercount.setTextColor(colorPrimary);
            itemNewTippingHolderRemainday.setTextColor(colorPrimary);
            merchantTypeLabelTv.setTextColor(colorPrimary);
            itemNewTippingHolderUe.setTextColor(colorPrimary);

            merchantTypeLabelTv.setBackground(ContextCompat.getDrawable(adapter.getContext(), R.drawable.bg_white_solid_bcc1cc_stroke_round));
            repeatMerchantLabelTv.setVisibility(View.VISIBLE);
        } else {
            // Non-repeat items use black for the shop name and values, lighter grey for the brand,
            // id and column titles, and main blue for the type label, and they hide the repeat
            // tag.
            int colorPrimary = ContextCompat.getColor(adapter.getContext(), R.color.text_black);
            int textColorGray2 = ContextCompat.getColor(adapter.getContext(), R.color.text_light_gray);
            itemNewTippingHolderShopName.setTextColor(colorPrimary);
            itemNewTippingHolderBrandName.setTextColor(textColorGray2);
            itemNewTippingHolderShopId.setTextColor(textColorGray2);
            freightIncomeTitleTv.setTextColor(textColorGray2);
            commissionAmountTitleTv.setTextColor(textColorGray2);
            totalListTitleTv.setTextColor(textColorGray2);
            remainingDaysTitleTv.setTextColor(textColorGray2);
            itemNewTippingHolderYunfei.setTextColor(colorPrimary);
            itemNewTippingHolderTichengjine.setTextColor(colorPrimary);
            itemNewTippingHolderOdercount.setTextColor(colorPrimary);
            itemNewTippingHolderRemainday.setTextColor(colorPrimary);
            itemNewTippingHolderUe.setTextColor(colorPrimary);

            merchantTypeLabelTv.setTextColor(ContextCompat.getColor(adapter.getContext(), R.color.c_blue_main));
            merchantTypeLabelTv.setBackground(ContextCompat.getDrawable(adapter.getContext(), R.drawable.bg_white_solid_main_blue_stroke_round));
            repeatMerchantLabelTv.setVisibility(View.GONE);
        }

        // A new listener is set on every update and captures this call's data, replacing the
        // earlier one, so a tap always declares the item most recently bound.
        repeatMerchantDeclareBtn.setOnClickListener(v -> {
            onRepeatDeclareClick(adapter, data, v);
        });

    }

    /**
     * The adapter's context is used so that the dialog is built from the context that owns the
     * list.
     */
    private void onRepeatDeclareClick(ModelAdapter<NewTippingDetailListBean> adapter, NewTippingDetailListBean data, View v) {
        Context context = adapter.getContext();
        showDeclareDialog(adapter, context, data);
    }

    private void showDeclareDialog(ModelAdapter<NewTippingDetailListBean> adapter, Context context, NewTippingDetailListBean data) {
        // The listener receives this holder and the item, which is how the confirm action can
        // later reach onDeclareConfirmed.
        DialogUtils.showRepeatMerchantDeclare(context, data, new TippingDetailConfirmListener(this, data));
    }

    /**
     * The item passed in here is the one the confirm listener carries, not state kept in this
     * holder.
     */
    public void onDeclareConfirmed(final NewTippingDetailListBean item, AlertDialog alertDialog) {
        declareRepeatMerchant(item, alertDialog);
    }

    /**
     * 重复商户申报
     */
    private void declareRepeatMerchant(final NewTippingDetailListBean merchant, AlertDialog alertDialog) {
        // The dialog is dismissed before the request is sent, so it closes whatever the network
        // outcome is.
        alertDialog.dismiss();
        // Only onBusinessSuccess is overridden, so failures and non-success responses get whatever
        // handling BdCallback provides by default.
        BdApi.getRestClientV1().getRepeatSupplierDeclare(merchant.getSupplierId())
                .enqueue(new BdCallback() {
                    @Override
                    protected void onBusinessSuccess(ResponseBody responseBody) {
                        // The toast and the event both depend on a non-null body; a null body on
                        // success produces no feedback and no refresh signal.
                        if (responseBody != null) {
                            Toasts.shortToast(responseBody.getContent());
                            // The event is posted as a plain String, so a subscriber must accept
                            // String and compare this exact value to react to it.
                            EventBus.getDefault().post("REPEAT_MERCHANT_DECLARE_EVENT");
                        }
                    }
                });
    }
}
