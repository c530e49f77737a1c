/*
 * Shows a list of inspection photos in a three-column grid. Callers build the launching intent
 * with newIntent, which stores the list under "extra_photo_list". onCreate reads the list back
 * under the same key and hands it to MaterialPhotoListAdapter.
 */
package com.rallevex.bdtool.mvp.mainfunction.visit.material;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.rallevex.bdtool.R;
import com.rallevex.bdtool.base.BaseToolbarActivity;
import com.rallevex.bdtool.entity.InspectPhoto;

import java.util.ArrayList;

public class MaterialPhotoListActivity extends BaseToolbarActivity{

    @BindView(R.id.recycle_view_photo)
    RecyclerView mRecycleView;

    @Override
    protected int contentView() {
        return R.layout.activity_material_inspection;
    }

    public static Intent newIntent(Activity activity,ArrayList<InspectPhoto> list) {
        Intent intent = new Intent(activity, MaterialPhotoListActivity.class);
        // This key must match the one read in onCreate. The list has to be present, because the
        // adapter calls size() on it.
        intent.putParcelableArrayListExtra("extra_photo_list", list);

        return intent;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setTitle(R.string.material_inspection);

        ArrayList<InspectPhoto> photos = getIntentExtras().getParcelableArrayList("extra_photo_list");

        MaterialPhotoListAdapter adapter = new MaterialPhotoListAdapter(this, photos);
        mRecycleView.setHasFixedSize(true);
        // Three columns match the adapter's cell width of screen width divided by 3, so each row
        // holds exactly three square cells.
        mRecycleView.setLayoutManager(new GridLayoutManager(this, 3));
        mRecycleView.setAdapter(adapter);
    }
}
