/*
 * Shows the visit records for one day, page by page, for the id passed in through createIntent,
 * inside the list supplied by CommonListActivity. onInitViews reads the id, adds the date bar and
 * writes today's date into dateTv. Every page request reads the day back from that text and sends
 * it with the id, the page and a page size of 10. Picking a day in the date dialog rewrites
 * dateTv, resets paging and loads again. Tapping a record opens the visit editor, which is marked
 * editable only when the record falls on today.
 */
package com.rallevex.bdtool.mvp.maincustomer.processmanagement.logisticsvisitrecord;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.velvafen.mobile.library.pojo.ResponseBody;
import com.rallevex.bdtool.R;
import com.rallevex.bdtool.base.CommonListActivity;
import com.rallevex.bdtool.entity.LogisticVisitRecordBean;
import com.rallevex.bdtool.entity.kavisit.KAVisitBean;
import com.rallevex.bdtool.http.BdApi;
import com.rallevex.bdtool.http.callback.BdCallback;
import com.rallevex.bdtool.http.callback.Retrofit2Error;
import com.rallevex.bdtool.mvp.maincustomer.kavisit.KAAddVisitActivity;
import com.rallevex.bdtool.utils.dialog.PhoneDatePickerNewDialog;
import com.pelbeza.commons.adapter.ModelAdapter;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.Locale;

public class TotalVisitRecordListActivity extends CommonListActivity implements View.OnClickListener {

    /**
     * Formats the day shown in dateTv; loadPage sends this same text as the request parameter once
     * the dots are removed.
     */
    private static SimpleDateFormat dateFormat = new SimpleDateFormat("yyyy.MM.dd");
    /**
     * Matches the time text of each record, so onItemClicked can compare that record's calendar
     * day with today's.
     */
    private static SimpleDateFormat chineseDateFormat = new SimpleDateFormat("yyyy年MM月dd日", Locale.CHINA);
    private TextView dateTv;
    private LinearLayout searchLl;
    /**
     * Created on the first tap on the date row and reused on later taps.
     */
    private PhoneDatePickerNewDialog datePickerDialog = null;
    private String dateParam;
    private int pageSize = 10;
    private int bdId;
    /**
     * Last day chosen, so the dialog reopens on it; it starts as the moment the screen is created.
     */
    private Date selectedDate = new Date();

    /**
     * onInitViews reads the id under the key "bdId"; an intent built without this extra yields 0.
     */
    public static Intent createIntent(Activity activity, int bdId) {
        Intent intent = new Intent(activity, TotalVisitRecordListActivity.class);
        intent.putExtra("bdId", bdId);
        return intent;
    }

    /**
     * Ends loading with no rows; used for request errors, business failures and an empty first
     * page.
     */
    private void showEmptyList() {
        onListLoaded(new ArrayList<>());
    }

    /**
     * The text is set before requesting because loadPage reads the date back from dateTv.
     * resetPage makes the new day load from its first page.
     */
    private void onDateSelected(Date date) {
        this.dateTv.setText(dateFormat.format(date));
        this.selectedDate = date;
        resetPage();
        loadPage(getPage());
    }

    /**
     * page is final so the callback can tell the first page apart from later ones.
     */
    private void requestVisitRecords(final int page, String dateStr) {
        BdApi.getRestClientV2().getShopFeedbackRecord(bdId, page, pageSize, dateStr).enqueue(new BdCallback() {

            @Override
            protected void showRequestError(Retrofit2Error error) {
                // The base handler runs first, then the list is set to empty.
                super.showRequestError(error);
                showEmptyList();
            }

            @Override
            protected void onBusinessFailure(ResponseBody response) {
                super.onBusinessFailure(response);
                showEmptyList();
            }

            @Override
            protected void onBusinessSuccess(ResponseBody response) {
                LogisticVisitRecordBean logisticVisitRecordBean = response.getContentAs(LogisticVisitRecordBean.class);
                // Content that cannot be read as the bean leaves the list as it was.
                if (logisticVisitRecordBean == null) {
                    return;
                }
                // An empty first page shows the empty list. On later pages the result is passed to
                // applyListData as received.
                if (logisticVisitRecordBean.getFeedbackInfos() == null &&  page == 1) {
                    showEmptyList();
                    return;
                } else {
                    applyListData(logisticVisitRecordBean.getFeedbackInfos(), logisticVisitRecordBean.getTotalPage());
                }
            }

        });
    }

    @Override
    public void onInitViews() {
        super.onInitViews();
        // The date bar is inflated on its own and inserted at index 0, above the list the base
        // class provides.
        View view = LayoutInflater.from(this).inflate(R.layout.activity_visit_record_list, null, false);
        addViewAt(view, 0);

        this.dateTv = (TextView) view.findViewById(R.id.dateTv);
        this.searchLl = (LinearLayout) view.findViewById(R.id.searchLl);
        view.findViewById(R.id.allVisitDataLl).setOnClickListener(this);
        searchLl.setOnClickListener(this);

        // Yields 0 when the extra is absent.
        bdId = getIntent().getIntExtra("bdId",0);

        // The first request uses today's date, since loadPage takes the date from this text.
        dateTv.setText(dateFormat.format(new Date()));

        setContainerBackground(R.color.background_color);
    }

    @Override
    public void loadPage(int page) {
        // the shown date "yyyy.MM.dd" is sent as "yyyyMMdd"
        dateParam = dateTv.getText().toString().trim().replace(".", "");
        requestVisitRecords(page, dateParam);
    }

    @Override
    public void loadNextPage(int page) {
        // Later pages go through loadPage, so they read the same day from dateTv as the first page
        // did.
        loadPage(page);
    }

    @Override
    public Class<? extends ModelAdapter.ViewHolder> getViewHolderClass() {
        return SubordinateVisitRecordDetailHolder.class;
    }

    @Override
    public void onItemClicked(Object model) {
        // The models are the FeedbackInfosBean items that were passed to applyListData.
        LogisticVisitRecordBean.FeedbackInfosBean feedbackInfosBean = (LogisticVisitRecordBean.FeedbackInfosBean) model;
        KAVisitBean bean = new KAVisitBean(feedbackInfosBean.getId(), feedbackInfosBean.getSupplierId(), feedbackInfosBean.getFeedbackType());

        try {
            // Both sides are formatted with a day-only pattern, so the strings match when the
            // record's day is today, whatever its hour.
            Date parse = chineseDateFormat.parse(feedbackInfosBean.getTime());
            bean.setCanEdit(chineseDateFormat.format(new Date()).equalsIgnoreCase(chineseDateFormat.format(parse)));
        } catch (ParseException e) {
            e.printStackTrace();
        }
        startActivity(KAAddVisitActivity.createVisitIntent(getActivity(), bean));
    }

    @Override
    public void onClick(View v) {
        if (v.getId() == R.id.allVisitDataLl) {
            //日期弹框
            if (datePickerDialog == null) {
                Bundle mBundle = new Bundle();
                mBundle.putSerializable("DATE_TYPE", 1);
                mBundle.putSerializable("END_TIME_CALENDAR", Calendar.getInstance());
                datePickerDialog = PhoneDatePickerNewDialog.newInstance(mBundle);
            }
            // The listener is set again on every tap, before the dialog is shown.
            datePickerDialog.setOnDateSelectedListener(date -> onDateSelected(date));
            // Opens on the last day chosen rather than on today.
            datePickerDialog.showWithDate(getFragmentManager(), "datePicker", selectedDate);
        }
    }

    @Override
    public int getTitleRes() {
        return R.string.total_visit_record;
    }

    @Override
    public String getTitleText() {
        return null;
    }

    @Override
    public String getEmptyText() {
        return "暂无数据";
    }
}
