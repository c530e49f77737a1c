/*
 * Fragment that shows one platform's entry in the comparison: a header with icon and name, a link
 * that opens the store page, and a growing list of label/value rows. newInstance stores the
 * platform key, link text and Platform in the arguments. onViewCreated reads them back and sets
 * the icon, title and store URL. The host activity adds rows with addInfoRow and later rewrites a
 * row's value with updateInfoDetail, matching by the index tag each row received when it was
 * added. Rows can only be added once the view and its row container are bound.
 */
package com.rallevex.bdtool.mvp.maincustomer.detail;

import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;

import com.rallevex.bdtool.R;
import com.rallevex.bdtool.base.BaseBdtoolFragment;
import com.rallevex.bdtool.entity.hackday.food.Platform;
import com.rallevex.bdtool.mvp.WebViewActivity;

public class CompareFragment extends BaseBdtoolFragment {

    @BindView(R.id.tv_platform_name) TextView tvPlatformName;
    @BindView(R.id.tv_platform_see) TextView tvPlatformSee;
    @BindView(R.id.ll_compare_info) LinearLayout llCompareInfo;

    /**
     * Fallback link used when the platform key matches none of the switch cases in onViewCreated.
     */
    String platformUrl = "https://www.delivery.example";

    private Platform platform;
    private String platformName;

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_compare;
    }

    /**
     * Values go into the arguments Bundle, which the framework restores if it recreates the
     * fragment.
     */
    public static CompareFragment newInstance(String platform_name, String platform_see, Platform platform){
        CompareFragment compareFragment = new CompareFragment();
        Bundle bundle = new Bundle();
        bundle.putString("platform_name", platform_name);
        bundle.putString("platform_see", platform_see);
        // Platform has to be Parcelable to travel in the Bundle.
        bundle.putParcelable("platform", platform);
        compareFragment.setArguments(bundle);
        return compareFragment;
    }

    /**
     * The icon argument is accepted but not applied to the inflated row.
     */
    public void addInfoRow(int icon, String infoName, String infoDetail){
        View view = LayoutInflater.from(getActivity()).inflate(R.layout.item_compare_info, null);
        TextView tvInfoName = (TextView) view.findViewById(R.id.tv_info_name);
        TextView tvInfoDetail = (TextView) view.findViewById(R.id.tv_info_detail);
        // Tag = number of children before this row, so on an empty container the third row added
        // gets tag 2. updateInfoDetail depends on these tags staying equal to insertion order.
        view.setTag(llCompareInfo.getChildCount());
        tvInfoName.setText(infoName);
        tvInfoDetail.setText(infoDetail);
        llCompareInfo.addView(view);
    }

    /**
     * Scans every row and rewrites the value of each one whose tag equals id. When no tag matches,
     * nothing changes.
     */
    public void updateInfoDetail(int id, String detail){
        for (int i = 0; i < llCompareInfo.getChildCount(); i++) {
            View childAt = llCompareInfo.getChildAt(i);
            // Unboxes the Integer tag, so every child is expected to carry a tag set by
            // addInfoRow.
            if((int)childAt.getTag() == id){
                TextView tvInfoDetail = (TextView) childAt.findViewById(R.id.tv_info_detail);
                tvInfoDetail.setText(detail);
            }
        }
    }



    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        platform = getArguments().getParcelable("platform");
        tvPlatformSee.setText(getArguments().getString("platform_see"));
        platformName = getArguments().getString("platform_name");
        // The JD Daojia icon is the default, which is why the "daojia" case sets no icon of its
        // own.
        int icon = R.mipmap.jddaojia_icon;
        // Each known key picks the icon, prefixes the store name with the platform's label and
        // builds the store URL from the platform id.
        switch (platformName){
            case "eleme":
                icon = R.mipmap.eleme_icon;
                tvPlatformName.setText("饿了么-" + platform.getName());
                platformUrl = "https://h5.ele.me/shop/#id=" + platform.getId();
                break;
            case "meituan":
                icon = R.mipmap.meituan_icon;
                tvPlatformName.setText("美团-" + platform.getName());
                platformUrl = "http://i.waimai.meituan.com/restaurant/" + platform.getId();
                break;
            case "daojia":
                tvPlatformName.setText("京东到家-" + platform.getName());
                platformUrl = "https://daojia.jd.com/html/index.html?channel=jdapp#storeHome/storeId:"+platform.getId();
                break;
        }
        Drawable drawable = getResources().getDrawable(icon);
        // The icon is drawn to the left of the title text at its intrinsic size.
        tvPlatformName.setCompoundDrawablesWithIntrinsicBounds(drawable, null,null,null);
        tvPlatformSee.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // platformUrl is read when the click happens, so it reflects the value set in the
                // switch above.
                startActivity(WebViewActivity.createIntent(getActivity() , platformUrl));
            }
        });

    }
}
