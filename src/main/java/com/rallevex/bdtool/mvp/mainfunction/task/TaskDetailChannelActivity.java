/*
 * Shows one channel task: a header with title, period, counts and progress, and a paged,
 * filterable list of the task's suppliers in which each row offers visit, coupon, call and
 * login-account actions. Control runs from initView, which builds the presenter and reads the
 * intent extras, to presenter.loadTaskDetail, whose result arrives in showTaskDetail. That
 * triggers loadSuppliers, whose pages come back through showSupplierList or onSupplierListError.
 * The page field is the shared cursor: refresh, filter changes and account events reset it to 1,
 * load-more raises it, and a failed load lowers it again. The static taskId and inspecting fields
 * are written by the activity and read by the static row holder.
 */
package com.rallevex.bdtool.mvp.mainfunction.task;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.text.SpannableStringBuilder;
import android.text.TextUtils;
import android.text.style.ForegroundColorSpan;
import android.view.Gravity;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.core.app.ActivityOptionsCompat;
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.BindView;

import com.annimon.stream.Stream;
import com.blankj.utilcode.util.ConvertUtils;
import com.blankj.utilcode.util.SpanUtils;
import com.blankj.utilcode.util.TimeUtils;
import com.blankj.utilcode.util.Utils;
import com.rallevex.bdtool.R;
import com.rallevex.bdtool.base.BaseToolbarActivity;
import com.rallevex.bdtool.entity.IdNameBean;
import com.rallevex.bdtool.entity.SupplierInfoBean;
import com.rallevex.bdtool.entity.SupplierInfoListBean;
import com.rallevex.bdtool.entity.TaskDetailBean;
import com.rallevex.bdtool.entity.kavisit.KAVisitBean;
import com.rallevex.bdtool.flutter.visit.VisitActivity;
import com.rallevex.bdtool.mvp.maincustomer.coupon.CouponAddActivity;
import com.rallevex.bdtool.mvp.maincustomer.customermodule.CustomerDetailActivity;
import com.rallevex.bdtool.mvp.maincustomer.kavisit.KAAddVisitActivity;
import com.rallevex.bdtool.mvp.mainfunction.newlyaddedcoupon.rechargeapply.RechargeRebateActivity;
import com.rallevex.bdtool.mvp.mainfunction.newlyaddedcoupon.reversalOrder.add.AddReversalOrderActivity;
import com.rallevex.bdtool.mvp.mainfunction.task.gridItem.ChannelItemAdapter;
import com.rallevex.bdtool.mvp.modulelogin.channel.change.detail.AccountChangeDetailActivity;
import com.rallevex.bdtool.mvp.modulelogin.channel.event.AccountConfigEvent;
import com.rallevex.bdtool.mvp.modulelogin.channel.event.VerifyPhoneEvent;
import com.rallevex.bdtool.mvp.modulelogin.channel.verify.VerifyActivity;
import com.rallevex.bdtool.mvp.search.task.TaskDaDaSearchActivity;
import com.rallevex.bdtool.mvp.search.task.TaskSupplierSearchActivity;
import com.rallevex.bdtool.utils.DialogUtils;
import com.rallevex.bdtool.utils.gson.GsonUtils;
import com.rallevex.bdtool.view.FilterSortViewV2;
import com.rallevex.bdtool.view.RefreshLayout;
import com.pelbeza.commons.adapter.ModelAdapter;
import com.pelbeza.commons.adapter.annotation.ItemViewId;
import com.pelbeza.commons.tools.Toasts;
import com.pelbeza.commons.tools.Util;

import java.util.ArrayList;
import java.util.Date;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class TaskDetailChannelActivity extends BaseToolbarActivity implements TaskDetailChannelContract.View, FilterSortViewV2.OnItemClickListener {

    @BindView(R.id.tv_taskdetail_name)
    TextView tvTaskdetailName;
    @BindView(R.id.lv_taskdetail)
    ListView lvTaskdetail;
    @BindView(R.id.tv_error)
    TextView tvError;
    @BindView(R.id.refreshLayout)
    RefreshLayout refreshLayout;

    @BindView(R.id.tv_taskdetail_supplier_count)
    TextView tvTaskdetailSupplierCount;

    @BindView(R.id.tvDoneCount)
    TextView tvDoneCount;
    @BindView(R.id.tvTotalCount)
    TextView tvTotalCount;

    @BindView(R.id.tv_taskdetail_time)
    TextView tvTaskdetailTime;
    @BindView(R.id.tv_taskdetail_task_process)
    TextView tvTaskdetailTaskProcess;
    @BindView(R.id.tv_taskdetail_task_result)
    TextView tvTaskdetailTaskResult;
    @BindView(R.id.ll_task_process_layout)
    LinearLayout llTaskProcessLayout;
    @BindView(R.id.filter_task_detail)
    FilterSortViewV2 filterTaskDetail;
    @BindView(R.id.tv_public_policy)
    TextView tvPublicPolicy;
    /**
     * Set from the return value of addActionBarIcon; the search click reads it as the shared
     * element of the screen transition.
     */
    ImageView searchIcon;
    private TaskDetailChannelContract.Present presenter;
    private ModelAdapter<SupplierInfoBean> adapter;
    /**
     * The 1-based page number last requested. showSupplierList also uses it to decide whether a
     * response replaces the list or is appended to it.
     */
    private int page = 1;
    /**
     * Set in showTaskDetail before the first supplier page is requested, so showTaskProgress can
     * read it when page 1 arrives.
     */
    TaskDetailBean taskDetail;
    /**
     * Static so the static row holder can read it; each new instance of this activity overwrites
     * it with its own task id.
     */
    public static long taskId;
    /**
     * Replaced by the task detail's inspecting value in showTaskDetail, then passed on by the
     * search button and by row clicks; until the detail arrives the initial value is used.
     */
    public static int inspecting = 3;

    @Override
    protected int contentView() {
        return R.layout.activity_task_channel_detail;
    }

    /**
     * Packs the three task arguments as extras; initView hands the whole extras bundle to
     * presenter.readArguments.
     */
    public static Intent createIntent(Context context, long taskId, int taskObject, int taskType) {
        Intent intent = new Intent(context, TaskDetailChannelActivity.class);
        intent.putExtra("taskid", taskId);
        intent.putExtra("taskObject", taskObject);
        intent.putExtra("taskType", taskType);
        return intent;
    }

    @Override
    protected void initView() {
        EventBus.getDefault().register(this);
        // The new presenter is not stored here. The next line relies on it having passed itself to
        // setPresenter, which is the only place the presenter field is assigned.
        new TaskDetailChannelPresent(this, this);
        presenter.readArguments(getIntent().getExtras());
        // Copied into the static field so row click handlers in the holder can use it.
        taskId = presenter.getTaskId();
        setTitle("渠道任务详情");
        // initFilterView (through initSortItems) and initListView both query the presenter's task
        // object, type and id, so they must run after readArguments.
        initFilterView();
        initListView();
        initSearchButton();
    }

    @Override
    protected void initData() {
        // Only the task detail is requested here; the first supplier page follows from
        // showTaskDetail.
        presenter.loadTaskDetail();
    }

    @Override
    protected void initListener() {
        refreshLayout.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                tvError.setVisibility(View.GONE);
                // Pull-to-refresh restarts from the first page, so showSupplierList replaces the
                // rows instead of appending to them.
                page = 1;
                loadSuppliers();
            }
        });
        refreshLayout.setOnLoadListener(new RefreshLayout.OnLoadListener() {
            @Override
            public void onLoadMore() {
                // The page is raised before the request. If the request fails, onSupplierListError
                // lowers it again so the next load-more asks for the same page.
                ++page;
                loadSuppliers();
            }
        });
    }

    @Override
    public void showTaskDetail(TaskDetailBean taskDetailBean) {
        this.taskDetail = taskDetailBean;
        // Stored in the static field so later searches and row clicks use this task's value.
        TaskDetailChannelActivity.inspecting = taskDetailBean.getInspecting();

        tvTaskdetailName.setText(taskDetailBean.getTaskTitle());

        showSupplierCount(taskDetailBean.getSupplierCount());

        tvTaskdetailTime.setText("任务期间：" + taskDetailBean.getTaskEffectTime() + " - " + taskDetailBean.getTaskExpireTime());
        // Supplier loading starts only after taskDetail is set, because page 1 results call
        // showTaskProgress, which reads it.
        loadSuppliers();
        // The progress block is shown only when getTaskProgress is 1; its texts are filled later
        // by showTaskProgress.
        if (taskDetailBean.getTaskProgress() == 1) {
            llTaskProcessLayout.setVisibility(View.VISIBLE);
        } else {
            llTaskProcessLayout.setVisibility(View.GONE);
        }
        updateCountTexts(taskDetailBean);
    }

    @Override
    public void showSupplierList(int totalCount, SupplierInfoListBean supplierListBean) {
        // A first page with a null or empty list clears the adapter and shows a toast. On later
        // pages a null result leaves the current rows untouched.
        if (page == 1 && (supplierListBean.getSupplierList() == null || supplierListBean.getSupplierList().size() == 0)) {
            adapter.setItems(supplierListBean.getSupplierList());
            Toasts.shortToast("暂无商户");
        } else {
            if (page == 1) {
                // In this branch page 1 has a non-empty list, so get(0) exists. The first row's
                // supplier type decides whether the result line and the result extra are shown.
                if (supplierListBean.getSupplierList() != null && supplierListBean.getSupplierList().get(0) != null) {
                    showTaskProgress(supplierListBean.getSupplierList().get(0).getSupplierType());
                }
                adapter.setItems(supplierListBean.getSupplierList());
            } else {
                if (supplierListBean.getSupplierList() != null) {
                    adapter.addItems(supplierListBean.getSupplierList());
                }
            }
        }
        refreshLayout.setRefreshing(false);
        // Load-more stays on only while a page returns at least 10 rows, so a short page is
        // treated as the last one. A page of 10 enables it; a page of 7 or a null list turns it
        // off.
        refreshLayout.setEnableLoadMore(supplierListBean.getSupplierList() == null || supplierListBean.getSupplierList().size() < 10 ? false : true);
        refreshLayout.finishLoadMore();
    }

    @Override
    public void onSupplierListError() {
        // The error text appears only when the first page fails. A failed later page keeps the
        // rows already shown and steps page back, for example from 3 to 2, so the next load-more
        // retries page 3.
        tvError.setVisibility(page == 1 ? View.VISIBLE : View.GONE);
        if (page > 1) {
            --page;
        }
        refreshLayout.setRefreshing(false);
        refreshLayout.finishLoadMore();
    }

    @Override
    public void setPresenter(@NonNull TaskDetailChannelContract.Present presenter) {
        this.presenter = presenter;
    }

    @Override
    public void finishLoading() {
        // Called when the task detail itself could not be loaded; load-more is switched off
        // because no supplier list was started.
        Toasts.shortToast("获取任务失败，请重试");
        refreshLayout.setRefreshing(false);
        refreshLayout.setEnableLoadMore(false);
        refreshLayout.finishLoadMore();
    }

    public void loadSuppliers() {
        // Requests whatever page currently holds, so callers set page first.
        presenter.loadSuppliers(page);
    }

    public void initListView() {
        refreshLayout.setColorSchemeResources(android.R.color.holo_blue_light);
        adapter = new ModelAdapter<>(this, TaskDetailChannelListHolder.class);
        // The row holder reads these back with casts to Long and Integer, so the presenter's task
        // id and task object must box to those types.
        adapter.setObject(presenter.getTaskId());
        adapter.setObject2(presenter.getTaskObject());
        refreshLayout.bindListView(lvTaskdetail, adapter);
        // Kept off until showSupplierList sees a full page.
        refreshLayout.setEnableLoadMore(false);
    }

    public void showSupplierCount(int count) {
        String tip = "商户数量：" + count;
        SpannableStringBuilder tipBuilder = new SpannableStringBuilder(tip);
        // The span starts at index 5, the length of the five-character label before the count, so
        // only the number is colored. A count of 12 gives a 7-character string and colors indices
        // 5 to 7. Changing the label text means changing this offset.
        tipBuilder.setSpan(new ForegroundColorSpan(getResources().getColor(R.color.c_ff7043)), 5, tip.length(),
                0);
        tvTaskdetailSupplierCount.setText(tipBuilder);

    }

    public void showTaskProgress(int supplierType) {
        // Reads taskDetail, so this must not run before showTaskDetail; it is called from
        // showSupplierList on each non-empty first page.
        String tip = "任务进度：" + taskDetail.getCompleteProcess();
        SpannableStringBuilder tipBuilder = new SpannableStringBuilder(tip);
        tipBuilder.setSpan(new ForegroundColorSpan(getResources().getColor(R.color.c_6498fb)), 5, tip.length(),
                0);
        tvTaskdetailTaskProcess.setText(tipBuilder);

        // For supplier type 3 the result text is left as it was, and the click below puts no
        // result list into the intent.
        if (supplierType != 3) {
            String tip2 = "任务结果：" + taskDetail.getCompleteResult();
            SpannableStringBuilder tipBuilder2 = new SpannableStringBuilder(tip2);
            tipBuilder2.setSpan(new ForegroundColorSpan(getResources().getColor(R.color.c_6498fb)), 5, tip2.length(),
                    0);
            tvTaskdetailTaskResult.setText(tipBuilder2);
        }
        tvPublicPolicy.setText(taskDetail.getTaskPolicy());
        // The listener is replaced on every call, so it captures the supplierType of the latest
        // first page.
        llTaskProcessLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Intent intent = new Intent(TaskDetailChannelActivity.this, TaskProcessActivity.class);
                ArrayList beanList = new ArrayList<>();
                // addAll throws if getTaskProcess returns null, and the items must be Parcelable
                // for putParcelableArrayListExtra.
                beanList.addAll(taskDetail.getTaskProcess());
                intent.putParcelableArrayListExtra("process", beanList);
                intent.putExtra("supplierType", supplierType);
                if (supplierType != 3) {
                    ArrayList resultBeanList = new ArrayList<>();
                    resultBeanList.addAll(taskDetail.getTaskResult());
                    intent.putParcelableArrayListExtra("result", resultBeanList);
                }
                startActivity(intent);
            }
        });
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Pairs with the register in initView; without it the bus would keep delivering events to
        // this destroyed activity.
        EventBus.getDefault().unregister(this);
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(AccountConfigEvent accountConfigEvent) {
        showAccountConfigResult(accountConfigEvent);
    }

    private void showAccountConfigResult(AccountConfigEvent accountConfigEvent) {
        // A null event does nothing.
        if (accountConfigEvent == null) {
            return;
        }
        SpanUtils spanUtils = new SpanUtils();
        // Only code 0 shows the success dialog and reloads from page 1, so that the result
        // replaces the list. Other codes show nothing.
        if (accountConfigEvent.getMode() == 0) {
            // An empty account string adds nothing to the message.
            String msg = accountConfigEvent.getAccount();
            DialogUtils.showSimpleTipsDialog(this, R.mipmap.icon_task_config_success, spanUtils
                    .append("登录账号设置成功")
                    .setForegroundColor(ContextCompat.getColor(Utils.getApp(), R.color.text_black))
                    .setFontSize(18, true)
                    .setBold()
                    .append("\n\n该商户的「星途跑腿APP」登录账号已设置为手机号码" + (TextUtils.isEmpty(msg) ? "" : msg) + "，登录密码已通过短信发送至此手机，请通知商户查看短信息。")
                    .setForegroundColor(ContextCompat.getColor(Utils.getApp(), R.color.text_gray))
                    .setFontSize(15, true)
                    .create(), "我知道了", null);
            page = 1;
            loadSuppliers();
        }
    }

    private void initSearchButton() {
        searchIcon = addActionBarIcon(R.mipmap.ic_search_black, new View.OnClickListener() {
            @Override
            @SuppressLint("RestrictedApi")
            public void onClick(View v) {
                ActivityOptionsCompat optionsCompat = ActivityOptionsCompat.makeSceneTransitionAnimation(
                        getActivity(), searchIcon, getString(R.string.transition_name_search));
                Intent intent;
                // Task object 1 opens one search screen and any other value opens the other. The
                // two createIntent calls take inspecting and task object in different argument
                // positions, so keep each call's order as it is.
                if (presenter.getTaskObject() == 1) {
                    intent = TaskDaDaSearchActivity.createIntent(TaskDetailChannelActivity.this, presenter.getTaskId(), inspecting, presenter.getTaskObject());
                } else {
                    intent = TaskSupplierSearchActivity.createIntent(TaskDetailChannelActivity.this, presenter.getTaskId(), presenter.getTaskObject(), inspecting);
                }
                // Starts the search with request code 111, using the search icon as the shared
                // element of the transition.
                startActivityForResult(intent, 111, optionsCompat.toBundle());
            }
        });
    }

    public void initFilterView() {
        // Right-aligns the filter bar's content and leaves 24dp of padding on its right.
        RelativeLayout rlFilterLayout = (RelativeLayout) filterTaskDetail.findViewById(R.id.rl_filter_layout);
        rlFilterLayout.setGravity(Gravity.RIGHT);
        rlFilterLayout.setPadding(0, 0, ConvertUtils.dp2px(24), 0);

        filterTaskDetail.setVisibility(View.VISIBLE);
        // The four groups are numbered 0 to 3 in the order they are added, and onItemClick2 reads
        // them by those numbers. Reordering or inserting a group changes which presenter setter
        // receives which selection. In each group, id 0 is the preselected default.
        filterTaskDetail.addSingleChoiceGroup("绑定BD码", new FilterSortViewV2.Item(0, "全部", true),
                new FilterSortViewV2.Item(1, "已绑码", false),
                new FilterSortViewV2.Item(2, "未绑码", false));
        filterTaskDetail.addSingleChoiceGroup("拜访商户", new FilterSortViewV2.Item(0, "全部", true),
                new FilterSortViewV2.Item(1, "完成拜访", false),
                new FilterSortViewV2.Item(2, "未完成拜访", false));
        filterTaskDetail.addSingleChoiceGroup("单量提升", new FilterSortViewV2.Item(0, "全部", true),
                new FilterSortViewV2.Item(1, "完成提升", false),
                new FilterSortViewV2.Item(2, "未完成提升", false));
        filterTaskDetail.addSingleChoiceGroup("运费提升", new FilterSortViewV2.Item(0, "全部", true),
                new FilterSortViewV2.Item(1, "完成提升", false),
                new FilterSortViewV2.Item(2, "未完成提升", false));
        initSortItems();
        filterTaskDetail.setItemClickListener(this);
    }

    private void initSortItems() {
        int supplierObject = presenter.getTaskObject();
        int supplierType = presenter.getTaskType();
        // The sort section exists only when the task object is 2 and the task type is 1. There the
        // sort with id 1 is the default, and it is pushed to the presenter right away so the first
        // load uses it. In every other case the sort area is hidden and setSortType is not called
        // here.
        if (supplierObject == 2 && supplierType == 1)
        {
            filterTaskDetail.findViewById(R.id.fl_tag_sort).setVisibility(View.VISIBLE);
            filterTaskDetail.addSortItem(new FilterSortViewV2.Item(1, "距离最近排前 （默认）", true));
            filterTaskDetail.addSortItem(new FilterSortViewV2.Item(11, "末单时间最早排前", false));
            filterTaskDetail.addSortItem(new FilterSortViewV2.Item(12, "末单时间最晚排前", false));
            filterTaskDetail.addSortItem(new FilterSortViewV2.Item(13, "首单时间最早排前", false));
            filterTaskDetail.addSortItem(new FilterSortViewV2.Item(14, "首单时间最晚排前", false));
            presenter.setSortType(1);
        }
        else
        {
            filterTaskDetail.findViewById(R.id.fl_tag_sort).setVisibility(View.GONE);
        }
    }

    @Override
    public void onItemClick2(FilterSortViewV2.Item item) {
        // Only confirming the filter or picking a sort reloads; other item clicks are ignored
        // here.
        if (item.getType() == FilterSortViewV2.ItemType.OK || item.getType() == FilterSortViewV2.ItemType.SORT) {
            // Each setter receives the selection of the group with that index, in the order the
            // groups were added in initFilterView.
            presenter.setSupplierType(filterTaskDetail.getSelectedFilterId(0));
            presenter.setStatusFilter(filterTaskDetail.getSelectedFilterId(1));
            presenter.setAreaFilter(filterTaskDetail.getSelectedFilterId(2));
            presenter.setPageSize(filterTaskDetail.getSelectedFilterId(3));
            presenter.setSortType(filterTaskDetail.getSortSelectedId());
            // Closes the panel and restarts paging at 1 so the filtered result replaces the list.
            filterTaskDetail.close();
            page = 1;
            loadSuppliers();
        }
    }

    /**
     * 收到手机号码验证关闭事件后刷新列表
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(VerifyPhoneEvent event) {
        // Only the CLOSE action reloads, and it requests the current page without resetting it.
        if (event != null && event.getAction() == VerifyPhoneEvent.Action.CLOSE) {
            loadSuppliers();
        }
    }

    /**
     * 刷新已绑码、已拜访对象数量
     *
     * @param taskDetail 任务接口数据
     */
    private void updateCountTexts(TaskDetailBean taskDetail) {
        int total = 0, done = 0;
        // A null detail shows both counts as 0.
        if (taskDetail != null) {
            total = taskDetail.getTotalSupplierCount();
            done = taskDetail.getFinishSupplierCount();
        }

        tvDoneCount.setText("已绑码&已拜访对象数量：" + done);
        tvTotalCount.setText("总数量：" + total);
    }

    @ItemViewId(R.layout.item_taskdetail_channel_holder)
    public static class TaskDetailChannelListHolder extends ModelAdapter.ViewHolder<SupplierInfoBean> {
        @BindView(R.id.tvName)
        TextView tvName;
        @BindView(R.id.tvAddress)
        TextView tvAddress;
        @BindView(R.id.tvRegTime)
        TextView tvRegTime;
        @BindView(R.id.tvCommerceId)
        TextView tvCommerceId;
        @BindView(R.id.tvCommerceAccount)
        TextView tvCommerceAccount;
        @BindView(R.id.tvClientId)
        TextView tvClientId;
        @BindView(R.id.tvClientBD)
        TextView tvClientBD;
        @BindView(R.id.tvClientName)
        TextView tvClientName;
        @BindView(R.id.tvCall)
        TextView tvCall;
        @BindView(R.id.tvDispatchCoupon)
        TextView tvDispatchCoupon;
        @BindView(R.id.tvVisit)
        TextView tvVisit;
        @BindView(R.id.llInfoSupplier)
        LinearLayout llInfoSupplier;
        @BindView(R.id.llInfoPerson)
        LinearLayout llInfoPerson;
        @BindView(R.id.tvPersonAddressDistance)
        TextView tvPersonAddressDistance;
        @BindView(R.id.tvAddressDistance)
        TextView tvAddressDistance;
        @BindView(R.id.tvPersonName)
        TextView tvPersonName;
        @BindView(R.id.tvPersonAddress)
        TextView tvPersonAddress;
        @BindView(R.id.tvPersonTime)
        TextView tvPersonTime;
        @BindView(R.id.tvPersonId)
        TextView tvPersonId;
        @BindView(R.id.tvPersonPhone)
        TextView tvPersonPhone;
        @BindView(R.id.recycle_view)
        RecyclerView gridLayout;
        @BindView(R.id.tvSetAccount)
        TextView tvSetAccount;

        @Override
        public void update(SupplierInfoBean model, ModelAdapter<SupplierInfoBean> adapter) {
            // Supplier type 5 uses the person layout and any other type uses the supplier layout;
            // each branch shows its own block and hides the other.
            if (model.getSupplierType() == 5) {
                bindPersonInfo(model, adapter);
            } else {
                bindSupplierInfo(model, adapter);
            }

            initChannelGrid(adapter, model);

            // bindActions runs last on purpose. It first hides the visit, coupon, call and account
            // buttons and then shows only those listed in actionSet, which overrides the
            // taskStatus-based tvVisit visibility set by bindPersonActions or bindSupplierActions.
            // The tvCall visibility that bindActions then sets from taskStatus is final.
            bindActions(model, adapter);
        }

        /**
         * Empty name, address, distance and phone values are shown as empty strings.
         */
        private void bindPersonInfo(SupplierInfoBean supplierInfo, ModelAdapter<SupplierInfoBean> adapter) {
            llInfoPerson.setVisibility(View.VISIBLE);
            llInfoSupplier.setVisibility(View.GONE);

            long supplierId = supplierInfo.getSupplierId();
            long supplierRegisterTime = supplierInfo.getSupplierRegisterTime();
            String supplierLoginPhone = supplierInfo.getSupplierLoginPhone();
            String supplierName = supplierInfo.getSupplierName();
            String supplierAddress = supplierInfo.getSupplierAddress();
            String distanceLabel = supplierInfo.getDistanceLabel();

            tvPersonName.setText(TextUtils.isEmpty(supplierName) ? "" : supplierName);
            tvPersonAddress.setText("高频地址：" + (TextUtils.isEmpty(supplierAddress) ? "" : supplierAddress));
            tvPersonAddressDistance.setText(TextUtils.isEmpty(distanceLabel) ? "" : distanceLabel);
            // The register time is in seconds and is multiplied by 1000 to give milliseconds for
            // Date; for example, 86400 becomes 86,400,000 ms.
            tvPersonTime.setText("注册时间：" + TimeUtils.date2String(new Date(supplierRegisterTime * 1000), "yyyy-MM-dd"));
            tvPersonId.setText("用户ID：" + supplierId);
            tvPersonPhone.setText("手机号码：" + (TextUtils.isEmpty(supplierLoginPhone) ? "" : supplierLoginPhone));

            bindPersonActions(adapter, supplierInfo);
        }

        private void bindSupplierInfo(SupplierInfoBean supplierInfo, ModelAdapter<SupplierInfoBean> adapter) {
            llInfoPerson.setVisibility(View.GONE);
            llInfoSupplier.setVisibility(View.VISIBLE);

            String supplierName = supplierInfo.getSupplierName();
            String supplierAddress = supplierInfo.getSupplierAddress();
            long supplierRegisterTime = supplierInfo.getSupplierRegisterTime();
            long supplierId = supplierInfo.getSupplierId();
            String supplierLoginPhone = supplierInfo.getSupplierLoginPhone();
            long parentSupplierId = supplierInfo.getParentSupplierId();
            String parentSupplierBindBdInfo = supplierInfo.getParentSupplierBindBdInfo();
            String parentSupplierName = supplierInfo.getParentSupplierName();
            String distanceLabel = supplierInfo.getDistanceLabel();

            // Unlike the other fields, the name is set without an empty check.
            tvName.setText(supplierName);
            tvAddress.setText("发单地址:" + (TextUtils.isEmpty(supplierAddress) ? "" : supplierAddress));
            tvRegTime.setText("注册时间:" + TimeUtils.date2String(new Date(supplierRegisterTime * 1000), "yyyy-MM-dd"));
            tvAddressDistance.setText(TextUtils.isEmpty(distanceLabel) ? "" : distanceLabel);
            tvCommerceId.setText("门店ID:" + supplierId);
            // An empty login phone shows a placeholder instead of an empty value.
            tvCommerceAccount.setText("登录账号:" + (TextUtils.isEmpty(supplierLoginPhone) ? "未设置" : supplierLoginPhone));
            tvClientId.setText("大客户ID:" + parentSupplierId);
            tvClientBD.setText("大客户绑码BD:" + (TextUtils.isEmpty(parentSupplierBindBdInfo) ? "" : parentSupplierBindBdInfo));

            bindSupplierActions(adapter, supplierInfo);
        }

        private void bindActions(SupplierInfoBean supplierInfoBean, ModelAdapter<SupplierInfoBean> adapter) {
            // Keys are the codes used in actionSet: 1 visit, 2 coupon, 3 call, 4 login account.
            Map<String, TextView> menus = new LinkedHashMap<>();
            menus.put("1", tvVisit);
            menus.put("2", tvDispatchCoupon);
            menus.put("3", tvCall);
            menus.put("4", tvSetAccount);
            // All four start hidden so a recycled row doesn't keep buttons from its previous
            // supplier.
            for (String key : menus.keySet()) {
                menus.get(key).setVisibility(View.GONE);
            }
            String actionSet = supplierInfoBean.getActionSet();
            if (!TextUtils.isEmpty(actionSet)) {
                // Codes are split on commas only. "1,3" shows visit and call, while unknown codes,
                // or codes with spaces such as " 3", are skipped.
                String[] orders = actionSet.split(",");
                for (String key : orders) {
                    if (key == null || !menus.containsKey(key)) continue;
                    menus.get(key).setVisibility(View.VISIBLE);
                }
            }

            // These casts depend on initListView storing a Long and an Integer on the adapter.
            long taskId = (Long) adapter.getObject();
            int supplierType = (Integer) adapter.getObject2();

            // This overrides the actionSet choice for the call button: it is shown exactly when
            // taskStatus is 1, whether or not code 3 was listed.
            if (supplierInfoBean.getTaskStatus() != 1) {
                tvCall.setVisibility(View.GONE);
            } else {
                tvCall.setVisibility(View.VISIBLE);
            }
            tvCall.setOnClickListener(v -> {
                DialogUtils.showCallRequestDialog(adapter.getContext(), taskId,
                        null, 1, supplierType + 1000,
                        supplierInfoBean.getSupplierPhone(), null);
            });

            // A non-empty login phone means an account already exists, which switches both the
            // button label and the dialog chosen in showAccountDialog.
            boolean isReByLoginPhone = !TextUtils.isEmpty(supplierInfoBean.getSupplierLoginPhone());
            int modifySupplierPhoneApplyId = supplierInfoBean.getModifySupplierPhoneApplyId();

            // One SpanUtils per bind is handed to the click handler, which appends the dialog text
            // to it.
            SpanUtils spanUtils = new SpanUtils();
            tvSetAccount.setText(isReByLoginPhone ? "修改登录账号" : "设置登录账号");
            tvSetAccount.setOnClickListener(v -> {
                showAccountDialog(isReByLoginPhone, modifySupplierPhoneApplyId, adapter, supplierInfoBean, spanUtils, v);
            });


        }

        private void bindPersonActions(ModelAdapter<SupplierInfoBean> adapter, SupplierInfoBean supplierInfo) {
            llInfoPerson.setOnClickListener(v -> onPersonInfoClick(supplierInfo, adapter, v));

            tvDispatchCoupon.setOnClickListener(v -> onPersonCouponClick(adapter, supplierInfo, v));

            // This visibility is replaced by bindActions, which runs after this method in update.
            if (supplierInfo.getTaskStatus() != 1) {
                tvVisit.setVisibility(View.GONE);
            } else {
                tvVisit.setVisibility(View.VISIBLE);
            }

            tvVisit.setOnClickListener(v -> {
                long taskId = (Long) adapter.getObject();
                // Rows using a visit template open VisitActivity with the page id, task id and
                // coordinates; other rows open the KA visit form with the supplier attached.
                if (supplierInfo.isUseVisitTemplate()) {
                    adapter.getContext().startActivity(VisitActivity.newIntentWithOperation(adapter.getContext(),
                            supplierInfo.getPageId(), supplierInfo.getSupplierId(), supplierInfo.getSupplierName(), taskId, supplierInfo.getLat(), supplierInfo.getLng()));
                } else {
                    adapter.getContext().startActivity(KAAddVisitActivity.createVisitIntentWithSupplier(adapter.getContext(),
                            new KAVisitBean(-1, supplierInfo.getSupplierId(), 8),
                            supplierInfo, 1));
                }

            });
        }

        private void bindSupplierActions(ModelAdapter<SupplierInfoBean> adapter, SupplierInfoBean supplierInfo) {
            llInfoSupplier.setOnClickListener(v -> onSupplierInfoClick(supplierInfo, adapter, v));

            tvDispatchCoupon.setOnClickListener(v -> onSupplierCouponClick(adapter, supplierInfo, v));

            // As in the person path, this visibility is later replaced by bindActions.
            if (supplierInfo.getTaskStatus() != 1) {
                tvVisit.setVisibility(View.GONE);
            } else {
                tvVisit.setVisibility(View.VISIBLE);
            }

            tvVisit.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    long taskId = (Long) adapter.getObject();
                    // Template rows open VisitActivity; other rows open the KA visit form without
                    // the supplier object, unlike the person path.
                    if (supplierInfo.isUseVisitTemplate()) {
                        adapter.getContext().startActivity(VisitActivity.newIntentWithOperation(adapter.getContext(),
                                supplierInfo.getPageId(), supplierInfo.getSupplierId(), supplierInfo.getSupplierName(), taskId, supplierInfo.getLat(), supplierInfo.getLng()));
                    } else {
                        adapter.getContext().startActivity(KAAddVisitActivity.createVisitIntent(adapter.getContext(),
                                new KAVisitBean(-1, supplierInfo.getSupplierId(), 1)));
                    }
                }
            });
        }

        private void initChannelGrid(ModelAdapter<SupplierInfoBean> adapter, SupplierInfoBean supplierInfoBean) {
            // A new 2-column layout manager and grid adapter are built on every bind, so the grid
            // always shows the current supplier. Nested scrolling is off so the grid scrolls with
            // the list rather than on its own.
            GridLayoutManager gridLayoutManager = new GridLayoutManager(adapter.getContext(), 2);
            gridLayout.setNestedScrollingEnabled(false);
            gridLayout.setLayoutManager(gridLayoutManager);
            ChannelItemAdapter gridAdapter = new ChannelItemAdapter(supplierInfoBean);
            gridLayout.setAdapter(gridAdapter);
        }

        private void onSupplierInfoClick(SupplierInfoBean supplierInfo, ModelAdapter<SupplierInfoBean> adapter, View v) {
            // Clicks on a row whose task is complete but not bound do nothing; see isBindBlocked.
            if (isBindBlocked(supplierInfo)) return;

            // Only rows with taskStatus 1 pass the activity's static taskId and, for template
            // rows, the page id (null otherwise); other rows pass 0L and 0. Logistical shops pass
            // 1 and other suppliers pass 3.
            if (supplierInfo.getTaskStatus() == 1) {
                Integer pageId = supplierInfo.isUseVisitTemplate() ? supplierInfo.getPageId() : null;
                adapter.getContext().startActivity(CustomerDetailActivity.createCustomerIntent((Activity) adapter.getContext(),
                        supplierInfo.isLogisticalShop() ? 1 : 3, taskId,
                        supplierInfo.getSupplierId(), inspecting, supplierInfo, pageId));
            } else {
                adapter.getContext().startActivity(CustomerDetailActivity.createCustomerIntent((Activity) adapter.getContext(),
                        supplierInfo.isLogisticalShop() ? 1 : 3, 0L, supplierInfo.getSupplierId(),
                        inspecting, supplierInfo, 0));
            }
        }

        private void onPersonInfoClick(SupplierInfoBean supplierInfo, ModelAdapter<SupplierInfoBean> adapter, View v) {
            if (isBindBlocked(supplierInfo)) return;

            long taskId = (Long) adapter.getObject();
            // Both conditions are required, so a status-1 row without a visit template takes the
            // else branch with task id 0. Inside the if branch, pageId is always the page id.
            if (supplierInfo.getTaskStatus() == 1
                    && supplierInfo.isUseVisitTemplate()) {
                Integer pageId = supplierInfo.isUseVisitTemplate() ? supplierInfo.getPageId() : null;
                adapter.getContext().startActivity(CustomerDetailActivity.createLogisticsIntent((Activity) adapter.getContext(),
                        taskId, supplierInfo.getSupplierId(),
                        inspecting, supplierInfo, pageId));
            } else {
                adapter.getContext().startActivity(CustomerDetailActivity.createLogisticsIntent((Activity) adapter.getContext(),
                        0L, supplierInfo.getSupplierId(),
                        inspecting, supplierInfo, 0));
            }
        }

        /**
         * Person rows pass type 1 and supplier rows type 0 to the coupon dialog.
         */
        private void onPersonCouponClick(ModelAdapter<SupplierInfoBean> adapter, SupplierInfoBean supplierInfo, View v) {
            showCouponTypeDialog(adapter.getContext(), supplierInfo, 1);
        }

        private void onSupplierCouponClick(ModelAdapter<SupplierInfoBean> adapter, SupplierInfoBean supplierInfo, View v) {
            showCouponTypeDialog(adapter.getContext(), supplierInfo, 0);
        }

        /**
         * 按所选发券类型打开对应页面
         */
        static void onCouponTypeSelected(Context context, SupplierInfoBean supplierInfo, int type, List selected) {
            // An empty selection opens nothing.
            if (Util.isEmpty(selected)) {
                return;
            }
            // Only the first selected item counts. Id 1 opens the coupon form with the supplier's
            // type and the caller's type. Ids 2 and 3 open the reversal order and recharge rebate
            // screens, each with a one-element supplier list. Any other id does nothing.
            if (((IdNameBean) selected.get(0)).getId() == 1) {
                context.startActivity(CouponAddActivity.newIntentWithRole(context, supplierInfo.getSupplierId(),
                        supplierInfo.getSupplierType(), type, supplierInfo));
            } else if (((IdNameBean) selected.get(0)).getId() == 2) {
                ArrayList<SupplierInfoBean> suppliers = new ArrayList<>();
                suppliers.add(supplierInfo);
                context.startActivity(AddReversalOrderActivity.createIntent(context, suppliers));
            } else if (((IdNameBean) selected.get(0)).getId() == 3) {
                ArrayList<SupplierInfoBean> suppliers = new ArrayList<>();
                suppliers.add(supplierInfo);
                context.startActivity(RechargeRebateActivity.createIntent(context, suppliers));
            }
        }

        /**
         * 显示发券类型选择对话框
         */
        private void showCouponTypeDialog(Context context, SupplierInfoBean supplierInfo, int type) {
            List<IdNameBean> couponLists = new ArrayList<>();
            // Options come from the comma-separated couponAction codes and always appear in the
            // order 1, 2, 3, whatever their order in the string; a code listed twice still gives
            // one option. With no codes the dialog is still shown, with an empty list.
            if (!TextUtils.isEmpty(supplierInfo.getCouponAction()))
            {
                String[] array = supplierInfo.getCouponAction().split(",");
                if (Stream.of(array).anyMatch(s -> s.equals("1"))) {
                    couponLists.add(new IdNameBean(1, context.getString(R.string.direct_added_coupon)));//直充券
                }
                if (Stream.of(array).anyMatch(s -> s.equals("2"))) {
                    couponLists.add(new IdNameBean(2, context.getString(R.string.reversal_added_coupon)));//冲单
                }
                if (Stream.of(array).anyMatch(s -> s.equals("3"))) {
                    couponLists.add(new IdNameBean(3, context.getString(R.string.recharge_added_coupon)));//充值返利
                }
            }

            // The chosen items go to onCouponTypeSelected together with this row's supplier and
            // type.
            DialogUtils.showIdNameChoiceDialog(context, "请选择发券类型",
                    couponLists, false, selected -> onCouponTypeSelected(context, supplierInfo, type, selected));
        }

        private void showAccountDialog(boolean isReset, int modifySupplierPhoneApplyId, ModelAdapter<SupplierInfoBean>
                adapter, SupplierInfoBean supplierInfoBean, SpanUtils spanUtils, View v) {
            // isReset is true when a login phone exists. A positive modifySupplierPhoneApplyId
            // opens the change detail screen, directly for an existing account or after the user
            // confirms the set-up dialog. Otherwise the dialog's action opens VerifyActivity.
            // taskId here is the activity's static field.
            if (isReset) {
                if (modifySupplierPhoneApplyId > 0) {
                    adapter.getContext().startActivity(AccountChangeDetailActivity.createIntent(adapter.getContext(),
                            GsonUtils.getInstance().toJson(supplierInfoBean),
                            taskId));
                } else {
                    spanUtils
                            .append("修改登录账号")
                            .setForegroundColor(ContextCompat.getColor(Utils.getApp(), R.color.text_black))
                            .setFontSize(18, true)
                            .setBold()
                            .append("\n\n该商户的「星途跑腿APP」登录账号为手机号码" + supplierInfoBean.getSupplierLoginPhone() + "，如该账号有误请修改！")
                            .setForegroundColor(ContextCompat.getColor(Utils.getApp(), R.color.text_gray))
                            .setFontSize(15, true);

                    DialogUtils.showTipsDialogWithTwoButtons(adapter.getContext(), -1, spanUtils.create(), "修改", "知道了", new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            adapter.getContext().startActivity(VerifyActivity
                                    .createIntent(adapter.getContext(), GsonUtils.getInstance().toJson(supplierInfoBean), 1, taskId));
                        }
                    }, null);
                }
            } else {
                spanUtils
                        .append("设置登录账号")
                        .setForegroundColor(ContextCompat.getColor(Utils.getApp(), R.color.text_black))
                        .setFontSize(18, true)
                        .setBold()
                        .append("\n\n需请客户登录「星途跑腿」APP进行绑码。目前该客户还未设置「登录账号」暂无法登录，请先设置登录账号。")
                        .setForegroundColor(ContextCompat.getColor(Utils.getApp(), R.color.text_gray))
                        .setFontSize(15, true);
                DialogUtils.showTipsDialogWithTwoButtons(adapter.getContext(), -1, spanUtils.create(), "立即设置", "稍后设置", new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        if (modifySupplierPhoneApplyId > 0) {
                            adapter.getContext().startActivity(AccountChangeDetailActivity.createIntent(adapter.getContext(),
                                    GsonUtils.getInstance().toJson(supplierInfoBean),
                                    taskId));
                        } else {
                            adapter.getContext().startActivity(VerifyActivity
                                    .createIntent(adapter.getContext(), GsonUtils.getInstance().toJson(supplierInfoBean), 1, taskId));
                        }

                    }
                }, null);
            }
        }

        /**
         * Returns true only when taskStatus is 3 and isFinishedBindBd is false. Status 3 with the
         * binding finished, or any other status, is not blocked.
         */
        private boolean isBindBlocked(SupplierInfoBean supplierInfo) {
            boolean hasBindBd = supplierInfo.isFinishedBindBd();
            boolean isComplete = supplierInfo.getTaskStatus() == 3;
            return isComplete && !hasBindBd;
        }
    }
}
