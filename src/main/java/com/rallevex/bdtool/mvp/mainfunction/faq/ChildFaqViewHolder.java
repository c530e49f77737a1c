/*
 * Shows a child FAQ's name in one row and picks the row's background from its position in the
 * adapter.
 */
package com.rallevex.bdtool.mvp.mainfunction.faq;

import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;

import com.rallevex.bdtool.R;
import com.rallevex.bdtool.entity.ChildFaq;
import com.pelbeza.commons.adapter.ModelAdapter;
import com.pelbeza.commons.adapter.annotation.ItemViewId;

@ItemViewId(R.layout.item_faq_list)
public class ChildFaqViewHolder extends ModelAdapter.ViewHolder<ChildFaq> {

  @BindView(R.id.tv_faq)
  TextView faqTv;

  @BindView(R.id.ll_item)
  LinearLayout itemLl;

  @Override
  public void update(ChildFaq entity, ModelAdapter<ChildFaq> adapter) {
    faqTv.setText(entity.getChildFaqName());
    // The last-row test runs first, so a one-item list (position 0, size 1) gets the
    // bottom-rounded background. With three items, positions 0, 1 and 2 get top-rounded, plain and
    // bottom-rounded.
    if (adapter.getPosition(entity) == adapter.getItems().size() - 1) {
      itemLl.setBackgroundResource(R.drawable.bg_white_solid_e9e9eb_stroke_bottom_round);
    } else if (adapter.getPosition(entity) == 0) {
      itemLl.setBackgroundResource(R.drawable.bg_white_solid_e9e9eb_stroke_top_round);
    } else {
      itemLl.setBackgroundResource(R.drawable.bg_white_solid_e9e9eb_stroke);
    }
  }

}
