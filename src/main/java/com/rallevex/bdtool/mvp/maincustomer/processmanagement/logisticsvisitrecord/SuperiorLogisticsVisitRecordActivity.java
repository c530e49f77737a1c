/*
 * Shows a logistics visit summary header for one bd id above a list of subordinate rows, each with
 * its own visit counts. The bd id comes in as an intent extra, and selectedDate starts as today in
 * compact form. loadPage sends bdId and selectedDate to getShopFeedbackRecord. The response fills
 * the header and supplies the subordinate list from workLineFeedBack. Picking a week replaces
 * selectedDate and reloads from the reset page, and tapping a subordinate opens
 * SubordinateLogisticsVisitRecordActivity for that subordinate with the current selectedDate.
 */
package com.rallevex.bdtool.mvp.maincustomer.processmanagement.logisticsvisitrecord;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import com.velvafen.mobile.library.pojo.ResponseBody;
import com.rallevex.bdtool.R;
import com.rallevex.bdtool.base.CommonListActivity;
import com.rallevex.bdtool.entity.LogisticVisitRecordBean;
import com.rallevex.bdtool.http.BdApi;
import com.rallevex.bdtool.http.callback.BdCallback;
import com.rallevex.bdtool.http.callback.Retrofit2Error;
import com.rallevex.bdtool.utils.StringHelper;
import com.rallevex.bdtool.utils.dialog.SelectWeekDateDialog;
import com.rallevex.bdtool.view.form.TitleContainerView;
import com.pelbeza.commons.adapter.ModelAdapter;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;

public class SuperiorLogisticsVisitRecordActivity extends CommonListActivity
        implements View.OnClickListener {

    /**
     * Formats today's date for the initial request.
     */
    private static SimpleDateFormat compactDateFormat = new SimpleDateFormat("yyyyMMdd");

    private TitleContainerView titleContainer;
    private TextView cityTitleView;
    private TextView warZoneView;
    private TextView todayVisitCountView;
    private TextView weekVisitTotalCountView;
    private TextView visitDataWeekView;
    private SelectWeekDateDialog weekDateDialog;

    /**
     * Date sent with each request: today's compact date at first, then the dialog's
     * chineseDateString after a pick. It is passed on unchanged when a subordinate is opened.
     */
    private String selectedDate;

    private int bdId;
    private int pageSize = 10;

    public static Intent createIntent(Activity activity, int bdId) {
        Intent intent = new Intent(activity, SuperiorLogisticsVisitRecordActivity.class);
        intent.putExtra("bdId", bdId);
        return intent;
    }

    @Override
    public void onInitViews() {
        super.onInitViews();
        final View mContainerView = LayoutInflater.from(this).inflate(R.layout.activity_superior_logistics_visit_record,
                null, false);
        addViewAt(mContainerView, 0);

        titleContainer = mContainerView.findViewById(R.id.nameTcv);
        cityTitleView = mContainerView.findViewById(R.id.cityTitleTv);
        warZoneView = mContainerView.findViewById(R.id.warZoneTv);
        todayVisitCountView = mContainerView.findViewById(R.id.todayVisitCountTv);
        weekVisitTotalCountView = mContainerView.findViewById(R.id.weekVisitTotalCountTv);
        visitDataWeekView = mContainerView.findViewById(R.id.visitDataWeekTv);
        setContainerBackground(R.color.background_color);

        mContainerView.findViewById(R.id.weekVisitDataLl).setOnClickListener(this);
        titleContainer.setOnClickListener(this);

        // Defaults to 0 when the extra is missing.
        bdId = getIntent().getIntExtra("bdId", 0);
        // Unlike the subordinate screen, no date can be passed in, so the starting date is always
        // today and no week label is fetched.
        selectedDate = compactDateFormat.format(new Date());
    }

    @Override
    public String getEmptyText() {
        return null;
    }

    @Override
    public void loadPage(int page) {
        requestSubordinateRecords(page, selectedDate);
    }

    @Override
    public void loadNextPage(int page) {

    }

    @Override
    public int getTitleRes() {
        return R.string.title_logistics_visit_record;
    }

    /**
     * Transport errors and business failures show an empty list after the base handling. A success
     * with no content leaves the screen as it was.
     */
    private void requestSubordinateRecords(final int page, String selectedDate) {
        BdApi.getRestClientV2().getShopFeedbackRecord(bdId, page, pageSize, selectedDate).enqueue(new BdCallback() {
            @Override
            protected void showRequestError(Retrofit2Error error) {
                super.showRequestError(error);
                showEmptyList();
            }

            @Override
            protected void onBusinessFailure(ResponseBody responseBody) {
                super.onBusinessFailure(responseBody);
                showEmptyList();
            }

            @Override
            protected void onBusinessSuccess(ResponseBody responseBody) {
                LogisticVisitRecordBean recordBean = responseBody.getContentAs(LogisticVisitRecordBean.class);
                if (recordBean == null) {
                    return;
                }
                showRecordSummary(recordBean, page);
            }
        });
    }

    private void showEmptyList() {
        List<LogisticVisitRecordBean.WorkLineFeedBackBean.SubordinateFeedBacksBean> emptyData = new ArrayList<>();
        onListLoaded(emptyData);
    }

    /**
     * Header fields come from workLineFeedBack, and the list is its subordinateFeedBacks. A null
     * list on page 1 shows the empty state. Otherwise the list goes to onListLoaded without a
     * total page count, unlike the subordinate screen, which uses applyListData.
     */
    private void showRecordSummary(LogisticVisitRecordBean recordBean, int page) {
        LogisticVisitRecordBean.WorkLineFeedBackBean lineFeedBack = recordBean.getWorkLineFeedBack();
        titleContainer.setTitleText(lineFeedBack.getName() + "-" + lineFeedBack.getWorkName());
        cityTitleView.setText("城市：" + StringHelper.listToString(lineFeedBack.getCityNames()));
        warZoneView.setText("战区：" + StringHelper.listToString(lineFeedBack.getWarNames()));
        todayVisitCountView.setText(lineFeedBack.getTodayFeedBacks() + "");
        weekVisitTotalCountView.setText(lineFeedBack.getWeekFeedBacks() + "");
        if (lineFeedBack.getSubordinateFeedBacks() == null && page == 1) {
            showEmptyList();
        } else {
            onListLoaded(lineFeedBack.getSubordinateFeedBacks());
        }
    }

    @Override
    public Class<? extends ModelAdapter.ViewHolder> getViewHolderClass() {
        return SuperiorVisitRecordDetailHolder.class;
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.nameTcv:
                openTotalVisitRecordList();
                break;
            case R.id.weekVisitDataLl:
                showDatePicker(visitDataWeekView);
                break;
        }
    }

    /**
     * The dialog is built on first use and then reused, and its confirm callback keeps the view
     * passed on that first call. Only visitDataWeekView is ever passed here, so the pick always
     * lands in that row.
     */
    private void showDatePicker(TextView visitDataWeekView) {
        if (weekDateDialog == null) {
            weekDateDialog = new SelectWeekDateDialog(this)
                    .setConfirmButton(R.string.confirm, (dialog, dateCode, date, chineseDateString) -> onDateSelected(visitDataWeekView, dialog, dateCode, date, chineseDateString))
                    .setCancelButton(R.string.cancel, (dialog1, which) -> dialog1.dismiss())
                    .setCancelable(false)
                    .setCanceledOnTouchOutside(false);
        }
        weekDateDialog.show();
    }

    /**
     * Writes the picked week into the row and stores chineseDateString as the request date, then
     * resets paging and reloads so the list follows the new week.
     */
    private void onDateSelected(TextView visitDataWeekView, Dialog dialog, int dateCode, String date, String chineseDateString) {
        visitDataWeekView.setText(date);
        this.selectedDate = chineseDateString;

        resetPage();
        loadPage(getPage());
    }

    private void openTotalVisitRecordList() {
        Intent intent = TotalVisitRecordListActivity.createIntent(this, bdId);
        startActivity(intent);
    }

    /**
     * Opens the subordinate's own record screen with its bd id and the current selectedDate. While
     * that date is non-empty, the opened screen also loads the visit days for it.
     */
    @Override
    public void onItemClicked(Object itemData) {
        LogisticVisitRecordBean.WorkLineFeedBackBean.SubordinateFeedBacksBean subordinateFeedBacksBean = (LogisticVisitRecordBean.WorkLineFeedBackBean.SubordinateFeedBacksBean) itemData;
        startActivity(SubordinateLogisticsVisitRecordActivity.createIntent(SuperiorLogisticsVisitRecordActivity.this,
                subordinateFeedBacksBean.getBdId(), selectedDate));
    }

    @Override
    public int getDividerHeight() {
        return 1;
    }

}
