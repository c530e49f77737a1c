/*
 * Shows a paged list of freight adjustment approvals, with a search icon in the action bar and an
 * add button in the bottom bar; tapping a row opens that record's detail screen. Pages are fetched
 * ten at a time from listFreightApprovals and passed to onListLoaded in the base list class.
 * Agents go straight from the add button to the add screen with type 1. Other users pick type 1 or
 * 2 from a dialog, and onTypeSelected routes the chosen type. Type 1 first asks the server whether
 * the new approval-flow rules apply, then picks one of two add screens.
 */
package com.rallevex.bdtool.mvp.mainfunction.yunfeitiaozheng;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.Nullable;
import androidx.core.app.ActivityOptionsCompat;

import com.velvafen.mobile.library.pojo.ResponseBody;
import com.rallevex.bdtool.R;
import com.rallevex.bdtool.base.CommonListActivity;
import com.rallevex.bdtool.entity.IdNameBean;
import com.rallevex.bdtool.entity.User;
import com.rallevex.bdtool.entity.yunfei.YunFeiShenheListItemBean;
import com.rallevex.bdtool.http.BdApi;
import com.rallevex.bdtool.http.callback.BdCallback;
import com.rallevex.bdtool.utils.DialogUtils;
import com.pelbeza.commons.adapter.ModelAdapter;

import java.util.Arrays;
import java.util.List;

public class YunFeiTiaoZhengListActivity extends CommonListActivity {

    /**
     * Kept as a field so the search click handler can use the icon as the shared element of the
     * scene transition.
     */
    private ImageView searchButton;

    @Override
    public Class<? extends ModelAdapter.ViewHolder> getViewHolderClass() {
        return YunFeiListHolder.class;
    }

    @Override
    public void loadNextPage(int page) {
        // Paging only delegates to loadPage with the page number supplied by the base class.
        loadPage(page);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // The request code is not checked, so the add screens (1001, 1002, 1003) and the search
        // screen (1001) all trigger a reload from page 1 when they return RESULT_OK.
        if (resultCode == Activity.RESULT_OK) {
            loadPage(1);
        }
    }

    @Override
    public String getEmptyText() {
        return "暂无数据";
    }

    @Override
    public int getTitleRes() {
        return 0;
    }

    @Override
    public void onItemClicked(Object model) {
        // The cast relies on every list model being a YunFeiShenheListItemBean, which is what
        // loadPage supplies.
        startActivity(YunFeiTiaoZhengXiangQingActivity.newIntent(this, ((YunFeiShenheListItemBean)model).getId()));
    }

    @Override
    public void onInitViews() {
        // With attachToRoot true, inflate returns llBottomLayout itself, so the LinearLayout cast
        // depends on that container's type.
        super.onInitViews();
        ((LinearLayout) LayoutInflater.from(this).inflate(R.layout.view_yunfei_tiaozheng_list_bottom_layout, llBottomLayout, true))
                .findViewById(R.id.view_yunfei_tiaozheng_add).setOnClickListener(this::onAddClick);
        initSearchButton();
    }

    @Override
    public void loadPage(int page) {
        // Asks for ten items per page with the third argument null; the content is parsed as a
        // list of items, and other outcomes are left to BdCallback.
        BdApi.getRestClientV1().listFreightApprovals(page, 10, null)
                .enqueue(new BdCallback() {
                    @Override
                    protected void onBusinessSuccess(ResponseBody response) {
                        List<YunFeiShenheListItemBean> listItems = response.getContentAsList(YunFeiShenheListItemBean.class);
                        onListLoaded(listItems);
                    }
                });
    }

    @Override
    public String getTitleText() {
        return "运费调整";
    }

    private void onAddClick(View v) {
        // Agents skip the type dialog and always get the merchant type 1.
        if (User.get().isAgent()) {
            startActivityForResult(YunFeiTiaoZhengAddActivity.createIntent(this, 1), 1001);
        } else {
            //选择运费调整
            DialogUtils.showIdNameChoiceDialog(this,
                    "请选择运费调整类型",
                    Arrays.asList(
                            new IdNameBean(1, "商户运费调整"),
                            new IdNameBean(2, "大客户运费调整")),
                    false,
                    new YunFeiListSelectListener(this));

        }

    }

    private void initSearchButton() {
        searchButton = addActionBarIcon(R.mipmap.ic_search_black, new View.OnClickListener() {
            @SuppressLint("RestrictedApi")
            @Override
            public void onClick(View v) {
                // searchButton is assigned when addActionBarIcon returns, so it is set before any
                // click can reach this handler.
                ActivityOptionsCompat optionsCompat = ActivityOptionsCompat.makeSceneTransitionAnimation(getActivity(), searchButton, getString(R.string.transition_name_search));
                Intent intent = new Intent(YunFeiTiaoZhengListActivity.this, YunfeiTiaoZhengRecordSearchActivity.class);
                startActivityForResult(intent, 1001, optionsCompat.toBundle());
            }
        });
    }

    public void onTypeSelected(List<IdNameBean> selectedIdNameBeans) {
        handleSelectedType(selectedIdNameBeans);
    }

    private void handleSelectedType(List<IdNameBean>  selectedIdNameBeans) {
        // Only the first selected entry is read, so the list must hold at least one. An id of 1
        // means merchant adjustment; any other id opens the add screen with type 2.
        if (selectedIdNameBeans.get(0).getId() == 1) {
            openAddAdjustment();
        } else {
            startActivityForResult(YunFeiTiaoZhengAddActivity.createIntent(this, 2), 1002);
        }
    }

    private void openAddAdjustment() {
        BdApi.getRestClientV1().checkApprovalFlowNewRules()
                .enqueue(new BdCallback() {
                    @Override
                    protected void onBusinessSuccess(ResponseBody response) {
                        // The content is compared with the string "true". Any other value,
                        // including null, falls back to the type-1 add screen, and both branches
                        // use request code 1003.
                        if ("true".equals(response.getContent())) {
                            startActivityForResult(ZhengDanTiaoZhengAddActivity.newIntent(YunFeiTiaoZhengListActivity.this), 1003);
                        }else {
                            startActivityForResult(YunFeiTiaoZhengAddActivity.createIntent(YunFeiTiaoZhengListActivity.this, 1), 1003);
                        }
                    }
                });
    }
}
