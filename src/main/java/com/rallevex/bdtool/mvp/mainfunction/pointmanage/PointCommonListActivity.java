/*
 * Shows a single-choice list of options passed in by intent and returns the chosen one to the
 * caller. createIntent packs the title, tips, type and list; onCreate reads them back, preselects
 * the first item and shows the empty-state layout when the list is empty. Tapping a row's checkbox
 * clears every item's flag, marks that row and records it in the static selectedBean. Confirm
 * returns that bean with the request type as RESULT_OK; cancel, or confirm with nothing selected,
 * finishes without a result. Because selectedBean is static, every instance of this screen and all
 * row holders share it.
 */
package com.rallevex.bdtool.mvp.mainfunction.pointmanage;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.rallevex.bdtool.R;
import com.rallevex.bdtool.base.BaseToolbarActivity;
import com.rallevex.bdtool.entity.pointmanage.CommonSelectBean;
import com.pelbeza.commons.adapter.ModelAdapter;
import com.pelbeza.commons.adapter.annotation.ItemViewId;
import com.pelbeza.commons.tools.Util;

import java.util.ArrayList;
import java.util.List;

public class PointCommonListActivity extends BaseToolbarActivity {

  @BindView(R.id.point_select_title)
  TextView pointSelectTitle;
  @BindView(R.id.point_select_lv)
  ListView pointSelectLv;
  @BindView(R.id.point_select_cancle)
  Button pointSelectCancle;
  @BindView(R.id.point_select_confirm)
  Button pointSelectConfirm;
  @BindView(R.id.item_no_data_layout)
  LinearLayout itemNoDataLayout;
  String title;
  String titleTips;
  List<CommonSelectBean> beans;
  /**
   * Echoed back unchanged in the result's "type" extra so the caller can tell which selection this
   * was.
   */
  int selectType;
  ModelAdapter<CommonSelectBean> adapter;
  /**
   * Static so the static CommonHolder rows can update it; onCreate resets it each time, so a value
   * from an earlier screen does not carry over.
   */
  static CommonSelectBean selectedBean;


  public static Intent createIntent(Activity from, String title, String tips, int type, ArrayList<CommonSelectBean> list) {
    Intent t = new Intent(from, PointCommonListActivity.class);
    t.putParcelableArrayListExtra("beans", list);
    t.putExtra("title", title);
    t.putExtra("selectType", type);
    t.putExtra("titleTips", tips);
    return t;
  }

  @Override
  protected int contentView() {
    return R.layout.activity_point_common_list;
  }

  @Override
  protected void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    // These four keys must match the ones createIntent writes.
    title = getIntentExtras().getString("title");
    titleTips = getIntentExtras().getString("titleTips");
    beans = getIntentExtras().getParcelableArrayList("beans");
    selectType = getIntentExtras().getInt("selectType");
    setTitle(title);
    pointSelectTitle.setText(titleTips);
    // The first item starts selected, so confirming without a tap returns it; e.g. a list of three
    // returns its first entry.
    if (!Util.isEmpty(beans)) {
      selectedBean = beans.get(0);
      beans.get(0).setSelect(true);
    } else {
      selectedBean = null;
    }
    adapter = new ModelAdapter<>(this, beans, CommonHolder.class);
    pointSelectLv.setAdapter(adapter);
    // With an empty or null list only the no-data layout shows; the title and both buttons are
    // hidden.
    itemNoDataLayout.setVisibility(Util.isEmpty(beans) ? View.VISIBLE : View.GONE);
    pointSelectTitle.setVisibility(Util.isEmpty(beans) ? View.GONE : View.VISIBLE);
    pointSelectCancle.setVisibility(Util.isEmpty(beans) ? View.GONE : View.VISIBLE);
    pointSelectConfirm.setVisibility(Util.isEmpty(beans) ? View.GONE : View.VISIBLE);

  }

  @OnClick({R.id.point_select_cancle, R.id.point_select_confirm})
  public void onViewClicked(View view) {
    switch (view.getId()) {
      case R.id.point_select_cancle:
        finish();
        break;
      case R.id.point_select_confirm:
        // With nothing selected the screen closes without setResult, so the caller sees a
        // cancelled result.
        if (selectedBean == null) {
          finish();
          return;
        }
        Intent intent = new Intent();
        intent.putExtra("select", selectedBean);
        intent.putExtra("type", selectType);
        setResult(RESULT_OK, intent);
        finish();
        break;
    }
  }

  @ItemViewId(R.layout.item_point_select_holder)
  public static class CommonHolder extends ModelAdapter.ViewHolder<CommonSelectBean> {
    @BindView(R.id.point_select_item_cb)
    CheckBox pointSelectItemCb;

    @Override
    public void update(CommonSelectBean item, ModelAdapter<CommonSelectBean> adapter) {
      pointSelectItemCb.setText(item.getName());
      // Each update installs a new listener that captures the current item, so a recycled row acts
      // on the item it now shows.
      pointSelectItemCb.setOnClickListener(new View.OnClickListener() {
        @Override
        public void onClick(View v) {
          // single choice: clear every other selection first
          for (CommonSelectBean bean : adapter.getItems()) {
            bean.setSelect(false);
          }
          pointSelectItemCb.setChecked(!pointSelectItemCb.isChecked());
          item.setSelect(true);
          // notifyDataSetChanged re-runs update for the visible rows, which resets each checkbox
          // and text colour from the beans' select flags.
          adapter.notifyDataSetChanged();
          selectedBean = item;

        }
      });
      // Checked state and colour come from the bean on every update because ListView reuses row
      // views; e.g. a recycled row that showed a selected item is repainted with the unselected
      // colour when it gets an unselected one.
      pointSelectItemCb.setChecked(item.isSelect());
      pointSelectItemCb.setTextColor(
          adapter.getContext().getResources().getColor(item.isSelect() ? R.color.c_6498fb : R.color.c_333333));
    }
  }

}
