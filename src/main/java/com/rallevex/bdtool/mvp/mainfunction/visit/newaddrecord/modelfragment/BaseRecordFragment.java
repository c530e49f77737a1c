/*
 * Base for fragments that show one visit module as a column of record rows and read them back as
 * module beans. createArguments packs the module id, supplier type, supplier id and row list into
 * a Bundle. onViewCreated unpacks it, builds a RecordItemView holding one row per item, then calls
 * the subclass's setupViews, which can place views with addContentView. buildBeans turns the rows
 * into beans, fillValues writes stored beans back into the rows, and isValid is left to each
 * subclass.
 */
package com.rallevex.bdtool.mvp.mainfunction.visit.newaddrecord.modelfragment;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.LinearLayout;

import com.rallevex.bdtool.R;
import com.rallevex.bdtool.base.BaseBdtoolFragment;
import com.rallevex.bdtool.entity.RecordItem;
import com.rallevex.bdtool.entity.VisitModule;
import com.rallevex.bdtool.utils.Utils;
import com.rallevex.bdtool.view.RecordItemView;

import java.util.ArrayList;
import java.util.List;

public abstract class BaseRecordFragment extends BaseBdtoolFragment implements RecordItemView.OnRecordItemListener{

    /**
     * Root view of the fragment, cast from the inflated layout. It is set in onViewCreated, so
     * addContentView works only after that.
     */
    LinearLayout container;

    /**
     * Module id from the arguments; buildBeans uses it as the id of every top-level bean.
     */
    int typeId;

    /**
     * Stays null when the arguments carry no item list; fillValues then does nothing.
     */
    RecordItemView itemView;

    ArrayList<RecordItem> items;

    int supplierType;
    long supplierId;

    int itemIndex;
    //inflate布局之后调用
    public abstract void setupViews();

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_add_record_empty;
    }

    /**
     * 将各条目的数据封装成VisitModuleBean列表，非标签条目挂到前一个标签条目的child下
     *
     * @return 封好的bean列表，没有条目时为null
     */
    public List<VisitModule.VisitModuleBean> buildBeans() {
        // Rereads the rows from itemView, replacing the list taken from the arguments.
        items = itemView.getItems();
        if (items == null) {
            return null;
        }
        List<VisitModule.VisitModuleBean> beans = new ArrayList<>();
        for (int i = 0; i < items.size(); i++) {
            VisitModule.VisitModuleBean bean = new VisitModule.VisitModuleBean();
            // A label row opens a new top-level bean; any other row is attached to the most recent
            // one.
            if (items.get(i).islabel()) {
                bean.setId(typeId);
                bean.setName(items.get(i).getLeftStr());
                bean.setRequired(items.get(i).getRequired());
                // For SELECT rows, value holds the selected id as text and strValue the displayed
                // text. Other label rows keep the displayed text in value. Example: a SELECT label
                // row with select id 3 showing "A", then an input row 10005 showing "x", gives one
                // bean with value "3" and strValue "A", plus a child with id 10005, value "x" and
                // strValue "".
                if (items.get(i).getType() == RecordItem.RecordItemType.SELECT) {
                    bean.setValue("" + items.get(i).getSelectId());
                    bean.setStrValue(itemView.getRightText(items.get(i).getId()));
                } else {
                    bean.setValue(itemView.getRightText(items.get(i).getId()));
                }
                beans.add(bean);
            } else {
                VisitModule.VisitModuleBean child = new VisitModule.VisitModuleBean();
                child.setId(items.get(i).getId());
                child.setName(items.get(i).getLeftStr());
                child.setRequired(items.get(i).getRequired());
                if (items.get(i).getType() == RecordItem.RecordItemType.SELECT) {
                    child.setValue("" + itemView.getItems().get(i).getSelectId());
                    child.setStrValue(itemView.getRightText(items.get(i).getId()));
                } else {
                    child.setValue(itemView.getRightText(items.get(i).getId()));
                    child.setStrValue("");
                }
                // The first row must be a label, because a child is appended to the last bean
                // already in the list.
                beans.get(beans.size() - 1).getChild().add(child);
            }
        }
        return beans;
    }

    /**
     * 校验:如果未通过向用户抛出提示文字
     * @return true：通过检测 false：未通过检测
     */
    public abstract boolean isValid();

    /**
     * 将bean中的数据填充到布局
     *
     * @param beans bean
     */
    public void fillValues(VisitModule.VisitModuleBean... beans) {
        // Only beans[0] is used; further arguments are ignored.
        if(beans[0] == null || itemView == null){
            return ;
        }
        // The top-level row shows strValue if it is non-empty, else value. Its select id is value
        // parsed as an integer, or 0 when value is not an integer.
        itemView.setRightText(beans[0].getId(), TextUtils.isEmpty(beans[0].getStrValue()) ? beans[0].getValue() : beans[0].getStrValue(),
                Utils.isInteger(beans[0].getValue()) ? Integer.parseInt(beans[0].getValue()) : 0);
        if(beans[0].getChild() != null && beans[0].getChild().size() > 0) {
            for (int j = 0; j < beans[0].getChild().size(); j++) {
                // Children use the same text rule, but their select id is -1 when strValue is
                // empty, as for input children built by buildBeans. Otherwise it is value parsed,
                // or 0. Example: value "2" with strValue "Shop" shows "Shop" with id 2; value
                // "abc" with strValue "" shows "abc" with id -1.
                itemView.setRightText(beans[0].getChild().get(j).getId(), TextUtils.isEmpty(beans[0].getChild().get(j).getStrValue()) ? beans[0].getChild().get(j).getValue() : beans[0].getChild().get(j).getStrValue(),
                        TextUtils.isEmpty(beans[0].getChild().get(j).getStrValue()) ? -1
                                : Utils.isInteger(beans[0].getChild().get(j).getValue()) ?
                                Integer.valueOf(beans[0].getChild().get(j).getValue()) :  0);
            }
        }
    }

    /**
     * These keys must match the ones read in onViewCreated.
     */
    public static Bundle createArguments(int typeId, int supplierType, long supplierId, ArrayList<RecordItem> items) {
        Bundle bundle = new Bundle();
        bundle.putInt("typeid", typeId);
        bundle.putInt("suppliertype", supplierType);
        bundle.putLong("supplierId", supplierId);
        bundle.putParcelableArrayList("items", items);
        return bundle;
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        container = (LinearLayout) view;
        // getArguments is dereferenced directly, so the fragment needs the bundle from
        // createArguments.
        supplierType = getArguments().getInt("suppliertype");
        typeId = getArguments().getInt("typeid");
        supplierId = getArguments().getLong("supplierId");
        items = getArguments().getParcelableArrayList("items");

        if (null != items) {
            // The row view is built here but not added to container; setupViews decides where it
            // goes.
            itemView = new RecordItemView(getContext());
            itemView.setOnRecordItemListener(this);
            for (RecordItem item : items){
                itemView.addItem(item);
            }
        }
        // Called last, so subclasses find container, the ids, items and itemView already set.
        setupViews();
    }

    public void addContentView(View view) {
        if (null != view) {
            container.addView(view);
        }
    }

    /**
     * Overrides the id read from the arguments; later uses of supplierId see this value.
     */
    public void setSupplierId(long supplierId){
        this.supplierId = supplierId;
    }





}
