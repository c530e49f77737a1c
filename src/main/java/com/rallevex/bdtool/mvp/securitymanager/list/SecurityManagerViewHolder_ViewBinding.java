/*
 * Connects a SecurityManagerViewHolder to its row view. The constructor assigns the six display
 * fields by id and routes the take-photo and sync buttons to the holder's takePhoto and syncPhoto.
 * unbind reverses all of this.
 */
package com.rallevex.bdtool.mvp.securitymanager.list;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.rallevex.bdtool.R;

public class SecurityManagerViewHolder_ViewBinding implements Unbinder {
    /**
     * Becomes null after unbind, which is how a second unbind is detected.
     */
    private SecurityManagerViewHolder target;

    /**
     * The button views are kept only so that unbind can remove their listeners.
     */
    private View takePhotoView;

    private View syncView;

    @UiThread
    public SecurityManagerViewHolder_ViewBinding(final SecurityManagerViewHolder target, View source) {
        this.target = target;

        View view;
        // Each lookup throws if the id is missing from the row layout or has another type, and the
        // quoted text names the field in that error.
        target.tvTransporterName = Utils.findRequiredViewAsType(source, R.id.tv_transporter_name, "field 'tvTransporterName'", TextView.class);
        target.tvTransporterId = Utils.findRequiredViewAsType(source, R.id.tv_transporter_id, "field 'tvTransporterId'", TextView.class);
        target.tvOffenceTime = Utils.findRequiredViewAsType(source, R.id.tv_offence_time, "field 'tvOffenceTime'", TextView.class);
        target.tvNeedPicType = Utils.findRequiredViewAsType(source, R.id.tv_need_pic_type, "field 'tvNeedPicType'", TextView.class);
        target.tvStatus = Utils.findRequiredViewAsType(source, R.id.tv_status, "field 'tvStatus'", TextView.class);
        target.ivPicture = Utils.findRequiredViewAsType(source, R.id.iv_picture, "field 'ivPicture'", ImageView.class);
        view = Utils.findRequiredView(source, R.id.tv_take_photo, "method 'takePhoto'");
        takePhotoView = view;
        // The debouncing listener ignores further clicks until the main thread has run the
        // re-enable it posts, so a fast double tap posts one event.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.takePhoto();
            }
        });
        view = Utils.findRequiredView(source, R.id.tv_sync, "method 'syncPhoto'");
        syncView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.syncPhoto();
            }
        });
    }

    @Override
    @CallSuper
    public void unbind() {
        SecurityManagerViewHolder target = this.target;
        // Calling unbind twice is an error.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.tvTransporterName = null;
        target.tvTransporterId = null;
        target.tvOffenceTime = null;
        target.tvNeedPicType = null;
        target.tvStatus = null;
        target.ivPicture = null;

        // Clearing the listeners stops the button views from keeping a reference to the holder
        // after unbind.
        takePhotoView.setOnClickListener(null);
        takePhotoView = null;
        syncView.setOnClickListener(null);
        syncView = null;
    }
}
