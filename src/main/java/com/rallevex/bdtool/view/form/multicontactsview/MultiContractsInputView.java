/*
 * A vertical list of contract-id rows with an add button, built like the contacts list but with an
 * editable flag and a switch that hides every delete icon. addItem, removeItem and setValue change
 * the children of multiItemsLayout. addItem, removeItem and each setter then call
 * updateItemLabels, which renumbers the rows and pushes editable and the delete-icon rules down to
 * every row. getValue collects each row's Long id and skips rows that return -1.
 */
package com.rallevex.bdtool.view.form.multicontactsview;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.res.TypedArray;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.Nullable;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.rallevex.bdtool.R;
import com.rallevex.bdtool.view.form.FormControl;
import com.rallevex.bdtool.view.form.FormControlUtils;
import com.rallevex.bdtool.view.form.InputValueType;
import com.pelbeza.commons.tools.Util;

import java.util.ArrayList;
import java.util.List;

public class MultiContractsInputView extends LinearLayout implements FormControl {

    private String formKey;

    @BindView(R.id.multi_items_layout)
    LinearLayout multiItemsLayout;
    @BindView(R.id.multi_item_add)
    TextView multiItemAdd;

    private LinearLayout rootView;

    private boolean checkSelf = true;

    private boolean firstDeleteEnable = true;

    /**
     * Takes priority over firstDeleteEnable: while it is true, no row shows its delete icon.
     */
    private boolean allDeleteDisable = false;

    /**
     * Kept here as well as in the rows, so rows added later through addItem get the same state
     * during relabelling.
     */
    private boolean editable = true;

    /**
     * formKey comes from the same MultiGearInputView styleable the contacts list reads. initView
     * then leaves one empty row.
     */
    public MultiContractsInputView(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        setOrientation(VERTICAL);

        if (attrs != null) {
            TypedArray a = context.obtainStyledAttributes(attrs, R.styleable.MultiGearInputView);
            formKey = a.getString(R.styleable.MultiGearInputView_multiGearInputViewFormKey);
            a.recycle();
        }
        initView();
    }

    private void addItem(Object value) {
        ContractsInputView contractsInputView = new ContractsInputView(this.getContext());
        // The lambda captures this row, so confirming the dialog removes exactly the row whose
        // icon was tapped.
        contractsInputView.setOnContractsDeleteListener(view -> showDeleteDialog(contractsInputView, view));
        multiItemsLayout.addView(contractsInputView);
        LayoutParams layoutParams = (LayoutParams) contractsInputView.getLayoutParams();
        // getLayoutParams is only non-null after addView, which gives the child
        // LinearLayout.LayoutParams, so this order matters.
        layoutParams.topMargin = Util.dip2px(getContext(), 12);
        updateItemLabels();
        // 回显已选内容
        if (null != value) {
            contractsInputView.setValue("", value);
        }

    }

    /**
     * Relabelling after removal closes the numbering and re-applies the delete rules. If the first
     * row is deleted, the new first row follows firstDeleteEnable.
     */
    private void removeItem(final ContractsInputView contractsInputView, DialogInterface dialog, int which) {
        multiItemsLayout.removeView(contractsInputView);
        updateItemLabels();
    }

    private void showDeleteDialog(final ContractsInputView contractsInputView, View view) {
        new AlertDialog.Builder(getContext())
                .setMessage("是否确认删除该合同")
                .setNegativeButton(getContext().getString(R.string.cancel), null)
                .setPositiveButton(getContext().getString(R.string.confirm), (dialog, which) -> removeItem(contractsInputView, dialog, which))
                .show();
    }

    private void onAddClick(View view) {
        addItem(null);
    }

    public void setAllDeleteDisable(boolean isAllDeleteDisable){
        this.allDeleteDisable = isAllDeleteDisable;
        updateItemLabels();
    }

    /**
     * Every relabel re-applies editable to every row. If allDeleteDisable is true, all icons are
     * hidden. If it is false, the first row follows firstDeleteEnable and later rows show their
     * icons.
     */
    private void updateItemLabels() {
        if (null != multiItemsLayout) {
            int size = multiItemsLayout.getChildCount();
            for (int i = 0; i < size; i++) {
                ContractsInputView contractsInputView = (ContractsInputView) multiItemsLayout.getChildAt(i);
                // Applied on every relabel, so a row added while the list is not editable also
                // starts read-only.
                contractsInputView.setEditable(editable);
                contractsInputView.setPositionLabel(i + 1);
                if (allDeleteDisable){
                    contractsInputView.setDeleteEnable(!allDeleteDisable);
                }else {
                    contractsInputView.setDeleteEnable(i != 0 || firstDeleteEnable);
                }

            }
        }
    }

    @Override
    public boolean validate(boolean showMsg) {
        if (!checkSelf) {
            return true;
        }
        // Rows begin with checkSelf false and this class never changes that, so each row passes
        // unless setCheckSelf(true) was called on it elsewhere.
        for (int i = 0; i < multiItemsLayout.getChildCount(); i++) {
            ContractsInputView contractsInputView = (ContractsInputView) multiItemsLayout.getChildAt(i);
            if (!contractsInputView.validate(showMsg)) {
                return false;
            }
        }
        return true;
    }

    @Override
    public void setValue(String formKey, Object object) {
        // 传入重置标记时清空全部条目
        if(object != null && object.toString().equals("Sorry! I JUST WANT RESET THE VALUE 687^&*&sf234347897&*(^&^&%"))
            multiItemsLayout.removeAllViews();
        else if (object instanceof List) {
            // Existing rows are removed first, so an empty List leaves no rows, the same result as
            // the reset marker above.
            multiItemsLayout.removeAllViews();
            // Each element goes to ContractsInputView.setValue, which shows only String elements.
            // A Long id, for example, leaves its row empty.
            List<Object> selectedBeans = (List<Object>) object;
            for (int i = 0; i < selectedBeans.size(); i++) {
                Object contracts = selectedBeans.get(i);
                addItem(contracts);
            }
        }
    }

    public void initView() {
        if (null == rootView) {
            rootView = (LinearLayout) LayoutInflater.from(getContext())
                    .inflate(R.layout.multi_contracts_input_view, this, true);
            ButterKnife.bind(this, rootView);
        }
        // Outside the null check, so each initView call adds one more empty row.
        multiItemAdd.setOnClickListener(view -> onAddClick(view));
        addItem(null);
    }

    @Override
    public String getFormKey() {
        return this.formKey;
    }

    @Override
    public Object getValue() {
        List<Object> beans = new ArrayList<>();
        int size = multiItemsLayout.getChildCount();
        for (int i = 0; i < size; i++) {
            ContractsInputView contractsInputView = (ContractsInputView) multiItemsLayout.getChildAt(i);
            Object bean = contractsInputView.getValue();
            // The cast unboxes and compares the number, so rows "123", empty and "45" give [123,
            // 45]. Non-numeric text makes the row's getValue throw, so this method throws too.
            if((Long)bean!=-1)
                beans.add(bean);
        }
        return beans;
    }

    @Override
    public InputValueType getValueType() {
        return InputValueType.LIST;
    }

    @Override
    public void setCheckSelf(boolean checkSelf) {
        this.checkSelf = checkSelf;
    }

    @Override
    public void setEditable(boolean editable) {
        // Hiding the add button stops new rows from being added. Existing rows are switched
        // through updateItemLabels below.
        if (editable){
            multiItemAdd.setVisibility(VISIBLE);
        }else {
            multiItemAdd.setVisibility(GONE);
        }
        // The field is stored before relabelling because updateItemLabels reads it for each row.
        this.editable = editable;
        updateItemLabels();
    }

    public void setFirstDeleteEnable(boolean enable) {
        this.firstDeleteEnable = enable;
        updateItemLabels();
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
