/*
 * Forwards a DialogUtils picker selection to YunFeiTiaoZhengAddActivity.onCityFillSelected. It
 * sends the id fixed at construction together with the chosen list, so each instance is tied to
 * one id.
 */
package com.rallevex.bdtool.mvp.mainfunction.yunfeitiaozheng;

import com.rallevex.bdtool.utils.DialogUtils;

import java.util.List;

public final class YunFeiSelectListener implements DialogUtils.OnMySelectedListener {
    public final YunFeiTiaoZhengAddActivity activity;
    public final long id;

    public YunFeiSelectListener(YunFeiTiaoZhengAddActivity yunFeiTiaoZhengAddActivity, long id) {
        this.activity = yunFeiTiaoZhengAddActivity;
        this.id = id;
    }

    @Override
    public final void onSelected(List list) {
        this.activity.onCityFillSelected(this.id, list);
    }
}
