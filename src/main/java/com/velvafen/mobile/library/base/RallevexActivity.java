/*
 * Toolbar-based base activity that puts a single custom view on the right of the support action
 * bar: an inflated icon, an inflated text label or a caller's own view. It also zeroes the
 * Toolbar's content insets so that view reaches the edge. Up navigation is routed to
 * onBackPressed. onCreate binds views with ButterKnife and calls AccessibilityUtil.protect. Touch,
 * pause and resume are forwarded to BugtagsUtil.
 */
package com.velvafen.mobile.library.base;

import android.os.Bundle;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.app.ActionBar;
import androidx.appcompat.widget.Toolbar;

import butterknife.ButterKnife;

import com.velvafen.mobile.library.utils.AccessibilityUtil;
import com.velvafen.mobile.library.utils.BugtagsUtil;
import com.pelbeza.commons.R;
import com.pelbeza.commons.base.ProgressToolbarActivity;

public abstract class RallevexActivity extends ProgressToolbarActivity
{

    /**
     * Each call replaces any earlier custom view, since the action bar holds only one. The layout
     * is inflated with a null parent, so its size and position come from the params built here:
     * full height, right-aligned and vertically centred.
     */
    protected ImageView addActionBarIcon(int iconId, View.OnClickListener onClickListener) {
        LayoutInflater inflater = LayoutInflater.from(this);
        ImageView imageView = (ImageView) inflater.inflate(R.layout.view_actionbar_icon, null);
        imageView.setImageResource(iconId);
        ActionBar.LayoutParams layoutParams = new ActionBar.LayoutParams(ActionBar.LayoutParams.WRAP_CONTENT, ActionBar.LayoutParams.MATCH_PARENT, Gravity.RIGHT | Gravity.CENTER_VERTICAL);
        // getSupportActionBar() must be non-null, so call this only once the toolbar is set up.
        // After setCustomView the view's parent is expected to be the Toolbar, which the inset
        // cast relies on.
        getSupportActionBar().setCustomView(imageView, layoutParams);
        getSupportActionBar().setDisplayShowCustomEnabled(true);
        imageView.setOnClickListener(onClickListener);
        ((Toolbar) imageView.getParent()).setContentInsetsAbsolute(0, 0);
        return imageView;
    }

    /**
     * Same steps as addActionBarIcon, with a TextView label in place of the icon.
     */
    protected TextView addActionBarText(String text, View.OnClickListener onClickListener) {
        LayoutInflater inflater = LayoutInflater.from(this);
        TextView textView = (TextView) inflater.inflate(R.layout.view_actionbar_text, null);
        textView.setText(text);
        ActionBar.LayoutParams layoutParams = new ActionBar.LayoutParams(ActionBar.LayoutParams.WRAP_CONTENT, ActionBar.LayoutParams.MATCH_PARENT, Gravity.RIGHT | Gravity.CENTER_VERTICAL);
        getSupportActionBar().setCustomView(textView, layoutParams);
        getSupportActionBar().setDisplayShowCustomEnabled(true);
        textView.setOnClickListener(onClickListener);
        ((Toolbar) textView.getParent()).setContentInsetsAbsolute(0, 0);
        return textView;
    }

    /**
     * Places a caller-built view the same way, but sets no click listener, so the view must carry
     * its own.
     */
    protected View setActionBarView(View view) {
        ActionBar.LayoutParams layoutParams = new ActionBar.LayoutParams(ActionBar.LayoutParams.WRAP_CONTENT, ActionBar.LayoutParams.MATCH_PARENT, Gravity.RIGHT | Gravity.CENTER_VERTICAL);
        getSupportActionBar().setCustomView(view, layoutParams);
        getSupportActionBar().setDisplayShowCustomEnabled(true);
        ((Toolbar) view.getParent()).setContentInsetsAbsolute(0, 0);
        return view;
    }

    @Override
    public boolean onSupportNavigateUp() {
        // Exceptions from onBackPressed are swallowed and true is still returned, so Up is always
        // reported as handled.
        try {
            onBackPressed();
        }catch (Exception ignored){}
        return true;
    }
    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {
        BugtagsUtil.dispatchTouchEvent(this, ev);
        return super.dispatchTouchEvent(ev);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Runs after super.onCreate, so the views to bind are expected to be in place by then.
        ButterKnife.bind(this);
        AccessibilityUtil.protect(this);
    }

    @Override
    protected void onPause() {
        super.onPause();
        BugtagsUtil.onPause(this);
    }

    @Override
    protected void onResume() {
        super.onResume();
        BugtagsUtil.onResume(this);
    }
}
