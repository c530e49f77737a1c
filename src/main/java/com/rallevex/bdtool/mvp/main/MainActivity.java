package com.rallevex.bdtool.mvp.main;

import android.app.Activity;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.preference.PreferenceManager;
import android.provider.Settings;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.RadioButton;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.viewpager.widget.ViewPager;

import butterknife.BindView;
import butterknife.OnClick;

import com.velvafen.mobile.library.pojo.ResponseBody;
import com.velvafen.mobile.library.view.ViewPagerFixed;
import com.igexin.sdk.PushManager;
import com.rallevex.bdtool.BdApplication;
import com.rallevex.bdtool.R;
import com.rallevex.bdtool.base.BaseCustomerActivity;
import com.rallevex.bdtool.entity.CommonJumpBean;
import com.rallevex.bdtool.entity.MeInfo;
import com.rallevex.bdtool.entity.TrackInfoBean;
import com.rallevex.bdtool.entity.User;
import com.rallevex.bdtool.entity.VirtuaInfoBean;
import com.rallevex.bdtool.entity.newdjvisit.DJVisitEnterBean;
import com.rallevex.bdtool.flutter.visit.VisitActivity;
import com.rallevex.bdtool.flutter.visit.VisitPreviewActivity;
import com.rallevex.bdtool.http.BdApi;
import com.rallevex.bdtool.http.callback.BdCallback;
import com.rallevex.bdtool.http.callback.Retrofit2Error;
import com.rallevex.bdtool.mvp.mainfunction.datacenter.webview.TabDataWebFragment;
import com.rallevex.bdtool.mvp.mainfunction.visit.newaddrecord.modelfragment.ModuleFragmentUtil;
import com.rallevex.bdtool.mvp.mainme.MeFragment;
import com.rallevex.bdtool.mvp.modulelogin.login.LoginActivity;
import com.rallevex.bdtool.mvp.newmain.BottomShowActivity;
import com.rallevex.bdtool.mvp.notification.NotificationActivity;
import com.rallevex.bdtool.mvp.push.PushTranslucentActivity;
import com.rallevex.bdtool.mvp.welcome.WelcomeActivity;
import com.rallevex.bdtool.service.InitService;
import com.rallevex.bdtool.utils.BdVersionUpdate;
import com.rallevex.bdtool.utils.DialogUtils;
import com.rallevex.bdtool.utils.LabelIcon;
import com.rallevex.bdtool.utils.LocationUtil;
import com.rallevex.bdtool.utils.Utils;
import com.tencent.bugly.Bugly;
import com.tencent.bugly.crashreport.CrashReport;
import com.pelbeza.commons.tools.Container;
import com.pelbeza.commons.tools.DevUtil;
import com.pelbeza.commons.tools.Toasts;

import java.util.List;
import java.util.Locale;

public class MainActivity extends BaseCustomerActivity {
    /**
     * Stays null until setupViewPager runs. Callbacks that reach into pages check it first,
     * because on the role-resolution path the pager is built only after a network reply.
     */
    MainPagerAdapter pagerAdapter;
    @BindView(R.id.pager_main) ViewPagerFixed mainPager;
    @BindView(R.id.tv_main_title) TextView tvMainTitle;
    @BindView(R.id.rb_nav_myself) RadioButton myselfNavRb;
    @BindView(R.id.rb_nav_customer) RadioButton customerNavRb;
    @BindView(R.id.rl_nav_todo) RelativeLayout rlNavTodo;
    @BindView(R.id.tv_nav_todo) TextView todoNavTv;
    @BindView(R.id.rb_nav_performance) RadioButton rbNavPerformance;
    @BindView(R.id.tv_red_point) TextView redPointTv;
    @BindView(R.id.rb_nav_func) RadioButton funcNavRb;
    @BindView(R.id.iv_main_notify_red) ImageView ivMainNotifyRed;
    @BindView(R.id.iv_main_notify) ImageView ivMainNotify;
    @BindView(R.id.iv_nav_bottom_plus) ImageView ivNavBottomPlus;


    /**
     * Created on the first back press. It is built on the UI thread, so the reset task it posts
     * also runs there.
     */
    private Handler backPressHandler;
    /**
     * True for three seconds after a first back press. A second press in that window really exits.
     */
    private boolean exitPending;
    /**
     * Loaded once in onCreate. Only the customer tab shows it, as the title's right-hand drawable.
     */
    Drawable arrowDrawable;
    /**
     * Set the first time the jump dialog is requested, so later unread checks in onResume do not
     * request it again.
     */
    boolean dialogShown = false;
    @BindView(R.id.content_bg)
    View contentBg;

    /**
     * Overwritten in onCreate from the "action" extra. A value of 2 forces role resolution even
     * when a virtual id is already stored.
     */
    int action = 1;

    /**
     * Checks the customer button, unchecks the others and bolds only its label. Unlike the other
     * tabs, it leaves the title text and click listener as they are and adds the arrow drawable on
     * the right.
     */
    private void selectCustomerTab() {
        todoNavTv.setSelected(false);
        funcNavRb.setChecked(false);
        myselfNavRb.setChecked(false);
        customerNavRb.setChecked(true);
        rbNavPerformance.setChecked(false);
        todoNavTv.getPaint().setFakeBoldText(false);
        customerNavRb.getPaint().setFakeBoldText(true);
        myselfNavRb.getPaint().setFakeBoldText(false);
        funcNavRb.getPaint().setFakeBoldText(false);

        tvMainTitle.setCompoundDrawablesWithIntrinsicBounds(null, null, arrowDrawable, null);
    }

    /**
     * Casts the adapter's page at this position to TabDataWebFragment and asks it to reload its
     * URL, so only page 1 may be passed. Then it marks the func button checked and bolded, sets
     * the title and clears the title's drawable and click listener.
     */
    private void selectFuncTab(int position) {
        ((TabDataWebFragment) pagerAdapter.getItem(position)).loadUrlWithTicket();
        todoNavTv.setSelected(false);
        customerNavRb.setChecked(false);
        myselfNavRb.setChecked(false);
        funcNavRb.setChecked(true);
        rbNavPerformance.setChecked(false);
        todoNavTv.getPaint().setFakeBoldText(false);
        customerNavRb.getPaint().setFakeBoldText(false);
        myselfNavRb.getPaint().setFakeBoldText(false);
        funcNavRb.getPaint().setFakeBoldText(true);
        tvMainTitle.setText(R.string.func);
        tvMainTitle.setCompoundDrawablesWithIntrinsicBounds(null, null, null, null);
        tvMainTitle.setOnClickListener(null);
    }

    /**
     * Marks the myself button checked and bolded, unchecks the rest and sets a plain title with no
     * drawable and no click listener.
     */
    private void selectMyselfTab() {
        todoNavTv.setSelected(false);
        funcNavRb.setChecked(false);
        customerNavRb.setChecked(false);
        myselfNavRb.setChecked(true);
        rbNavPerformance.setChecked(false);

        todoNavTv.getPaint().setFakeBoldText(false);
        customerNavRb.getPaint().setFakeBoldText(false);
        myselfNavRb.getPaint().setFakeBoldText(true);
        funcNavRb.getPaint().setFakeBoldText(false);
        tvMainTitle.setText(R.string.myself);
        tvMainTitle.setCompoundDrawablesWithIntrinsicBounds(null, null, null, null);
        tvMainTitle.setOnClickListener(null);
    }


    /**
     * The "action" extra is read back in onCreate. Passing 2 makes the new screen fetch the
     * virtual role list before building its pages.
     */
    public static Intent newIntent(Activity context,int action) {
        Intent intent = new Intent(context, MainActivity.class);
        intent.putExtra("action", action);
        return intent;
    }


    /**
     * The page listener is what keeps the bottom bar in step when the user swipes. The nav click
     * handlers also call setCurrentItem, which fires it too, so a tab's select method may run
     * twice; the methods only set state, so repeating them changes nothing.
     */
    private void setupViewPager() {
        pagerAdapter = new MainPagerAdapter(getSupportFragmentManager());
        // A limit of four keeps every neighbouring page alive, so the four pages keep their state
        // and do not reload each time the user switches.
        mainPager.setOffscreenPageLimit(4);
        mainPager.setAdapter(pagerAdapter);
        mainPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
            }

            @Override
            public void onPageSelected(int position) {
                switch (position) {
                    case 0:
                        selectTodoTab();
                        break;

                    case 1:
                        selectFuncTab(position);
                        break;

                    case 2:
                        selectCustomerTab();
                        break;

                    case 3:
                        selectMyselfTab();
                        break;

                    default:
                        break;
                }
            }

            @Override
            public void onPageScrollStateChanged(int state) {}
        });
    }

    private void selectTodoTab() {
        funcNavRb.setChecked(false);
        customerNavRb.setChecked(false);
        myselfNavRb.setChecked(false);
        todoNavTv.setSelected(true);
        todoNavTv.getPaint().setFakeBoldText(true);
        customerNavRb.getPaint().setFakeBoldText(false);
        myselfNavRb.getPaint().setFakeBoldText(false);
        funcNavRb.getPaint().setFakeBoldText(false);
        rbNavPerformance.setChecked(false);
        tvMainTitle.setText(R.string.todo);
        tvMainTitle.setCompoundDrawablesWithIntrinsicBounds(null, null, null, null);
        tvMainTitle.setOnClickListener(null);
    }


    /**
     * Does nothing when no user is stored. For a user id of 42 against a non-production API, the
     * push alias becomes "bd_42_dev", so development pushes stay apart from production ones.
     */
    private void startPushService() {
        User user = User.get();
        if (user != null) {
        String alias = "bd_" + user.getUserId();
        if (!BdApi.isProductionApi()){
            alias += "_dev";
        }
        PushManager.getInstance().bindAlias(Container.getContext(), alias);

            // 启动通知服务
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                // From Android O on, a service meant to run in the foreground must be started with
                // startForegroundService. Older releases use plain startService.
                startForegroundService(new Intent(this, InitService.class));
            } else {
                startService(new Intent(this, InitService.class));
            }
        }
    }

    /**
     * The plus button is shown only when the train-tab list has at least one entry. A null or
     * empty list hides it. Failures are left to BdCallback's default handling, so the button keeps
     * its current visibility.
     */
    public void updatePlusButton(){
        BdApi.getRestClientV1().getDaoJiaTrainTab()
                .enqueue(new BdCallback() {
                    @Override
                    protected void onBusinessSuccess(ResponseBody body) {
                        List<DJVisitEnterBean> djVisitEnterBeans =  body.getContentAsList(DJVisitEnterBean.class);
                        if (djVisitEnterBeans!=null && djVisitEnterBeans.size()>0){
                            ivNavBottomPlus.setVisibility(View.VISIBLE);
                        }else{
                            ivNavBottomPlus.setVisibility(View.GONE);
                        }
                    }
                });
    }

    /**
     * A reply whose content is empty or the literal "ok" means there is nothing to show. Otherwise
     * the content is parsed as a CommonJumpBean and the dialog is shown. Request errors and
     * business failures are ignored on purpose.
     */
    public void showJumpDialog() {
        BdApi.getRestClientV1().getMessageActivity()
                .enqueue(new BdCallback() {
                    @Override
                    protected void onBusinessSuccess(ResponseBody body) {
                        if (!TextUtils.isEmpty(body.getContent()) && !body.getContent().equals("ok")) {
                            CommonJumpBean commonJumpBean = body.getContentAs(CommonJumpBean.class);
                            if(commonJumpBean!=null){
                                // Compares the "extra_bd_activity" preference with the bean's
                                // Android jump URI and passes the result to the dialog as its last
                                // argument. When the preference is missing, an empty string is
                                // compared.
                                SharedPreferences sp = PreferenceManager.getDefaultSharedPreferences(MainActivity.this);
                                String jumpUrl = sp.getString("extra_bd_activity","");
                                DialogUtils.showActivityDialog(MainActivity.this,commonJumpBean,
                                        jumpUrl.equals(commonJumpBean.getJumpUriAndroid()));
                            }

                        }
                    }

                    @Override
                    protected void showRequestError(Retrofit2Error error) {

                    }

                    @Override
                    protected void onBusinessFailure(ResponseBody body) {

                    }
                });
    }

    public View getContentBg() {
        return contentBg;
    }

    @OnClick(R.id.iv_main_notify)
    void clickNotify() {
        startActivity(new Intent(getActivity(), NotificationActivity.class));
    }

    @OnClick(R.id.rl_nav_todo)
    void clickTodoNav() {
        if (todoNavTv.isSelected()) {
            return;
        }
        mainPager.setCurrentItem(0);
        selectTodoTab();
    }

    /**
     * Clicking the customer tab while page 2 is showing is ignored. Otherwise the pager moves
     * there and the bar is updated at once.
     */
    @OnClick(R.id.rb_nav_customer)
    void customerNavChecked() {
        int currentItem = mainPager.getCurrentItem();
        if (2 == currentItem) {
            return;
        }
        mainPager.setCurrentItem(2);
        selectCustomerTab();
    }

    /**
     * Stores the level number from the user-info reply in the saved user. Errors and business
     * failures leave the stored level unchanged.
     */
    public void updateBdLevel() {
        BdApi.getRestClientV1().getUserInfo()
                .enqueue(new BdCallback() {
                    @Override
                    protected void showRequestError(Retrofit2Error error) {

                    }

                    @Override
                    protected void onBusinessSuccess(ResponseBody body) {
                        MeInfo result = body.getContentAs(MeInfo.class);
                        User user = User.get();
                        user.setBd_level(result.getLevelNo());
                        User.put(user);
                    }

                    @Override
                    protected void onBusinessFailure(ResponseBody body) {

                    }
                });
    }

    /**
     * Saves the reply content as the user's photo, then asks page 3, the MeFragment, to reload its
     * avatar. That refresh is skipped while the pager is not yet built.
     */
    public void updatePhoto() {
        BdApi.getRestClientV1().getUserPhoto()
                .enqueue(new BdCallback() {
                    @Override
                    protected void showRequestError(Retrofit2Error error) {

                    }

                    @Override
                    protected void onBusinessSuccess(ResponseBody body) {
                        User user = User.get();
                        user.setPhoto(body.getContent());
                        User.put(user);
                        if (pagerAdapter != null) {
                            ((MeFragment) pagerAdapter.getItem(3)).loadAvatar();
                        }
                    }

                    @Override
                    protected void onBusinessFailure(ResponseBody body) {

                    }
                });
    }

    public void showUnreadNotice() {
        BdApi.getRestClientV1().getUnreadMessageCount()
                .enqueue(new BdCallback(this) {

                    @Override
                    protected void showRequestError(Retrofit2Error error) {

                    }

                    @Override
                    protected void onBusinessSuccess(ResponseBody body) {
                        // The content must be a decimal count. With a count of 3, the formatted
                        // notice reports three unread items. It becomes a toast in debug builds
                        // and a translucent activity otherwise.
                        int count = Integer.parseInt(body.getContent());
                        if (count > 0) {
                            String content = String.format(Locale.CHINA, "您有%d条未读的重要通知", count);
                            if (DevUtil.isDebug()) {
                                Toasts.shortToast(content);
                            } else {
                                startActivity(PushTranslucentActivity.createIntent(MainActivity.this,content));
                            }
                            return;
                        }
                        // The jump dialog is requested only when nothing is unread, and at most
                        // once per activity instance. An unread notice returns earlier, so the
                        // dialog waits for a later check with no unread items.
                        if (!dialogShown) {
                            dialogShown = true;
                            showJumpDialog();
                        }
                    }

                    @Override
                    protected void onBusinessFailure(ResponseBody body) {

                    }
                });
    }

    /**
     * This handler only moves the pager. The tab is marked by the page listener, because
     * selectFuncTab needs the page position to find the web fragment.
     */
    @OnClick(R.id.rb_nav_func)
    void funcNavChecked() {
        int currentItem = mainPager.getCurrentItem();
        if (1 == currentItem) {
            return;
        }
        mainPager.setCurrentItem(1);
    }

    /**
     * isSwitch true means a user-requested switch: failures only show a toast and the screen is
     * rebuilt through the welcome page. false means startup: any failure, including a missing role
     * model or an empty role list, logs out to the login screen.
     */
    public void switchRole(boolean isSwitch){
        BdApi.getRestClientV1().getVirtualInfoList((long) User.get().getUserId())
                .enqueue(new BdCallback(this,true) {
                    @Override
                    protected void showRequestError(Retrofit2Error error) {
                        if (isSwitch){
                            Toasts.shortToast("切换失败");
                        }else{
                            logoutToLogin();
                        }
                    }

                    @Override
                    protected void onBusinessFailure(ResponseBody body) {
                        if (isSwitch){
                            Toasts.shortToast("切换失败");
                        }else{
                            logoutToLogin();
                        }
                    }

                    // Called when the chooser reports a choice. It only runs enterMain with the
                    // same isSwitch value and ignores the clicked view.
                    private void onRoleSelected(boolean isSwitch ,View v){
                        enterMain(isSwitch);
                    }

                    @Override
                    protected void onBusinessSuccess(ResponseBody body) {
                        // Before any branch on the role list, the display name is taken from the
                        // employee info and stored in the user. This holds even when the chooser
                        // is shown afterwards.
                        VirtuaInfoBean virtuaInfoBean=body.getContentAs(VirtuaInfoBean.class);
                        if (virtuaInfoBean!=null && virtuaInfoBean.getVirtualRoleListModel()!=null) {
                            User user = User.get();
                            user.setUserName(virtuaInfoBean.getVirtualRoleListModel().getEmployeeInfo().getBdName());
                            User.put(user);
                            if (virtuaInfoBean.getVirtualRoleListModel().getVirtualBdVoList() != null
                                    && virtuaInfoBean.getVirtualRoleListModel().getVirtualBdVoList().size() > 0) {
                                // The chooser appears when there is more than one role, or
                                // whenever the user is switching on purpose. A single role at
                                // startup is applied without a dialog. An empty role list is
                                // handled like a failed lookup.
                                if (virtuaInfoBean.getVirtualRoleListModel().getVirtualBdVoList().size() > 1 || isSwitch) {
                                    DialogUtils.showVirtualAccountChooser(MainActivity.this, virtuaInfoBean,
                                            view -> onRoleSelected(isSwitch,view), isSwitch);
                                } else {
                                    switchToVirtualBd(virtuaInfoBean.getVirtualRoleListModel().getVirtualBdVoList().get(0),isSwitch);
                                }
                            } else if (isSwitch) {
                                Toasts.shortToast("切换失败");
                            } else {
                                logoutToLogin();
                            }
                        }else{
                            if (isSwitch){
                                Toasts.shortToast("切换失败");
                            }else{
                                logoutToLogin();
                            }
                        }
                    }

                });
    }

    /**
     * Clears the stored user before opening login, and finishes this screen so back does not
     * return to it.
     */
    public void logoutToLogin(){
        User.logout();
        startActivity(new Intent(this, LoginActivity.class));
        finish();
    }

    /**
     * With true, restarts through WelcomeActivity with action 3, using the "stay" animations so
     * there is no visible transition, and finishes this screen. With false, builds the pager here
     * and starts the same refreshes as a normal launch, plus the unread check.
     */
    public void enterMain(boolean leaveWelcomePage){
        if (leaveWelcomePage) {
             startActivity(WelcomeActivity.newIntent(this,3 ));
             overridePendingTransition(R.anim.stay,R.anim.stay);
            finish();
        }else {
            // The pager must be built before the refreshes below, because updatePhoto reaches into
            // page 3 once its reply arrives.
            setupViewPager();
            clickTodoNav();
            updatePhoto();
            updateBdLevel();
            showUnreadNotice();
            updatePlusButton();
        }
    }

    /**
     * Stores the chosen virtual BD's id as the user's virtual id and its role id as the user's
     * level, then enters the main flow. A stored virtual id other than 0 lets later launches skip
     * role resolution in onCreate.
     */
    public void switchToVirtualBd(VirtuaInfoBean.VirtualRoleListModelBean.VirtualBdVoListBean vBd,boolean leaveWelcomePage){
        User user = User.get();
        user.setVirtualId(vBd.getVirtualBdId());
        user.setBd_level(vBd.getRoleId());
        User.put(user);

        enterMain(leaveWelcomePage);

    }

    @OnClick(R.id.rb_nav_myself)
    void myselfNavChecked() {
        int currentItem = mainPager.getCurrentItem();
        if (3 == currentItem) {
            return;
        }
        mainPager.setCurrentItem(3);
        selectMyselfTab();
    }


    /**
     * Opens the bottom sheet screen with a slide-up entrance while this screen fades out.
     */
    @OnClick(R.id.iv_nav_bottom_plus)
    public void onViewClicked() {
        startActivity(BottomShowActivity.newIntent(getActivity()));
        overridePendingTransition(R.anim.slide_in_from_bottom, R.anim.fade_out);
    }

    /**
     * Results for request codes 10, 11 and the crop code are passed to every MeFragment the
     * fragment manager holds. The scan result code is handled here.
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode == 10 || requestCode == 11 || requestCode == Utils.CROP_REQUEST_CODE) {
            List<Fragment> fragmentList = getSupportFragmentManager().getFragments();
            for (Fragment fragment : fragmentList) {
                if (fragment instanceof MeFragment) {
                    fragment.onActivityResult(requestCode, resultCode, data);
                }
            }
        }
        if (requestCode == Utils.RESULT_REQUEST_CODE) {
            if (resultCode == RESULT_OK) {
                if (data != null) {
                    String jump = data.getStringExtra("codedContent");

                    Uri uri = Uri.parse(jump);
                    if (!uri.isAbsolute()) {
                        return;
                    }
                    String scheme = uri.getScheme();
                    String urlHost = uri.getHost();
                    String urlPath = uri.getPath();

                    if(scheme.equals("km")){
                        if ("visit".equals(urlHost)) {
                            if(urlPath.equals("/preview")){
                                String id = uri.getQueryParameter("id");
                                if (id != null) {
                                    try {
                                        startActivity(VisitPreviewActivity.newIntent(this, Integer.parseInt(id)));
                                    } catch (NumberFormatException e) {
                                        // A non-numeric id has no preview to open.
                                    }
                                }
                            }else if(urlPath.equals("/add")){
                                String pageId = uri.getQueryParameter("pageId");
                                if (pageId != null) {
                                    try {
                                        // Besides the page id, the visit screen is opened with
                                        // zero and empty defaults for its other arguments.
                                        startActivity(VisitActivity.newIntent(this, Integer.parseInt(pageId), 0L, "", 0.0, 0.0));
                                    } catch (NumberFormatException e) {
                                        // A non-numeric page id has no visit page to open.
                                    }
                                }
                            }
                        }
                    }



                }
            }
        }
    }

    /**
     * The first press shows a "press again to exit" toast and arms exitPending. A second press
     * within 3000 ms performs the normal back action; after that the posted task disarms it again.
     */
    @Override
    public void onBackPressed() {
        if (backPressHandler == null) {
            backPressHandler = new Handler();
        }

        if (exitPending) {
            super.onBackPressed();
        } else {
            Toasts.shortToast("再按一次退出程序");
            exitPending = true;

            Runnable r = new Runnable() {
                @Override
                public void run() {
                    exitPending = false;
                }
            };

            backPressHandler.postDelayed(r, 3000);
        }
    }


    /**
     * Builds the screen and either fetches the role list first or sets up the pager at once. Many
     * steps further down run before any reply arrives, so they must not depend on the pager
     * existing.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // When the extra is absent, getInt yields 0. That value is not 2, so the stored virtual id
        // alone decides the branch below.
        action = this.getIntentExtras().getInt("action");
        if (savedInstanceState != null) {
            // Dropping the saved fragment state stops the fragment manager from restoring old
            // pages when the activity is recreated, so the adapter builds fresh ones.
            savedInstanceState.remove("android:support:fragments");
        }
        if (isImmersionBarEnabled() && getmImmersionBar() != null) {
            getmImmersionBar()
                    .fitsSystemWindows(false)
                    .statusBarDarkFont(true)
                    .transparentStatusBar()
                    .init();
        }

        BdVersionUpdate.checkUpdate(this, false);
        arrowDrawable = getResources().getDrawable(R.drawable.selector_orderflow_arrow_solid);
        LabelIcon.instance.initIcons();
        // A stored virtual id of 0 means no role has been chosen yet, so the role list is fetched
        // and the pager is built in its callback. On the direct path the unread check is left to
        // onResume.
        if(action == 2 || User.get().getVirtualId()==0){
            switchRole(false);
        }else {
            setupViewPager();
            updatePhoto();
            updateBdLevel();
        }





        List<TrackInfoBean> trackList = BdApplication.trackInfoBeans;//获取埋点配置
        // Tracking settings are loaded only when the application-wide list is null or empty, so a
        // list already loaded is reused.
        if (trackList == null || trackList.size() <= 0) {
            Utils.loadTrackConfig();
        }
        todoNavTv.setSelected(true);

        if (User.get() != null) {
            CrashReport.setUserId("BD_ID=" + User.get().getUserId());
        }

        // 1000 × 60 × 60 × 24 = 86,400,000 ms, so entries older than one day are cleared.
        ModuleFragmentUtil.clearExpired(this, 1000L * 60 * 60 * 24);


        rbNavPerformance.setVisibility(View.GONE);

        // When location is off, shows a dialog whose button opens the system location settings.
        // The launch carries on either way.
        if (!LocationUtil.isLocationEnabled()) {
            DialogUtils.showTipsDialogWithTitle(
                    this, -1, "提示", "GPS未打开,请打开GPS后重试!", "去打开", new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            Intent intent = new Intent(Settings.ACTION_LOCATION_SOURCE_SETTINGS);
                            startActivity(intent);
                        }
                    }
            );
        }
        todoNavTv.getPaint().setFakeBoldText(true);
        startPushService();
        // Marks this device as a development device only when the user id equals this fixed value.
        Bugly.setIsDevelopmentDevice(this, User.get().getUserId() == 10059312);
        updatePlusButton();
    }


    @Override
    protected int contentView() {
        return R.layout.activity_main;
    }


    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        BdVersionUpdate.checkUpdate(this, false);
    }

    @Override
    protected void onResume() {
        super.onResume();
        // The unread check needs a built pager with fragments attached. On the first resume during
        // role resolution it is skipped, and enterMain runs it later instead.
        if (this.pagerAdapter != null && getSupportFragmentManager().getFragments().size() > 0) {
            showUnreadNotice();
        }
    }


    @Override
    protected void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
    }
}
