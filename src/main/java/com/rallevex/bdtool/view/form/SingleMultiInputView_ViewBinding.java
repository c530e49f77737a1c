/*
 * Wires sixteen fields of SingleMultiInputView to views found by id under the source view, and
 * unbind sets the same fields back to null. Lookups run in the constructor on the UI thread, and
 * each one throws if its id is absent or its view has another type, so the layout must contain
 * every id listed. The target reference is dropped first in unbind, so a second call throws.
 */
package com.rallevex.bdtool.view.form;

import android.view.View;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.rallevex.bdtool.R;

public class SingleMultiInputView_ViewBinding implements Unbinder {
    private SingleMultiInputView target;

    @UiThread
    public SingleMultiInputView_ViewBinding(SingleMultiInputView target, View source) {
        this.target = target;

        // First input row: its EditText, unit label and enclosing LinearLayout.
        target.singleMutilInput1Input = Utils.findRequiredViewAsType(source, R.id.single_mutil_input_1_input, "field 'singleMutilInput1Input'",
                EditText.class);
        target.singleMutilInput1Unit = Utils.findRequiredViewAsType(source, R.id.single_mutil_input_1_unit, "field 'singleMutilInput1Unit'",
                TextView.class);
        target.singleMutilInput1Layout = Utils.findRequiredViewAsType(source, R.id.single_mutil_input_1_layout, "field 'singleMutilInput1Layout'",
                LinearLayout.class);
        // This field is a plain View, so it is looked up without a type check and any view class
        // under this id is accepted.
        target.singleMutilLine = Utils.findRequiredView(source, R.id.single_mutil_line, "field 'singleMutilLine'");
        // Second input row: EditText, unit label and its LinearLayout.
        target.singleMutilInput2Input = Utils.findRequiredViewAsType(source, R.id.single_mutil_input_2_input, "field 'singleMutilInput2Input'",
                EditText.class);
        target.singleMutilInput2Unit = Utils.findRequiredViewAsType(source, R.id.single_mutil_input_2_unit, "field 'singleMutilInput2Unit'",
                TextView.class);
        target.singleMutilInput2InputLayout = Utils.findRequiredViewAsType(source, R.id.single_mutil_input_2_input_layout, "field 'singleMutilInput2InputLayout'",
                LinearLayout.class);
        // A standalone TextView with no EditText of its own.
        target.singleMutilExtraInfo = Utils.findRequiredViewAsType(source, R.id.single_mutil_extra_info, "field 'singleMutilExtraInfo'",
                TextView.class);
        // The third input row adds an ImageView close control, and its container is a FrameLayout
        // rather than a LinearLayout, so the declared field type must match FrameLayout.
        target.singleMutilInput3Input = Utils.findRequiredViewAsType(source, R.id.single_mutil_input_3_input, "field 'singleMutilInput3Input'",
                EditText.class);
        target.singleMutilInput3Unit = Utils.findRequiredViewAsType(source, R.id.single_mutil_input_3_unit, "field 'singleMutilInput3Unit'",
                TextView.class);
        target.singleMutilInput3Close = Utils.findRequiredViewAsType(source, R.id.single_mutil_input_3_close, "field 'singleMutilInput3Close'",
                ImageView.class);
        target.singleMutilInput3InputLayout = Utils.findRequiredViewAsType(source, R.id.single_mutil_input_3_input_layout, "field 'singleMutilInput3InputLayout'",
                FrameLayout.class);
        // The UnitAdd group: an info TextView, then its EditText, unit label and LinearLayout.
        target.singleMutilExtraUnitAddInfo = Utils.findRequiredViewAsType(source, R.id.single_mutil_extra_unit_add_info, "field 'singleMutilExtraUnitAddInfo'",
                TextView.class);
        target.singleMutilInputUnitAddInput = Utils.findRequiredViewAsType(source, R.id.single_mutil_input_unit_add_input, "field 'singleMutilInputUnitAddInput'",
                EditText.class);
        target.singleMutilInputUnitAddUnit = Utils.findRequiredViewAsType(source, R.id.single_mutil_input_unit_add_unit, "field 'singleMutilInputUnitAddUnit'",
                TextView.class);
        target.singleMutilUnitAddInputLayout = Utils.findRequiredViewAsType(source, R.id.single_mutil_unit_add_input_layout, "field 'singleMutilUnitAddInputLayout'",
                LinearLayout.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        SingleMultiInputView target = this.target;
        // target is null only after an earlier unbind, so repeating unbind fails here rather than
        // silently doing nothing.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        // Clears every field assigned in the constructor, one for one, so the view no longer holds
        // these child references; a field added to the constructor needs a matching line here.
        target.singleMutilInput1Input = null;
        target.singleMutilInput1Unit = null;
        target.singleMutilInput1Layout = null;
        target.singleMutilLine = null;
        target.singleMutilInput2Input = null;
        target.singleMutilInput2Unit = null;
        target.singleMutilInput2InputLayout = null;
        target.singleMutilExtraInfo = null;
        target.singleMutilInput3Input = null;
        target.singleMutilInput3Unit = null;
        target.singleMutilInput3Close = null;
        target.singleMutilInput3InputLayout = null;
        target.singleMutilExtraUnitAddInfo = null;
        target.singleMutilInputUnitAddInput = null;
        target.singleMutilInputUnitAddUnit = null;
        target.singleMutilUnitAddInputLayout = null;
    }
}
