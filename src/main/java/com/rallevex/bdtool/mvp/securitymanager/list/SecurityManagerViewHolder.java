package com.rallevex.bdtool.mvp.securitymanager.list;

import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.rallevex.bdtool.R;
import com.rallevex.bdtool.entity.securitymanager.SecurityManagerBean;
import com.rallevex.bdtool.entity.securitymanager.SecurityManagerItemEvent;
import com.squareup.picasso.Picasso;
import com.pelbeza.commons.adapter.ModelAdapter;
import com.pelbeza.commons.adapter.annotation.ItemViewId;
import com.pelbeza.commons.tools.Toasts;

import org.greenrobot.eventbus.EventBus;

/**
 * One traffic-police case: rider, offence time, the photo it needs and its state. The two buttons
 * post a SecurityManagerItemEvent that the screen showing the list handles: 34 takes a photo for
 * this row, 17 syncs the row's photo to the police.
 */
@ItemViewId(R.layout.item_security_manager)
public class SecurityManagerViewHolder extends ModelAdapter.ViewHolder<SecurityManagerBean> {
    @BindView(R.id.tv_transporter_name)
    TextView tvTransporterName;
    @BindView(R.id.tv_transporter_id)
    TextView tvTransporterId;
    @BindView(R.id.tv_offence_time)
    TextView tvOffenceTime;
    @BindView(R.id.tv_need_pic_type)
    TextView tvNeedPicType;
    @BindView(R.id.tv_status)
    TextView tvStatus;
    @BindView(R.id.iv_picture)
    ImageView ivPicture;

    private SecurityManagerBean bean;
    private int position;

    @Override
    public void update(SecurityManagerBean model, ModelAdapter<SecurityManagerBean> adapter) {
        this.bean = model;
        // The row's index in the adapter, which is the index the upload result is written back to.
        this.position = adapter.getPosition(model);
        tvTransporterName.setText(model.getTransporterName());
        tvTransporterId.setText("骑士ID：" + model.getTransporterId());
        tvOffenceTime.setText(model.getOffenceTimeText());
        tvNeedPicType.setText(model.getNeedPicTypeText());
        tvStatus.setText(model.getStatusText());
        // Rows are recycled, so the picture is set or hidden on every update.
        if (TextUtils.isEmpty(model.getUrl())) {
            ivPicture.setVisibility(View.GONE);
        } else {
            ivPicture.setVisibility(View.VISIBLE);
            Picasso.get().load(model.getUrl()).into(ivPicture);
        }
    }

    @OnClick(R.id.tv_take_photo)
    void takePhoto() {
        EventBus.getDefault().post(new SecurityManagerItemEvent(34, position, bean.getId(), bean.getUrl()));
    }

    @OnClick(R.id.tv_sync)
    void syncPhoto() {
        // Nothing can be synced before a photo is attached.
        if (TextUtils.isEmpty(bean.getUrl())) {
            Toasts.shortToast("请先上传照片");
            return;
        }
        EventBus.getDefault().post(new SecurityManagerItemEvent(17, position, bean.getId(), bean.getUrl()));
    }
}
