/*
 * Renders one group or brand search result. The type stored in the adapter object decides which
 * name is shown; for brands it also sets a kaType label and colours that match which rows the
 * activity accepts.
 */
package com.rallevex.bdtool.mvp.mainfunction.pointmanage.kapotential.groupsearch;

import android.view.View;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

import butterknife.BindView;

import com.rallevex.bdtool.R;
import com.rallevex.bdtool.entity.shangjiku.kapotential.GroupOrBrandSearchBean;
import com.pelbeza.commons.adapter.ModelAdapter;
import com.pelbeza.commons.adapter.annotation.ItemViewId;

@ItemViewId(R.layout.item_distributor)
public class GroupOrBrandSearchHolder extends ModelAdapter.ViewHolder<GroupOrBrandSearchBean> {
    @BindView(R.id.nameTv)
    TextView nameTv;
    @BindView(R.id.tv_description)
    TextView tvDescription;

    @Override
    public void update(GroupOrBrandSearchBean groupOrBrandSearchBean, ModelAdapter<GroupOrBrandSearchBean> me) {
        Object object = me.getObject();
        // Anything other than an Integer counts as type 0, and nothing is set for type 0.
        int type = (object instanceof Integer) ? (int) object : 0;
        // Group rows set only the name; the description view is left untouched.
        if (type == 1) {
            nameTv.setText(groupOrBrandSearchBean.getGroupName());
        } else if (type == 2) {
            int kaType = groupOrBrandSearchBean.getKaType();
            if (kaType == 0) {
                tvDescription.setText("（企业版连锁）");
            } else if (kaType == 1) {
                tvDescription.setText("（总部KA）");
            } else if (kaType == 2) {
                tvDescription.setText("到家");
            }
            tvDescription.setVisibility(View.VISIBLE);
            // Only kaType 1 is drawn as selectable, matching the activity's click filter that
            // ignores other brand rows.
            if (kaType != 1) {
                nameTv.setTextColor(ContextCompat.getColor(me.getContext(), R.color.text_disable));
                tvDescription.setTextColor(ContextCompat.getColor(me.getContext(), R.color.text_disable));
            } else {
                nameTv.setTextColor(ContextCompat.getColor(me.getContext(), R.color.text_black));
                tvDescription.setTextColor(ContextCompat.getColor(me.getContext(), R.color.color_ff008cff));
            }

            nameTv.setText(groupOrBrandSearchBean.getBrandName());
        }
    }
}
