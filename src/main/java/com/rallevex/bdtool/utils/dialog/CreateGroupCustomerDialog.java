/*
 * Shows a centred AlertDialog with a title, a content line, a text input, an optional tips line
 * and two buttons, built from one of two layouts. The constructor inflates the layout and binds
 * the views, so the chainable setters fill text and listeners before show(). The negative button
 * runs its optional listener and then always dismisses. The positive button passes the trimmed
 * input to an OnConfirmClickListener and leaves dismissing to that listener.
 */
package com.rallevex.bdtool.utils.dialog;

import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.Drawable;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.appcompat.app.AlertDialog;
import androidx.core.content.ContextCompat;

import com.rallevex.bdtool.R;
import com.pelbeza.commons.tools.Util;

/** 输入提示弹窗*/
public class CreateGroupCustomerDialog{

    private final Context context;
    private AlertDialog dialog = null;
    private TextView titleView;
    private TextView contentView;
    private EditText inputView;

    private Button positiveButton;
    private Button negativeButton;
    private TextView tipsView;

    public CreateGroupCustomerDialog(@NonNull Context context) {
        // Layout type 0 selects dialog_simple_input_view.
        this(context, 0);
    }

    private void bindViews(View view) {
        titleView = (TextView)view.findViewById(R.id.tv_dialog_tips_title);
        contentView = (TextView)view.findViewById(R.id.tv_dialog_tips_content);
        inputView = (EditText)view.findViewById(R.id.et_dialog_tips_input);
        tipsView = (TextView)view.findViewById(R.id.tipsTv);

        positiveButton = (Button) view.findViewById(R.id.bt_dialog_tips_positive);
        negativeButton = (Button)view.findViewById(R.id.bt_dialog_tips_negative);
    }

    private void handleNegativeClick(DialogInterface.OnClickListener listener, View v) {
        if(listener!=null) {
            listener.onClick(dialog, DialogInterface.BUTTON_NEGATIVE);
        }
        // The dialog dismisses after any listener, so the negative listener cannot keep it open.
        dialog.dismiss();
    }

    private void handlePositiveClick(OnConfirmClickListener listener, View v) {
        // Leading and trailing spaces are trimmed, so input made only of spaces arrives as an
        // empty name. The dialog stays open, and the listener must call dismiss itself, for
        // example after validating the name.
        String name = inputView.getText().toString().trim();
        listener.onConfirm(dialog, name);
    }

    public void dismiss() {
        if (null != dialog) {
            dialog.dismiss();
        }
    }

    public boolean isShowing() {
        if(dialog==null) {
            return false;
        }
        return dialog.isShowing();
    }

    public CreateGroupCustomerDialog setCancelable(boolean cancelable) {
        if(dialog!=null) {
            dialog.setCancelable(cancelable);
        }
        return this;
    }

    public CreateGroupCustomerDialog setCanceledOnTouchOutside(boolean isOutside) {
        if(dialog!=null) {
            dialog.setCanceledOnTouchOutside(isOutside);
        }
        return this;
    }

    /**
     * Called only after the constructor, since inputView is bound there. A resource id that
     * resolves to no drawable yields null, which clears the background.
     */
    public void setInputBackground(int backgroundId) {
        Drawable drawable = ContextCompat.getDrawable(context,backgroundId);
        inputView.setBackground(drawable);
    }

    public CreateGroupCustomerDialog setInputHint(String hint) {
        // Only null is ignored; an empty string clears the hint. By contrast, setTitle and
        // setContentText also ignore empty text.
        if(null != hint) {
            inputView.setHint(hint);
        }
        return this;
    }

    public CreateGroupCustomerDialog setInputText(String text) {
        if(null != text) {
            inputView.setText(text);
        }
        return this;
    }

    public CreateGroupCustomerDialog setContentText(String content) {
        if(!TextUtils.isEmpty(content)) {
            contentView.setText(content);
        }
        return this;
    }

    public CreateGroupCustomerDialog setNegativeButton(int resId, DialogInterface.OnClickListener l) {
        // An id of 0 or less keeps the button text from the layout.
        if (resId > 0) {
            negativeButton.setText(context.getText(resId));
        }
        // The click handler is installed even when l is null, so the negative button still
        // dismisses.
        negativeButton.setOnClickListener(v-> handleNegativeClick(l, v));
        return this;
    }

    public CreateGroupCustomerDialog setPositiveButton(int resId, OnConfirmClickListener l) {
        if(resId>0) {
            CharSequence cancelText = context.getText(resId);
            positiveButton.setText(cancelText);
        }
        // With a null listener no handler is set, and the positive button does nothing when
        // pressed.
        if(l!=null) {
            positiveButton.setOnClickListener(v-> handlePositiveClick(l, v));
        }
        return this;
    }

    public CreateGroupCustomerDialog setTitle(String title) {
        if (!TextUtils.isEmpty(title)) {
            titleView.setText(title);
        }
        return this;
    }

    public void setTips(String text) {
        // Null or empty text hides the tips line with GONE, so it takes no space in the layout.
        if(TextUtils.isEmpty(text)) {
            tipsView.setVisibility(View.GONE);
        } else {
            tipsView.setVisibility(View.VISIBLE);
            tipsView.setText(text);
        }
    }

    public void show() {
        if(dialog!=null) {
            dialog.show();
        }
    }

    /**
     * layoutType 为 0 时使用 dialog_simple_input_view，否则使用 dialog_simple_input_view2
     */
    public CreateGroupCustomerDialog(@NonNull Context context, int layoutType) {
        this.context = context;
        dialog = new AlertDialog.Builder(context).create();
        View view = null;
        if (layoutType == 0) {
            view = LayoutInflater.from(context).inflate(R.layout.dialog_simple_input_view, null);
        } else
        {
            view = LayoutInflater.from(context).inflate(R.layout.dialog_simple_input_view2, null);
        }
        // The view is given to the dialog before bindViews, but findViewById runs on the inflated
        // view itself, so the dialog need not be shown first.
        dialog.setView(view);

        Window window = dialog.getWindow();
        if (window != null) {
            // Zero padding and a transparent background let the layout's own background and edges
            // fill the window.
            window.getDecorView().setPadding(0, 0, 0, 0);
            WindowManager.LayoutParams layoutParams = window.getAttributes();
            layoutParams.gravity = Gravity.CENTER;
            // The width is 85% of the screen width, truncated to an int: a 1080-pixel screen gives
            // 918.
            layoutParams.width = (int) (0.85 * Util.getScreenWidth(context));
            window.setAttributes(layoutParams);
            window.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        }
        bindViews(view);
    }

    public interface OnConfirmClickListener {
        void onConfirm(Dialog dialog, String name);
    }
}
