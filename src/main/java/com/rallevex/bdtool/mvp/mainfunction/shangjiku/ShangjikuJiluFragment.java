/*
 * Shows a paged list of records for one recordId in one of two modes picked by the "type"
 * argument. Type 1 lists change logs (LiuzhuanBean) in LiuzhuanHolder rows, and every other type
 * lists shop-visit feedback (ShangjikuBaifangBean) in ShangjikuBaifangHolder rows. newInstance
 * packs type and id into the arguments, and onCreate reads them back before the list base class
 * asks for the holder class and pages. loadPage fetches ten items per page and passes the
 * converted list to onListLoaded. Tapping a row opens the visit editor only in type 2.
 */
package com.rallevex.bdtool.mvp.mainfunction.shangjiku;

import android.os.Bundle;
import android.widget.TextView;

import butterknife.BindView;

import com.annimon.stream.Stream;
import com.velvafen.mobile.library.pojo.ResponseBody;
import com.rallevex.bdtool.R;
import com.rallevex.bdtool.base.CommonListFragment;
import com.rallevex.bdtool.entity.IdNameBean;
import com.rallevex.bdtool.entity.kavisit.KAVisitBean;
import com.rallevex.bdtool.entity.shangjiku.LiuzhuanBean;
import com.rallevex.bdtool.entity.shangjiku.ShangjikuBaifangBean;
import com.rallevex.bdtool.http.BdApi;
import com.rallevex.bdtool.http.callback.BdCallback;
import com.rallevex.bdtool.mvp.maincustomer.kavisit.KAAddVisitActivity;
import com.rallevex.bdtool.utils.DateFormatConstant;
import com.pelbeza.commons.adapter.ModelAdapter;
import com.pelbeza.commons.adapter.annotation.ItemViewId;

import java.text.ParseException;
import java.util.Arrays;
import java.util.Date;
import java.util.List;
import java.util.concurrent.atomic.AtomicReference;

public class ShangjikuJiluFragment extends CommonListFragment {

    /**
     * Read in onCreate; 1 selects change logs, and any other value selects visit feedback for both
     * loading and rows.
     */
    int type;
    /**
     * Id of the record whose logs or feedback are requested, stored under the argument key "id".
     */
    long recordId;

    @Override
    public void onItemClicked(Object item) {
        // Only type 2 reacts to taps, and the cast below relies on items then being
        // ShangjikuBaifangBean.
        if (type == 2) {
            ShangjikuBaifangBean baifangBean = (ShangjikuBaifangBean) item;
            KAVisitBean visitBean = new KAVisitBean(baifangBean.getVisitId(), baifangBean.getSupplierId(),
                    baifangBean.getFeedbackType());
            try {
                // The stored time is parsed and reduced to its day string, and canEdit is true
                // only when that equals today's day string. On a ParseException canEdit is not set
                // here, and the editor still opens below.
                Date date = DateFormatConstant.dateTimeDashFormat.parse(baifangBean.getTime());
                // a visit can only be edited on the same day it was recorded
                visitBean.setCanEdit(DateFormatConstant.yearMonthDayDashFormat.format(new Date())
                        .equalsIgnoreCase(DateFormatConstant.yearMonthDayDashFormat.format(date)));
            } catch (ParseException e) {
                e.printStackTrace();
            }
            startActivity(KAAddVisitActivity.createVisitIntent(getActivity(), visitBean));
        }
    }

    @Override
    public int getTitleRes() {
        return 0;
    }

    @Override
    public Class<? extends ModelAdapter.ViewHolder> getViewHolderClass() {
        // Branches on the same type == 1 test as loadPage, so the holder always matches the bean
        // class that was loaded.
        return type == 1 ? LiuzhuanHolder.class : ShangjikuBaifangHolder.class;
    }

    @Override
    public void loadPage(int page) {
        if (type == 1) {
            // Page size is fixed at 10, and the response content is converted to LiuzhuanBean
            // before it reaches onListLoaded.
            BdApi.getRestClientV2().getPotentialChangeLogs(recordId, page, 10).enqueue(new BdCallback(getActivity(), true) {
                @Override
                protected void onBusinessSuccess(ResponseBody body) {
                    ShangjikuJiluFragment.this.onListLoaded(body.getContentAsList(LiuzhuanBean.class));
                }
            });
        } else {
            // Every type other than 1 lands here and loads visit feedback with the same page size
            // of 10.
            BdApi.getRestClientV2().getShopVisitFeedbackList(recordId, page, 10).enqueue(new BdCallback(getActivity(), true) {
                @Override
                protected void onBusinessSuccess(ResponseBody body) {
                    ShangjikuJiluFragment.this.onListLoaded(body.getContentAsList(ShangjikuBaifangBean.class));
                }
            });
        }
    }

    @Override
    public void loadNextPage(int page) {
        // Later pages use the same request as the first, so only the page index differs.
        loadPage(page);
    }

    /**
     * The keys "type" and "id" must match the ones read in onCreate.
     */
    public static ShangjikuJiluFragment newInstance(int type, long recordId) {
        ShangjikuJiluFragment frag = new ShangjikuJiluFragment();
        Bundle args = new Bundle();
        args.putInt("type", type);
        args.putLong("id", recordId);
        frag.setArguments(args);
        return frag;
    }

    @Override
    public String getEmptyText() {
        return "暂无数据";
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Requires the arguments bundle set by newInstance, because getArguments() returns null
        // for a fragment built without one.
        type = getArguments().getInt("type");
        recordId = getArguments().getLong("id");
    }

    /**
     * Change-log row; it shares item_shangjiku_jilu_holder with the visit row, which is why both
     * bindings look up the same ids.
     */
    @ItemViewId(R.layout.item_shangjiku_jilu_holder)
    public static class LiuzhuanHolder extends ModelAdapter.ViewHolder<LiuzhuanBean> {

        @BindView(R.id.tv_shangjiku_jilu_visit_time)
        TextView tvShangjikuJiluVisitTime;
        @BindView(R.id.tv_shangjiku_jilu_shop_name)
        TextView tvShangjikuJiluShopName;
        @BindView(R.id.tv_shangjiku_jilu_extra)
        TextView tvShangjikuJiluExtra;

        @Override
        public void update(LiuzhuanBean dataItem, ModelAdapter<LiuzhuanBean> adapter) {
            tvShangjikuJiluVisitTime.setText(dataItem.getCreateTime());
            tvShangjikuJiluShopName.setText(dataItem.getSupplierName());
            // The third view holds two labelled lines, operator name and transfer reason, joined
            // by a newline.
            tvShangjikuJiluExtra.setText("操作人员: " + dataItem.getOperatorName() + "\n" +
                    "流转原因: " + dataItem.getOperateInfo());
        }
    }

    /**
     * Visit-feedback row; purpose and result ids from the bean are turned into labels by the two
     * lookups below.
     */
    @ItemViewId(R.layout.item_shangjiku_jilu_holder)
    public static class ShangjikuBaifangHolder extends ModelAdapter.ViewHolder<ShangjikuBaifangBean> {

        @BindView(R.id.tv_shangjiku_jilu_visit_time)
        TextView tvShangjikuJiluVisitTime;
        @BindView(R.id.tv_shangjiku_jilu_shop_name)
        TextView tvShangjikuJiluShopName;
        @BindView(R.id.tv_shangjiku_jilu_extra)
        TextView tvShangjikuJiluExtra;

        /**
         * Maps purpose ids 1 to 6 to their labels, so id 2 gives "二次拜访", while an id outside that
         * range matches nothing and gives "".
         */
        private String lookupPurposeName(int id) {
            List<IdNameBean> idNameBeans = Arrays.asList(
                    new IdNameBean(1, "新增拜访"),
                    new IdNameBean(2, "二次拜访"),
                    new IdNameBean(3, "问题处理"),
                    new IdNameBean(4, "陪同拜访"),
                    new IdNameBean(5, "日常维护"),
                    new IdNameBean(6, "其他"));

            // The lambda can only capture an effectively final local, so the match is written into
            // an AtomicReference whose starting value "" is the result when nothing matches.
            AtomicReference<String> ref = new AtomicReference<>("");
            Stream.of(idNameBeans)
                    .filter(bean -> bean.getId() == id)
                    .forEach(bean -> ref.set(bean.getName()));
            return ref.get();
        }

        /**
         * Maps result ids 1 to 4 to labels, so id 3 gives "问题已解决" and id 7 gives the initial "".
         */
        private String lookupAchievementName(int id) {
            List<IdNameBean> idNameBeans = Arrays.asList(
                    new IdNameBean(1, "有合作机会"),
                    new IdNameBean(2, "无合作机会"),
                    new IdNameBean(3, "问题已解决"),
                    new IdNameBean(4, "问题未解决")
            );

            AtomicReference<String> ref = new AtomicReference<>("");
            Stream.of(idNameBeans)
                    .filter(bean -> bean.getId() == id)
                    .forEach(bean -> ref.set(bean.getName()));
            return ref.get();
        }

        @Override
        public void update(ShangjikuBaifangBean dataItem, ModelAdapter<ShangjikuBaifangBean> adapter) {
            tvShangjikuJiluVisitTime.setText(dataItem.getTime());
            tvShangjikuJiluShopName.setText(dataItem.getSupplierName());

            // Visit type 1 becomes on-site and 2 becomes phone, and any other value leaves the
            // label empty.
            String visitType = dataItem.getVisitType() == 1 ? "上门拜访" : dataItem.getVisitType() == 2 ? "电话拜访" : "";
            // Builds five labelled lines: method, BD name, purpose, result and feedback text.
            tvShangjikuJiluExtra.setText("拜访方式: " + visitType + "\n" +
                    "拜访BD: " + dataItem.getBdName() + "\n" +
                    "拜访目的: " + lookupPurposeName(dataItem.getPurpose()) + "\n" +
                    "拜访结果: " + lookupAchievementName(dataItem.getAchievement()) + "\n" +
                    "拜访反馈: " + dataItem.getFeedback());
        }
    }
}
