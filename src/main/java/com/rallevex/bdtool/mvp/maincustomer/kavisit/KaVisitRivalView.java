/*
 * Builds one rival row of a visit form from a ChildrenBiddingInfoFormsBean, as either editable
 * inputs or a read-only display. The mode is fixed when the row is constructed. initView inflates
 * the layout and fills the fields from the bean. In editable mode the date picker writes the
 * contract expiry straight into the bean. The text inputs are copied back only when getChildBean
 * is called.
 */
package com.rallevex.bdtool.mvp.maincustomer.kavisit;

import android.content.Context;
import android.os.Bundle;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;

import com.rallevex.bdtool.R;
import com.rallevex.bdtool.entity.kavisit.KAVisitBean;
import com.rallevex.bdtool.utils.Utils;
import com.rallevex.bdtool.view.datepick.PhoneDatePickerDialog;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;

public class KaVisitRivalView extends LinearLayout {
    TextView nameTv;
    ImageView removeIcon;
    LinearLayout subtractionLayout;
    EditText competitiveOrderEt;
    EditText allCityOrderFeeEt;
    EditText performSendRateEt;
    EditText performOtherEt;
    TextView contractExpireTimeTv;
    /**
     * The row calls this with itself when its remove area is tapped, which is wired only in
     * editable mode.
     */
    interface OnRivalRemove{
        void onRemove(KaVisitRivalView view);
    }
    OnRivalRemove removeListener;
    boolean editable = false;
    PhoneDatePickerDialog datePickerDialog;

    /**
     * Every field must be set before initView runs, because initView reads the bean, name, mode
     * and listener. The field initializers, including both date formats, have already run right
     * after super(context).
     */
    public KaVisitRivalView(Context context, int orderSource, String rivalName, KAVisitBean.ChildrenBiddingInfoFormsBean childBean, OnRivalRemove removeListener, boolean editable) {
        super(context);
        this.rivalName = rivalName;
        this.orderSource = orderSource;
        this.childBean = childBean;
        this.removeListener = removeListener;
        this.editable = editable;
        initView();
    }

    int orderSource;

    SimpleDateFormat compactDateFormat = new SimpleDateFormat("yyyyMMdd");
    SimpleDateFormat displayDateFormat = new SimpleDateFormat("yyyy年MM月dd日");

    /**
     * Stores the chosen day in the bean as the integer form of its yyyyMMdd text, which is
     * year*10000 + month*100 + day. It then parses that integer back to show it in the display
     * pattern and switches the text to the regular colour.
     */
    private void updateContractDate(Date date){
        childBean.setContractExpirationDate(Integer.parseInt(compactDateFormat.format(date)));
        try {
            contractExpireTimeTv.setText(displayDateFormat.format(compactDateFormat.parse(childBean.getContractExpirationDate()+"")));
            contractExpireTimeTv.setTextColor(getResources().getColor(R.color.c_333333));
        } catch (ParseException exception) {
            exception.printStackTrace();
        }
    }
    /**
     * The picker is created only in editable mode. Hosting this view in anything other than an
     * AppCompatActivity makes the cast throw.
     */
    private void showDatePicker(View view){
        if (datePickerDialog != null){
            datePickerDialog.show(((AppCompatActivity)getContext()).getFragmentManager(), "");
        };
    }
    private void onRemoveClicked(View view){
        if (removeListener != null){
            removeListener.onRemove(this);
        }
    }
    public void initView(){
        inflate(getContext(), R.layout.view_kavisit_rival_info, this);

        subtractionLayout = findViewById(R.id.ll_kavisit_rival_subtraction_layout);
        nameTv = (TextView)findViewById(R.id.tv_kavisit_rival_name);
        removeIcon = findViewById(R.id.tv_kavisit_rival_remove_icon);
        nameTv.setText(rivalName);
        competitiveOrderEt = (EditText)findViewById(R.id.competitiveOrderEt);
        allCityOrderFeeEt = (EditText) findViewById(R.id.et_kavisit_allcity_order_fee);
        performSendRateEt = (EditText) findViewById(R.id.et_kavisit_rival_perform_send_rate);
        performOtherEt = (EditText)findViewById(R.id.et_kavisit_rival_perform_other);
        contractExpireTimeTv = (TextView)findViewById(R.id.et_kavisit_contract_expire_time);
        // Editable rows always get a bean, so getChildBean can fill it in later even when none was
        // passed in.
        if(editable) {
            if (childBean == null){
                childBean = new KAVisitBean.ChildrenBiddingInfoFormsBean();
            }
            Bundle bundle = new Bundle();
            Calendar calendar = Calendar.getInstance();
            bundle.putSerializable("DATE_TYPE", 1);

            datePickerDialog = PhoneDatePickerDialog.newInstance(bundle);
            datePickerDialog.setOnDateSelectedListener(this::updateContractDate);
            contractExpireTimeTv.setOnClickListener(this::showDatePicker);

            subtractionLayout.setOnClickListener(this::onRemoveClicked);
        }
        else
        {
            // Read-only rows hide the remove icon, disable every input and clear the date field's
            // compound drawables. No click listener is attached in this branch.
            removeIcon.setVisibility(View.GONE);
            competitiveOrderEt.setEnabled(false);
            allCityOrderFeeEt.setEnabled(false);
            performSendRateEt.setEnabled(false);
            performOtherEt.setEnabled(false);
            contractExpireTimeTv.setCompoundDrawablesWithIntrinsicBounds(null, null, null, null);
        }
        if (childBean != null){
            competitiveOrderEt.setText(Utils.formatIntOrSlash(childBean.getOrderAmount(),editable));
            allCityOrderFeeEt.setText(Utils.formatDoubleOrSlash(childBean.getBiddingOrderFee(),editable));
            performSendRateEt.setText(childBean.getPerformanceText());
            performOtherEt.setText(childBean.getBiddingOthers());
            try {
                // A value of -1 marks an unset expiry: editable rows show an empty field and
                // read-only rows show a slash. Any other value is parsed as yyyyMMdd text.
                contractExpireTimeTv.setText(childBean.getContractExpirationDate() ==-1
                        ? (editable?"":"/")
                        :
                         displayDateFormat.format(compactDateFormat.parse(childBean.getContractExpirationDate()+"")));
            } catch (ParseException exception) {
                exception.printStackTrace();
            }
        }
    }
    KAVisitBean.ChildrenBiddingInfoFormsBean childBean;

    /**
     * In editable mode this copies the current inputs and the order source into the bean before
     * returning it. The expiry date is not read from the text here; only updateContractDate writes
     * it. Read-only mode returns the bean as given, which may be null.
     */
    public KAVisitBean.ChildrenBiddingInfoFormsBean getChildBean() {
        if (editable) {
            childBean.setOrderSource(orderSource);
            childBean.setPerformanceText(performSendRateEt.getText().toString().trim());
            childBean.setBiddingOthers(performOtherEt.getText().toString().trim());
            childBean.setBiddingOrderFee(Utils.toFloat(allCityOrderFeeEt.getText().toString()));
            childBean.setOrderAmount(Utils.toInt(competitiveOrderEt.getText().toString()));
        }
        return childBean;
    }
    String rivalName = "";
}
