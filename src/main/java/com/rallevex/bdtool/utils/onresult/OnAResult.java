package com.rallevex.bdtool.utils.onresult;

import android.content.Intent;

/**
 * Callback for forwarding an onActivityResult call. The method is marked deprecated.
 */
public interface OnAResult {

    /**
     * Activity或Fragment中onActivityResult时调用
     *
     * @param requestCode 请求code
     * @param resultCode  结果code
     * @param data        Intent data
     */
    @Deprecated
    void onActivityResult(int requestCode, int resultCode, Intent data);
}
