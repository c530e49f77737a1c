/*
 * Opens a screen titled for visits on a bare layout, fetches the same tab list as the record-type
 * screen, and adds entry bars into the layout when the call succeeds. The two screens differ only
 * in title and in the flag passed to addVisitEntryBars. A failed request leaves the layout without
 * bars.
 */
package com.rallevex.bdtool.mvp.maincustomer.djvisitv2;

import android.os.Bundle;
import android.widget.LinearLayout;

import butterknife.BindView;

import com.velvafen.mobile.library.pojo.ResponseBody;
import com.rallevex.bdtool.R;
import com.rallevex.bdtool.base.BaseToolbarActivity;
import com.rallevex.bdtool.entity.newdjvisit.DJVisitEnterBean;
import com.rallevex.bdtool.http.BdApi;
import com.rallevex.bdtool.http.callback.BdCallback;
import com.rallevex.bdtool.utils.Utils;

public class DjV2VisitTypeSelectActivity extends BaseToolbarActivity {

    @BindView(R.id.empty_layout)
    LinearLayout emptyLayout;

    @Override
    protected int contentView() {
        return R.layout.activity_empty;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setTitle("到家拜访");

        BdApi.getRestClientV1().getDaoJiaTrainTab().enqueue(new BdCallback() {
            @Override
            protected void onBusinessSuccess(ResponseBody responseBody) {
                // false is passed here, where the record-type screen passes true.
                Utils.addVisitEntryBars(emptyLayout,
                        responseBody.getContentAsList(DJVisitEnterBean.class), false);
            }
        });
    }
}
