/*
 * Binds a shared list of photo URLs to grid cells. One view type serves both photos and the add
 * cell, so every bind resets visibility, click listener and image. Deleting from a cell changes
 * the list passed in, and the owner reads that same list back later.
 */
package com.rallevex.bdtool.mvp.mainfunction.pointmanage.kapotential.selectphoto;

import android.app.Activity;
import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.recyclerview.widget.RecyclerView;

import com.rallevex.bdtool.R;
import com.rallevex.bdtool.mvp.photo.CheckPhotoActivity;
import com.squareup.picasso.Picasso;

import java.util.List;

/**
 * Photo grid of uploaded picture URLs. Mode 1 edits the list: each photo has a delete icon and a
 * trailing add cell is shown while fewer than maxCount photos are held. Mode 2 only shows the
 * photos. A tap on a photo opens it full size.
 */
public class SelectPhotoAdapter extends RecyclerView.Adapter<SelectPhotoAdapter.PhotoHolder> {

    public static final int MODE_EDIT = 1;
    public static final int MODE_VIEW = 2;

    private final Context context;
    private final List<String> photoPaths;
    private final int mode;
    private final int maxCount;
    private View.OnClickListener onAddClickListener;

    public SelectPhotoAdapter(Context context, List<String> photoPaths, int mode, int maxCount) {
        this.context = context;
        this.photoPaths = photoPaths;
        this.mode = mode;
        this.maxCount = maxCount;
    }

    public void setOnAddClickListener(View.OnClickListener onAddClickListener) {
        this.onAddClickListener = onAddClickListener;
    }

    /**
     * Example: in edit mode with maxCount 3, two photos give 3 items with the add cell at position
     * 2, and three photos give 3 items with no add cell. View mode never adds one.
     */
    private boolean showsAddCell() {
        return mode == MODE_EDIT && photoPaths.size() < maxCount;
    }

    @Override
    public int getItemCount() {
        return photoPaths.size() + (showsAddCell() ? 1 : 0);
    }

    @Override
    public PhotoHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new PhotoHolder(View.inflate(context, R.layout.item_select_photo, null));
    }

    @Override
    public void onBindViewHolder(PhotoHolder holder, int position) {
        // Only the add cell can sit at index photoPaths.size(), because getItemCount adds that
        // slot only when showsAddCell is true.
        if (position == photoPaths.size()) {
            // the add cell
            holder.deleteView.setVisibility(View.GONE);
            // Cancelling any pending load stops a recycled photo's image from replacing the add
            // icon after it is set.
            Picasso.get().cancelRequest(holder.photoView);
            holder.photoView.setImageResource(R.mipmap.icon_add_gray);
            holder.photoView.setOnClickListener(onAddClickListener);
            return;
        }
        final String path = photoPaths.get(position);
        holder.deleteView.setVisibility(mode == MODE_EDIT ? View.VISIBLE : View.GONE);
        holder.deleteView.setOnClickListener(v -> {
            // Removes by value, so with duplicate URLs the first equal entry goes. The full
            // refresh also brings the add cell back once the count drops below maxCount.
            photoPaths.remove(path);
            notifyDataSetChanged();
        });
        // The context must be an Activity, because it is cast to build the viewer's intent.
        holder.photoView.setOnClickListener(v ->
                context.startActivity(CheckPhotoActivity.createViewIntent((Activity) context, path, false)));
        Picasso.get().load(path)
                .placeholder(R.mipmap.ic_photo_loading)
                .error(R.mipmap.ic_photo_load_failed)
                .into(holder.photoView);
    }

    static class PhotoHolder extends RecyclerView.ViewHolder {
        final ImageView photoView;
        final ImageView deleteView;

        PhotoHolder(View itemView) {
            super(itemView);
            photoView = (ImageView) itemView.findViewById(R.id.iv_select_photo);
            deleteView = (ImageView) itemView.findViewById(R.id.iv_select_photo_delete);
        }
    }
}
