/*
 * Loads visit records one page at a time through the biz layer and passes them to the view,
 * working out from the page size whether more pages remain. On the first successful load for a
 * leader account, it also builds the subordinate filter list from the same response. A separate
 * call fetches sub BD accounts straight from the REST client and gives them to the view. The
 * constructor registers this presenter with the view.
 */
package com.rallevex.bdtool.mvp.mainfunction.visit.visitrecord;

import android.app.Activity;
import android.text.TextUtils;

import com.velvafen.mobile.library.http.Json;
import com.velvafen.mobile.library.pojo.ResponseBody;
import com.rallevex.bdtool.entity.MySubBdBean;
import com.rallevex.bdtool.entity.Subordinate;
import com.rallevex.bdtool.entity.VisitRecord;
import com.rallevex.bdtool.http.BdApi;
import com.rallevex.bdtool.http.callback.BdCallback;
import com.rallevex.bdtool.http.callback.Retrofit2Error;
import com.rallevex.bdtool.mvp.OnRequestListener;
import com.rallevex.bdtool.mvp.mainfunction.visit.visitrecord.model.IVisitRecordBiz;
import com.rallevex.bdtool.mvp.mainfunction.visit.visitrecord.model.VisitRecordBizImpl;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

public class VisitRecordPresenter implements VisitRecordContract.Presenter {

    private VisitRecordContract.View view;
    private IVisitRecordBiz biz;
    private Activity activity;
    /**
     * True until the first successful page arrives, so the filter options are built from that
     * response only.
     */
    private boolean firstLoad;

    public VisitRecordPresenter(VisitRecordContract.View view, Activity activity) {
        this.view = view;
        this.biz = new VisitRecordBizImpl();
        this.activity = activity;
        this.firstLoad = true;

        // Links the view back to this presenter after every field is set, so the view can call in
        // straight away.
        view.setPresenter(this);
    }

    @Override
    public void loadRecords(long bdAccountId, int pageIndex) {
        // The refresh indicator is ended here only on request errors and business failures; the
        // success path just delivers data.
        biz.loadVisitRecords(activity, bdAccountId, pageIndex, new OnRequestListener() {
            @Override
            public void onError(Retrofit2Error error) {
                view.onRefreshComplete();
            }

            @Override
            public void onSuccess(ResponseBody responseBody) {
                JSONObject responseObj = responseBody.getContentAsObject();

                String resultStr = responseObj.optString("result");
                List<VisitRecord> result;
                if (TextUtils.isEmpty(resultStr)) {
                    result = null;
                } else {
                    // An empty or missing result string gives a null list instead of an empty one,
                    // and the view receives that null.
                    result = Json.parseArray(resultStr, VisitRecord.class);
                }
                int pageSize = responseObj.optInt("pageSize");
                // A full page means another may follow. With pageSize 20, 20 items gives true and
                // 13 gives false. A null result always gives false.
                boolean hasMore = result != null && result.size() == pageSize;
                view.showRecords(result, hasMore);

                boolean isLeader = responseObj.optInt("isLeader") == 1;
                // firstLoad is cleared after any success, so if the first response is not a
                // leader's, this presenter never builds filters later.
                if (firstLoad && isLeader) {
                    List<Subordinate> subordinateList = new ArrayList<>();
                    // Id -1 marks the entry that stands for every subordinate.
                    subordinateList.add(new Subordinate(-1L, "全部"));

                    String names = responseObj.optString("followerNames");
                    try {
                        // followerNames maps id strings to names, and each key must be numeric for
                        // Long.parseLong. A missing value comes back as an empty string, which
                        // throws JSONException, so only the -1 entry is shown.
                        JSONObject namesObj = new JSONObject(names);
                        for (Iterator iterator = namesObj.keys(); iterator.hasNext(); ) {
                            String followerId = iterator.next().toString();
                            String followerName = namesObj.optString(followerId);
                            subordinateList.add(new Subordinate(Long.parseLong(followerId), followerName));
                        }
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }
                    view.showFilterOptions(subordinateList);
                }
                firstLoad = false;
            }

            @Override
            public void onResponse(ResponseBody responseBody) {
                view.onRefreshComplete();
            }
        });
    }

    @Override
    public void loadRecordsByVirtualId(long bdAccountId) {
        // Sub BD accounts skip the biz layer. Only the business-success path is overridden, and it
        // passes the parsed list to the view.
        BdApi.getRestClientV2().getSubBds(bdAccountId).enqueue(new BdCallback(activity, true) {
            @Override
            protected void onBusinessSuccess(ResponseBody responseBody) {
                view.onMySubBdLoaded(responseBody.getContentAsList(MySubBdBean.class));
            }
        });
    }
}
