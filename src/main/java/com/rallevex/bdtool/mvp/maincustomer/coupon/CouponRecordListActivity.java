/*
 * Shows a paged list of coupon applications, either one supplier's issuing records or the pending
 * review queue, depending on the entry type. onCreate reads the supplier id and entry type from
 * the intent and loads page 1. Each response is pre-scanned so that only the first record of each
 * calendar year shows a year label. The running year is kept in lastYear across pages and reset
 * when page 1 loads. Tapping a row opens the audit detail screen for a result, and an OK result
 * removes that audit from the list.
 */
package com.rallevex.bdtool.mvp.maincustomer.coupon;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;

import com.velvafen.mobile.library.pojo.ResponseBody;
import com.rallevex.bdtool.R;
import com.rallevex.bdtool.base.CommonListActivity;
import com.rallevex.bdtool.entity.CouponRecordListBean;
import com.rallevex.bdtool.http.BdApi;
import com.rallevex.bdtool.http.callback.BdCallback;
import com.pelbeza.commons.adapter.ModelAdapter;
import com.pelbeza.commons.adapter.annotation.ItemViewId;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.List;
import java.util.Locale;

public class CouponRecordListActivity extends CommonListActivity {
    /**
     * Zero is the default when the intent lacks the extra, and loadPage then skips the request.
     */
    long supplierId = 0;
    /**
     * 1 means the supplier's issuing records; any other value means the pending review list.
     */
    int enterType = 0;
    /**
     * Must match the server's audit time string exactly, or parsing fails and that record's year
     * flag is left unset.
     */
    SimpleDateFormat auditTimeFormat = new SimpleDateFormat("yyyy年MM月dd日 HH:mm", Locale.CHINA);
    SimpleDateFormat yearFormat = new SimpleDateFormat("yyyy年", Locale.CHINA);

    /**
     * The year text of the last record scanned. It is shared across page loads so that a page
     * which continues the same year does not show the year again.
     */
    String lastYear = "";

    /**
     * The extra keys written here must match the ones read in onCreate.
     */
    public static Intent createIntent(Activity activity, long supplierId, int enterType) {
        Intent intent = new Intent(activity, CouponRecordListActivity.class);
        intent.putExtra("supplierId", supplierId);
        intent.putExtra("entertype", enterType);
        return intent;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        supplierId = getIntentExtras().getLong("supplierId");
        enterType = getIntentExtras().getInt("entertype");
        loadPage(1);
        // The title chosen here from enterType is for the same two modes that loadPage uses.
        setTitle(enterType == 1 ? "发券记录" : "待审核列表");
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // The detail screen returns the id of the audit it handled under "auditid"; the matching
        // row is then removed locally, with no reload.
        if (resultCode == Activity.RESULT_OK) {
            int auditId = data.getIntExtra("auditid", 0);
            for (CouponRecordListBean.ApplicationAuditVOSBean couponBean : (List<CouponRecordListBean.ApplicationAuditVOSBean>) getAdapter().getItems()) {
                if (couponBean.getAuditId() == auditId) {
                    // The break right after the removal is needed, because continuing the for-each
                    // loop over a list that has just changed would throw
                    // ConcurrentModificationException.
                    getAdapter().getItems().remove(couponBean);
                    getAdapter().notifyDataSetChanged();
                    break;
                }
            }

        }

    }

    @Override
    public Class<? extends ModelAdapter.ViewHolder> getViewHolderClass() {
        return CouponRecordListHolder.class;
    }

    @Override
    public void loadPage(int page) {

        // A fresh first page restarts the year scan, so the top record always shows its year.
        if (page == 1) {
            lastYear = "";
        }
        if (supplierId == 0) {
            return;
        }
        (enterType == 1 ? BdApi.getRestClientV1().listCouponRecords(supplierId, page, 10) : BdApi.getRestClientV1().listCouponVerifications(page, 10)).enqueue(new BdCallback() {
            @Override
            protected void onBusinessSuccess(ResponseBody data) {
                CouponRecordListBean contentAs = data.getContentAs(CouponRecordListBean.class);
                List<CouponRecordListBean.ApplicationAuditVOSBean> applicationAuditVOS = contentAs.getApplicationAuditVOS();
                // Marks the records in list order. For years 2023, 2023, 2022 the flags are false,
                // true, false, so the year label appears on the first and third rows.
                for (CouponRecordListBean.ApplicationAuditVOSBean podRecord : applicationAuditVOS) {
                    try {
                        long auditTimeCamp = auditTimeFormat.parse(podRecord.getAuditTime()).getTime();
                        podRecord.setSameYear(checkSameYear(auditTimeCamp));
                    } catch (ParseException e) {
                        e.printStackTrace();
                    }
                }

                // Hands the records and the total page count to the base list, which decides
                // whether more pages can load.
                applyListData(contentAs.getApplicationAuditVOS(), contentAs.getTotalPage());
            }
        });

    }

    /**
     * Returns true only when the timestamp's year equals the stored non-empty lastYear. Otherwise
     * it records the new year and returns false, which means a year change is reported once and
     * then stored.
     */
    public boolean checkSameYear(long timeStamp) {
        boolean isSameYear;
        if (!TextUtils.isEmpty(lastYear) && lastYear.equals(yearFormat.format(timeStamp))) {
            isSameYear = true;
        } else {
            isSameYear = false;
            lastYear = yearFormat.format(timeStamp);
        }

        return isSameYear;
    }

    @Override
    public void loadNextPage(int page) {
        loadPage(page);
    }

    @Override
    public String getEmptyText() {
        return "暂无数据";
    }

    @Override
    public int getTitleRes() {
        return 0;
    }

    @Override
    public String getTitleText() {
        return "发券记录";
    }

    @Override
    public void onItemClicked(Object item) {
        if (item != null) {
            CouponRecordListBean.ApplicationAuditVOSBean applicationAuditVOSBean = (CouponRecordListBean.ApplicationAuditVOSBean) item;
            startActivityForResult(CouponAuditDetailActivity.newIntent(CouponRecordListActivity.this, applicationAuditVOSBean.getAuditId(), enterType), 10086);
        }
    }

    @ItemViewId(R.layout.item_coupon_record_view)
    public static class CouponRecordListHolder extends ModelAdapter.ViewHolder<CouponRecordListBean.ApplicationAuditVOSBean> {

        @BindView(R.id.tv_feedback_year)
        TextView tvFeedbackYear;
        @BindView(R.id.tv_visit_time_md)
        TextView tvVisitTimeMd;
        @BindView(R.id.tv_visit_time_hm)
        TextView tvVisitTimeHm;
        @BindView(R.id.tv_coupon_supplier_name)
        TextView tvCouponSupplierName;
        @BindView(R.id.tv_coupon_status)
        TextView tvCouponStatus;
        @BindView(R.id.tv_coupon_supplier_id)
        TextView tvCouponSupplierId;
        @BindView(R.id.tv_coupon_budget)
        TextView tvCouponBudget;
        @BindView(R.id.tv_coupon_type)
        TextView tvCouponType;
        @BindView(R.id.tv_coupon_person)
        TextView tvCouponPerson;
        @BindView(R.id.tvCouponPlatformType)
        TextView tvCouponPlatformType;
        @BindView(R.id.tv_coupon_list_detail)
        TextView tvCouponListDetail;

        SimpleDateFormat auditTimeFormat = new SimpleDateFormat("yyyy年MM月dd日 HH:mm", Locale.CHINA);
        SimpleDateFormat yearFormat = new SimpleDateFormat("yyyy年", Locale.CHINA);
        SimpleDateFormat timeFormat = new SimpleDateFormat("HH:mm", Locale.CHINA);
        SimpleDateFormat monthDayFormat = new SimpleDateFormat("MM月dd日", Locale.CHINA);

        @Override
        public void update(CouponRecordListBean.ApplicationAuditVOSBean model, ModelAdapter<CouponRecordListBean.ApplicationAuditVOSBean> adapter) {
            // If parsing fails, the date and time labels are formatted from timestamp 0.
            long auditTimeCamp = 0L;
            try {
                auditTimeCamp = auditTimeFormat.parse(model.getAuditTime()).getTime();
            } catch (ParseException e) {
                e.printStackTrace();
            }
            // The flag was set by checkSameYear when the page loaded, so the row only needs to
            // hide or show the year label.
            if (model.isSameYear()) {
                tvFeedbackYear.setVisibility(View.GONE);
            } else {
                tvFeedbackYear.setVisibility(View.VISIBLE);
                tvFeedbackYear.setText(yearFormat.format(auditTimeCamp));
            }
            tvVisitTimeMd.setText(monthDayFormat.format(auditTimeCamp));
            tvVisitTimeHm.setText(timeFormat.format(auditTimeCamp));
            tvCouponSupplierName.setText(model.getSupplierName());
            // Status codes 0 to 3 map to pending, in review, approved and rejected, each with its
            // own color. Any other value leaves the text and color from the row's previous bind.
            switch (model.getAuditStatus()) {
                case 0:
                    tvCouponStatus.setText("待审批");
                    tvCouponStatus.setTextColor(adapter.getContext().getResources().getColor(R.color.c_6498fb));
                    break;
                case 1:
                    tvCouponStatus.setText("审批中");
                    tvCouponStatus.setTextColor(adapter.getContext().getResources().getColor(R.color.c_6498fb));
                    break;
                case 2:
                    tvCouponStatus.setText("已通过");
                    tvCouponStatus.setTextColor(adapter.getContext().getResources().getColor(R.color.c_3fb88b));
                    break;
                case 3:
                    tvCouponStatus.setText("已驳回");
                    tvCouponStatus.setTextColor(adapter.getContext().getResources().getColor(R.color.c_f9324f));
                    break;
            }
            tvCouponSupplierId.setText("ID: " + model.getSupplierId());
            tvCouponBudget.setText("消耗预算: " + model.getTotalAmount() + "元");
            tvCouponType.setText("券种: ");
            tvCouponListDetail.setText(model.getCouponDetailString());
            tvCouponPerson.setText("申请人: " + model.getAuditBdName());
            String couponObjectType = model.getCouponObjectType();
            // A null or empty object type hides the label and clears its text, so a recycled row
            // does not keep an older value.
            if (couponObjectType != null && !couponObjectType.equals("")) {
                tvCouponPlatformType.setVisibility(View.VISIBLE);
                tvCouponPlatformType.setText("发放对象类型: " + couponObjectType);
            }else {
                tvCouponPlatformType.setVisibility(View.GONE);
                tvCouponPlatformType.setText("");
            }

        }

    }
}
