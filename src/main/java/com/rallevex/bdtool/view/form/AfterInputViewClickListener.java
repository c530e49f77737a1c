/*
 * Callbacks for input views: onSelect gets the chosen id-name items and a multi-select flag,
 * onClick gets the clicked view, and both do nothing by default.
 */
package com.rallevex.bdtool.view.form;

import android.view.View;

import com.rallevex.bdtool.entity.IdNameBean;

import java.util.List;

public interface AfterInputViewClickListener {

    /**
     * @param multiSelect true 表示当前为多选，false 表示单选
     */
    default void onSelect(List<IdNameBean> selectList, boolean multiSelect) {
    }

    default void onClick(View view) {
    }

}
