/*
 * Shows a single page of appeal reasons fetched from the server and returns the chosen reason to
 * the caller. Tapping a reason usually finishes the screen at once, with the reason's id and name
 * as result extras. The reason with id 2 instead opens the leave form for the date this screen
 * received, and the form's result is passed back with the same two extras added. The date is read
 * from the "data" extra in onCreate, and selectedReason, which is set when an item is tapped, is
 * read later in onActivityResult.
 */
package com.rallevex.bdtool.mvp.mainfunction.attendance.appeal;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;

import com.velvafen.mobile.library.pojo.ResponseBody;
import com.rallevex.bdtool.R;
import com.rallevex.bdtool.base.CommonListActivity;
import com.rallevex.bdtool.entity.AppealReason;
import com.rallevex.bdtool.entity.LeaveDate;
import com.rallevex.bdtool.http.BdApi;
import com.rallevex.bdtool.http.callback.BdCallback;
import com.rallevex.bdtool.http.callback.Retrofit2Error;
import com.rallevex.bdtool.mvp.mainfunction.application.leave.add.AddLeaveActivity;
import com.pelbeza.commons.adapter.ModelAdapter;
import com.pelbeza.commons.adapter.annotation.ItemViewId;

import java.util.ArrayList;
import java.util.List;

public class AppealUpdateActivity extends CommonListActivity {

    /**
     * Set on every tap before the leave form is started; onActivityResult depends on it not being
     * null.
     */
    private AppealReason selectedReason;

    private String date; // 该日期需要申诉

    public static Intent newIntent(Context context) {
        return new Intent(context, AppealUpdateActivity.class);
    }

    /**
     * Nothing is paged, because loadPage fetches every reason in one request.
     */
    @Override
    public void loadNextPage(int currentPage) {
    }

    @Override
    public int getTitleRes() {
        return R.string.appeal_update_title;
    }

    @Override
    public void onItemClicked(Object item) {
        selectedReason = (AppealReason) item;
        // The leave form returns its own result later, so this screen waits for it instead of
        // finishing now.
        if (2 == selectedReason.getId()) {//补请假
            Intent intent = AddLeaveActivity.createAppealIntent(this);
            ArrayList<LeaveDate> dates = new ArrayList<>();
            // The appeal date is sent as a list with one LeaveDate under "extra_date".
            dates.add(new LeaveDate(date, 0));
            intent.putParcelableArrayListExtra("extra_date", dates);
            // onActivityResult does not check request code 1, so any result that comes back
            // finishes this screen.
            startActivityForResult(intent, 1);
            return;
        }

        // Every other reason is returned straight away as RESULT_OK with only its id and name.
        Intent intent = new Intent();
        intent.putExtra("resonid", selectedReason.getId());
        intent.putExtra("resonname", selectedReason.getReasonName());
        setResult(RESULT_OK, intent);
        finish();
    }

    @Override
    public String getEmptyText() {
        return "";
    }


    @Override
    public void loadPage(int currentPage) {
        // currentPage is ignored, and every load fetches the whole reason list again.
        BdApi.getRestClientV1().getAttendanceAppealReasons().enqueue(new BdCallback(this) {
            @Override
            protected void showRequestError(Retrofit2Error error) {
                super.showRequestError(error);
                // A transport error shows the load-failed state, while a business failure below
                // only stops the loading indicator.
                showLoadFailed();
            }

            @Override
            protected void onBusinessFailure(ResponseBody body) {
                super.onBusinessFailure(body);
                finishLoading();
            }

            @Override
            protected void onBusinessSuccess(ResponseBody body) {

                // 解析返回数据，并展示
                List<AppealReason> data = body.getContentAsList(AppealReason.class);
                // Applied as page 1, since the whole list is delivered at once.
                applyListData(data, 1);
            }
        });
    }

    @Override
    public Class<? extends ModelAdapter.ViewHolder> getViewHolderClass() {
        return ReasonHolder.class;
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // When the leave form returns no data intent, the reason extras are dropped and the caller
        // gets a null data intent with the form's result code.
        if (data != null) {
            data.putExtra("resonid", selectedReason.getId());
            data.putExtra("resonname", selectedReason.getReasonName());
        }
        setResult(resultCode, data);
        finish();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // This has to run before any tap, because onItemClicked uses the date when it builds the
        // leave request.
        date = getIntentExtras().getString("data");
    }

    @ItemViewId(R.layout.item_appeal_update)
    public static class ReasonHolder extends ModelAdapter.ViewHolder<AppealReason> {

        @BindView(R.id.tv_item_appeal_reason)
        TextView tvItemAppealReason;

        @Override
        public void init(View convertView) {
            super.init(convertView);
        }

        @Override
        public void update(AppealReason item, ModelAdapter<AppealReason> adapter) {
            // The row shows only the reason's name; its id is taken from the item when the row is
            // tapped.
            tvItemAppealReason.setText(item.getReasonName());
        }
    }
}
