/*
 * Fetches one page of follow-up records for a business and passes the rows, plus a total page
 * count derived from the element count, to the view.
 */
package com.rallevex.bdtool.mvp.mainfunction.pointmanage.kapotential.followUpRecord;

import android.app.Activity;

import com.velvafen.mobile.library.pojo.ResponseBody;
import com.rallevex.bdtool.entity.shangjiku.kapotential.FollowUpRecordBean;
import com.rallevex.bdtool.http.BdApi;
import com.rallevex.bdtool.http.callback.BdCallback;

public class FollowUpRecordPresenter implements FollowUpRecordContract.Presenter {
    private final Activity activity;
    private final FollowUpRecordContract.View view;

    public FollowUpRecordPresenter(Activity activity, FollowUpRecordContract.View view) {
        this.activity = activity;
        this.view = view;
        // The presenter registers itself with the view here, so callers don't need to keep the new
        // instance.
        this.view.setPresenter(this);
    }

    @Override
    public void requestRecords(long businessId, int page, int pageSize) {
        BdApi.getRestClientV1().listBusinessFollows(businessId,page,pageSize).enqueue(new BdCallback(activity,true) {
            @Override
            protected void onBusinessSuccess(ResponseBody response) {
                FollowUpRecordBean followUpRecordBean = response.getContentAs(FollowUpRecordBean.class);

                // The page count is rounded up: 23 elements with pageSize 10 gives ceil(2.3) = 3,
                // and 0 elements gives 0. The double cast stops integer division from truncating
                // 2.3 to 2.
                view.showRecords(followUpRecordBean.getContent(),(int)Math.ceil((double) followUpRecordBean.getTotalElements()/pageSize));
            }
        });
    }
}
