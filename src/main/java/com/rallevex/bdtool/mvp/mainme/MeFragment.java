/*
 * Shows the signed-in user's profile page: name, invite code, level, avatar, commission amount,
 * performance count and two grids of function tiles. On view creation it builds a MePresenter and
 * a PhotoTaker, then starts the function, commission and system-grid loads. Profile details are
 * fetched later through the presenter, the first time the page becomes visible. Avatar changes run
 * as a chain of activity results: pick or shoot a photo, compress it off the main thread, crop it,
 * upload it, send the new URL to the server, store it in the shared User and reload the image. The
 * commission amount is kept in a field and stays masked until the eye toggle reveals it.
 */
package com.rallevex.bdtool.mvp.mainme;

import android.app.Activity;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;
import butterknife.OnLongClick;

import com.velvafen.mobile.library.pojo.PhotoTaker;
import com.velvafen.mobile.library.pojo.ResponseBody;
import com.velvafen.mobile.library.utils.PicassoUtil;
import com.rallevex.bdtool.BdApplication;
import com.rallevex.bdtool.R;
import com.rallevex.bdtool.base.BaseBdtoolFragment;
import com.rallevex.bdtool.entity.MeInfo;
import com.rallevex.bdtool.entity.User;
import com.rallevex.bdtool.flutter.commission.CommissionActivity;
import com.rallevex.bdtool.http.BdApi;
import com.rallevex.bdtool.http.callback.BdCallback;
import com.rallevex.bdtool.http.callback.Retrofit2Error;
import com.rallevex.bdtool.mvp.WebViewActivity;
import com.rallevex.bdtool.mvp.main.MainActivity;
import com.rallevex.bdtool.mvp.mainfunction.FunctionItemType;
import com.rallevex.bdtool.mvp.photo.CheckPhotoActivity;
import com.rallevex.bdtool.utils.DialogUtils;
import com.rallevex.bdtool.utils.GridSpacingItemDecoration;
import com.rallevex.bdtool.utils.UploadPhotoTask;
import com.rallevex.bdtool.utils.Utils;
import com.rallevex.bdtool.utils.adapter.ModelAdapter;
import com.rallevex.bdtool.view.RoundImageView;
import com.pelbeza.commons.tools.BaseAsyncTask;
import com.pelbeza.commons.tools.DevUtil;
import com.pelbeza.commons.tools.FileUtil;
import com.pelbeza.commons.tools.Toasts;
import com.pelbeza.commons.tools.Util;

import java.util.Arrays;
import java.util.List;

import me.grantland.widget.AutofitTextView;

public class MeFragment extends BaseBdtoolFragment implements MeContract.View {
    /**
     * Whether the commission amount is shown in clear text. It starts false, so the amount stays
     * masked until the eye toggle is tapped.
     */
    private boolean amountVisible;
    /**
     * Last commission amount from the server, kept so the eye toggle can restore it without
     * another request. It is null until the first successful load.
     */
    private String commissionAmount;
    @BindView(R.id.encryptionEyeIV)
    ImageView encryptionEyeIV;
    @BindView(R.id.ll_fragmentme_main)
    LinearLayout llFragmentmeMain;
    private MeContract.Presenter presenter;
    /**
     * True while profile details still have to be fetched. It is cleared when a load starts or
     * succeeds and set again by showLoadError, so the next time the page becomes visible the load
     * is retried.
     */
    private boolean needsInfoLoad = true;

    @BindView(R.id.iv_user_avatar)
    RoundImageView userAvatar;
    @BindView(R.id.tv_bd_name)
    TextView mBdNameTv;
    @BindView(R.id.tv_invite_code)
    TextView mInviteCodeTv;
    @BindView(R.id.tv_level)
    TextView mLevelTv;
    @BindView(R.id.tv_performance)
    AutofitTextView tvPerformance;
    @BindView(R.id.tv_deduction)
    AutofitTextView tvDeduction;
    @BindView(R.id.my_function_recycleview)
    RecyclerView myFunctionRecycleview;
    @BindView(R.id.system_function_recycleview)
    RecyclerView systemFunctionRecycleview;
    /**
     * Created in onViewCreated; clickUserHeader and onActivityResult both depend on it being set.
     */
    PhotoTaker photoTaker;
    /**
     * Last avatar URL accepted by the server, copied into the stored User.
     */
    String photoUrl;
    /**
     * Path used by the avatar flow: first the disk-cache key of the compressed photo, then the
     * avatar cache directory passed to the upload task.
     */
    String avatarPath;
    /**
     * Latest profile info received through showMeInfo.
     */
    private MeInfo meInfo;

    public static MeFragment newInstance() {
        return new MeFragment();
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_me;
    }

    /**
     * Called by the presenter when profile info arrives. It marks the load as done so later
     * visibility changes do not refetch, and it also stores the info on the shared User. The
     * invite code is the user id with a fixed prefix, so id 42 shows as BD42.
     */
    @Override
    public void showMeInfo(@NonNull MeInfo meInfo) {
        this.needsInfoLoad = false;
        this.meInfo = meInfo;
        mBdNameTv.setText(meInfo.getBdName());
        mInviteCodeTv.setText("BD" + User.get().getUserId());
        mLevelTv.setText(meInfo.getLevel());
        User.get().setMeInfo(meInfo);
    }

    /**
     * Asks for confirmation first; only the dialog's listener runs the presenter's logout.
     */
    @OnClick({R.id.logout})
    public void Logout(View view) {
        DialogUtils.showRedirectDialog(getActivity(), (dialog, which) -> onLogoutConfirmed(dialog, which));
    }

    /**
     * The dialog and button arguments are ignored, so any call of this listener logs out.
     */
    private void onLogoutConfirmed(DialogInterface dialog, int which) {
        this.presenter.logout();
    }

    /**
     * Failure callback from the presenter. It re-arms the lazy load so that setUserVisibleHint
     * fetches again the next time the page becomes visible.
     */
    @Override
    public void showLoadError() {
        this.needsInfoLoad = true;
    }

    /**
     * Fetches the user's function codes and saves them to the stored User only when the list is
     * non-empty; a null or empty list keeps the previous codes. The personal grid is built on
     * success, on business failure and on request error, so it appears whatever the outcome.
     */
    public void loadBdFunctions() {
        BdApi.getRestClientV1().getBdFunctions().enqueue(new BdCallback(getActivity()) {
            @Override
            protected void onBusinessSuccess(ResponseBody response) {
                User user = User.get();
                List<Integer> bdFuns = response.getContentAsList(Integer.class);
                if (bdFuns != null && bdFuns.size() > 0) {
                    user.setBdFunctions(bdFuns);
                    User.put(user);
                }
                MeFragment.this.buildMyFunctionList();
            }

            @Override
            protected void onBusinessFailure(ResponseBody responseBody) {
                // The base handler runs its own failure handling first, and the grid is still
                // built afterwards.
                super.onBusinessFailure(responseBody);
                MeFragment.this.buildMyFunctionList();
            }

            @Override
            protected void showRequestError(Retrofit2Error retrofit2Error) {
                super.showRequestError(retrofit2Error);
                MeFragment.this.buildMyFunctionList();
            }
        });
    }

    @Override
    public void setPresenter(@NonNull MeContract.Presenter presenter2) {
        this.presenter = presenter2;
    }

    /**
     * Fills the system grid with three fixed tiles in three columns, spaced 26dp apart. Nested
     * scrolling is off so the grid scrolls with its parent layout. Fixed size tells the
     * RecyclerView that its own size does not depend on the adapter's contents.
     */
    public void buildSystemFunctionList() {
        RecyclerView.LayoutManager layoutManager = new GridLayoutManager(getContext(), 3);
        this.systemFunctionRecycleview.setHasFixedSize(true);
        this.systemFunctionRecycleview.setNestedScrollingEnabled(false);
        this.systemFunctionRecycleview.setLayoutManager(layoutManager);
        this.systemFunctionRecycleview.addItemDecoration(new GridSpacingItemDecoration(3, Util.dip2px(getContext(), 26.0f), false));
        this.systemFunctionRecycleview.setAdapter(new ModelAdapter<>(getContext(), Arrays.asList(new FunctionItemType[]{new FunctionItemType(102, R.mipmap.my_message, "我的消息"), new FunctionItemType(103, R.mipmap.about_us, "关于我们"), new FunctionItemType(104, R.mipmap.check_update, "检查更新")}), MeFunctionRvHolder.class));
    }

    /**
     * Uses the same grid setup as buildSystemFunctionList, but with the personal tiles. It is
     * called from each outcome of loadBdFunctions.
     */
    public void buildMyFunctionList() {
        RecyclerView.LayoutManager layoutManager = new GridLayoutManager(getContext(), 3);
        this.myFunctionRecycleview.setHasFixedSize(true);
        this.myFunctionRecycleview.setNestedScrollingEnabled(false);
        this.myFunctionRecycleview.setLayoutManager(layoutManager);
        this.myFunctionRecycleview.addItemDecoration(new GridSpacingItemDecoration(3, Util.dip2px(getContext(), 26.0f), false));
        this.myFunctionRecycleview.setAdapter(new ModelAdapter<>(getContext(), Arrays.asList(new FunctionItemType[]{new FunctionItemType(100, R.drawable.my_card, "我的名片"), new FunctionItemType(101, R.drawable.invite_supplier, "邀请商户"), new FunctionItemType(105, R.drawable.me_func_scan, "扫一扫")}), MeFunctionRvHolder.class));
    }

    /**
     * Loads the stored avatar URL, using the launcher icon as the placeholder and error image. If
     * there is no user or the URL is empty, the view is left unchanged.
     */
    public void loadAvatar() {
        if (User.get() != null && !TextUtils.isEmpty(User.get().getPhoto())) {
            PicassoUtil.load(getActivity(), User.get().getPhoto()).placeholder(R.mipmap.ic_launcher).error(R.mipmap.ic_launcher).into(this.userAvatar);
        }
    }

    /**
     * With no stored photo, the PhotoTaker dialog starts the pick flow. Otherwise the current
     * photo opens in CheckPhotoActivity under request code 1002, and its result is handled in
     * onActivityResult.
     */
    @OnClick({R.id.iv_user_avatar})
    public void clickUserHeader(View v) {
        if (User.get() == null || TextUtils.isEmpty(User.get().getPhoto())) {
            this.photoTaker.showDialog(getActivity());
        } else {
            startActivityForResult(CheckPhotoActivity.createUploadIntent(getActivity(), User.get().getPhoto(), true), 1002);
        }
    }

    @OnLongClick({R.id.iv_user_avatar})
    public boolean longclickUserHeader() {
        // Works only in debug builds. In other builds returning false leaves the long press
        // unconsumed, so the tap handler still runs on release.
        if (!DevUtil.isDebug()) {
            return false;
        }
        DialogUtils.showDebugToolsDialog(getActivity(), true);
        return true;
    }

    /**
     * Handles each step of the avatar chain and the return from the commission screen. Each branch
     * is a separate if keyed by request code, and every branch except the commission one requires
     * RESULT_OK.
     */
    @Override
    public void onActivityResult(int requestCode, int resultCode, final Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Cancelled picks do nothing.
        if ((requestCode == this.photoTaker.getAlbumRequestCode() || requestCode == this.photoTaker.getCameraRequestCode()) && resultCode == Activity.RESULT_OK) {
            if (requestCode == this.photoTaker.getAlbumRequestCode()) {
                this.photoTaker.setOriginFilePath("");
            }
            // Compression runs off the main thread. When it finishes, the compressed file's
            // disk-cache key goes into avatarPath and that file is sent to the crop screen, whose
            // result returns under Utils.CROP_REQUEST_CODE.
            new BaseAsyncTask<Void, Void, Boolean>(getActivity()) {

                @Override
                protected Boolean workInBackground(Void... params) {
                    MeFragment.this.photoTaker.compressPhoto(MeFragment.this.getActivity(), data);
                    return null;
                }

                @Override
                protected void onPostException(Exception e) {
                    // Compression errors are logged, and their message is shown as a short toast.
                    e.printStackTrace();
                    Toasts.shortToast(e.getMessage());
                }

                @Override
                protected void onPostWork(Boolean result) {
                    MeFragment.this.avatarPath = MeFragment.this.photoTaker.getCompressPhotoFileKey();
                    Utils.startCropImage(Utils.getCompatUri(BdApplication.getInstance().getDiskCache().getFile(MeFragment.this.avatarPath)), MeFragment.this.getActivity());
                }
            }.exec(new Void[0]);
        }
        // After cropping, the upload task reads from the avatar cache directory and reports the
        // outcome to onAvatarUploaded.
        if (requestCode == Utils.CROP_REQUEST_CODE && resultCode == Activity.RESULT_OK) {
            this.avatarPath = FileUtil.getAutoCacheDir("avatar").getAbsolutePath();
            new UploadPhotoTask(getActivity(), this.avatarPath, (success, responseContent) -> onAvatarUploaded(success, responseContent)).exec(new Void[0]);
        }
        // Result from CheckPhotoActivity. The new image URL arrives in the url extra and is sent
        // to the server; the URL is saved to the User and the avatar reloaded only after the
        // server accepts it.
        if (requestCode == 1002 && resultCode == Activity.RESULT_OK) {
            BdApi.getRestClientV1().updateUserPhoto(data.getStringExtra("url")).enqueue(new BdCallback() {
                @Override
                protected void onBusinessSuccess(ResponseBody response) {
                    MeFragment.this.photoUrl = data.getStringExtra("url");
                    User user = User.get();
                    user.setPhoto(MeFragment.this.photoUrl);
                    User.put(user);
                    MeFragment.this.loadAvatar();
                }
            });
        }
        // Return from the commission screen started with request code 17. The figures are reloaded
        // whatever the result code is.
        if (requestCode == 17) {
            loadCommissionInfo();
        }
    }

    /**
     * Only the first uploaded item's URL is used. On success the URL goes to the server first and
     * is stored locally only once the server accepts it. A failed upload shows a short toast.
     */
    private void onAvatarUploaded(boolean success, final List<UploadPhotoTask.UpPhotoBean> upPhotoBeans) {
        if (success) {
            BdApi.getRestClientV1().updateUserPhoto(upPhotoBeans.get(0).getUrl()).enqueue(new BdCallback() {
                @Override
                protected void onBusinessSuccess(ResponseBody response) {
                    MeFragment.this.photoUrl = upPhotoBeans.get(0).getUrl();
                    User user = User.get();
                    user.setPhoto(MeFragment.this.photoUrl);
                    User.put(user);
                    MeFragment.this.loadAvatar();
                }
            });
        } else {
            Toasts.shortToast("上传失败");
        }
    }

    /**
     * Assumes the host activity is a MainActivity; any other host would fail the cast.
     */
    @OnClick({R.id.iv_switch_account})
    public void onSwitchAccountClicked() {
        if (getActivity() != null) {
            ((MainActivity) getActivity()).switchRole(true);
        }
    }

    /**
     * Three clickable areas share this handler and are told apart by view id. The performance area
     * opens a web page at the web host's performance route. The commission area opens
     * CommissionActivity under request code 17, so onActivityResult reloads the figures when the
     * user returns.
     */
    @OnClick({R.id.tipping_layout, R.id.performance_layout, R.id.encryptionEyeRl})
    public void onViewClicked(View v) {
        switch (v.getId()) {
            case R.id.performance_layout:
                startActivity(WebViewActivity.buildIntent(getActivity(), BdApi.getWebHost() + "/v1/web/index?configKey=bd.address#/myPerformance", false));
                return;
            case R.id.tipping_layout:
                startActivityForResult(CommissionActivity.createIntent(getActivity()), 17);
                return;
            // Flips between the masked text and the stored amount, and swaps the eye icon to
            // match.
            case R.id.encryptionEyeRl:
                if (this.amountVisible) {
                    this.encryptionEyeIV.setImageResource(R.drawable.close_eye);
                    this.tvDeduction.setText("****");
                    this.amountVisible = false;
                    return;
                }
                this.encryptionEyeIV.setImageResource(R.drawable.open_eye);
                this.tvDeduction.setText(this.commissionAmount);
                this.amountVisible = true;
                return;
            default:
                return;
        }
    }

    /**
     * The presenter and PhotoTaker are created here, so the click and result handlers must not run
     * before this method. The MePresenter constructor also registers itself through setPresenter.
     * Profile info is not loaded here but on first visibility.
     */
    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        this.presenter = new MePresenter(this, getActivity());
        this.photoTaker = new PhotoTaker(10);
        this.photoTaker.setMaxSize(1600);
        this.photoTaker.setUseDiskLruCache(BdApplication.getInstance().getDiskCache());
        loadBdFunctions();
        loadCommissionInfo();
        buildSystemFunctionList();
    }

    /**
     * Loads profile info only when the page is visible, attached and still needs a load. The flag
     * is cleared before the request, so repeated visibility calls during a load do not start
     * another one.
     */
    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        if (isVisibleToUser && isAdded() && this.needsInfoLoad) {
            this.needsInfoLoad = false;
            this.presenter.loadMeInfo();
        }
    }

    /**
     * Reads the commission amount and the performance count from the response object. An empty
     * amount leaves the current text in place; otherwise the amount is shown or masked according
     * to amountVisible. A non-empty count gets a fixed suffix, so 3 shows as 3 followed by that
     * suffix.
     */
    private void loadCommissionInfo() {
        BdApi.getRestClientV1().getCommissionAndPerformance().enqueue(new BdCallback(getActivity()) {
            @Override
            protected void onBusinessSuccess(ResponseBody response) {
                MeFragment.this.commissionAmount = response.getContentAsObject().optString("commissionAmount", "");
                String performanceAssessment = response.getContentAsObject().optString("performanceAssessment");
                if (!TextUtils.isEmpty(MeFragment.this.commissionAmount)) {
                    TextView textView = MeFragment.this.tvDeduction;
                    String str = "****";
                    if (MeFragment.this.amountVisible) {
                        str = MeFragment.this.commissionAmount;
                    }
                    textView.setText(str);
                }
                if (!TextUtils.isEmpty(performanceAssessment)) {
                    MeFragment.this.tvPerformance.setText(performanceAssessment + "项");
                }
            }
        });
    }
}
