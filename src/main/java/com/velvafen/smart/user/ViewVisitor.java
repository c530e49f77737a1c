/*
 * Finds views in an activity that match configured click events and hooks each one with an
 * accessibility delegate, so its clicks reach an OnEventListener. Each focus call schedules a
 * rescan: a worker thread waits 200 ms, then the tree is walked on the UI thread, each view is
 * tested against each event, and hits are bound. Click config comes from the repository when the
 * visitor is constructed, or else from a later lookup on focus. The activity is held weakly, so a
 * rescan after it is collected does nothing.
 */
package com.velvafen.smart.user;

import android.app.Activity;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewParent;
import android.view.accessibility.AccessibilityEvent;

import com.velvafen.smart.common.ResourceIds;
import com.velvafen.smart.common.Utils;
import com.velvafen.smart.common.WindowMagician;
import com.velvafen.smart.user.config.ClickEvents;
import com.velvafen.smart.user.config.Event;
import com.orhanobut.logger.Logger;

import java.lang.ref.WeakReference;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.concurrent.CopyOnWriteArrayList;
import java.util.concurrent.Executor;
import java.util.concurrent.LinkedBlockingQueue;
import java.util.concurrent.ThreadPoolExecutor;
import java.util.concurrent.TimeUnit;

public class ViewVisitor {
    /**
     * At most one worker, started on demand and ended as soon as it is idle. Up to 64 rescans wait
     * in the queue, and on overflow the oldest waiting one is dropped.
     */
    private Executor executor = new ThreadPoolExecutor(
            0, 1, 0,
            TimeUnit.SECONDS,
            new LinkedBlockingQueue<Runnable>(64),
            new ThreadPoolExecutor.DiscardOldestPolicy());

    private ResourceIds resourceIds;
    private WeakReference<Activity> activityRef;

    private String pageName;
    private EventLogRepository eventLogRepository;

    private ClickEvents clickEvents;
    private List<Event> events;
    private Map<View, AccessibilityDelegate> delegates;
    private OnEventListener listener;

    public ViewVisitor(ResourceIds resourceIds, Activity activity, EventLogRepository eventLogRepository, OnEventListener listener) {
        this.resourceIds = resourceIds;
        this.activityRef = new WeakReference<>(activity);
        clickEvents = eventLogRepository.getClickEvents(Utils.getClassName(activity));

        // When config is found here, the repository and page name are not kept, so later focus
        // calls never look it up again.
        if (clickEvents != null) {
            this.events = clickEvents.getEvents();
        } else {
            // config not loaded yet, look it up again on window focus
            this.eventLogRepository = eventLogRepository;
            this.pageName = Utils.getClassName(activity);
        }

        this.listener = listener;
        delegates = new HashMap<>();
    }

    /**
     * Each view gets one delegate, reused for every event bound to it in the same traversal.
     */
    private void bindEvent(View v, Event e) {
        AccessibilityDelegate delegate = delegates.get(v);
        if (delegate == null) {
            delegate = new AccessibilityDelegate();
            v.setAccessibilityDelegate(delegate);
            delegates.put(v, delegate);
        }

        delegate.addEvent(e);
    }

    /**
     * Walks depth first, parent before children, with depth 0 for the starting view.
     */
    private void traverseViews(View view, List<Event> eventList, int depth) {
        if (view == null) {
            return;
        }

        for (Iterator<Event> it = eventList.iterator(); it.hasNext();) {
            Event event = it.next();
            if (matchEvent(view, event, depth)) {
                Logger.d("find view=" + view + " event" + event);
                bindEvent(view, event);
            }
        }

        if (view instanceof ViewGroup) {
            ViewGroup parentView = (ViewGroup)view;
            for (int i=0; i<parentView.getChildCount(); ++i) {
                traverseViews(parentView.getChildAt(i), eventList, depth+1);
            }
        }
    }

    /**
     * With no view tree, both resource id name and class name must be present and equal. Otherwise
     * the tree entry at this depth is marked when simple class name, sibling count and index all
     * match. A view whose parent is not a ViewGroup marks entry 0. Each visit overwrites the entry
     * at its depth, and only a view at the last tree depth can match.
     */
    private boolean matchEvent(View view, Event event, int depth) {
        List<Event.ViewTreeChild> viewTree = event.getViewTree();
        if (viewTree.isEmpty()) {
            String viewId = event.getViewId();
            String className = event.getClassName();

            if (className == null || viewId == null) {
                return false;
            }

            if (!viewId.equals(resourceIds.getName(view.getId()))
                    || !className.equals(Utils.getClassName(view))) {
                return false;
            }

            return true;
        } else {
            // Since a parent is visited before its children, when a view at depth d is tested,
            // tree entries 0 to d-1 hold the marks written by its own ancestors on this descent.
            ViewParent parent = view.getParent();

            if (parent != null) {
                if (parent instanceof ViewGroup) {
                    if (depth < viewTree.size()) {
                        Event.ViewTreeChild treeChild = viewTree.get(depth);

                        ViewGroup parentView = (ViewGroup)parent;
                        int parentChildCount = parentView.getChildCount();
                        int index = parentView.indexOfChild(view);

                        treeChild.setMatched(TextUtils.equals(treeChild.getClassName(), Utils.getSimpleClassName(view))
                                && parentChildCount == treeChild.getChildCount() && index == treeChild.getIndex());
                    }
                } else {
                    viewTree.get(0).setMatched(true);
                }
            }

            return depth == viewTree.size() - 1 && event.isViewTreeMatched();
        }
    }

    /**
     * Does nothing unless click events are known. The delegate map is cleared before each
     * traversal so views matched this time get fresh delegates. Full-screen config walks the decor
     * view; otherwise each view root from WindowMagician is walked.
     */
    public void onWindowFocus() {
        if (events == null || events.isEmpty()) {
            if (eventLogRepository != null && !TextUtils.isEmpty(pageName)) {
                clickEvents = eventLogRepository.getClickEvents(Utils.getClassName(pageName));

                if (clickEvents != null) {
                    events = clickEvents.getEvents();
                }
            }
        }

        if (events != null && !events.isEmpty()) {
            executor.execute(new Runnable() {
                @Override
                public void run() {
                    try {
                        // An interrupt only shortens the wait before the scan.
                        Thread.sleep(200);
                    } catch (InterruptedException e) {
                        e.printStackTrace();
                    }
                    final Activity activity = activityRef.get();

                    if (activity != null) {
                        activity.runOnUiThread(new Runnable() {
                            @Override
                            public void run() {
                                delegates.clear();
                                if (clickEvents.isFullScreen()) {
                                    traverseViews(activity.getWindow().getDecorView(), events, 0);
                                } else {
                                    List<WindowMagician.ViewRootData> childList = WindowMagician.getViewRoots(activity);
                                    for (WindowMagician.ViewRootData child : childList) {
                                        traverseViews(child.getView(), events, 0);
                                    }
                                }
                            }
                        });
                    }
                }
            });
        }
    }

    /**
     * Android views send TYPE_VIEW_CLICKED through sendAccessibilityEvent when clicked, and that
     * call is routed to the view's delegate, which is where the click is seen.
     */
    private class AccessibilityDelegate extends View.AccessibilityDelegate {
        /**
         * Filled during a traversal and read on the thread delivering the click, hence a
         * copy-on-write list.
         */
        List<Event> pendingEvents = new CopyOnWriteArrayList<>();

        public void addEvent(Event e) {
            pendingEvents.add(e);
        }

        /**
         * Only type 1 events fire, and only for TYPE_VIEW_CLICKED. Every bound event that passes
         * this check is sent, so one click can report several events.
         */
        boolean matchesAccessibilityEvent(Event event, int eventType) {
            return 1L == event.getType() && eventType == AccessibilityEvent.TYPE_VIEW_CLICKED;
        }

        @Override
        public void sendAccessibilityEvent(View host, int eventType) {
            if (listener == null) {
                return;
            }

            for (Event e : pendingEvents) {
                if (matchesAccessibilityEvent(e, eventType)) {
                    listener.onEvent(e);
                }
            }
        }
    }

    public interface OnEventListener {
        void onEvent(Event event);
    }
}
