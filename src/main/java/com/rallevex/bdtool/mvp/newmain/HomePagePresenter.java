/*
 * Implements the home page presenter by fetching three pieces of data and passing each result to
 * the view. It registers itself with the view on construction. Performance and notification loads
 * tell the view to hide their loading state on a request error or business failure, while the
 * announcement load handles only success.
 */
package com.rallevex.bdtool.mvp.newmain;

import com.velvafen.mobile.library.pojo.ResponseBody;
import com.rallevex.bdtool.entity.NotifyBean;
import com.rallevex.bdtool.entity.PerformancePredictShowBean;
import com.rallevex.bdtool.http.BdApi;
import com.rallevex.bdtool.http.callback.BdCallback;
import com.rallevex.bdtool.http.callback.Retrofit2Error;

import java.util.List;

public class HomePagePresenter implements HomePageContract.Presenter {
    private final HomePageContract.View view;

    public HomePagePresenter(HomePageContract.View view) {
        this.view = view;
        // Registers with the view during construction, so the view has its presenter as soon as
        // this object exists.
        view.setPresenter(this);
    }

    @Override
    public void loadPerformance() {
        // Runs asynchronously; the view methods are called from the callback when the response
        // arrives.
        BdApi.getRestClientV1().getQuotaPredictForBd().enqueue(new BdCallback() {
            @Override
            protected void showRequestError(Retrofit2Error error) {
                // Keeps the base callback's error handling and then clears the performance loading
                // state.
                super.showRequestError(error);
                view.hidePerformanceLoading();
            }

            @Override
            protected void onBusinessFailure(ResponseBody data) {
                super.onBusinessFailure(data);
                view.hidePerformanceLoading();
            }

            @Override
            protected void onBusinessSuccess(ResponseBody responseBody) {
                // Parses the response content as one performance object.
                PerformancePredictShowBean performance = responseBody.getContentAs(PerformancePredictShowBean.class);
                view.showPerformance(performance);
            }
        });
    }

    @Override
    public void loadAnnouncement() {
        // Uses only the success path, so on failure the base callback's handling runs and the view
        // is not told anything.
        BdApi.getRestClientV1().getUserTicket().enqueue(new BdCallback() {
            @Override
            protected void onBusinessSuccess(ResponseBody responseBody) {
                // Passes the raw content string to the view unparsed.
                String announce = responseBody.getContent();
                view.showAnnouncement(announce);
            }
        });
    }

    @Override
    public void loadNotifications() {
        BdApi.getRestClientV1().listHomepageNotifies().enqueue(new BdCallback() {
            @Override
            protected void showRequestError(Retrofit2Error error) {
                super.showRequestError(error);
                view.hideNotificationsLoading();
            }

            @Override
            protected void onBusinessFailure(ResponseBody data) {
                super.onBusinessFailure(data);
                view.hideNotificationsLoading();
            }

            @Override
            protected void onBusinessSuccess(ResponseBody responseBody) {
                // Parses the content as a list of notifications and passes the whole list to the
                // view.
                List<NotifyBean> notifications = responseBody.getContentAsList(NotifyBean.class);
                view.showNotifications(notifications);
            }
        });
    }
}
