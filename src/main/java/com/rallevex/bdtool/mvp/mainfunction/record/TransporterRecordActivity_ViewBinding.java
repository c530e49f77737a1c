/*
 * Binds TransporterRecordActivity's record list after the base class binding runs. unbind nulls
 * the list field and then hands over to the base unbind.
 */
package com.rallevex.bdtool.mvp.mainfunction.record;

import android.view.View;
import android.widget.ListView;

import androidx.annotation.UiThread;

import butterknife.internal.Utils;

import com.rallevex.bdtool.R;
import com.rallevex.bdtool.base.BaseToolbarActivity_ViewBinding;

public class TransporterRecordActivity_ViewBinding extends BaseToolbarActivity_ViewBinding {
  private TransporterRecordActivity target;

  @UiThread
  public TransporterRecordActivity_ViewBinding(TransporterRecordActivity target, View source) {
    super(target, source);

    this.target = target;

    target.mRecordLv = Utils.findRequiredViewAsType(source, R.id.lv_transporter_record, "field 'mRecordLv'", ListView.class);
  }

  @Override
  public void unbind() {
    TransporterRecordActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Nulling target first makes a second unbind throw.
    this.target = null;

    target.mRecordLv = null;

    // The base unbind runs last, after this class has cleared its own field.
    super.unbind();
  }
}
