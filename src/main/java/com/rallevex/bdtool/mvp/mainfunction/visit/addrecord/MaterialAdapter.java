/*
 * Lays out a grid of photo tiles followed by one add tile, and reports add, delete and tile taps
 * to listeners. Positions below photoPaths.size() show photos, and the position right after them
 * shows the add tile until maxCount photos are present. When showTypes is on, addItem and
 * removeItem keep materialTypes index-parallel to photoPaths, and each photo is labelled with a
 * coloured material name. Both lists are the caller's own objects and are changed in place.
 */
package com.rallevex.bdtool.mvp.mainfunction.visit.addrecord;

import android.app.Activity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.RecyclerView;

import com.rallevex.bdtool.R;
import com.rallevex.bdtool.entity.MaterialType;
import com.rallevex.bdtool.utils.Utils;
import com.pelbeza.commons.tools.DevUtil;

import java.util.List;

public class MaterialAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    // context, inflater
    private Activity activity;
    private LayoutInflater inflater;

    private OnAddClickListener onAddClickListener;
    private OnDeleteClickListener onDeleteClickListener;
    private OnItemClickListener onItemClickListener;

    public interface OnAddClickListener {
        void onAddClick(View view, int position);
    }

    public interface OnDeleteClickListener {
        void onDeleteClick(View view, int position);
    }

    public interface OnItemClickListener {
        void onItemClick(View view, int position);
    }

    private List<String> photoPaths;
    private List<MaterialType> materialTypes;

    /**
     * Defaults to no limit, so the add tile always shows.
     */
    private int maxCount = Integer.MAX_VALUE;

    public boolean showTypes = true;

    /**
     * When false, delete badges are hidden and the add tile ignores taps, which makes the grid
     * read-only.
     */
    public boolean deletable = true;

    public MaterialAdapter(Activity activity, List<String> data, List<MaterialType> typeList) {
        this.activity = activity;
        this.photoPaths = data;
        this.materialTypes = typeList;
        inflater = LayoutInflater.from(activity);
    }

    /**
     * Appends to the end regardless of the position passed, which is used only for notification.
     * The type is stored only when showTypes is on, keeping both lists aligned for
     * onBindViewHolder.
     */
    public void addItem(int position, String path, MaterialType type) {
        DevUtil.d("addPhoto", "addItem = " + path);
        photoPaths.add(path);
        notifyDataSetChanged();
        if(showTypes) {
            materialTypes.add(type);
        }
        notifyItemInserted(position);
    }

    public String removeItem(int position) {
        // An empty list returns an empty string without touching the adapter.
        if (photoPaths.size() == 0) {
            return "";
        }
        String deletePath = photoPaths.remove(position);
        if(showTypes) {
            materialTypes.remove(position);
        }
        notifyItemRemoved(position);
        // Example: with maxCount 3, removing one of 3 photos leaves 2, so the add tile returns at
        // position 2 and is announced as inserted.
        if (photoPaths.size() == maxCount - 1) {
            notifyItemInserted(photoPaths.size());
        }
        return deletePath;
    }

    public void setDeletable(boolean impactDel) {
        this.deletable = impactDel;
    }

    public void setMaxCount(int maxCount) {
        this.maxCount = maxCount;
    }

    @Override
    public int getItemCount() {
        // Example: maxCount 3 with 2 photos gives 3 items, the last being the add tile; with 3
        // photos it gives 3 items and no add tile.
        return photoPaths.size() >= maxCount ? photoPaths.size() : photoPaths.size() + 1;
    }

    @Override
    public int getItemViewType(int position) {
        // Type 1 is a photo tile and type 2 the add tile; onCreateViewHolder relies on these two
        // values.
        if (position < photoPaths.size()) {
            return 1;
        } else {
            return 2;
        }
    }

    public void setOnAddClickListener(OnAddClickListener onAddClickListener) {
        this.onAddClickListener = onAddClickListener;
    }

    public void setOnDeleteClickListener(OnDeleteClickListener onDeleteClickListener) {
        this.onDeleteClickListener = onDeleteClickListener;
    }

    public void setOnItemClickListener(OnItemClickListener onItemClickListener) {
        this.onItemClickListener = onItemClickListener;
    }

    public void setShowTypes(boolean showTypes) {
        this.showTypes = showTypes;
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, final int position) {
        if (holder instanceof UploadPhotoViewHolder) {
            final UploadPhotoViewHolder uploadHolder = (UploadPhotoViewHolder) holder;
            if(showTypes) {
                // Requires a MaterialType at the same index as the photo.
                MaterialType materialType = materialTypes.get(position);
                uploadHolder.promptView.setText(materialType.getMaterialName());
                // Material type 1 and any unknown value share one colour, while 2 and 3 each get
                // their own.
                if (materialType.getMaterialType() == 1) {
                    uploadHolder.promptView.setBackgroundColor(ContextCompat.getColor(activity,R.color.c_d96498fb));
                } else if (materialType.getMaterialType() == 2) {
                    uploadHolder.promptView.setBackgroundColor(ContextCompat.getColor(activity,R.color.c_d93fb88b));
                } else if (materialType.getMaterialType() == 3) {
                    uploadHolder.promptView.setBackgroundColor(ContextCompat.getColor(activity,R.color.c_ff9738));
                } else {
                    uploadHolder.promptView.setBackgroundColor(ContextCompat.getColor(activity,R.color.c_d96498fb));
                }
            } else {
                uploadHolder.promptView.setVisibility(View.GONE);
            }
            uploadHolder.deleteView.setImageResource(R.mipmap.ic_delete_new);

            // The loading image stays as the background while Utils.loadImageDefault fills in the
            // photo.
            uploadHolder.photoView.setBackground(activity.getResources().getDrawable(R.mipmap.ic_photo_loading));
            Utils.loadImageDefault(uploadHolder.photoView, photoPaths.get(position), null);

            if (deletable) {
                uploadHolder.deleteView.setVisibility(View.VISIBLE);
                if (onDeleteClickListener != null) {
                    uploadHolder.deleteView.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            // The position is read at click time, so removals made after binding
                            // still report the current index.
                            onDeleteClickListener.onDeleteClick(uploadHolder.deleteView, uploadHolder.getLayoutPosition());
                        }
                    });
                }
            } else {
                uploadHolder.deleteView.setVisibility(View.GONE);
            }
            if (onItemClickListener != null) {
                uploadHolder.itemView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        onItemClickListener.onItemClick(uploadHolder.itemView, uploadHolder.getLayoutPosition());
                    }
                });
            }
        } else if (holder instanceof CameraPicViewHolder) {
            final CameraPicViewHolder cameraHolder = (CameraPicViewHolder) holder;
            cameraHolder.photoView.setImageResource(R.mipmap.ic_upload_icon);
            // The add tile gets a click handler only when the grid is deletable and a listener is
            // set.
            if (onAddClickListener != null && deletable) {
                cameraHolder.photoView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        onAddClickListener.onAddClick(cameraHolder.itemView, cameraHolder.getLayoutPosition());
                    }
                });
            }
        }
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        if (viewType == 1) {
            View view = inflater.inflate(R.layout.item_upload_photo, parent, false);
            return new UploadPhotoViewHolder(view);
        } else if (viewType == 2) {
            View view = inflater.inflate(R.layout.item_camera_pic, parent, false);
            return new CameraPicViewHolder(view);
        } else {
            // Not reached with the view types getItemViewType returns.
            return null;
        }
    }

    class UploadPhotoViewHolder extends RecyclerView.ViewHolder {
        private ImageView deleteView;
        private ImageView photoView;
        private TextView promptView;

        public UploadPhotoViewHolder(View itemView) {
            super(itemView);
            promptView = (TextView) itemView.findViewById(R.id.tv_prompt);
            deleteView = (ImageView) itemView.findViewById(R.id.iv_delete);
            photoView = (ImageView) itemView.findViewById(R.id.iv_photo);
        }
    }

    class CameraPicViewHolder extends RecyclerView.ViewHolder {
        private ImageView photoView;

        public CameraPicViewHolder(View itemView) {
            super(itemView);
            photoView = (ImageView) itemView.findViewById(R.id.iv_take_or_select_photo);
        }
    }
}
