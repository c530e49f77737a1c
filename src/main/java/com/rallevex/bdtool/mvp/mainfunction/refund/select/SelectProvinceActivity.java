/*
 * Province picker for refund bank accounts. loadPage requests the province list and passes a
 * successful response to loadBanks, which fills and shows the searchable list. A request error or
 * a business failure simply finishes the activity without setting a result here.
 */
package com.rallevex.bdtool.mvp.mainfunction.refund.select;

import com.velvafen.mobile.library.pojo.ResponseBody;
import com.rallevex.bdtool.R;
import com.rallevex.bdtool.http.BdApi;
import com.rallevex.bdtool.http.callback.BdCallback;
import com.rallevex.bdtool.http.callback.Retrofit2Error;

public class SelectProvinceActivity extends BaseSelectActivity {
    @Override
    public void loadPage(int page) {
        BdApi.getRestClientV1().getRefundProvinces()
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
        return R.string.select_bank_account_province;
    }
}
