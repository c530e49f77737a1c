/*
 * Feeds a paged list from VisitRecordPresenter. The presenter must already be set through
 * setPresenter when onInitViews uses it. The activity keeps the current filter in bdAccountId, and
 * every page request passes it. A pick in the filter changes that id and restarts the list through
 * a refresh. For virtual accounts, the sub-BD load returns through onMySubBdLoaded, which builds
 * the filter entries and shows the filter.
 */
package com.rallevex.bdtool.mvp.mainfunction.visit.visitrecord;

import androidx.annotation.NonNull;

import com.rallevex.bdtool.R;
import com.rallevex.bdtool.base.CommonListActivity;
import com.rallevex.bdtool.entity.MySubBdBean;
import com.rallevex.bdtool.entity.Subordinate;
import com.rallevex.bdtool.entity.User;
import com.rallevex.bdtool.entity.VisitRecord;
import com.rallevex.bdtool.view.VisitRecordFilterView;
import com.pelbeza.commons.adapter.ModelAdapter;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

/**
 * Visit records of the signed-in BD (grid item 2). Leaders, and virtual accounts with sub BDs, get
 * a filter that narrows the list to one subordinate; -1 stands for all.
 */
public class VisitRecordActivity extends CommonListActivity implements VisitRecordContract.View {

    private VisitRecordContract.Presenter presenter;
    private VisitRecordFilterView filterView;
    /**
     * This starts at -1, the same id the "all" filter entry carries, so the list is unfiltered
     * until a pick is made.
     */
    private long bdAccountId = -1L;

    @Override
    public void setPresenter(@NonNull VisitRecordContract.Presenter presenter) {
        this.presenter = presenter;
    }

    @Override
    public void onPrepareExtras() {
        // The instance is not stored here; the activity keeps it only through setPresenter.
        new VisitRecordPresenter(this, this);
    }

    @Override
    public void onInitViews() {
        // The filter is inserted at index 0, above the list, and stays hidden until options
        // arrive.
        filterView = new VisitRecordFilterView(this, null);
        filterView.setVisibility(android.view.View.GONE);
        addViewAt(filterView, 0);
        // Only accounts with a positive virtual id request sub BDs; others never get filter
        // options from this method.
        if (User.get().getVirtualId() > 0) {
            presenter.loadRecordsByVirtualId(User.get().getVirtualId());
        }
    }

    @Override
    public Class<? extends ModelAdapter.ViewHolder<VisitRecord>> getViewHolderClass() {
        return VisitRecordViewHolder.class;
    }

    @Override
    public int getTitleRes() {
        return R.string.visit_supplier;
    }

    @Override
    public String getEmptyText() {
        return getString(R.string.empty_data);
    }

    @Override
    public void loadPage(int page) {
        // A first load and a next-page load send the same request; only the page number differs.
        presenter.loadRecords(bdAccountId, page);
    }

    @Override
    public void loadNextPage(int page) {
        presenter.loadRecords(bdAccountId, page);
    }

    @Override
    public void onItemClicked(Object o) {
    }

    @Override
    public void showRecords(List<VisitRecord> records, boolean hasMore) {
        // A null page becomes an empty list. With hasMore, the page after the current one is
        // passed on; for example, on page 2 a full page passes 3, and a short page passes 2.
        applyListData(records == null ? new ArrayList<VisitRecord>() : records, hasMore ? getPage() + 1 : getPage());
    }

    @Override
    public void onRefreshComplete() {
        finishLoading();
    }

    @Override
    public void showFilterOptions(List<Subordinate> subordinates) {
        filterView.setVisibility(android.view.View.VISIBLE);
        filterView.setRecords(subordinates, new VisitRecordFilterView.OnSelectListener() {
            @Override
            public void onSelect(long id) {
                // The chosen id is stored before the refresh, so the reload's page requests carry
                // the new filter.
                bdAccountId = id;
                startRefresh();
            }
        });
    }

    /**
     * Turns the virtual account's sub BDs (id to name, per role) into filter entries.
     */
    @Override
    public void onMySubBdLoaded(List<MySubBdBean> subBds) {
        // An empty or null result leaves the filter hidden.
        if (subBds == null || subBds.isEmpty()) {
            return;
        }
        List<Subordinate> subordinates = new ArrayList<>();
        // The "all" entry always comes first, with -1.
        subordinates.add(new Subordinate(-1L, "全部"));
        for (MySubBdBean subBd : subBds) {
            // Entries without a map add nothing.
            if (subBd.getSubMap() == null) {
                continue;
            }
            for (Map.Entry<String, String> entry : subBd.getSubMap().entrySet()) {
                // Map keys must be numeric strings; for example, key "1024" becomes id 1024, and a
                // non-numeric key throws NumberFormatException. An id present in two maps is added
                // twice.
                subordinates.add(new Subordinate(Long.parseLong(entry.getKey()), entry.getValue()));
            }
        }
        showFilterOptions(subordinates);
    }
}
