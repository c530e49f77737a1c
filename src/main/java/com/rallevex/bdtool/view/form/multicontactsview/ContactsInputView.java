/*
 * A single contact row for a form. It inflates its own layout, binds five inputs plus a delete
 * icon and a position label, and converts between those inputs and a ContactsBean. setValue fills
 * the inputs from a bean, getValue builds a new bean from the trimmed input text, and validate
 * checks the same inputs and stops at the first problem. The owning list supplies the delete click
 * listener and decides when the icon is shown.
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
import com.rallevex.bdtool.entity.shangjiku.kapotential.ContactsBean;
import com.rallevex.bdtool.view.form.FormControl;
import com.rallevex.bdtool.view.form.FormControlUtils;
import com.rallevex.bdtool.view.form.InputValueType;
import com.rallevex.bdtool.view.form.InputView;
import com.pelbeza.commons.tools.Toasts;

/**
 * 联系人
 */
public class ContactsInputView extends LinearLayout implements FormControl {

    private String formKey;

    @BindView(R.id.deleteIv)
    ImageView deleteIv;
    @BindView(R.id.contactsPosTv)
    TextView contactsPosTv;
    @BindView(R.id.nameIpv)
    InputView nameIpv;
    @BindView(R.id.positionIpv)
    InputView positionIpv;
    @BindView(R.id.isKpIpv)
    InputView isKpIpv;
    @BindView(R.id.numberIpv)
    InputView numberIpv;
    @BindView(R.id.weChatNumIpv)
    InputView weChatNumIpv;

    private LinearLayout rootView;

    /**
     * When false, validate returns true at once without looking at any field. Only setCheckSelf
     * changes it.
     */
    private boolean checkSelf = true;

    private final String className = ContactsInputView.class.getSimpleName();

    public ContactsInputView(Context context) {
        super(context);
        initView();
    }

    /**
     * Checks name, position, key-person choice and phone in that order, and stops at the first
     * failure, with a toast only when showMsg is true.
     */
    @Override
    public boolean validate(boolean showMsg) {
        if (!checkSelf) {
            return true;
        }
        if (TextUtils.isEmpty(nameIpv.getText())) {
            if (showMsg) Toasts.shortToast("请输入联系人" + nameIpv.getInputTitleText());
            return false;
        }
        if (TextUtils.isEmpty(positionIpv.getText())) {
            if (showMsg) Toasts.shortToast("请输入联系人" + positionIpv.getInputTitleText());
            return false;
        }
        if (TextUtils.isEmpty(isKpIpv.getText())) {
            if (showMsg) Toasts.shortToast("请选择联系人" + isKpIpv.getInputTitleText());
            return false;
        }
        if (TextUtils.isEmpty(numberIpv.getText())) {
            if (showMsg) Toasts.shortToast("请输入联系人" + numberIpv.getInputTitleText());
            return false;
        }
        if (!TextUtils.isEmpty(numberIpv.getText())){
            // A number passes only with exactly 11 characters and a leading '1'. "13800000000"
            // passes, while "1380000000" (10 characters) and "23800000000" fail.
            if (numberIpv.getText().length()!=11||!numberIpv.getText().startsWith("1")){
                if (showMsg) Toasts.shortToast("联系人" + numberIpv.getInputTitleText() + "格式错误");
                return false;
            }
        }
        return true;
    }

    @Override
    public void setValue(String formKey, Object object) {
        // Only a ContactsBean is applied. Null or any other object leaves the fields unchanged,
        // and the formKey argument is not used.
        if (object != null && object instanceof ContactsBean) {
            ContactsBean bean = (ContactsBean) object;
            nameIpv.setInputText(bean.getContactName());
            positionIpv.setInputText(bean.getContactPosition());
            numberIpv.setInputText(bean.getContactPhone());
            weChatNumIpv.setInputText(bean.getContactWechat());
            // The key-person choice goes through setValue rather than setInputText, so isKpIpv
            // receives the raw getIsKp value.
            isKpIpv.setValue("", bean.getIsKp());
        }

    }

    public void initView() {
        if (null == rootView) {
            // With attachToRoot true, inflate adds the layout under this view and returns this
            // view itself, which is why the cast to LinearLayout holds. The null check stops a
            // second initView call from inflating again.
            rootView = (LinearLayout) LayoutInflater.from(getContext())
                    .inflate(R.layout.contacts_input_view, this, true);
            ButterKnife.bind(this, rootView);
            // This must run after bind, since isKpIpv stays null until ButterKnife fills it.
            isKpIpv.setInputAction(isKpIpv.getInputTitleText()+getContext().getString(R.string.yes_or_no_data));
        }
    }

    /**
     * The caller passes a 1-based position. MultiContactsInputView passes index plus one, so its
     * third row reads 联系人-3.
     */
    public void setPositionLabel(int position) {
        contactsPosTv.setText("联系人-" + position);
    }

    @Override
    public String getFormKey() {
        return this.formKey;
    }

    @Override
    public Object getValue() {
        ContactsBean bean = new ContactsBean();
        bean.setContactName(nameIpv.getText().trim());
        // Only the first selected item's id is used. With no selection, setIsKp is skipped and the
        // bean keeps its own default; MultiContactsInputView.getValue treats -1 as an unset
        // choice.
        if (isKpIpv.getSelectedBeans().size()>0){
            bean.setIsKp(isKpIpv.getSelectedBeans().get(0).getId());
        }
        bean.setContactPosition(positionIpv.getText().trim());
        bean.setContactPhone(numberIpv.getText().trim());
        bean.setContactWechat(weChatNumIpv.getText().trim());
        return bean;
    }

    @Override
    public InputValueType getValueType() {
        return InputValueType.LIST;
    }

    @Override
    public void setCheckSelf(boolean checkSelf) {
        this.checkSelf = checkSelf;
    }

    /**
     * GONE rather than INVISIBLE, so a hidden icon takes no space in the row.
     */
    public void setDeleteEnable(boolean enable) {
        if (enable) {
            deleteIv.setVisibility(VISIBLE);
        } else {
            deleteIv.setVisibility(GONE);
        }
    }

    /**
     * The listener receives the icon view, not this row. MultiContactsInputView captures the row
     * in its lambda so it knows which row to remove.
     */
    public void setOnContactsDeleteListener(OnClickListener listener) {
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

    @Override
    public void setEditable(boolean editable) {
        FormControlUtils.setControlEditable(this,editable);
    }
}
