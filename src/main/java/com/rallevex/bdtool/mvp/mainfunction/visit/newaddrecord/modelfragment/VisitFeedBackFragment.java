/*
 * Shows the visit feedback rows. Any row tap fetches a reference script for the current supplier
 * and task from the server. The task id is stored in the arguments by newInstance and read in
 * onCreate. A non-empty script opens FeedbackReferActivity; an empty script, a request error or a
 * business failure only shows a toast.
 */
package com.rallevex.bdtool.mvp.mainfunction.visit.newaddrecord.modelfragment;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;

import com.velvafen.mobile.library.pojo.ResponseBody;
import com.rallevex.bdtool.entity.RecordItem;
import com.rallevex.bdtool.entity.VisitModule;
import com.rallevex.bdtool.http.BdApi;
import com.rallevex.bdtool.http.callback.BdCallback;
import com.rallevex.bdtool.http.callback.Retrofit2Error;
import com.rallevex.bdtool.mvp.mainfunction.visit.addrecord.FeedbackReferActivity;
import com.pelbeza.commons.tools.Toasts;

import java.util.ArrayList;

public class VisitFeedBackFragment extends BaseRecordFragment {
  long taskId;

  @Override public boolean isValid() {
    return itemView.checkRequired();
  }

  @Override public void setupViews() {
    addContentView(itemView);
    // With more than two rows, the right side of the first row is shown; 0 is the value of
    // View.VISIBLE.
    if (items.size() > 2) {
      itemView.setRightVisibility(items.get(0).getId(), 0);
    }
  }

  @Override public void fillValues(VisitModule.VisitModuleBean
      ... beans) {
    super.fillValues(beans);
    // Each level is null-checked; the first row's right side is shown when the saved first bean
    // has more than one child.
    if (beans != null && beans[0] != null && beans[0].getChild() != null && beans[0]
        .getChild().size() > 1) {
      itemView.setRightVisibility(beans[0].getId(), 0);
    }
  }

  @Override public void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    taskId = getArguments().getLong("taskid");
  }

  @Override public void onItemClick(View view, RecordItem recordItem) {
    // Every tap sends a new request, whichever row was tapped.
    BdApi.getRestClientV2().getScriptExample(supplierId, taskId).enqueue(new BdCallback(getActivity()) {
      @Override protected void showRequestError(Retrofit2Error error) {
        super.showRequestError(error);
        Toasts.shortToast("获取参考话术失败");
      }

      @Override protected void onBusinessFailure(ResponseBody responseBody) {
        super.onBusinessFailure(responseBody);
        Toasts.shortToast("获取参考话术失败");
      }

      @Override protected void onBusinessSuccess(ResponseBody responseBody) {
        String skillTalk = responseBody.getContent();
        if (TextUtils.isEmpty(skillTalk)) {
          Toasts.shortToast("暂无参考话术");
          return;
        }
        // Qualified because a plain this here would refer to the anonymous callback.
        VisitFeedBackFragment.this.startActivity(FeedbackReferActivity.createIntent(getActivity(),
            skillTalk));
      }
    });
  }

  @Override public void onTextChanged(RecordItem recordItem, CharSequence s, int start, int
      before, int count) {

  }

  public static VisitFeedBackFragment newInstance(int typeId,
      int supplierType, long supplierId, long taskId, ArrayList<RecordItem> datalist) {
    VisitFeedBackFragment fragment = new VisitFeedBackFragment();
    Bundle args = createArguments(typeId, supplierType, supplierId, datalist);
    // The key must match the one read in onCreate.
    args.putLong("taskid", taskId);
    fragment.setArguments(args);
    return fragment;
  }
}
