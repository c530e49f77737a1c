/*
 * Base class for one share channel. It holds the data a share needs in plain fields and builds the
 * tappable item shown for that channel in the share dialog. Subclasses supply the icon, the label
 * and what share does. Their static factories fill only the fields their kind of share uses, and
 * set type to choose the branch share takes. Instances are Serializable so one can travel in an
 * Intent extra, as QQShareActivity.start does.
 */
package com.rallevex.bdtool.share;

import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.graphics.drawable.Drawable;
import android.view.View;
import android.widget.TextView;

import com.rallevex.bdtool.R;

import java.io.Serializable;

public abstract class AppShare implements Serializable {

    /**
     * For image shares the factories store the image location here as well as in imagePath, and
     * readers fall back to it.
     */
    private String content;
    private int miniProgramType;
    private String path;
    // 1 = image, 2 = web page, 3 = mini program
    private int type;

    private String imagePath;

    private String shareUrl;
    private String thumbUrl;
    private String title;
    private String userName;

    abstract int getIconRes();

    abstract String getLabel();

    public String getContent() {
        return this.content;
    }

    public String getImagePath() {
        return this.imagePath;
    }

    public int getMiniProgramType() {
        return this.miniProgramType;
    }

    public String getPath() {
        return this.path;
    }

    /**
     * Builds one dialog entry; a click runs share first and only then dismisses the dialog. Each
     * call sets the dismiss listener on the same dialog again, and a null listener leaves any
     * earlier one in place.
     */
    public View createItemView(final Context context, final Dialog dialog, DialogInterface.OnDismissListener onDismissListener) {
        final TextView itemView = (TextView) View.inflate(context, R.layout.view_share_item, null);
        itemView.setText(getLabel());
        itemView.setTextColor(context.getResources().getColor(R.color.black));
        Drawable icon = context.getResources().getDrawable(getIconRes());
        // setCompoundDrawables draws with the bounds already set on the drawable, so without this
        // line the icon would have zero size.
        icon.setBounds(0, 0, icon.getIntrinsicWidth(), icon.getIntrinsicHeight());
        itemView.setCompoundDrawables(null, icon, null, null);
        itemView.setOnClickListener(
                v -> {
                    share(context);
                    dialog.dismiss();
                });
        if (onDismissListener != null) {
            dialog.setOnDismissListener(onDismissListener);
        }
        return itemView;
    }

    public int getType() {
        return this.type;
    }

    public String getShareUrl() {
        return this.shareUrl;
    }

    public String getThumbUrl() {
        return this.thumbUrl;
    }

    public String getTitle() {
        return this.title;
    }

    public String getUserName() {
        return this.userName;
    }

    public void setContent(String content) {
        this.content = content;
    }

    public void setImagePath(String imagePath) {
        this.imagePath = imagePath;
    }

    public void setMiniProgramType(int miniProgramType) {
        this.miniProgramType = miniProgramType;
    }

    public void setPath(String path) {
        this.path = path;
    }

    public void setType(int type) {
        this.type = type;
    }

    public void setShareUrl(String shareUrl) {
        this.shareUrl = shareUrl;
    }

    public void setThumbUrl(String thumbUrl) {
        this.thumbUrl = thumbUrl;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public void setUserName(String userName) {
        this.userName = userName;
    }

    abstract void share(Context context);
}
