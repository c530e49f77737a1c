/*
 * Bank picker. loadPage requests the refund bank list and hands a successful response to the base
 * class's loadBanks, which parses and shows it as a searchable list. Both a request error and a
 * business failure close the screen without setting a result here.
 */
package com.rallevex.bdtool.mvp.mainfunction.refund.select;

import com.velvafen.mobile.library.pojo.ResponseBody;
import com.rallevex.bdtool.R;
import com.rallevex.bdtool.http.BdApi;
import com.rallevex.bdtool.http.callback.BdCallback;
import com.rallevex.bdtool.http.callback.Retrofit2Error;

public class SelectBankActivity extends BaseSelectActivity {

    @Override
    public void loadPage(int page) {
        BdApi.getRestClientV1().getRefundBanks()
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
        return R.string.select_bank;
    }
}
