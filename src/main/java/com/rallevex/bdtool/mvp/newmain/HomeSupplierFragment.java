/*
 * Shows a ranked list of suppliers in a vertical container, with one row built per item and a
 * centered message when the list is empty. The message is shown once when the view is created and
 * replaced whenever showSuppliers is called.
 */
package com.rallevex.bdtool.mvp.newmain;

import android.os.Bundle;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;

import com.rallevex.bdtool.R;
import com.rallevex.bdtool.base.BaseBdtoolFragment;
import com.rallevex.bdtool.entity.RankDetail;

import java.util.List;

public class HomeSupplierFragment extends BaseBdtoolFragment {


    @BindView(R.id.empty_layout)
    LinearLayout emptyLayout;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_empty;
    }

    /**
     * Appends a full-size centered message saying there are no merchants of this type; it does not
     * clear the container, so callers clear it first to avoid duplicates.
     */
    public void showEmptyView(){
        TextView emptyText = new TextView(getContext());
        // -1 is MATCH_PARENT for both width and height.
        emptyText.setLayoutParams(new ViewGroup.LayoutParams(-1, -1));
        emptyText.setText("此类型下暂无商户");
        emptyText.setGravity(Gravity.CENTER);
        emptyLayout.addView(emptyText);
    }

    /**
     * 展示榜单列表
     */
    public void showSuppliers(List<RankDetail> data) {
        // Clears the earlier content, whether rows or the empty message, so repeated calls replace
        // rather than append.
        emptyLayout.removeAllViews();
        // Treats both null and an empty list as empty.
        if (data == null || data.size() == 0) {
            showEmptyView();
        } else {
            for (RankDetail supplier : data) {
                // Uses a new holder per supplier, so each row has its own view references.
                HomeSupplierHolder homeSupplierHolder = new HomeSupplierHolder();
                View layout = homeSupplierHolder.createView(supplier);
                emptyLayout.addView(layout);
            }
        }
        // Asks for a new layout and redraw after the children are replaced.
        emptyLayout.requestLayout();
        emptyLayout.invalidate();
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Shows the empty message until data arrives through showSuppliers.
        showEmptyView();
    }

}
