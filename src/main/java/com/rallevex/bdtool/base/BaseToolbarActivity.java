/*
 * Toolbar activity base. onCreate installs a BdActivityProgress and then calls the initView,
 * initData and initListener hooks in that order; the default hooks do nothing and subclasses
 * override them. It uses the shared base-title toolbar layout and moves toolbar titles into the
 * bound titleTv view. It can also add a search icon that opens another activity with a
 * shared-element transition.
 */
package com.rallevex.bdtool.base;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.core.app.ActivityOptionsCompat;

import butterknife.BindView;

import com.velvafen.mobile.library.base.RallevexActivity;
import com.rallevex.bdtool.R;

public abstract class BaseToolbarActivity extends RallevexActivity {
    @BindView(R.id.tv_base_title)
    @Nullable
    public TextView titleTv;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The progress helper is created before the hooks run, so initView and initData can
        // already switch to progress or failure states.
        setProgressOperation(new BdActivityProgress(this));
        initView();
        initData();
        initListener();

    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
    }

    protected void initView() {
    }

    protected void initListener() {
    }

    protected void initData() {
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
        // Both the title view and the toolbar may be absent. The text comes from the toolbar
        // rather than the title argument, and blanking the toolbar's title keeps it from showing
        // twice.
        if (!TextUtils.isEmpty(title) && titleTv != null) {
            if (getToolbar() != null) {
                titleTv.setText(getToolbar().getTitle());
                getToolbar().setTitle("");
            }
        }
    }

    @Override
    public Toolbar getToolbar() {
        return super.getToolbar();
    }

    /**
     * The clicked icon is the shared element, paired by the transition_name_search string, so the
     * target screen needs a view with that transition name for the animation.
     */
    public void addSearchButton(final Class<?> targetClass) {
        addActionBarIcon(R.mipmap.ic_search_black, new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                ActivityOptionsCompat compat = ActivityOptionsCompat
                        .makeSceneTransitionAnimation(getActivity(), v, getString(R.string.transition_name_search));
                startActivity(new Intent(getActivity(), targetClass),
                        compat.toBundle());
            }
        });
    }

}
