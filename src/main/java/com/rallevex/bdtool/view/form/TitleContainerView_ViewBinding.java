/*
 * Binds the six header fields of TitleContainerView to views under the given source, which
 * setupViews passes as the inflated contentLayout, and unbind nulls them again. Each lookup throws
 * if the layout lacks the id or holds another view type, and a second unbind throws because the
 * target was already cleared.
 */
package com.rallevex.bdtool.view.form;

import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.rallevex.bdtool.R;

public class TitleContainerView_ViewBinding implements Unbinder {
    private TitleContainerView target;

    @UiThread
    public TitleContainerView_ViewBinding(TitleContainerView target, View source) {
        this.target = target;

        // titleContainerLeft is a plain View field, so this lookup accepts any view class under
        // the id.
        target.titleContainerLeft = Utils.findRequiredView(source, R.id.title_container_left, "field 'titleContainerLeft'");
        target.titleContainerTitle = Utils.findRequiredViewAsType(source, R.id.title_container_title, "field 'titleContainerTitle'",
                TextView.class);
        target.titleContainerRight = Utils.findRequiredViewAsType(source, R.id.title_container_right, "field 'titleContainerRight'",
                ImageView.class);
        target.titleContainerTitleLayout = Utils.findRequiredViewAsType(source, R.id.title_container_title_layout, "field 'titleContainerTitleLayout'",
                RelativeLayout.class);
        target.titleDesTv = Utils.findRequiredViewAsType(source, R.id.titleDesTv, "field 'titleDesTv'",
                TextView.class);
        target.tvQuestionRight = Utils.findRequiredViewAsType(source, R.id.tv_question_right, "field 'tvQuestionRight'",
                TextView.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        TitleContainerView target = this.target;
        // A null target means unbind already ran; the reference is dropped before the fields are
        // cleared, so this check trips on any repeat.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.titleContainerLeft = null;
        target.titleContainerTitle = null;
        target.titleContainerRight = null;
        target.titleContainerTitleLayout = null;
        target.titleDesTv = null;
        target.tvQuestionRight = null;
    }
}
