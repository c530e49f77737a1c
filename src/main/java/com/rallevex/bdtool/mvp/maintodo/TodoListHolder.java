package com.rallevex.bdtool.mvp.maintodo;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

import butterknife.BindView;

import com.rallevex.bdtool.R;
import com.rallevex.bdtool.entity.NotifyBean;
import com.rallevex.bdtool.utils.SizeUtil;
import com.pelbeza.commons.adapter.ModelAdapter;
import com.pelbeza.commons.adapter.annotation.ItemViewId;

/**
 * Renders one NotifyBean row in item_todo_list.
 */
@ItemViewId(R.layout.item_todo_list)
public class TodoListHolder extends ModelAdapter.ViewHolder<NotifyBean> {
    @BindView(R.id.iv_todo_logo)
    ImageView ivTodoLogo;
    @BindView(R.id.tv_todo_num)
    TextView tvTodoNum;
    @BindView(R.id.tv_todo_name)
    TextView tvTodoName;
    @BindView(R.id.tv_todo_time)
    TextView tvTodoTime;
    @BindView(R.id.tv_todo_content)
    TextView tvTodoContent;

    @Override
    public void update(NotifyBean notifyBean, ModelAdapter<NotifyBean> adapter) {
        // For a msgType other than 0, 1 or 2, the icon is not set, and the ImageView keeps
        // whatever image it already had.
        switch (notifyBean.getMsgType()) {
            case 0: {
                ivTodoLogo.setImageResource(R.drawable.icon_notify);
                break;
            }
            case 1: {
                ivTodoLogo.setImageResource(R.drawable.icon_approved);
                break;
            }
            case 2: {
                ivTodoLogo.setImageResource(R.drawable.icon_unapproved);
                break;
            }
        }
        tvTodoName.setText(notifyBean.getMsgTypeName());
        tvTodoContent.setText(notifyBean.getMsgSummary());
        tvTodoTime.setText(notifyBean.getRelativeNotifyTime());
        // A count of 0 hides the badge. 1 to 99 shows the number, and anything above 99 shows
        // "99+".
        if(notifyBean.getUnreadCnt() == 0) {
            tvTodoNum.setVisibility(View.GONE);
        } else {
            if(notifyBean.getUnreadCnt() <= 99) {
                // For example, 7 is shown as "7" on the round red point.
                tvTodoNum.setText(String.valueOf(notifyBean.getUnreadCnt()));
                tvTodoNum.setBackground(ContextCompat.getDrawable(adapter.getContext(), R.drawable.point_red));
                tvTodoNum.setPadding(0, 0, 0, 0);
            } else {
                // The longer "99+" text uses a rounded background with 4 dp of side padding
                // instead of the point.
                tvTodoNum.setText("99+");
                tvTodoNum.setBackground(ContextCompat.getDrawable(adapter.getContext(), R.drawable.bg_e64600_solid_8_round));
                tvTodoNum.setPadding(SizeUtil.dp2px(adapter.getContext(), 4.0F), 0, SizeUtil.dp2px(adapter.getContext(), 4.0F), 0);
            }
            tvTodoNum.setVisibility(View.VISIBLE);
        }
    }
}
