/*
 * Copies view references out of a layout into fields of a LuodipeiAddRecordActivity and later
 * clears them again. The constructor lets the base binding handle its own views first, then looks
 * up each id in the source view and stores the view, cast to its declared type, in the matching
 * activity field. unbind() reverses this: it drops its own reference to the activity, nulls every
 * field it set, and then lets the base class clear the fields it set. The constructor must run
 * before unbind(), and unbind() works only once per instance.
 */
package com.rallevex.bdtool.mvp.mainfunction.visit.newaddrecord;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.UiThread;

import butterknife.internal.Utils;

import com.rallevex.bdtool.R;
import com.rallevex.bdtool.base.BaseToolbarActivity_ViewBinding;
import com.rallevex.bdtool.view.PunchCardView;
import com.rallevex.bdtool.view.form.InputView;

public class LuodipeiAddRecordActivity_ViewBinding extends BaseToolbarActivity_ViewBinding {
    /**
     * The activity whose fields were filled. unbind() sets it to null, and that null is how a
     * second unbind() call is detected.
     */
    private LuodipeiAddRecordActivity target;

    @UiThread
    public LuodipeiAddRecordActivity_ViewBinding(LuodipeiAddRecordActivity target, View source) {
        // The base binding runs first, so the toolbar fields it owns are already set before this
        // class fills the form fields.
        super(target, source);

        this.target = target;

        // ButterKnife's findRequiredViewAsType throws IllegalStateException if the id is absent
        // from the source view or the view has another class. The quoted text names the field in
        // that message, so a layout change that drops or retypes any of these ids fails here at
        // bind time, not later on first use.
        target.tvAreaVisitMethod = Utils.findRequiredViewAsType(source, R.id.tv_area_visit_method, "field 'tvAreaVisitMethod'", TextView.class);
        target.tvAreaVisitQuestion = Utils.findRequiredViewAsType(source, R.id.tv_area_visit_question, "field 'tvAreaVisitQuestion'", TextView.class);
        target.tvCommit = Utils.findRequiredViewAsType(source, R.id.tv_commit, "field 'tvCommit'", TextView.class);
        target.areaVisitDialogTitle = Utils.findRequiredViewAsType(source, R.id.area_visit_dialog_title, "field 'areaVisitDialogTitle'", TextView.class);
        target.areaVisitDialogClose = Utils.findRequiredViewAsType(source, R.id.area_visit_dialog_close, "field 'areaVisitDialogClose'", ImageView.class);
        // The cast type comes from the class argument, not from the field's prefix. This view must
        // be a LinearLayout (or a subclass) in the layout, or the lookup throws.
        target.rgAreaVisitDialogList = Utils.findRequiredViewAsType(source, R.id.rg_area_visit_dialog_list, "field 'rgAreaVisitDialogList'", LinearLayout.class);
        target.areaVisitDialogContent = Utils.findRequiredViewAsType(source, R.id.area_visit_dialog_content, "field 'areaVisitDialogContent'", LinearLayout.class);
        target.areaVisitDialogBg = Utils.findRequiredViewAsType(source, R.id.area_visit_dialog_bg, "field 'areaVisitDialogBg'", LinearLayout.class);
        target.etQuekouNumber = Utils.findRequiredViewAsType(source, R.id.et_quekou_number, "field 'etQuekouNumber'", EditText.class);
        target.tvQuekouReason = Utils.findRequiredViewAsType(source, R.id.tv_quekou_reason, "field 'tvQuekouReason'", TextView.class);
        target.etZbzzyNumber = Utils.findRequiredViewAsType(source, R.id.et_zbzzy_number, "field 'etZbzzyNumber'", EditText.class);
        target.etZbzzyPhone = Utils.findRequiredViewAsType(source, R.id.et_zbzzy_phone, "field 'etZbzzyPhone'", EditText.class);
        target.zhongbaoLayout = Utils.findRequiredViewAsType(source, R.id.zhongbao_layout, "field 'zhongbaoLayout'", LinearLayout.class);
        target.etOtherQuestion = Utils.findRequiredViewAsType(source, R.id.et_other_question, "field 'etOtherQuestion'", EditText.class);
        target.otherLayout = Utils.findRequiredViewAsType(source, R.id.other_layout, "field 'otherLayout'", LinearLayout.class);
        target.llContent = Utils.findRequiredViewAsType(source, R.id.ll_content, "field 'llContent'", LinearLayout.class);
        // The field name and the id differ here. The description string names the field, so an
        // error message points at queKouOtherReason even though the layout id is
        // et_quekou_other_reason.
        target.queKouOtherReason = Utils.findRequiredViewAsType(source, R.id.et_quekou_other_reason, "field 'queKouOtherReason'", EditText.class);
        target.tvSiteName = Utils.findRequiredViewAsType(source, R.id.tv_site_name, "field 'tvSiteName'", TextView.class);
        target.tvLuodipeiVisitTime = Utils.findRequiredViewAsType(source, R.id.tv_luodipei_visit_time, "field 'tvLuodipeiVisitTime'", TextView.class);
        target.llVisitTime = Utils.findRequiredViewAsType(source, R.id.ll_visit_time, "field 'llVisitTime'", LinearLayout.class);
        // Custom views such as PunchCardView and InputView are cast the same way, so the layout
        // must declare exactly these classes (or subclasses) for these ids.
        target.punchCardView = Utils.findRequiredViewAsType(source, R.id.punch_card_view, "field 'punchCardView'", PunchCardView.class);
        // These ids carry an iv_ prefix but are bound as InputView. A layout that put an ImageView
        // here would fail the type check.
        target.ivStationAreaNo = Utils.findRequiredViewAsType(source, R.id.iv_station_area_no, "field 'ivStationAreaNo'", InputView.class);
        target.ivStationArrivalGoodsNo = Utils.findRequiredViewAsType(source, R.id.iv_station_arrival_goods_no, "field 'ivStationArrivalGoodsNo'", InputView.class);
        target.stationActivePersonNo = Utils.findRequiredViewAsType(source, R.id.iv_station_active_person_no, "field 'stationActivePersonNo'", InputView.class);
        target.stationDistributePersonNo = Utils.findRequiredViewAsType(source, R.id.iv_station_distribute_person_no, "field 'stationDistributePersonNo'", InputView.class);
        target.stationBClientOrderNo = Utils.findRequiredViewAsType(source, R.id.iv_station_b_client_order_no, "field 'stationBClientOrderNo'", InputView.class);
        target.stationCClientOrderNo = Utils.findRequiredViewAsType(source, R.id.iv_station_c_client_order_no, "field 'stationCClientOrderNo'", InputView.class);
        target.stationBCOrderRatio = Utils.findRequiredViewAsType(source, R.id.iv_station_bc_order_ratio, "field 'stationBCOrderRatio'", InputView.class);
        target.stationDemand = Utils.findRequiredViewAsType(source, R.id.et_station_demand, "field 'stationDemand'", EditText.class);
        target.stationSolution = Utils.findRequiredViewAsType(source, R.id.et_station_solution, "field 'stationSolution'", EditText.class);
        target.llStationNoPublishOrder = Utils.findRequiredViewAsType(source, R.id.ll_station_no_publish_order, "field 'llStationNoPublishOrder'", LinearLayout.class);
        target.stationHasDemand = Utils.findRequiredViewAsType(source, R.id.tv_station_has_demand, "field 'stationHasDemand'", TextView.class);
        target.stationArrivalDemandNo = Utils.findRequiredViewAsType(source, R.id.iv_station_arrival_demand_no, "field 'stationArrivalDemandNo'", InputView.class);
        target.stationNoPublishReason = Utils.findRequiredViewAsType(source, R.id.et_station_no_publish_reason, "field 'stationNoPublishReason'", EditText.class);
        target.stationServiceBad = Utils.findRequiredViewAsType(source, R.id.ll_station_service_bad, "field 'stationServiceBad'", LinearLayout.class);
        target.stationComplainReason = Utils.findRequiredViewAsType(source, R.id.et_station_complain_reason, "field 'stationComplainReason'", EditText.class);
        target.stationComplainPerson = Utils.findRequiredViewAsType(source, R.id.et_station_complain_person, "field 'stationComplainPerson'", EditText.class);
        target.stationHasTrain = Utils.findRequiredViewAsType(source, R.id.tv_station_has_train, "field 'stationHasTrain'", TextView.class);
        target.stationOrderDecline = Utils.findRequiredViewAsType(source, R.id.ll_station_order_decline, "field 'stationOrderDecline'", LinearLayout.class);
        target.stationOrderDeclineReason = Utils.findRequiredViewAsType(source, R.id.et_station_order_decline_reason, "field 'stationOrderDeclineReason'", EditText.class);
        target.stationPersonLoss = Utils.findRequiredViewAsType(source, R.id.ll_station_person_loss, "field 'stationPersonLoss'", LinearLayout.class);
        target.stationPersonLossReason = Utils.findRequiredViewAsType(source, R.id.et_station_person_loss_reason, "field 'stationPersonLossReason'", EditText.class);
        target.stationNeedAddPerson = Utils.findRequiredViewAsType(source, R.id.tv_station_need_add_person, "field 'stationNeedAddPerson'", TextView.class);
        target.llStationSupplement = Utils.findRequiredViewAsType(source, R.id.ll_station_supplement, "field 'llStationSupplement'", LinearLayout.class);
        target.stationSupplement = Utils.findRequiredViewAsType(source, R.id.et_station_supplement, "field 'stationSupplement'", EditText.class);
    }

    @Override
    public void unbind() {
        // The field is read into a local first, so the null check and all the clearing below act
        // on one reference, even though the field is nulled before the views are.
        LuodipeiAddRecordActivity target = this.target;
        if (target == null) {
            // A second call, or a call on an instance whose target was already cleared, ends here
            // with IllegalStateException instead of a NullPointerException on the field writes.
            throw new IllegalStateException("Bindings already cleared.");
        }
        // The field is cleared before the views, so an exception thrown partway through the
        // clearing still leaves the binding marked as cleared.
        this.target = null;

        // After this the activity no longer holds the views of this layout. Code in the activity
        // that runs after unbind() sees null in every one of these fields and must check for it.
        target.tvAreaVisitMethod = null;
        target.tvAreaVisitQuestion = null;
        target.tvCommit = null;
        target.areaVisitDialogTitle = null;
        target.areaVisitDialogClose = null;
        target.rgAreaVisitDialogList = null;
        target.areaVisitDialogContent = null;
        target.areaVisitDialogBg = null;
        target.etQuekouNumber = null;
        target.tvQuekouReason = null;
        target.etZbzzyNumber = null;
        target.etZbzzyPhone = null;
        target.zhongbaoLayout = null;
        target.etOtherQuestion = null;
        target.otherLayout = null;
        target.llContent = null;
        target.queKouOtherReason = null;
        target.tvSiteName = null;
        target.tvLuodipeiVisitTime = null;
        target.llVisitTime = null;
        target.punchCardView = null;
        target.ivStationAreaNo = null;
        target.ivStationArrivalGoodsNo = null;
        target.stationActivePersonNo = null;
        target.stationDistributePersonNo = null;
        target.stationBClientOrderNo = null;
        target.stationCClientOrderNo = null;
        target.stationBCOrderRatio = null;
        target.stationDemand = null;
        target.stationSolution = null;
        target.llStationNoPublishOrder = null;
        target.stationHasDemand = null;
        target.stationArrivalDemandNo = null;
        target.stationNoPublishReason = null;
        target.stationServiceBad = null;
        target.stationComplainReason = null;
        target.stationComplainPerson = null;
        target.stationHasTrain = null;
        target.stationOrderDecline = null;
        target.stationOrderDeclineReason = null;
        target.stationPersonLoss = null;
        target.stationPersonLossReason = null;
        target.stationNeedAddPerson = null;
        target.llStationSupplement = null;
        target.stationSupplement = null;

        // The base fields are cleared last, the reverse of the constructor, so the base class's
        // own checks run only after this class has finished its work.
        super.unbind();
    }
}
