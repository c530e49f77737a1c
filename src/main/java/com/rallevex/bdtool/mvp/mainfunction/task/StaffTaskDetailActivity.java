/*
 * Shows the shops of one staff task as a paged list under a header that holds the task name, shop
 * total and task period. loadPage fetches pages of 10 from the V1 client and stores the reply in
 * detail. It gives the task id and taskObject to the adapter for StaffTaskHolder, applies the rows
 * and then redraws the header. onCreate inflates and inserts the header and calls refreshHeader,
 * which does nothing until the first page has loaded.
 */
package com.rallevex.bdtool.mvp.mainfunction.task;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import com.velvafen.mobile.library.pojo.ResponseBody;
import com.rallevex.bdtool.R;
import com.rallevex.bdtool.base.CommonListActivity;
import com.rallevex.bdtool.entity.task.StaffTaskDetailBean;
import com.rallevex.bdtool.http.BdApi;
import com.rallevex.bdtool.http.callback.BdCallback;
import com.pelbeza.commons.adapter.ModelAdapter;

public class StaffTaskDetailActivity extends CommonListActivity {
    @Override
    public int getTitleRes() {
        return 0;
    }

    @Override
    public String getEmptyText() {
        return null;
    }

    @Override
    public Class<? extends ModelAdapter.ViewHolder> getViewHolderClass() {
        return StaffTaskHolder.class;
    }

    @Override
    public void onItemClicked(Object object) {
    }

    /**
     * taskObject is later forwarded through the adapter to the call dialog that StaffTaskHolder
     * opens.
     */
    public static Intent newIntent(Activity activity, long taskId, int taskObject) {
        Intent intent = new Intent(activity, StaffTaskDetailActivity.class);
        intent.putExtra("taskId", taskId);
        intent.putExtra("taskObject", taskObject);
        return intent;
    }

    @Override
    public void addView(View headerView) {
        super.addView(headerView);

    }

    @Override
    public String getTitleText() {
        return "任务详情";
    }

    private long taskId;
    private int taskObject;

    @Override
    public void loadPage(int page) {
        // The extras are read again on every page load; a missing taskId falls back to 1.
        taskId = getIntentExtras().getLong("taskId", 1);
        taskObject = getIntentExtras().getInt("taskObject");
        BdApi.getRestClientV1().listTourTaskShops(taskId, 10, page).enqueue(new BdCallback() {
            @Override
            protected void onBusinessSuccess(ResponseBody bean) {
                detail = bean.getContentAs(StaffTaskDetailBean.class);
                // StaffTaskHolder casts getObject to long and getObject2 to int, so these two
                // slots must hold values of those types.
                getAdapter().setObject(detail.getTaskId());
                getAdapter().setObject2(taskObject);
                // A page with 10 or more rows passes page + 1 as the next page, and a shorter page
                // passes page itself. For example, page 2 with 10 rows gives 3, and page 2 with 4
                // rows gives 2.
                applyListData(detail.getTaskShopInfos(), detail.getTaskShopInfos().size() >= 10 ? page + 1 : page);
                refreshHeader();
            }
        });
    }

    @Override
    public void loadNextPage(int nextPage) {
        loadPage(nextPage);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // The header is inflated without a parent, so getParent is null and it is inserted at
        // position 0.
        View headerView = LayoutInflater.from(this).inflate(R.layout.view_staff_task_header, null);
        nameView = headerView.findViewById(R.id.tv_taskdetail_name);
        supplierCountView = headerView.findViewById(R.id.tv_taskdetail_supplier_count);
        timeView = headerView.findViewById(R.id.tv_taskdetail_time);
        if (headerView.getParent() == null) {
            addViewAt(headerView, 0);
        }
        // detail is still null here, so this call returns at once; the header is filled in after
        // the first page loads.
        refreshHeader();

    }

    TextView nameView;
    TextView supplierCountView;
    TextView timeView;

    /**
     * The last page response, written by loadPage and read by refreshHeader.
     */
    StaffTaskDetailBean detail = null;

    public void refreshHeader() {

        // These guards keep an early call, made before a load or before the header views exist,
        // from failing.
        if (detail == null) {
            return;
        }
        if (nameView != null) {
            nameView.setText(detail.getTaskName());
        }
        if (supplierCountView != null) {
            supplierCountView.setText("商户数量: " + detail.getTotal());
        }
        if (timeView != null) {
            timeView.setText("任务期间" + detail.getEffectiveTime()+" - "+ detail.getExpireTime());
        }


    }
}
