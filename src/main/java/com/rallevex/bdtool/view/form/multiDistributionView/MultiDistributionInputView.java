/*
 * A form control that holds up to five DistributionInputView rows below an order-count field, with
 * an add button and a close icon on each removable row. All rows share one option list object, and
 * each option's canSelect flag records whether some row already holds it. Row choice changes
 * update those flags through onItemSelected and updateCanSelect, row removals through removeItem,
 * and loaded data through markSelected. setValue rebuilds the rows from a FollowUpRecordBody,
 * getValue gathers them back into one, and validate checks the order count and then each row.
 */
package com.rallevex.bdtool.view.form.multiDistributionView;

import android.content.Context;
import android.content.res.TypedArray;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.Nullable;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.rallevex.bdtool.R;
import com.rallevex.bdtool.entity.IdNameBean;
import com.rallevex.bdtool.entity.shangjiku.kapotential.FollowUpRecordBody;
import com.rallevex.bdtool.entity.shangjiku.kapotential.FollowUpRecordBody.DeliveryBrandDTO;
import com.rallevex.bdtool.utils.FormUtils;
import com.rallevex.bdtool.view.form.FormControl;
import com.rallevex.bdtool.view.form.FormControlUtils;
import com.rallevex.bdtool.view.form.InputValueType;
import com.rallevex.bdtool.view.form.InputView;
import com.pelbeza.commons.tools.Toasts;
import com.pelbeza.commons.tools.Util;

import java.util.ArrayList;
import java.util.List;

public class MultiDistributionInputView extends LinearLayout implements FormControl {

    @BindView(R.id.orderOfDayIpv)
    InputView orderOfDayIpv;
    @BindView(R.id.multi_items_layout)
    LinearLayout multiItemsLayout;
    @BindView(R.id.multi_item_add)
    TextView multiItemAdd;

    private final String logTag = getClass().getSimpleName();
    /**
     * Action codes for updateCanSelect: select takes the new option and frees the previous one;
     * deselect frees the given option.
     */
    private final int actionSelect = 1;
    private final int actionDeselect = 2;
    private String formKey;
    private boolean checkSelf = true;
    private boolean contentEditable = true;
    private List<IdNameBean> deliveryTypes = new ArrayList<>();
    /**
     * initView makes this the same list object as deliveryTypes, so a flag change made through
     * either name is seen through the other and by every row.
     */
    private List<IdNameBean> deliveryTypeOptions = new ArrayList<>();
    private LinearLayout rootLayout;

    public MultiDistributionInputView(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        setOrientation(VERTICAL);
        if (attrs != null) {
            // Reads formKey from the MultiGearInputView styleable. Without attrs, formKey stays null.
            TypedArray typedArray = context.obtainStyledAttributes(attrs, R.styleable.MultiGearInputView);
            formKey = typedArray.getString(R.styleable.MultiGearInputView_multiGearInputViewFormKey);
            typedArray.recycle();
        }

        initView();
    }

    private void addItem(boolean allowRemove, Object value) {
        DistributionInputView itemView = new DistributionInputView(getContext());
        // The close icon is shown only for removable rows while editing is allowed; otherwise it
        // is hidden.
        if (allowRemove && contentEditable) {
            itemView.getCloseView().setVisibility(VISIBLE);
            itemView.getCloseView().setOnClickListener(v -> {
                removeItem(itemView, v);
            });
        } else {
            itemView.getCloseView().setVisibility(GONE);
        }
        // Every row gets the shared option list, so a flag set because of one row's choice affects
        // the checks made in the other rows.
        itemView.setDeliveryTypeList(deliveryTypeOptions);
        // 设置item可选项
        itemView.refreshDeliveryTypes(deliveryTypeOptions);
        // item 选中回调
        itemView.setOnDeliveryTypeSelectedListener((IdNameBean selectedBean, int orignalId) -> {
            // Each row's choice change is passed to onItemSelected together with that row's
            // previous id.
            onItemSelected(selectedBean, orignalId);
        });
        multiItemsLayout.addView(itemView);
        // The LayoutParams exist once the row has been added, so the 12dp top margin is set on
        // them afterwards.
        LinearLayout.LayoutParams params = (LayoutParams) itemView.getLayoutParams();
        int margin12dp = Util.dip2px(getContext(), 12);
        params.topMargin = margin12dp;
        // Rechecks the five-row limit now that the row count has grown.
        updateAddButton();
        // The flag is passed before setValue because the row reads it there when enabling its
        // fields.
        itemView.setInputContentEditable(contentEditable);
        if (value != null) {
            itemView.setValue("", value);
        }
    }

    private void removeItem(DistributionInputView itemView, View view) {
        // 移除item释放可选项
        for (IdNameBean selectedBean : deliveryTypes) {
            // The row's option is found by its shown name, so an empty row matches nothing and
            // frees no option. For example, removing a row that shows "B" makes B selectable again
            // for the other rows.
            if (TextUtils.equals(selectedBean.getName(), itemView.getSelectedText())) {
                updateCanSelect(actionDeselect, selectedBean, -1);
                break;
            }
        }
        multiItemsLayout.removeView(itemView);
        updateAddButton();
    }

    /**
     * 需要监听所有控件回选的数据
     */
    private void onItemSelected(IdNameBean selectedBean, int orignalId) {
        // 每次action 选中的item都是指向上一次选中的item
        Log.i(logTag, "上次选中为：" + orignalId);
        Log.i(logTag, "选中为：" + selectedBean.getName());
        // Example: a row switching from id 3 to id 5 makes option 5 unselectable and option 3
        // selectable again.
        updateCanSelect(actionSelect, selectedBean, orignalId);
    }

    /** 新增item按钮被点击 */
    private void onAddClicked(View v) {
        addItem(true, null);
    }

    /**
     * 更新服务商可选选项，选中移除，未选中加入可被选中列表; 更新可选数组都与上次选中的元素有关
     * <p>
     *     每次有服务商被选中，该服务商被移除可被选中列表，该服务商上一次选中窗口可选内容，更新选中的服务商加入可被选列表
     * </p>
     */
    private void updateCanSelect(int action, IdNameBean endSelectedBean, int orignalId) {
        // An orignalId of -1 means there is nothing to release, and the deselect action reads only
        // endSelectedBean's id.
        for (IdNameBean option : deliveryTypeOptions) {
            if (action == actionSelect) {
                // 当前选中
                if (endSelectedBean.getId() == option.getId()) {
                    // 选中 已选中的item
                    option.setCanSelect(false);
                }
                // 上次选中
                if (orignalId != -1 && orignalId == option.getId()) {
                    // 回退 可选
                    option.setCanSelect(true);
                }
            } else if (action == actionDeselect) {
                // 取消 可选 被移除的item
                if (endSelectedBean.getId() == option.getId()) {
                    option.setCanSelect(true);
                }
            }
        }
    }

    /** 更新 ‘新增’ 按钮 展示隐藏 */
    private void updateAddButton() {
        if (multiItemsLayout != null) {
            // The add button shows while there are fewer than five rows and editing is allowed,
            // and is hidden otherwise. The null check covers calls made before the views are
            // bound.
            if (multiItemsLayout.getChildCount() < 5 && contentEditable)
                multiItemAdd.setVisibility(VISIBLE);
            else
                multiItemAdd.setVisibility(GONE);
        }
    }

    @Override
    public boolean validate(boolean verbose) {
        if (!checkSelf)
            return true;
        // The order count must be non-empty; the toast puts the R.string.please_edit text in front
        // of the field's title.
        if (TextUtils.isEmpty(orderOfDayIpv.getText())) {
            Toasts.shortToast(getContext().getString(R.string.please_edit) + orderOfDayIpv.getInputTitleText());
            return false;
        }
        // item validate
        for (int i = 0; i < multiItemsLayout.getChildCount(); i++) {
            // Every child is a row added by addItem, so the cast holds; the first row that fails
            // stops the loop after showing its own toast.
            DistributionInputView itemView = (DistributionInputView) multiItemsLayout.getChildAt(i);
            boolean result = itemView.validate(verbose);
            if (!result)
                return false;
        }
        return true;
    }

    @Override
    public void setValue(String value, Object extraValue) {
        // 重置item数据，由外部调用
        if (extraValue.toString().equals("Sorry! I JUST WANT RESET THE VALUE 687^&*&sf234347897&*(^&^&%")) {
            // The reset string removes rows from last to first so indexes stay valid, and each
            // removal frees its option. No default row is added back, so the container is left
            // empty.
            for (int i = multiItemsLayout.getChildCount() - 1; i >= 0; i--)
                removeItem((DistributionInputView) multiItemsLayout.getChildAt(i), null);
            multiItemsLayout.removeAllViews();
            return;
        }
        // Any other extraValue must be a FollowUpRecordBody; the value argument is not read.
        FollowUpRecordBody recordBody = (FollowUpRecordBody) extraValue;

        // 读写权限控制
        orderOfDayIpv.setEditable(contentEditable);
        orderOfDayIpv.setInputText(String.valueOf(recordBody.getAllOrderCnt()));

        // 回显item内容
        List<DeliveryBrandDTO> brandList = new ArrayList<>();
        // A null brand list is treated as empty, which leaves no rows at all.
        if (recordBody.getDeliveryBrand() != null) {
            brandList = recordBody.getDeliveryBrand();
        }
        // 标识可选项
        for (int i = multiItemsLayout.getChildCount() - 1; i >= 0; i--)
            removeItem((DistributionInputView) multiItemsLayout.getChildAt(i), null);
        // Old rows free their options before markSelected flags the incoming names, so a name held
        // both before and after stays unselectable.
        markSelected(brandList);
        multiItemsLayout.removeAllViews();
        // Example: three brands give three rows, and only the second and third get a close icon,
        // and only while editing is allowed.
        for (int i = 0; i < brandList.size(); i++) {
            if (brandList.size() > i) {
                DeliveryBrandDTO deliveryBrandDTO = brandList.get(i);
                // 添加item并回显数据
                addItem(contentEditable && i > 0, deliveryBrandDTO);
            }
        }
    }

    public void initView() {
        if (rootLayout == null) {
            LayoutInflater inflater = LayoutInflater.from(getContext());
            rootLayout = (LinearLayout) inflater.inflate(R.layout.multi_distribution_input_view, this, true);
            ButterKnife.bind(this, rootLayout);
        }
        // deliveryTypeOptions is then set to this same list rather than a copy.
        deliveryTypes = FormUtils.parseInputActions(getContext().getString(R.string.delivery_list_data));
        deliveryTypeOptions = deliveryTypes;
        multiItemAdd.setOnClickListener(this::onAddClicked);
        // Starts with one row that cannot be removed.
        addItem(false, null);
    }

    /** 获取表单键 */
    @Override
    public String getFormKey() {
        return formKey;
    }

    /** 获取整个控件上的值 */
    @Override
    public Object getValue() {
        // Rows are collected in layout order, one DeliveryBrandDTO per row.
        FollowUpRecordBody recordBody = new FollowUpRecordBody();
        List<DeliveryBrandDTO> deliveryBrand = new ArrayList<>();
        for (int i = 0; i < multiItemsLayout.getChildCount(); i++) {
            DistributionInputView view = (DistributionInputView) multiItemsLayout.getChildAt(i);
            DeliveryBrandDTO deliveryBrandDTO = (DeliveryBrandDTO) view.getValue();
            deliveryBrand.add(deliveryBrandDTO);
        }
        recordBody.setDeliveryBrand(deliveryBrand);
        try {
            // "120" gives 120, while text that is not an integer, such as "12.5" or blank, is only
            // printed and leaves allOrderCnt unset.
            recordBody.setAllOrderCnt(Integer.parseInt(orderOfDayIpv.getText()));
        } catch (NumberFormatException e) {
            e.printStackTrace();
        }

        return recordBody;
    }

    @Override
    public InputValueType getValueType() {
        return InputValueType.LIST;
    }

    /**
     * 标识已被选中服务商
     */
    public void markSelected(List<DeliveryBrandDTO> selectedList) {
        if (selectedList == null)
            return;
        // Only sets flags to false, so options not named in the list keep whatever flag they had;
        // matching is by name, and the inner loop stops at the first match.
        for (IdNameBean option : deliveryTypeOptions) {
            for (DeliveryBrandDTO selected : selectedList) {
                if (TextUtils.equals(option.getName(), selected.getDeliveryName())) {
                    option.setCanSelect(false);
                    break;
                }

            }
        }
    }

    @Override
    public void setCheckSelf(boolean checkSelf) {
        this.checkSelf = checkSelf;
    }

    public void setInputContentEditable(boolean canEdit) {
        // Rows already added keep their current state; addItem and setValue read the new flag for
        // rows and fields set up afterwards.
        this.contentEditable = canEdit;
        // 不支持再次添加item
        updateAddButton();
    }

    @Override
    public Object getDefaultValue() {
        // Default value, input type and editability are delegated to FormControlUtils.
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
