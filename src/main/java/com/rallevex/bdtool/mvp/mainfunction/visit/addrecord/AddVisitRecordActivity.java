/*
 * Drives a form that records a visit to a supplier. It reads the supplier from the launching
 * intent and builds a presenter, which reads form values back through getters such as
 * getTargetName, getVisitAim and getSelectedVisitType. Choices of aim, accompanying person, visit
 * type, supplier and material are made in child activities keyed by request code. Only the
 * material result is handled here; every other result goes to the presenter. One rule,
 * updateCommitState, is re-run after text edits, radio changes, location outcomes and child
 * results, and it alone sets whether the commit button is enabled. Photos live in a three-column
 * MaterialAdapter grid, and a per-material count map feeds the progress prompt.
 */
package com.rallevex.bdtool.mvp.mainfunction.visit.addrecord;

import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.os.Handler;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.core.app.ActivityOptionsCompat;
import androidx.recyclerview.widget.DefaultItemAnimator;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;
import butterknife.OnTextChanged;
import butterknife.OnTouch;

import com.velvafen.mobile.library.pojo.PhoneInfo;
import com.rallevex.bdtool.R;
import com.rallevex.bdtool.base.BaseToolbarActivity;
import com.rallevex.bdtool.constants.CustomerType;
import com.rallevex.bdtool.entity.AccompanyBd;
import com.rallevex.bdtool.entity.Aim;
import com.rallevex.bdtool.entity.MaterialType;
import com.rallevex.bdtool.entity.SupplierBasicInfo;
import com.rallevex.bdtool.entity.SupplierInfoBean;
import com.rallevex.bdtool.entity.UnSettledSupplier;
import com.rallevex.bdtool.entity.VisitTypeBean;
import com.rallevex.bdtool.mvp.maincustomer.detail.NewVisitListActivity;
import com.rallevex.bdtool.mvp.mainfunction.visit.aim.ChooseAimActivity;
import com.rallevex.bdtool.mvp.mainfunction.visit.aim.ChooseUserActivity;
import com.rallevex.bdtool.mvp.mainfunction.visit.aim.ChooseVisitTypeActivity;
import com.rallevex.bdtool.mvp.mainfunction.visit.choosetype.ChooseMaterialTypeActivity;
import com.rallevex.bdtool.mvp.mainfunction.visit.material.MaterialExampleActivity;
import com.rallevex.bdtool.mvp.mainfunction.visit.selectsupplier.SelectVisitSupplierActivity;
import com.rallevex.bdtool.mvp.photo.CheckPhotoActivity;
import com.rallevex.bdtool.utils.LabelIcon;
import com.rallevex.bdtool.view.RoundImageView;
import com.squareup.picasso.Picasso;
import com.pelbeza.commons.tools.SoftInputUtil;
import com.pelbeza.commons.tools.Toasts;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Locale;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 添加拜访记录
 */
public class AddVisitRecordActivity extends BaseToolbarActivity implements AddVisitRecordContract.View {
    /**
     * Request codes for child activities. onActivityResult handles REQUEST_MATERIAL itself and
     * forwards every other code, including this one, to the presenter.
     */
    private static final int REQUEST_PHOTO = 1001;//选择拜访商户
    private static final int REQUEST_MATERIAL = 1002;//物料
    public static final int REQUEST_VISIT_TYPE = 1005;//拜访类型
    private static final int REQUEST_BD = 1004;//选择同行拜访人
    private static final int REQUEST_AIM = 1003;//选择拜访目的

    @BindView(R.id.tv_supplier_name)
    TextView mShopNameTv;
    @BindView(R.id.supplier_logo)
    RoundImageView mShopLogoRiv;
    @BindView(R.id.iv_shop_label)
    ImageView mShopLabelIv;
    @BindView(R.id.tv_supplier_id)
    TextView mShopIdTv;
    @BindView(R.id.tv_shop_distance)
    TextView mShopDistanceTv;
    @BindView(R.id.tv_shop_location)
    TextView mShopLocationTv;
    @BindView(R.id.tv_inspect_desc)
    TextView mInspectDescTv;
    @BindView(R.id.tv_location_addr)
    TextView mLocateAddrTv;
    @BindView(R.id.tv_commit)
    TextView mCommitTv;
    @BindView(R.id.ll_content)
    View contentView;
    @BindView(R.id.view_loading)
    View loadingView;
    @BindView(R.id.tv_loading)
    TextView loadingTv;
    @BindView(R.id.rv)
    RecyclerView mRv;
    @BindView(R.id.ll_shop_info)
    LinearLayout mShopInfoLl;
    @BindView(R.id.rb_success)
    RadioButton mSuccessRb;
    @BindView(R.id.rb_fail)
    RadioButton mFailRb;
    @BindView(R.id.rg_result)
    RadioGroup mResultRg;
    @BindView(R.id.tv_photo_prompt)
    TextView mPhotoPrompt;
    @BindView(R.id.tv_action)
    TextView mActionTv;
    @BindView(R.id.divider)
    View divider;
    @BindView(R.id.id_choose_visit_aim)
    TextView chooseVisitAimTV;
    @BindView(R.id.et_visit_aim)
    EditText mVisitAimEt;
    @BindView(R.id.ll_choose_acompany_bd)
    LinearLayout chooseAcompanyBdLL;
    @BindView(R.id.tv_choose_acompany_bd)
    TextView chooseAcompanyBdTV;
    @BindView(R.id.tv_visit_record_count)
    TextView tvVisitRecordCount;
    @BindView(R.id.ll_visit_count_layout)
    LinearLayout llVistCountLayout;
    @BindView(R.id.ll_feedback_layout)
    LinearLayout llFeedbackLayout;
    @BindView(R.id.tv_feedback_refer)
    TextView tvFeedbackRefer;
    @BindView(R.id.tv_choose_visit_type)
    TextView tvChooseVisitType;
    @BindView(R.id.et_visit_target_name)
    EditText visitTargetNameET;
    @BindView(R.id.et_visit_target_phone)
    EditText visitTargetPhoneET;
    @BindView(R.id.et_visit_target_position)
    EditText visitTargetPositionET;

    /**
     * Assigned only when the material chooser returns RESULT_OK. showTargetPhone and
     * getVisitResult dereference it, so they need a material to have been chosen first.
     */
    private MaterialType selectedMaterial;
    /**
     * Stays null until showMaterials runs. The add-photo click uses null to choose between
     * presenter.setVisitSuccess(true) and opening the chooser.
     */
    private ArrayList<MaterialType> materialTypes;
    private MaterialAdapter materialAdapter;

    private AddVisitRecordContract.Presenter presenter;

    private int materialCount;  //总需拍照数
    private int materialPosition;//点击添加时的adapter位置
    //已添加的拍照记录(key为物料id, value为拍照数)
    private Map<Integer, Integer> photoCounts = new HashMap<>();
    /**
     * Filled with distinct materials photographed and materialCount. For example, photos for two
     * of five materials give （已完成2/5）.
     */
    private String progressFormat = "（已完成%d/%d）";

    /**
     * Created with the activity, so it posts onto the thread that built the activity; clearInput
     * uses it for its delayed runnable.
     */
    private Handler handler = new Handler();
    private Aim aim;
    /**
     * Built once in onCreate and appended to every supplier logo URL before Picasso loads it.
     */
    private String imageUrlSuffix;
    private long taskId;
    private int visitCount;
    private SupplierBasicInfo supplierBasicInfo;
    private int supplierType;

    private AccompanyBd accompanyBd;
    /**
     * Becomes true only in finishPage. hideLoadingView and onClickRefreshLocation reset it to
     * false. It gates both updateCommitState and onClickAction.
     */
    private boolean locateSuccess = false;
    /**
     * 0 until a radio button is checked, then 1 for rb_success or 2 for rb_fail. getAccompanyCount
     * returns it, which is why updateCommitState treats zero as no result chosen.
     */
    private int visitResult = 0;
    private int supplierCategory;
    /**
     * Set only by showVisitType. While it is null the commit button stays disabled.
     */
    private VisitTypeBean visitFloorBean;

    @Override
    protected int contentView() {
        return R.layout.activity_add_visit_record;
    }


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The logo size in pixels goes into the URL width. A 165 px dimension gives
        // "?imageView2/0/w/165/format/jpg".
        int size = getResources().getDimensionPixelOffset(R.dimen.logo_55);
        imageUrlSuffix = String.format(Locale.CHINA, "?imageView2/0/w/%d/format/jpg", size);
        setTitle(R.string.add_visit_record);
        initMaterialAdapter();


        // These are read with Bundle getters, so an absent key yields 0 for the numbers and null
        // for the parcelable. A missing supplier therefore takes the else branch below.
        supplierType = getIntentExtras().getInt("extra_supplier_type");
        supplierBasicInfo = getIntentExtras().getParcelable("extra_supplier_basic_info");
        taskId = getIntentExtras().getLong("taskid");
        visitCount = getIntentExtras().getInt("visitcount");
        supplierCategory = getIntentExtras().getInt("supplierCategory");
        // With a supplier from the intent, the shop block and the visit-count row are shown at
        // once and the fuller presenter constructor is used. Without one, the count row is hidden
        // and the two-argument constructor is used.
        if (supplierBasicInfo != null) {
            mShopInfoLl.setVisibility(View.VISIBLE);
            mActionTv.setVisibility(View.GONE);
            showSupplierBasicInfo(supplierBasicInfo);
            llVistCountLayout.setVisibility(View.VISIBLE);
            // The visit_record string resource is the format pattern, and visitCount fills it.
            tvVisitRecordCount.setText(String.format(Locale.CHINA, getResources().getString(R.string.visit_record), visitCount));
            // The instance is not stored here. The presenter field is assigned only in setPresenter(),
            // which must have run before the next line uses it.
            new AddVisitRecordPresenter(this, supplierType, supplierBasicInfo, this, taskId);
            presenter.setVisitSuccess(false);
        } else {
            new AddVisitRecordPresenter(this, this);
            llVistCountLayout.setVisibility(View.GONE);
        }

        // -1 stands in for the supplier id when no supplier came with the intent; taskId is passed
        // either way.
        presenter.loadShopInfo(supplierBasicInfo == null ? -1 : supplierBasicInfo.getSupplierId(), taskId);


        // Each check updates visitResult and swaps the two buttons' text colours so the checked
        // one shows white. It then re-runs the commit rule.
        mResultRg.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(RadioGroup group, int checkedId) {
                if (checkedId == R.id.rb_success) {
                    visitResult = 1;
                    mSuccessRb.setTextColor(Color.WHITE);
                    mFailRb.setTextColor(Color.parseColor("#ff9738"));
                } else if (checkedId == R.id.rb_fail) {
                    visitResult = 2;
                    mSuccessRb.setTextColor(Color.parseColor("#6498fb"));
                    mFailRb.setTextColor(Color.WHITE);
                }
                updateCommitState();
            }
        });

        // Sets the loading label before commitRecord. onClickRefreshLocation makes the same call
        // after showing the loading view. finishPage and hideLoadingView are the methods here that
        // hide the loading view and reveal the content again.
        loadingTv.setText(R.string.locating);
        presenter.commitRecord();
    }

    /**
     * The bound ids include the aim and accompanying-person TextViews as well as the EditTexts.
     * Setting their text from showVisitAim or showAccompanyBd therefore also re-evaluates the
     * commit state.
     */
    @OnTextChanged(value = {R.id.et_visit_target_name, R.id.et_visit_target_phone, R.id.et_visit_target_position,
            R.id.et_visit_aim, R.id.id_choose_visit_aim, R.id.tv_choose_acompany_bd})
    void onTextChanged(CharSequence s, int start, int before, int count) {
        updateCommitState();
    }

    /**
     * Commit is enabled only when every condition holds: shop info visible; a description if the
     * aim needs one; every feedback answer filled (getTargetName returns null otherwise); a visit
     * type; a visit result; an aim; an accompanying person when the aim id is 1; and a successful
     * location. For example, aim id 1 with no accompanyBd keeps it disabled.
     */
    private void updateCommitState() {
        if (mShopInfoLl.getVisibility() == View.GONE
                || (TextUtils.isEmpty(getVisitAim()) && aim != null && aim.needInputDesc())
                || TextUtils.isEmpty(getTargetName()) || visitFloorBean == null
                || getAccompanyCount() == 0
                || aim == null || (aim.getAimId() == 1 && accompanyBd == null)
                || !locateSuccess) {//判断是否可以提交
            mCommitTv.setEnabled(false);
        } else {
            mCommitTv.setEnabled(true);
        }
    }

    /**
     * The two lists handed to the adapter are also captured by the listeners below, which index
     * them by adapter position.
     */
    private void initMaterialAdapter() {
        List<String> photoPaths = new ArrayList<>();
        List<MaterialType> photoMaterials = new ArrayList<>();
        materialAdapter = new MaterialAdapter(this, photoPaths, photoMaterials);
        GridLayoutManager manager = new GridLayoutManager(this, 3);
        mRv.setLayoutManager(manager);
        mRv.setItemAnimator(new DefaultItemAnimator());
        mRv.setAdapter(materialAdapter);
        materialAdapter.setOnDeleteClickListener(new MaterialAdapter.OnDeleteClickListener() {

            @Override
            public void onDeleteClick(View v, int position) {
                // The material is looked up before removeItem runs below, so the id comes from the
                // photo at the clicked position.
                int id = photoMaterials.get(position).getMaterialId();
                int count = photoCounts.get(id);
                // A count above one is decremented. At one the key is removed, so the map size,
                // which is the prompt's numerator, drops. For example, material 7 with two photos
                // keeps its key; with one photo it is removed.
                if (count != 1) {
                    photoCounts.put(id, count - 1);
                } else {
                    photoCounts.remove(id);
                }
                mPhotoPrompt.setText(String.format(progressFormat, photoCounts.size(), materialCount));
                String photoPath = materialAdapter.removeItem(position);
                // The path returned by removeItem is passed on to the presenter.
                presenter.onVisitAimChanged(photoPath);
            }
        });
        materialAdapter.setOnAddClickListener(new MaterialAdapter.OnAddClickListener() {

            @Override
            public void onAddClick(View v, int position) {
                // Only the final grid cell acts as the add button; taps that report any other
                // position are ignored here.
                if (position != materialAdapter.getItemCount() - 1) {//最后一个为添加按钮
                    return;
                }
                // Saved so that showTargetPhone inserts the new photo at the add button's current
                // position.
                materialPosition = position;

                // With no material list loaded yet, the presenter is asked for one instead of
                // opening the chooser.
                if(materialTypes == null) {
                    presenter.setVisitSuccess(true);
                } else {
                chooseMaterialType();
                }

            }
        });
        materialAdapter.setOnItemClickListener(new MaterialAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(View v, int position) {//预览拍照
                // The tapped cell's iv_photo is the shared element for the transition into the
                // photo viewer.
                ActivityOptionsCompat options = ActivityOptionsCompat
                        .makeSceneTransitionAnimation(AddVisitRecordActivity.this,
                                v.findViewById(R.id.iv_photo),
                                getString(R.string.transition_name_photo));
                // Opens the photo at the same position in photoPaths, passing false to the
                // viewer's intent factory.
                startActivity(CheckPhotoActivity.createViewIntent(AddVisitRecordActivity.this,
                        photoPaths.get(position),
                        false), options.toBundle());
            }
        });
    }

    /**
     * Fills the shop block from a SupplierBasicInfo. Logistical shops get the shop logo and a
     * logistics label icon; others get the home logo and a category icon. The chosen default image
     * is used directly when there is no logo URL, and otherwise as Picasso's placeholder and error
     * image.
     */
    private void showSupplierBasicInfo(SupplierBasicInfo basicInfo) {
        if (mShopInfoLl.getVisibility() == View.GONE) {
            mShopInfoLl.setVisibility(View.VISIBLE);
        }
        mShopNameTv.setText(basicInfo.getSupplierName());
        mShopIdTv.setText(String.format(Locale.CHINA, "商户ID: %d", basicInfo.getSupplierId()));
        mShopDistanceTv.setText(String.format(Locale.CHINA, "距离我: %d米", basicInfo.getDistance()));
        mShopLocationTv.setText(basicInfo.getSupplierAddress());

        int defaultRes;
        if (basicInfo.isLogisticalShop()) {
            defaultRes = R.mipmap.ic_shop_logo;
            mShopLabelIv.setImageResource(LabelIcon.instance.getLogisticsIcon(basicInfo.getDeliverLabel()));
        } else {
            defaultRes = R.mipmap.ic_home_logo;
            mShopLabelIv.setImageResource(LabelIcon.instance.getCategoryIcon(basicInfo.getDaojiaLabel()));
        }

        if (TextUtils.isEmpty(basicInfo.getSupplierLogo())) {
            mShopLogoRiv.setImageResource(defaultRes);
        } else {
            Picasso.get()
                    .load(basicInfo.getSupplierLogo() + imageUrlSuffix)
                    .placeholder(defaultRes)
                    .error(defaultRes)
                    .into(mShopLogoRiv);
        }
    }

    /**
     * Same layout as showSupplierBasicInfo, but for a SupplierInfoBean. Supplier type 1 or 2
     * selects the shop logo and logistics icon; any other type selects the home logo and category
     * icon. Both icons come from getSupplierTagType.
     */
    private void showSupplierInfo(SupplierInfoBean basicInfo) {
        if (mShopInfoLl.getVisibility() == View.GONE) {
            mShopInfoLl.setVisibility(View.VISIBLE);
        }
        mShopNameTv.setText(basicInfo.getSupplierName());
        mShopIdTv.setText(String.format(Locale.CHINA, "商户ID: %d", basicInfo.getSupplierId()));
        mShopDistanceTv.setText(String.format(Locale.CHINA, "距离我: %d米", basicInfo.getDistance()));
        mShopLocationTv.setText(basicInfo.getSupplierAddress());

        int defaultRes;
        if (basicInfo.getSupplierType() == 1 || basicInfo.getSupplierType() == 2) {
            defaultRes = R.mipmap.ic_shop_logo;
            mShopLabelIv.setImageResource(LabelIcon.instance.getLogisticsIcon(basicInfo.getSupplierTagType()));
        } else {
            defaultRes = R.mipmap.ic_home_logo;
            mShopLabelIv.setImageResource(LabelIcon.instance.getCategoryIcon(basicInfo.getSupplierTagType()));
        }

        if (TextUtils.isEmpty(basicInfo.getSupplierLogo())) {
            mShopLogoRiv.setImageResource(defaultRes);
        } else {
            Picasso.get()
                    .load(basicInfo.getSupplierLogo() + imageUrlSuffix)
                    .placeholder(defaultRes)
                    .error(defaultRes)
                    .into(mShopLogoRiv);
        }
    }

    /**
     * Does nothing until location has succeeded, then hands off to presenter.onInit.
     */
    @OnClick(R.id.tv_action)
    void onClickAction(View view) {
        if (!locateSuccess) return;
        presenter.onInit();
    }

    /**
     * The commit button does not submit here; it calls presenter.chooseAim.
     */
    @OnClick(R.id.tv_commit)
    void onClickCommit() {
        presenter.chooseAim();
    }

    @Override
    public void resetForm() {
        mActionTv.setText(R.string.change);
    }

    /**
     * Supplier type 5 reads a Serializable UnSettledSupplier and hides the divider. Every other
     * type reads a Parcelable SupplierInfoBean and shows the divider.
     */
    @Override
    public void handleIntentResult(Intent data) {
        Bundle bundle = data.getExtras();
        int supplierType = bundle.getInt("extra_supplier_type");
        if (supplierType == 5) {
            divider.setVisibility(View.GONE);
            UnSettledSupplier supplier = (UnSettledSupplier) bundle.getSerializable("extra_un_settle_supplier_info");
            showUnSettledSupplier(supplier);
        } else {
            divider.setVisibility(View.VISIBLE);
            SupplierInfoBean basicInfo = bundle.getParcelable("extra_supplier_info");
            showSupplierInfo(basicInfo);
        }
    }

    @Override
    public void showAccompanyBd(AccompanyBd accompanyBd) {
        this.accompanyBd = accompanyBd;
        chooseAcompanyBdTV.setText(accompanyBd.getName());
    }

    /**
     * Adds the photo path at the saved add position, tagged with selectedMaterial, then bumps that
     * material's count. The first photo of material 3 stores 1 and a second stores 2. The map size
     * stays the same, so the prompt counts distinct materials, not photos.
     */
    @Override
    public void showTargetPhone(String targetPhone) {
        materialAdapter.addItem(materialPosition, targetPhone, selectedMaterial);

        int materialId = selectedMaterial.getMaterialId();

        //修改记录
        if (photoCounts.containsKey(materialId)) {
            int count = photoCounts.get(materialId) + 1;
            photoCounts.put(materialId, count);
        } else {
            photoCounts.put(materialId, 1);
        }

        mPhotoPrompt.setText(String.format(progressFormat, photoCounts.size(), materialCount));
    }

    /**
     * Clears old rows, then adds one feedback row per top-level key of the JSON text, using the
     * key as the question. If parsing fails, it adds a single 其他反馈 row and hides the reference
     * link.
     */
    @Override
    public void showFeedbackRefer(final String feedback) {
        if (llFeedbackLayout.getChildCount() > 0) {
            llFeedbackLayout.removeAllViews();
        }

        try {
            JSONObject jsonObject = new JSONObject(feedback);
            Iterator iterator = jsonObject.keys();
            while (iterator.hasNext()) {
                String question = iterator.next().toString();
                String answer = jsonObject.optString(question);
                addFeedbackItem(question);
            }
            tvFeedbackRefer.setVisibility(View.VISIBLE);
            // The link opens FeedbackReferActivity with the raw feedback string.
            tvFeedbackRefer.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    startActivity(FeedbackReferActivity.createIntent(AddVisitRecordActivity.this, feedback));
                }
            });
        } catch (JSONException e) {
            e.printStackTrace();
            addFeedbackItem("其他反馈");
            tvFeedbackRefer.setVisibility(View.GONE);
        }
    }

    @Override
    public void hidePhotoPrompt() {
        Toasts.shortToast(R.string.add_visit_record);
        setResult(RESULT_OK);
        finish();
    }

    @Override
    public String getTargetPhone() {
        return mLocateAddrTv.getText().toString().trim();
    }

    @Override
    public void showVisitAim(Aim tAimBz) {
        aim = tAimBz;
        chooseVisitAimTV.setText(tAimBz.getAimName());
        mVisitAimEt.setVisibility(tAimBz.needInputDesc() ? View.VISIBLE : View.GONE);
        chooseAcompanyBdLL.setVisibility(tAimBz.getAimId() == 1 ? View.VISIBLE : View.GONE);
    }

    @Override
    public void showVisitType(VisitTypeBean visitFloorBeanBean) {
        this.visitFloorBean = visitFloorBeanBean;
        tvChooseVisitType.setText(visitFloorBeanBean.getName());
    }

    @Override
    public void showLocateAddress(String address) {
        Toasts.shortToast(address);
    }

    @Override
    public int getVisitResult() {
        return selectedMaterial.getMaterialId();
    }

    @Override
    public void showLoadingView() {
        startActivityForResult(SelectVisitSupplierActivity.createIntent(this, PhoneInfo.lat, PhoneInfo.lng, presenter.getVisitType()), REQUEST_PHOTO);
    }

    @Override
    public void hideLoadingView() {
        Toasts.shortToastWarn("获取定位位置失败!");
        locateSuccess = false;
        mLocateAddrTv.setText(R.string.locate_failed);
        contentView.setVisibility(View.VISIBLE);
        mCommitTv.setVisibility(View.VISIBLE);
        loadingView.setVisibility(View.GONE);
    }

    @Override
    public void finishPage() {
        locateSuccess = true;
        mLocateAddrTv.setText(PhoneInfo.locateAddr);
        contentView.setVisibility(View.VISIBLE);
        mCommitTv.setVisibility(View.VISIBLE);
        loadingView.setVisibility(View.GONE);
        updateCommitState();
    }

    @Override
    public void clearInput() {
        handler.postDelayed(new Runnable() {
            @Override
            public void run() {
                finishPage();
            }
        }, 2000);
    }

    @Override
    public void setPresenter(@NonNull AddVisitRecordContract.Presenter presenter) {
        this.presenter = presenter;
    }

    @Override
    public void showEmptyPrompt() {
        Toasts.shortToast(R.string.fail_to_get_material_type);
    }

    @OnClick(R.id.rl_change)
    void onClickRefreshLocation() {
        if (loadingView.getVisibility() == View.VISIBLE)
            return;

        locateSuccess = false;
        loadingView.setVisibility(View.VISIBLE);
        mCommitTv.setEnabled(false);
        presenter.commitRecord();
    }

    @OnClick(R.id.id_material_example)
    void onClickViewExample(View view) {
        startActivity(intent(MaterialExampleActivity.class));
    }

    @OnTouch(R.id.ll_content)
    boolean onTouch(View v, MotionEvent event) {
        SoftInputUtil.closeSoftInput(mVisitAimEt);
        return false;
    }

    @Override
    public int getAccompanyCount() {
        return visitResult;
    }

    @OnClick(R.id.id_choose_visit_aim)
    public void onClickChooseAim() {
        startActivityForResult(new Intent(this, ChooseAimActivity.class), REQUEST_AIM);
    }

    @OnClick(R.id.tv_choose_acompany_bd)
    public void onClickChooseAcompanyBd() {
        startActivityForResult(new Intent(this, ChooseUserActivity.class), REQUEST_BD);
    }



    /**
     * Opens the chooser only for a non-empty list, converting the presenter's visit type with
     * CustomerType.fromSupplierType. An empty or null list shows a toast instead.
     */
    public void chooseMaterialType() {
        if (materialTypes != null && materialTypes.size() > 0) {
            startActivityForResult(ChooseMaterialTypeActivity.newIntent(this, materialTypes, CustomerType.fromSupplierType(presenter.getVisitType())), REQUEST_MATERIAL);
        } else {
            Toasts.shortToast("暂时没有物料数据");
        }
    }

    @Override
    public void showMaterials(ArrayList<MaterialType> materialTypes, String inspectDesc, boolean showChooser) {
        this.materialTypes = materialTypes;
        materialCount = materialTypes.size();
        mInspectDescTv.setText(inspectDesc);
        if (showChooser) {
            chooseMaterialType();
        }
    }

    @Override
    public VisitTypeBean getSelectedVisitType() {
        return visitFloorBean;
    }

    @Override
    public String getVisitAim() {
        return mVisitAimEt.getText().toString().trim();
    }

    @Override
    public String getTargetName() {
        if(llFeedbackLayout.getChildCount() > 0) {
            JSONObject jsonObject = new JSONObject();
            for (int i = 0; i < llFeedbackLayout.getChildCount(); i++) {
                View view = llFeedbackLayout.getChildAt(i);
                TextView question = (TextView) view.findViewById(R.id.tv_feedback_item_left_info);
                EditText answer = (EditText) view.findViewById(R.id.et_visit_item_feedback);
                if (TextUtils.isEmpty(answer.getText().toString().trim())) {
                    return null;
                }
                try {
                    jsonObject.put(question.getText().toString().trim(), answer.getText().toString().trim());
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }
            return jsonObject.toString();
        }
        return null;
    }


    @OnClick({R.id.tv_choose_visit_type, R.id.tv_visit_record_see})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.tv_visit_record_see:
                startActivity(NewVisitListActivity.buildIntent(this, supplierType, supplierBasicInfo.getSupplierId(), supplierCategory, taskId));
                break;
            case R.id.tv_choose_visit_type:
                startActivityForResult(new Intent(this, ChooseVisitTypeActivity.class), REQUEST_VISIT_TYPE);
                break;
            default:
                break;
        }
    }


    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent intent) {
        if (requestCode == REQUEST_MATERIAL) {
            if (resultCode == RESULT_OK) {
                selectedMaterial = (MaterialType) intent.getSerializableExtra("extra_material_type");
                presenter.onClickRefreshLocation();
            }
        } else {
            presenter.onActivityResult(requestCode, resultCode, intent);
            updateCommitState();
            presenter.setVisitSuccess(false);
        }
    }


    /**
     * Each inflated row gets a watcher on its answer field, so typing into feedback can enable or
     * disable commit.
     */
    public void addFeedbackItem(String question) {
        View view = LayoutInflater.from(this).inflate(R.layout.item_feedback_view, null);
        TextView leftInfo = (TextView) view.findViewById(R.id.tv_feedback_item_left_info);
        EditText answerET = (EditText) view.findViewById(R.id.et_visit_item_feedback);
        answerET.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                updateCommitState();
            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        });
        leftInfo.setText(question);
        llFeedbackLayout.addView(view);
    }

    /**
     * Unsettled suppliers have no distance or id here. The distance is cleared, the id line shows
     * the contact phone instead, and fixed label and logo images are used.
     */
    private void showUnSettledSupplier(UnSettledSupplier basicInfo) {
        if (mShopInfoLl.getVisibility() == View.GONE) {
            mShopInfoLl.setVisibility(View.VISIBLE);
        }
        mShopNameTv.setText(basicInfo.getSupplierName());

        mShopDistanceTv.setText("");
        mShopIdTv.setText("联系电话：" + basicInfo.getContactPhone());

        mShopLocationTv.setText(basicInfo.getSupplierAddress());

        mShopLabelIv.setImageResource(R.mipmap.ic_tag_un_settled_supplier);
        mShopLogoRiv.setImageResource(R.mipmap.ic_shop_logo);
    }

}
