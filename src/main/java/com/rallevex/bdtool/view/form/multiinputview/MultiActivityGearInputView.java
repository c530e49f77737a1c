/*
 * Holds a vertical list of MultiCouponGearInputView rows, one per settlement gear, which the user
 * can add up to maxItems and delete again. Every row is created in addItem, which passes on
 * gearCount, hint, mode and the current average freight. Every addition or removal ends in
 * updateItemIndexes, which renumbers titles and shows or hides the add button. validate, getValue,
 * setAverageFreight and resetChildren each walk the rows in display order. In mode 3 rows hide
 * their gear amount and the add button stays hidden.
 */
package com.rallevex.bdtool.view.form.multiinputview;

import android.content.Context;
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
import com.rallevex.bdtool.entity.IdNameBean;
import com.rallevex.bdtool.view.form.FormControl;
import com.rallevex.bdtool.view.form.FormControlUtils;
import com.rallevex.bdtool.view.form.InputValueType;
import com.pelbeza.commons.tools.Toasts;
import com.pelbeza.commons.tools.Util;

import java.util.ArrayList;
import java.util.List;

/**
 * 结算档位输入组件，可重复添加
 */
public class MultiActivityGearInputView extends LinearLayout implements FormControl {

    private LinearLayout rootView;

    @BindView(R.id.multi_item_add)
    TextView multiItemAdd;

    @BindView(R.id.multi_items_layout)
    LinearLayout multiItemsLayout;
    private String formKey;

    private int maxItems = 5;    //最多能添加的数量
    private int gearCount = 5;    //每一档位最多能添加的数量-默认5个档位
    private String hint;
    //平均运费
    private double averageFreight;

    private boolean checkSelf = true;    //默认校验自身
    //历史选择
    private List<IdNameBean> selectedItems = new ArrayList<>();
    /**
     * Passed to the constructor of every row; the value 3 also changes this view's add button and
     * row layout.
     */
    private int mode;


    /**
     * Attributes are read before initView, because initView already adds the first row using
     * gearCount, hint and mode.
     */
    public MultiActivityGearInputView(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);

        setOrientation(LinearLayout.VERTICAL);
        if (attrs != null) {
            // Missing attributes default to mode 0, maxItems 5 and gearCount 5.
            TypedArray ta = context.obtainStyledAttributes(attrs, R.styleable.MultiGearInputView);
            formKey = ta.getString(R.styleable.MultiGearInputView_multiGearInputViewFormKey);
            maxItems = ta.getInt(R.styleable.MultiGearInputView_maxItems, 5);
            gearCount = ta.getInt(R.styleable.MultiGearInputView_gearCount, 5);
            hint = ta.getString(R.styleable.MultiGearInputView_multiGearInputViewHint);
            mode = ta.getInt(R.styleable.MultiGearInputView_mode, 0);
            ta.recycle();
        }

        initView();
    }

    /**
     * showTopDivider controls deletion. false hides the row's delete view and registers no
     * listener; true shows it and removes the row on click. Only the first row, added by initView,
     * is created undeletable.
     */
    private void addItem(boolean showTopDivider, Object value) {
        final MultiCouponGearInputView itemView = new MultiCouponGearInputView(getContext(), gearCount, hint, mode);

        if (mode == 3) {
            // INVISIBLE keeps the description's space in the row, while GONE removes the amount
            // input entirely.
            itemView.gearAmountIpv.setVisibility(GONE);
            itemView.couponPackageDesTv.setVisibility(INVISIBLE);
        }

        // Freight is applied and the row reset before value is set, so a restored value is written
        // last.
        itemView.setAverageFreight(averageFreight);
        itemView.resetAllItems();
        itemView.applyFreightToItems(averageFreight);
        if (!showTopDivider) {
            itemView.setActivityGearDeleteView(GONE);
        } else {
            itemView.setActivityGearDeleteView(VISIBLE);
            itemView.setOnActivityGearDeleteListener(v -> removeItem(itemView, v));
        }

        // The margin is set after addView, whose LinearLayout params the cast expects; 12dp
        // separates the rows.
        multiItemsLayout.addView(itemView);
        ((LayoutParams) itemView.getLayoutParams()).topMargin = Util.dip2px(getContext(), 12.0F);

        updateItemIndexes();

        if (value != null) {    //赋值
            itemView.setValue("", value);
        }

    }

    private void removeItem(MultiCouponGearInputView item, View v) {
        // v is unused. The remaining rows are renumbered, which also shows the add button again
        // once the count is below maxItems.
        multiItemsLayout.removeView(item);
        updateItemIndexes();
    }

    private void onAddClick(View v) {
        addItem(true, null);
    }

    private void updateItemIndexes() {
        if (multiItemsLayout != null) {
            // With maxItems 5, for example, the button hides as the fifth row is added and
            // reappears when one is deleted; in mode 3 it stays hidden.
            if (multiItemsLayout.getChildCount() < maxItems && mode != 3) {
                multiItemAdd.setVisibility(View.VISIBLE);
            } else {
                multiItemAdd.setVisibility(View.GONE);
            }

            int count = multiItemsLayout.getChildCount();
            // Titles are 1-based and rewritten for every row, so deleting row 2 of 3 makes the old
            // row 3 show as 2.
            for (int i = 0; i < count; i++) {
                ((MultiCouponGearInputView) multiItemsLayout.getChildAt(i)).setGearPosTitleByIndex(i + 1);
            }
        }
    }

    @Override
    public boolean validate(boolean required) {
        if (!checkSelf) {
            return true;
        }
        // Rows are checked in order, each with its 0-based index, and the first failing row stops
        // the loop. An empty list fails with a toast.
        if (multiItemsLayout.getChildCount() > 0) {
            //逐个校验
            for (int i = 0; i < multiItemsLayout.getChildCount(); i++) {
                if (!((MultiCouponGearInputView) multiItemsLayout.getChildAt(i)).validateGear(i, required)) {
                    return false;
                }
            }
        } else {
            Toasts.shortToast("至少要有添加一条");
            return false;
        }
        return true;
    }

    /**
     * value must be non-null. The reset string removes every row, including the undeletable first
     * one, so validate fails until a row is added.
     */
    @Override
    public void setValue(String name, Object value) {
        //是否重置原值
        if (value.toString().equals("Sorry! I JUST WANT RESET THE VALUE 687^&*&sf234347897&*(^&^&%")) {
            //清空所有选项
            multiItemsLayout.removeAllViews();
            updateItemIndexes();
        } else {
            // A List replaces all rows with one deletable row per element, in list order. An empty
            // list leaves no rows, and any other value is ignored.
            if (value instanceof List) {
                //清空所有选项
                multiItemsLayout.removeAllViews();
                updateItemIndexes();
                List<Object> items = (List<Object>) value;
                for (int i = 0; i < items.size(); i++) {
                    //添加所有选项
                    addItem(true, items.get(i));
                }
            }
        }
    }


    public void initView() {
        if (rootView == null) {
            rootView = (LinearLayout) LayoutInflater.from(getContext()).inflate(R.layout.multi_activity_input_view, this, true);
            ButterKnife.bind(this, rootView);
        }

        multiItemAdd.setOnClickListener(this::onAddClick);

        // The constructor calls this, so every new instance starts with one undeletable row. Each
        // further call would add another row and set the click listener again.
        addItem(false, null);
    }

    public LinearLayout getActivityItemParentViewGroup() {
        return multiItemsLayout;
    }

    @Override
    public String getFormKey() {
        return formKey;
    }

    public void setAverageFreight(double averageFreight) {
        // Stores the freight for rows added later and pushes it to each existing row.
        this.averageFreight = averageFreight;
        // 更换平均运费时，修改所有档位的单均运费
        int count = multiItemsLayout.getChildCount();
        for (int i = 0; i < count; i++) {
            ((MultiCouponGearInputView) multiItemsLayout.getChildAt(i)).applyAverageFreightToItems(averageFreight);
        }
    }

    public void resetChildren() {
        // 重置所有档位
        int count = multiItemsLayout.getChildCount();
        for (int i = 0; i < count; i++) {
            ((MultiCouponGearInputView) multiItemsLayout.getChildAt(i)).resetAllItems();
        }
    }

    @Override
    public void setCheckSelf(boolean checkSelf) {
        this.checkSelf = checkSelf;
    }


    @Override
    public Object getValue() {
        // One entry per row in display order, each being whatever that row's getValue returns.
        List<Object> values = new ArrayList<>();
        for (int i = 0; i < multiItemsLayout.getChildCount(); i++) {
            values.add(((MultiCouponGearInputView) multiItemsLayout.getChildAt(i)).getValue());
        }
        return values;
    }

    @Override
    public InputValueType getValueType() {
        return InputValueType.LIST;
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
    public void setEditable(boolean enable) {
        FormControlUtils.setControlEditable(this, enable);
    }
}
