/*
 * Screen for recording a visit to a supplier. It locates the phone, shows the chosen supplier, and
 * collects the visit aim, an accompanying person, the visited person's contact details, feedback,
 * a success or fail result and material photos. onCreate builds a presenter that registers itself
 * through setPresenter. From then on, locating, loading material types, photo handling and
 * submission go through the presenter, which calls back into the contract methods below. Request
 * code 1002 (material type) is handled here, and codes 1001, 1003 and 1004 are forwarded to the
 * presenter. materialCountMap counts photos per material id and drives both the progress prompt
 * and whether commit is enabled.
 */
package com.rallevex.bdtool.mvp.mainfunction.daojiavisit;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.os.Handler;
import android.text.TextUtils;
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
import com.rallevex.bdtool.mvp.mainfunction.visit.addrecord.MaterialAdapter;
import com.rallevex.bdtool.mvp.mainfunction.visit.aim.ChooseAimActivity;
import com.rallevex.bdtool.mvp.mainfunction.visit.aim.ChooseUserActivity;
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
import java.util.List;
import java.util.Locale;
import java.util.Map;

public class AddDaojiaVisitRecordActivity extends BaseToolbarActivity implements AddDaojiaVisitRecordContract.View {

    @BindView(R.id.divider) View divider;
    @BindView(R.id.supplier_logo) RoundImageView mShopLogoRiv;
    @BindView(R.id.tv_supplier_id) TextView mShopIdTv;
    @BindView(R.id.tv_supplier_name) TextView mShopNameTv;
    @BindView(R.id.tv_shop_location) TextView mShopLocationTv;
    @BindView(R.id.tv_shop_distance) TextView mShopDistanceTv;
    @BindView(R.id.iv_shop_label) ImageView mShopLabelIv;
    @BindView(R.id.ll_shop_info) LinearLayout mShopInfoLl;
    @BindView(R.id.tv_action) TextView mActionTv;
    @BindView(R.id.tv_location_addr) TextView mLocateAddrTv;
    @BindView(R.id.id_choose_visit_aim) TextView chooseVisitAimTV;
    @BindView(R.id.et_visit_aim) EditText mVisitAimEt;
    @BindView(R.id.et_visit_feedback) EditText mVisitFeedbackEt;
    @BindView(R.id.rv) RecyclerView mRv; // 物料照片recycler
    @BindView(R.id.rg_result) RadioGroup mResultRg;
    @BindView(R.id.rb_success) RadioButton mSuccessRb;
    @BindView(R.id.rb_fail) RadioButton mFailRb;
    @BindView(R.id.tv_inspect_desc) TextView mInspectDescTv;
    @BindView(R.id.tv_commit) TextView mCommitTv;
    @BindView(R.id.tv_photo_prompt) TextView mPhotoPrompt;
    @BindView(R.id.view_loading) View loadingView;
    @BindView(R.id.tv_loading) TextView loadingTv;
    @BindView(R.id.ll_content) View contentView;
    @BindView(R.id.et_visit_target_name) EditText visitTargetNameET;
    @BindView(R.id.et_visit_target_phone) EditText visitTargetPhoneET;
    @BindView(R.id.et_visit_target_position) EditText visitTargetPositionET;
    @BindView(R.id.ll_choose_acompany_bd) LinearLayout chooseAcompanyBdLL;
    @BindView(R.id.tv_choose_acompany_bd) TextView chooseAcompanyBdTV;
    /**
     * Read from the launch intent and passed to whichever presenter constructor runs.
     */
    private int supplierCategory;

    private AccompanyBd accompanyBd;
    private Aim aim;
    private MaterialAdapter materialAdapter;
    private ArrayList<MaterialType> materialTypes; // 最新的物料类型列表
    private MaterialType selectedMaterialType; // 添加图片时选择的物料类型
    /**
     * Set to the size of the latest material type list; it is the denominator of the progress
     * prompt.
     */
    private int materialTotal; // 所有物料总数
    /**
     * Keyed by material id, valued by photo count; a key is removed when its count would reach
     * zero, so size() is the number of material types with at least one photo.
     */
    private Map<Integer, Integer> materialCountMap = new HashMap<>(); // 录入的所有物料数量
    /**
     * Resize suffix appended to every remote logo URL; built in onCreate from the logo dimension.
     */
    private String logoSuffix;
    /**
     * Adapter position of the add cell at the time it was tapped; showPhoto inserts the new photo
     * there.
     */
    private int addPosition;
    private int checkedResult = 0; // 巡检结果（成功1，失败2）
    private boolean locateSuccess = false; // 定位是否成功，成功后才能选择商户
    /**
     * Filled with the number of photographed types and the type total, e.g. 2 of 5 gives
     * "（已完成2/5）".
     */
    private String photoPromptFormat = "（已完成%d/%d）";
    /**
     * Runs the delayed showLocating; its pending callbacks are cleared in onDestroy.
     */
    private Handler handler = new Handler();

    private AddDaojiaVisitRecordContract.Presenter presenter;

    /**
     * The extras written here are read back in onCreate; basicInfo may be null, in which case the
     * user picks a supplier after locating.
     */
    public static Intent createIntent(Context context, int supplierType, SupplierBasicInfo basicInfo, int supplierCategory) {
        Intent intent = new Intent(context, AddDaojiaVisitRecordActivity.class);
        intent.putExtra("extra_supplier_type", supplierType);
        intent.putExtra("extra_supplier_basic_info", basicInfo);
        intent.putExtra("supplierCategory", supplierCategory);
        return intent;
    }

    @Override
    protected int contentView() {
        return R.layout.activity_add_daojia_visit_record;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        int imageSize = getResources().getDimensionPixelOffset(R.dimen.logo_55);
        // With a dimension of 165 px this yields "?imageView2/0/w/165/format/jpg".
        logoSuffix = String.format(Locale.CHINA, "?imageView2/0/w/%d/format/jpg", imageSize);

        setTitle(R.string.add_visit_record);

        initMaterialList();

        supplierCategory = getIntentExtras().getInt("supplierCategory");
        int supplierType = getIntentExtras().getInt("extra_supplier_type");
        SupplierBasicInfo supplierBasicInfo = getIntentExtras().getParcelable("extra_supplier_basic_info");
        // With supplier info passed in, the supplier panel is shown, the select action is hidden,
        // and material types load at once without opening the chooser.
        if (supplierBasicInfo != null) {
            mShopInfoLl.setVisibility(View.VISIBLE);
            mActionTv.setVisibility(View.GONE);
            bindSupplierBasicInfo(supplierBasicInfo);
            // the presenter registers itself through setPresenter
            new AddDaojiaVisitRecordPresenter(this, supplierType, supplierBasicInfo, this, supplierCategory);
            // presenter is non-null here only because the constructor above calls setPresenter.
            presenter.loadMaterialTypes(false);
        } else
            new AddDaojiaVisitRecordPresenter(this,this, supplierCategory);


        // Records the result as 1 or 2 and swaps the text colours of the two buttons; every change
        // re-evaluates the commit button.
        mResultRg.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(RadioGroup radioGroup, int checkedId) {
                switch (checkedId) {
                    case R.id.rb_success:
                        checkedResult = 1;
                        mSuccessRb.setTextColor(Color.WHITE);
                        mFailRb.setTextColor(Color.parseColor("#ff9738"));
                        break;

                    case R.id.rb_fail:
                        checkedResult = 2;
                        mSuccessRb.setTextColor(Color.parseColor("#6498fb"));
                        mFailRb.setTextColor(Color.WHITE);
                        break;
                }
                updateCommitButton();
            }
        });

        // Locating starts on every create; the loading view stays up until showLocating or
        // hideLocating runs.
        loadingTv.setText(R.string.locating);
        presenter.startLocate();
    }

    /**
     * 初始化物料照片列表
     */
    private void initMaterialList() {
        // The same lists go to the adapter, and the listeners below index them by adapter
        // position.
        final List<String> photoPaths = new ArrayList<>();
        final List<MaterialType> photoTypes = new ArrayList<>();
        materialAdapter = new MaterialAdapter(this, photoPaths, photoTypes);

        // Photos are laid out three per row.
        GridLayoutManager gridLayoutManager = new GridLayoutManager(this, 3);
        mRv.setLayoutManager(gridLayoutManager);
        mRv.setItemAnimator(new DefaultItemAnimator());
        mRv.setAdapter(materialAdapter);

        materialAdapter.setOnDeleteClickListener(new MaterialAdapter.OnDeleteClickListener() {
            @Override
            public void onDeleteClick(View v, int position) {
                // Decrements the count for the deleted photo's material. For example, two photos
                // of material 7 give {7:2}; one delete leaves {7:1}, and a second delete removes
                // the key.
                int materialId = photoTypes.get(position).getMaterialId();
                int tmpCount = materialCountMap.get(materialId);
                if (tmpCount == 1)
                    materialCountMap.remove(materialId);
                else {
                    tmpCount--;
                    materialCountMap.put(materialId, tmpCount);
                }

                mPhotoPrompt.setText(String.format(photoPromptFormat, materialCountMap.size(), materialTotal));

                // removeItem returns the removed photo's URL, which is handed to the presenter.
                String photoUrl = materialAdapter.removeItem(position);
                presenter.removePhoto(photoUrl);
                updateCommitButton();
            }
        });

        materialAdapter.setOnAddClickListener(new MaterialAdapter.OnAddClickListener() {
            @Override
            public void onAddClick(View v, int position) {
                // Only the last cell acts as the add button. With two photos, getItemCount is 3
                // and only position 2 passes.
                if (position != materialAdapter.getItemCount() - 1) return;

                addPosition = position;

                // If types are not loaded yet, loading with showDialog true makes
                // showMaterialTypes open the chooser once they arrive.
                if (materialTypes == null)
                    presenter.loadMaterialTypes(true);
                else
                    chooseMaterialType();
            }
        });

        materialAdapter.setOnItemClickListener(new MaterialAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(View v, final int position) {
                // Shared-element transition from the tapped cell's photo view into the full-screen
                // viewer.
                ActivityOptionsCompat optionsCompat = ActivityOptionsCompat
                        .makeSceneTransitionAnimation(AddDaojiaVisitRecordActivity.this,
                                v.findViewById(R.id.iv_photo),
                                getString(R.string.transition_name_photo));
                startActivity(CheckPhotoActivity.createViewIntent(AddDaojiaVisitRecordActivity.this,
                        photoPaths.get(position), false), optionsCompat.toBundle());
            }
        });
    }

    private void bindSupplierBasicInfo(SupplierBasicInfo basicInfo) {
        // Each bind helper ensures the supplier panel is visible, since it starts hidden when no
        // supplier was passed in.
        if (mShopInfoLl.getVisibility() == View.GONE) mShopInfoLl.setVisibility(View.VISIBLE);

        mShopNameTv.setText(basicInfo.getSupplierName());
        mShopIdTv.setText(String.format(Locale.CHINA, "商户ID: %d", basicInfo.getSupplierId()));
        mShopDistanceTv.setText(String.format(Locale.CHINA, "距离我: %d米", basicInfo.getDistance()));
        mShopLocationTv.setText(basicInfo.getSupplierAddress());


        int logoResId;
        // Logistical shops get the shop logo and a delivery-label icon; other shops get the home
        // logo and a category icon.
        if (basicInfo.isLogisticalShop()) {
            logoResId = R.mipmap.ic_shop_logo;
            mShopLabelIv.setImageResource(LabelIcon.instance.getLogisticsIcon(basicInfo.getDeliverLabel()));
        } else {
            logoResId = R.mipmap.ic_home_logo;
            mShopLabelIv.setImageResource(LabelIcon.instance.getCategoryIcon(basicInfo.getDaojiaLabel()));
        }

        // Without a logo URL the local resource is used directly; otherwise Picasso loads the
        // resized URL and shows the same resource while loading or on error.
        if (TextUtils.isEmpty(basicInfo.getSupplierLogo())) {
            mShopLogoRiv.setImageResource(logoResId);
        } else {
            Picasso.get()
                    .load(basicInfo.getSupplierLogo() + logoSuffix)
                    .placeholder(logoResId)
                    .error(logoResId)
                    .into(mShopLogoRiv);
        }
    }

    private void bindSupplierInfo(SupplierInfoBean supplierInfoBean) {
        if (mShopInfoLl.getVisibility() == View.GONE) mShopInfoLl.setVisibility(View.VISIBLE);

        mShopNameTv.setText(supplierInfoBean.getSupplierName());
        mShopIdTv.setText(String.format(Locale.CHINA, "商户ID: %d", supplierInfoBean.getSupplierId()));
        mShopDistanceTv.setText(String.format(Locale.CHINA, "距离我: %d米", supplierInfoBean.getDistance()));
        mShopLocationTv.setText(supplierInfoBean.getSupplierAddress());

        int logoResId;
        // Supplier types 1 and 2 are shown as shops, any other type as home; the tag type feeds
        // both icon lookups.
        if (supplierInfoBean.getSupplierType() == 1 || supplierInfoBean.getSupplierType() == 2) {
            logoResId = R.mipmap.ic_shop_logo;
            mShopLabelIv.setImageResource(LabelIcon.instance.getLogisticsIcon(supplierInfoBean.getSupplierTagType()));
        } else {
            logoResId = R.mipmap.ic_home_logo;
            mShopLabelIv.setImageResource(LabelIcon.instance.getCategoryIcon(supplierInfoBean.getSupplierTagType()));
        }

        if (TextUtils.isEmpty(supplierInfoBean.getSupplierLogo())) {
            mShopLogoRiv.setImageResource(logoResId);
        } else {
            Picasso.get()
                    .load(supplierInfoBean.getSupplierLogo() + logoSuffix)
                    .placeholder(logoResId)
                    .error(logoResId)
                    .into(mShopLogoRiv);
        }
    }

    /**
     * An unsettled supplier has no distance, and shows its contact phone in place of the ID, with
     * a fixed tag icon and logo.
     */
    private void bindUnSettledSupplier(UnSettledSupplier unSettledSupplier) {
        if (mShopInfoLl.getVisibility() == View.GONE) mShopInfoLl.setVisibility(View.VISIBLE);

        mShopNameTv.setText(unSettledSupplier.getSupplierName());
        mShopDistanceTv.setText("");
        mShopIdTv.setText("联系电话：" + unSettledSupplier.getContactPhone());
        mShopLocationTv.setText(unSettledSupplier.getSupplierAddress());
        mShopLabelIv.setImageResource(R.mipmap.ic_tag_un_settled_supplier);
        mShopLogoRiv.setImageResource(R.mipmap.ic_shop_logo);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // A cancelled material chooser does nothing. On OK the chosen type is stored before the
        // presenter opens the photo dialog, because showPhoto later reads it.
        if (requestCode == 1002) { // 选择物料类型
            if (resultCode == Activity.RESULT_OK) {
                selectedMaterialType = (MaterialType) data.getSerializableExtra("extra_material_type");

                presenter.showPhotoDialog();
            }
        } else {
            // Every other result goes to the presenter; afterwards the commit button is
            // re-evaluated and material types reload without the chooser.
            presenter.onActivityResult(requestCode, resultCode, data);

            updateCommitButton();
            presenter.loadMaterialTypes(false);
        }
    }

    @OnTouch(R.id.sv) boolean onTouch(View view, MotionEvent motionEvent) {
        // Touching the scroll view closes the keyboard; returning false lets the scroll still
        // handle the touch.
        SoftInputUtil.closeSoftInput(mVisitAimEt);
        return false;
    }

    @OnClick(R.id.tv_action) void onClickAction(View v) {
        // Supplier selection needs the located coordinates, so it is blocked until a locate
        // succeeds.
        if (!locateSuccess) return;

        openSupplierSelection();
    }

    @OnClick(R.id.iv_view_example) void onClickViewExample(View v) {
        startActivity(intent(MaterialExampleActivity.class));
    }

    @OnClick(R.id.fl_location) void onClickRefreshLocation() {
        //已经在定位，再点击不做处理
        if (loadingView.getVisibility() == View.VISIBLE)
            return;

        // Commit stays disabled until a locate callback arrives. Only showLocating re-evaluates
        // it.
        locateSuccess = false;
        // The loading view also serves as the in-progress flag checked above.
        loadingView.setVisibility(View.VISIBLE);
        mCommitTv.setEnabled(false);
        presenter.startLocate();
    }

    @OnClick(R.id.tv_commit) void onClickCommit() {
        // The presenter gathers the form through the getters below and reports back via
        // onSubmitSuccess or showError.
        presenter.submit();
    }

    ///////////////////////////////////////////////////////////////////////////
    // Contract
    ///////////////////////////////////////////////////////////////////////////

    @OnClick(R.id.id_choose_visit_aim) public void onClickChooseAim(){
        Intent intent=new Intent(this, ChooseAimActivity.class);
        // The result comes back as request 1003 and is forwarded to the presenter.
        startActivityForResult(intent,1003);
    }

    @OnClick(R.id.ll_choose_acompany_bd) public void onClickChooseAcompanyBd(){
        Intent intent=new Intent(this, ChooseUserActivity.class);
        // The result comes back as request 1004 and is forwarded to the presenter.
        startActivityForResult(intent,1004);
    }

    @Override
    public void setPresenter(@NonNull AddDaojiaVisitRecordContract.Presenter presenter) {
        this.presenter = presenter;
    }

    public void openSupplierSelection() {
        // Passes the current phone coordinates and the presenter's supplier type; the result,
        // request 1001, is forwarded to the presenter.
        Intent intent = SelectVisitSupplierActivity.createIntent(this,
                PhoneInfo.lat, PhoneInfo.lng,
                presenter.getSupplierType());
        startActivityForResult(intent, 1001);
    }

    @Override
    public void refreshSupplierInfo() {
        // After a supplier is set, the action label switches to "change".
        mActionTv.setText(R.string.change);
    }

    @Override
    public void showLoading() {
        loadingView.setVisibility(View.VISIBLE);
    }

    @Override
    public void hideLoading() {
        loadingView.setVisibility(View.GONE);
    }

    @Override
    public void showLocationResult() {
        // The located address is shown after a 2000 ms delay, posted on the handler so onDestroy
        // can cancel it.
        handler.postDelayed(new Runnable() {
            @Override
            public void run() {
                showLocating();
            }
        }, 2000);
    }

    @Override
    public void showLocating() {
        // Success reveals the form and commit button, hides loading and re-evaluates commit from
        // the material counts.
        locateSuccess = true;
        mLocateAddrTv.setText(PhoneInfo.locateAddr);
        contentView.setVisibility(View.VISIBLE);
        mCommitTv.setVisibility(View.VISIBLE);
        loadingView.setVisibility(View.GONE);
        updateCommitButton();
    }

    @Override
    public void hideLocating() {
        // On failure the form is still shown, but locateSuccess stays false, so supplier selection
        // remains blocked.
        Toasts.shortToastWarn("获取定位位置失败!");
        locateSuccess = false;
        mLocateAddrTv.setText(R.string.locate_failed);
        contentView.setVisibility(View.VISIBLE);
        mCommitTv.setVisibility(View.VISIBLE);
        loadingView.setVisibility(View.GONE);
    }

    public void chooseMaterialType() {
        // A null or empty type list shows a toast instead of opening the chooser.
        if(materialTypes != null && materialTypes.size() > 0) {
            Intent intent = ChooseMaterialTypeActivity.newIntent(this, materialTypes, CustomerType.fromSupplierType(presenter.getSupplierType()));
            startActivityForResult(intent, 1002);
        }else
            Toasts.shortToast("暂时没有物料数据");
    }

    @Override
    public MaterialType getCurrentMaterialType() {
        return selectedMaterialType;
    }

    @Override
    public int getVisitResult() {
        return checkedResult;
    }

    @Override
    public void processIntent(Intent data) {
        Bundle bundle = data.getExtras();
        int supplierType = bundle.getInt("extra_supplier_type");
        // The bundle comes from the supplier selection result; for type 5 the divider is hidden
        // and the unsettled supplier layout is used.
        if (supplierType == 5) {// 未结算商家
            divider.setVisibility(View.GONE);

            UnSettledSupplier unSettledSupplier = (UnSettledSupplier) bundle.getSerializable("extra_un_settle_supplier_info");
            bindUnSettledSupplier(unSettledSupplier);
        } else {
            divider.setVisibility(View.VISIBLE);

            SupplierInfoBean supplierInfoBean = bundle.getParcelable("extra_supplier_info");
            bindSupplierInfo(supplierInfoBean);

        }
    }

    @Override
    public void showAccompanyBd(AccompanyBd accompanyBd) {
        this.accompanyBd = accompanyBd;
        chooseAcompanyBdTV.setText(accompanyBd.getName());
    }

    @Override
    public void showAim(Aim aim) {
        this.aim = aim;
        chooseVisitAimTV.setText(aim.getAimName());

        // The aim description field appears only when the aim requires it, and the companion
        // picker only for aim id 1.
        mVisitAimEt.setVisibility(aim.needInputDesc()?View.VISIBLE:View.GONE);
        chooseAcompanyBdLL.setVisibility(aim.getAimId()==1?View.VISIBLE:View.GONE);
    }

    @Override
    public String getVisitAddress() {
        // After a failed locate this returns the failure text set in hideLocating.
        return mLocateAddrTv.getText().toString().trim();
    }

    @Override
    public String getVisitJob() {
        // Unlike the aim description and feedback, the contact fields are returned untrimmed.
        return visitTargetPositionET.getText().toString();
    }

    @Override
    public String getVisitPersonName() {
        return visitTargetNameET.getText().toString();
    }

    @Override
    public String getVisitPersonPhone() {
        return visitTargetPhoneET.getText().toString();
    }

    @Override
    public void showPhoto(String photoUrl) {
        // Inserts at the add position recorded on tap, tagged with the type chosen through request
        // 1002. A second photo of material 7 turns {7:1} into {7:2}, so the map size and the
        // prompt stay the same.
        materialAdapter.addItem(addPosition, photoUrl, selectedMaterialType);
        int materialId = selectedMaterialType.getMaterialId();
        if (materialCountMap.containsKey(materialId)) {
            int count = materialCountMap.get(materialId);
            materialCountMap.put(materialId, ++count);
        } else
            materialCountMap.put(materialId, 1);

        mPhotoPrompt.setText(String.format(photoPromptFormat, materialCountMap.size(), materialTotal));

        updateCommitButton();
    }

    private void updateCommitButton() {
        //已录入至少一种物料
        if (materialCountMap != null && materialCountMap.size() > 0) {
            mCommitTv.setEnabled(true);
        } else {
            mCommitTv.setEnabled(false);
        }
    }

    @Override
    public void showMaterialTypes(ArrayList<MaterialType> materialTypes, String inspectQA, boolean showDialog) {
        // The total counts every type offered, and an empty inspection note hides its text view.
        this.materialTypes = materialTypes;
        materialTotal = this.materialTypes.size();
        if(TextUtils.isEmpty(inspectQA))
            mInspectDescTv.setVisibility(View.GONE);
        else {
            mInspectDescTv.setVisibility(View.VISIBLE);
            mInspectDescTv.setText(inspectQA);
        }

        // True only when the user tapped add before the types had loaded.
        if (showDialog)
            chooseMaterialType();
    }

    public void showMaterialTypeError() {
        Toasts.shortToast(R.string.fail_to_get_material_type);
    }

    @Override
    public void onSubmitSuccess() {
        Toasts.shortToast(R.string.add_visit_record);
        // RESULT_OK tells the launching screen that a record was added.
        setResult(Activity.RESULT_OK);
        finish();
    }

    @Override
    public void showError(String msg) {
        Toasts.shortToast(msg);
    }

    @Override
    public String getVisitAimDesc() {
        return mVisitAimEt.getText().toString().trim();
    }

    @Override
    public String getFeedback() {
        return mVisitFeedbackEt.getText().toString().trim();
    }

    @Override
    protected void onDestroy() {
        // Cancels a pending delayed showLocating so it cannot touch views after destroy.
        handler.removeCallbacksAndMessages(null);
        super.onDestroy();
    }

}
