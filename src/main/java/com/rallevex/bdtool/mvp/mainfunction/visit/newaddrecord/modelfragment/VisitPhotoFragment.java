/*
 * Collects inspection photos for a visit by placing a TakePhotoView below the record rows and
 * turning its photos into beans. A result that carries a material type arrives under request code
 * typeId, selects that type and opens the pick dialog. Camera or album results arrive under
 * typeId*10 or typeId*10+1 and are compressed on a background task, and the compressed file key is
 * then added to the view. Count changes rewrite the row title with a progress suffix. buildBeans
 * submits the photos as JSON, while buildPhotoChildren and fillValues carry local file keys as
 * child beans.
 */
package com.rallevex.bdtool.mvp.mainfunction.visit.newaddrecord.modelfragment;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import com.alibaba.fastjson.JSON;
import com.rallevex.bdtool.BdApplication;
import com.rallevex.bdtool.entity.MaterialInspectionPhoto;
import com.rallevex.bdtool.entity.MaterialType;
import com.rallevex.bdtool.entity.RecordItem;
import com.rallevex.bdtool.entity.VisitModule;
import com.rallevex.bdtool.mvp.mainfunction.visit.material.MaterialExampleActivity;
import com.rallevex.bdtool.view.TakePhotoView;
import com.pelbeza.commons.tools.BaseAsyncTask;
import com.pelbeza.commons.tools.Toasts;

import java.util.ArrayList;
import java.util.List;

public class VisitPhotoFragment extends BaseRecordFragment implements TakePhotoView.onPhotoChangeListener {
    TakePhotoView photoView;
    /**
     * Inspection mode, read from the arguments in onCreate and handed to the photo view in
     * setupViews.
     */
    int inspecting;

    public static VisitPhotoFragment newInstance(int type,int supplierType, long supplierId, ArrayList<RecordItem> itemList, int inspectingType) {
        VisitPhotoFragment fragment = new VisitPhotoFragment();
        Bundle args = createArguments(type,supplierType, supplierId, itemList);
        args.putInt("inspecting", inspectingType);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onCountChanged(int num, int typeCount) {
        photoView.updateRecyclerHeight();

        // Appends progress to the row's current left text. For example, num 2 and typeCount 5 add
        // a suffix showing 2/5.
        RecordItem recordItem = itemView.findItem(typeId);
        String title = recordItem.getLeftStr();
        itemView.setLeftText(typeId,title + String.format("（已完成%d/%d）", num, typeCount));
    }

    @Override
    public boolean isValid() {
        // Photos are demanded only when the first item is marked required with the value 1;
        // otherwise the module passes.
        if (items.get(0).getRequired() == 1) {
            return itemView.checkRequired() && photoView.hasPhotos();
        }
        return true;
    }

    @Override
    public List<VisitModule.VisitModuleBean> buildBeans() {
        List<VisitModule.VisitModuleBean> beans = super.buildBeans();
        List<MaterialInspectionPhoto> photoList = new ArrayList<>();
        List<String> photoFileKeyList = photoView.getPhotoFileKeyList();
        // Each photo becomes a MaterialInspectionPhoto of its uploaded URL and material id. A
        // photo with no URL yet gets an empty string rather than null.
        for (String photoFileKey : photoFileKeyList) {
            int materialId = photoView.getMaterialIdMap().get(photoFileKey);
            String photoNetUrl = photoView.getPhotoNetUrlMap().get(photoFileKey);
            photoList.add(new MaterialInspectionPhoto(photoNetUrl == null ? "" : photoNetUrl, materialId));
        }

        // The JSON array replaces the value of the first bean built by the base class.
        String value = JSON.toJSONString(photoList);
        VisitModule.VisitModuleBean bean = beans.get(0);
        bean.setValue(value);
        beans.set(0, bean);
        return beans;
    }

    @Override
    public void setupViews() {
        addContentView(itemView);

        // typeId is also the base of the request codes handled in onActivityResult.
        photoView = new TakePhotoView(getActivity(), getContext(), supplierId,typeId,supplierType);
        photoView.setInspecting(inspecting);
        photoView.setOnPhotoChangeListener(this);
        addContentView(photoView);

        photoView.loadMaterialTypes(false);
    }

    @Override
    public void fillValues(VisitModule.VisitModuleBean... values) {
        VisitModule.VisitModuleBean visitModuleBean = values[0];
        // Nothing to restore when the saved bean has no children.
        if (visitModuleBean.getChild() == null || visitModuleBean.getChild().size() <= 0) {
            return;
        }
        for (VisitModule.VisitModuleBean child : visitModuleBean.getChild()) {
            // only restore photos whose cached file still exists
            if (BdApplication.getInstance().getDiskCache().get(child.getValue()).exists()) {
                // Child fields map back to a material: required holds the material type, id the
                // material id, name the material name, and value the cached file key. This mirrors
                // what buildPhotoChildren writes.
                MaterialType materialType = new MaterialType();
                materialType.setMaterialType(child.getRequired());
                materialType.setMaterialId(child.getId());
                materialType.setMaterialName(child.getName());
                // The material is selected before addPhoto, the same order used when a picked
                // material opens the pick dialog.
                photoView.setCurrentSelectedMaterialType(materialType);
                photoView.addPhoto(child.getValue());
            }
        }
    }

    @Override
    public void setSupplierId(long supplierId) {
        this.supplierId = supplierId;
    }

    public TakePhotoView getPhotoView() {
        return photoView;
    }

    /**
     * Builds beans for saving locally. For each photo file key, every material type whose id
     * equals that key's material id adds a child holding the file key. Photos are skipped when the
     * view has no material type list.
     */
    public List<VisitModule.VisitModuleBean> buildPhotoChildren() {
        List<VisitModule.VisitModuleBean> beans = super.buildBeans();

        VisitModule.VisitModuleBean bean = beans.get(0);

        List<String> photoFileKeyList = photoView.getPhotoFileKeyList();
        for (String photoFileKey : photoFileKeyList) {
            if (photoView.getMaterialTypeList() == null) {
                continue;
            }
            for (MaterialType materialType : photoView.getMaterialTypeList()) {
                if (materialType.getMaterialId() != photoView.getMaterialIdMap().get(photoFileKey)) {
                    continue;
                }
                VisitModule.VisitModuleBean child = new VisitModule.VisitModuleBean();
                child.setId(materialType.getMaterialId());
                child.setRequired(materialType.getMaterialType());
                child.setName(materialType.getMaterialName());
                child.setValue(photoFileKey);
                bean.getChild().add(child);
            }
        }
        beans.set(0, bean);
        return beans;
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if(resultCode != Activity.RESULT_OK)
            return;

        // Checked first, so a typeId result without a material type extra falls through to the
        // photo branch test.
        if (requestCode == typeId && data.getSerializableExtra("extra_material_type") != null) {
            photoView.setCurrentSelectedMaterialType((MaterialType) data.getSerializableExtra("extra_material_type"));
            photoView.showPickDialog();
        } else if (typeId * 10 == requestCode || typeId * 10 + 1 == requestCode) {
            // For an album pick, the origin path is cleared before compression.
            if (requestCode == photoView.getPhotoTaker().getAlbumRequestCode()) {
                photoView.getPhotoTaker().setOriginFilePath("");
            }
            // Compression runs off the main thread. The compressed key is added in onPostWork, and
            // a failure only prints the trace and shows a toast.
            BaseAsyncTask<Void, Void, Boolean> task = new BaseAsyncTask<Void, Void, Boolean>(getActivity()) {

                @Override
                protected void onPostException(Exception e) {
                    e.printStackTrace();
                    Toasts.shortToast("图片处理失败，请重试");
                }

                @Override
                protected void onPostWork(Boolean result) {
                    String compressPhotoFileKey = photoView.getPhotoTaker().getCompressPhotoFileKey();
                    photoView.addPhoto(compressPhotoFileKey);
                }

                @Override
                protected Boolean workInBackground(Void... params) {
                    photoView.getPhotoTaker().compressPhoto(VisitPhotoFragment.this.getActivity(), data);
                    return null;
                }
            };
            task.exec();
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        inspecting = getArguments().getInt("inspecting");
    }

    @Override
    public void onTextChanged(RecordItem item, CharSequence s, int start, int before, int count) {
    }

    @Override
    public void onItemClick(View v, RecordItem item) {
        // Tapping a row only shows example material; no result is awaited.
        startActivity(new Intent(getActivity(), MaterialExampleActivity.class));
    }
}
