/*
 * Builds a PopupWindow holding a RadioGroup with one RadioButton per string, pre-checking the one
 * equal to type. The chosen index is reported through PopListener. Tapping a button calls
 * onItemSelected with its index and then dismisses the window, which also triggers onDismiss.
 * Showing the window is left to the caller.
 */
package com.rallevex.bdtool.utils;

import android.content.Context;
import android.graphics.drawable.ColorDrawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.PopupWindow;
import android.widget.RadioButton;
import android.widget.RadioGroup;

import com.rallevex.bdtool.R;

import java.util.List;

public class PopupUtils {

    public static PopupWindow createSelectPopup(Context context, List<String> list, String type, PopListener listener){
        RadioGroup radioGroup = (RadioGroup) View.inflate(context,R.layout.popup_area_data_type,null);
        PopupWindow popupWindow = new PopupWindow(radioGroup,ViewGroup.LayoutParams.WRAP_CONTENT,ViewGroup.LayoutParams.WRAP_CONTENT);
        popupWindow.setFocusable(true);
        popupWindow.setOutsideTouchable(true);
        // Below API 23 a PopupWindow dismisses on outside touch only when it has a background,
        // hence the empty ColorDrawable.
        popupWindow.setBackgroundDrawable(new ColorDrawable());
        // The dismiss callback tolerates a null listener. The click handler calls the listener
        // directly, so a listener is required once an item can be tapped.
        popupWindow.setOnDismissListener(() -> {if (listener!=null) listener.onDismiss();});
        RadioButton radioButton;
        for(int i = 0;i < list.size();i++){
            String typeName = list.get(i);
            radioButton = (RadioButton) LayoutInflater.from(context).inflate(R.layout.view_radio_button,null);
            radioButton.setText(typeName);
            // The tag holds the list index, which the click handler reads back and unboxes as an
            // int.
            radioButton.setTag(i);
            radioButton.setTextColor(context.getResources().getColor(R.color.white));
            // Matching uses equals on the item text, so a null type checks nothing.
            if (typeName.equals(type)){
                radioButton.setChecked(true);
            }
            radioButton.setOnClickListener((v) -> {
                listener.onItemSelected((Integer)v.getTag());
                popupWindow.dismiss();
            });
            radioGroup.addView(radioButton);
        }
        return popupWindow;
    }

    public interface PopListener{

        void onItemSelected(int pos);

        void onDismiss();
    }
}
