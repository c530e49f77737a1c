/*
 * Lets the user attach photos to material types in a three-column grid. Tapping the last tile (the
 * add tile) loads the material types from the server if they are not held yet, opens
 * ChooseMaterialTypeActivity, and on its result stores the chosen type and opens the photo taker
 * dialog. A camera or album result is compressed in the background. The compressed file's key is
 * then recorded against the chosen material id and inserted into the grid at the add tile's
 * position. selectedMaterialType and addPosition carry state between these steps, so the choose
 * step must finish before a photo result is handled.
 */
package com.rallevex.bdtool.mvp.mainfunction.visit.newaddrecord;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import androidx.core.app.ActivityOptionsCompat;
import androidx.recyclerview.widget.DefaultItemAnimator;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.velvafen.mobile.library.pojo.PhotoTaker;
import com.velvafen.mobile.library.pojo.ResponseBody;
import com.rallevex.bdtool.BdApplication;
import com.rallevex.bdtool.R;
import com.rallevex.bdtool.base.BaseBdtoolFragment;
import com.rallevex.bdtool.constants.CustomerType;
import com.rallevex.bdtool.entity.MaterialType;
import com.rallevex.bdtool.http.BdApi;
import com.rallevex.bdtool.http.callback.BdCallback;
import com.rallevex.bdtool.http.callback.Retrofit2Error;
import com.rallevex.bdtool.mvp.mainfunction.visit.addrecord.MaterialAdapter;
import com.rallevex.bdtool.mvp.mainfunction.visit.choosetype.ChooseMaterialTypeActivity;
import com.rallevex.bdtool.mvp.photo.CheckPhotoActivity;
import com.pelbeza.commons.tools.BaseAsyncTask;
import com.pelbeza.commons.tools.Toasts;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class TakePhotoFragment extends BaseBdtoolFragment {

    @BindView(R.id.rv) RecyclerView mRv;
    @BindView(R.id.tv_inspect_desc) TextView tvInspectDesc;
    /**
     * Null until the first successful load. While it stays null, an add tap starts a new load
     * instead of opening the chooser.
     */
    private ArrayList<MaterialType> materialTypes;
    /**
     * Material id → number of photos of that type now in the grid. An entry exists only while its
     * count is at least 1. This map is created with the fragment, so it is not reset when the view
     * is recreated.
     */
    private Map<Integer, Integer> materialCounts = new HashMap<Integer, Integer>();

    /**
     * Size of the most recently loaded type list.
     */
    private int materialTypeCount;

    private MaterialAdapter materialAdapter;
    private PhotoTaker photoTaker;

    private ArrayList<String> photoKeys;
    private HashMap<String, String> keyToPath;
    /**
     * Photo key → material id of the type chosen when that photo was added.
     */
    private HashMap<String, Integer> photoKeyToMaterialId;
    private MaterialType selectedMaterialType;
    /**
     * Adapter position of the add tile at tap time. The next photo is inserted there.
     */
    private int addPosition;
    private String inspectDescFormat = "（已完成%d/%d）";
    /**
     * Sent as the record id in the material type request.
     */
    private long recordId = -1;
    /**
     * Converted with CustomerType.fromSupplierType and passed to the type chooser.
     */
    private int customerType = -1;
    // After the photo taker's camera (0) and album (1) codes; a negative code returns no result.
    private int chooseRequestCode = 2;

    @Override
    protected int getLayoutId() {
        return R.layout.take_photo_view;
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        photoTaker = new PhotoTaker(0);
        photoTaker.setMaxSize(1600);
        // Compressed photos go through the application's shared disk cache.
        photoTaker.setUseDiskLruCache(BdApplication.getInstance().getDiskCache());
        // The key collections are recreated on each view creation, unlike materialCounts.
        photoKeys = new ArrayList<String>();
        keyToPath = new HashMap<String, String>();
        photoKeyToMaterialId = new HashMap<String, Integer>();
        initMaterialList();

    }

    private void initMaterialList(){
        // Both lists are handed to the adapter, and the listeners below read them by position, so
        // they must stay in step with the adapter's items.
        final List<String> photoPaths = new ArrayList<String>();
        final List<MaterialType> materialTypeItems = new ArrayList<MaterialType>();

        materialAdapter = new MaterialAdapter(getActivity(), photoPaths, materialTypeItems);
        GridLayoutManager layoutManager = new GridLayoutManager(getActivity(), 3);
        mRv.setLayoutManager(layoutManager);
        mRv.setItemAnimator(new DefaultItemAnimator());
        mRv.setAdapter(materialAdapter);


        materialAdapter.setOnDeleteClickListener(new MaterialAdapter.OnDeleteClickListener() {
            @Override
            public void onDeleteClick(View view, int position) {
                MaterialType materialType = materialTypeItems.get(position);
                int materialId = materialType.getMaterialId();
                // Unboxing assumes the deleted tile's material id has an entry, which
                // addMaterialPhoto guarantees for every photo it adds.
                int count = materialCounts.get(materialId);
                // A count of 2 becomes 1, while a count of 1 removes the entry, so the map never
                // holds zero.
                if (count == 1) {
                    materialCounts.remove(materialId);
                } else {
                    count--;
                    materialCounts.put(materialId, count);
                }
                // removeItem returns the key of the removed photo, which is then dropped from
                // every key collection.
                String imgKey = materialAdapter.removeItem(position);
                removePhotoKey(imgKey);
            }
        });
        materialAdapter.setOnAddClickListener(new MaterialAdapter.OnAddClickListener() {
            @Override
            public void onAddClick(View view, int position) {
                // Only the last position, the add tile, responds. Taps on photo tiles are handled
                // by the item click listener.
                if (position == materialAdapter.getItemCount() - 1) {
                    addPosition = position;
                    if (materialTypes == null) {
                        // When types are not loaded yet, clickAdd = true makes the load open the
                        // chooser as soon as it succeeds.
                        loadMaterialTypes(true);
                    } else {
                        chooseMaterialType();
                    }
                }
            }
        });
        materialAdapter.setOnItemClickListener(new MaterialAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(View view, int position) {
                ActivityOptionsCompat option = ActivityOptionsCompat.makeSceneTransitionAnimation(getActivity(),
                        view.findViewById(R.id.iv_photo),
                        getString(R.string.transition_name_photo));
                // Opens the photo at this grid position in the viewer, with a shared-element
                // transition from its image view.
                startActivity(CheckPhotoActivity.createViewIntent(getActivity(), photoPaths.get(position), false), option.toBundle());
            }
        });

    }


    private void chooseMaterialType() {
        // An empty list shows a toast instead of opening the chooser.
        if (materialTypes != null && materialTypes.size() > 0) {
            Intent intent = ChooseMaterialTypeActivity.newIntent(getActivity(), materialTypes,
                    CustomerType.fromSupplierType(customerType));
            startActivityForResult(intent, chooseRequestCode);
        } else {
            Toasts.shortToast("暂时没有物料数据");
        }

    }

    private void onMaterialTypesLoaded(ArrayList<MaterialType> materialTypes,
                                       String materialInspectDesc, boolean clickAdd) {
        this.materialTypes = materialTypes;
        materialTypeCount = materialTypes.size();
        tvInspectDesc.setText(materialInspectDesc);
        // Loads started by an add tap go straight on to the chooser. Other loads only refresh the
        // list and the description.
        if (clickAdd) {
            chooseMaterialType();
        }
    }

    private void showMaterialTypeError() {
        Toasts.shortToast(R.string.fail_to_get_material_type);
    }

    private void addMaterialPhoto(String filePath) {
        materialAdapter.addItem(addPosition, filePath, selectedMaterialType);
        int materialId = selectedMaterialType.getMaterialId();
        // For example, a first photo of material 12 stores 1, and a second one raises the count to
        // 2.
        if (materialCounts.containsKey(materialId)) {
            int count = materialCounts.get(materialId);
            count++;
            materialCounts.put(materialId, count);
        } else {
            materialCounts.put(materialId, 1);
        }
    }

    public void loadMaterialTypes(final boolean clickAdd) {
        BdApi.getRestClientV1().getVisitMaterialInspectTypes(recordId).enqueue(new BdCallback(getActivity()) {
            @Override
            protected void showRequestError(Retrofit2Error error) {
                super.showRequestError(error);
                showMaterialTypeError();
            }

            @Override
            protected void onBusinessFailure(ResponseBody error) {
                super.onBusinessFailure(error);
                showMaterialTypeError();
            }

            @Override
            protected void onBusinessSuccess(ResponseBody response) {
                // If the response or its content is null, nothing happens, no error is shown, and
                // materialTypes stays as it was, so a later add tap tries to load again.
                if (response != null && response.getContent() != null) {
                    ArrayList<MaterialType> materialTypes = (ArrayList<MaterialType>) response.getContentChildsAs("inspectTypes", MaterialType.class);
                    String materialInspectDesc = response.getContentAsObject().optString("materialInspectDesc");
                    onMaterialTypesLoaded(materialTypes, materialInspectDesc, clickAdd);
                }
            }
        });
    }

    /**
     * Removes the key from all three collections. Removing a key that is absent changes nothing.
     */
    public void removePhotoKey(String imgKey) {
        photoKeys.remove(imgKey);
        if (keyToPath.containsKey(imgKey)) {
            keyToPath.remove(imgKey);
        }

        if (photoKeyToMaterialId.containsKey(imgKey)) {
            photoKeyToMaterialId.remove(imgKey);
        }
    }

    public void showPhotoTaker() {
        // The dialog needs an activity, so nothing is shown once the fragment is detached.
        if (isAdded()) {
            photoTaker.showDialog(getActivity());
        }
    }

    @Override
    public void onActivityResult(final int requestCode, final int resultCode, final Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // The chooser result is handled here and returns early, so it is never taken for a photo
        // result.
        if (requestCode == chooseRequestCode) {
            // The chosen type is kept for the photo that is taken next.
            if (resultCode == Activity.RESULT_OK) {
                selectedMaterialType = (MaterialType) data.getSerializableExtra("extra_material_type");
                // The chosen type stays in selectedMaterialType until the photo result arrives.
                showPhotoTaker();
            }
            return;
        }

        // Both codes come from the photo taker, and chooseRequestCode is set apart from them.
        if (requestCode == photoTaker.getAlbumRequestCode() || requestCode == photoTaker.getCameraRequestCode()) {
            if (resultCode == Activity.RESULT_OK) {
                if (requestCode == photoTaker.getAlbumRequestCode()) {
                    photoTaker.setOriginFilePath("");
                }

                // Compression runs in workInBackground, and onPostWork then reads the compressed
                // key and updates the grid.
                new BaseAsyncTask<Void, Void, Boolean>(getActivity()) {
                    @Override
                    protected void onPostException(Exception e) {
                        e.printStackTrace();
                        Toasts.shortToast(e.getMessage());
                    }

                    @Override
                    protected void onPostWork(Boolean result) {
                        String imgKey = photoTaker.getCompressPhotoFileKey();
                        photoKeys.add(imgKey);
                        // This is the type chosen most recently, which is the one the photo was
                        // taken for.
                        int materialId = selectedMaterialType.getMaterialId();
                        photoKeyToMaterialId.put(imgKey, materialId);

                        addMaterialPhoto(imgKey);
                    }

                    @Override
                    protected Boolean workInBackground(Void... params) {
                        photoTaker.compressPhoto(getActivity(), data);
                        // The returned value is not used by onPostWork, which reads its data from
                        // the photo taker instead.
                        return null;
                    }

                }.exec();

            }
        }
    }
}
