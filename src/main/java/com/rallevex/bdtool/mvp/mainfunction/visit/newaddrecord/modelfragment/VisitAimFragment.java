/*
 * Edits the visit aim plus at most one extra row that depends on it: aim 1 adds a selectable
 * accompanying-user row with id 5, and aim 5 adds a free-text row. onItemClick records the tapped
 * row id in itemIndex and starts ChooseAimActivity with request code typeId or ChooseUserActivity
 * with request code 5. onActivityResult writes the answer into that row and rebuilds the extra row
 * when the aim changes. fillValues restores the rows from saved beans, and buildBeans reshapes the
 * base beans for aims 1 and 5.
 */
package com.rallevex.bdtool.mvp.mainfunction.visit.newaddrecord.modelfragment;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;

import com.rallevex.bdtool.R;
import com.rallevex.bdtool.entity.AccompanyBd;
import com.rallevex.bdtool.entity.Aim;
import com.rallevex.bdtool.entity.RecordItem;
import com.rallevex.bdtool.entity.VisitModule;
import com.rallevex.bdtool.mvp.mainfunction.visit.aim.ChooseAimActivity;
import com.rallevex.bdtool.mvp.mainfunction.visit.aim.ChooseUserActivity;
import com.rallevex.bdtool.utils.Utils;

import java.util.ArrayList;
import java.util.List;

public class VisitAimFragment extends BaseRecordFragment {
  /**
   * The current aim, null until fillValues or a pick sets it; while it is null, buildBeans returns
   * the base beans unchanged.
   */
  Aim aim;
  /**
   * The accompanying user, set from saved beans in fillValues or from the ChooseUserActivity
   * result.
   */
  AccompanyBd accompanyBd;

  public static VisitAimFragment newInstance(int typeId,
      int supplierType, long supplierId, ArrayList<RecordItem> datalist) {
    VisitAimFragment fragment = new VisitAimFragment();
    Bundle args = createArguments(typeId, supplierType, supplierId, datalist);
    fragment.setArguments(args);
    return fragment;
  }

  @Override public boolean isValid() {
    return itemView.checkRequired();
  }



  @Override public List<VisitModule.VisitModuleBean> buildBeans() {
    // aim 5 ("other"): the free text input is folded into the aim bean itself
    if (aim != null && aim.getAimId() == 5) {
      // Bean 0 is the aim row and its first child is the free-text row. If the user typed "x", the
      // aim bean ends up with value "x", the text row's name as strValue, and no children.
      List<VisitModule.VisitModuleBean> beans = super.buildBeans();
      VisitModule.VisitModuleBean aimBean = beans.get(0);
      aimBean.setValue(aimBean.getChild().get(0).getValue());
      aimBean.setStrValue(aimBean.getChild().get(0).getName());
      // Clearing the children keeps the free text from being sent a second time as a child.
      aimBean.getChild().clear();
      beans.set(0, aimBean);
      return beans;
    }

    // For aim 1, bean 1 is the chosen user. Its id is forced to 5 to match the row id and request
    // code used by onItemClick.
    if (aim != null && aim.getAimId() == 1) {
      List<VisitModule.VisitModuleBean> beans = super.buildBeans();
      VisitModule.VisitModuleBean aimBean = beans.get(1);
      aimBean.getChild().clear();
      aimBean.setId(5);
      beans.set(1, aimBean);
      return beans;
    }

    return super.buildBeans();
  }

  @Override public void setupViews() {
    addContentView(itemView);
  }

  @Override
  public void fillValues(VisitModule.VisitModuleBean... visitModuleBeans) {
    VisitModule.VisitModuleBean aimBean = visitModuleBeans[0];
    aim = new Aim();
    int value;
    // A saved strValue of "其他" marks aim 5 whatever the value holds, because buildBeans for aim 5
    // put the free text into the value.
    if (!TextUtils.isEmpty(aimBean.getStrValue()) && aimBean.getStrValue().equals("其他")) {
      aim.setAimId(5);
      value = 5;
    } else {
      // A non-numeric value falls back to aim 0; for example "3" gives aim 3 and "abc" gives 0.
      if (Utils.isInteger(aimBean.getValue())) {
        value = Integer.valueOf(aimBean.getValue());
      } else {
        value = 0;
      }
      aim.setAimId(value);
    }

    aim.setAimName(aimBean.getStrValue());
    if (itemView != null) {
      // Shows the aim name when one was saved, otherwise the raw value.
      itemView.setRightText(aimBean.getId(), TextUtils.isEmpty(aimBean.getStrValue()) ? aimBean.getValue()
              : aimBean.getStrValue(), value);
    }

    // For aim 5 the saved value is the free text, so it is placed in a newly added input row.
    if (value == 5) {
      // Uses the same row id as the aim-5 branch of onActivityResult, so both paths build the same
      // row.
      RecordItem otherItem = new RecordItem(ModuleFragmentUtil.extraIdBase + 0, 0, false, true, 1, RecordItem
              .RecordItemType.INPUT, "其他", getString(R.string.
          input));
      itemView.addItem(otherItem);
      itemView.setRightText(otherItem.getId(), aimBean.getValue(), 5);
    }

    // A second bean is the accompanying user. buildBeans saves it with id 5, so reusing that id as
    // the row id keeps taps on this row going to ChooseUserActivity.
    if (visitModuleBeans.length > 1) {
      VisitModule.VisitModuleBean child = visitModuleBeans[1];
      accompanyBd = new AccompanyBd();
      accompanyBd.setName(child.getStrValue());
      // A non-numeric user id becomes 0.
      accompanyBd.setBdId(Utils.isInteger(child.getValue()) ? Integer.valueOf
          (child.getValue()) : 0);
      RecordItem item = new RecordItem(child.getId(), R.mipmap.ic_visit_target, true, true, 1, RecordItem
              .RecordItemType.SELECT, aim
          .getAimName(), getString(R.string.select));
      itemView.addItem(item);
      itemView.setRightText(child.getId(), accompanyBd.getName(), accompanyBd.getBdId());
    }
  }

  @Override
  public void onActivityResult(int requestCode, int resultCode, Intent data) {
    super.onActivityResult(requestCode, resultCode, data);
    if (resultCode != getActivity().RESULT_OK) return;
    if (requestCode == typeId) {
      final Aim newAim = (Aim) data.getSerializableExtra("extra_aim");
      // itemIndex was set by onItemClick to the id of the tapped row.
      itemView.setRightText(itemIndex, newAim.getAimName(), newAim.getAimId());
      // The extra row is rebuilt only when the aim actually changes, so picking the same aim again
      // keeps any typed text or chosen user.
      if (aim == null || aim.getAimId() != newAim.getAimId()) {
        // Aims with getIsDesc 1 get an extra row; the old second row is removed first, so the new
        // row replaces it.
        if (newAim.getIsDesc() == 1) {
          if (itemView.getItems().size() > 1) {
            itemView.removeItem(itemView.getItems().get(1).getId());
          }
          switch (newAim.getAimId()) {
            case 1:
              // Row id 5 must equal the request code onItemClick uses for ChooseUserActivity.
              RecordItem item = new RecordItem(5, R.mipmap.ic_visit_target, true, true, 1, RecordItem.RecordItemType
                  .SELECT, newAim
                  .getAimName(), getString(R.string.select));
              itemView.addItem(item);
              break;
            case 5:
              RecordItem otherItem = new RecordItem(ModuleFragmentUtil.extraIdBase + 0, 0, false, true, 1, RecordItem
                      .RecordItemType.INPUT, newAim.getAimName(),
                  getString(R.string.input));
              itemView.addItem(otherItem);
              break;
            // Other aims that have a description add no extra row.
            default:
              break;
          }
        } else {
          // An aim without a description drops the previous extra row.
          if (itemView.getItems().size() > 1) {
            itemView.removeItem(itemView.getItems().get(1).getId());
          }
        }
      }
      // Assigned only after the comparison above, so that comparison sees the previous aim.
      aim = newAim;
    }

    // Result from ChooseUserActivity; itemIndex holds the id of the user row that was tapped,
    // which is 5.
    if (requestCode == 5) {
      final AccompanyBd accompanyBd = (AccompanyBd) data.getSerializableExtra("extra_choose_user");
      itemView.setRightText(itemIndex, accompanyBd.getName(), accompanyBd.getBdId());
      this.accompanyBd = accompanyBd;
    }
  }

  @Override public void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
  }

  @Override public void onItemClick(View view, RecordItem recordItem) {
    // Stored so that onActivityResult knows which row to update.
    itemIndex = recordItem.getId();
    if (itemIndex == typeId) {
      startActivityForResult(new Intent(getActivity(), ChooseAimActivity.class), typeId);
    }

    if (itemIndex == 5) {
      startActivityForResult(new Intent(getActivity(), ChooseUserActivity.class), 5);
    }
  }

  @Override public void onTextChanged(RecordItem recordItem, CharSequence s, int start, int
      before, int count) {

  }
}
