/*
 * Handles sign-in and sign-out for a visit through a single image button. Sign-in fetches the time
 * from the server through BdApi and then checks the phone's distance from the supplier. If the
 * phone is close enough, or the user confirms, it stores that time in signTime and asks
 * AddRecordActivity to show its actions. Once signed in, the same button commits the record
 * through the activity after the same distance check. signTime serves both as the signed-in flag
 * and as the submitted value.
 */
package com.rallevex.bdtool.mvp.mainfunction.visit.newaddrecord.modelfragment;

import android.content.DialogInterface;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;

import com.amap.api.maps.AMapUtils;
import com.amap.api.maps.model.LatLng;
import com.velvafen.mobile.library.pojo.PhoneInfo;
import com.velvafen.mobile.library.pojo.ResponseBody;
import com.rallevex.bdtool.R;
import com.rallevex.bdtool.entity.RecordItem;
import com.rallevex.bdtool.entity.SupplierBasicInfo;
import com.rallevex.bdtool.entity.VisitModule;
import com.rallevex.bdtool.http.BdApi;
import com.rallevex.bdtool.http.callback.BdCallback;
import com.rallevex.bdtool.http.callback.Retrofit2Error;
import com.rallevex.bdtool.mvp.mainfunction.visit.newaddrecord.AddRecordActivity;
import com.rallevex.bdtool.utils.DialogUtils;
import com.rallevex.bdtool.utils.Utils;
import com.pelbeza.commons.tools.Toasts;

import java.util.ArrayList;
import java.util.List;

public class VisitSignFragment extends BaseRecordFragment {
    /**
     * Distance limit used by isWithinRange; at or beyond it, the user is asked to confirm rather
     * than refused.
     */
    public int signRange = 200;
    private ImageView signImage;
    /**
     * Sign-in time from the server or restored by fillValues; 0 or less means not signed in.
     */
    long signTime = 0;
    SupplierBasicInfo supplierInfo;

    public static VisitSignFragment newInstance(int type, int supplierType, long supplierId,
                                                ArrayList<RecordItem> itemList, SupplierBasicInfo supplierInfo) {
        VisitSignFragment fragment = new VisitSignFragment();
        Bundle args = createArguments(type,supplierType, supplierId, itemList);
        args.putParcelable("supplierBasicInfo", supplierInfo);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public boolean isValid() {
        if (signTime <= 0) {
            Toasts.shortToast("请先签到");
        }
        return signTime>0;
    }

    @Override
    public List<VisitModule.VisitModuleBean> buildBeans() {
        List<VisitModule.VisitModuleBean> beans = super.buildBeans();
        VisitModule.VisitModuleBean bean = beans.get(0);
        // For example, signTime 12345 is submitted as "12345", and an unsigned visit as "0".
        bean.setValue(signTime+"");
        beans.set(0, bean);
        return beans;
    }

    @Override
    public void setupViews() {
        View contentView = LayoutInflater.from(getContext()).inflate(R.layout.fragment_visit_sign, null);
        signImage = (ImageView) contentView.findViewById(R.id.visit_sign);
        ModuleFragmentUtil.getModuleBean(getContext(), supplierId, 1);
        // Picks the icon from the current signTime; fillValues and onSignSuccess switch it to the
        // signed state later.
        if (signTime <= 0) {
            signImage.setImageResource(R.mipmap.visit_sign_on);
        } else {
            signImage.setImageResource(R.mipmap.visit_sign_off);
        }
        final View.OnClickListener onSignClickListener = new View.OnClickListener() {

            /**
             * Signs in when not yet signed, otherwise signs out.
             */
            @Override
            public void onClick(View v) {
                if (signTime <= 0) {
                    // The sign-in time comes from the server response body, not from the phone
                    // clock.
                    BdApi.getRestClientV1().getSignInTime().enqueue(new BdCallback(getActivity()) {
                        @Override
                        protected void showRequestError(Retrofit2Error error) {
                            super.showRequestError(error);
                            Toasts.shortToast("签到失败");
                        }

                        @Override
                        protected void onBusinessFailure(ResponseBody body) {
                            super.onBusinessFailure(body);
                            Toasts.shortToast("签到失败");
                        }

                        @Override
                        protected void onBusinessSuccess(final ResponseBody body) {
                            // The range check runs after the server replies, so a user who is far
                            // away can still sign in by confirming the dialog.
                            if (isWithinRange()) {
                                onSignSuccess(body.getContent());
                            } else {
                                DialogUtils.showConfirmMessage(getActivity(), "距离当前商户过远，是否继续签到？",
                                        new DialogInterface.OnClickListener() {
                                            @Override
                                            public void onClick(DialogInterface dialog, int which) {
                                                onSignSuccess(body.getContent());
                                            }
                                        });
                            }
                        }
                    });
                } else {
                    // Signing out means committing the whole record, with the same distance
                    // confirmation. The cast requires the host to be an AddRecordActivity,
                    // otherwise it throws ClassCastException.
                    if (isWithinRange()) {
                        ((AddRecordActivity) getActivity()).onCommitClick();
                    } else {
                        DialogUtils.showConfirmMessage(getActivity(), "距离当前商户过远，是否继续签退？", new DialogInterface.OnClickListener() {

                            @Override
                            public void onClick(DialogInterface arg0, int arg1) {
                                ((AddRecordActivity) getActivity()).onCommitClick();
                            }
                        });
                    }
                }
            }
        };
        signImage.setOnClickListener(onSignClickListener);
        addContentView(contentView);
    }

    @Override
    public void onTextChanged(RecordItem item, CharSequence s, int start, int before, int count) {
    }

    @Override
    public void fillValues(VisitModule.VisitModuleBean... values) {
        VisitModule.VisitModuleBean valueBean = values[0];
        // Only integer strings restore state. A positive time marks the visit as signed, updates
        // the icon and shows the activity's actions, so this needs setupViews to have run.
        if (Utils.isInteger(valueBean.getValue())) {
            signTime = Long.parseLong(valueBean.getValue());
            if (signTime > 0) {
                ((AddRecordActivity)getActivity()).showActions();
                signImage.setImageResource(R.mipmap.visit_sign_off);
            }
        }
    }

    public boolean isWithinRange() {
        // Without supplier info there is nothing to compare with, so any position counts as in
        // range.
        if (supplierInfo == null) {
            return true;
        }
        LatLng supplierLatLng = new LatLng(supplierInfo.getLat(), supplierInfo.getLng());
        LatLng phoneLatLng = new LatLng(PhoneInfo.lat, PhoneInfo.lng);
        // Straight-line distance between the phone coordinates held in PhoneInfo and the
        // supplier's. For example, 250 against signRange 200 fails, and a confirmation dialog is
        // shown.
        double calculateLineDistance = AMapUtils.calculateLineDistance(phoneLatLng, supplierLatLng);
        return calculateLineDistance < signRange ? true : false;
    }

    public void onSignSuccess(final String signtime){
        signImage.setImageResource(R.mipmap.visit_sign_off);
        // Long.valueOf throws NumberFormatException if the body content is not numeric, before the
        // toast and the actions run.
        signTime = Long.valueOf(signtime);
        Toasts.shortToast("签到成功");
        ((AddRecordActivity)getActivity()).showActions();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Null when no supplier info was put into the arguments, which makes every range check
        // pass.
        supplierInfo = getArguments().getParcelable("supplierBasicInfo");
    }

    @Override
    public void onItemClick(View v, RecordItem item) {
    }
}
