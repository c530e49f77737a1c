/*
 * Loads supplier ranking pages for one category and tag type and hands them to the view. Each load
 * logs its parameters and then enqueues listSupplierRank with the device's latitude and longitude.
 * The serial recorded for each request makes sure only the latest response reaches the view. A
 * network error or a business failure closes the view after the base callback's own handling.
 */
package com.rallevex.bdtool.mvp.mainfunction.ranking.detail;

import android.app.Activity;

import com.velvafen.mobile.library.pojo.PhoneInfo;
import com.velvafen.mobile.library.pojo.ResponseBody;
import com.rallevex.bdtool.entity.RankDetail;
import com.rallevex.bdtool.http.BdApi;
import com.rallevex.bdtool.http.callback.BdCallback;
import com.rallevex.bdtool.http.callback.Retrofit2Error;
import com.pelbeza.commons.tools.DevUtil;

import java.text.SimpleDateFormat;
import java.util.List;

public class RankDetailListPresenter implements RankDetailListContract.Presenter {

    private Activity activity;
    private RankDetailListContract.View view;
    private int categoryType;
    private int tagType;
    /**
     * Incremented for every request sent; only the response to the latest request is shown.
     */
    private int requestSerial;

    public RankDetailListPresenter(Activity activity, RankDetailListContract.View view, int categoryType, int tagType) {
        this.activity = activity;
        this.view = view;
        this.categoryType = categoryType;
        this.tagType = tagType;
        // Registers with the view here, so the view gets its presenter as soon as the presenter is
        // constructed.
        view.setPresenter(this);

    }

    @Override
    public void loadRankDetails(final int sortType, final int page, long startTime, long endTime) {

        SimpleDateFormat dateFormat = new SimpleDateFormat("yyyy-MM-dd");
        DevUtil.d("rank_detail","sortType: "+sortType +
                " page: "+page + " startTime: "+startTime + " endTime: "+endTime);
        // The times are epoch milliseconds, formatted here as dates for the debug log only.
        DevUtil.d("rank_detail",dateFormat.format(startTime) + "  "+dateFormat.format(endTime));

        // For example, if page 1 gets serial 1 and a new sort sends serial 2 before the first
        // reply arrives, reply 1 then fails the check below and is dropped.
        final int serial = ++requestSerial;
        BdApi.getRestClientV1().listSupplierRank(categoryType, tagType, sortType, page, startTime, endTime, PhoneInfo.lat, PhoneInfo.lng)
                .enqueue(new BdCallback(activity) {

                    @Override
                    protected void showRequestError(Retrofit2Error error) {
                        super.showRequestError(error);
                        // Error paths close the screen without consulting the serial.
                        view.closeView();
                    }

                    @Override
                    protected void onBusinessFailure(ResponseBody response) {
                        super.onBusinessFailure(response);
                        view.closeView();
                    }

                    @Override
                    protected void onBusinessSuccess(ResponseBody responseBody) {
                        if (serial != requestSerial) {
                            return;
                        }
                        List<RankDetail> rankDetails = responseBody.getContentChildsAs("supplierRankDetailList", RankDetail.class);
                        // A missing totalPage reads as 0, which the view treats as the last page.
                        int totalPage = responseBody.getContentAsObject().optInt("totalPage");

                        view.showRankDetails(rankDetails, totalPage);
                    }
                });
    }
}
