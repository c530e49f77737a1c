/*
 * Finds the fragment's web view, toolbar progress bar and refresh layout in the inflated view and
 * writes them into its fields, then clears them on unbind.
 */
package com.rallevex.bdtool.mvp.mainfunction.datacenter.webview;

import android.view.View;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.velvafen.mobile.library.view.DadaWebView;
import com.rallevex.bdtool.R;
import com.pelbeza.commons.progress.ToolbarProgress;

public class TabDataWebFragment_ViewBinding implements Unbinder {
  private TabDataWebFragment target;

  @UiThread
  public TabDataWebFragment_ViewBinding(TabDataWebFragment target, View source) {
    this.target = target;

    // findRequiredViewAsType throws when an id is absent or its view has another type, so a layout
    // lacking any of these three views fails here.
    target.webView = Utils.findRequiredViewAsType(source, R.id.container_webview, "field 'webView'", DadaWebView.class);
    target.progressBar = Utils.findRequiredViewAsType(source, R.id.progress, "field 'progressBar'", ToolbarProgress.class);
    target.refreshLayout = Utils.findRequiredViewAsType(source, R.id.container, "field 'refreshLayout'", SwipeRefreshLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    TabDataWebFragment target = this.target;
    // A second unbind throws rather than passing silently.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // The fragment's null checks on these fields guard against callbacks that arrive after this
    // point.
    target.webView = null;
    target.progressBar = null;
    target.refreshLayout = null;
  }
}
