/*
 * Lets the user reorder the data center tags by dragging them, then saves the new order to the
 * server. It reads the data type and the starting sort list from the intent. The list is shown
 * through DataCenterEditSortAdapter, with a SortItemTouchCallback that edits the adapter's list in
 * place. On the complete button, the final list order becomes one rank per tag: data type 1 posts
 * six logistics ranks and any other type posts seven. On success the screen returns RESULT_OK and
 * closes; on any failure the button is enabled again so the user can retry.
 */
package com.rallevex.bdtool.mvp.mainfunction.datacenter.sort;

import android.os.Bundle;
import android.widget.TextView;

import androidx.recyclerview.widget.DefaultItemAnimator;
import androidx.recyclerview.widget.ItemTouchHelper;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import com.velvafen.mobile.library.pojo.ResponseBody;
import com.rallevex.bdtool.R;
import com.rallevex.bdtool.base.BaseToolbarActivity;
import com.rallevex.bdtool.entity.DataCenterSort;
import com.rallevex.bdtool.entity.User;
import com.rallevex.bdtool.http.BdApi;
import com.rallevex.bdtool.http.callback.BdCallback;
import com.rallevex.bdtool.http.callback.Retrofit2Error;

import java.util.ArrayList;
import java.util.List;

public class DataCenterEditSortActivity extends BaseToolbarActivity {

    @BindView(R.id.list)
    RecyclerView recyclerView;

    @BindView(R.id.tv_complete_edit)
    TextView tvCompleteEdit;

    private int dataType;
    private DataCenterEditSortAdapter adapter;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // Defaults to -1 when the extra is absent; setupRecyclerView treats -1 as invalid and
        // closes the screen.
        dataType = getIntentExtras().getInt("dataType", -1);
        // Any value other than 1, including the -1 default, gets the non-logistics title.
        setTitle(dataType == 1 ? "编辑物流数据" : "编辑到家数据");

        setupRecyclerView();
    }

    private void setupRecyclerView() {
        ArrayList<DataCenterSort> data = getIntentExtras().getParcelableArrayList("data");
        // Missing input closes the screen before the adapter is created, so adapter stays null in
        // that case.
        if (dataType == -1 || data == null) {
            finish();
            return;
        }

        LinearLayoutManager layoutManager = new LinearLayoutManager(this);
        layoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        recyclerView.setLayoutManager(layoutManager);
        recyclerView.setItemAnimator(new DefaultItemAnimator());
        // The adapter and the touch callback share this one list, so drags reorder the same
        // objects that clickCompleteEdit later reads.
        adapter = new DataCenterEditSortAdapter(this, data);
        recyclerView.setAdapter(adapter);

        // Attaching the helper enables long-press dragging of rows, with the allowed directions
        // set by SortItemTouchCallback.
        ItemTouchHelper itemTouchHelper = new ItemTouchHelper(new SortItemTouchCallback(adapter));
        itemTouchHelper.attachToRecyclerView(recyclerView);
    }

    @Override
    protected int contentView() {
        return R.layout.activity_data_center_edit_sort;
    }

    @OnClick(R.id.tv_complete_edit)
    void clickCompleteEdit() {
        // Disabled at once so repeated taps cannot send a second request while one is in flight;
        // each failure path turns it back on.
        tvCompleteEdit.setEnabled(false);
        List<DataCenterSort> sorts = adapter.getSortItems();
        // each tag gets its 1-based position in the edited list
        if (dataType == 1) {
            // Worked example: a final order of tags 3, 1, 2, 4, 5, 6 gives otherSupplierSort 1,
            // otherSourceSort 2, bdSupplierSort 3, and the rest 4 to 6. A tag absent from the list
            // keeps rank 0, and an unknown tag still uses up a position. If a tag appears twice,
            // its later position wins.
            int position = 1;
            int otherSourceSort = 0, bdSupplierSort = 0, otherSupplierSort = 0, totalSupplierSort = 0,
                    cancelRateSort = 0, unacceptRateSort = 0;
            for (DataCenterSort sort : sorts) {
                switch (sort.getTagType()) {
                    case 1:
                        otherSourceSort = position;
                        break;
                    case 2:
                        bdSupplierSort = position;
                        break;
                    case 3:
                        otherSupplierSort = position;
                        break;
                    case 4:
                        totalSupplierSort = position;
                        break;
                    case 5:
                        cancelRateSort = position;
                        break;
                    case 6:
                        unacceptRateSort = position;
                        break;
                }
                position++;
            }

            // Argument order must match the parameter order of postDadaSortedTag.
            BdApi.getRestClientV2().postDadaSortedTag(User.get().getUserId(), otherSourceSort, bdSupplierSort,
                    otherSupplierSort, totalSupplierSort, cancelRateSort, unacceptRateSort).enqueue(new BdCallback(this, true) {
                @Override
                protected void showRequestError(Retrofit2Error exception) {
                    super.showRequestError(exception);
                    tvCompleteEdit.setEnabled(true);
                }

                @Override
                protected void onBusinessFailure(ResponseBody body) {
                    super.onBusinessFailure(body);
                    tvCompleteEdit.setEnabled(true);
                }

                @Override
                protected void onBusinessSuccess(ResponseBody body) {
                    // Tells the calling screen the order was saved before closing.
                    DataCenterEditSortActivity.this.setResult(RESULT_OK);
                    DataCenterEditSortActivity.this.finish();
                }
            });
        } else {
            // Same ranking scheme for the seven non-logistics tags. For example, a list holding
            // only tags 7 and 1 gives unacceptRateInFiveMinutesSort 1, finishedOrderSort 2, and
            // zero for the other five.
            int position = 1;
            int finishedOrderSort = 0, totalSupplierSort = 0, cancelRateSort = 0, unacceptRateSort = 0,
                    rethrowRateSort = 0, finishRateInOneHourSort = 0, unacceptRateInFiveMinutesSort = 0;
            for (DataCenterSort sort : sorts) {
                switch (sort.getTagType()) {
                    case 1:
                        finishedOrderSort = position;
                        break;
                    case 2:
                        totalSupplierSort = position;
                        break;
                    case 3:
                        cancelRateSort = position;
                        break;
                    case 4:
                        unacceptRateSort = position;
                        break;
                    case 5:
                        rethrowRateSort = position;
                        break;
                    case 6:
                        finishRateInOneHourSort = position;
                        break;
                    case 7:
                        unacceptRateInFiveMinutesSort = position;
                        break;
                }
                position++;
            }

            // Argument order must match the parameter order of postDaojiaSortedTag.
            BdApi.getRestClientV2().postDaojiaSortedTag(User.get().getUserId(), finishedOrderSort, totalSupplierSort,
                    cancelRateSort, unacceptRateSort, rethrowRateSort, finishRateInOneHourSort,
                    unacceptRateInFiveMinutesSort).enqueue(new BdCallback(this, true) {
                @Override
                protected void showRequestError(Retrofit2Error exception) {
                    super.showRequestError(exception);
                    tvCompleteEdit.setEnabled(true);
                }

                @Override
                protected void onBusinessFailure(ResponseBody body) {
                    super.onBusinessFailure(body);
                    tvCompleteEdit.setEnabled(true);
                }

                @Override
                protected void onBusinessSuccess(ResponseBody body) {
                    // Same outcome as the logistics branch: the caller learns of the save through
                    // RESULT_OK.
                    DataCenterEditSortActivity.this.setResult(RESULT_OK);
                    DataCenterEditSortActivity.this.finish();
                }
            });
        }
    }


}
