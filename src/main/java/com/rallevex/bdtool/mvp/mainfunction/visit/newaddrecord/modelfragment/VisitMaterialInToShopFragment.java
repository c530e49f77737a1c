/*
 * Collects photos of materials brought into the shop, with one expandable photo section for each
 * child of the module bean passed in the arguments. setupViews builds an ExpansionPhotoView for
 * each child with id typeId * 100 + index, expands the first one, and listens for photo-count
 * changes to refresh a title showing how many categories have photos. Camera and album results
 * come back through onActivityResult, are matched to a section by request code, and are compressed
 * in the background before the photo is added. buildBeans and collectChildBeans both rebuild the
 * module bean's children from the views and differ only in the flag they pass to collectBean.
 */
package com.rallevex.bdtool.mvp.mainfunction.visit.newaddrecord.modelfragment;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;

import com.rallevex.bdtool.entity.RecordItem;
import com.rallevex.bdtool.entity.VisitModule;
import com.rallevex.bdtool.view.ExpansionPhotoView;
import com.rallevex.bdtool.view.TakePhotoView;
import com.pelbeza.commons.tools.BaseAsyncTask;
import com.pelbeza.commons.tools.Toasts;

import java.util.ArrayList;
import java.util.LinkedList;
import java.util.List;

public class VisitMaterialInToShopFragment extends BaseRecordFragment implements TakePhotoView.onPhotoChangeListener {
  VisitModule.VisitModuleBean moduleBean;
  /**
   * Number of categories, used as the total in the title.
   */
  int childCount = 0;
  List<ExpansionPhotoView> photoViews;
  /**
   * Passed unchanged to every photo section.
   */
  int inspecting;

  public static VisitMaterialInToShopFragment newInstance(int typeId, int supplierType, long recordId, final int inspecting, ArrayList<RecordItem>
      datalist, VisitModule.VisitModuleBean moduleBean) {
    VisitMaterialInToShopFragment fragment = new VisitMaterialInToShopFragment();
    Bundle args = createArguments(typeId, supplierType, recordId, datalist);
    args.putParcelable("moduleBean", moduleBean);
    args.putInt("inspecting", inspecting);
    fragment.setArguments(args);
    return fragment;
  }

  @Override public void onCountChanged(int oldCount, int newCount) {
    refreshTitle();
  }

  @Override public boolean isValid() {
    // Only required modules are checked. The first child with an empty count or no entries stops
    // validation with a toast naming that child.
    if(moduleBean.getRequired()==1) {
      for (int i = 0; i < moduleBean.getChild().size(); i++) {
        if (TextUtils.isEmpty(moduleBean.getChild().get(i).getValue())) {
          Toasts.shortToast("请填写" + moduleBean.getChild().get(i).getName()+"数量信息");
          return false;
        }
        // The child's own children hold its entries, so an empty list fails validation.
        if(moduleBean.getChild().get(i).getChild().size()<=0){
          Toasts.shortToast("请填写" + moduleBean.getChild().get(i).getName()+"信息");
          return false;
        }
      }
    }
    return true;
  }

  @Override public List<VisitModule.VisitModuleBean> buildBeans() {
    List<VisitModule.VisitModuleBean> visitModuleBeans = new LinkedList<>();
    // The children are replaced in place, so after each call the fragment's bean, which isValid
    // reads, reflects the current views.
    moduleBean.getChild().clear();
    for (ExpansionPhotoView view : photoViews) {
      moduleBean.getChild().add(view.collectBean(false));
    }
    visitModuleBeans.add(moduleBean);
    return visitModuleBeans;
  }

  @Override public void fillValues(VisitModule.VisitModuleBean
      ... visitModuleBeans) {

  }

  @Override public void setupViews() {
    addContentView(itemView);
    if (moduleBean != null && moduleBean.getChild() != null) {
      // Set once here, so the title's total stays at the initial number of children.
      childCount = moduleBean.getChild().size();
    }
    if (moduleBean != null && moduleBean.getChild() != null) {
      photoViews = new LinkedList<>();
      for (int i = 0; i < moduleBean.getChild().size(); i++) {
        // For example, typeId 7 and the third child give 702, which onActivityResult matches
        // against request codes 7020 and 7021.
        ExpansionPhotoView photoView = new ExpansionPhotoView(getContext(), typeId * 100 + i,
            supplierType, supplierId, inspecting, false,
            moduleBean.getChild().get(i));
        // Photo changes reach onCountChanged, which refreshes the title.
        photoView.getTakePhotoView().setOnPhotoChangeListener(this);
        photoViews.add(photoView);
        if(i==0){
          photoView.expand();
        }
        addContentView(photoView);
      }
    }
    refreshTitle();
  }

  /**
   * Builds the same list as buildBeans but passes true to collectBean.
   */
  public List<VisitModule.VisitModuleBean> collectChildBeans() {
    List<VisitModule.VisitModuleBean> visitModuleBeans = new LinkedList<>();
    moduleBean.getChild().clear();
    for (ExpansionPhotoView view : photoViews) {
      moduleBean.getChild().add(view.collectBean(true));
    }
    visitModuleBeans.add(moduleBean);
    return visitModuleBeans;
  }

  @Override public void onTextChanged(RecordItem recordItem, CharSequence s, int start, int
      before, int count) {

  }

  /**
   * Records the uploaded URL under the file key in every section whose photo list contains that
   * key; a key found nowhere changes nothing.
   */
  public void updatePhotoUrl(String fileKey, String netUrl) {
    for (int i = 0; i < photoViews.size(); i++) {
      for (String fileKeyIter : photoViews.get(i).getTakePhotoView().getPhotoFileKeyList()) {
        if (fileKeyIter.equals(fileKey)) {
          photoViews.get(i).getTakePhotoView().getPhotoNetUrlMap().put(fileKey, netUrl);
        }
      }
    }
  }

  public void refreshTitle() {
    // Counts categories that have at least one photo, not photos. For example, three categories
    // holding 2, 0 and 5 photos give 2 out of 3.
    int photoNum = 0;
    for (int i = 0; i < photoViews.size(); i++) {
      if (photoViews.get(i).getTakePhotoView().getPhotoFileKeyList().size() > 0) {
        photoNum += 1;
      }
    }
    itemView.setLeftText(typeId, String.format("物料进店  " +
        "(已拍%d类/共%d类)", photoNum, childCount));
  }

  @Override public void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    moduleBean = getArguments().getParcelable("moduleBean");
    inspecting = getArguments().getInt("inspecting");
  }

  @Override
  public void onActivityResult(int requestCode, int resultCode, Intent data) {
    super.onActivityResult(requestCode, resultCode, data);
    if (resultCode != Activity.RESULT_OK) return;
    for (int i = 0; i < photoViews.size(); i++) {
      // each photo view owns the request codes base * 10 and base * 10 + 1
      if ((typeId * 100 + i) * 10 == requestCode || (typeId * 100 + i) * 10 + 1 ==
          requestCode) {
        final TakePhotoView takePhotoView = photoViews.get(i).getTakePhotoView();
        if (requestCode == takePhotoView.getPhotoTaker().getAlbumRequestCode()) {
          takePhotoView.getPhotoTaker().setOriginFilePath("");
        }
        // Compression runs off the UI thread, and the compressed file key is added in onPostWork.
        new BaseAsyncTask<Void, Void, Boolean>(getActivity()) {

          @Override protected void onPostException(Exception e) {
            e.printStackTrace();
            Toasts.shortToast("图片处理失败，请重试");
          }

          @Override protected void onPostWork(Boolean aBoolean) {
            final String portrait = takePhotoView.getPhotoTaker().getCompressPhotoFileKey();
            takePhotoView.addPhoto(portrait);
          }

          @Override protected Boolean workInBackground(Void... voids) {
            // The Boolean result is not used, because onPostWork reads the compressed file key
            // from the photo taker itself.
            takePhotoView.getPhotoTaker().compressPhoto(VisitMaterialInToShopFragment.this.getActivity(), data);
            return null;
          }
        }.exec();
      }
    }
  }
}
