/*
 * Shows the user's enabled functions as a grid of tiles and launches the screen or request behind
 * each one. loadBdFunctions fetches the function id list, stores it on User, and then
 * refreshFunctionGrid maps those ids to FunctionItemType items; when there are at least eight, the
 * first two move into a header with two separate tiles. Sign info and the presenter sit in static
 * fields shared with the static holder and handleFunctionClick, so grid cells and header tiles
 * show sign-in and sign-off state and a spinning refresh icon. onResume reloads stale sign info
 * and fetches the repeat supplier count that drives the red dot on function 22.
 */
package com.rallevex.bdtool.mvp.mainfunction;

import android.animation.ObjectAnimator;
import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.LinearInterpolator;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;

import butterknife.BindView;

import com.alibaba.sdk.android.feedback.impl.FeedbackAPI;
import com.velvafen.mobile.library.pojo.ResponseBody;
import com.rallevex.bdtool.R;
import com.rallevex.bdtool.base.BaseBdtoolFragment;
import com.rallevex.bdtool.constants.DaDaConstants;
import com.rallevex.bdtool.entity.SignInfo;
import com.rallevex.bdtool.entity.SupplierInfoListBean;
import com.rallevex.bdtool.entity.User;
import com.rallevex.bdtool.entity.kavisit.KAVisitBean;
import com.rallevex.bdtool.flutter.agent.AgentSupplierActivity;
import com.rallevex.bdtool.flutter.crm.CrmActivity;
import com.rallevex.bdtool.flutter.train.TrainFlutterActivity;
import com.rallevex.bdtool.flutter.visit.VisitActivity;
import com.rallevex.bdtool.flutter.visit.VisitNoTaskActivity;
import com.rallevex.bdtool.flutter.visit.VisitRecordsActivity;
import com.rallevex.bdtool.http.BdApi;
import com.rallevex.bdtool.http.callback.BdCallback;
import com.rallevex.bdtool.http.callback.Retrofit2Error;
import com.rallevex.bdtool.mvp.AllFunctionActivity;
import com.rallevex.bdtool.mvp.WebViewActivity;
import com.rallevex.bdtool.mvp.maincustomer.coupon.CouponRecordListActivity;
import com.rallevex.bdtool.mvp.maincustomer.djvisitv2.DjV2VisitRecordTypeSelectActivity;
import com.rallevex.bdtool.mvp.maincustomer.djvisitv2.DjV2VisitTypeSelectActivity;
import com.rallevex.bdtool.mvp.maincustomer.kavisit.KAAddVisitActivity;
import com.rallevex.bdtool.mvp.maincustomer.kavisit.KAVisitUnSettledSupplierActivity;
import com.rallevex.bdtool.mvp.maincustomer.kavisit.KaVisitTypeSelectActivity;
import com.rallevex.bdtool.mvp.maincustomer.kavisit.WuliuVisitRecordTypeSelectActivity;
import com.rallevex.bdtool.mvp.mainfunction.application.ItemApplicationActivity;
import com.rallevex.bdtool.mvp.mainfunction.approve.ApproveListActivity;
import com.rallevex.bdtool.mvp.mainfunction.audit.newcity.NewCityAuditActivity;
import com.rallevex.bdtool.mvp.mainfunction.auditdaojia.list.DaojiaAuditListActivity;
import com.rallevex.bdtool.mvp.mainfunction.auditonline.list.OnlineAuditListActivity;
import com.rallevex.bdtool.mvp.mainfunction.faq.ParentFaqActivity;
import com.rallevex.bdtool.mvp.mainfunction.marklittlesupplier.LittleSupplierActivity;
import com.rallevex.bdtool.mvp.mainfunction.newlyaddedcoupon.applylist.AddedCouponListActivity;
import com.rallevex.bdtool.mvp.mainfunction.orderflow.OrderFlowActivity;
import com.rallevex.bdtool.mvp.mainfunction.ranking.tag.RankTagListActivity;
import com.rallevex.bdtool.mvp.mainfunction.refund.RefundListActivity;
import com.rallevex.bdtool.mvp.mainfunction.repeatsupplier.RepeatSupplierListActivity;
import com.rallevex.bdtool.mvp.mainfunction.shangjiku.ShangjikuTypeSelectActivity;
import com.rallevex.bdtool.mvp.mainfunction.task.TaskActivity;
import com.rallevex.bdtool.mvp.mainfunction.timeadjustment.TimeAdjustmentApproveActivity;
import com.rallevex.bdtool.mvp.mainfunction.timeadjustment.TimeAdjustmentListActivity;
import com.rallevex.bdtool.mvp.mainfunction.visit.visitrecord.VisitRecordActivity;
import com.rallevex.bdtool.mvp.mainfunction.workorder.list.DaojiaWorkOrderListActivity;
import com.rallevex.bdtool.mvp.mainfunction.yunfeitiaozheng.YunFeiTiaoZhengListActivity;
import com.rallevex.bdtool.mvp.mainme.about.AboutActivity;
import com.rallevex.bdtool.mvp.mainme.qrcode.MyQrcodeActivity;
import com.rallevex.bdtool.mvp.notification.NotificationActivity;
import com.rallevex.bdtool.mvp.securitymanager.list.SecurityManagerActivity;
import com.rallevex.bdtool.mvp.staffmanage.StaffTrackListActivity;
import com.rallevex.bdtool.utils.BdVersionUpdate;
import com.rallevex.bdtool.utils.FunctionModuleUtil;
import com.rallevex.bdtool.utils.Utils;
import com.rallevex.bdtool.view.HeaderGridView;
import com.qw.soul.permission.SoulPermission;
import com.qw.soul.permission.bean.Permission;
import com.qw.soul.permission.bean.Permissions;
import com.qw.soul.permission.callbcak.CheckRequestPermissionsListener;
import com.qw.soul.permission.callbcak.GoAppDetailCallBack;
import com.pelbeza.commons.adapter.ModelAdapter;
import com.pelbeza.commons.adapter.annotation.ItemViewId;
import com.pelbeza.commons.tools.Toasts;
import com.yzq.zxinglibrary.android.CaptureActivity;

import java.util.ArrayList;
import java.util.List;

public class NewFunctionFragment extends BaseBdtoolFragment implements FunctionContract.View {
    @BindView(R.id.function_gridview)
    HeaderGridView functionGridView;
    private ModelAdapter<FunctionItemType> adapter;
    /**
     * Rebuilt on each refreshFunctionGrid call; while the header is shown it no longer holds the
     * first two functions, so grid positions index into the shortened list.
     */
    private ArrayList<FunctionItemType> items = new ArrayList<>();
    /**
     * Total from the last listRepeatSuppliers response; it is handed to the adapter as its shared
     * object for the red dot on function 22.
     */
    private int repeatSupplierCount = 0;
    /**
     * Inflated once on the first need for a header and reused afterwards, whether it is attached
     * to the grid or not.
     */
    private View headerView;
    /**
     * The item1 and item2 fields are the two header tiles, filled by bindHeaderViews and null
     * until a header is first needed.
     */
    RelativeLayout item1Layout;
    ImageView item1CenterIv;
    TextView item1Title;
    ImageView item1LeftIv;
    ImageView item1RightIv;
    ImageView item1RefreshIv;
    RelativeLayout item2Layout;
    ImageView item2CenterIv;
    TextView item2Title;
    ImageView item2LeftIv;
    ImageView item2RightIv;
    ImageView item2RefreshIv;
    /**
     * Static so the static handleFunctionClick and FunctionHolder can reach it; cleared in
     * onDestroyView.
     */
    private static FunctionContract.Presenter presenter;
    /**
     * Last sign info, shared by every bound tile; null means not loaded yet or failed, which makes
     * clickable or hot tiles show the refresh icon.
     */
    private static SignInfo signInfo;
    /**
     * Wall-clock milliseconds of the last successful sign info load, used by onResume's six-hour
     * check.
     */
    private static long lastSignInfoTime;
    /**
     * Checked and reset in onResume; when true it forces a sign info reload.
     */
    private static boolean needRefresh;
    /**
     * The two items moved into the header; the header click listeners read them at click time.
     */
    private ArrayList<FunctionItemType> topItems;
    /**
     * Size of the function list before the header takes two items. It decides whether a header
     * exists and how grid click positions are shifted.
     */
    private int itemCount;
    /**
     * One animator shared by every refresh icon, so at most one icon spins at a time.
     */
    public static ObjectAnimator rotateAnimator;
    private static Activity activity;

    @Override
    protected int getLayoutId() {
        return R.layout.new_fragment_function;
    }

    @Override
    public void setPresenter(@NonNull FunctionContract.Presenter presenter) {
        // Assigning through this writes the static field, so the most recently set presenter is
        // used by all instances and by the static click handling.
        this.presenter = presenter;
    }

    @Override
    public void onViewCreated(View view, Bundle bundle) {
        super.onViewCreated(view, bundle);
        activity = getActivity();
        // The adapter must exist before any sign info callback or grid refresh, since both call
        // it.
        adapter = new ModelAdapter<>(getActivity(), FunctionHolder.class);
        // The presenter object is created here with this fragment as its view; later calls use
        // whatever setPresenter stored.
        new FunctionPresenter(getActivity(), this);
        // The grid stays empty until this request returns; success, business failure and request
        // error all end in refreshFunctionGrid.
        loadBdFunctions();
    }

    public void refreshFunctionGrid() {
        // Network callbacks can arrive after the fragment is detached; returning early avoids
        // touching views and getActivity() then.
        if (!isAdded()) {
            return;
        }
        items.clear();
        // The list is replaced rather than refilled, and FunctionModuleUtil may return null, which
        // the next lines handle.
        items = FunctionModuleUtil.getFunctionItemsByIds(User.get().getBdFunctions());
        // The count is taken before updateHeaderItems removes two items, so it reflects every
        // function the user has.
        if (items == null) {
            itemCount = 0;
        } else {
            itemCount = items.size();
        }
        // Must run before adapter.setItems so the grid receives the list without the two header
        // items.
        updateHeaderItems();

        if (functionGridView.getAdapter() == null) {
            functionGridView.setAdapter(adapter);
        }

        // A null or empty list leaves the adapter's previous items in place.
        if (items != null && items.size() > 0) {
            adapter.setItems(items);
            adapter.notifyDataSetChanged();
        }

        // A new listener replaces the old one on every refresh, so it always reads the current
        // items and itemCount.
        functionGridView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // with the header shown, the grid positions are shifted by the header cells
                int p = itemCount >= 8 ? position - 4 : position;
                // Example: with ten functions, the header holds the first two and the grid holds
                // eight; tapping grid position 4 gives p = 0, the third function overall. The
                // title resource field doubles as the function id.
                int functionId = items.get(p).getTitleRes();
                handleFunctionClick(getActivity(), functionId);
            }
        });
    }

    /**
     * Static, and it uses only static state, so it works with any Activity passed in. A null
     * activity does nothing, and an id with no case does nothing.
     */
    public static void handleFunctionClick(Activity activity, int id) {
        if (activity == null) {
            return;
        }
        switch (id) {
            case 1001:
                // A new visit opened with fixed arguments rather than with any data from the tile.
                activity.startActivity(VisitActivity.newIntent(activity, 1111, 0L, "", 0.0, 0.0));
                break;
            case 20000:
                activity.startActivity(new Intent(activity, AllFunctionActivity.class));
                break;
            case 1:
                activity.startActivity(new Intent(activity, OnlineAuditListActivity.class));
                break;
            case 2:
                activity.startActivity(new Intent(activity, VisitRecordActivity.class));
                break;
            case 3:
                // Opens no screen; it only asks the presenter to reload sign info, and it is
                // skipped once the presenter has been cleared.
                if (presenter != null) {
                    presenter.loadSignInfo();
                }
                break;
            case 4:
                activity.startActivity(new Intent(activity, DaojiaAuditListActivity.class));
                break;
            case 5:
                activity.startActivity(new Intent(activity, RefundListActivity.class));
                break;
            case 6:
                activity.startActivity(new Intent(activity, ItemApplicationActivity.class));
                break;
            case 7:
            case 41:
                // Both ids first need a user ticket from the server, so they share the
                // asynchronous path in openFunctionUrl.
                openFunctionUrl(activity, id);
                break;
            case 8:
                activity.startActivity(new Intent(activity, OrderFlowActivity.class));
                break;
            case 9:
                activity.startActivity(new Intent(activity, RankTagListActivity.class));
                break;
            case 10:
                activity.startActivity(new Intent(activity, DaojiaWorkOrderListActivity.class));
                break;
            case 11:
                activity.startActivity(TrainFlutterActivity.newIntent(activity));
                break;
            case 12:
                FeedbackAPI.openFeedbackActivity();
                break;
            case 13:
                activity.startActivity(new Intent(activity, ParentFaqActivity.class));
                break;
            case 14:
                activity.startActivity(ApproveListActivity.newIntent(activity));
                break;
            case 15:
                activity.startActivity(new Intent(activity, TaskActivity.class));
                break;
            case 16:
                activity.startActivity(LittleSupplierActivity.createIntent(activity));
                break;
            case 17:
                activity.startActivity(VisitRecordsActivity.createLuodipeiIntent(activity, -1L));
                break;
            case 18:
                activity.startActivity(AddedCouponListActivity.newIntent(activity));
                break;
            case 19:
                activity.startActivity(WebViewActivity.createIntent(activity, BdApi.getWebHost() + "/v1/web/index?configKey=bd.address#/approve"));
                break;
            case 20:
                activity.startActivity(new Intent(activity, NewCityAuditActivity.class));
                break;
            case 21:
                activity.startActivity(CouponRecordListActivity.createIntent(activity, -1L, 2));
                break;
            case 22:
                activity.startActivity(new Intent(activity, RepeatSupplierListActivity.class));
                break;
            case 23:
                activity.startActivity(WuliuVisitRecordTypeSelectActivity.createIntent(activity));
                break;
            case 24:
                activity.startActivity(KAVisitUnSettledSupplierActivity.createIntent(activity));
                break;
            case 25:
                activity.startActivity(KaVisitTypeSelectActivity.createIntent(activity));
                break;
            case 26:
                activity.startActivity(new Intent(activity, StaffTrackListActivity.class));
                break;
            case 27:
                activity.startActivity(new Intent(activity, DjV2VisitTypeSelectActivity.class));
                break;
            case 28:
                activity.startActivity(new Intent(activity, DjV2VisitRecordTypeSelectActivity.class));
                break;
            case 29:
                activity.startActivity(new Intent(activity, ShangjikuTypeSelectActivity.class));
                break;
            case 30:
                activity.startActivity(new Intent(activity, YunFeiTiaoZhengListActivity.class));
                break;
            case 31:
                activity.startActivity(WebViewActivity.buildIntent(activity,
                        BdApi.getWebHost() + "/v1/web/index?configKey=bd.address#/riskStore", false));
                break;
            case 32:
                activity.startActivity(WebViewActivity.buildIntent(activity, BdApi.getWebHost() + "/v1/web/index?configKey=bd.address#/potencystore/apply/list", true));
                break;
            case 33:
                activity.startActivity(WebViewActivity.buildIntent(activity, BdApi.getWebHost() + "/v1/web/index?configKey=bd.address#/potencystore/approve/list", false));
                break;
            case 34:
                activity.startActivity(new Intent(activity, SecurityManagerActivity.class));
                break;
            case 35:
                activity.startActivity(WebViewActivity.buildIntent(activity, BdApi.getWebHost() + "/v1/web/index?configKey=bd.address#/storequery", true));
                break;
            case 37:
                // The screen to open depends on a server answer; see openCrmEntry.
                openCrmEntry(activity);
                break;
            case 38:
                activity.startActivity(WebViewActivity.buildIntent(activity, BdApi.getWebHost() + "/v1/web/index?configKey=bd.address#/newStore", false));
                break;
            case 39:
                activity.startActivity(WebViewActivity.buildIntent(activity, BdApi.getWebHost() + "/v1/web/index?configKey=bd.address#/premium/list", false));
                break;
            case 40:
                activity.startActivity(KAAddVisitActivity.createVisitIntent(activity, new KAVisitBean(-1L, -1L, 8)));
                break;
            case 42:
                activity.startActivity(new Intent(activity, TimeAdjustmentListActivity.class));
                break;
            case 43:
                activity.startActivity(new Intent(activity, TimeAdjustmentApproveActivity.class));
                break;
            case 44:
                activity.startActivity(WebViewActivity.buildIntent(activity,
                        BdApi.getWebHost() + "/v1/web/index?configKey=bd.address#/account", false));
                break;
            case 45:
                activity.startActivity(WebViewActivity.buildIntent(activity,
                    BdApi.getWebHost() + "/v1/web/index?configKey=bd.address#/ka/store", false));
                break;
            case 46:
                activity.startActivity(WebViewActivity.buildIntent(activity, BdApi.getWebHost() + "/v1/web/index?configKey=bd.address#/myPerformance", false));
                break;
            case 47:
                activity.startActivity(VisitNoTaskActivity.newIntent(activity, 1, 2));
                break;
            case 48:
                activity.startActivity(VisitNoTaskActivity.newIntent(activity, 2, 1));
                break;
            case 49:
                activity.startActivity(WebViewActivity.buildIntent(activity,
                        BdApi.getWebHost() + "/v1/web/index?configKey=bd.address#/mirror-riskstore", false));
                break;
            case 50:
                activity.startActivity(AgentSupplierActivity.createIntent(activity));
                break;
            case 51:
                activity.startActivity(WebViewActivity.buildIntent(activity, BdApi.getWebHost() + "/v1/web/index?configKey=bd.address#/wlNewStore", false));
                break;
            case 100:
                // Opens nothing when the profile has not been loaded.
                if (User.get().getMeInfo() != null) {
                    activity.startActivity(MyQrcodeActivity.newIntent(activity,
                            User.get().getMeInfo().getBdName(), User.get().getMeInfo().getLevel(), User.get().getMeInfo().getBdInviteCode()));
                }
                break;
            case 101:
                activity.startActivity(WebViewActivity.createIntent(activity, BdApi.getWebHost() + "/v1/web/index?configKey=bd.address#/invite/supplierList"));
                break;
            case 102:
                activity.startActivity(new Intent(activity, NotificationActivity.class));
                break;
            case 103:
                activity.startActivity(new Intent(activity, AboutActivity.class));
                break;
            case 104:
                BdVersionUpdate.checkUpdate(activity, true);
                break;
            case 105:
                // Scanning needs the camera permission first; see startScanWithPermission.
                startScanWithPermission(activity);
                break;
            // Ids without a case, such as 36, fall through here and do nothing.
            default:
        }
    }

    private static void openFunctionUrl(Activity activity, int id) {
        // Requests a user ticket, then builds the target URL from the ticket content.
        BdApi.getRestClientV1().getUserTicket().enqueue(new BdCallback(activity, true) {
            @Override
            protected void onBusinessSuccess(ResponseBody responseBody) {
                // The captured id picks the URL builder: 7 and 41 each use a different
                // DaDaConstants builder and a different boolean flag. The screen is started
                // through the callback's own getActivity().
                switch (id) {
                    case 7:
                        getActivity().startActivity(WebViewActivity.buildIntent(getActivity(), DaDaConstants.buildBiAuthUrl(responseBody.getContent()), false));
                        break;
                    case 41:
                        getActivity().startActivity(WebViewActivity.buildIntent(getActivity(), DaDaConstants.buildKefuWorkOrderUrl(responseBody.getContent()), true));
                        break;
                    // Other ids do nothing.
                    default:
                }
            }
        });
    }

    /**
     * Asks the server which CRM entry to use and opens it once the answer arrives.
     */
    public static void openCrmEntry(Activity activity) {
        BdApi.getRestClientV1().getCrmEntryType().enqueue(new BdCallback(activity, true) {
            @Override
            protected void onBusinessSuccess(ResponseBody responseBody) {
                // Comparing from the literal side means a null content simply falls through. "1"
                // opens the native CRM list, "2" and "3" open two web pages, and any other value
                // opens nothing.
                if ("2".equals(responseBody.getContent())) {
                    activity.startActivity(WebViewActivity.buildIntent(activity,
                        BdApi.getWebHost() + "/v1/web/index?configKey=bd.address#/crm/list", false));
                } else if ("3".equals(responseBody.getContent())) {
                    activity.startActivity(WebViewActivity.buildIntent(activity,
                        BdApi.getWebHost() + "/v1/web/index?configKey=bd.address#/crm/opportunity", false));
                } else if ("1".equals(responseBody.getContent())) {
                    activity.startActivity(CrmActivity.newListIntent(activity));
                }
            }
        });
    }

    private static void startScanWithPermission(final Activity activity) {
        // Only the camera permission is requested. Once it is granted, scanning starts
        // immediately.
        SoulPermission.getInstance().checkAndRequestPermissions(Permissions.build("android.permission.CAMERA"), new CheckRequestPermissionsListener() {
            @Override
            public void onAllPermissionOk(Permission[] allPermissions) {
                // The result goes to the Activity's onActivityResult under
                // Utils.RESULT_REQUEST_CODE, not to this fragment.
                activity.startActivityForResult(new Intent(activity, CaptureActivity.class), Utils.RESULT_REQUEST_CODE);
            }

            @Override
            public void onPermissionDenied(Permission[] refusedPermissions) {
                // The dialog is built on the library's current top activity rather than on the
                // activity passed in.
                AlertDialog.Builder permissionDialog = new AlertDialog.Builder(SoulPermission.getInstance().getTopActivity());
                String refusedNames = "";
                // Joins the description of each refused permission, one per line, into the dialog
                // message.
                for (int i = 0, n = refusedPermissions.length; i < n; i++) {
                    refusedNames += refusedPermissions[i].getPermissionNameDesc() + "\n";
                }
                // The positive button sends the user to the app's settings page; the negative
                // button has no listener and only dismisses the dialog.
                permissionDialog.setTitle("授权提示").setMessage("以下权限被拒绝\n" + refusedNames + ",请同意后继续操作")
                    .setPositiveButton("去授权", new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialog, int which) {
                            // Returning from settings triggers nothing, so the user has to tap the
                            // scan function again.
                            SoulPermission.getInstance().goApplicationSettings(new GoAppDetailCallBack() {
                                @Override
                                public void onBackFromAppDetail(Intent data) {
                                }
                            });
                        }
                    })
                    .setNegativeButton("取消", null);
                permissionDialog.create().show();
            }
        });

    }

    /**
     * Errors and business failures still rebuild the grid from the function ids already stored on
     * User.
     */
    public void loadBdFunctions() {
        BdApi.getRestClientV1().getBdFunctions().enqueue(new BdCallback(getActivity()) {
            @Override
            protected void showRequestError(Retrofit2Error error) {
                super.showRequestError(error);
                refreshFunctionGrid();
            }

            @Override
            protected void onBusinessFailure(ResponseBody response) {
                super.onBusinessFailure(response);
                refreshFunctionGrid();
            }

            @Override
            protected void onBusinessSuccess(ResponseBody responseBody) {
                User user = User.get();
                String idsString = responseBody.getContent();
                // Parses a bracketed list by stripping the brackets and splitting on commas.
                // Example: "[1,2,22]" becomes "1,2,22" and then 1, 2 and 22. Integer.valueOf does
                // not trim, so an entry such as " 2" throws, is logged and is dropped.
                String[] ids = idsString.replace("[", "").replace("]", "").split(",");
                List<Integer> idList = new ArrayList<>();
                for (String id : ids) {
                    try {
                        idList.add(Integer.valueOf(id));
                    } catch (NumberFormatException e) {
                        e.printStackTrace();
                    }
                }
                // Only a non-empty result replaces the stored ids. For example, "[]" splits into
                // one empty string, which fails to parse, so the previous functions stay.
                if (idList.size() > 0) {
                    user.setBdFunctions(idList);
                    // Writes the updated user back through User.put.
                    User.put(user);
                }
                refreshFunctionGrid();
                // Sign info is requested after the grid is built; its result then triggers another
                // grid rebuild.
                if (presenter != null) {
                    presenter.loadSignInfo();
                }
            }
        });
    }

    @Override
    public void showSignInfo(SignInfo s) {
        // Stored statically so every holder's bindItemViews can read it, and timestamped for the
        // six-hour check in onResume.
        signInfo = s;
        lastSignInfoTime = System.currentTimeMillis();
        adapter.notifyDataSetChanged();
        // Header tiles are bound only inside updateHeaderItems, not by the adapter, so the full
        // refresh is needed to update them as well.
        refreshFunctionGrid();
    }

    @Override
    public void hideSignRefresh() {
        // Clearing the info makes clickable or hot tiles show the refresh icon again. The rebind
        // also re-enables that icon and cancels the shared animation.
        signInfo = null;
        adapter.notifyDataSetChanged();
        refreshFunctionGrid();
        Toasts.shortToast("获取签到信息失败,请检查网络后重试");
    }

    public void updateHeaderItems() {
        // The threshold is checked against the full count. Example: nine functions give two header
        // tiles and seven grid cells; seven functions give no header and seven cells.
        if (itemCount >= 8) {
            if (headerView == null) {
                headerView = LayoutInflater.from(getActivity()).inflate(R.layout.fragment_function_header, null);
                bindHeaderViews();
            }
            // The header view is added only when the grid has none, so repeated refreshes never
            // stack copies.
            if (functionGridView.getHeaderViewCount() == 0) {
                functionGridView.addHeaderView(headerView, null, false);
            }
            // the first two functions move from the grid into the header
            topItems = new ArrayList<>();
            // This removes from items, which stays correct only because refreshFunctionGrid
            // reloads items before every call.
            topItems.add(items.get(0));
            topItems.add(items.get(1));
            items.remove(0);
            items.remove(0);

            FunctionHolder.bindItemViews(topItems.get(0), item1Layout, item1CenterIv, item1Title, item1LeftIv, item1RightIv, item1RefreshIv);
            FunctionHolder.bindItemViews(topItems.get(1), item2Layout, item2CenterIv, item2Title, item2LeftIv, item2RightIv, item2RefreshIv);

            // The listeners read topItems when tapped, so after a refresh they point at the newly
            // placed items.
            item1Layout.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    handleFunctionClick(getActivity(), topItems.get(0).getTitleRes());
                }
            });

            item2Layout.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    handleFunctionClick(getActivity(), topItems.get(1).getTitleRes());
                }
            });
        } else {
            // With fewer than eight functions, a previously added header is detached; the inflated
            // view is kept for reuse.
            if (functionGridView != null && functionGridView.getHeaderViewCount() > 0 && headerView != null) {
                functionGridView.removeHeaderView(headerView);
            }
        }
    }

    /**
     * The header layout holds two copies of the item layout, and the second copy uses ids ending
     * in 1. There is no red dot here, so function 22 shown in the header never gets one.
     */
    public void bindHeaderViews() {
        item1Layout = (RelativeLayout) headerView.findViewById(R.id.item_rl_layout);
        item1CenterIv = (ImageView) headerView.findViewById(R.id.item_iv_center);
        item1Title = (TextView) headerView.findViewById(R.id.item_tv_center);
        item1LeftIv = (ImageView) headerView.findViewById(R.id.item_iv_left);
        item1RightIv = (ImageView) headerView.findViewById(R.id.item_iv_right);
        item1RefreshIv = (ImageView) headerView.findViewById(R.id.item_iv_refresh);

        item2Layout = (RelativeLayout) headerView.findViewById(R.id.item_rl_layout1);
        item2CenterIv = (ImageView) headerView.findViewById(R.id.item_iv_center1);
        item2Title = (TextView) headerView.findViewById(R.id.item_tv_center1);
        item2LeftIv = (ImageView) headerView.findViewById(R.id.item_iv_left1);
        item2RightIv = (ImageView) headerView.findViewById(R.id.item_iv_right1);
        item2RefreshIv = (ImageView) headerView.findViewById(R.id.item_iv_refresh1);
    }

    @ItemViewId(R.layout.item_function_view)
    public static class FunctionHolder extends ModelAdapter.ViewHolder<FunctionItemType> {
        @BindView(R.id.item_rl_layout)
        RelativeLayout layout;
        @BindView(R.id.item_iv_center)
        ImageView centerIv;
        @BindView(R.id.item_tv_center)
        TextView title;
        @BindView(R.id.item_iv_left)
        ImageView leftIv;
        @BindView(R.id.item_iv_right)
        ImageView rightIv;
        @BindView(R.id.item_iv_refresh)
        ImageView refreshIv;
        @BindView(R.id.item_iv_right_red_dot)
        View redDot;

        @Override
        public void update(FunctionItemType item, ModelAdapter<FunctionItemType> adapter) {
            bindItemViews(item, layout, centerIv, title, leftIv, rightIv, refreshIv);
            // Only function 22 uses the adapter's shared object as a count. Example: 3 shows the
            // dot and 0 hides it. Before onResume's request returns, the object is null and the
            // dot is left as it is.
            if (item.getTitleRes() == 22) {
                Object repeatCount = adapter.getObject();
                if (repeatCount != null) {
                    redDot.setVisibility((Integer) repeatCount == 0 ? View.GONE : View.VISIBLE);
                }
            }
        }

        /**
         * Shared by grid cells and header tiles. It reads the static signInfo and rotateAnimator,
         * so all tiles reflect the same state.
         */
        static public void bindItemViews(FunctionItemType item, RelativeLayout layout,
                                         ImageView centerIv, TextView title, ImageView leftIv, ImageView rightIv, ImageView refreshIv) {
            centerIv.setImageResource(item.getIconRes());
            title.setText(item.getName());
            // New items show the refresh icon and a disabled title, but the clickable or hot
            // branch below overrides both when it applies.
            if (item.isNewFlag()) {
                refreshIv.setVisibility(View.VISIBLE);
                refreshIv.setEnabled(true);
                title.setEnabled(false);
            } else {
                refreshIv.setVisibility(View.GONE);
                title.setEnabled(true);
            }
            // Clickable or hot items show the two side icons. Example: with isSignIn 1 and
            // isSignOff 0, the left icon is enabled and the right one is disabled.
            if (item.isClickable() || item.isHot()) {
                leftIv.setVisibility(View.VISIBLE);
                rightIv.setVisibility(View.VISIBLE);
                // One static animator serves every refresh icon; it is stopped whenever such an
                // item is rebound.
                if (rotateAnimator != null) {
                    rotateAnimator.cancel();
                }
                // Re-enables a refresh icon that an earlier tap disabled.
                refreshIv.setEnabled(true);
                // With sign info present the refresh icon is hidden and the title enabled; without
                // it the refresh icon stays visible so the user can retry.
                if (signInfo != null) {
                    if (signInfo.getIsSignIn() == 1) {
                        leftIv.setEnabled(true);
                    } else {
                        leftIv.setEnabled(false);
                    }
                    if (signInfo.getIsSignOff() == 1) {
                        rightIv.setEnabled(true);
                    } else {
                        rightIv.setEnabled(false);
                    }
                    refreshIv.setVisibility(View.GONE);
                    title.setEnabled(true);
                } else {
                    refreshIv.setVisibility(View.VISIBLE);
                    title.setEnabled(false);
                }
            } else {
                leftIv.setVisibility(View.GONE);
                rightIv.setVisibility(View.GONE);
            }
            // Set on every bind, even when the icon is hidden, so the listener always captures
            // this tile's current refresh view.
            refreshIv.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {

                    // Disabled to block repeat taps while loading. The next bind of the item
                    // enables it again.
                    refreshIv.setEnabled(false);
                    if (rotateAnimator == null) {
                        // Created lazily on the first tap: a full turn from 0 to 359 degrees every
                        // 1000 ms at constant speed, repeating until canceled by a rebind or by
                        // onDestroyView.
                        rotateAnimator = ObjectAnimator.ofFloat(refreshIv, "rotation", 0, 359);
                        rotateAnimator.setDuration(1000).setInterpolator(new LinearInterpolator());
                        rotateAnimator.setRepeatCount(Animation.INFINITE);
                    }
                    if (rotateAnimator.isStarted()) {
                        rotateAnimator.cancel();
                    }
                    // Retargeting moves the single animator to the tapped icon, so any icon
                    // spinning before stops.
                    rotateAnimator.setTarget(refreshIv);
                    rotateAnimator.start();
                    // The result rebuilds the grid, and that rebind cancels the spin and
                    // re-enables the icon.
                    presenter.loadSignInfo();
                }
            });
        }
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Clears the static state so it does not outlive this view. With signInfo null, the next
        // onResume always reloads it.
        activity = null;
        presenter = null;
        signInfo = null;
        if (rotateAnimator != null) {
            rotateAnimator.cancel();
            rotateAnimator = null;
        }
    }

    @Override
    public void onResume() {
        super.onResume();

        if (signInfo == null || needRefresh ||
            System.currentTimeMillis() - lastSignInfoTime > 6 * 3600 * 1000) {
            needRefresh = false;
            presenter.loadSignInfo();
        }
        // Requested on every resume, independent of the sign info check; only the total count from
        // the response is used.
        BdApi.getRestClientV1().listRepeatSuppliers(1).enqueue(new BdCallback() {
            @Override
            protected void onBusinessSuccess(ResponseBody responseBody) {
                SupplierInfoListBean data = responseBody.getContentAs(SupplierInfoListBean.class);
                // Passed to the adapter as its shared object and followed by a rebind, so the red
                // dot on function 22 updates in the grid cells.
                repeatSupplierCount = data.getTotalCount();
                adapter.setObject(repeatSupplierCount);
                adapter.notifyDataSetChanged();
            }
        });
    }
}
