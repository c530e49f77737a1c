/*
 * Forwards the list chosen in a DialogUtils picker to YunFeiTiaoZhengListActivity.onTypeSelected
 * unchanged. It holds only the activity reference and keeps no state of its own.
 */
package com.rallevex.bdtool.mvp.mainfunction.yunfeitiaozheng;

import com.rallevex.bdtool.utils.DialogUtils;

import java.util.List;

public final class YunFeiListSelectListener implements DialogUtils.OnMySelectedListener {
    public final YunFeiTiaoZhengListActivity activity;

    public YunFeiListSelectListener(YunFeiTiaoZhengListActivity yunFeiTiaoZhengListActivity) {
        this.activity = yunFeiTiaoZhengListActivity;
    }

    @Override
    public final void onSelected(List list) {
        this.activity.onTypeSelected(list);
    }
}
