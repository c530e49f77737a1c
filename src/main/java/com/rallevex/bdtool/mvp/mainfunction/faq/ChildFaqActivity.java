/*
 * Lists the child FAQ entries under one parent entry. createIntent puts the ParentFaq into the
 * intent, and onCreate reads it back, titles the screen with its name, builds the adapter, shows
 * progress and requests the children by the parent's id. A successful response shows the content
 * and fills the adapter. A request error or business failure runs the base handling and then
 * closes the screen. Tapping a row opens WebViewActivity on the child's detail URL, resolved
 * through H5Host.bdApiUrl.
 */
package com.rallevex.bdtool.mvp.mainfunction.faq;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ListView;

import butterknife.BindView;
import butterknife.OnItemClick;

import com.velvafen.mobile.library.http.H5Host;
import com.velvafen.mobile.library.pojo.ResponseBody;
import com.rallevex.bdtool.R;
import com.rallevex.bdtool.base.BaseToolbarActivity;
import com.rallevex.bdtool.entity.ChildFaq;
import com.rallevex.bdtool.entity.ParentFaq;
import com.rallevex.bdtool.http.BdApi;
import com.rallevex.bdtool.http.callback.BdCallback;
import com.rallevex.bdtool.http.callback.Retrofit2Error;
import com.rallevex.bdtool.mvp.WebViewActivity;
import com.pelbeza.commons.adapter.ModelAdapter;

import java.util.List;

public class ChildFaqActivity extends BaseToolbarActivity{

    /**
     * Intent key shared by createIntent and onCreate.
     */
    private static final String EXTRA_PARENT_FAQ = "extra_parent_faq";

    @BindView(R.id.lv_faq)
    ListView faqLv;

    private ModelAdapter<ChildFaq> adapter;

    private ParentFaq parentFaq;

    private void loadChildFaqs(){
        // The success callback writes into adapter, so initAdapter must have run first, as
        // onCreate arranges.
        BdApi.getRestClientV1()
                .listFaqChildren(parentFaq.getParentFaqId())
                .enqueue(new BdCallback(this) {
                    @Override
                    protected void showRequestError(Retrofit2Error error) {
                        super.showRequestError(error);
                        // Closes the screen after the base error handling, so no empty list is
                        // left showing.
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
                        // A null body or null content still shows the content view, leaving the
                        // list empty.
                        if (responseBody != null && responseBody.getContent() != null){
                            List<ChildFaq> childFaqList = responseBody.getContentAsList(ChildFaq.class);
                            adapter.setItems(childFaqList);
                        }
                    }
                });
    }

    public static Intent createIntent(Activity activity, ParentFaq parentFaq) {
        Intent intent = new Intent(activity, ChildFaqActivity.class);
        intent.putExtra(EXTRA_PARENT_FAQ, parentFaq);
        return intent;
    }

    private void initAdapter() {
        adapter = new ModelAdapter<>(this, ChildFaqViewHolder.class);
        faqLv.setAdapter(adapter);
    }

    @Override
    protected int contentView() {
        return R.layout.activity_child_faq;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Requires the extra that createIntent adds; without it parentFaq is null and the next
        // line throws.
        parentFaq = getIntentExtras().getParcelable(EXTRA_PARENT_FAQ);
        setTitle(parentFaq.getParentFaqName());
        initAdapter();
        progressOperation().showProgress();
        loadChildFaqs();
    }

    @OnItemClick(R.id.lv_faq)
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        // The click position indexes straight into the adapter's items.
        ChildFaq childFaq = adapter.getItem(position);
        startActivity(WebViewActivity.createIntent(this, H5Host.bdApiUrl(childFaq.getDetailUrl())));
    }
}
