/*
 * Shows a single example image fetched from the server. onCreate puts the screen into its progress
 * state and requests the example; on success the "url" field of the response content is handed to
 * Picasso for sampleIv. The content only replaces the progress state once the image has loaded. A
 * request error, a business failure or an image load error each closes the screen.
 */
package com.rallevex.bdtool.mvp.mainfunction.visit.material;

import android.os.Bundle;
import android.widget.ImageView;

import butterknife.BindView;

import com.velvafen.mobile.library.pojo.ResponseBody;
import com.rallevex.bdtool.R;
import com.rallevex.bdtool.base.BaseToolbarActivity;
import com.rallevex.bdtool.http.BdApi;
import com.rallevex.bdtool.http.callback.BdCallback;
import com.rallevex.bdtool.http.callback.Retrofit2Error;
import com.squareup.picasso.Callback;
import com.squareup.picasso.Picasso;
import com.pelbeza.commons.tools.Toasts;

public class MaterialExampleActivity extends BaseToolbarActivity {
    @BindView(R.id.iv_sample)
    ImageView sampleIv;

    @Override
    protected int contentView() {
        return R.layout.activity_material_example;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setTitle(R.string.material_example);
        progressOperation().showProgress();
        // Both failure overrides run the base handling first and then finish, so a failed request
        // leaves no screen stuck in its progress state.
        BdApi.getRestClientV1().getVisitMaterialInspectExample().enqueue(new BdCallback(this) {

            @Override
            protected void showRequestError(Retrofit2Error t) {
                super.showRequestError(t);
                finish();
            }

            @Override
            protected void onBusinessFailure(ResponseBody responseBody) {
                super.onBusinessFailure(responseBody);
                finish();
            }

            @Override
            protected void onBusinessSuccess(ResponseBody responseBody) {
                // optString does not throw when the "url" key is absent, so a missing key surfaces
                // later as a Picasso load error.
                String url = responseBody.getContentAsObject().optString("url");
                Picasso.get().load(url).into(sampleIv, picassoCallback);
            }
        });
    }

    /**
     * The callback is a field, set up when the activity is built, so it already exists when the
     * request's success path reaches Picasso.
     */
    private Callback picassoCallback = new Callback() {
        @Override
        public void onSuccess() {
            progressOperation().showContent();
        }

        @Override
        public void onError(Exception e) {
            // A failed image load warns with a short toast and closes the screen, the same outcome
            // as a failed request.
            Toasts.shortToastWarn("加载示例失败,请稍后再试");
            finish();
        }
    };
}
