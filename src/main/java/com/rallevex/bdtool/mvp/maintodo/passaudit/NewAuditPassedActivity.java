package com.rallevex.bdtool.mvp.maintodo.passaudit;

import android.os.Bundle;

import androidx.annotation.NonNull;

import com.velvafen.mobile.library.pojo.ResponseBody;
import com.rallevex.bdtool.R;
import com.rallevex.bdtool.entity.NewSupplierVerifyPass;
import com.rallevex.bdtool.http.BdApi;
import com.rallevex.bdtool.http.callback.BdCallback;
import com.rallevex.bdtool.http.callback.Retrofit2Error;
import com.rallevex.bdtool.mvp.maintodo.base.TodoMsgDetailListActivity;
import com.rallevex.bdtool.observable.TodoObservable;
import com.pelbeza.commons.adapter.ModelAdapter;
import com.pelbeza.commons.tools.Arrays;

import org.json.JSONObject;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.List;
import java.util.Locale;
import java.util.Observable;
import java.util.Observer;

public class NewAuditPassedActivity extends TodoMsgDetailListActivity implements Observer {
    private ModelAdapter<NewSupplierVerifyPass> adapter;
    /**
     * Next page to request, starting at 1; it only advances after a successful response reports
     * more pages, so a failed load retries the same page.
     */
    private int pageIndex = 1;

    @Override
    public ModelAdapter createAdapter() {
        // Built lazily once and reused, so every call from the base class returns the same adapter
        // that the network callback later fills.
        if (adapter == null) {
            adapter = new ModelAdapter<NewSupplierVerifyPass>(this, NewAuditsPassedListHolder.class);
        }
        return adapter;
    }

    @Override
    public void refreshData() {
        pageIndex = 1;
        requestPage(pageIndex);
    }

    @Override
    public void loadMore() {
        // Relies on the previous successful response having already incremented pageIndex to the
        // next unread page.
        requestPage(pageIndex);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setTitle(R.string.supplier_audit_pressed);
        // Paired with deleteObserver in onDestroy so the shared observable keeps no reference to a
        // destroyed activity.
        TodoObservable.getInstance().addObserver(this);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        TodoObservable.getInstance().deleteObserver(this);
    }

    /**
     * 网络请求数据
     */
    private void requestPage(int offset) {
        // The argument is a page number, not a row offset; the page size is fixed at 10.
        BdApi.getRestClientV1().listVerifyFirstPass(offset, 10).enqueue(new BdCallback(this) {

            @Override
            protected void showRequestError(Retrofit2Error ex) {
                super.showRequestError(ex);
                showTopTips("获取数据失败,请重新下拉刷新!");
            }

            @Override
            protected void onBusinessFailure(ResponseBody body) {
                super.onBusinessFailure(body);
                showTopTips("获取数据失败,请重新下拉刷新!");
            }

            @Override
            protected void onBusinessSuccess(ResponseBody body) {
                List<NewSupplierVerifyPass> supplierVerifyPassList = body.getContentChildsAs("supplierVerifyPassList", NewSupplierVerifyPass.class);
                if (!Arrays.isEmpty(supplierVerifyPassList)) {
                    // The caller sees RESULT_OK only once a non-empty page has arrived.
                    setResult(RESULT_OK);
                    formatNotifyTimes(supplierVerifyPassList);
                    // Page 1 means a refresh, so it replaces the list; later pages are appended to
                    // it.
                    if (pageIndex == 1) {
                        adapter.setItems(supplierVerifyPassList);
                    } else {
                        adapter.addItems(supplierVerifyPassList);
                    }
                } else if (pageIndex == 1) {
                    adapter.setItems(new ArrayList<NewSupplierVerifyPass>());
                }
                JSONObject jsonObject = body.getContentAsObject();
                // optInt yields 0 when totalPage is absent, which sends control to the else branch
                // and stops load-more. Example: pageIndex 2 and totalPage 3 moves pageIndex to 3
                // and keeps load-more on; pageIndex 3 and totalPage 3 turns it off.
                int totalPage = jsonObject.optInt("totalPage");
                if (pageIndex < totalPage) {
                    pageIndex++;
                    finishLoading(true);
                } else {
                    finishLoading(false);
                }
            }
        });
    }

    /**
     * 格式化时间
     *
     * @param supplierVerifyPassList
     */
    private void formatNotifyTimes(@NonNull List<NewSupplierVerifyPass> supplierVerifyPassList) {
        // Both formats are created per call and use the device locale; the date pattern starts
        // with a four-digit year and a hyphen.
        SimpleDateFormat dateFormat1 = new SimpleDateFormat("yyyy-M'月'd'日'", Locale.getDefault());
        SimpleDateFormat dateFormat2 = new SimpleDateFormat("HH:mm", Locale.getDefault());
        String currDate = dateFormat1.format(System.currentTimeMillis());
        String notifyDate;
        for (NewSupplierVerifyPass message : supplierVerifyPassList) {
            notifyDate = dateFormat1.format(message.getNotifyTime());
            // Entries from the same calendar day as now show only the HH:mm time.
            if (currDate.equals(notifyDate)) {
                message.setFormatTimeStr(dateFormat2.format(message.getNotifyTime()));
            } else {
                // substring(5) drops the four-digit year and its hyphen, leaving month and day
                // followed by the time.
                message.setFormatTimeStr(notifyDate.substring(5, notifyDate.length()) + " " + dateFormat2.format(message.getNotifyTime()));
            }
        }

    }

    @Override
    public void update(Observable o, Object arg) {
        // Unboxes arg as an Integer event code; only code 2 shows a tip, other codes are ignored.
        int index = (int) arg;
        switch (index) {
            case 2:
                showTopTips("您有商户审核通过！下拉刷新查看。");
                break;
        }
    }
}
