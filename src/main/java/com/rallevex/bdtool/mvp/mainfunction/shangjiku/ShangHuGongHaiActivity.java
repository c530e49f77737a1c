/*
 * Shows a paged, filterable list of GongHaiShangHuBean merchants and lets the user claim several
 * at once. Sort, type and order-count range come from filterSortGroup and go to
 * listPublicPotentials with page size 10. Selection changes arrive as BaseEvent posts on EventBus
 * at onSelectChange, which updates the bottom bar and binds its confirm button to the latest
 * selection. Claiming asks for confirmation, sends the comma-joined potential IDs, shows the
 * success and failure counts, clears the selection and reloads page 1. EventBus registration
 * happens in onInitViews and is undone in onDestroy.
 */
package com.rallevex.bdtool.mvp.mainfunction.shangjiku;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.annimon.stream.Collectors;
import com.annimon.stream.Stream;
import com.velvafen.mobile.library.pojo.ResponseBody;
import com.rallevex.bdtool.R;
import com.rallevex.bdtool.base.NewCommonListFilterActivity;
import com.rallevex.bdtool.entity.shangjiku.GongHaiShangHuBean;
import com.rallevex.bdtool.entity.shangjiku.PublicPotentialListBean;
import com.rallevex.bdtool.http.BdApi;
import com.rallevex.bdtool.http.callback.BdCallback;
import com.rallevex.bdtool.utils.BaseEvent;
import com.rallevex.bdtool.utils.DialogUtils;
import com.rallevex.bdtool.utils.SizeUtil;
import com.rallevex.bdtool.utils.Utils;
import com.rallevex.bdtool.view.filter.FilterSortTitle;
import com.rallevex.bdtool.view.filter.FilterUtils;
import com.pelbeza.commons.adapter.ModelAdapter;
import com.pelbeza.commons.tools.DevUtil;
import com.pelbeza.commons.tools.Toasts;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;
import org.json.JSONException;

public class ShangHuGongHaiActivity extends NewCommonListFilterActivity {

  private TextView selectCountText;
  private TextView selectConfirmText;

  private void showClaimConfirmDialog(BaseEvent<List<GongHaiShangHuBean>> event, View v) {
    DialogUtils.showConfirmTipsDialog(getActivity(), "是否确定将商户认领至潜力私海?",
        "确定", "取消",
        view -> claimPotentials(event, view));
  }

  private void claimPotentials(BaseEvent<List<GongHaiShangHuBean>> event, View v) {
    // Each potential ID becomes a string and the list is joined, e.g. IDs 12 and 34 give "12,34".
    // The confirm button is disabled at zero selections, so the UI never reaches this with an
    // empty list.
    BdApi.getRestClientV2().claimProtectedPotentials(Utils.join(",", Stream.of(event.getEvent())
        .map(shanghu -> shanghu.getPotentialId() + "").collect(Collectors.toList()).toArray(new String[0])))
        .enqueue(new BdCallback(this, true) {
          @Override
          protected void onBusinessSuccess(ResponseBody body) {
            try {
              // A missing successCnt or failCnt throws JSONException, which skips both the toast
              // and the selection reset, but the reload below still runs.
              Toasts.shortToast("已成功认领" + body.getContentAsObject().getInt("successCnt") + "个商户," +
                  "失败" + body.getContentAsObject().getInt("failCnt") + "个");
              onSelectChange(new BaseEvent<>("gonghai", new ArrayList<>()));
            } catch (JSONException e) {
              e.printStackTrace();
            }
            // Reloads page 1 after 500 ms, whether or not the counts parsed.
            getListView().postDelayed(() -> reloadFirstPage(), 500);

          }

          private void reloadFirstPage() {
            loadPage(1);
          }
        });
  }

  @Override
  public Class<? extends ModelAdapter.ViewHolder> getViewHolderClass() {
    return ShangJiKuGongHaiHolder.class;
  }

  @Override
  public void onInitViews() {
    addSearchButton(GonghaiSearchActivity.class);
    // Paired with the unregister in onDestroy; without it, selection events would not reach
    // onSelectChange.
    EventBus.getDefault().register(this);

    getListView().setPadding(0, SizeUtil.dp2px(this, 8), 0, 0);

    // Sort group, read as filter index 0: the id of the chosen entry, read by getFirstId(0), is
    // what the request sends, and 10 is selected by default.
    filterSortGroup.addTitle(FilterUtils.createSortTitle("单量",
        FilterUtils.createGroupFromItems("单量",
            FilterUtils.createItem(10, "日均单量降序", true),
            FilterUtils.createItem(11, "日均单量升序", false),
            FilterUtils.createItem(20, "距离近到远", false),
            FilterUtils.createItem(21, "距离远到近", false),
            FilterUtils.createItem(30, "末单日期近到远", false),
            FilterUtils.createItem(31, "末单日期远到近", false))));

    // Type group, filter index 1, multi-select with id 0 selected by default; loadPage reads it
    // with getSelectedNames(1, 0).
    filterSortGroup.addTitle(FilterUtils.createFilterTitle("全部类型",
        FilterUtils.createMultiGroup("", true,
            FilterUtils.createItem(0, "全部类型", true),
            FilterUtils.createItem(1, "小b潜力", false),
            FilterUtils.createItem(2, "小b非潜力", false),
            FilterUtils.createItem(3, "流失待激活", false)
        )));

    // Range filter at index 2; loadPage sends element [0] as the lower bound and [1] as the upper
    // bound.
    filterSortGroup.addTitle(FilterUtils.createInputRangeTitle("全部单量", "请输入", "单", "请输入", "单"));

    LayoutInflater inflater = LayoutInflater.from(this);
    // With attachToRoot true, inflate returns llBottomLayout itself; the lookups below still work
    // because the new views are now its descendants.
    LinearLayout menuView = (LinearLayout) inflater.inflate(R.layout.view_gonghai_bottom_layout,
        llBottomLayout, true);
    selectCountText = (TextView) menuView.findViewById(R.id.gonghai_select_count);
    selectConfirmText = (TextView) menuView.findViewById(R.id.gonghai_select_confirm);
  }

  @Override
  public void loadPage(int page) {
    // Only page 1 resets paging state; later pages append through the same path.
    if (page == 1)
      resetPage();
    // Every load, next pages included, resets the bottom bar to zero selected.
    onSelectChange(new BaseEvent<>("gonggai", new ArrayList<>()));
    // These indices depend on the order in which onInitViews added the titles: 0 sort, 1 type, 2
    // range.
    String potentialTypes = filterSortGroup.getSelectedNames(1, 0);
    BdApi.getRestClientV2().listPublicPotentials(
        filterSortGroup.getFirstId(0),
        filterSortGroup.getRangeValues(2, 0)[0],
        filterSortGroup.getRangeValues(2, 0)[1],
        potentialTypes, page, 10).enqueue(new BdCallback(this, true) {
      @Override
      protected void onBusinessSuccess(ResponseBody body) {
        PublicPotentialListBean datas = body.getContentAs(PublicPotentialListBean.class);
        onListLoaded(datas.getContent());
      }
    });
  }

  @Override
  public void loadNextPage(int page) {
    loadPage(page);
  }

  @Override
  protected void onDestroy() {
    super.onDestroy();
    EventBus.getDefault().unregister(this);
  }

  /**
   * Runs on the main thread because it touches views; the claim callback and loadPage also call it
   * directly.
   */
  @Subscribe(threadMode = ThreadMode.MAIN)
  public void onSelectChange(BaseEvent<List<GongHaiShangHuBean>> event) {
    DevUtil.d("onSelectChange", event.toString());
    int selectCount = event.getEvent().size();
    if (selectCount == 0) {
      selectCountText.setVisibility(View.INVISIBLE);
      selectConfirmText.setEnabled(false);
    } else {
      selectCountText.setVisibility(View.VISIBLE);
      selectConfirmText.setEnabled(true);
    }
    selectCountText.setText("已选" + selectCount + "家店铺");
    // The listener is rebound on every event, so a claim always uses the most recent selection
    // list.
    selectConfirmText.setOnClickListener(v -> showClaimConfirmDialog(event, v));
  }

  @Override
  protected void onFilterReset() {
    loadPage(1);
  }

  @Override
  public void onItemClicked(Object item) {
  }

  @Override
  protected void onSortTitleSelected(FilterSortTitle sortTitle) {
  }

  @Override
  public String getEmptyText() {
    return "暂无数据";
  }

  @Override
  public int getTitleRes() {
    // No title resource is given; the title comes from getTitleText.
    return 0;
  }

  @Override
  public String getTitleText() {
    return "商户公海";
  }
}
