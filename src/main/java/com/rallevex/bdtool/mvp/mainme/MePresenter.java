/*
 * Connects the profile screen to its data and session actions. It registers itself with the view
 * on construction, forwards profile loading to an IMeBiz and relays success or failure back to the
 * view. Logout clears web cookies, the push binding and the stored user before opening the login
 * screen.
 */
package com.rallevex.bdtool.mvp.mainme;

import android.app.Activity;
import android.content.Intent;
import android.webkit.CookieManager;
import android.webkit.CookieSyncManager;

import com.rallevex.bdtool.entity.MeInfo;
import com.rallevex.bdtool.entity.User;
import com.rallevex.bdtool.mvp.mainme.model.IMeBiz;
import com.rallevex.bdtool.mvp.mainme.model.MeBizImpl;
import com.rallevex.bdtool.mvp.modulelogin.login.LoginActivity;
import com.rallevex.bdtool.service.BDCallBackPushService;
import com.rallevex.bdtool.utils.MeInfoUtil;

public class MePresenter implements MeContract.Presenter {
    private Activity activity;
    private IMeBiz meBiz = new MeBizImpl();
    private MeContract.View view;

    public MePresenter(MeContract.View view, Activity activity) {
        this.view = view;
        this.activity = activity;
        view.setPresenter(this);
    }

    /**
     * The order matters: session data is cleared before the login screen starts. The current
     * activity is finished so that back does not return to the logged-in screen.
     */
    @Override
    public void logout() {
        clearWebCookies(this.activity);
        BDCallBackPushService.unbindClient();
        User.logout();
        this.activity.startActivity(new Intent(this.activity, LoginActivity.class));
        this.activity.finish();
    }

    @Override
    public void loadMeInfo() {
        this.meBiz.loadMeInfo(this.activity, new MeInfoUtil.OnMeInfoChangeListener() {
            @Override
            public void onMeInfoLoaded(MeInfo meInfo) {
                MePresenter.this.view.showMeInfo(meInfo);
            }

            @Override
            public void onMeInfoFailed() {
                MePresenter.this.view.showLoadError();
            }
        });
    }

    /**
     * CookieSyncManager.createInstance runs before CookieManager because older platform versions
     * need it. Any exception is logged and ignored, so logout continues.
     */
    public void clearWebCookies(Activity activity) {
        try {
            CookieSyncManager.createInstance(activity);
            CookieManager.getInstance().removeAllCookie();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
