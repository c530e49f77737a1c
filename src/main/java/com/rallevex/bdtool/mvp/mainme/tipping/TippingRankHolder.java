/*
 * Fills one row of the tipping ranking list from a TippingRankBean, with a layout that depends on
 * an int the adapter shares with every row. Mode 1 shows the national rank and the city. Mode 2
 * shows the rank in the current list, and the right-hand text shows the national rank only after
 * the user taps it. The row of the logged-in user gets a flat highlight colour instead of the
 * rounded white card. The tap state is stored on the bean, not on the holder, so it survives when
 * views are recycled and rebound.
 */
package com.rallevex.bdtool.mvp.mainme.tipping;

import android.graphics.drawable.Drawable;
import android.text.TextUtils;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;

import com.velvafen.mobile.library.utils.PicassoUtil;
import com.rallevex.bdtool.R;
import com.rallevex.bdtool.entity.User;
import com.rallevex.bdtool.entity.mytipping.TippingRankBean;
import com.rallevex.bdtool.view.RoundImageView;
import com.pelbeza.commons.adapter.ModelAdapter;
import com.pelbeza.commons.adapter.annotation.ItemViewId;

@ItemViewId(R.layout.item_tipping_rank)
public class TippingRankHolder extends ModelAdapter.ViewHolder<TippingRankBean> {


    @BindView(R.id.item_tipping_rank_number)
    TextView itemTippingRankNumber;
    @BindView(R.id.item_tipping_rank_avatar)
    RoundImageView itemTippingRankAvatar;
    @BindView(R.id.item_tipping_rank_name)
    TextView itemTippingRankName;
    @BindView(R.id.item_tipping_rank_right)
    TextView itemTippingRankRight;
    @BindView(R.id.item_tipping_rank_back)
    LinearLayout itemTippingRankBack;

    @Override
    public void update(TippingRankBean item, ModelAdapter<TippingRankBean> modelAdapter) {
        // The adapter's shared object is unboxed to an int, so it has to be an Integer; values
        // other than 1 or 2 set neither the number nor the right-hand text.
        int type = (int) modelAdapter.getObject();
        if (type == 1) {
            itemTippingRankNumber.setText(item.getCountryRank() + "");
            itemTippingRankRight.setText(item.getCity());
            Drawable drawable = modelAdapter.getContext().getResources().getDrawable(R.mipmap.icon_location_rank_others);
            itemTippingRankRight.setCompoundDrawablesWithIntrinsicBounds(drawable, null, null, null);
        }
        if (type == 2) {
            // In mode 2 the text reads "national rank N" once the bean has been tapped, and "view
            // national ranking" otherwise.
            itemTippingRankRight.setText(item.isHasClick() ? "全国第" + item.getCountryRank() + "名" : "查看全国排名");
            // The lambda captures this row's bean, so a tap always marks the item currently bound,
            // even after the view is reused.
            itemTippingRankRight.setOnClickListener(v -> showCountryRank(item, v));
            itemTippingRankNumber.setText(item.getRank() + "");
        }
        // User ids are compared with ==, so both sides are treated as primitive numbers; only an
        // exact match with the logged-in user is highlighted.
        if (item.getBdId() == User.get().getUserId())
            itemTippingRankBack.setBackgroundColor(modelAdapter.getContext().getResources().getColor(R.color.c_f9fbff));
        else
            itemTippingRankBack.setBackgroundDrawable(modelAdapter.getContext().getResources().getDrawable(R.drawable.bg_white_solid_round));
        // An empty or null image URL skips Picasso and shows the default avatar directly. A failed
        // load falls back to the same image through error().
        if (!TextUtils.isEmpty(item.getImg())) {
            PicassoUtil
                    .load(modelAdapter.getContext(), item.getImg())
                    .placeholder(R.mipmap.ic_me_avatar)
                    .error(R.mipmap.ic_me_avatar).into(itemTippingRankAvatar);
        } else itemTippingRankAvatar.setImageResource(R.mipmap.ic_me_avatar);
        itemTippingRankName.setText(item.getName());
    }

    //显示用户的全国排名
    private void showCountryRank(TippingRankBean item, View v) {
        // Setting the flag first lets the next update call keep showing the rank instead of the
        // prompt.
        item.setHasClick(true);
        itemTippingRankRight.setText("全国第" + item.getCountryRank() + "名");
    }
}
