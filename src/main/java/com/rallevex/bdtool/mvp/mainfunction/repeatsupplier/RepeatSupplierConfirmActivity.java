/*
 * Lets a user review a supplier flagged as a possible duplicate and decide whether to claim the
 * commission on it. The SupplierInfoBean arrives in the launch intent. onCreate places one
 * CustomerBasicInfoFragment for the supplier itself and, through addRepeatSupplierFragments, one
 * for each id in its comma-separated repeat-supplier list. Declining sends a confirmation request
 * from a dialog and closes the screen on success. Claiming opens RepeatSupplierActivity for a
 * result and closes this screen when that one returns RESULT_OK.
 */
package com.rallevex.bdtool.mvp.mainfunction.repeatsupplier;

import android.app.Activity;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;

import butterknife.BindView;
import butterknife.OnClick;

import com.velvafen.mobile.library.pojo.ResponseBody;
import com.rallevex.bdtool.R;
import com.rallevex.bdtool.base.BaseToolbarActivity;
import com.rallevex.bdtool.entity.SupplierInfoBean;
import com.rallevex.bdtool.flutter.repeatsupplier.RepeatSupplierActivity;
import com.rallevex.bdtool.http.BdApi;
import com.rallevex.bdtool.http.callback.BdCallback;
import com.rallevex.bdtool.mvp.maincustomer.customermodule.CustomerBasicInfoFragment;
import com.rallevex.bdtool.utils.DialogUtils;
import com.pelbeza.commons.tools.Toasts;

//重复商户
public class RepeatSupplierConfirmActivity extends BaseToolbarActivity {

    @BindView(R.id.ll_confirm_supplier_info)
    LinearLayout llConfirmSupplierInfo;
    @BindView(R.id.ll_repeat_supplier_info)
    LinearLayout llRepeatSupplierInfo;
    @BindView(R.id.tv_no_gettipping)
    TextView tvNoGettipping;
    @BindView(R.id.tv_yes_gettipping)
    TextView tvYesGettipping;

    /**
     * Read from the intent in onCreate before any fragment is created, and used later by both
     * click paths.
     */
    public SupplierInfoBean supplierInfo;
    /**
     * On recreation this is recovered with findFragmentById rather than built again.
     */
    CustomerBasicInfoFragment basicInfoFragment;
    FragmentManager fragmentManager;

    @Override
    protected int contentView() {
        return R.layout.activity_repeat_confirm;
    }

    /**
     * The bean travels as a Parcelable extra under "supplierInfoBean", the same key onCreate reads
     * back.
     */
    public static Intent createIntent(Activity activity,SupplierInfoBean supplierInfoBean){
        Intent intent = new Intent(activity,RepeatSupplierConfirmActivity.class);
        intent.putExtra("supplierInfoBean",supplierInfoBean);
        return intent;
    }

    public void addRepeatSupplierFragments(){
        // Ids are split on commas, so "12,34" yields fragments for 12 and then 34. Each piece must
        // parse as a long, otherwise Long.parseLong throws NumberFormatException.
        String[] supplierArray = supplierInfo.getRepeatSupplierIds().split(",");
        for (int i = 0;i<supplierArray.length;i++){
            CustomerBasicInfoFragment basicInfoFragment = CustomerBasicInfoFragment.newInstance(1,1,0L,Long.parseLong(supplierArray[i]),1L);
            // Each fragment gets its own transaction that is committed immediately, so the
            // fragments are stacked into ll_repeat_supplier_info in list order.
            FragmentTransaction fragmentTransaction = fragmentManager.beginTransaction();
            fragmentTransaction.add(R.id.ll_repeat_supplier_info, basicInfoFragment);
            fragmentTransaction.commitNowAllowingStateLoss();
        }
    }


    @Override protected void onActivityResult(int requestCode, int resultCode,
                                              @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // 1001 is the request code used when RepeatSupplierActivity is opened below. Only a
        // RESULT_OK from that screen closes this one, and any other result leaves it open.
        if (requestCode==1001&&resultCode==RESULT_OK){
            finish();
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setTitle("疑似商户确认");
        supplierInfo = getIntentExtras().getParcelable("supplierInfoBean");
        fragmentManager = getSupportFragmentManager();
        // Fragments are added only on first creation. After recreation the FragmentManager
        // restores them itself, and adding them again would duplicate every card.
        if (savedInstanceState == null) {
        basicInfoFragment = CustomerBasicInfoFragment.newInstance(1,1,0L, supplierInfo.getSupplierId(),1L);
        FragmentTransaction fragmentTransaction = fragmentManager.beginTransaction();
        fragmentTransaction.add(R.id.ll_confirm_supplier_info, basicInfoFragment);
        fragmentTransaction.commitNowAllowingStateLoss();
        addRepeatSupplierFragments();
        } else {
            // Only the main fragment is looked up again. The restored repeat-supplier fragments
            // are not held in any field.
            basicInfoFragment = (CustomerBasicInfoFragment) fragmentManager.findFragmentById(R.id.ll_confirm_supplier_info);
        }
    }


    @OnClick({ R.id.tv_no_gettipping, R.id.tv_yes_gettipping })
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.tv_no_gettipping:
                // The request is sent from the dialog's click listener, not directly from the
                // button tap.
                DialogUtils.showConfirmMessage(getActivity(), "是否确认放弃此商户的提成?", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        // Sends the repeat ids, the supplier id, the fixed arguments 0 and 10, and
                        // an empty string. The screen closes only once the call succeeds.
                        BdApi.getRestClientV1().confirmRepeatSupplier(supplierInfo.getRepeatSupplierIds(),0,supplierInfo.getSupplierId(),10,"").enqueue(new BdCallback(getActivity(),true) {
                            @Override
                            protected void onBusinessSuccess(ResponseBody response) {
                                Toasts.shortToast("操作成功");
                                finish();
                            }
                        });
                    }
                });
                break;
            case R.id.tv_yes_gettipping:
                // The claim continues on another screen, whose result returns to onActivityResult
                // under request code 1001.
                startActivityForResult(RepeatSupplierActivity.createIntent(this,supplierInfo.getRepeatSupplierIds(),supplierInfo.getSupplierId()),1001);
                break;
        }
    }

}
