package com.rallevex.bdtool.entity.shangjiku;

import java.util.List;

/**
 * A page of the public pool's potential suppliers.
 */
public class PublicPotentialListBean {

    private List<GongHaiShangHuBean> content;

    public List<GongHaiShangHuBean> getContent() {
        return content;
    }

    public void setContent(List<GongHaiShangHuBean> content) {
        this.content = content;
    }
}
