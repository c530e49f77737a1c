/*
 * Shows a paged list of follow-up records for one potential business passed in the launching
 * intent. onInitViews reads the parcelable params and creates the presenter, which registers
 * itself back through setPresenter. onCreate then gives the business type to the adapter and
 * requests page 1. Rows and a page count come back through showRecords, and tapping a row opens
 * one of two add/edit screens chosen by the record's own business type.
 */
package com.rallevex.bdtool.mvp.mainfunction.pointmanage.kapotential.followUpRecord;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;

import androidx.annotation.NonNull;

import com.rallevex.bdtool.R;
import com.rallevex.bdtool.base.CommonListActivity;
import com.rallevex.bdtool.entity.shangjiku.kapotential.FollowUpRecordBean;
import com.rallevex.bdtool.entity.shangjiku.kapotential.KaPotentialParamsResponse;
import com.rallevex.bdtool.mvp.mainfunction.pointmanage.kapotential.followUpAdd.FollowUpAddActivity;
import com.rallevex.bdtool.mvp.mainfunction.pointmanage.kapotential.followUpAdd.v2.FollowUpAddActivityV2;
import com.rallevex.bdtool.utils.SizeUtil;
import com.pelbeza.commons.adapter.ModelAdapter;
import com.pelbeza.commons.tools.Toasts;

import java.util.List;

/**
 * 跟进记录
 */
public class FollowUpRecordActivity extends CommonListActivity implements FollowUpRecordContract.View {
    /**
     * Set only through setPresenter, which the presenter constructor calls; loadPage needs it to
     * be non-null.
     */
    private FollowUpRecordContract.Presenter presenter;
    private KaPotentialParamsResponse kaPotentialParams;
    private long businessId;

    public static Intent createIntent(Activity activity, KaPotentialParamsResponse kaPotentialParams) {
        Intent intent = new Intent(activity, FollowUpRecordActivity.class);
        intent.putExtra("businessDetailBean", kaPotentialParams);
        return intent;
    }


    @Override
    public void showRecords(List<FollowUpRecordBean.ContentDTO> record, int totalPages) {
        applyListData(record, totalPages);
    }

    @Override
    public int getTitleRes() {
        return R.string.title_follow_up_record;
    }

    @Override
    public Class<? extends ModelAdapter.ViewHolder> getViewHolderClass() {
        return FollowUpRecordHolder.class;
    }

    @Override
    public void onItemClicked(Object object) {
        FollowUpRecordBean.ContentDTO recordDTO = (FollowUpRecordBean.ContentDTO) object;

        // Records of business type 1 open the V2 screen and any other value opens the older one;
        // both receive the record id and the parent business's type, not the record's.
        if (recordDTO.getBusinessType() == 1) {
            startActivity(FollowUpAddActivityV2.createIntent(this, -1L, recordDTO.getId(), kaPotentialParams.getBusinessType(), 2));
        } else {
            startActivity(FollowUpAddActivity.newIntent(this, -1L, recordDTO.getId(), kaPotentialParams.getBusinessType(), 2));
        }
    }

    @Override
    public String getEmptyText() {
        return null;
    }

    @Override
    public void onInitViews() {
        super.onInitViews();
        kaPotentialParams = getIntent().getParcelableExtra("businessDetailBean");
        // When the params are missing, the rest of setup is skipped, including creating the
        // presenter.
        if (kaPotentialParams == null) {
            Toasts.shortToast(getString(R.string.error_params_intent));
            return;
        }

        getListView().setPadding(0, SizeUtil.dp2px(this, 8), 0, 0);
        businessId = kaPotentialParams.getId();
        // A non-positive id only raises a toast; setup continues and the presenter is still
        // created.
        if (businessId <= 0) {
            Toasts.shortToast("数据传递错误");
        }
        // The instance isn't kept here because its constructor calls setPresenter, which fills the
        // presenter field.
        new FollowUpRecordPresenter(this, this);
    }

    @Override
    public void loadPage(int page) {
        // Ten records per page; the presenter divides the total element count by this same value
        // to get the page count.
        presenter.requestRecords(businessId, page, 10);
    }

    @Override
    public void loadNextPage(int i) {
        loadPage(i);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // kaPotentialParams is assigned only in onInitViews, so if it is still null here, nothing
        // is loaded.
        if (kaPotentialParams == null) {
            Toasts.shortToast(getString(R.string.error_params_intent));
            return;
        }
        // The holder unboxes this value as an int for every row, so it must be set before any row
        // is bound.
        getAdapter().setObject(kaPotentialParams.getBusinessType());
        loadPage(1);
    }

    @Override
    public void setPresenter(@NonNull FollowUpRecordContract.Presenter presenter) {
        this.presenter = presenter;
    }
}
