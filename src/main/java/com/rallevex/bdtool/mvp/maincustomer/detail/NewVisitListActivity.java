/*
 * Shows a list of visit records for one supplier and opens a visit screen when a record is tapped.
 * onCreate reads the supplier id, type, category, role and an optional supplier bean from the
 * intent. loadPage(1) then resets the year tracker and calls loadRecords, which picks one of seven
 * requests by supplierType, supplierCategory and roleType. Each response is mapped to VisitRecord
 * objects holding a time in seconds and a sameYear flag computed against lastYearText. These go to
 * applyListData or onListLoaded, and NewVisitListHolder renders each one, showing a year header
 * only where sameYear is false.
 */
package com.rallevex.bdtool.mvp.maincustomer.detail;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

import butterknife.BindView;

import com.velvafen.mobile.library.pojo.PhoneInfo;
import com.velvafen.mobile.library.pojo.ResponseBody;
import com.rallevex.bdtool.R;
import com.rallevex.bdtool.base.CommonListActivity;
import com.rallevex.bdtool.entity.ComPanyDetailBean;
import com.rallevex.bdtool.entity.DaojiaVisitItemBean;
import com.rallevex.bdtool.entity.InspectPhoto;
import com.rallevex.bdtool.entity.LuodipeiVisitBean;
import com.rallevex.bdtool.entity.NewVisitHistoryBean;
import com.rallevex.bdtool.entity.SupplierInfoBean;
import com.rallevex.bdtool.entity.VisitRecord;
import com.rallevex.bdtool.entity.kavisit.KAVisitBean;
import com.rallevex.bdtool.entity.kavisit.KAVisitHistoryBean;
import com.rallevex.bdtool.http.BdApi;
import com.rallevex.bdtool.http.callback.BdCallback;
import com.rallevex.bdtool.http.callback.Retrofit2Error;
import com.rallevex.bdtool.mvp.maincustomer.kavisit.KAAddVisitActivity;
import com.rallevex.bdtool.mvp.mainfunction.visit.newaddrecord.LuodipeiAddRecordActivity;
import com.rallevex.bdtool.utils.Utils;
import com.rallevex.bdtool.utils.gson.GsonUtils;
import com.pelbeza.commons.adapter.ModelAdapter;
import com.pelbeza.commons.adapter.annotation.ItemViewId;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.Iterator;
import java.util.List;
import java.util.Locale;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * 拜访记录列表
 */
public class NewVisitListActivity extends CommonListActivity {

    /**
     * These are static so the static holder can use them. The text yearFormat produces is the
     * value stored in and compared against lastYearText.
     */
    private static SimpleDateFormat yearFormat = new SimpleDateFormat("yyyy年", Locale.CHINA); // 年
    private static SimpleDateFormat timeFormat = new SimpleDateFormat("HH:mm", Locale.CHINA); // 时分
    private static SimpleDateFormat monthDayFormat = new SimpleDateFormat("MM月dd日", Locale.CHINA); // 月日
    /**
     * Year text of the previous record mapped. Each mapping step marks a record sameYear when its
     * year text equals this value, and otherwise stores the new year here. loadPage clears it and
     * loadNextPage keeps it, so a following page that starts in the same year does not repeat the
     * header.
     */
    private String lastYearText; // 上次显示是年份
    /**
     * Chooses the request in loadRecords and the action in onItemClicked. The type 101 and role-1
     * type 7 mappings also copy it into each record for the holder.
     */
    private int supplierType;
    private int supplierCategory;
    /**
     * Zero means no supplier was given. In that case loadPage sends no request unless supplierType
     * is 4.
     */
    private long supplierId;
    /**
     * Only the type 9 request sends this as its page size. The default branch also uses it to turn
     * totalCount into a page count.
     */
    private int pageSize = 10;
    /**
     * Static, so it is shared by every instance and read by the static NewVisitListHolder. It is set
     * from the intent's bean JSON on each launch and cleared when the intent carries none.
     */
    public static SupplierInfoBean supplierInfoBean;

    /**
     * Only roleType 1 combined with supplierType 7 changes behaviour: loadRecords then calls
     * loadVisitHistory instead of the default request.
     */
    private int roleType = 0;

    public static Intent buildIntent(Activity activity, int supplierType, long supplierId, int supplierCategory, long taskId) {
        // Convenience overload with roleType 0 and no supplier bean.
        return buildIntentWithRole(activity, supplierType, supplierId, supplierCategory, taskId, 0);
    }

    public static Intent buildIntentWithRole(Activity activity, int supplierType, long supplierId, int supplierCategory, long taskId, int roleType) {
        return buildIntentWithBean(activity, supplierType, supplierId, supplierCategory, taskId, roleType, null);
    }

    /**
     * Extra keys here must match what onCreate reads, including the "mSupplierId" and "taskid"
     * spellings. The bean travels as a Gson JSON string and is left out when null, which makes
     * onCreate clear the static supplierInfoBean.
     */
    public static Intent buildIntentWithBean(Activity context, int supplierType, long supplierId, int supplierCategory, long taskId, int roleType, SupplierInfoBean supplierInfoBean) {
        Intent intent = new Intent(context, NewVisitListActivity.class);
        intent.putExtra("supplierType", supplierType);
        intent.putExtra("mSupplierId", supplierId);
        intent.putExtra("supplierCategory", supplierCategory);
        intent.putExtra("taskid", taskId);
        intent.putExtra("roleType", roleType);
        if (supplierInfoBean != null){
            String supplierInfoJson = GsonUtils.getInstance().toJson(supplierInfoBean);
            intent.putExtra("supplierInfoBean",supplierInfoJson);
        }
        return intent;
    }
    private long taskId;

    /**
     * Takes a time in milliseconds and returns whether its year text equals the previous one,
     * updating lastYearText when it does not. Example: calls for a time in one year, another in
     * the same year, then one in an earlier year return false, true, false. Only the first and
     * third records then show a year header.
     */
    public boolean checkSameYear(long currentTime) {
        // 判断上次的展示日期是否为同一年
        if (TextUtils.isEmpty(lastYearText) || !lastYearText.equals(yearFormat.format(currentTime))) {
            lastYearText = yearFormat.format(currentTime);
            return false;
        }
        return true;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        supplierType = getIntentExtras().getInt("supplierType");
        supplierId = getIntentExtras().getLong("mSupplierId");
        supplierCategory = getIntentExtras().getInt("supplierCategory");
        taskId = getIntentExtras().getLong("taskid");
        roleType = getIntentExtras().getInt("roleType");
        //从Intent中获取supplierInfoBean
        String supplierInfoBeanJson = getIntentExtras().getString("supplierInfoBean");
        // The bean is decoded only for a non-empty JSON extra; otherwise the static field is
        // cleared.
        if (supplierInfoBeanJson != null && supplierInfoBeanJson.length() > 0) {
            supplierInfoBean = GsonUtils.getInstance().fromJson(supplierInfoBeanJson, SupplierInfoBean.class);
        } else {
            supplierInfoBean = null;
        }
        // The first page is loaded only after all extras are read, because loadPage and
        // loadRecords depend on supplierId, supplierType, supplierCategory and roleType.
        loadPage(1);
        setTitle("拜访记录");
    }

    @Override
    public String getEmptyText() {
        return "暂无数据";
    }

    @Override
    public int getTitleRes() {
        return 0;
    }

    /**
     * The three checks are separate ifs, but at most one matches, since each tests a different
     * supplierType.
     */
    @Override
    public void onItemClicked(Object obj) {

        // 落地配拜访记录详情
        if (supplierType == 9) {
            // Type 9 records carry a LuodipeiVisitBean in their object field, set by the type 9
            // branch of loadRecords. It supplies the coordinates and visit id passed to the next
            // screen.
            LuodipeiVisitBean bean = (LuodipeiVisitBean) ((VisitRecord) obj).getObject();
            startActivity(LuodipeiAddRecordActivity.newIntent(getActivity(), supplierId, bean.getLng(), bean.getLat(), bean.getVisitId(), false));
        }

        //KA
        if (supplierType == 101) {
            VisitRecord visitRecord = (VisitRecord) obj;
            KAVisitBean bean = new KAVisitBean(visitRecord.getId(), supplierId, visitRecord.getVisitShopType());
            // Editing is allowed only when the visit falls on today's date. Both times are
            // formatted with dateFormat, which has day precision, and compared as text; visitTime
            // is converted from seconds to milliseconds first. A visit at 23:59 yesterday is not
            // editable, while one at 00:01 today is.
            bean.setCanEdit(dateFormat.format(new Date(System.currentTimeMillis())).equals(dateFormat.format(new Date(visitRecord.getVisitTime() * 1000))));
            startActivity(KAAddVisitActivity.createVisitIntent(getActivity(), bean));
        }
        // Only records whose supplierType is 5 react here, and in this file only loadVisitHistory
        // sets that field. The next screen receives the static supplierInfoBean, which may be
        // null.
        if (supplierType == 7&&obj instanceof VisitRecord){
            VisitRecord visitRecord = (VisitRecord) obj;
            if (visitRecord.getSupplierType()==5){
                KAVisitBean bean = new KAVisitBean(visitRecord.getId(), supplierId, 8);//个人新建拜访
                bean.setCanEdit(false);
                startActivity(KAAddVisitActivity.createVisitIntentWithSupplier(this,bean,supplierInfoBean,1));
            }
        }
    }

    @Override
    public Class<? extends ModelAdapter.ViewHolder> getViewHolderClass() {
        return NewVisitListHolder.class;
    }

    @Override
    public void loadPage(int pageNum) {
        if (supplierId == 0 && supplierType != 4) { // 线下拜访 可以不传id
            return;
        }
        // Clearing the tracker makes the first record of a fresh load always show its year header.
        // loadNextPage skips this step so year grouping continues across pages.
        lastYearText = "";
        loadRecords(pageNum);
    }

    @Override
    public void loadNextPage(int pageNum) {
        loadRecords(pageNum);
    }


    /**
     * dateTimeFormat parses the times in the type 9 and default branches. dateFormat compares
     * calendar days in onItemClicked.
     */
    SimpleDateFormat dateTimeFormat = new SimpleDateFormat("yyyy年MM月dd日 HH:mm", Locale.CHINA);
    SimpleDateFormat dateFormat = new SimpleDateFormat("yyyy年MM月dd日", Locale.CHINA);

    /**
     * Branches are tested in order. supplierType 8, 4 and 101 win over supplierCategory 3, and
     * category 3 wins over types 9 and 7. Only the type 4, type 9 and default branches send
     * pageNum; the others fetch everything at once and report a single page.
     */
    public void loadRecords(int pageNum) {

        if (supplierType == 8) {
            BdApi.getRestClientV1().getCompanyDetail(supplierId, PhoneInfo.lat, PhoneInfo.lng).enqueue(new BdCallback(this, true) {
                @Override
                protected void showRequestError(Retrofit2Error error) {
                    super.showRequestError(error);
                    // A transport error shows the load-failed state, while a business failure only
                    // ends loading.
                    showLoadFailed();
                }

                @Override
                protected void onBusinessFailure(ResponseBody value) {
                    super.onBusinessFailure(value);
                    finishLoading();
                }

                @Override
                protected void onBusinessSuccess(ResponseBody value) {
                    ComPanyDetailBean bean = value.getContentAs(ComPanyDetailBean.class);
                    List<VisitRecord> visitRecords = new ArrayList<>();
                    for (ComPanyDetailBean.VisitRecordListBean recordBean : bean.getVisitRecordList()) {
                        VisitRecord record = new VisitRecord();
                        SimpleDateFormat format = new SimpleDateFormat("yyyy-MM-dd HH:mm");
                        long timeStamp = 0;
                        try {
                            // Times are kept in seconds. A string that fails to parse leaves
                            // timeStamp at 0, so the record shows the epoch's date.
                            timeStamp = format.parse(recordBean.getVisitTime()).getTime() / 1000;
                        } catch (ParseException e) {
                            e.printStackTrace();
                        }
                        record.setVisitAim(recordBean.getVisitAim());
                        record.setFeedback(recordBean.getFeedback());
                        // Only the exact text "成功" maps to 1; every other text maps to 2.
                        record.setVisitResult(recordBean.getVisitResult().equals("成功") ? 1 : 2);
                        // The BD name comes from the company bean, so every record of one response
                        // shows the same name.
                        record.setBdName(bean.getBdName());
                        record.setInspectPhotos(recordBean.getInspectPhotos());
                        record.setId(-1);
                        record.setVisitName(recordBean.getVisitPerson());
                        record.setVisitPhone(recordBean.getVisitPhone());
                        record.setVisitJob(recordBean.getVisitJob());
                        try {
                            record.setVisitTime(timeStamp);
                            // This is the same year check as checkSameYear, inlined, with the
                            // seconds value multiplied back to milliseconds.
                            if (!TextUtils.isEmpty(lastYearText) && lastYearText.equals(yearFormat.format(new Date(timeStamp * 1000)))) {
                                record.setSameYear(true);
                            } else {
                                lastYearText = yearFormat.format(new Date(timeStamp * 1000));
                                record.setSameYear(false);
                            }
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                        visitRecords.add(record);
                    }
                    applyListData(visitRecords, 1);
                }
            });
        } else if (supplierType == 4) {
            // This is the only branch that finishes with onListLoaded instead of applyListData,
            // and it passes no page count.
            BdApi.getRestClientV2().getTransporterVisitHistory(supplierId, pageNum).enqueue(new BdCallback(this, true) {
                @Override
                protected void showRequestError(Retrofit2Error error) {
                    super.showRequestError(error);
                    finishLoading();
                }

                @Override
                protected void onBusinessFailure(ResponseBody responseBody) {
                    super.onBusinessFailure(responseBody);
                    finishLoading();
                }

                @Override
                protected void onBusinessSuccess(ResponseBody value) {
                    List<VisitRecord> visitRecords = new ArrayList<>();
                    try {
                        // Null content yields an empty list. A JSONException stops the mapping,
                        // but the records built so far are still passed on.
                        if (value.getContent() != null) {
                            JSONArray arr = value.getContentAsObject().getJSONArray("data");
                            for (int i = 0; i < arr.length(); i++) {
                                JSONObject jsonObject = arr.getJSONObject(i);
                                VisitRecord record = new VisitRecord();
                                // This endpoint's times use the Chinese date pattern, unlike the
                                // dashed pattern parsed in the type 8 and category 3 branches.
                                SimpleDateFormat format = new SimpleDateFormat("yyyy年MM月dd日 HH:mm");
                                long timeStamp = 0;
                                try {
                                    timeStamp = format.parse(jsonObject.getString("visitTime")).getTime() / 1000;
                                } catch (ParseException e) {
                                    e.printStackTrace();
                                }
                                try {
                                    record.setVisitTime(timeStamp);
                                    if (!TextUtils.isEmpty(lastYearText) && lastYearText.equals(yearFormat.format(new Date(timeStamp * 1000)))) {
                                        record.setSameYear(true);
                                    } else {
                                        lastYearText = yearFormat.format(new Date(timeStamp * 1000));
                                        record.setSameYear(false);
                                    }
                                } catch (Exception e) {
                                    e.printStackTrace();
                                }
                                String visitTitle = jsonObject.getString("visitTitle"); // 拜访事由(拜访信息)
                                // The split uses the first "(" and the last ")". For example,
                                // "A(b(c))" gives aim "A" and feedback "b(c)", and any text after
                                // the last ")" is dropped.
                                int tipIndex = visitTitle.indexOf("(");
                                int lastTipIndex = jsonObject.getString("visitTitle").lastIndexOf(")");
                                // A title without a "(" before a ")" is kept whole as the aim.
                                if (tipIndex >= 0 && lastTipIndex > tipIndex) {
                                    record.setVisitAim(jsonObject.getString("visitTitle").substring(0, tipIndex));
                                    record.setFeedback(jsonObject.getString("visitTitle").substring(tipIndex + 1, lastTipIndex));
                                } else {
                                    record.setVisitAim(visitTitle);
                                }
                                visitRecords.add(record);
                            }
                        }
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }
                    onListLoaded(visitRecords);
                }
            });
        } else if (supplierType == 101) {
            // Requests page 1 with Integer.MAX_VALUE as page size so all records arrive at once.
            // That is why a page count of 1 is passed to applyListData.
            BdApi.getRestClientV1().getShopVisitFeedbackRecord(supplierId,1,Integer.MAX_VALUE).enqueue(new BdCallback() {
                @Override
                protected void onBusinessSuccess(ResponseBody responseBody) {
                    KAVisitHistoryBean bean = responseBody.getContentAs(KAVisitHistoryBean.class);

                    List<VisitRecord> visitRecords = new ArrayList<>();
                    for (KAVisitHistoryBean.FeedbackInfosBean recordBean : bean.getFeedbackInfos()) {
                        VisitRecord record = new VisitRecord();

                        SimpleDateFormat format = new SimpleDateFormat("yyyy年MM月dd日 HH:mm");
                        long timeStamp = 0;
                        try {
                            timeStamp = format.parse(recordBean.getTime()).getTime() / 1000;
                        } catch (ParseException e) {
                            e.printStackTrace();
                        }
                        record.setVisitName("拜访 B D : " + recordBean.getBdName());
                        // Placeholder id; it is overwritten with the real id below.
                        record.setId(-1);
                        try {
                            record.setVisitTime(timeStamp);
                            if (!TextUtils.isEmpty(lastYearText) && lastYearText.equals(yearFormat.format(new Date(timeStamp * 1000)))) {
                                record.setSameYear(true);
                            } else {
                                lastYearText = yearFormat.format(new Date(timeStamp * 1000));
                                record.setSameYear(false);
                            }
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                        // Feedback types 1 and 2 count as a supplier; any other type counts as a
                        // brand. This picks which id and name fill shopId and shopName, and the
                        // holder repeats the same test.
                        boolean isSupplier = recordBean.getFeedbackType() == 1 || recordBean.getFeedbackType() == 2;
                        //记录列表类型，供列表项判断显示方式
                        record.setObject(supplierType);
                        record.setFeedback("拜访反馈: " + recordBean.getFeedback());
                        // In the holder, a shopId above 0 shows the 已入驻 status and any other value
                        // shows 未入驻.
                        record.setShopId(isSupplier ? recordBean.getSupplierId() : recordBean.getBrandId());
                        record.setBdId(recordBean.getBdId());
                        record.setVisitShopType(recordBean.getFeedbackType());

                        //根据类型区分商户和品牌
                        record.setShopName((isSupplier ? "商户名称: " : "品牌名称: ") + (isSupplier ? recordBean.getSupplierName() : recordBean.getBrandName()));
                        // Visit type 1 is labelled 上门; every other value is labelled 电话.
                        record.setVisitAim("拜访方式: " + (recordBean.getVisitType() == 1 ? "上门" : "电话"));
                        record.setId(recordBean.getId());
                        visitRecords.add(record);
                    }
                    applyListData(visitRecords,1);

                }
            });

        } else if (supplierCategory == 3) {
            BdApi.getRestClientV1().listDjVisits(supplierId).enqueue(new BdCallback(this, true) {
                @Override
                protected void showRequestError(Retrofit2Error error) {
                    super.showRequestError(error);
                    showLoadFailed();
                }

                @Override
                protected void onBusinessFailure(ResponseBody value) {
                    super.onBusinessFailure(value);
                    finishLoading();
                }

                @Override
                protected void onBusinessSuccess(ResponseBody value) {
                    List<DaojiaVisitItemBean> beans = value.getContentAsList(DaojiaVisitItemBean.class);
                    List<VisitRecord> visitRecords = new ArrayList<>();
                    for (DaojiaVisitItemBean bean : beans) {
                        VisitRecord record = new VisitRecord();
                        SimpleDateFormat format = new SimpleDateFormat("yyyy-MM-dd HH:mm");
                        long timeStamp = 0;
                        try {
                            timeStamp = format.parse(bean.getVisitTime()).getTime() / 1000;
                        } catch (ParseException e) {
                            e.printStackTrace();
                        }
                        // These records get no aim or feedback, so the holder hides the feedback
                        // row and leaves the type label empty.
                        record.setBdName(bean.getBdName());
                        record.setId(-1);
                        ArrayList<InspectPhoto> photos = new ArrayList<>();
                        photos.addAll(bean.getPhotos());
                        record.setInspectPhotos(photos);
                        try {
                            record.setVisitTime(timeStamp);
                            if (!TextUtils.isEmpty(lastYearText) && lastYearText.equals(yearFormat.format(new Date(timeStamp * 1000)))) {
                                record.setSameYear(true);
                            } else {
                                lastYearText = yearFormat.format(new Date(timeStamp * 1000));
                                record.setSameYear(false);
                            }
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                        visitRecords.add(record);
                    }
                    applyListData(visitRecords, 1);
                }
            });
        } else if (supplierType == 9) {
            // This is the only branch that sends pageSize. The server's totalPage becomes the page
            // count.
            BdApi.getRestClientV1().listLandmatchVisits(supplierId, pageNum, pageSize).enqueue(new BdCallback(this, true) {
                @Override
                protected void onBusinessSuccess(ResponseBody responseBody) {
                    // optInt yields 0 when totalPage is absent.
                    int totalPage = responseBody.getContentAsObject().optInt("totalPage");
                    List<LuodipeiVisitBean> beans = responseBody.getContentChildsAs("list", LuodipeiVisitBean.class);
                    List<VisitRecord> recordList = new ArrayList<>();
                    for (LuodipeiVisitBean bean : beans) {
                        VisitRecord record = new VisitRecord();
                        record.setVisitName("拜访人:" + bean.getVisitName() + "\n拜访方式:" + bean.getVisitType());
                        record.setFeedback("锁定问题:" + bean.getLockProblem());
                        record.setVisitAim("站点:" + bean.getSupplierName());
                        record.setObject(bean);

                        try {
                            // The visit date is parsed twice: once for the seconds value and once
                            // for checkSameYear, which takes milliseconds. A parse failure skips
                            // both setters, but the record is still added.
                            record.setVisitTime(dateTimeFormat.parse(bean.getVisitDate()).getTime() / 1000);
                            record.setSameYear(checkSameYear(dateTimeFormat.parse(bean.getVisitDate()).getTime()));
                        } catch (ParseException e) {
                            e.printStackTrace();
                        }
                        recordList.add(record);
                    }
                    applyListData(recordList, totalPage);
                }
            });
        }else if (supplierType == 7 && roleType == 1) {
            // With roleType 1, type 7 loads market visit feedback. Other type 7 launches fall
            // through to the default request.
            loadVisitHistory();
        } else {
            // Default request for every remaining case, sent with pageNum and supplierType.
            BdApi.getRestClientV2().getVisitHistory(supplierId, pageNum, supplierType).enqueue(new BdCallback(this) {
                @Override
                protected void showRequestError(Retrofit2Error error) {
                    super.showRequestError(error);
                    showLoadFailed();
                }

                @Override
                protected void onBusinessFailure(ResponseBody value) {
                    super.onBusinessFailure(value);
                    finishLoading();
                }

                @Override
                protected void onBusinessSuccess(ResponseBody value) {
                    // This reads the item count; it becomes a page count below.
                    int totalCount = value.getContentAsObject().optInt("totalCount");
                    List<NewVisitHistoryBean> responseList = value.getContentChildsAs("data", NewVisitHistoryBean.class);
                    List<VisitRecord> visitRecordList = new ArrayList<>();
                    for (NewVisitHistoryBean bean : responseList) {
                        VisitRecord record = new VisitRecord();
                        record.setBdName(bean.getBd());
                        record.setVisitName(bean.getVisitPerson());
                        record.setFeedback(bean.getFeedback());
                        record.setVisitAim(bean.getTitle());
                        try {
                            record.setVisitTime(dateTimeFormat.parse(bean.getVisitTime()).getTime() / 1000);
                            // The parsed time is already in milliseconds here, so it goes to Date
                            // without multiplying.
                            if (!TextUtils.isEmpty(lastYearText) && lastYearText.equals(yearFormat.format(new Date(dateTimeFormat.parse(bean.getVisitTime()).getTime())))) {
                                record.setSameYear(true);
                            } else {
                                lastYearText = yearFormat.format(new Date(dateTimeFormat.parse(bean.getVisitTime()).getTime()));
                                record.setSameYear(false);
                            }
                        } catch (ParseException e) {
                            e.printStackTrace();
                        }
                        visitRecordList.add(record);
                    }
                    // The page count is totalCount divided by pageSize, rounded up. For example,
                    // 23 items give ceil(2.3) = 3 pages, 20 give 2, and 0 give 0.
                    applyListData(visitRecordList, (int) Math.ceil(1f * totalCount / pageSize));
                }
            });
        }
    }

    /**
     * Loads all market visit feedback in one request (page 1, page size Integer.MAX_VALUE) and
     * reports one page. It follows the type 101 mapping but also copies each record's
     * supplierType. That value decides the 个人 display in the holder and the click action in
     * onItemClicked.
     */
    private void loadVisitHistory() {
        BdApi.getRestClientV1().listMarketVisitFeedback(supplierId, 1, Integer.MAX_VALUE).enqueue(new BdCallback() {
            @Override
            protected void onBusinessSuccess(ResponseBody responseBody) {
                KAVisitHistoryBean bean = responseBody.getContentAs(KAVisitHistoryBean.class);
                List<VisitRecord> visitRecords = new ArrayList<>();
                for (KAVisitHistoryBean.FeedbackInfosBean feedBackBean : bean.getFeedbackInfos()) {
                    VisitRecord record = new VisitRecord();
                    SimpleDateFormat format = new SimpleDateFormat("yyyy年MM月dd日 HH:mm");
                    long timeStamp = 0;
                    try {
                        timeStamp = format.parse(feedBackBean.getTime()).getTime() / 1000;
                    } catch (ParseException e) {
                        e.printStackTrace();
                    }
                    record.setVisitName("拜访人 : " + feedBackBean.getBdName());
                    record.setId(-1);
                    try {
                        record.setVisitTime(timeStamp);
                        if (!TextUtils.isEmpty(lastYearText) && lastYearText.equals(yearFormat.format(new Date(timeStamp * 1000)))) {
                            record.setSameYear(true);
                        } else {
                            lastYearText = yearFormat.format(new Date(timeStamp * 1000));
                            record.setSameYear(false);
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                    boolean isSupplier = feedBackBean.getFeedbackType() == 1 || feedBackBean.getFeedbackType() == 2;
                    record.setObject(supplierType);
                    record.setSupplierType(feedBackBean.getSupplierType());
                    record.setFeedback("拜访反馈: " + feedBackBean.getFeedback());
                    record.setShopId(isSupplier ? feedBackBean.getSupplierId() : feedBackBean.getBrandId());
                    record.setBdId(feedBackBean.getBdId());
                    // The holder tests visitShopType for 1 or 2 to label the status 商户 or 品牌.
                    record.setVisitShopType(feedBackBean.getFeedbackType());
                    // Unlike the type 101 branch, the name always comes from the supplier fields
                    // with the 商户名称 label, even for brand feedback types.
                    record.setShopName("商户名称: " + feedBackBean.getSupplierName());

                    record.setVisitAim("拜访方式: " + (feedBackBean.getVisitType() == 1 ? "上门" : "电话"));
                    record.setId(feedBackBean.getId());
                    visitRecords.add(record);
                }
                applyListData(visitRecords, 1);
            }
        });
    }

    @ItemViewId(R.layout.item_new_visit_view)
    public static class NewVisitListHolder extends ModelAdapter.ViewHolder<VisitRecord> {
        @BindView(R.id.tv_visit_time_hm)
        TextView tvVisitTimeHm;
        @BindView(R.id.tv_visit_time_md)
        TextView tvVisitTimeMd;
        @BindView(R.id.tv_visit_person)
        TextView tvVisitPerson;
        @BindView(R.id.tv_visit_feedback)
        TextView tvVisitFeedBack;
        @BindView(R.id.iv_visit_arrow)
        ImageView ivVisitArrow;
        @BindView(R.id.tv_visit_type)
        TextView tvVisitType;
        @BindView(R.id.tv_feedback_year)
        TextView tvFeedbackYear;
        @BindView(R.id.tv_visit_supplier_name)
        TextView tvVisitSupplierName;
        @BindView(R.id.tv_visit_supplier_status)
        TextView tvVisitSupplierStatus;
        @BindView(R.id.ll_visit_supplier_layout)
        LinearLayout llVisitSupplierLayout;

        @Override
        public void update(VisitRecord object, ModelAdapter<VisitRecord> adapter) {
            // visitTime is in seconds, so it is multiplied by 1000 for Date. A record whose time
            // failed to parse shows the epoch's time and date.
            tvVisitTimeHm.setText(timeFormat.format(new Date(object.getVisitTime() * 1000)));
            tvVisitTimeMd.setText(monthDayFormat.format(new Date(object.getVisitTime() * 1000)));
            if (TextUtils.isEmpty(object.getVisitName())) {
                tvVisitPerson.setVisibility(View.GONE);
            } else {
                tvVisitPerson.setVisibility(View.VISIBLE);
                tvVisitPerson.setText(object.getVisitName());
            }

            // Only records whose object is the Integer 101 or 7 get the supplier row. Type 9
            // records hold a bean there and the other branches set nothing, so they skip this
            // block.
            if (object.getObject() != null && object.getObject() instanceof Integer && ((Integer) object.getObject() == 101 || (Integer) object.getObject() == 7)) {
                boolean isSupplier = object.getVisitShopType() == 1 || object.getVisitShopType() == 2;
                llVisitSupplierLayout.setVisibility(View.VISIBLE);
                tvVisitSupplierName.setText(object.getShopName());
                tvVisitSupplierName.setEllipsize(TextUtils.TruncateAt.END);
                tvVisitSupplierName.setMaxLines(1);
                String mQueryType = isSupplier ? "商户" : "品牌";
                // The status joins settled or not settled with the kind. For example, a supplier
                // record with shopId 0 shows 未入驻商户, and a brand record with shopId 12 shows 已入驻品牌,
                // each in its own colour.
                tvVisitSupplierStatus.setText((object.getShopId() > 0 ? "已入驻" : "未入驻") + mQueryType);
                tvVisitSupplierStatus.setTextColor(object.getShopId() > 0 ? adapter.getContext().getResources().getColor(R.color.c_6498fb) : adapter.getContext().getResources().getColor(R.color.c_ff7043));
                Utils.applyTextColorRounded(tvVisitSupplierStatus, 5);
                tvVisitFeedBack.setEllipsize(TextUtils.TruncateAt.END);
                tvVisitFeedBack.setMaxLines(3);

                // Records with supplierType 5 replace the name and status set above. With a
                // supplierInfoBean, the name gets its supplierId appended in parentheses, so name
                // X with id 42 becomes X(42).
                if (object.getSupplierType()==5){//个人
                    tvVisitSupplierName.setMaxLines(6);
                    if (supplierInfoBean!=null){
                        long supplierId1 = supplierInfoBean.getSupplierId();
                        tvVisitSupplierName.setText(object.getShopName()+"("+supplierId1+")");
                    }else {
                        tvVisitSupplierName.setText(object.getShopName());
                    }
                    tvVisitSupplierStatus.setText("个人");
                    tvVisitSupplierStatus.setTextColor(ContextCompat.getColor(adapter.getContext(),R.color.c_6498fb));
                    Utils.applyTextColorRounded(tvVisitSupplierStatus, 5);
                }
            }

            //判断拜访反馈是否是json格式
            if (!TextUtils.isEmpty(object.getFeedback())) {
                tvVisitFeedBack.setVisibility(View.VISIBLE);
                try {
                    // Feedback that parses as a JSON object is shown one key per line, so
                    // {"a":"1","b":"2"} becomes a：1 and b：2 on two lines. Text that is not a JSON
                    // object, such as the prefixed strings built in loadRecords, throws here and
                    // is shown as is.
                    JSONObject jsonObject = new JSONObject(object.getFeedback());
                    StringBuilder str = new StringBuilder();
                    //遍历json键值，拼接反馈描述
                    Iterator iterator = jsonObject.keys();
                    while (iterator.hasNext()) {
                        String key = iterator.next().toString();
                        String value = jsonObject.optString(key);
                        // No newline is added after the last key.
                        str.append(key + "：" + value + (iterator.hasNext() ? "\n" : ""));
                    }
                    tvVisitFeedBack.setText(str.toString());
                } catch (JSONException e) {
                    e.printStackTrace();
                    tvVisitFeedBack.setText(object.getFeedback());
                }
            } else {
                tvVisitFeedBack.setVisibility(View.GONE);
            }

            // The arrow shows only when the aim or feedback contains "锁定问题", which the type 9
            // branch writes into its feedback. The daojia branch sets neither.
            if (String.valueOf(object.getVisitAim()).contains("锁定问题") || String.valueOf(object.getFeedback()).contains("锁定问题")) {
                ivVisitArrow.setVisibility(View.VISIBLE);
            } else {
                ivVisitArrow.setVisibility(View.GONE);
            }
            tvVisitType.setText(object.getVisitAim());
            // sameYear was set when the list was mapped, so the header appears only on the first
            // record of each run of same-year records, in list order.
            if (object.isSameYear()) {
                tvFeedbackYear.setVisibility(View.GONE);
            } else {
                tvFeedbackYear.setVisibility(View.VISIBLE);
                tvFeedbackYear.setText(yearFormat.format(new Date(object.getVisitTime() * 1000)));
            }
        }
    }
}
