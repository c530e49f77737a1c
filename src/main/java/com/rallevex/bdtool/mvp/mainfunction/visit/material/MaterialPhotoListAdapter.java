/*
 * Shows each InspectPhoto as a square grid cell, with its material name as a colored prompt over
 * the image. Tapping the image opens CheckPhotoActivity with the photo's URL. The cell size and
 * the thumbnail URL suffix are computed once in the constructor from the screen width. Every bind
 * reuses those values, loading the photo URL plus the suffix through Picasso.
 */
package com.rallevex.bdtool.mvp.mainfunction.visit.material;

import android.app.Activity;
import android.graphics.drawable.Drawable;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.rallevex.bdtool.R;
import com.rallevex.bdtool.entity.InspectPhoto;
import com.rallevex.bdtool.mvp.photo.CheckPhotoActivity;
import com.squareup.picasso.Picasso;
import com.pelbeza.commons.tools.ScreenUtils;

import java.util.List;
import java.util.Locale;

public class MaterialPhotoListAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    private Activity activity;
    /**
     * The adapter uses the caller's list directly, so the list must be non-null for getItemCount.
     */
    private List<InspectPhoto> photos;
    private FrameLayout.LayoutParams itemLayoutParams;
    private int itemSize;
    private String urlSuffix;

    public MaterialPhotoListAdapter(Activity activity, List<InspectPhoto> photos) {
        this.activity = activity;
        this.photos = photos;

        int screenWidth = ScreenUtils.getScreenWidth(activity);
        // Example: on a 1080 px wide screen each cell is 360 px. Integer division drops any
        // remainder, so up to 2 px of a row can stay unused.
        itemSize = screenWidth / 3;
        // One LayoutParams instance is shared by every item root inflated in onCreateViewHolder.
        itemLayoutParams = new FrameLayout.LayoutParams(itemSize, itemSize);

        int padding = activity.getResources().getDimensionPixelOffset(R.dimen.s16) * 2;
        // The width in the suffix is the cell size minus twice the s16 dimension. For example, if
        // s16 resolved to 48 px, that gives 360 − 96 = 264. The fixed locale keeps the formatted
        // number independent of the device locale.
        urlSuffix = String.format(Locale.CHINA, "?imageView2/0/w/%d/format/jpg", itemSize - padding);
    }

    private static class MyHolder extends RecyclerView.ViewHolder {
        private ImageView photoView;
        private TextView promptView;
        /**
         * The layout's original prompt background is captured once per holder, so it can be
         * restored after the holder showed a colored type.
         */
        private Drawable defaultPromptBackground;

        public MyHolder(View itemView) {
            super(itemView);
            photoView = (ImageView) itemView.findViewById(R.id.iv_photo);
            promptView = itemView.findViewById(R.id.tv_prompt);
            defaultPromptBackground = promptView.getBackground();
        }
    }

    @Override
    public int getItemCount() {
        return photos.size();
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        final MyHolder viewHolder = (MyHolder) holder;
        final InspectPhoto photo = photos.get(position);

        viewHolder.promptView.setText(photo.getMaterialName());

        // Material types other than 1, 2 and 3 get the prompt's original background from the layout.
        if (1 == photo.getMaterialType()) {
            viewHolder.promptView.setBackgroundColor(activity.getResources().getColor(R.color.c_d96498fb));
        } else if (2 == photo.getMaterialType()) {
            viewHolder.promptView.setBackgroundColor(activity.getResources().getColor(R.color.c_d93fb88b));
        } else if (3 == photo.getMaterialType()) {
            viewHolder.promptView.setBackgroundColor(activity.getResources().getColor(R.color.c_ff9738));
        } else {
            // Holders are recycled, so this reset is needed. Without it, a cell would keep the
            // color set for a previous item's material type.
            viewHolder.promptView.setBackground(viewHolder.defaultPromptBackground);
        }

        viewHolder.photoView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The viewer receives the photo URL without the size suffix, together with a false
                // flag.
                activity.startActivity(CheckPhotoActivity.createViewIntent(activity, photo.getPhotoUrl(), false));
            }
        });

        // The placeholder shows while the thumbnail loads and the error image shows if loading
        // fails. Reused holders start a new load into the same view.
        Picasso.get()
                .load(photo.getPhotoUrl() + urlSuffix)
                .placeholder(R.mipmap.ic_photo_loading)
                .error(R.mipmap.ic_photo_load_failed)
                .into(viewHolder.photoView);
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // The view is inflated without a parent, so the root's layout params from XML are not
        // applied. The next line sets the square params explicitly.
        View rootView = View.inflate(activity, R.layout.item_material_photo_list, null);
        rootView.setLayoutParams(itemLayoutParams);
        return new MyHolder(rootView);
    }

}
