/*
 * Shows a read-only list built from a JSON object passed in the launching intent: each top-level
 * key becomes a row title, and its value, as a string, becomes the row text. createIntent stores
 * the JSON under the extra name that onCreate reads, so both must use the same name. An empty
 * extra or malformed JSON closes the screen at once. Paging and item clicks are unused because all
 * data arrives up front.
 */
package com.rallevex.bdtool.mvp.mainfunction.visit.addrecord;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.widget.TextView;

import butterknife.BindView;

import com.rallevex.bdtool.R;
import com.rallevex.bdtool.base.CommonListActivity;
import com.pelbeza.commons.adapter.ModelAdapter;
import com.pelbeza.commons.adapter.annotation.ItemViewId;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

public class FeedbackReferActivity extends CommonListActivity {


    public static Intent createIntent(Activity activity, String json) {
        Intent intent = new Intent(activity, FeedbackReferActivity.class);
        intent.putExtra("json", json);
        return intent;
    }

    @Override
    public Class<? extends ModelAdapter.ViewHolder> getViewHolderClass() {
        return ReferHolder.class;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        Bundle extras = getIntentExtras();
        String json = extras.getString("json");
        // No JSON means nothing to show, so the screen finishes before any parsing.
        if (TextUtils.isEmpty(json)) {
            finish();
            return;
        }

        List<ReferBean> beanList = new ArrayList<>();
        try {
            // Example: {"Title":"Text"} yields one row titled Title with info Text; a nested
            // object or a number comes back from optString in its string form.
            JSONObject jsonObject = new JSONObject(json);
            Iterator keys = jsonObject.keys();
            while (keys.hasNext()) {
                String key = keys.next().toString();
                String info = jsonObject.optString(key);
                ReferBean bean = new ReferBean();
                bean.setTitle(key);
                bean.setInfo(info);
                beanList.add(bean);
            }
            applyListData(beanList, 1);
        } catch (JSONException e) {
            e.printStackTrace();
            finish();
        }
    }

    @Override
    public void onItemClicked(Object model) {
        // do nothing
    }

    @Override
    public String getEmptyText() {
        return "暂无数据";
    }

    @Override
    public void loadPage(int page) {
        // do nothing
    }

    @Override
    public void loadNextPage(int page) {
        // do nothing
    }

    @Override
    public int getTitleRes() {
        return R.string.visit_feedback_refer;
    }

    @ItemViewId(R.layout.item_refer_holder)
    public static class ReferHolder extends ModelAdapter.ViewHolder<ReferBean> {
        /**
         * Fields stay package-private so the view binder can assign them.
         */
        @BindView(R.id.tv_refer_title)
        TextView tvReferTitle;
        @BindView(R.id.tv_refer_info)
        TextView tvReferInfo;

        @Override
        public void update(ReferBean object, ModelAdapter<ReferBean> adapter) {
            tvReferTitle.setText(object.getTitle());
            tvReferInfo.setText(object.getInfo());
        }
    }

    public static class ReferBean {

        private String info;
        private String title;

        public String getInfo() {
            return info;
        }

        public void setInfo(String info) {
            this.info = info;
        }

        public String getTitle() {
            return title;
        }

        public void setTitle(String title) {
            this.title = title;
        }

    }

}
