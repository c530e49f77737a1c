/*
 * Shows toasts with an inflated custom layout holding a text view and an optional icon, plus a
 * plain system toast for long text. Short text toasts go through the shared textToast builder and
 * the mToast instance, and icon toasts go through mMyToast and mImgToast. longToast replaces
 * mToast with a freshly made system toast. Each custom call rewrites the cached builder's message
 * and icon, inflates a new view from it and shows that view on the cached Toast, so those Toast
 * objects are built once and then reused. An image id of -1 means no icon throughout.
 */
package com.pelbeza.commons.tools;

import android.content.Context;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.pelbeza.commons.R;

public class Toasts {

    /**
     * Shared by shortToast and longToast, so whichever of them ran last decides what kind of Toast
     * object this holds.
     */
    private static Toast mToast;
    private static Toast mImgToast;
    private static MyToast mMyToast;
    private static MyToast textToast;

    public static void shortToast(int resId) {
        shortToast(Container.getContext().getString(resId));
    }


    public static void shortToast(String msg) {
        // The builder is kept across calls and only its message and icon are reset; -1 hides the
        // icon and narrows the layout.
        if (textToast == null) textToast = new MyToast(Container.getContext(), msg, -1, Toast.LENGTH_SHORT);
        else {
            textToast.setImgResId(-1);
            textToast.setMsg(msg);
        }
        View view = textToast.buildView();
        // Gravity and offset are fixed when the Toast is first built, so later calls keep the
        // dip2px(100) lift of a text-only toast; if longToast created mToast first, its
        // system-made Toast is reused here instead.
        if (mToast == null) mToast = textToast.buildToast();
        mToast.setView(view);
        mToast.setDuration(Toast.LENGTH_SHORT);
        mToast.show();
    }



    public static void longToast(String msg) {
        if (mToast == null) mToast = Toast.makeText(Container.getContext(), msg, Toast.LENGTH_LONG);
        else {
            // The old toast is cancelled and a new one made on every call, which drops any custom
            // view shortToast had put on mToast.
            mToast.cancel();
            mToast = Toast.makeText(Container.getContext(), msg, Toast.LENGTH_LONG);
        }
        mToast.show();
    }

    public static class MyToast {
        private Context context;
        private CharSequence msg;
        private int imgResId;
        private int duration;

        public MyToast(Context context, CharSequence msg, int imgResId, int duration) {
            this.context = context;
            this.msg = msg;
            this.imgResId = imgResId;
            this.duration = duration;
        }

        public void setImgResId(int imgResId) {
            this.imgResId = imgResId;
        }

        public void setMsg(CharSequence msg) {
            this.msg = msg;
        }

        /**
         * The vertical offset is the dip2px(100) value only for text-only builders (imgResId -1)
         * and 0 otherwise; the stored duration is applied here, but callers set it again after
         * building.
         */
        public Toast buildToast() {
            Toast toast = new Toast(context);
            toast.setGravity(Gravity.CENTER, 0, imgResId == -1 ? Util.dip2px(context, 100) : 0);
            toast.setDuration(duration);
            return toast;
        }

        public View buildView() {
            LayoutInflater inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
            View view = inflater.inflate(R.layout.view_toast_new, null);
            LinearLayout layout1 = (LinearLayout) view.findViewById(R.id.toast_layout);
            TextView tv1 = (TextView) view.findViewById(R.id.tv_1);
            tv1.setText(msg);
            // Without an icon the image is removed, the minimum height cleared and the minimum
            // width set from dip2px(130), so short texts still get a box of fixed minimum width.
            if (imgResId == -1) {
                view.findViewById(R.id.img_1).setVisibility(View.GONE);
                layout1.setMinimumHeight(0);
                layout1.setMinimumWidth(Util.dip2px(context, 130));
            } else {
                ImageView img = (ImageView) view.findViewById(R.id.img_1);
                img.setImageResource(imgResId);
            }
            return view;
        }
    }


    public static void shortToastNew(int resId,int imgResId) {
        shortToastNew(Container.getContext().getString(resId), imgResId);
    }

    public static void shortToastSuccess(int res) {
        shortToastNew(res, R.drawable.icon_success);
    }

    public static void shortToastWarn(int res) {
        shortToastNew(res, R.drawable.icon_warn);
    }

    public static void longToastNew(int resId,int imgResId) {
        longToastNew(Container.getContext().getString(resId), imgResId);
    }

    public static void longToastWarn(int res) {
        longToastNew(res, R.drawable.icon_warn);
    }
    public static void shortToastNew(String msg, int imgResId) {
        if (mMyToast == null) mMyToast = new MyToast(Container.getContext(), msg, imgResId, Toast.LENGTH_SHORT);
        else {
            mMyToast.setImgResId(imgResId);
            mMyToast.setMsg(msg);
        }
        View view = mMyToast.buildView();
        // mImgToast is shared with longToastNew, and its gravity comes from the imgResId of
        // whichever call built it first.
        if (mImgToast == null) mImgToast = mMyToast.buildToast();
        mImgToast.setView(view);
        mImgToast.setDuration(Toast.LENGTH_SHORT);
        mImgToast.show();
    }

    public static void shortToastSuccess(String msg) {
        shortToastNew(msg, R.drawable.icon_success);
    }

    public static void shortToastWarn(String msg) {
        shortToastNew(msg, R.drawable.icon_warn);
    }


    public static void longToastNew(String msg, int imgResId) {
        if (mMyToast == null) mMyToast = new MyToast(Container.getContext(), msg, imgResId, Toast.LENGTH_LONG);
        else {
            mMyToast.setImgResId(imgResId);
            mMyToast.setMsg(msg);
        }
        View view = mMyToast.buildView();
        if (mImgToast == null) mImgToast = mMyToast.buildToast();
        mImgToast.setView(view);
        mImgToast.setDuration(Toast.LENGTH_LONG);
        mImgToast.show();
    }

    public static void longToastWarn(String msg) {
        longToastNew(msg, R.drawable.icon_warn);
    }


}
