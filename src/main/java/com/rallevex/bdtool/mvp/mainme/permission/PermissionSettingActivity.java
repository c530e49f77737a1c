/*
 * Lists configurable functions as checkboxes, each of which writes its new value straight back to
 * the server when toggled. loadPage fetches the whole list in one request and passes it to
 * applyListData; on failure a toast follows the base handling. Each PermissionHolder shows a
 * config value of "1" as checked and sends "1" or "0" when the user toggles it. A failed update
 * undoes the toggle on screen.
 */
package com.rallevex.bdtool.mvp.mainme.permission;

import android.widget.CheckBox;
import android.widget.CompoundButton;

import butterknife.BindView;

import com.velvafen.mobile.library.pojo.ResponseBody;
import com.rallevex.bdtool.R;
import com.rallevex.bdtool.base.CommonListActivity;
import com.rallevex.bdtool.entity.PermissionBean;
import com.rallevex.bdtool.http.BdApi;
import com.rallevex.bdtool.http.callback.BdCallback;
import com.rallevex.bdtool.http.callback.Retrofit2Error;
import com.tencent.bugly.crashreport.CrashReport;
import com.pelbeza.commons.adapter.ModelAdapter;
import com.pelbeza.commons.adapter.annotation.ItemViewId;
import com.pelbeza.commons.tools.Toasts;

/**
 * Desc: 权限设置页
 */

public class PermissionSettingActivity extends CommonListActivity {

    @Override
    public void loadPage(final int page) {
        // The request takes no page argument; the page number is only handed on to applyListData
        // along with the results.
        BdApi.getRestClientV1().listConfigFunctions().enqueue(new BdCallback(this, true) {
            @Override
            protected void onBusinessSuccess(ResponseBody body) {
                applyListData(body.getContentAsList(PermissionBean.class), page);
            }

            @Override
            protected void onBusinessFailure(ResponseBody body) {
                // The base callback handling runs first, then the failure toast is added.
                super.onBusinessFailure(body);
                Toasts.shortToast("获取失败");
            }

            @Override
            protected void showRequestError(Retrofit2Error error) {
                super.showRequestError(error);
                Toasts.shortToast("获取失败");
            }
        });
    }

    @Override
    public Class<? extends ModelAdapter.ViewHolder> getViewHolderClass() {
        return PermissionHolder.class;
    }

    /**
     * Left empty, so only loadPage issues a request and the list is never extended.
     */
    @Override
    public void loadNextPage(int page) {
    }

    @Override
    public void onItemClicked(Object object) {
    }

    @Override
    public String getEmptyText() {
        return "暂无权限";
    }

    @Override
    public int getTitleRes() {
        return R.string.permission_setting;
    }

    @ItemViewId(R.layout.item_permission_holder)
    public static class PermissionHolder extends ModelAdapter.ViewHolder<PermissionBean> {
        @BindView(R.id.cb_permission)
        CheckBox cbPermission;

        /**
         * Raised only while a failed update reverts the checkbox, so the listener skips the change
         * that revert causes instead of sending it back to the server.
         */
        private boolean ignoreCheckedChange;

        @Override
        public void update(final PermissionBean item, ModelAdapter<PermissionBean> adapter) {
            cbPermission.setText(item.getConfigDesc());
            // The listener is removed before setChecked so that binding a row, including a
            // recycled one, does not fire an update for the previous or current item.
            cbPermission.setOnCheckedChangeListener(null);
            // Only the exact string "1" counts as enabled; any other value shows as unchecked.
            cbPermission.setChecked(item.getConfigValue().equals("1"));
            cbPermission.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
                @Override
                public void onCheckedChanged(CompoundButton buttonView, final boolean isChecked) {
                    if (ignoreCheckedChange) {
                        return;
                    }
                    // Sends the key of the item bound when this listener was set, with "1" for
                    // checked and "0" for unchecked.
                    BdApi.getRestClientV1().updateConfigFunction(item.getConfigKey(), isChecked ? "1" : "0").enqueue(new BdCallback() {
                        @Override
                        protected void onBusinessSuccess(ResponseBody body) {
                            Toasts.shortToast("操作成功");
                        }

                        @Override
                        protected void onBusinessFailure(ResponseBody body) {
                            super.onBusinessFailure(body);
                            // Setting !isChecked restores the state from before the tap. The flag
                            // is raised around that call and cleared after the try block, so it is
                            // reset even if setChecked throws and the exception is reported.
                            try {
                                ignoreCheckedChange = true;
                                cbPermission.setChecked(!isChecked);
                            } catch (Exception e) {
                                CrashReport.postCatchedException(e);
                            }
                            ignoreCheckedChange = false;
                            Toasts.shortToast("操作失败");

                        }

                        @Override
                        protected void showRequestError(Retrofit2Error error) {
                            super.showRequestError(error);
                            try {
                                // Same rollback as for a business failure, here for requests that
                                // did not complete.
                                ignoreCheckedChange = true;
                                cbPermission.setChecked(!isChecked);
                            } catch (Exception e) {
                                CrashReport.postCatchedException(e);
                            }
                            ignoreCheckedChange = false;
                            Toasts.shortToast("操作失败");
                        }
                    });
                }
            });
        }
    }
}
