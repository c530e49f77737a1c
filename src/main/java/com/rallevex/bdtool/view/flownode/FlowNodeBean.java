package com.rallevex.bdtool.view.flownode;

import java.util.List;

/**
 * One step of a flow shown by FlowNodeView: a title, its detail lines and a status (1 done, 2
 * failed, 3 not reached).
 */
public class FlowNodeBean {

    private String title;
    private List<String> details;
    private int status;

    public FlowNodeBean(String title, List<String> details, int status) {
        this.title = title;
        this.details = details;
        this.status = status;
    }

    public String getTitle() {
        return title;
    }

    public List<String> getDetails() {
        return details;
    }

    public int getStatus() {
        return status;
    }
}
