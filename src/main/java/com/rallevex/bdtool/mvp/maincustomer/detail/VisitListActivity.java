/*
 * Lists a supplier's visit records as rows inflated into one vertical layout, built from one of
 * three sources chosen by the intent extras. Type 8 takes the visit list inside the company
 * detail, and category 3 takes listDjVisits. Both convert their items into VisitRecord with times
 * parsed to epoch seconds. Every other supplier pages through listVisitsByShop. showRecords
 * appends rows for each batch; for paged lists, the last row of a full page gets a load-more link
 * that calls loadRecords for the next page, and a successful load hides the previous link.
 */
package com.rallevex.bdtool.mvp.maincustomer.detail;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;

import com.velvafen.mobile.library.pojo.PhoneInfo;
import com.velvafen.mobile.library.pojo.ResponseBody;
import com.rallevex.bdtool.R;
import com.rallevex.bdtool.base.BaseToolbarActivity;
import com.rallevex.bdtool.entity.ComPanyDetailBean;
import com.rallevex.bdtool.entity.DaojiaVisitItemBean;
import com.rallevex.bdtool.entity.InspectPhoto;
import com.rallevex.bdtool.entity.VisitRecord;
import com.rallevex.bdtool.http.BdApi;
import com.rallevex.bdtool.http.callback.BdCallback;
import com.rallevex.bdtool.mvp.mainfunction.visit.detail.VisitDetailActivity;
import com.rallevex.bdtool.mvp.mainfunction.visit.material.MaterialPhotoListActivity;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import java.util.Locale;

public class VisitListActivity extends BaseToolbarActivity {

    @BindView(R.id.ll_vertical_layout)
    LinearLayout llVerticalLayout;

    private int supplierType;
    private long supplierId;
    private int supplierCategory;
    /**
     * Last page loaded. It is incremented when a paged request succeeds, and each request asks for
     * the page after it, so the first request asks for page 1.
     */
    private int page = 0;
    /**
     * Page size sent to listVisitsByShop. It also decides when a batch is full enough to show
     * load-more, and where the previous link sits.
     */
    private int pageSize = 10;
    /**
     * Formats row times in showRecords and is shared by all rows.
     */
    private SimpleDateFormat dateFormat = new SimpleDateFormat("yyyy-MM-dd HH:mm", Locale.CHINA);

    /**
     * The keys must match those read in onCreate; note that the id is stored under mSupplierId.
     */
    public static Intent createIntent(Activity from, int supplierType, long supplierId, int supplierCategory) {
        Intent intent = new Intent(from, VisitListActivity.class);
        intent.putExtra("supplierType", supplierType);
        intent.putExtra("mSupplierId", supplierId);
        intent.putExtra("supplierCategory", supplierCategory);
        return intent;
    }

    @Override
    protected int contentView() {
        return R.layout.activity_visit_list;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Missing extras read as 0, which leads to the paged branch of loadRecords.
        supplierType = getIntentExtras().getInt("supplierType");
        supplierId = getIntentExtras().getLong("mSupplierId");
        supplierCategory = getIntentExtras().getInt("supplierCategory");

        setTitle("拜访记录");

        loadRecords();
    }

    /**
     * Called from onCreate and again from each load-more click. Only the paged branch uses page;
     * the other two load their whole list in one request.
     */
    public void loadRecords() {
        if (8 == supplierType) {
            BdApi.getRestClientV1().getCompanyDetail(supplierId, PhoneInfo.lat, PhoneInfo.lng)
                    .enqueue(new BdCallback(this, true) {
                        @Override
                        protected void onBusinessSuccess(ResponseBody responseBody) {
                            ComPanyDetailBean companyDetailBean = responseBody.getContentAs(ComPanyDetailBean.class);
                            List<VisitRecord> visitRecords = new ArrayList<>();
                            for (ComPanyDetailBean.VisitRecordListBean item : companyDetailBean.getVisitRecordList()) {
                                VisitRecord visitRecord = new VisitRecord();
                                SimpleDateFormat format = new SimpleDateFormat("yyyy-MM-dd HH:mm");
                                long time = 0;
                                try {
                                    // Times are kept in seconds because showRecords multiplies by
                                    // 1000. An unparseable time stays 0.
                                    time = format.parse(item.getVisitTime()).getTime() / 1000;
                                } catch (ParseException e) {
                                    e.printStackTrace();
                                }
                                visitRecord.setVisitTime(time);
                                visitRecord.setVisitAim(item.getVisitAim());
                                visitRecord.setFeedback(item.getFeedback());
                                // Only the exact text 成功 maps to 1; any other text maps to 2.
                                visitRecord.setVisitResult(item.getVisitResult().equals("成功") ? 1 : 2);
                                visitRecord.setBdName(companyDetailBean.getBdName());
                                visitRecord.setInspectPhotos(item.getInspectPhotos());
                                // An id of -1 is never opened, because the row click ignores type
                                // 8 and category 3.
                                visitRecord.setId(-1);
                                visitRecord.setVisitName(item.getVisitPerson());
                                visitRecord.setVisitPhone(item.getVisitPhone());
                                visitRecord.setVisitJob(item.getVisitJob());
                                visitRecords.add(visitRecord);
                            }
                            showRecords(visitRecords);
                        }
                    });
        } else {
            if (supplierCategory == 3) {
                BdApi.getRestClientV1().listDjVisits(supplierId).enqueue(new BdCallback(this, true) {
                    @Override
                    protected void onBusinessSuccess(ResponseBody responseBody) {
                        List<DaojiaVisitItemBean> resultList = responseBody.getContentAsList(DaojiaVisitItemBean.class);
                        List<VisitRecord> recordList = new ArrayList<>();
                        for (DaojiaVisitItemBean bean : resultList) {
                            VisitRecord visitRecord = new VisitRecord();
                            SimpleDateFormat format = new SimpleDateFormat("yyyy-MM-dd HH:mm");
                            long time = 0;
                            try {
                                time = format.parse(bean.getVisitTime()).getTime() / 1000;
                            } catch (ParseException e) {
                                e.printStackTrace();
                            }
                            // Daojia items carry only time, BD name and photos; showRecords hides
                            // their aim, feedback and result rows.
                            visitRecord.setVisitTime(time);
                            visitRecord.setBdName(bean.getBdName());
                            visitRecord.setId(-1);
                            ArrayList<InspectPhoto> photoList = new ArrayList<>();
                            photoList.addAll(bean.getPhotos());
                            visitRecord.setInspectPhotos(photoList);
                            recordList.add(visitRecord);
                        }
                        showRecords(recordList);
                    }
                });
            } else {
                // page is advanced only in onBusinessSuccess, so a failed request asks for the
                // same page again next time.
                final int nextPage = page + 1;
                BdApi.getRestClientV1().listVisitsByShop(supplierId, nextPage, pageSize)
                        .enqueue(new BdCallback(this, true) {
                            @Override
                            protected void onBusinessSuccess(ResponseBody responseBody) {
                                page = nextPage;
                                List<VisitRecord> visitRecords = responseBody.getContentChildsAs("result", VisitRecord.class);
                                showRecords(visitRecords);
                                // Hides the load-more link of the previous batch, whose last row
                                // is child (page-1)*pageSize-1. For example, page 3 with size 10
                                // hides child 19. This index holds as long as each earlier page
                                // added exactly pageSize rows.
                                if (page > 1) {
                                    if (llVerticalLayout.getChildAt((page - 1) * pageSize - 1) != null) {
                                        llVerticalLayout.getChildAt((page - 1) * pageSize - 1)
                                                .findViewById(R.id.tv_load_more).setVisibility(View.GONE);
                                    }
                                }
                            }
                        });
            }
        }
    }

    public void showRecords(List<VisitRecord> visitRecords) {
        // A null or empty list adds nothing, so an empty page leaves the list unchanged.
        if (visitRecords != null && visitRecords.size() > 0) {
            for (int i = 0; i < visitRecords.size(); i++) {
                VisitRecord visitRecord = visitRecords.get(i);
                View recordView = View.inflate(this, R.layout.subview_supplier_visit_record, null);
                ((TextView) recordView.findViewById(R.id.tv_visit_record_time))
                        .setText(dateFormat.format(new Date(visitRecord.getVisitTime() * 1000L)));
                ((TextView) recordView.findViewById(R.id.tv_visit_record_bd))
                        .setText(visitRecord.getBdName());
                TextView tvLoadMore = recordView.findViewById(R.id.tv_load_more);
                // With zero photos the check link is hidden; otherwise it opens
                // MaterialPhotoListActivity with this record's photos.
                int materialPicCount = visitRecord.getInspectPhotos().size();
                ((TextView) recordView.findViewById(R.id.tv_material_inspection)).setText(String.format(Locale.CHINA, "上传了%d张物料照片", materialPicCount));
                if (materialPicCount == 0) {
                    recordView.findViewById(R.id.tv_check).setVisibility(View.GONE);
                } else {
                    recordView.findViewById(R.id.tv_check).setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            startActivity(MaterialPhotoListActivity.newIntent(VisitListActivity.this, visitRecord.getInspectPhotos()));
                        }
                    });
                }
                // Only paged records carry real ids, so only their rows open VisitDetailActivity.
                recordView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        if (supplierType != 8 && supplierCategory != 3) {
                            startActivity(VisitDetailActivity.newIntent(VisitListActivity.this, visitRecord.getId(), false));
                        }
                    }
                });
                // Type 8 rows also show the visited person's name, phone and job in the company
                // block.
                if (supplierType == 8) {
                    ((TextView) recordView.findViewById(R.id.tv_visit_record_aim)).setText(visitRecord.getVisitAim());
                    ((TextView) recordView.findViewById(R.id.tv_visit_record_feedback)).setText(visitRecord.getFeedback());
                    ((TextView) recordView.findViewById(R.id.tv_visit_record_result)).setText(visitRecord.getVisitResultStr());
                    recordView.findViewById(R.id.ll_visit_company_layout).setVisibility(View.VISIBLE);
                    ((TextView) recordView.findViewById(R.id.tv_visit_record_visited_name)).setText(visitRecord.getVisitName());
                    ((TextView) recordView.findViewById(R.id.tv_visit_record_visited_tel)).setText(visitRecord.getVisitPhone());
                    ((TextView) recordView.findViewById(R.id.tv_visit_record_visited_pos)).setText(visitRecord.getVisitJob());
                } else if (supplierCategory == 3) {
                    recordView.findViewById(R.id.ll_visit_aim_layout).setVisibility(View.GONE);
                    recordView.findViewById(R.id.ll_visit_feedback_layout).setVisibility(View.GONE);
                    recordView.findViewById(R.id.ll_visit_result_layout).setVisibility(View.GONE);
                } else {
                    ((TextView) recordView.findViewById(R.id.tv_visit_record_aim)).setText(visitRecord.getVisitAim());
                    ((TextView) recordView.findViewById(R.id.tv_visit_record_feedback)).setText(visitRecord.getFeedback());
                    ((TextView) recordView.findViewById(R.id.tv_visit_record_result)).setText(visitRecord.getVisitResultStr());
                    //加载更多
                    if (visitRecords.size() >= pageSize && i == pageSize - 1) {
                        // Only the row at index pageSize-1 of a batch of at least pageSize records
                        // shows load-more. A shorter batch is the last page and gets none.
                        tvLoadMore.setVisibility(View.VISIBLE);
                        tvLoadMore.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                loadRecords();
                            }
                        });
                    }
                }
                // Rows are appended, so each page extends the list after the earlier ones.
                llVerticalLayout.addView(recordView);
            }
        }
    }
}
