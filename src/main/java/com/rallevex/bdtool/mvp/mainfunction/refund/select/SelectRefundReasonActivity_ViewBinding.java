/*
 * Wires SelectRefundReasonActivity to its layout on top of the toolbar bindings. It looks up the
 * message TextView and the ListView and routes the list's item clicks to the activity's
 * onItemClick. unbind undoes these steps in turn and then lets the base binding clear its own
 * part.
 */
package com.rallevex.bdtool.mvp.mainfunction.refund.select;

import android.view.View;
import android.widget.AdapterView;
import android.widget.ListView;
import android.widget.TextView;

import androidx.annotation.UiThread;

import butterknife.internal.Utils;

import com.rallevex.bdtool.R;
import com.rallevex.bdtool.base.BaseToolbarActivity_ViewBinding;

public class SelectRefundReasonActivity_ViewBinding extends BaseToolbarActivity_ViewBinding {
  private SelectRefundReasonActivity boundTarget;

  /**
   * Kept so that unbind can still remove the click listener after the activity's mListView field
   * has been cleared.
   */
  private View listView;

  @UiThread
  public SelectRefundReasonActivity_ViewBinding(SelectRefundReasonActivity target, View source) {
    super(target, source);

    this.boundTarget = target;

    target.msgTv = Utils.findRequiredViewAsType(source, R.id.tv_msg, "field 'msgTv'", TextView.class);
    View view;
    target.mListView = Utils.castView(view = Utils.findRequiredView(source, R.id.list_content, "field 'mListView' and method 'onItemClick'"), R.id.list_content, "field 'mListView'", ListView.class);
    listView = view;
    ((AdapterView) view).setOnItemClickListener(new AdapterView.OnItemClickListener() {
      @Override
      public void onItemClick(AdapterView<?> parent, View itemView, int position, long id) {
        target.onItemClick(parent, itemView, position, id);
      }
    });
  }

  @Override
  public void unbind() {
    SelectRefundReasonActivity target = this.boundTarget;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Setting boundTarget to null first makes a second unbind throw instead of running twice.
    this.boundTarget = null;

    target.msgTv = null;
    target.mListView = null;

    ((AdapterView) listView).setOnItemClickListener(null);
    listView = null;

    super.unbind();
  }
}
