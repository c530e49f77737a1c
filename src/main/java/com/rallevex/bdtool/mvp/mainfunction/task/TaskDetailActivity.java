/*
 * Shows one task's header and a paged, filterable list of either riders or merchants, chosen by
 * the taskObject extra. onCreate builds both adapters, the filter panel and the refresh wiring,
 * then asks the presenter for the task detail. showTaskDetail fills the header and calls loadPage,
 * and the view callbacks for transporters, suppliers, empty or failed loads then update the rows
 * and the refresh state. pageIndex is the shared paging state: refresh and filter changes reset it
 * to 1, load-more raises it, and every result callback checks it to decide whether to replace or
 * append rows. The two nested holders draw each row and open call, visit and detail screens,
 * taking taskId and taskObject from the adapter and inspecting from the static field.
 */
package com.rallevex.bdtool.mvp.mainfunction.task;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.Html;
import android.text.SpannableStringBuilder;
import android.text.style.ForegroundColorSpan;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.core.app.ActivityOptionsCompat;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.BindView;

import com.rallevex.bdtool.R;
import com.rallevex.bdtool.base.BaseToolbarActivity;
import com.rallevex.bdtool.entity.SupplierInfoBean;
import com.rallevex.bdtool.entity.SupplierInfoListBean;
import com.rallevex.bdtool.entity.TaskDetailBean;
import com.rallevex.bdtool.entity.kavisit.KAVisitBean;
import com.rallevex.bdtool.entity.task.TaskTransporterInfo;
import com.rallevex.bdtool.flutter.visit.VisitActivity;
import com.rallevex.bdtool.mvp.maincustomer.customermodule.CustomerDetailActivity;
import com.rallevex.bdtool.mvp.maincustomer.kavisit.KAAddVisitActivity;
import com.rallevex.bdtool.mvp.search.task.TaskDaDaSearchActivity;
import com.rallevex.bdtool.mvp.search.task.TaskSupplierSearchActivity;
import com.rallevex.bdtool.utils.DialogUtils;
import com.rallevex.bdtool.view.FilterSortViewV2;
import com.rallevex.bdtool.view.RefreshLayout;
import com.pelbeza.commons.adapter.ModelAdapter;
import com.pelbeza.commons.adapter.annotation.ItemViewId;
import com.pelbeza.commons.tools.Toasts;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import java.util.Locale;

public class TaskDetailActivity extends BaseToolbarActivity implements TaskDetailContract.View, FilterSortViewV2.OnItemClickListener {

    /**
     * Static, so it is shared by every instance of this screen and read by the search button. It
     * is written in onCreate from the "taskid" extra.
     */
    public static long taskId;

    /**
     * Only the value 1 takes the rider path; every other value, including the default 0 when the
     * extra is absent, takes the merchant path.
     */
    int taskObject; //执行的任务对象   1是骑士，2是商户
    @BindView(R.id.tv_taskdetail_name)
    TextView tvTaskdetailName;
    @BindView(R.id.tv_taskdetail_time)
    TextView tvTaskdetailTime;
    @BindView(R.id.tv_taskdetail_supplier_count)
    TextView tvTaskdetailSupplierCount;
    @BindView(R.id.tv_taskdetail_task_process)
    TextView tvTaskdetailTaskProcess;
    @BindView(R.id.tv_taskdetail_task_result)
    TextView tvTaskdetailTaskResult;
    @BindView(R.id.tv_public_policy)
    TextView tvPublicPolicy;
    @BindView(R.id.lv_taskdetail)
    ListView lvTaskdetail;
    @BindView(R.id.tv_error)
    TextView tvError;
    @BindView(R.id.refreshLayout)
    RefreshLayout refreshLayout;
    @BindView(R.id.filter_task_detail)
    FilterSortViewV2 filterTaskDetail;
    @BindView(R.id.ll_task_process_layout)
    LinearLayout llTaskProcessLayout;

    /**
     * Static and starts at 3. showTaskDetail overwrites it with the loaded task's value, and the
     * row holders and the search intent read it from here rather than from the adapter.
     */
    public static int inspecting = 3;

    /**
     * Created directly in onCreate before any request is made; setPresenter does not assign it.
     */
    private TaskDetailContract.Present presenter;
    //商户列表
    private ModelAdapter<SupplierInfoBean> supplierAdapter;

    //骑士列表
    private ModelAdapter<TaskTransporterInfo> transporterAdapter;

    /**
     * Page number of the most recent list request, starting at 1. The result callbacks compare it
     * with 1 to choose between replacing and appending rows.
     */
    private int pageIndex = 1;

    /**
     * Kept from showTaskDetail so showTaskProgress can read progress, result and policy data
     * later, when the first page of rows arrives.
     */
    TaskDetailBean taskDetail;

    /**
     * Also serves as the shared element of the search transition, so it has to be assigned before
     * the click can happen.
     */
    ImageView searchIcon;

    @Override
    protected int contentView() {
        return R.layout.activity_task_detail;
    }

    /**
     * Left empty because the presenter is constructed in onCreate; a presenter passed in here is
     * ignored.
     */
    @Override
    public void setPresenter(@NonNull TaskDetailContract.Present presenter) {

    }

    /**
     * The extra keys here must match the keys read back in onCreate, or taskId falls back to 0 and
     * taskObject to 0.
     */
    public static Intent newIntent(Context context, long taskId, int taskObject) {
        Intent intent = new Intent(context, TaskDetailActivity.class);
        intent.putExtra("taskid", taskId);
        intent.putExtra("taskObject", taskObject);//进入页面时准确知道是否为商户/骑士
        return intent;
    }

    private void initSearchButton() {

        // Adds a search icon to the toolbar. Tapping it animates the icon into the search screen
        // through the transition name held in the string resource.
        searchIcon = addActionBarIcon(R.mipmap.ic_search_black, new View.OnClickListener() {
            @SuppressLint("RestrictedApi")
            @Override
            public void onClick(View v) {
                ActivityOptionsCompat options = ActivityOptionsCompat
                        .makeSceneTransitionAnimation(
                                getActivity(),
                                searchIcon,
                                getString(R.string.transition_name_search));

                Intent intent;
                // Riders open the rider search and every other taskObject opens the merchant
                // search. Both receive the task id, the current inspecting value and taskObject,
                // but their argument orders differ.
                if (taskObject == 1){
                    intent = TaskDaDaSearchActivity.createIntent(TaskDetailActivity.this, taskId, inspecting, taskObject);
                }else {
                    intent = TaskSupplierSearchActivity.createIntent(TaskDetailActivity.this,
                            taskId, taskObject, inspecting);
                }
                // Starts the search with request code 111 and the transition bundle built above.
                startActivityForResult(intent, 111, options.toBundle());
            }
        });
    }

    /**
     * Shows tvError only when the first page was requested. For a later page it steps pageIndex
     * back by one, so the next load-more asks for that page again: a request for page 3 leaves
     * pageIndex at 2, and onLoadMore raises it back to 3. In both cases the spinner and the
     * load-more state are reset.
     */
    @Override
    public void onAssignSuccess() {
        tvError.setVisibility(pageIndex == 1 ? View.VISIBLE : View.GONE);
        if (pageIndex > 1) {
            --pageIndex;
        }
        refreshLayout.setRefreshing(false);
        refreshLayout.finishLoadMore();
    }

    //商户
    @Override
    public void showSupplierCount(int count,SupplierInfoListBean supplierListBean) {

        // A first page with a null or empty list still goes through setItems, so rows from an
        // earlier filter are replaced, and a toast reports that there are no merchants.
        if (pageIndex == 1 && (supplierListBean.getSupplierList() == null || supplierListBean.getSupplierList().size() == 0)) {
            supplierAdapter.setItems(supplierListBean.getSupplierList());
            Toasts.shortToast("暂无商户");
        }else if(pageIndex == 1) {
            // The first page has at least one element here, so get(0) is in range. The first
            // merchant's supplierType decides whether the task result row is drawn.
            if(supplierListBean.getSupplierList() != null && supplierListBean.getSupplierList().get(0) != null)
                showTaskProgress(supplierListBean.getSupplierList().get(0).getSupplierType());
            supplierAdapter.setItems(supplierListBean.getSupplierList());
        } else {
            // Later pages only append, and a null list adds nothing.
            if (supplierListBean.getSupplierList() != null)
                supplierAdapter.addItems(supplierListBean.getSupplierList());
        }

        // After stopping the spinner, load-more is allowed only when this page held 10 or more
        // rows: a page of 9 turns it off, and a page of exactly 10 keeps it on for one more
        // request.
        refreshLayout.setRefreshing(false);
        //不足10条时不再加载更多
        refreshLayout.setEnableLoadMore(supplierListBean.getSupplierList() == null || supplierListBean.getSupplierList().size() < 10 ? false : true);
        refreshLayout.finishLoadMore();

    }


    /**
     * The group order set up here is the index that loadPage passes to getSelectedFilterId.
     * Merchants get three groups (0 to 2) and riders four (0 to 3), each beginning with its item
     * marked true as the default. Reordering or inserting a group changes which value reaches the
     * presenter.
     */
    public void initFilterView(){

        filterTaskDetail.setVisibility(View.VISIBLE);
        if(taskObject != 1) {

            filterTaskDetail.addSingleChoiceGroup("发单数量",
                    new FilterSortViewV2.Item(2, "7日发单", false),
                    new FilterSortViewV2.Item(1, "今日发单", true));

            filterTaskDetail.addSingleChoiceGroup("物流服务",
                    new FilterSortViewV2.Item(0, "全部", true),
                    new FilterSortViewV2.Item(2, "普通物流", false),
                    new FilterSortViewV2.Item(1, "优质物流", false));

            filterTaskDetail.addSingleChoiceGroup("拜访进度",
                    new FilterSortViewV2.Item(0, "全部", true),
                    new FilterSortViewV2.Item(1, "已电拜", false),
                    new FilterSortViewV2.Item(2, "未电拜", false),
                    new FilterSortViewV2.Item(3, "已上门", false),
                    new FilterSortViewV2.Item(4, "未上门", false));

            // Sort ids 1 and 2 go to the presenter through getSortSelectedId, with 1 selected
            // first.
            filterTaskDetail.addSortItem(new FilterSortViewV2.Item(1, "距离", true));
            filterTaskDetail.addSortItem(new FilterSortViewV2.Item(2, "订单量倒序", false));
        }else {
            filterTaskDetail.addSingleChoiceGroup("电拜情况",
                    new FilterSortViewV2.Item(0, "全部", true),
                    new FilterSortViewV2.Item(1, "未有效拨通", false),
                    new FilterSortViewV2.Item(2, "已有效拨通", false));

            filterTaskDetail.addSingleChoiceGroup("拜访情况",
                    new FilterSortViewV2.Item(0, "全部", true),
                    new FilterSortViewV2.Item(1, "已反馈", false),
                    new FilterSortViewV2.Item(2, "未反馈", false));

            filterTaskDetail.addSingleChoiceGroup("是否需要二次沟通",
                    new FilterSortViewV2.Item(0, "全部", true),
                    new FilterSortViewV2.Item(1, "需要", false),
                    new FilterSortViewV2.Item(2, "不需要", false));

            filterTaskDetail.addSingleChoiceGroup("骑士情况",
                    new FilterSortViewV2.Item(0, "全部", true),
                    new FilterSortViewV2.Item(1, "有培训", false),
                    new FilterSortViewV2.Item(2, "有押金", false));

            // Rider sort ids come in pairs, 1/5, 2/6, 3/7 and 4/8, with id 1 selected first.
            filterTaskDetail.addSortItem(new FilterSortViewV2.Item(1, "按审核日期最近", true));
            filterTaskDetail.addSortItem(new FilterSortViewV2.Item(5, "按审核日期最远", false));
            filterTaskDetail.addSortItem(new FilterSortViewV2.Item(2, "按最近接单日期最近", false));
            filterTaskDetail.addSortItem(new FilterSortViewV2.Item(6, "按最近接单日期最远", false));
            filterTaskDetail.addSortItem(new FilterSortViewV2.Item(3, "按上月总接单最高", false));
            filterTaskDetail.addSortItem(new FilterSortViewV2.Item(7, "按上月总接单最低", false));
            filterTaskDetail.addSortItem(new FilterSortViewV2.Item(4, "按全部接单量最高", false));
            filterTaskDetail.addSortItem(new FilterSortViewV2.Item(8, "按全部接单量最低", false));
        }
        filterTaskDetail.setItemClickListener(this);

    }

    /**
     * Pull-to-refresh restarts from page 1 and load-more requests the next page. Both go through
     * loadPage, so the filters currently selected apply to either.
     */
    public void initRefresh(){
        refreshLayout.setColorSchemeResources(android.R.color.holo_blue_light);
        refreshLayout.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                tvError.setVisibility(View.GONE);
                // Hides the error text and resets to page 1, so the result callback replaces the
                // rows instead of appending to them.
                pageIndex = 1;
                loadPage();
            }
        });

        refreshLayout.setOnLoadListener(new RefreshLayout.OnLoadListener() {
            @Override
            public void onLoadMore() {
                // Raised before the request so that the callbacks see a value above 1 and append.
                // onAssignSuccess steps it back if that page comes back empty.
                pageIndex += 1;
                loadPage();
            }
        });

        // The list is bound to one adapter, picked by taskObject, which onCreate must already have
        // set; the other adapter is never shown.
        refreshLayout.bindListView(lvTaskdetail, taskObject == 1 ? transporterAdapter : supplierAdapter);
        // Load-more starts off and is turned on only by a result page of 10 or more rows.
        refreshLayout.setEnableLoadMore(false);
    }

    /**
     * Keeps the detail for later progress drawing, copies its inspecting value into the static
     * field used by the row holders, fills the title, count and time range, and then requests the
     * first list page.
     */
    @Override
    public void showTaskDetail(final TaskDetailBean taskDetail) {
        this.taskDetail = taskDetail;
        inspecting = taskDetail.getInspecting();
        tvTaskdetailName.setText(taskDetail.getTaskTitle());

        showObjectCount(taskDetail.getSupplierCount());
        tvTaskdetailTime.setText("任务期间：" + taskDetail.getTaskEffectTime() + " - " + taskDetail.getTaskExpireTime());

        loadPage();

    }

    /**
     * Sends the current pageIndex with the selected filter and sort ids. The merchant call takes
     * its arguments in a different order from the rider call, and fixed empty-string and 0 values
     * fill the remaining slots. Every list request passes through this method.
     */
    public void loadPage(){

        if(taskObject == 1){
            presenter.assignTask(taskId, "", filterTaskDetail.getSelectedFilterId(0),
                    filterTaskDetail.getSelectedFilterId(1), filterTaskDetail.getSelectedFilterId(2), filterTaskDetail.getSelectedFilterId(3),pageIndex, filterTaskDetail.getSortSelectedId());
        }
        else{
            presenter.reassignTask(taskId, filterTaskDetail.getSelectedFilterId(0), "", filterTaskDetail.getSelectedFilterId(1),
                    filterTaskDetail.getSortSelectedId(), filterTaskDetail.getSelectedFilterId(2),0, pageIndex);
        }
    }

    /**
     * The span starts at 5 because both prefixes, the rider and merchant label with the count
     * label, are five characters long. For a count of 12 the text is seven characters, and indices
     * 5 to 7 colour just "12".
     */
    public void showObjectCount(int supplierCount) {
        String supplierCountStr = (taskObject == 1 ? "骑士" : "商户") + "数量：" + supplierCount;
        SpannableStringBuilder ssb = new SpannableStringBuilder(supplierCountStr);
        ForegroundColorSpan countColor = new ForegroundColorSpan(getResources().getColor(R.color.c_ff7043));
        ssb.setSpan(countColor, 5, supplierCountStr.length(), 0);
        tvTaskdetailSupplierCount.setText(ssb);
    }

    /**
     * Needs taskDetail from showTaskDetail. The progress and result texts colour everything after
     * their five-character prefix in the same way showObjectCount does.
     */
    public void showTaskProgress(final int supplierType) {
        String taskProcess = "任务进度：" + taskDetail.getCompleteProcess();
        SpannableStringBuilder ssb1 = new SpannableStringBuilder(taskProcess);
        ForegroundColorSpan countColor1 = new ForegroundColorSpan(getResources().getColor(R.color.c_6498fb));
        ssb1.setSpan(countColor1, 5, taskProcess.length(), 0);
        tvTaskdetailTaskProcess.setText(ssb1);

        // A supplierType of 3 leaves the result row unchanged and, in the click below, sends no
        // result list. Riders pass 0, so they get both.
        if(supplierType != 3) {
            String taskResult = "任务结果：" + taskDetail.getCompleteResult();
            SpannableStringBuilder ssb2 = new SpannableStringBuilder(taskResult);
            ForegroundColorSpan countColor2 = new ForegroundColorSpan(getResources().getColor(R.color.c_6498fb));
            ssb2.setSpan(countColor2, 5, taskResult.length(), 0);
            tvTaskdetailTaskResult.setText(ssb2);
        }

        tvPublicPolicy.setText(taskDetail.getTaskPolicy());

        // A new listener replaces the old one each time this runs. The task's process and result
        // lists are copied into ArrayLists because the parcelable list extra takes an ArrayList.
        llTaskProcessLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(TaskDetailActivity.this, TaskProcessActivity.class);
                ArrayList supplierProcessList = new ArrayList<>();
                supplierProcessList.addAll(taskDetail.getTaskProcess());
                intent.putParcelableArrayListExtra("process", supplierProcessList);
                intent.putExtra("supplierType", supplierType);
                if(supplierType != 3) {
                    ArrayList supplierResultList = new ArrayList<>();
                    supplierResultList.addAll(taskDetail.getTaskResult());
                    intent.putParcelableArrayListExtra("result", supplierResultList);
                }
                startActivity(intent);
            }
        });
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Order matters in this method: taskId and taskObject must be read before the adapters,
        // filters and refresh binding use them, the presenter must exist before loadTaskDetail,
        // and the filter groups must exist before any loadPage reads their selections.
        taskId = getIntentExtras().getLong("taskid", 0);
        taskObject = getIntentExtras().getInt("taskObject");
        presenter = new TaskDetailPresent(this, this);
        setTitle("任务详情");
        transporterAdapter = new ModelAdapter<>(this, TaskDetailTransporterListHolder.class);
        supplierAdapter = new ModelAdapter<>(this, TaskDetailSupplierListHolder.class);
        // The adapters carry taskId and taskObject to each row holder, which reads them back
        // through getObject and getObject2 and casts them to long and Integer.
        transporterAdapter.setObject(taskId);

        supplierAdapter.setObject(taskId);//模型携带数据

        transporterAdapter.setObject2(taskObject);//模型携带数据
        supplierAdapter.setObject2(taskObject);

        // The filter panel must be built before the first loadPage, which reads its selected ids
        // by group index.
        initFilterView();

        // Needs both adapters created above, because bindListView picks one of them by taskObject.
        initRefresh();

        //获取过滤后的商户数量，列表
        presenter.loadTaskDetail(taskId);

        initSearchButton();
    }

    @Override
    public void onItemClick2(FilterSortViewV2.Item item) {

        // Only the confirm action and sort selections reload the list. Each closes the panel and
        // restarts from page 1, so other item clicks just change the selection until the user
        // confirms.
        if(item.getType() == FilterSortViewV2.ItemType.OK || item.getType() == FilterSortViewV2.ItemType.SORT){
            filterTaskDetail.close();
            pageIndex = 1;
            loadPage();
        }

    }

    /**
     * Same paging rules as the merchant callback: page 1 replaces the rows, toasting when the list
     * is empty, and later pages append.
     */
    @Override
    public void showTransporters(int transporterCount, List<TaskTransporterInfo> transporterListBean) {
        if (pageIndex == 1 && (transporterListBean == null || transporterListBean.size() == 0)){
            Toasts.shortToast("暂无骑士");
            transporterAdapter.setItems(transporterListBean);
        }else if (pageIndex == 1){
            // Rows carry no supplier type, so 0 is passed, which draws both the progress row and
            // the result row.
            if (transporterListBean != null && transporterListBean.get(0) != null)
                showTaskProgress(0);

            transporterAdapter.setItems(transporterListBean);
        }else {
            if (transporterListBean != null)
                transporterAdapter.addItems(transporterListBean);
        }

        // Load-more then stays on only when this page held at least 10 riders.
        refreshLayout.setRefreshing(false);
        //不足10条时不再加载更多
        refreshLayout.setEnableLoadMore(transporterListBean == null || transporterListBean.size() < 10 ? false : true);
        refreshLayout.finishLoadMore();
    }

    /**
     * Called on failure. Besides the toast, it turns load-more off until a later page of 10 or
     * more rows turns it back on. pageIndex is left as it is.
     */
    @Override
    public void finishLoading() {
        Toasts.shortToast("获取任务失败，请重试");
        refreshLayout.setRefreshing(false);
        refreshLayout.setEnableLoadMore(false);
        refreshLayout.finishLoadMore();
    }

    /**
     * Draws one rider row of item_taskdetail_transporter_holder and wires its call, feedback and
     * detail actions. The adapter reuses holders, so update sets every text, visibility and
     * listener on each call.
     */
    @ItemViewId(R.layout.item_taskdetail_transporter_holder)
    public static class TaskDetailTransporterListHolder extends ModelAdapter.ViewHolder<TaskTransporterInfo> {


        @Override
        public void update(final TaskTransporterInfo data, final ModelAdapter<TaskTransporterInfo> adapter) {

            // Unboxes the Long stored by setObject and the Integer stored by setObject2; each row
            // reads them anew.
            final long taskId = (long)adapter.getObject();

            final int taskObject = (Integer) adapter.getObject2();

            tvTaskdetailTransporterName.setText(data.getTransporterName());

            // A null last-visit time leaves the date part empty. Otherwise the value is read as
            // epoch milliseconds and printed as year.month.day, for example "2024.03.05".
            tvRecentVisitTime.setText("最近拜访：" + (data.getLatelyVisitTime() != null ? dateFormat.format(new Date(data.getLatelyVisitTime())) : ""));
            tvRecentResult.setText("反馈结果：" + data.getFeedBackResult());
            tvRecentVisitSevenTimes.setText("近7日电话次数：" + data.getSevenPhoneCount());

            // Only rows whose taskStatus is 1 show the feedback and call buttons. Both branches
            // set the visibility, because a reused holder may still carry the other state.
            if (data.getTaskStatus() != 1) {
                tvTaskDetailFeedback.setVisibility(View.GONE);
                ivTaskdetailCall.setVisibility(View.GONE);
            } else {
                tvTaskDetailFeedback.setVisibility(View.VISIBLE);
                ivTaskdetailCall.setVisibility(View.VISIBLE);
            }

            // Passes the rider id, the constant 3 and taskObject offset by 1000, so taskObject 1
            // is sent as 1001. The phone number is converted with String.valueOf.
            ivTaskdetailCall.setOnClickListener(v -> {
                DialogUtils.showCallRequestDialog(adapter.getContext(), taskId, data.getTransporterId(),
                        3, taskObject + 1000, String.valueOf(data.getTransporterPhone()),null);
            });

            // The label and the click target below both follow isUseVisitTemplate: template rows
            // open the visit screen, and other rows open the feedback screen.
            if (data.isUseVisitTemplate()) {
                tvTaskDetailFeedback.setText("拜访");
            } else {
                tvTaskDetailFeedback.setText("记录反馈");
            }

            // The visit screen gets zero coordinates for riders. The feedback path casts the
            // adapter context to Activity, so the adapter must have been built with an Activity,
            // as onCreate does.
            tvTaskDetailFeedback.setOnClickListener(view -> {
                if (data.isUseVisitTemplate()) {
                    adapter.getContext().startActivity(VisitActivity.newIntentWithOperation(adapter.getContext(), data.getPageId(),
                            data.getTransporterId(), data.getTransporterName(), taskId,0D, 0D));
                } else {
                    adapter.getContext().startActivity(AddStaffTaskFeedBackActivity.newIntent((Activity) adapter.getContext(), taskId, data.getTransporterId(),2, data.getTransporterName()));

                }
            });

            tvTaskdetailTransporterVisitCountInfo.setText("本任务拨打数：" + data.getVisitCount());
            tvTaskdetailTransporterVisitConnections.setText("本任务接通数：" + data.getVisitEffectiveCount());
            tvTaskdetailTransporterVisitLastmouthCnt.setText("上月总接单: " + data.getFinishOrderCnt30d() + "单");
            tvTaskdetailTransporterVisitAllCnt.setText("全部接单量: "+ data.getTotalFinishOrderCnt() + "单");
            tvTaskdetailTransporterVisitLastOrder.setText("最近接单: " + data.getTransporterLastOrderDt());
            tvTaskdetailTransporterVisitVerifyPass.setText("审核通过: " + data.getVerifyDt());
            tvTaskdetailTransporterVisitActive.setText("活跃区域: " + data.getActiveAreaName());
            tvTaskdetailTransporterVisitRegister.setText("注册区域: " + data.getAreaName());

            // A row whose taskStatus is 1 opens the detail with the real taskId and, only for
            // template rows, their pageId (null otherwise). Any other status sends taskId 0 and
            // pageId 0. Both read the static inspecting value at click time.
            llTasksupplierHolder.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if(data.getTaskStatus() == 1) {
                        Integer pageId = data.isUseVisitTemplate() ? data.getPageId() : null;
                        adapter.getContext().startActivity(CustomerDetailActivity.createTransporterIntent((Activity)adapter.getContext(),taskId,
                                data.getTransporterId(),inspecting,pageId));
                    } else {
                        adapter.getContext().startActivity(CustomerDetailActivity.createTransporterIntent((Activity)adapter.getContext(),(long)0,
                                data.getTransporterId(), inspecting,0));
                    }
                }
            });
        }

        /**
         * One formatter per holder; it is only used on the UI thread inside update.
         */
        SimpleDateFormat dateFormat = new SimpleDateFormat("yyyy.MM.dd", Locale.CHINA);

        @BindView(R.id.tv_taskdetail_transporter_name)
        TextView tvTaskdetailTransporterName;
        @BindView(R.id.tv_taskdetail_transporter_type)
        TextView tvTaskdetailTransporterType;
        @BindView(R.id.iv_taskdetail_call)
        ImageView ivTaskdetailCall;
        @BindView(R.id.tv_taskdetail_transporter_visit_count_info)
        TextView tvTaskdetailTransporterVisitCountInfo;
        @BindView(R.id.tv_taskdetail_transporter_visit_connections)
        TextView tvTaskdetailTransporterVisitConnections;
        @BindView(R.id.tv_taskdetail_transporter_visit_lastmouth_cnt)
        TextView tvTaskdetailTransporterVisitLastmouthCnt;
        @BindView(R.id.tv_taskdetail_transporter_visit_all_cnt)
        TextView tvTaskdetailTransporterVisitAllCnt;
        @BindView(R.id.tv_taskdetail_transporter_visit_last_order)
        TextView tvTaskdetailTransporterVisitLastOrder;
        @BindView(R.id.tv_taskdetail_transporter_visit_verify_pass)
        TextView tvTaskdetailTransporterVisitVerifyPass;
        @BindView(R.id.tv_taskdetail_transporter_visit_active)
        TextView tvTaskdetailTransporterVisitActive;
        @BindView(R.id.tv_taskdetail_transporter_visit_register)
        TextView tvTaskdetailTransporterVisitRegister;
        @BindView(R.id.ll_tasksupplier_holder)
        LinearLayout llTasksupplierHolder;

        @BindView(R.id.tv_taskdetail_feedback)
        TextView tvTaskDetailFeedback;
        @BindView(R.id.tv_recent_visit_time)
        TextView tvRecentVisitTime;
        @BindView(R.id.tv_recent_result)
        TextView tvRecentResult;
        @BindView(R.id.tv_recent_visit_seven_times)
        TextView tvRecentVisitSevenTimes;
    }

    /**
     * Draws one merchant row of item_taskdetail_holder. Like the rider holder, it resets every
     * visibility and listener on each update because holders are reused.
     */
    @ItemViewId(R.layout.item_taskdetail_holder)
    public static class TaskDetailSupplierListHolder extends ModelAdapter.ViewHolder<SupplierInfoBean> {

        @Override
        public void update(final SupplierInfoBean data, final ModelAdapter<SupplierInfoBean> adapter) {
            tvTaskdetailSupplierName.setText(data.getSupplierName());

            // Reads back the values stored by setObject and setObject2 in onCreate.
            final long taskId = (long)adapter.getObject();

            final int taskObject = (Integer)adapter.getObject2();

            // Only taskStatus 1 shows the visit and call buttons.
            if(data.getTaskStatus() != 1) {
                tvVisit.setVisibility(View.GONE);
                ivTaskdetailCall.setVisibility(View.GONE);
            } else {
                tvVisit.setVisibility(View.VISIBLE);
                ivTaskdetailCall.setVisibility(View.VISIBLE);
            }

            // The coupon icon appears only when showCoupon equals 1; any other value hides it.
            ivTaskdetailSupplierCoupon.setVisibility(data.getShowCoupon() == 1 ? View.VISIBLE : View.GONE);


            // Unlike the rider row, no target id is passed, the constant is 1 and the merchant
            // phone string goes through unchanged. taskObject is still offset by 1000.
            ivTaskdetailCall.setOnClickListener(v -> {
                DialogUtils.showCallRequestDialog(adapter.getContext(), taskId, null,
                        1,  taskObject + 1000, data.getSupplierPhone(), null);
            });

            // Each count is followed by four &nbsp; so that Html.fromHtml keeps the gaps, which
            // plain spaces would collapse.
            String phoneCount = "<font color=\"#333333\">拨打数：</font><font color=\"#6498fb\">" + data.getPhoneVisitCount() + "</font>&nbsp;&nbsp;&nbsp;&nbsp;";
            String connectCount = "<font color=\"#333333\">接通数：</font><font color=\"#6498fb\">" + data.getPhoneVisitEffectiveCount() + "</font>&nbsp;&nbsp;&nbsp;&nbsp;";
            String indeedCount = "<font color=\"#333333\">上门数：</font><font color=\"#6498fb\">" + data.getIndeedVisitCount() + "</font>&nbsp;&nbsp;&nbsp;&nbsp;";
            // The three counts are joined into one HTML string so each label and number keeps its
            // own font colour in a single TextView.
            tvTaskdetailCountInfo.setText(Html.fromHtml(phoneCount + connectCount + indeedCount));

            // Logistical shops open the customer detail as type 1 and all other merchants as type
            // 3. As with riders, taskStatus 1 passes the real taskId and the template pageId,
            // while other statuses pass 0 for both. The row's data object goes along too.
            llTasksupplierHolder.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if(data.getTaskStatus() == 1) {
                        Integer pageId = data.isUseVisitTemplate() ? data.getPageId() : null;
                        adapter.getContext().startActivity(CustomerDetailActivity.createCustomerIntent((Activity)adapter.getContext(),
                                data.isLogisticalShop() ? 1 : 3,
                                taskId, data.getSupplierId(), inspecting, data, pageId));
                    } else {
                        adapter.getContext().startActivity(CustomerDetailActivity.createCustomerIntent((Activity)adapter.getContext(),
                                data.isLogisticalShop() ? 1 : 3,
                                (long)0, data.getSupplierId(), inspecting, data, 0));
                    }
                }
            });

            // Template rows open the visit screen with the merchant's coordinates. Other rows open
            // the visit form with a new KAVisitBean built from the supplier id.
            tvVisit.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    if (data.isUseVisitTemplate())
                        adapter.getContext().startActivity(VisitActivity.newIntentWithOperation(adapter.getContext(), data.getPageId(),
                            data.getSupplierId(), data.getSupplierName(), taskId,data.getLat(), data.getLng()));
                    else {
                        adapter.getContext().startActivity(KAAddVisitActivity.createVisitIntent(adapter.getContext(), new KAVisitBean(-1, data.getSupplierId(),1)));
                    }
                }
            });

        }

        @BindView(R.id.tv_taskdetail_supplier_name)
        TextView tvTaskdetailSupplierName;
        @BindView(R.id.iv_taskdetail_supplier_coupon)
        ImageView ivTaskdetailSupplierCoupon;
        @BindView(R.id.iv_taskdetail_call)
        ImageView ivTaskdetailCall;
        @BindView(R.id.tv_taskdetail_count_info)
        TextView tvTaskdetailCountInfo;
        @BindView(R.id.ll_tasksupplier_holder)
        LinearLayout llTasksupplierHolder;
        @BindView(R.id.tvVisit)
        TextView tvVisit;
    }

}
