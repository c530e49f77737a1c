/*
 * Sub-branch picker for a given province, city and bank. createIntent packs the three ids into the
 * launch intent. loadPage reads them once and requests the matching sub-branches, and a successful
 * response goes to loadBanks for display and search. A request error or a business failure
 * finishes the activity.
 */
package com.rallevex.bdtool.mvp.mainfunction.refund.select;

import android.app.Activity;
import android.content.Intent;

import com.velvafen.mobile.library.pojo.ResponseBody;
import com.rallevex.bdtool.R;
import com.rallevex.bdtool.http.BdApi;
import com.rallevex.bdtool.http.callback.BdCallback;
import com.rallevex.bdtool.http.callback.Retrofit2Error;

public class SelectSubBankActivity extends BaseSelectActivity {

    /**
     * The value -1 means the ids have not yet been read from the intent. Only province is tested,
     * so the first loadPage reads all three ids together and later calls reuse them.
     */
    private int province = -1;
    private int city = -1;
    private int bank = -1;

    public static Intent createIntent(Activity activity, int province, int city, int bank) {
        Intent intent = new Intent(activity, SelectSubBankActivity.class);
        intent.putExtra("province", province);
        intent.putExtra("city", city);
        intent.putExtra("bank", bank);
        return intent;
    }

    @Override
    public void loadPage(int page) {
        if(province < 0) {
            province = getIntentExtras().getInt("province");
            city = getIntentExtras().getInt("city");
            bank = getIntentExtras().getInt("bank");
        }

        BdApi.getRestClientV1().getRefundSubBanks(province, city, bank)
                .enqueue(new BdCallback(this) {
                    @Override
                    protected void showRequestError(Retrofit2Error error) {
                        finish();
                    }

                    @Override
                    protected void onBusinessFailure(ResponseBody response) {
                        finish();
                    }

                    @Override
                    protected void onBusinessSuccess(ResponseBody response) {
                        loadBanks(response);
                    }
                });
    }

    @Override
    public int getTitleRes() {
        return R.string.select_bank_subbranch;
    }
}
