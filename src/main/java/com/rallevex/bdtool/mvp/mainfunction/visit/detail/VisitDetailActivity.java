/*
 * Takes a visit id from its intent and requests that record once, in onCreate. When the request
 * succeeds with a record, seven labels are filled from it. Before that, and when the response
 * holds no record, the labels keep whatever the layout gives them. The editing mode passed to
 * newIntent is never read here.
 */
package com.rallevex.bdtool.mvp.mainfunction.visit.detail;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.widget.TextView;

import butterknife.BindView;

import com.velvafen.mobile.library.pojo.ResponseBody;
import com.rallevex.bdtool.R;
import com.rallevex.bdtool.base.BaseToolbarActivity;
import com.rallevex.bdtool.entity.VisitRecord;
import com.rallevex.bdtool.http.BdApi;
import com.rallevex.bdtool.http.callback.BdCallback;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

/**
 * Read-only detail of one supplier visit record, loaded by its id from visit/detail.
 */
public class VisitDetailActivity extends BaseToolbarActivity {
    @BindView(R.id.tv_visit_detail_shop)
    TextView tvVisitDetailShop;
    @BindView(R.id.tv_visit_detail_time)
    TextView tvVisitDetailTime;
    @BindView(R.id.tv_visit_detail_bd)
    TextView tvVisitDetailBd;
    @BindView(R.id.tv_visit_detail_person)
    TextView tvVisitDetailPerson;
    @BindView(R.id.tv_visit_detail_aim)
    TextView tvVisitDetailAim;
    @BindView(R.id.tv_visit_detail_result)
    TextView tvVisitDetailResult;
    @BindView(R.id.tv_visit_detail_feedback)
    TextView tvVisitDetailFeedback;

    /**
     * editable is kept with the screen for the caller; the detail itself is always shown read-only.
     */
    public static Intent newIntent(Activity activity, int visitId, boolean editable) {
        // The extra keys here must match the ones onCreate reads back; "visitId" is put as an int
        // and read back as an int.
        Intent intent = new Intent(activity, VisitDetailActivity.class);
        intent.putExtra("visitId", visitId);
        intent.putExtra("editable", editable);
        return intent;
    }

    @Override
    protected int contentView() {
        return R.layout.activity_visit_detail;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setTitle("拜访详情");
        // The id travels as an int end to end, from newIntent through the intent extras to
        // getVisitDetail.
        int visitId = getIntentExtras().getInt("visitId");
        // The request runs asynchronously. Only a business success reaches this override; failures
        // and request errors are left to BdCallback's own handling.
        BdApi.getRestClientV1().getVisitDetail(visitId).enqueue(new BdCallback(this, true) {
            @Override
            protected void onBusinessSuccess(ResponseBody responseBody) {
                VisitRecord record = responseBody.getContentAs(VisitRecord.class);
                // A success without a parsable record leaves the screen as laid out.
                if (record != null) {
                    showRecord(record);
                }
            }
        });
    }

    private void showRecord(VisitRecord record) {
        // A new formatter is built for each call, with a pattern that uses Chinese date units and
        // minute precision; seconds are dropped from the shown time.
        SimpleDateFormat format = new SimpleDateFormat("yyyy年MM月dd日 HH:mm", Locale.CHINA);
        // The shop name is the only value shown without a label prefix.
        tvVisitDetailShop.setText(record.getShopName());
        // visitTime is in seconds, as in the visit lists.
        tvVisitDetailTime.setText("拜访时间: " + format.format(new Date(record.getVisitTime() * 1000L)));
        tvVisitDetailBd.setText("拜访BD: " + record.getBdName());
        // Name and phone share one label, joined by a single space.
        tvVisitDetailPerson.setText("拜访人: " + record.getVisitName() + " " + record.getVisitPhone());
        tvVisitDetailAim.setText("拜访目的: " + record.getVisitAim());
        tvVisitDetailResult.setText("拜访结果: " + record.getVisitResultStr());
        tvVisitDetailFeedback.setText("拜访反馈: " + record.getFeedback());
    }
}
