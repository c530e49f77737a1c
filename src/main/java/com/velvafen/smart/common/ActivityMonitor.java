/*
 * Tracks the app's activities by registering itself for lifecycle callbacks on the Application
 * when constructed. The holder is set to an activity when it is created or resumed, and cleared to
 * null when any activity pauses. The canonical class names of the two most recently created
 * activities are kept in creation order. Subclasses read the holder through getActivityHolder.
 */
package com.velvafen.smart.common;

import android.app.Activity;
import android.app.Application;
import android.content.Context;
import android.os.Bundle;

import java.util.ArrayList;
import java.util.List;

/**
 * 监听 Activity 的生命周期，记录当前 Activity 及最近创建的 Activity 名称
 * */
public abstract class ActivityMonitor implements Application.ActivityLifecycleCallbacks {
    /**
     * Creation-ordered window of at most two class names; index 0 is the older one.
     */
    private List<String> activityNames = new ArrayList<>();
    private UIThreadObject<Activity> activityHolder;
    private ResourceIds resourceIds;
    private Context context;
    private boolean debugEnabled;

    public ActivityMonitor(Context context, boolean debugEnabled) {
        this.debugEnabled = debugEnabled;
        this.context = context.getApplicationContext();
        this.resourceIds = new ResourceReader.Ids(context.getPackageName(), context);
        this.activityHolder = new UIThreadObject<Activity>();
        // The stored application context is cast to Application, so construction needs a context
        // whose application context is an Application instance.
        Application app = (Application) this.context;
        app.registerActivityLifecycleCallbacks(this);
    }

    /**
     * 取上一个创建的 Activity 名称
     * */
    public String getPreviousActivityName() {
        // Only a full window of two yields a name; with zero or one created activity the result is
        // the empty string. For example, after A then B are created it returns A.
        return activityNames.size() == 2 ? activityNames.get(0) : "";
    }

    public ResourceIds getResourceIds() {
        return resourceIds;
    }

    protected UIThreadObject<Activity> getActivityHolder() {
        return activityHolder;
    }

    @Override
    public void onActivityCreated(Activity activity, Bundle savedInstanceState) {
        activityHolder.set(activity);

        final int size = 2;
        String className = Utils.getClassName(activity);
        activityNames.add(className);
        if (activityNames.size() > size) {
            // Dropping index 0 when a third name arrives keeps the window at two: after A, B, C it
            // holds B, C.
            activityNames.remove(0);
        }
    }

    @Override
    public void onActivityStarted(Activity activity) {
    }

    @Override
    public void onActivityResumed(Activity activity) {
        activityHolder.set(activity);
    }

    @Override
    public void onActivityPaused(Activity activity) {
        // The holder stays null between one activity's pause and the next create or resume.
        activityHolder.set(null);
    }

    @Override
    public void onActivityStopped(Activity activity) {
    }

    @Override
    public void onActivitySaveInstanceState(Activity activity, Bundle outState) {
    }

    @Override
    public void onActivityDestroyed(Activity activity) {
    }
}
