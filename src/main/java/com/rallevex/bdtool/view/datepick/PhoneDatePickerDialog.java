/*
 * Date picker dialog shown as a full-width sheet along the bottom of the screen. Its overrides
 * give BaseDatePickerDialog the layout resource, the id of the picker view and the button wiring.
 * Submit and cancel clicks are forwarded to the inherited onSubmitClick and onCancelClick. The
 * window is reshaped in onStart because a dialog's window exists only once the dialog has been
 * created.
 */
package com.rallevex.bdtool.view.datepick;

import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.TextView;

import com.rallevex.bdtool.R;

public class PhoneDatePickerDialog extends BaseDatePickerDialog {

    protected TextView submitButton, cancelButton;
    protected TextView titleView;
    protected View backgroundView;

    public static PhoneDatePickerDialog newInstance(Bundle args) {
        PhoneDatePickerDialog fragment = new PhoneDatePickerDialog();
        // A null argument becomes an empty Bundle, so this fragment always has arguments set.
        if (args == null) {
            args = new Bundle();
        }
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    protected int getTimePickerId() {
        return R.id.phone_time_picker;
    }

    @Override
    protected void initViews(View view) {
        // The casts require these ids to be TextViews in the layout; a different view type throws
        // ClassCastException here.
        submitButton = (TextView) view.findViewById(R.id.btnSubmit);
        submitButton.setSelected(true);
        cancelButton = (TextView) view.findViewById(R.id.btnCancel);
        backgroundView = view.findViewById(R.id.bg_view);
        submitButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onSubmitClick(v);
            }
        });
        cancelButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onCancelClick(v);
            }
        });
        titleView = (TextView) view.findViewById(R.id.tvTitle);

    }

    @Override
    protected int getLayoutResId() {
        return R.layout.pickerview_phone_date;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // setStyle only affects a dialog that is created after the call, so it is made in
        // onCreate, before the dialog is built.
        setStyle(STYLE_NO_TITLE, R.style.PickerDialogStyle);
    }

    @Override
    public void onStart() {
        super.onStart();
        Window window = getDialog().getWindow();
        // getWindow can return null, and then the default placement is left unchanged.
        if (window != null) {
            WindowManager.LayoutParams params = window.getAttributes();
            params.gravity = Gravity.BOTTOM;
            params.width = ViewGroup.LayoutParams.MATCH_PARENT;
            window.setAttributes(params);
            // A transparent background lets only the layout's own background show around the
            // content.
            window.setBackgroundDrawable(new ColorDrawable(0));
        }
    }
}
