/*
 * Lists the approval categories with their counts, loaded in one request, and opens the
 * attendance-appeal list when that category is tapped. The base list activity calls loadPage.
 * loadPage shows progress and runs the request through a background task. The result comes back
 * through applyListData as page 1.
 */
package com.rallevex.bdtool.mvp.mainfunction.approve;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.widget.TextView;

import butterknife.BindView;

import com.velvafen.mobile.library.pojo.ResponseBody;
import com.velvafen.mobile.library.utils.HttpAsyTask;
import com.rallevex.bdtool.R;
import com.rallevex.bdtool.base.CommonListActivity;
import com.rallevex.bdtool.entity.ApproveType;
import com.rallevex.bdtool.http.BdApi;
import com.pelbeza.commons.adapter.ModelAdapter;
import com.pelbeza.commons.adapter.annotation.ItemViewId;

import java.io.IOException;
import java.util.List;

import retrofit.RetrofitError;

public class ApproveListActivity extends CommonListActivity {

	public static Intent newIntent(Context context) {
		return new Intent(context, ApproveListActivity.class);
	}

	@Override
	public void onItemClicked(Object item) {
		ApproveType type = (ApproveType) item;
		// Only the category whose type string matches the attendance-appeal literal opens a screen
		// and passes its total along; taps on any other category do nothing.
		switch (type.getType()){
			case "考勤申诉":
				startActivity(AppealToApproveActivity.createIntent(this,type.getTotal()));
				break;
		}
	}

	@Override
	public Class<? extends ModelAdapter.ViewHolder> getViewHolderClass() {
		return ApproveHolder.class;
	}

	@Override
	public void loadNextPage(int page) {

	}

	@Override
	public void loadPage(int fromIndex) {
		loadTypes();
	}

	@Override
	public String getEmptyText() {
		return "获取失败";
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setTitle(R.string.approve_title);
	}

	@Override
	protected void onResume() {
		super.onResume();

	}


	@Override
	public int getTitleRes() {
		return R.string.approve_title;
	}


	@ItemViewId(R.layout.item_customer_list)
	public static class ApproveHolder extends ModelAdapter.ViewHolder<ApproveType> {

		@BindView(R.id.tv_name)
		TextView tvName;
		@BindView(R.id.tv_num)
		TextView tvNum;

		@Override
		public void update(ApproveType type, ModelAdapter<ApproveType> adapter) {
			tvName.setText(type.getType());
			tvNum.setText(String.valueOf(type.getTotal()));
		}

	}

	void loadTypes() {
		progressOperation().showProgress();
		new HttpAsyTask<Void, Void>() {

			@Override
			protected ResponseBody workInBackground(Void... params) throws IOException {
				// Retrofit's execute() is synchronous, so it blocks the thread running
				// workInBackground until the response arrives.
				return BdApi.getRestClientV1().getApproveTotal().execute().body();
			}

			@Override
			public void onFailed(ResponseBody body) {
				super.onFailed(body);
				finishLoading();
			}

			@Override
			protected void onError(RetrofitError error) {
				super.onError(error);
				showLoadFailed();
			}

			@Override
			public void onOk(ResponseBody responseBody) {
				List<ApproveType> list = responseBody.getContentAsList(ApproveType.class);
				// All categories arrive in one response, so they are always applied as page 1.
				applyListData(list, 1);
			}
		}.exec();
	}

}
