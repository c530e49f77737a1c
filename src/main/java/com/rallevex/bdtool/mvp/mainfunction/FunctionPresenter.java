/*
 * Fetches sign-in info for the current user and reports the outcome through the view registered in
 * the constructor.
 */
package com.rallevex.bdtool.mvp.mainfunction;

import android.app.Activity;

import androidx.annotation.NonNull;

import com.velvafen.mobile.library.pojo.ResponseBody;
import com.rallevex.bdtool.entity.SignInfo;
import com.rallevex.bdtool.entity.User;
import com.rallevex.bdtool.http.BdApi;
import com.rallevex.bdtool.http.callback.BdCallback;
import com.rallevex.bdtool.http.callback.Retrofit2Error;

/**
 * Loads the signed-in BD's attendance state for the sign-in cells of the function grid.
 */
public class FunctionPresenter implements FunctionContract.Presenter {
    private Activity activity;
    private FunctionContract.View view;

    public FunctionPresenter(Activity activity, @NonNull FunctionContract.View view) {
        this.activity = activity;
        this.view = view;
        // Registers during construction, so the view can call loadSignInfo as soon as the
        // presenter exists.
        this.view.setPresenter(this);
    }

    @Override
    public void loadSignInfo() {
        // The user id is read from User.get() at each call, not cached.
        BdApi.getRestClientV1().getSignInfo(User.get().getUserId()).enqueue(new BdCallback(activity) {
            @Override
            protected void showRequestError(Retrofit2Error error) {
                super.showRequestError(error);
                // Request errors and business failures both stop the refresh indicator. The
                // success path only calls showSignInfo, which leaves that step to the view.
                view.hideSignRefresh();
            }

            @Override
            protected void onBusinessFailure(ResponseBody body) {
                super.onBusinessFailure(body);
                view.hideSignRefresh();
            }

            @Override
            protected void onBusinessSuccess(ResponseBody body) {
                view.showSignInfo(body.getContentAs(SignInfo.class));
            }
        });
    }
}
