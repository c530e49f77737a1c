/*
 * Shows a "quick access" page under a toolbar. On create it requests a list of entry items from
 * the server and, on success, adds them as entry bars inside the empty container layout. Closing
 * uses a fade-in and slide-out-to-bottom transition.
 */
package com.rallevex.bdtool.mvp.newmain;

import android.app.Activity;
import android.content.Intent;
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

import java.util.List;

public class BottomShowActivity extends BaseToolbarActivity {


    @BindView(R.id.empty_layout)
    LinearLayout emptyLayout;

    public static Intent newIntent(Activity host) {
        return new Intent(host, BottomShowActivity.class);
    }

    @Override
    protected int contentView() {
        return R.layout.activity_empty;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The title reads "quick access".
        setTitle("快速访问");
        // Uses the no-argument callback; only success is handled here, so a failed request leaves
        // the container empty.
        BdApi.getRestClientV1().getDaoJiaTrainTab().enqueue(new BdCallback() {
            @Override
            protected void onBusinessSuccess(ResponseBody responseBody) {
                List<DJVisitEnterBean> menuList = responseBody.getContentAsList(DJVisitEnterBean.class);
                // Builds the bars from the returned list directly into the bound container, so
                // this view must be bound before the response arrives.
                Utils.addVisitEntryBars(emptyLayout, menuList, false);
            }
        });
    }

    @Override
    public void finish() {
        super.finish();
        // Called after super.finish so the exit animation replaces the default one for this close.
        overridePendingTransition(R.anim.fade_in, R.anim.slide_out_from_bottom);

    }
}
