/*
 * Base FragmentActivity that builds its layout from the subclass's contentView() id, binds views
 * with ButterKnife, and keeps one extras Bundle across recreation. onCreate takes that Bundle from
 * the launching Intent or from saved state, getIntentExtras hands it out, and onSaveInstanceState
 * writes it back. In non-debug builds onCreate also hides the window's view tree from
 * accessibility and installs a delegate that drops its events. Touch, pause and resume are
 * forwarded to BugtagsUtil.
 */
package com.velvafen.mobile.library.base;

import android.app.Activity;
import android.os.Build;
import android.os.Bundle;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.accessibility.AccessibilityEvent;
import android.view.accessibility.AccessibilityNodeInfo;

import androidx.fragment.app.FragmentActivity;

import butterknife.ButterKnife;

import com.velvafen.mobile.library.utils.BugtagsUtil;
import com.pelbeza.commons.tools.DevUtil;

public abstract class BaseFragmentActivity extends FragmentActivity
{
    /** Bundle参数包 */
    private Bundle extras;

    protected abstract int contentView();

    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {
        BugtagsUtil.dispatchTouchEvent(this,ev);
        return super.dispatchTouchEvent(ev);
    }

    public Bundle getIntentExtras()
    {
        if (extras == null)
        {
            // Callers always get a Bundle back, so they can read keys without a null check.
            extras = new Bundle();
        }
        return extras;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (savedInstanceState == null) {
            extras = getIntent().getExtras();
        } else {
            // On recreation the whole saved Bundle serves as extras, because onSaveInstanceState
            // merged the extras into it.
            extras = savedInstanceState;
        }
        setContentView(contentView());
        // Must follow setContentView so the views being bound already exist.
        ButterKnife.bind(this);
        // Applies only outside debug builds, and hides every descendant of the decor view from
        // accessibility services.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN && !DevUtil.isDebug()) { // 安全机制
            getWindow().getDecorView().setImportantForAccessibility(View.IMPORTANT_FOR_ACCESSIBILITY_NO_HIDE_DESCENDANTS);
        }
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.ICE_CREAM_SANDWICH && !DevUtil.isDebug()) { // 安全机制
            getWindow().getDecorView().setAccessibilityDelegate(new AccessibilityBlocker(this));
        }
    }

    /**
     * Delegate whose overrides skip the default work, so the decor view neither sends nor fills in
     * accessibility events or node info. The Activity argument is not kept.
     */
    class AccessibilityBlocker extends View.AccessibilityDelegate {

        AccessibilityBlocker(Activity activity) {
        }

        public void sendAccessibilityEvent(View view, int event) {

        }

        public void sendAccessibilityEventUnchecked(View view, AccessibilityEvent event) {

        }

        public boolean dispatchPopulateAccessibilityEvent(View view, AccessibilityEvent event) {
            return true;
        }

        public void onPopulateAccessibilityEvent(View view, AccessibilityEvent event) {

        }

        public void onInitializeAccessibilityEvent(View view, AccessibilityEvent event) {

        }

        public void onInitializeAccessibilityNodeInfo(View view, AccessibilityNodeInfo info) {

        }

        public boolean onRequestSendAccessibilityEvent(ViewGroup viewGroup, View view,
                                                       AccessibilityEvent accessibilityEvent) {
            return true;
        }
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

    @Override
    protected void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        if (extras != null) {
            // Merging the extras into outState is what lets onCreate use savedInstanceState
            // directly as extras after recreation.
            outState.putAll(extras);
        }
    }
}
