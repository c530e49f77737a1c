/*
 * Fragment that shows the task list for one task status taken from its arguments. It shares a
 * TaskViewModel with its activity. Each change to the model's loading state triggers a new
 * request, and the current value of that state is sent with the request. onViewCreated reads the
 * status, builds the adapter, marks it with the status and makes the first load. A reply fills the
 * adapter, shows the list and hides the loading view. For status 1 it also publishes the row count
 * to the model's selected-tab value.
 */
package com.rallevex.bdtool.mvp.mainfunction.task;

import android.os.Bundle;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.ListView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.lifecycle.Observer;
import androidx.lifecycle.ViewModelProvider;

import butterknife.BindView;

import com.velvafen.mobile.library.pojo.ResponseBody;
import com.rallevex.bdtool.R;
import com.rallevex.bdtool.base.BaseBdtoolFragment;
import com.rallevex.bdtool.entity.TaskListBean;
import com.rallevex.bdtool.http.BdApi;
import com.rallevex.bdtool.http.callback.BdCallback;
import com.rallevex.bdtool.http.callback.Retrofit2Error;
import com.rallevex.bdtool.mvp.mainfunction.task.vm.TaskViewModel;
import com.rallevex.bdtool.trackutil.TrackUtils;
import com.pelbeza.commons.adapter.ModelAdapter;
import com.pelbeza.commons.tools.Toasts;

import java.util.List;

public class TaskFragment extends BaseBdtoolFragment {
    @BindView(R.id.list)
    ListView listView;
    @BindView(R.id.view_loading)
    LinearLayout viewLoading;

    /**
     * Read from the arguments in onViewCreated. loadTasks and the row holder both depend on it.
     */
    private int taskStatus;

    /**
     * The adapter's object is set to taskStatus. TaskListHolder reads it as the tab when it styles
     * rows and handles clicks.
     */
    ModelAdapter<TaskListBean> taskAdapter;
    /**
     * Scoped to the activity, so every TaskFragment in that activity shares one instance.
     */
    TaskViewModel taskViewModel;

    /**
     * The status is stored in the arguments Bundle, so it is still there when the fragment is
     * recreated.
     */
    public static TaskFragment newInstance(int taskStatus) {
        Bundle args = new Bundle();
        args.putInt("taskStatus", taskStatus);
        TaskFragment fragment = new TaskFragment();
        fragment.setArguments(args);
        return fragment;
    }

    /**
     * Sends the status and the current loading-state value. The reply arrives later, possibly
     * after the views were unbound.
     */
    public void loadTasks(){
        BdApi.getRestClientV1()
                .listTasks(taskStatus, taskViewModel.getLoadingState().getValue())
                .enqueue(new BdCallback(getActivity()) {

                    @Override
                    protected void showRequestError(Retrofit2Error error) {
                        super.showRequestError(error);
                        // The view fields are set to null by unbind, so each callback checks them
                        // before use.
                        if (listView != null) {
                            listView.setVisibility(View.VISIBLE);
                        }
                        if (viewLoading != null) {
                            viewLoading.setVisibility(View.GONE);
                        }
                        // Both failure paths leave the old adapter items in place. They only show
                        // the list again and display a short toast.
                        Toasts.shortToast("加载失败");
                    }

                    @Override
                    protected void onBusinessFailure(ResponseBody responseBody) {
                        super.onBusinessFailure(responseBody);
                        if (listView != null) {
                            listView.setVisibility(View.VISIBLE);
                        }
                        if (viewLoading != null) {
                            viewLoading.setVisibility(View.GONE);
                        }
                        Toasts.shortToast("加载失败");
                    }

                    @Override
                    protected void onBusinessSuccess(ResponseBody responseBody) {
                        List<TaskListBean> list = responseBody.getContentAsList(TaskListBean.class);
                        taskAdapter.setItems(list);
                        if (listView != null) {
                            listView.setVisibility(View.VISIBLE);
                        }
                        if (viewLoading != null) {
                            viewLoading.setVisibility(View.GONE);
                        }
                        // Only status 1 reports its count. For example, 4 tasks set the shared
                        // selected-tab value to 4.
                        if (taskStatus == 1) {
                            taskViewModel.getSelectedTab().setValue(list.size());
                        }

                    }
                });

    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_task_list;
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        taskViewModel = new ViewModelProvider(requireActivity()).get(TaskViewModel.class);
        // Observing with the fragment as lifecycle owner means reloads stop once it is destroyed.
        // Any fragment sharing the model can trigger a reload by setting a new loading state.
        taskViewModel.getLoadingState().observe(this, new Observer<Integer>() {
            @Override
            public void onChanged(Integer integer) {
                loadTasks();
            }
        });
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        taskStatus = getArguments().getInt("taskStatus");
        taskAdapter = new ModelAdapter<>(getActivity(), TaskListHolder.class);
        taskAdapter.setObject(taskStatus);
        listView.setAdapter(taskAdapter);
        loadTasks();
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        // Records a track event only when the page becomes visible and has a track index. The
        // position is sent 1-based, so index 0 is sent as "1", along with the title at that index
        // in TaskPagerAdapter.PAGE_TITLES.
        if (isVisibleToUser){
            if (getTrackIndex() != -1) {
                TrackUtils.saveConfigTrack(20300, "任务页面", "" + ((getTrackIndex() + 1)), TaskPagerAdapter.PAGE_TITLES[getTrackIndex()]);
            }
        }
    }

}
