/*
 * Connects ContactsInputView's seven annotated fields to the views of its inflated layout, and
 * clears them again on unbind. ButterKnife.bind in ContactsInputView.initView finds this class by
 * the target's class name and calls the constructor.
 */
package com.rallevex.bdtool.view.form.multicontactsview;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.rallevex.bdtool.R;
import com.rallevex.bdtool.view.form.InputView;

public class ContactsInputView_ViewBinding implements Unbinder {
  private ContactsInputView target;

  @UiThread
  public ContactsInputView_ViewBinding(ContactsInputView target, View source) {
    this.target = target;

    // Each lookup throws if the id is missing from source or the view is not of the given class. A
    // layout change that drops or retypes one of these ids therefore fails at bind time, not
    // later.
    target.deleteIv = Utils.findRequiredViewAsType(source, R.id.deleteIv, "field 'deleteIv'", ImageView.class);
    target.contactsPosTv = Utils.findRequiredViewAsType(source, R.id.contactsPosTv, "field 'contactsPosTv'", TextView.class);
    target.nameIpv = Utils.findRequiredViewAsType(source, R.id.nameIpv, "field 'nameIpv'", InputView.class);
    target.positionIpv = Utils.findRequiredViewAsType(source, R.id.positionIpv, "field 'positionIpv'", InputView.class);
    target.isKpIpv = Utils.findRequiredViewAsType(source, R.id.isKpIpv, "field 'isKpIpv'", InputView.class);
    target.numberIpv = Utils.findRequiredViewAsType(source, R.id.numberIpv, "field 'numberIpv'", InputView.class);
    target.weChatNumIpv = Utils.findRequiredViewAsType(source, R.id.weChatNumIpv, "field 'weChatNumIpv'", InputView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    ContactsInputView target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Clearing target first makes a second unbind throw instead of silently running again.
    this.target = null;

    target.deleteIv = null;
    target.contactsPosTv = null;
    target.nameIpv = null;
    target.positionIpv = null;
    target.isKpIpv = null;
    target.numberIpv = null;
    target.weChatNumIpv = null;
  }
}
