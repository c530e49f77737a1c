/*
 * Shows one tab's list of area cards for a single supplier type. onCreate reads the type from the
 * arguments, creates a presenter and starts a load. The presenter answers through showAreaList,
 * which builds the list adapter and swaps the loading view for the list. The loaded flag is
 * cleared by refreshData and onStop and set only by showAreaList. It decides whether becoming
 * visible triggers a reload and whether closeIfUnloaded finishes the activity.
 */
package com.rallevex.bdtool.mvp.mainfunction.datacenter.list;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.ListView;

import androidx.annotation.NonNull;

import butterknife.BindView;

import com.rallevex.bdtool.R;
import com.rallevex.bdtool.base.BaseBdtoolFragment;
import com.rallevex.bdtool.entity.DataCenterAreaManageBean;
import com.pelbeza.commons.adapter.ModelAdapter;
import com.pelbeza.commons.tools.Util;

import java.util.List;

public class DataCenterFragment extends BaseBdtoolFragment implements DataCenterContract.View{

    @BindView(R.id.list)
    ListView listView;
    @BindView(R.id.view_loading)
    LinearLayout viewLoading;

    private ModelAdapter areaAdapter;
    private DataCenterContract.Presenter presenter;

    private boolean loaded = false;

    /**
     * Read from the "supplierType" argument in onCreate, and passed to each card as the adapter
     * object.
     */
    private int supplierType;

    /**
     * Both values go into the argument bundle so they survive the fragment being recreated.
     */
    public static DataCenterFragment newInstance(int dataType, int supplierType) {
        Bundle arguments = new Bundle();
        DataCenterFragment fragment = new DataCenterFragment();
        arguments.putInt("supplierType", supplierType);
        arguments.putInt("mDataType", dataType);
        fragment.setArguments(arguments);
        return fragment;
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_data_center_list;
    }

    @Override
    public void closeIfUnloaded() {
        if(!loaded) {
            // Finishes the host activity only when no list has arrived since the last refresh or
            // stop.
            getActivity().finish();
        }
    }

    public int getSupplierType() {
        return supplierType;
    }

    /**
     * Needs the presenter to have been set through setPresenter.
     */
    public boolean hasData() {
        return presenter.getSortList(getSupplierType()) != null;
    }

    @Override
    public void setPresenter(@NonNull DataCenterContract.Presenter presenter) {
        this.presenter = presenter;
    }

    /**
     * loaded stays false until showAreaList runs. onCreate calls this before the views are
     * bound, hence the null check.
     */
    public void refreshData(int supplierType) {
        loaded = false;
        if (presenter != null) {
            // The load uses the stored supplierType, read through getSupplierType.
            presenter.loadData(getSupplierType());
        }
        if (listView != null && viewLoading != null) {
            listView.setVisibility(View.GONE);
            viewLoading.setVisibility(View.VISIBLE);
        }
    }

    @Override
    public void showAreaList(List<DataCenterAreaManageBean> list) {
        areaAdapter = new ModelAdapter(getActivity(), list, AreaManagerDataCenterHolder.class);
        // AreaManagerDataCenterHolder casts this back to an Integer when opening the detail or
        // ranking screen.
        areaAdapter.setObject(supplierType);
        listView.setDivider(getActivity().getResources().getDrawable(R.drawable.divider_eeeeee));
        listView.setDividerHeight(Util.dip2px(getActivity(), 5));
        listView.setAdapter(areaAdapter);
        listView.setVisibility(View.VISIBLE);
        viewLoading.setVisibility(View.GONE);
        areaAdapter.notifyDataSetChanged();
        loaded = true;
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only RESULT_OK reloads; any other result code leaves the list as it is.
        switch (resultCode) {
            case Activity.RESULT_OK: {
                listView.setVisibility(View.GONE);
                viewLoading.setVisibility(View.VISIBLE);
                presenter.loadData(getSupplierType());
                break;
            }
        }
    }

    @Override
    public void onCreate(Bundle arguments) {
        super.onCreate(arguments);
        supplierType = getArguments().getInt("supplierType", 0);
        new DataCenterPresenter(getActivity(), this, supplierType);
        refreshData(supplierType);
    }

    @Override
    public void onStop() {
        super.onStop();
        // Cleared so the next setUserVisibleHint(true) loads fresh data.
        loaded = false;
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        // Reloads only when the tab becomes visible and no list has arrived since the last refresh
        // or stop.
        if(isVisibleToUser && !loaded) {
            refreshData(supplierType);
        }
    }
}
