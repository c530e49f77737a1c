/*
 * A BlurDialogFragment that shows one point entry's image, name, sizes, materials and remark above
 * a blurred background. newInstance puts the blur settings and the parcelable bean into the
 * fragment arguments. onAttach reads them back into fields. The overridden getters hand those
 * fields to the base class, and onCreateDialog uses the bean to fill the layout. Because the
 * fields are refilled from the arguments on every attach, the values come back when the system
 * recreates the fragment. onCreateDialog relies on onAttach having run first, which the fragment
 * lifecycle ensures.
 */
package com.rallevex.bdtool.utils;

import android.app.Activity;
import android.app.Dialog;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;

import com.rallevex.bdtool.R;
import com.rallevex.bdtool.entity.pointmanage.AddPointListBean;
import com.rallevex.bdtool.entity.pointmanage.PointSizeBean;
import com.squareup.picasso.Picasso;

import fr.tvbarthel.lib.blurdialogfragment.BlurDialogFragment;

public class PointDetailBlurDialog extends BlurDialogFragment {
    private int blurRadius;
    private float downScaleFactor;
    private boolean dimmingEffect;
    private boolean debugEffect;
    private AddPointListBean.PointListBean pointBean;

    /**
     * Values travel in the arguments Bundle so a recreated fragment can read them again. The keys
     * here must match the ones read in onAttach, and PointListBean must be Parcelable for
     * putParcelable to accept it.
     */
    public static PointDetailBlurDialog newInstance(int blurRadius, float downScaleFactor,
                                               boolean dimmingEffect, boolean debugEffect, AddPointListBean.PointListBean pointBean) {
        PointDetailBlurDialog blurDialogFragment = new PointDetailBlurDialog();
        Bundle args = new Bundle();
        args.putInt("bundle_key_blur_radius", blurRadius);
        args.putFloat("bundle_key_down_scale_factor", downScaleFactor);
        args.putBoolean("bundle_key_dimming_effect", dimmingEffect);
        args.putBoolean("bundle_key_debug_effect", debugEffect);
        args.putParcelable("bean", pointBean);

        blurDialogFragment.setArguments(args);
        return blurDialogFragment;
    }

    @Override
    protected int getBlurRadius() {
        return blurRadius;
    }

    @Override
    protected float getDownScaleFactor() {
        return downScaleFactor;
    }

    @Override
    protected boolean isDebugEnable() {
        return debugEffect;
    }

    @Override
    protected boolean isDimmingEnable() {
        return dimmingEffect;
    }

    @Override
    protected boolean isActionBarBlurred() {
        // The action bar is left out of the blur.
        return false;
    }


    @Override
    public void onAttach(Activity activity) {
        super.onAttach(activity);
        // Arguments are set only by newInstance. A fragment built with the bare constructor gets
        // null here and throws on the next line, so create it only through newInstance.
        Bundle args = getArguments();
        blurRadius = args.getInt("bundle_key_blur_radius");
        downScaleFactor = args.getFloat("bundle_key_down_scale_factor");
        dimmingEffect = args.getBoolean("bundle_key_dimming_effect");
        debugEffect = args.getBoolean("bundle_key_debug_effect");
        pointBean = args.getParcelable("bean");
    }



    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        View view = View.inflate(getActivity(),R.layout.dialog_point_detail,null);
        ImageView iv = view.findViewById(R.id.dialog_detail_point_image);
        TextView name = view.findViewById(R.id.dialog_detail_point_name);
        TextView size = view.findViewById(R.id.dialog_detail_point_size);
        TextView texture = view.findViewById(R.id.dialog_detail_point_texture);
        TextView remark = view.findViewById(R.id.dialog_detail_point_remark);
        // The image loads only when a URL is present; otherwise the layout's own image stays. The
        // logo is shown both while loading and on error.
        if (!TextUtils.isEmpty(pointBean.getStuffTypeImg())) {
            Picasso.get()
                    .load(pointBean.getStuffTypeImg())
                    .placeholder(R.mipmap.ic_home_logo)
                    .error(R.mipmap.ic_home_logo)
                    .into(iv);
        }
        name.setText(pointBean.getStuffTypeName());
        StringBuilder builder = new StringBuilder();
        // getSize() itself must be non-null; only its list is checked. With a null list the size
        // text is formatted with an empty string.
        if (pointBean.getSize().getList() != null){
            int sizeCount = pointBean.getSize().getList().size();
            for (int i = 0; i < sizeCount; i++) {
                boolean fixed = pointBean.getSize().isIsFixed();
                PointSizeBean.SizeBean sizeBean = pointBean.getSize().getList().get(i);
                // When sizes are not fixed, "自定义" is appended once per list entry with no
                // separator, so two entries give it twice in a row.
                if(!fixed){
                    builder.append("自定义");
                }else{
                    // One entry gives "W*Hcm". With several entries the first ends in a newline
                    // and every later one is indented by 20 spaces, and the last has no newline.
                    // For example, 60×90 and 80×120 give "60*90cm\n" followed by 20 spaces and
                    // "80*120cm".
                    if(sizeCount == 1){
                        builder.append(sizeBean.getWidth() + "*" + sizeBean.getHeight()+ "cm");
                    }else{
                        if(i == sizeCount-1){
                            builder.append("                    "+sizeBean.getWidth() + "*" + sizeBean.getHeight()+ "cm");
                        }else if (i == 0){
                            builder.append(sizeBean.getWidth() + "*" + sizeBean.getHeight()+ "cm\n");
                        }else {
                            builder.append("                    "+sizeBean.getWidth() + "*" + sizeBean.getHeight()+ "cm\n");
                        }
                    }
                }
            }

        }
        size.setText(String.format(getString(R.string.detail_point_size), builder.toString()));

        StringBuilder materialBuilder = new StringBuilder();
        // Materials use the same one-versus-many line layout as sizes, without the fixed check.
        // For example, "PVC" and "KT board" give "PVC\n" followed by 20 spaces and "KT board".
        if(pointBean.getMaterialList()!=null){
            int materialCount = pointBean.getMaterialList().size();
            for(int i=0;i<materialCount;i++){
                if(materialCount == 1){
                    materialBuilder.append(pointBean.getMaterialList().get(i).getMaterialName());
                }else{
                    if(i == materialCount-1){
                        materialBuilder.append("                    "+pointBean.getMaterialList().get(i).getMaterialName());
                    }else if (i == 0){
                        materialBuilder.append(pointBean.getMaterialList().get(i).getMaterialName()+"\n");
                    }else {
                        materialBuilder.append("                    "+pointBean.getMaterialList().get(i).getMaterialName()+"\n");
                    }
                }
            }
        }
        texture.setText(String.format(getString(R.string.detail_point_texture), materialBuilder.toString()));
        // The remark is passed as it is. If the format string uses %s, a null remark is printed as
        // the text "null".
        remark.setText(String.format(getString(R.string.detail_point_remark), pointBean.getRemark()));
        return new AlertDialog.Builder(getActivity())
                .setView(view)
                .setCancelable(true)
                .create();
    }
}
