/*
 * Shows one point's details for a supplier and lets the user open an editor for it. onCreate reads
 * the supplier info and point id from the intent; creating the presenter then triggers
 * setPresenter, which requests the detail. The result comes back through showPointDetail, which
 * fills the text fields, loads the picture and reveals the edit button. The edit button starts
 * PointDetailEditActivity for a result, and any RESULT_OK that comes back reloads the detail with
 * the same ids.
 */
package com.rallevex.bdtool.mvp.mainfunction.pointmanage;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;

import butterknife.BindView;
import butterknife.OnClick;

import com.rallevex.bdtool.R;
import com.rallevex.bdtool.base.BaseToolbarActivity;
import com.rallevex.bdtool.entity.SupplierBasicInfo;
import com.rallevex.bdtool.entity.pointmanage.PointDetailBean;
import com.rallevex.bdtool.mvp.photo.CheckPhotoActivity;
import com.squareup.picasso.Picasso;

public class PointDetailActivity extends BaseToolbarActivity implements PointDetailContract.View {

  @BindView(R.id.detail_point_position_tv)
  TextView detailPointPositionTv;
  @BindView(R.id.detail_stuff_type_tv)
  TextView detailStuffTypeTv;
  @BindView(R.id.detail_current_status_tv)
  TextView detailCurrentStatusTv;
  @BindView(R.id.detail_texture_require_tv)
  TextView detailTextureRequireTv;
  @BindView(R.id.detail_size_require_tv)
  TextView detailSizeRequireTv;
  @BindView(R.id.detail_available_count_tv)
  TextView detailAvailableCountTv;
  @BindView(R.id.detail_join_activity_tv)
  TextView detailJoinActivityTv;
  @BindView(R.id.detail_position_des_tv)
  TextView detailPositionDesTv;
  @BindView(R.id.point_detail_edit)
  Button pointDetailEdit;
  @BindView(R.id.detail_point_image)
  ImageView detailPointImage;
  @BindView(R.id.detail_supplier_name)
  TextView detailSupplierName;
  @BindView(R.id.detail_supplier_id)
  TextView detailSupplierId;
  /**
   * Read from the "basicInfo" extra; onCreate and setPresenter dereference it, so the intent must
   * carry it.
   */
  SupplierBasicInfo supplierInfo;
  int pointId;
  PointDetailContract.Presenter presenter;
  PointDetailBean pointDetail;

  public static Intent createIntent(Activity from, SupplierBasicInfo basicInfo, int pointId) {
    Intent t = new Intent(from, PointDetailActivity.class);
    t.putExtra("basicInfo", basicInfo);
    t.putExtra("pointId", pointId);
    return t;
  }

  @Override
  protected int contentView() {
    return R.layout.activity_point_detail;
  }

  @Override
  protected void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    setTitle(R.string.point_detail);
    supplierInfo = getIntentExtras().getParcelable("basicInfo");
    pointId = getIntentExtras().getInt("pointId");
    // Must come after supplierInfo and pointId are read, because setPresenter() uses both to request the
    // details.
    new PointDetailPresenter(this, this);
    detailSupplierName.setText("商户名称:  " + supplierInfo.getSupplierName());
    detailSupplierId.setText("商户ID:  " + supplierInfo.getSupplierId());
    // The edit button stays hidden until showPointDetail runs, so onViewClicked cannot hand the
    // editor a pointDetail that has not loaded yet.
    pointDetailEdit.setVisibility(View.GONE);
  }

  private void openPhotoPreview(PointDetailBean item, View v) {
    startActivity(CheckPhotoActivity.createViewIntent(this, item.getPointImg(), false));
  }

  /**
   * Replaces null or empty text with a fixed placeholder; e.g. a null activity name shows the
   * placeholder instead of a blank field.
   */
  public String emptyToDefault(String s) {
    return TextUtils.isEmpty(s) ? "无" : s;
  }

  @Override
  public void setPresenter(@NonNull PointDetailContract.Presenter presenter) {
    this.presenter = presenter;
    // Requests the detail as soon as the presenter is attached, so loading needs no separate call.
    presenter.getPointDetail(supplierInfo.getSupplierId(), pointId);
  }

  @Override
  public void showPointDetail(PointDetailBean detail) {
    pointDetailEdit.setVisibility(View.VISIBLE);
    pointDetail = detail;
    detailPointPositionTv.setText(emptyToDefault(detail.getPointPos()));
    detailStuffTypeTv.setText(emptyToDefault(detail.getStuffTypeName()));
    detailCurrentStatusTv.setText(emptyToDefault(detail.getPointStatus()));
    detailTextureRequireTv.setText(emptyToDefault(detail.getMaterialName()));
    // Built as width, "*", height and "cm"; e.g. 60 and 90 give "60*90cm". Unlike the other fields
    // it gets no placeholder, and getSize() is dereferenced directly.
    detailSizeRequireTv.setText(detail.getSize().getWidth() + "*" + detail.getSize().getHeight() + "cm");
    // Appending "" turns the amount into text before the empty check.
    detailAvailableCountTv.setText(emptyToDefault(detail.getInstallAmount() + ""));
    detailJoinActivityTv.setText(emptyToDefault(detail.getActivityName()));
    detailPositionDesTv.setText(emptyToDefault(detail.getPointDec()));
    // If building the Picasso request throws, the catch sets the logo directly and skips the
    // listener below, so the image then opens no preview. Load failures after that show the error
    // image instead.
    try {
      Picasso.get().load(detail.getPointImg())
          .placeholder(R.mipmap.ic_home_logo)
          .error(R.mipmap.ic_home_logo).into(detailPointImage);
      // Tapping the image opens the same picture URL in CheckPhotoActivity.
      detailPointImage.setOnClickListener((v) -> {
        openPhotoPreview(detail, v);
      });
    } catch (Exception e) {
      detailPointImage.setImageDrawable(getResources().getDrawable(R.mipmap.ic_home_logo));
    }
  }

  @Override
  protected void onActivityResult(int requestCode, int resultCode, Intent data) {
    super.onActivityResult(requestCode, resultCode, data);
    // The request code is not checked, so any child returning RESULT_OK triggers a reload; the
    // only one started here uses 100.
    if (resultCode == RESULT_OK) {
      presenter.getPointDetail(supplierInfo.getSupplierId(), pointId);
    }
  }

  @OnClick(R.id.point_detail_edit)
  public void onViewClicked() {
    // Passes the loaded detail along with the supplier info and point id.
    Intent intent = PointDetailEditActivity.createIntent(this, supplierInfo, pointId, pointDetail);
    startActivityForResult(intent, 100);
  }

}
