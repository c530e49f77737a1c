/*
 * Shows a splash screen and then moves on to the next screen. For action 1 it asks the server for
 * a home ad link and loads that image. After that, either a 3000 ms timer or a tap on skip calls
 * navigateNext. A failed request, an empty link or a failed image load calls navigateNext at once.
 * For action 3 it waits 1000 ms and moves on. navigateNext opens the main screen for a user with a
 * positive id, otherwise the login screen, and always finishes this activity.
 */
package com.rallevex.bdtool.mvp.welcome;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.VideoView;

import butterknife.BindView;

import com.velvafen.mobile.library.pojo.ResponseBody;
import com.rallevex.bdtool.R;
import com.rallevex.bdtool.base.BaseCustomerActivity;
import com.rallevex.bdtool.entity.User;
import com.rallevex.bdtool.http.BdApi;
import com.rallevex.bdtool.http.callback.BdCallback;
import com.rallevex.bdtool.http.callback.Retrofit2Error;
import com.rallevex.bdtool.mvp.main.MainActivity;
import com.rallevex.bdtool.mvp.modulelogin.login.LoginActivity;
import com.rallevex.bdtool.utils.DebugProxyUtil;
import com.rallevex.bdtool.utils.Utils;
import com.rallevex.bdtool.view.StrokeTextView;
import com.pelbeza.commons.tools.DevUtil;

public class WelcomeActivity extends BaseCustomerActivity {

    @BindView(R.id.iv_ad)
    ImageView ivAd;
    @BindView(R.id.iv_logo)
    ImageView ivLogo;
    @BindView(R.id.tv_skip)
    StrokeTextView tvSkip;
    /**
     * One handler carries both the 3000 ms ad timer and the 1000 ms action 3 delay, so onDestroy
     * can cancel either with a single call.
     */
    private Handler handler = new Handler();
    @BindView(R.id.video_view)
    VideoView videoView;
    @BindView(R.id.video_layout)
    RelativeLayout videoLayout;


    /**
     * fetchAdLink handles only action 1 and action 3. Any other value matches no case, so no
     * request and no navigation are started.
     */
    public static Intent newIntent(Activity activity, int action) {
        Intent intent = new Intent(activity, WelcomeActivity.class);
        intent.putExtra("action", action);
        return intent;
    }

    /**
     * Set by the skip button and by the 3000 ms timer. Each checks it so that a click and the
     * timer together do not start the next screen twice.
     */
    private boolean skipped = false;

    private void onDelayFinished() {
        if (!skipped) {
            skipped = true;
            navigateNext(1);
        }

    }

    private void onSkipClicked(View v) {
        if (!skipped) {
            skipped = true;
            navigateNext(1);
        }
    }

    /**
     * The result comes from the image loader's callback. On success the logo and video layout are
     * hidden, the ad and skip button are shown, and two triggers are armed: the timer and the
     * click. Both go through the skipped flag.
     */
    private void onAdLoadResult(boolean result) {
        DevUtil.d("onLoadOver", "result = " + result);
        if (result) {
            ivLogo.setVisibility(View.GONE);
            ivAd.setVisibility(View.VISIBLE);

            videoLayout.setVisibility(View.GONE);

            tvSkip.setVisibility(View.VISIBLE);
            handler.postDelayed(() -> onDelayFinished(), 3000);
            tvSkip.setOnClickListener(view -> onSkipClicked(view));
        } else {
            navigateNext(1);
        }
    }

    private void loadAd(String adLink) {
        Utils.loadImageWithOptions(ivAd, adLink, false, false, success -> onAdLoadResult(success));
    }

    private void fetchAdLink() {
        // When the extra is absent, the default of 1 takes the ad path.
        int action = getIntentExtras().getInt("action", 1);
        switch (action) {
            case 1:
                BdApi.getRestClientV1().getHomeAd().enqueue(new BdCallback(this) {
                    @Override
                    protected void showRequestError(Retrofit2Error error) {
                        navigateNext(1);
                    }

                    @Override
                    protected void onBusinessFailure(ResponseBody errorPojo) {
                        navigateNext(1);
                    }

                    @Override
                    protected void onBusinessSuccess(ResponseBody responsePojo) {
                        // optString returns "" when the key is missing, so a missing key and an
                        // empty link both fall into the else branch below.
                        String adLink = responsePojo.getContentAsObject().optString("adLink", "");
                        Log.d("adlog","adLink:"+adLink);
                        if (!TextUtils.isEmpty(adLink)) {
                            loadAd(adLink);
                        } else {

                            navigateNext(1);
                        }
                    }
                });
                break;
            case 3:
                handler.postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        navigateNext(3);
                    }
                },1000);


                break;
        }
    }

    /**
     * The action is passed on only to MainActivity for a logged-in user; the login screen gets a
     * plain intent. finish() takes the splash off the back stack, so pressing back does not return
     * to it.
     */
    public void navigateNext(int action) {
        if (User.get() != null && User.get().getUserId() > 0) {
            startActivity(MainActivity.newIntent(this, action));
        } else {
            startActivity(intent(LoginActivity.class));
        }
        finish();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The immersion bar is used only when the base class provides one.
        if (getmImmersionBar() != null) {
            getmImmersionBar().fitsSystemWindows(false).transparentBar().init();
        }

        fetchAdLink();

        DebugProxyUtil.track();
    }

    @Override
    protected int contentView() {
        return R.layout.activity_welcome;
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        if (handler != null) {
            // Passing null removes every pending post on this handler. Without it, a pending 3000
            // ms or 1000 ms runnable could still call navigateNext after the activity is
            // destroyed.
            handler.removeCallbacksAndMessages(null);
        }
    }
}
