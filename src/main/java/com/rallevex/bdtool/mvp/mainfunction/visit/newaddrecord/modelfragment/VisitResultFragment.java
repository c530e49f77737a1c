/*
 * Asks for the visit outcome through a two-button radio group and submits it as the first bean's
 * value. The checked-change listener and fillValues both keep result and the button text colours
 * in step: success maps to 1, failure to 2, and -1 means nothing has been chosen. fillValues uses
 * the inflated buttons, so it needs setupViews to have run first.
 */
package com.rallevex.bdtool.mvp.mainfunction.visit.newaddrecord.modelfragment;

import android.graphics.Color;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.RadioButton;
import android.widget.RadioGroup;

import com.rallevex.bdtool.R;
import com.rallevex.bdtool.entity.RecordItem;
import com.rallevex.bdtool.entity.VisitModule;
import com.rallevex.bdtool.utils.Utils;
import com.pelbeza.commons.tools.Toasts;

import java.util.ArrayList;
import java.util.List;

public class VisitResultFragment extends BaseRecordFragment {

    RadioGroup resultGroup;
    RadioButton failButton;
    RadioButton successButton;
    /**
     * -1 means unchosen, 1 success and 2 failure; buildBeans submits it as a string.
     */
    int result = -1;

    public static VisitResultFragment newInstance(int type,int supplierType, long supplierId, ArrayList<RecordItem> itemList) {
        VisitResultFragment fragment = new VisitResultFragment();
        fragment.setArguments(createArguments(type,supplierType, supplierId, itemList));
        return fragment;
    }

    @Override
    public boolean isValid() {
        // The toast is shown each time validation runs while no result has been chosen.
        if (result == -1) {
            Toasts.shortToast("请选择拜访结果");
        }
        return result != -1;
    }

    @Override
    public List<VisitModule.VisitModuleBean> buildBeans() {
        List<VisitModule.VisitModuleBean> beans = super.buildBeans();
        VisitModule.VisitModuleBean bean = beans.get(0);
        // For example, a failure choice gives the value "2", and an unchosen result would give
        // "-1".
        bean.setValue(result + "");
        beans.set(0, bean);
        return beans;
    }

    @Override
    public void setupViews() {
        View contentView = LayoutInflater.from(getContext()).inflate(R.layout.visit_result_item_view, null);
        successButton = (RadioButton) contentView.findViewById(R.id.rb_success);
        failButton = (RadioButton) contentView.findViewById(R.id.rb_fail);
        resultGroup = (RadioGroup) contentView.findViewById(R.id.rg_result);
        resultGroup.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(RadioGroup group, int checkedId) {
                // Any other checked id leaves result and the colours unchanged.
                switch (checkedId) {
                    case R.id.rb_success:
                        result = 1;
                        successButton.setTextColor(Color.WHITE);
                        // The checked button gets white text and the other button its own accent
                        // colour; fillValues applies the same pairs.
                        failButton.setTextColor(Color.parseColor("#ff9738"));
                        break;
                    case R.id.rb_fail:
                        result = 2;
                        successButton.setTextColor(Color.parseColor("#6498fb"));
                        failButton.setTextColor(Color.WHITE);
                        break;
                }
            }
        });

        addContentView(contentView);
    }

    @Override
    public void onTextChanged(RecordItem item, CharSequence s, int start, int before, int count) {
    }

    @Override
    public void fillValues(VisitModule.VisitModuleBean... values) {
        VisitModule.VisitModuleBean valueBean = values[0];
        // A non-integer saved value leaves the selection unchanged. Integers other than 1 or 2 are
        // stored in result but check no button.
        if (Utils.isInteger(valueBean.getValue())) {
            result = Integer.parseInt(valueBean.getValue());
            if (result == 1) {
                successButton.setChecked(true);
                failButton.setChecked(false);
                successButton.setTextColor(Color.WHITE);
                failButton.setTextColor(Color.parseColor("#ff9738"));
            }
            if (result == 2) {
                successButton.setChecked(false);
                failButton.setChecked(true);
                successButton.setTextColor(Color.parseColor("#6498fb"));
                failButton.setTextColor(Color.WHITE);
            }
        }
    }

    @Override
    public void onItemClick(View v, RecordItem item) {
    }
}
