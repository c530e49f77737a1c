/*
 * Lists the rank tags of one category and opens the detailed ranking for a tapped tag. newInstance
 * stores the category in the arguments. onViewCreated reads it back and calls loadRankTags, which
 * attaches an empty ModelAdapter and then fills it from the supplier rank tag request. A request
 * error or a business failure closes the host activity. A click on a row records a tracking event
 * and starts RankDetailListActivity with the category and the tag.
 */
package com.rallevex.bdtool.mvp.mainfunction.ranking.tag;

import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnItemClick;

import com.velvafen.mobile.library.pojo.ResponseBody;
import com.rallevex.bdtool.R;
import com.rallevex.bdtool.base.BaseBdtoolFragment;
import com.rallevex.bdtool.entity.RankTag;
import com.rallevex.bdtool.http.BdApi;
import com.rallevex.bdtool.http.callback.BdCallback;
import com.rallevex.bdtool.http.callback.Retrofit2Error;
import com.rallevex.bdtool.mvp.mainfunction.ranking.detail.RankDetailListActivity;
import com.rallevex.bdtool.trackutil.TrackUtils;
import com.pelbeza.commons.adapter.ModelAdapter;
import com.pelbeza.commons.adapter.annotation.ItemViewId;

import java.util.List;

public class RankTagListFragment extends BaseBdtoolFragment {

    /**
     * Row holder for ModelAdapter: ItemViewId names the row layout, and update shows only the tag
     * name.
     */
    @ItemViewId(R.layout.item_rank_tag_list)
    public static class RankTagListHolder extends ModelAdapter.ViewHolder<RankTag> {

        @BindView(R.id.tv_name)
        TextView tvName;

        @Override
        public void update(RankTag tagName, ModelAdapter<RankTag> adapter) {
            tvName.setText(tagName.getTagName());
        }
    }

    @BindView(R.id.list)
    ListView rankLv;
    @BindView(R.id.empty_view)
    TextView emptyView;
    private ModelAdapter<RankTag> adapter;
    private int categoryType;

    /**
     * The category travels in the arguments bundle, so it survives when the system recreates the
     * fragment through its no-argument constructor.
     */
    public static RankTagListFragment newInstance(int categoryType) {
        RankTagListFragment rankTagListFragment = new RankTagListFragment();
        Bundle bundle = new Bundle();
        bundle.putInt("categoryType", categoryType);
        rankTagListFragment.setArguments(bundle);
        return rankTagListFragment;
    }

    private void loadRankTags() {
        // While the adapter has no items, the ListView shows emptyView instead, including while
        // the request is still pending.
        rankLv.setEmptyView(emptyView);
        // The adapter is created before the request is enqueued, so both the success callback and
        // onItemClick find one in place.
        adapter = new ModelAdapter<>(getActivity(), RankTagListHolder.class);
        rankLv.setAdapter(adapter);

        BdApi.getRestClientV1().getSupplierRankTag(categoryType)
                .enqueue(new BdCallback(getActivity(), true) {
                    @Override
                    protected void showRequestError(Retrofit2Error error) {
                        super.showRequestError(error);
                        // An error closes the whole host activity, not just this tab.
                        getActivity().finish();
                    }

                    @Override
                    protected void onBusinessFailure(ResponseBody body) {
                        super.onBusinessFailure(body);
                        getActivity().finish();
                    }

                    @Override
                    protected void onBusinessSuccess(ResponseBody body) {
                        // Items come from the supplierRankVOList child of the response content and
                        // are handed to the adapter.
                        List<RankTag> rankTags = body.getContentChildsAs("supplierRankVOList", RankTag.class);
                        adapter.setItems(rankTags);
                    }
                });
    }

    @OnItemClick(R.id.list)
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        // getItem may yield null for the clicked position; in that case the click does nothing.
        RankTag item = adapter.getItem(position);
        if (item != null) {
            // The tracking call sends categoryType as text and a fixed label chosen by whether the
            // category is 1 (so category 2 gets the other label), followed by the tag type and the
            // tag name.
            TrackUtils.saveConfigTrack(23100, "排行榜页面",categoryType + "", "" + (categoryType == 1 ? "物流排行榜" : "到家排行榜"), item.getTagType() + "", item.getTagName());
            // The detail screen receives the same category and the whole RankTag object.
            startActivity(RankDetailListActivity.newIntent(getActivity(),categoryType,item));
        }
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // newInstance must have been used to create the fragment; otherwise getArguments returns
        // null and this line fails before loading starts.
        categoryType = getArguments().getInt("categoryType");
        loadRankTags();

    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_rank_tag_list;
    }
}
