/*
 * Lists a supplier's points as checkable rows and labels the checked ones through the server.
 * Every row built in onCreate is kept in pointViews, and all checked-id reads go through that
 * list. Each mark button first requires at least one checked id. It then fetches an option map,
 * shows a choice dialog, and sends the checked ids with the chosen option's id. On success the
 * option's name is written to the rows and RESULT_OK is set, but the screen stays open.
 */
package com.rallevex.bdtool.mvp.mainfunction.pointmanage;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.CheckBox;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.velvafen.mobile.library.pojo.ResponseBody;
import com.rallevex.bdtool.R;
import com.rallevex.bdtool.base.BaseToolbarActivity;
import com.rallevex.bdtool.entity.IdNameBean;
import com.rallevex.bdtool.entity.SupplierBasicInfo;
import com.rallevex.bdtool.entity.pointmanage.PointInfo;
import com.rallevex.bdtool.http.BdApi;
import com.rallevex.bdtool.http.callback.BdCallback;
import com.rallevex.bdtool.utils.DialogUtils;
import com.rallevex.bdtool.utils.Utils;
import com.rallevex.bdtool.view.PointItemView;
import com.pelbeza.commons.tools.Toasts;

import java.util.ArrayList;
import java.util.List;

/**
 * Marks a supplier's points: the points are listed with check boxes, and the checked ones are
 * labelled with a point activity or an exception state picked from the server's options.
 */
public class PointMarkActivity extends BaseToolbarActivity implements PointItemView.OncheckChangeListener {

    /**
     * Rows are kept in intent order; the count, the select-all box and the marking requests all
     * work from this list.
     */
    private final List<PointItemView> pointViews = new ArrayList<>();
    private SupplierBasicInfo supplierInfo;
    private TextView selectedCountTv;
    private CheckBox allCb;

    public static Intent createIntent(Activity activity, ArrayList<PointInfo> points, SupplierBasicInfo supplierInfo) {
        Intent intent = new Intent(activity, PointMarkActivity.class);
        // A null list is replaced by an empty one, so the loop in onCreate always has a list to
        // iterate over.
        intent.putParcelableArrayListExtra("points", points == null ? new ArrayList<>() : points);
        intent.putExtra("basicInfo", supplierInfo);
        return intent;
    }

    @Override
    protected int contentView() {
        return R.layout.activity_point_mark;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setTitle(R.string.point_manage_title);
        supplierInfo = getIntentExtras().getParcelable("basicInfo");
        ArrayList<PointInfo> points = getIntentExtras().getParcelableArrayList("points");
        LinearLayout pointLayout = (LinearLayout) findViewById(R.id.point_mark_layout);
        selectedCountTv = (TextView) findViewById(R.id.point_mark_selected_count);
        allCb = (CheckBox) findViewById(R.id.point_mark_all);
        for (PointInfo info : points) {
            // The activity is passed as the check listener, so every row toggle refreshes the
            // selected count.
            PointItemView itemView = new PointItemView(this, info, 2, supplierInfo, this);
            pointViews.add(itemView);
            pointLayout.addView(itemView);
        }
        allCb.setOnClickListener(v -> {
            for (PointItemView itemView : pointViews) {
                // The box's current state is pushed to every row, so one click checks or clears
                // them all.
                itemView.setAllChecked(allCb.isChecked());
            }
        });
        findViewById(R.id.point_mark_activity).setOnClickListener(this::onMarkActivityClick);
        findViewById(R.id.point_mark_exception).setOnClickListener(this::onMarkExceptionClick);
        // Sets the count once before any toggle, because afterwards it only updates through
        // onCheckChanged.
        showSelectedCount();
    }

    private List<Integer> getCheckedIds() {
        List<Integer> ids = new ArrayList<>();
        for (PointItemView itemView : pointViews) {
            // addAll means one row can add several checked ids.
            ids.addAll(itemView.getCheckedId());
        }
        return ids;
    }

    private void showSelectedCount() {
        // The count is recomputed from all rows each time, so it cannot drift from the rows' real
        // state.
        selectedCountTv.setText(getString(R.string.point_selected, String.valueOf(getCheckedIds().size())));
    }

    @Override
    public void onCheckChanged(int pointId, boolean isChecked) {
        showSelectedCount();
    }

    /**
     * Turns a JSON object of numeric id keys to names into options.
     */
    private List<IdNameBean> parseOptions(String content) {
        List<IdNameBean> options = new ArrayList<>();
        JSONObject jsonObject = JSON.parseObject(content);
        if (jsonObject != null) {
            for (String key : jsonObject.keySet()) {
                // Keys must parse as integers, for example {"1":"A","2":"B"} becomes the options
                // (1, A) and (2, B). A null parse result gives an empty list.
                options.add(new IdNameBean(Integer.parseInt(key), jsonObject.getString(key)));
            }
        }
        return options;
    }

    /**
     * Writes the label onto the checked cells and tells the point list to reload.
     */
    private void onMarked(String label) {
        for (PointItemView itemView : pointViews) {
            itemView.setCellPointStatus(label);
        }
        Toasts.shortToast("标记成功");
        // The result is set without finishing, so more marks can be made and the caller still sees
        // RESULT_OK.
        setResult(RESULT_OK);
    }

    private String checkedIdsText() {
        List<Integer> ids = getCheckedIds();
        String[] idTexts = new String[ids.size()];
        for (int i = 0; i < ids.size(); i++) {
            idTexts[i] = String.valueOf(ids.get(i));
        }
        // Ids are joined with commas, for example [3, 7] becomes "3,7".
        return Utils.join(",", idTexts);
    }

    private void onMarkActivityClick(View v) {
        // Checked before any request, so nothing is fetched when no point is selected.
        if (getCheckedIds().isEmpty()) {
            Toasts.shortToast(R.string.select_add_point);
            return;
        }
        BdApi.getRestClientV1().selectStuffPointActivity(supplierInfo.getSupplierId()).enqueue(new BdCallback(this, true) {
            @Override
            protected void onBusinessSuccess(ResponseBody response) {
                // Only the first selected option is used.
                DialogUtils.showIdNameChoiceDialog(PointMarkActivity.this, getString(R.string.point_activity_select),
                        parseOptions(response.getContent()), false, selected -> markActivity(selected.get(0)));
            }
        });
    }

    private void markActivity(IdNameBean activity) {
        // The checked ids are read when the label is sent, so changes made while the dialog was
        // open are included.
        BdApi.getRestClientV1().labelStuffPoint(supplierInfo.getSupplierId(), checkedIdsText(), activity.getId())
                .enqueue(new BdCallback(this, true) {
                    @Override
                    protected void onBusinessSuccess(ResponseBody response) {
                        onMarked(activity.getName());
                    }
                });
    }

    private void onMarkExceptionClick(View v) {
        if (getCheckedIds().isEmpty()) {
            Toasts.shortToast(R.string.select_add_point);
            return;
        }
        // Unlike the activity options, the exception list is fetched without a supplier id.
        BdApi.getRestClientV1().getStuffPointExceptionList().enqueue(new BdCallback(this, true) {
            @Override
            protected void onBusinessSuccess(ResponseBody response) {
                DialogUtils.showIdNameChoiceDialog(PointMarkActivity.this, "标记异常",
                        parseOptions(response.getContent()), false, selected -> markException(selected.get(0)));
            }
        });
    }

    private void markException(IdNameBean exception) {
        BdApi.getRestClientV1().labelStuffPointException(supplierInfo.getSupplierId(), checkedIdsText(), exception.getId())
                .enqueue(new BdCallback(this, true) {
                    @Override
                    protected void onBusinessSuccess(ResponseBody response) {
                        onMarked(exception.getName());
                    }
                });
    }

    @Override
    public void finish() {
        super.finish();
        // Applied on every finish, so all exits use the slide-out animation.
        overridePendingTransition(R.anim.stay, R.anim.slide_out_from_bottom);
    }
}
