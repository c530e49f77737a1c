/*
 * Screen for creating, viewing and changing one supplier's competitor record: competitor type,
 * freight rule text and screenshots, average fee, coupon type and discount, subsidy note and
 * screenshots, and daily order count. onCreate reads the launch extras and builds two photo views,
 * then picks editing mode when no record was passed and viewing mode otherwise.
 * loadCompetitionTypes fetches competitor types and then coupon types, and in viewing mode it
 * fills the form read-only. The right button either switches viewing to editing or runs
 * validateAndSubmit, which uploads the photos plus merged images and hands the results to
 * submitRival by position. A successful submit calls loadDetail, which reloads the record and
 * returns to viewing mode.
 */
package com.rallevex.bdtool.mvp.maincustomer.coupon;

import android.app.Activity;
import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import butterknife.BindView;

import com.alibaba.fastjson.JSON;
import com.velvafen.mobile.library.pojo.ResponseBody;
import com.rallevex.bdtool.BdApplication;
import com.rallevex.bdtool.R;
import com.rallevex.bdtool.base.BaseToolbarActivity;
import com.rallevex.bdtool.entity.CompetitionInfoBean;
import com.rallevex.bdtool.entity.IdNameBean;
import com.rallevex.bdtool.http.BdApi;
import com.rallevex.bdtool.http.callback.BdCallback;
import com.rallevex.bdtool.utils.DialogUtils;
import com.rallevex.bdtool.utils.UploadPhotoTask;
import com.rallevex.bdtool.utils.Utils;
import com.rallevex.bdtool.view.TakePhotoView;
import com.pelbeza.commons.tools.BaseAsyncTask;
import com.pelbeza.commons.tools.Toasts;
import com.pelbeza.commons.tools.Util;

import java.io.File;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import org.json.JSONException;

//竞对信息,包括新建,查看,修改
public class RivalInfoActivity extends BaseToolbarActivity {
    @BindView(R.id.tv_rival_tips)
    TextView tvRivalTips;
    @BindView(R.id.tv_rival_left)
    TextView tvRivalLeft;
    @BindView(R.id.tv_rival_right)
    TextView tvRivalRight;
    @BindView(R.id.rival_scroll)
    ScrollView scrollView;
    @BindView(R.id.tv_rival_compare)
    TextView tvRivalCompare;
    @BindView(R.id.et_rival_freight_fee)
    EditText etRivalFreightFee;
    @BindView(R.id.et_rival_freight_input)
    EditText etRivalFreightInput;
    @BindView(R.id.tv_rival_coupon_type)
    TextView tvRivalCouponType;
    @BindView(R.id.et_discount_input)
    EditText etDiscountInput;
    @BindView(R.id.et_subsidy_input)
    EditText etSubsidyInput;
    @BindView(R.id.et_ordercount_input)
    EditText etOrdercountInput;
    @BindView(R.id.tv_order_after_fee)
    TextView tvOrderAfterFee;
    @BindView(R.id.tv_discount_prefix)
    TextView tvDiscountPrefix;
    @BindView(R.id.tv_discount_suffix)
    TextView tvDiscountSuffix;

    @BindView(R.id.photo_subsidy_shot_layout)
    LinearLayout photoSubsidyShotLayout;
    @BindView(R.id.photo_fee_rule_layout)
    LinearLayout photoFeeRuleLayout;

    @BindView(R.id.tv_rival_valid_date)
    TextView tvRivalValidDate;

    /**
     * Built in onCreate and added to their layouts rather than bound; one holds freight-rule
     * photos, the other subsidy screenshots.
     */
    TakePhotoView freightRulePhotoView;
    TakePhotoView subsidyPhotoView;

    /**
     * Null means a new record is being created; loadDetail replaces it with the server copy after
     * a successful submit.
     */
    private CompetitionInfoBean competitionInfo;
    /**
     * Maps a competitor type id, as a string key, to its display name. It stays null until the
     * first request in loadCompetitionTypes succeeds, and showCompetitorDialog does nothing while
     * it is null.
     */
    private Map<String, Object> competitionTypeMap;
    /**
     * Filled once, after both type requests succeed. The right button will not enter editing while
     * it is empty, and setFormEnabled looks names up in it by position.
     */
    List<IdNameBean> couponTypes = new ArrayList<>();

    /**
     * 模式, 0为编辑模式: 点击提交是新建
     * 1为显示模式: 点击提交时修改模式
     * 2为只读模式
     */
    private final int modeEditing = 0;
    private final int modeViewing = 1;
    private final int modeReadOnly = 2;
    /**
     * Starts as editing or viewing in onCreate, moves from viewing to editing on the right button,
     * becomes read-only after loading when editable equals modeReadOnly, and returns to viewing in
     * loadDetail.
     */
    private int pageMode; //页面模式

    /**
     * 竞对类型
     */
    int competitionType;

    /**
     * 优惠券类型
     */
    int couponType;
    int customerType = 0;//商户类型
    long supplierId = 0;
    double distance = 0;
    /**
     * Compared only with modeReadOnly: when it equals 2, a viewed record can never be switched to
     * editing and both bottom buttons are hidden.
     */
    int editable = 0;

    /**
     * The extra keys must match those read in onCreate; passing a null competitionInfo opens the
     * screen to create a new record.
     */
    public static Intent getLaunchIntent(Activity activity, CompetitionInfoBean competitionInfo, long supplierId,
                                         int customerType, double distance, int editable) {
        Intent intent = new Intent(activity, RivalInfoActivity.class);
        intent.putExtra("competitionInfoBean", competitionInfo);
        intent.putExtra("customerType", customerType);
        intent.putExtra("supplierId", supplierId);
        intent.putExtra("distance", distance);
        intent.putExtra("editable", editable);
        return intent;
    }

    @Override
    protected int contentView() {
        return R.layout.activity_rivalinfo;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Missing numeric extras read back as 0, so a caller that skips them gets supplierId 0 and
        // distance 0.
        competitionInfo = getIntentExtras().getParcelable("competitionInfoBean");
        customerType = getIntentExtras().getInt("customerType");
        editable = getIntentExtras().getInt("editable");
        supplierId = getIntentExtras().getLong("supplierId");
        distance = getIntentExtras().getDouble("distance");

        // Asynchronous; the form fields for a viewed record are filled only when both type lists
        // arrive, not in this method.
        loadCompetitionTypes();

        //竞对费用规则
        freightRulePhotoView = new TakePhotoView(this, this, supplierId, 10, customerType);
        photoFeeRuleLayout.addView(freightRulePhotoView);
        freightRulePhotoView.setSelectMaterial(false);
        freightRulePhotoView.getPhotoTaker().setMaxSize(1600);

        //竞对补贴截图
        subsidyPhotoView = new TakePhotoView(this, this, supplierId, 20, customerType);
        photoSubsidyShotLayout.addView(subsidyPhotoView);
        subsidyPhotoView.setSelectMaterial(false);
        subsidyPhotoView.getPhotoTaker().setMaxSize(1600);

        freightRulePhotoView.setMaxPhotos(3, "");
        subsidyPhotoView.setMaxPhotos(3, "");

        // Only the viewing branch preloads type ids and photos from the record; the text fields
        // are filled later by setFormEnabled.
        if (competitionInfo == null) {
            pageMode = modeEditing;
            setTitle("\u65b0\u589e\u7ade\u5bf9\u4fe1\u606f");
        } else {
            pageMode = modeViewing;
            setTitle("\u67e5\u770b\u7ade\u5bf9\u4fe1\u606f");
            tvRivalLeft.setText("\u8fd4\u56de");
            tvRivalRight.setText("\u4fee\u6539");

            competitionType = competitionInfo.getBiddingType();
            couponType = competitionInfo.getBiddingCouponType();

            //运费规则截图
            String[] pics1 = competitionInfo.getBiddingFreightRulePic().split(";");
            // URLs are stored joined by ';', and empty pieces are skipped, so "a;;b" adds two
            // photos and an empty string adds none.
            for (String picUrl : pics1) {
                if (!TextUtils.isEmpty(picUrl))
                    freightRulePhotoView.addPhotoUrl(picUrl);
            }
            String[] pics2 = competitionInfo.getBiddingSupplierSubsidyPic().split(";");
            for (String picUrl : pics2) {
                if (!TextUtils.isEmpty(picUrl))
                    subsidyPhotoView.addPhotoUrl(picUrl);
            }
        }
        tvRivalTips.setVisibility(View.VISIBLE);
        tvRivalTips.setText("\u63d0\u793a: \u5546\u6237\u5728\u8fbe\u8fbe\u5355\u5747\u8ddd\u79bb(\u8fd130\u65e5)" + distance
                + "\u516c\u91cc");

        tvRivalRight.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Entering editing needs the coupon types loaded, because setFormEnabled reads
                // names from couponTypes; in editing the same button submits instead.
                if (pageMode == modeViewing && !couponTypes.isEmpty() && editable != modeReadOnly) {
                    tvRivalLeft.setText("\u53d6\u6d88");
                    tvRivalRight.setText("\u63d0\u4ea4");
                    // pageMode must change before setFormEnabled runs, since updateDiscountLabels
                    // inside it enables the discount input only when pageMode is editing.
                    pageMode = modeEditing;
                    setFormEnabled(true);
                    setTitle("\u4fee\u6539\u7ade\u5bf9\u4fe1\u606f");
                } else if (pageMode == modeEditing) {
                    validateAndSubmit();
                }
            }
        });

        tvRivalLeft.setOnClickListener(view -> closeActivity(view));

        tvRivalCompare.setOnClickListener(view -> showCompetitorDialog(view));

        tvRivalCouponType.setOnClickListener(view -> showCouponTypeDialog(view));

        // Letting the scroll view take focus before its children gives focus somewhere to land
        // when the touch listener clears it from an input.
        scrollView.setDescendantFocusability(ViewGroup.FOCUS_BEFORE_DESCENDANTS);
        scrollView.setFocusable(true);
        scrollView.setFocusableInTouchMode(true);
        scrollView.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View view, MotionEvent motionEvent) {
                // Clear focus on touch
                view.clearFocus();
                // Returning false leaves the touch unconsumed, so the view still scrolls normally.
                return false;
            }
        });
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Cancelled picks and camera shots are ignored; only RESULT_OK results reach the photo
        // views.
        if (resultCode != RESULT_OK) return;

        // Routes the result by request code to whichever photo view launched the album or camera;
        // each view's taker has its own codes.
        if (freightRulePhotoView != null && (requestCode == freightRulePhotoView.getPhotoTaker().getAlbumRequestCode() || requestCode == freightRulePhotoView.getPhotoTaker().getCameraRequestCode())) {
            if (requestCode == freightRulePhotoView.getPhotoTaker().getAlbumRequestCode()) {
                // An album pick has no camera file of its own, so the origin path is reset before
                // compressing.
                freightRulePhotoView.getPhotoTaker().setOriginFilePath("");
            }
            // Compression runs off the main thread, and only afterwards is the compressed file key
            // added to the view; the Boolean result is not used.
            new BaseAsyncTask<Void, Void, Boolean>(this) {
                @Override
                protected void onPostException(Exception ex) {
                    ex.printStackTrace();
                }

                @Override
                protected void onPostWork(Boolean result) {
                    String photoFileKey = freightRulePhotoView.getPhotoTaker().getCompressPhotoFileKey();
                    freightRulePhotoView.addPhoto(photoFileKey);
                }

                @Override
                protected Boolean workInBackground(Void... voids) {
                    freightRulePhotoView.getPhotoTaker().compressPhoto(RivalInfoActivity.this, data);
                    return null;
                }
            }.exec();
        }
        // Same handling as above for the subsidy screenshots view.
        if (subsidyPhotoView != null && (requestCode == subsidyPhotoView.getPhotoTaker().getAlbumRequestCode() || requestCode == subsidyPhotoView.getPhotoTaker().getCameraRequestCode())) {
            if (requestCode == subsidyPhotoView.getPhotoTaker().getAlbumRequestCode()) {
                subsidyPhotoView.getPhotoTaker().setOriginFilePath("");
            }
            new BaseAsyncTask<Void, Void, Boolean>(this) {
                @Override
                protected void onPostException(Exception ex) {
                    ex.printStackTrace();
                }

                @Override
                protected void onPostWork(Boolean result) {
                    String photoFileKey = subsidyPhotoView.getPhotoTaker().getCompressPhotoFileKey();
                    subsidyPhotoView.addPhoto(photoFileKey);
                }

                @Override
                protected Boolean workInBackground(Void... voids) {
                    subsidyPhotoView.getPhotoTaker().compressPhoto(RivalInfoActivity.this, data);
                    return null;
                }
            }.exec();
        }
    }

    /**
     * 校验和提交
     */
    public void validateAndSubmit() {
        // Checks run in form order and stop at the first failure with a toast, so only one message
        // shows at a time.
        if (competitionType == 0) {
            Toasts.shortToast("\u8bf7\u9009\u62e9\u5bf9\u6807\u7ade\u5bf9");
            return;
        }
        String feeRule = etRivalFreightInput.getText().toString().trim();
        if (TextUtils.isEmpty(feeRule)) {
            Toasts.shortToast("\u8bf7\u586b\u5199\u7ade\u5bf9\u8fd0\u8d39\u89c4\u5219");
            return;
        }

        // The limit is 100 characters after trimming, for example 101 characters is rejected.
        if (feeRule.length() > 100) {
            Toasts.shortToast("\u7ade\u5bf9\u8fd0\u8d39\u89c4\u5219\u5b57\u6570\u4e0d\u80fd\u5927\u4e8e100\u5b57");
            return;
        }

        if (freightRulePhotoView.getPhotoFileKeyList().size() <= 0) {
            Toasts.shortToast("\u8bf7\u81f3\u5c11\u4e0a\u4f20\u4e00\u5f20\u7ade\u5bf9\u8fd0\u8d39\u89c4\u5219\u622a\u56fe");
            return;
        }

        String feeValue = etRivalFreightFee.getText().toString().trim();
        if (TextUtils.isEmpty(feeValue)) {
            Toasts.shortToast("\u8bf7\u586b\u5199\u7ade\u5bf9\u5355\u5747\u8fd0\u8d39");
            return;
        }

        // For competitor type 7, the coupon type, discount and subsidy-screenshot checks are
        // skipped, matching the fields updateCouponViews disables.
        if (couponType == 0 && competitionType != 7) {
            Toasts.shortToast("\u8bf7\u9009\u62e9\u7ade\u5bf9\u5238\u79cd");
            return;
        }

        String discountValue = etDiscountInput.getText().toString().trim();
        // A discount is required only for coupon types 1 and 2; type 3 and any other id pass with
        // an empty field.
        if ((couponType == 1 || couponType == 2) && TextUtils.isEmpty(discountValue) && competitionType != 7) {
            Toasts.shortToast("\u8bf7\u586b\u5199\u4f18\u60e0\u529b\u5ea6");
            return;
        }

        String subsidyComment = etSubsidyInput.getText().toString().trim();
        if (subsidyComment.length() > 100) {
            Toasts.shortToast("\u7ade\u5bf9\u5546\u6237\u8865\u8d34\u8bf4\u660e\u4e0d\u80fd\u5927\u4e8e100\u5b57");
            return;
        }

        if (subsidyPhotoView.getPhotoFileKeyList().size() <= 0 && competitionType != 7) {
            Toasts.shortToast("\u8bf7\u81f3\u5c11\u4e0a\u4f20\u4e00\u5f20\u7ade\u5bf9\u8865\u8d34\u622a\u56fe");
            return;
        }

        String orderCountValue = etOrdercountInput.getText().toString().trim();
        if (TextUtils.isEmpty(orderCountValue)) {
            Toasts.shortToast("\u8bf7\u586b\u5199\u6b64\u5546\u6237\u65e5\u5747\u603b\u5355\u91cf");
            return;
        }


        //收集和上传图片
        List<String> pathList = new ArrayList<>();
        // Upload list layout: freight files, then the freight merge when there are two or more,
        // then subsidy files, then the subsidy merge when there are two or more.
        for (String feeKey : freightRulePhotoView.getPhotoFileKeyList()) {
            File file = BdApplication.getInstance().getDiskCache().getFile(feeKey);
            if (file != null && file.exists())
                pathList.add(file.getAbsolutePath());
        }


        // The merge is computed even for a single photo but appended only when there are several;
        // a lone photo serves as its own merged image in submitRival.
        int freightRuleCount = freightRulePhotoView.getPhotoFileKeyList().size();
        String mergeFreightRulePic = Utils.mergePictures(2, pathList);
        if (freightRuleCount > 1) {
            pathList.add(mergeFreightRulePic);
        }

        //补贴截图
        int subCount = subsidyPhotoView.getPhotoFileKeyList().size();
        for (String subKey : subsidyPhotoView.getPhotoFileKeyList()) {
            File file = BdApplication.getInstance().getDiskCache().getFile(subKey);
            if (file != null && file.exists())
                pathList.add(file.getAbsolutePath());
        }
        if (!Util.isEmpty(pathList)) {
            // Subsidy paths start after the freight photos plus their merge. For example, 3
            // freight and 2 subsidy photos give [f1,f2,f3,fm,s1,s2], so subsidy starts at 4 and
            // the subsidy merge then lands at index 6; these offsets hold when every key produced
            // a path.
            int subIndex1 = freightRuleCount == 1 ? freightRuleCount : (freightRuleCount + 1);
            List<String> subList = pathList.subList(subIndex1, pathList.size());
            String mergeSubsidyPic = Utils.mergePictures(2, subList);
            if (subCount > 1) {
                pathList.add(mergeSubsidyPic);
            }
        }

        // The callback passes the counts and trimmed field values captured here, so later edits to
        // the form do not change what is sent.
        new UploadPhotoTask(this, pathList, (isOk, photoBeanList) -> submitRival
                (freightRuleCount, subCount, feeRule, feeValue, discountValue, subsidyComment, orderCountValue, isOk, photoBeanList))
                .exec();

    }

    /**
     * Reads upload results by the positions built in validateAndSubmit. Freight URLs come first,
     * then their merge when the count exceeds 1, then subsidy URLs, then their merge when the
     * count exceeds 1 as the last entry.
     */
    private void submitRival(int freightRuleCount, int subCount,
                             String feeRule, String feeValue,
                             String discountValue, String subsidyComment, String orderCountValue,
                             boolean isOk, List<UploadPhotoTask.UpPhotoBean> photoBeanList) {
        // A failed upload has already shown its error, and its result list may be short.
        if (!isOk) {
            return;
        }
        String freightRulePic = "";
        String mergeFreightRulePic = "";
        if (freightRuleCount > 0) {
            // With 3 freight photos, entries 0..2 are the originals joined by ';' and entry 3 is
            // the merged image.
            List<UploadPhotoTask.UpPhotoBean> subList = photoBeanList.subList(0, freightRuleCount);
            List<String> urlList = new ArrayList<>();
            for (UploadPhotoTask.UpPhotoBean bean : subList) {
                urlList.add(bean.getUrl());
            }
            freightRulePic = Utils.join(";", urlList.toArray(new CharSequence[urlList.size()]));
            if (freightRuleCount == 1) {
                mergeFreightRulePic = subList.get(0).getUrl();
            } else {
                // 合成图紧跟在运费规则原图之后
                mergeFreightRulePic = photoBeanList.get(freightRuleCount).getUrl();
            }
        }
        String subsidySupplierPic = "";
        String mergeSubsidySupplierPic = "";
        if (subCount > 0) {
            // Continuing the 3 and 2 example, 7 results give sub = 4 and an end of 6, so entries 4
            // and 5 are the subsidy originals and entry 6 is their merge.
            int sub = freightRuleCount == 1 ? 1 : (freightRuleCount + 1);
            int subTo = photoBeanList.size();
            List<UploadPhotoTask.UpPhotoBean> subList
                    = photoBeanList.subList(sub, subCount == 1 ? subTo : (subTo - 1));
            List<String> urlList = new ArrayList<>();
            for (UploadPhotoTask.UpPhotoBean bean : subList) {
                urlList.add(bean.getUrl());
            }
            subsidySupplierPic = Utils.join(";", urlList.toArray(new CharSequence[urlList.size()]));
            if (subCount == 1) {
                mergeSubsidySupplierPic = subList.get(0).getUrl();
            } else {
                mergeSubsidySupplierPic = photoBeanList.get(photoBeanList.size() - 1).getUrl();
            }
        }


        // The fee and order count are parsed from the text fields here; an empty discount is sent
        // as 0.0 and the coupon type as a string.
        BdApi.getRestClientV1().addCompetitionInfo(supplierId, competitionType, feeRule, freightRulePic,
                Double.valueOf(feeValue),
                "" + couponType,
                TextUtils.isEmpty(discountValue) ? 0.0 : Double.valueOf(discountValue), subsidyComment, subsidySupplierPic, Integer.valueOf(orderCountValue),
                mergeFreightRulePic, mergeSubsidySupplierPic
        ).enqueue(new BdCallback(this, true) {
            @Override
            protected void onBusinessSuccess(ResponseBody responseBody) {
                Toasts.shortToast("\u63d0\u4ea4\u6210\u529f");
                // Reloading the record swaps in the saved copy and puts the form back into
                // read-only viewing.
                loadDetail();
            }
        });
    }

    private void closeActivity(View view) {
        this.finish();
    }

    public void onCompetitorPicked(List<IdNameBean> idNameBeans) {
        applyCompetitor(idNameBeans);

    }

    /**
     * Uses only the first picked entry, so an empty list throws; updateCouponViews then locks or
     * unlocks the coupon and subsidy fields for the new type.
     */
    private void applyCompetitor(List<IdNameBean> idNameBeans) {
        competitionType = idNameBeans.get(0).getId();
        tvRivalCompare.setText(idNameBeans.get(0).getName());
        updateCouponViews();
    }

    private void showCompetitorDialog(View view) {
        // Rebuilds the choice list on every open from the map and marks the entry whose name
        // equals the current label as checked.
        if (competitionTypeMap != null) {
            List<IdNameBean> beanList = new ArrayList<>();
            for (String id : competitionTypeMap.keySet()) {
                IdNameBean nameBean = new IdNameBean(Integer.valueOf(id), (String) competitionTypeMap.get(id));
                if (tvRivalCompare.getText().toString().equals(nameBean.getName())) {
                    nameBean.setCheck(true);

                } else {
                    nameBean.setCheck(false);
                }
                beanList.add(nameBean);
            }
            DialogUtils.showIdNameChoiceDialog(this, "\u9009\u62e9\u7ade\u5bf9", beanList, false, new RivalSubsidySelectListener(this));
        }
    }

    public void onCouponTypePicked(List<IdNameBean> idNameBeans) {
        applyCouponType(idNameBeans);

    }

    /**
     * Uses the first picked entry; the discount labels follow the new coupon type immediately.
     */
    private void applyCouponType(List<IdNameBean> idNameBeans) {
        IdNameBean idNameBean = idNameBeans.get(0);
        updateDiscountLabels(idNameBean.getId());
        couponType = idNameBean.getId();
        tvRivalCouponType.setText(idNameBean.getName());
    }

    private void showCouponTypeDialog(View view) {
        DialogUtils.showIdNameChoiceDialog(this, "\u9009\u62e9\u7ade\u5bf9\u5238\u79cd", couponTypes, false, new RivalPhotoSelectListener(this));


    }

    /**
     * 启用或禁止表单输入
     */
    public void setFormEnabled(boolean enabled) {
        // Needs a non-null competitionInfo; it is called only for a viewed or reloaded record.
        // Every field is reset from the stored record, so switching to editing discards nothing
        // but shows the saved values.
        updateCouponViews();

        etRivalFreightInput.setEnabled(enabled);
        etRivalFreightInput.setText(competitionInfo.getBiddingFreightRule());
        setViewEnabledStyle(etRivalFreightInput, enabled);

        tvRivalCompare.setEnabled(enabled);
        if (competitionTypeMap != null) {
            tvRivalCompare.setText((String) competitionTypeMap.get("" + competitionInfo.getBiddingType()));
        }
        setViewEnabledStyle(tvRivalCompare, enabled);

        etRivalFreightFee.setEnabled(enabled);
        etRivalFreightFee.setText("" + competitionInfo.getBiddingDeliverFeeAvg());
        setViewEnabledStyle(etRivalFreightFee, enabled);

        // Coupon type and subsidy fields stay disabled for competitor type 7 even when the form is
        // enabled.
        tvRivalCouponType.setEnabled(enabled && competitionType != 7);
        // Looks the name up at index couponType - 1, so it assumes coupon ids start at 1 and
        // follow the order of couponTypes; 0 shows a blank label.
        tvRivalCouponType.setText(couponType == 0 ? "" : couponTypes.get(couponType - 1).getName());
        setViewEnabledStyle(tvRivalCouponType, enabled && competitionType != 7);

        // The discount input's enabled state is not set directly here; it comes from
        // updateCouponViews above and from this call, which enables it only when pageMode is
        // editing.
        updateDiscountLabels(competitionInfo.getBiddingCouponType());
        etDiscountInput.setText("" + competitionInfo.getBiddingDiscount());
        setViewEnabledStyle(etDiscountInput, enabled);

        etSubsidyInput.setEnabled(enabled && competitionType != 7);
        etSubsidyInput.setText(competitionInfo.getBiddingSupplierSubsidyComment());
        setViewEnabledStyle(etSubsidyInput, enabled && competitionType != 7);

        etOrdercountInput.setEnabled(enabled);
        etOrdercountInput.setText("" + competitionInfo.getTotalFinishOrder());
        setViewEnabledStyle(etOrdercountInput, enabled);

        tvOrderAfterFee.setVisibility(View.VISIBLE);
        tvOrderAfterFee.setText("\u7ade\u5bf9\u8865\u8d34\u540e\u5355\u5747\u4ef7\u683c "
                + competitionInfo.getBiddingAfterDeliverFeeAvg() + " \u5143");

        freightRulePhotoView.setEditAble(enabled);
        subsidyPhotoView.setEditAble(enabled && competitionType != 7);
        if (enabled) {
            freightRulePhotoView.setMaxPhotos(3, "");
            if (competitionType != 7)
                subsidyPhotoView.setMaxPhotos(3, "");
        } else {
            // In read-only display, the photo limit equals the number of stored URLs. Splitting an
            // empty string still yields one element, so that case is corrected to 0; for example
            // "a;b" gives 2.
            int rule = competitionInfo.getBiddingFreightRulePic().split(";").length;
            if (rule == 1 && TextUtils.isEmpty(competitionInfo.getBiddingFreightRulePic()))
                rule = 0;
            int subsidy = competitionInfo.getBiddingSupplierSubsidyPic().split(";").length;
            if (subsidy == 1 && TextUtils.isEmpty(competitionInfo.getBiddingSupplierSubsidyPic()))
                subsidy = 0;
            freightRulePhotoView.setMaxPhotos(rule, "");
            subsidyPhotoView.setMaxPhotos(subsidy, "");
        }

        if (!TextUtils.isEmpty(competitionInfo.getBiddingValidDate())) {
            tvRivalValidDate.setVisibility(View.VISIBLE);
            tvRivalValidDate.setText("\u5f53\u524d\u7ade\u5bf9\u4fe1\u606f\u6709\u6548\u81f3" + competitionInfo.getBiddingValidDate());
        } else {
            tvRivalValidDate.setVisibility(View.GONE);
        }
    }

    public void loadCompetitionTypes() {
        if (competitionTypeMap == null) {
            BdApi.getRestClientV1().getBiddingTypes().enqueue(new BdCallback(this, true) {
                @Override
                protected void onBusinessSuccess(ResponseBody responseBody) {
                    // The response content is a JSON object whose keys are type ids and whose
                    // values are names.
                    competitionTypeMap = JSON.parseObject(responseBody.getContent()).getInnerMap();

                    // Coupon types are requested only after competitor types succeed, so both
                    // lists are ready when the form is filled below.
                    BdApi.getRestClientV1().getCouponTypes(supplierId).enqueue(new BdCallback() {
                        @Override
                        protected void onBusinessSuccess(ResponseBody responseBody) {
                            Map<String, Object> couponTypeMap = JSON.parseObject(responseBody.getContent()).getInnerMap();
                            for (String id : couponTypeMap.keySet()) {
                                IdNameBean nameBean = new IdNameBean(Integer.valueOf(id), (String) couponTypeMap.get(id));
                                couponTypes.add(nameBean);
                            }
                            // Only a viewed record is filled here; a new record keeps its empty
                            // form. When editable equals modeReadOnly, the buttons are hidden so
                            // the page can never reach editing.
                            if (pageMode == modeViewing) {
                                updateCouponViews();
                                setFormEnabled(false);
                                if (editable == modeReadOnly) {
                                    pageMode = modeReadOnly;
                                    tvRivalLeft.setVisibility(View.GONE);
                                    tvRivalRight.setVisibility(View.GONE);
                                }
                            }
                        }
                    });

                }
            });
        }


    }

    public void loadDetail() {
        // Fetches the supplier's current record after a submit and switches the page back to
        // read-only viewing with the new data.
        BdApi.getRestClientV1().getCompetitionInfoSupplier(supplierId).enqueue(new BdCallback() {
            @Override
            protected void onBusinessSuccess(ResponseBody body) {
                try {
                    body.getContentAsObject().getDouble("distanceThirtyAvg");
                } catch (JSONException e) {
                    e.printStackTrace();
                }
                competitionInfo = body.getContentChildAs("competitionInfoVO", CompetitionInfoBean.class);
                pageMode = modeViewing;
                setTitle("\u67e5\u770b\u7ade\u5bf9\u4fe1\u606f");
                tvRivalLeft.setText("\u8fd4\u56de");
                tvRivalRight.setText("\u4fee\u6539");
                setFormEnabled(false);

            }
        });
    }

    /**
     * 设置文本可编辑与不可编辑（灰色背景）时的显示样式
     */
    public void setViewEnabledStyle(TextView view, boolean isEnabled) {
        // Only EditText views get the background swap; labels change text colour only.
        if (isEnabled) {
            if (view instanceof EditText) {
                Drawable drawable = getResources().getDrawable(R.drawable.bg_e3e3e3_stroke_round);
                view.setBackgroundDrawable(drawable);
            }
            view.setTextColor(getResources().getColor(R.color.c_333333));
        } else {
            if (view instanceof EditText) {
                Drawable drawable = getResources().getDrawable(R.drawable.bg_e3e3e3_stroke_round_grayback);
                view.setBackgroundDrawable(drawable);
            }
            view.setTextColor(getResources().getColor(R.color.c_999999));
        }
    }

    /**
     * 更新券种和补贴截图可选择状态, 竞对为其他时不可选
     */
    public void updateCouponViews() {
        // For type 7, the coupon type is reset to 0 and the subsidy photos and inputs are cleared,
        // so validateAndSubmit and submitRival send no coupon or subsidy data.
        if (competitionType == 7) {
            couponType = 0;
            subsidyPhotoView.setMaxPhotos(0, "");
            subsidyPhotoView.clearPhotos();
            subsidyPhotoView.setEditAble(false);
            tvRivalCouponType.setEnabled(false);
            tvRivalCouponType.setText("");
            setViewEnabledStyle(tvRivalCouponType, false);
            etSubsidyInput.setEnabled(false);
            etSubsidyInput.setText("");
            setViewEnabledStyle(etSubsidyInput, false);
            etDiscountInput.setEnabled(false);
            etDiscountInput.setText("");
            setViewEnabledStyle(etDiscountInput, false);
        } else {
            // Re-enables the coupon and subsidy controls but leaves their text, so switching from
            // type 7 back to another type starts with empty fields.
            subsidyPhotoView.setMaxPhotos(3, "");
            subsidyPhotoView.setEditAble(true);
            tvRivalCouponType.setEnabled(true);
            setViewEnabledStyle(tvRivalCouponType, true);
            etSubsidyInput.setEnabled(true);
            setViewEnabledStyle(etSubsidyInput, true);
            etDiscountInput.setEnabled(true);
            setViewEnabledStyle(etDiscountInput, true);
        }

    }

    public void updateDiscountLabels(int couponType) {
        // All three discount views are greyed unless pageMode is editing, whatever the coupon
        // type.
        setViewEnabledStyle(tvDiscountPrefix, pageMode == modeEditing);
        setViewEnabledStyle(etDiscountInput, pageMode == modeEditing);
        setViewEnabledStyle(tvDiscountSuffix, pageMode == modeEditing);

        // Types 1 and 2 set their own prefix, hint and suffix and enable input only in editing;
        // type 3 disables it. Any other id leaves the texts and input state as they were.
        switch (couponType) {
            case 1:
                tvDiscountPrefix.setText("\u7ade\u5bf9\u4f18\u60e0\u529b\u5ea6, \u4f18\u60e0");
                etDiscountInput.setEnabled(pageMode == modeEditing);
                etDiscountInput.setHint("\u8bf7\u8f93\u5165\u6570\u5b57");
                tvDiscountSuffix.setText(" \u5143");
                break;
            case 2:
                tvDiscountPrefix.setText("\u7ade\u5bf9\u4f18\u60e0\u529b\u5ea6, \u6253");
                etDiscountInput.setHint("\u8bf7\u8f93\u5165\u6570\u5b57");
                etDiscountInput.setEnabled(pageMode == modeEditing);
                tvDiscountSuffix.setText(" \u6298(\u5982:9.5\u6298)");

                break;
            // Type 3 needs no discount value, which is why validateAndSubmit requires one only for
            // types 1 and 2.
            case 3:
                etDiscountInput.setEnabled(false);
                setViewEnabledStyle(tvDiscountPrefix, false);
                setViewEnabledStyle(etDiscountInput, false);
                setViewEnabledStyle(tvDiscountSuffix, false);
                break;
        }
    }
}
