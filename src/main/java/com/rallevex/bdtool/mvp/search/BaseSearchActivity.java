/*
 * Base screen for a paged keyword search with a history list and an optional flow box of tag
 * views. Subclasses supply the row view holder, item click handling and filters. onCreate reads
 * the extras, builds both adapters and calls setupFilter, then asks the presenter for history, so
 * setPresenter must have run before that point. A search sends the trimmed input and page 1 to the
 * presenter. Results return to onListReceived, which guesses whether another page exists, and
 * showPage switches between history, empty text and rows and advances currentPage. Scrolling to
 * the end requests currentPage with the stored keyword.
 */
package com.rallevex.bdtool.mvp.search;

import android.annotation.TargetApi;
import android.os.Build;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.transition.AutoTransition;
import android.transition.Transition;
import android.view.KeyEvent;
import android.view.MenuItem;
import android.view.View;
import android.view.Window;
import android.view.animation.DecelerateInterpolator;
import android.view.inputmethod.EditorInfo;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.core.content.ContextCompat;

import butterknife.BindView;
import butterknife.OnClick;

import com.rallevex.bdtool.R;
import com.rallevex.bdtool.base.BaseToolbarActivity;
import com.rallevex.bdtool.view.AutoLoadMoreListView;
import com.pelbeza.commons.adapter.ModelAdapter;
import com.pelbeza.commons.tools.SoftInputUtil;
import com.pelbeza.commons.tools.Util;

import java.util.ArrayList;
import java.util.List;

import org.apmem.tools.layouts.FlowLayout;

/**
 * V is the model type of each row in the results list.
 */
public abstract class BaseSearchActivity<V> extends BaseToolbarActivity implements BaseSearchContract.View<V> {

    @BindView(R.id.lv_supplier)
    AutoLoadMoreListView mSupplierLv;
    @BindView(R.id.tv_supplier_empty)
    TextView mSupplierEmptyTv;
    @BindView(R.id.et_input_search)
    protected EditText mInputSearchEt;
    @BindView(R.id.tv_history_label)
    TextView mHistotyLabelTv;
    @BindView(R.id.lv_search_history)
    ListView mSearchHistoryLv;
    @BindView(R.id.fl_search_flowbox)
    FlowLayout flSearchFlowbox;
    @BindView(R.id.tv_flowbox_label)
    TextView tvFlowboxLabel;
    @BindView(R.id.share_iv)
    ImageView shareIv;
    @BindView(R.id.tv_search_label)
    TextView tvSearchLabel;
    @BindView(R.id.createGroupBtn)
    Button createGroupBtn;
    @BindView(R.id.createGroupLL)
    LinearLayout createGroupLL;

    /**
     * Subclasses and callers pass extra objects to the row view holders through it; initLists sets
     * its first object to the category.
     */
    public ModelAdapter<V> supplierAdapter;
    private ModelAdapter<String> historyAdapter;
    /**
     * Returned by createViewHolderClass in onCreate and used only when the results adapter is
     * built.
     */
    private Class<? extends ModelAdapter.ViewHolder<V>> viewHolderClass;
    public int supplierType;

    /**
     * Static, so the last shown keyword is shared by every instance of every subclass; showPage
     * updates it.
     */
    public static String searchText = "";
    /**
     * Last keyword actually searched; readKeyword and history taps set it, and load-more reuses
     * it.
     */
    private String keyword;
    /**
     * Page to request next, starting at 1; showPage increments it while more pages remain.
     */
    private int currentPage = 1;

    public int supplierCategory = 0;
    /**
     * The default of 3 is overwritten in onCreate by the "inspecting" extra, which is 0 when
     * absent.
     */
    public int inspecting = 3;
    /**
     * 任务号
     */
    public long taskId = 0L;
    public int taskObject = 0;
    public BaseSearchContract.Presenter presenter;

    /**
     * Whether a search adds its keyword to history; changed through setSaveHistory.
     */
    boolean saveHistory = true;


    protected abstract void onPageChanged(int currentPage);

    /**
     * Treats 10 items as a full page. With currentPage 2 and 10 models, total is 3, so showPage
     * moves to page 3 and keeps load-more on. With 7 models, total is 2, and load-more turns off.
     */
    public void onListReceived(@NonNull List<? extends V> models) {
        if (models == null) models = new ArrayList<>();

        // a full page of 10 items means there may be a next page
        showPage((models.size() < 10) ? currentPage :
                (currentPage + 1),
            models);
    }

    @Override
    public void search(String searchText, int pageNum) {
        SearchHelper.reportSearch(this,
            searchText,
            pageNum);
    }

    protected abstract void setupFilter(int supplierType,
                                        int supplierCategory);

    protected abstract void onSupplierItemClick(V v, int type);

    protected abstract boolean onSupplierItemLongClick(V v,
                                                       int supplierCategory);

    protected abstract void onKeywordTextChanged(CharSequence s,
                                                 int start,
                                                 int before,
                                                 int count);

    protected abstract Class<? extends ModelAdapter.ViewHolder<V>>
    createViewHolderClass();

    public void setSearchHint(String hint) {
        mInputSearchEt.setHint(hint);
    }

    public void setSearchLabel(String label) {
        tvSearchLabel.setText(label);
    }

    public void setSupplierObject(Object object) {
        supplierAdapter.setObject(object);
    }

    public void setSupplierObject2(Object object2) {
        supplierAdapter.setObject2(object2);
    }

    /**
     * 是否记录搜索历史，默认记录
     */
    public void setSaveHistory(boolean save) {
        // Turning history off also clears what the presenter stored; turning it on clears nothing.
        this.saveHistory = save;
        if (!save && presenter != null) {
            presenter.clearHistory();
        }
    }

    /**
     * 是否显示创建分组
     */
    public void setCreateGroupVisibility(int visibility) {
        createGroupLL.setVisibility(visibility);
    }

    public void setCreateGroupClickListener(View.OnClickListener listener) {
        createGroupBtn.setOnClickListener(listener);
    }

    public void showFlowBox() {
        if (flSearchFlowbox != null) flSearchFlowbox.setVisibility(View.VISIBLE);
        // The label view is required even when the flow box view is absent.
        tvFlowboxLabel.setVisibility(View.VISIBLE);
    }

    public void hideFlowBox() {
        if (flSearchFlowbox != null) flSearchFlowbox.setVisibility(View.GONE);
        tvFlowboxLabel.setVisibility(View.GONE);
    }

    public AutoLoadMoreListView getSupplierListView() {
        return mSupplierLv;
    }

    public void setSupplierList(@NonNull final List<? extends V> models) {
        onListReceived(models);
    }

    @Override
    public void showHistory(List<String> historys) {
        // A hidden search label means no results are on screen, so history is shown only then;
        // otherwise history is hidden to keep the results visible.
        if (tvSearchLabel.getVisibility() == View.GONE) {
            mHistotyLabelTv.setVisibility(View.VISIBLE);
            mSearchHistoryLv.setVisibility(View.VISIBLE);
            historyAdapter.setItems(historys);
        } else {
            mHistotyLabelTv.setVisibility(View.GONE);
            mSearchHistoryLv.setVisibility(View.GONE);
        }
    }

    @Override
    public void showPage(int total,
                         @NonNull List<? extends V> models) {

        // Uses the last searched keyword, so editing the input without searching does not change
        // paging. The input is read only when no search has run yet.
        searchText = keyword != null ? keyword : readKeyword();

        if (models == null) models = new ArrayList<>();
        // The empty text appears only for an empty first page; an empty later page keeps the rows
        // already shown.
        if (models.size() == 0 && currentPage == 1) {
            mSupplierEmptyTv.setVisibility(View.VISIBLE);
            mSupplierLv.setVisibility(View.GONE);
        } else {
            mSupplierEmptyTv.setVisibility(View.GONE);
            mSupplierLv.setVisibility(View.VISIBLE);
        }
        onPageChanged(currentPage);

        mHistotyLabelTv.setVisibility(View.GONE);
        mSearchHistoryLv.setVisibility(View.GONE);
        hideFlowBox();

        // Page 1 replaces the rows and shows the label only when there are results; later pages
        // append.
        if (1 == currentPage) {
            supplierAdapter.setItems(models);
            tvSearchLabel.setVisibility(Util.isEmpty(models) ? View.GONE : View.VISIBLE);
        } else {
            tvSearchLabel.setVisibility(View.VISIBLE);
            supplierAdapter.addItems(models);
        }
        // total is the last page known to exist; for example, total 3 on page 2 moves to page 3
        // and keeps load-more active.
        if (currentPage < total) {
            currentPage++;
            setLoadMoreEnabled(true);
        } else setLoadMoreEnabled(false);

        // Ends the list's loading state whether or not more pages remain.
        finishLoadMore();
    }

    @Override
    public void setPresenter(@NonNull BaseSearchContract.Presenter presenter) {
        this.presenter = presenter;
    }

    public void addFlowBoxView(View view, String label) {
        if (flSearchFlowbox != null) flSearchFlowbox.addView(view);
        tvFlowboxLabel.setText(label);
    }

    public EditText getInputEditText() {
        return mInputSearchEt;
    }

    @OnClick(R.id.btn_search)
    void onClickSearch(View view) {
        // Resets paging for a new search; readKeyword also stores the trimmed input in keyword,
        // which addHistory then records.
        currentPage = 1;
        presenter.doSearch(readKeyword(),
            1);

        if (saveHistory) {
            presenter.addHistory(keyword);
        }
        // Closes the keyboard and hides history while the results load.
        SoftInputUtil.closeSoftInput(view);

        mHistotyLabelTv.setVisibility(View.GONE);
        mSearchHistoryLv.setVisibility(View.GONE);
    }

    @Override
    protected int contentView() {
        return R.layout.activity_search_supplier;
    }

    @Override
    protected int toolbarView() {
        return R.layout.toolbar_search_supplier;
    }

    protected void finishLoadMore() {
        mSupplierLv.resetLoading();
    }

    protected void setLoadMoreEnabled(boolean enabled) {
        mSupplierLv.setEnableLoadMore(enabled);
    }

    private void setupSharedElementTransition() {
        if (Build.VERSION.SDK_INT < 21) {
            return;
        }

        // Construct transition.
        AutoTransition transition = new AutoTransition();
        // The shared element moves with an AutoTransition lasting 600 ms that decelerates toward
        // its end.
        transition.setDuration(600);
        transition.setInterpolator(new DecelerateInterpolator());

        // set it
        final Window wd = getWindow();
        wd.setSharedElementEnterTransition(transition);

        if (Build.VERSION.SDK_INT >= 19) {
            transition.addListener(new Transition.TransitionListener() {
                @Override
                public void onTransitionStart(Transition transition) {

                }

                @Override
                @TargetApi(19)
                public void onTransitionEnd(Transition transition) {
                    // Hides the share image once the enter animation ends, and removes the
                    // listener so this runs once.
                    transition.removeListener(this);
                    shareIv.setVisibility(View.GONE);
                }

                @Override
                public void onTransitionCancel(Transition transition) {

                }

                @Override
                public void onTransitionPause(Transition transition) {

                }

                @Override
                public void onTransitionResume(Transition transition) {
                }
            });
        }
    }

    private String readKeyword() {
        // Trims the input and stores it in keyword as a side effect, so later load-more requests
        // use it.
        return keyword = mInputSearchEt.getText().toString().trim();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // Missing extras give type and category -1, long click off, and taskId, taskObject and
        // inspecting 0.
        supplierType = getIntentExtras().getInt("extra_supplier_type", -1);
        supplierCategory = getIntentExtras().getInt("extra_supplier_category", -1);
        boolean supportLongClick = getIntentExtras().getBoolean("extra_support_long_click", false);
        taskId = getIntentExtras().getLong("taskId");
        taskObject = getIntentExtras().getInt("taskObject");
        inspecting = getIntentExtras().getInt("inspecting");
        // The view holder class must be ready before initLists builds the results adapter;
        // setupFilter runs after both lists exist.
        viewHolderClass = createViewHolderClass();
        initLists(supplierCategory, supportLongClick);
        setupFilter(supplierType, supplierCategory);
        presenter.loadHistory();

        // The keyboard search action behaves like tapping the search button.
        mInputSearchEt.setOnEditorActionListener((v, actionId, event) -> onEditorAction(v, actionId, event));

        mInputSearchEt.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // Clearing the input hides results and the label, reloads history, and shows the
                // flow box if it has children.
                if (s.length() == 0) {
                    mSupplierLv.setVisibility(View.GONE);
                    tvSearchLabel.setVisibility(View.GONE);
                    presenter.loadHistory();
                    if (flSearchFlowbox != null && flSearchFlowbox.getChildCount() > 0) {
                        showFlowBox();
                    }
                }

                // The subclass hook runs on every change, including clearing the field.
                onKeywordTextChanged(s, start, before, count);
            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        });

        setupSharedElementTransition();
        getToolbar().setOnMenuItemClickListener(item -> onToolbarItemClick(item));
    }

    private boolean onToolbarItemClick(MenuItem item) {
        // The toolbar home item behaves like back.
        if (item.getItemId() == android.R.id.home) {
            onBackPressed();
            return true;
        }
        return false;
    }

    @Override
    public void onBackPressed() {
        super.onBackPressed();
        // The keyboard is hidden after the base back handling.
        Util.hideSoftInput(mInputSearchEt);
    }

    private boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
        if (actionId == EditorInfo.IME_ACTION_SEARCH) {
            onClickSearch(v);
            return true;
        }
        return false;
    }

    private void initLists(
        final int category, boolean supportLongClick) {
        // A footer row on the history list clears all history and hides the list.
        View footerContainer = getLayoutInflater().inflate(R.layout
                .view_search_history_footer,
            null);
        footerContainer.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                presenter.clearHistory();
                mHistotyLabelTv.setVisibility(View.GONE);
                mSearchHistoryLv.setVisibility(View.GONE);
            }
        });
        mSearchHistoryLv.addFooterView(footerContainer);
        historyAdapter = new ModelAdapter<>(this, SearchHistoryViewHolder
            .class);
        mSearchHistoryLv.setAdapter(historyAdapter);
        mSearchHistoryLv.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int
                position, long id) {
                // Tapping a history entry searches it from page 1 through retrySearch, then puts
                // it in the input with the cursor at the end.
                keyword = historyAdapter.getItem(position);
                currentPage = 1;
                presenter.retrySearch(keyword, 1);
                mInputSearchEt.setText(keyword);
                mInputSearchEt.setSelection(keyword.length());
                mHistotyLabelTv.setVisibility(View.GONE);
                mSearchHistoryLv.setVisibility(View.GONE);
            }
        });

        supplierAdapter = new ModelAdapter<>(
            this, viewHolderClass);
        supplierAdapter.setObject(category);
        mSupplierLv.setAdapter(supplierAdapter);
        mSupplierLv.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int
                position, long id) {
                // Rows with negative ids, such as header or footer rows, have no model, so taps on
                // them are ignored.
                if (id < 0) {
                    return;
                }
                V v = supplierAdapter.getItem(position);
                onSupplierItemClick(v, supplierType);
            }
        });
        if (supportLongClick) {
            mSupplierLv.setOnItemLongClickListener(new AdapterView
                .OnItemLongClickListener() {
                @Override
                public boolean onItemLongClick(AdapterView<?> parent,
                                               View view,
                                               int position, long id) {
                    if (id < 0) {
                        // Long presses on such rows are consumed without calling the subclass.
                        return true;
                    }
                    V v = supplierAdapter.getItem(position);
                    return onSupplierItemLongClick(
                        v, category);
                }
            });
        }
        mSupplierLv.setOnLoadListener(new AutoLoadMoreListView
            .OnLoadListener() {
            @Override
            public void onLoadMore() {
                // Requests the page that showPage already advanced to, using the stored keyword
                // rather than the current input.
                presenter.doSearch(keyword, currentPage);
            }
        });
    }

    @Override
    protected void onResume() {
        super.onResume();
        // When the user returns with results visible, history stays hidden.
        if (tvSearchLabel.getVisibility() == View.VISIBLE) {
            mHistotyLabelTv.setVisibility(View.GONE);
            mSearchHistoryLv.setVisibility(View.GONE);
        }
    }

    public void reloadSearch() {
        // Restarts from page 1 with the current input; history is not updated.
        currentPage = 1;
        presenter.doSearch(readKeyword(), 1);
    }

    public void setSupplierBackground(int bgResId) {
        mSupplierLv.setBackground(ContextCompat.getDrawable(this, bgResId));
    }

    public void setSupplierMargin(int left, int top, int right, int bottom) {
        // The cast requires the list's parent to be a LinearLayout; margins are written into the
        // existing params object.
        LinearLayout.LayoutParams params = (LinearLayout.LayoutParams) mSupplierLv.getLayoutParams();
        params.bottomMargin = bottom;
        params.topMargin = top;
        params.rightMargin = right;
        params.leftMargin = left;
    }
}
