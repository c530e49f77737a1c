/*
 * Searches for one large customer by numeric ID and then either returns it to the caller or goes
 * on to adding it. The "jumpType" extra picks the mode: createJumpIntent sets it to 1, so a tap
 * opens a Flutter screen for adding that customer. createDakehuSearchIntent leaves it unset, so a
 * tap returns the bean under "supplier". search parses the keyword as a long, fetches a single
 * DakehuBean and shows it as a one-item list.
 */
package com.rallevex.bdtool.mvp.mainfunction.yunfeitiaozheng;

import android.app.Activity;
import android.content.Intent;
import android.text.InputType;
import android.text.TextUtils;

import com.velvafen.mobile.library.pojo.ResponseBody;
import com.rallevex.bdtool.entity.yunfei.DakehuBean;
import com.rallevex.bdtool.flutter.freight.FlutterAddBigCustomerActivity;
import com.rallevex.bdtool.http.BdApi;
import com.rallevex.bdtool.http.callback.BdCallback;
import com.rallevex.bdtool.mvp.search.BaseSearchActivity;
import com.rallevex.bdtool.mvp.search.CommonSearchPresenter;
import com.rallevex.bdtool.utils.Utils;
import com.rallevex.bdtool.utils.onresult.OnAResult;
import com.pelbeza.commons.adapter.ModelAdapter;
import com.pelbeza.commons.tools.Util;

import java.util.Arrays;

public class YunfeiDakehuSearchActivity extends BaseSearchActivity<DakehuBean> {
    public static Intent createDakehuSearchIntent(Activity context) {
        return new Intent(context, YunfeiDakehuSearchActivity.class);
    }

    public static Intent createJumpIntent(Activity context) {
        Intent intent = new Intent(context, YunfeiDakehuSearchActivity.class);
        intent.putExtra("jumpType", 1);
        return intent;
    }

    /**
     * Request code 1001 goes with the OnAResult callback. Only a RESULT_OK from the add screen is
     * passed on, with its data intent, as this activity's own result before finishing. Cancelling
     * there leaves the user on the search list.
     */
    private void openAddBigCustomer(long merchantId) {
        Utils.startActivityForResultCompat(this, FlutterAddBigCustomerActivity.newIntent(this, merchantId), 1001, new OnAResult() {
            @Override
            public void onActivityResult(int requestCode, int resultCode, Intent data) {
                if (RESULT_OK == resultCode) {
                    setResult(RESULT_OK, data);
                    finish();
                }
            }
        });
    }

    @Override
    protected void onSupplierItemClick(DakehuBean supplierInfoBean, int position) {
        // Gives -1 when the extra is missing, which selects the plain return branch.
        int jumpType = getIntent().getIntExtra("jumpType", -1);
        if (jumpType == 1) {
            openAddBigCustomer(supplierInfoBean.getMerchantId());
        } else {
            Intent intent = new Intent();
            intent.putExtra("supplier", supplierInfoBean);
            setResult(Activity.RESULT_OK, intent);
            finish();
        }
    }

    @Override
    protected boolean onSupplierItemLongClick(DakehuBean supplierInfoBean,
                                              int position) {
        return false;
    }

    @Override
    protected void onKeywordTextChanged(CharSequence s, int start, int before, int count) {

    }

    @Override
    protected void onPageChanged(int page) {

    }

    @Override
    protected Class<? extends ModelAdapter.ViewHolder<DakehuBean>> createViewHolderClass() {
        return YunFeiSearchHolder.class;
    }

    @Override
    protected void setupFilter(int searchFilterOptionsRes, int noticeResId) {
        getInputEditText().setInputType(InputType.TYPE_CLASS_NUMBER);
        setSearchHint("请输入大客户ID");

        CommonSearchPresenter presenter = new CommonSearchPresenter(this, this, "yunfeidakehu");
        int horizontalSpace = Util.dip2px(getActivity(), 16);
        setSupplierMargin(horizontalSpace, 0, horizontalSpace, 0);
    }

    @Override
    public void search(String keyword, int page) {
        // An empty keyword sends no request and leaves the current list unchanged; any other
        // keyword is read as a merchant ID, so it has to parse as a long.
        if (TextUtils.isEmpty(keyword)) {
            return;
        }
        BdApi.getRestClientV1().searchFreightByMerchantId(Long.parseLong(keyword)).enqueue(new BdCallback() {
            @Override
            protected void onBusinessSuccess(ResponseBody responseBody) {
                // The response content is a single object rather than a list, so Arrays.asList
                // wraps it for the list view.
                DakehuBean options = responseBody.getContentAs(DakehuBean.class);
                setSupplierList(Arrays.asList(options));
            }
        });
    }
}
