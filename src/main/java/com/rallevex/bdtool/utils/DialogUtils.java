/*
 * Static helpers that build and immediately show the app's dialogs: confirm and notice boxes, a
 * shared tips layout with optional image, title, counted input and buttons, choice lists, the
 * call-number dialogs, a promotion dialog, a map app chooser and debug menus. Results go back
 * through caller listeners or small interfaces declared here. The two-way call runs
 * showCallRequestDialog, showBdCallDialogWithCallback, CallRequestClick, requestCall and
 * CallResultCallback, which may fall back to requestCallByType and then callPhoneNumber. Several
 * dialogs read or write the shared User record, default shared preferences or debug preferences.
 */
package com.rallevex.bdtool.utils;

import android.Manifest;
import android.app.Activity;
import android.app.Dialog;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.pm.PackageManager;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Handler;
import android.preference.PreferenceManager;
import android.text.Editable;
import android.text.InputType;
import android.text.SpannableStringBuilder;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.text.style.ForegroundColorSpan;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.view.inputmethod.EditorInfo;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.appcompat.app.AlertDialog;
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.alibaba.fastjson.JSON;
import com.velvafen.mobile.library.http.DadaHeader;
import com.velvafen.mobile.library.pojo.ResponseBody;
import com.velvafen.mobile.library.utils.DebugUtil;
import com.velvafen.mobile.library.utils.PicassoUtil;
import com.rallevex.bdtool.BdApplication;
import com.rallevex.bdtool.R;
import com.rallevex.bdtool.entity.CommonJumpBean;
import com.rallevex.bdtool.entity.IdNameBean;
import com.rallevex.bdtool.entity.SignSuccessInfo;
import com.rallevex.bdtool.entity.User;
import com.rallevex.bdtool.entity.VirtuaInfoBean;
import com.rallevex.bdtool.entity.coupon.CouponTopUpCheckBean;
import com.rallevex.bdtool.entity.mytipping.NewTippingDetailListBean;
import com.rallevex.bdtool.flutter.base.AnyFlutterPageActivity;
import com.rallevex.bdtool.http.BdApi;
import com.rallevex.bdtool.http.callback.BdCallback;
import com.rallevex.bdtool.http.callback.Retrofit2Error;
import com.rallevex.bdtool.mvp.WebViewActivity;
import com.rallevex.bdtool.mvp.mainfunction.newlyaddedcoupon.rechargeapply.BudgetDeductionAdapter;
import com.rallevex.bdtool.view.form.InputCountView;
import com.pelbeza.commons.adapter.ModelAdapter;
import com.pelbeza.commons.adapter.annotation.ItemViewId;
import com.pelbeza.commons.tools.NetworkUtil;
import com.pelbeza.commons.tools.PhoneUtil;
import com.pelbeza.commons.tools.Toasts;
import com.pelbeza.commons.tools.Util;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.LinkedList;
import java.util.List;
import java.util.Map;
import java.util.concurrent.atomic.AtomicBoolean;

import retrofit2.Call;

public class DialogUtils {

    /**
     * Progress dialog that neither the back key nor an outside tap can close. The code that shows
     * it must dismiss it itself when the upload finishes or fails.
     */
    public static class UploadDialog extends ProgressDialog {
        public UploadDialog(Context context) {
            super(context);
            setMessage("正在上传,请稍候");
            setCancelable(false);
            setCanceledOnTouchOutside(false);
        }
    }

    /**
     * Uses the shared result layout with the refusal icon. Back is disabled, so the positive
     * button, which has no listener, is the only way to close it.
     */
    public static void showModifyAddrRefused(Activity act) {
        View v = View.inflate(act, R.layout.dialog_operate_result, null);
        ((ImageView) v.findViewById(R.id.iv_rs)).setImageResource(R.mipmap.ic_audit_refuse);
        TextView tv = (TextView) v.findViewById(R.id.tv_rs);
        tv.setText(R.string.modify_addr_refuse);
        new AlertDialog.Builder(act)
                .setView(v)
                .setCancelable(false)
                .setPositiveButton(R.string.known, null)
                .create()
                .show();
    }

    /**
     * Same result layout as the refused case, but the layout's own image is kept and only the
     * message text changes.
     */
    public static void showModifyAddrPassed(Activity act) {
        View v = View.inflate(act, R.layout.dialog_operate_result, null);
        TextView tv = (TextView) v.findViewById(R.id.tv_rs);
        tv.setText(R.string.modify_addr_pass);
        new AlertDialog.Builder(act)
                .setView(v)
                .setCancelable(false)
                .setPositiveButton(R.string.known, null)
                .create()
                .show();
    }

    /**
     * Only the confirm button runs the listener; cancel just closes the dialog.
     */
    public static void showCloseShopConfirm(Activity act, DialogInterface.OnClickListener listener) {
        new AlertDialog.Builder(act)
                .setMessage("是否确认标记此店铺已关店？标记后可以在［已关店商户］中撤销操作。")
                .setPositiveButton(R.string.confirm, listener)
                .setNegativeButton(R.string.cancel, null)
                .create()
                .show();
    }

    /**
     * Confirm runs the caller's listener; cancel has no listener and only closes.
     */
    public static void showConfirmModifyShopAddr(Activity act, DialogInterface.OnClickListener listener) {
        new AlertDialog.Builder(act)
                .setMessage(R.string.confirm_modify_shop_addr)
                .setPositiveButton(R.string.confirm, listener)
                .setNegativeButton(R.string.cancel, null)
                .create()
                .show();
    }

    /**
     * Confirm runs the caller's listener; cancel only closes.
     */
    public static void showConfirmDeleteLeave(Activity act, DialogInterface.OnClickListener listener) {
        new AlertDialog.Builder(act)
                .setMessage(R.string.confirm_delete_leave)
                .setPositiveButton(R.string.confirm, listener)
                .setNegativeButton(R.string.cancel, null)
                .create()
                .show();
    }

    /**
     * Unlike the other result dialogs, the known button forwards to the caller's listener. Since
     * the dialog cannot be cancelled, that button is the only exit.
     */
    public static void showModifyAddrSubmitted(Activity act, DialogInterface.OnClickListener listener) {
        View v = View.inflate(act, R.layout.dialog_operate_result, null);
        TextView tv = (TextView) v.findViewById(R.id.tv_rs);
        tv.setText(R.string.commit_modify_shop_addr_ok);
        new AlertDialog.Builder(act)
                .setView(v)
                .setCancelable(false)
                .setPositiveButton(R.string.known, listener)
                .create()
                .show();
    }

    /**
     * The confirm button is the only way out. A null listener is allowed and then the button
     * simply closes the dialog.
     */
    public static void showNonCancelableMessage(Activity act, String msg, DialogInterface.OnClickListener listener) {
        new AlertDialog.Builder(act)
                .setMessage(msg)
                .setPositiveButton(R.string.confirm, listener)
                .setCancelable(false)
                .create()
                .show();
    }

    public static void showSignSuccessResult(Activity act, SignSuccessInfo info, DialogInterface.OnClickListener listener) {
        AlertDialog.Builder builder = new AlertDialog.Builder(act);
        View v = LayoutInflater.from(act).inflate(R.layout.dialog_operate_result, null);
        TextView tv = (TextView) v.findViewById(R.id.tv_rs);
        // The date and week name are joined with no space, then a dash and the time, then the
        // message on a new line. Each getter is printed as returned, so a null value shows as the
        // text null.
        tv.setText(String.format("%s%s - %s\n%s", info.getDate(), info.getWeekName(), info.getTime(), info.getMsg()));
        builder.setView(v)
                .setCancelable(false);
        builder.setPositiveButton(R.string.known, listener);
        builder.create().show();
    }

    /**
     * Confirm runs the listener; cancel only closes.
     */
    public static void showConfirmMessage(Activity act, String msg, DialogInterface.OnClickListener listener) {
        new AlertDialog.Builder(act)
                .setMessage(msg)
                .setPositiveButton(R.string.confirm, listener)
                .setNegativeButton(R.string.cancel, null)
                .create()
                .show();
    }

    /**
     * Both buttons only close the dialog; nothing is reported back to the caller.
     */
    public static void showMessageDialog(Activity act, String msg) {
        new AlertDialog.Builder(act)
                .setMessage(msg)
                .setPositiveButton(R.string.confirm, null)
                .setNegativeButton(R.string.cancel, null)
                .create()
                .show();
    }

    /**
     * A null or empty btnName falls back to the confirm string resource. Back is disabled, so this
     * button is the only exit.
     */
    public static void showTitledMessage(Activity act, String title, String msg, String btnName, DialogInterface.OnClickListener listener) {
        new AlertDialog.Builder(act)
                .setTitle(title)
                .setMessage(msg)
                .setPositiveButton(TextUtils.isEmpty(btnName) ? act.getText(R.string.confirm) : btnName,
                        listener)
                .setCancelable(false)
                .create()
                .show();
    }

    /**
     * The negative button ends the flow without a listener; only the continue button runs the
     * caller's code.
     */
    public static void showSignOffEarlyConfirm(Activity act, DialogInterface.OnClickListener listener) {
        new AlertDialog.Builder(act)
                .setMessage(R.string.sign_off_early)
                .setNegativeButton(R.string.cancel_sign_off, null)
                .setPositiveButton(R.string.continue_to_sign_off, listener)
                .create()
                .show();
    }

    /**
     * Confirm runs the listener; cancel only closes.
     */
    public static void showConfirmCancelShopMark(Activity act, DialogInterface.OnClickListener listener) {
        new AlertDialog.Builder(act)
                .setMessage("是否确认取消关店标记？")
                .setPositiveButton(R.string.confirm, listener)
                .setNegativeButton(R.string.cancel, null)
                .create()
                .show();
    }

    /**
     * Delegates to showTipsDialogDetailed with no title and no input. Back and outside taps cannot
     * close the result.
     */
    public static void showTipsDialogWithButtons(Context cxt, int imageResId, String tipsContent, String positiveText, String negativeText, View.OnClickListener positiveListener, View.OnClickListener negativeListener) {
        showTipsDialogDetailed(cxt, imageResId, null, tipsContent, null, 0, positiveText, negativeText, positiveListener, negativeListener, false, false);
    }

    /**
     * Same as showTipsDialogWithButtons but accepts CharSequence content, so styled spans reach
     * the content view.
     */
    public static void showTipsDialogWithTwoButtons(Context cxt, int imageResId, CharSequence tipsContent, String positiveText, String negativeText, View.OnClickListener positiveListener, View.OnClickListener negativeListener) {
        showTipsDialogDetailed(cxt, imageResId, null, tipsContent, null, 0, positiveText, negativeText, positiveListener, negativeListener, false, false);

    }

    /**
     * Builds the shared tips layout: an image, an optional title, the content, an optional counted
     * input and up to two buttons. Each visible button runs its listener and then dismisses the
     * dialog. The one exception is a failed input check on the positive button, which keeps the
     * dialog open.
     */
    public static void showTipsDialogDetailed(Context cxt, int imageResId, String titleText, CharSequence tipsContent, String inputHint, int inputMaxLength, String positiveText, String negativeText, View.OnClickListener positiveListener, View.OnClickListener negativeListener, boolean cancelable, boolean outsideCancelable) {
        AlertDialog dialog = new AlertDialog.Builder(cxt).create();
        View view = LayoutInflater.from(cxt).inflate(R.layout.dialog_tips_view, null);
        dialog.setView(view);

        Window window = dialog.getWindow();
        if (window != null) {
            window.getDecorView().setPadding(0, 0, 0, 0);
            WindowManager.LayoutParams lp = window.getAttributes();
            lp.gravity = Gravity.CENTER;
            // Width is 85% of the screen width, truncated to an int; a 1080 wide screen gives 918.
            // The transparent background lets the layout draw its own shape.
            lp.width = (int) (Util.getScreenWidth(cxt) * 0.85);
            window.setAttributes(lp);
            window.setBackgroundDrawable(new ColorDrawable(0));
        }

        TextView tvTitle = view.findViewById(R.id.tv_dialog_tips_title);
        ImageView ivImage = view.findViewById(R.id.iv_dialog_tips_image);
        TextView tvContent = view.findViewById(R.id.tv_dialog_tips_content);
        InputCountView etInput = view.findViewById(R.id.et_dialog_tips_input);
        Button btPositive = view.findViewById(R.id.bt_dialog_tips_positive);
        Button btNegative = view.findViewById(R.id.bt_dialog_tips_negative);

        // -1 is the sentinel that hides the image; every other value is loaded as a drawable
        // resource.
        if (imageResId == -1) {
            ivImage.setVisibility(View.GONE);
        } else {
            ivImage.setVisibility(View.VISIBLE);
            ivImage.setImageResource(imageResId);
        }

        // The counted input appears only when a hint is given, and its maximum count is then
        // inputMaxLength.
        if (!TextUtils.isEmpty(inputHint)) {
            etInput.setVisibility(View.VISIBLE);
            etInput.setHint(inputHint);
            etInput.setMaxCount(inputMaxLength);
        }
        tvContent.setText(tipsContent);
        if (TextUtils.isEmpty(titleText)) {
            tvTitle.setVisibility(View.GONE);
        } else {
            tvTitle.setVisibility(View.VISIBLE);
            tvTitle.setText(titleText);
        }
        // Any non-null positiveText shows the button, even an empty one. The negative button below
        // needs non-empty text instead.
        if (positiveText != null) {
            btPositive.setVisibility(View.VISIBLE);
            btPositive.setOnClickListener(v -> {
                // Validation only applies when the input is shown. A failed check shows a toast
                // and returns before the listener and before dismissing.
                if (!TextUtils.isEmpty(inputHint)) {
                    if (!etInput.validate(true)) {
                        Toasts.shortToast("输入字数有误");
                        return;
                    }
                }
                // The listener reads the trimmed input through getTag on the View it receives.
                // With no hint the input stays hidden and the tag holds that hidden field's text.
                if (positiveListener != null) {
                    v.setTag(etInput.getText().toString().trim());//任何情况返回值放在tag中
                    positiveListener.onClick(v);
                }
                // The dismiss comes after the listener, so the listener runs while the dialog is
                // still showing.
                dialog.dismiss();
            });
            btPositive.setText(positiveText);
        }

        if (!TextUtils.isEmpty(negativeText)) {
            btNegative.setVisibility(View.VISIBLE);
            btNegative.setOnClickListener(v -> {
                if (negativeListener != null) {
                    negativeListener.onClick(v);
                }
                dialog.dismiss();
            });
            btNegative.setText(negativeText);
        }
        // Back-key closing and outside-tap closing are set separately from the two flags.
        dialog.setCancelable(cancelable);
        dialog.setCanceledOnTouchOutside(outsideCancelable);
        dialog.show();
    }

    /**
     * Positive-only variant without title or input; back and outside taps cannot close it.
     */
    public static void showSimpleTipsDialog(Context cxt, int imageResId, CharSequence tipsContent, String positiveText, View.OnClickListener positiveListener) {
        showTipsDialogDetailed(cxt, imageResId, null, tipsContent, null, 0, positiveText, null, positiveListener, null, false, false);
    }

    /**
     * No image (-1) and, unlike the other wrappers, closable with back and outside taps. There is
     * no negative listener, so that button only closes.
     */
    public static void showConfirmTipsDialog(Context cxt, String tipsContent, String positiveText, String negativeText, View.OnClickListener positiveListener) {
        showTipsDialogDetailed(cxt, -1, null, tipsContent, null, 0, positiveText, negativeText, positiveListener, null, true, true);
    }

    /**
     * Adds the optional counted input; the entered text reaches positiveListener through the
     * clicked view's tag.
     */
    public static void showTipsDialog(Context cxt, int imageResId, String tipsContent, String inputHint, int inputMaxLength, String positiveText, String negativeText, View.OnClickListener positiveListener, View.OnClickListener negativeListener) {
        showTipsDialogDetailed(cxt, imageResId, null, tipsContent, inputHint, inputMaxLength, positiveText, negativeText, positiveListener, negativeListener, false, false);
    }

    /**
     * Titled single-button variant without input.
     */
    public static void showTipsDialogWithTitle(Context cxt, int imageResId, String titleText, String tipsContent, String positiveText, View.OnClickListener positiveListener) {
        showTipsDialogDetailed(cxt, imageResId, titleText, tipsContent, null, 0, positiveText, null, positiveListener, null, false, false);
    }

    /**
     * @param cancelable        点击返回键是否可以关闭弹窗
     * @param outsideCancelable 点击空白区域是否可以关闭弹窗
     */
    public static void showInputTipsDialog(Context cxt, int imageResId, String titleText, String tipsContent, String inputHint, int inputMaxLength, String positiveText, String negativeText, View.OnClickListener positiveListener, View.OnClickListener negativeListener, boolean cancelable, boolean outsideCancelable) {
        // Same layout and button handling as showTipsDialogDetailed, with two differences. The
        // positive button starts disabled and greyed and is enabled only while the input holds
        // text. The negative button shows whenever negativeText is non-null, even when it is
        // empty.
        AlertDialog dialog = new AlertDialog.Builder(cxt).create();
        View view = LayoutInflater.from(cxt).inflate(R.layout.dialog_tips_view, null);
        dialog.setView(view);

        Window window = dialog.getWindow();
        if (window != null) {
            window.getDecorView().setPadding(0, 0, 0, 0);
            WindowManager.LayoutParams lp = window.getAttributes();
            lp.gravity = Gravity.CENTER;
            lp.width = (int) (Util.getScreenWidth(cxt) * 0.85);
            window.setAttributes(lp);
            window.setBackgroundDrawable(new ColorDrawable(0));
        }

        TextView tvTitle = view.findViewById(R.id.tv_dialog_tips_title);
        ImageView ivImage = view.findViewById(R.id.iv_dialog_tips_image);
        TextView tvContent = view.findViewById(R.id.tv_dialog_tips_content);
        InputCountView etInput = view.findViewById(R.id.et_dialog_tips_input);
        Button btPositive = view.findViewById(R.id.bt_dialog_tips_positive);
        // The colour and background selectors follow the selected state, which the watcher below
        // switches together with enabled and clickable.
        btPositive.setTextColor(ContextCompat.getColorStateList(cxt, R.color.text_blue_and_gray_selector));
        btPositive.setBackground(ContextCompat.getDrawable(cxt, R.drawable.button_blue_and_gray_selector));
        btPositive.setSelected(false);
        btPositive.setClickable(false);
        btPositive.setEnabled(false);
        Button btNegative = view.findViewById(R.id.bt_dialog_tips_negative);

        if (imageResId == -1) {
            ivImage.setVisibility(View.GONE);
        } else {
            ivImage.setVisibility(View.VISIBLE);
            ivImage.setImageResource(imageResId);
        }

        if (!TextUtils.isEmpty(inputHint)) {
            etInput.setVisibility(View.VISIBLE);
            etInput.setHint(inputHint);
            etInput.setMaxCount(inputMaxLength);
        }
        // The watcher is added whether or not the input is shown. Any character, a single space
        // included, enables the button, though the value later put in the tag is trimmed.
        etInput.getInput().addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // The three flags change together so that the button's look and whether it
                // responds stay in step.
                if (TextUtils.isEmpty(s)) {
                    btPositive.setClickable(false);
                    btPositive.setSelected(false);
                    btPositive.setEnabled(false);
                } else {
                    btPositive.setClickable(true);
                    btPositive.setSelected(true);
                    btPositive.setEnabled(true);
                }
            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        });
        tvContent.setText(tipsContent);
        if (TextUtils.isEmpty(titleText)) {
            tvTitle.setVisibility(View.GONE);
        } else {
            tvTitle.setVisibility(View.VISIBLE);
            tvTitle.setText(titleText);
        }
        if (positiveText != null) {
            btPositive.setVisibility(View.VISIBLE);
            btPositive.setOnClickListener(v -> {
                if (!TextUtils.isEmpty(inputHint)) {
                    if (!etInput.validate(true)) {
                        Toasts.shortToast("输入字数有误");
                        return;
                    }
                }
                if (positiveListener != null) {
                    v.setTag(etInput.getText().toString().trim());//任何情况返回值放在tag中
                    positiveListener.onClick(v);
                }
                dialog.dismiss();
            });
            btPositive.setText(positiveText);
        }

        // This is a non-null check rather than a non-empty one, so an empty string still shows a
        // blank negative button.
        if (negativeText != null) {
            btNegative.setVisibility(View.VISIBLE);
            btNegative.setOnClickListener(v -> {
                if (negativeListener != null) {
                    negativeListener.onClick(v);
                }
                dialog.dismiss();
            });
            btNegative.setText(negativeText);
        }
        dialog.setCancelable(cancelable);
        dialog.setCanceledOnTouchOutside(outsideCancelable);
        dialog.show();
    }

    /**
     * Information dialog at 80% of screen width whose single button only closes it. Back and
     * outside taps close it too.
     */
    public static void showFreightAdjustmentDialog(Context cxt) {
        AlertDialog dialog = new AlertDialog.Builder(cxt).create();
        View view = LayoutInflater.from(cxt).inflate(R.layout.dialog_freight_adjustment_view, null);
        dialog.setView(view);

        Window window = dialog.getWindow();
        if (window != null) {
            window.getDecorView().setPadding(0, 0, 0, 0);
            WindowManager.LayoutParams lp = window.getAttributes();
            lp.gravity = Gravity.CENTER;
            lp.width = (int) (Util.getScreenWidth(cxt) * 0.8);
            window.setAttributes(lp);
            window.setBackgroundDrawable(new ColorDrawable(0));
        }

        Button btPositive = view.findViewById(R.id.bt_dialog_tips_positive);
        btPositive.setOnClickListener(v -> {
            dialog.dismiss();
        });
        dialog.setCancelable(true);
        dialog.setCanceledOnTouchOutside(true);
        dialog.show();
    }

    /**
     * Shows a title, content and a vertical list of deduction rows built by BudgetDeductionAdapter
     * from the given list. A button with empty text is hidden, but its click handler is attached
     * anyway. Positive runs positiveListener and then dismisses; negative only dismisses.
     */
    public static void showBudgetDeductionDialog(Context cxt, String titleText, String tipsContent, List<CouponTopUpCheckBean.CouponTopUpCheckListDTO> list, boolean cancelable, boolean outsideCancelable, String negativeText, String positiveText, View.OnClickListener positiveListener) {
        AlertDialog dialog = new AlertDialog.Builder(cxt).create();
        View view = LayoutInflater.from(cxt).inflate(R.layout.dialog_budget_deduction_view, null);
        dialog.setView(view);

        Window window = dialog.getWindow();
        if (window != null) {
            window.getDecorView().setPadding(0, 0, 0, 0);
            WindowManager.LayoutParams lp = window.getAttributes();
            lp.gravity = Gravity.CENTER;
            lp.width = (int) (Util.getScreenWidth(cxt) * 0.85);
            window.setAttributes(lp);
            window.setBackgroundDrawable(new ColorDrawable(0));
        }

        TextView tvTitle = view.findViewById(R.id.tv_dialog_tips_title);
        TextView tvContent = view.findViewById(R.id.tv_dialog_tips_content);
        RecyclerView rvList = view.findViewById(R.id.rv);
        Button btPositive = view.findViewById(R.id.bt_dialog_tips_positive);
        Button btNegative = view.findViewById(R.id.bt_dialog_tips_negative);

        tvTitle.setText(titleText);
        tvContent.setText(tipsContent);
        rvList.setLayoutManager(new LinearLayoutManager(cxt, LinearLayoutManager.VERTICAL, false));
        rvList.setAdapter(new BudgetDeductionAdapter(cxt, list));

        if (TextUtils.isEmpty(positiveText)) {
            btPositive.setVisibility(View.GONE);
        } else {
            btPositive.setText(positiveText);
        }
        btPositive.setOnClickListener(v -> {
            if (positiveListener != null) {
                positiveListener.onClick(v);
            }
            dialog.dismiss();
        });

        if (TextUtils.isEmpty(negativeText)) {
            btNegative.setVisibility(View.GONE);
        } else {
            btNegative.setText(negativeText);
        }
        btNegative.setOnClickListener(v -> dialog.dismiss());
        dialog.setCancelable(cancelable);
        dialog.setCanceledOnTouchOutside(outsideCancelable);
        dialog.show();
    }

    /**
     * Lists the user's virtual accounts. Picking one whose id differs from the User's current
     * virtual id switches the account; picking the current one only closes the list, as every
     * adapter item tap does.
     */
    public static void showVirtualAccountChooser(Context cxt, VirtuaInfoBean virtuaInfoBean, View.OnClickListener listener, boolean cancelable) {
        ModelAdapter<VirtuaInfoBean.VirtualRoleListModelBean.VirtualBdVoListBean> adapter = new ModelAdapter<VirtuaInfoBean.VirtualRoleListModelBean.VirtualBdVoListBean>(cxt, VirtualSelectHolder.class);
        // The click handler indexes this same list by position, so adapter rows and click
        // positions match.
        adapter.setItems(virtuaInfoBean.getVirtualRoleListModel().getVirtualBdVoList());
        new AlertDialog.Builder(cxt)
                .setAdapter(adapter, new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        if (virtuaInfoBean.getVirtualRoleListModel().getVirtualBdVoList().get(which).getVirtualBdId() != User.get().getVirtualId()) {
                            User u = User.get();
                            // The chosen account's role id is stored as the user's level, and the
                            // record is written back with User.put.
                            u.setVirtualId(virtuaInfoBean.getVirtualRoleListModel().getVirtualBdVoList().get(which).getVirtualBdId());
                            u.setBd_level(virtuaInfoBean.getVirtualRoleListModel().getVirtualBdVoList().get(which).getRoleId());
                            User.put(u);
                            // The three static header fields are reset to 0 and the cached info is
                            // cleared, so nothing from the old account is kept. The listener then
                            // receives a null View, so it must not use its argument.
                            DadaHeader.userId = 0;
                            DadaHeader.virtualId = 0;
                            DadaHeader.bdLevel = 0;
                            MeInfoUtil.clearCache();
                            listener.onClick(null);
                        }
                    }
                })
                .setTitle("选择登录账号")
                .setCancelable(cancelable)
                .create()
                .show();
    }

    @ItemViewId(R.layout.view_select_virtual_info_item)
    public static class VirtualSelectHolder extends ModelAdapter.ViewHolder<VirtuaInfoBean.VirtualRoleListModelBean.VirtualBdVoListBean> {
        @BindView(R.id.cb_info_check)
        CheckBox cbInfoCheck;
        @BindView(R.id.tv_bd_name)
        TextView tvBdName;
        @BindView(R.id.tv_invite_code)
        TextView tvInviteCode;
        @BindView(R.id.tv_level)
        TextView tvLevel;
        @BindView(R.id.tv_bd_city)
        TextView tvBdCity;

        @Override
        public void update(VirtuaInfoBean.VirtualRoleListModelBean.VirtualBdVoListBean data, ModelAdapter<VirtuaInfoBean.VirtualRoleListModelBean.VirtualBdVoListBean> adapter) {
            // Every row shows the logged-in user's name; rows differ only by virtual id, role name
            // and area range name.
            tvBdName.setText(User.get().getUserName());
            tvInviteCode.setText(data.getVirtualBdId() + "");
            tvLevel.setText(data.getRoleName());
            tvBdCity.setText(data.getAreaRangeTypeName());
            // The checkbox marks the row whose id equals the current virtual id. It shows state
            // only; taps are handled by the dialog's item click.
            if (User.get().getVirtualId() == data.getVirtualBdId()) {
                cbInfoCheck.setChecked(true);
            } else {
                cbInfoCheck.setChecked(false);
            }
        }
    }

    /**
     * Called only with non-empty trimmed text.
     */
    public interface InputListener {
        void onInputConfirmed(String s);
    }

    /**
     * Single-line phone-type field. Blank or whitespace-only input is dropped without a message,
     * and the dialog still closes because the builder's positive button always closes it.
     */
    public static void showInputPhoneDialog(Activity act, InputListener listener) {
        EditText et = new EditText(act);
        et.setImeOptions(EditorInfo.IME_ACTION_DONE);
        et.setInputType(InputType.TYPE_CLASS_PHONE);
        et.setSingleLine();
        new AlertDialog.Builder(act)
                .setTitle("请填写新的联系方式")
                .setView(et)
                .setPositiveButton("确定", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        String input = et.getText().toString().trim();
                        if (!TextUtils.isEmpty(input)) {
                            listener.onInputConfirmed(input);
                        }
                    }
                })
                .create()
                .show();
    }

    /**
     * Bottom sheet of one checkbox per IdNameBean. The outcome is reported once, from the dismiss
     * listener, and not from each click. The cancel text tags itself true so the dismiss listener
     * can tell a cancel apart from other closes. Back and outside taps leave the tag null and are
     * handled like a confirm.
     */
    public static void showBottomCheckDialog(Context context, String headText, List<IdNameBean> list, boolean isRadio, OnMySelectedListener listener) {
        AlertDialog dialog = new AlertDialog.Builder(context, R.style.PickerDialogStyle).create();
        View view = LayoutInflater.from(context).inflate(R.layout.view_bottom_dialog_layout, null);
        dialog.setView(view);
        dialog.setCancelable(true);
        dialog.setCanceledOnTouchOutside(true);
        Window window = dialog.getWindow();
        if (window != null) {//设置window属性
            window.getDecorView().setPadding(0, 0, 0, 0);
            WindowManager.LayoutParams lp = window.getAttributes();
            lp.gravity = Gravity.BOTTOM;
            lp.width = Util.getScreenWidth(context);
            window.setAttributes(lp);
            window.setBackgroundDrawable(new ColorDrawable(0));
            // The full-screen flag and immersive UI flags hide the status and navigation bars
            // while the sheet is up.
            window.setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,
                    WindowManager.LayoutParams.FLAG_FULLSCREEN);
            window.getDecorView().setSystemUiVisibility(
                    View.SYSTEM_UI_FLAG_LAYOUT_STABLE
                            | View.SYSTEM_UI_FLAG_LAYOUT_HIDE_NAVIGATION
                            | View.SYSTEM_UI_FLAG_HIDE_NAVIGATION
                            | View.SYSTEM_UI_FLAG_IMMERSIVE);
        }

        TextView tvTitle = view.findViewById(R.id.view_bottom_dialog_title);
        TextView tvCancel = view.findViewById(R.id.view_bottom_dialog_cancel);
        TextView tvConfirm = view.findViewById(R.id.view_bottom_dialog_confirm);
        LinearLayout linearLayout = view.findViewById(R.id.view_bottom_dialog_list_layout);
        tvTitle.setText(headText);
        // Shared with every checkbox handler, but the dismiss listener rebuilds it from the check
        // flags before reporting, so only the final state counts.
        List<IdNameBean> selectList = new ArrayList<>();
        tvCancel.setOnClickListener(v -> {
            tvCancel.setTag(true);
            dialog.dismiss();
        });

        // With isRadio true a confirm button is shown and clicks leave the sheet open, so several
        // boxes can stay ticked. With false, each click selects one item and closes the sheet; see
        // handleSelectClick.
        if (isRadio) {
            tvConfirm.setVisibility(View.VISIBLE);
            tvConfirm.setOnClickListener(v -> {
                dialog.dismiss();
            });
        }
        // AtomicBoolean gives the lambdas a mutable flag they can share. verifyB records whether
        // the exclusive not-support entry is the current choice. isContainsNotSupport records
        // whether the list has such an entry at all.
        AtomicBoolean verifyB = new AtomicBoolean(false);
        AtomicBoolean isContainsNotSupport = new AtomicBoolean(false);
        //设置点击事件
        for (int i = 0; i < list.size(); i++) {
            IdNameBean bean = list.get(i);
            // Overwritten on each pass, so after the loop it reflects only the last bean: true
            // only when that bean is a ticked not-support entry.
            verifyB.set(bean.isAllNotSupport() && bean.isCheck());
            CheckBox checkBox = (CheckBox) LayoutInflater.from(context).inflate(R.layout.view_radio_bottom_dialog, null);
            LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT);
            // The 15dp side margins are converted to pixels for the device density.
            layoutParams.leftMargin = Util.dip2px(context, 15);
            layoutParams.rightMargin = Util.dip2px(context, 15);
            checkBox.setLayoutParams(layoutParams);
            checkBox.setText(bean.getName());
            checkBox.setChecked(bean.isCheck());
            if (bean.isAllNotSupport()) {
                // This tag is how handleSelectClick finds the not-support checkbox among the
                // layout's children.
                checkBox.setTag("CHECKBOX_ALL_NOT_SUPPORT_TAG");
                isContainsNotSupport.set(true);
            }
            // "不适用" 与其他选项互斥；单选模式下点击即关闭
            checkBox.setOnClickListener(new SelectClickListener(listener, isRadio, list, bean, verifyB, linearLayout, selectList, dialog));
            linearLayout.addView(checkBox);
        }
        // Every outcome callback is made here, after the sheet has closed, whichever way it was
        // closed.
        dialog.setOnDismissListener(dialogInterface -> {
            if (listener != null) {
                selectList.clear();
                //如果点击的是不适用 就返回不适用数据
                if (verifyB.get()) {
                    // The not-support result is taken as the list's last element, and the
                    // exclusive clearing loop in handleSelectClick also skips the last child. The
                    // not-support entry is therefore expected to be last.
                    selectList.add(list.get(list.size() - 1));
                } else {
                    for (IdNameBean bean : list) {
                        if (bean.isCheck()) {
                            selectList.add(bean);
                        }
                    }
                }
            }
            // Cancel path. If the list has a not-support entry, every check flag is cleared and
            // onExclusiveSelected receives an empty list and true. Otherwise onDismissed receives
            // the rebuilt selection.
            if (tvCancel.getTag() != null) {
                if (isContainsNotSupport.get()) {
                    //清空已选
                    for (IdNameBean bean : list) {
                        if (bean.isCheck()) {
                            bean.setCheck(false);
                        }
                    }
                    selectList.clear();
                    if (listener != null) {
                        listener.onExclusiveSelected(selectList, isContainsNotSupport.get());
                    }
                } else if (listener != null) {
                    listener.onDismissed(selectList);
                }
            } else if (listener != null) {
                // Confirm path. With isRadio true, onSelected fires even for an empty selection;
                // otherwise an empty selection is reported as onDismissed. Example: nothing ticked
                // and isRadio false gives onDismissed with an empty list.
                if (isRadio) {
                    listener.onSelected(selectList);
                } else {
                    if (selectList.size() > 0) {
                        listener.onSelected(selectList);
                    } else {
                        listener.onDismissed(selectList);
                    }
                }
            }
        });
        dialog.show();
    }

    /**
     * Click handler of one showBottomCheckDialog checkbox, reached through SelectClickListener.
     */
    static void handleSelectClick(OnMySelectedListener listener, boolean isRadio, List<IdNameBean> list, IdNameBean bean, AtomicBoolean verifyB, LinearLayout linearLayout, List<IdNameBean> selectList, AlertDialog dialog, View v) {
        // The model is changed only when a listener exists; without one, only the closing step at
        // the end runs.
        if (listener != null) {
            // Single-pick mode: every flag is cleared first, so the toggle below always ends true
            // and exactly the clicked bean is selected. Example: flags [T,F,T] and a click on
            // index 1 give [F,T,F].
            if (!isRadio) {
                for (IdNameBean item : list) {
                    if (item.isCheck()) {
                        item.setCheck(false);
                    }
                }
            }
            // The not-support entry flips, and verifyB follows its new checked state.
            if (bean.isAllNotSupport()) {
                bean.setCheck(!bean.isCheck());
                CheckBox clicked = (CheckBox) v;
                // The box has already toggled itself on click, so the view is forced to match the
                // model flag here.
                clicked.setChecked(bean.isCheck());
                verifyB.set(clicked.isChecked());
            } else {
                bean.setCheck(!bean.isCheck());
                ((CheckBox) v).setChecked(bean.isCheck());
                // Ticking any regular item unticks every tagged not-support box and clears
                // not-support flags, which keeps the two kinds exclusive.
                int childCount = linearLayout.getChildCount();
                for (int j = 0; j < childCount; j++) {
                    CheckBox child = (CheckBox) linearLayout.getChildAt(j);
                    if (child.isChecked()
                            && TextUtils.equals("CHECKBOX_ALL_NOT_SUPPORT_TAG", (CharSequence) child.getTag())) {
                        child.setChecked(false);
                    }
                }
                for (IdNameBean item : list) {
                    if (item.isCheck() && item.isAllNotSupport()) {
                        item.setCheck(false);
                    }
                }
                verifyB.set(false);
            }
            // When not-support has just been ticked it becomes the only selection. Every box
            // except the last child is unticked, and all regular flags are cleared.
            if (verifyB.get() && bean.isAllNotSupport()) {
                selectList.clear();
                selectList.add(bean);
                int childCount = linearLayout.getChildCount();
                for (int j = 0; j < childCount - 1; j++) {
                    CheckBox child = (CheckBox) linearLayout.getChildAt(j);
                    if (child.isChecked()) {
                        child.setChecked(false);
                    }
                }
                for (IdNameBean item : list) {
                    if (item.isCheck() && !item.isAllNotSupport()) {
                        item.setCheck(false);
                    }
                }
            } else if (!verifyB.get()) {
                for (IdNameBean item : list) {
                    if (item.isCheck()) {
                        selectList.add(item);
                    }
                }
            }
            // In single-pick mode the selection is only the clicked bean.
            if (!isRadio) {
                selectList.clear();
                selectList.add(bean);
            }
        }
        // Single-pick mode closes on every click, with or without a listener, and closing triggers
        // the dismiss listener's reporting.
        if (!isRadio) {
            dialog.dismiss();
        }
    }

    /**
     * Uses the builder's built-in lists. Multi-choice returns all ticked items on confirm; single
     * choice returns the tapped item at once. Check flags on the given beans are updated in place,
     * so the caller's list keeps the selection for the next opening.
     */
    public static void showIdNameChoiceDialog(Context context, String headText, List<IdNameBean> list, boolean isMultiChoice, OnMySelectedListener listener) {
        AlertDialog.Builder builder = new AlertDialog.Builder(context);
        CharSequence[] nameItems = new CharSequence[list.size()];
        boolean[] checkedItems = new boolean[list.size()];
        // -1 means no preselection. With several checked beans the last one wins; for example
        // flags [T,F,T] preselect index 2.
        int checkedPosition = -1;
        for (int i = 0; i < list.size(); i++) {
            nameItems[i] = list.get(i).getName();
            checkedItems[i] = list.get(i).isCheck();
            if (!isMultiChoice) {
                if (list.get(i).isCheck()) {
                    checkedPosition = i;
                }
            }
        }
        builder.setTitle(headText);
        if (isMultiChoice) {
            // Ticks only change the local array. The beans are updated on confirm, so cancelling
            // leaves them as they were.
            builder.setMultiChoiceItems(nameItems, checkedItems, (dialog, which, isChecked) -> checkedItems[which] = isChecked);
            builder.setPositiveButton("确定", (dialog, which) -> {
                dialog.dismiss();
                if (listener != null) {
                    List<IdNameBean> newList = new ArrayList<>();
                    for (int i = 0; i < checkedItems.length; i++) {
                        list.get(i).setCheck(checkedItems[i]);
                        if (checkedItems[i]) {
                            newList.add(list.get(i));
                        }
                    }
                    listener.onSelected(newList);
                }
            });
            builder.setNegativeButton("取消", (dialog, which) -> dialog.dismiss());
        } else {
            // An effectively final copy for the lambda. It holds the index preselected when the
            // dialog was built, not the latest tap.
            int finalCheckedPosition = checkedPosition;
            // Only the preselected bean is unchecked before the tapped one is checked. Without a
            // listener nothing changes and the dialog stays open, because the dismiss call is
            // inside the null check.
            builder.setSingleChoiceItems(nameItems, checkedPosition, (dialog, which) -> {
                if (listener != null) {
                    if (finalCheckedPosition != -1) {
                        list.get(finalCheckedPosition).setCheck(false);
                    }
                    list.get(which).setCheck(true);
                    // Arrays.asList returns a fixed-size list, so the listener cannot add or
                    // remove entries from it.
                    listener.onSelected(Arrays.asList(list.get(which)));
                    dialog.dismiss();
                }
            });
        }
        builder.create().show();
    }

    /**
     * Only onSelected must be implemented. The two default methods do nothing, so implementers
     * override them to react to a cancel or to the exclusive not-support choice.
     */
    public interface OnMySelectedListener {
        void onSelected(List<IdNameBean> list);

        default void onDismissed(List<IdNameBean> list) {
        }

        /**
         * 不适用排他,选择后清空列表返回,不适用为true
         */
        default void onExclusiveSelected(List<IdNameBean> list, boolean isExclusive) {
        }
    }

    /**
     * Direct call dialog. The caller number field is prefilled from User and locked, tvModify
     * switches between editing and saving, and the call button asks the server to connect the two
     * numbers. The server's response content is then dialled.
     */
    public static void showBdCallDialog(Context cxt, String calleeNbr) {
        AlertDialog dialog = new AlertDialog.Builder(cxt).create();
        View v = LayoutInflater.from(cxt).inflate(R.layout.dialog_bdcall_view, null);
        dialog.setView(v);
        TextView tvModify = v.findViewById(R.id.dialog_bdcall_modify);
        EditText etNumber = v.findViewById(R.id.dialog_bdcall_number);
        TextView tvCancel = v.findViewById(R.id.dialog_bdcall_cancel);
        TextView tvCall = v.findViewById(R.id.dialog_bdcall_call);
        TextView tvTips = v.findViewById(R.id.dialog_bdcall_tips);

        // With a stored number the field starts locked. Without one it starts editable, the toggle
        // shows the confirm text and the keyboard is opened.
        String phoneNum = User.get().getUserPhone();
        if (!TextUtils.isEmpty(phoneNum)) {
            etNumber.setText(phoneNum);
            etNumber.setEnabled(false);
            tvTips.setText(R.string.device_phonenum);
        } else {
            etNumber.setEnabled(true);
            // Posted with a 120 ms delay so it runs after this method's dialog.show() has put the
            // field on screen.
            new Handler().postDelayed(new Runnable() {
                @Override
                public void run() {
                    Util.showSoftInput(etNumber);
                }
            }, 120);

            tvModify.setText(R.string.confirm);
            tvTips.setText(R.string.input_phonenum_tips);
            SpannableStringBuilder builder = new SpannableStringBuilder(tvTips.getText());
            ForegroundColorSpan colorSpan = new ForegroundColorSpan(Color.RED);
            // Colours the characters at index 3 and 4 red (end 5 is exclusive). The tip text must
            // be at least five characters long or setSpan throws.
            builder.setSpan(colorSpan, 3, 5, 0);
            tvTips.setText(builder);
        }

        tvModify.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // A disabled field means view mode, and the tap unlocks it for editing and shows
                // the input tip. In edit mode the tap locks the field and saves the trimmed number
                // to User.
                if (!etNumber.isEnabled()) {
                    tvModify.setText(R.string.confirm);
                    etNumber.setEnabled(true);
                    etNumber.setFocusable(true);
                    etNumber.setFocusableInTouchMode(true);
                    etNumber.requestFocus();
                    Util.showSoftInput(etNumber);
                    etNumber.setSelection(etNumber.getText().toString().trim().length());

                    tvTips.setText(R.string.input_phonenum_tips);
                    SpannableStringBuilder builder = new SpannableStringBuilder(tvTips.getText());
                    ForegroundColorSpan colorSpan = new ForegroundColorSpan(Color.RED);
                    builder.setSpan(colorSpan, 3, 5, 0);
                    tvTips.setText(builder);
                } else {
                    tvModify.setText(R.string.modify);
                    etNumber.setEnabled(false);
                    Util.hideSoftInput(etNumber);
                    tvTips.setText(R.string.device_phonenum);

                    //修改
                    User u = User.get();
                    u.setUserPhone(etNumber.getText().toString().trim());
                    // Written back with User.put; later dialogs read it through User.get to
                    // prefill the field.
                    User.put(u);
                }
            }
        });
        tvCancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.cancel();
            }
        });
        tvCall.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                String callerNbr = etNumber.getText().toString().trim();
                // Both numbers are required, and the callee comes from this method's argument,
                // which may be empty.
                if (TextUtils.isEmpty(callerNbr) || TextUtils.isEmpty(calleeNbr)) {
                    Toasts.shortToast("电话不能为空");
                    return;
                }
                tvModify.setText(R.string.modify);
                etNumber.setEnabled(false);
                // Offline, the dialog closes with a failure toast and no request is sent.
                if (NetworkUtil.isNetworkAvailable(BdApplication.getInstance().getApplication())) {
                    BdApi.getRestClientV2().sendCall(callerNbr, calleeNbr)
                            .enqueue(new BdCallback() {
                                @Override
                                protected void showRequestError(Retrofit2Error error) {
                                    super.showRequestError(error);
                                }

                                @Override
                                protected void onBusinessSuccess(ResponseBody body) {
                                    dialog.cancel();
                                    // The response content is the number to dial, which is passed
                                    // to callPhoneNumber.
                                    callPhoneNumber(cxt, body.getContent());
                                }

                                @Override
                                protected void onBusinessFailure(ResponseBody body) {
                                    // Base failure handling runs first, then the dialog is closed.
                                    super.onBusinessFailure(body);
                                    if (dialog != null) {
                                        dialog.cancel();
                                    }
                                }
                            });
                } else {
                    dialog.cancel();
                    Toasts.shortToast("呼叫失败，请重试");
                }
                // Runs right after the request is queued, before any response, and also offline,
                // so the typed number is saved even when the call fails.
                User u = User.get();
                u.setUserPhone(callerNbr);
                User.put(u);
            }
        });
        // Back and outside taps close the dialog without sending anything.
        dialog.setCancelable(true);
        dialog.setCanceledOnTouchOutside(true);
        dialog.show();
    }

    /**
     * Receives the dialog so the implementation decides when to close it;
     * showBdCallDialogWithCallback does not close it after the call tap.
     */
    public interface OnCallClick {
        /**
         * @param callerNbr 主叫
         */
        void onCall(String callerNbr, AlertDialog dialog);
    }

    /**
     * Same number dialog as showBdCallDialog. Here the call tap only checks the caller number,
     * saves it to User and hands it to the callback. No request is sent from here, and the dialog
     * stays open unless the callback closes it.
     */
    public static void showBdCallDialogWithCallback(Context cxt, OnCallClick callback) {
        AlertDialog dialog = new AlertDialog.Builder(cxt).create();
        View v = LayoutInflater.from(cxt).inflate(R.layout.dialog_bdcall_view, null);
        dialog.setView(v);
        TextView tvModify = v.findViewById(R.id.dialog_bdcall_modify);
        EditText etNumber = v.findViewById(R.id.dialog_bdcall_number);
        TextView tvCancel = v.findViewById(R.id.dialog_bdcall_cancel);
        TextView tvCall = v.findViewById(R.id.dialog_bdcall_call);
        TextView tvTips = v.findViewById(R.id.dialog_bdcall_tips);

        String phoneNum = User.get().getUserPhone();
        if (!TextUtils.isEmpty(phoneNum)) {
            etNumber.setText(phoneNum);
            etNumber.setEnabled(false);
            tvTips.setText(R.string.device_phonenum);
        } else {
            etNumber.setEnabled(true);
            new Handler().postDelayed(new Runnable() {
                @Override
                public void run() {
                    Util.showSoftInput(etNumber);
                }
            }, 120);

            tvModify.setText(R.string.confirm);
            tvTips.setText(R.string.input_phonenum_tips);
            SpannableStringBuilder builder = new SpannableStringBuilder(tvTips.getText());
            ForegroundColorSpan colorSpan = new ForegroundColorSpan(Color.RED);
            builder.setSpan(colorSpan, 3, 5, 0);
            tvTips.setText(builder);
        }

        tvModify.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (!etNumber.isEnabled()) {
                    tvModify.setText(R.string.confirm);
                    etNumber.setEnabled(true);
                    etNumber.setFocusable(true);
                    etNumber.setFocusableInTouchMode(true);
                    etNumber.requestFocus();
                    Util.showSoftInput(etNumber);
                    etNumber.setSelection(etNumber.getText().toString().trim().length());

                    tvTips.setText(R.string.input_phonenum_tips);
                    SpannableStringBuilder builder = new SpannableStringBuilder(tvTips.getText());
                    ForegroundColorSpan colorSpan = new ForegroundColorSpan(Color.RED);
                    builder.setSpan(colorSpan, 3, 5, 0);
                    tvTips.setText(builder);
                } else {
                    tvModify.setText(R.string.modify);
                    etNumber.setEnabled(false);
                    Util.hideSoftInput(etNumber);
                    tvTips.setText(R.string.device_phonenum);

                    //修改
                    User u = User.get();
                    u.setUserPhone(etNumber.getText().toString().trim());
                    User.put(u);
                }
            }
        });
        tvCancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.cancel();
            }
        });
        tvCall.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                String callerNbr = etNumber.getText().toString().trim();
                // Only the caller number is checked here; the callee is left to the callback.
                if (TextUtils.isEmpty(callerNbr)) {
                    Toasts.shortToast("电话不能为空");
                    return;
                }
                tvModify.setText(R.string.modify);
                etNumber.setEnabled(false);
                // Saved before the callback runs, so the callback already sees the updated User.
                User u = User.get();
                u.setUserPhone(callerNbr);
                User.put(u);
                if (callback != null) {
                    callback.onCall(callerNbr, dialog);
                }
            }
        });
        dialog.setCancelable(true);
        dialog.setCanceledOnTouchOutside(true);
        dialog.show();
    }


    public static void showCountdownFoulNotice(Context cxt) {
        new AlertDialog.Builder(cxt)
                .setMessage("如果倒计时结束，系统会自动记录一条黄线违规")
                .setPositiveButton(R.string.confirm, null)
                .create()
                .show();
    }

    /**
     * Confirm runs the listener; cancel only closes.
     */
    public static void showAuditTaskNotice(Activity act, DialogInterface.OnClickListener listener) {
        new AlertDialog.Builder(act)
                .setMessage("开始审核任务后,需要在3小时内把地址审核完毕,超时后改商户会重新离开你的锁定区,审核任务可能会被其他人接走!")
                .setPositiveButton(R.string.confirm, listener)
                .setNegativeButton(R.string.cancel, null)
                .create()
                .show();
    }

    /**
     * Package-private result hook of requestCall. It is called with 0 and null on a business
     * failure, and with the server's resultType and result on success.
     */
    interface DoubleDirectionCallBack {
        void onCallResult(int resultType, @Nullable String phoneNum);
    }

    /**
     * Task call. The caller number goes straight to requestCallByType with type 3 and client id 0,
     * skipping the two-way request. This callback does not close the dialog.
     */
    public static void showCallTaskDialog(Context cxt, Long taskId, String calleeNbr) {
        showBdCallDialogWithCallback(cxt, new OnCallClick() {
            @Override
            public void onCall(String callerNbr, AlertDialog dialog) {
                DialogUtils.requestCallByType(cxt, 3, 0L, taskId, callerNbr, calleeNbr);
            }
        });
    }

    /**
     * Image-only promotion dialog that back and outside taps cannot close. With showCloseButton
     * false, the only exit is tapping the image, which opens the linked web page.
     */
    public static void showActivityDialog(Context cxt, CommonJumpBean commonJumpBean, boolean showCloseButton) {
        AlertDialog.Builder builder = new AlertDialog.Builder(cxt, R.style.BdActivityDialog);
        AlertDialog dialog = builder.create();
        View view = LayoutInflater.from(cxt).inflate(R.layout.dialog_bd_activity_view, null);
        dialog.setView(view);

        Button btClose = view.findViewById(R.id.bt_bd_activity_close);

        ImageView ivBg = view.findViewById(R.id.iv_bd_activity_bg);
        PicassoUtil.load(cxt, commonJumpBean.getJumpIcon()).into(ivBg);
        if (showCloseButton) {
            btClose.setVisibility(View.VISIBLE);
            btClose.setOnClickListener(v -> dialog.dismiss());
        } else {
            btClose.setVisibility(View.GONE);
        }
        ivBg.setOnClickListener(v -> {
            // The jump URI is saved under extra_bd_activity in default shared preferences before
            // the page opens. apply writes it asynchronously, so the click is not blocked.
            PreferenceManager.getDefaultSharedPreferences(cxt).edit().putString("extra_bd_activity", commonJumpBean.getJumpUriAndroid()).apply();
            dialog.dismiss();

            // A missing jumpOther gives an empty nav colour instead of a null dereference.
            String navicolor = commonJumpBean.getJumpOther() == null ? "" : commonJumpBean.getJumpOther().getNavicolor();
            // The page address is the web host with the Android jump URI appended directly; no
            // separator is added between them.
            cxt.startActivity(WebViewActivity.createIntentWithColor(cxt, BdApi.getWebHost() + commonJumpBean.getJumpUriAndroid(), navicolor));
        });
        dialog.setCancelable(false);
        dialog.setCanceledOnTouchOutside(false);
        dialog.show();
    }

    /**
     * Built but not shown: the caller must call show and can keep the returned Dialog to dismiss
     * it later.
     */
    public static Dialog createQuitModifyDialog(Activity act, DialogInterface.OnClickListener listener) {
        return new AlertDialog.Builder(act)
                .setMessage(R.string.quit_modify)
                .setPositiveButton(R.string.confirm, listener)
                .setNegativeButton(R.string.cancel, null)
                .create();
    }


    /**
     * Reached from debug menu item 4. A non-empty address is saved as the web host through WebUtil
     * and opened in WebViewActivity; blank input does nothing.
     */
    private static void showWebUrlInputDialog(Context cxt) {
        EditText et = new EditText(cxt);
        et.setHint("http://192.168.0.1:8080/xxxx/xxxx");
        et.setText(WebUtil.getWebHost());
        new AlertDialog.Builder(cxt)
                .setTitle("请填写网址")
                .setView(et)
                .setPositiveButton("确定", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        String input = et.getText().toString().trim();
                        if (!TextUtils.isEmpty(input)) {
                            WebUtil.setWebHost(input);
                            cxt.startActivity(WebViewActivity.createIntent(cxt, input));
                        }
                    }
                })
                .create()
                .show();
    }

    /**
     * Reached from debug menu item 3. The field is prefilled with the current proxy host, and only
     * non-empty input is saved through ProxyUtil.
     */
    private static void showProxyInputDialog(Context cxt) {
        EditText et = new EditText(cxt);
        et.setHint("如192.168.0.1:8888");
        et.setInputType(8192);
        et.setText(ProxyUtil.getProxyHost());
        new AlertDialog.Builder(cxt)
                .setTitle("请填写IP+端口")
                .setView(et)
                .setPositiveButton("确定", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        String input = et.getText().toString().trim();
                        if (!TextUtils.isEmpty(input)) {
                            ProxyUtil.setProxyHost(input);
                        }
                    }
                })
                .create()
                .show();
    }

    /**
     * 不超过两个地图平台以上显示选择平台.<br>
     */
    public static void showMapChooser(final Context cxt, final String lat, final String lng, final String addr) {
        // Adds a label only for each installed map app, in a fixed order. The labels are also the
        // switch keys below, so each add and its case must use identical text.
        List<String> apps = new LinkedList<>();
        if (Utils.isPackageInstalled(cxt, "com.baidu.BaiduMap")) {
            apps.add("百度地图");
        }
        if (Utils.isPackageInstalled(cxt, "com.autonavi.minimap")) {
            apps.add("高德地图");
        }
        if (Utils.isPackageInstalled(cxt, "com.tencent.map")) {
            apps.add("腾讯地图");
        }
        // None installed: a toast explains the app list permission and no dialog is shown.
        if (apps.size() <= 0) {
            Toasts.shortToast("请安装地图软件或检查应用权限是否关闭(应用管理->孔明->权限->读取应用列表是否允许)");
            return;
        }
        // Exactly one installed: it is opened directly, with no chooser.
        if (apps.size() == 1) {
            switch (apps.get(0)) {
                case "百度地图":
                    Utils.openBaiduMarker(cxt, lat, lng, addr);
                    break;
                case "腾讯地图":
                    Utils.openQqMapRoute(cxt, lat, lng, addr);
                    break;
                case "高德地图":
                    Utils.openAmapRoute(cxt, lat, lng, addr);
                    break;
            }
            return;
        }
        // Two or three installed: a list chooser is shown, and items[which] maps the tap back to
        // its label.
        final String[] items = apps.toArray(new String[0]);
        new AlertDialog.Builder(cxt)
                .setTitle("选择地图")
                .setItems(items, new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        switch (items[which]) {
                            case "百度地图":
                                Utils.openBaiduMarker(cxt, lat, lng, addr);
                                break;
                            case "腾讯地图":
                                Utils.openQqMapRoute(cxt, lat, lng, addr);
                                break;
                            case "高德地图":
                                Utils.openAmapRoute(cxt, lat, lng, addr);
                                break;
                        }
                    }
                })
                .create()
                .show();
    }

    /**
     * Two-way call flow. The number dialog collects the caller number, CallRequestClick calls
     * requestCall, and CallResultCallback acts on the result. When told to call directly, it falls
     * back to requestCallByType with requestType.
     */
    public static void showCallRequestDialog(Context context, Long taskId, Long clientId, int requestType, int callType, String calleeNbr, Map<String, Object> customInfo) {
        showBdCallDialogWithCallback(context, new CallRequestClick(taskId, calleeNbr, callType, clientId, customInfo, context, requestType));
    }

    static void requestCall(Long taskId, String callerNbr, String calleeNbr, int callType, @Nullable Long clientId, Map<String, Object> customInfo, DoubleDirectionCallBack callBack) {
        // Builds the request map, leaving out taskId, clientId and customInfo when they are null.
        Map<String, Object> params = new HashMap<>();
        if (taskId != null) {
            params.put("taskId", taskId);
        }
        params.put("callerNbr", callerNbr);
        params.put("calleeNbr", calleeNbr);
        params.put("type", callType);
        if (clientId != null) {
            // The same id is sent under both clientId and transporterId.
            params.put("clientId", clientId);
            params.put("transporterId", clientId);
        }
        if (customInfo != null) {
            params.put("customInfo", customInfo);
        }
        BdApi.getRestClientV2().sendWebCallTask(params).enqueue(new BdCallback() {
            @Override
            protected void onBusinessFailure(ResponseBody body) {
                // Base failure handling runs first. Then result 0 is reported, which
                // CallResultCallback handles by switching to a direct call.
                super.onBusinessFailure(body);
                callBack.onCallResult(0, null);
            }

            @Override
            protected void onBusinessSuccess(ResponseBody body) {
                // A null body or content reports nothing, so a caller that closes its dialog in
                // the callback leaves it open in this case.
                if (body != null && body.getContent() != null) {
                    int resultType = body.getContentAsObject().optInt("resultType");
                    String result = body.getContentAsObject().optString("result");
                    callBack.onCallResult(resultType, result);
                }
            }
        });
    }

    // requestType: 1 直接呼叫, 2 客户呼叫, 3 任务呼叫
    static void requestCallByType(Context context, int requestType, Long clientId, Long taskId, String callerNbr, String calleeNbr) {
        // Stays null for any requestType other than 1 to 3, and the method then returns without a
        // request or any message.
        Call<ResponseBody> call = null;
        if (requestType == 1) {
            call = BdApi.getRestClientV2().sendCall(callerNbr, calleeNbr);
        } else if (requestType == 2) {
            // Type 2 sends the current user id, task, client and caller number, but not calleeNbr.
            call = BdApi.getRestClientV2().sendDaojiaCall(
                    User.get().getUserId(), taskId, clientId, callerNbr
            );
        } else if (requestType == 3) {
            call = BdApi.getRestClientV2().sendTransporterCall(
                    taskId, clientId, callerNbr, calleeNbr
            );
        }
        if (call == null) return;
        call.enqueue(new BdCallback() {
            @Override
            protected void onBusinessSuccess(ResponseBody body) {
                // Only success is overridden here; failures get the default BdCallback handling.
                // The content is the number to dial.
                callPhoneNumber(context, body.getContent());
            }
        });
    }

    /**
     * Confirm does not close the dialog: it passes the dialog to onConfirm so the caller can
     * dismiss it after its own work. Cancel dismisses first and then calls onCancel.
     */
    public static void showRepeatMerchantDeclare(Context cxt, NewTippingDetailListBean bean, OnConfirmAndCancelListener listener) {
        AlertDialog dialog = new AlertDialog.Builder(cxt).create();
        View view = LayoutInflater.from(cxt).inflate(R.layout.dialog_repeat_merchant_declare, null);
        dialog.setView(view);

        Window window = dialog.getWindow();
        if (window != null) {
            window.getDecorView().setPadding(0, 0, 0, 0);
            WindowManager.LayoutParams lp = window.getAttributes();
            lp.gravity = Gravity.CENTER;
            lp.width = (int) (Util.getScreenWidth(cxt) * 0.85);
            window.setAttributes(lp);
            window.setBackgroundDrawable(new ColorDrawable(0));
        }

        TextView tvMerchantName = view.findViewById(R.id.merchantNameTv);
        TextView tvBrandName = view.findViewById(R.id.brandNameTv);
        TextView tvMerchantId = view.findViewById(R.id.merchantIdTv);

        // A null bean leaves the three text views as they are in the layout.
        if (bean != null) {
            tvMerchantName.setText(bean.getSupplierName());
            // Each label resource is followed directly by the value, so a null value prints as the
            // text null.
            tvBrandName.setText(cxt.getString(R.string.brand_name) + bean.getBrandName());
            tvMerchantId.setText(cxt.getString(R.string.merchant_id) + bean.getSupplierId());
        }

        view.findViewById(R.id.bt_dialog_tips_positive).setOnClickListener(v -> {
            if (listener != null) {
                listener.onConfirm(dialog);
            }
        });

        view.findViewById(R.id.bt_dialog_tips_negative).setOnClickListener(v -> {
            dialog.dismiss();
            if (listener != null) {
                listener.onCancel();
            }
        });

        dialog.show();
    }

    /**
     * onConfirm is responsible for dismissing the dialog; onCancel runs after it has already
     * closed.
     */
    public interface OnConfirmAndCancelListener {
        void onConfirm(AlertDialog dialog);

        void onCancel();
    }

    /**
     * Logout confirmation; only confirm runs the listener.
     */
    public static void showRedirectDialog(Activity act, DialogInterface.OnClickListener listener) {
        new AlertDialog.Builder(act)
                .setMessage("确定退出登录?")
                .setPositiveButton(R.string.confirm, listener)
                .setNegativeButton(R.string.cancel, null)
                .create()
                .show();
    }

    /**
     * Debug menu whose labels show the current API host, web host and track switch state. The
     * tapped index picks the action, so the label order and the switch cases must match.
     */
    public static void showDebugToolsDialog(Context context, boolean cancelable) {
        boolean isEnable = DebugUtil.bdApiPreferences.getBoolean("smart_track_switch", false);
        new AlertDialog.Builder(context)
                .setTitle("测试工具")
                .setItems(new String[]{"切换api(" + BdApi.getApiHost() + ")", "web页面地址前缀(" + BdApi.getWebHost() + ")",
                        "智能埋点配置:" + (isEnable ? "开" : "关"), "flutter代理:", "测试web跳转", "flutter跳转"
                }, new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        switch (which) {
                            case 0:
                                // Items 0 and 1 both open the host picker, each passing its own
                                // index.
                                HostHistoryUtil.INSTANCE.showHostPicker(context, 0);
                                break;
                            case 1:
                                HostHistoryUtil.INSTANCE.showHostPicker(context, 1);
                                break;
                            case 2:
                                showSmartTrackConfigDialog(context);
                                break;
                            case 3:
                                showProxyInputDialog(context);
                                break;
                            case 4:
                                showWebUrlInputDialog(context);
                                break;
                            case 5:
                                // Item 5 opens the Flutter test page with a small map of sample
                                // supplier ids, serialized to JSON by fastjson.
                                Map<String,Object> params = new HashMap<>();
                                List<Integer> repeatSupplierIds = new ArrayList<Integer>();
                                repeatSupplierIds.add(1);
                                params.put("repeatSupplierIds", repeatSupplierIds);
                                params.put("confirmSupplierId", 1);
                                context.startActivity(AnyFlutterPageActivity.createIntent(context, "testPage", JSON.toJSONString(params)));
                                break;
                        }
                    }
                })
                .setCancelable(cancelable)
                .create()
                .show();
    }

    /**
     * Item 0 toggles the track switch, using the value read when this menu was built. Every other
     * item stores its own text as the track URL.
     */
    public static void showSmartTrackConfigDialog(Context context) {
        boolean isEnable = DebugUtil.bdApiPreferences.getBoolean("smart_track_switch", false);
        String[] items = new String[]{"智能埋点: " + (isEnable ? ("开" + DebugUtil.bdApiPreferences.getString("smart_track_url", "")) : "关"),
                "ws://192.168.1.202:9003",
                "ws://192.168.1.203:9003",
                "ws://smart-manager.corp.example/wc"};
        new AlertDialog.Builder(context)
                .setTitle("智能埋点配置")
                .setItems(items, new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        if (which == 0) {
                            // Writes the inverse of the value captured when the dialog was built.
                            DebugUtil.bdApiPreferences.edit().putBoolean("smart_track_switch", !isEnable).apply();
                            if (!isEnable) {
                                DebugProxyUtil.track();
                                // The cast requires an Activity context; any other Context throws
                                // ClassCastException here.
                                DialogUtils.showNonCancelableMessage((Activity) context, "智能埋点以开启,请访问< http://smart-manager.corp.example/#/track > 进行埋点", null);
                            } else {
                                Toasts.shortToast("智能埋点已关闭,重启app生效");
                            }
                        } else {
                            // Stores the tapped label text itself; index 0 never reaches this
                            // branch.
                            DebugUtil.bdApiPreferences.edit().putString("smart_track_url", items[which]).apply();
                        }
                    }
                })
                .create()
                .show();
    }

    /**
     * Chooses between the two PhoneUtil entry points by whether CALL_PHONE is granted at this
     * moment. No permission request is made here.
     */
    static void callPhoneNumber(Context cxt, String phoneNum) {
        if (ContextCompat.checkSelfPermission(cxt, Manifest.permission.CALL_PHONE) == PackageManager.PERMISSION_GRANTED) {
            PhoneUtil.callPhone(cxt, phoneNum);
        } else {
            PhoneUtil.callSysPhoneUI(cxt, phoneNum);
        }
    }

}
