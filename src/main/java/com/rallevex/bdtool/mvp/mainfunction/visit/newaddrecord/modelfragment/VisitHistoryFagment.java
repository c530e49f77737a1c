/*
 * Shows a visit-count row and opens the visit history list when it is tapped. onCreate reads the
 * values newInstance stored. setupViews first shows the passed-in count, then loadVisitCount
 * replaces it with a count fetched from one of three sources. A positive transporterId selects the
 * transporter history, supplier category 3 selects a V1 visit list whose size is counted on the
 * device, and every other case uses totalCount from the V2 supplier history. onItemClick uses the
 * same transporter-versus-supplier split when it builds the list intent.
 */
package com.rallevex.bdtool.mvp.mainfunction.visit.newaddrecord.modelfragment;

import android.os.Bundle;
import android.view.View;

import com.velvafen.mobile.library.pojo.ResponseBody;
import com.rallevex.bdtool.R;
import com.rallevex.bdtool.entity.DaojiaVisitItemBean;
import com.rallevex.bdtool.entity.RecordItem;
import com.rallevex.bdtool.http.BdApi;
import com.rallevex.bdtool.http.callback.BdCallback;
import com.rallevex.bdtool.mvp.maincustomer.detail.NewVisitListActivity;

import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

public class VisitHistoryFagment extends BaseRecordFragment {
  int visitCount;
  int supplierCategory;
  long taskId;
  long transporterId;

  @Override public boolean isValid() {
    // A missing item view counts as invalid instead of causing a failure.
    if (itemView == null) return false;
    return itemView.checkRequired();
  }

  @Override public void setupViews() {
    addContentView(itemView);
    // Shows the count from the arguments at once, so the row has a number before the request
    // answers; a visitcount of 3 is formatted into the label as 3.
    itemView.setLeftText(typeId, String.format(Locale.CHINA, getResources().getString(R.string
        .visit_record), visitCount));
    loadVisitCount();
  }

  public void loadVisitCount() {
    // The transporter check comes first, so it wins even when a supplier id is also set.
    if(transporterId>0) {
      BdApi.getRestClientV2().getTransporterVisitHistory(transporterId,
          1).enqueue
          (new BdCallback(getActivity()) {
            @Override protected void onBusinessSuccess(ResponseBody responseBody) {
              // The transporter endpoint reports its total under "count", while the supplier
              // endpoint below uses "totalCount".
              visitCount = responseBody.getContentAsObject().optInt("count");
              itemView.setLeftText(typeId, String.format(Locale.CHINA, getResources()
                  .getString(R.string
                  .visit_record), visitCount));
            }
          });
    } else if(supplierCategory!= 3){
      BdApi.getRestClientV2().getVisitHistory(supplierId, 1, supplierType).enqueue(new BdCallback
          (getActivity()) {
        @Override protected void onBusinessSuccess(ResponseBody responseBody) {
          visitCount = responseBody.getContentAsObject().optInt("totalCount");
          itemView.setLeftText(typeId, String.format(Locale.CHINA, getResources()
              .getString(R.string.visit_record), visitCount));
        }
      });
    }
    else{
      BdApi.getRestClientV1().listDjVisits(supplierId).enqueue(new
          BdCallback(getActivity()) {
            @Override protected void onBusinessSuccess(ResponseBody responseBody) {
              // Category 3 suppliers get the whole list, so the count is the list's size rather
              // than a total field.
              List<DaojiaVisitItemBean> visitItemBeans = responseBody.getContentAsList(DaojiaVisitItemBean.class);
              visitCount = visitItemBeans.size();
              itemView.setLeftText(typeId, String.format(Locale.CHINA, getResources()
                  .getString(R.string.visit_record), visitCount));
            }
          });
    }
  }

  @Override public void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    supplierCategory = getArguments().getInt("supplierCategory");
    taskId = getArguments().getLong("taskid");
    transporterId = getArguments().getLong("transporterId");
    visitCount = getArguments().getInt("visitcount");
  }

  @Override public void onItemClick(View view, RecordItem recordItem) {
    if(transporterId>0){
      // Transporter history is opened with type 4 and category 0 in place of the supplier's
      // values.
      startActivity(NewVisitListActivity.buildIntent(getActivity(), 4, transporterId, 0, taskId));
      return;
    }
    startActivity(NewVisitListActivity.buildIntent(getActivity(), supplierType, supplierId,
        supplierCategory, taskId));
  }

  @Override public void onTextChanged(RecordItem recordItem, CharSequence s, int start, int
      before, int count) {

  }

  /**
   * Stores the extra values for onCreate; a transporterId of 0 or less puts the fragment in
   * supplier mode.
   */
  public static VisitHistoryFagment newInstance(int typeId,
      int supplierType, long supplierId, int supplierCategory, long transporterId,long taskId, int
      visitCount, ArrayList<RecordItem> datalist) {
    VisitHistoryFagment fragment = new VisitHistoryFagment();
    Bundle args = createArguments(typeId, supplierType, supplierId, datalist);
    args.putInt("visitcount", visitCount);
    args.putInt("supplierCategory", supplierCategory);
    args.putLong("taskid", taskId);
    args.putLong("transporterId",transporterId);
    fragment.setArguments(args);
    return fragment;
  }
}
