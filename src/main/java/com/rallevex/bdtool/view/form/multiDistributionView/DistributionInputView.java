/*
 * One row of the delivery-distribution form: a clickable field that picks a delivery type from a
 * list, plus a decimal field for that type's share of total orders. Tapping the type field opens a
 * bottom check dialog. Its picks come back through DistributionSelectListener to selectItem and
 * applySelection, which reject options marked not selectable unless they are this row's current
 * choice, tell an OnDeliveryTypeSelectedListener, and then store the pick. setValue fills the row
 * from a DeliveryBrandDTO, getValue rebuilds one from the shown name and ratio, and
 * refreshDeliveryTypes clears the row when its choice is missing from a new option list.
 */
package com.rallevex.bdtool.view.form.multiDistributionView;

import android.content.Context;
import android.text.InputType;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.annimon.stream.Collectors;
import com.annimon.stream.Stream;
import com.rallevex.bdtool.R;
import com.rallevex.bdtool.entity.IdNameBean;
import com.rallevex.bdtool.entity.shangjiku.kapotential.FollowUpRecordBody.DeliveryBrandDTO;
import com.rallevex.bdtool.utils.DialogUtils;
import com.rallevex.bdtool.utils.FormUtils;
import com.rallevex.bdtool.utils.ViewHelper;
import com.rallevex.bdtool.view.form.FormControl;
import com.rallevex.bdtool.view.form.FormControlUtils;
import com.rallevex.bdtool.view.form.InputValueType;
import com.pelbeza.commons.tools.Toasts;
import com.pelbeza.commons.tools.Util;

import java.util.ArrayList;
import java.util.List;

/**
 * 选择配送方式的二维表： 配送方式 占比
 */
public class DistributionInputView extends LinearLayout implements FormControl {

    @BindView(R.id.itemCloseIv)
    ImageView itemCloseIv;
    @BindView(R.id.selectTypeTv)
    TextView selectTypeTv;
    @BindView(R.id.input1Et)
    EditText input1Et;

    /**
     * When false, validate passes without checking either field.
     */
    private boolean checkSelf = true;
    private String formKey;
    /** 可选的配送方式 */
    private List<IdNameBean> deliveryTypes = new ArrayList<>();
    /** 当前选中的配送方式 */
    private IdNameBean selectedBean = new IdNameBean();
    private OnDeliveryTypeSelectedListener selectedListener;
    private final String className = DistributionInputView.class.getSimpleName();
    /**
     * Set on the first initView call; once it is non-null, later calls skip inflating and binding
     * the layout again.
     */
    private LinearLayout rootLayout;
    private boolean contentEditable = true;

    /**
     * Only a Context constructor exists, so the row is built in code; initView inflates the layout
     * and loads the default option list right away.
     */
    public DistributionInputView(Context context) {
        super(context);
        initView();
    }

    /** 点击选择框 */
    private void initListeners() {
        // Every tap opens a new selection dialog over whatever deliveryTypes list the row holds at
        // that moment.
        selectTypeTv.setOnClickListener((v) -> {
            showSelectDialog(v);
        });
        ViewHelper.limitDecimalInput(input1Et);
    }

    /**
     * Only stores the flag; it takes effect the next time setValue applies a DeliveryBrandDTO, so
     * fields already shown keep their enabled state until then.
     */
    public void setInputContentEditable(boolean canEdit) {
        this.contentEditable = canEdit;
    }

    /**
     * Receivers get the newly chosen option and the id of the option this row held just before the
     * change.
     */
    public interface OnDeliveryTypeSelectedListener{
        /**
         * @param selectedBean 新选中的配送方式
         * @param ori 上次选中的配送方式id
         */
        void onDeliveryTypeSelected(IdNameBean selectedBean, int ori);
    }

    /** 选中回调 */
    private void applySelection(List list) {
        // An empty or null pick list leaves the row unchanged; otherwise only the first element is
        // used, cast to IdNameBean.
        if (Util.isEmpty(list))
            return;
        IdNameBean idNameBean = (IdNameBean) list.get(0);
        idNameBean.setCheck(false);
        // A non-selectable option is refused with a toast unless its id equals this row's current
        // choice. For example, if this row holds id 4 and another row holds id 7, picking 7 is
        // refused while picking 4 goes through.
        if (!idNameBean.isCanSelect()) {
            // 已被其他item选中
            if (selectedBean.getId() != idNameBean.getId()) {
                Toasts.shortToast("该服务商已被选择");
                return;
            }
        }

        // The listener runs before selectedBean is replaced so the id it receives is the old
        // choice, which the container uses to make that option selectable again.
        if (selectedListener != null)
            selectedListener.onDeliveryTypeSelected(idNameBean, selectedBean.getId());
        selectedBean = idNameBean;
        setSelectText(idNameBean.getName());
    }

    /** 展示配送方式选择弹框 */
    private void showSelectDialog(View view){
        // The dialog title is the type field's hint, and the listener wraps this row so a
        // confirmed pick returns through selectItem.
        DialogUtils.showBottomCheckDialog(getContext(),
                selectTypeTv.getHint().toString().trim(),
                deliveryTypes,
                false,
                new DistributionSelectListener(this));
    }

    /**
     * Checks only that both fields are non-blank, type first; the ratio is not parsed here, so
     * text that getValue cannot parse still passes.
     */
    @Override
    public boolean validate(boolean verbose) {
        if (!checkSelf)
            return true;
        if (TextUtils.isEmpty(selectTypeTv.getText().toString().trim())) {
            Toasts.shortToast("请选择配送方式");
            return false;
        }
        if (TextUtils.isEmpty(input1Et.getText().toString().trim())) {
            Toasts.shortToast("请输入总单量占比");
            return false;
        }

        return true;
    }

    /**
     * The fixed reset string in extraValue clears both fields but leaves selectedBean as it was.
     * Otherwise only a DeliveryBrandDTO is applied, any other extraValue type leaves the row as it
     * is, and the value argument is not read.
     */
    @Override
    public void setValue(String value, Object extraValue) {
        // 重置item控件的数据，由外部触发
        if (extraValue.toString().equals("Sorry! I JUST WANT RESET THE VALUE 687^&*&sf234347897&*(^&^&%")) {
            selectTypeTv.setText("");
            input1Et.setText("");
            return;
        }
        if (extraValue instanceof DeliveryBrandDTO) {
            DeliveryBrandDTO brandBody = (DeliveryBrandDTO) extraValue;
            selectTypeTv.setText(brandBody.getDeliveryName());
            // A new bean is the fallback when the DTO's name is not in deliveryTypes; that name is
            // still shown in the field.
            selectedBean = new IdNameBean();
            for (IdNameBean brand : deliveryTypes) {
                if (TextUtils.equals(brand.getName(), brandBody.getDeliveryName())) {
                    // Keeps the list element itself, so flags that the list's owner later sets on
                    // it can be seen through selectedBean.
                    selectedBean = brand;
                    break;
                }
            }
            // 读写权限控制
            selectTypeTv.setEnabled(contentEditable);
            selectTypeTv.setClickable(contentEditable);
            // With TYPE_NULL no keyboard text goes into the type field, so the field's text
            // changes through the dialog or through code.
            selectTypeTv.setInputType(InputType.TYPE_NULL);
            // The ratio is written back with String.valueOf, and input1Et is enabled according to
            // contentEditable, just like the type field.
            input1Et.setText(String.valueOf(brandBody.getDeliveryRatio()));
            input1Et.setEnabled(contentEditable);
        }
    }

    /**
     * Inflates and binds only on the first call; every call parses R.string.delivery_list_data
     * into a new deliveryTypes list and sets the click listener again.
     */
    public void initView() {
        if (rootLayout == null) {
            LayoutInflater inflater = LayoutInflater.from(getContext());
            rootLayout = (LinearLayout) inflater.inflate(R.layout.distribution_input_view, this, true);
            ButterKnife.bind(this, rootLayout);
        }
        deliveryTypes = FormUtils.parseInputActions(getContext().getString(R.string.delivery_list_data));
        initListeners();
    }

    /**
     * Exposes the close icon so the container can decide whether it is shown and what a click on
     * it does.
     */
    public ImageView getCloseView() {
        return itemCloseIv;
    }



    /** 获取表单键 */
    @Override
    public String getFormKey() {
        return formKey;
    }

    public String getSelectedText() {
        return selectTypeTv.getText().toString().trim();
    }

    /**
     * 获取表单值
     */
    @Override
    public Object getValue() {
        // The option is found by the shown name, not by selectedBean, and if no option matches, id
        // and name stay at the DTO's defaults. For example, shown name "A" found in the list with
        // id 2, plus ratio text "35.5", gives id 2, name A and ratio 35.5.
        DeliveryBrandDTO deliveryBrandDTO = new DeliveryBrandDTO();
        for (IdNameBean brand : deliveryTypes) {
            if (TextUtils.equals(brand.getName(), getSelectedText())) {
                deliveryBrandDTO.setDeliveryId(brand.getId());
                deliveryBrandDTO.setDeliveryName(brand.getName());
                break;
            }
        }
        try {
            // Blank or non-numeric ratio text throws NumberFormatException, which is only printed,
            // so the ratio stays at its default.
            deliveryBrandDTO.setDeliveryRatio(Double.parseDouble(input1Et.getText().toString().trim()));
        } catch (NumberFormatException e) {
            e.printStackTrace();
        }
        return deliveryBrandDTO;
    }

    @Override
    public InputValueType getValueType() {
        return InputValueType.LIST;
    }

    /**
     * 刷新可选的配送方式，当前选中项不在新列表中时清空item内容
     */
    public void refreshDeliveryTypes(List<IdNameBean> deliveryTypes) {
        // Unlike setDeliveryTypeList, this also checks the current choice. With "A" shown and a
        // new list holding only B and C, the bean, the type text and the ratio are all cleared.
        // Clearing does not call the listener, so no option flags change.
        this.deliveryTypes = deliveryTypes;
        String selectedText = getSelectedText();
        if (TextUtils.isEmpty(selectedText))
            return;

        List<String> names = Stream.of(deliveryTypes)
                .map(IdNameBean::getName)
                .collect(Collectors.toList());
        if (!names.contains(selectedText)) {
            selectedBean = new IdNameBean();
            selectTypeTv.setText("");
            input1Et.setText("");
        }
    }

    @Override
    public void setCheckSelf(boolean checkSelf) {
        this.checkSelf = checkSelf;
    }

    /**
     * Replaces the option list reference and does not check the current choice.
     */
    public void setDeliveryTypeList(List<IdNameBean> deliveryTypes) {
        this.deliveryTypes = deliveryTypes;
    }

    public void setOnDeliveryTypeSelectedListener(OnDeliveryTypeSelectedListener listener) {
        this.selectedListener = listener;
    }

    public void setSelectText(String text) {
        selectTypeTv.setText(text);
    }
    /**
     * Public entry used by DistributionSelectListener when the dialog returns a pick.
     */
    public void selectItem(List list) {
        applySelection(list);
    }

    @Override
    public Object getDefaultValue() {
        // Default value, input type and editability are all delegated to FormControlUtils.
        return FormControlUtils.defaultValueOf(this);
    }

    @Override
    public int getInputType() {
        return FormControlUtils.textInputType(this);
    }

    @Override
    public void setEditable(boolean editable) {
        FormControlUtils.setControlEditable(this, editable);
    }
}
