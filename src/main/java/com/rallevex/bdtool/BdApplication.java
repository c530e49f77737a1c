/*
 * Acts as the Tinker-hosted application delegate. Attaching the base context installs MultiDex,
 * Tinker and the local database helper, and onCreate then runs a one-time setup of the shared
 * SDKs, caches, activity tracking and the Flutter engine group. The static instance set in
 * onCreate is what getInstance returns. The activity-count and current-activity getters only work
 * after onCreate has registered the lifecycle callback. In debug builds it also inflates three
 * floating windows and subscribes to EventBus, so each LogEvent posted elsewhere becomes a row in
 * an on-screen log that a shake gesture shows or hides.
 */
package com.rallevex.bdtool;

import android.app.Activity;
import android.app.Application;
import android.content.Context;
import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.core.content.res.ResourcesCompat;
import androidx.multidex.MultiDex;

import com.velvafen.mobile.library.cache.LruDiskCache;
import com.velvafen.mobile.library.pojo.PhoneInfo;
import com.velvafen.smart.user.ViewMonitor;
import com.igexin.sdk.IUserLoggerInterface;
import com.igexin.sdk.PushManager;
import com.rallevex.bdtool.base.BdToolDBHelper;
import com.rallevex.bdtool.entity.TrackInfoBean;
import com.rallevex.bdtool.entity.User;
import com.rallevex.bdtool.flutter.patch.FlutterPatch;
import com.rallevex.bdtool.http.BdApi;
import com.rallevex.bdtool.trackutil.RequestParam;
import com.rallevex.bdtool.utils.BdActivityLifeCycleCallBack;
import com.rallevex.bdtool.utils.LocationUtil;
import com.rallevex.bdtool.utils.LogEvent;
import com.rallevex.bdtool.utils.ShakeListener;
import com.orhanobut.logger.AndroidLogAdapter;
import com.orhanobut.logger.Logger;
import com.orhanobut.logger.PrettyFormatStrategy;
import com.qw.soul.permission.SoulPermission;
import com.squareup.leakcanary.LeakCanary;
import com.squareup.leakcanary.RefWatcher;
import com.tencent.bugly.Bugly;
import com.tencent.bugly.beta.Beta;
import com.tencent.tinker.entry.DefaultApplicationLike;
import com.pelbeza.commons.tools.Container;
import com.pelbeza.commons.tools.DevUtil;
import com.pelbeza.commons.tools.FileUtil;
import com.pelbeza.commons.tools.ScreenUtils;
import com.pelbeza.commons.tools.Strings;
import com.pelbeza.commons.tools.Toasts;
import com.yhao.floatwindow.FloatWindow;
import com.yhao.floatwindow.PermissionListener;

import io.flutter.FlutterInjector;
import io.flutter.embedding.engine.FlutterEngineGroup;

import java.io.IOException;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class BdApplication extends DefaultApplicationLike {
    /**
     * Static handle assigned once in onCreate; it is null until then.
     */
    public static BdApplication instance;
    private RefWatcher refWatcher;
    private LruDiskCache diskCache;
    public static boolean isTrack = true;
    public static List<TrackInfoBean> trackInfoBeans;
    public static List<TrackInfoBean> trackClickInfoBeans;
    public static LocationUtil locationUtil = new LocationUtil(60000);
    public FlutterEngineGroup mFlutterEngineGroup;
    /**
     * The floating log views below are assigned only in debug builds, inside onCreate; in other
     * builds they stay null.
     */
    public static LinearLayout floatLayout;
    public static ScrollView floatScrollView;
    public static TextView clearView;
    public static TextView floatView;
    /**
     * Whether the "log" floating window is currently shown; only floatView's click handler flips
     * it.
     */
    private boolean floatOpen=false;
    /**
     * The UPDATE_LOG_* strings are the labels a LogEvent carries as its value. onLogRefresh
     * compares against them to choose how each row's text is set and whether a tap copies it.
     */
    public static String UPDATE_LOG_GO_URL="请求开始Url";
    public static String UPDATE_LOG_HEADER="请求Header";
    public static String UPDATE_LOG_BACK_URL="请求结束Url";
    public static String UPDATE_LOG_BODY="请求结果";
    public static String UPDATE_LOG_PARAM="请求参数";
    public static String UPDATE_LOG_OTHER="多余信息";

    public static BdApplication getInstance() {
        return instance;
    }

    /**
     * Set by registerLifecycle. getActiveCount, getActiveName and getNowContext dereference it, so
     * calling them before onCreate throws NullPointerException.
     */
    BdActivityLifeCycleCallBack bdActivityLifeCycleCallBack;

    public BdApplication(Application application, int tinkerFlags, boolean tinkerLoadVerifyFlag, long applicationStartElapsedTime, long applicationStartMillisTime, Intent tinkerResultIntent) {
        super(application, tinkerFlags, tinkerLoadVerifyFlag, applicationStartElapsedTime, applicationStartMillisTime, tinkerResultIntent);
    }


    @Override
    public void onBaseContextAttached(Context base) {
        super.onBaseContextAttached(base);
        // MultiDex is installed first so that classes in secondary dex files can load before
        // Tinker and the database helper are touched.
        MultiDex.install(base);
        Beta.installTinker(this);
        BdToolDBHelper.init(base);
    }

    @Override
    public void onCreate() {
        super.onCreate();
        // Guards against running the setup twice: once instance is set, later calls return right
        // after the superclass call.
        if (instance != null) {
            return;
        }
        instance = this;
        Container.init(getApplication());
        DevUtil.init(getApplication(), false);
        PhoneInfo.init(getApplication(), PhoneInfo.APP_NAME_BD_TOOL);
        PhoneInfo.versionCode = 396;
        PhoneInfo.versionName = "2.72.00";
        User.get();
        PhoneInfo.locateAddr = Container.getPreference().getString("extra_location_addr", "");
        BdApi.initH5Env();
        refWatcher = LeakCanary.install(getApplication());
        FileUtil.picassoDiskCache(getApplication());
        // Called eagerly so the cache directory is opened at startup rather than on first use.
        getDiskCache();
        registerLifecycle();
        Bugly.init(getApplication(), "YOUR_BUGLY_APP_ID", false);

        final PrettyFormatStrategy formatStrategy = PrettyFormatStrategy.newBuilder()
                .showThreadInfo(false)
                .methodCount(0)
                .build();
        // Logger output is switched off entirely
        Logger.addLogAdapter(new AndroidLogAdapter(formatStrategy) {
            @Override
            public boolean isLoggable(int priority, @Nullable String tag) {
                return false;
            }
        });


        ViewMonitor viewMonitor = new ViewMonitor(getApplication(), 3L, "https://smart-user.example", new RequestParam(), DevUtil.isDebug());
        viewMonitor.onAppLaunch();

        // 初始化 flutter
        initFlutter();
        // 权限申请
        SoulPermission.init(getApplication());
        // Called after SoulPermission.init received the application.
        SoulPermission.setDebug(true);


        PushManager.getInstance().initialize(getApplication());

        // Debug-only tooling. EventBus registration and the floating log windows exist only here,
        // which is why onLogRefresh never runs in other builds.
        if (DevUtil.isDebug()){
            EventBus.getDefault().register(this);
            floatScrollView = (ScrollView) LayoutInflater.from(getApplication()).inflate(R.layout.view_float_big_window, null);
            floatLayout = floatScrollView.findViewById(R.id.floatLayout);
            floatView = (TextView) LayoutInflater.from(getApplication()).inflate(R.layout.view_float_window, null);
            clearView = (TextView) LayoutInflater.from(getApplication()).inflate(R.layout.view_float_window, null);
            // The windows are built only after the views are inflated, because initFloatWindow
            // hands these same view objects to FloatWindow.
            initFloatWindow();
            floatView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Logs the top activity's class name on each tap. It then toggles the "log"
                    // window and swaps the button label between its open and close texts.
                    DevUtil.d("LifeCycle",BdApplication.getInstance().bdActivityLifeCycleCallBack.getTopActivity().getClass().getName());
                    if (floatOpen){
                        floatOpen=false;
                        FloatWindow.get("log").hide();
                        floatView.setText("打开日志");
                    }
                    else{
                        floatOpen=true;
                        floatView.setText("关闭日志");
                        FloatWindow.get("log").show();
                    }
                }
            });
            clearView.setText("清除日志");
            clearView.setBackground(ResourcesCompat.getDrawable(getApplication().getResources(), R.drawable.bg_float_window_red, null));
            clearView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Removes every row that onLogRefresh has added; the windows themselves stay
                    // as they are.
                    floatLayout.removeAllViews();
                }
            });
            PushManager.getInstance().setDebugLogger(getApplication(), new IUserLoggerInterface() {
                @Override
                public void log(String s) {
                    DevUtil.d("PUSH_LOG",s);
                }
            });
        }

    }


    /**
     * Starts Flutter loader initialization, loads the patch for the armeabi-v7a ABI, and then
     * creates the engine group kept in mFlutterEngineGroup.
     */
    private void initFlutter() {
        //开启Flutter引擎的初始化
        FlutterInjector.instance().flutterLoader().startInitialization(getApplication());
        // 初始化补丁
        FlutterPatch.loadPatch(getApplication(), "armeabi-v7a");
        // 实例化引擎群
        mFlutterEngineGroup = new FlutterEngineGroup(getApplication());
    }

    private void registerLifecycle() {
        // Stores the callback in bdActivityLifeCycleCallBack and registers it with the host
        // Application in one expression.
        registerActivityLifecycleCallback(bdActivityLifeCycleCallBack = new BdActivityLifeCycleCallBack());
    }

    public int getActiveCount() {
        return bdActivityLifeCycleCallBack.getStartedCount();
    }

    public String getActiveName(){
        return bdActivityLifeCycleCallBack.getCurrentClassName();
    }

    /**
     * Forwards to the host Application, because this delegate extends DefaultApplicationLike and
     * is not itself an Application.
     */
    public void registerActivityLifecycleCallback(Application.ActivityLifecycleCallbacks callbacks) {
        getApplication().registerActivityLifecycleCallbacks(callbacks);
    }

    /**
     * Opens the disk cache lazily in the compress-jpg cache directory. If the constructor throws
     * IOException, the trace is printed, null is returned and diskCache stays null, so the next
     * call tries again.
     */
    public LruDiskCache getDiskCache() {
        if (diskCache == null) {
            try {
                diskCache = new LruDiskCache(FileUtil.getAutoCacheDir("compress-jpg"), 209715200L, 500);
            } catch (IOException e) {
                e.printStackTrace();
            }
        }
        return diskCache;
    }


    public Activity getNowContext() {
        return bdActivityLifeCycleCallBack.getCurrentActivity();
    }

    public RefWatcher getRefWatcher() {
        return refWatcher;
    }

    /**
     * Builds three floating windows tagged "log", "clear" and "show", none of them shown on the
     * desktop, plus a shake listener that toggles them. The log window spans the full screen width
     * and two thirds of its height, computed with integer division: a 1920-pixel screen gives 1920
     * / 3 * 2 = 1280, and a 1921-pixel screen also gives 1280.
     */
    public void initFloatWindow() {
        FloatWindow
                .with(getApplication())
                .setTag("log")
                .setMoveType(1)
                .setView(floatScrollView)
                .setWidth(ScreenUtils.getScreenWidth(getApplication()))
                .setHeight(ScreenUtils.getScreenHeight(getApplication()) / 3 * 2)
                .setX(0, 0F)
                .setY(1, 0.07f)
                .setDesktopShow(false)
                .setPermissionListener(new PermissionListener() {
                    @Override
                    public void onSuccess() {
                        DevUtil.d("FloatWindow权限申请成功");
                    }

                    @Override
                    public void onFail() {
                        ;
                    }
                })
                .build();
        // A square button, 52 dp on each side, whose tap clears the log rows.
        FloatWindow
                .with(getApplication())
                .setView(clearView)
                .setTag("clear")
                .setWidth(ScreenUtils.dip2px(getApplication(),52))
                .setHeight(ScreenUtils.dip2px(getApplication(),52))
                .setX(0, 0F)
                .setY(1, 0.75f)
                .setDesktopShow(false)
                .setPermissionListener(new PermissionListener() {
                    @Override
                    public void onSuccess() {
                        DevUtil.d("FloatWindow权限申请成功");
                    }

                    @Override
                    public void onFail() {
                        ;
                    }
                })
                .build();
        // The same 52 dp size as the clear button; its tap opens or closes the "log" window.
        FloatWindow
                .with(getApplication())
                .setView(floatView)
                .setTag("show")
                .setWidth(ScreenUtils.dip2px(getApplication(),52))
                .setHeight(ScreenUtils.dip2px(getApplication(),52))
                .setX(0, 0.85f)
                .setY(1,0.75f)
                .setDesktopShow(false)
                .setPermissionListener(new PermissionListener() {
                    @Override
                    public void onSuccess() {
                        DevUtil .d("FloatWindow权限申请成功");
                    }

                    @Override
                    public void onFail() {
                        ;
                    }
                })
                .build();

        ShakeListener mShakeListener = new ShakeListener(getApplication());
        mShakeListener.setOnShakeListener(new ShakeListener.OnShakeListener() {


            @Override
            public void onShake() {
                // The clear button's visibility stands for the whole set. If it is showing, a
                // shake hides all three windows; otherwise a shake shows only the two buttons and
                // leaves the log window for floatView to open.
                if (FloatWindow.get("clear").isShowing()) {
                    FloatWindow.get("clear").hide();
                    FloatWindow.get("log").hide();
                    FloatWindow.get("show").hide();
                } else {
                    FloatWindow.get("clear").show();
                    FloatWindow.get("show").show();
                }

            }
        });

    }
    /**
     * Runs on the main thread because it inflates a view and adds it to floatLayout.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onLogRefresh(final LogEvent logEvent){
        // A null event is ignored. Otherwise one row is inflated per event, its text is set from
        // the key according to which label the value matches, and the row is appended to
        // floatLayout.
        if (logEvent!=null){
            TextView logView = (TextView) LayoutInflater.from(getApplication()).inflate(R.layout.view_float_log_layout, null);
            if (logEvent.getValue().equals(UPDATE_LOG_GO_URL)){
                logView.setText(logEvent.getKey());
            }
            // Header rows start collapsed to one line behind a fixed prompt. The first tap expands
            // the row to 1000 lines; only a tap made while it is already expanded copies the key
            // and shows a toast, so copying takes two taps.
            if (logEvent.getValue().equals(UPDATE_LOG_HEADER)){
                logView.setText("点击展开Header信息\n"+logEvent.getKey());
                logView.setMaxLines(1);
                logView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        if (logView.getMaxLines()==1000){
                            Strings.copy(logEvent.getKey(),Container.getContext());
                            Toasts.shortToast("复制成功" + logEvent.getValue());
                        }
                        logView.setMaxLines(1000);

                    }
                });

            }
            if (logEvent.getValue().equals(UPDATE_LOG_BACK_URL)){
                logView.setText(logEvent.getKey());
            } if (logEvent.getValue().equals(UPDATE_LOG_BODY)){
                logView.setText(logEvent.getKey());
            } if (logEvent.getValue().equals(UPDATE_LOG_OTHER)){
                logView.setText(logEvent.getKey());
            } if (logEvent.getValue().equals(UPDATE_LOG_PARAM)){
                logView.setText(logEvent.getKey());
            } if (logEvent.getValue().equals(UPDATE_LOG_BACK_URL)){
                logView.setText(logEvent.getKey());
            }
            // Every other row copies its key on a single tap. Header rows keep their two-tap
            // listener from above, and rows labelled UPDATE_LOG_OTHER get no listener.
            if (!logEvent.getValue().equals(UPDATE_LOG_OTHER)&&!logEvent.getValue().equals(UPDATE_LOG_HEADER)){
                logView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        Strings.copy(logEvent.getKey(),Container.getContext());
                        Toasts.shortToast("复制成功" + logEvent.getValue());
                    }
                });

            }
            floatLayout.addView(logView);
        }
    }

}
