/*
 * Shows a supplier's header (name, id and logo) and a list of its points, and opens the add-point
 * and mark screens. onCreate reads the SupplierBasicInfo extra, fills the header, and then builds
 * PointManagePresenter. That presenter calls setPresenter, which starts the first loadPoints, and
 * results come back through showPoints or showError. Returning from either child screen reloads
 * the list through onActivityResult.
 */
package com.rallevex.bdtool.mvp.mainfunction.pointmanage;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;

import butterknife.BindView;
import butterknife.OnClick;

import com.rallevex.bdtool.R;
import com.rallevex.bdtool.base.BaseToolbarActivity;
import com.rallevex.bdtool.entity.SupplierBasicInfo;
import com.rallevex.bdtool.entity.pointmanage.PointInfo;
import com.rallevex.bdtool.utils.Utils;
import com.rallevex.bdtool.view.PointItemView;
import com.squareup.picasso.Picasso;
import com.pelbeza.commons.tools.Util;

import java.util.ArrayList;
import java.util.List;

public class PointManageActivity extends BaseToolbarActivity implements PointManageContract.View,
    PointItemView.OncheckChangeListener {

  @BindView(R.id.point_supplier_logo)
  ImageView pointSupplierLogo;
  @BindView(R.id.point_supplier_name)
  TextView pointSupplierName;
  @BindView(R.id.point_supplier_id)
  TextView pointSupplierId;
  @BindView(R.id.point_layout)
  LinearLayout pointLayout;
  @BindView(R.id.point_manage_add)
  Button pointManageAdd;
  @BindView(R.id.point_manage_mark)
  Button pointManageMark;
  @BindView(R.id.item_no_data_layout)
  LinearLayout itemNoDataLayout;

  /**
   * Read from the "basicInfo" extra that createIntent stores. If it is missing, onCreate returns
   * early, no presenter is created and no load happens.
   */
  private SupplierBasicInfo supplierInfo;
  /**
   * Item views for the current list, rebuilt on each showPoints in the same order as pointLayout's
   * children.
   */
  List<PointItemView> pointViews = new ArrayList<>();
  /**
   * The last list received. The mark button casts it to ArrayList, so it must hold an ArrayList or
   * null.
   */
  List<PointInfo> points;
  PointManageContract.Presenter presenter;

  public static Intent createIntent(Activity activity, SupplierBasicInfo info) {
    Intent intent = new Intent(activity, PointManageActivity.class);
    intent.putExtra("basicInfo", info);
    return intent;
  }

  @Override
  protected int contentView() {
    return R.layout.activity_pointmanage;
  }

  @Override
  public void showPoints(List<PointInfo> points) {
    this.points = points;
    // The empty-state layout is shown only when the list is empty.
    if (Util.isEmpty(points)) {
      itemNoDataLayout.setVisibility(View.VISIBLE);
    } else {
      itemNoDataLayout.setVisibility(View.GONE);
    }
    // Both are cleared before rebuilding, so a reload replaces the list instead of appending to
    // it.
    pointViews.clear();
    pointLayout.removeAllViews();
    for (PointInfo info : this.points) {
      // Each item gets its PointInfo, the constant 1, the supplier, and this activity as its check
      // listener.
      PointItemView itemView = new PointItemView(this, info, 1, supplierInfo, this);
      pointViews.add(itemView);
      pointLayout.addView(itemView);
    }
  }

  @Override
  public void showError(String message) {
    // Any load failure shows the empty layout and then closes the screen. The message is ignored.
    itemNoDataLayout.setVisibility(View.VISIBLE);
    this.finish();
  }

  @Override
  public void setPresenter(@NonNull PointManageContract.Presenter presenter) {
    this.presenter = presenter;
    // This starts the first load and reads supplierInfo. It therefore depends on onCreate having
    // set supplierInfo, which holds because the presenter is constructed at the end of onCreate.
    presenter.loadPoints(supplierInfo.getSupplierId());
  }

  @Override
  public void onCheckChanged(int position, boolean isChecked) {
  }

  @Override
  protected void onActivityResult(int requestCode, int resultCode, Intent data) {
    super.onActivityResult(requestCode, resultCode, data);
    // presenter is null when onCreate returned early. Otherwise the list reloads for every request
    // and result code, including a cancelled result.
    if (presenter != null) {
      presenter.loadPoints(supplierInfo.getSupplierId());
    }
  }

  @Override
  protected void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    setTitle(R.string.point_manage_title);
    supplierInfo = getIntentExtras().getParcelable("basicInfo");
    if (supplierInfo == null) {
      return;
    }
    pointSupplierName.setText(supplierInfo.getSupplierName());
    pointSupplierId.setText("商户ID: " + supplierInfo.getSupplierId());
    int placeHolderId;
    // The same placeholder serves while the logo loads and when it fails.
    if (supplierInfo.isLogisticalShop()) {
      placeHolderId = R.mipmap.ic_shop_logo;
    } else {
      placeHolderId = R.mipmap.ic_home_logo;
    }
    // The thumbnail suffix is built from the s45 dimension in pixels and appended to the logo URL.
    int imgHeight = getResources().getDimensionPixelOffset(R.dimen.s45);
    Picasso.get()
        .load(supplierInfo.getSupplierLogo() + Utils.buildThumbnailUrl(imgHeight))
        .placeholder(placeHolderId)
        .error(placeHolderId)
        .into(pointSupplierLogo);
    // No reference is kept here, because the presenter's constructor calls setPresenter, which
    // stores it.
    new PointManagePresenter(this, this);
  }

  @OnClick({R.id.point_manage_add, R.id.point_manage_mark})
  public void onViewClicked(View view) {
    switch (view.getId()) {
      case R.id.point_manage_add:
        // Codes 101 and 100 lead to the same reload, since onActivityResult does not check
        // requestCode.
        startActivityForResult(AddPointActivity.createIntent(this, supplierInfo), 101);
        break;
      case R.id.point_manage_mark:
        startActivityForResult(PointMarkActivity
            .createIntent(this, (ArrayList<PointInfo>) points, supplierInfo), 100);
        overridePendingTransition(R.anim.slide_in_from_bottom, R.anim.stay);
        break;
    }
  }
}
