/*
 * Date picker dialog fragment that slides up from the bottom, built on BaseDatePickerDialog. The
 * base class supplies the layout through getLayoutResId and the picker through getTimePickerId.
 * initViews wires submit, cancel, background and title views to the base click handlers. Window
 * position and size are set in onStart, once the dialog exists.
 */
package com.rallevex.bdtool.utils.dialog;

import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.TextView;

import com.rallevex.bdtool.R;
import com.rallevex.bdtool.view.datepick.BaseDatePickerDialog;

/**
 * 时间选择器
 */
public class PhoneDatePickerNewDialog extends BaseDatePickerDialog {
    protected TextView submitView;

    protected TextView cancelView;

    protected View backgroundView;
    protected TextView titleView;

    @Override
    protected void initViews(View view) {
        submitView = view.findViewById(R.id.btnSubmit);
        // The selected state marks the submit button so a state-list background or text colour in
        // the layout can style it.
        submitView.setSelected(true);

        cancelView = view.findViewById(R.id.btnCancel);
        backgroundView = view.findViewById(R.id.bg_view);

        submitView.setOnClickListener(this::onSubmitClick);
        cancelView.setOnClickListener(this::onCancelClick);
        titleView = view.findViewById(R.id.tvTitle);
    }

    public static PhoneDatePickerNewDialog newInstance(Bundle args) {
        PhoneDatePickerNewDialog fragment = new PhoneDatePickerNewDialog();
        // Arguments are always non-null, so code reading getArguments() gets an empty Bundle
        // rather than null.
        if (null == args) {
            args = new Bundle();
        }
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    protected int getLayoutResId() {
        return R.layout.pickerview_phone_date_new;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // setStyle must run in onCreate, before the dialog is created, or the no-title style and
        // theme do not apply.
        setStyle(STYLE_NO_TITLE, R.style.PickerDialogStyle);
    }

    @Override
    public void onStart() {
        super.onStart();
        // The window is only available once super.onStart() has run. The layout is then pinned to
        // the bottom at full width with a transparent background.
        Window window = getDialog().getWindow();
        if (null != window) {
            WindowManager.LayoutParams layoutParams = window.getAttributes();
            layoutParams.gravity = Gravity.BOTTOM;
            layoutParams.width = WindowManager.LayoutParams.MATCH_PARENT;
            window.setAttributes(layoutParams);
            window.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        }
    }

    @Override
    protected int getTimePickerId(){
        return R.id.phone_time_picker;
    };
}
