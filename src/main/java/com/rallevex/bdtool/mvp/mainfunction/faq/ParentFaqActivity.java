/*
 * Lists the top-level FAQ categories. onCreate sets the title, builds the adapter, shows progress
 * and requests the list. On success it shows the content and fills the adapter; a request error or
 * business failure runs the base handling and closes the screen. Tapping a row opens
 * ChildFaqActivity for that entry.
 */
package com.rallevex.bdtool.mvp.mainfunction.faq;

import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ListView;

import butterknife.BindView;
import butterknife.OnItemClick;

import com.velvafen.mobile.library.pojo.ResponseBody;
import com.rallevex.bdtool.R;
import com.rallevex.bdtool.base.BaseToolbarActivity;
import com.rallevex.bdtool.entity.ParentFaq;
import com.rallevex.bdtool.http.BdApi;
import com.rallevex.bdtool.http.callback.BdCallback;
import com.rallevex.bdtool.http.callback.Retrofit2Error;
import com.pelbeza.commons.adapter.ModelAdapter;

import java.util.List;

public class ParentFaqActivity extends BaseToolbarActivity{

    @BindView(R.id.lv_faq)
    ListView faqLv;

    private ModelAdapter<ParentFaq> adapter;

    private void loadParentFaqs(){
        // The success callback writes into adapter, so initAdapter must already have run.
        BdApi.getRestClientV1()
                .listFaqParents()
                .enqueue(new BdCallback(this) {
                    @Override
                    protected void showRequestError(Retrofit2Error error) {
                        super.showRequestError(error);
                        // Closing after the error leaves no empty list on screen.
                        finish();
                    }

                    @Override
                    protected void onBusinessFailure(ResponseBody responseBody) {
                        super.onBusinessFailure(responseBody);
                        finish();
                    }

                    @Override
                    protected void onBusinessSuccess(ResponseBody responseBody) {
                        progressOperation().showContent();
                        // A null body or null content shows the content view with an empty list.
                        if (responseBody != null && responseBody.getContent() != null){
                            List<ParentFaq> parentFaqs = responseBody.getContentAsList(ParentFaq.class);
                            adapter.setItems(parentFaqs);
                        }
                    }
                });
    }

    private void initAdapter() {
        adapter = new ModelAdapter<>(this, ParentFaqViewHolder.class);
        faqLv.setAdapter(adapter);
    }

    @Override
    protected int contentView() {
        return R.layout.activity_parent_faq;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setTitle(R.string.faq);
        // The adapter exists before the request starts, and progress is shown before a response
        // can replace it.
        initAdapter();
        progressOperation().showProgress();
        loadParentFaqs();
    }

    @OnItemClick(R.id.lv_faq)
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        ParentFaq parentFaq = adapter.getItem(position);
        // The whole ParentFaq goes to the child screen, which reads its id for its request and its
        // name for its title.
        startActivity(ChildFaqActivity.createIntent(this, parentFaq));
    }
}
