/*
 * Row holder for the task list. It fills a task's title, supplier count, time span and source. It
 * styles the row by the adapter's object, which TaskFragment sets to the task status, and sets a
 * click handler that picks a detail activity. The click handler goes by task type first and then
 * by task object. In every branch it opens a screen only when the tab is an Integer other than 2.
 * The supplier count shows only for task objects 1 and 2, with the number in color. Tab 1 rows are
 * enabled, and tabs 2 and 3 are grayed.
 */
package com.rallevex.bdtool.mvp.mainfunction.task;

import android.app.Activity;
import android.text.SpannableStringBuilder;
import android.text.TextUtils;
import android.text.style.ForegroundColorSpan;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;

import com.rallevex.bdtool.R;
import com.rallevex.bdtool.entity.TaskListBean;
import com.pelbeza.commons.adapter.ModelAdapter;
import com.pelbeza.commons.adapter.annotation.ItemViewId;

@ItemViewId(R.layout.item_task_holder)
public class TaskListHolder extends ModelAdapter.ViewHolder<TaskListBean> {
    @BindView(R.id.tv_task_name)
    TextView tvTaskName;
    @BindView(R.id.tv_task_supplier_count)
    TextView tvTaskSupplierCount;
    @BindView(R.id.tv_task_time)
    TextView tvTaskTime;
    @BindView(R.id.tv_task_settype)
    TextView tvTaskSettype;
    @BindView(R.id.ll_task_holder_layout)
    LinearLayout llTaskHolderLayout;
    @BindView(R.id.tv_task_info_click)
    TextView tvTaskInfoClick;

    @Override
    public void update(TaskListBean object, ModelAdapter<TaskListBean> adapter) {
        final TaskListBean bean = object;
        tvTaskName.setText(bean.getTaskTitle());
        llTaskHolderLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The tab is read when the row is clicked, not when it is bound.
                Object tab = adapter.getObject();
                // Type 1 opens the station screen for object 8 and the channel screen for any
                // other object.
                if (bean.getTaskType() == 1) {
                    if (bean.getTaskObject() == 8) {
                        if (tab instanceof Integer && (int) tab != 2) {
                            adapter.getContext().startActivity(TaskDetailLuodipeiStationActivity.newIntent(adapter.getContext(), bean.getTaskId(), bean.getTaskObject()));
                        }
                    } else {
                        if (tab instanceof Integer && (int) tab != 2) {
                            adapter.getContext().startActivity(TaskDetailChannelActivity.createIntent(adapter.getContext(), bean.getTaskId(), bean.getTaskObject(), bean.getTaskType()));
                        }
                    }
                } else if (bean.getTaskType() == 2) {
                } else if (bean.getTaskType() == 5) {
                    if (bean.getTaskObject() == 8) {
                        if (tab instanceof Integer && (int) tab != 2) {
                            adapter.getContext().startActivity(TaskDetailLuodipeiStationActivity.newIntent(adapter.getContext(), bean.getTaskId(), bean.getTaskObject()));
                        }
                    }
                } else if (bean.getTaskType() == 6) {
                    if (tab instanceof Integer && (int) tab != 2) {
                        adapter.getContext().startActivity(TaskDetailActivity.newIntent(adapter.getContext(), bean.getTaskId(), bean.getTaskObject()));
                    }
                } else {
                    // Any type other than 1, 2, 5 and 6 is routed by task object. Object 5 opens
                    // the staff screen, 8 opens the station screen, and any other object opens the
                    // generic detail screen.
                    switch (bean.getTaskObject()) {
                        case 5:
                            if (tab instanceof Integer && (int) tab != 2) {
                                // StaffTaskDetailActivity.newIntent takes an Activity, so the
                                // adapter's context must be one, or the cast throws
                                // ClassCastException.
                                adapter.getContext().startActivity(StaffTaskDetailActivity.newIntent((Activity) adapter.getContext(), bean.getTaskId(), bean.getTaskObject()));
                            }
                            break;
                        case 8:
                            if (tab instanceof Integer && (int) tab != 2) {
                                adapter.getContext().startActivity(TaskDetailLuodipeiStationActivity.newIntent(adapter.getContext(), bean.getTaskId(), bean.getTaskObject()));
                            }
                            break;
                        default:
                            if (tab instanceof Integer && (int) tab != 2) {
                                adapter.getContext().startActivity(TaskDetailActivity.newIntent(adapter.getContext(), bean.getTaskId(), bean.getTaskObject()));
                            }
                            break;
                    }
                }
            }
        });

        // An empty string hides the count view below. This happens for every task object other
        // than 1 and 2.
        String supplierCount = "";
        if (bean.getTaskObject() == 1) {
            supplierCount = "骑士数量：" + bean.getSupplierCount();
            SpannableStringBuilder spannableString = new SpannableStringBuilder(supplierCount);
            // The colored span starts at index 5, the length of the prefix, so it covers only the
            // digits. For example, count 12 gives a 7-character string, and characters 5 to 7 are
            // colored.
            spannableString.setSpan(new ForegroundColorSpan(adapter.getContext().getResources().getColor(R.color.c_ff7043)), 5, supplierCount.length(), 0);
            tvTaskSupplierCount.setText(spannableString);
        } else if (bean.getTaskObject() == 2) {
            supplierCount = "商户数量：" + bean.getSupplierCount();
            SpannableStringBuilder spannableString = new SpannableStringBuilder(supplierCount);
            spannableString.setSpan(new ForegroundColorSpan(adapter.getContext().getResources().getColor(R.color.c_ff7043)), 5, supplierCount.length(), 0);
            tvTaskSupplierCount.setText(spannableString);
        } else if (bean.getTaskObject() == 3) {
        } else if (bean.getTaskObject() == 4) {
        }

        tvTaskSupplierCount.setVisibility(TextUtils.isEmpty(supplierCount) ? View.GONE : View.VISIBLE);

        tvTaskTime.setText("任务期间：" + bean.getTaskEffectTime() + " - " + bean.getTaskExpireTime());
        tvTaskSettype.setText("任务来源：" + bean.getSetType());
        // Unboxing throws NullPointerException if the adapter's object is null, and
        // ClassCastException if it is not an Integer.
        int tab = (int) adapter.getObject();
        // Tab values other than 1, 2 and 3 apply no styling.
        switch (tab) {
            case 1:
                llTaskHolderLayout.setEnabled(true);
                llTaskHolderLayout.setBackgroundDrawable(adapter.getContext().getResources().getDrawable(R.drawable.selector_white_solid_fafafa));
                tvTaskInfoClick.setCompoundDrawablesWithIntrinsicBounds(null,
                        null,
                        adapter.getContext().getResources().getDrawable(R.mipmap.ic_arrow_right_gray), null);
                tvTaskInfoClick.setTextColor(adapter.getContext().getResources().getColor(R.color.c_333333));
                break;
            case 2:
            case 3:
                tvTaskName.setTextColor(adapter.getContext().getResources().getColor(R.color.gray));
                // Setting the plain string removes the colored span applied above, so the whole
                // count is shown in gray.
                tvTaskSupplierCount.setText(supplierCount);
                tvTaskSupplierCount.setTextColor(adapter.getContext().getResources().getColor(R.color.gray));
                // The row is disabled for tab 2 and stays clickable for tab 3.
                llTaskHolderLayout.setEnabled((int) adapter.getObject() != 2);
                llTaskHolderLayout.setBackgroundColor(adapter.getContext().getResources().getColor(R.color.white));
                tvTaskInfoClick.setCompoundDrawablesWithIntrinsicBounds(null,
                        null,
                        adapter.getContext().getResources().getDrawable(R.mipmap.ic_arrow_right_gray_2), null);
                tvTaskInfoClick.setTextColor(adapter.getContext().getResources().getColor(R.color.gray));
                break;
        }

    }

}
