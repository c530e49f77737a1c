/*
 * Shows task progress as rows of labelled, animated progress bars. onCreate reads a "process" list
 * and a "result" list of TaskResultBean, plus a supplierType, from the intent extras.
 * addProgressBars inflates one row per entry, writes its HTML-coloured name, percent and
 * real/target text, and adds the row to the process or result container depending on the type
 * argument. The result rows and their heading are added only when supplierType is not 3. Each bar
 * is filled through a ValueAnimator in animateProgress.
 */
package com.rallevex.bdtool.mvp.mainfunction.task;

import android.animation.ValueAnimator;
import android.os.Bundle;
import android.text.Html;
import android.view.LayoutInflater;
import android.view.View;
import android.view.animation.AccelerateInterpolator;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import butterknife.BindView;

import com.rallevex.bdtool.R;
import com.rallevex.bdtool.base.BaseToolbarActivity;
import com.rallevex.bdtool.entity.TaskDetailBean;

import java.util.ArrayList;

public class TaskProcessActivity extends BaseToolbarActivity{
    @BindView(R.id.ll_task_process_layout)
    LinearLayout llTaskProcessLayout;
    @BindView(R.id.ll_task_result_layout)
    LinearLayout llTaskResultLayout;
    @BindView(R.id.task_result_layout)
    TextView taskResultTv;
    /**
     * The type codes used by addProgressBars: 1 selects the blue drawable and the process
     * container, 2 the green drawable and the result container. Any other type inflates rows but
     * adds none of them.
     */
    private int processType=1;
    private int resultType=2;
    @Override
    protected int contentView() {
        return R.layout.activity_task_process;
    }


    /**
     * When animated is true, the bar sweeps from 0 to 100 in 600 ms and then calls this method
     * again with false. That second pass sees a full bar and animates the secondary progress from
     * 0 to percent. When animated is false from the start, a single pass animates the primary
     * progress from 0 to percent.
     */
    private void animateProgress(final ProgressBar bar, final int percent, final boolean animated) {
        ValueAnimator valueAnimator;
        if (animated) {
            new ValueAnimator();
            valueAnimator = ValueAnimator.ofInt(0, 100);
        }else{
            new ValueAnimator();
            valueAnimator = ValueAnimator.ofInt(0, percent);
        }

        valueAnimator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
            @Override
            public void onAnimationUpdate(ValueAnimator valueAnimator) {
                // In the non-animated pass, a bar whose primary progress is already 100 gets the
                // value on its secondary progress instead. This is how the chained second pass
                // shows the percent on top of a full bar.
                if (!animated) {
                    if (bar.getProgress() == 100) {
                        bar.setSecondaryProgress((Integer) valueAnimator.getAnimatedValue());
                    } else {
                        bar.setProgress((Integer) valueAnimator.getAnimatedValue());
                    }
                }else{
                    bar.setProgress((Integer) valueAnimator.getAnimatedValue());
                }

                // Starts the chained pass only at the final frame of the full sweep.
                if (animated && (Integer) valueAnimator.getAnimatedValue() == 100) {
                    animateProgress(bar, percent,false);
                }
            }
        });
        int duration;
        if(animated) {
            duration = 100 * 6;
        }else{
            // 6 ms per percentage point, for example 80 gives 480 ms. A percent of 0 gives a
            // zero-length animation.
            duration = percent * 6;
        }
        valueAnimator.setDuration(duration);
        valueAnimator.setInterpolator(new AccelerateInterpolator());
        valueAnimator.start();
    }

    /**
     * Both branches truncate the result to an int, and the result can exceed 100. With calcType 1
     * the ratio is inverted (target / real): target 0 gives 0, real 0 with a nonzero target gives
     * 100, and target 100 with real 80 gives 125. Any other calcType uses real / target: target 30
     * with real 15 gives 50, and target 0 gives 0.
     */
    public int calcPercent(TaskDetailBean.TaskResultBean taskResultBean) {
        int percent = 0;
        if (taskResultBean.getCalcType() == 1) {
            if (taskResultBean.getTarget() == 0) {
                percent = 0;
            } else {
                if (taskResultBean.getRealValue() == 0 && taskResultBean.getTarget() != 0) {
                    percent = 100;
                } else {
                    percent = (int) (taskResultBean.getTarget() * 1.0 / taskResultBean.getRealValue() * 100);
                }
            }
        } else if (taskResultBean.getTarget() != 0) {
            percent = (int) (taskResultBean.getRealValue() * 1.0 / taskResultBean.getTarget() * 100);
        }
        return percent;
    }


    /**
     * A null or empty list adds no rows.
     */
    public void addProgressBars(ArrayList<TaskDetailBean.TaskResultBean> taskResult, int type) {
        if(taskResult != null && taskResult.size() > 0) {
            for (TaskDetailBean.TaskResultBean task : taskResult) {
                View root = LayoutInflater.from(this).inflate(R.layout.view_task_process_bar, null);
                TextView name = root.findViewById(R.id.tv_process_name);
                TextView value = root.findViewById(R.id.tv_process_value);
                ProgressBar progressBar = root.findViewById(R.id.pb_task_process);
                // Both figures are formatted with two decimals, and a trailing ".00" is cut off.
                // For example 12.00 becomes "12" while 12.50 stays "12.50".
                String realValue = String.format("%.2f", task.getRealValue());
                String target = String.format("%.2f", task.getTarget());
                if(realValue.endsWith(".00")) {
                    realValue = realValue.substring(0, realValue.indexOf("."));
                }
                if(target.endsWith(".00")) {
                    target = target.substring(0, target.indexOf("."));
                }
                // The percent in the label is not clamped, so 125% can appear next to a bar that
                // is only full.
                String nameString = "<font color=\"#333333\">" + task.getName() + "</font>" + "&nbsp;&nbsp;" + "<font color=\"#6498fb\">"+ calcPercent(task) + "%" +"</font>";
                String valueString = "<font color=\"#333333\">进度：</font>"+ "&nbsp;&nbsp;"+ "<font color=\"#6498fb\">"+ realValue +"</font>" + "<font color=\"#333333\">" + "/" + target +"</font>";
                name.setText(Html.fromHtml(nameString));
                value.setText(Html.fromHtml(valueString));
                // Clamps the bar value to 100, for example 125 becomes 100. Values below 100 are
                // passed as computed.
                int percent = calcPercent(task) >= 100?100:calcPercent(task);
                setProgressAnimated(progressBar, percent);
                if (type == processType) {
                    progressBar.setProgressDrawable(getResources().getDrawable(R.drawable.bg_gradient_blue_progress_bar));
                    llTaskProcessLayout.addView(root);
                }else if(type == resultType) {
                    progressBar.setProgressDrawable(getResources().getDrawable(R.drawable.bg_gradient_green_progress_bar));
                    llTaskResultLayout.addView(root);
                }

            }
        }

    }

    /**
     * Uses only the single-pass mode of animateProgress, so the bar animates straight from 0 to
     * percent.
     */
    public void setProgressAnimated(ProgressBar progressBar, int percent) {
        animateProgress(progressBar, percent, false);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setTitle(R.string.task_see_process);
        ArrayList<TaskDetailBean.TaskResultBean> taskProcess = getIntentExtras().getParcelableArrayList("process");
        ArrayList<TaskDetailBean.TaskResultBean> taskResult = getIntentExtras().getParcelableArrayList("result");
        // Bundle.getInt returns 0 for a missing key, so without a supplierType the result section
        // is shown.
        int supplierType = getIntentExtras().getInt("supplierType");
        addProgressBars(taskProcess, processType);
        if(supplierType != 3) {
            addProgressBars(taskResult, resultType);
            taskResultTv.setVisibility(View.VISIBLE);
        }else{
            taskResultTv.setVisibility(View.GONE);
        }

    }

}
