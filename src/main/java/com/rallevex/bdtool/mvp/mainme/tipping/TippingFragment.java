/*
 * Declares the list row that shows a tipping period, rewriting the row's time string as its first
 * four characters, a dot and the next two.
 */
package com.rallevex.bdtool.mvp.mainme.tipping;

import android.widget.TextView;

import butterknife.BindView;
import com.rallevex.bdtool.R;
import com.rallevex.bdtool.entity.mytipping.TippingTabCellBean;
import com.pelbeza.commons.adapter.ModelAdapter;
import com.pelbeza.commons.adapter.annotation.ItemViewId;

public class TippingFragment {
    @ItemViewId(R.layout.item_tipping_holder)
    public static
    class TippingHolder extends ModelAdapter.ViewHolder<TippingTabCellBean> {
        @BindView(R.id.tv_item_tipping_title)
        TextView tvItemTippingTitle;

        public TippingHolder() {
        }

        @Override
        public void update(TippingTabCellBean data, final ModelAdapter<TippingTabCellBean> adapter) {
            String zhouqi = data.getTime();
            // The string must have at least six characters: 123456 becomes 1234.56, anything after
            // the sixth character is dropped, a shorter string throws
            // StringIndexOutOfBoundsException and a null one throws NullPointerException.
            zhouqi = zhouqi.substring(0, 4) + "." + zhouqi.substring(4, 6);
            tvItemTippingTitle.setText(zhouqi);
        }

    }
}
