/*
 * Runs a map-based visit entry form that works in two modes chosen by the "pageStatus" extra. In
 * mode 1 (new entry), onCreate restores any saved draft through fillForm(null) and starts
 * autoSaveHandler, which calls save() every 2 seconds. save() writes the form values plus the
 * punch coordinates and address into one preferences entry keyed by the class's simple name.
 * Submitting checks for a punch address, validates the form, uploads photos, swaps their local
 * paths for URLs and posts through addAgentTour. On success the finished flag makes onDestroy
 * delete the draft. In mode 2, the record for "id" is fetched with getAgentTourDetail and shown
 * with the submit button hidden and every control locked.
 */
package com.rallevex.bdtool.mvp.maincustomer.kavisit.wuliudailishang;

import android.app.Activity;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;

import butterknife.BindView;
import butterknife.OnClick;

import com.alibaba.fastjson.JSON;
import com.amap.api.maps.MapView;
import com.amap.api.maps.model.LatLng;
import com.amap.api.services.geocoder.RegeocodeResult;
import com.velvafen.mobile.library.pojo.ResponseBody;
import com.rallevex.bdtool.R;
import com.rallevex.bdtool.base.BaseToolbarActivity;
import com.rallevex.bdtool.entity.kavisit.WuLiuDaiLiShangFNAddVisitBean;
import com.rallevex.bdtool.http.BdApi;
import com.rallevex.bdtool.http.callback.BdCallback;
import com.rallevex.bdtool.utils.DialogUtils;
import com.rallevex.bdtool.utils.FormUtils;
import com.rallevex.bdtool.utils.Utils;
import com.rallevex.bdtool.view.PunchCardView;
import com.rallevex.bdtool.view.TakePhotoView;
import com.rallevex.bdtool.view.form.FormControl;
import com.rallevex.bdtool.view.form.TitleContainerView;
import com.pelbeza.commons.tools.Container;
import com.pelbeza.commons.tools.DevUtil;
import com.pelbeza.commons.tools.Toasts;

import java.util.List;
import java.util.Map;

public class WuLiuDaiLiShangFuNengAddVisitActivity extends BaseToolbarActivity {


    /**
     * The map view inside this card gets its resume, pause and destroy calls from this activity's
     * matching lifecycle methods.
     */
    @BindView(R.id.punch_card)
    PunchCardView punchCard;
    @BindView(R.id.bt_submit)
    Button btSubmit;
    List<FormControl> formControls;
    /**
     * 1 means new entry with draft autosave, and 2 means read-only detail; any other value,
     * including the 0 that getInt returns when the extra is missing, gets neither behaviour.
     */
    int pageStatus;
    /**
     * Stays null until a punch's reverse-geocode callback or a draft restore sets it, and submit
     * refuses to proceed while it is empty.
     */
    private String address = null;
    /**
     * Set by a punch, a draft restore (0 when the draft lacks "lat") or a detail load; fillForm
     * draws the previous-punch marker only when this is positive.
     */
    private double latitude;
    private double longitude;
    /**
     * Is -1 from createIntent and is only read when the detail is fetched in mode 2.
     */
    long visitId;
    TakePhotoView takePhotoView;

    /**
     * Holds at most one draft for this screen, because every read and write uses the same key, the
     * class's simple name.
     */
    SharedPreferences preferences = Container.getPreference("daojiavisitv2");

    /**
     * Runs a self-rescheduling loop in which each message saves and then posts the next one 2000
     * ms later. The null check, together with onDestroy clearing the field, ends the loop.
     */
    Handler autoSaveHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            if (autoSaveHandler != null) {
                save();
                autoSaveHandler.sendEmptyMessageDelayed(1, 2000);
                DevUtil.d("autosave", "正在保存");
            }
        }
    };

    /**
     * Opens the screen in new-entry mode, with status 1 and id -1.
     */
    public static Intent createIntent(Activity activity) {
        Intent intent = new Intent(activity, WuLiuDaiLiShangFuNengAddVisitActivity.class);
        intent.putExtra("pageStatus", 1);
        intent.putExtra("id", -1L);
        return intent;
    }

    public static Intent createIntentWithStatus(Activity activity, int pageStatus, long id) {
        Intent intent = new Intent(activity, WuLiuDaiLiShangFuNengAddVisitActivity.class);
        intent.putExtra("pageStatus", pageStatus);
        intent.putExtra("id", id);
        return intent;
    }

    @Override
    protected int contentView() {
        return R.layout.activity_wuliu_daili_funeng;
    }

    /**
     * The draft is removed only when a submit succeeded. Otherwise the last autosave stays and is
     * restored the next time the screen opens in mode 1.
     */
    @Override
    protected void onDestroy() {
        super.onDestroy();
        MapView mapView = punchCard.mapView;
        if (null != mapView) {
            mapView.onDestroy();
        }
        // The autosave loop is stopped before preferences is nulled, so no queued save runs
        // against a null store.
        if (autoSaveHandler != null) {
            autoSaveHandler.removeCallbacksAndMessages(null);
            autoSaveHandler = null;
        }
        if (preferences != null) {
            if (finished) {
                preferences.edit().remove(this.getClass().getSimpleName()).commit();
            }
            preferences = null;
        }
    }

    @Override
    protected void onPause() {
        super.onPause();
        punchCard.mapView.onPause();
    }

    @Override
    protected void onResume() {
        super.onResume();
        punchCard.mapView.onResume();
    }

    /**
     * Stores the reverse-geocoded address from a punch and passes it to the card with true.
     */
    private void showFormattedAddress(RegeocodeResult result) {
        this.address = result.getRegeocodeAddress().getFormatAddress();
        punchCard.updateAddress(address, true);

    }

    /**
     * When the card has a location, the coordinates are copied at once, but the address arrives
     * later through the asynchronous reverse-geocode. A submit before that callback still finds
     * the address empty and asks for a punch.
     */
    private void onPunchCardClick(View v) {
        if (punchCard.getLocation() != null) {
            DialogUtils.showTipsDialogWithTitle(this, R.mipmap.icon_pass, "提示", "打卡成功!", "我知道了", null);
            latitude = punchCard.getLatlng().latitude;
            longitude = punchCard.getLatlng().longitude;
            punchCard.getCurrentAddress(result -> showFormattedAddress(result));
        } else {
            DialogUtils.showTipsDialogWithTitle(this, R.mipmap.icon_warning, "提示", "打卡失败!请重试", "我知道了", null);
        }

    }

    /**
     * The order of steps is punch check, form validation, bean build, then photo upload.
     * Coordinates are copied into the bean from the fields because the form controls don't carry
     * them, and the upload callback continues in submitWithPics.
     */
    @OnClick(R.id.bt_submit)
    public void onSubmitClick(View v) {
        formControls = FormUtils.getFormControls(this);
        if (TextUtils.isEmpty(address)) {
            Toasts.shortToast("请打卡");
            return;
        }
        if (!FormUtils.validateForm(formControls)) {
            return;
        }
        WuLiuDaiLiShangFNAddVisitBean visitRegisterBean = FormUtils.getFormBean(WuLiuDaiLiShangFNAddVisitBean.class, formControls);
        visitRegisterBean.setLat(latitude);
        visitRegisterBean.setLon(longitude);
        // 提交照片
        Utils.uploadPhotos(this, (success, urls) -> submitWithPics(visitRegisterBean, success, urls), visitRegisterBean.getPics());
    }

    /**
     * If the upload fails, nothing is posted and the user can press submit again. If it succeeds,
     * the bean's local photo paths are replaced through mapLocalPathsToUrls before posting.
     */
    private void submitWithPics(WuLiuDaiLiShangFNAddVisitBean bean, boolean success, List urls) {
        if (!success) {
            Toasts.shortToast("照片上传失败,请重试");
            return;
        }
        // 转换后的Url
        bean.setPics(Utils.mapLocalPathsToUrls(bean.getPics(), urls));
        submitVisit(bean);
    }

    /**
     * Used on the detail path, where the address is rebuilt from the stored coordinates; the card
     * is updated only when geocoding yields a non-empty address.
     */
    private void applyFormattedAddress(RegeocodeResult result) {
        this.address = result.getRegeocodeAddress().getFormatAddress();
        if (!TextUtils.isEmpty(address)) {
            punchCard.setAddress(address);
        }
    }

    /**
     * Places a photo picker at index 1 of the control keyed "he_ying_zhao_pian", but only when
     * that control is a TitleContainerView. Its form key "pics" ties its value to the bean's pics.
     * onCreate calls this before any fillForm.
     */
    public void initPhotoView() {
        takePhotoView = new TakePhotoView(this, 1, 30, 1);
        FormControl formControl = FormUtils.findControlByKey(FormUtils.getFormControls(this), "he_ying_zhao_pian");
        if (formControl != null && formControl instanceof TitleContainerView) {
            ((TitleContainerView) formControl).addContentAt(takePhotoView, 1);
        }
        takePhotoView.setFormKey("pics");
        takePhotoView.setViewTitle("合影");
    }

    /**
     * Results that are not RESULT_OK are ignored, and the rest go to the shared photo handler
     * together with takePhotoView.
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (resultCode != RESULT_OK) return;
        FormUtils.handlePhotoResult(this, takePhotoView, requestCode, data);
    }

    /**
     * A null bean means the saved draft is used; otherwise the bean is round-tripped through JSON
     * into a map, so both sources reach fillFormValues in the same key/value shape.
     */
    public void fillForm(WuLiuDaiLiShangFNAddVisitBean bean) {
        Map<String, Object> map = null;
        if (bean == null)
            map = JSON.parseObject(preferences.getString(this.getClass().getSimpleName(), "")).getInnerMap();
        else
            map = JSON.parseObject(JSON.toJSONString(bean)).getInnerMap();
        if (map != null) {
            if (bean == null) {
                // These read the "punchAddress", "lat" and "lon" keys that save() writes. Numbers
                // go through toString and then Double.valueOf, so a stored 31.2 becomes "31.2" and
                // then 31.2, while a missing key falls back to "0" and gives 0.0.
                address = (String) Utils.mapGetOr(map, "punchAddress", "");
                latitude = Double.valueOf(Utils.mapGetOr(map, "lat", "0").toString());
                longitude = Double.valueOf(Utils.mapGetOr(map, "lon", "0").toString());
                punchCard.setAddress(address);
            } else {
                latitude = bean.getLat();
                longitude = bean.getLon();
                // In detail mode the address is recovered asynchronously by reverse-geocoding the
                // loaded coordinates.
                punchCard.getAddressAt(new LatLng(latitude, longitude), result -> applyFormattedAddress(result));
            }
            // The marker is left out in detail mode and whenever latitude is not positive; for
            // example, a draft saved before any punch has lat 0 and gets no marker.
            if (latitude > 0 && pageStatus != 2) {
                punchCard
                        .addPunchMarker(
                                new LatLng(latitude, longitude),
                                "上次打卡点",
                                R.color.text_gray,
                                R.mipmap.map_road_node);
            }
            // Refreshes formControls, which the mode-2 callback in onCreate then iterates to lock
            // every control.
            formControls = FormUtils.getFormControls(this);
            FormUtils.fillFormValues(formControls, map);
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setTitle("代理商赋能拜访");
        pageStatus = getIntentExtras().getInt("pageStatus");
        visitId = getIntentExtras().getLong("id");
        punchCard
                .setPunchClickListener(v -> onPunchCardClick(v));
        initPhotoView();
        // Both branches start autosave; when a draft exists it is restored first, so the first
        // save 2 seconds later writes the restored values back.
        if (pageStatus == 1) {
            if (preferences.getString(this.getClass().getSimpleName(), null) != null) {
                fillForm(null);
                autoSaveHandler.sendEmptyMessageDelayed(1, 2000);
            } else {
                autoSaveHandler.sendEmptyMessageDelayed(1, 2000);
            }
        }
        // After the detail fills the form, the punch point is shown at the loaded coordinates,
        // which fillForm has just set.
        if (pageStatus == 2) {
            btSubmit.setVisibility(View.GONE);
            BdApi.getRestClientV1().getAgentTourDetail(visitId).enqueue(new BdCallback(this, true) {
                @Override
                protected void onBusinessSuccess(ResponseBody responseBody) {
                    WuLiuDaiLiShangFNAddVisitBean bean = responseBody.getContentAs(WuLiuDaiLiShangFNAddVisitBean.class);
                    fillForm(bean);
                    punchCard.showPunchPoint(false, new LatLng(latitude, longitude));
                    for (FormControl control : formControls) {
                        control.setEditable(false);
                    }
                }
            });
        }
    }

    /**
     * Only a business success sets finished and closes the screen; otherwise the screen and its
     * draft stay in place.
     */
    public void submitVisit(WuLiuDaiLiShangFNAddVisitBean bean) {
        BdApi.getRestClientV1().addAgentTour(bean).enqueue(new BdCallback() {
            @Override
            protected void onBusinessSuccess(ResponseBody responseBody) {
                finished = true;
                Toasts.shortToast("添加成功");
                DevUtil.d("autosave", "finish");
                finish();
            }
        });
    }

    /**
     * Called every 2 seconds by the autosave loop. It reads the form with false as the second
     * argument and adds the punch fields that fillForm(null) reads back, and commit writes
     * synchronously.
     */
    public void save() {
        formControls = FormUtils.getFormControls(this);
        Map<String, Object> formValuesUnCheck = FormUtils.getFormValues(formControls, false);
        DevUtil.d("autosave", JSON.toJSONString(FormUtils.getFormValues(formControls, false)));
        formValuesUnCheck.put("lat", latitude);
        formValuesUnCheck.put("lon", longitude);
        formValuesUnCheck.put("punchAddress", address);
        preferences.edit().putString(this.getClass().getSimpleName(), JSON.toJSONString(formValuesUnCheck)).commit();
    }

    /**
     * Becomes true only in submitVisit's success callback, and onDestroy reads it to decide
     * whether to delete the draft.
     */
    boolean finished = false;
}
