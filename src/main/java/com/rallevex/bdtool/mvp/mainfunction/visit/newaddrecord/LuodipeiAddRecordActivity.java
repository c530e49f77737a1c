/*
 * Builds, checks and submits one site visit record, or shows a saved record read-only, depending
 * on the "editable" extra read in onCreate. In editable mode initListeners creates an empty
 * LuodipeiVisitBean and wires every picker to one in-layout bottom sheet (showOptionDialog and
 * hideOptionDialog). The picker callbacks update their labels and the selectedQuestions and
 * selectedGapReasons index lists, which control which sections are visible. submitVisit validates
 * the form, copies it into the bean and posts it as JSON. In read-only mode loadVisitDetail
 * fetches the saved record and fillVisitData shows each field as disabled text.
 */
package com.rallevex.bdtool.mvp.mainfunction.visit.newaddrecord;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;

import com.alibaba.fastjson.JSON;
import com.amap.api.maps.AMapUtils;
import com.amap.api.maps.model.LatLng;
import com.velvafen.mobile.library.pojo.PhoneInfo;
import com.velvafen.mobile.library.pojo.ResponseBody;
import com.rallevex.bdtool.BdApplication;
import com.rallevex.bdtool.R;
import com.rallevex.bdtool.base.BaseToolbarActivity;
import com.rallevex.bdtool.entity.LuodipeiVisitBean;
import com.rallevex.bdtool.http.BdApi;
import com.rallevex.bdtool.http.callback.BdCallback;
import com.rallevex.bdtool.utils.DialogUtils;
import com.rallevex.bdtool.utils.LocationUtil;
import com.rallevex.bdtool.view.PunchCardView;
import com.rallevex.bdtool.view.form.InputView;
import com.pelbeza.commons.tools.Toasts;
import com.pelbeza.commons.tools.Util;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;

import org.greenrobot.eventbus.EventBus;

public class LuodipeiAddRecordActivity extends BaseToolbarActivity {

    @BindView(R.id.punch_card_view)
    PunchCardView punchCardView;
    @BindView(R.id.tv_area_visit_method)
    TextView tvAreaVisitMethod;
    @BindView(R.id.iv_station_area_no)
    InputView ivStationAreaNo;
    @BindView(R.id.iv_station_arrival_goods_no)
    InputView ivStationArrivalGoodsNo;
    @BindView(R.id.tv_area_visit_question)
    TextView tvAreaVisitQuestion;

    @BindView(R.id.iv_station_b_client_order_no)
    InputView stationBClientOrderNo;
    @BindView(R.id.iv_station_c_client_order_no)
    InputView stationCClientOrderNo;
    @BindView(R.id.iv_station_bc_order_ratio)
    InputView stationBCOrderRatio;
    @BindView(R.id.et_station_demand)
    EditText stationDemand;
    @BindView(R.id.et_station_solution)
    EditText stationSolution;

    @BindView(R.id.ll_content)
    LinearLayout llContent;
    @BindView(R.id.tv_commit)
    TextView tvCommit;

    @BindView(R.id.rg_area_visit_dialog_list)
    LinearLayout rgAreaVisitDialogList;
    @BindView(R.id.area_visit_dialog_title)
    TextView areaVisitDialogTitle;
    @BindView(R.id.area_visit_dialog_close)
    ImageView areaVisitDialogClose;
    @BindView(R.id.area_visit_dialog_bg)
    LinearLayout areaVisitDialogBg;
    @BindView(R.id.area_visit_dialog_content)
    LinearLayout areaVisitDialogContent;

    @BindView(R.id.tv_station_has_demand)
    TextView stationHasDemand;
    @BindView(R.id.et_station_no_publish_reason)
    EditText stationNoPublishReason;
    @BindView(R.id.ll_station_no_publish_order)
    LinearLayout llStationNoPublishOrder;
    @BindView(R.id.et_station_complain_reason)
    EditText stationComplainReason;
    @BindView(R.id.et_station_complain_person)
    EditText stationComplainPerson;
    @BindView(R.id.tv_station_has_train)
    TextView stationHasTrain;
    @BindView(R.id.ll_station_service_bad)
    LinearLayout stationServiceBad;
    @BindView(R.id.et_station_person_loss_reason)
    EditText stationPersonLossReason;
    @BindView(R.id.tv_station_need_add_person)
    TextView stationNeedAddPerson;
    @BindView(R.id.ll_station_person_loss)
    LinearLayout stationPersonLoss;
    @BindView(R.id.et_station_order_decline_reason)
    EditText stationOrderDeclineReason;
    @BindView(R.id.ll_station_order_decline)
    LinearLayout stationOrderDecline;
    @BindView(R.id.tv_luodipei_visit_time)
    TextView tvLuodipeiVisitTime;
    @BindView(R.id.ll_visit_time)
    LinearLayout llVisitTime;
    @BindView(R.id.et_station_supplement)
    EditText stationSupplement;
    @BindView(R.id.ll_station_supplement)
    LinearLayout llStationSupplement;
    @BindView(R.id.tv_site_name)
    TextView tvSiteName;
    @BindView(R.id.iv_station_active_person_no)
    InputView stationActivePersonNo;
    @BindView(R.id.iv_station_distribute_person_no)
    InputView stationDistributePersonNo;
    @BindView(R.id.et_zbzzy_number)
    EditText etZbzzyNumber;
    @BindView(R.id.et_zbzzy_phone)
    EditText etZbzzyPhone;
    @BindView(R.id.zhongbao_layout)
    LinearLayout zhongbaoLayout;
    @BindView(R.id.iv_station_arrival_demand_no)
    InputView stationArrivalDemandNo;
    @BindView(R.id.tv_quekou_reason)
    TextView tvQuekouReason;
    @BindView(R.id.et_quekou_number)
    EditText etQuekouNumber;
    @BindView(R.id.et_quekou_other_reason)
    EditText queKouOtherReason;
    @BindView(R.id.et_other_question)
    EditText etOtherQuestion;
    @BindView(R.id.other_layout)
    LinearLayout otherLayout;

    /**
     * The record being edited or shown; initListeners creates it in editable mode and the server
     * response replaces it in read-only mode, so submitVisit and the punch code rely on
     * initListeners having run first.
     */
    private LuodipeiVisitBean visitBean;
    private boolean editable = true;
    private long supplierId;
    /**
     * Supplier reference coordinates from the intent; a zero in either one makes
     * checkPunchDistance skip the range check and stops onVisitMethodChanged from centring the
     * map.
     */
    private double lat;
    private double lng;
    /**
     * Punch radius in meters; -1 means not requested yet, and loadPunchRange leaves it positive
     * from its first call on.
     */
    private long punchRange = -1;

    /**
     * Index 0 is the on-site option; the code compares against get(0) to decide whether a punch is
     * required and whether the saved punch point is shown.
     */
    List<String> visitMethods = Arrays.asList("上门", "电话");
    List<String> yesNoOptions = Arrays.asList("是", "否");
    /**
     * Positions 0 to 5 must line up with the cases in setSectionVisibility and the contains(n)
     * checks in submitVisit, so reordering this list changes which section each check validates.
     */
    List<String> unsettledQuestions = Arrays.asList("未发单站点", "服务质量差站点",
        "单量下降严重站点", "骑士流失严重站点", "众包有缺口", "其他问题");
    /**
     * Indices into unsettledQuestions, kept sorted by toggleQuestion so the joined label follows
     * list order rather than click order.
     */
    List<Integer> selectedQuestions = new ArrayList<>();

    /**
     * Indices into gapReasons; submitVisit treats index 3 as the entry that needs free text, which
     * matches "其他原因" in the list below.
     */
    List<Integer> selectedGapReasons = new ArrayList<>();
    List<String> gapReasons = Arrays.asList("自营离职", "众包流失", "单量增长", "其他原因");

    /**
     * 加载打卡信息并显示
     */
    private void showPunchLocation() {
        // Read-only display of the punch saved in the fetched record, using the bean's coordinates
        // rather than the supplier coordinates from the intent.
        punchCardView.setVisibility(View.VISIBLE);
        LatLng latLng = new LatLng(visitBean.getLat(), visitBean.getLng());
        punchCardView.setAddress(visitBean.getAddress());
        punchCardView.showPunchPoint(false, latLng);
    }

    /**
     * 加载位置打卡半径,默认2km
     */
    private void loadPunchRange() {
        // Only the first call does any work, so switching the visit method back and forth does not
        // resend the request.
        if (punchRange > 0) {
            return;
        }
        // The 2000 default is set before the request goes out, so the range check works even
        // before the response arrives or if it never succeeds.
        punchRange = 2000;
        BdApi.getRestClientV3().getClockDistance(1).enqueue(new BdCallback(this, true) {

            @Override
            protected void onBusinessSuccess(ResponseBody responseBody) {
                long range = Long.valueOf(responseBody.getContent());
                // Only a positive server value replaces the default; zero or a negative value
                // keeps 2000.
                if (range > 0) {
                    punchRange = range;
                }
            }
        });
    }

    /**
     * Copies the device location held in PhoneInfo into the bean; these coordinates are what
     * submitVisit checks for non-zero on an on-site visit.
     */
    private void repunchLocation() {
        visitBean.setLat(PhoneInfo.lat);
        visitBean.setLng(PhoneInfo.lng);
        visitBean.setAddress(PhoneInfo.locateAddr);
        punchCardView.updateAddress(PhoneInfo.locateAddr, true);
        punchCardView.setPunchText("重新打卡");
    }

    /**
     * The extra keys here must match the ones read in onCreate and loadVisitDetail; visitId is
     * only read in read-only mode.
     */
    public static Intent newIntent(Activity activity, long supplierId, double lng, double lat,
        long visitId, boolean editable) {
        Intent intent = new Intent(activity, LuodipeiAddRecordActivity.class);
        intent.putExtra("supplierId", supplierId);
        intent.putExtra("lng", lng);
        intent.putExtra("lat", lat);
        intent.putExtra("visitId", visitId);
        intent.putExtra("editable", editable);
        return intent;
    }

    private void loadVisitDetail() {
        // Calls fillVisitData only on a successful response; the new bean replaces the field
        // before the view is filled.
        long visitId = getIntentExtras().getLong("visitId");
        BdApi.getRestClientV1().getLandmatchVisit(visitId).enqueue(new BdCallback(this) {
            @Override
            protected void onBusinessSuccess(ResponseBody responseBody) {
                visitBean = responseBody.getContentAs(LuodipeiVisitBean.class);
                fillVisitData();
            }
        });
    }

    private void bindPunchListener() {
        // The punch button first checks the distance instead of punching directly; repunchLocation
        // runs only from inside that check.
        punchCardView.setPunchClickListener(this::checkPunchDistance);
    }

    private void onDialogCloseClick(View v) {
        hideOptionDialog();
    }

    private void onDialogBgClick(View v) {
        hideOptionDialog();
    }

    /**
     * Adds or removes a question index and shows or hides the matching section, then rebuilds the
     * label from the sorted list.
     */
    private void toggleQuestion(int which) {
        if (selectedQuestions.contains(which)) {
            // The cast makes remove match by value; without it remove(int) would remove by
            // position and could drop the wrong entry or go out of bounds.
            selectedQuestions.remove((Integer) which);
            setSectionVisibility(which, View.GONE);
        } else {
            selectedQuestions.add(which);
            setSectionVisibility(which, View.VISIBLE);
        }

        // Example: with [0, 4] selected, toggling 2 gives [0, 2, 4] and the label
        // "未发单站点,单量下降严重站点,众包有缺口" once the trailing comma is cut.
        Collections.sort(selectedQuestions);
        String selectedTitle = "";
        for (Integer index : selectedQuestions) {
            selectedTitle += unsettledQuestions.get(index) + ",";
        }
        // An empty selection keeps endIndex at 0 so substring returns "" instead of failing on -1.
        int endIndex = selectedTitle.length() == 0 ? 0 : selectedTitle.length() - 1;
        tvAreaVisitQuestion.setText(selectedTitle.substring(0, endIndex));
    }

    private void showQuestionDialog(View v) {
        // The current label is passed as the initial names so options already chosen start
        // checked; the dialog stays open for multi-select.
        showOptionDialog("锁定问题", unsettledQuestions, tvAreaVisitQuestion.getText().toString(),
            true, which -> toggleQuestion(which));
    }

    private void toggleGapReason(int which) {
        if (selectedGapReasons.contains(which)) {
            selectedGapReasons.remove((Integer) which);
            // Only the "其他原因" entry shows or hides the free-text field; the other reasons change
            // just the label.
            if (gapReasons.get(which).equals("其他原因")) {
                queKouOtherReason.setVisibility(View.GONE);
            }
        } else {
            selectedGapReasons.add(which);
            if (gapReasons.get(which).equals("其他原因")) {
                queKouOtherReason.setVisibility(View.VISIBLE);
            }
        }

        // Same sort, join and trailing-comma trim as toggleQuestion, applied to the gap reason
        // label.
        Collections.sort(selectedGapReasons);
        String selectedTitle = "";
        for (Integer index : selectedGapReasons) {
            selectedTitle += gapReasons.get(index) + ",";
        }
        int endIndex = selectedTitle.length() == 0 ? 0 : selectedTitle.length() - 1;
        tvQuekouReason.setText(selectedTitle.substring(0, endIndex));
    }

    private void showGapReasonDialog(View v) {
        showOptionDialog("缺口原因", gapReasons, tvQuekouReason.getText().toString(),
            true, which -> toggleGapReason(which));
    }

    /**
     * Checks run in a fixed order and stop at the first failure with a toast. Section fields are
     * written to the bean as each section passes, so a later failure leaves partial writes that
     * the next attempt overwrites.
     */
    private void submitVisit(View v) {
        if (TextUtils.isEmpty(tvAreaVisitMethod.getText().toString())) {
            Toasts.shortToast("请选择拜访方式");
            return;
        }

        // Only an on-site visit needs a punch; switching to the phone option clears the bean's
        // coordinates in onVisitMethodChanged.
        if (visitMethods.get(0).equals(tvAreaVisitMethod.getText().toString())) {
            if ((visitBean.getLat() == 0 || visitBean.getLng() == 0)) {
                Toasts.shortToast("请打卡");
                return;
            }
        }

        // These seven numeric inputs are required because Integer.parseInt reads them
        // unconditionally once every check has passed.
        if (TextUtils.isEmpty(ivStationAreaNo.getText())) {
            Toasts.shortToast(ivStationAreaNo.getCheckToast());
            return;
        }

        if (TextUtils.isEmpty(ivStationArrivalGoodsNo.getText())) {
            Toasts.shortToast(ivStationArrivalGoodsNo.getCheckToast());
            return;
        }

        if (TextUtils.isEmpty(stationActivePersonNo.getText())) {
            Toasts.shortToast(stationActivePersonNo.getCheckToast());
            return;
        }
        if (TextUtils.isEmpty(stationDistributePersonNo.getText())) {
            Toasts.shortToast(stationDistributePersonNo.getCheckToast());
            return;
        }
        if (TextUtils.isEmpty(stationBClientOrderNo.getText())) {
            Toasts.shortToast(stationBClientOrderNo.getCheckToast());
            return;
        }
        if (TextUtils.isEmpty(stationCClientOrderNo.getText())) {
            Toasts.shortToast(stationCClientOrderNo.getCheckToast());
            return;
        }
        if (TextUtils.isEmpty(stationBCOrderRatio.getText())) {
            Toasts.shortToast(stationBCOrderRatio.getCheckToast());
            return;
        }

        String siteDemand = stationDemand.getText().toString();
        // Required, and limited to 100 characters as counted by String.length.
        if (TextUtils.isEmpty(siteDemand) || siteDemand.length() > 100) {
            Toasts.shortToast("请输入100字以内站点需求");
            return;
        }

        String solution = stationSolution.getText().toString();
        if (TextUtils.isEmpty(solution) || solution.length() > 100) {
            Toasts.shortToast("请输入100字以内解决方案");
            return;
        }

        if (selectedQuestions.size() == 0) {
            Toasts.shortToast("请选择锁定问题");
            return;
        }

        // Each selected section is validated and written to the bean; an unselected section has
        // its fields set to "" so stale values from an earlier toggle are not sent.
        if (selectedQuestions.contains(0)) {
            if (TextUtils.isEmpty(stationHasDemand.getText())) {
                Toasts.shortToast("请选择站点是否有运力需求");
                return;
            }

            String noOrderReason = stationNoPublishReason.getText().toString();
            if (TextUtils.isEmpty(noOrderReason) || noOrderReason.length() > 100) {
                Toasts.shortToast(stationNoPublishReason.getHint().toString());
                return;
            }

            // The yes/no answer is stored as the option text shown in the label, not as a boolean.
            visitBean.setIsCapacityDemand(stationHasDemand.getText().toString());
            visitBean.setNotHasOrderReason(noOrderReason);
        } else {
            visitBean.setIsCapacityDemand("");
            visitBean.setNotHasOrderReason("");
        }

        if (selectedQuestions.contains(1)) {
            String complainReason = stationComplainReason.getText().toString();
            if (TextUtils.isEmpty(complainReason) || complainReason.length() > 100) {
                Toasts.shortToast(stationComplainReason.getHint().toString());
                return;
            }
            String complainPerson = stationComplainPerson.getText().toString();
            if (TextUtils.isEmpty(complainPerson) || complainPerson.length() > 100) {
                Toasts.shortToast(stationComplainPerson.getHint().toString());
                return;
            }
            if (TextUtils.isEmpty(stationHasTrain.getText())) {
                Toasts.shortToast("请选择是否现场培训");
                return;
            }

            visitBean.setBeingComplaintReason(complainReason);
            visitBean.setComplaintTransporter(complainPerson);
            visitBean.setIsOnSiteTraining(stationHasTrain.getText().toString());
        } else {
            visitBean.setBeingComplaintReason("");
            visitBean.setComplaintTransporter("");
            visitBean.setIsOnSiteTraining("");
        }

        // This section allows 200 characters, unlike the 100-character limit on the others.
        if (selectedQuestions.contains(2)) {
            String orderDeclineReason = stationOrderDeclineReason.getText().toString();
            if (TextUtils.isEmpty(orderDeclineReason) || orderDeclineReason.length() > 200) {
                Toasts.shortToast("请输入200字以内原因单量下滑原因");
                return;
            }
            visitBean.setOrderReduceReason(orderDeclineReason);
        } else {
            visitBean.setOrderReduceReason("");
        }

        if (selectedQuestions.contains(3)) {
            String lossReason = stationPersonLossReason.getText().toString();
            if (TextUtils.isEmpty(lossReason) || lossReason.length() > 100) {
                Toasts.shortToast("请输入100字以内出勤人数减少原因");
                return;
            }
            if (TextUtils.isEmpty(stationNeedAddPerson.getText())) {
                Toasts.shortToast("请选择是否需要增加众包运力");
                return;
            }

            visitBean.setAttendanceReduceReason(lossReason);
            visitBean.setNeedIncreaseCapacity(stationNeedAddPerson.getText().toString());
        } else {
            visitBean.setAttendanceReduceReason("");
            visitBean.setNeedIncreaseCapacity("");
        }

        // Section 4 is only validated here; its values are copied further down for every
        // submission, selected or not.
        if (selectedQuestions.contains(4)) {
            if (TextUtils.isEmpty(etQuekouNumber.getText().toString())) {
                Toasts.shortToast("请填写缺口数量");
                return;
            }

            if (selectedGapReasons.size() == 0) {
                Toasts.shortToast("请选择缺口原因");
                return;
            }

            // Index 3 is the free-text gap reason, so its text field is required only when that
            // reason is ticked.
            if (selectedGapReasons.contains(3) && TextUtils.isEmpty(queKouOtherReason.getText().toString())) {
                Toasts.shortToast("请填写缺口其他原因");
                return;
            }

            if (TextUtils.isEmpty(etZbzzyNumber.getText().toString())) {
                Toasts.shortToast("请填写众包转自营人数");
                return;
            }
        }

        if (selectedQuestions.contains(5) && TextUtils.isEmpty(etOtherQuestion.getText().toString())) {
            Toasts.shortToast("请填写其他问题");
            return;
        }

        String supplement = stationSupplement.getText().toString();
        // The supplement is optional; only its length is limited.
        if (supplement.length() > 200) {
            Toasts.shortToast("请输入200字以内拜访说明");
            return;
        }

        visitBean.setSupplierId(supplierId);
        // The visit type is saved as the option text, which fillVisitData later compares against
        // visitMethods.get(0).
        visitBean.setVisitType(tvAreaVisitMethod.getText().toString());
        visitBean.setRoadAreasNumber(Integer.parseInt(ivStationAreaNo.getText()));
        visitBean.setDailyGoodsArrivalNumber(Integer.parseInt(ivStationArrivalGoodsNo.getText()));
        visitBean.setSelfActiveNumber(Integer.parseInt(stationActivePersonNo.getText()));
        visitBean.setSelfDispatcherNumber(Integer.parseInt(stationDistributePersonNo.getText()));
        visitBean.setSelfToBCollectOrders(Integer.parseInt(stationBClientOrderNo.getText()));
        visitBean.setSelfToCCollectOrders(Integer.parseInt(stationCClientOrderNo.getText()));
        visitBean.setSelfCollectHumanEfficiency(Integer.parseInt(stationBCOrderRatio.getText()));
        visitBean.setSiteDemand(siteDemand);
        visitBean.setSolution(solution);
        // The lock problem is saved as the comma-joined label; fillVisitData splits it on commas
        // to find which sections to show.
        visitBean.setLockProblem(tvAreaVisitQuestion.getText().toString());
        visitBean.setAddedInfo(supplement);

        // Capacity demand is optional; an empty field is sent as 0.
        if (TextUtils.isEmpty(stationArrivalDemandNo.getText())) {
            visitBean.setCapacityDemandNumber(0);
        } else {
            visitBean.setCapacityDemandNumber(Integer.parseInt(stationArrivalDemandNo.getText()));
        }

        // Gap and transfer fields are copied whatever questions are selected; empty number fields
        // become 0 and empty text is sent as "".
        visitBean.setGapNum(TextUtils.isEmpty(etQuekouNumber.getText().toString()) ? 0 : Integer.parseInt(etQuekouNumber.getText().toString()));
        visitBean.setGapReason(tvQuekouReason.getText().toString());
        visitBean.setGapOther(queKouOtherReason.getText().toString());
        visitBean.setToSelfNum(!TextUtils.isEmpty(etZbzzyNumber.getText().toString()) ?
                Integer.parseInt(etZbzzyNumber.getText().toString()) : 0);
        visitBean.setToSelfPhone(etZbzzyPhone.getText().toString());
        visitBean.setOther(etOtherQuestion.getText().toString());
        visitBean.setToSelf("");
        // The bean is serialized with fastjson; on success the string event "addedLuoDiPeiVisit"
        // goes to the default EventBus before the screen closes.
        BdApi.getRestClientV1().addLandmatchVisit(JSON.toJSONString(visitBean)).enqueue(new BdCallback(this, true) {

            @Override
            protected void onBusinessSuccess(ResponseBody responseBody) {
                Toasts.shortToast("添加成功");
                EventBus.getDefault().post("addedLuoDiPeiVisit");
                finish();
            }
        });
    }

    /**
     * 检查打卡距离，并弹框提醒
     */
    private void checkPunchDistance(View v) {
        // Asks for a fresh location, then compares it with the supplier point; only the success
        // callback acts.
        BdApplication.locationUtil.startLocationWithListener(new LocationUtil.LocationListener() {
            @Override
            public void onLocationSuccess() {
                // AMapUtils.calculateLineDistance returns the straight-line distance in meters
                // between the supplier point and the device location in PhoneInfo.
                float distance = AMapUtils.calculateLineDistance(new LatLng(lat, lng),
                    new LatLng(PhoneInfo.lat, PhoneInfo.lng));
                // Example: with punchRange 2000, a distance of 2500 shows the warning and leaves
                // the bean unchanged, while 1500 records the punch. Zero supplier coordinates
                // always allow the punch.
                if (lng != 0 && lat != 0 && distance >= punchRange) {
                    DialogUtils.showTipsDialogWithTitle(LuodipeiAddRecordActivity.this,
                        R.mipmap.icon_warning, "提示", "当前打卡位置不在商户打卡范围内", "确认", null);
                } else {
                    //可以打卡
                    repunchLocation();
                }
            }

            // Failure, cached and timeout results do nothing, so the previous punch, if any, stays
            // in the bean.
            @Override
            public void onLocationFailed() {

            }

            @Override
            public void onLocationCached() {

            }

            @Override
            public void onLocationTimeout() {

            }
        });
    }

    /**
     * 设置不可编辑文字
     */
    public void setReadonlyText(TextView textView, String content) {
        // Removing the compound drawables clears any side icon, such as a picker arrow, and
        // disabling stops the click listener from opening a picker.
        textView.setCompoundDrawablesWithIntrinsicBounds(null, null, null, null);
        textView.setEnabled(false);
        textView.setText(content);
    }

    /**
     * 设置不可编辑输入框
     */
    public void setReadonlyInput(InputView inputView, String value) {
        // Shows the saved value and turns off editing on the custom input.
        inputView.setInputText(value);
        inputView.setEditable(false);
    }

    /**
     * Index 0 is the on-site method; any other index hides the punch card and clears the punch.
     */
    public void onVisitMethodChanged(int which) {
        if (which == 0) {
            punchCardView.setVisibility(View.VISIBLE);
            if (lng != 0 && lat != 0) {
                LatLng latLng = new LatLng(lat, lng);
                // The map is centred on the supplier only when both coordinates are known.
                punchCardView.setMainPoint(latLng);
            }
            loadPunchRange();
        } else {
            punchCardView.setVisibility(View.GONE);
            // Clearing the bean's coordinates and resetting the punch text means switching back to
            // on-site needs a new punch before submitVisit will accept it.
            visitBean.setLng(0);
            visitBean.setLat(0);
            visitBean.setAddress("");
            punchCardView.setPunchText("点击打卡");
            punchCardView.setAddress("");
        }
    }

    /**
     * Opens the shared bottom sheet and rebuilds one CheckBox per option on every call, so checked
     * state comes only from initNames. In multi-select mode the sheet stays open; otherwise one
     * pick closes it.
     */
    public void showOptionDialog(String title, List<String> options, String initNames,
        boolean multiple, OnSelect onSelect) {
        areaVisitDialogBg.setVisibility(View.VISIBLE);
        Animation slideUp = AnimationUtils.loadAnimation(this, R.anim.slide_in_from_bottom);
        areaVisitDialogContent.startAnimation(slideUp);
        areaVisitDialogContent.setVisibility(View.VISIBLE);

        areaVisitDialogTitle.setText(title);
        rgAreaVisitDialogList.removeAllViews();

        boolean[] selected = new boolean[options.size()];
        for (int i = 0; i < options.size(); i++) {
            CheckBox checkBox = (CheckBox) LayoutInflater.from(this)
                .inflate(R.layout.view_radio_button_visit, null);

            LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
            params.leftMargin = Util.dip2px(this, 15);
            params.rightMargin = Util.dip2px(this, 15);
            checkBox.setLayoutParams(params);

            // The tag holds the option index, which the click handler passes to onSelect.
            checkBox.setTag(i);
            checkBox.setText(options.get(i));

            // initNames is the comma-joined label; matching is by exact option text, so an empty
            // label checks nothing.
            String[] initOptions = initNames.split(",");
            for (String init : initOptions) {
                if (options.get(i).equals(init)) {
                    checkBox.setChecked(true);
                    selected[i] = true;
                }
            }
            int finalI = i;
            // The callback runs before the local flag flips; the explicit setChecked keeps the box
            // in step with the selected array.
            checkBox.setOnClickListener(v -> {
                onSelect.onSelect((Integer) v.getTag());
                selected[finalI] = !selected[finalI];
                ((CheckBox) v).setChecked(selected[finalI]);

                if (!multiple) {
                    hideOptionDialog();
                }
            });
            rgAreaVisitDialogList.addView(checkBox);
        }
    }

    /**
     * Maps a question index to its section layout; indices outside 0 to 5 are ignored.
     */
    public void setSectionVisibility(int section, int visibility) {
        switch (section) {
            case 0:
                llStationNoPublishOrder.setVisibility(visibility);
                break;
            case 1:
                stationServiceBad.setVisibility(visibility);
                break;
            case 2:
                stationOrderDecline.setVisibility(visibility);
                break;
            case 3:
                stationPersonLoss.setVisibility(visibility);
                break;
            case 4:
                zhongbaoLayout.setVisibility(visibility);
                break;
            case 5:
                otherLayout.setVisibility(visibility);
                break;
            default:
                break;
        }
    }

    public void hideOptionDialog() {
        Animation slideDown = AnimationUtils.loadAnimation(this, R.anim.slide_out_from_bottom);
        areaVisitDialogContent.startAnimation(slideDown);
        // Both the sheet and its backdrop are hidden at once, so the backdrop stops catching
        // clicks.
        areaVisitDialogContent.setVisibility(View.GONE);
        areaVisitDialogBg.setVisibility(View.GONE);
    }

    /**
     * Editable mode only: creates the empty bean that the punch code and submitVisit fill in, then
     * attaches each picker and the submit button.
     */
    public void initListeners() {
        visitBean = new LuodipeiVisitBean();
        areaVisitDialogClose.setOnClickListener(this::onDialogCloseClick);
        areaVisitDialogBg.setOnClickListener(this::onDialogBgClick);
        tvAreaVisitMethod.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                // The visit method picker is single-select; each pick updates the label and then
                // shows or hides the punch card.
                showOptionDialog("拜访方式", visitMethods,
                        tvAreaVisitMethod.getText().toString(), false, new OnSelect() {

                            @Override
                            public void onSelect(int which) {
                                tvAreaVisitMethod.setText(visitMethods.get(which));
                                onVisitMethodChanged(which);
                            }
                        });
            }
        });

        tvAreaVisitQuestion.setOnClickListener(this::showQuestionDialog);

        // The three yes/no pickers only set their label text; submitVisit later reads that text.
        stationHasDemand.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                showOptionDialog("站点是否有运力需求", yesNoOptions,
                        stationHasDemand.getText().toString(), false,
                        new OnSelect() {
                            @Override
                            public void onSelect(int which) {
                                stationHasDemand.setText(yesNoOptions.get(which));
                            }
                        });
            }
        });

        stationHasTrain.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                showOptionDialog("是否现场培训", yesNoOptions,
                        stationHasTrain.getText().toString(), false,
                        new OnSelect() {
                            @Override
                            public void onSelect(int which) {
                                stationHasTrain.setText(yesNoOptions.get(which));
                            }
                        });
            }
        });

        stationNeedAddPerson.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                showOptionDialog("需要增加众包运力", yesNoOptions,
                        stationNeedAddPerson.getText().toString(), false,
                        new OnSelect() {
                            @Override
                            public void onSelect(int which) {
                                stationNeedAddPerson.setText(yesNoOptions.get(which));
                            }
                        });
            }
        });

        tvQuekouReason.setOnClickListener(this::showGapReasonDialog);

        tvCommit.setOnClickListener(this::submitVisit);
    }

    /**
     * Read-only mode: hides the submit button and shows every field disabled; a null response
     * hides the whole content area.
     */
    public void fillVisitData() {
        tvCommit.setVisibility(View.GONE);

        if (visitBean == null) {
            llContent.setVisibility(View.GONE);
            return;
        }

        tvSiteName.setVisibility(View.VISIBLE);
        tvSiteName.setText(visitBean.getSupplierName() + "(" + visitBean.getSupplierId() + ")");
        llVisitTime.setVisibility(View.VISIBLE);
        tvLuodipeiVisitTime.setText(visitBean.getCreateTime());

        setReadonlyText(tvAreaVisitMethod, visitBean.getVisitType());
        // The punch map is shown only when the saved type equals the on-site option.
        if (visitMethods.get(0).equals(visitBean.getVisitType())) {
            showPunchLocation();
        }
        setReadonlyInput(ivStationAreaNo, String.valueOf(visitBean.getRoadAreasNumber()));
        setReadonlyInput(ivStationArrivalGoodsNo,
                String.valueOf(visitBean.getDailyGoodsArrivalNumber()));
        setReadonlyInput(stationActivePersonNo, String.valueOf(visitBean.getSelfActiveNumber()));
        setReadonlyInput(stationDistributePersonNo,
                String.valueOf(visitBean.getSelfDispatcherNumber()));
        setReadonlyInput(stationBClientOrderNo,
                String.valueOf(visitBean.getSelfToBCollectOrders()));
        setReadonlyInput(stationCClientOrderNo,
                String.valueOf(visitBean.getSelfToCCollectOrders()));
        setReadonlyInput(stationBCOrderRatio,
                String.valueOf(visitBean.getSelfCollectHumanEfficiency()));
        setReadonlyInput(stationArrivalDemandNo,
                String.valueOf(visitBean.getCapacityDemandNumber()));

        setReadonlyText(stationDemand, visitBean.getSiteDemand());
        setReadonlyText(stationSolution, visitBean.getSolution());

        setReadonlyText(tvAreaVisitQuestion, visitBean.getLockProblem());
        // Each comma-separated name is matched against unsettledQuestions by exact text, so only
        // sections named in the saved string become visible.
        String[] questions = visitBean.getLockProblem().split(",");
        for (String q : questions) {
            if (!TextUtils.isEmpty(q)) {
                for (int i = 0; i < unsettledQuestions.size(); i++) {
                    if (unsettledQuestions.get(i).equals(q)) {
                        setSectionVisibility(i, View.VISIBLE);
                    }
                }
            }
        }

        // The free-text gap field is revealed when the saved reason text contains "其他", which
        // covers the "其他原因" option.
        if (visitBean.getGapReason().contains("其他")) {
            queKouOtherReason.setVisibility(View.VISIBLE);
        }

        setReadonlyText(stationHasDemand, visitBean.getIsCapacityDemand());
        setReadonlyText(stationNoPublishReason, visitBean.getNotHasOrderReason());
        setReadonlyText(stationComplainReason, visitBean.getBeingComplaintReason());
        setReadonlyText(stationComplainPerson, visitBean.getComplaintTransporter());
        setReadonlyText(stationHasTrain, visitBean.getIsOnSiteTraining());
        setReadonlyText(stationOrderDeclineReason, visitBean.getOrderReduceReason());
        setReadonlyText(stationPersonLossReason, visitBean.getAttendanceReduceReason());
        setReadonlyText(stationNeedAddPerson, visitBean.getNeedIncreaseCapacity());
        setReadonlyText(etQuekouNumber, "" + visitBean.getGapNum());
        setReadonlyText(tvQuekouReason, visitBean.getGapReason());
        setReadonlyText(etZbzzyNumber, "" + visitBean.getToSelfNum());
        // The transfer phone row is hidden when the saved value is empty.
        etZbzzyPhone.setVisibility(TextUtils.isEmpty(visitBean.getToSelfPhone()) ? View.GONE : View.VISIBLE);
        setReadonlyText(etZbzzyPhone, visitBean.getToSelfPhone());
        setReadonlyText(etOtherQuestion, visitBean.getOther());
        setReadonlyText(queKouOtherReason,visitBean.getGapOther());

        // An empty supplement hides its whole block instead of showing a blank disabled field.
        if (TextUtils.isEmpty(visitBean.getAddedInfo())) {
            llStationSupplement.setVisibility(View.GONE);
        } else {
            setReadonlyText(stationSupplement, visitBean.getAddedInfo());
        }
    }

    @Override
    protected int contentView() {
        return R.layout.activity_luodipei_addvisit;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // Extras are read before either mode starts because the listeners, punch check and
        // submission all use these fields.
        supplierId = getIntentExtras().getLong("supplierId");
        editable = getIntentExtras().getBoolean("editable");
        lng = getIntentExtras().getDouble("lng");
        lat = getIntentExtras().getDouble("lat");

        // The editable mode wires the form; the read-only mode only fetches and displays, so no
        // listener or empty bean is created there.
        if (editable) {
            setTitle("新增拜访");
            initListeners();
            bindPunchListener();
        } else {
            setTitle("拜访详情");
            loadVisitDetail();
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // The map view gets the lifecycle callbacks it needs through PunchCardView's public
        // mapView field.
        if (punchCardView.mapView != null)
            punchCardView.mapView.onDestroy();
    }

    @Override
    protected void onPause() {
        super.onPause();
        punchCardView.mapView.onPause();
    }

    @Override
    protected void onResume() {
        super.onResume();
        punchCardView.mapView.onResume();
    }

    /**
     * Receives the index, within the options list given to showOptionDialog, of the option that
     * was clicked.
     */
    private interface OnSelect {

        void onSelect(int which);
    }
}
