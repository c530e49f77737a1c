/*
 * Lets the user pick a group customer (type 1) or a logistics brand (type 2) from search results
 * and returns the choice to the caller through setResult. setupFilter reads the type, configures
 * the list and hint, stores the type in the adapter for the row holder, and creates the presenter
 * that runs searches. For type 1 a create button opens a dialog. The typed name is checked against
 * the server and, if accepted, returned as a new bean carrying only the name and type.
 */
package com.rallevex.bdtool.mvp.mainfunction.pointmanage.kapotential.groupsearch;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.text.TextUtils;
import android.view.View;

import com.velvafen.mobile.library.pojo.ResponseBody;
import com.rallevex.bdtool.R;
import com.rallevex.bdtool.entity.shangjiku.kapotential.GroupOrBrandSearchBean;
import com.rallevex.bdtool.http.BdApi;
import com.rallevex.bdtool.http.callback.BdCallback;
import com.rallevex.bdtool.mvp.search.BaseSearchActivity;
import com.rallevex.bdtool.utils.dialog.CreateGroupCustomerDialog;
import com.pelbeza.commons.adapter.ModelAdapter;
import com.pelbeza.commons.tools.Toasts;
import com.pelbeza.commons.tools.Util;

/**
 * 选择连锁/品牌
 */
public class GroupOrBrandSearchActivity extends BaseSearchActivity<GroupOrBrandSearchBean> {
    /**
     * Read from the intent in setupFilter; 1 means group customer, and the ternaries below treat
     * any other value as brand.
     */
    private int type;
    /**
     * Created on first show and reused afterwards, so its title, text and buttons are reset on
     * every show.
     */
    private CreateGroupCustomerDialog dialog;

    @Override
    protected void onKeywordTextChanged(CharSequence s, int start, int before, int count) {

    }

    @Override
    protected Class<? extends ModelAdapter.ViewHolder<GroupOrBrandSearchBean>> createViewHolderClass() {
        return GroupOrBrandSearchHolder.class;
    }

    @Override
    protected void setupFilter(int pageSize, int pageNo) {

        // Bundle.getInt returns 0 when the extra is absent, and 0 falls into the brand branches.
        type = getIntentExtras().getInt("type");
        setSearchHint(type == 1 ? "集团商户名称" : "物流品牌名称");
        setCreateGroupVisibility(type == 1 ? View.VISIBLE : View.GONE);
        int margin = Util.dip2px(getActivity(), 16);
        setSupplierMargin(margin, 0, margin, 0);
        getSupplierListView().setDividerHeight(0);
        setSupplierBackground(R.drawable.bg_white_solid_8_round);
        setCreateGroupClickListener(v -> showCreateDialog(v));
        // The holder reads this to choose between group and brand rendering.
        supplierAdapter.setObject(type);
        new GroupOrBrandSearchPresenter(this, this, type, "groupSearch");
    }

    @Override
    protected void onPageChanged(int i) {

    }

    @Override
    protected boolean onSupplierItemLongClick(GroupOrBrandSearchBean groupOrBrandSearchBean, int i) {
        return false;
    }

    @Override
    protected void onSupplierItemClick(GroupOrBrandSearchBean bean, int i) {
        // Brand rows whose kaType isn't 1 are drawn greyed by the holder, and taps on them are
        // ignored here.
        if (type == 2 && bean.getKaType() != 1) {
            return;
        }

        Intent intent = new Intent();
        // Stamps the type so the caller can tell which name field is filled.
        bean.setType(type);
        intent.putExtra("groupOrBrandSearchBean", bean);
        setResult(Activity.RESULT_OK, intent);
        finish();
    }

    public static Intent createIntent(Activity activity, int type) {
        Intent intent = new Intent(activity, GroupOrBrandSearchActivity.class);
        intent.putExtra("type", type);
        return intent;
    }

    private void onCreateConfirm(Dialog dialog, String input) {
        // Empty input keeps the dialog open with a toast, and no request is made.
        if (TextUtils.isEmpty(input)) {
            Toasts.shortToast(type == 1 ? "请输入集团客户名称" : "请输入物流品牌名称");
            return;
        }
        checkDuplicate(input);
    }

    private void showCreateDialog(View view) {
        if (dialog == null) {
            dialog = new CreateGroupCustomerDialog(this);
        }

        dialog.setTitle(type == 1 ? "创建集团客户" : "创建物流品牌");
        dialog.setContentText(type == 1 ? String.format(getString(R.string.create_group_tips), "填写") : String.format(getString(R.string.create_brand_tips), "填写"));

        dialog.setCancelable(false);
        dialog.setCanceledOnTouchOutside(false);
        dialog.setNegativeButton(R.string.cancel, null);
        dialog.setPositiveButton(R.string.confirm,(dialog1, input) -> onCreateConfirm(dialog1,input));
        dialog.show();
    }


    /**
     * Groups are checked with listBusinessGroups, while the presenter's searches use
     * getBusinessGroupName; brands use searchBusinessBrand for both.
     */
    private void checkDuplicate(String finalInput) {
        (type == 1 ? BdApi.getRestClientV1().listBusinessGroups(finalInput) :
                BdApi.getRestClientV1().searchBusinessBrand(finalInput)).enqueue(new BdCallback(this, true) {
            @Override
            protected void onBusinessSuccess(ResponseBody response) {
                boolean duplicate = true;
                if (type == 1) {
                    // For groups, any non-empty content from listBusinessGroups means the name is
                    // already used.
                    duplicate = !response.getContent().isEmpty();
                } else {
                    Util.isEmpty(response.getContentAsList(GroupOrBrandSearchBean.class));
                }
                // Only a name judged unique is returned; otherwise the dialog stays open with a
                // warning tip and a highlighted input so the user can edit and retry.
                if (!duplicate) {
                    returnResult(finalInput);
                } else {
                    dialog.setTips("名称重复，请修改！");
                    dialog.setInputBackground(R.drawable.bg_warning_soild_round);
                }
            }
        });
    }

    private void returnResult(String input) {
        // Clears any earlier duplicate warning before the dialog closes.
        dialog.setTips(null);
        Intent intent = new Intent();
        GroupOrBrandSearchBean bean = new GroupOrBrandSearchBean();
        bean.setType(type);
        if (type == 1) {
            bean.setGroupName(input);
        } else {
            bean.setBrandName(input);
        }

        intent.putExtra("groupOrBrandSearchBean", bean);
        setResult(Activity.RESULT_OK, intent);
        // The dialog is dismissed before finish so its window isn't left attached to a finishing
        // activity.
        if (dialog != null && dialog.isShowing()) {
            dialog.dismiss();
        }
        finish();
    }

}
