/*
 * Shows one bd id's logistics visit records: a header with name and work name, cities, war zones
 * and today's and the week's visit counts, above a paged list of single visits. The bd id and an
 * optional starting date arrive as intent extras. When a date is passed, onInitViews also fetches
 * that date's visit days to label the week data row. Each page request goes through loadPage to
 * getShopFeedbackRecord with the shared selectedDate, and each response fills both the header and
 * the list. Picking a week in either date row replaces selectedDate and reloads from the reset
 * page, while tapping a visit opens its detail screen, editable only when the visit is dated
 * today.
 */
package com.rallevex.bdtool.mvp.maincustomer.processmanagement.logisticsvisitrecord;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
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
import com.rallevex.bdtool.utils.StringHelper;
import com.rallevex.bdtool.utils.dialog.SelectWeekDateDialog;
import com.rallevex.bdtool.view.form.TitleContainerView;
import com.pelbeza.commons.adapter.ModelAdapter;
import com.pelbeza.commons.tools.Util;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import java.util.Locale;

public class SubordinateLogisticsVisitRecordActivity extends CommonListActivity
        implements View.OnClickListener {

    /**
     * Intent extra key for the starting date; createIntent writes it and onInitViews reads it
     * back.
     */
    private static final String KEY_SELECTED_DATE = "selectedDate";
    /**
     * Used both for the default date sent to the server and for parsing the visit days it returns;
     * it is built without a Locale, so it follows the device default.
     */
    private static final SimpleDateFormat compactDateFormat = new SimpleDateFormat("yyyyMMdd");
    /**
     * Display pattern for each visit day in the week data label.
     */
    private static final SimpleDateFormat shortDateFormat = new SimpleDateFormat("MM.dd", Locale.CANADA);
    /**
     * Record times are parsed with this in onItemClicked; only the leading date part must match,
     * because DateFormat.parse(String) ignores any trailing text such as a clock time.
     */
    private static final SimpleDateFormat chineseDateFormat = new SimpleDateFormat("yyyy年MM月dd日", Locale.CHINA);

    private TitleContainerView titleContainer;
    private TextView cityTitleView;
    private TextView warZoneView;
    private TextView todayVisitCountView;
    private TextView weekVisitTotalCountView;
    private TextView visitDataWeekView;
    private TextView visitDetailWeekView;
    private SelectWeekDateDialog weekDateDialog;
    // The week dialog is reused, so the view that receives the picked week is tracked here
    private TextView datePickerTargetView;

    /**
     * Date sent with every record request. It starts as the value passed in, or today in compact
     * form, and is replaced by the dialog's chineseDateString when a week is picked.
     */
    private String selectedDate;

    /**
     * Whose records are fetched; it is 0 when the extra is absent, since getIntExtra falls back to
     * that default.
     */
    private int bdId;
    /**
     * Number of records requested per page.
     */
    private int pageSize = 10;

    /**
     * selectedDate may be null or empty; the screen then defaults to today and skips loading the
     * week's visit days.
     */
    public static Intent createIntent(Activity activity, int bdId, String selectedDate) {
        Intent intent = new Intent(activity, SubordinateLogisticsVisitRecordActivity.class);
        intent.putExtra("bdId", bdId);
        intent.putExtra(KEY_SELECTED_DATE, selectedDate);
        return intent;
    }

    @Override
    public void onInitViews() {
        super.onInitViews();
        final View mContainerView = LayoutInflater.from(this).inflate(R.layout.activity_subordinate_logistics_visit_record,
                null, false);
        addViewAt(mContainerView, 0);

        titleContainer = mContainerView.findViewById(R.id.nameTcv);
        cityTitleView = mContainerView.findViewById(R.id.cityTitleTv);
        warZoneView = mContainerView.findViewById(R.id.warZoneTv);
        todayVisitCountView = mContainerView.findViewById(R.id.todayVisitCountTv);
        weekVisitTotalCountView = mContainerView.findViewById(R.id.weekVisitTotalCountTv);
        visitDataWeekView = mContainerView.findViewById(R.id.visitDataWeekTv);
        visitDetailWeekView = mContainerView.findViewById(R.id.visitDetailWeekTv);
        setContainerBackground(R.color.background_color);

        // Both week rows and the title react to taps; onClick tells them apart by view id.
        mContainerView.findViewById(R.id.weekVisitDataLl).setOnClickListener(this);
        mContainerView.findViewById(R.id.weekVisitDetailLl).setOnClickListener(this);
        titleContainer.setOnClickListener(this);

        selectedDate = getIntent().getStringExtra(KEY_SELECTED_DATE);
        // With no date passed in, today is used and the week data label keeps its layout text.
        // Only a passed-in date starts loadVisitDates.
        if (TextUtils.isEmpty(selectedDate)) {
            selectedDate = compactDateFormat.format(new Date());
        } else {
            loadVisitDates(selectedDate);
        }

        bdId = getIntent().getIntExtra("bdId", 0);
    }

    /**
     * Asks getShopFeedbackWeekDay for the visit days tied to the given date and writes them into
     * the week data row as MM.dd labels joined by hyphens. For example, three returned entries
     * give three MM.dd values with two hyphens between them. An entry that fails to parse adds no
     * label but still gets its hyphen, so the separators always match the list length. An empty or
     * missing list leaves the label unchanged.
     */
    private void loadVisitDates(final String selectedDate) {
        BdApi.getRestClientV2().getShopFeedbackWeekDay(selectedDate).enqueue(new BdCallback() {
            @Override
            protected void onBusinessSuccess(ResponseBody responseBody) {
                List<String> visitDates = responseBody.getContentAsList(String.class);
                if (Util.isEmpty(visitDates)) {
                    return;
                }

                StringBuilder visitDateBuilder = new StringBuilder();
                for (int i = 0; i < visitDates.size(); i++) {
                    String dateFormat = visitDates.get(i);
                    try {
                        Date date = compactDateFormat.parse(dateFormat);
                        visitDateBuilder.append(shortDateFormat.format(date));
                    } catch (ParseException e) {
                        e.printStackTrace();
                    }
                    // A hyphen follows every entry except the last.
                    if (i < visitDates.size() - 1) {
                        visitDateBuilder.append("-");
                    }
                }
                visitDataWeekView.setText(visitDateBuilder.toString());
            }
        });
    }

    @Override
    public String getEmptyText() {
        return null;
    }

    @Override
    public void loadPage(int page) {
        // Every page, first or later, uses the same selectedDate, so a date change must reset
        // paging before reloading, as onDateSelected does.
        requestVisitRecords(page, selectedDate);
    }

    @Override
    public void loadNextPage(int page) {
        // Later pages use the same request as the first.
        loadPage(page);
    }

    @Override
    public int getTitleRes() {
        return R.string.title_logistics_visit_record;
    }

    /**
     * Fetches one page of records for bdId on the given date. A transport error or a business
     * failure shows an empty list after the base handling. A success with no content returns
     * without touching the header or the list.
     */
    private void requestVisitRecords(final int page, String selectedDate) {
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
        List<LogisticVisitRecordBean.FeedbackInfosBean> emptyData = new ArrayList<>();
        onListLoaded(emptyData);
    }

    /**
     * Fills the header from workLineFeedBack and hands the visit list to the base list; the header
     * is redrawn on every page, not only the first.
     */
    private void showRecordSummary(LogisticVisitRecordBean recordBean, int page) {
        LogisticVisitRecordBean.WorkLineFeedBackBean lineFeedBack = recordBean.getWorkLineFeedBack();
        titleContainer.setTitleText(lineFeedBack.getName() + "-" + lineFeedBack.getWorkName());
        cityTitleView.setText("城市：" + StringHelper.listToString(lineFeedBack.getCityNames()));
        warZoneView.setText("战区：" + StringHelper.listToString(lineFeedBack.getWarNames()));
        todayVisitCountView.setText(lineFeedBack.getTodayFeedBacks() + "");
        weekVisitTotalCountView.setText(lineFeedBack.getWeekFeedBacks() + "");
        // A null list on page 1 shows the empty state. Any other case passes the list and the
        // server's total page count to applyListData.
        if (recordBean.getFeedbackInfos() == null && page == 1) {
            showEmptyList();
        } else {
            applyListData(recordBean.getFeedbackInfos(), recordBean.getTotalPage());
        }
    }

    @Override
    public Class<? extends ModelAdapter.ViewHolder> getViewHolderClass() {
        return SubordinateVisitRecordDetailHolder.class;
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
            case R.id.weekVisitDetailLl:
                showDatePicker(visitDetailWeekView);
                break;
        }
    }

    private void showDatePicker(TextView visitDataWeekView) {
        // The dialog is built once, and its confirm callback reads this field at confirm time. It
        // must therefore be set before show so that the tapped row's label is the one
        // updated.
        datePickerTargetView = visitDataWeekView;
        if (weekDateDialog == null) {
            weekDateDialog = new SelectWeekDateDialog(this)
                    .setConfirmButton(R.string.confirm, (dialog, dateCode, date, chineseDateString)
                            -> onDateSelected(datePickerTargetView, dialog, dateCode, date, chineseDateString))
                    .setCancelButton(R.string.cancel, (dialog1, which) -> dialog1.dismiss())
                    .setCancelable(false)
                    .setCanceledOnTouchOutside(false);
        }
        weekDateDialog.show();
    }

    /**
     * Shows the picked week's date text in the row that opened the dialog and stores
     * chineseDateString as the new request date. Paging is reset before the reload so the new date
     * starts from the base list's first page instead of continuing the old one. The week's visit
     * days are not fetched again here.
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

    @Override
    public void onItemClicked(Object itemData) {
        // Builds a visit bean from the record's id, supplier id and feedback type, then opens the
        // visit screen with it.
        LogisticVisitRecordBean.FeedbackInfosBean feedbackInfosBean = (LogisticVisitRecordBean.FeedbackInfosBean) itemData;
        KAVisitBean visitBean = new KAVisitBean(feedbackInfosBean.getId(),
                feedbackInfosBean.getSupplierId(), feedbackInfosBean.getFeedbackType());

        // The record time and today are formatted with the same day pattern, so the comparison
        // ignores time of day, and a record from today yields true. If the time does not parse,
        // setCanEdit is never called and the bean keeps whatever default it has.
        try {
            Date date = chineseDateFormat.parse(feedbackInfosBean.getTime());
            String todayDate = chineseDateFormat.format(new Date());
            String visitDate = chineseDateFormat.format(date);
            visitBean.setCanEdit(todayDate.equalsIgnoreCase(visitDate));
        } catch (ParseException e) {
            e.printStackTrace();
        }

        Intent intent = KAAddVisitActivity.createVisitIntent(getActivity(), visitBean);
        startActivity(intent);
    }
}
