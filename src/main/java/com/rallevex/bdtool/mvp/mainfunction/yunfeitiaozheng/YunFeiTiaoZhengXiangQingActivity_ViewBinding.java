/*
 * Binds the activity's two container fields from its view tree, using required lookups that fail
 * when an id is absent or has another view type. unbind clears those fields and then the base
 * bindings, and a second call to unbind throws.
 */
package com.rallevex.bdtool.mvp.mainfunction.yunfeitiaozheng;

import android.view.View;
import android.widget.LinearLayout;

import androidx.annotation.UiThread;

import butterknife.internal.Utils;

import com.rallevex.bdtool.R;
import com.rallevex.bdtool.base.BaseToolbarActivity_ViewBinding;

public class YunFeiTiaoZhengXiangQingActivity_ViewBinding extends BaseToolbarActivity_ViewBinding {
    /**
     * Held only until unbind, which uses null here to detect a repeated call.
     */
    private YunFeiTiaoZhengXiangQingActivity activity;

    @UiThread
    public YunFeiTiaoZhengXiangQingActivity_ViewBinding(YunFeiTiaoZhengXiangQingActivity activity, View view) {
        super(activity, view);
        this.activity = activity;

        activity.scrollMainLayout = Utils.findRequiredViewAsType(view, R.id.scroll_main_layout, "field 'scrollMainLayout'", LinearLayout.class);
        activity.scrollParentLayout = Utils.findRequiredViewAsType(view, R.id.scroll_parent_layout, "field 'scrollParentLayout'", LinearLayout.class);
    }

    @Override
    public void unbind() {
        YunFeiTiaoZhengXiangQingActivity activity = this.activity;
        if (activity == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }
        // Cleared before the fields so that any later unbind hits the exception above.
        this.activity = null;

        activity.scrollMainLayout = null;
        activity.scrollParentLayout = null;

        super.unbind();
    }
}
