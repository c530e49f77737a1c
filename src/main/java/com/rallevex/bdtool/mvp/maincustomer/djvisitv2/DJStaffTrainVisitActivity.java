/*
 * Records a training visit: the user picks a training session, punches in on a map near its
 * location, fills in aim, content and feedback, attaches a photo and submits. pageStatus selects
 * the mode. Status 1, from createAddIntent, is an editable new visit whose draft is autosaved to
 * shared preferences every two seconds and restored on the next open; status 2 is a read-only view
 * of a saved record loaded from the server by id. selectedShop, latitude, longitude and
 * punchAddress are shared by the picker, punch, draft and submit paths. showSelectedShop resets
 * the punch fields, so each restore of them runs after it.
 */
package com.rallevex.bdtool.mvp.maincustomer.djvisitv2;

import android.app.Activity;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.alibaba.fastjson.JSON;
import com.amap.api.maps.AMapUtils;
import com.amap.api.maps.model.LatLng;
import com.amap.api.services.geocoder.RegeocodeResult;
import com.velvafen.mobile.library.pojo.ResponseBody;
import com.rallevex.bdtool.R;
import com.rallevex.bdtool.base.BaseToolbarActivity;
import com.rallevex.bdtool.entity.newdjvisit.DJTrainVisitDetail;
import com.rallevex.bdtool.entity.newdjvisit.TrainListBean;
import com.rallevex.bdtool.http.BdApi;
import com.rallevex.bdtool.http.callback.BdCallback;
import com.rallevex.bdtool.utils.DialogUtils;
import com.rallevex.bdtool.utils.FormUtils;
import com.rallevex.bdtool.utils.UploadPhotoTask;
import com.rallevex.bdtool.utils.Utils;
import com.rallevex.bdtool.view.PunchCardView;
import com.rallevex.bdtool.view.TakePhotoView;
import com.rallevex.bdtool.view.form.FormControl;
import com.rallevex.bdtool.view.form.InputCountView;
import com.rallevex.bdtool.view.form.InputView;
import com.pelbeza.commons.tools.Container;
import com.pelbeza.commons.tools.DevUtil;
import com.pelbeza.commons.tools.Toasts;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.List;
import java.util.Map;

public class DJStaffTrainVisitActivity extends BaseToolbarActivity {

    @BindView(R.id.tv_add_train)
    TextView tvAddTrain;
    @BindView(R.id.punch_card_new_train)
    PunchCardView punchCardNewTrain;
    @BindView(R.id.icv_new_train_content)
    InputCountView icvNewTrainContent;
    @BindView(R.id.icv_new_train_feedback)
    InputCountView icvNewTrainFeedback;
    @BindView(R.id.ll_photo_layout)
    LinearLayout llPhotoLayout;
    @BindView(R.id.ll_select_supplier_layout)
    LinearLayout llSelectSupplierLayout;
    @BindView(R.id.train_aim)
    InputView trainAim;
    @BindView(R.id.bt_new_train_submit)
    Button btNewTrainSubmit;
    TakePhotoView takePhotoView;
    TrainListBean selectedShop;
    List<FormControl> formControls;
    /**
     * Stays null until a punch or a restored draft sets it, and submission refuses to proceed
     * while it is null.
     */
    private String punchAddress = null;
    /**
     * Request code for the session picker. onActivityResult compares against it to tell a picker
     * result from other results.
     */
    private int requestCode = 1234;
    /**
     * These are the coordinates of the punch, not of the session. A value of 0 means no punch, and
     * fillForm relies on that when deciding whether to draw the last punch marker.
     */
    private double latitude, longitude;
    int pageStatus;
    long visitId;
    /**
     * Draft store: the form values live under the class's simple name, and the chosen session
     * under that name plus "shop".
     */
    SharedPreferences prefs = Container.getPreference("daojiavisitv2");
    public static Intent createAddIntent(Activity context) {
        return createIntentWithStatus(context, 1, -1L);
    }

    /**
     * id is the record to load when status is 2. The add path passes -1 because no record exists
     * yet.
     */
    public static Intent createIntentWithStatus(Activity context, int status, long id) {
        Intent intent = new Intent(context, DJStaffTrainVisitActivity.class);
        intent.putExtra("pageStatus", status);
        intent.putExtra("id", id);
        return intent;
    }

    private void applyRegeocodeAddress(RegeocodeResult result) {
        punchAddress = result.getRegeocodeAddress().getFormatAddress();
        punchCardNewTrain.setAddress(punchAddress);
    }

    /**
     * A punch needs three things in order: a chosen session, a position within 500 m of it, and a
     * current location. For example, a distance of 620 m shows the warning and stops, while 300 m
     * goes on to record the punch.
     */
    private void onPunchClick(View view) {
        if (selectedShop == null) {
            Toasts.shortToast("请先添加培训场次");
            return;
        }
        // Punching is only allowed within 500 m of the training location
        float distance = AMapUtils.calculateLineDistance(new LatLng(punchCardNewTrain.getLatlng().latitude, punchCardNewTrain.getLatlng().longitude), new LatLng(selectedShop.getLat(), selectedShop.getLng()));
        if (distance > 500) {
            DialogUtils.showTipsDialogWithTitle(this, R.mipmap.icon_warning, "提示", "当前位置距离培训位置大于500米,无法打卡,请移动到培训位置附近后重试!", "我知道了", null);
            return;
        }
        if (punchCardNewTrain.getLocation() != null) {
            DialogUtils.showTipsDialogWithTitle(this, R.mipmap.icon_pass, "提示", "打卡成功!", "我知道了", null);
            // The punch coordinates are stored before the address lookup, so they are set even if
            // reverse geocoding never returns.
            latitude = punchCardNewTrain.getLatlng().latitude;
            longitude = punchCardNewTrain.getLatlng().longitude;
            punchCardNewTrain.getCurrentAddress(result -> applyRegeocodeAddress(result));
        } else {
            DialogUtils.showTipsDialogWithTitle(this, R.mipmap.icon_warning, "提示", "打卡失败!请重试", "我知道了", null);
        }
    }

    /**
     * Unlike applyRegeocodeAddress, this leaves the shown address untouched when the lookup yields
     * an empty address.
     */
    private void updateAddressFromResult(RegeocodeResult result) {
        punchAddress = result.getRegeocodeAddress().getFormatAddress();
        if (!TextUtils.isEmpty(punchAddress)) {
            punchCardNewTrain.setAddress(punchAddress);
        }
    }

    public void initPhotoView() {
        takePhotoView = new TakePhotoView(this, 1, 10, 1);
        llPhotoLayout.addView(takePhotoView);
        takePhotoView.setFormKey("picPath");
        takePhotoView.setViewTitle("拜访合影");
    }

    /**
     * A null bean restores the local draft, and a non-null bean fills the page from a saved
     * record. Both paths turn their source into a key-value map, which FormUtils writes into the
     * form controls.
     */
    public void fillForm(DJTrainVisitDetail bean) {
        Map<String, Object> innerMap;

        //处理自动保存
        if (bean == null) {
            innerMap = JSON.parseObject(prefs.getString(getClass().getSimpleName(),"")).getInnerMap();
        }else{
            //处理详情
            innerMap = JSON.parseObject(JSON.toJSONString(bean)).getInnerMap();
        }
        if (innerMap != null) {
            if (bean == null) {
                // The punch fields are restored only when a session was also saved. They are set
                // after showSelectedShop, which would otherwise reset them to unpunched.
                if (prefs.getString(getClass().getSimpleName() + "shop", null) != null) {
                    selectedShop = JSON.parseObject(prefs.getString(getClass().getSimpleName() + "shop", ""), TrainListBean.class);
                    showSelectedShop(selectedShop);
                    punchAddress = (String) Utils.mapGetOr(innerMap, "punchAddress", "");
                    // Going through toString lets Double.valueOf accept whatever numeric type the
                    // JSON parser produced, as well as the "0" fallback.
                    latitude = Double.valueOf(Utils.mapGetOr(innerMap, "lat", "0").toString());
                    longitude = Double.valueOf(Utils.mapGetOr(innerMap, "lon", "0").toString());
                    punchCardNewTrain.setAddress(punchAddress);
                }
            }else{
                selectedShop = new TrainListBean();
                // The record's creation time, a millisecond timestamp, is turned into a display
                // string for the session card.
                selectedShop.setCreateTime(new SimpleDateFormat("yyyy年MM月dd日 hh:mm").format(new Date(bean.getCreateTime())));
                selectedShop.setShopName(bean.getShopName());
                selectedShop.setShopId(bean.getShopId());
                selectedShop.setVenderId(bean.getVendorId());
                selectedShop.setVenderName(bean.getVendorName());
                selectedShop.setShopAddress(bean.getShopAddress());
                selectedShop.setLat(bean.getLat());
                selectedShop.setLng(bean.getLon());
                showSelectedShop(selectedShop);
                latitude = bean.getLat();
                longitude = bean.getLon();
                // In detail mode the punch address comes from reverse geocoding the saved
                // coordinates rather than from stored text.
                punchCardNewTrain.getAddressAt(new LatLng(latitude, longitude), result -> updateAddressFromResult(result));
            }
            // Draws the previous punch point only when one exists (latitude above 0) and the page
            // is not in view-only mode.
            if (latitude > 0 && pageStatus != 2) {
                punchCardNewTrain.addPunchMarker(new LatLng(latitude, longitude), "上次打卡点", R.color.text_gray, R.mipmap.map_road_node);
            }
            // The controls are looked up here, and detail mode later uses this list to make every
            // control read-only.
            formControls = FormUtils.getFormControls(this);
            FormUtils.fillFormValues(formControls, innerMap);
        }
    }


    /**
     * Sends the session's identity and location, the punch coordinates, the three form answers and
     * the first uploaded photo URL in one request, so list must hold at least one URL. On success
     * the submitted flag lets onDestroy delete the draft.
     */
    public void submitVisit(List<String> list) {
        BdApi.getRestClientV1()
                .addTrainInfo(selectedShop.getId(),
                        selectedShop.getShopId(),
                        selectedShop.getShopName(),
                        selectedShop.getShopAddress(),
                        selectedShop.getVenderId(),
                        selectedShop.getVenderName(),
                        selectedShop.getLat(),
                        selectedShop.getLng(),
                        latitude,
                        longitude,
                        (Integer) trainAim.getFormValue(true),
                        icvNewTrainContent.getText(),
                        icvNewTrainFeedback.getText(),
                        list.get(0),
                        selectedShop.getCityId(),
                        selectedShop.getCreateTime()
                )
                .enqueue(new BdCallback(this, true) {
                    @Override protected void onBusinessSuccess(ResponseBody response) {
                        submitted=true;
                        Toasts.shortToast("添加成功");
                        finish();
                    }
                });
    }

    /**
     * Replaces the session card with one for bean and resets the punch state, so the user has to
     * punch again after switching sessions. In detail mode the map main point and the switch
     * action are left out.
     */
    public void showSelectedShop(TrainListBean bean) {
        llSelectSupplierLayout.removeAllViews();
        TrainListHolder holder = new TrainListHolder();
        if (pageStatus!=2)
            punchCardNewTrain.setMainPoint(new LatLng(bean.getLat(),bean.getLng()));
        llSelectSupplierLayout.addView(holder.getConvertView(bean));
        punchAddress=null;
        latitude=0;
        longitude=0;
        punchCardNewTrain.setAddress("暂未打卡");
        holder.setSwitchShopClickListener(new View.OnClickListener() {
            @Override public void onClick(View view) {
                startActivityForResult(SelectTrainListActivity.createIntent(DJStaffTrainVisitActivity.this), requestCode);
            }
        });
        holder.setSwitchShopText("切换场次");
        holder.setSwitchShopVisible(pageStatus!=2);
    }

    @Override protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // A cancelled picker changes nothing.
        if (resultCode != RESULT_OK){
            return;
        }
        // Only the picker result replaces the session. Every OK result, this one included, is then
        // passed to the photo handler along with its request code.
        if (requestCode == this.requestCode) {
            selectedShop = data.getParcelableExtra("trainshop");
            showSelectedShop(selectedShop);
        }
        FormUtils.handlePhotoResult(this, takePhotoView, requestCode, data);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setTitle("拉新培训拜访");
        pageStatus = getIntentExtras().getInt("pageStatus");
        visitId = getIntentExtras().getLong("id");
        punchCardNewTrain.setPunchClickListener(view -> onPunchClick(view));
        tvAddTrain.setOnClickListener(new View.OnClickListener() {
            @Override public void onClick(View view) {
                startActivityForResult(SelectTrainListActivity.createIntent(DJStaffTrainVisitActivity.this), requestCode);
            }
        });

        initPhotoView();

        // Only new visits autosave. An existing draft is restored first, and the first save runs
        // two seconds after the screen opens.
        if (pageStatus == 1) {
            if (prefs.getString(getClass().getSimpleName(), null) != null) {
                fillForm(null);
                autoSaveHandler.sendEmptyMessageDelayed(1, 2000);
            } else {
                autoSaveHandler.sendEmptyMessageDelayed(1, 2000);
            }
        }


        // Detail mode hides submit and loads the record. It locks the form controls only after
        // fillForm, because formControls is set inside fillForm.
        if (pageStatus == 2) {
            btNewTrainSubmit.setVisibility(View.GONE);
            BdApi.getRestClientV1().getTrainRecordDetail(visitId).enqueue(new BdCallback(this, true) {
                @Override protected void onBusinessSuccess(ResponseBody response) {
                    DJTrainVisitDetail bean = response.getContentAs(DJTrainVisitDetail.class);
                    fillForm(bean);
                    punchCardNewTrain.showPunchPoint(false, new LatLng(latitude, longitude));
                    for (FormControl formControl : formControls) {
                        formControl.setEditable(false);
                    }
                }
            });
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Releases the map, the autosave loop and the draft store. The draft is deleted only after
        // a successful submit, so a page left without submitting keeps its draft for next time.
        if (punchCardNewTrain.mapView != null) {
            punchCardNewTrain.mapView.onDestroy();
        }
        if (autoSaveHandler!=null){
            // Removing pending messages ends the loop, since handleMessage queues a new message
            // each time it runs.
            autoSaveHandler.removeCallbacksAndMessages(null);
            autoSaveHandler=null;
        }
        if (prefs!=null) {
            if (submitted) {
                prefs.edit().remove(getClass().getSimpleName()).commit();
                prefs.edit().remove(getClass().getSimpleName() + "shop").commit();
            }
            prefs=null;
        }
    }
    @Override
    protected void onPause() {
        super.onPause();
        // The map view has to follow the activity's pause and resume calls.
        punchCardNewTrain.mapView.onPause();
    }

    @Override
    protected void onResume() {
        super.onResume();
        punchCardNewTrain.mapView.onResume();
    }

    @Override protected int contentView() {
        return R.layout.activity_dj_addvisit_stafftrain;
    }

    @OnClick(R.id.bt_new_train_submit)
    public void onSubmitClick(View view) {

        // Checks run in order: session chosen, then punched, then form valid. Only then are photos
        // uploaded, and the visit is sent only when the upload succeeds, using the returned URLs.
        formControls = FormUtils.getFormControls(this);

        if (selectedShop==null){
            Toasts.shortToast("请添加培训场次");
            return;
        }
        if (punchAddress==null){
            Toasts.shortToast("请打卡后提交");
            return;
        }

        if (punchAddress==null){
            Toasts.shortToast("请打卡后提交");
            return;
        }

        if (!FormUtils.validateForm(formControls)) {
            return;
        }

        Utils.uploadPhotos(this, new UploadPhotoTask.OnPhotoUploadListener() {

            @Override public void onUploadResult(boolean success, List<UploadPhotoTask.UpPhotoBean> list) {
                if (success)
                    submitVisit(Utils.getUrlsFromBeans(list));
            }
        }, takePhotoView.getPhotoFileKeyList());
    }

    // Saves the form draft every two seconds
    Handler autoSaveHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            // One message starts a self-repeating loop: after saving, it queues the next message,
            // and only the removal in onDestroy stops it.
            save();
            autoSaveHandler.sendEmptyMessageDelayed(1, 2000);
            DevUtil.d("autosave", "正在保存");
        }
    };

    /**
     * Set by a successful submit. onDestroy reads it to decide whether to drop the draft.
     */
    boolean submitted=false;
    /**
     * Collects the current form values, adds the punch coordinates and address, and writes them as
     * JSON. The session is written separately and only once one is chosen, and fillForm restores
     * the punch fields only when that session entry exists.
     */
    public void save(){
        formControls = FormUtils.getFormControls(this);
        Map<String, Object> innerMap=FormUtils.getFormValues(formControls,false);
        innerMap.put("lat", latitude);
        innerMap.put("lon", longitude);
        innerMap.put("punchAddress",punchAddress);
        prefs.edit().putString(getClass().getSimpleName(), JSON.toJSONString(innerMap)).commit();
        if (selectedShop!=null){
            prefs.edit().putString(getClass().getSimpleName() + "shop", JSON.toJSONString(selectedShop)).commit();
        }

    }

}
