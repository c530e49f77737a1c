/*
 * Shows one bucket of MaterialType entries in a ListView and hands the tapped entry back as the
 * host activity's result. newInstance stores the list in the arguments, and onViewCreated reads it
 * back to build a ModelAdapter whose rows ChooseTypeHolder renders. A tap puts the item into the
 * result intent and finishes the host.
 */
package com.rallevex.bdtool.mvp.mainfunction.visit.choosetype;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.AdapterView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnItemClick;

import com.rallevex.bdtool.R;
import com.rallevex.bdtool.base.BaseBdtoolFragment;
import com.rallevex.bdtool.entity.MaterialType;
import com.pelbeza.commons.adapter.ModelAdapter;
import com.pelbeza.commons.adapter.annotation.ItemViewId;

import java.util.ArrayList;

public class ChooseMaterialTypeFragment extends BaseBdtoolFragment {
    @BindView(R.id.lv_list)
    ListView listView;

    ModelAdapter<MaterialType> adapter;

    public static ChooseMaterialTypeFragment newInstance(ArrayList<MaterialType> types) {
        ChooseMaterialTypeFragment fragment = new ChooseMaterialTypeFragment();
        Bundle bundle = new Bundle();
        bundle.putSerializable("extra_material_types", types);
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // The list is read from the arguments, which the framework restores when it recreates the
        // fragment, so the list comes back with the fragment.
        adapter = new ModelAdapter<>(getContext(), (ArrayList<MaterialType>) getArguments().getSerializable("extra_material_types"), ChooseTypeHolder.class);
        listView.setAdapter(adapter);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_choose_material_type;
    }

    @OnItemClick(R.id.lv_list)
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        Activity activity = getActivity();
        Intent intent = new Intent();
        // Under this key the result carries one MaterialType, while the activity's incoming extra
        // of the same name holds an int mode.
        intent.putExtra("extra_material_type", adapter.getItem(position));
        activity.setResult(Activity.RESULT_OK, intent);
        // Finishing the host closes the whole tabbed chooser, whichever tab the tap came from.
        activity.finish();
    }

    @ItemViewId(R.layout.item_choose_material_type)
    public static class ChooseTypeHolder extends ModelAdapter.ViewHolder<MaterialType> {
        @BindView(R.id.tv_name)
        TextView nameTV;
        @BindView(R.id.ll_extra_content)
        LinearLayout extraContentLL;
        @BindView(R.id.tv_extra_desc)
        TextView extraDescTV;

        @Override
        public void update(MaterialType item, ModelAdapter adapter) {
            // The description block is hidden when the description is null or empty; its text is
            // still set.
            extraContentLL.setVisibility(TextUtils.isEmpty(item.getMateriaDesc()) ? View.GONE : View.VISIBLE);
            extraDescTV.setText(item.getMateriaDesc());
            // Adds typeName and a dash in front, so "A" and "B" give "A-B"; a null typeName gives
            // just the material name.
            String typeName=item.getTypeName()==null?"":item.getTypeName() + "-";
            nameTV.setText(typeName + item.getMaterialName());
        }
    }
}
