package com.rallevex.bdtool.mvp.maintodo;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.rallevex.bdtool.R;

public class TodoListHolder_ViewBinding implements Unbinder {
  private TodoListHolder target;

  @UiThread
  public TodoListHolder_ViewBinding(TodoListHolder target, View source) {
    this.target = target;

    target.ivTodoLogo = Utils.findRequiredViewAsType(source, R.id.iv_todo_logo, "field 'ivTodoLogo'", ImageView.class);
    target.tvTodoNum = Utils.findRequiredViewAsType(source, R.id.tv_todo_num, "field 'tvTodoNum'", TextView.class);
    target.tvTodoName = Utils.findRequiredViewAsType(source, R.id.tv_todo_name, "field 'tvTodoName'", TextView.class);
    target.tvTodoTime = Utils.findRequiredViewAsType(source, R.id.tv_todo_time, "field 'tvTodoTime'", TextView.class);
    target.tvTodoContent = Utils.findRequiredViewAsType(source, R.id.tv_todo_content, "field 'tvTodoContent'", TextView.class);
  }

  /**
   * Subclasses that override unbind must call this so the five fields are cleared.
   */
  @Override
  @CallSuper
  public void unbind() {
    TodoListHolder target = this.target;
    // A second unbind throws IllegalStateException.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.ivTodoLogo = null;
    target.tvTodoNum = null;
    target.tvTodoName = null;
    target.tvTodoTime = null;
    target.tvTodoContent = null;
  }
}
