/*
 * Observes activity lifecycles to keep the current and top activities and to turn start and stop
 * transitions into tracking events. A count of started activities decides whether a start means
 * returning to the foreground or entering a new page. It also decides whether a stop means going
 * to the background or leaving for another page. An event is logged only when the activity's
 * simple class name matches a loaded track definition.
 */
package com.rallevex.bdtool.utils;

import android.app.Activity;
import android.app.Application;
import android.os.Bundle;
import android.os.Handler;

import com.rallevex.bdtool.BdApplication;
import com.rallevex.bdtool.entity.TrackInfoBean;
import com.rallevex.bdtool.trackutil.TrackUtils;
import com.pelbeza.commons.tools.DevUtil;
import com.yhao.floatwindow.FloatWindow;

import java.util.ArrayList;
import java.util.List;

public class BdActivityLifeCycleCallBack implements Application.ActivityLifecycleCallbacks {

    /**
     * Static, so all instances share it; activities are appended on create and removed on destroy,
     * leaving the most recently created live activity at the end.
     */
    private static List<Activity> activityStack = new ArrayList<>();

    /**
     * Holds the parent when the activity is embedded in another, otherwise the activity itself.
     */
    private Activity currentActivity;


    public String currentClassName;

    /**
     * Incremented on each start and decremented on each stop; it is zero before the first start
     * and again once every started activity has stopped.
     */
    public int startedCount = 0;




    /**
     * Adds detail for two screens: WebViewActivity gets "|" plus its extras_url extra, and
     * PrivateLogisticsListActivity gets "|" plus supplierCategory, or "|-1" when that extra is
     * missing; any other screen gets "".
     */
    private String buildExtraSuffix(Activity activity, String className) {
        if(activity == null){
            return "";
        }
        String str = "";
        if(className.equalsIgnoreCase("WebViewActivity")){
            str = "|" + activity.getIntent().getStringExtra("extras_url");
        }
        if(className.equalsIgnoreCase("PrivateLogisticsListActivity")){
            str = "|" + activity.getIntent().getIntExtra("supplierCategory",-1);
        }
        return str;
    }

    public int getStartedCount() {
        return startedCount;
    }

    public String getCurrentClassName() {
        return currentClassName;
    }

    public Activity getCurrentActivity() {
        return currentActivity;
    }

    public Activity getTopActivity() {
        // Returns the newest live activity from the shared list, or null when the list is empty.
        if (activityStack.size() > 0) {
            return activityStack.get(activityStack.size() - 1);
        } else {
            return null;
        }
    }

    @Override
    public void onActivityCreated(final Activity activity, Bundle savedInstanceState) {
        currentClassName = activity.getLocalClassName();
        DevUtil.d("trackui", "onActivityCreated --> " + currentClassName);
        if (activity.getParent() != null) {
            currentActivity = activity.getParent();
        } else {
            currentActivity = activity;
        }
        activityStack.add(activity);

    }

    @Override
    public void onActivityStarted(Activity activity) {


        if (activity.getParent() != null) {
            currentActivity = activity.getParent();
        } else {
            currentActivity = activity;
        }
        currentClassName = activity.getLocalClassName();
        // Checked before the increment, so zero means no other activity is started and status 5 is
        // logged; otherwise status 1. Example: with A visible (count 1), starting B logs 1 for B
        // and raises the count to 2.
        if (startedCount == 0) {
            if (BdApplication.trackInfoBeans != null) {
                // getLocalClassName can include a package part, e.g. "ui.WebViewActivity"; the
                // text after the last dot, "WebViewActivity", is what gets matched against track
                // names.
                String uiName = currentClassName.substring(currentClassName.lastIndexOf(".") + 1, currentClassName.length());
                for (TrackInfoBean trackInfoBean : BdApplication.trackInfoBeans) {
                    if (trackInfoBean.getTrackName().equals(uiName)) {
                        // 回到前台
                        TrackUtils.saveTrack(trackInfoBean.getTrackId(), 5, "onActivityStarted" + buildExtraSuffix(activity,uiName));
                        break;
                    }
                }
            }
        } else {
            //进入新页面
            if (BdApplication.trackInfoBeans != null) {
                String uiName = currentClassName.substring(currentClassName.lastIndexOf(".") + 1, currentClassName.length());
                for (TrackInfoBean trackInfoBean : BdApplication.trackInfoBeans) {
                    if (trackInfoBean.getTrackName().equals(uiName)) {
                        TrackUtils.saveTrack(trackInfoBean.getTrackId(), 1, "onActivityStarted" + buildExtraSuffix(activity,uiName));
                        break;
                    }
                }
            }
        }
        startedCount++;
        DevUtil.d("trackui", "onActivityStarted --> " + currentClassName);
    }


    @Override
    public void onActivityStopped(Activity activity) {

        currentClassName = activity.getLocalClassName();
        DevUtil.d("trackui", "onActivityStopped --> " + currentClassName);

        // Decremented before the check, so zero means this was the last started activity and
        // status 6 is logged; otherwise status 2. Example: when B covers A, A's stop takes the
        // count from 2 to 1 and logs 2; B stopping alone then takes it to 0 and logs 6.
        startedCount--;
        if (startedCount == 0) {
            if (BdApplication.trackInfoBeans != null) {
                String uiName = currentClassName.substring(currentClassName.lastIndexOf(".") + 1, currentClassName.length());
                for (TrackInfoBean trackInfoBean : BdApplication.trackInfoBeans) {
                    if (trackInfoBean.getTrackName().equals(uiName)) {
                        // 退入后台
                        TrackUtils.saveTrack(trackInfoBean.getTrackId(), 6, "onActivityStopped" + buildExtraSuffix(activity,uiName));
                        break;
                    }
                }
            }
        } else {
            //去新页面
            if (BdApplication.trackInfoBeans != null) {
                String uiName = currentClassName.substring(currentClassName.lastIndexOf(".") + 1, currentClassName.length());
                for (TrackInfoBean trackInfoBean : BdApplication.trackInfoBeans) {
                    if (trackInfoBean.getTrackName().equals(uiName)) {
                        TrackUtils.saveTrack(trackInfoBean.getTrackId(), 2, "onActivityStopped" + buildExtraSuffix(activity,uiName));
                        break;
                    }
                }
            }
        }
    }

    @Override
    public void onActivityResumed(Activity activity) {
        // In debug builds, when the floating view shows the given label, the "log" floating window
        // is hidden 20 ms after each resume.
        if (DevUtil.isDebug() && BdApplication.floatView.getText().equals("打开日志")) {
            new Handler().postDelayed(new Runnable() {
                @Override
                public void run() {
                    FloatWindow.get("log").hide();
                    DevUtil.d("delay", "delay dismiss floatwindow");
                }
            }, 20);
        }
        if (activity.getParent() != null) {
            currentActivity = activity.getParent();
        } else {
            currentActivity = activity;
        }
        currentClassName = activity.getLocalClassName();
        DevUtil.d("trackui", "onActivityResumed --> " + currentClassName);
    }

    @Override
    public void onActivityPaused(Activity activity) {
        currentClassName = activity.getLocalClassName();
        DevUtil.d("trackui", "onActivityPaused --> " + currentClassName);
    }

    @Override
    public void onActivityDestroyed(Activity activity) {
        // Removing the activity here keeps getTopActivity from returning a destroyed activity.
        activityStack.remove(activity);
        currentClassName = activity.getLocalClassName();
        DevUtil.d("trackui", "onActivityDestroyed --> " + currentClassName);
    }

    @Override
    public void onActivitySaveInstanceState(Activity activity, Bundle outState) {

    }
}
