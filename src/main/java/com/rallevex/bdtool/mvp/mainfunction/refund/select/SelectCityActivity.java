/*
 * City picker for one province. createIntent puts the province id into the launch intent. loadPage
 * reads that id and asks the server for the province's cities, then passes a successful response
 * to loadBanks. A request error or a business failure finishes the activity.
 */
package com.rallevex.bdtool.mvp.mainfunction.refund.select;

import android.app.Activity;
import android.content.Intent;

import com.velvafen.mobile.library.pojo.ResponseBody;
import com.rallevex.bdtool.R;
import com.rallevex.bdtool.http.BdApi;
import com.rallevex.bdtool.http.callback.BdCallback;
import com.rallevex.bdtool.http.callback.Retrofit2Error;

public class SelectCityActivity extends BaseSelectActivity {
    /**
     * The value -1 means the province has not yet been read from the intent. loadPage reads it on
     * its first call and reuses it on later calls.
     */
    private int province = -1;
    public static Intent createIntent(Activity activity, int province) {
        Intent intent = new Intent(activity, SelectCityActivity.class);
        intent.putExtra("province", province);
        return intent;
    }

    @Override
    public void loadPage(int page) {
        if(province < 0) {
            province = getIntentExtras().getInt("province");
        }
        BdApi.getRestClientV1().getRefundCities(province)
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
        return R.string.select_bank_account_city;
    }
}
