/*
 * A single contract row with one id field, a position label and a delete icon. setValue shows a
 * String in the field, and getValue turns the trimmed text into a Long, using -1 for empty.
 * validate only checks that the field is non-empty, and only after setCheckSelf(true).
 */
package com.rallevex.bdtool.view.form.multicontactsview;

import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.rallevex.bdtool.R;
import com.rallevex.bdtool.view.form.FormControl;
import com.rallevex.bdtool.view.form.FormControlUtils;
import com.rallevex.bdtool.view.form.InputValueType;
import com.rallevex.bdtool.view.form.InputView;
import com.pelbeza.commons.tools.Toasts;

public class ContractsInputView extends LinearLayout implements FormControl {

    private String formKey;

    @BindView(R.id.deleteIv)
    ImageView deleteIv;
    @BindView(R.id.contractsPosTv)
    TextView contractsPosTv;
    @BindView(R.id.contract_id)
    InputView contractId;

    private LinearLayout rootView;

    /**
     * Starts false, unlike the contact row, so validate passes every row until setCheckSelf(true)
     * is called on it.
     */
    private boolean checkSelf = false;

    private final String className = ContractsInputView.class.getSimpleName();

    public ContractsInputView(Context context) {
        super(context);

        initView();
    }

    @Override
    public boolean validate(boolean showMsg) {
        if (!checkSelf) {
            return true;
        }
        if (TextUtils.isEmpty(contractId.getText())) {
            if (showMsg) {
                // The message includes the row's current label, for example 合同-2, so the user can
                // tell which row is empty.
                Toasts.shortToast("请输入"+contractsPosTv.getText()+"的" + contractId.getInputTitleText());
            }
            return false;
        }
        return true;
    }

    @Override
    public void setValue(String formKey, Object object) {
        // Only a String is shown. A Long or any other type is ignored, and the field keeps its
        // text.
        if (object != null) {
            if(object instanceof String)
                contractId.setValue("",object);
        }
    }

    public void initView() {
        if (null == rootView) {
            rootView = (LinearLayout) LayoutInflater.from(getContext())
                    .inflate(R.layout.contracts_input_view, this, true);
            ButterKnife.bind(this, rootView);
        }
    }

    public void setPositionLabel(int position) {
        contractsPosTv.setText("合同-" + position);
    }

    @Override
    public String getFormKey() {
        return this.formKey;
    }

    @Override
    public Object getValue() {

        // -1L marks an empty field, and MultiContractsInputView.getValue drops rows that return
        // it.
        if(contractId.getText().trim().isEmpty())
            return -1L;
        // Long.parseLong throws NumberFormatException for text that is not a whole number, such as
        // "12a". Such text fails here rather than being skipped.
        return Long.parseLong(contractId.getText().trim());
    }

    @Override
    public InputValueType getValueType() {
        return InputValueType.LIST;
    }

    @Override
    public void setCheckSelf(boolean checkSelf) {
        this.checkSelf = checkSelf;
    }

    public void setDeleteEnable(boolean enable) {
        if (enable) {
            deleteIv.setVisibility(VISIBLE);
        } else {
            deleteIv.setVisibility(GONE);
        }
    }

    @Override
    public void setEditable(boolean editable) {
        // Only the id field's editability changes. The delete icon is controlled separately
        // through setDeleteEnable.
        contractId.setEditable(editable);
    }

    public void setOnContractsDeleteListener(OnClickListener listener) {
        deleteIv.setOnClickListener(listener);
    }
    @Override
    public Object getDefaultValue() {
        return FormControlUtils.defaultValueOf(this);
    }

    @Override
    public int getInputType() {
        return FormControlUtils.textInputType(this);
    }

}
