/*
 * Builds one form row for each RecordItem passed in the fragment arguments, and updates a select
 * row when a chooser screen returns a value. Each row shows its left label. SELECT rows get a
 * clickable right text that starts a chooser picked by the fragment's typeId, and the other rows
 * get an editable right field with a hint. When a row is clicked, its id is stored in
 * selectedItemId. onActivityResult reads the picked object, writes its name into the item with
 * that id and rebinds that row. Row lookup by index depends on addItemViews adding child views in
 * the same order as recordItems.
 */
package com.rallevex.bdtool.mvp.mainfunction.visit.newaddrecord;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.velvafen.mobile.library.pojo.PhoneInfo;
import com.rallevex.bdtool.R;
import com.rallevex.bdtool.base.BaseBdtoolFragment;
import com.rallevex.bdtool.entity.AccompanyBd;
import com.rallevex.bdtool.entity.Aim;
import com.rallevex.bdtool.entity.RecordItem;
import com.rallevex.bdtool.entity.SupplierInfoBean;
import com.rallevex.bdtool.entity.VisitTypeBean;
import com.rallevex.bdtool.mvp.mainfunction.visit.aim.ChooseAimActivity;
import com.rallevex.bdtool.mvp.mainfunction.visit.aim.ChooseUserActivity;
import com.rallevex.bdtool.mvp.mainfunction.visit.aim.ChooseVisitTypeActivity;
import com.rallevex.bdtool.mvp.mainfunction.visit.selectsupplier.SelectVisitSupplierActivity;
import com.pelbeza.commons.tools.DevUtil;

import java.util.ArrayList;
import java.util.List;

public class RecordItemFragment extends BaseBdtoolFragment {

    /**
     * onCreate replaces this list with the "items" argument, which can be null. Views are built
     * only when it is not.
     */
    private List<RecordItem> recordItems = new ArrayList<>();
    private LinearLayout itemContainer;
    /**
     * Read from the "typeid" argument. It picks the chooser started by a select row and is also
     * the request code that onActivityResult branches on. A missing key gives 0, which matches no
     * case.
     */
    private int typeId = -1;
    private int supplierType = -1;
    /**
     * The request code only says which kind of chooser ran, so the id of the clicked row is kept
     * here and read back when the result arrives.
     */
    private int selectedItemId = -1;

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_add_record_empty;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // getArguments() must be non-null here. Missing int keys give 0.
        typeId = getArguments().getInt("typeid");
        supplierType = getArguments().getInt("suppliertype");
        recordItems = getArguments().getParcelableArrayList("items");
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // The layout's root view is used as the row container, so that root must be a LinearLayout
        // or this cast fails.
        itemContainer = (LinearLayout) view;
        DevUtil.e("onViewCreated", "typeid = " + typeId);
        if (recordItems == null)return;
        addItemViews();
    }

    // Walks the items by id; the picked value itself is not stored.
    private void onItemPicked(int id, Object o) {
        if (recordItems == null) return;
        for (RecordItem item : recordItems) {
            int itemId = item.getId();
        }
    }

    /**
     * Used both for the first build and again after a pick. Every view state it sets is set from
     * the item, so rebinding shows the item's current values.
     */
    private void bindItemView(View view, final RecordItem item) {

        TextView item1 = view.findViewById(R.id.item_add_record_1);
        View rightItem = view.findViewById(R.id.item_add_record_2);

        // Visibility is set in both branches because a rebound row may have been shown or hidden
        // earlier.
        if (!item.isrightVisib()) {
            rightItem.setVisibility(View.GONE);
        } else {
            rightItem.setVisibility(View.VISIBLE);
        }
        item1.setText(item.getLeftStr());

        // The casts to TextView and EditText below depend on addItemViews having inflated the
        // select or input layout by this same type check.
        if (item.getType() == RecordItem.RecordItemType.SELECT) {
            ((TextView) rightItem).setText(item.getRightStr());
            rightItem.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    Intent intent = new Intent();

                    // Stored before the chooser starts, so the result can be applied to this row.
                    selectedItemId = item.getId();

                    // typeId decides both the chooser started and the request code.
                    // onActivityResult handles only 3, 4, 5 and 10000.
                    switch (typeId) {
                        case 3:
                            intent.setClass(getActivity(), ChooseVisitTypeActivity.class);
                            break;
                        case 4:
                            intent.setClass(getActivity(), ChooseAimActivity.class);
                            break;
                        case 5:
                            intent.setClass(getActivity(), ChooseUserActivity.class);
                            break;
                        case 10000:
                            // The supplier chooser gets the current position from PhoneInfo and
                            // the supplierType argument.
                            intent = SelectVisitSupplierActivity.createIntent(getActivity(),PhoneInfo.lat,PhoneInfo.lng, supplierType);
                    }
                    // Passing typeId as the request code lets onActivityResult tell the result
                    // types apart: for example, typeId 4 starts ChooseAimActivity, and its result
                    // comes back with requestCode 4.
                    startActivityForResult(intent, typeId);


                }
            });
        } else {
            ((EditText) rightItem).setHint(item.getRightStr());
            ((EditText) rightItem).addTextChangedListener(new TextWatcher() {
                @Override
                public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {

                }

                @Override
                public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {

                }

                @Override
                public void afterTextChanged(Editable editable) {

                }
            });
        }

        // Only label items with a positive drawable resource id get the left icon and the
        // highlight colour. Other rows keep the colour from the layout.
        if (item.islabel() && item.getDrawableLeft() > 0) {
            item1.setCompoundDrawablesWithIntrinsicBounds(getResources().getDrawable(item.getDrawableLeft()), null, null, null);
            item1.setTextColor(getResources().getColor(R.color.c_6498fb));
        }
    }

    /**
     * Adds one child view for each item, in list order, so child i of itemContainer belongs to
     * recordItems.get(i). Calling this again adds a second set of rows.
     */
    public void addItemViews() {
        for (final RecordItem item : recordItems) {
            View view;
            if (item.getType() == RecordItem.RecordItemType.SELECT) {
                view = LayoutInflater.from(getActivity()).inflate(R.layout.item_view_record_select, itemContainer, false);
            } else {
                view = LayoutInflater.from(getContext()).inflate(R.layout.item_view_record_input, itemContainer, false);
            }
            // The view is added before it is bound, but binding only touches the view's own
            // children, so the order here does not change the result.
            itemContainer.addView(view);
            bindItemView(view, item);
        }
    }

    /**
     * Despite its name, recordIndex is matched against item ids. With items whose ids are [7, 9],
     * passing 9 finds i = 1, sets that item's right text and rebinds child 1. Only the first match
     * is changed, and an id with no match changes nothing.
     */
    public void updateItemValue(int recordIndex, String name) {
        for (int i = 0; i < recordItems.size(); i++) {
            if (recordItems.get(i).getId() == recordIndex) {
                recordItems.get(i).setRightStr(name);

                // This relies on the child index matching the list index, as set up by
                // addItemViews.
                bindItemView(itemContainer.getChildAt(i), recordItems.get(i));
                break;
            }
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // A cancelled chooser leaves the row unchanged.
        if (resultCode != Activity.RESULT_OK) {
            return;
        }

        // No items means no rows, so there is nothing to update.
        if (recordItems == null || recordItems.size() <= 0) {
            return;
        }

        if (requestCode == 3) {
            // Each branch reads the extra key that the matching chooser puts in its result, then
            // shows the picked object's name in the clicked row.
            VisitTypeBean visitTypeBean = (VisitTypeBean) data.getSerializableExtra("extra_choose_visit_type");
            onItemPicked(selectedItemId, visitTypeBean);
            updateItemValue(selectedItemId, visitTypeBean.getName());
        } else if (requestCode == 4) {
            Aim aim = (Aim) data.getSerializableExtra("extra_aim");
            onItemPicked(selectedItemId, aim);
            updateItemValue(selectedItemId, aim.getAimName());
        } else if (requestCode == 5) {
            AccompanyBd accompanyBd = (AccompanyBd) data.getSerializableExtra("extra_choose_user");
            onItemPicked(selectedItemId, accompanyBd);
            updateItemValue(selectedItemId, accompanyBd.getName());
        } else if (requestCode == 10000) {
            // The supplier comes back as a Parcelable, not a Serializable like the other results.
            SupplierInfoBean supplierInfo = data.getParcelableExtra("extra_supplier_info");
            onItemPicked(selectedItemId, supplierInfo);
            updateItemValue(selectedItemId, supplierInfo.getSupplierName());
        }
    }

}
