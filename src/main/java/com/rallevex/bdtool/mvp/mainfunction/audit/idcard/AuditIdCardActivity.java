/*
 * Shows the identity-card details of one supplier verification and lets the user pass or refuse
 * it. onCreate builds an AuditIdCardPresenter, which registers itself back through setPresenter,
 * then asks it to fetch the data; the presenter answers with showIdCardInfo or closePage. Passing
 * returns a VerifyInfo to the caller at once, while refusing goes through the refuse-reason screen
 * and relays its result. The fetch, the pass result and the refuse request all use the
 * verification id read from the launch intent.
 */
package com.rallevex.bdtool.mvp.mainfunction.audit.idcard;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;

import butterknife.BindView;
import butterknife.OnClick;

import com.rallevex.bdtool.R;
import com.rallevex.bdtool.base.BaseToolbarActivity;
import com.rallevex.bdtool.entity.IdCardInfo;
import com.rallevex.bdtool.entity.VerifyInfo;
import com.rallevex.bdtool.mvp.mainfunction.audit.refusereason.AuditRefuseReasonListActivity;
import com.rallevex.bdtool.mvp.photo.CheckPhotoActivity;
import com.squareup.picasso.Callback;
import com.squareup.picasso.Picasso;

public class AuditIdCardActivity extends BaseToolbarActivity implements AuditIdCardContract.View {

    /**
     * Request code for the refuse-reason screen; onActivityResult acts only on this code.
     */
    private static final int REQ_AUDIT_REFUSE = 31;

    @BindView(R.id.tv_key_supplier_prompt)
    TextView keySupplierPromptTv;
    @BindView(R.id.tv_id_card_num)
    TextView idCardNumTv;
    @BindView(R.id.tv_id_card_validity)
    TextView idCardValidity;
    @BindView(R.id.tv_bd_name)
    TextView bdNameTv;
    @BindView(R.id.tv_boss_with_shop_img_prompt)
    TextView bossWithShopImgPromptTv;
    @BindView(R.id.iv_boss_with_shop_img)
    ImageView bossWithShopImgIv;
    @BindView(R.id.tv_id_card_front_img_prompt)
    TextView idCardFrontImgPromptTv;
    @BindView(R.id.iv_id_card_front_img)
    ImageView idCardFrontImgIv;
    @BindView(R.id.tv_id_card_back_img_prompt)
    TextView idCardBackImgPromptTv;
    @BindView(R.id.iv_id_card_back_img)
    ImageView idCardBackImgIv;
    @BindView(R.id.tv_id_card_with_face_img_prompt)
    TextView idCardWithFaceImgPromptTv;
    @BindView(R.id.iv_id_card_with_face_img)
    ImageView idCardWithFaceImgIv;

    @BindView(R.id.tv_audit_pass)
    TextView auditPassTv;

    @BindView(R.id.ll_audit_commit)
    LinearLayout auditCommitLl;


    /**
     * Read once in onCreate from the launch extras; Bundle.getLong yields 0 when the key is
     * absent.
     */
    private long verifyId;

    /**
     * Assigned through setPresenter, which the presenter's constructor calls, not directly in
     * onCreate.
     */
    private AuditIdCardContract.Presenter presenter;

    /**
     * Builds the launch intent; the id travels under the same key that onCreate reads back.
     */
    public static Intent newIntent(Activity activity, long verifyId) {
        Intent intent = new Intent(activity, AuditIdCardActivity.class);
        intent.putExtra("extra_verify_id", verifyId);
        return intent;
    }

    @Override
    protected int contentView() {
        return R.layout.activity_audit_id_card;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setTitle(R.string.audit_id);

        verifyId = getIntentExtras().getLong("extra_verify_id");
        // The constructor calls setPresenter on this view, so presenter is non-null by the time
        // fetchIdCardInfo is called below.
        new AuditIdCardPresenter(this, verifyId, this);

        // Progress stays visible until showIdCardInfo switches to content; on failure the page
        // closes instead.
        progressOperation().showProgress();
        presenter.fetchIdCardInfo();
    }

    @Override
    public void showIdCardInfo(IdCardInfo idCardInfo) {
        progressOperation().showContent();
        // Only a value of 1 shows the key-supplier prompt; any other value hides it.
        if (idCardInfo.getIsKeySupplier() == 1) {
            keySupplierPromptTv.setVisibility(View.VISIBLE);
        } else {
            keySupplierPromptTv.setVisibility(View.GONE);
        }
        // With status 1 the pass button is enabled; for any other status the commit bar is hidden
        // instead.
        if (idCardInfo.getVerifyStatus() == 1) {
            auditPassTv.setEnabled(true);
        } else {
            auditCommitLl.setVisibility(View.GONE);
        }
        idCardNumTv.setText(idCardInfo.getIdCardNum());
        idCardValidity.setText(idCardInfo.getIdCardValidity());
        bdNameTv.setText(idCardInfo.getBdName());

        Picasso picasso = Picasso.get();
        // Each of the four photos follows the same rule: a non-empty URL is loaded with loading
        // and failure placeholders, and an empty or null URL hides both the image and its prompt
        // text.
        if (!TextUtils.isEmpty(idCardInfo.getBossPhoto())) {
            picasso.load(idCardInfo.getBossPhoto()).error(R.mipmap.ic_photo_load_failed).placeholder(R.mipmap.ic_photo_loading).into(bossWithShopImgIv, new MyCallBack(bossWithShopImgIv, idCardInfo.getBossPhoto()));
        } else {
            bossWithShopImgPromptTv.setVisibility(View.GONE);
            bossWithShopImgIv.setVisibility(View.GONE);
        }

        if (!TextUtils.isEmpty(idCardInfo.getPositivePhoto())) {
            picasso.load(idCardInfo.getPositivePhoto()).error(R.mipmap.ic_photo_load_failed).placeholder(R.mipmap.ic_photo_loading).into(idCardFrontImgIv, new MyCallBack(idCardFrontImgIv, idCardInfo.getPositivePhoto()));
        } else {
            idCardFrontImgIv.setVisibility(View.GONE);
            idCardFrontImgPromptTv.setVisibility(View.GONE);
        }

        if (!TextUtils.isEmpty(idCardInfo.getOppositePhoto())) {
            picasso.load(idCardInfo.getOppositePhoto()).error(R.mipmap.ic_photo_load_failed).placeholder(R.mipmap.ic_photo_loading).into(idCardBackImgIv, new MyCallBack(idCardBackImgIv, idCardInfo.getOppositePhoto()));
        } else {
            idCardBackImgPromptTv.setVisibility(View.GONE);
            idCardBackImgIv.setVisibility(View.GONE);
        }

        if (!TextUtils.isEmpty(idCardInfo.getHandPhoto())) {
            picasso.load(idCardInfo.getHandPhoto()).error(R.mipmap.ic_photo_load_failed).placeholder(R.mipmap.ic_photo_loading).into(idCardWithFaceImgIv, new MyCallBack(idCardWithFaceImgIv, idCardInfo.getHandPhoto()));
        } else {
            idCardWithFaceImgPromptTv.setVisibility(View.GONE);
            idCardWithFaceImgIv.setVisibility(View.GONE);
        }
    }

    @Override
    public void setPresenter(@NonNull AuditIdCardContract.Presenter presenter) {
        this.presenter = presenter;
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // A confirmed refusal is forwarded with the refuse screen's data unchanged and this page
        // closes; cancelled or other results leave the page open.
        if (requestCode == REQ_AUDIT_REFUSE && resultCode == RESULT_OK) {
            setResult(RESULT_OK, data);
            finish();
        }
    }

    @OnClick(R.id.tv_audit_pass)
    void onClickAuditPass() {
        // Passing needs no further screen: the result carries a VerifyInfo for this verifyId with
        // fixed values, under the key extra_verify_info.
        VerifyInfo verifyInfo = new VerifyInfo(verifyId, 1, -1, "", "", 2);
        Intent intent = new Intent();
        intent.putExtra("extra_verify_info", verifyInfo);
        setResult(RESULT_OK, intent);
        finish();
    }

    @OnClick(R.id.tv_audit_refuse)
    void onClickAuditRefuse() {
        // The refuse screen receives this verifyId and 1; its OK result comes back through
        // onActivityResult.
        startActivityForResult(AuditRefuseReasonListActivity.createIntent(this, verifyId, 1), REQ_AUDIT_REFUSE);
    }

    @Override
    public void closePage() {
        finish();
    }

    /**
     * Picasso callback that makes an image open the full photo viewer, but only after that image
     * has loaded.
     */
    private class MyCallBack implements Callback {
        private View view;
        private String url;

        public MyCallBack(View view, String url) {
            this.view = view;
            this.url = url;
        }

        @Override
        public void onSuccess() {
            // Registered only on success, so an image showing the failure placeholder stays
            // non-clickable.
            view.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    startActivity(CheckPhotoActivity.createViewIntent(AuditIdCardActivity.this, url, false));
                }
            });
        }

        /**
         * On failure Picasso shows the error drawable and no click listener is attached.
         */
        @Override
        public void onError(Exception e) {
        }
    }
}
