/*
 * Offers two record screens for logistics visits. The agent record button opens its list directly.
 * The visit record button first asks the server for the current user's shop work line, then picks
 * the subordinate or superior record screen from the returned code. That navigation happens inside
 * the asynchronous callback, so the tap itself opens nothing.
 */
package com.rallevex.bdtool.mvp.maincustomer.kavisit;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.LinearLayout;

import butterknife.BindView;

import com.velvafen.mobile.library.pojo.ResponseBody;
import com.rallevex.bdtool.R;
import com.rallevex.bdtool.base.BaseToolbarActivity;
import com.rallevex.bdtool.entity.User;
import com.rallevex.bdtool.http.BdApi;
import com.rallevex.bdtool.http.callback.BdCallback;
import com.rallevex.bdtool.mvp.maincustomer.kavisit.wuliudailishang.WuLiuDaiLiShangFuNengVisitRecordListActivity;
import com.rallevex.bdtool.mvp.maincustomer.processmanagement.logisticsvisitrecord.SubordinateLogisticsVisitRecordActivity;
import com.rallevex.bdtool.mvp.maincustomer.processmanagement.logisticsvisitrecord.SuperiorLogisticsVisitRecordActivity;
import com.rallevex.bdtool.view.ItemBar;

import java.text.SimpleDateFormat;
import java.util.Date;

public class WuliuVisitRecordTypeSelectActivity extends BaseToolbarActivity {
    @BindView(R.id.empty_layout)
    LinearLayout emptyLayout;

    public static Intent createIntent(Activity activity) {
        return new Intent(activity, WuliuVisitRecordTypeSelectActivity.class);
    }

    @Override
    protected int contentView() {
        return R.layout.activity_empty;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setTitle("物流拜访记录");
        ItemBar recordBtn = new ItemBar(this, "物流拜访记录", "", this::onVisitRecordClick);
        ItemBar agentRecordBtn = new ItemBar(this, "物流代理商赋能记录", "", this::onAgentRecordClick);


        emptyLayout.addView(recordBtn);
        emptyLayout.addView(agentRecordBtn);
    }

    private void onVisitRecordClick(View v) {
        // Navigation waits on the network reply handled in requestVisitRecordType.
        requestVisitRecordType();
    }

    private void onAgentRecordClick(View v) {
        Intent it = new Intent(this, WuLiuDaiLiShangFuNengVisitRecordListActivity.class);
        startActivity(it);

    }
    /**
     * Formats today's date as yyyyMMdd for the subordinate screen. The field is static, so all
     * instances share one formatter.
     */
    private static SimpleDateFormat dateFormat = new SimpleDateFormat("yyyyMMdd");
    private void requestVisitRecordType() {
        // userId is read once and captured by the callback, so either screen gets the id of the
        // user who tapped, even though the reply arrives later.
        int userId = User.get().getUserId();
        BdApi.getRestClientV2().getShopWorkLine(userId)
                .enqueue(new BdCallback() {
                    @Override
                    protected void onBusinessSuccess(ResponseBody responseBody) {
                        // Any content outside "1" to "4" matches no case, and no screen opens.
                        String content = responseBody.getContent();
                        // "1" opens the subordinate record view, "2" to "4" the superior one
                        switch (content) {
                            case "1":
                            {
                                // Only the subordinate screen also receives today's date, in
                                // yyyyMMdd form.
                                Intent intent = SubordinateLogisticsVisitRecordActivity.createIntent(WuliuVisitRecordTypeSelectActivity.this, userId, dateFormat.format(new Date()));
                                startActivity(intent);
                            }
                            break;
                            case "2":
                            case "3":
                            case "4": {
                                Intent intent = SuperiorLogisticsVisitRecordActivity.createIntent(WuliuVisitRecordTypeSelectActivity.this, userId);
                                startActivity(intent);
                            }
                            break;
                        }
                    }
                });
    }
}
