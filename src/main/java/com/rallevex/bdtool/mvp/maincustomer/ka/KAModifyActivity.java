/*
 * Lets the user review a supplier's KA brand binding, optionally pick another brand and attach a
 * brand-auth photo, then submit the binding and return the resulting brand to the caller. onCreate
 * reads the brand and supplier extras and requests the supplier's binding status. The first record
 * of that response becomes supplierBrand, and bindSupplierInfo fills the views and builds the
 * TakePhotoView. Submitting either posts right away with no photos or first uploads the locally
 * cached photos and posts their URLs. onActivityResult routes camera and album results into photo
 * compression and search results into brandBean, which, when set, overrides the brand taken from
 * supplierBrand.
 */
package com.rallevex.bdtool.mvp.maincustomer.ka;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.velvafen.mobile.library.pojo.ResponseBody;
import com.rallevex.bdtool.BdApplication;
import com.rallevex.bdtool.R;
import com.rallevex.bdtool.base.BaseToolbarActivity;
import com.rallevex.bdtool.entity.BrandBean;
import com.rallevex.bdtool.entity.SupplierBrandBean;
import com.rallevex.bdtool.entity.SupplierInfoBean;
import com.rallevex.bdtool.http.BdApi;
import com.rallevex.bdtool.http.callback.BdCallback;
import com.rallevex.bdtool.mvp.photo.CheckPhotoActivity;
import com.rallevex.bdtool.utils.DialogUtils;
import com.rallevex.bdtool.utils.UploadPhotoTask;
import com.rallevex.bdtool.utils.Utils;
import com.rallevex.bdtool.view.TakePhotoView;
import com.pelbeza.commons.tools.BaseAsyncTask;
import com.pelbeza.commons.tools.Toasts;
import com.pelbeza.commons.tools.Util;

import java.util.Arrays;
import java.util.LinkedList;
import java.util.List;

public class KAModifyActivity extends BaseToolbarActivity implements TakePhotoView.onPhotoChangeListener {
  @Override
  protected int contentView() {
    return R.layout.activity_kamodify;
  }

  /**
   * Builds the launch intent; brand may be null, in which case the brand id and name come from the
   * loaded supplierBrand instead.
   */
  public static Intent createIntent(Activity activity, BrandBean brand, SupplierInfoBean supplier) {
    Intent intent = new Intent(activity, KAModifyActivity.class);
    intent.putExtra("brandbean", brand);
    intent.putExtra("supplier", supplier);
    return intent;
  }

  @BindView(R.id.brand_supplier_name)
  TextView brandSupplierName;
  @BindView(R.id.iv_brand_call_icon)
  ImageView ivBrandCallIcon;
  @BindView(R.id.brand_supplier_id)
  TextView brandSupplierId;
  @BindView(R.id.brand_supplier_distance)
  TextView brandSupplierDistance;
  @BindView(R.id.tv_brand_tag)
  TextView tvBrandTag;
  @BindView(R.id.tv_brand_modify_tv)
  TextView tvBrandModifyTv;
  @BindView(R.id.tv_brand_door_see)
  TextView tvBrandDoorSee;
  @BindView(R.id.tv_brand_license_see)
  TextView tvBrandLicenseSee;
  @BindView(R.id.tv_brand_auth_see)
  TextView tvBrandAuthSee;
  @BindView(R.id.ll_brand_photo_layout)
  LinearLayout llBrandPhotoLayout;
  @BindView(R.id.bt_brand_submit)
  Button btBrandSubmit;
  @BindView(R.id.tv_brand_refuse_title)
  TextView tvBrandRefuseTitle;
  @BindView(R.id.tv_brand_refuse_content)
  TextView tvBrandRefuseContent;

  /**
   * Brand chosen by the caller or by the search screen; when null, the server record in
   * supplierBrand supplies the brand.
   */
  private BrandBean brandBean;
  private SupplierInfoBean supplierInfo;
  /**
   * First record from the binding-status request; it stays null until that request succeeds, and
   * the call icon, the tag and submitBrand all read it.
   */
  private SupplierBrandBean supplierBrand;
  /**
   * Created in bindSupplierInfo rather than bound from the layout, so it is null until the status
   * request succeeds; onActivityResult checks for that.
   */
  TakePhotoView takePhotoView;

  private void callSupplier(View v) {
    DialogUtils.showBdCallDialog(this, supplierBrand.getSupplierPhone());
  }

  /**
   * Request code for KASearchActivity opened in pick mode; onActivityResult compares against it to
   * read the chosen brand.
   */
  public final int searchRequestCode = 5678;

  private void openSearch(View v) {
    // The true flag makes the search screen finish with the picked brand as its result instead of
    // opening another modify screen.
    Intent intent = KASearchActivity.createIntent(this, supplierInfo, true);
    startActivityForResult(intent, searchRequestCode);
  }

  @OnClick(R.id.bt_brand_submit)
  public void onSubmitClick(View view) {
    // With no photos the binding is posted straight away with an empty URL list.
    if (Util.isEmpty(takePhotoView.getPhotoFileKeyList())) {
      // 不上传照片
      submitBrand(Arrays.asList());
    } else {
      List<String> localPhotos = new LinkedList<>();
      for (String key : takePhotoView.getPhotoFileKeyList()) {
        // Photo keys refer to files in the app's disk cache, and the upload needs their absolute
        // paths, so each key is resolved to a file first.
        localPhotos.add(BdApplication.getInstance().getDiskCache().getFile(key).getAbsolutePath());
      }
      UploadPhotoTask task = new UploadPhotoTask(this, localPhotos, (success, photos) -> {
        onPhotosUploaded(success, photos);
      });
      task.exec();
    }
  }

  /**
   * Photos arrive as a raw list of UpPhotoBean; each bean's URL is collected in list order. If the
   * upload failed, nothing is submitted and the screen stays open.
   */
  private void onPhotosUploaded(boolean success, List photos) {
    if (success) {
      List<String> uploadUrls = new LinkedList<>();
      for (UploadPhotoTask.UpPhotoBean bean : (List<UploadPhotoTask.UpPhotoBean>) photos) {
        uploadUrls.add(bean.getUrl());
      }
      submitBrand(uploadUrls);
    }
  }

  private void openPhoto(String url, View v) {
    Intent intent = CheckPhotoActivity.createViewIntent(this, url, false);
    startActivity(intent);
  }

  /**
   * A missing URL shows "无" in grey with no click action; otherwise the text reads "查看" in blue
   * and opens the photo viewer. Setting the listener to null in the empty case removes any handler
   * left from an earlier bind.
   */
  private void bindPhotoLink(TextView tv, String url) {
    if (TextUtils.isEmpty(url)) {
      tv.setText("无");
      tv.setOnClickListener(null);
      tv.setTextColor(getResources().getColor(R.color.c_666666));
    } else {
      tv.setText("查看");
      tv.setOnClickListener(v -> {
        openPhoto(url, v);
      });
      tv.setTextColor(getResources().getColor(R.color.c_6498fb));
    }
  }

  /**
   * The photo grid's height is recomputed whenever the number of photos changes, so the layout
   * fits the new count.
   */
  @Override
  public void onCountChanged(int newCount, int oldCount) {
    takePhotoView.updateRecyclerHeight();
  }

  public void loadSupplierBrand() {
    BdApi.getRestClientV1()
      .getSupplierBrandBindStatus(supplierInfo.getSupplierId())
      .enqueue(new BdCallback(this, true) {
        @Override
        protected void onBusinessSuccess(ResponseBody responseBody) {
          List<SupplierBrandBean> beans = responseBody.getContentAsList(SupplierBrandBean.class);
          // An empty or missing list leaves supplierBrand null and skips binding the views.
          if (!Util.isEmpty(beans)) {
            supplierBrand = beans.get(0);
            bindSupplierInfo();
          }
        }
      });
  }

  public void bindSupplierInfo() {
    brandSupplierName.setText(supplierBrand.getSupplierName());
    brandSupplierId.setText("商户ID:    " + supplierBrand.getSupplierId());
    ivBrandCallIcon.setOnClickListener(v -> {
      callSupplier(v);
    });
    brandSupplierDistance.setText(Utils.formatDistance(supplierInfo.getDistance()));
    // The tag shows the explicitly chosen brand when there is one, and otherwise the brand already
    // bound on the server.
    tvBrandTag.setText("KA品牌:    " + (brandBean == null ? supplierBrand.getBrandName() : brandBean.getBrandName()));
    tvBrandModifyTv.setOnClickListener(v -> {
      openSearch(v);
    });
    bindPhotoLink(tvBrandDoorSee, supplierBrand.getDoorHeadPhoto());
    bindPhotoLink(tvBrandLicenseSee, supplierBrand.getBusinessLicensePhoto());


    takePhotoView = new TakePhotoView(this, this, supplierBrand.getSupplierId(), 10,
      supplierInfo.getSupplierType());
    takePhotoView.setSelectMaterial(false);
    takePhotoView.setOnPhotoChangeListener(this);
    // The picker is added in code into the placeholder layout rather than declared in it.
    llBrandPhotoLayout.addView(takePhotoView);
    // State 1 makes the refuse title and content visible, with the server remark as content; other
    // states leave those views as the layout defines them.
    if (supplierBrand.getState() == 1) {
      tvBrandRefuseTitle.setVisibility(View.VISIBLE);
      tvBrandRefuseContent.setVisibility(View.VISIBLE);
      tvBrandRefuseContent.setText(supplierBrand.getRemark());
    }
    takePhotoView.setMaxPhotos(1, "当前不允上传");
    if (!TextUtils.isEmpty(supplierBrand.getBrandAuthPhoto())) {
      takePhotoView.addPhotoUrl(supplierBrand.getBrandAuthPhoto());
    }
    // Enabling comes last, once takePhotoView exists, because onSubmitClick reads it.
    btBrandSubmit.setEnabled(true);
  }

  public void submitBrand(List<String> uploadUrls) {
    // Brand id and name follow the same rule as the tag: brandBean when set, else supplierBrand.
    BdApi.getRestClientV1()
      .bindSupplierBrand(supplierBrand.getSupplierId(),
        brandBean == null ? supplierBrand.getBrandId() : brandBean.getBrandId(),
        brandBean == null ? supplierBrand.getBrandName() : brandBean.getBrandName(), uploadUrls)
      .enqueue(new BdCallback() {
        @Override
        protected void onBusinessSuccess(ResponseBody responseBody) {
          Intent intent = new Intent();
          // With no chosen brand, a BrandBean is rebuilt from the server record. In both branches
          // the status passed back is 0, and the caller receives the brand under "brand".
          if (brandBean == null) {
            BrandBean brand =
              new BrandBean(supplierBrand.getSupplierName(), supplierBrand.getBrandId(), supplierBrand.getBrandName(),
                supplierBrand.getType(), 0);
            intent.putExtra("brand", brand);
          } else {
            brandBean.setBrandStatus(0);
            intent.putExtra("brand", brandBean);
          }
          setResult(RESULT_OK, intent);
          finish();
        }
      });
  }

  @Override
  protected void onActivityResult(int requestCode, int resultCode, Intent data) {
    super.onActivityResult(requestCode, resultCode, data);
    // Cancelled or failed results are ignored for every request code.
    if (resultCode != RESULT_OK) {
      return;
    }
    // Results that arrive before the picker exists, or that carry neither the album nor the camera
    // code, fall here. Only the search code skips the failure toast, because it is handled further
    // down.
    if (takePhotoView == null || (requestCode != takePhotoView.getPhotoTaker()
      .getAlbumRequestCode() && requestCode != takePhotoView.getPhotoTaker().getCameraRequestCode())) {
      if (requestCode != searchRequestCode) {
        Toasts.shortToast("处理失败,请重新选择");
      }
    } else {
      if (requestCode == takePhotoView.getPhotoTaker().getAlbumRequestCode()) {
        takePhotoView.getPhotoTaker().setOriginFilePath("");
      }
      // Compression runs off the main thread. onPostWork then adds the compressed file's key to
      // the picker, and an exception shows a retry toast instead; the Boolean result is not read.
      new BaseAsyncTask<Void, Void, Boolean>(this) {
        @Override
        protected void onPostException(Exception e) {
          e.printStackTrace();
          Toasts.shortToast("图片处理失败，请重试");
        }

        @Override
        protected void onPostWork(Boolean result) {
          String photoKey = takePhotoView.getPhotoTaker().getCompressPhotoFileKey();
          takePhotoView.addPhoto(photoKey);
        }

        @Override
        protected Boolean workInBackground(Void... params) {
          takePhotoView.getPhotoTaker().compressPhoto(KAModifyActivity.this, data);
          return null;
        }
      }.exec();
    }

    // Runs after the branch above. For a search result the picked brand replaces brandBean, so
    // later submits use it, and the tag updates at once.
    if (requestCode == searchRequestCode) {
      brandBean = data.getParcelableExtra("brand");
      tvBrandTag.setText("KA品牌:    " + brandBean.getBrandName());
    }
  }

  @Override
  protected void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    // Both extras are read before loading because loadSupplierBrand needs the supplier id.
    brandBean = getIntentExtras().getParcelable("brandbean");
    supplierInfo = getIntentExtras().getParcelable("supplier");
    setTitle(R.string.brand_title);
    loadSupplierBrand();
  }
}
