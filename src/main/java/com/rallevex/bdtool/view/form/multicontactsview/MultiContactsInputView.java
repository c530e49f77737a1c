/*
 * A vertical list of contact rows with an add button, whose values are joined into one List of
 * ContactsBean. addItem, removeItem and setValue change the children of multiItemsLayout. addItem
 * and removeItem then call updateItemLabels, so the numbers and the first row's delete icon stay
 * current. validate and getValue walk the same children in order and delegate to each row.
 * Deleting goes through a confirmation dialog.
 */
package com.rallevex.bdtool.view.form.multicontactsview;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.res.TypedArray;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.Nullable;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.rallevex.bdtool.R;
import com.rallevex.bdtool.entity.shangjiku.kapotential.ContactsBean;
import com.rallevex.bdtool.view.form.FormControl;
import com.rallevex.bdtool.view.form.FormControlUtils;
import com.rallevex.bdtool.view.form.InputValueType;
import com.pelbeza.commons.tools.Util;

import java.util.ArrayList;
import java.util.List;

/**
 * 联系人
 */
public class MultiContactsInputView extends LinearLayout implements FormControl {

    private String formKey;

    @BindView(R.id.multi_items_layout)
    LinearLayout multiItemsLayout;
    @BindView(R.id.multi_item_add)
    TextView multiItemAdd;

    private LinearLayout rootView;

    private boolean checkSelf = true;

    /**
     * Applies only to the first row's delete icon. updateItemLabels re-applies it after each add,
     * delete or setFirstDeleteEnable call.
     */
    private boolean firstDeleteEnable = true;

    /**
     * formKey comes from the MultiGearInputView styleable. The TypedArray must be
     * recycled after reading. Construction always leaves one empty row.
     */
    public MultiContactsInputView(Context context, @Nullable AttributeSet attrs) {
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
        ContactsInputView contactsInputView = new ContactsInputView(this.getContext());
        // The lambda captures this row, so confirming the dialog removes the row whose icon was
        // tapped, even if rows above it were deleted in between.
        contactsInputView.setOnContactsDeleteListener(view -> showDeleteDialog(contactsInputView, view));
        multiItemsLayout.addView(contactsInputView);
        // The cast and margin change must follow addView, which gives the child
        // LinearLayout.LayoutParams; before addView, getLayoutParams returns null.
        LayoutParams layoutParams = (LayoutParams) contactsInputView.getLayoutParams();
        layoutParams.topMargin = Util.dip2px(getContext(), 12);
        updateItemLabels();
        // 回显已选内容
        if (null != value) {
            contactsInputView.setValue("", value);
        }

    }

    /**
     * dialog and which are not used. Relabelling closes the numbering: deleting 联系人-2 of three
     * turns the old 联系人-3 into 联系人-2.
     */
    private void removeItem(final ContactsInputView contactsInputView, DialogInterface dialog, int which) {
        multiItemsLayout.removeView(contactsInputView);
        updateItemLabels();
    }

    private void showDeleteDialog(final ContactsInputView contactsInputView, View view) {
        // Cancel has no listener, so it only dismisses the dialog. Only confirm removes the row.
        new AlertDialog.Builder(getContext())
                .setMessage("是否确认删除该联系人")
                .setNegativeButton(getContext().getString(R.string.cancel), null)
                .setPositiveButton(getContext().getString(R.string.confirm), (dialog, which) -> removeItem(contactsInputView, dialog, which))
                .show();
    }

    private void onAddClick(View view) {
        addItem(null);
    }

    private void updateItemLabels() {
        if (null != multiItemsLayout) {
            if (multiItemsLayout.getChildCount() >= Integer.MAX_VALUE) {
                multiItemAdd.setVisibility(GONE);
            } else {
                multiItemAdd.setVisibility(VISIBLE);
            }
            int size = multiItemsLayout.getChildCount();
            for (int i = 0; i < size; i++) {
                ContactsInputView contactsInputView = (ContactsInputView) multiItemsLayout.getChildAt(i);
                contactsInputView.setPositionLabel(i + 1);
                // Only index 0 is set here, and later rows keep the icon visibility from their own
                // layout. A row moved to index 0 by a deletion picks up firstDeleteEnable.
                if (i == 0) {
                    contactsInputView.setDeleteEnable(firstDeleteEnable);
                }
            }
        }
    }

    @Override
    public boolean validate(boolean showMsg) {
        if (!checkSelf) {
            return true;
        }
        // Rows are checked top to bottom, and the first failing row ends the loop, so at most one
        // toast appears. With no rows, validation passes.
        for (int i = 0; i < multiItemsLayout.getChildCount(); i++) {
            ContactsInputView contactsInputView = (ContactsInputView) multiItemsLayout.getChildAt(i);
            if (!contactsInputView.validate(showMsg)) {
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
            // Existing rows are cleared first, so a List replaces the rows rather than extending
            // them. An empty List leaves no rows at all, not even the blank one from initView.
            multiItemsLayout.removeAllViews();
            // The cast is unchecked. An element that is not a ContactsBean still gets a row, but
            // ContactsInputView.setValue ignores it and the row stays empty.
            List<ContactsBean> selectedBeans = (List<ContactsBean>) object;
            for (int i = 0; i < selectedBeans.size(); i++) {
                addItem(selectedBeans.get(i));
            }
        }
    }

    public void initView() {
        if (null == rootView) {
            rootView = (LinearLayout) LayoutInflater.from(getContext())
                    .inflate(R.layout.multi_contacts_input_view, this, true);
            ButterKnife.bind(this, rootView);
        }
        // These two calls sit outside the null check, so every initView call adds one more empty
        // row.
        multiItemAdd.setOnClickListener(view -> onAddClick(view));
        addItem(null);
    }

    @Override
    public String getFormKey() {
        return this.formKey;
    }

    @Override
    public Object getValue() {
        List<ContactsBean> beans = new ArrayList<>();
        int size = multiItemsLayout.getChildCount();
        for (int i = 0; i < size; i++) {
            ContactsInputView contactsInputView = (ContactsInputView) multiItemsLayout.getChildAt(i);
            ContactsBean bean = (ContactsBean) contactsInputView.getValue();
            // 判断空的contacts不传输
            if (!TextUtils.isEmpty(bean.getContactName())
                    ||!TextUtils.isEmpty(bean.getContactPosition())
                    ||bean.getIsKp()!=-1
                    ||!TextUtils.isEmpty(bean.getContactPhone())
                    ||!TextUtils.isEmpty(bean.getContactWechat())){
                // A row is dropped only if all four text fields are empty and isKp is -1; a row
                // with just a WeChat id is still sent. For example, rows [filled, blank, filled]
                // give a list of two.
                beans.add(bean);
            }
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

    @Override
    public void setEditable(boolean editable) {
        FormControlUtils.setControlEditable(this,editable);
    }
}
