/*
 * Runs one screen in two modes: recording a visit to an existing company, when the launching
 * intent carries a ComPanyDetailBean, or creating a new company with an optional visit record when
 * it does not. onCreate picks the mode, creates an AddCompanyPresenter and starts location. The
 * presenter reads the form through this class's getters and reports back through its callbacks,
 * such as the location, material-type, photo and submit results. Every field edit, picker result,
 * radio choice, photo change and location result ends in refreshCommitState. That method enables
 * the commit button only when both the company form and the visit form pass.
 */
package com.rallevex.bdtool.mvp.maincustomer.company;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.os.Handler;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.appcompat.app.AlertDialog;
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
import com.rallevex.bdtool.entity.AccompanyBd;
import com.rallevex.bdtool.entity.ComPanyDetailBean;
import com.rallevex.bdtool.entity.CompanyVisitAimBean;
import com.rallevex.bdtool.entity.MaterialType;
import com.rallevex.bdtool.entity.SupplierBasicInfo;
import com.rallevex.bdtool.entity.SupplierInfoBean;
import com.rallevex.bdtool.entity.UnSettledSupplier;
import com.rallevex.bdtool.mvp.mainfunction.visit.addrecord.MaterialAdapter;
import com.rallevex.bdtool.mvp.mainfunction.visit.aim.ChooseUserActivity;
import com.rallevex.bdtool.mvp.mainfunction.visit.material.MaterialExampleActivity;
import com.rallevex.bdtool.mvp.mainfunction.visit.selectsupplier.SelectVisitSupplierActivity;
import com.rallevex.bdtool.mvp.photo.CheckPhotoActivity;
import com.rallevex.bdtool.view.RoundImageView;
import com.pelbeza.commons.tools.SoftInputUtil;
import com.pelbeza.commons.tools.Toasts;

import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;

/**
 * Acts as the View half of AddCompanyContract: it owns every widget and the form state, and leaves
 * location, photo capture, uploads and submission to the presenter.
 */
public class AddCompanyActivity extends BaseToolbarActivity implements AddCompanyContract.View {

    @BindView(R.id.ll_content)
    View contentView;
    @BindView(R.id.view_loading)
    View loadingView;
    @BindView(R.id.tv_loading)
    TextView loadingTv;
    @BindView(R.id.rg_result)
    RadioGroup mResultRg;
    @BindView(R.id.rb_success)
    RadioButton mSuccessRb;
    @BindView(R.id.rb_fail)
    RadioButton mFailRb;
    @BindView(R.id.tv_location_addr)
    TextView mLocateAddrTv;
    @BindView(R.id.rv)
    RecyclerView mRv;
    @BindView(R.id.et_visit_feedback)
    EditText mVisitFeedbackEt;
    @BindView(R.id.et_visit_aim)
    EditText mVisitAimEt;
    @BindView(R.id.tv_supplier_name)
    TextView mShopNameTv;
    @BindView(R.id.tv_supplier_id)
    TextView mShopIdTv;
    @BindView(R.id.tv_shop_location)
    TextView mShopLocationTv;
    @BindView(R.id.tv_shop_distance)
    TextView mShopDistanceTv;
    @BindView(R.id.supplier_logo)
    RoundImageView mShopLogoRiv;
    @BindView(R.id.ll_shop_info)
    LinearLayout mShopInfoLl;
    @BindView(R.id.tv_commit)
    TextView mCommitTv;
    @BindView(R.id.tv_inspect_desc)
    TextView mInspectDescTv;
    @BindView(R.id.tv_photo_prompt)
    TextView mPhotoPrompt;
    @BindView(R.id.ll_add_new_company)
    LinearLayout llAddNewCompany;
    @BindView(R.id.divider)
    View divider;
    @BindView(R.id.et_add_company_name)
    EditText etAddCompanyName;
    @BindView(R.id.et_add_company_tel)
    EditText etAddCompanyTel;
    @BindView(R.id.tv_see_bdinfo)
    TextView tvSeeBDinfo;
    @BindView(R.id.tv_add_company_size)
    TextView tvAddCompanySize;
    @BindView(R.id.tv_choose_company_address)
    TextView tvChooseCompanyAddress;
    @BindView(R.id.tv_company_staffcount)
    TextView tvCompanyStaffcount;

    @BindView(R.id.id_choose_visit_aim)
    TextView chooseVisitAimTV;
    @BindView(R.id.ll_choose_acompany_bd)
    LinearLayout chooseAcompanyBdLL;
    @BindView(R.id.tv_choose_acompany_bd)
    TextView chooseAcompanyBdTV;
    @BindView(R.id.et_visit_target_position)
    EditText visitTargetPositionET;
    @BindView(R.id.et_visit_target_phone)
    EditText visitTargetPhoneET;
    @BindView(R.id.et_visit_target_name)
    EditText visitTargetNameET;


    @BindView(R.id.tv_action)
    TextView mActionTv;

    /**
     * 0 means no result radio has been chosen yet, 1 success and 2 fail; isVisitFormValid treats 0
     * as an untouched visit.
     */
    private int resultType = 0;
    /**
     * Image query suffix sized to the logo dimension, built once in onCreate.
     */
    private String imageUrlSuffix;
    private AddCompanyContract.Presenter presenter;

    /**
     * A null companyInfo makes onCreate open the new-company mode; a non-null one opens the
     * visit-record mode for that company.
     */
    public static Intent createIntent(Activity activity, int type, ComPanyDetailBean companyInfo) {
        Intent intent = new Intent(activity, AddCompanyActivity.class);
        intent.putExtra("extra_supplier_type", type);
        intent.putExtra("extra_company_info", companyInfo);
        return intent;
    }

    /**
     * Becomes true only in onLocateSuccess; a filled visit form cannot validate and the action
     * button does nothing while it is false.
     */
    private boolean locateReady = false;

    private MaterialAdapter materialAdapter;
    /**
     * Denominator of the photo progress label, taken from the loaded type list; it stays 0 until
     * onMaterialTypesLoaded runs.
     */
    private int materialCount;
    private ArrayList<MaterialType> materialTypes;
    /**
     * Adapter position of the add tile last tapped; onPhotoAdded inserts the new photo there.
     */
    private int currentAddPosition;
    private MaterialType selectedMaterial;
    /**
     * Maps material id to the number of photos taken for it, so size() is the number of distinct
     * materials covered; the filled visit form needs at least one entry.
     */
    private Map<Integer, Integer> photoCountByMaterial = new HashMap<>();
    /**
     * First value is the number of materials with photos, second is materialCount, e.g. one
     * material photographed out of three gives "（已完成1/3）".
     */
    private String progressFormat = "（已完成%d/%d）";

   private CompanyVisitAimBean selectedVisitAim; //走访目的选择

    /**
     * Single point that sets the commit button's enabled state; call it after any change that can
     * affect either form.
     */
    private void refreshCommitState() {
        mCommitTv.setEnabled(isCompanyFormValid() && isVisitFormValid());
    }

    /**
     * In new-company mode the name and phone must be non-blank, and the address and staff-size
     * pickers must no longer show the "选择" placeholder; the staff size must also be non-blank.
     */
    public boolean isCompanyFormValid() {
        if (pageMode == modeExistingCompany) {
            return true;
        }
        return !TextUtils.isEmpty(etAddCompanyName.getText().toString().trim()) &&
                !TextUtils.isEmpty(etAddCompanyTel.getText().toString().trim()) &&
                !tvChooseCompanyAddress.getText().toString().trim().equals("选择") &&
                !TextUtils.isEmpty(tvAddCompanySize.getText().toString().trim()) &&
                !tvAddCompanySize.getText().toString().trim().equals("选择");
    }

    /**
     * The two lists are handed to the adapter and are also read by the listeners below, so a
     * position from the adapter indexes both.
     */
    private void initMaterialList() {
        List<String> imagePathList = new ArrayList<>();
        List<MaterialType> materialTypeList = new ArrayList<>();

        materialAdapter = new MaterialAdapter(this, imagePathList, materialTypeList);
        GridLayoutManager layoutManager = new GridLayoutManager(this,3);
        mRv.setLayoutManager(layoutManager);
        mRv.setItemAnimator(new DefaultItemAnimator());
        mRv.setAdapter(materialAdapter);

        materialAdapter.setOnDeleteClickListener(new MaterialAdapter.OnDeleteClickListener() {
            @Override
            public void onDeleteClick(View view, int position) {
                // 删除后，更新photoCount
                int materialId = materialTypeList.get(position).getMaterialId();
                // Decrements the count, or drops the key when the last photo of that material
                // goes, so the map's size counts only materials that still have photos; e.g.
                // {100:1} becomes empty and the label drops to 0.
                int count = photoCountByMaterial.get(materialId);
                if (count != 1) {
                    count--;
                    photoCountByMaterial.put(materialId, count);
                } else {
                    photoCountByMaterial.remove(materialId);
                }

                mPhotoPrompt.setText(String.format(progressFormat, photoCountByMaterial.size(), materialCount));

                // The adapter gives back the removed photo's path so the presenter can forget that
                // upload too.
                String path = materialAdapter.removeItem(position);
                presenter.removePhoto(path);
                refreshCommitState();
            }
        });

        materialAdapter.setOnAddClickListener(new MaterialAdapter.OnAddClickListener() {
            @Override
            public void onAddClick(View view, int position) {
                if (position == materialAdapter.getItemCount() - 1) { // 最后一个才是加号的
                    currentAddPosition = position;
                    // With no type list yet, loading with pop=true makes onMaterialTypesLoaded
                    // open the photo dialog once the list arrives; onCreate seeds a list, so
                    // normally the else path runs.
                    if (materialTypes == null) {
                        presenter.loadInspectTypes(true);
                    } else {
                        selectDefaultMaterial();
                    }
                }
            }
        });

        materialAdapter.setOnItemClickListener(new MaterialAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(View view, int position) {
                // Shared-element transition from this tile's photo view into the full-screen
                // viewer.
                ActivityOptionsCompat options = ActivityOptionsCompat.makeSceneTransitionAnimation(AddCompanyActivity.this,
                        view.findViewById(R.id.iv_photo), getString(R.string.transition_name_photo));
                startActivity(CheckPhotoActivity.createViewIntent(AddCompanyActivity.this, imagePathList.get(position), false), options.toBundle());
            }
        });
    }

    /**
     * Written by isVisitFormValid: true when a new company is being saved with the visit left
     * blank. It keeps its previous value when neither branch matches, and onClickCommit passes it
     * to requestShopId.
     */
    private boolean visitEmpty = false;
    /**
     * Valid either when the visit is skipped entirely or when it is filled completely; a partly
     * filled visit fails both branches and returns false.
     */
    public boolean isVisitFormValid(){

        boolean visailValiad = false;

        // Skip case: new-company mode, no company panel shown, aim, feedback, target name,
        // position and phone all empty, no result chosen and no aim picked.
        if (pageMode == modeNewCompany && mShopInfoLl.getVisibility() == View.GONE && TextUtils.isEmpty(getVisitAim())  && TextUtils.isEmpty(getVisitFeedback()) &&
                getResultType() == 0 &&
                selectedVisitAim == null && TextUtils.isEmpty(getVisitTargetPosition()) && TextUtils.isEmpty(getVisitTargetPhone())  &&
                TextUtils.isEmpty(getVisitTargetName())) {
            visailValiad = true;
            visitEmpty = true;
        }else if (!TextUtils.isEmpty(getVisitFeedback()) &&
                getResultType() != 0 &&
                selectedVisitAim != null && !TextUtils.isEmpty(getVisitTargetPosition()) && !TextUtils.isEmpty(getVisitTargetPhone())  &&
                !TextUtils.isEmpty(getVisitTargetName()) && photoCountByMaterial != null && photoCountByMaterial.size() > 0 && locateReady) {  //拜访记录和备注
            visailValiad = true;
            visitEmpty = false;
        }
        return visailValiad;
    }


    /**
     * Shows the company panel and fills it from the detail bean; the BD-info link opens a dialog
     * with the company's BD name and id.
     */
    private void fillCompanyInfo(ComPanyDetailBean companyBean) {

        if (mShopInfoLl.getVisibility() == View.GONE) {
            mShopInfoLl.setVisibility(View.VISIBLE);
        }

        mShopNameTv.setText(companyBean.getCompanyName());

        mShopIdTv.setText(String.format(Locale.CHINA, "商户ID: %d", companyBean.getSupplierId()));
        mShopDistanceTv.setText("距离：" + companyBean.getDistanceWithLabel());
        mShopLocationTv.setText(companyBean.getCompanyAddress());

        // 公司人数、BD信息展示
        tvCompanyStaffcount.setText(companyBean.getStaffNum());
        tvSeeBDinfo.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                // A new dialog is inflated on each tap and closes from its own close view or by
                // touching outside.
                AlertDialog builder = new AlertDialog.Builder( AddCompanyActivity.this).create();
                View view = LayoutInflater.from( AddCompanyActivity.this).inflate(R.layout.dialog_company_see_bdinfo_view, null);
                builder.setView(view);

                TextView bdNameTV =  view.findViewById(R.id.dialog_bd_name);
                TextView bdIdTV =  view.findViewById(R.id.dialog_bd_id);
                TextView bdinfoCloseTV =  view.findViewById(R.id.dialog_bdinfo_close);

                bdNameTV.setText(companyBean.getBdName());
                bdIdTV.setText(companyBean.getBdId()+"");
                bdinfoCloseTV.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        builder.cancel();
                    }
                });

                builder.setCancelable(true);
                builder.setCanceledOnTouchOutside(true);
                builder.show();
            }
        });
    }

    /**
     * Same panel filled from a settled supplier, with the distance shown in metres.
     */
    private void fillSupplierInfo(SupplierInfoBean supplierBean) {
        if (mShopInfoLl.getVisibility() == View.GONE) {
            mShopInfoLl.setVisibility(View.VISIBLE);
        }
        mShopNameTv.setText(supplierBean.getSupplierName());

        mShopIdTv.setText(String.format(Locale.CHINA, "商户ID: %d", supplierBean.getSupplierId()));
        mShopDistanceTv.setText(String.format(Locale.CHINA, "距离我: %d米", supplierBean.getDistance()));
        mShopLocationTv.setText(supplierBean.getSupplierAddress());
    }

    /**
     * Unsettled suppliers have no id or distance here, so the id slot shows the contact phone,
     * distance is cleared and the default shop logo is used.
     */
    private void fillUnsettledSupplierInfo(UnSettledSupplier supplier) {
        if (mShopInfoLl.getVisibility() == View.GONE) {
            mShopInfoLl.setVisibility(View.VISIBLE);
        }
        mShopNameTv.setText(supplier.getSupplierName());
        mShopDistanceTv.setText("");
        mShopIdTv.setText("联系电话：" + supplier.getContactPhone());
        mShopLocationTv.setText(supplier.getSupplierAddress());

        mShopLogoRiv.setImageResource(R.mipmap.ic_shop_logo);
    }

    private AccompanyBd selectedAccompanyBd;

    /**
     * Only pageMode changes after construction; it is set once in onCreate.
     */
    private int modeNewCompany = 1;
    private int modeExistingCompany = 2;
    private int pageMode = modeNewCompany;

    /**
     * Stores the accompanying BD chosen by the presenter and shows its name.
     */
    @Override
    public void showAccompanyBd(AccompanyBd accompanyBd) {
        this.selectedAccompanyBd = accompanyBd;
        chooseAcompanyBdTV.setText(accompanyBd.getName());
    }

    @Override
    public String getVisitTargetPosition() {
        return visitTargetPositionET.getText().toString();
    }

    @Override
    public String getVisitTargetName() {
        return visitTargetNameET.getText().toString();
    }

    @Override
    public String getVisitTargetPhone() {
        return visitTargetPhoneET.getText().toString();
    }

    @Override
    public void onFormChanged() {
        refreshCommitState();
    }

    @Override
    public void showVisitAim(CompanyVisitAimBean companyVisitAim) {
        // isVisitFormValid checks this stored choice, not the label text.
        this.selectedVisitAim = companyVisitAim;
        chooseVisitAimTV.setText(companyVisitAim.getName());
    }

    /**
     * Re-evaluates the button so it matches the form after a failed request.
     */
    @Override
    public void showErrorToast(String msg) {
        Toasts.shortToast(msg);
        refreshCommitState();
    }


    @Override
    protected int contentView() {
        return R.layout.activity_add_company;
    }

    /**
     * Supplier type 5 arrives as a Serializable unsettled supplier and hides the divider; any
     * other type arrives as a Parcelable SupplierInfoBean.
     */
    @Override
    public void fillSupplierFromIntent(Intent data) {
        Bundle extras = data.getExtras();

        int supplierType = extras.getInt("extra_supplier_type");
        if (supplierType == 5) {
            divider.setVisibility(View.GONE);
            UnSettledSupplier supplier = (UnSettledSupplier) extras.getSerializable("extra_un_settle_supplier_info");
            fillUnsettledSupplierInfo(supplier);
        } else {
            divider.setVisibility(View.VISIBLE);
            SupplierInfoBean supplierInfoBean = extras.getParcelable("extra_supplier_info");
            fillSupplierInfo(supplierInfoBean);
        }
    }

    @Override
    public void changeActionText() {
        mActionTv.setText(R.string.change);
    }

    /**
     * Replaces the seeded type list and resets materialCount; pop says whether the user is waiting
     * for the photo dialog.
     */
    @Override
    public void onMaterialTypesLoaded(ArrayList<MaterialType> materialTypes, String desc, boolean pop) {
        this.materialTypes = materialTypes;
        materialCount = materialTypes.size();

        if (pop) selectDefaultMaterial();
    }

    @Override
    public void onMaterialTypeFailed() {
        Toasts.shortToast(R.string.fail_to_get_material_type);
    }

    /**
     * Always picks the first type, then the presenter shows the photo dialog, whose result comes
     * back through onPhotoAdded.
     */
    public void selectDefaultMaterial() {
        if (materialTypes != null && materialTypes.size() > 0) {
            selectedMaterial = materialTypes.get(0);
            presenter.showPhotoDialog();
            return;
        }

        Toasts.shortToast("暂时没有物料数据");
    }

    /**
     * Relies on selectedMaterial having been set before the dialog opened; e.g. a second photo of
     * material 100 turns {100:1} into {100:2} and leaves the progress count unchanged.
     */
    @Override
    public void onPhotoAdded(String photo) {
        materialAdapter.addItem(currentAddPosition, photo, selectedMaterial);

        int materialId = selectedMaterial.getMaterialId();

        // 更新photoCount
        if (photoCountByMaterial.containsKey(materialId)) {
            int count = photoCountByMaterial.get(materialId);
            count++;
            photoCountByMaterial.put(materialId, count);
        } else {
            photoCountByMaterial.put(materialId, 1);
        }

        mPhotoPrompt.setText(String.format(progressFormat, photoCountByMaterial.size(), materialCount));

        refreshCommitState();
    }

    @Override
    public String getVisitFeedback() {
        return mVisitFeedbackEt.getText().toString().trim();
    }

    @Override
    public String getVisitAim() {
        return mVisitAimEt.getText().toString().trim();
    }

    @Override
    public String getLocateAddress() {
        return mLocateAddrTv.getText().toString().trim();
    }

    /**
     * Requires selectedMaterial to be set, which happens only in selectDefaultMaterial or the
     * material picker result.
     */
    @Override
    public int getMaterialId2() {
        return selectedMaterial.getMaterialId();
    }

    /**
     * RESULT_OK lets the calling screen know a visit was saved.
     */
    @Override
    public void onVisitRecordAdded() {
        Toasts.shortToast(R.string.add_visit_record);
        setResult(Activity.RESULT_OK);
        finish();
    }

    /**
     * On failure the screen stays open with its input kept so the user can retry.
     */
    @Override
    public void onCompanyAdded(boolean succes) {
        if (succes) {
            Toasts.shortToast(R.string.add_company_success);
            finish();
        } else {
            Toasts.shortToast(R.string.add_company_fail);
        }
    }

    /**
     * Request codes of the pickers this screen opens.
     */
    public static final int REQUEST_CODE_CHOOSE_VISIT_AIM = 1003;
    /**
     * The supplier selector (1001) and material picker (1002) use literal codes, so new codes must
     * avoid those values as well.
     */
    public static final int REQUEST_CODE_CHOOSE_ACCOMPANY_BD = 1004;
    public static final int REQUEST_CODE_CHOOSE_COMPANY_SIZE = 1005;
    public static final int REQUEST_CODE_CHOOSE_ADDRESS = 1006;

    /**
     * The order matters: the material list and the seeded type come first, then the mode and
     * presenter, and location starts last.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        int size = getResources().getDimensionPixelOffset(R.dimen.logo_55);
        imageUrlSuffix = String.format(Locale.CHINA, "?imageView2/0/w/%d/format/jpg", size);

        //初始化物料
        initMaterialList();
        // A single locally built type, so adding a photo works without loading types;
        // onMaterialTypesLoaded replaces it.
        materialTypes = new ArrayList<>();

        //模拟门店照片类型
        MaterialType materialTypeMdzp = new MaterialType();
        materialTypeMdzp.setMaterialId(100);
        materialTypeMdzp.setMateriaDesc("门店照片");
        materialTypeMdzp.setMaterialName("门店照片");
        materialTypeMdzp.setMaterialType(3);
        materialTypeMdzp.setTypeName("KA");
        materialTypes.add(materialTypeMdzp);


        int supplierType = getIntentExtras().getInt("extra_supplier_type");

        companyDetail = getIntentExtras().getParcelable("extra_company_info");
        SupplierBasicInfo supplierBasicInfo = new SupplierBasicInfo();

        // The presenter only gets basic supplier info in visit mode; in new-company mode it is
        // null.
        if (companyDetail != null) {
            supplierBasicInfo.setSupplierName(companyDetail.getCompanyName());
            supplierBasicInfo.setSupplierId(companyDetail.getSupplierId());
            supplierBasicInfo.setBdId(companyDetail.getBdId());
            supplierBasicInfo.setBdName(companyDetail.getBdName());

            supplierBasicInfo.setDistanceLabel(companyDetail.getDistanceWithLabel());
            supplierBasicInfo.setSupplierAddress(companyDetail.getCompanyAddress());

        } else {
            supplierBasicInfo = null;
        }

        //新增拜访记录
        if (companyDetail != null) {

            // Visit mode: the company panel is shown, the new-company fields and action button are
            // hidden, and isCompanyFormValid always passes.
            setTitle(R.string.add_visit_record);
            mShopInfoLl.setVisibility(View.VISIBLE);

            mActionTv.setVisibility(View.GONE);
            fillCompanyInfo(companyDetail);
            // presenter is assigned only in setPresenter, so one of these two constructors must run
            // before presenter.startLocation is called below.
            new AddCompanyPresenter(this, supplierType, supplierBasicInfo, this);

            pageMode = modeExistingCompany;
            llAddNewCompany.setVisibility(View.GONE);
            mShopInfoLl.setVisibility(View.VISIBLE);

        } else {
            //创建新商户
            setTitle(R.string.add_company_title);

            pageMode = modeNewCompany;
            // New-company mode uses the presenter constructor without supplier info; the company
            // panel stays hidden until a supplier is filled in.
            new AddCompanyPresenter(this, this);
            llAddNewCompany.setVisibility(View.VISIBLE);
            mShopInfoLl.setVisibility(View.GONE);
        }

        // Records the result type and swaps the text colours so the checked button shows white;
        // any other checked id leaves resultType as it was.
        mResultRg.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(RadioGroup group, int checkedId) {
                switch (checkedId) {
                    case R.id.rb_success:
                        resultType = 1;
                        mSuccessRb.setTextColor(Color.WHITE);
                        mFailRb.setTextColor(Color.parseColor("#ff9738"));
                        break;
                    case R.id.rb_fail:
                        resultType = 2;
                        mSuccessRb.setTextColor(Color.parseColor("#6498fb"));
                        mFailRb.setTextColor(Color.WHITE);
                        break;
                }
                refreshCommitState();
            }
        });

        // The loading view stays up until onLocateSuccess or onLocateFailed hides it.
        loadingTv.setText(R.string.locating);
        presenter.startLocation();
    }

    @Override
    public int getResultType() {
        return resultType;
    }


    /**
     * Reads the address from the shared PhoneInfo state, reveals the form and re-checks the button
     * now that locateReady is true.
     */
    @Override
    public void onLocateSuccess() {
        locateReady = true;
        mLocateAddrTv.setText(PhoneInfo.locateAddr);
        contentView.setVisibility(View.VISIBLE);
        mCommitTv.setVisibility(View.VISIBLE);
        loadingView.setVisibility(View.GONE);

        refreshCommitState();
    }

    /**
     * The form is revealed, but with locateReady false a filled visit cannot validate and the
     * action button stays inert.
     */
    @Override
    public void onLocateFailed() {
        Toasts.shortToastWarn("获取定位位置失败!");
        locateReady = false;
        mLocateAddrTv.setText(R.string.locate_failed);
        contentView.setVisibility(View.VISIBLE);
        mCommitTv.setVisibility(View.VISIBLE);
        loadingView.setVisibility(View.GONE);
    }

    private ComPanyDetailBean companyDetail;

    /**
     * Request 1001 is not handled directly in onActivityResult, so its result reaches the
     * presenter through the else branch.
     */
    @Override
    public void openSupplierSelector() {//走访记录
        startActivityForResult(SelectVisitSupplierActivity.createIntent(this, PhoneInfo.lat, PhoneInfo.lng, presenter.getSupplierType()), 1001);
    }

    @OnClick(R.id.tv_add_company_size)
    public void onClick() {
        startActivityForResult(new Intent(this,ChooseCompanySizeActivity.class),REQUEST_CODE_CHOOSE_COMPANY_SIZE);
    }

    @OnClick(R.id.id_choose_visit_aim)
    public void onClickChooseAim() {
        startActivityForResult(new Intent(this, ChooseCompanyAimActivity.class), REQUEST_CODE_CHOOSE_VISIT_AIM);
    }

    @OnClick(R.id.tv_choose_company_address)
    public void onClickChooseAddress(){
        startActivityForResult(new Intent(this,ChooseAddressActivity.class),REQUEST_CODE_CHOOSE_ADDRESS);
    }

    @OnClick(R.id.tv_choose_acompany_bd)
    public void onClickChooseAcompanyBd(){
        startActivityForResult(new Intent(this, ChooseUserActivity.class), REQUEST_CODE_CHOOSE_ACCOMPANY_BD);
    }

    /**
     * Ignored while a location is already running; otherwise the button is disabled until the new
     * location result re-checks it.
     */
    @OnClick(R.id.refresh_location)
    void onClickRefreshLocation() {
        if (loadingView.getVisibility() == View.VISIBLE) {
            return;
        }

        locateReady = false;
        loadingView.setVisibility(View.VISIBLE);
        mCommitTv.setEnabled(false);
        presenter.startLocation();
    }

    /**
     * Created on the main thread at construction, so delayed callbacks run on the UI thread.
     */
    private Handler handler = new Handler();

    /**
     * Treats the location as obtained after 2000 ms, using whatever address PhoneInfo holds at
     * that moment.
     */
    @Override
    public void retryLocate() {
        handler.postDelayed(new Runnable() {
            @Override
            public void run() {
                onLocateSuccess();
            }
        }, 2000);
    }

    @OnClick(R.id.tv_view_example)
    void onClickViewExample(View view) {
        startActivity(intent(MaterialExampleActivity.class));
    }

    /**
     * Does nothing until the first location succeeds.
     */
    @OnClick(R.id.tv_action)
    void onClickAction(View view) {
        if (!locateReady) return;
        presenter.finishPage();
    }

    @OnClick(R.id.tv_commit)
    void onClickCommit() {
        // isVisitFormValid also updates visitEmpty, which requestShopId receives below.
        boolean visitValid = isVisitFormValid();
        // The 10-character minimum on trimmed feedback is checked first, unless the visit is
        // skipped (a new company with every visit field untouched).
        if (!(visitValid && visitEmpty) && getVisitFeedback().length() < 10) {
            Toasts.shortToast("拜访反馈至少需要输入10个字！");
            return;
        }

        // Both forms must be valid.
        if (!isCompanyFormValid() || !visitValid) {
            refreshCommitState();
            return;
        }

        // The staff-size text is URL-encoded as UTF-8 with "+" turned into "%20", e.g. "a b"
        // becomes "a%20b"; if encoding fails the value stays "".
        String comanyAddr = "";
        try {
            comanyAddr = URLEncoder.encode(tvAddCompanySize.getText().toString().trim(), "UTF-8").replace("+", "%20");
        } catch (UnsupportedEncodingException e) {
            e.printStackTrace();
        }
        //新增公司添加
        if (pageMode == modeNewCompany) {
            presenter.requestShopId(etAddCompanyName.getText().toString().trim(),
                    etAddCompanyTel.getText().toString().trim(),
                    tvChooseCompanyAddress.getText().toString().trim(),
                    comanyAddr,visitEmpty);
        } else {
            presenter.submit();
        }

    }

    /**
     * The size and address branches need RESULT_OK; a cancelled size or address pick falls through
     * to the presenter like every other request code, and the button is re-checked afterwards.
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        if (requestCode == 1002) { //物料
            if (resultCode == Activity.RESULT_OK) {
                // The picked type replaces the default, so the next photo is counted under it.
                selectedMaterial = (MaterialType) data.getSerializableExtra("extra_material_type");
                presenter.showPhotoDialog();
            }
        }else if(requestCode == REQUEST_CODE_CHOOSE_COMPANY_SIZE && resultCode == Activity.RESULT_OK){
            String staffCount = data.getStringExtra("extra_choose_company_size");
            tvAddCompanySize.setText(staffCount);
            tvAddCompanySize.setTextColor(getResources().getColor(R.color.c_333333));
            refreshCommitState();
        }else if(requestCode == REQUEST_CODE_CHOOSE_ADDRESS && resultCode == Activity.RESULT_OK){
            String address = data.getStringExtra("address");
            tvChooseCompanyAddress.setText(address);
            tvChooseCompanyAddress.setTextColor(getResources().getColor(R.color.c_333333));
            refreshCommitState();
        }else{
            presenter.onActivityResult(requestCode, resultCode, data);
            refreshCommitState();
        }
    }

    @Override
    public void setPresenter(@NonNull AddCompanyContract.Presenter presenter) {
        this.presenter = presenter;
    }

    /**
     * Hides the keyboard when this view is touched; returning false lets the touch continue to the
     * view.
     */
    @OnTouch(2131231619)
    boolean onTouch(View view, MotionEvent event) {
        SoftInputUtil.closeSoftInput(mVisitAimEt);
        return false;
    }

    /**
     * The list includes picker TextViews, so setting their text after a picker result also
     * re-checks the button.
     */
    @OnTextChanged({R.id.et_visit_feedback, R.id.et_visit_aim, R.id.et_add_company_name,
            R.id.et_add_company_tel, R.id.id_choose_visit_aim,
            R.id.tv_choose_acompany_bd, R.id.et_visit_target_name, R.id.et_visit_target_position,
            R.id.et_visit_target_phone, R.id.tv_choose_company_address, R.id.tv_add_company_size})
    void onTextChanged(CharSequence sequence, int start, int before, int count) {
        refreshCommitState();
    }

}
