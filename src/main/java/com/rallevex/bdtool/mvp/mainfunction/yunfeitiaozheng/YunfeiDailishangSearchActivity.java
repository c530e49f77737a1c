/*
 * Lets the user look up a supplier by number and hands the chosen one back to the calling screen.
 * setupFilter sets the hint, a digits-only keyboard and the item margins. search queries the agent
 * freight supplier endpoint with the keyword, page and the coordinates held in PhoneInfo, and
 * passes the parsed list to setSupplierList. Tapping an item ends the activity with RESULT_OK and
 * the bean under the "supplier" extra.
 */
package com.rallevex.bdtool.mvp.mainfunction.yunfeitiaozheng;

import android.app.Activity;
import android.content.Intent;
import android.text.InputType;

import com.velvafen.mobile.library.pojo.PhoneInfo;
import com.velvafen.mobile.library.pojo.ResponseBody;
import com.rallevex.bdtool.entity.SupplierInfoBean;
import com.rallevex.bdtool.http.BdApi;
import com.rallevex.bdtool.http.callback.BdCallback;
import com.rallevex.bdtool.mvp.search.BaseSearchActivity;
import com.rallevex.bdtool.mvp.search.CommonSearchPresenter;
import com.pelbeza.commons.adapter.ModelAdapter;
import com.pelbeza.commons.tools.Util;

import java.util.List;

public class YunfeiDailishangSearchActivity extends BaseSearchActivity<SupplierInfoBean> {

    private int couponType = -1;

    /**
     * Plain intent with no extras, so setupFilter falls back to -1 when it reads "couponType".
     */
    public static Intent createDailishangSearchIntent(Activity context) {
        return new Intent(context, YunfeiDailishangSearchActivity.class);
    }

    @Override
    protected void onSupplierItemClick(SupplierInfoBean supplierInfoBean, int position) {
        // The caller reads the picked bean from the "supplier" extra; calling finish() right after
        // setResult delivers it and closes the search.
        Intent intent = new Intent();
        intent.putExtra("supplier", supplierInfoBean);
        setResult(Activity.RESULT_OK, intent);
        finish();
    }

    @Override
    protected boolean onSupplierItemLongClick(SupplierInfoBean supplierInfoBean,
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
    protected Class<? extends ModelAdapter.ViewHolder<SupplierInfoBean>> createViewHolderClass() {
        return NewSearchDailishangYunfeiSupplierListHolder.class;
    }

    @Override
    protected void setupFilter(int searchFilterOptionsRes, int noticeResId) {
        setSearchHint("请输入商户ID/电话");

        couponType = getIntent().getIntExtra("couponType", -1);

        CommonSearchPresenter presenter = new CommonSearchPresenter(this, this, "yunfei");

        // Restricts the keyboard to digits, matching the ID or phone keywords the hint asks for.
        getInputEditText().setInputType(InputType.TYPE_CLASS_NUMBER);
        int horizontalSpace = Util.dip2px(getActivity(), 16);
        setSupplierMargin(horizontalSpace, 0, horizontalSpace, 0);
    }

    @Override
    public void search(String keyword, int page) {
        BdApi.getRestClientV1().searchAgentFreightSupplier(keyword, page, PhoneInfo.lat,
                PhoneInfo.lng).enqueue(new BdCallback() {
            @Override
            protected void onBusinessSuccess(ResponseBody responseBody) {
                // Items come from the "supplierList" child of the response content, and the list
                // replaces what the screen shows.
                List<SupplierInfoBean> options = responseBody.getContentChildsAs(
                        "supplierList", SupplierInfoBean.class);
                setSupplierList(options);
            }
        });
    }
}
