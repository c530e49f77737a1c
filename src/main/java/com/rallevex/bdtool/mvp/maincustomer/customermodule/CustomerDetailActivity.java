/*
 * Shows one customer's detail page as a vertical stack of module fragments chosen by the server.
 * The static factories write the extras that onCreate reads back. onCreate wires the ViewModel
 * observers, records a page track and, depending on customerType, either fetches supplier info
 * first or requests the module list directly. Each module-list success opens a fresh shared
 * FragmentTransaction. If module 11 is listed, it first fetches the jump entries.
 * addModuleFragment then appends one fragment per module, and the transaction is committed once.
 * Scroll callbacks record one-off tracking events, and updateChartFragments pushes a city name
 * into the chart modules.
 */
package com.rallevex.bdtool.mvp.maincustomer.customermodule;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.LinearLayout;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentTransaction;
import androidx.lifecycle.ViewModelProvider;

import butterknife.BindView;

import com.velvafen.mobile.library.pojo.PhoneInfo;
import com.velvafen.mobile.library.pojo.ResponseBody;
import com.rallevex.bdtool.R;
import com.rallevex.bdtool.base.BaseToolbarActivity;
import com.rallevex.bdtool.entity.CommonJumpBean;
import com.rallevex.bdtool.entity.CustomerEntranceBean;
import com.rallevex.bdtool.entity.SupplierBasicInfo;
import com.rallevex.bdtool.entity.SupplierDetail;
import com.rallevex.bdtool.entity.SupplierInfoBean;
import com.rallevex.bdtool.entity.TrackInfoBean;
import com.rallevex.bdtool.entity.User;
import com.rallevex.bdtool.entity.ckanka.MainAccountInfoBean;
import com.rallevex.bdtool.flutter.visit.VisitActivity;
import com.rallevex.bdtool.http.BdApi;
import com.rallevex.bdtool.http.callback.BdCallback;
import com.rallevex.bdtool.http.callback.Retrofit2Error;
import com.rallevex.bdtool.mvp.maincustomer.coupon.CouponAddActivity;
import com.rallevex.bdtool.mvp.maincustomer.customermodule.child.TransporterDetailActivity;
import com.rallevex.bdtool.mvp.maincustomer.customermodule.viewmodel.CustomerActionViewModel;
import com.rallevex.bdtool.trackutil.TrackUtils;
import com.rallevex.bdtool.utils.DialogUtils;
import com.rallevex.bdtool.utils.gson.GsonUtils;
import com.rallevex.bdtool.view.ObservableScrollView;
import com.tencent.bugly.crashreport.CrashReport;
import com.pelbeza.commons.tools.DevUtil;
import com.pelbeza.commons.tools.Util;

import java.util.List;

public class CustomerDetailActivity extends BaseToolbarActivity {
    @BindView(R.id.customer_module_container)
    LinearLayout container;
    @BindView(R.id.customer_module_scroll)
    ObservableScrollView customerModuleScroll;


    /**
     * Set only in onCreate, by parsing the "supplierInfoBean" JSON extra. It stays null when that
     * extra is absent or empty.
     */
    public SupplierInfoBean supplierInfoBean;
    /**
     * Filled by the loadSupplierInfo callbacks before they call loadModules. For types that call
     * loadModules directly it stays null, so the record and point fragments receive null basic
     * info.
     */
    public SupplierDetail supplierDetail;
    /**
     * Assigned only when the module-11 detail request succeeds. Case 11 of addModuleFragment reads
     * it, so on the failure paths it keeps whatever it held before (null on first load).
     */
    List<CommonJumpBean> jumpBeans;

    /**
     * Replaced by a new transaction in each module-list success. Every addModuleFragment call
     * appends to it, and the load callbacks commit it once after the whole list is added.
     * updateChartFragments treats null as "no module list loaded yet".
     */
    FragmentTransaction transaction;

    /**
     * onCreate may rewrite both after reading them: type 7 becomes 1, and types 1 and 2 get
     * entranceId 100.
     */
    int entranceId, customerType;
    long taskId;
    long customerId;
    protected int pageId;
    public int roleType  = 0;
    int supplierCategory;

    /**
     * The starting value 3 is replaced by whatever onCreate reads from the "inspecting" extra.
     */
    private int inspecting = 3;

    /**
     * Convenience overload that fixes inspecting at 3.
     */
    public static Intent createIntent(Activity activity, int entranceId, int customerType, long taskId, long customerId, int supplierCategory) {
        return createIntentWithInspecting(activity, entranceId, customerType, taskId, customerId, supplierCategory, 3);
    }

    /**
     * Delegates with roleType 0 and no supplier info, so no "supplierInfoBean" extra is written.
     */
    public static Intent createIntentWithInspecting(Activity activity, int entranceId, int customerType, long taskId,
                                                    long customerId, int supplierCategory, int inspecting) {
        return createIntentWithSupplier(activity, entranceId, customerType, taskId, customerId,
            supplierCategory, inspecting, 0, null);
    }

    /**
     * Puts all arguments into extras under the keys onCreate reads. The supplier object travels as
     * Gson JSON and is parsed back in onCreate. No "pageId" extra is set here, so onCreate falls
     * back to 0.
     */
    public static Intent createIntentWithSupplier(Activity activity, int entranceId, int customerType, long taskId,
                                                  long customerId, int supplierCategory, int inspecting, int
                                                      roleType, SupplierInfoBean supplierInfo) {
        Intent intent = new Intent();
        intent.putExtra("entranceId", entranceId);
        intent.putExtra("customerType", customerType);
        intent.putExtra("taskId", taskId);
        intent.putExtra("customerId", customerId);
        intent.putExtra("supplierCategory", supplierCategory);
        intent.putExtra("inspecting", inspecting);
        intent.putExtra("roleType", roleType);
        if (supplierInfo != null) {
            // Only written when supplierInfo is non-null; onCreate also ignores an empty string.
            intent.putExtra("supplierInfoBean", GsonUtils.getInstance().toJson(supplierInfo));
        }
        intent.setClass(activity, CustomerDetailActivity.class);
        return intent;
    }

    /**
     * Opens the page with customerType 9 and entranceId 1. No supplierCategory is passed, so
     * onCreate reads the Bundle default. pageId is added only when requestPageId is non-null.
     */
    public static Intent createStationIntent(Activity activity, Long taskId, Long sourceId, Integer requestPageId) {
        Intent intent = new Intent();
        intent.putExtra("entranceId", 1);
        intent.putExtra("customerType", 9);
        intent.putExtra("taskId", taskId);
        intent.putExtra("customerId", sourceId);
        intent.putExtra("inspecting", 3);
        intent.putExtra("roleType", 0);
        if (requestPageId != null) {
            intent.putExtra("pageId", requestPageId);
        }
        intent.setClass(activity, CustomerDetailActivity.class);
        return intent;
    }

    /**
     * Opens the page as customerType 7 with roleType 1. The category argument is stored under
     * "inspecting", and customerInfo goes in as JSON when present.
     */
    public static Intent createLogisticsIntent(Activity activity, Long taskId, Long sourceId, int category, SupplierInfoBean customerInfo, Integer requestPageId) {
        Intent intent = new Intent();
        intent.putExtra("entranceId", 1);
        intent.putExtra("customerType", 7);
        intent.putExtra("taskId", taskId);
        intent.putExtra("customerId", sourceId);
        intent.putExtra("inspecting", category);
        intent.putExtra("roleType", 1);
        if (customerInfo != null)
            intent.putExtra("supplierInfoBean", GsonUtils.getInstance().toJson(customerInfo));
        if (requestPageId != null) {
            intent.putExtra("pageId", requestPageId);
        }
        intent.setClass(activity, CustomerDetailActivity.class);
        return intent;
    }

    /**
     * Generic variant: channelType becomes customerType, and roleType is 0.
     */
    public static Intent createCustomerIntent(Activity activity, int channelType,Long taskId, Long targetId, int category, SupplierInfoBean customerInfo, Integer requestPageId) {
        Intent intent = new Intent();
        intent.putExtra("entranceId", 1);
        intent.putExtra("customerType", channelType);
        intent.putExtra("taskId", taskId);
        intent.putExtra("customerId", targetId);
        intent.putExtra("inspecting", category);
        intent.putExtra("roleType", 0);
        if (customerInfo != null)
            intent.putExtra("supplierInfoBean", GsonUtils.getInstance().toJson(customerInfo));
        if (requestPageId != null) {
            intent.putExtra("pageId", requestPageId);
        }
        intent.setClass(activity, CustomerDetailActivity.class);
        return intent;
    }

    /**
     * Builds the same kind of extras with customerType 4, but targets TransporterDetailActivity,
     * not this class.
     */
    public static Intent createTransporterIntent(Activity activity, Long taskId, Long targetId, int category, Integer requestPageId) {
        Intent intent = new Intent();
        intent.putExtra("entranceId", 1);
        intent.putExtra("customerType", 4);
        intent.putExtra("taskId", taskId);
        intent.putExtra("customerId", targetId);
        intent.putExtra("inspecting", category);
        intent.putExtra("roleType", 0);
        if (requestPageId != null) {
            intent.putExtra("pageId", requestPageId);
        }
        intent.setClass(activity, TransporterDetailActivity.class);
        return intent;
    }

    private void loadLogisticsModules() {
        // Uses fixed values rather than fields, because onCreate has already changed customerType
        // from 7 to 1 by the time this runs.
        loadModulesByParams(1, 7, 0);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // Extras must be read before observeViewModel, which copies pageId, taskId, customerType
        // and customerId into the ViewModel.
        entranceId = getIntentExtras().getInt("entranceId");
        customerType = getIntentExtras().getInt("customerType");
        taskId = getIntentExtras().getLong("taskId");
        customerId = getIntentExtras().getLong("customerId");
        // Defaults to 0 when the caller passed no page id, as the createIntent family never does.
        pageId = getIntentExtras().getInt("pageId", 0);
        supplierCategory = getIntentExtras().getInt("supplierCategory");
        inspecting = getIntentExtras().getInt("inspecting");
        roleType = getIntentExtras().getInt("roleType", 0);
        String supplierInfoJson = getIntentExtras().getString("supplierInfoBean");
        if (supplierInfoJson != null && supplierInfoJson.length() > 0) {
            supplierInfoBean = GsonUtils.getInstance().fromJson(supplierInfoJson, SupplierInfoBean.class);
        }

        // Runs before the switch below rewrites customerType or entranceId. So for type 7 the
        // ViewModel keeps channelType 7 while later requests use 1.
        observeViewModel();
        // The last two arguments pair values with labels. For example, taskId 12, customerId 34
        // and supplierCategory 0 give "12|34|0".
        TrackUtils.saveConfigTrack(
                18800, "客户详情页面", customerType + "", TrackUtils.getTrackTypeName(customerType),
                taskId + "|" + customerId + "|" + supplierCategory, "任务ID|客户ID|客户种类");

        // Types 3, 100, 101, 102, 1 and 2 fetch supplier info first and load modules from its
        // success callback. Types 4, 9, 10 and 11 load modules directly, type 7 uses the fixed
        // logistics parameters, and any other type loads nothing.
        switch (customerType) {
            case 3:
                setTitle("到家商户详情");
                loadSupplierInfo();
                break;
            case 4:
                setTitle("达达骑士详情");
                loadModules();
                break;
            case 100:
            case 101:
                if (customerType == 100)
                    setTitle("品牌详情");
                if (customerType == 101)
                    setTitle("主账号详情");
                loadSupplierInfo();
                break;
            case 102:
                setTitle("子账号详情");
                loadSupplierInfo();
                break;
            case 9:
                setTitle("站点详情");
                loadModules();
                break;
            case 10:
            case 11:
                setTitle("品牌详情");
                loadModules();
                break;
            case 7:
                setTitle("物流商户详情");
                // From here on, the fields and fragment parameters use type 1. addModuleFragment
                // switches back to 7 only when roleType is 1, which createLogisticsIntent sets.
                customerType = 1;
                loadLogisticsModules();
                break;
            case 1:
            case 2: {
                setTitle("物流商户详情");
                // Forced before loadSupplierInfo, so its request and the following loadModules
                // both use entranceId 100 whatever the intent passed.
                entranceId = 100;
                loadSupplierInfo();
                break;
            }
            default:
                break;
        }

        // May return null when no track config matches this class name. handleScroll checks for
        // null before each saveTrack.
        TrackInfoBean trackInfoBean = TrackUtils.findTrackInfo(getClass().getSimpleName());

        customerModuleScroll.setScrollViewListener((scrollView, x, y, oldx, oldy) -> handleScroll(trackInfoBean, scrollView, x, y, oldx, oldy));
    }

    /**
     * State shared across all scroll callbacks of this activity instance. The flags are never
     * reset, so each event fires at most once per page.
     */
    private int scrollDistance = 0;
    private boolean reachedTop = false;
    private boolean reachedBottom = false;
    private boolean scrolledOver200 = false;

    private void handleScroll(TrackInfoBean trackInfoBean, ObservableScrollView scrollView, int l, int t, int oldl, int oldt) {
        int scrollY = customerModuleScroll.getScrollY();
        // Accumulates the net vertical movement, so scrolling up subtracts. For example, down 150,
        // up 50, then down 100 gives 200 and fires the event.
        scrollDistance += t - oldt;

        DevUtil.d("customerModuleScroll", "scrollDis = " + scrollDistance);
        if (!scrolledOver200 && scrollDistance >= 200) {
            scrolledOver200 = true;
            DevUtil.d("customerModuleScroll", "滑动超过200啦!");
            if (trackInfoBean != null)
                TrackUtils.saveTrack(trackInfoBean.getTrackId(), 11, "商户详情滚动");
        }

        DevUtil.d("customerModuleScroll", "scrollY:" + scrollY);
        DevUtil.d("customerModuleScroll", "x = " + l + " y = " + t + " oldx = " + oldl + " oldy = " + oldt);
        // getScrollY of 0 means the top. Reaching it only sets a flag and logs.
        if (scrollY == 0) {
            //滚动到顶了
            if (!reachedTop) {
                DevUtil.d("customerModuleScroll", "滚动到头了");
                reachedTop = true;
            }
        } else {
            View contentView = customerModuleScroll.getChildAt(0);
            // Bottom test: content height <= scroll offset + viewport height. For example, content
            // 2000, viewport 800 and scrollY 1200 give 2000 <= 2000, so it counts as the bottom.
            if (contentView != null && contentView.getMeasuredHeight() <= scrollY + customerModuleScroll.getHeight()) {
                if (!reachedBottom) {
                    reachedBottom = true;
                    if (trackInfoBean != null)
                        TrackUtils.saveTrack(trackInfoBean.getTrackId(), 12, "商户详情滚动到底");
                    DevUtil.d("customerModuleScroll", "滚动到底部了");
                }
            }
        }
    }

    @Override
    protected int contentView() {
        return R.layout.activity_customer_detail;
    }

    /**
     * Runs on every emission of the loading-state LiveData and opens the visit page only for true.
     * The ViewModel's customer id is really this activity's taskId, per observeViewModel.
     */
    private void openVisitPage(CustomerActionViewModel viewModel, Boolean shouldOpen) {
        if (shouldOpen) {
            Intent intent = VisitActivity.newIntentWithOperation(
                    this,
                    pageId,
                    customerId,
                    viewModel.getTargetInfo(),
                    viewModel.getCustomerId(),
                    viewModel.getBudget(),
                    viewModel.getBalance()
            );
            startActivity(intent);
        }
    }

    /**
     * Called on phone-found emissions. For true, it opens the call dialog with ids and phone taken
     * from the ViewModel, and null as the final argument.
     */
    private void showCustomerDialog(CustomerActionViewModel viewModel, Boolean shouldOpen) {
        if (shouldOpen) {
            DialogUtils.showCallRequestDialog(
                    this,
                    viewModel.getCustomerId(),
                    viewModel.getTargetId(),
                    viewModel.getMode(),
                    viewModel.getActionCode(),
                    viewModel.getPhone(),
                    null);
        }
    }

    /**
     * Called on confirm-event emissions. It builds a minimal SupplierInfoBean: id from the
     * ViewModel target id (this page's customerId), name from targetInfo, and city id from
     * actionType.
     */
    private void openCouponAdd(CustomerActionViewModel viewModel, Boolean shouldOpen) {
        if (shouldOpen) {
            SupplierInfoBean supplierInfo = new SupplierInfoBean();
            supplierInfo.setSupplierId(viewModel.getTargetId());
            supplierInfo.setSupplierName(viewModel.getTargetInfo());
            supplierInfo.setCityId(viewModel.getActionType());
            supplierInfo.setSupplierId(viewModel.getTargetId());
            Intent intent = CouponAddActivity.newIntentWithRole(
                getActivity(),
                viewModel.getTargetId(),
                viewModel.getChannelType(),
                roleType,
                supplierInfo);
            startActivity(intent);
        }
    }

    private void observeViewModel() {
        // ViewModelProvider(this) scopes the model to this activity, so it outlives configuration
        // changes, and observers are tied to this lifecycle.
        CustomerActionViewModel viewModel = new ViewModelProvider(this).get(CustomerActionViewModel.class);

        // The mapping is not one-to-one by name. pageId goes to supplierId, taskId to customerId,
        // customerType to channelType, and customerId to targetId.
        viewModel.setSupplierId(pageId);
        viewModel.setCustomerId(taskId);
        viewModel.setChannelType(customerType);
        viewModel.setTargetId(customerId);

        viewModel
            .getLoadingState()
            .observe(this,
                visible ->
                    openVisitPage(viewModel, visible)
            );

        viewModel
            .getPhoneFound()
            .observe(this,
                visible ->
                    showCustomerDialog(viewModel, visible)
            );

        viewModel
            .getConfirmEvent()
            .observe(this, visible ->
                openCouponAdd(viewModel, visible)
            );
    }

    /**
     * Appends one fragment for the given module to the shared transaction, so it must be called
     * only after a module-load success has created that transaction. Fragments are tagged with the
     * module id and stacked in container order as added. Module ids without a case add nothing.
     */
    public void addModuleFragment(CustomerEntranceBean entrance, int index) {
        int moduleId = entrance.getModuleId();
        int localCustomerType = customerType;
        int localEntranceId = entranceId;
        long localTaskId = taskId;
        // When roleType is 1, every fragment gets taskId 0, entranceId 1 and type 7, whatever the
        // fields hold after onCreate's rewrites.
        if (roleType == 1) {// roleType 为 1 时使用物流商户（customerType=7）的参数
            localTaskId = 0;
            localEntranceId = 1;
            localCustomerType = 7;
        }
        switch (moduleId) {
            case 1://基本信息
            case 22://基本信息
            case 17://基本信息
                transaction.add(R.id.customer_module_container, CustomerBasicInfoFragment.newInstance(localCustomerType, localEntranceId, localTaskId, customerId, moduleId), moduleId + "");
                break;
            case 2://巡店记录
                // With the roleType 1 override this is always the brand-new record fragment.
                // Otherwise the record fragment gets supplier basic info, which is null unless
                // loadSupplierInfo ran first.
                if (localCustomerType == 7) {
                    transaction.add(R.id.customer_module_container, CustomerBrandNewRecordFragment.newInstance(localCustomerType, localEntranceId, localTaskId, customerId, moduleId), moduleId + "");
                } else {
                    transaction.add(R.id.customer_module_container, CustomerRecordFragment.newInstance(localCustomerType, localEntranceId, localTaskId, customerId, moduleId, supplierDetail != null ? supplierDetail.getBasicInfo() : null, supplierCategory, inspecting), moduleId + "");
                }
                break;
            case 30:
                transaction.add(R.id.customer_module_container, CustomerBrandNewRecordFragment.newInstance(localCustomerType, localEntranceId, localTaskId, customerId, moduleId), moduleId + "");
                break;
            case 4:
            case 5:
            case 12:
            case 19:
            case 20:
            case 21:
            case 23:
            case 24:
            case 25:
            case 26:
            case 31:
                transaction.add(R.id.customer_module_container, CustomerChartFragment.newInstance(localCustomerType, localEntranceId, localTaskId, customerId, moduleId), moduleId + "");
                break;
            case 3:
            case 7:
            case 14:
            case 16:
            case 18:
                transaction.add(R.id.customer_module_container, CustomerDataFragment.newInstance(localCustomerType, localEntranceId, localTaskId, customerId, moduleId, entrance.getModuleName()), moduleId + "");
                break;
            case 6: //供应商信息
                transaction.add(R.id.customer_module_container, CustomerSupplierInfoFragment.newInstance(localCustomerType, localEntranceId, localTaskId, customerId, moduleId), moduleId + "");
                break;
            case 8: //指派达单
                transaction.add(R.id.customer_module_container, CustomerDadaZhipaiDanFragment.newInstance(localCustomerType, localEntranceId, localTaskId, customerId, moduleId), moduleId + "");
                break;
            case 9: //达达历史
                transaction.add(R.id.customer_module_container, CustomerDadaHistoryFragment.newInstance(localCustomerType, localEntranceId, localTaskId, customerId, moduleId), moduleId + "");
                break;
            case 10: //积分管理
                transaction.add(R.id.customer_module_container, CustomerPointManageFragment.newInstance(localCustomerType, localEntranceId, localTaskId, customerId, moduleId, supplierDetail != null ? supplierDetail.getBasicInfo() : null), moduleId + "");
                break;
            case 11: //跳转入口，只处理 url 和 native 类型
                // Adds one fragment per jump entry whose type is "url" or "native", tagged with
                // its child id. If jumpBeans is null or empty, module 11 contributes nothing.
                if (!Util.isEmpty(jumpBeans)) {
                    for (CommonJumpBean bean : jumpBeans) {
                        if (bean.getJumpType().equals("url") || bean.getJumpType().equals("native")) {
                            CustomerCommonJumpFragment jumpFragment = CustomerCommonJumpFragment.newInstance(localCustomerType, localEntranceId, localTaskId, customerId, moduleId, bean);
                            transaction.add(R.id.customer_module_container, jumpFragment, bean.getJumpChildId() + "");
                        }
                    }
                }
                break;
            case 13://品牌信息
                transaction.add(R.id.customer_module_container, CustomerBrandInfoFragment.newInstance(localCustomerType, localEntranceId, localTaskId, customerId, moduleId), moduleId + "");
                break;
            case 15://账号信息
                transaction.add(R.id.customer_module_container, CustomerAccountInfoFragment.newInstance(localCustomerType, localEntranceId, localTaskId, customerId, moduleId), moduleId + "");
                break;
            case 27://优惠券新增
                transaction.add(R.id.customer_module_container, CustomerCouponAddFragment.newInstance(localCustomerType, localEntranceId, localTaskId, customerId, moduleId), moduleId + "");
                break;
            case 28://优惠券记录
                transaction.add(R.id.customer_module_container, CustomerCouponRecordFragment.newInstance(localCustomerType, localEntranceId, localTaskId, customerId, moduleId), moduleId + "");
                break;
            case 29://竞争对手
                transaction.add(R.id.customer_module_container, CustomerRivalInfoFragment.newInstance(localCustomerType, localEntranceId, localTaskId, customerId, moduleId), moduleId + "");
                break;
            case 32:
                transaction.add(R.id.customer_module_container, CustomerAccountFragment.newInstance(localCustomerType, localEntranceId, localTaskId, customerId, moduleId, entrance.getModuleName()), moduleId + "");
                break;
            default:
                break;
        }
    }

    /**
     * Picks the request by customerType. 101 fetches module 15 detail and 102 fetches module 17
     * detail, each mapped by hand into a SupplierBasicInfo. Any other type fetches the full
     * SupplierDetail. Only the success callbacks call loadModules, so modules load after
     * supplierDetail is set.
     */
    public void loadSupplierInfo() {
        if (customerType == 101) {
            BdApi.getRestClientV1().getCustomerModuleDetail(entranceId, 15, customerId, customerType, PhoneInfo.lat, PhoneInfo.lng, User.get().getUserId(), 0).enqueue(new BdCallback() {
                @Override
                protected void onBusinessSuccess(ResponseBody body) {
                    MainAccountInfoBean bean = body.getContentAs(MainAccountInfoBean.class);
                    supplierDetail = new SupplierDetail();
                    SupplierBasicInfo basicInfo = new SupplierBasicInfo();
                    basicInfo.setSupplierName(bean.getEnterpriseName());
                    basicInfo.setSupplierId(bean.getEnterpriseId());
                    basicInfo.setLat(bean.getLat());
                    basicInfo.setLng(bean.getLng());
                    basicInfo.setSupplierPhone(bean.getContactPhone());
                    basicInfo.setRequestShopType(1);
                    // The distance is narrowed by the int cast before it is stored.
                    basicInfo.setDistance((int) bean.getDistance());
                    basicInfo.setSupplierAddress(bean.getAddress());
                    supplierDetail.setBasicInfo(basicInfo);
                    loadModules();
                }
            });
        } else if (customerType == 102) {
            BdApi.getRestClientV1().getCustomerModuleDetail(entranceId, 17, customerId, customerType, PhoneInfo.lat, PhoneInfo.lng, User.get().getUserId(), 0).enqueue(new BdCallback() {
                @Override
                protected void onBusinessSuccess(ResponseBody body) {
                    SupplierInfoBean bizBean = body.getContentAs(SupplierInfoBean.class);
                    supplierDetail = new SupplierDetail();
                    SupplierBasicInfo basicInfo = new SupplierBasicInfo();
                    basicInfo.setSupplierName(bizBean.getSupplierName());
                    basicInfo.setSupplierId(bizBean.getSupplierId());
                    basicInfo.setLat(bizBean.getLat());
                    basicInfo.setLng(bizBean.getLng());
                    basicInfo.setSupplierPhone(bizBean.getSupplierPhone());
                    basicInfo.setRequestShopType(1);
                    basicInfo.setDistance(bizBean.getDistance());
                    basicInfo.setSupplierAddress(bizBean.getSupplierAddress());
                    basicInfo.setRecentlyP1P2(bizBean.isRecentlyP1P2());
                    basicInfo.setPotential(bizBean.isPotential());
                    basicInfo.setSupplierAddress(bizBean.getSupplierAddress());
                    supplierDetail.setBasicInfo(basicInfo);
                    loadModules();
                }
            });
        } else {
            // Here the server returns a ready SupplierDetail, so no field mapping is needed before
            // loadModules.
            BdApi.getRestClientV1().getSupplierDetail(customerType, customerId, PhoneInfo.lat, PhoneInfo.lng).enqueue(new BdCallback(getActivity(), true) {
                @Override
                protected void onBusinessSuccess(ResponseBody body) {
                    supplierDetail = body.getContentAs(SupplierDetail.class);
                    loadModules();
                }
            });
        }
    }

    /**
     * Requests the module list with the current entranceId, customerType and taskId fields. On
     * success it builds the whole page in one transaction, so it should run after any field
     * rewrites in onCreate and after supplierDetail is filled.
     */
    public void loadModules() {
        BdApi.getRestClientV1().getCustomerModules(entranceId, customerType, taskId).enqueue(new BdCallback(this, true) {

            @Override
            protected void showRequestError(Retrofit2Error error) {
                super.showRequestError(error);
            }

            @Override
            protected void onBusinessFailure(ResponseBody body) {
                super.onBusinessFailure(body);
            }

            @Override
            protected void onBusinessSuccess(ResponseBody body) {
                // A new transaction per response keeps modules from an earlier load out of this
                // commit.
                transaction = getSupportFragmentManager().beginTransaction();
                final List<CustomerEntranceBean> beanList = body.getContentAsList(CustomerEntranceBean.class);

                // Stops at the first module with id 11. Only then is a second request needed to
                // get the jump entries that case 11 renders.
                boolean hasModule11 = false;
                for (CustomerEntranceBean entranceBean : beanList) {
                    if (entranceBean.getModuleId() == 11) {
                        hasModule11 = true;
                        break;
                    }
                }

                if (hasModule11) {
                    // Unlike loadSupplierInfo, which passes 0, this detail request passes taskId
                    // as its last argument. All three callbacks below add every module in list
                    // order and commit. Only success fills jumpBeans first.
                    BdApi.getRestClientV1().getCustomerModuleDetail(entranceId, 11, customerId, customerType, PhoneInfo.lat, PhoneInfo.lng, User.get().getUserId(), taskId).enqueue(new BdCallback(getActivity()) {
                        @Override
                        protected void showRequestError(Retrofit2Error error) {
                            //module11这个模块的信息获取失败，不影响正常页面信息的展示
                            for (int i = 0; i < beanList.size(); i++) {
                                CustomerEntranceBean item = beanList.get(i);
                                addModuleFragment(item, i);
                            }
                            try {
                                // commitNowAllowingStateLoss runs the transaction synchronously
                                // and is allowed even after state has been saved. On this error
                                // path, any exception is reported to Bugly instead of crashing.
                                transaction.commitNowAllowingStateLoss();
                            } catch (Exception e) {
                                CrashReport.postCatchedException(e);
                            }
                        }

                        @Override
                        protected void onBusinessFailure(ResponseBody body) {
                            for (int i = 0; i < beanList.size(); i++) {
                                CustomerEntranceBean item = beanList.get(i);
                                addModuleFragment(item, i);
                            }
                            transaction.commitNowAllowingStateLoss();
                        }

                        @Override
                        protected void onBusinessSuccess(ResponseBody body) {
                            jumpBeans = body.getContentAsList(CommonJumpBean.class);
                            for (int i = 0; i < beanList.size(); i++) {
                                CustomerEntranceBean item = beanList.get(i);
                                addModuleFragment(item, i);
                            }
                            transaction.commitNowAllowingStateLoss();
                        }
                    });
                } else {
                    // Without module 11, the fragments are added and committed right away, with no
                    // second request.
                    for (int i = 0; i < beanList.size(); i++) {
                        CustomerEntranceBean item = beanList.get(i);
                        addModuleFragment(item, i);
                    }
                    transaction.commitNowAllowingStateLoss();
                }
            }
        });
    }

    /**
     * Same flow as loadModules, but the request and the module-11 detail use the given values
     * instead of the fields. customerId still comes from the field, and addModuleFragment still
     * reads the fields and roleType.
     */
    public void loadModulesByParams(int localEntranceId, int localCustomerType, int localTaskId) {
        BdApi.getRestClientV1().getCustomerModules(localEntranceId, localCustomerType, localTaskId).enqueue(new BdCallback(this, true) {

            @Override
            protected void showRequestError(Retrofit2Error error) {
                super.showRequestError(error);
            }

            @Override
            protected void onBusinessFailure(ResponseBody body) {
                super.onBusinessFailure(body);
            }

            @Override
            protected void onBusinessSuccess(ResponseBody body) {
                transaction = getSupportFragmentManager().beginTransaction();
                final List<CustomerEntranceBean> beanList = body.getContentAsList(CustomerEntranceBean.class);

                boolean hasModule11 = false;
                for (CustomerEntranceBean entranceBean : beanList) {
                    if (entranceBean.getModuleId() == 11) {
                        hasModule11 = true;
                        break;
                    }
                }

                if (hasModule11) {
                    // localTaskId is an int here, so the detail request gets the passed task id,
                    // which is 0 for loadLogisticsModules.
                    BdApi.getRestClientV1().getCustomerModuleDetail(localEntranceId, 11, customerId, localCustomerType, PhoneInfo.lat, PhoneInfo.lng, User.get().getUserId(), localTaskId).enqueue(new BdCallback(getActivity()) {
                        @Override
                        protected void showRequestError(Retrofit2Error error) {
                            //module11这个模块的信息获取失败，不影响正常页面信息的展示
                            for (int i = 0; i < beanList.size(); i++) {
                                CustomerEntranceBean item = beanList.get(i);
                                addModuleFragment(item, i);
                            }
                            try {
                                transaction.commitNowAllowingStateLoss();
                            } catch (Exception e) {
                                CrashReport.postCatchedException(e);
                            }
                        }

                        @Override
                        protected void onBusinessFailure(ResponseBody body) {
                            for (int i = 0; i < beanList.size(); i++) {
                                CustomerEntranceBean item = beanList.get(i);
                                addModuleFragment(item, i);
                            }
                            transaction.commitNowAllowingStateLoss();
                        }

                        @Override
                        protected void onBusinessSuccess(ResponseBody body) {
                            jumpBeans = body.getContentAsList(CommonJumpBean.class);
                            for (int i = 0; i < beanList.size(); i++) {
                                CustomerEntranceBean item = beanList.get(i);
                                addModuleFragment(item, i);
                            }
                            transaction.commitNowAllowingStateLoss();
                        }
                    });
                } else {
                    for (int i = 0; i < beanList.size(); i++) {
                        CustomerEntranceBean item = beanList.get(i);
                        addModuleFragment(item, i);
                    }
                    transaction.commitNowAllowingStateLoss();
                }
            }
        });
    }

    // 把参数传给当前所有的图表片段
    public void updateChartFragments(String cityName) {
        // A null transaction means no module list has loaded, so there are no chart fragments to
        // update yet.
        if (transaction == null) return;
        List<Fragment> fragments = getSupportFragmentManager().getFragments();
        if (fragments != null) {
            for (Fragment fragment : fragments) {
                // Only CustomerChartFragment instances get the city. Other fragments in the
                // manager are left untouched.
                if (fragment instanceof CustomerChartFragment)
                    ((CustomerChartFragment) fragment).changeCity(cityName);
            }
        }
    }
}
