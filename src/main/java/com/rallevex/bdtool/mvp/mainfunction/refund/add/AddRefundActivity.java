/*
 * Form for a new supplier refund. Supplier, province, city, bank, branch and refund reason are
 * each chosen on a separate picker screen, and that screen's result goes to the presenter, while
 * the show methods update the labels. Two payment options, Alipay and bank card, switch which
 * input block is visible, and Alipay is selected at start. After each change the submit button's
 * enabled state is worked out again from the presenter's checks plus the text of the account field
 * that applies. Submitting disables the button and sends the typed account to the presenter; on
 * success the screen returns RESULT_OK and closes.
 */
package com.rallevex.bdtool.mvp.mainfunction.refund.add;

import android.content.Intent;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;

import butterknife.BindView;
import butterknife.OnClick;

import com.rallevex.bdtool.R;
import com.rallevex.bdtool.base.BaseToolbarActivity;
import com.rallevex.bdtool.mvp.mainfunction.refund.select.SelectBankActivity;
import com.rallevex.bdtool.mvp.mainfunction.refund.select.SelectCityActivity;
import com.rallevex.bdtool.mvp.mainfunction.refund.select.SelectProvinceActivity;
import com.rallevex.bdtool.mvp.mainfunction.refund.select.SelectRefundReasonActivity;
import com.rallevex.bdtool.mvp.mainfunction.refund.select.SelectRefundSupplierActivity;
import com.rallevex.bdtool.mvp.mainfunction.refund.select.SelectSubBankActivity;
import com.rallevex.bdtool.utils.DialogUtils;
import com.pelbeza.commons.tools.Toasts;

public class AddRefundActivity extends BaseToolbarActivity implements AddRefundContact.View {


    @BindView(R.id.tv_supplier_name)
    TextView tvSupplierName;
    @BindView(R.id.tv_supplier_phone)
    TextView tvSupplierPhone;
    @BindView(R.id.tv_province)
    TextView tvProvince;
    @BindView(R.id.tv_city)
    TextView tvCity;
    @BindView(R.id.tv_bank)
    TextView tvBank;
    @BindView(R.id.tv_sub_bank)
    TextView tvSubBank;
    @BindView(R.id.tv_credit_card)
    TextView tvCreditCard;
    @BindView(R.id.tv_ali_pay)
    TextView tvAliPay;
    @BindView(R.id.edt_credit_card)
    EditText edtCreditCard;
    @BindView(R.id.edt_ali_pay)
    EditText edtAliPay;
    @BindView(R.id.tv_submit_application)
    TextView tvSubmitApplication;
    @BindView(R.id.tv_refund_reason)
    TextView tvRefundReason;
    @BindView(R.id.fl_click_select_supplier)
    FrameLayout flClickSelectSupplier;
    @BindView(R.id.fl_click_select_province)
    FrameLayout flClickSelectProvince;
    @BindView(R.id.fl_click_select_city)
    FrameLayout flClickSelectCity;
    @BindView(R.id.fl_click_select_bank)
    FrameLayout flClickSelectBank;
    @BindView(R.id.ll_click_select_sub_bank)
    LinearLayout llClickSelectSubBank;
    @BindView(R.id.fl_click_select_reason)
    FrameLayout flClickSelectReason;
    @BindView(R.id.ll_supplier_ex)
    LinearLayout llSupplierEx;
    @BindView(R.id.tv_supplier_ex)
    TextView tvSupplierEx;
    @BindView(R.id.tv_pay_method_ex)
    TextView tvPayMethodEx;
    @BindView(R.id.ll_credit_card_ex)
    LinearLayout llCreditCardEx;
    @BindView(R.id.ll_ali_pay_ex)
    LinearLayout llAliPayEx;
    @BindView(R.id.ll_refund_reason_ex)
    LinearLayout llRefundReasonEx;

    /**
     * Request codes for the six picker screens. onActivityResult switches on them, so each must
     * stay a distinct constant.
     */
    private final int supplierRequestCode = 101;
    private final int provinceRequestCode = 102;
    private final int cityRequestCode = 103;
    private final int bankRequestCode = 104;
    private final int subBankRequestCode = 105;
    private final int reasonRequestCode = 106;

    /**
     * Assigned only through setPresenter. The text listeners and click handlers read it, so they
     * fail if it is still null.
     */
    private AddRefundContact.Presenter presenter;

    @Override
    protected int contentView() {
        return R.layout.activity_add_refund;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setTitle(R.string.add_supplier_refund);
        addInputWatchers();
        // The new presenter is not stored here; the field is filled only when setPresenter is
        // called.
        new AddRefundPresenter(this, this);
    }

    private void addInputWatchers() {
        // Alipay starts selected, and that choice decides both the submit check and which account
        // is sent.
        tvAliPay.setSelected(true);
        edtAliPay.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                // Alipay rule: a valid supplier plus non-blank text. Input of only spaces trims to
                // empty and keeps the button off.
                tvSubmitApplication.setEnabled(presenter.isSupplierValid() && !TextUtils.isEmpty(s.toString().trim()));
            }
        });

        edtCreditCard.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                // Bank card rule: the presenter must judge the whole form complete, and the card
                // number must be non-blank.
                tvSubmitApplication.setEnabled(presenter.isFormComplete() && !TextUtils.isEmpty(edtCreditCard.getText().toString().trim()));
            }
        });
    }

    @Override
    public void setPresenter(@NonNull AddRefundContact.Presenter presenter) {
        this.presenter = presenter;
    }

    @Override
    public void showSupplier(String supplierName, String supplierPhone) {
        tvSupplierName.setText(supplierName);
        tvSupplierPhone.setText(supplierPhone);

        llSupplierEx.setVisibility(View.VISIBLE);
        tvSupplierEx.setVisibility(View.VISIBLE);
        // The check depends on the selected option. For Alipay only the account text is tested
        // here; for the card the whole form is tested as well.
        tvSubmitApplication.setEnabled(tvAliPay.isSelected() ? !TextUtils.isEmpty(edtAliPay.getText().toString().trim())
                : presenter.isFormComplete() && !TextUtils.isEmpty(edtCreditCard.getText().toString().trim()));
    }

    @Override
    public void showSupplierPhone(String phone) {
        tvSupplierPhone.setText(phone);
    }

    @Override
    public void showProvince(String name) {
        // A new province makes the later choices stale, so the city, bank and branch labels go
        // back to the placeholder text and hint colour.
        tvProvince.setText(name);
        tvProvince.setTextColor(getResources().getColor(R.color.c_333333));

        int color = getResources().getColor(R.color.c_a0afb5);
        tvCity.setText(R.string.select);
        tvCity.setTextColor(color);
        tvBank.setText(R.string.select);
        tvBank.setTextColor(color);
        tvSubBank.setText(R.string.select);
        tvSubBank.setTextColor(color);
    }

    @Override
    public void showCity(String name) {
        // A new city resets bank and branch in the same way, but leaves the province.
        tvCity.setText(name);
        tvCity.setTextColor(getResources().getColor(R.color.c_333333));

        int color = getResources().getColor(R.color.c_a0afb5);
        tvBank.setText(R.string.select);
        tvBank.setTextColor(color);
        tvSubBank.setText(R.string.select);
        tvSubBank.setTextColor(color);
    }

    @Override
    public void showBank(String name) {
        tvBank.setText(name);
        tvBank.setTextColor(getResources().getColor(R.color.c_333333));

        // A new bank resets only the branch.
        tvSubBank.setText(R.string.select);
        tvSubBank.setTextColor(getResources().getColor(R.color.c_a0afb5));
    }

    @Override
    public void showSubbranch(String name) {
        tvSubBank.setText(name);
        tvSubBank.setTextColor(getResources().getColor(R.color.c_333333));
        // Uses the bank card rule whichever payment option is selected.
        tvSubmitApplication.setEnabled(presenter.isFormComplete() && !TextUtils.isEmpty(edtCreditCard.getText().toString().trim()));
    }

    @Override
    public void showRefundReason(String name) {
        tvRefundReason.setText(name);
        llRefundReasonEx.setVisibility(View.VISIBLE);
        // Same split as in showSupplier, except that here the Alipay branch also requires a valid
        // supplier.
        tvSubmitApplication.setEnabled(tvAliPay.isSelected() ? presenter.isSupplierValid() && !TextUtils.isEmpty(edtAliPay.getText().toString().trim())
                : presenter.isFormComplete() && !TextUtils.isEmpty(edtCreditCard.getText().toString().trim()));
    }

    @Override
    public void onSubmitSuccess() {
        Toasts.shortToastSuccess("提交成功");
        setResult(RESULT_OK);
        finish();
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // A cancelled picker changes nothing.
        if (resultCode != RESULT_OK) {
            return;
        }
        switch (requestCode) {
            case supplierRequestCode:
                // A missing extra falls back to -1 for an id or null for a name. The supplier id
                // is read as a long and the others as ints, and the reason picker uses its own
                // keys.
                presenter.setSupplier(data.getLongExtra("id", -1), data.getStringExtra("id_name"), data.getStringExtra("phone"));
                break;
            case provinceRequestCode:
                presenter.setProvince(data.getIntExtra("id", -1), data.getStringExtra("name"));
                break;
            case cityRequestCode:
                presenter.setCity(data.getIntExtra("id", -1), data.getStringExtra("name"));
                break;
            case bankRequestCode:
                presenter.setBank(data.getIntExtra("id", -1), data.getStringExtra("name"));
                break;
            case subBankRequestCode:
                presenter.setSubbranch(data.getIntExtra("id", -1), data.getStringExtra("name"));
                break;
            case reasonRequestCode:
                presenter.setRefundReason(data.getIntExtra("reason_id", -1), data.getStringExtra("reason"));
                break;
            default:
                break;
        }
    }

    @Override
    public void hideLoading() {
        // Turns submit back on after a request ends, undoing the disable in submitApplication.
        tvSubmitApplication.setEnabled(true);
    }

    @OnClick(R.id.fl_click_select_supplier)
    public void selectSupplier(View v) {
        startActivityForResult(intent(SelectRefundSupplierActivity.class), supplierRequestCode);
    }

    @OnClick(R.id.tv_supplier_phone)
    public void changePhone(View v) {
        // The entered number goes to the presenter rather than straight to the label.
        DialogUtils.showInputPhoneDialog(this, phone -> presenter.setSupplierPhone(phone));
    }

    @OnClick(R.id.fl_click_select_province)
    public void selectProvince(View v) {
        startActivityForResult(intent(SelectProvinceActivity.class), provinceRequestCode);
    }

    @OnClick(R.id.fl_click_select_city)
    public void selectCity(View v) {
        // City lists depend on the province, so a province id above 0 is required; the -1 from a
        // missing extra also fails this test.
        if (presenter.getProvinceId() > 0) {
            startActivityForResult(SelectCityActivity.createIntent(this, presenter.getProvinceId()), cityRequestCode);
        } else {
            Toasts.shortToastWarn("请先选择开户省份");
        }
    }

    @OnClick(R.id.fl_click_select_bank)
    public void selectBank(View v) {
        // Without a city, the warning names the earliest missing step. For example, province 3
        // with city -1 shows the city warning, while province -1 shows the province warning.
        if (presenter.getCityId() > 0) {
            startActivityForResult(intent(SelectBankActivity.class), bankRequestCode);
        } else if (presenter.getProvinceId() <= 0) {
            Toasts.shortToastWarn("请先选择开户省份");
        } else {
            Toasts.shortToastWarn("请先选择开户城市");
        }
    }

    @OnClick(R.id.ll_click_select_sub_bank)
    public void selectSubbranch(View v) {
        // Needs both city and bank. The warnings name the first missing step in the order
        // province, city, bank.
        if (presenter.getCityId() > 0 && presenter.getBankId() > 0) {
            startActivityForResult(SelectSubBankActivity.createIntent(this, presenter.getProvinceId(), presenter.getCityId(), presenter.getBankId()), subBankRequestCode);
        } else if (presenter.getProvinceId() <= 0) {
            Toasts.shortToastWarn("请先选择开户省份");
        } else if (presenter.getCityId() <= 0) {
            Toasts.shortToastWarn("请先选择开户城市");
        } else {
            Toasts.shortToastWarn("请先选择开户银行");
        }
    }

    @OnClick(R.id.fl_click_select_reason)
    public void selectReason(View v) {
        startActivityForResult(intent(SelectRefundReasonActivity.class), reasonRequestCode);
    }

    @OnClick(R.id.tv_credit_card)
    public void clickCreditCard(View v) {
        // Switching options swaps the visible input block and applies that option's submit rule
        // again; text in the hidden field stays as it was.
        tvAliPay.setSelected(false);
        tvCreditCard.setSelected(true);
        llAliPayEx.setVisibility(View.GONE);
        llCreditCardEx.setVisibility(View.VISIBLE);
        tvSubmitApplication.setEnabled(presenter.isFormComplete() && !TextUtils.isEmpty(edtCreditCard.getText().toString().trim()));
    }

    @OnClick(R.id.tv_ali_pay)
    public void clickAliPay(View v) {
        // Mirror of clickCreditCard, using the Alipay rule that needs a valid supplier and
        // non-blank account text.
        tvCreditCard.setSelected(false);
        tvAliPay.setSelected(true);
        llCreditCardEx.setVisibility(View.GONE);
        llAliPayEx.setVisibility(View.VISIBLE);
        tvSubmitApplication.setEnabled(presenter.isSupplierValid() && !TextUtils.isEmpty(edtAliPay.getText().toString().trim()));
    }

    @OnClick(R.id.tv_submit_application)
    public void submitApplication() {
        // Disabled first so that repeated taps cannot send duplicates while the request runs.
        tvSubmitApplication.setEnabled(false);
        // The selected option decides which presenter call is made and which field it reads.
        if (tvAliPay.isSelected()) {
            presenter.submitAccount(edtAliPay.getText().toString().trim());
        } else {
            presenter.submitRefund(edtCreditCard.getText().toString().trim());
        }
    }
}
