/*
 * Shows the supplier a visit record is about and lets the user pick a different one. onCreate
 * reads the initial supplier from the arguments, and setupViews hands it to a SupplierLabelView
 * placed under the record rows. Tapping a row opens SelectVisitSupplierActivity with the PhoneInfo
 * coordinates and the current supplierType, using typeId as the request code. onActivityResult
 * then swaps the label's data and tells AddRecordActivity which task id to apply: -1 for an
 * unsettled supplier, otherwise the chosen supplier's id.
 */
package com.rallevex.bdtool.mvp.mainfunction.visit.newaddrecord.modelfragment;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import com.velvafen.mobile.library.pojo.PhoneInfo;
import com.rallevex.bdtool.entity.RecordItem;
import com.rallevex.bdtool.entity.SupplierBasicInfo;
import com.rallevex.bdtool.entity.SupplierInfoBean;
import com.rallevex.bdtool.entity.UnSettledSupplier;
import com.rallevex.bdtool.entity.VisitModule;
import com.rallevex.bdtool.mvp.mainfunction.visit.newaddrecord.AddRecordActivity;
import com.rallevex.bdtool.mvp.mainfunction.visit.selectsupplier.SelectVisitSupplierActivity;
import com.rallevex.bdtool.view.SupplierLabelView;

import java.util.ArrayList;
import java.util.List;

public class SupplierLabelFragment extends BaseRecordFragment {
  private SupplierBasicInfo supplierBasicInfo;
  private SupplierInfoBean supplierInfo;
  private UnSettledSupplier unSettledSupplier;
  private SupplierLabelView supplierLabelView;

  @Override public boolean isValid() {
    return itemView.checkRequired();
  }

  @Override public void setupViews() {
    supplierLabelView = new SupplierLabelView(getActivity());
    // Uses the supplier from the arguments when present, otherwise the one last picked in
    // onActivityResult.
    supplierLabelView.setData(supplierBasicInfo != null ? supplierBasicInfo : supplierInfo, supplierType);
    addContentView(itemView);
    addContentView(supplierLabelView);
  }

  @Override
  public void onActivityResult(int requestCode, int resultCode, Intent data) {
    super.onActivityResult(requestCode, resultCode, data);
    // A cancelled pick leaves the label and the task id unchanged.
    if (resultCode != getActivity().RESULT_OK) return;
    // typeId is also the request code onItemClick sends, so only the supplier picker's result is
    // handled here.
    if (requestCode == typeId) {
      // The picked type replaces the one from the arguments, so the next tap opens the picker with
      // it.
      supplierType = data.getExtras().getInt("extra_supplier_type");
      // type 5: supplier that has not settled in yet
      if (supplierType == 5) {
        unSettledSupplier = (UnSettledSupplier) data.getSerializableExtra("extra_un_settle_supplier_info");
        supplierLabelView.setData(unSettledSupplier, supplierType);
        ((AddRecordActivity) getActivity()).applyTaskId(-1L);
      } else {
        supplierInfo = data.getExtras().getParcelable("extra_supplier_info");
        supplierLabelView.setData(supplierInfo, supplierType);
        ((AddRecordActivity) getActivity()).applyTaskId(supplierInfo.getSupplierId());
      }
    }
  }

  @Override public void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    // Read here so it is available when setupViews builds the label; newInstance stores it under
    // this key.
    supplierBasicInfo = getArguments().getParcelable("supplierBasicInfo");
  }

  @Override public void onItemClick(View view, RecordItem recordItem) {
    // The coordinates are read from PhoneInfo at tap time, not when the fragment is created.
    startActivityForResult(SelectVisitSupplierActivity.createIntent(
        getActivity(),
        PhoneInfo.lat,
        PhoneInfo.lng, supplierType),
        typeId);
  }

  @Override public List<VisitModule.VisitModuleBean> buildBeans() {
    return null;
  }

  /**
   * Adds the initial supplier to the shared arguments from createArguments; when it is null,
   * setupViews falls back to supplierInfo.
   */
  public static SupplierLabelFragment newInstance(int typeId,
      int supplierType, long supplierId, ArrayList<RecordItem> datalist, SupplierBasicInfo supplierBasicInfo) {
    SupplierLabelFragment fragment = new SupplierLabelFragment();
    Bundle args = createArguments(typeId, supplierType, supplierId, datalist);
    args.putParcelable("supplierBasicInfo", supplierBasicInfo);
    fragment.setArguments(args);
    return fragment;
  }

  @Override public void fillValues(VisitModule.VisitModuleBean
      ... visitModuleBeans) {

  }

  @Override public void onTextChanged(RecordItem recordItem, CharSequence s, int start, int
      before, int count) {

  }
}
