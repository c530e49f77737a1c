package com.rallevex.bdtool.entity.shangjiku;

import java.util.List;

/**
 * A page of the private pool's potential suppliers.
 */
public class PrivatePotentialListBean {

    private List<SiHaiShanghuBean> content;

    public List<SiHaiShanghuBean> getContent() {
        return content;
    }

    public void setContent(List<SiHaiShanghuBean> content) {
        this.content = content;
    }
}
