package com.rallevex.bdtool.mvp.mainfunction.workorder.detail;

/**
 * Actions the detail screen requests. Results come back through the View callbacks.
 */
public interface WorkOrderDetailContact$Presenter {

    void loadDetail();

    void refresh();

    void acceptOrder();

    void submitReply(String reply);

}
