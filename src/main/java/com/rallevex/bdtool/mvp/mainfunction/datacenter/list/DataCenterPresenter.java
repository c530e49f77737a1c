/*
 * Fetches the region list for a merchant type, hands the parsed areas to the view, and closes the
 * view when the request fails. It also turns the loaded tag entries into DataCenterSort items for
 * the sort editor, labelling each with a string resource chosen by its data type and tag type. The
 * constructor registers the presenter with its view. getSortList yields null until a loadData call
 * has succeeded, because centers is only set inside the success callback.
 */
package com.rallevex.bdtool.mvp.mainfunction.datacenter.list;

import android.app.Activity;

import com.velvafen.mobile.library.pojo.ResponseBody;
import com.rallevex.bdtool.R;
import com.rallevex.bdtool.entity.DataCenter;
import com.rallevex.bdtool.entity.DataCenterAreaManageBean;
import com.rallevex.bdtool.entity.DataCenterSort;
import com.rallevex.bdtool.http.BdApi;
import com.rallevex.bdtool.http.callback.BdCallback;
import com.rallevex.bdtool.http.callback.Retrofit2Error;

import java.util.ArrayList;
import java.util.List;

public class DataCenterPresenter implements DataCenterContract.Presenter {

    private Activity activity;
    private DataCenterContract.View view;

    private int dataType;

    /**
     * Null means no successful load yet; getSortList relies on that to return null instead of an
     * empty list.
     */
    private List<DataCenter> centers = null;

    public DataCenterPresenter(Activity activity, DataCenterContract.View view, int dataType) {
        this.activity = activity;
        this.view = view;
        this.dataType = dataType;
        // Runs after the fields are set, so the view receives a presenter whose activity, view and
        // data type are already in place.
        this.view.setPresenter(this);
    }

    /**
     * Maps a data type and tag type to a label resource. For example, data type 1 with tag 2 gives
     * supplier_opened_by_BD, while data type 2 with tag 2 gives daojia_total_supplier. Tags
     * outside 1 to 6 for logistics, or outside 1 to 7 otherwise, leave the result at 0.
     */
    private int resolveTypeNameResId(DataCenter dataCenter) {
        int resId = 0;
        // data type 1 is logistics, everything else is daojia
        if (dataCenter.getDataType() == 1) {
            switch (dataCenter.getTagType()) {
                case 1:
                    resId = R.string.logistics_other_source;
                    break;
                case 2:
                    resId = R.string.supplier_opened_by_BD;
                    break;
                case 3:
                    resId = R.string.supplier_opened_by_other;
                    break;
                case 4:
                    resId = R.string.logistics_total_supplier;
                    break;
                case 5:
                    resId = R.string.logistics_cancel_rate;
                    break;
                case 6:
                    resId = R.string.logistics_unaccept_rate;
                    break;
            }
        } else {
            switch (dataCenter.getTagType()) {
                case 1:
                    resId = R.string.daojia_finished_order_count;
                    break;
                case 2:
                    resId = R.string.daojia_total_supplier;
                    break;
                case 3:
                    resId = R.string.daojia_cancel_rate;
                    break;
                case 4:
                    resId = R.string.daojia_unaccept_rate;
                    break;
                case 5:
                    resId = R.string.daojia_rethrow_rate;
                    break;
                case 6:
                    resId = R.string.daojia_finish_rate_in_one_hour;
                    break;
                case 7:
                    resId = R.string.daojia_unaccept_rate_in_five_minutes;
                    break;
            }
        }
        return resId;
    }

    @Override
    public ArrayList<DataCenterSort> getSortList(int areaId) {
        if (centers == null) {
            return null;
        }
        ArrayList<DataCenterSort> dcss = new ArrayList<>();
        for (DataCenter dc : centers) {
            dcss.add(new DataCenterSort(areaId, dc.getTagType(), resolveTypeNameResId(dc)));
        }
        return dcss;
    }

    @Override
    public void loadData(int merchantType) {
        // On a network error or business failure, the base callback runs first and then the view
        // may close itself. On success, the parsed area list goes straight to the view, and the
        // sort list stops being null. The region list carries no tag entries, so it stays empty.
        BdApi.getRestClientV3().getRegionList(merchantType).enqueue(new BdCallback(activity) {
            @Override
            protected void showRequestError(Retrofit2Error exception) {
                super.showRequestError(exception);
                view.closeIfUnloaded();
            }

            @Override
            protected void onBusinessFailure(ResponseBody response) {
                super.onBusinessFailure(response);
                view.closeIfUnloaded();
            }

            @Override
            protected void onBusinessSuccess(ResponseBody response) {
                // Set before showing the areas, so a getSortList call made while the view handles
                // the list already gets a non-null result.
                centers = new ArrayList<>();
                view.showAreaList(response.getContentAsList(DataCenterAreaManageBean.class));
            }
        });
    }

}
