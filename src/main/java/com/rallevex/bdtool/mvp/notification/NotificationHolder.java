/*
 * Fills one message row of the list. init looks up the four views once per row view, and update
 * rewrites all of them for each message the adapter binds.
 */
package com.rallevex.bdtool.mvp.notification;

import android.view.View;
import android.widget.TextView;

import com.rallevex.bdtool.R;
import com.rallevex.bdtool.entity.Message;
import com.pelbeza.commons.adapter.ModelAdapter;
import com.pelbeza.commons.adapter.annotation.ItemViewId;

/**
 * One message row: type, title, time, and a dot while it is unread (isRead 0).
 */
@ItemViewId(R.layout.item_notification)
public class NotificationHolder extends ModelAdapter.ViewHolder<Message> {

    TextView typeTv;
    TextView titleTv;
    TextView timeTv;
    View unreadDot;

    @Override
    public void init(View convertView) {
        super.init(convertView);
        typeTv = (TextView) convertView.findViewById(R.id.tv_type);
        titleTv = (TextView) convertView.findViewById(R.id.tv_title);
        timeTv = (TextView) convertView.findViewById(R.id.tv_time);
        unreadDot = convertView.findViewById(R.id.v_unread);
    }

    @Override
    public void update(Message item, ModelAdapter<Message> modelAdapter) {
        typeTv.setText(item.getTypeName());
        titleTv.setText(item.getMessageTitle());
        timeTv.setText(item.getRelativeNotifyTime());
        // Rows are recycled, so the dot must be set both ways; otherwise a read message could keep
        // the dot of an unread one.
        unreadDot.setVisibility(item.getIsRead() == 0 ? View.VISIBLE : View.GONE);
    }
}
