/*
 * Shows one task's details and a paged list of its stations, and lets the user filter, refresh and
 * act on each station. On start, presenter.loadTaskDetail leads to showTaskDetail, which fills the
 * header and asks for the first page of stations; showSupplierList and onSupplierListError then
 * receive each page. pageIndex is the shared cursor: refresh, filter changes and EventBus events
 * reset it to 1, load-more raises it, and a failed later page lowers it again. The nested holder
 * draws each station row from the bean plus the task id and task object the adapter carries, and
 * opens call, visit and detail screens.
 */
package com.rallevex.bdtool.mvp.mainfunction.task;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.text.SpannableStringBuilder;
import android.text.TextUtils;
import android.text.style.ForegroundColorSpan;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.core.content.ContextCompat;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.BindView;

import com.annimon.stream.Stream;
import com.blankj.utilcode.util.ConvertUtils;
import com.rallevex.bdtool.R;
import com.rallevex.bdtool.base.BaseToolbarActivity;
import com.rallevex.bdtool.entity.ProblemLabel;
import com.rallevex.bdtool.entity.SupplierInfoBean;
import com.rallevex.bdtool.entity.SupplierInfoListBean;
import com.rallevex.bdtool.entity.TaskDetailBean;
import com.rallevex.bdtool.flutter.visit.VisitActivity;
import com.rallevex.bdtool.mvp.maincustomer.customermodule.CustomerDetailActivity;
import com.rallevex.bdtool.mvp.mainfunction.visit.newaddrecord.LuodipeiAddRecordActivity;
import com.rallevex.bdtool.mvp.modulelogin.channel.event.VerifyPhoneEvent;
import com.rallevex.bdtool.utils.DialogUtils;
import com.rallevex.bdtool.utils.Utils;
import com.rallevex.bdtool.view.FilterSortViewV2;
import com.rallevex.bdtool.view.RefreshLayout;
import com.pelbeza.commons.adapter.ModelAdapter;
import com.pelbeza.commons.adapter.annotation.ItemViewId;
import com.pelbeza.commons.tools.Toasts;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import org.apmem.tools.layouts.FlowLayout;
import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class TaskDetailLuodipeiStationActivity extends BaseToolbarActivity implements TaskDetailLuodipeiStationContract.View, FilterSortViewV2.OnItemClickListener {
    private static long taskId;
    @BindView(R.id.tv_error)
    TextView tvError;
    @BindView(R.id.lv_taskdetail)
    ListView lvTaskdetail;
    @BindView(R.id.refreshLayout)
    RefreshLayout refreshLayout;
    @BindView(R.id.tv_taskdetail_name)
    TextView tvTaskdetailName;
    @BindView(R.id.tv_taskdetail_supplier_count)
    TextView tvTaskdetailSupplierCount;
    @BindView(R.id.tv_taskdetail_time)
    TextView tvTaskdetailTime;
    @BindView(R.id.tv_taskdetail_task_process)
    TextView tvTaskdetailTaskProcess;
    @BindView(R.id.tv_taskdetail_task_result)
    TextView tvTaskdetailTaskResult;
    @BindView(R.id.filter_task_detail)
    FilterSortViewV2 filterTaskDetail;
    @BindView(R.id.ll_task_process_layout)
    LinearLayout llTaskProcessLayout;
    @BindView(R.id.tv_public_policy)
    TextView tvPublicPolicy;
    @BindView(R.id.tvDoneCount)
    TextView tvDoneCount;
    @BindView(R.id.tvTotalCount)
    TextView tvTotalCount;
    /**
     * Overwritten with the task's inspecting value each time showTaskDetail runs; being public and
     * static, it outlives this activity instance.
     */
    public static int inspectType=3;

    /**
     * Page number sent to presenter.loadSuppliers, starting at 1; page 1 replaces the list and
     * later pages append to it.
     */
    private int pageIndex = 1;
    /**
     * Created in setupList holding the task id as object and the task object as object2, which
     * each row holder casts back.
     */
    private ModelAdapter<SupplierInfoBean> adapter;
    private TaskDetailLuodipeiStationContract.Present presenter;
    /**
     * Set by showTaskDetail; showTaskProcess reads it, so it has to run only after the detail has
     * arrived.
     */
    TaskDetailBean taskDetail;

    /**
     * Adds a group of the task's problem labels headed by a preselected all item with id 0; a null
     * or empty list adds no group. Example: labels with ids 7 and 9 give items 0 (selected), 7, 9.
     */
    private void setProblemLabelFilter(List<ProblemLabel> problemLabels) {
        if (problemLabels == null || problemLabels.isEmpty()) return;
        List<FilterSortViewV2.Item> problemLabelFilters = Stream.of(problemLabels).map(label ->
                new FilterSortViewV2.Item(label.getId(), label.getProblemLabelName(), false)
        ).toList();
        problemLabelFilters.add(0, new FilterSortViewV2.Item(0, "全部", true));
        filterTaskDetail.addFilterGroup("问题标签", true,problemLabelFilters.toArray(new FilterSortViewV2.Item[0]));
    }


    /**
     * The two extras travel in getIntent().getExtras(), which initView hands to
     * presenter.restoreArguments.
     */
    public static Intent newIntent(Context context, long taskId,int taskObject) {
        Intent intent = new Intent(context, TaskDetailLuodipeiStationActivity.class);
        intent.putExtra("taskid", taskId);
        intent.putExtra("taskObject", taskObject);
        return intent;
    }

    /**
     * A null detail shows both counts as 0.
     */
    private void showTaskCounts(TaskDetailBean taskDetail) {
        int totalCount = 0;
        int doneCount = 0;
        if (taskDetail != null) {
            totalCount = taskDetail.getTotalSupplierCount();
            doneCount = taskDetail.getFinishSupplierCount();
        }

        tvDoneCount.setText("已拜访对象数量：" + doneCount);
        tvTotalCount.setText("总数量：" + totalCount);
    }

    @Override
    public void onSupplierListError() {
        // The error text appears only when the first page fails. A failed later page steps
        // pageIndex back so the next load-more asks for the same page again. Example: page 3
        // fails, pageIndex returns to 2, and the next load-more requests 3.
        tvError.setVisibility(pageIndex == 1 ? View.VISIBLE : View.GONE);
        if (pageIndex > 1) {
            --pageIndex;
        }
        refreshLayout.setRefreshing(false);
        refreshLayout.finishLoadMore();
    }
    @Override
    public void showSupplierList(int total, SupplierInfoListBean bean) {
        // Three cases: an empty first page clears the list and shows a toast; a non-empty first
        // page replaces the list and draws task progress from the first station's type; later
        // pages append.
        if (pageIndex == 1 && (bean.getSupplierList() == null || bean.getSupplierList().size() == 0)) {
            adapter.setItems(bean.getSupplierList());
            Toasts.shortToast("暂无商户");
        } else if (pageIndex == 1) {
            if(bean.getSupplierList()!=null&&bean.getSupplierList().get(0)!=null){
                showTaskProcess(bean.getSupplierList().get(0).getSupplierType());
            }
            adapter.setItems(bean.getSupplierList());
        } else {
            if(bean.getSupplierList()!=null){
                adapter.addItems(bean.getSupplierList());
            }
        }
        refreshLayout.setRefreshing(false);
        // Load-more stays on only when the page brought at least 10 stations, so 7 items or a null
        // list mark the last page and turn it off.
        refreshLayout.setEnableLoadMore(bean.getSupplierList() == null || bean.getSupplierList().size() < 10 ? false : true);
        refreshLayout.finishLoadMore();
    }



    @Override
    protected void initData() {
        presenter.loadTaskDetail();
    }

    @Override
    protected void initListener() {
        refreshLayout.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                // Pull to refresh restarts at page 1, so showSupplierList replaces the rows
                // instead of appending.
                tvError.setVisibility(View.GONE);
                pageIndex = 1;
                requestSuppliers();
            }
        });

        refreshLayout.setOnLoadListener(new RefreshLayout.OnLoadListener() {
            @Override
            public void onLoadMore() {
                // Advances before the request; onSupplierListError undoes the step if the page
                // fails.
                pageIndex++;
                requestSuppliers();
            }
        });
    }

    @Override
    protected void initView() {
        // Paired with the unregister in onDestroy.
        EventBus.getDefault().register(this);
        // The constructed object is not kept here; this class assigns presenter only in
        // setPresenter, and the next line already uses it, so presenter has to be set by then.
        new TaskDetailLuodipeiStationPresent(this, this);
        // Arguments are restored before getTaskId and before setupList, which reads the task id
        // and task object from the presenter.
        presenter.restoreArguments(getIntent().getExtras());
        taskId = presenter.getTaskId();
        setTitle("任务详情");
        setupFilter();
        setupList();
    }

    @Override
    protected int contentView() {
        return R.layout.activity_task_luodipei_station_detail;
    }

    public void setupFilter() {
        // Hides the sort area and right-aligns the filter bar with 24dp right padding before
        // adding the visit status choices: 0 all (preselected), 1 done, 2 not done.
        filterTaskDetail.findViewById(R.id.fl_tag_sort).setVisibility(View.GONE);
        RelativeLayout weightView=(RelativeLayout)filterTaskDetail.findViewById(R.id.rl_filter_layout);
        weightView.setGravity(Gravity.RIGHT);
        weightView.setPadding(0,0,ConvertUtils.dp2px(24f),0);
        filterTaskDetail.setVisibility(View.VISIBLE);
        filterTaskDetail.addSingleChoiceGroup("拜访情况",
                new FilterSortViewV2.Item(0,"全部",true),
                new FilterSortViewV2.Item(1,"完成拜访",false),
                new FilterSortViewV2.Item(2,"未完成拜访",false)
        );
        filterTaskDetail.setItemClickListener(this);
    }

    public void setupList() {
        refreshLayout.setColorSchemeResources(android.R.color.holo_blue_light);
        adapter = new ModelAdapter<>(this, TaskDetailChannelListHolder.class);
        // Set before bindListView so any row bound afterwards can read the task id and task object
        // from the adapter.
        adapter.setObject(presenter.getTaskId());
        adapter.setObject2(presenter.getTaskObject());
        refreshLayout.bindListView(lvTaskdetail, adapter);
        // Stays off until showSupplierList receives a full page.
        refreshLayout.setEnableLoadMore(false);
    }

    @Override
    public void showTaskDetail(TaskDetailBean taskDetail) {
        // taskDetail is stored before requestSuppliers, so showTaskProcess, reached from the first
        // page, can read it.
        this.taskDetail = taskDetail;
        inspectType=taskDetail.getInspecting();
        tvTaskdetailName.setText(taskDetail.getTaskTitle());
        showSupplierCount(taskDetail.getSupplierCount());
        tvTaskdetailTime.setText("任务期间：" + taskDetail.getTaskEffectTime() + " - " + taskDetail.getTaskExpireTime());
        requestSuppliers();
        if (taskDetail.getTaskProgress() == 1) {//1-可查看任务进度
            llTaskProcessLayout.setVisibility(View.VISIBLE);
        } else {//其他-不可查看任务进度
            llTaskProcessLayout.setVisibility(View.GONE);
        }

        setProblemLabelFilter(taskDetail.getProblemLabelList());
        showTaskCounts(taskDetail);
    }
    public void requestSuppliers() {
        presenter.loadSuppliers(pageIndex);
    }

    @Override
    public void setPresenter(@NonNull TaskDetailLuodipeiStationContract.Present presenter) {
        this.presenter = presenter;
    }

    /**
     * Colors only the number: the prefix is 5 characters, so for a count of 12 the span covers
     * indices 5 to 7.
     */
    public void showSupplierCount(int taskCount) {
        String tips = "商户数量：" + taskCount;
        SpannableStringBuilder style = new SpannableStringBuilder(tips);
        style.setSpan(new ForegroundColorSpan(getResources().getColor(R.color.c_ff7043)), 5, tips.length(), 0);
        tvTaskdetailSupplierCount.setText(style);
    }

    /**
     * Runs for a non-empty first page with the first station's type; when that type is 3, the
     * result line and the result extra are left out. Each call sets a new click listener that
     * captures this type.
     */
    public void showTaskProcess(int supplierType) {
        String tips = "任务进度：" + taskDetail.getCompleteProcess();
        SpannableStringBuilder style = new SpannableStringBuilder(tips);
        style.setSpan(new ForegroundColorSpan(getResources().getColor(R.color.c_6498fb)), 5, tips.length(), 0);
        tvTaskdetailTaskProcess.setText(style);
        if (supplierType != 3) {
            String tip2 = "任务结果：" + taskDetail.getCompleteResult();
            SpannableStringBuilder style2 = new SpannableStringBuilder(tip2);
            style2.setSpan(new ForegroundColorSpan(getResources().getColor(R.color.c_6498fb)), 5, tip2.length(), 0);
            tvTaskdetailTaskResult.setText(style2);
        }

        tvPublicPolicy.setText(taskDetail.getTaskPolicy());

        llTaskProcessLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Intent intent = new Intent(TaskDetailLuodipeiStationActivity.this, TaskProcessActivity.class);
                ArrayList process = new ArrayList<>();
                // Copied into an ArrayList because putParcelableArrayListExtra accepts only
                // ArrayList.
                process.addAll(taskDetail.getTaskProcess());
                intent.putParcelableArrayListExtra("process", process);
                intent.putExtra("supplierType", supplierType);
                if (supplierType != 3) {
                    ArrayList result = new ArrayList<>();
                    result.addAll(taskDetail.getTaskResult());
                    intent.putParcelableArrayListExtra("result", result);
                }
                startActivity(intent);
            }
        });
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(VerifyPhoneEvent event) {
        // Reloads from page 1 so that the result replaces the list.
        if (event != null && event.getAction() == VerifyPhoneEvent.Action.CLOSE) {
            pageIndex = 1;
            requestSuppliers();
        }
    }

    @Override
    public void onItemClick2(FilterSortViewV2.Item item) {
        // Only OK and sort items apply the filter, so picks inside a group do nothing until then.
        // The single id of group 0 and the ids of group 1 go to the presenter, the panel closes,
        // and the list reloads from page 1.
        if (item.getType() == FilterSortViewV2.ItemType.OK||item.getType() == FilterSortViewV2.ItemType.SORT) { // 确定或排序按钮
            presenter.setPageIndex(filterTaskDetail.getSelectedFilterId(0));
            presenter.setSelectedSupplierIds(filterTaskDetail.getSelectedIds(1));
            filterTaskDetail.close();
            pageIndex = 1;
            requestSuppliers();
        }
    }

    @Override
    public void onTaskDetailError() {
        // Stops the refresh spinner and turns off load-more so the list is not left waiting; the
        // header keeps what it showed.
        Toasts.shortToast("获取任务失败，请重试");
        refreshLayout.setRefreshing(false);
        refreshLayout.setEnableLoadMore(false);
        refreshLayout.finishLoadMore();
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(String s) {
        // Of all string events, only this one triggers a reload, from page 1 so that the result
        // replaces the list.
        if (s.equals("addedLuoDiPeiVisit")) {
            pageIndex = 1;
            requestSuppliers();
        }
    }

    /**
     * Row holder for one station, filled from the bean and from the task id and task object held
     * by the adapter.
     */
    @ItemViewId(R.layout.item_taskdetail_luodipei_station_holder)
    public static class TaskDetailChannelListHolder extends ModelAdapter.ViewHolder<SupplierInfoBean> {
        @BindView(R.id.tvStationName)
        TextView tvStationName;
        @BindView(R.id.tvStationAddress)
        TextView tvStationAddress;
        @BindView(R.id.tvStationDistance)
        TextView tvStationDistance;
        @BindView(R.id.tvStationHeadName)
        TextView tvStationHeadName;
        @BindView(R.id.tvStationId)
        TextView tvStationId;
        @BindView(R.id.tvStationPhone)
        TextView tvStationPhone;
        @BindView(R.id.ll_referenceInfo)
        LinearLayout llReferenceInfo;
        @BindView(R.id.tvReferenceInfo)
        TextView tvReferenceInfo;
        @BindView(R.id.tvCall)
        TextView tvCall;
        @BindView(R.id.tvVisit)
        TextView tvVisit;
        @BindView(R.id.tvVisitStatus)
        TextView tvVisitStatus;
        @BindView(R.id.tvVisitMethod)
        TextView tvVisitMethod;
        @BindView(R.id.llInfoPerson)
        LinearLayout llInfoPerson;
        @BindView(R.id.llVisitStatusBg)
        LinearLayout llVisitStatusBg;
        @BindView(R.id.tag_flow_layout)
        FlowLayout tagFlowLayout;

        @Override
        public void update(SupplierInfoBean bean, ModelAdapter<SupplierInfoBean> adapter) {
            bindSupplierInfo(bean, adapter);
            // bindActions runs last and decides tvVisit's final visibility: bindClickListeners
            // shows it when taskStatus is 1, then bindActions hides it unless actionSet lists 1.
            // Example: taskStatus 1 with actionSet "3" gives a visible call button and a hidden
            // visit button.
            bindVisitStatus(adapter, bean);
            bindActions(bean, adapter);
        }


        private void bindVisitStatus(ModelAdapter<SupplierInfoBean> adapter, SupplierInfoBean bean) {
            int phoneVisitCount = bean.getPhoneVisitCount();
            int indeedVisitCount = bean.getIndeedVisitCount();
            // Any phone or door visit counts as done. Example: 0 phone and 2 door visits give 已完成
            // and 电话：0 / 上门：2.
            if (phoneVisitCount > 0 || indeedVisitCount > 0) {
                tvVisitStatus.setText("已完成");
                tvVisitStatus.setTextColor(ContextCompat.getColor(adapter.getContext(), R.color.color_FF00CB83));
                llVisitStatusBg.setBackground(ContextCompat.getDrawable(adapter.getContext(), R.drawable.selector_0a00cb83_solid_round));
            } else {
                tvVisitStatus.setText("未完成");
                tvVisitStatus.setTextColor(ContextCompat.getColor(adapter.getContext(), R.color.color_3ca0ff));
                llVisitStatusBg.setBackground(ContextCompat.getDrawable(adapter.getContext(), R.drawable.selector_a3ca0ff_solid_round));
            }
            String phone = String.valueOf(phoneVisitCount);
            String visit = String.valueOf(indeedVisitCount);
            tvVisitMethod.setText("电话：" + phone + " / 上门：" + visit);


        }

        private void bindSupplierInfo(SupplierInfoBean bean, ModelAdapter<SupplierInfoBean> adapter) {
            String stationName = bean.getSupplierName();
            String stationAddress = bean.getSupplierAddress();
            String distanceLabel = bean.getDistanceLabel();
            String stationMasterName = bean.getStationMasterName();
            String sationId = String.valueOf(bean.getSupplierId());
            String phone = bean.getStationMasterDispPhone();
            String referenceInfo = bean.getReferenceInfo();

            // Null or empty values show as empty text after the label, never as the word null.
            tvStationName.setText(TextUtils.isEmpty(stationName) ? "" : stationName);
            tvStationAddress.setText("站点地址:" + (TextUtils.isEmpty(stationAddress) ? "" : stationAddress));
            tvStationDistance.setText(TextUtils.isEmpty(distanceLabel) ? "" : distanceLabel);
            tvStationHeadName.setText("站长姓名:" + (TextUtils.isEmpty(stationMasterName) ? "" : stationMasterName));
            tvStationId.setText("站点ID:" + (TextUtils.isEmpty(sationId) ? "" : sationId));
            tvStationPhone.setText("手机号码:" + (TextUtils.isEmpty(phone) ? "" : phone));
            // 参考信息
            if (TextUtils.isEmpty(referenceInfo)) {
                llReferenceInfo.setVisibility(View.GONE);
            } else {
                llReferenceInfo.setVisibility(View.VISIBLE);
                tvReferenceInfo.setText("参考信息：" + referenceInfo);
            }

            // Cleared first so each bind shows only this bean's labels instead of adding to
            // earlier ones; a null label list leaves the layout empty.
            tagFlowLayout.removeAllViews();
            if (bean.getProblemLabelList() != null) {
                for (ProblemLabel problemLabel : bean.getProblemLabelList()) {
                    TextView tagTextView = (TextView) LayoutInflater.from(adapter.getContext()).inflate(R.layout.item_tag_textview, null);
                    tagTextView.setText(problemLabel.getProblemLabelName());
                    tagTextView.setTextColor(Color.parseColor("#E64600"));
                    Utils.applyTextColorRounded(tagTextView, 10f);
                    this.tagFlowLayout.addView(tagTextView);
                }
            }

            // Listeners are set on every bind, so each one captures the bean currently shown.
            bindClickListeners(adapter, bean);
        }

        private void bindActions(SupplierInfoBean bean, ModelAdapter<SupplierInfoBean> adapter) {
            // Keys are the action codes used in actionSet. Every mapped button is hidden first,
            // and only listed codes are shown again; entries must match a key exactly, so "1,3"
            // shows both and unknown codes are ignored.
            Map<String, View> actionView = new LinkedHashMap<>();
            actionView.put("1", tvVisit);
            actionView.put("3", tvCall);
            for (String item : actionView.keySet()) {
                actionView.get(item).setVisibility(View.GONE);
            }
            // 只显示actionSet中列出的按钮
            String actionSet = bean.getActionSet();
            if (!TextUtils.isEmpty(actionSet)) {
                String items[] = actionSet.split(",");
                for (String item : items) {
                    if (item != null && actionView.keySet().contains(item)) {
                        actionView.get(item).setVisibility(View.VISIBLE);
                    }

                }
            }
            // The casts expect the adapter to hold a Long task id and an Integer task object, as
            // setupList stores them.
            long taskId = (long) adapter.getObject();
            int taskObject = (int) adapter.getObject2();
            tvCall.setOnClickListener((View v) -> {
                DialogUtils.showCallRequestDialog(adapter.getContext(), taskId, null, 1,1000+taskObject,bean.getStationMasterCallPhone(),null);
            });
        }

        private void bindClickListeners(ModelAdapter<SupplierInfoBean> adapter, SupplierInfoBean bean) {
            // 站点信息点击事件
            llInfoPerson.setOnClickListener((View v) -> {
                    long taskId = (long) adapter.getObject();
                    // With taskStatus 1 the detail opens in the task's context, passing the page
                    // id only when the visit template is used; otherwise it opens with task id 0
                    // and page id 0.
                    if (bean.getTaskStatus() == 1) {
                        Integer pageId = bean.isUseVisitTemplate() ? bean.getPageId() : null;
                        adapter.getContext().startActivity(CustomerDetailActivity.createStationIntent((Activity) adapter.getContext(), taskId, bean.getSupplierId(), pageId));
                    } else {
                        adapter.getContext().startActivity(CustomerDetailActivity.createStationIntent((Activity) adapter.getContext(), 0L, bean.getSupplierId(), 0));
                    }

            });

            // 拜访按钮
            if (bean.getTaskStatus() == 1) {
                tvVisit.setVisibility(View.VISIBLE);
            } else {
                tvVisit.setVisibility(View.GONE);
            }
            tvVisit.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    long taskId = (long) adapter.getObject();
                    // Template visits open VisitActivity with the page id, task id and position;
                    // other visits open the add-record screen for this station.
                    if (bean.isUseVisitTemplate()) {
                        adapter.getContext().startActivity(
                                VisitActivity.newIntentWithOperation(adapter.getContext(), bean.getPageId(),
                                        bean.getSupplierId(), bean.getSupplierName(), taskId, bean.getLat(), bean.getLng()));
                    } else {
                        adapter.getContext().startActivity(LuodipeiAddRecordActivity.newIntent((Activity) adapter.getContext(),
                                bean.getSupplierId(), bean.getLng(), bean.getLat(), 0L, true));
                    }
                }
            });

        }
    }
}
