/*
 * Loads one region visit by the visitId extra and fills eight text views with its supplier and
 * visit fields. onCreate queues the request, and every view update happens in onBusinessSuccess,
 * so the views keep their layout text until a successful response arrives. The address view
 * becomes clickable only after that, and a tap opens a map chooser with the bean's coordinates and
 * supplier address.
 */
package com.rallevex.bdtool.mvp.mainfunction.visit.detail;

import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;

import com.velvafen.mobile.library.pojo.ResponseBody;
import com.rallevex.bdtool.R;
import com.rallevex.bdtool.base.BaseToolbarActivity;
import com.rallevex.bdtool.entity.AreaVisitDetailBean;
import com.rallevex.bdtool.http.BdApi;
import com.rallevex.bdtool.http.callback.BdCallback;
import com.rallevex.bdtool.utils.DialogUtils;

public class AreaVisitDetailActivity extends BaseToolbarActivity{
    @BindView(R.id.area_visit_detail_name)
    TextView areaVisitDetailName;
    @BindView(R.id.area_visit_detail_id)
    TextView areaVisitDetailId;
    @BindView(R.id.area_visit_detail_addr)
    TextView areaVisitDetailAddr;
    @BindView(R.id.area_visit_detail_bdaddr)
    TextView areaVisitDetailBdaddr;
    @BindView(R.id.area_visit_detail_method)
    TextView areaVisitDetailMethod;
    @BindView(R.id.area_visit_detail_question)
    TextView areaVisitDetailQuestion;
    @BindView(R.id.area_visit_detail_solution)
    TextView areaVisitDetailSolution;
    @BindView(R.id.area_visit_detail_des)
    TextView areaVisitDetailDes;

    long visitId;

    @Override
    protected int contentView() {
        return R.layout.activity_areavisit_detail;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setTitle("拜访详情");
        // A missing extra reads as 0, and that id is still sent in the request.
        visitId=getIntentExtras().getLong("visitId");
        BdApi.getRestClientV2().getRegionVisitDetail(visitId).enqueue(new BdCallback(this,true) {
            @Override
            protected void onBusinessSuccess(ResponseBody responseBody) {
                // Each label is a fixed prefix plus a field, so a null field shows as the prefix
                // followed by "null".
                AreaVisitDetailBean areaVisitDetailBean = responseBody.getContentAs(AreaVisitDetailBean.class);

                areaVisitDetailName.setText(areaVisitDetailBean.getSupplierName());
                areaVisitDetailId.setText("ID: "+areaVisitDetailBean.getSupplierId());
                areaVisitDetailAddr.setText(areaVisitDetailBean.getSupplierAdress());

                areaVisitDetailBdaddr.setText("拜访人位置: "+areaVisitDetailBean.getVisitorAdress());
                areaVisitDetailMethod.setText("拜访方式: "+ areaVisitDetailBean.getVisitType());
                areaVisitDetailQuestion.setText("锁定问题: "+areaVisitDetailBean.getLockingProblem());
                areaVisitDetailSolution.setText("维护动作: "+areaVisitDetailBean.getSolution());
                areaVisitDetailDes.setText("解决方案描述: "+areaVisitDetailBean.getSolutionDesc());

                // The listener is attached here because the coordinates exist only in this
                // response bean.
                areaVisitDetailAddr.setOnClickListener(view -> {
                    showLocationDialog(areaVisitDetailBean,view);
                });
            }

            private void showLocationDialog( AreaVisitDetailBean areaVisitDetailBean,View view) {
                // Latitude and longitude are turned into strings by concatenation before they are
                // handed to the chooser.
                DialogUtils.showMapChooser(AreaVisitDetailActivity.this,
                        areaVisitDetailBean.getLat() + "",
                        areaVisitDetailBean.getLng() + "",
                        areaVisitDetailBean.getSupplierAdress());
            }
        });
    }
}
