/*
 * Lists the records of one transporter, either complaints or blacklist entries depending on the
 * type extra. onCreate reads the id and type, sets the title and shows the progress state. It then
 * calls loadRecords, which attaches an empty adapter carrying the type and enqueues one of two
 * requests into a shared callback. On success the list is filled and the content is shown; on an
 * error or business failure the activity closes. Each row's holder reads the type back from the
 * adapter to choose its labels.
 */
package com.rallevex.bdtool.mvp.mainfunction.record;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.BindView;

import com.velvafen.mobile.library.pojo.ResponseBody;
import com.rallevex.bdtool.R;
import com.rallevex.bdtool.base.BaseToolbarActivity;
import com.rallevex.bdtool.entity.TransporterRecord;
import com.rallevex.bdtool.http.BdApi;
import com.rallevex.bdtool.http.callback.BdCallback;
import com.rallevex.bdtool.http.callback.Retrofit2Error;
import com.pelbeza.commons.adapter.ModelAdapter;
import com.pelbeza.commons.adapter.annotation.ItemViewId;

import java.util.List;

public class TransporterRecordActivity extends BaseToolbarActivity {

    @BindView(R.id.lv_transporter_record)
    ListView mRecordLv;

    private long recordId;
    private ModelAdapter<TransporterRecord> adapter;

    /**
     * Callers pass the record owner's id and a type: 1 for complaints, any other value for
     * blacklist records.
     */
    public static Intent newIntent(Activity activity, long id, int type) {
        return new Intent(activity, TransporterRecordActivity.class)
                .putExtra("id", id)
                .putExtra("type", type);
    }

    /**
     * A field initialiser, so the callback exists before onCreate runs. Both request kinds share
     * it because their responses are handled the same way.
     */
    private BdCallback callback = new BdCallback(this) {
        @Override
        protected void showRequestError(Retrofit2Error error) {
            super.showRequestError(error);
            TransporterRecordActivity.this.finish();
        }

        @Override
        protected void onBusinessFailure(ResponseBody body) {
            super.onBusinessFailure(body);
            TransporterRecordActivity.this.finish();
        }

        @Override
        protected void onBusinessSuccess(ResponseBody body) {
            List<TransporterRecord> data = body.getContentAsList(TransporterRecord.class);
            adapter.setItems(data);
            // Content replaces the progress shown in onCreate only here; on failure the activity
            // finishes instead.
            progressOperation().showContent();
        }
    };

    // type 1: complaint records, otherwise blacklist records
    private void loadRecords(int type) {
        // Created before the request is enqueued, so onBusinessSuccess always finds an adapter.
        adapter = new ModelAdapter<>(getActivity(), TransporterRecordListHolder.class);
        // The type is stored on the adapter so each holder can read it in update without a
        // reference to the activity.
        adapter.setObject(type);
        mRecordLv.setAdapter(adapter);

        // Only 1 selects complaints; any other value, such as 2, loads blacklist records.
        if (1 == type) {
            BdApi.getRestClientV1().getTransportComplaintList(recordId)
                    .enqueue(callback);
        } else {
            BdApi.getRestClientV1().getTransportBlackRecordList(recordId)
                    .enqueue(callback);
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // recordId must be set before loadRecords runs, because either request reads it.
        recordId = getIntentExtras().getLong("id");
        int type = getIntentExtras().getInt("type");
        setTitle(type == 1 ?
                R.string.complaint_record : R.string.blacklist_record);

        progressOperation().showProgress();
        loadRecords(type);
    }

    @Override
    protected int contentView() {
        return R.layout.activity_transporter_record_list;
    }

    @ItemViewId(R.layout.subview_transporter_record)
    public static class TransporterRecordListHolder extends ModelAdapter.ViewHolder<TransporterRecord> {

        @BindView(R.id.tv_record_time_desc)
        TextView tvRecordTimeDesc;
        @BindView(R.id.tv_record_time)
        TextView tvRecordTime;
        @BindView(R.id.tv_record_reason_desc)
        TextView tvRecordReasonDesc;
        @BindView(R.id.tv_record_reason)
        TextView tvRecordReason;

        @Override
        public void update(TransporterRecord record, ModelAdapter<TransporterRecord> adapter) {
            // Reads back the Integer that loadRecords stored with setObject.
            int type = (int) adapter.getObject();
            // For type 2 the labels switch to blacklist wording; for any other type the layout's
            // own label text stays.
            if (2 == type) {
                tvRecordTimeDesc.setText(R.string.blacklist_time_colon);
            }
            tvRecordTime.setText(record.getCreateTime());

            if (2 == type) {
                tvRecordReasonDesc.setText(R.string.blacklist_reason_colon);
            }
            tvRecordReason.setText(record.getReason());
        }
    }
}
