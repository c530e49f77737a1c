/*
 * Shows a brand card and a main account card so the user can submit a request binding the two, and
 * opens the submission history. onCreate reads the action code and both parcelable beans from the
 * intent extras, inflates one card for each, and orders and styles the cards by action. It then
 * fills in names and IDs and starts loading the account's licence image. The licence URL returned
 * by that request is stored in licenceUrl and later sent by submitBinding; a submit made before
 * the URL arrives sends the initial empty value.
 */
package com.rallevex.bdtool.mvp.maincustomer.brand;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.velvafen.mobile.library.pojo.ResponseBody;
import com.rallevex.bdtool.R;
import com.rallevex.bdtool.base.BaseToolbarActivity;
import com.rallevex.bdtool.entity.ckanka.BrandInfoBean;
import com.rallevex.bdtool.entity.ckanka.MainAccountInfoBean;
import com.rallevex.bdtool.http.BdApi;
import com.rallevex.bdtool.http.RestClientV1;
import com.rallevex.bdtool.http.callback.BdCallback;
import com.rallevex.bdtool.utils.DialogUtils;
import com.rallevex.bdtool.utils.Utils;
import com.pelbeza.commons.tools.Util;

public class BindBrandAndMainAccountActivity extends BaseToolbarActivity {

    @BindView(R.id.ll_bind_brand_main_layout)
    LinearLayout llBindBrandMainLayout;
    @BindView(R.id.bt_bind_brand_main_submit)
    Button btBindBrandMainSubmit;
    /**
     * These card views carry no binding annotations; onCreate looks them up inside the two
     * inflated item layouts.
     */
    TextView tvBrandName;
    TextView tvBrandId;
    TextView tvMainName;
    TextView tvMainId;
    TextView tvBrandTitle;
    TextView tvMainTitle;
    TextView tvBrandTag;
    TextView tvMainTag;
    ImageView ivMainLicence;

    /**
     * Filled by the licence request in onCreate; submitBinding maps a null here to an empty
     * string.
     */
    private String licenceUrl="";
    /**
     * Read from the extras in onCreate; it decides the card order and which ID the history screen
     * is opened with.
     */
    private int action;

    public static Intent createIntent(Activity activity, int action, BrandInfoBean brand, MainAccountInfoBean maic) {
        Intent intent = new Intent(activity, BindBrandAndMainAccountActivity.class);
        intent.putExtra("action", action);
        intent.putExtra("brand", brand);
        intent.putExtra("mainaccount", maic);
        return intent;
    }

    @Override
    protected int contentView() {
        return R.layout.activity_bind_brand_mainaccount;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // getInt returns 0 when the extra is absent, and 0 takes the non-1 branch below.
        action = getIntentExtras().getInt("action");
        BrandInfoBean brandInfo = getIntentExtras().getParcelable("brand");
        MainAccountInfoBean maic = getIntentExtras().getParcelable("mainaccount");
        //blank view
        View spaceView = new View(this);
        // Builds a full-width strip 8dp tall in the divider color, placed between the two cards.
        spaceView.setLayoutParams(new ViewGroup.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT,
                Util.dip2px(this, 8)));
        spaceView.setBackgroundColor(getResources().getColor(R.color.c_eeeeee));

        //brand
        View brandView = getLayoutInflater().inflate(R.layout.item_brand_bind_layout, null);
        // The card is inflated with a null parent, so layout attributes on the item's root are not
        // applied.
        tvBrandTitle = brandView.findViewById(R.id.ll_bind_brand_main_brand_title);
        tvBrandName = brandView.findViewById(R.id.ll_bind_brand_main_brand_name);
        tvBrandTag = brandView.findViewById(R.id.ll_bind_brand_main_brand_tag);
        tvBrandId = brandView.findViewById(R.id.ll_bind_brand_main_brand_id);

        //mainaccount
        View maView = getLayoutInflater().inflate(R.layout.item_mainaccount_bind_layout,null);
        tvMainTitle = maView.findViewById(R.id.ll_bind_brand_main_main_title);
        tvMainName = maView.findViewById(R.id.ll_bind_brand_main_main_name);
        tvMainId = maView.findViewById(R.id.ll_bind_brand_main_main_id);
        tvMainTag = maView.findViewById(R.id.ll_bind_brand_main_main_tag);
        ivMainLicence = maView.findViewById(R.id.ll_bind_brand_main_main_licence);

        //1:品牌关联主账号，其他:主账号绑定品牌
        if(action==1){
            setTitle("添加主账号");
            // The first card added sits on top: for action 1 the brand leads, its tag gets the
            // rounded colored style, and the main account's tag is hidden.
            llBindBrandMainLayout.addView(brandView);
            llBindBrandMainLayout.addView(spaceView);
            llBindBrandMainLayout.addView(maView);
            tvBrandTitle.setVisibility(View.GONE);
            Utils.applyTextColorRounded(tvBrandTag, 2.1310342E09F);
            tvMainTag.setVisibility(View.GONE);
        }else{
            setTitle("关联品牌");
            // Mirror of the branch above: the main account leads, and only its tag is styled.
            llBindBrandMainLayout.addView(maView);
            llBindBrandMainLayout.addView(spaceView);
            llBindBrandMainLayout.addView(brandView);
            ButterKnife.bind(llBindBrandMainLayout);
            tvMainTitle.setVisibility(View.GONE);
            tvBrandTag.setVisibility(View.GONE);
            Utils.applyTextColorRounded(tvMainTag, 2.1310342E09F);
        }

        //brand
        tvBrandName.setText(brandInfo.getBrand());
        // Names and IDs are filled in the same way for both actions; only the order, titles and
        // tags differ.
        tvBrandId.setText("ID: " + brandInfo.getId());
        //mainaccount
        tvMainName.setText(maic.getEnterpriseName());
        tvMainId.setText("ID: " + maic.getEnterpriseId());

        // Fetched asynchronously by enterprise ID. On business success the returned content is
        // kept as licenceUrl for submission and also loaded into the licence image.
        BdApi.getRestClientV1().getMerchantLicense(maic.getEnterpriseId()).enqueue(new BdCallback() {
            @Override
            protected void onBusinessSuccess(ResponseBody body) {
                licenceUrl = body.getContent();
                Utils.loadImageDefault(ivMainLicence,licenceUrl,null);
            }
        });

        // The lambdas capture the two beans, so submit and history use the values read from this
        // launch's intent.
        btBindBrandMainSubmit.setOnClickListener(view->
                submitBinding(brandInfo,maic,view));
        addActionBarText("提交历史",view ->
                openAuditHistory(brandInfo,maic,view));
    }

    private void submitBinding(BrandInfoBean brandInfo, MainAccountInfoBean maic, View view) {
        RestClientV1 restClient = BdApi.getRestClientV1();
        // Sends brand id and name with enterprise id and name; on success a tips dialog is shown,
        // and confirming it closes this screen.
        restClient.submitOpenBrandMerchantAudit(brandInfo.getId(),
                brandInfo.getBrand(),
                maic.getEnterpriseId(),
                maic.getEnterpriseName(),
                licenceUrl == null ? "" : licenceUrl)
                .enqueue(new BdCallback(getActivity(), true) {
                    @Override
                    protected void onBusinessSuccess(ResponseBody body) {
                        DialogUtils.showSimpleTipsDialog(
                                getActivity(),
                                R.mipmap.icon_pass, "您已提交成功", "确认",
                                view -> onConfirm(view ));
                    }

                    private void onConfirm(View view ) {
                        BindBrandAndMainAccountActivity.this.finish();
                    }
                });
    }

    private void openAuditHistory(BrandInfoBean brandInfo, MainAccountInfoBean maic, View view) {
        // The history screen is opened with the brand ID when action is 1 and with the enterprise
        // ID otherwise, and it receives the same action code.
        startActivity(BrandAuditHistoryActivity.createIntent(this,action, action==1?brandInfo.getId():maic.getEnterpriseId()));
    }
}
