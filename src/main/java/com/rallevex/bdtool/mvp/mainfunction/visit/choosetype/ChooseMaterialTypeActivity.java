/*
 * Splits the MaterialType list passed through newIntent into five buckets by getMaterialType
 * (values 1 to 5). It then builds one ChooseMaterialTypeFragment tab for each non-empty bucket, in
 * a fixed order: logistics, home, prospect, promotion, new. onCreate reads the mode extra and
 * calls splitMaterialTypes before the switch and before setupTabs, because both depend on the
 * bucket fields. The switch and the promotion check set initialTab and the title, and setupTabs
 * then applies initialTab. The picked item is returned by the fragment, not by this activity.
 */
package com.rallevex.bdtool.mvp.mainfunction.visit.choosetype;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import androidx.fragment.app.Fragment;
import androidx.viewpager.widget.ViewPager;

import butterknife.BindView;

import com.google.android.material.tabs.TabLayout;
import com.rallevex.bdtool.R;
import com.rallevex.bdtool.base.BaseToolbarActivity;
import com.rallevex.bdtool.entity.MaterialType;
import com.pelbeza.commons.adapter.CommonFragmentPagerAdapter;
import com.pelbeza.commons.tools.Arrays;

import java.util.ArrayList;
import java.util.List;

public class ChooseMaterialTypeActivity extends BaseToolbarActivity {

    @BindView(R.id.vp_pager)
    ViewPager pager;
    @BindView(R.id.tab_title)
    TabLayout tabLayout;

    ArrayList<MaterialType> logisticsMaterials;//物流物料
    ArrayList<MaterialType> homeMaterials;//到家物料
    ArrayList<MaterialType> prospectMaterials;
    ArrayList<MaterialType> promotionMaterials;
    ArrayList<MaterialType> newMaterials;
    /**
     * Index into the list of visible, non-empty tabs, not a bucket number; for example, with no
     * logistics items the home bucket is tab 0.
     */
    int initialTab = 0;

    CommonFragmentPagerAdapter pagerAdapter;
    /**
     * Read from extra_material_type in onCreate; only the values 1, 2 and 3 change the starting
     * tab or the title.
     */
    int materialMode;

    /**
     * onCreate reads both extras back: the list under extra_material_types through
     * getSerializable, so it must be an ArrayList of MaterialType, and the int mode under
     * extra_material_type.
     */
    public static Intent newIntent(Context context, ArrayList<MaterialType> list, int materialType) {
        Intent intent = new Intent(context, ChooseMaterialTypeActivity.class);
        intent.putExtra("extra_material_types", list);
        intent.putExtra("extra_material_type", materialType);
        return intent;
    }

    @Override
    protected int contentView() {
        return R.layout.activity_choose_material_type;
    }

    void splitMaterialTypes() {
        // If this extra is absent, types is null and the for loop below throws
        // NullPointerException.
        ArrayList<MaterialType> types = (ArrayList<MaterialType>) getIntentExtras().getSerializable("extra_material_types");

        logisticsMaterials = new ArrayList<>();//物流物料
        homeMaterials = new ArrayList<>();//到家物料
        prospectMaterials = new ArrayList<>();
        promotionMaterials = new ArrayList<>();
        newMaterials = new ArrayList<>();

        // A type outside 1 to 5 matches no branch and is dropped, so it never appears in any tab.
        for (MaterialType type : types) {
            if (type.getMaterialType() == 1) {
                logisticsMaterials.add(type);
            }
            //到家物料
            else if (type.getMaterialType() == 2) {
                homeMaterials.add(type);
            }
            //潜客物料
            else if (type.getMaterialType() == 3) {
                prospectMaterials.add(type);
            }
            //促销
            else if (type.getMaterialType() == 4) {
                promotionMaterials.add(type);
            }
            //新品
            else if (type.getMaterialType() == 5) {
                newMaterials.add(type);
            }

        }
    }

    /**
     * Titles and fragments are appended in step, so title i labels fragment i; skipping empty
     * buckets keeps the tab indices dense.
     */
    void setupTabs() {
        List<Fragment> fragments = new ArrayList<>();
        List<String> titles = new ArrayList<>();
        if (!Arrays.isEmpty(logisticsMaterials)) {
            titles.add("物流物料");
            fragments.add(ChooseMaterialTypeFragment.newInstance(logisticsMaterials));
        }

        if (!Arrays.isEmpty(homeMaterials)) {
            titles.add("到家物料");
            fragments.add(ChooseMaterialTypeFragment.newInstance(homeMaterials));
        }

        if (!Arrays.isEmpty(prospectMaterials)) {
            titles.add("潜客物料");
            fragments.add(ChooseMaterialTypeFragment.newInstance(prospectMaterials));
        }

        if (!Arrays.isEmpty(promotionMaterials)) {
            titles.add("促销");
            fragments.add(ChooseMaterialTypeFragment.newInstance(promotionMaterials));
        }
        if (!Arrays.isEmpty(newMaterials)) {
            titles.add("新品");
            fragments.add(ChooseMaterialTypeFragment.newInstance(newMaterials));
        }




        pagerAdapter = new CommonFragmentPagerAdapter(
                getSupportFragmentManager(), fragments, titles);
        pager.setAdapter(pagerAdapter);
        tabLayout.setupWithViewPager(pager);

        // ViewPager clamps an index past the last tab, so an initialTab of 1 with a single tab
        // opens that tab.
        pager.setCurrentItem(initialTab);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setTitle("选择物料类型");
        // A missing extra reads as 0, which matches no case, so initialTab stays 0 and the tab
        // strip stays visible.
        materialMode = getIntentExtras().getInt("extra_material_type");
        splitMaterialTypes();

        switch (materialMode) {
            case 1:
                initialTab = 0;
                setTitle("选择物料类型");
                break;
            case 2:
                // Aims at the home bucket's tab, which is at index 1 only when a logistics tab
                // comes before it; with logistics empty it is index 0.
                initialTab = Arrays.isEmpty(logisticsMaterials) ? 0 : 1;
                setTitle("选择物料类型");
                break;
            case 3:
                setTitle("选择潜客物料");
                // Hides the tab strip but leaves initialTab unchanged, so the pager opens on the
                // first non-empty bucket.
                this.tabLayout.setVisibility(View.GONE);
                break;

        }


        // Runs after the switch, so any promotion items override it: initialTab goes back to 0 and
        // the title changes, even in mode 2.
        if (promotionMaterials != null && promotionMaterials.size() > 0) {
            initialTab = 0;
            setTitle("选择促销&新品");
        }

        setupTabs();
    }


}
