/*
 * Map activity base that asks for its own status bar and the shared base-title toolbar layout. It
 * shows titles in the optional tv_base_title view bound by BaseMapActivity_ViewBinding.
 */
package com.rallevex.bdtool.base;

import android.os.Bundle;
import android.text.TextUtils;
import android.widget.TextView;

import androidx.annotation.Nullable;

import butterknife.BindView;

import com.velvafen.mobile.library.base.RallevexMapActivity;
import com.rallevex.bdtool.R;

public class BaseMapActivity extends RallevexMapActivity {
    @BindView(R.id.tv_base_title)
    @Nullable
    TextView titleTv;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
    }

    @Override
    protected boolean useOwnStatusBar() {
        return true;
    }

    @Override
    protected int toolbarView() {
        return R.layout.toolbar_base_title;
    }

    @Override
    protected void onTitleChanged(CharSequence title, int color) {
        super.onTitleChanged(title, color);
        // When the layout has the title view, the toolbar's current title is copied into it and
        // the toolbar's own title is blanked, so the text does not show twice. An empty title
        // leaves both untouched.
        if (!TextUtils.isEmpty(title) && titleTv != null) {
            titleTv.setText(getToolbar().getTitle());
            getToolbar().setTitle("");
        }
    }
}
